/*
 * Shows the current month's check-in calendar for the stored user, lets the user check in for
 * today and shows the check-in rules in a dialog. onCreate builds the views and date fields in
 * initViews, then initData starts the month-record and rule requests, which do not wait for each
 * other, and initTopLayout wires up the title bar. The month record marks the signed dates and
 * disables the button if today is among them; a successful check-in does the same for today alone.
 * Requests are registered in RxSubscriptionManager under string keys that onDestroy cancels, and
 * the title bar opens the rule dialog only after isRuleLoad is set.
 */
package com.lanvirel.zhixin.zhixin.activity.checkin;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.api.ApiErrorHandler;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.CodeMsgDataBean;
import com.lanvirel.zhixin.zhixin.api.bean.checkin.CheckinBean;
import com.lanvirel.zhixin.zhixin.databinding.ActivityCheckinBinding;
import com.lanvirel.zhixin.zhixin.utils.DialogUtils;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;
import com.lanvirel.zhixin.zhixin.utils.ToastUtils;
import com.lanvirel.zhixin.zhixin.utils.LogUtils;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;
import com.lanvirel.zhixin.zhixin.widget.dialog.DialogInterface;
import com.lanvirel.zhixin.zhixin.widget.dialog.NormalDialog;
import com.lanvirel.zhixin.zhixin.widget.dialog.LoadingDialog;

import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.Subscription;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 签到
 */
public class CheckinActivity extends AppCompatActivity implements View.OnClickListener {
    private ActivityCheckinBinding binding; // 使用 DataBinding

