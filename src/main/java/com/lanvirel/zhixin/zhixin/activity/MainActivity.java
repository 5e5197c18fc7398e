/*
 * Hosts a screen with a bottom bar and four tab fragments that share one container; the selected
 * fragment is shown and the rest are hidden. onCreate sets up the status bar, requests runtime
 * permissions, locks portrait and copies a licence file from assets on a background thread. It
 * then wires the bottom bar and a broadcast that badges tab 1, starts a version check, and builds
 * the fragments. If the server reports a higher version code, a dialog offers an update, and
 * accepting it asks for storage permission through PermissionGen, whose success callback starts
 * the download service with the stored URL. onDestroy releases the status bar helper, the
 * "upgrade" subscription and the broadcast receiver.
 */
package com.lanvirel.zhixin.zhixin.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.chaychan.library.BottomBarItem;
import com.chaychan.library.BottomBarLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.socialize.UMShareAPI;
import com.lanvirel.zhixin.zhixin.IApp;
import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.common.utils.FileUtils;
import com.lanvirel.zhixin.zhixin.api.ApiErrorHandler;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.VersionUpBean;
import com.lanvirel.zhixin.zhixin.broadcast.BroadcastHelper;
import com.lanvirel.zhixin.zhixin.databinding.ActivityMainBinding;
import com.lanvirel.zhixin.zhixin.fragment.DynamicFragment;
import com.lanvirel.zhixin.zhixin.fragment.MineFragment;
import com.lanvirel.zhixin.zhixin.fragment.message.MessageFragment;
import com.lanvirel.zhixin.zhixin.fragment.monkey.MonkeyFragment;
import com.lanvirel.zhixin.zhixin.upgrade.DownLoadService;
import com.lanvirel.zhixin.zhixin.utils.ResourceUtils;
import com.lanvirel.zhixin.zhixin.utils.KeyboardUtil;
import com.lanvirel.zhixin.zhixin.widget.dialog.DialogInterface;
import com.lanvirel.zhixin.zhixin.widget.dialog.NormalDialog;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class MainActivity extends AppCompatActivity {
    private ActivityMainBinding binding;
    private ImmersionBar immersionBar;
    private static final int PERMISSION_REQUEST_CODE = 65431;
    private RxSubscriptionManager apiManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this, R.layout.activity_main);
        apiManager = RxSubscriptionManager.getInstance();
        // Must run before initFragments, which calls immersionBar and would fail on a null helper.
        initImmersionBar();
        initScreenAndPermissions();
        initListeners();
        checkVersion();
        initFragments(savedInstanceState);
    }

    /**
     * Set on the main thread by the version response and read by startDownload; it stays null
     * until a response arrives.
     */
    private String upgradeUrl;

    private void checkVersion() {
        int appVersion = ResourceUtils.getVersionCode(this);
        com.lanvirel.zhixin.zhixin.utils.LogUtils.debug("FiDo", "versionCode = " + appVersion);
        // The request runs on the io scheduler and its result arrives on the main thread, so the
        // dialog can be shown from onNext. onError is empty, so a failed check shows nothing. The
        // subscription is kept under "upgrade" so onDestroy can remove it.
        Subscription subscription = apiManager.getApi().checkVersion(appVersion, 1).lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<VersionUpBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(VersionUpBean versionUpBean) {
                handleUpgrade(versionUpBean);
            }

            // getVersion() goes through Integer.parseInt, so the server must send a plain decimal
            // integer; for example "12" against a local code of 11 shows the dialog.
            public void handleUpgrade(VersionUpBean novelsInfoBean) {
                upgradeUrl = novelsInfoBean.getData().getDownload_url();
                showUpgradeIfNewer(Integer.parseInt(novelsInfoBean.getData().getVersion()),novelsInfoBean.getData().getContent());
            }
        });
        apiManager.addSubscription("upgrade", subscription);
    }

    private void showUpgradeIfNewer(int remoteVersionCode,String content) {
        com.lanvirel.zhixin.zhixin.utils.LogUtils.debug("FiDo", "remoteCode = " + remoteVersionCode);
        int versionCode = ResourceUtils.getVersionCode(this);
        // Strict comparison: remote 5 against local 5 shows nothing, and remote 6 shows the
        // dialog.
        if (remoteVersionCode > versionCode) {
            showUpgradeDialog(content);
        }
    }

    private void showUpgradeDialog(String content) {
        // Touching outside the dialog does not close it. The left button only dismisses it, and
        // the right button dismisses it and then asks for storage permission.
        NormalDialog dialog = new NormalDialog.Builder(this)
                .setTitleVisible(true)
                .setTitle(getString(R.string.app_notice_upgrade))
                .setTitleColor(R.color.black)
                .setTitleSize(17)
                .setMessage(content)
                .setMessageColor(R.color.verfy_content_text_color)
                .setMessageSize(14)
                .setLeftText("以后再说")
                .setLeftColor(R.color.verfy_content_text_color)
                .setRightText("立即更新")
                .setRightColor(R.color.white)
                .setButtonSize(17)
                .setLeftListener(new DialogInterface.OnLeftAndRightClickListener<NormalDialog>() {
                    @Override
                    public void clickLeftButton(NormalDialog dialog, View view1) {
                        dialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(NormalDialog dialog, View view2) {
                            dialog.dismiss();
                            // The result returns through onRequestPermissionsResult, which hands
                            // it to PermissionGen; PermissionGen then calls startDownload or
                            // onDownloadPermissionDenied.
                            PermissionGen.needPermission(com.lanvirel.zhixin.zhixin.activity.MainActivity.this, PERMISSION_REQUEST_CODE,
                                    new String[]{
                                            Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE}
                            );

                    }
                })
                .setCanceledOnTouchOutside(false)
                .create();
        dialog.show();
    }
    /**
     * 初始化透明状态栏
     */
    private void initImmersionBar(){
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
    }

    private int currentIndex = 0;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    /**
     * The array index is both the tab position and the fragment tag ("0" to "3"). These instances
     * are created with the activity, and on restore they are replaced by the ones the manager
     * already holds.
     */
    private Fragment[] fragments = new Fragment[]{
            MonkeyFragment.newInstance(),
            MessageFragment.newInstance(),
            DynamicFragment.newInstance(),
            MineFragment.newInstance()
    };

    /**
     * 初始化Fragment
     * @param savedInstanceState 保存的状态，可为null
     */
    private void initFragments(Bundle savedInstanceState){
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // After a restore the manager already holds fragments tagged by index, so they are looked
        // up instead of added again, which avoids duplicates in the container. currentIndex starts
        // at 0 and matches the fragment shown below.
        if (savedInstanceState != null) {
            for (int i = 0; i < fragments.length; i++) {
                fragments[i] = fragmentManager.findFragmentByTag(i + "");
                fragmentTransaction.hide(fragments[i]);
            }
        } else {
            for (int i = 0; i < fragments.length; i++) {
                // The tag is the index as a string; for example fragments[2] is tagged "2", which
                // is what the restore branch looks up.
                fragmentTransaction.add(R.id.fragment_main, fragments[i], i + "");
                fragmentTransaction.hide(fragments[i]);
            }
        }
        fragmentTransaction.show(fragments[0]);
        // Tab 0 is shown first, so it gets the same yellow, fitted status bar that switchFragment
        // gives every tab except 3.
        immersionBar.fitsSystemWindows(true).statusBarColor(R.color.app_Theme_yellow).init();
        fragmentTransaction.commit();
    }

    /**
     * 初始化屏幕以及运行时权限
     */
    private void initScreenAndPermissions()
    {
        // Runs only on API 23 and above; older versions do nothing here.
        requestAllPermissions();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        copyLicenceFile();

    }

    /**
     * 若外部文件目录中没有 TXUgcSDK.licence，则从 assets 复制过去
     */
    private void copyLicenceFile() {
        // The file check and copy run off the main thread, alongside the rest of onCreate.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String destination = getExternalFilesDir(null).getAbsolutePath();
                File file = new File(destination + File.separator + "TXUgcSDK.licence");
                // The file is copied only when it is absent, so an existing file is never
                // overwritten. An IOException is only printed.
                if (!file.exists()) {
                    try {
                        FileUtils.copyFromAssetToSdcard(MainActivity.this, "TXUgcSDK.licence", destination);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        thread.start();
    }
    /**
     * 请求动态权限
     */
    private void requestAllPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_LOGS,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.SET_DEBUG_APP,
                    Manifest.permission.SYSTEM_ALERT_WINDOW,
                    Manifest.permission.GET_ACCOUNTS,
                    Manifest.permission.WRITE_APN_SETTINGS
            };
            // Stops at the first permission not granted and requests the whole array at once under
            // code 101. When all are granted, nothing is requested. Code 101 is not
            // PERMISSION_REQUEST_CODE, so the annotated handlers below do not fire for it.
            for (String str : permissions) {
                if (this.checkSelfPermission(str) !=
                        PackageManager.PERMISSION_GRANTED) {
                    this.requestPermissions(permissions, 101);
                    return;
                }
            }
        }
    }

    /**
     * 初始化监听器
     */
    private void initListeners(){
        //底部工具栏选中监听
        binding.bottomBar.setOnItemSelectedListener(new BottomBarLayout.OnItemSelectedListener() {
            @Override
            public void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition) {
                switchFragment(currentPosition);
                // Opening tab 1 clears its badge. The receiver below sets the badge again when a
                // broadcast arrives.
                if(currentPosition==1)
                    binding.bottomBar.hideNotify(1);
            }
        });
        //消息刷新接收器
        BroadcastHelper.getInstance(this).register("update_notification", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Any "update_notification" broadcast with a non-empty action puts the badge on
                // tab 1, whichever tab is showing.
                if (!TextUtils.isEmpty(intent.getAction()))
                    binding.bottomBar.showNotify(1);
            }
        });
    }

    /**
     * Only clears the badge on tab 1; it does not change the selected tab.
     */
    public void showMessageTab(){
        binding.bottomBar.hideNotify(1);
    }


    /**
     * 切换Fragment
     * @param position 序号
     */
    private void switchFragment(int position) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Tab 3 draws under a transparent status bar and uses dark icons where the device supports
        // them. Every other tab gets a fitted yellow bar with light icons.
        if(position==3) {
            immersionBar.fitsSystemWindows(false).transparentStatusBar().init();
            if (ImmersionBar.isSupportStatusBarDarkFont()) {
                immersionBar.statusBarDarkFont(true).init();
            }
        }else {
            immersionBar.fitsSystemWindows(true).statusBarColor(R.color.app_Theme_yellow).init();
            immersionBar.statusBarDarkFont(false).init();
        }
        Fragment from = fragments[currentIndex];
        Fragment to = fragments[position];
        // Fragments from initFragments are already added, so the add branch covers one missing
        // from the manager; it is added without a tag. Example: currentIndex 0 and position 2 hide
        // fragments[0] and show fragments[2]. Reselecting the current tab hides and shows the same
        // fragment.
        if (!to.isAdded()) {
            ft.hide(from).add(R.id.fragment_main,to);
        } else {
            ft.hide(from).show(to);
        }
        ft.commit();
        // Updated after the commit so the next switch hides the fragment that is showing now.
        currentIndex = position;
    }

    private long lastBackPressTime=0;

    // 两秒内连按两次返回键退出程序
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // Example: with a last press at 0, a press at t=10000 shows the toast and stores
                // 10000. A press at 11500 (gap 1500, not over 2000) exits, while one at 12500 (gap
                // 2500) shows the toast again.
                if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                    Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    IApp.getInstance().exit();
                }
                // Consuming ACTION_DOWN stops the default back handling from finishing the
                // activity; other actions fall through to super.
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Does nothing when no view has focus.
     */
    protected void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    protected void showKeyboard(View view) {
        ((InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
    }


    // 按下时若点在输入框之外，则收起软键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On every press, the keyboard is hidden when KeyboardUtil reports the touch outside an
        // edit field, and the event is still dispatched normally. Other actions go to the window
        // first and then to onTouchEvent.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = this.getCurrentFocus();
            if (KeyboardUtil.isOutsideEditText(v, ev)) {
                InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // All results go to PermissionGen, which calls the annotated method whose requestCode
        // matches.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }


    /**
     * Runs only after the storage request is granted. It passes upgradeUrl to the service as
     * "version_url".
     */
    @PermissionSuccess(requestCode = PERMISSION_REQUEST_CODE)
    private void startDownload(){
        Intent it = new Intent(MainActivity.this, DownLoadService.class);
        it.putExtra("version_url", upgradeUrl);
        startService(it);
    }

    @PermissionFail(requestCode = PERMISSION_REQUEST_CODE)
    private void onDownloadPermissionDenied() {
        Toast.makeText(MainActivity.this, "获取权限失败，升级失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so its share or login flows receive their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(immersionBar!=null)
            immersionBar.destroy();
        if(apiManager!=null)
            apiManager.removeSubscription("upgrade");

        // An IllegalArgumentException from unregistering is caught and printed so the rest of
        // destruction is not interrupted.
        try {
            BroadcastHelper.getInstance(this).unregister("update_notification");
        }catch (IllegalArgumentException e){
            e.printStackTrace();
        }
    }
}
