/*
 * Shows details of an item that has not been published. The bean arrives as a Serializable intent
 * extra and is bound straight to the layout. A presenter bound beside it exposes openAgreement,
 * which opens the publishing agreement in an in-app web screen, and the top bar's back icon closes
 * the screen.
 */
package com.lanvirel.zhixin.zhixin.activity.userinfo;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.gyf.barlibrary.ImmersionBar;
import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.api.bean.live.NoPublishDetailBean;
import com.lanvirel.zhixin.zhixin.databinding.ActivityNoPublishBinding;
import com.lanvirel.zhixin.zhixin.fragment.dynamic.DynamicH5Activity;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;

/**
 * @desc 未发布详情
 */

public class NoPublishActivity extends AppCompatActivity {

    private ActivityNoPublishBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_no_publish);
        binding.setPresenter(new AgreementPresenter());
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true, 0.2f).init();
        setupViews();
        loadDetail();
        setupListeners();
    }

    private void setupViews() {
        binding.topLayout.setmLeftIcon(R.drawable.back_small, 85, 85);
        binding.topLayout.setTitle(getString(R.string.no_publish_details));
        binding.topLayout.hideRightIcon();

    }

    private void loadDetail() {
        readIntentData();
    }

    private void readIntentData() {
        // The key must match the one the caller used; if the extra is missing,
        // getSerializableExtra returns null and null is bound.
        NoPublishDetailBean.DataBean bean = (NoPublishDetailBean.DataBean) getIntent().getSerializableExtra("no_publish_detail");
        binding.setData(bean);
    }

    private void setupListeners() {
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
    protected void onDestroy() {
        super.onDestroy();
        // Releases the status bar setup made in onCreate.
        ImmersionBar.with(this).destroy();
    }

    public class AgreementPresenter {
        public void openAgreement() {
            // Opens the agreement page in DynamicH5Activity with a localized title.
            DynamicH5Activity.startWithTitle(NoPublishActivity.this, "http://www.app.example/zxApi/pages/video_xieyi", getString(R.string.monkey_publisher_shortvideo_agreement));
        }
    }
}
