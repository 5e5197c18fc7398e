/*
 * Builds a list with a message overlay in code and fills it from the speech purchase log of the
 * stored user id. loadRecords runs when the view is created and again each time the tab becomes
 * visible while the view exists. The request runs on the io scheduler and its results arrive on
 * the main thread. The subscription is registered with the shared manager under a name and
 * canceled by that name in onDestroyView.
 */
package com.lanvirel.zhixin.zhixin.activity.speechrecongnize.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.adpter.base.BaseBindingAdapter;
import com.lanvirel.zhixin.zhixin.adpter.base.BindingViewHolder;
import com.lanvirel.zhixin.zhixin.adpter.base.IBaseBindingPresenter;
import com.lanvirel.zhixin.zhixin.api.ApiErrorHandler;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.speech_recognizer.SpeechPayLogBean;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvAlreadyBuyLayoutBinding;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Tab "已购买时长": the speech minutes the user has bought, with their validity. Reloaded each
 * time the tab is shown, so a purchase on the other tab appears here.
 */
public class BoughtTimeTabFragment extends Fragment {

    /**
     * Each load asks for page 1 with this many rows.
     */
    private static final int PAGE_SIZE = 50;

    /**
     * Filled in place and never replaced; onNext clears and refills it before notifying the
     * adapter.
     */
    private final List<SpeechPayLogBean.DataBean.DataListBean> records = new ArrayList<>();
    private RecyclerView recyclerView;
    private TextView emptyText;
    private RxSubscriptionManager apiManager;
    private int uid;

    public static BoughtTimeTabFragment newInstance() {
        return new BoughtTimeTabFragment();
    }

    /**
     * Row presenter; the rows have no actions.
     */
    public class ItemPresenter implements IBaseBindingPresenter {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // -1 when no id is stored; the value is sent as it is.
        uid = (int) SpUtil.get("SP_UID", -1);
        apiManager = RxSubscriptionManager.getInstance();
        FrameLayout root = new FrameLayout(getContext());
        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new BaseBindingAdapter<SpeechPayLogBean.DataBean.DataListBean, ItemRvAlreadyBuyLayoutBinding>(
                records, R.layout.item_rv_already_buy_layout) {
            @Override
            public void onCreateViewHolder(BindingViewHolder<ItemRvAlreadyBuyLayoutBinding> holder) {
            }
        }.setItemPresenter(new ItemPresenter()));
        root.addView(recyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyText = new TextView(getContext());
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        emptyText.setPadding(pad, pad, pad, pad);
        emptyText.setText("加载中...");
        // Added after the list so it draws on top of it, showing 加载中... until the first answer
        // arrives.
        root.addView(emptyText);
        loadRecords();
        return root;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can come before onCreateView; the recyclerView check holds off loading until
        // the view and apiManager exist, and again after onDestroyView.
        if (isVisibleToUser && recyclerView != null) {
            loadRecords();
        }
    }

    private void loadRecords() {
        Subscription subscription = apiManager.getApi().getSpeechPayLog(uid, 1, PAGE_SIZE)
                .lift(new ApiErrorHandler<SpeechPayLogBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SpeechPayLogBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Rows from an earlier load stay in the list, and the message is shown
                        // over them.
                        emptyText.setText("加载失败，请稍后重试");
                        emptyText.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(SpeechPayLogBean bean) {
                        // Cleared before refilling so a reload replaces the rows instead of
                        // repeating them; missing data leaves the list empty.
                        records.clear();
                        if (bean.getData() != null && bean.getData().getDataList() != null) {
                            records.addAll(bean.getData().getDataList());
                        }
                        recyclerView.getAdapter().notifyDataSetChanged();
                        emptyText.setText("暂无购买记录");
                        // The overlay stays only when the answer has no rows.
                        emptyText.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
        apiManager.add("getSpeechPayLog", subscription);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Canceled under the same name used in loadRecords; recyclerView is then nulled so later
        // visibility changes do not load without a view.
        apiManager.cancel("getSpeechPayLog");
        recyclerView = null;
    }
}
