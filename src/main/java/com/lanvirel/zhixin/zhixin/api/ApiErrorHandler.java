/*
 * Screens API responses in an RxJava stream so that a forced re-login is handled in one place.
 * Given an Observable, as with compose, call lifts it through this same object; given a
 * Subscriber, as with lift, it wraps that subscriber. The wrapper turns a null item into an error.
 * It answers an ApiBean with code 20 by showing a re-login dialog on the main thread instead of
 * delivering the item. Other items, completion and errors are forwarded while the downstream is
 * still subscribed.
 */
package com.lanvirel.zhixin.zhixin.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.lanvirel.zhixin.zhixin.IApp;
import com.lanvirel.zhixin.zhixin.activity.loginandregister.LoginActivity;
import com.lanvirel.zhixin.zhixin.api.bean.ApiBean;
import com.lanvirel.zhixin.zhixin.utils.DialogUtils;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;
import com.lanvirel.zhixin.zhixin.utils.LogUtils;
import com.lanvirel.zhixin.zhixin.widget.dialog.DialogInterface;
import com.lanvirel.zhixin.zhixin.widget.dialog.NormalDialog;

import rx.Observable;
import rx.Subscriber;

/**
 * RxJava + Retrofit 的结合体,实现错误的统一处理
 */
public final class ApiErrorHandler<T> implements Observable.Operator, Observable.Transformer {

    /**
     * Account number passed to the login screen; it is loaded from preferences the first time a
     * re-login dialog is needed and kept for later ones.
     */
    private String mobile;
    /**
     * Created on the first re-login and reused afterwards, so repeated code-20 responses show the
     * same dialog, still tied to the activity it was first built for.
     */
    private NormalDialog dialog;
    private String username;

    /**
     * Used both with lift (gets a Subscriber) and with compose (gets an Observable).
     */
    @Override
    public Object call(Object observable) {
        if (observable instanceof Observable) {
            return ((Observable) observable).lift(this);
        }
        Subscriber<? super T> wrappedSubscriber = wrapSubscriber((Subscriber<? super T>) observable);
        return wrappedSubscriber;
    }

    public ApiErrorHandler() {
    }

    /**
     * 用户的账号
     */
    public ApiErrorHandler(String username) {
        this.username = username;
    }

    public Subscriber<? super T> wrapSubscriber(final Subscriber<? super T> subscriber) {
        return new Subscriber<T>() {
            @Override
            public void onNext(T tApiBean) {
                handleBean(tApiBean);
            }

            @Override
            public void onCompleted() {
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onCompleted();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onError(e);
                }
            }

            public void handleBean(T bean) {
                if (!subscriber.isUnsubscribed()) {
                    // Checked in order: null becomes an error, a code-20 ApiBean triggers the
                    // dialog and sends nothing downstream (no onNext, onError or onCompleted), and
                    // anything else is passed on unchanged.
                    if (null == bean) {
                        subscriber.onError(new Exception("null response"));
                    } else if (bean instanceof ApiBean && 20 == ((ApiBean) bean).getCode()) {
                        // 服务端要求重新登录
                        showLoginDialog();
                    } else {
                        subscriber.onNext(bean);
                    }
                }
            }
        };
    }

    /**
     * 弹出重新登录的对话框
     */
    private void showLoginDialog() {
        Activity activity = IApp.getInstance().getCurrentActivity();
        if (TextUtils.isEmpty(mobile)) {
            mobile = (String) SpUtil.get("SP_MOBILE", "");
            LogUtils.logDebug("", "BaseValueValidOperator mobile = " + mobile);
        }
        // With no current activity, nothing is shown, yet the code-20 item has still been kept
        // from the subscriber.
        if (activity != null) {
            // Posting to the main looper lets the dialog be built and shown even when the response
            // arrives on a background thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showDialog(activity);
                }
            });
        }
    }

    private void showDialog(final Activity activity) {
        if (null == dialog) {
            dialog = DialogUtils.showSingleDialog(activity, "", "",
                    new DialogInterface.OnSingleClickListener() {
                        @Override
                        public void clickSingleButton(Object dialog, View view) {
                            handleClick((NormalDialog) dialog, view);
                        }

                        public void handleClick(NormalDialog dialog, View view) {
                            // Opens the login screen with the stored mobile prefilled as an extra,
                            // then finishes the activity that showed the dialog and closes the
                            // dialog.
                            Intent intent = new Intent(activity, LoginActivity.class);
                            intent.putExtra("INTENT_REGISTER_USERNAME", mobile);
                            activity.startActivity(intent);
                            activity.finish();
                            dialog.dismiss();
                        }
                    });
        }
        dialog.show();
    }
}
