/*
 * Shows the purchase screen for speech translation time as two swipeable tabs. setupViews builds a
 * pager from a list of two fragments and a separate array of titles, sets it as the pager's
 * adapter and then links the tab strip to that pager. setupListeners makes the top bar's back icon
 * close the screen; the right icon is hidden and its callbacks do nothing.
 */
package com.lanvirel.zhixin.zhixin.activity.speechrecongnize;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.gyf.barlibrary.ImmersionBar;
import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.speechrecongnize.fragment.BoughtTimeTabFragment;
import com.lanvirel.zhixin.zhixin.activity.speechrecongnize.fragment.BuyTimeTabFragment;
import com.lanvirel.zhixin.zhixin.adpter.FragmentTabAdapter;
import com.lanvirel.zhixin.zhixin.databinding.ActivitySpeechBuyTimeBinding;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 语音翻译时长购买
 */

public class SpeechBuyTimeActivity extends AppCompatActivity {

    private ActivitySpeechBuyTimeBinding binding;

    private List<Fragment> fragments;
    private FragmentTabAdapter pagerAdapter;
    /**
     * Tab labels by position, handed to the adapter apart from the fragments, so this array and
     * the fragment list must stay in the same order.
     */
    private String[] titles = new String[]{"可购买时长", "已购买时长"};

    public static void start(Context context) {
        context.startActivity(new Intent(context, SpeechBuyTimeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_speech_buy_time);
        ImmersionBar.with(this).fitsSystemWindows(true).keyboardEnable(true).statusBarDarkFont(true, 0.2f).init();
        setupViews();
        setupListeners();
    }

    private void setupViews() {
        binding.topLayout.setTitle("翻译时长购买");
        binding.topLayout.setmLeftIcon(R.drawable.back_small, 90, 90);
        binding.topLayout.hideRightIcon();
        fragments = new ArrayList<>();
        // Position 0 is the buy tab and position 1 the bought tab, matching titles[0] and
        // titles[1].
        fragments.add(BuyTimeTabFragment.newInstance());
        fragments.add(BoughtTimeTabFragment.newInstance());
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments);
        pagerAdapter.setTitles(titles);
        binding.vpZhuanshu.setAdapter(pagerAdapter);
        binding.vpZhuanshu.setScrollable(true);
        // Called last, once the pager already has its adapter and titles.
        binding.tabLayout.setViewPager(binding.vpZhuanshu);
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
}
