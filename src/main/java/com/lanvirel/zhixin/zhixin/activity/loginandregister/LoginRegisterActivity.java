/*
 * Entry screen offering password login, registration and third-party sign-in, plus device-ID setup
 * for later requests. onCreate sets up the share SDK, the permission request, the loading dialog
 * and click listeners, then derives a device ID into SpUtil. A third-party tap runs authorize,
 * then checkPlatformAccount asks the server whether the openid is bound, then login or
 * BindPhoneActivity follows. login stores the returned profile in SpUtil and goToMain opens the
 * main screen after a delay. The loading dialog and handler are shared across these steps, and
 * onDestroy clears the handler's pending callbacks.
 */
package com.lanvirel.zhixin.zhixin.activity.loginandregister;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.gyf.barlibrary.ImmersionBar;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lanvirel.zhixin.zhixin.IApp;
import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.MainActivity;
import com.lanvirel.zhixin.zhixin.api.ApiErrorHandler;
import com.lanvirel.zhixin.zhixin.api.MonkeyApiHolder;
import com.lanvirel.zhixin.zhixin.api.bean.loginregister.CodeMsgSuccessBean;
import com.lanvirel.zhixin.zhixin.api.bean.userinfo.UserInfoBean;
import com.lanvirel.zhixin.zhixin.databinding.ActivityLoginandregisterBinding;
import com.lanvirel.zhixin.zhixin.utils.KeyboardUtil;
import com.lanvirel.zhixin.zhixin.utils.ResourceUtils;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;
import com.lanvirel.zhixin.zhixin.utils.ToastUtils;
import com.lanvirel.zhixin.zhixin.utils.LogUtils;
import com.lanvirel.zhixin.zhixin.utils.pay.WeChatUtil;
import com.lanvirel.zhixin.zhixin.widget.dialog.LoadingDialog;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.security.MessageDigest;
import java.util.Map;
import java.util.UUID;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * 介绍:登陆和注册页面
 */

public class LoginRegisterActivity extends AppCompatActivity implements View.OnClickListener {

