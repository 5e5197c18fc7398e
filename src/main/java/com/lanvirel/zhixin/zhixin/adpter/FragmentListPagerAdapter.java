/*
 * Serves a ViewPager from a caller-owned fragment list, one page per element in list order; the
 * list reference is kept as given.
 */
package com.lanvirel.zhixin.zhixin.adpter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of fragments, in list order, without page titles.
 */
public class FragmentListPagerAdapter extends FragmentPagerAdapter {

    private final List<? extends Fragment> fragments;

    public FragmentListPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // position must lie in 0..getCount()-1, or the list's get throws.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero pages, so no page is asked for.
        return fragments == null ? 0 : fragments.size();
    }
}
