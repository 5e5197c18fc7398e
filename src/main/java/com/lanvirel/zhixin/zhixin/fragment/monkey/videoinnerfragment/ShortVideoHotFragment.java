/*
 * Fragment for the hot short-video tab: it inflates its data-binding layout, calls setupViews
 * (which is empty), and returns the root view. The binding lives only in a local variable, so
 * nothing else in the class can reach its views.
 */
package com.lanvirel.zhixin.zhixin.fragment.monkey.videoinnerfragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.databinding.FragmentShortVideoHotBinding;

/**
 * 短视频热门Fragment
 */

public class ShortVideoHotFragment extends Fragment {

    public static ShortVideoHotFragment newInstance() {
        return new ShortVideoHotFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentShortVideoHotBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_short_video_hot, container, false);
        setupViews();
        return binding.getRoot();
    }

    private void setupViews() {

    }
}
