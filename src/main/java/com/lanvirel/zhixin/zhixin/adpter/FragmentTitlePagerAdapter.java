/*
 * Pages a fixed fragment list through FragmentPagerAdapter, which keeps each fragment it has
 * created in the FragmentManager. Titles come from a separate array matched by index and can be
 * set at any time.
 */
package com.lanvirel.zhixin.zhixin.adpter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of fragments whose page titles come from setTitles, by index.
 */
public class FragmentTitlePagerAdapter extends FragmentPagerAdapter {

    private final List<? extends Fragment> fragments;
    private String[] titles;

    public FragmentTitlePagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
        // Makes the pager and any attached tab strip read the new titles.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position past the end of the titles array, or any position before setTitles is called,
        // gets null instead of throwing: two fragments and titles {"A"} give "A" and null.
        return titles != null && position < titles.length ? titles[position] : null;
    }
}
