/*
 * Hosts one profile fragment in fragment_container and chooses between the own-page and other-page
 * variant from the showWhat extra. start() builds the intent with the profile id and showWhat.
 * initFragment passes the id on under the chosen fragment's own argument key. It adds a fragment
 * only when the container is empty.
 */
package com.lanvirel.zhixin.zhixin.activity.zhuanshu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.BaseActivity;

public class ZhuanshuActivity extends BaseActivity {

    /**
     * These extra keys are written by start and read back in initFragment.
     */
    private static final String zsIdKey = "INTENT_ZS_ID";
    private static final String showWhatKey = "showWhat";
    private int zsId;
    private int showWhat = -1;


    /**
     * For example, start(ctx, 42, 0) shows MyZhuanshuFragment for id 42, and start(ctx, 42, 1)
     * shows OtherZhuanshuFragment for id 42.
     */
    public static void start(Context context, int id, int showWhat) {
        final Intent intent = new Intent(context, ZhuanshuActivity.class);
        intent.putExtra(zsIdKey, id);
        intent.putExtra(showWhatKey, showWhat);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zhuanshu;
    }

    @Override
    protected void initData() {
        initFragment();
    }

    /**
     * 初始化展示的fragment：showWhat为0时展示本人知识专属，否则展示他人知识专属
     */
    private void initFragment() {
        // A missing id becomes -1. MyZhuanshuFragment then falls back to the stored uid, while
        // OtherZhuanshuFragment uses -1 as given.
        zsId = getIntent().getIntExtra(zsIdKey, -1);
        // The default 0 means an intent without showWhat opens the own page, and this overwrites
        // the field's initial -1.
        showWhat = getIntent().getIntExtra(showWhatKey, 0);
        // After recreation the fragment manager has already restored the fragment.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null) {
            return;
        }

        //判断是否为本人知识专属，
        if (showWhat == 0) {
            MyZhuanshuFragment myZhuanshuFragment = new MyZhuanshuFragment();
            Bundle argMyZsId = new Bundle();
            argMyZsId.putInt(MyZhuanshuFragment.zsIdArgKey, zsId);
            myZhuanshuFragment.setArguments(argMyZsId);

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
            beginTransaction.add(R.id.fragment_container, myZhuanshuFragment);
            // The fragment is added through the support fragment manager, so it is found by the
            // container check above after recreation.
            beginTransaction.commit();
        } else {
            //别人知识专属
            OtherZhuanshuFragment otherZhuanshuFragment = new OtherZhuanshuFragment();
            Bundle argOtherZsId = new Bundle();
            argOtherZsId.putInt(OtherZhuanshuFragment.otherZsIdKey, zsId);
            otherZhuanshuFragment.setArguments(argOtherZsId);

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
            beginTransaction.add(R.id.fragment_container, otherZhuanshuFragment);
            beginTransaction.commit();
        }

    }
}
