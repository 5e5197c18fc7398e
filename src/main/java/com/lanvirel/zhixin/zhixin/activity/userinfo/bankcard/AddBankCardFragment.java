/*
 * Shows a full-width dialog fragment, pinned to the top, for adding a bank card, with a back
 * button that dismisses it. It also provides a card-number check: the number must have 15 to 19
 * characters, and its last digit must equal the Luhn check digit computed from the digits before
 * it. While views are set up, a nonempty number in the card field that passes this check is turned
 * into a BankCardInfo, and its details are logged.
 */
package com.lanvirel.zhixin.zhixin.activity.userinfo.bankcard;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.gyf.barlibrary.ImmersionBar;
import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.databinding.DialogFragmentAddbankcardBinding;
import com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener;
import com.lanvirel.zhixin.zhixin.utils.bankcardutil.BankCardInfo;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;

public class AddBankCardFragment extends DialogFragment {
    public static final String TAG = "AddBankCardFragment";

    private DialogFragmentAddbankcardBinding binding;
    private BankCardInfo bankCardInfo;
    private ImmersionBar immersionBar;//沉浸式状态栏框架

    public static AddBankCardFragment newInstance() {
        Bundle args = new Bundle();
        AddBankCardFragment fragment = new AddBankCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is built, which is why it is called in onCreate
        // rather than later.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MyFragmentDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is sized in onStart because the dialog and its window exist by then.
        setupDialogWindow();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_addbankcard, container, false);
        binding.setPresenter(new AddBankCardPresenter());
        setupViews();
        setupListeners();
        return binding.getRoot();
    }

    private void setupViews() {
        binding.topLayout.setTitle(getString(R.string.add_bank_card));
        binding.topLayout.setLeftIconWithSize(R.drawable.back_small, 80, 80);
        binding.topLayout.hideRightIcon();

        initImmersionBar();
        // Spaces are removed before validation, so "6222 0000" is checked as "62220000".
        String bankCardNumber = binding.etBankCardNum.getText().toString().replace(" ", "");
        if (!TextUtils.isEmpty(bankCardNumber)) {
            if (isValidBankCard(bankCardNumber)) {
                bankCardInfo = new BankCardInfo(bankCardNumber);
                Log.i(TAG, "bankName--->: " + bankCardInfo.getBankName() + "bankId--->" + bankCardInfo.getBankId() + "cardType--->" + bankCardInfo.getCardType());
            }
        }

    }
    //沉浸式初始设定
    protected void initImmersionBar() {
        // Binds the status bar handling to the dialog, treats the top layout as the title bar,
        // uses light status-bar text, colors the navigation bar and keeps input above the soft
        // keyboard.
        immersionBar = ImmersionBar.with(this, getDialog());
        immersionBar
                .titleBar(binding.topLayout)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.app_Theme_yellow)
                .keyboardEnable(true)
                .init();
    }


    public static boolean isValidBankCard(String cardNumber) {

        // Length is checked first, so a 14-digit or 20-digit number fails without any digit math.
        if (cardNumber.length() < 15 || cardNumber.length() > 19) {
            return false;
        }

        // The last character is the check digit; the check digit is computed from all the
        // characters before it.
        String numberSerie = cardNumber.substring(0, cardNumber.length() - 1);
        char checkDigit = calculateCheckDigit(numberSerie);

        // 'N' means the serie was empty or held non-digits, so any letter or space makes the card
        // invalid.
        if (checkDigit == 'N') {
            return false;
        }

        return cardNumber.charAt(cardNumber.length() - 1) == checkDigit;

    }

    //按Luhn算法计算校验位，输入为空或含非数字时返回'N'
    public static char calculateCheckDigit(String numberSerie) {

        if (numberSerie == null || numberSerie.trim().length() == 0) {
            return 'N';
        }
        if (!numberSerie.matches("\\d+")) {
            return 'N';
        }

        numberSerie = numberSerie.trim();
        char[] numbers = numberSerie.toCharArray();

        int sum = 0;
        // Counting from the rightmost digit of the serie, j is 0 there, so it and every second
        // digit to its left are doubled. For "123" the digits 3, 2, 1 become 6, 2, 2, giving a sum
        // of 10.
        for (int i = numbers.length - 1, j = 0; i >= 0; i--, j++) {
            int k = numbers[i] - '0';
            if (j % 2 == 0) {
                k *= 2;
                // A doubled value above 9 becomes the sum of its digits: 8 doubles to 16, and 1 +
                // 6 = 7.
                k = k / 10 + k % 10;
            }
            sum += k;
        }

        // The check digit is the amount that brings the sum up to a multiple of 10. A sum of 10
        // gives '0'; for "7992739871" the sum is 67, so the result is '3'.
        return sum % 10 == 0 ? '0' : (char) ((10 - sum % 10) + '0');
    }


    private void setupListeners() {
        binding.topLayout.setOnTopLayoutClickListener(new TopLayout.onTopLayoutClickListener() {
            @Override
            public void onLeftIconClick() {
                dismiss();
            }

            @Override
            public void onRightIconClick(View v) {

            }

            @Override
            public void onRightTextClick() {

            }
        });

        binding.nextView.setOnClickListener(new NoDoubleClickListener() {

            @Override
            protected void onNoDoubleClick(View view) {

            }
        });

    }

    private void setupDialogWindow() {
        final Window window = getDialog().getWindow();
        // The width is the full screen width and the height matches the parent; gravity pins the
        // window to the top.
        window.setLayout((int) (getResources().getDisplayMetrics().widthPixels * 1.0), ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.TOP);
        window.setWindowAnimations(R.style.DialogEmptyAnimation);
    }

    public class AddBankCardPresenter {


    }
}
