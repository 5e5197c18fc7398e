/*
 * Collects a withdrawal amount through a custom on-screen keypad and sends it to the Alipay
 * withdrawal API. onCreate sets up the binding, then initViews reads the user id, balance and
 * account from SpUtil or the intent and keeps the system keyboard hidden, initData fetches the
 * keypad items the click listener indexes, and initListeners enables submit only while the field
 * has text. WithDrawPresenter.submit checks the amount and calls withdraw, which runs the request
 * on an IO thread and reports on the main thread. The request is registered under a key that
 * onDestroy cancels.
 */
package com.lanvirel.zhixin.zhixin.activity.userinfo.withdraw;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.api.ApiErrorHandler;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.CodeMsgDataBean;
import com.lanvirel.zhixin.zhixin.databinding.ActivityWithDrawDetailBinding;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;
import com.lanvirel.zhixin.zhixin.utils.ToastUtils;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;
import com.lanvirel.zhixin.zhixin.widget.dialog.LoadingDialog;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;

public class WithDrawDetailActivity extends AppCompatActivity {
    private static final String ALI_ACCOUNT_KEY = "INTENT_WITHDRAWDETAIL_ALIACCOUNt";

    private ActivityWithDrawDetailBinding binding;
    private Animation slideInAnimation;
    private Animation slideOutAnimation;
    private ArrayList<Map<String, String>> keypadItems;

    private GridView gridView;
    private String aliAccount;
    private int userId;
    private int monkeyMoney;
    private Dialog loadingDialog;

    private RxSubscriptionManager apiClient;

    /**
     * Any missing or empty account passed here is replaced in initViews by the account stored in
     * SpUtil.
     */
    public static void start(Context context, String aliAccount) {
        Intent intent = new Intent(context, WithDrawDetailActivity.class);
        intent.putExtra(ALI_ACCOUNT_KEY, aliAccount);
        context.startActivity(intent);
    }

