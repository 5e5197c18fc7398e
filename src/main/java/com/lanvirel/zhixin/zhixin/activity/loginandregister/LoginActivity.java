/*
 * Sign-in screen that checks a phone number and password, sends them with a per-device identifier
 * to the login API and caches the returned profile before opening the main screen. onCreate clears
 * the shared Rx subscriptions and the stored IM token, then prefills the phone number, derives and
 * stores SP_DEVICE_ID, sets up views and listeners, and fetches signature parameters in the
 * background. login reads SP_DEVICE_ID back, runs rlogin on an IO thread and handles the result on
 * the main thread. On success it writes profile fields to SpUtil, waits 800 ms, starts
 * MainActivity and finishes. onDestroy cancels the pending delayed navigation and the login
 * subscription.
 */
package com.lanvirel.zhixin.zhixin.activity.loginandregister;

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
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.MainActivity;
import com.lanvirel.zhixin.zhixin.api.MonkeyApiHolder;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.LoginResultBean;
import com.lanvirel.zhixin.zhixin.databinding.ActivityLoginBinding;
import com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener;
import com.lanvirel.zhixin.zhixin.utils.KeyboardUtil;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;
import com.lanvirel.zhixin.zhixin.utils.ToastUtils;
import com.lanvirel.zhixin.zhixin.utils.RegexUtils;
import com.lanvirel.zhixin.zhixin.utils.LogUtils;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;
import com.lanvirel.zhixin.zhixin.widget.dialog.LoadingDialog;

import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.Subscription;

import java.io.IOException;
import java.security.MessageDigest;
import java.util.UUID;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rx.android.schedulers.AndroidSchedulers;

public class LoginActivity extends AppCompatActivity {
    /**
     * Assigned in initViews and nulled in onDestroy; fetchSignParams and login both depend on
     * initViews having already run.
     */
    private MonkeyApiHolder api;
    private ActivityLoginBinding binding;
    private Dialog loadingDialog;
    /**
     * Created when the activity is constructed, so it posts to the main thread; navigateToMain
     * uses it for the delayed switch to MainActivity.
     */
    private Handler handler = new Handler();
    /**
     * Kept so onDestroy can unsubscribe and stop onNext or onError from running against a closed
     * screen.
     */
    private Subscription loginSubscription;

    /**
     * Puts the phone number under the same extra key that initUsernameFromIntent reads, so the
     * caller's number is prefilled.
     */
    public static void start(Context context, String phoneNum) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("INTENT_REGISTER_USERNAME", phoneNum);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before the init steps below, because they all reach views through
        // it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);

        RxSubscriptionManager.getInstance().release();
        SpUtil.put("SP_IM_TOKEN", "");

