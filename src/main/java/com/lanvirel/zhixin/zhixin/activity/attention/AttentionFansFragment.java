/*
 * Shows a paged list of fan records for the stored user, filtered by one of three tab types, and
 * lets each row put that user on the blacklist. onCreateView inflates the layout. Then initViews
 * builds the tabs, adapter and loading dialog, loadData reads the uid and fetches the first page,
 * and setListeners wires up the tabs and pull gestures. Every fetch goes through loadFans, which
 * shares pageNum, tabType and pageSize with the listeners: a fresh load replaces the adapter data,
 * while a load-more appends to it. Each subscription is registered in RxSubscriptionManager under
 * a fixed key and canceled under the same key in onDestroy.
 */
package com.lanvirel.zhixin.zhixin.activity.attention;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.adpter.base.BaseBindingAdapter;
import com.lanvirel.zhixin.zhixin.adpter.base.BindingViewHolder;
import com.lanvirel.zhixin.zhixin.adpter.base.IBaseBindingPresenter;
import com.lanvirel.zhixin.zhixin.api.ApiErrorHandler;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.CodeMsgDataBean;
import com.lanvirel.zhixin.zhixin.api.bean.shortvideo.attention_fans.UserAttentionFansBean;
import com.lanvirel.zhixin.zhixin.databinding.FragmentAttenFansBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvAttenFansBinding;
import com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener;
import com.lanvirel.zhixin.zhixin.utils.ResourceUtils;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;
import com.lanvirel.zhixin.zhixin.utils.ToastUtils;
import com.lanvirel.zhixin.zhixin.widget.dialog.LoadingDialog;

import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.Subscription;

import java.util.List;
import rx.android.schedulers.AndroidSchedulers;

public class AttentionFansFragment extends Fragment {
    private FragmentAttenFansBinding binding;
    /**
     * Three tabs, one title each; the count must match positions 0 to 2 handled in onTabSelect.
     */
    private String[] tabTitles = new String[]{"", "", ""};
    /**
     * Read from SpUtil in loadData; it is -1 when no uid is stored under the key.
     */
    private int uid;
    private Dialog loadingDialog;
    private RxSubscriptionManager apiClient;
    /**
     * A 1-based page sent to the server; it is reset to 1 on a tab change or refresh and
     * incremented by load-more.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Server filter value; its starting value 3 is the one onTabSelect uses for tab 0, which
     * initViews selects.
     */
    private int tabType = 3;
    private FansAdapter adapter;

