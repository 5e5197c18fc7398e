/*
 * Shows a held balance with one tenth of it as the amount it converts to. The user types a whole
 * amount on a custom number keyboard, and the amount is sent with the user id to the server
 * through changeMonkeyMoneyToBi. start passes the id and balance as intent extras, and onCreate
 * then runs initViews, initApi and initListeners in that order. A confirm tap is checked locally
 * before exchange sends the request. The request's subscription is stored under a fixed key that
 * onDestroy removes, and a successful reply refreshes the shown labels.
 */
package com.lanvirel.zhixin.zhixin.activity.userinfo.exchange;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.gyf.barlibrary.ImmersionBar;
import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.ResponseTransformer;
import com.lanvirel.zhixin.zhixin.api.bean.rechareg.MonkeyMoneyToMonkeyBiBean;
import com.lanvirel.zhixin.zhixin.databinding.ActivityMoneyExchangeBinding;
import com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener;
import com.lanvirel.zhixin.zhixin.utils.NumberUtils;
import com.lanvirel.zhixin.zhixin.utils.SpUtils;
import com.lanvirel.zhixin.zhixin.utils.ToastUtils;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;
import com.lanvirel.zhixin.zhixin.widget.keyboard.number.KeyboardUtil;

import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class MoneyExchangeActivity extends AppCompatActivity {
    /**
     * Both extra keys are written by start and read back in initViews, so an intent built
     * elsewhere must use the same strings.
     */
    private static final String EXTRA_UID = "exchange_uid";

    private static final String EXTRA_REAL_MONEY = "exchange_real_money";

    private ActivityMoneyExchangeBinding binding;
    /**
     * Comes from the intent, or else from the stored "SP_UID" value. It stays -1 if neither has
     * it, and that -1 is still sent by exchange.
     */
    private int uid;
    /**
     * Set once from the intent. After an exchange only the labels change, and this field keeps its
     * starting value.
     */
    private int realMoney;
    /**
     * Created in initViews and called from the title bar, back and request callbacks, so initViews
     * must run before any of them fire.
     */
    private KeyboardUtil keyboardUtil;
    private RxSubscriptionManager apiService;

    /**
     * 开启雷猴钱兑换雷猴币活动
     * @param ctx
     * @param uid
     * @param realMoney 现在拥有的雷猴钱
     */
    public static void start(Context ctx, int uid, int realMoney){
        Intent intent = new Intent(ctx,MoneyExchangeActivity.class);
        intent.putExtra(EXTRA_UID,uid);
        intent.putExtra(EXTRA_REAL_MONEY,realMoney);
        ctx.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_money_exchange);
        //沉浸式状态栏
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true,0.2f)
                .init();
        // initViews must come first because it reads uid and creates keyboardUtil, which the
        // listeners and exchange use later. initApi must run before any confirm tap can reach
        // exchange.
        initViews();
        initApi();
        initListeners();

    }

    private void initViews() {
        Intent intent = getIntent();
        //先从意图获取用户id
        uid = intent.getIntExtra(EXTRA_UID, -1);
        //未传id，则从本地sp取
        if (uid == -1) {
            uid = (int) SpUtils.get("SP_UID", -1);
        }

        realMoney = intent.getIntExtra(EXTRA_REAL_MONEY, 0);

        binding.topLayout.setmLeftIcon(R.drawable.back_small,80,80);
        binding.topLayout.setTitle("\u96f7\u5143\u5151\u6362");
        binding.topLayout.hideRightIcon();

        showExchangeMoney(realMoney);
        keyboardUtil = new KeyboardUtil(this, false);

        binding.moneyInput.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                keyboardUtil.attachTo(binding.moneyInput);
            }
        });

        //未输入金额前不可兑换
        binding.confirmExchange.setEnabled(false);
    }


    /**
     * The balance label shows the value as is, while the convertible label uses integer division
     * by ten, which drops the remainder: 95 gives 9, and 9 gives 0.
     */
    private void showExchangeMoney(int realMoney) {
        binding.realMoney.setText(String.valueOf(realMoney));
        int monkeyBi = realMoney / 10;
        binding.exchangeMonkeyMoney.setText(getString(R.string.monkey_can_exchange)
                + monkeyBi +getString(R.string.thunder_monkey_money));
    }

    private void initApi() {
        apiService = RxSubscriptionManager.getInstance();
    }

    private void initListeners() {
        binding.topLayout.setOnTopLayoutClickListener(new TopLayout.onTopLayoutClickListener() {
            @Override
            public void onLeftIconClick() {
                keyboardUtil.hideKeyboard();
                finish();
            }

            @Override
            public void onRightIconClick(View view) {

            }

            @Override
            public void onRightTextClick() {

            }
        });

        binding.moneyInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enables confirm for any non-empty text, including spaces, since nothing is
                // trimmed here. A lone space enables the button, and the confirm handler then
                // trims it to empty and shows the under-one message.
                if (binding.moneyInput.getText().toString().length() >= 1) {
                    binding.confirmExchange.setEnabled(true);
                } else {
                    binding.confirmExchange.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        binding.confirmExchange.setOnClickListener(new NoDoubleClickListener() {

            @Override
            protected void onNoDoubleClick(View v) {
                String moneyX = binding.moneyInput.getText().toString().trim();
                double amount;
                try {
                    // Text that is not a number, including empty text after trimming, becomes 0
                    // and so takes the under-one branch.
                    amount = Double.parseDouble(moneyX);
                } catch (NumberFormatException e) {
                    amount = 0;
                }
                // The amount is tested before the whole-number form, so "0.5" gets the under-one
                // message while "2.5" passes that test and is then judged by
                // NumberUtils.isInteger.
                if (amount < 1) {
                    ToastUtils.show(getString(R.string.money_exchange_can_not_under_one));
                } else if (!NumberUtils.isInteger(moneyX)) {
                    ToastUtils.show(getString(R.string.money_exchange_can_not_with_part));
                } else {
                    exchange(moneyX);
                }
            }
        });

    }

    /**
     * 发送兑换的api请求
     *
     * @param moneyX
     */
    private void exchange(String moneyX) {
        // The request runs and unsubscribes on the io scheduler and delivers to the main thread,
        // so the callbacks below can update views.
        Subscription subscribe = apiService.getService().changeMonkeyMoneyToBi(moneyX, uid).compose(new ResponseTransformer()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure shows one fixed toast and hides the keyboard, and the
                        // balance labels keep their old values.
                        ToastUtils.show("兑换失败");
                        keyboardUtil.hideKeyboard();
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((MonkeyMoneyToMonkeyBiBean) o);
                    }

                    public void handleResult(MonkeyMoneyToMonkeyBiBean monkeyMoneyToMonkeyBiBean){
                        // The server message is shown for every reply, but only code 0 replaces
                        // the labels with the returned value: a returned 40 shows 40 and 4. The
                        // keyboard is hidden either way.
                        ToastUtils.show(monkeyMoneyToMonkeyBiBean.getMsg());
                        if(monkeyMoneyToMonkeyBiBean.getCode()==0){
                            int yy = monkeyMoneyToMonkeyBiBean.getData().getLy();
                            showExchangeMoney(yy);
                        }
                        keyboardUtil.hideKeyboard();
                    }
                });
        // This key must match the one removed in onDestroy character for character, including its
        // letter case.
        apiService.addSubscription("changeMonkeymoneyToBi",subscribe);

    }

    @Override
    public void onBackPressed() {
        // Back first closes the custom keyboard if it is showing, and only a back press while it
        // is hidden closes the screen.
        if (keyboardUtil.isVisiable()) {
            keyboardUtil.hideKeyboard();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // apiService is set only by initApi, hence the null check before removing the subscription
        // registered by exchange.
        if (apiService != null) {
            apiService.removeSubscription("changeMonkeymoneyToBi");
        }
        ImmersionBar.with(this).destroy();
    }
}
