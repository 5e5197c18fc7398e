/*
 * Hosts two pages, fans and following, in a ViewPager under a tab bar, and keeps the selected tab
 * and the visible page in step by copying each one's selection into the other. The intent extra
 * Zhuanshu_Attenention chooses the starting page: 94 opens the following page, and any other
 * value, including the default -1, leaves the fans page. The back icon in the top layout finishes
 * the activity.
 */
package com.lanvirel.zhixin.zhixin.activity.attention;

import com.flyco.tablayout.listener.OnTabSelectListener;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.adpter.FragmentListPagerAdapter;
import com.lanvirel.zhixin.zhixin.databinding.ActivityAttentionBinding;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;

import java.util.ArrayList;
import java.util.List;

public class ExclusiveActivity extends AppCompatActivity {

    private ActivityAttentionBinding binding;

    /**
     * Titles follow the order in which initFragments adds the fragments: fans first, following
     * second.
     */
    private String[] tabTitles = {"粉丝", "关注"};
    private List<Fragment> fragments = new ArrayList<>();
    private int attentionType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_attention);
        // Read before initViews, which uses it to pick the first page.
        attentionType = getIntent().getIntExtra("Zhuanshu_Attenention",-1);
        initViews();
        // Listeners are set after initViews, so the starting selection for 94 does not pass
        // through them; that is why initViews sets both the tab and the pager by hand.
        setListeners();
    }

    private void setListeners() {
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
        binding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab taps move the pager and page swipes move the tab, so either control can
                // drive the other.
                binding.viewPager.setCurrentItem(position);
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
                binding.tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initViews() {
        // The fragments must exist before the adapter is created from the list.
        initFragments();
        binding.topLayout.setTitle(getString(R.string.attention));
        binding.topLayout.setLeftIconWithSize(R.drawable.back_small, 80, 80);
        binding.topLayout.hideRightIcon();
        binding.tabLayout.setTabData(tabTitles);
        FragmentListPagerAdapter pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        binding.viewPager.setAdapter(pagerAdapter);
        //94 时默认选中“关注”页
        if(attentionType==94) {
            binding.viewPager.setCurrentItem(1);
            binding.tabLayout.setCurrentTab(1);
        }
    }

    private void initFragments() {
        fragments.add(AttentionFansFragment.newInstance());
        fragments.add(AttentionFragment.newInstance());
        binding.viewPager.setScrollable(true);
    }
}
