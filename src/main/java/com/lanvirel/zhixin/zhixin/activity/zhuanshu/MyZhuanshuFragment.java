/*
 * Shows the user's own profile page. It works out which user id to show, fetches that user's
 * short-video profile with RxJava and binds it into the layout. It also hosts a two-page ViewPager
 * of works and likes that stays in step with a tab strip. onCreateView runs the steps in a fixed
 * order: it creates and shows the loading dialog first, because the network callbacks dismiss it,
 * and it resolves the id before building the pager, because both child pages are created with that
 * id. The request is stored in RxSubscriptionManager under a string key so that onDestroyView can
 * cancel it with the same key.
 */
package com.lanvirel.zhixin.zhixin.activity.zhuanshu;

import com.flyco.tablayout.listener.OnTabSelectListener;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.attention.ExclusiveActivity;
import com.lanvirel.zhixin.zhixin.activity.pinglun.ShortVideoPinglunActivity;
import com.lanvirel.zhixin.zhixin.activity.zhuanshu.my.MyLikeFragment;
import com.lanvirel.zhixin.zhixin.activity.zhuanshu.my.WorksFragment;
import com.lanvirel.zhixin.zhixin.adpter.FragmentListPagerAdapter;
import com.lanvirel.zhixin.zhixin.adpter.base.IBaseBindingPresenter;
import com.lanvirel.zhixin.zhixin.api.ApiErrorHandler;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.shortvideo.ShortVideoUserInfoBean;
import com.lanvirel.zhixin.zhixin.databinding.FragmentMyzhuanshuBinding;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;
import com.lanvirel.zhixin.zhixin.widget.dialog.LoadingDialog;

import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.Subscription;

import java.util.ArrayList;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;

public class MyZhuanshuFragment extends Fragment {

    /**
     * ZhuanshuActivity stores the id under this argument key, and loadUserId reads it back.
     */
    public static final String zsIdArgKey = "MY_ZS_ID";
    private FragmentMyzhuanshuBinding binding;
    private List<Fragment> fragments;
    /**
     * The caption order must match the fragment order in initFragments, because the tab position
     * and the pager position are used as the same index.
     */
    private String[] tabTitles = new String[]{"作品", "喜欢"};
    private FragmentListPagerAdapter pagerAdapter;

    private int userId;
    private RxSubscriptionManager apiClient;
    private Dialog loadingDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding must exist before loadUserInfo starts, because its callback writes the
        // fetched profile into it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_myzhuanshu, container, false);
        binding.setPresenter(new MyZhuanshuPresenter());
        loadingDialog = LoadingDialog.create(getContext(), getString(R.string.please_wait));
        if (!loadingDialog.isShowing())
            loadingDialog.show();


        loadUserId();
        setupPager();
        bindListeners();
        return binding.getRoot();
    }


    /**
     * Takes the argument value if it is set and otherwise the id saved under SP_UID. For example,
     * an argument of 42 gives 42, while a missing argument or -1 falls back to the stored uid.
     * getArguments() must not be null here, and ZhuanshuActivity sets arguments before it adds
     * this fragment.
     */
    private void loadUserId() {
        Bundle arguments = getArguments();
        userId = arguments.getInt(zsIdArgKey, -1);
        if (userId == -1) {
            // The cast unboxes the Object returned by SpUtil.get, so the stored SP_UID value must
            // be an Integer.
            userId = (int) SpUtil.get("SP_UID", -1);
        }
        apiClient = RxSubscriptionManager.getInstance();
        loadUserInfo();

    }
    private void loadUserInfo() {
        // The request runs on the io scheduler and delivers on the main thread, so the callbacks
        // below can touch the binding and the dialog directly.
        Subscription subscription = apiClient.getApi()
                .getShortVideoUserInfo(userId)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only closes the dialog and leaves the layout without
                        // user info.
                        if (loadingDialog.isShowing())
                            loadingDialog.dismiss();

                    }

                    @Override
                    public void onNext(Object o) {
                        // The Subscriber is raw, so each emission arrives as Object and is cast
                        // here.
                        handleUserInfo((ShortVideoUserInfoBean) o);

                    }

                    public void handleUserInfo(ShortVideoUserInfoBean bean) {
                        // A null bean or null data leaves the binding unchanged, but the dialog is
                        // still closed below.
                        if (bean!=null&&bean.getData()!=null) {
                            binding.setUserInfo(bean.getData());
                        }

                        if (loadingDialog.isShowing())
                            loadingDialog.dismiss();
                    }
                });
        // onDestroyView cancels by this same key. OtherZhuanshuFragment uses the same key string
        // on the manager returned by getInstance().
        apiClient.add("getShortVideoUserInfo", subscription);
    }

    private void setupPager() {
        initFragments();
        binding.tabLayout.setTabData(tabTitles);
        pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), fragments);
        binding.viewPager.setAdapter(pagerAdapter);
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        // Both pages get the resolved userId and true as the second argument, where
        // OtherZhuanshuFragment passes false.
        fragments.add(WorksFragment.newInstance(userId, true));
        fragments.add(MyLikeFragment.newInstance(userId, true));

    }

    /**
     * Wires the tabs and the pager to each other: choosing a tab moves the pager, and swiping the
     * pager highlights the matching tab.
     */
    public void bindListeners() {
        binding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // apiClient is only assigned in loadUserId, so this check guards the case where that never
        // ran.
        if (apiClient != null)
            apiClient.cancel("getShortVideoUserInfo");
        // Closes the dialog if the request is still pending, so it does not outlive the view.
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    /**
     * 自己的知识专属数据绑定器
     */
    public class MyZhuanshuPresenter implements IBaseBindingPresenter {
        public void onBackClick() {
            getActivity().finish();
        }

        public void onEmptyClick() {

        }

        /**
         * Opens ExclusiveActivity with the Zhuanshu_Attenention extra set to 94, while
         * onExclusiveClick opens the same activity without that extra.
         */
        public void onAttentionClick() {
            Intent intentMore = new Intent(getContext(), ExclusiveActivity.class);
            intentMore.putExtra("Zhuanshu_Attenention", 94);
            startActivity(intentMore);
        }

        public void onExclusiveClick() {
            Intent intentMore = new Intent(getContext(), ExclusiveActivity.class);
            startActivity(intentMore);
        }

        public void onCommentClick() {
            // Passes the resolved userId, so the comment page follows the same fallback to SP_UID.
            ShortVideoPinglunActivity.start(getContext(), userId);
        }
    }
}
