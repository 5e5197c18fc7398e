/*
 * Lets the user replace their phone number. The user enters the old number, a new number and a
 * 6-digit SMS code, and submitting sends all three with the stored uid to upuser. Both action
 * buttons stay disabled until the new-number input holds exactly 11 characters. Tapping get-code
 * requests an SMS for the new number and starts a 60-second countdown that disables the button and
 * shows the seconds left, then re-enables it with a resend label. Requests are registered under
 * fixed keys; onDestroy cancels the timer, removes those keys and dismisses the dialog.
 */
package com.lanvirel.zhixin.zhixin.activity.userinfo;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.api.ApiErrorHandler;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.CodeMsgDataBean;
import com.lanvirel.zhixin.zhixin.api.bean.loginregister.CodeMsgSuccessBean;
import com.lanvirel.zhixin.zhixin.databinding.ActivityChangePhoneNumBinding;
import com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener;
import com.lanvirel.zhixin.zhixin.utils.RegexUtils;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;
import com.lanvirel.zhixin.zhixin.utils.ToastUtils;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;
import com.lanvirel.zhixin.zhixin.widget.dialog.LoadingDialog;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.Subscription;

public class ChangePhoneNumActivity extends AppCompatActivity {

    private ActivityChangePhoneNumBinding binding;
    private Dialog loadingDialog;
    private int uid;
    private RxSubscriptionManager apiManager;
    /**
     * A single timer created in initListeners and started on every get-code tap.
     */
    private VerifyCountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone_num);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_phone_num);

        loadUid();
        initViews();
        initListeners();
    }

    private void loadUid() {
        // Defaults to -1 when no uid has been saved; the value is sent unchanged to upuser.
        uid = (int) SpUtil.get("SP_UID", -1);
    }

    private void initViews() {
        binding.topLayout.setTitle(getString(R.string.change_phone_numb));
        binding.topLayout.setLeftIconWithSize(R.drawable.back_small, 80, 80);
        binding.topLayout.hideRightIcon();

        apiManager = RxSubscriptionManager.getInstance();

        // Both buttons start disabled because the new-number field starts empty; the TextWatcher
        // below enables them.
        binding.getCodeView.setEnabled(false);
        binding.confirmChangeView.setEnabled(false);
        loadingDialog = LoadingDialog.create(this, "请稍后...");
    }

    private void initListeners() {
        binding.topLayout.setOnTopLayoutClickListener(new TopLayout.onTopLayoutClickListener() {
            @Override
            public void onLeftIconClick() {
                ChangePhoneNumActivity.this.finish();
            }

            @Override
            public void onRightTextClick() {

            }

            @Override
            public void onRightIconClick(View v) {

            }
        });

        binding.confirmChangeView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                //点击确认修改
                submitPhoneChange();
            }
        });

        // A 60 000 ms total with 1 000 ms ticks, so onTick runs about once a second and counts the
        // label down from about 60s.
        countDownTimer = new VerifyCountDownTimer(60 * 1000, 1000);
        binding.getCodeView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                sendVerifyCode();
                // The countdown starts even when sendVerifyCode rejects the number and sends
                // nothing.
                countDownTimer.start();
            }
        });
        binding.newPhoneNumInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the length is checked here, and the text is read from the input view rather
                // than from s. The number's format is checked later with RegexUtils. While a
                // countdown is running, this can re-enable getCodeView until the next onTick
                // disables it again.
                if (binding.newPhoneNumInput.getInputText().length() == 11) {
                    binding.getCodeView.setEnabled(true);
                    binding.confirmChangeView.setEnabled(true);
                } else {
                    binding.getCodeView.setEnabled(false);
                    binding.confirmChangeView.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 提交修改数据
     */
    private void submitPhoneChange() {
        String oldPhone = binding.oldPhoneNumInput.getInputText();
        String newPhone = binding.newPhoneNumInput.getInputText();
        String verifyCode = binding.verifyCodeInput.getText().toString().trim();

        // The checks run in this order, and the first one that fails shows its toast and stops the
        // submit. Because the numbers are compared first, two identical numbers are rejected even
        // if both are valid.
        if (oldPhone.equals(newPhone)) {
            ToastUtils.showShort(getString(R.string.phone_number_illegally));
            return;
        }

        // After trimming, the code must be exactly 6 characters; for example, " 12345 " trims to 5
        // characters and is rejected.
        if (TextUtils.isEmpty(verifyCode) || verifyCode.length() != 6) {
            ToastUtils.showShort(getString(R.string.please_input_right_verify_code));
            return;
        }

        if (TextUtils.isEmpty(oldPhone) || !RegexUtils.isMobile(oldPhone)) {
            ToastUtils.showShort(getString(R.string.please_input_right_phonenumber));
            return;
        }

        if (TextUtils.isEmpty(newPhone) || !RegexUtils.isMobile(newPhone)) {
            ToastUtils.showShort(getString(R.string.please_input_right_phonenumber));
            return;
        }

        // Shows the dialog only when it is not already visible.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        // The request runs on an IO thread, and the result is observed on the main thread, where
        // the dialog and toast calls are made.
        Subscription subscription = apiManager.getApi()
                .upuser(uid, oldPhone, newPhone, verifyCode)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the dialog is closed and the exception message is shown as a
                        // toast.
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        handleSubmitResult((CodeMsgSuccessBean) o);
                    }

                    public void handleSubmitResult(CodeMsgSuccessBean codeMsgBean) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // Both branches show the server's msg, so success and failure differ only
                        // in the text shown. Nothing local, such as a stored phone number, is
                        // updated here.
                        if (codeMsgBean.isSuccess()) {
                            ToastUtils.showShort(codeMsgBean.getMsg());
                        } else {
                            ToastUtils.showShort(codeMsgBean.getMsg());
                        }
                    }
                });
        apiManager.addSubscription("changePhone", subscription);
    }

    /**
     * Validates the new number with RegexUtils; an invalid number shows a toast and no SMS request
     * is made.
     */
    private void sendVerifyCode() {
        String target = binding.newPhoneNumInput.getInputText();
        if (!RegexUtils.isMobile(target)) {
            ToastUtils.showShort(getString(R.string.please_input_right_phonenumber));
            return;
        }

        Subscription subscription = apiManager.getApi()
                .sms(target)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() { }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        handleSendResult((CodeMsgDataBean) o);
                    }

                    public void handleSendResult(CodeMsgDataBean codeMsgDataBean) {
                        // A code of 0 counts as sent here; other codes show nothing.
                        if (codeMsgDataBean.getCode() == 0) {
                            ToastUtils.showShort(getString(R.string.send_success));
                        }
                    }
                });
        apiManager.addSubscription("getVerifCode2", subscription);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks, which would otherwise keep updating the binding after
        // the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (apiManager != null) {
            apiManager.removeSubscription("getVerifCode2");
            apiManager.removeSubscription("changePhone");
        }
        // Dismisses a dialog that is still showing so its window is not left attached to the
        // destroyed activity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Drives the get-code button: onTick keeps it disabled and shows whole seconds left, and
     * onFinish sets the resend label and enables it.
     */
    private class VerifyCountDownTimer extends CountDownTimer {
        public VerifyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            binding.getCodeView.setEnabled(false);

            // Integer division drops the remainder; for example, 42 700 ms left shows "42s".
            binding.getCodeView.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            binding.getCodeView.setText("重新获取");
            binding.getCodeView.setEnabled(true);
        }
    }
}
