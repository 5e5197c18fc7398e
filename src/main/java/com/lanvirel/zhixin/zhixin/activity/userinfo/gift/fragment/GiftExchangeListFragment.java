/*
 * Lists a user's gift exchange records in a divided vertical list; tapping a record opens its
 * detail screen. onCreateView inflates the layout and then calls initViews. initViews resolves the
 * user id from the fragment arguments and builds the list and loading dialog. initApi then fetches
 * the records once, with no paging or refresh. The request is registered under
 * "getGiftExchangeList" and cancelled by that key in onDestroy.
 */
package com.lanvirel.zhixin.zhixin.activity.userinfo.gift.fragment;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.userinfo.gift.GiftExchangeDetailActivity;
import com.lanvirel.zhixin.zhixin.adpter.base.BaseBindingAdapter;
import com.lanvirel.zhixin.zhixin.adpter.base.BindingViewHolder;
import com.lanvirel.zhixin.zhixin.adpter.base.IBaseBindingPresenter;
import com.lanvirel.zhixin.zhixin.api.ApiErrorHandler;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.gift.GiftExchangeList;
import com.lanvirel.zhixin.zhixin.databinding.FragmentGifttRecordExchangeListBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvGiftRecordExchangeListBinding;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;
import com.lanvirel.zhixin.zhixin.widget.dialog.LoadingDialog;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.Subscription;

import java.util.List;

/**
 * description: 礼物兑换记录列表 Fragment
 */
public class GiftExchangeListFragment extends Fragment {

    /**
     * Argument key written by newInstance; initViews reads it back as the user id for the request.
     */
    public static final String ARG_RECORD_ID = "BUNDLE_GIFT_RECORD_ID";
    private FragmentGifttRecordExchangeListBinding binding;
    private int userId;
    private RxSubscriptionManager apiClient;
    private GiftExchangeAdapter adapter;
    private Dialog waitDialog;

    /**
     * The recordId given here is what initViews uses as userId; passing -1 falls back to the
     * stored "SP_UID" value.
     */
    public static GiftExchangeListFragment newInstance(int recordId) {
        GiftExchangeListFragment fragment = new GiftExchangeListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_RECORD_ID, recordId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_giftt_record_exchange_list, container, false);
        initViews();
        initApi();
        return binding.getRoot();
    }

    private void initViews() {
        // Relies on arguments set by newInstance; -1 here means the key was absent or -1 was
        // passed.
        userId = getArguments().getInt(ARG_RECORD_ID, -1);
        if (userId == -1) {
            userId = (int) SpUtil.get("SP_UID", -1);
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        adapter = new GiftExchangeAdapter(null, R.layout.item_rv_gift_record_exchange_list);
        adapter.setItemPresenter(new GiftExchangePresenter());
        binding.recyclerView.setAdapter(adapter);
        // Built before initApi runs, since loadExchangeList shows it straight away.
        waitDialog = LoadingDialog.create(getContext(), getString(R.string.please_wait));
    }

    private void initApi() {
        apiClient = RxSubscriptionManager.getInstance();
        loadExchangeList();
    }

    private void loadExchangeList() {
        waitDialog.show();
        Subscription subscribe = apiClient.getApi().accountDetailGift(userId, "")
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GiftExchangeList>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the dialog is only dismissed: no message is shown and the
                        // list keeps whatever rows it already had.
                        waitDialog.dismiss();
                    }

                    @Override
                    public void onNext(GiftExchangeList giftExchangeList) {
                        if (giftExchangeList != null) {
                            // An empty response shows the empty view; otherwise it is hidden
                            // before the rows are replaced.
                            if (giftExchangeList.getData().size() == 0) {
                                binding.emptyView.setVisibility(View.VISIBLE);
                            } else {
                                binding.emptyView.setVisibility(View.GONE);
                            }
                            adapter.setDatas(giftExchangeList.getData());
                        }
                        // Dismissed after either branch, including a null response, so the dialog
                        // never stays open after a reply.
                        waitDialog.dismiss();
                    }
                });
        // The key must match the cancel in onDestroy.
        apiClient.add("getGiftExchangeList", subscribe);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // apiClient is assigned only in initApi, so the null check covers teardown before setup
        // finished.
        if (apiClient != null) {
            apiClient.cancel("getGiftExchangeList");
        }
    }

    class GiftExchangeAdapter extends BaseBindingAdapter<GiftExchangeList.DataBean, ItemRvGiftRecordExchangeListBinding> {

        public GiftExchangeAdapter(List<GiftExchangeList.DataBean> datas, int layoutResId) {
            super(datas, layoutResId);
        }

        @Override
        public void onCreateViewHolder(BindingViewHolder<ItemRvGiftRecordExchangeListBinding> bindingViewHolder) {

        }

    }

    public class GiftExchangePresenter implements IBaseBindingPresenter {

        /**
         * Passes the record's id and its account_time to the detail screen, which receives both as
         * separate values.
         */
        public void onItemClick(GiftExchangeList.DataBean item) {
            String account_time = item.getAccount_time();
            GiftExchangeDetailActivity.start(getContext(), item.getId(), account_time);
        }

    }

}
