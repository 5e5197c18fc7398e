/*
 * Shows an agreement page in a WebView and sends the user's consent to the server. start passes
 * the page URL, a uid and a type. readArguments loads the URL and falls back to the stored uid
 * when the extra is -1. The bottom layout appears once page progress reaches 100. On Agree, type 1
 * submits code 1, and on success it stores a local flag and closes. Type 2 submits code 2, and on
 * success it asks for storage and camera permission, then opens IdCardIdentificationActivity if
 * granted; it closes whether the permission is granted or denied. Disagree only closes the page.
 * Both submissions share one subscription key, which onDestroy cancels.
 */
package com.lanvirel.zhixin.zhixin.activity.shortvideo;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.userinfo.identification.IdCardIdentificationActivity;
import com.lanvirel.zhixin.zhixin.api.ApiErrorHandler;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.CodeMsgDataBean;
import com.lanvirel.zhixin.zhixin.databinding.ActivityShortVideoAgreementBinding;
import com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener;
import com.lanvirel.zhixin.zhixin.utils.ResourceUtils;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;
import com.lanvirel.zhixin.zhixin.utils.ToastUtils;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class ShortVideoAgreementActivity extends AppCompatActivity {
    /**
     * This request code links the PermissionGen request to the two annotated result handlers
     * below.
     */
    private static final int PERMISSION_REQUEST_CODE = 11;
    private ActivityShortVideoAgreementBinding binding;
    private RxSubscriptionManager api;
    private String url;
    private int type;
    private int uid;
    /**
     * These extra keys tie start to readArguments, so writer and reader must use the same strings.
     */
    private static final String EXTRA_URL = "AGREEMENT_URL";
    private static final String EXTRA_UID = "AGREEMENT_UID";
    private static final String EXTRA_SHORT_OR_LIVE = "AGREEMENT_SHORT_OR_LIVE";

    public static void start(Context context, String url, int uid, int type) {
        Intent intent = new Intent(context, ShortVideoAgreementActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_UID, uid);
        intent.putExtra(EXTRA_SHORT_OR_LIVE, type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_short_video_agreement);
        // setupWebView must run before readArguments, which loads the URL into the WebView
        // configured here.
        setupWebView();
        readArguments();
        bindListeners();
    }

    private void setupWebView() {
        //初始化 WebView 用来显示 web 页面
        //设置标题
        binding.topLayout.setTitle(getString(R.string.monkey_agreement));
        // The back icon is set to 80 by 80.
        binding.topLayout.setLeftIconWithSize(R.drawable.back_small, 80, 80);
        binding.topLayout.hideRightIcon();

        //获取 WebSettings
        WebSettings webSettings = binding.webView.getSettings();
        //如果访问的页面中要与 Javascript 交互，则 webView 必须设置支持 Javascript
        webSettings.setJavaScriptEnabled(true);
        // 不支持缩放
        webSettings.setSupportZoom(false);
        // 不显示缩放控件
        webSettings.setDisplayZoomControls(false);
        // 启用内置缩放
        webSettings.setBuiltInZoomControls(true);
        // 启用 DOM 存储
        webSettings.setDomStorageEnabled(true);
        //自适应屏幕
        binding.webView.requestFocus();
        // A wide viewport together with overview mode fits the page to the screen width;
        // LOAD_NO_CACHE makes each load fetch a fresh copy.
        binding.webView.getSettings().setUseWideViewPort(true);
        binding.webView.getSettings().setLoadWithOverviewMode(true);
        binding.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    private void readArguments() {
        api = RxSubscriptionManager.getInstance();
        url = getIntent().getStringExtra(EXTRA_URL);
        uid = getIntent().getIntExtra(EXTRA_UID, -1);
        // type defaults to 1 when absent. Only 1 and 2 do anything on Agree; any other value makes
        // the tap do nothing.
        type = getIntent().getIntExtra(EXTRA_SHORT_OR_LIVE, 1);
        // A null or empty URL is not loaded, so the WebView stays blank.
        if (!TextUtils.isEmpty(url)) {
            binding.webView.loadUrl(url);
        }
        // With no uid passed, the stored SP_UID is used, or -1 if none is stored.
        if (uid == -1) {
            uid = (int) SpUtil.get("SP_UID", -1);
        }
    }

    private void bindListeners() {
        binding.topLayout.setOnTopLayoutClickListener(new TopLayout.onTopLayoutClickListener() {
            @Override
            public void onLeftIconClick() {
                finish();
            }

            @Override
            public void onRightTextClick() {

            }

            @Override
            public void onRightIconClick(View view) {

            }
        });
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器
                view.loadUrl(url);
                // Loading the URL here and returning true keeps every link navigation inside this
                // WebView instead of an outside browser.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }
        });
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the progress bar is hidden and the bottom layout is shown if it is gone;
                // nothing here hides the bottom layout again.
                if (newProgress == 100) {
                    binding.progressBar.setVisibility(View.GONE);
                    if (binding.bottomLayout.getVisibility() == View.GONE) {
                        binding.bottomLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    binding.progressBar.setVisibility(View.VISIBLE);
                }
            }
        });
        binding.btnAgree.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // This dispatches on type: 1 only records consent, 2 records consent and then goes
                // on to identity verification.
                if (type == 1) {
                    submitAgreement(1);
                } else if (type == 2) {
                    submitAgreementAndVerify(2);
                }
            }
        });
        binding.btnDisagree.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Disagree closes the page without calling the server.
                finish();
            }
        });
    }

    /**
     * 调接口AgreementMonkey，成功后记录已同意并关闭页面
     *
     * @param code 协议类型
     */
    private void submitAgreement(int code) {
        // This posts uid and the agreement code. A failure that reaches the empty onError shows
        // nothing and keeps the page open.
        Subscription subscription = api.getApi().addUserAgreement(uid, code)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        CodeMsgDataBean codeMsgDataBean = (CodeMsgDataBean) o;
                        onResult(codeMsgDataBean);
                    }

                    public void onResult(CodeMsgDataBean codeMsgDataBean) {
                        // Code 0 counts as success: the IF_VERIFY_YOU_NAME flag is stored as true
                        // and the page closes. Any other code shows a fixed error toast and stays
                        // open, so the user can tap Agree again.
                        if (codeMsgDataBean.getCode() == 0) {
                            ToastUtils.showShort(ResourceUtils.getString(R.string.you_agree_monkey_agreement));
                            SpUtil.put("IF_VERIFY_YOU_NAME", true);
                            finish();
                        } else {
                            ToastUtils.showShort("服务器繁忙，请稍后重试");
                        }
                    }
                });
        // Both submit methods register under this one key, so the single cancel in onDestroy
        // covers whichever one was used.
        api.add("agreementMonkey", subscription);
    }

    /**
     * 调接口AgreementMonkey，成功后申请相机权限以进行身份认证
     *
     * @param code 协议类型
     */
    private void submitAgreementAndVerify(int code) {
        Subscription subscription = api.getApi().addUserAgreement(uid, code)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        CodeMsgDataBean codeMsgDataBean = (CodeMsgDataBean) o;
                        onResult(codeMsgDataBean);
                    }

                    public void onResult(CodeMsgDataBean codeMsgDataBean) {
                        // On success the page stays open; it closes only once a permission handler
                        // runs.
                        if (codeMsgDataBean.getCode() == 0) {
                            ToastUtils.showShort(ResourceUtils.getString(R.string.you_agree_monkey_agreement));
                            requestCameraPermissions();
                        } else {
                            ToastUtils.showShort("服务器繁忙，请稍后重试");
                        }
                    }
                });
        api.add("agreementMonkey", subscription);
    }

    private void requestCameraPermissions() {
        // Both storage and camera permissions are requested under code 11, and the outcome comes
        // back through onRequestPermissionsResult.
        PermissionGen.with(this)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .addRequestCode(PERMISSION_REQUEST_CODE)
                .request();
    }

    /**
     * PermissionGen calls this for request code 11 on grant; it opens identity verification and
     * closes this page.
     */
    @PermissionSuccess(requestCode = PERMISSION_REQUEST_CODE)
    public void onPermissionGranted() {
        startActivity(new Intent(ShortVideoAgreementActivity.this, IdCardIdentificationActivity.class));
        finish();
    }

    @PermissionFail(requestCode = PERMISSION_REQUEST_CODE)
    public void onPermissionDenied() {
        ToastUtils.showShort("申请相机相关权限失败");
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // This must be forwarded so PermissionGen can dispatch to the annotated handlers; without
        // it neither one runs.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (api != null) {
            // Cancels any pending agreement submission by the key both submit methods use.
            api.cancel("agreementMonkey");
        }
    }
}
