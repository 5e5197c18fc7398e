/*
 * Backs tabs with fragments through FragmentStatePagerAdapter, which may drop off-screen fragments
 * and keep only their saved state. Titles are matched to pages by index and may be set after
 * construction.
 */
package com.lanvirel.zhixin.zhixin.adpter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Tab pager adapter: one fragment per tab, with the tab titles from setTitles, by index.
 */
public class FragmentTabAdapter extends FragmentStatePagerAdapter {

    private final List<? extends Fragment> fragments;
    private String[] titles;

    public FragmentTabAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
        // Tells the pager its data changed, so an attached tab layout reads the titles again.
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
        // Titles shorter than the page list leave later tabs untitled: with three fragments and
        // titles {"A","B"}, page 2 gets null. With no titles set, every page gets null.
        return titles != null && position < titles.length ? titles[position] : null;
    }
}
