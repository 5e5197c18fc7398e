/*
 * Shows the follow list of the user whose id is stored under SP_UID, for one of three types chosen
 * by tab, page by page, with pull to refresh, load more and an unfollow button on each row.
 * onCreateView builds the views and the loading dialog first, then reads the user id and fetches
 * page 1, then binds the listeners. The fields currentPage and attentionType are shared state: tab
 * changes and refreshes reset the page to 1 and replace the list, while load more advances the
 * page and appends. Each request runs on the io scheduler, delivers on the main thread and is
 * registered with RxSubscriptionManager under a key that onDestroy cancels.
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
import com.lanvirel.zhixin.zhixin.databinding.FragmentAttenAttentionBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvAttenAttentionBinding;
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

/**
 * 关注
 */
public class AttentionFragment extends Fragment {
    private FragmentAttenAttentionBinding binding;
    /**
     * Titles are shown in this order, and onTabSelect turns the index into attentionType.
     */
    private String[] tabTitles = {"短视频", "直播", "其他"};
    private Dialog loadingDialog;
    private RxSubscriptionManager apiService;
    private int userId;
    /**
     * 1-based number of the last page requested; load more increments it before the request and an
     * error on that request steps it back.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    private AttentionAdapter adapter;
    //3: 短视频, 2: 直播, 1: 其他
    private int attentionType = 3;

    public static AttentionFragment newInstance() {
        AttentionFragment fragment = new AttentionFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_atten_attention, container, false);
        // initViews must run before initData, which shows the loading dialog and fills the adapter
        // that initViews creates.
        initViews();
        initData();
        bindListeners();
        return binding.getRoot();
    }

    private void initData() {
        loadingDialog.show();
        // The cast unboxes the stored value; -1 is the default passed for when no id is stored.
        userId = (int) SpUtil.get("SP_UID", -1);
        apiService = RxSubscriptionManager.getInstance();
        loadAttentionPage(currentPage, attentionType, false);
    }

    /**
     * 获取关注列表
     */
    private void loadAttentionPage(int pageNumber, int type, final boolean isLoadMore) {
        // Asks for pageSize rows of page pageNumber for the given type; isLoadMore decides whether
        // the result replaces or extends the adapter's list.
        Subscription subscription = apiService.getApi().getFollowingList(userId, type, pageNumber, pageSize)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object result) {
                        // onNext expects a UserAttentionFansBean, and any other type from the api
                        // fails this cast.
                        handleResult((UserAttentionFansBean) result);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the dialog is dismissed and a failed load-more gives its page
                        // back. The list stays as it was.
                        if (isLoadMore) {
                            currentPage--;
                        }
                        loadingDialog.dismiss();
                    }

                    public void handleResult(UserAttentionFansBean bean) {
                        // A null body leaves the list as it was but still dismisses the dialog.
                        // Example: the first load of a tab asks page 1 and replaces the list, then
                        // a load more asks page 2 and appends its rows.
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
        // Registers the request under a fixed key so onDestroy can cancel it; every page load uses
        // the same key.
        apiService.add("getSVUserAttentionList", subscription);
    }

    private void bindListeners() {
        binding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                Log.i("FiDo", "onTabSelect: " + position);
                // Every tab resets to page 1 and replaces the list, so switching back to a tab
                // reloads it from the start instead of restoring the earlier position.
                switch (position) {
                    case 0:
                        currentPage = 1;
                        attentionType = 3;
                        loadAttentionPage(currentPage, attentionType, false);
                        break;
                    case 1:
                        currentPage = 1;
                        attentionType = 2;
                        loadAttentionPage(currentPage, attentionType, false);
                        break;
                    case 2:
                        currentPage = 1;
                        attentionType = 1;
                        loadAttentionPage(currentPage, attentionType, false);
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        //下拉刷新
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // finishRefresh(1300) ends the refresh animation after 1300 ms by itself,
                // independent of when the request returns.
                refreshLayout.finishRefresh(1300);
                currentPage = 1;
                loadAttentionPage(currentPage, attentionType, false);
            }
        });
        //上拉加载更多
        binding.refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadmore(1300);
                // Advancing before the request means the page asked for is one past the last
                // loaded. If the request fails, onError steps back, so the next pull asks for the
                // same page again. A page that loads successfully but comes back empty still
                // leaves the number advanced.
                currentPage++;
                loadAttentionPage(currentPage, attentionType, true);
            }
        });
    }

    private void initViews() {
        binding.tabLayout.setTabData(tabTitles);
        // Tab 0 is selected to agree with the starting value of attentionType.
        binding.tabLayout.setCurrentTab(0);
        // The adapter starts with no data, and the first page arrives through setDatas in
        // loadAttentionPage.
        adapter = new AttentionAdapter(null, R.layout.item_rv_atten_attention);
        adapter.setItemPresenter(new UserAttentionPresenter());
        binding.attentionRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.attentionRecyclerView.setAdapter(adapter);
        // List loads and unfollow requests share this dialog, which is why cancelAttention shows
        // it only when it is not already showing.
        loadingDialog = LoadingDialog.create(getContext(), ResourceUtils.getString(R.string.please_wait));

    }

    class AttentionAdapter extends BaseBindingAdapter<UserAttentionFansBean.DataBean, ItemRvAttenAttentionBinding> {
        public AttentionAdapter(List<UserAttentionFansBean.DataBean> datas, int itemLayoutId) {
            super(datas, itemLayoutId);
        }

        @Override
        public void onCreateViewHolder(final BindingViewHolder<ItemRvAttenAttentionBinding> holder) {
            holder.getBinding().cancelAttention.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    int targetId = holder.getBinding().getData().getId();
                    cancelAttention(targetId, holder);
                }
            });
        }
    }

    public class UserAttentionPresenter implements IBaseBindingPresenter {

        public void onBindItem(UserAttentionFansBean.DataBean data) {
        }
    }

    /**
     * 取消关注
     */
    private void cancelAttention(final int targetId, final BindingViewHolder<ItemRvAttenAttentionBinding> holder) {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // Sends the current attentionType with the target id, so the unfollow applies to the list
        // type of the selected tab.
        Subscription subscription = apiService.getApi().deleteFollow(userId, targetId, attentionType)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object result) {
                        handleResult((CodeMsgDataBean) result);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error only the dialog is dismissed; the row stays and no message is
                        // shown.
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    public void handleResult(CodeMsgDataBean bean) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // Code 0 means success, and the row is removed at the position its holder
                        // has now, unless the holder was reused for another row. Any other code
                        // shows the server message.
                        if (bean.getCode() == 0) {
                            ToastUtils.showShort("取消关注");
                            if (holder.getBinding().getData().getId() == targetId) {
                                adapter.remove(holder.getAdapterPosition());
                            }
                        } else {
                            ToastUtils.showShort(bean.getMsg());
                        }
                    }
                });
        apiService.add("deleteAttention", subscription);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // apiService is assigned in initData, so this check covers a fragment destroyed before its
        // view was created. Both keys are cancelled whether or not a request is running.
        if (apiService != null) {
            apiService.cancel("getSVUserAttentionList");
            apiService.cancel("deleteAttention");
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
