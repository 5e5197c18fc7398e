/*
 * Hosts a WebView that shows the page whose URL arrives in the starting Intent, with an optional
 * title that falls back to a string resource. onCreate marks the window secure, configures the
 * WebView, loads the URL and then installs the clients. The WebViewClient keeps every link
 * navigation inside this WebView. The WebChromeClient drives the progress bar and hands fullscreen
 * video views to showCustomView and hideCustomView. customView, fullscreenContainer and
 * customViewCallback together record whether a fullscreen view is up. The back key checks them
 * first, then the WebView history, and only then closes the screen.
 */
package com.lanvirel.zhixin.zhixin.fragment.dynamic;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.databinding.ActivityDynamicH5Binding;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;

/**
 * 动态详情页面
 */
public class DynamicH5Activity extends AppCompatActivity {
    /**
     * Intent extra keys: both start methods write the URL, only startWithTitle writes the title,
     * and initViews and loadUrl read them back.
     */
    private static final String EXTRA_URL = "web_url";
    private static final String EXTRA_TITLE = "WEB_TITLE";
    private ActivityDynamicH5Binding binding;
    private String url;
    private View customView;
    private FrameLayout fullscreenContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Fills the parent in both directions; it is used both for the video view inside its container
     * and for the container inside the decor view.
     */
    protected static final FrameLayout.LayoutParams FULL_SCREEN_PARAMS = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    /**
     * Opens the page with the default title, since no title extra is set.
     */
    public static void start(Context context, String url) {
        Intent starter = new Intent(context, DynamicH5Activity.class);
        starter.putExtra(EXTRA_URL, url);
        context.startActivity(starter);
    }

    public static void startWithTitle(Context context, String url, String title) {
        Intent starter = new Intent(context, DynamicH5Activity.class);
        starter.putExtra(EXTRA_URL, url);
        starter.putExtra(EXTRA_TITLE, title);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dynamic_h5);
        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        initViews();
        loadUrl();
        setListeners();
    }

    private void initViews() {
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        // An empty or absent title extra falls back to the dynamic string resource.
        if (!TextUtils.isEmpty(title)) {
            binding.topLayout.setTitle(title);
        } else {
            binding.topLayout.setTitle(getString(R.string.dynamic));
        }
        binding.topLayout.setLeftIconWithSize(R.drawable.back_small, 80, 80);
        binding.topLayout.hideRightIcon();
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setSupportZoom(false);
        binding.webView.canGoBack();
        binding.webView.getSettings().setDisplayZoomControls(false);
        binding.webView.getSettings().setBuiltInZoomControls(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        binding.webView.requestFocus();
        // A wide viewport together with overview mode lays the page out at its declared width and
        // scales it to fit the screen.
        binding.webView.getSettings().setUseWideViewPort(true);
        binding.webView.getSettings().setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        binding.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//设置webview不从缓存加载
    }

    private void loadUrl() {
        this.url = getIntent().getStringExtra(EXTRA_URL);
        // With no URL extra nothing is loaded and the WebView stays blank.
        if (!TextUtils.isEmpty(this.url)) {
            binding.webView.loadUrl(this.url);
        }
    }

    private void setListeners() {

        binding.topLayout.setOnTopLayoutClickListener(new TopLayout.onTopLayoutClickListener() {
            @Override
            public void onLeftIconClick() {
                DynamicH5Activity.this.finish();
            }

            @Override
            public void onRightIconClick(View v) {
            }

            @Override
            public void onRightTextClick() {

            }
        });
        binding.webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every clicked link in this same WebView and returns true, so the
                // navigation is not handed to another app. Each page therefore lands in the
                // history that the back key walks.
                view.loadUrl(url);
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

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }
        });
        binding.webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                //如果进度条加载成功，则立即隐藏进度条显示，否则显示进度条显示
                if (newProgress == 100) {
                    binding.progressBar.setVisibility(View.GONE);
                } else {
                    binding.progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public View getVideoLoadingProgressView() {
                // Shown while fullscreen video buffers: an empty full-size FrameLayout, so the
                // area stays blank instead of showing a default indicator.
                FrameLayout frameLayout = new FrameLayout(DynamicH5Activity.this);
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                showCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }
        });


    }

    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // Only one fullscreen view is allowed at a time. A second request is declined at once by
        // telling its own callback that the view is hidden.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        // The decor view is cast to FrameLayout so the black container can be laid over the whole
        // window, above the activity layout.
        FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
        fullscreenContainer = new FullscreenContainer(this);
        fullscreenContainer.addView(view, FULL_SCREEN_PARAMS);
        decorView.addView(fullscreenContainer, FULL_SCREEN_PARAMS);
        customView = view;
        setStatusBarVisible(false);
        // Kept so hideCustomView can tell the WebView that the fullscreen view was dismissed.
        customViewCallback = callback;
    }

    private void hideCustomView() {
        // Returns early when nothing is shown, so a second hide call never touches the stored
        // callback.
        if (customView == null) {
            return;
        }
        // Restores the status bar, detaches the container and clears the state before notifying
        // the WebView, so that showCustomView accepts a new view afterwards.
        setStatusBarVisible(true);
        FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
        decorView.removeView(this.fullscreenContainer);
        this.fullscreenContainer = null;
        this.customView = null;
        customViewCallback.onCustomViewHidden();
        binding.webView.setVisibility(View.VISIBLE);
    }

    /**
     * 通过 FLAG_FULLSCREEN 显示或隐藏状态栏
     */
    private void setStatusBarVisible(boolean visible) {
        final int bits = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        // With visible=false, flags becomes FLAG_FULLSCREEN under the mask FLAG_FULLSCREEN, which
        // sets the bit and hides the status bar. With visible=true, flags is 0 under the same
        // mask, which clears only that bit and leaves other window flags such as FLAG_SECURE
        // untouched.
        int flags = visible ? 0 : bits;
        getWindow().setFlags(flags, bits);
    }

    /**
     * Black backdrop for fullscreen video. onTouchEvent returns true, so touches the video does
     * not use stop here instead of reaching the page underneath.
     */
    static class FullscreenContainer extends FrameLayout {

        public FullscreenContainer(@NonNull Context context) {
            super(context);
            setBackgroundColor(context.getResources().getColor(android.R.color.black));
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return true;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean ret = false;
        switch (keyCode) {
            // Back closes fullscreen video first, then steps back through the WebView history, and
            // finishes the activity only when no history is left. In every case the key is
            // reported as handled.
            case KeyEvent.KEYCODE_BACK:
                if (customView != null) {
                    hideCustomView();
                } else if (binding.webView.canGoBack()) {
                    //返回上一页面
                    binding.webView.goBack();
                } else {
                    //退出H5界面
                    finish();
                }
                ret = true;
                break;
            default:
                // Every other key keeps the default handling.
                ret = super.onKeyUp(keyCode, event);
                break;
        }
        return ret;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (binding.webView != null) {
            // Releases the WebView's resources once the activity is being destroyed.
            binding.webView.destroy();
        }
    }
}
