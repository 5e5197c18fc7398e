/*
 * Phone-number registration screen: the verify-code and password fields and both buttons stay
 * locked until the phone field holds 11 characters, and the user picks one of three tags in a
 * dialog. The get-code button starts a 60-second countdown and requests an SMS code. The register
 * button validates every input locally, posts the registration, and on success opens the login
 * screen with the phone number and closes this one. The tag, the timer and the API holder are
 * fields shared by the listeners, the subscribers and onDestroy.
 */
package com.lanvirel.zhixin.zhixin.activity.loginandregister;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.api.ApiErrorHandler;
import com.lanvirel.zhixin.zhixin.api.MonkeyApiHolder;
import com.lanvirel.zhixin.zhixin.api.bean.CodeMsgDataBean;
import com.lanvirel.zhixin.zhixin.api.bean.loginregister.CodeMsgSuccessBean;
import com.lanvirel.zhixin.zhixin.databinding.ActivityRegistBinding;
import com.lanvirel.zhixin.zhixin.fragment.dynamic.DynamicH5Activity;
import com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener;
import com.lanvirel.zhixin.zhixin.utils.KeyboardUtil;
import com.lanvirel.zhixin.zhixin.utils.RegexUtils;
import com.lanvirel.zhixin.zhixin.utils.ToastUtils;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;
import com.lanvirel.zhixin.zhixin.widget.dialog.SelectTagDialog;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.HashMap;

public class RegistActivity extends AppCompatActivity implements View.OnClickListener {

    private ActivityRegistBinding binding;

    private SelectTagDialog tagDialog;

    /**
     * -1 means no tag picked yet, and register() refuses to submit while it stays -1. Only the
     * three dialog callbacks change it, to 1, 2 or 3, and it is sent as the "type" parameter.
     */
    private int userTag = -1;

    /**
     * Built in initListeners and cancelled in onDestroy, so its callbacks stop writing to the
     * button once the screen is gone.
     */
    private VerifyCodeTimer countDownTimer;

