/*
 * Builds a two-page screen in which a segment tab bar and a pager follow each other, with a
 * message icon in the top bar that switches to a second image when a status request answers with
 * code 0. onCreateView runs initTabs, initListeners and initApi in that order. initTabs reads the
 * saved user id that the status request sends, and initListeners registers the local receiver that
 * swaps the icon when the request's broadcast arrives. Tapping the icon restores the first image
 * and opens the system notes screen. onDestroy cancels the keyed request and unregisters the
 * receiver.
 */
package com.lanvirel.zhixin.zhixin.fragment.monkey;

import com.flyco.tablayout.listener.OnTabSelectListener;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.userinfo.SystemNotesActivity;
import com.lanvirel.zhixin.zhixin.adpter.FragmentListPagerAdapter;
import com.lanvirel.zhixin.zhixin.api.ApiErrorHandler;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.CodeMsgDataBean;
import com.lanvirel.zhixin.zhixin.broadcast.BroadcastHelper;
import com.lanvirel.zhixin.zhixin.databinding.FragmentMonkeyBinding;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;

import rx.Subscriber;
import rx.Subscription;

import java.util.ArrayList;
import java.util.List;
import rx.schedulers.Schedulers;

public class MonkeyFragment extends Fragment {
    private FragmentMonkeyBinding binding;
    private RxSubscriptionManager apiClient;
    /**
     * Set in initTabs from SpUtil, with -1 when nothing is stored, and sent unchanged by
     * subscribeRedDot, including -1.
     */
    private int userId;
    /**
     * Tab labels in the same order as the two pages added in initTabs, so tab index i and page
     * index i refer to the same content.
     */
    private String[] titles = new String[]{
            "视频",
            "看点"

    };

    public static MonkeyFragment newInstance() {
        return new MonkeyFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_monkey, container, false);
        initTabs();
        // The red-dot receiver is registered before the request that may answer with its broadcast.
        initListeners();
        initApi();
        return binding.getRoot();
    }

    private void initTabs() {
        userId = (Integer) SpUtil.get("SP_UID", -1);
        binding.segmentTabLayout.setTabData(titles);
        binding.topLayout.setRightIconWithSize(R.drawable.note_message_1, 80, 80);
        binding.topLayout.hideLeftIcon();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new MonkeyVideoFragment());
        fragments.add(new MonkeyHotPointFragment());
        // getChildFragmentManager ties both pages to this fragment's lifecycle rather than to the
        // activity's.
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getChildFragmentManager(), fragments);
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setScrollable(true);
    }

    private void initApi() {
        apiClient = RxSubscriptionManager.getInstance();
        subscribeRedDot();
    }

    /**
     * Asks for the notes status, and on code 0 sends update_message_red_dot, which the receiver
     * from initListeners turns into the second icon image. No observeOn is applied, so onNext and
     * the broadcast send run on an io thread. Errors and completion are ignored, so a failed
     * request leaves the icon as it was.
     */
    private void subscribeRedDot() {
        Subscription subscribe = apiClient.getApi().getStatus(userId)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object t) {
                        handleResult((CodeMsgDataBean) t);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    private void handleResult(CodeMsgDataBean data) {
                        if (data.getCode()==0){
                            BroadcastHelper.getInstance(getContext()).send("update_message_red_dot");
                        }
                    }
                });
        // Kept under systemNoteIsread so that onDestroy can cancel it by the same key.
        apiClient.add("systemNoteIsread", subscribe);
    }


    private void initListeners() {
        // This tab listener and the page listener below keep the bar and pager in step: tapping
        // tab 1 moves the pager to page 1, and swiping to page 1 selects tab 1.
        binding.segmentTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                binding.viewPager.setCurrentItem(i);
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                binding.segmentTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        binding.topLayout.setOnTopLayoutClickListener(new TopLayout.onTopLayoutClickListener() {
            @Override
            public void onLeftIconClick() {
            }

            @Override
            public void onRightIconClick(View view) {
                // Restores the first image before opening the notes screen, so the second image
                // comes back only when another update_message_red_dot broadcast arrives.
                binding.topLayout.setRightIconWithSize(R.drawable.note_message_1, 80, 80);
                SystemNotesActivity.start(getContext());
            }

            @Override
            public void onRightTextClick() {

            }
        });
        BroadcastHelper.getInstance(getActivity()).register("update_message_red_dot", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Any broadcast delivered here with a non-empty action switches the icon to the
                // second image.
                if (!TextUtils.isEmpty(intent.getAction())) {
                    binding.topLayout.setRightIconWithSize(R.drawable.note_message_2, 80, 80);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // apiClient stays null until initApi runs, so the cancel is skipped if the view was never
        // created.
        if (apiClient != null) {
            apiClient.cancel("systemNoteIsread");
        }
        // An IllegalArgumentException from unregistering is printed rather than thrown, so
        // onDestroy still completes.
        try {
            BroadcastHelper.getInstance(getActivity()).unregister("update_message_red_dot");
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
