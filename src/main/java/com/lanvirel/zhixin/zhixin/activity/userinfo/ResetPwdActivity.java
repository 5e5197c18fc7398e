/*
 * Lets the signed-in user change their password. It reads the stored user id and mobile from
 * SpUtil, and keeps the confirm button enabled only while the old-password field has text. On
 * click it checks the three fields, then sends an uppass request on the io scheduler and handles
 * the reply on the main thread. A reply with code 1 leads, one second later, to LoginActivity in a
 * fresh task, after which the stored preferences are cleared. A loading dialog covers the request
 * and is dismissed on every reply or error.
 */
package com.lanvirel.zhixin.zhixin.activity.userinfo;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.loginandregister.LoginActivity;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.loginregister.CodeMsgSuccessBean;
import com.lanvirel.zhixin.zhixin.databinding.ActivityResetPwdBinding;
import com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener;
import com.lanvirel.zhixin.zhixin.utils.RegexUtils;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;
import com.lanvirel.zhixin.zhixin.utils.ToastUtils;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;
import com.lanvirel.zhixin.zhixin.widget.dialog.LoadingDialog;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ResetPwdActivity extends AppCompatActivity {

    private ActivityResetPwdBinding binding;
    private Dialog loadingDialog;
    private RxSubscriptionManager apiManager;
    /**
     * Sent unchanged as the user id of the uppass request; it is -1 when nothing is stored under
     * SP_UID.
     */
    private int userId;
    /**
     * Read once here so it survives the later SpUtil.clear(); it is passed to LoginActivity under
     * INTENT_REGISTER_USERNAME.
     */
    private String mobile;
    /**
     * Built during activity construction on the main thread, so the delayed navigation Runnable
     * also runs on the main thread.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_reset_pwd);
        initView();
        initListeners();
    }

    private void initView() {
        binding.topLayout.setTitle(getString(R.string.reset_pwd));
        binding.topLayout.setLeftIconWithSize(R.drawable.back_small, 80, 80);
        binding.topLayout.hideRightIcon();

        apiManager = RxSubscriptionManager.getInstance();
        // The button starts disabled; only the old-password watcher below turns it on.
        binding.confirmRest.setEnabled(false);
        loadingDialog = LoadingDialog.create(this, getString(R.string.please_wait));
        // The defaults -1 and "" are returned when the keys are absent, and the casts follow those
        // default types.
        userId = (int) SpUtil.get("SP_UID", -1);
        mobile = (String) SpUtil.get("SP_MOBILE", "");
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

        binding.oldPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the old-password field gates the button. The two new-password fields are
                // checked only when the button is clicked.
                if (binding.oldPwd.getText().toString().length() > 0) {
                    binding.confirmRest.setEnabled(true);
                } else {
                    binding.confirmRest.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.confirmRest.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                String oldPwd = binding.oldPwd.getText().toString();
                String newPwd = binding.newPwd.getText().toString();
                String newPwd2 = binding.newPwd2.getText().toString();

                // The first failing check shows a toast and stops. The request is sent only when
                // the old password is non-empty, both new passwords pass RegexUtils.isPassword,
                // and the two are equal. For example, if "abc123" and "abc124" both pass the
                // regex, the last branch reports the mismatch.
                if (TextUtils.isEmpty(oldPwd)) {
                    ToastUtils.showShort(getString(R.string.resetpwd_old_pass_error));
                } else if (TextUtils.isEmpty(newPwd) || !RegexUtils.isPassword(newPwd)) {
                    ToastUtils.showShort(getString(R.string.please_input_right_password));
                } else if (TextUtils.isEmpty(newPwd2) || !RegexUtils.isPassword(newPwd2)) {
                    ToastUtils.showShort(getString(R.string.please_input_right_password));
                } else if (newPwd.equals(newPwd2)) {
                    // newPwd2 equals newPwd at this point, so either one could be sent.
                    resetPassword(oldPwd, newPwd2);
                } else {
                    ToastUtils.showShort("两次输入的新密码不一致");
                }
            }
        });
    }


    private void resetPassword(String oldPass, String newPass) {
        // The isShowing check stops a second show call if the dialog is already up.
        if (!loadingDialog.isShowing()) loadingDialog.show();
        // Network work runs on io and the callbacks run on the main thread, so toasts, dialogs and
        // navigation below may touch the UI.
        Subscription resetPasswordSubscrip = apiManager.getApi()
                .uppass(userId, oldPass, newPass)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // The emitted item is cast to CodeMsgSuccessBean; its message is toasted
                        // whatever the code.
                        handleResult((CodeMsgSuccessBean) o);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (loadingDialog.isShowing()) loadingDialog.dismiss();
                        ToastUtils.showShort("修改密码失败，请稍后重试");
                    }

                    void handleResult(CodeMsgSuccessBean result) {
                        ToastUtils.showShort(result.getMsg());
                        // Only code 1 counts as success here. Any other code just shows the server
                        // message and leaves the user on this screen.
                        if (result.getCode() == 1) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent();
                                    intent.setClass(ResetPwdActivity.this, LoginActivity.class);
                                    // NEW_TASK together with CLEAR_TASK empties the existing task,
                                    // so pressing back from login cannot return to this screen.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    intent.putExtra("INTENT_REGISTER_USERNAME", mobile);
                                    startActivity(intent);
                                    // This runs after startActivity and wipes every stored value,
                                    // including SP_UID and SP_MOBILE. The extra already holds the
                                    // mobile copied into the field.
                                    SpUtil.clear();
                                    finish();
                                }
                            }, 1000);
                        }
                        // Runs right after the delayed post is queued, so the dialog closes about
                        // a second before navigation.
                        if (loadingDialog.isShowing()) loadingDialog.dismiss();
                    }
                });
        // Registered under the key "setUserNewpwd" with the shared manager instance.
        apiManager.add("setUserNewpwd", resetPasswordSubscrip);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (apiManager != null) {
            apiManager.cancel("");
        }
    }
}