    private MonkeyApiHolder registApi;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_regist);
        // initViews must run first: initListeners registers a listener on tagDialog, which
        // initViews constructs, so the reverse order would hit a null dialog.
        initViews();
        initListeners();

    }

    private void initViews() {
        tagDialog = new SelectTagDialog(this);
        binding.topLayout.setTitle("手机号注册");
        binding.topLayout.setLeftIconWithSize(R.drawable.back_small, 80, 80);
        binding.topLayout.hideRightIcon();

        registApi = MonkeyApiHolder.getInstance();

        // Starting state for the gate kept by the phone TextWatcher: both fields unfocusable and
        // both buttons disabled until the phone field reaches 11 characters.
        binding.verifyCode.setFocusable(false);
        binding.passWord.setFocusable(false);

        binding.btGetcode.setEnabled(false);
        binding.register.setEnabled(false);
    }

    private void initListeners() {
        binding.linearTag.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                tagDialog.show();
            }
        });

        tagDialog.setOnTagSelectListener(new SelectTagDialog.OnTagSelectListener() {
            @Override
            public void onTag1Selected() {
                userTag = 1;
                binding.tvTag.setText(getString(R.string.tingzhangzhe));
            }

            @Override
            public void onTag2Selected() {
                userTag = 2;
                binding.tvTag.setText(getString(R.string.shouyushi));
            }

            @Override
            public void onTag3Selected() {
                userTag = 3;
                binding.tvTag.setText(getString(R.string.jiantingzhe));
            }
        });
        binding.topLayout.setOnTopLayoutClickListener(new TopLayout.onTopLayoutClickListener() {
            @Override
            public void onLeftIconClick() {
                finish();
            }

            @Override
            public void onRightIconClick(View rightView) {
            }

            @Override
            public void onRightTextClick() {
            }
        });

        // 60000 ms total with a tick every 1000 ms. onTick shows whole seconds by integer
        // division, so 59400 ms remaining reads "59s".
        countDownTimer = new VerifyCodeTimer(60000, 1000);
        binding.btGetcode.setOnClickListener(this);
        binding.register.setOnClickListener(this);

        binding.phoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The other inputs only become usable once a full 11-digit phone number is entered
                if (binding.phoneNum.getInputText().length() == 11) {
                    binding.btGetcode.setEnabled(true);

                    binding.verifyCode.setFocusable(true);
                    binding.verifyCode.setFocusableInTouchMode(true);

                    binding.passWord.setFocusable(true);
                    binding.passWord.setFocusableInTouchMode(true);

                    binding.register.setEnabled(true);
                } else {
                    // Any length other than 11, such as 10 or 12 characters, locks everything
                    // again. If a countdown is running, its next tick disables the get-code button
                    // again even after the phone is corrected.
                    binding.verifyCode.setFocusable(false);
                    binding.passWord.setFocusable(false);

                    binding.btGetcode.setEnabled(false);
                    binding.register.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.appAgreement.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                DynamicH5Activity.startWithTitle(
                        RegistActivity.this,
                        "http://www.agreement-host.example/zxApi/pages/main_xieyi",
                        getString(R.string.monkey_user_agreement));
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_getcode:
                // The countdown starts before sendVerifyCode checks anything, so the button counts
                // down even when the phone is empty and no request is sent, and also when the
                // request fails.
                countDownTimer.start();
                sendVerifyCode();
                break;

            case R.id.register:
                //注册
                register();
                break;
        }
    }

    /**
     * 发送验证码
     */
    private void sendVerifyCode() {
        String phone = binding.phoneNum.getInputText();
        // Only emptiness is checked here; the button can only be tapped while the phone field
        // holds 11 characters.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(getString(R.string.please_input_phonenumber));
            return;
        }
        // The response goes through ApiErrorHandler before the thread switch, and any error
        // reaches the user only as a toast of its message. The result is cast to CodeMsgDataBean.
        registApi
                .getApi()
                .sms(phone)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        handleSendCodeResult((CodeMsgDataBean) o);
                    }

                    private void handleSendCodeResult(CodeMsgDataBean res) {
                        // A code of 0 means the SMS was sent; any other code gets no message at
                        // all.
                        if (res.getCode() == 0) {
                            ToastUtils.showShort(getString(R.string.send_success));
                        }
                    }
                });
    }

    private void register() {
        final String phone = binding.phoneNum.getInputText();
        String code = binding.verifyCode.getText().toString().trim();
        String pwd = binding.passWord.getText().toString();

        // Checks run in the order phone, code, password, tag, and the first failure shows its
        // toast and returns, so one tap shows at most one message. The code must be exactly 6
        // characters after trimming, so "12345" is rejected.
        if (TextUtils.isEmpty(phone) || !RegexUtils.isMobileNumber(phone)) {
            ToastUtils.showShort(getString(R.string.please_input_right_phonenumber));
            return;
        }

        if (TextUtils.isEmpty(code) || code.length() != 6) {
            ToastUtils.showShort(getString(R.string.please_input_right_verify_code));
            return;
        }

        if (TextUtils.isEmpty(pwd) || !RegexUtils.isValidPassword(pwd)) {
            ToastUtils.showShort(getString(R.string.please_input_right_password));
            return;
        }

        if (userTag == -1) {
            ToastUtils.showShort("请先选择您的个人标签");
            return;
        }

        // Request body: the phone is sent as "username", together with the password, the tag as
        // "type" and the SMS code.
        HashMap<String, Object> params = new HashMap<>();
        params.put("username", phone);
        params.put("password", pwd);
        params.put("type", userTag);
        params.put("code", code);

        // No ApiErrorHandler is lifted here. A refusal from the server comes back through onNext,
        // where isSuccess() is false and the server's message is shown.
        registApi
                .getApi()
                .regist(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        handleRegisterResult((CodeMsgSuccessBean) o);

                    }

                    private void handleRegisterResult(CodeMsgSuccessBean res) {
                        if (res.isSuccess()) {
                            ToastUtils.showShort(getString(R.string.register_success));
                            // phone is declared final in register() so this anonymous subscriber
                            // can capture it and pass it on to the login screen.
                            navigateToLogin(phone);
                        } else {
                            ToastUtils.showShort(res.getMsg());
                        }
                    }
                });
    }

    private void navigateToLogin(String phone) {
        LoginActivity.start(RegistActivity.this, phone);
        // Finishing after starting login removes this screen from the back stack, so Back does not
        // return to a filled-in form.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        hideKeyboard();

        if (countDownTimer != null) {
            // Stops pending onTick and onFinish calls, which would otherwise keep changing the
            // button after the activity is destroyed.
            countDownTimer.cancel();
        }

        if (registApi != null) {
            registApi = null;
        }
    }

    protected void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    // Hides the soft keyboard when a touch starts outside the focused input
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked for a touch outside the focused field. Every other action
        // goes through the window's dispatch and then onTouchEvent, which is the same sequence
        // Activity.dispatchTouchEvent runs for non-down events.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (KeyboardUtil.isOutsideEditText(view, ev)) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Each tick disables the get-code button and shows the seconds left. onFinish re-enables it
     * with a retry label, so the user can request another code only after the full 60 seconds.
     */
    private class VerifyCodeTimer extends CountDownTimer {

        public VerifyCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            binding.btGetcode.setEnabled(false);
            binding.btGetcode.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            binding.btGetcode.setText("重新获取");
            binding.btGetcode.setEnabled(true);
        }
    }
}
