/*
 * Shows a paged list of received gift records with pull-to-refresh and load-more. The field page
 * tracks the last page requested: refresh resets it to 1 and replaces the rows, while load-more
 * increments it and appends the new rows. A failed load-more steps page back, so the next attempt
 * asks for the same page again. Every request fetches pageSize (10) records under one key, which
 * onDestroy cancels.
 */
package com.lanvirel.zhixin.zhixin.activity.userinfo.gift.fragment;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.adpter.base.BaseBindingAdapter;
import com.lanvirel.zhixin.zhixin.adpter.base.BindingViewHolder;
import com.lanvirel.zhixin.zhixin.adpter.base.IBaseBindingPresenter;
import com.lanvirel.zhixin.zhixin.api.ApiErrorHandler;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.gift.GiftHistoryRecordList;
import com.lanvirel.zhixin.zhixin.databinding.FragmentGifttRecordGiftListBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvGiftRecordHistoryListBinding;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;
import com.lanvirel.zhixin.zhixin.utils.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.Subscription;

import java.util.List;

/**
 * description: 礼物记录列表
 */
public class GiftHistoryListFragment extends Fragment {

    private static final String ARG_LIST_ID = "BUNDLE_GIFT_LIST_ID";
    private FragmentGifttRecordGiftListBinding binding;
    /**
     * Despite its name, this holds the user id given to newInstance, or the stored uid when that
     * is -1, and is sent as the first argument of getReceiveLog.
     */
    private int giftId;
    private RxSubscriptionManager apiClient;
    private GiftHistoryAdapter adapter;
    /**
     * One-based index of the last page requested; loadHistory's parameter shadows it, so callbacks
     * reach it through the outer instance.
     */
    private int page = 1;
    private int pageSize = 10;

    public static GiftHistoryListFragment newInstance(int userId) {
        GiftHistoryListFragment fragment = new GiftHistoryListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_LIST_ID, userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_giftt_record_gift_list, container, false);
        initViews();
        initApi();
        initRefresh();
        return binding.getRoot();
    }

    private void initViews() {
        giftId = getArguments().getInt(ARG_LIST_ID, -1);
        if (giftId == -1) {
            giftId = (int) SpUtil.get("SP_UID", -1);
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new GiftHistoryAdapter(null, R.layout.item_rv_gift_record_history_list);
        adapter.setItemPresenter(new GiftHistoryPresenter());
        binding.recyclerView.setAdapter(adapter);
    }

    private void initApi() {
        apiClient = RxSubscriptionManager.getInstance();
        // The first load asks for page 1 and replaces the rows rather than appending.
        loadHistory(page, false);
    }

    private void initRefresh() {
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Ends the refresh animation after 1300 ms on a timer, independent of when the
                // request actually completes.
                refreshLayout.finishRefresh(1300);
                page = 1;
                loadHistory(page, false);
            }
        });
        binding.refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadmore(1300);
                // Example: with pages 1 and 2 shown, this requests page 3; if that fails, onError
                // sets page back to 2.
                page++;
                loadHistory(page, true);
            }
        });
    }

    /**
     * isAddMore chooses between appending the response and replacing the list, and whether a
     * failure rolls page back.
     */
    private void loadHistory(int page, final boolean isAddMore) {
        Subscription subscribe = apiClient.getApi().getReceiveLog(giftId, page, pageSize)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GiftHistoryRecordList>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only load-more rolls back; a failed refresh leaves page at 1 and the
                        // current rows untouched.
                        if (isAddMore) {
                            GiftHistoryListFragment.this.page--;
                        }
                    }

                    @Override
                    public void onNext(GiftHistoryRecordList giftHistoryRecordList) {
                        if (giftHistoryRecordList != null) {
                            if (isAddMore) {
                                // Appends the next page below the rows already shown.
                                adapter.addDatas(giftHistoryRecordList.getData());
                            } else {
                                adapter.setDatas(giftHistoryRecordList.getData());
                            }
                        }
                    }
                });
        // The key must match the cancel in onDestroy.
        apiClient.add("getGiftHistoryRecordList", subscribe);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // apiClient is assigned only in initApi, so the null check covers teardown before setup
        // finished.
        if (apiClient != null) {
            apiClient.cancel("getGiftHistoryRecordList");
        }
    }

    class GiftHistoryAdapter extends BaseBindingAdapter<GiftHistoryRecordList.DataBean, ItemRvGiftRecordHistoryListBinding> {

        public GiftHistoryAdapter(List<GiftHistoryRecordList.DataBean> datas, int layoutResId) {
            super(datas, layoutResId);
        }

        @Override
        public void onCreateViewHolder(BindingViewHolder<ItemRvGiftRecordHistoryListBinding> bindingViewHolder) {

        }

    }

    public class GiftHistoryPresenter implements IBaseBindingPresenter {

        public void onItemClick(GiftHistoryRecordList.DataBean item) {
            // Tapping a record only shows its gift name as a toast.
            ToastUtils.showShort(item.getGiftname());
        }

    }

}
