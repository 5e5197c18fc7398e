/*
 * Lets the user choose Alipay or WeChat as the withdrawal destination. onResume rereads both
 * stored accounts and rebuilds the confirm dialog, so an account bound elsewhere is seen when the
 * user returns here. The presenter methods toggle the two check marks. When the chosen way has no
 * stored account, they build and show a prompt that opens BindAccountTwoActivity with index 1 for
 * Alipay or 0 for WeChat. Otherwise they show the confirm dialog, which opens
 * WithDrawDetailActivity with the Alipay account.
 */
package com.lanvirel.zhixin.zhixin.activity.userinfo.withdraw;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.userinfo.account.BindAccountTwoActivity;
import com.lanvirel.zhixin.zhixin.databinding.ActivityWithdrawWayBinding;
import com.lanvirel.zhixin.zhixin.utils.DialogUtils;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;
import com.lanvirel.zhixin.zhixin.widget.dialog.DialogInterface;
import com.lanvirel.zhixin.zhixin.widget.dialog.NormalDialog;

public class WithdrawWayActivity extends AppCompatActivity {
    private NormalDialog aliDialog;
    private NormalDialog bindDialog;
    private ActivityWithdrawWayBinding binding;

    private String aliAccount;
    private String wxAccount;
    /**
     * payType and payTypeIndex are overwritten by each select method before showBindDialog uses
     * them.
     */
    private String payType = "支付宝";
    private int payTypeIndex = 1;

    public class WithdrawWayPresenter {
        /**
         * Shows only the Alipay check mark and reads aliAccount as loaded in the last onResume.
         * aliDialog exists only after onResume has run.
         */
        public void selectAlipay() {
            if (binding.weixinChoiceImage.getVisibility() == View.VISIBLE) {
                binding.weixinChoiceImage.setVisibility(View.GONE);
            }
            binding.zhifubaoChoiceImage.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(aliAccount)) {
                payType = "支付宝";
                payTypeIndex = 1;
                // bindDialog is rebuilt on every tap, so its listener captures the index of the
                // way just chosen; it is shown on the next line.
                showBindDialog(payType, payTypeIndex);
                bindDialog.show();
            } else {
                aliDialog.show();
            }
        }

        /**
         * Shows only the WeChat check mark. An empty wxAccount leads to the bind prompt with index
         * 0, and a non-empty one shows aliDialog.
         */
        public void selectWechat() {
            if (binding.zhifubaoChoiceImage.getVisibility() == View.VISIBLE) {
                binding.zhifubaoChoiceImage.setVisibility(View.GONE);
            }
            binding.weixinChoiceImage.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(wxAccount)) {
                payType = "微信";
                payTypeIndex = 0;
                showBindDialog(payType, payTypeIndex);
                bindDialog.show();
            } else {
                aliDialog.show();
            }
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, WithdrawWayActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_withdraw_way);
        binding.setPresenter(new WithdrawWayPresenter());

        initViews();
        initListeners();
    }

    private void initViews() {
        binding.topLayout.setLeftIconWithSize(R.drawable.back_small, 80, 80);
        binding.topLayout.setRightIcon(0);
        binding.topLayout.setTitle(getString(R.string.withdraw_way));
    }

    /**
     * The accounts are read before the dialog is built, so the confirm message contains the
     * current account text.
     */
    @Override
    protected void onResume() {
        super.onResume();
        aliAccount = (String) SpUtil.get("SP_ALI_ACCOUNT", "");
        wxAccount = (String) SpUtil.get("SP_WX_ACCOUNT", "");

        // The left button only dismisses the dialog. The right button dismisses it and starts
        // WithDrawDetailActivity with aliAccount.
        aliDialog = DialogUtils.showConfirmDialog(this, "请确认您要提现的账号", "支付宝账号：" + aliAccount, new DialogInterface.OnLeftAndRightClickListener() {

            @Override
            public void clickLeftButton(Object object, View view) {
                NormalDialog dialog = (NormalDialog) object;
                dismissDialog(dialog, view);
            }

            @Override
            public void clickRightButton(Object object, View view) {
                NormalDialog dialog = (NormalDialog) object;
                confirmWithdraw(dialog, view);
            }

            public void dismissDialog(NormalDialog dialog, View view) {
                dialog.dismiss();
            }

            public void confirmWithdraw(NormalDialog dialog, View view) {
                dialog.dismiss();
                WithDrawDetailActivity.start(WithdrawWayActivity.this, aliAccount);
            }
        });
    }

    /**
     * Builds the dialog into bindDialog, and callers call show() on it afterwards. index is final
     * so the anonymous listener can pass it on to BindAccountTwoActivity.
     */
    private void showBindDialog(String payTypeName, final int index) {
        bindDialog = DialogUtils.showConfirmDialog(this, "提示", "您还没有绑定" + payTypeName + "账号，是否立即去绑定？",
                new DialogInterface.OnLeftAndRightClickListener() {
                    @Override
                    public void clickLeftButton(Object object, View view) {
                        NormalDialog dialog = (NormalDialog) object;
                        dismissDialog(dialog, view);
                    }

                    @Override
                    public void clickRightButton(Object object, View view) {
                        NormalDialog dialog = (NormalDialog) object;
                        goBind(dialog, view);
                    }

                    public void dismissDialog(NormalDialog dialog, View view) {
                        dialog.dismiss();
                    }

                    public void goBind(NormalDialog dialog, View view) {
                        dialog.dismiss();
                        BindAccountTwoActivity.start(WithdrawWayActivity.this, index, true);
                    }
                });
    }

    /**
     * Only the left icon acts, closing this screen; the right icon and right text handlers are
     * empty.
     */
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
    }
}
