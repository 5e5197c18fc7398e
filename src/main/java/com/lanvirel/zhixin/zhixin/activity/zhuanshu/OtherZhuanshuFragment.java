/*
 * Shows another user's profile page. The profile id comes from the fragment arguments and the
 * signed-in uid from SpUtil. onCreateView first builds the views, then shows the loading dialog
 * and fetches the profile into the binding, then attaches the listeners. A works and likes
 * ViewPager stays in step with the tab strip, and the back button finishes the host activity. The
 * fragment also keeps a video list that a list adapter hands, together with the tapped position,
 * to the short-video player.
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
import com.lanvirel.zhixin.zhixin.activity.shortvideo.ShortVideoPlayActivity;
import com.lanvirel.zhixin.zhixin.activity.zhuanshu.my.MyLikeFragment;
import com.lanvirel.zhixin.zhixin.activity.zhuanshu.my.WorksFragment;
import com.lanvirel.zhixin.zhixin.adpter.FragmentListPagerAdapter;
import com.lanvirel.zhixin.zhixin.adpter.base.BaseBindingAdapter;
import com.lanvirel.zhixin.zhixin.adpter.base.BindingViewHolder;
import com.lanvirel.zhixin.zhixin.adpter.base.IBaseBindingPresenter;
import com.lanvirel.zhixin.zhixin.api.ApiErrorHandler;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.shortvideo.ShortVideoUserInfoBean;
import com.lanvirel.zhixin.zhixin.api.bean.shortvideo.UserShortVideoListBean;
import com.lanvirel.zhixin.zhixin.databinding.FragmentOtherzhuanshuBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvOtherZhuanshuWorksBinding;
import com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;
import com.lanvirel.zhixin.zhixin.widget.dialog.LoadingDialog;

import rx.Observer;
import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.Subscription;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;

public class OtherZhuanshuFragment extends Fragment implements View.OnClickListener {

    /**
     * ZhuanshuActivity writes the id under this key when showWhat is not 0.
     */
    public static final String otherZsIdKey = "BUNDLE_OTHER_ZS_ID";

    private FragmentOtherzhuanshuBinding binding;
    private String[] tabTitles = new String[]{"作品", "喜欢"};
    private List<Fragment> fragments;
    private FragmentListPagerAdapter pagerAdapter;
    private RxSubscriptionManager apiClient;
    private Dialog loadingDialog;
    /**
     * uid is the signed-in user read from SP_UID, and userId is the profile being viewed.
     */
    private int uid, userId;

    private int pageNo = 1;
    private int pageSize = 10;
    private List<UserShortVideoListBean.DataBean> videoList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_otherzhuanshu, container, false);
        initViews();
        loadData();
        bindListeners();

        return binding.getRoot();

    }

    private void initViews() {
        uid = (int) SpUtil.get("SP_UID", -1);
        Bundle arguments = getArguments();
        // With no default given, a missing key yields 0, not -1 as in MyZhuanshuFragment.
        userId = arguments.getInt(otherZsIdKey);
        // The dialog is created here but only shown in loadData, which must therefore run after
        // initViews.
        loadingDialog = LoadingDialog.create(getContext(), getString(R.string.please_wait));

        // initFragments must run after userId is read, because both pages are created with it.
        initFragments();
        binding.tabLayout.setTabData(tabTitles);
        pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), fragments);
        binding.viewPager.setAdapter(pagerAdapter);
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        // false is passed as the second argument, where MyZhuanshuFragment passes true.
        fragments.add(WorksFragment.newInstance(userId, false));
        fragments.add(MyLikeFragment.newInstance(userId, false));
    }

    private void loadData() {
        // The dialog stays up until either callback of loadUserInfo dismisses it.
        if (!loadingDialog.isShowing())
            loadingDialog.show();

        // Same manager as MyZhuanshuFragment uses, and the keys given to add() are shared by
        // string.
        apiClient = RxSubscriptionManager.getInstance();
        //loadingDialog并未销毁，等待listener传递数据
        loadUserInfo();

    }

    private void requestVideoList(int page,boolean isRefresh) {
        // The query takes the signed-in uid, the page number, pageSize and the viewed userId, in
        // that order.
        Subscription subscription = apiClient.getApi()
                .listShortVideosByUser(uid, page, pageSize, userId)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (loadingDialog.isShowing())
                            loadingDialog.dismiss();
                    }

                    @Override
                    public void onNext(Object o) {
                        handleVideoList((UserShortVideoListBean) o);
                    }

                    public void handleVideoList(UserShortVideoListBean listBean) {
                    }
                });
        apiClient.add("getShortVideoRecommendList", subscription);

    }

    private void loadUserInfo() {
        // Same chain as the video list: errors go through ApiErrorHandler, work runs on io, and
        // results arrive on the main thread.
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
                        if (loadingDialog.isShowing())
                            loadingDialog.dismiss();

                    }

                    @Override
                    public void onNext(Object o) {
                        handleUserInfo((ShortVideoUserInfoBean) o);

                    }

                    public void handleUserInfo(ShortVideoUserInfoBean bean) {
                        // A null bean or null data skips binding but still closes the dialog.
                        if (bean!=null&&bean.getData()!=null) {
                            binding.setUserInfo(bean.getData());
                        }

                        if (loadingDialog.isShowing())
                            loadingDialog.dismiss();
                    }
                });
        // onDestroy cancels by this key.
        apiClient.add("getShortVideoUserInfo", subscription);
    }

    private void bindListeners() {
        // The fragment is the click listener, so taps on the back view go to onClick.
        binding.back.setOnClickListener(this);

        //更新Viewpager,和Tablayout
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
    public void onClick(View v) {
        // Only the back view is handled, and it finishes the host activity.
        switch (v.getId()) {
            case R.id.back:
                getActivity().finish();
                break;

        }
    }

    /**
     * Sends the tapped position, its play URL and the whole videoList, so the player can page
     * through the same list from that index. The Serializable cast relies on videoList being an
     * ArrayList.
     */
    private void openPlayer(int position, String playUrl) {
        Intent intent = new Intent(getContext(), ShortVideoPlayActivity.class);
        intent.putExtra("TCLIVE_INFO_POSITION", position);
        intent.putExtra("TCLIVE_INFO_PLAY_URL", playUrl);
        intent.putExtra("TCLIVE_INFO_VIDEO_LIST", (Serializable) videoList);
        // The bottom bar flag is always false from this page.
        intent.putExtra("WORKS_SHORTVIDEO_IFSHOW_BOTTOM", false);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (apiClient != null)
            apiClient.cancel("getShortVideoUserInfo");
    }

    public class OtherZhuanshuPresenter implements IBaseBindingPresenter {
    }

    /**
     * Binds UserShortVideoListBean items, and each cover tap opens the player.
     */
    class OtherWorksAdapter extends BaseBindingAdapter<UserShortVideoListBean.DataBean, ItemRvOtherZhuanshuWorksBinding> {

        public OtherWorksAdapter(List<UserShortVideoListBean.DataBean> list, int layoutId) {
            super(list, layoutId);
        }

        @Override
        public void onCreateViewHolder(final BindingViewHolder<ItemRvOtherZhuanshuWorksBinding> holder) {

            // NoDoubleClickListener is used so that a quick second tap does not start the player
            // twice.
            holder.getBinding().coverImage.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // The position is read at click time, because a holder's position can change
                    // after it is bound.
                    int position = holder.getAdapterPosition();
                    // Indexes videoList by adapter position, so the adapter's list must follow
                    // videoList's order.
                    String url = videoList.get(position).getWorks_url();

                    openPlayer(position, url);
                }
            });


        }


    }

}
