/*
 * Resets a forgotten password through an SMS code. Typing an 11-character phone number unlocks the
 * code field, the new-password field and both buttons. getcode checks the number, starts the 60 s
 * countdown and sends the SMS. confirm_reset validates the phone, a 6-character code and the
 * password before calling queryPass. On success LoginActivity opens with the phone number. A
 * touch-down outside the focused EditText hides the soft keyboard.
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
import com.lanvirel.zhixin.zhixin.databinding.ActivityForgetPwdBinding;
import com.lanvirel.zhixin.zhixin.utils.KeyboardUtil;
import com.lanvirel.zhixin.zhixin.utils.RegexUtils;
import com.lanvirel.zhixin.zhixin.utils.ToastUtils;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ForgetPwdActivity extends AppCompatActivity implements View.OnClickListener {

    private ActivityForgetPwdBinding binding;
    private CodeTimer codeTimer;
    private MonkeyApiHolder apiClient;
    /**
     * Both subscriptions are kept only so onDestroy can unsubscribe them.
     */
    private Subscription codeSubscription;
    private Subscription resetSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_forget_pwd);
        initViews();
        initListeners();
    }

    private void initViews() {
        binding.topLayout.setTitle(getString(R.string.set_new_pwd));
        binding.topLayout.setLeftIconWithSize(R.drawable.back_small, 80, 80);
        binding.topLayout.hideRightIcon();

        apiClient = MonkeyApiHolder.getInstance();

        // Both input fields and both buttons start locked until the phone TextWatcher sees 11
        // characters.
        binding.verifyCode.setFocusable(false);
        binding.newPwd.setFocusable(false);
        binding.getcode.setEnabled(false);
        binding.confirmReset.setEnabled(false);
    }

    private void initListeners() {
        binding.topLayout.setOnTopLayoutClickListener(new TopLayout.onTopLayoutClickListener() {
            @Override
            public void onLeftIconClick() {
                finish();
            }

            @Override
            public void onRightIconClick(View v) {

            }

            @Override
            public void onRightTextClick() {

            }
        });

        // Runs for 60 000 ms with 1 000 ms ticks. It is started in sendCode and cancelled in
        // onDestroy.
        codeTimer = new CodeTimer(1000 * 60, 1000);

        binding.getcode.setOnClickListener(this);
        binding.confirmReset.setOnClickListener(this);

        binding.phoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Only the length is tested. sendCode and submitReset still apply
                // RegexUtils.isPhone, so an 11-character invalid number enables the buttons but is
                // refused on tap.
                if (binding.phoneNum.getInputText().length() == 11) {
                    binding.getcode.setEnabled(true);
                    binding.confirmReset.setEnabled(true);
                    binding.verifyCode.setFocusable(true);
                    binding.verifyCode.setFocusableInTouchMode(true);
                    binding.newPwd.setFocusable(true);
                    binding.newPwd.setFocusableInTouchMode(true);
                } else {
                    binding.verifyCode.setFocusable(false);
                    binding.newPwd.setFocusable(false);
                    binding.getcode.setEnabled(false);
                    binding.confirmReset.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Both buttons share this listener and are told apart by view id. Any other id falls
        // through and does nothing.
        switch (view.getId()) {
            case R.id.getcode:
                sendCode();
                break;
            case R.id.confirm_reset:
                submitReset();
                break;
        }
    }

    private void sendCode() {

        String phoneNum = binding.phoneNum.getInputText();

        if (!RegexUtils.isPhone(phoneNum)) {
            ToastUtils.showShort(getString(R.string.please_input_right_phonenumber));
        } else {
            // The countdown starts only after the number passes isPhone, but before the reply
            // arrives, so a failed send still locks the button for a minute.
            codeTimer.start();
            codeSubscription = apiClient.getApi().sms(phoneNum)
                    .compose(new ApiErrorHandler<CodeMsgDataBean>())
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
                        public void onNext(Object response) {
                            CodeMsgDataBean bean = (CodeMsgDataBean) response;
                            onCodeSent(bean);
                        }
                    });
        }
    }

    private void onCodeSent(CodeMsgDataBean bean) {

        // A code of 0 means the SMS was sent. Other codes show no toast.
        if (bean.getCode() == 0) {
            ToastUtils.showShort(getString(R.string.send_success));
        }
    }

    private void submitReset() {

        final String phoneNum = binding.phoneNum.getInputText();
        // The password is not trimmed, unlike the code, so leading or trailing spaces reach
        // RegexUtils.isPassword and the server exactly as typed.
        String newPwd = binding.newPwd.getText().toString();
        String verifyCode = binding.verifyCode.getText().toString().trim();

        // The checks run in order phone, code, password, and only the first failure is toasted.
        if (!RegexUtils.isPhone(phoneNum)) {
            ToastUtils.showShort(getString(R.string.please_input_right_phonenumber));
        } else if (TextUtils.isEmpty(verifyCode) || verifyCode.length() != 6) {
            ToastUtils.showShort(getString(R.string.please_input_right_verify_code));
        } else if (!RegexUtils.isPassword(newPwd)) {
            ToastUtils.showShort(getString(R.string.please_input_right_password));
        } else {
            // phoneNum is final because the anonymous Subscriber captures it for onResetResult.
            resetSubscription = apiClient.getApi().queryPass(phoneNum, verifyCode, newPwd)
                    .compose(new ApiErrorHandler<CodeMsgSuccessBean>())
                    .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtils.showShort(e.getMessage());
                        }

                        @Override
                        public void onNext(Object response) {
                            CodeMsgSuccessBean bean = (CodeMsgSuccessBean) response;
                            onResetResult(bean, phoneNum);
                        }
                    });
        }
    }

    private void onResetResult(CodeMsgSuccessBean bean, String phoneNum) {

        // A code of 1 is success. LoginActivity opens with the phone number, but this activity is
        // not finished here, so it stays in the back stack.
        if (bean.getCode() == 1) {
            LoginActivity.start(this,phoneNum);
            ToastUtils.showShort(bean.getMsg());
        } else {
            ToastUtils.showShort(bean.getMsg());
        }
    }

    protected void hideKeyboard() {

        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // On ACTION_DOWN the keyboard is hidden when KeyboardUtil.isOutsideEditText reports the
        // touch outside the focused view, and the event then takes the normal Activity path.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyboardUtil.isOutsideEditText(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null)
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            return super.dispatchTouchEvent(ev);
        } else {
            // Other actions are routed as Activity.dispatchTouchEvent would route them: first to
            // the window, then to onTouchEvent if the window does not consume them.
            return getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
        }
    }

    private class CodeTimer extends CountDownTimer {

        public CodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Each tick re-disables the button and shows the whole seconds left, such as "42s" for 42
         * 500 ms remaining. This overrides the TextWatcher enabling it during the countdown.
         */
        @Override
        public void onTick(long l) {
            binding.getcode.setEnabled(false);
            binding.getcode.setText(l / 1000 + "s");
        }

        @Override
        public void onFinish() {
            binding.getcode.setText("重新获取");
            binding.getcode.setEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer and both requests keeps their callbacks from touching binding or
        // showing toasts after the screen is destroyed.
        super.onDestroy();
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        if (codeSubscription != null) {
            codeSubscription.unsubscribe();
        }
        if (resetSubscription != null) {
            resetSubscription.unsubscribe();
        }
        if (apiClient != null) {
            apiClient = null;
        }
    }
}