    private ActivityLoginandregisterBinding binding;
    /**
     * Runs the delayed jump to the main screen; onDestroy removes its callbacks, so a jump still
     * pending when the activity is destroyed is dropped.
     */
    private Handler handler = new Handler();
    /**
     * One dialog shared by both network calls and goToMain, so each step checks isShowing before
     * showing or dismissing it.
     */
    private Dialog loadingDialog;
    private MonkeyApiHolder userApi;
    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_loginandregister);
        //设置透明的状态栏
        ImmersionBar.with(this).statusBarDarkFont(true).transparentStatusBar().init();
        //获取用户信息时需要授权
        UMShareConfig config = new UMShareConfig();
        // Must be set before any authorize call, because getPlatformInfo reads this config to
        // decide whether user info needs an authorization step.
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
        //申请手机权限
        requestPermissions();
        //创建微信API
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        //初始化等待框
        loadingDialog = LoadingDialog.create(this, getString(R.string.please_wait));
        // Held so both server calls can reach getApi(); onDestroy sets it to null.
        userApi = MonkeyApiHolder.getInstance();
        bindClickListeners();
        // Runs straight after the asynchronous permission request, so hasPermission reflects the
        // state at this moment; while the request is still pending, the phone-based values stay
        // empty strings.
        collectDeviceIdentifiers();
    }

    /**
     * 采集设备ID
     */
    private void collectDeviceIdentifiers() {
        String deviceId = "";
        String simSerial = "";
        // IMEI and SIM serial are read only when READ_PHONE_STATE is granted; otherwise they keep
        // their empty defaults and feed the hashes below as empty strings.
        TelephonyManager tm = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
        if(hasPermission(this,Manifest.permission.READ_PHONE_STATE)){
            deviceId = tm.getDeviceId();
            simSerial = tm.getSimSerialNumber();
        }
        WifiManager wifiMng = (WifiManager) getApplicationContext()
                .getSystemService(this.WIFI_SERVICE);
        String macAddress = wifiMng.getConnectionInfo().getMacAddress();
        String androidId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        String macAndroidSerial = android.os.Build.SERIAL;

        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String brand =Build.BRAND;
        String device =Build.DEVICE;


        LogUtils.e("Identifier_Device_ID = ",nullToEmpty(deviceId));
        LogUtils.e("Identifier_Mac_Address = ",nullToEmpty(macAddress));
        LogUtils.e("Identifier_Android_ID = ",nullToEmpty(androidId));
        LogUtils.e("Identifier_Serial_Num = ",nullToEmpty(macAndroidSerial));
        LogUtils.e("Identifier_Sim_SN = ",nullToEmpty(simSerial));

        LogUtils.e("Identifier_Manufacturer = ",nullToEmpty(manufacturer));
        LogUtils.e("Identifier_Model = ",nullToEmpty(model));
        LogUtils.e("Identifier_Brand = ",nullToEmpty(brand));
        LogUtils.e("Identifier_Device = ",nullToEmpty(device));

        // Most significant half is the ANDROID_ID hash sign-extended to long; least significant
        // half puts the device-ID hash in the top 32 bits and ORs in the SIM hash, e.g. hashes 5
        // and 3 give 0x0000000500000003.
        UUID deviceUserLifetimeId = new UUID(
                nullToEmpty(androidId).hashCode(),
                ((long)nullToEmpty(deviceId).hashCode() << 32) | nullToEmpty(simSerial).hashCode());
        // MD5 of serial, device ID and MAC joined in that order, as 32 lowercase hex characters.
        String deviceHardwareId = md5(nullToEmpty(macAndroidSerial)+nullToEmpty(deviceId)+nullToEmpty(macAddress));
        LogUtils.e("deviceUserLifetimeId = ", deviceUserLifetimeId.toString());
        LogUtils.e("deviceHardwareId = ", deviceHardwareId);

        // The stored value is what login reads back as device_id when it calls tlogin.
        if (!TextUtils.isEmpty(deviceUserLifetimeId.toString())) {
            SpUtil.put("SP_DEVICE_ID", deviceUserLifetimeId.toString());
        } else {
            SpUtil.put("SP_DEVICE_ID", deviceHardwareId);
        }
    }
    /**
     * Hashes the string's default-charset bytes with MD5 and returns lowercase hex, or an empty
     * string if the digest cannot be created.
     */
    public static String md5(String string) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        byte[] hash = digest.digest(string.getBytes());
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < hash.length; i++) {
            // Integer.toHexString drops leading zeros, so a byte like 0x0A would give "a"; the
            // extra "0" keeps each byte at two characters ("0a").
            if ((hash[i] & 0xFF) < 0x10)
                hex.append("0");
            hex.append(Integer.toHexString(hash[i] & 0xFF));
        }
        return hex.toString();
    }
    /**
     * From API 23 on, asks the context directly; on older releases asks PackageManager about this
     * app's package, where install-time grants decide the answer.
     */
    public static boolean hasPermission(Context context, String str) {
        if (Build.VERSION.SDK_INT >= 23) {
            if (context.checkSelfPermission(str) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
            return false;
        } else {
            PackageManager localPackageManager = context.getPackageManager();
            if (localPackageManager.checkPermission(str,
                    context.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
            return true;
        }
    }
    /**
     * Lets the logging, hashing and concatenation above run on getters that may return null.
     */
    private String nullToEmpty(String str) {
        if (str == null) {
            return "";
        }
        return str;
    }
    /**
     * 申请权限
     */
    private void requestPermissions() {
        // Request code 12342 must match the @PermissionSuccess and @PermissionFail annotations
        // below, which PermissionGen uses to pick the callback.
        PermissionGen.with(this)
                .addRequestCode(12342)
                .permissions(
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request();
    }

    /**
     * 设置点击事件
     */
    private void bindClickListeners() {
        binding.loginButton.setOnClickListener(this);
        binding.registerButton.setOnClickListener(this);
        binding.loginWxIcon.setOnClickListener(this);
        binding.loginQqIcon.setOnClickListener(this);
        binding.loginWeiboIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Third-party options check that the client app is installed before authorizing, except
        // Weibo, which goes straight to authorize.
        switch (v.getId()) {
            case R.id.login:
                openLogin();
                break;
            case R.id.loginWX:
                if(!WeChatUtil.isWeChatInstalled(this, wxApi)){
                    ToastUtils.showShort("请检测微信是否安装");
                    break;
                }
                authorize(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.loginQQ:
                if(!ResourceUtils.isQQInstalled(this)){
                    ToastUtils.showShort("请检测QQ是否安装");
                    break;
                }
                authorize(SHARE_MEDIA.QQ);
                break;
            case R.id.loginWeibo:
                authorize(SHARE_MEDIA.SINA);
                break;
            case R.id.register:
                openRegister();
                break;
            default:
                break;
        }
    }

    /**
     * 开启注册页面
     */
    private void openRegister() {
        Intent intent = new Intent(this , RegistActivity.class);
        startActivity(intent);
    }

    /**
     * 开启登陆页面
     */
    private void openLogin() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    /**
     *  公用的授权方法
     *  第三方授权只调用这个方法
     * */
    private void authorize(SHARE_MEDIA platform) {

        // The SDK's result comes back through onActivityResult, which must forward to UMShareAPI
        // for these callbacks to fire.
        UMShareAPI.get(this).getPlatformInfo(this, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Log.d("FiDo", "onStart 授权开始");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> data) {
                Log.d("FiDo", "onComplete 授权完成");

                // Only openid, access_token, name and iconurl are passed on below; the other
                // values are read but only the full map is logged.
                String userID = data.get("uid");
                String openid = data.get("openid");
                String unionid = data.get("unionid");
                String accessToken = data.get("access_token");
                String refreshToken = data.get("refresh_token");
                String expiration = data.get("expires_in");
                String userName = data.get("name");
                String gender = data.get("gender");
                String iconUrl = data.get("iconurl");

                for (Map.Entry<String, String> entry : data.entrySet()) {
                    // 令牌不写入日志
                    String value = entry.getKey() != null && entry.getKey().contains("token") ? "***" : entry.getValue();
                    LogUtils.printArgs("FiDo", "Key = " + entry.getKey() + " Value =" + value);
                }

                // The platform string ("qq" or "weixin") is sent to the server as the account type
                // in both exists and tlogin.
                if (share_media == SHARE_MEDIA.QQ) {
                    checkPlatformAccount(openid, "qq", accessToken, userName, iconUrl);
                } else if (share_media == SHARE_MEDIA.WEIXIN) {
                    checkPlatformAccount(openid, "weixin", accessToken, userName, iconUrl);
                } else if (share_media == SHARE_MEDIA.SINA) {
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
                Log.d("FiDo", "onError 授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int action) {
                Log.d("FiDo", "onCancel 授权取消");
            }
        });
    }

    /**
     * 检查第三方平台登陆的请求
     */
    private void checkPlatformAccount(final String openid, final String type, final String accessToken, final String userName, final String iconUrl) {
        // Network work runs on the io scheduler and results are observed on the main thread, so
        // the dialog and the activity start below happen on the UI thread.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        userApi.getApi().exists(openid, type)
        .lift(new ApiErrorHandler())
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<CodeMsgSuccessBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Errors first pass through ApiErrorHandler; here the only handling is closing the
                // dialog, so the user stays on this screen.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onNext(CodeMsgSuccessBean checkCodeBean) {
                onCodeChecked(checkCodeBean);
            }

            public void onCodeChecked(CodeMsgSuccessBean checkCodeBean) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // Code 1 from exists means the openid already has an account; any other code sends
                // the user to bind a phone number with the platform data.
                if (checkCodeBean.getCode() == 1) {
                    //如果手机号已绑定,则直接登陆
                    login(openid, type, accessToken);
                } else {
                    //如果手机号未绑定，则跳转到手机号绑定页面
                    BindPhoneActivity.start(LoginRegisterActivity.this, accessToken, openid, userName, iconUrl, type);
                }
            }
        });
    }

    /**
     * 第三方登陆
     */
    private void login(final String openidLogin, String type, String accessToken) {
        // Reads the ID saved by collectDeviceIdentifiers; an empty string is sent if nothing was
        // saved.
        String device_id = (String) SpUtil.get("SP_DEVICE_ID", "");
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        userApi.getApi().tlogin(openidLogin, type, accessToken, device_id)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserInfoBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(UserInfoBean loginBean) {
                        onUserInfoReceived(loginBean);
                    }

                    public void onUserInfoReceived(UserInfoBean loginBean) {
                        // Success here is code 0 with non-null data, unlike exists, which uses 1
                        // to mean "bound".
                        if (loginBean.getData() != null && loginBean.getCode() == 0) {
                            //如果存在当前用户信息,保存基本信息
                            SpUtil.put("service_token", loginBean.getData().getToken());
                            SpUtil.put("SP_UID", loginBean.getData().getId());
                            SpUtil.put("SP_MOBILE", loginBean.getData().getMobile());
                            SpUtil.put("SP_NICKNAME", loginBean.getData().getNickname());
                            String userIcon = loginBean.getData().getUser_img();
                            // An empty avatar leaves any previously saved SP_HEAD_VIEW untouched
                            // instead of clearing it.
                            if (!TextUtils.isEmpty(userIcon)) {
                                SpUtil.put("SP_HEAD_VIEW", userIcon);
                            }
                            SpUtil.put("SP_USER_TYPE", loginBean.getData().getUser_type());
                            SpUtil.put("SP_SEX", loginBean.getData().getSex());
                            SpUtil.put("SP_MONKEY_MONEY", loginBean.getData().getZx_money());
                            SpUtil.put("SP_LIVE_COVER", loginBean.getData().getBack_img());
                            // Only the exact string "0" stores false; any other value, including
                            // null, stores true.
                            if ("0".equals(loginBean.getData().getAgree_video())) {
                                SpUtil.put("IF_VERIFY_YOU_NAME", false);
                            } else {
                                SpUtil.put("IF_VERIFY_YOU_NAME", true);
                            }
                            goToMain();
                        } else {
                            // On failure the server message is shown and the user stays here; the
                            // dialog is closed just below in both branches.
                            ToastUtils.showShort(loginBean.getMsg());
                        }
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * 跳转到主页
     */
    private void goToMain() {
        // Waits 900 ms before starting MainActivity, then closes the dialog, shows the success
        // toast and finishes this screen so back does not return to it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(LoginRegisterActivity.this, MainActivity.class));
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                ToastUtils.showShort(getString(R.string.login_success));
                finish();
            }
        }, 900);
    }

    //**************** 申请权限的回调方法 **********************//
    @PermissionSuccess(requestCode = 12342)
    public void onPermissionGranted() {
        Log.i("FiDo", "onRequestPermissionResult: success");
    }

    @PermissionFail(requestCode = 12342)
    public void onPermissionDenied() {
        Log.i("FiDo", "onRequestPermissionResult: fail");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the system result to PermissionGen, which calls the annotated method matching
        // requestCode 12342.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Required for third-party authorization: without it the UMAuthListener in authorize never
        // gets its result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }
    //************************** 生命周期相关的内容 **********************************//
    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause below so the analytics agent can measure time on this page.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    //************************** 隐藏键盘的方法 **********************************//
    /**
     * 点击空白区域键盘隐藏
     */

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        /*
         * 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
		 */
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // On each ACTION_DOWN the focused view is checked, and the keyboard is hidden when the
            // touch lands outside an EditText; the event is then dispatched as usual.
            View v = getCurrentFocus();

            if (KeyboardUtil.isOutsideEditText(v, ev)) {

                InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Uses HIDE_NOT_ALWAYS, so a keyboard the user opened explicitly may stay open; does nothing
     * when no view has focus.
     */
    protected void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    /**
     * 用户点击手机的back按键
     */
    private long lastBackPressTime = 0;
    /**
     * The first back press, or any press more than 2000 ms after the last toast, shows the toast
     * and records the time; a press within 2000 ms exits the whole app. For example, presses at
     * 10000 and 11500 exit, while 10000 and 12500 show the toast twice.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //点击了BACK键的处理
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                IApp.getInstance().exit();
            }
            // Returning true consumes the key, so back never just finishes this activity.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Hides the keyboard, releases the status bar setup and drops pending handler work so no
        // delayed start runs after destroy.
        hideKeyboard();
        ImmersionBar.with(this).destroy();
        if (userApi != null) {
            userApi = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