    // keypad: position 9 appends the point only once, position 11 deletes the last character
    private AdapterView.OnItemClickListener keypadListener = new AdapterView.OnItemClickListener() {

        // Positions 0–8 and 10 append that item's "name" to the trimmed text, and positions above
        // 11 do nothing. Each branch moves the cursor to the end after setText, and each setText
        // also fires the TextWatcher that enables or disables submit. Example: with "12." shown,
        // position 9 leaves it unchanged and position 11 gives "12".
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            Editable editable;
            if (position < 11 && position != 9) {
                String oldMoney = binding.amountInput.getText().toString().trim();
                String newMoney = oldMoney + keypadItems.get(position).get("name");
                binding.amountInput.setText(newMoney);
                editable = binding.amountInput.getText();
                binding.amountInput.setSelection(editable.length());
            } else {
                if (position == 9) {
                    String moneyOld = binding.amountInput.getText().toString().trim();
                    if (!moneyOld.contains(".")) {
                        String moneyNew = moneyOld + keypadItems.get(position).get("name");
                        binding.amountInput.setText(moneyNew);
                        editable = binding.amountInput.getText();
                        binding.amountInput.setSelection(editable.length());
                    }
                }
                if (position == 11) {
                    String moneyOld = binding.amountInput.getText().toString().trim();
                    if (moneyOld.length() > 0) {
                        String moneyNew = moneyOld.substring(0, moneyOld.length() - 1);
                        binding.amountInput.setText(moneyNew);
                        editable = binding.amountInput.getText();
                        binding.amountInput.setSelection(editable.length());
                    }
                }
            }
        }
    };

    /**
     * initViews runs before initData, so keypadItems is still null when the listener is attached;
     * this only works because the listener reads keypadItems at click time, not at setup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_with_draw_detail);
        binding.setPresenter(new WithDrawPresenter());
        initAnimations();
        initViews();
        initData();
        initListeners();
    }

    private void initAnimations() {
        slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.push_bottom_in);
        slideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.push_bottom_out);
    }

    private void initViews() {
        // Defaults are -1 for a missing user id and 0 for a missing balance; both stored values
        // are cast to int.
        userId = (int) SpUtil.get("SP_UID", -1);
        monkeyMoney = (int) SpUtil.get("SP_MONKEY_MONEY", 0);
        binding.remainMoneyText.setText("剩余余额 " + monkeyMoney + " 元");
        // The intent extra takes priority, and the stored account is only a fallback when the
        // extra is absent or empty.
        aliAccount = getIntent().getStringExtra(ALI_ACCOUNT_KEY);
        if (TextUtils.isEmpty(aliAccount)) {
            aliAccount = (String) SpUtil.get("SP_ALI_ACCOUNT", "");
        }
        binding.aliAccountText.setText(aliAccount);

        binding.topLayout.setTitle(getString(R.string.withdraw));
        binding.topLayout.setLeftIconWithSize(R.drawable.back_small, 80, 80);
        binding.topLayout.setRightIcon(0);

        // keep the system keyboard hidden; the custom keypad is used instead
        if (Build.VERSION.SDK_INT <= 10) {
            binding.amountInput.setInputType(InputType.TYPE_NULL);
        } else {
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Class<EditText> cls = EditText.class;
                Method setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus",
                        Boolean.TYPE);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(binding.amountInput, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Submit stays disabled until the TextWatcher sees non-empty trimmed text.
        binding.submitButton.setEnabled(false);

        // Tapping the mask behind the keypad slides the keypad out and removes it from layout.
        binding.virtualKeyboard.getMask().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.virtualKeyboard.startAnimation(slideOutAnimation);
                binding.virtualKeyboard.setVisibility(View.GONE);

            }
        });

        gridView = binding.virtualKeyboard.getGridView();
        gridView.setOnItemClickListener(keypadListener);
        // Tapping the amount field makes the keypad focusable and slides it in.
        binding.amountInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.virtualKeyboard.setFocusable(true);
                binding.virtualKeyboard.setFocusableInTouchMode(true);
                binding.virtualKeyboard.startAnimation(slideInAnimation);
                binding.virtualKeyboard.setVisibility(View.VISIBLE);

            }
        });

        // A single loading dialog is created here. withdraw shows it, and it is dismissed in
        // onError, after a result, and in onDestroy.
        loadingDialog = LoadingDialog.create(this, getString(R.string.please_wait));
    }

    private void initData() {
        apiClient = RxSubscriptionManager.getInstance();
        keypadItems = binding.virtualKeyboard.getKeypadItems();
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

        binding.amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Reads the field rather than s and trims it, so text made only of spaces still leaves
            // submit disabled.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (binding.amountInput.getText().toString().trim().length() > 0) {
                    binding.submitButton.setEnabled(true);
                } else {
                    binding.submitButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Exposed to the layout through binding.setPresenter in onCreate, so the layout can call
     * submit.
     */
    public class WithDrawPresenter {
        /**
         * An empty field shows the input prompt, and a parsed value below 10 shows the minimum
         * message. Otherwise the trimmed string is sent as typed. Example: "9.5" is rejected.
         * "10." parses to 10.0, passes, and is sent as "10.".
         */
        public void submit() {
            String money = binding.amountInput.getText().toString().trim();

            if (TextUtils.isEmpty(money)) {
                ToastUtils.showShort(getString(R.string.please_input_withdraw_account));
            } else if (parseMoney(money) < 10) {
                ToastUtils.showShort(getString(R.string.withdraw_money_not_less_than_setting));
            } else {
                withdraw(money);
            }

        }

        // a lone decimal point is not a number; it counts as below the minimum
        private double parseMoney(String money) {
            try {
                return Double.valueOf(money);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    /**
     * The loading dialog is shown only if it is not already up. onNext toasts the server's msg and
     * dismisses the dialog. onError only dismisses it and shows nothing itself. onCompleted does
     * nothing. The subscription is stored under "withDrawByAli" so onDestroy can cancel it.
     */
    private void withdraw(String withdrawMoney) {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        Subscription subscription = apiClient.getApi()
                .alipayTixian(withdrawMoney, userId)
                .compose(new ApiErrorHandler<CodeMsgDataBean>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CodeMsgDataBean>() {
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
                    public void onNext(CodeMsgDataBean codeMsgDataBean) {
                        showResult(codeMsgDataBean);
                    }

                    public void showResult(CodeMsgDataBean result) {
                        ToastUtils.showShort(result.getMsg());

                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });
        // The key must match the one cancelled in onDestroy.
        apiClient.add("withDrawByAli", subscription);
    }

    /**
     * Cancelling the pending request stops its callbacks from touching this activity's dialog
     * after it is gone. Dismissing the dialog avoids leaking its window past the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (apiClient != null) {
            apiClient.cancel("withDrawByAli");
        }
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
