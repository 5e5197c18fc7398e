/*
 * Shows two child pages in a view pager linked to a tab strip, a TCBGMSettingFragment first and a
 * ServerBGMFragment second, with tab titles from AppConstants.IntentKeys.LOCATION_TABS.
 */
package com.lanvirel.zhixin.zhixin.activity.liveandvideo.shortvideo.editor.bgm;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.adpter.FragmentTitlePagerAdapter;
import com.lanvirel.zhixin.zhixin.databinding.FragmentLocalSerBgmBinding;
import com.lanvirel.zhixin.zhixin.utils.AppConstants;

import java.util.ArrayList;
import java.util.List;

public class LocalAndSerBGMFragment extends Fragment {

    private FragmentLocalSerBgmBinding binding;
    private List<Fragment> fragments = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup containers, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_local_ser_bgm,containers,false);
        initView();
        return binding.getRoot();
    }

    private void initView() {
        // Cleared first because onCreateView can run again on the same fragment, which would
        // otherwise add the pages twice.
        fragments.clear();
        fragments.add(new TCBGMSettingFragment());
        fragments.add(new ServerBGMFragment());
        // The child fragment manager scopes the pages to this fragment, and the titles must match
        // the page order.
        FragmentTitlePagerAdapter titlePagerAdapter = new FragmentTitlePagerAdapter(getChildFragmentManager(),fragments);
        titlePagerAdapter.setTitles(AppConstants.IntentKeys.LOCATION_TABS);
        binding.viewPager.setAdapter(titlePagerAdapter);
        binding.tabLayout.setViewPager(binding.viewPager);
    }
}
