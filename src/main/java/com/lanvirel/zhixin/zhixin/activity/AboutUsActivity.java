/*
 * Shows the about screen with the app's version name and three layout-bound actions: an upgrade
 * check and two agreement pages opened in DynamicH5Activity. An upgrade check sends the installed
 * version code through the shared RxSubscriptionManager's API service and reads the reply on the
 * main thread. If the server's version is higher, it shows a two-button dialog. Choosing to update
 * asks for storage permissions through PermissionGen, and the result comes back via
 * onRequestPermissionsResult. The annotated success method then starts DownLoadService with the
 * download URL kept from the reply, so a check must complete before a download can start.
 */
package com.lanvirel.zhixin.zhixin.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.gyf.barlibrary.ImmersionBar;
import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.ResponseTransformer;
import com.lanvirel.zhixin.zhixin.api.bean.VersionUpBean;
import com.lanvirel.zhixin.zhixin.databinding.ActivityAboutUsBinding;
import com.lanvirel.zhixin.zhixin.fragment.dynamic.DynamicH5Activity;
import com.lanvirel.zhixin.zhixin.upgrade.DownLoadService;
import com.lanvirel.zhixin.zhixin.utils.AppInfoUtils;
import com.lanvirel.zhixin.zhixin.utils.DialogUtils;
import com.lanvirel.zhixin.zhixin.utils.ToastUtils;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;
import com.lanvirel.zhixin.zhixin.widget.dialog.DialogInterface;
import com.lanvirel.zhixin.zhixin.widget.dialog.NormalAlertDialog;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class AboutUsActivity extends AppCompatActivity {


    private static final int REQUEST_CODE_PERMISSIONS = 65421;
    private ActivityAboutUsBinding binding;
    private RxSubscriptionManager requestManager;
    /**
     * Filled by handleVersion from the server reply and read only when the download service is
     * started; it stays null until a check has delivered a reply.
     */
    private String downloadUrl;

    public static void start(Context context) {
        Intent starter = new Intent(context, AboutUsActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_about_us);
        // The presenter has to be set on the binding, because the layout's click handlers for
        // upgrade and agreements call its methods.
        binding.setPresenter(new AboutUsPresenter());
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.2f)
                .init();
        setupViews();
        initRequestManager();
        setupListeners();
    }

    private void setupViews() {
        binding.topLayout.setTitle(getString(R.string.about_monkey));
        binding.topLayout.setmLeftIcon(R.drawable.back_small, 76, 76);
        binding.topLayout.hideRightIcon();
        String versionName = AppInfoUtils.getVersionName(this);
        binding.versionName.setText(versionName);
    }

    private void initRequestManager() {
        requestManager = RxSubscriptionManager.getInstance();
    }

    private void setupListeners() {
        binding.topLayout.setOnTopLayoutClickListener(new TopLayout.onTopLayoutClickListener() {
            @Override
            public void onLeftIconClick() {
                // The back icon simply closes the screen; the right icon and text are not used
                // here.
                finish();
            }

            @Override
            public void onRightIconClick(View view) {

            }

            @Override
            public void onRightTextClick() {

            }
        });
    }

    /**
     * Network work runs on an io thread and results are observed on the main thread, so the dialog
     * and toasts can be shown from the callbacks; ResponseTransformer is applied first, and the
     * untyped Subscriber casts each item to VersionUpBean.
     */
    private void checkUpgrade() {
        final int versionCode = AppInfoUtils.getVersionCode(this);
        Subscription subscription = requestManager.getApiService()
                .checkVersion(versionCode, 1)
                .compose(new ResponseTransformer())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleVersion((VersionUpBean) o);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error ends the check with a toast only; nothing is retried and
                        // downloadUrl is left unchanged.
                        ToastUtils.show("检查更新失败，请稍后重试");
                    }

                    public void handleVersion(VersionUpBean bean){
                        downloadUrl = bean.getData().getDownload_url();
                        // The version field must be a plain decimal integer string, e.g. "12"
                        // parses to 12; any other text makes parseInt throw inside onNext.
                        int newVersionCode = Integer.parseInt(bean.getData().getVersion());
                        String content = bean.getData().getContent();
                        handleVersionResult(newVersionCode, content);
                    }
                });
        // The subscription is registered with RxSubscriptionManager under the "upgrade" key.
        requestManager.addSubscription("upgrade", subscription);
    }

    private void handleVersionResult(int newVersionCode, String content) {
        // Only a strictly higher code offers the upgrade, e.g. server 12 against installed 11
        // shows the dialog, while 11 against 11 shows the toast instead.
        if (newVersionCode > AppInfoUtils.getVersionCode(this)) {
            showUpgradeAlert(content);
        } else {
            ToastUtils.show("当前已是最新版本");
        }
    }

    /**
     * Single-button variant of the notice whose only button dismisses the dialog.
     */
    private void showUpgradeNotice(String content) {
        DialogUtils.createSingleButtonDialog(
                this, getString(R.string.app_notice_upgrade),
                content,
                new DialogInterface.OnSingleClickListener() {
                    @Override
                    public void clickSingleButton(Object obj, View view) {
                        dismissDialog((NormalAlertDialog) obj, view);
                    }

                    public void dismissDialog(NormalAlertDialog dialog, View view) {
                        dialog.dismiss();
                    }

                }).show();
    }

    /**
     * Touching outside does not close this dialog, so the user leaves it through one of its two
     * buttons: left only dismisses, right starts the permission step.
     */
    private void showUpgradeAlert(String content) {
        NormalAlertDialog dialog = new NormalAlertDialog.Builder(this)
                .setTitleVisible(true)
                .setTitleText(getString(R.string.app_notice_upgrade))
                .setTitleTextColor(R.color.black)
                .setTitleTextSize(17)
                .setContentText(content)
                .setContentTextColor(R.color.verfy_content_text_color)
                .setContentTextSize(14)
                .setLeftButtonText("以后再说")
                .setLeftButtonTextColor(R.color.verfy_content_text_color)
                .setRightButtonText("立即更新")
                .setRightButtonTextColor(R.color.white)
                .setButtonTextSize(17)
                .setOnclickListener(new DialogInterface.OnLeftAndRightClickListener() {
                    @Override
                    public void clickLeftButton(Object obj, View view) {
                        dismissDialog((NormalAlertDialog) obj, view);
                    }

                    public void dismissDialog(NormalAlertDialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(Object obj, View view) {
                        startUpgrade((NormalAlertDialog) obj, view);
                    }

                    public void startUpgrade(NormalAlertDialog dialog, View view) {
                        // The dialog is closed first; the download itself waits until
                        // PermissionGen reports that both storage permissions are granted.
                        dialog.dismiss();
                        PermissionGen.needPermission(AboutUsActivity.this,
                                REQUEST_CODE_PERMISSIONS,
                                new String[]{
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                });
                    }
                })
                .setCanceledOnTouchOutside(false)
                .build();
        dialog.show();
    }

    /**
     * Runs once both permissions are granted; the URL is passed under the "version_url" extra,
     * which has to match the key the service reads.
     */
    @PermissionSuccess(requestCode = REQUEST_CODE_PERMISSIONS)
    private void startDownload() {
        Intent intent = new Intent(this, DownLoadService.class);
        intent.putExtra("version_url", downloadUrl);
        startService(intent);
    }

    @PermissionFail(requestCode = REQUEST_CODE_PERMISSIONS)
    private void onDownloadPermissionDenied() {
        // On denial nothing is downloaded; the user only sees a toast.
        Toast.makeText(this, "获取权限失败，升级失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding the platform result is what lets PermissionGen call the annotated success or
        // fail method; without it neither would run.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state set up in onCreate for this activity.
        ImmersionBar.with(this).destroy();
    }

    // Click handlers bound from the layout.
    public class AboutUsPresenter {

        public void onCheckUpgrade() {
            checkUpgrade();
        }

        public void openUserAgreement() {
            DynamicH5Activity.startWithTitle(AboutUsActivity.this,
                    "http://www.app-server.example/api/pages/main_xieyi",
                    getString(R.string.monkey_user_agreement));
        }

        public void openVideoAgreement() {
            DynamicH5Activity.startWithTitle(AboutUsActivity.this,
                    "http://www.app-server.example/api/pages/video_xieyi",
                    getString(R.string.monkey_publisher_shortvideo_agreement));
        }
    }
}
