/*
 * Fills the second outer page with a sliding tab bar over three feed fragments held in their own
 * nested pager through the child fragment manager.
 */
package com.lanvirel.zhixin.zhixin.fragment.monkey;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.adpter.FragmentTitlePagerAdapter;
import com.lanvirel.zhixin.zhixin.databinding.FragmentMonkeyHotPointBinding;
import com.lanvirel.zhixin.zhixin.fragment.monkey.feed.HotAttentionFragment;
import com.lanvirel.zhixin.zhixin.fragment.monkey.feed.HotFragment;
import com.lanvirel.zhixin.zhixin.fragment.monkey.feed.NewsFragment;
import com.lanvirel.zhixin.zhixin.utils.AppConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * 猴力
 */

public class MonkeyHotPointFragment extends Fragment {
    private FragmentMonkeyHotPointBinding binding;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_monkey_hot_point, container, false);
        initPager();
        return binding.getRoot();
    }
    /**
     * 初始化界面
     */
    private void initPager() {
        setupPager();
    }

    /**
     * 设置Pager
     */
    private void setupPager() {
        // The fragments and the FEED_TABS titles are handed to the adapter separately, so their
        // orders must stay aligned when a page is added or moved.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(NewsFragment.newInstance());
        fragments.add(HotAttentionFragment.newInstance());
        fragments.add(HotFragment.newInstance());
        FragmentTitlePagerAdapter adapter = new FragmentTitlePagerAdapter(getChildFragmentManager(), fragments);
        adapter.setTitles(AppConstants.IntentKeys.FEED_TABS);
        binding.viewPager.setAdapter(adapter);
        // The tab bar reads its tabs from the pager's adapter, so the adapter has to be set before
        // setViewPager is called.
        binding.slidingTabLayout.setViewPager(binding.viewPager);

    }
}
