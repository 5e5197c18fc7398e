/*
 * Shows the WeChat and Alipay accounts saved under SP_WX_ACCOUNT and SP_ALI_ACCOUNT and sets each
 * row's label to unbind or bind. Tapping a row opens BindAccountTwoActivity with type 0 (WeChat)
 * or 1 (Alipay), in bind mode when no account is saved and in unbind mode otherwise.
 */
package com.lanvirel.zhixin.zhixin.activity.userinfo.account;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.databinding.ActivityBindAccountBinding;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;

/**
 * 类描述:
 * 绑定第三方账户
 */

public class BindAccountActivity extends AppCompatActivity {

    private ActivityBindAccountBinding binding;
    /**
     * Both accounts are refreshed in onResume and read by the presenter to choose the mode it
     * opens.
     */
    private String wechatAccount;
    private String aliAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_bind_account);
        // The presenter is an inner class, so its handlers see the account fields as onResume last
        // set them.
        binding.setPresenter(new BindAccountPresenter());
        initViews();
        initListeners();
    }

    private void initViews() {
        binding.topLayout.setTitle(getString(R.string.binding_account));
        binding.topLayout.setLeftIconWithSize(R.drawable.back_small, 80, 80);
        binding.topLayout.setRightIcon(0);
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

    }


    @Override
    protected void onResume() {
        super.onResume();
        //一、读取绑定情况
        wechatAccount = (String) SpUtil.get("SP_WX_ACCOUNT", "");
        aliAccount = (String) SpUtil.get("SP_ALI_ACCOUNT", "");
        //二、显示已绑定账户，进行状态设置
        binding.wechatAccountText.setText(wechatAccount);
        binding.aliAccout.setText(aliAccount);
        // A nonempty saved account counts as bound, so the label offers unbinding; empty offers
        // binding.
        if (!TextUtils.isEmpty(wechatAccount)) {
            binding.wxBoundText.setText(getString(R.string.unbind));
        } else {
            binding.wxBoundText.setText(getString(R.string.binding_account));
        }
        if (!TextUtils.isEmpty(aliAccount)) {
            binding.aliBoundText.setText(getString(R.string.unbind));
        } else {
            binding.aliBoundText.setText(getString(R.string.binding_account));
        }
    }

    public class BindAccountPresenter {

        /**
         * 绑定微信
         */
        public void onWechatClick() {
            // An empty account passes true, which opens the next screen in bind mode; a saved one
            // passes false, for unbind mode.
            if (TextUtils.isEmpty(wechatAccount)) {
                BindAccountTwoActivity.start(BindAccountActivity.this, 0, true);//未绑定
            } else {
                BindAccountTwoActivity.start(BindAccountActivity.this, 0, false);//已绑定
            }
        }

        /**
         * 绑定支付宝
         */
        public void onAliClick() {
            // Same choice as onWechatClick, with type 1.
            if (TextUtils.isEmpty(aliAccount)) {
                BindAccountTwoActivity.start(BindAccountActivity.this, 1, true);//未绑定
            } else {
                BindAccountTwoActivity.start(BindAccountActivity.this, 1, false);//已绑定
            }
        }


    }
}