    private RxSubscriptionManager apiClient;
    private Dialog loadingDialog;
    private int uid;
    private NormalDialog signDialog;
    /**
     * Every signed date string from the month record; it is appended to and never cleared.
     */
    List<String> dates = new ArrayList<>();
    /**
     * Zero-based, as Calendar.MONTH returns it, so 0 is January; 1 is added wherever the month is
     * shown or sent.
     */
    private int month;
    private int year;
    /**
     * Formatted as yyyy-MM-dd and compared by string equality with each sign_date, so the server
     * must use the same format.
     */
    private String today;
    /**
     * Set only when the rule request succeeds; it guards signDialog.show in the title bar
     * listener.
     */
    private boolean isRuleLoad = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_checkin);
        initViews();
        loadingDialog.show();
        initData();
        loadingDialog.dismiss();
        initTopLayout();
    }

    /**
     * 初始化
     */
    private void initViews() {
        // -1 when no uid is stored; the cast assumes an Integer.
        uid = (int) SpUtil.get("SP_UID", -1);
        binding.topLayout.setTitle(getString(R.string.checkin));
        binding.topLayout.setLeftIconWithSize(R.drawable.back_small, 80, 80);
        binding.topLayout.setRightText("");
        loadingDialog = LoadingDialog.create(this, getString(R.string.please_wait));
        // month and year are read from two separate Calendar instances.
        month = Calendar.getInstance().get(Calendar.MONTH);
        year = Calendar.getInstance().get(Calendar.YEAR);
        binding.yearMonthText.setText(year + "" + (month + 1) + "");
        // The yyyy-MM-dd pattern pads the month and day, unlike monthStr in fetchCheckinRecord.
        today = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
        LogUtils.log("", today + "");
        binding.checkinButton.setOnClickListener(this);
    }

    /**
     * 显示规则
     */
    private void showRuleDialog(String content) {
        // The dialog is kept in signDialog so the title bar can show it again later.
        signDialog = DialogUtils.showSingleDialog(this, "", content, new DialogInterface.OnSingleClickListener() {
            @Override
            public void clickSingleButton(Object dialog, View button) {
                dismissDialog((NormalDialog) dialog, button);
            }

            public void dismissDialog(NormalDialog dialog, View button) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 加载数据
     */
    private void initData() {
        // Must be set before the fetch calls below, which use it.
        apiClient = RxSubscriptionManager.getInstance();
        fetchCheckinRecord();
        fetchCheckinRule();
    }

    /**
     * 获取签到规则
     */
    private void fetchCheckinRule() {
        // Unlike the other requests here, unsubscribing also runs on the io scheduler.
        Subscription subscription = apiClient.getApi().signRule()
                .lift(new ApiErrorHandler<CodeMsgDataBean>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CodeMsgDataBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A failure leaves isRuleLoad false, so the title bar never opens the rules.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CodeMsgDataBean bean) {
                        handleRule(bean);
                    }

                    public void handleRule(CodeMsgDataBean bean) {
                        // The rules count as loaded only for code 0 with non-null data, which is
                        // cast to String as the dialog text.
                        if (bean.getData() != null && bean.getCode() == 0) {
                            isRuleLoad = true;
                            showRuleDialog((String) bean.getData());
                        }
                    }
                });
        apiClient.add("getCheckinRule", subscription);
    }

    /**
     * 获取当月签到记录
     */
    private void fetchCheckinRecord() {
        // No zero padding: month index 2 is sent as -3 after the year, not -03.
        String monthStr = year + "-" + (month + 1);
        LogUtils.log("", monthStr + "");
        Subscription subscription = apiClient.getApi().monthlySign(monthStr, uid)
                .lift(new ApiErrorHandler<CheckinBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CheckinBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(CheckinBean bean) {
                        handleRecord(bean);
                    }

                    public void handleRecord(CheckinBean bean) {
                        // Assumes getData() is non-null whenever bean is; an empty list leaves the
                        // calendar unmarked.
                        if (bean != null && bean.getData().size() > 0) {
                            for (CheckinBean.DataBean checkin : bean.getData()) {
                                dates.add(checkin.getSign_date());
                                // If today is already in the record, the user has checked in, so
                                // the button is disabled.
                                if (checkin.getSign_date().equals(today)) {
                                    binding.checkinButton.setEnabled(false);
                                    binding.checkinButton.setText("");
                                }
                            }
                            // All collected dates are marked in one call after the loop.
                            binding.calendar.markSignedDates(dates, R.drawable.checkin_01);
                        }
                    }
                });
        apiClient.add("getCheckinMonthRecord", subscription);
    }

    /**
     * 标题栏点击事件
     */
    private void initTopLayout() {
        binding.topLayout.setOnTopLayoutClickListener(new TopLayout.onTopLayoutClickListener() {
            @Override
            public void onLeftIconClick() {
                finish();
            }

            @Override
            public void onRightIconClick(View ivRightIcon) {

            }

            @Override
            public void onRightTextClick() {
                // Until the rules load, signDialog is null, so the click is ignored.
                if (isRuleLoad) {
                    signDialog.show();
                }
            }
        });
    }

    /**
     * 按钮点击事件
     */
    @Override
    public void onClick(View v) {
        // Only this button id starts a request; any other id falls through.
        switch (v.getId()) {
            case R.id.bt_checkin:
                doCheckin();
                break;
        }
    }

    /**
     * 签到网络请求
     */
    private void doCheckin() {
        Subscription subscription = apiClient.getApi().saveSign(uid)
                .lift(new ApiErrorHandler<CodeMsgDataBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CodeMsgDataBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(CodeMsgDataBean codeMsgDataBean) {
                        handleCheckin(codeMsgDataBean);
                    }

                    public void handleCheckin(CodeMsgDataBean bean) {
                        // Code 0 means success here. The data is cast to String for the toast, and
                        // today is marked on the calendar without fetching the month again.
                        if (bean.getCode() == 0) {
                            binding.checkinButton.setEnabled(false);
                            binding.checkinButton.setText("");
                            ToastUtils.showShort((String) bean.getData());
                            binding.calendar.markSignedDate(today, R.drawable.checkin_01);
                        } else {
                            ToastUtils.showShort(bean.getMsg());
                        }
                    }
                });
        apiClient.add("checkin", subscription);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // apiClient is set in initData; these keys must match the ones passed to add.
        if (apiClient != null) {
            apiClient.cancel("getCheckinMonthRecord");
            apiClient.cancel("checkin");
            apiClient.cancel("getCheckinRule");
        }
        // Dismissed so the dialog does not outlive the activity's window, and set to null to drop
        // the reference.
        if (signDialog != null) {
            signDialog.dismiss();
            signDialog = null;
        }
    }
}
