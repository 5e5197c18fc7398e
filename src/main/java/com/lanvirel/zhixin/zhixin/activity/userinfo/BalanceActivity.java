/*
 * Shows a user's balance: it takes a uid from the launching intent, or from SpUtil if the intent
 * has none, then on every onResume requests the withdraw detail for that uid on an IO thread and
 * binds the result to the layout on the main thread. The fetched zx_money value is also stored in
 * SpUtil under SP_MONKEY_MONEY. The request is registered with RxSubscriptionManager under the key
 * userWithdrawDetail, and onDestroy removes that key. In the top bar, the left icon closes the
 * screen and the right text opens MoneyRecordActivity.
 */
package com.lanvirel.zhixin.zhixin.activity.userinfo;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.api.ApiErrorHandler;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.withdraw.WithdrawDetailBean;
import com.lanvirel.zhixin.zhixin.databinding.ActivityBalanceBinding;
import com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.Subscription;

public class BalanceActivity extends AppCompatActivity {

    /**
     * Intent extra key: start writes the uid under it and initViews reads it back.
     */
    private static final String EXTRA_BALANCE_UID = "BALANCE_UID";
    private ActivityBalanceBinding binding;
    private RxSubscriptionManager apiManager;
    private int uid;

    /**
     * Launch helper; the caller passes the uid whose balance is to be shown.
     */
    public static void start(Context context, int uid) {
        Intent intent = new Intent(context, BalanceActivity.class);
        intent.putExtra(EXTRA_BALANCE_UID, uid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_balance);

        initViews();
        initApi();
        initListeners();
    }

    private void initViews() {
        // -1 marks "no uid in the intent". A launch that did not go through start falls back to
        // the uid saved in SpUtil, which is itself -1 when none was saved.
        uid = getIntent().getIntExtra(EXTRA_BALANCE_UID, -1);
        if (uid == -1) {
            uid = (int) SpUtil.get("SP_UID", -1);
        }
        binding.topLayout.setLeftIconWithSize(R.drawable.back_small, 80, 80);
        binding.topLayout.setTitle(getString(R.string.balance));
        binding.topLayout.setRightText("消费记录");
    }

    private void initApi() {
        apiManager = RxSubscriptionManager.getInstance();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting here instead of in onCreate refreshes the balance each time the screen
        // returns to the foreground, for example after coming back from MoneyRecordActivity.
        loadWithdrawDetail();
    }

    /**
     * 获取余额详情并缓存余额
     */
    private void loadWithdrawDetail() {
        // onError and onCompleted are empty, so a failed request leaves whatever the binding last
        // showed.
        Subscription subscription = apiManager.getApi()
                .getUserTixianDetail(uid)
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

                    }

                    @Override
                    public void onNext(Object o) {
                        handleWithdrawDetail((WithdrawDetailBean) o);
                    }

                    public void handleWithdrawDetail(WithdrawDetailBean detailBean) {
                        // Both checks must pass before binding or caching, so an empty response
                        // body or a missing data field changes nothing.
                        if (detailBean != null && detailBean.getData() != null) {
                            binding.setWithdrawDetail(detailBean.getData());
                            SpUtil.put("SP_MONKEY_MONEY", detailBean.getData().getZx_money());
                        }
                    }
                });
        // A fixed key lets onDestroy remove this request by the same name.
        apiManager.addSubscription("userWithdrawDetail", subscription);
    }

    private void initListeners() {
        binding.topLayout.setOnTopLayoutClickListener(new TopLayout.onTopLayoutClickListener() {
            @Override
            public void onLeftIconClick() {
                finish();
            }

            @Override
            public void onRightTextClick() {
                MoneyRecordActivity.start(BalanceActivity.this);
            }

            @Override
            public void onRightIconClick(View v) {

            }
        });

        binding.rechargeLayout.setClickable(false);
        binding.withdrawLayout.setClickable(false);
        binding.rechargeLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

            }
        });
        binding.withdrawLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (apiManager != null) {
            apiManager.removeSubscription("userWithdrawDetail");
        }
    }
}
