/*
 * Shows the "dynamic" tab: it inflates a data-bound layout, sets the toolbar title and reads the
 * stored user id. It then hands the layout a presenter whose actions open in-app web pages for
 * that user or a startup-news screen. The lazy-load hooks it must supply from LazyFragment are
 * left empty, so nothing is fetched when the tab becomes visible.
 */
package com.lanvirel.zhixin.zhixin.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.databinding.FragmentDynamicBinding;
import com.lanvirel.zhixin.zhixin.fragment.dynamic.ChuangyeDynamicActivity;
import com.lanvirel.zhixin.zhixin.fragment.dynamic.DynamicH5Activity;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;

public class DynamicFragment extends LazyFragment {

    private FragmentDynamicBinding binding;
    /**
     * Read from preferences in setupToolbar, with -1 as the default when no id is stored, and
     * appended as user_id to both web page URLs.
     */
    private int uid;

    public static DynamicFragment newInstance() {
        return new DynamicFragment();
    }

    @Override
    protected void initData() { }

    @Override
    public void loadData() { }

    @Override
    protected void onUserInvisible() { }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs once per fragment instance, because LazyFragment caches the returned root view and
        // calls createContentView only while that cache is empty.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dynamic, container, false);
        // The layout calls these presenter methods through data binding, so setPresenter must run
        // before the view is returned.
        binding.setPresenter(new DynamicPresenter());
        setupToolbar();
        initListeners();
        return binding.getRoot();
    }

    private void setupToolbar() {
        // uid is read here, at view creation, so the URLs built later use the id stored at that
        // moment, not one saved afterwards.
        uid = (int) SpUtil.get( "SP_UID", -1);
        binding.topLayout.setTitle(getString(R.string.dynamic));
        binding.topLayout.setLeftVisibility(0);
        binding.topLayout.setRightVisibility(0);
    }

    private void initListeners() {

    }

    /**
     * Inner, non-static class, so its methods can reach the fragment's getContext, getString and
     * uid.
     */
    public class DynamicPresenter{

        public void openConvenienceService() {
            // With no stored id the URL ends in user_id=-1.
            DynamicH5Activity.startWithTitle(getContext(), "https://www.app.example/api/pages/index?user_id="+uid , getString(R.string.bianmingfuwu));
        }

        public void openEmploymentPage() {
            DynamicH5Activity.startWithTitle(getContext(), "https://www.app.example/api/pages/job?user_id="+uid , getString(R.string.jiuyedongtai));
        }

        public void openStartupDynamic() {
            ChuangyeDynamicActivity.start(getContext());
        }
    }
}