    public static AttentionFansFragment newInstance() {
        return new AttentionFansFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_atten_fans, container, false);
        // initViews must run before loadData, because loadData shows the dialog and loadFans fills
        // the adapter that initViews creates.
        initViews();
        loadData();
        setListeners();
        return binding.getRoot();
    }

    private void initViews() {
        binding.tabLayout.setTabData(tabTitles);
        binding.tabLayout.setCurrentTab(0);
        // Starts with no data; rows arrive only through setDatas or addDatas in loadFans.
        adapter = new FansAdapter(null, R.layout.item_rv_atten_fans);
        adapter.setItemPresenter(new FansItemPresenter());
        binding.fansRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.fansRecyclerView.setAdapter(adapter);
        loadingDialog = LoadingDialog.create(getContext(), ResourceUtils.getString(R.string.please_wait));
    }

    private void loadData() {
        loadingDialog.show();
        // The cast assumes SpUtil returns an Integer for this key.
        uid = (int) SpUtil.get("SP_UID", -1);
        apiClient = RxSubscriptionManager.getInstance();
        loadFans(pageNum, tabType, false);
    }

    private void loadFans(int page, int type, boolean isLoadMore) {
        // The request runs on the io scheduler and results come back on the main thread, so the
        // callbacks can touch the adapter and the dialog.
        Subscription subscription = apiClient.getApi().getFansList(uid, type, page, pageSize)
                .lift(new ApiErrorHandler<UserAttentionFansBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserAttentionFansBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load-more undoes the increment from onLoadmore, so the next
                        // pull asks for the same page again; for example, if page 2 fails, pageNum
                        // goes back to 1 and the next load-more requests 2 again.
                        if (isLoadMore) {
                            pageNum--;
                        }
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onNext(UserAttentionFansBean bean) {
                        handleFans(bean);
                    }

                    public void handleFans(UserAttentionFansBean bean) {
                        // A null bean keeps the current rows, but the dialog is still dismissed
                        // below.
                        if (bean != null) {
                            if (isLoadMore) {
                                adapter.addDatas(bean.getData());
                            } else {
                                adapter.setDatas(bean.getData());
                            }
                        }
                        loadingDialog.dismiss();
                    }
                });
        // This key must match the one canceled in onDestroy.
        apiClient.add("getSVUserFansList", subscription);
    }

    private void setListeners() {
        binding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                Log.i("", "onTabSelect: " + position);
                // Tab positions map onto types in reverse: 0 gives 3, 1 gives 2 and 2 gives 1.
                // Each tab restarts at page 1 and replaces the list.
                switch (position) {
                    case 0:
                        pageNum = 1;
                        tabType = 3;
                        loadFans(pageNum, tabType, false);
                        break;
                    case 1:
                        pageNum = 1;
                        tabType = 2;
                        loadFans(pageNum, tabType, false);
                        break;
                    case 2:
                        pageNum = 1;
                        tabType = 1;
                        loadFans(pageNum, tabType, false);
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Ends the refresh indicator after 1300 ms, whenever the request itself returns.
                refreshLayout.finishRefresh(1300);
                pageNum = 1;
                loadFans(pageNum, tabType, false);
            }
        });
        binding.refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadmore(1300);
                // Incremented before the request; onError rolls it back if the request fails.
                pageNum++;
                loadFans(pageNum, tabType, true);
            }
        });
    }

    /**
     * 加入黑名单
     */
    private void addToBlackList(int beUid, int position) {
        // Dismissed in both onError and handleBlackList, so every outcome closes it.
        loadingDialog.show();
        Subscription subscription = apiClient.getApi().addBlackList(uid, beUid)
                .lift(new ApiErrorHandler<CodeMsgDataBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CodeMsgDataBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onNext(CodeMsgDataBean bean) {
                        handleBlackList(bean);
                    }

                    public void handleBlackList(CodeMsgDataBean bean) {
                        // This endpoint reports success with code 1, while the check-in endpoints
                        // use 0. Only on success is the row removed, at the position captured when
                        // it was clicked.
                        if (bean.getCode() == 1) {
                            ToastUtils.showShort("加入黑名单成功");
                            adapter.remove(position);
                        } else {
                            ToastUtils.showShort(bean.getMsg());
                        }
                        loadingDialog.dismiss();
                    }
                });
        apiClient.add("addBlackList", subscription);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // apiClient is set in loadData, so it is still null if the fragment is destroyed before
        // its view was created.
        if (apiClient != null) {
            apiClient.cancel("getSVUserFansList");
            apiClient.cancel("addBlackList");
        }
    }

    public class FansItemPresenter implements IBaseBindingPresenter {

        public void onItemBind(UserAttentionFansBean.DataBean item) {

        }

        private void release() {
        }
    }

    /**
     * 适配器
     */
    public class FansAdapter extends BaseBindingAdapter<UserAttentionFansBean.DataBean, ItemRvAttenFansBinding> {

        /**
         * Passes the initial list and the row layout id through to BaseBindingAdapter.
         */
        public FansAdapter(List<UserAttentionFansBean.DataBean> datas, int layoutId) {
            super(datas, layoutId);
        }

        @Override
        public void onCreateViewHolder(final BindingViewHolder<ItemRvAttenFansBinding> holder) {
            // The listener is attached once per holder; the position and item are read at click
            // time, so a recycled holder acts on the row it currently shows.
            holder.getBinding().addBlackList.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    int position = holder.getAdapterPosition();
                    // The clicked row's id becomes beUid, the user to add to the blacklist.
                    int tid = holder.getBinding().getData().getId();
                    addToBlackList(tid, position);
                }
            });
        }

    }
}