        initUsernameFromIntent();
        initViews();
        setListeners();
        // Needs the api field, so it has to run after initViews.
        fetchSignParams();
    }

    private void initUsernameFromIntent() {
        String phoneNum = getIntent().getStringExtra("INTENT_REGISTER_USERNAME");
        // With a number present, focus moves to the password field so the user can type the
        // password straight away.
        if (!TextUtils.isEmpty(phoneNum)) {
            binding.phoneNumEdit.setText(phoneNum);
            binding.passWordEdit.setFocusable(true);
            binding.passWordEdit.setFocusableInTouchMode(true);
            binding.passWordEdit.requestFocus();
        }

        // Runs on every creation, whether or not a phone number was passed in.
        saveDeviceIdentifiers();
    }

    private void saveDeviceIdentifiers() {
        String deviceId = "";
        String simSerialNumber = "";

        TelephonyManager telecomManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);

        // Without READ_PHONE_STATE, deviceId and simSerialNumber stay empty strings, and only the
        // remaining values feed the IDs below.
        if (hasPermission(this, "android.permission.READ_PHONE_STATE")) {
            deviceId = telecomManager.getDeviceId();
            simSerialNumber = telecomManager.getSimSerialNumber();
        }

        String macAddress = ((WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE)).getConnectionInfo().getMacAddress();
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        String serialNumber = Build.SERIAL;
        String manufacture = Build.MANUFACTURER;
        String model = Build.MODEL;
        String brand = Build.BRAND;
        String device = Build.DEVICE;

        LogUtils.e("Identifier_Device_ID = ", nullToEmpty(deviceId));
        LogUtils.e("Identifier_Mac_Address = ", nullToEmpty(macAddress));
        LogUtils.e("Identifier_Android_ID = ", nullToEmpty(androidId));
        LogUtils.e("Identifier_Serial_Num = ", nullToEmpty(serialNumber));
        LogUtils.e("Identifier_Sim_SN = ", nullToEmpty(simSerialNumber));
        LogUtils.e("Identifier_Manufacturer = ", nullToEmpty(manufacture));
        LogUtils.e("Identifier_Model = ", nullToEmpty(model));
        LogUtils.e("Identifier_Brand = ", nullToEmpty(brand));
        LogUtils.e("Identifier_Device = ", nullToEmpty(device));

        // The most significant 64 bits are the androidId hash, sign-extended from int. The least
        // significant bits are the deviceId hash shifted into the upper half, ORed with the SIM
        // serial hash. If the deviceId hash is 1 and the SIM hash is 2, they give
        // 0x0000000100000002. toString produces the usual 36-character UUID form.
        String deviceUserLifetimeId = new UUID(
                nullToEmpty(androidId).hashCode(),
                ((long) nullToEmpty(deviceId).hashCode()) << 32 | nullToEmpty(simSerialNumber).hashCode()).toString();

        // Concatenates serial, device ID and MAC address, with nulls turned into empty strings,
        // and hashes the result into a 32-character hex string used as the fallback ID.
        String deviceHardwareId = md5(nullToEmpty(serialNumber) + nullToEmpty(deviceId) + nullToEmpty(macAddress));
        LogUtils.e("deviceUserLifetimeId = ", deviceUserLifetimeId);
        LogUtils.e("deviceHardwareId = ", deviceHardwareId);
        if (!TextUtils.isEmpty(deviceUserLifetimeId)) {
            SpUtil.put("SP_DEVICE_ID", deviceUserLifetimeId);
        } else {
            SpUtil.put("SP_DEVICE_ID", deviceHardwareId);
        }

    }

    /**
     * Returns the lowercase hex MD5 of text's bytes in the platform default charset, or an empty
     * string if the MD5 algorithm is unavailable.
     */
    public static String md5(String text) {
        MessageDigest msgDigest;
        try {
            msgDigest = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        msgDigest.update(text.getBytes());
        byte[] bytes = msgDigest.digest();
        StringBuilder sbDenStr = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking turns a signed byte into the range 0 to 255. For example, byte -1 becomes
            // 255 and prints as "ff".
            int num = ((int) bytes[i]) & 0xFF;
            // Pads single-digit values so each byte takes exactly two characters. For example, 10
            // becomes "0a", not "a". A 16-byte digest therefore always gives 32 characters.
            if (num < 0x10) {
                sbDenStr.append("0");
            }
            sbDenStr.append(Integer.toHexString(num));
        }

        return sbDenStr.toString();
    }

    public static boolean hasPermission(Context context, String permission) {
        // From API 23 on, permissions are granted at runtime, so the context's own check is used.
        // Older versions grant at install time, so the package manager is asked about this package
        // instead.
        if (Build.VERSION.SDK_INT >= 23) {
            if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                return false;
            }
        } else {
            PackageManager pm = context.getPackageManager();
            if (pm.checkPermission(permission, context.getPackageName()) ==
                    PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                return false;
            }
        }
    }

    private String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    private void initViews() {
        binding.topLayout.setTitle(getString(R.string.login));
        binding.topLayout.setLeftIconWithSize(R.drawable.back_small, 80, 80);
        binding.topLayout.hideRightIcon();

        api = MonkeyApiHolder.getInstance();
        binding.loginText.setEnabled(false);

        loadingDialog = LoadingDialog.create(this, "登陆中...");
    }

    /**
     * Fire-and-forget request. On success with a non-empty body, the text is stored under
     * getSigParams. On failure or an empty body, any previously stored value is left as it was.
     */
    private void fetchSignParams() {
        api.getApi().getSignature().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // The body can only be read once
                    if (response.body() == null) {
                        return;
                    }
                    String sigParams = response.body().string();
                    if (!TextUtils.isEmpty(sigParams)) {
                        SpUtil.put("getSigParams", sigParams);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    private void setListeners() {
        // Only the left icon does anything; it closes the screen.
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

        // NoDoubleClickListener is used here and on the login button to filter out repeated taps.
        binding.forgetPwdLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                LoginActivity.this.startActivity(new Intent(LoginActivity.this, ForgetPwdActivity.class));
            }
        });

        binding.loginText.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                login();
            }
        });

        binding.passWordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // The login button's enabled state is recomputed only when the password text changes.
            // It is enabled when the trimmed phone number and the password are both non-empty.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String phoneNum = binding.phoneNumEdit.getText().toString().trim();

                if (!TextUtils.isEmpty(phoneNum) && s.toString().length() > 0) {
                    binding.loginText.setEnabled(true);
                } else {
                    binding.loginText.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    private void login() {
        // The phone number is trimmed, but the password is passed on exactly as typed, spaces
        // included.
        String phoneNum = binding.phoneNumEdit.getText().toString().trim();
        String passWord = binding.passWordEdit.getText().toString();
        // Reads the ID that saveDeviceIdentifiers stored during onCreate, with an empty string as
        // the default.
        String deviceId = (String) SpUtil.get("SP_DEVICE_ID", "");

        LogUtils.debug("FiDo", new Object[]{" deviceId = " + deviceId});

        // The phone number is checked first, so a bad number shows only the phone message even if
        // the password is also invalid.
        if (!TextUtils.isEmpty(phoneNum) && RegexUtils.isMobileNumber(phoneNum)) {
            if (!TextUtils.isEmpty(passWord) && RegexUtils.isPassword(passWord)) {
                // The check avoids calling show on a dialog that is already visible.
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }

                loginSubscription = api.getApi().rlogin(phoneNum, passWord, deviceId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<LoginResultBean>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                // The null check is needed because onDestroy sets loadingDialog to
                                // null.
                                if (null != loadingDialog && loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                                ToastUtils.showShort(throwable.getMessage());
                            }

                            @Override
                            public void onNext(LoginResultBean loginResultBean) {
                                // A response with success false is reported through the server's
                                // message, not through onError, so this branch dismisses the
                                // dialog itself.
                                if (loginResultBean.isSuccess()) {
                                    SpUtil.put("SP_UID", loginResultBean.getData().getId());
                                    SpUtil.put("service_token", loginResultBean.getToken());
                                    SpUtil.put("SP_MOBILE", loginResultBean.getData().getMobile());
                                    SpUtil.put("SP_NICKNAME", loginResultBean.getData().getNickname());
                                    SpUtil.put("SP_HEAD_VIEW", loginResultBean.getData().getUser_img());
                                    SpUtil.put("SP_USER_TYPE", loginResultBean.getData().getUser_type());
                                    SpUtil.put("SP_SEX", loginResultBean.getData().getSex());
                                    SpUtil.put("SP_MONKEY_MONEY", loginResultBean.getData().getZx_money());
                                    //cache live cover url
                                    SpUtil.put("SP_LIVE_COVER", loginResultBean.getData().getBack_img());
                                    //cache is verify
                                    if ("0".equals(loginResultBean.getData().getAgree_video())) {
                                        SpUtil.put("IF_VERIFY_YOU_NAME", false);
                                    } else {
                                        SpUtil.put("IF_VERIFY_YOU_NAME", true);
                                    }

                                    // The loading dialog stays visible until the delayed runnable
                                    // dismisses it.
                                    navigateToMain();
                                } else {
                                    if (null != loadingDialog && loadingDialog.isShowing()) {
                                        loadingDialog.dismiss();
                                    }
                                    ToastUtils.showShort(loginResultBean.getMsg());
                                }
                            }
                        });
            } else {
                ToastUtils.showShort(getString(R.string.please_input_right_password));
            }

        } else {
            ToastUtils.showShort(getString(R.string.please_input_right_phonenumber));
        }
    }

    private void navigateToMain() {
        // This delayed runnable is cleared by removeCallbacksAndMessages in onDestroy, so it does
        // not run if the screen is destroyed first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LoginActivity.this.startActivity(new Intent(LoginActivity.this, MainActivity.class));
                // The dialog is dismissed after the new activity has been started, and before this
                // one finishes.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                finish();
            }
        }, 800);
    }

    /**
     * Does nothing when no view has focus, because there is no window token to hide the keyboard
     * from.
     */
    protected void hideKeyboard() {
        View view = getCurrentFocus();
        if (null != view) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean ret;
        // Only a touch-down can hide the keyboard, and only when KeyboardUtil.isOutsideEditText
        // reports that the touch landed outside the focused field. The event is then dispatched
        // normally, so the tapped view still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyboardUtil.isOutsideEditText(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            ret = super.dispatchTouchEvent(ev);
        } else {
            // For all other actions, the window's view hierarchy gets the event first, and
            // onTouchEvent is the fallback, matching the default Activity dispatch order.
            if (getWindow().superDispatchTouchEvent(ev)) {
                ret = true;
            } else {
                ret = onTouchEvent(ev);
            }
        }
        return ret;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != api) {
            api = null;
        }

        // Drops the pending navigation runnable, so MainActivity is not started after this screen
        // is gone.
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
        }
        // Stops an in-flight login from delivering onNext or onError after destruction.
        if (null != loginSubscription) {
            loginSubscription.unsubscribe();
        }
        if (null != loadingDialog) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // Setting the field to null is what the null checks in onError and onNext depend on.
            loadingDialog = null;
        }
    }
}
