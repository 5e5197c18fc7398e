/*
 * Shows two pages for one id, the exchange list and the gift history list, each a fragment built
 * with that id, switched by a tab bar that also sets the top title. The id comes from the intent
 * and falls back to the value stored under SP_UID when absent. The fragment list and titles must
 * stay in the same order, because one tab position indexes both the pager and titles.
 */
package com.lanvirel.zhixin.zhixin.activity.userinfo.gift;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.userinfo.gift.fragment.GiftExchangeListFragment;
import com.lanvirel.zhixin.zhixin.activity.userinfo.gift.fragment.GiftHistoryListFragment;
import com.lanvirel.zhixin.zhixin.adpter.FragmentListPagerAdapter;
import com.lanvirel.zhixin.zhixin.databinding.ActivityGiftRecordBinding;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;

import java.util.ArrayList;
import java.util.List;

public class GiftRecordActivity extends AppCompatActivity {

    /**
     * Read with -1 as the missing value, which triggers the SP_UID fallback.
     */
    public static final String EXTRA_GIFT_ID = "INTENT_MYGIFT_ID";

    private ActivityGiftRecordBinding binding;
    /**
     * One tab a page: the exchange records, then the received gifts. The top title follows the tab.
     */
    private static final String[] titles = {"兑换记录", "礼物列表"};
    private int giftId;

    public static void start(Context context, int myId) {
        Intent starter = new Intent(context, GiftRecordActivity.class);
        starter.putExtra(EXTRA_GIFT_ID, myId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gift_record);
        initData();
        initTabs();
        setListeners();
    }

    private void initData() {

        giftId = getIntent().getIntExtra(EXTRA_GIFT_ID, -1);

        // A caller passing -1 gets the same fallback as one passing nothing; if nothing is stored
        // either, both fragments receive -1.
        if (giftId == -1) {
            giftId = (int) SpUtil.get("SP_UID", -1);
        }

        binding.topLayout.setLeftIconWithSize(R.drawable.back_small, 80, 80);
        binding.topLayout.setRightIcon(0);

        binding.tabLayout.setTabData(titles);
        // Tab 0 matches the pager's first page, so the title starts as titles[0].
        binding.topLayout.setTitle(titles[0]);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(GiftExchangeListFragment.newInstance(giftId));
        fragments.add(GiftHistoryListFragment.newInstance(giftId));

        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        binding.viewPager.setAdapter(adapter);
        // Paging is switched off on the pager, which leaves the tab listener as the path that
        // changes page and title together.
        binding.viewPager.setScrollable(false);

    }

    private void initTabs() {
    }

    private void setListeners() {

        binding.topLayout.setOnTopLayoutClickListener(new TopLayout.onTopLayoutClickListener() {
            @Override
            public void onLeftIconClick() {
                GiftRecordActivity.this.finish();
            }

            @Override
            public void onRightIconClick(View view) {
            }

            @Override
            public void onRightTextClick() {
            }
        });

        binding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Page and title are set from the same position so they stay in step.
                binding.viewPager.setCurrentItem(position);
                binding.topLayout.setTitle(titles[position]);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

}
