/*
 * Fills the first outer page with a tab bar over three video fragments in a nested pager whose
 * titles come from CHANNEL_TABS, kept in the same order as the fragments.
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
import com.lanvirel.zhixin.zhixin.databinding.FragmentMonkeyVideoBinding;
import com.lanvirel.zhixin.zhixin.fragment.monkey.videoinnerfragment.ExplainFragment;
import com.lanvirel.zhixin.zhixin.fragment.monkey.videoinnerfragment.ShortVideoFragment;
import com.lanvirel.zhixin.zhixin.fragment.monkey.videoinnerfragment.VideoLiveFragment;
import com.lanvirel.zhixin.zhixin.utils.AppConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * 猴力——视频
 */

public class MonkeyVideoFragment extends Fragment {
    private FragmentMonkeyVideoBinding binding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_monkey_video, container, false);
        setupPager();
        return binding.getRoot();
    }

    /**
     * 设置Pager
     */
    private void setupPager() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(ExplainFragment.newInstance());
        fragments.add(ShortVideoFragment.newInstance());
        fragments.add(VideoLiveFragment.newInstance());
        FragmentTitlePagerAdapter adapter = new FragmentTitlePagerAdapter(getChildFragmentManager(), fragments);
        adapter.setTitles(AppConstants.IntentKeys.CHANNEL_TABS);
        binding.viewPager.setAdapter(adapter);
        binding.tabLayout.setViewPager(binding.viewPager);
        // With three pages, a limit of 2 keeps both other pages alive from whichever page is
        // selected, so none of the three is destroyed and rebuilt while the user switches tabs.
        binding.viewPager.setOffscreenPageLimit(2);
        // This pager gets false where MonkeyFragment's pager gets true, and taps on tabLayout
        // still change pages because setViewPager links the two.
        binding.viewPager.setScrollable(false);
    }

}
