/*
 * Lists the current user's blacklist page by page and lets any entry be removed. The uid comes
 * from SpUtil, and the first page is fetched in initApi as soon as the API manager is assigned.
 * Pull-to-refresh resets page to 1 and replaces the adapter data; load-more increments page and
 * appends the results. Each row's remove text sends a delete request for that row's id and, when
 * the response code is 1, drops the row at the position read at click time. Requests show the
 * shared loading dialog, run on an IO thread, deliver on the main thread, and are registered under
 * fixed keys that onDestroy removes.
 */
package com.lanvirel.zhixin.zhixin.activity.userinfo;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.adpter.base.BaseBindingAdapter;
import com.lanvirel.zhixin.zhixin.adpter.base.BindingViewHolder;
import com.lanvirel.zhixin.zhixin.adpter.base.IBaseBindingPresenter;
import com.lanvirel.zhixin.zhixin.api.ApiErrorHandler;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.CodeMsgDataBean;
import com.lanvirel.zhixin.zhixin.api.bean.blacklist.MonkeyBlackListBean;
import com.lanvirel.zhixin.zhixin.databinding.ActivityBlackListBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvBlackListBinding;
import com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;
import com.lanvirel.zhixin.zhixin.utils.ToastUtils;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;
import com.lanvirel.zhixin.zhixin.widget.dialog.LoadingDialog;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.Subscription;

import java.util.List;

public class BlackListActivity extends AppCompatActivity {

    private ActivityBlackListBinding binding;
    /**
     * 1-based page index shared by refresh and load-more. It is changed before each request, so it
     * names the page most recently asked for.
     */
    private int page = 1;
    /**
     * Rows requested per page; it is sent with every fetch.
     */
    private int pageSize = 10;
    private int uid;
    private RxSubscriptionManager apiManager;
    private BlackListAdapter adapter;
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_black_list);

        initViews();
        initApi();
        initListeners();
    }

    private void initViews() {
        uid = (int) SpUtil.get("SP_UID", -1);
        binding.topLayout.setTitle(getString(R.string.blacklist));
        binding.topLayout.setLeftIconWithSize(R.drawable.back_small, 80, 80);
        binding.topLayout.hideRightIcon();

        binding.blacklistRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; the first fetch fills it through setDatas.
        adapter = new BlackListAdapter(null, R.layout.item_rv_black_list);
        adapter.setItemPresenter(new ItemPresenter());
        binding.blacklistRecycler.setAdapter(adapter);

        // A single dialog shared by fetching and removing; each request shows it and dismisses it
        // when its result or error arrives.
        loadingDialog = LoadingDialog.create(this, getString(R.string.please_wait));
    }

    private void initApi() {
        apiManager = RxSubscriptionManager.getInstance();
        // This call must come after apiManager is assigned, because fetchBlackList calls
        // apiManager.getApi() straight away.
        fetchBlackList(page, false);
    }

    /**
     * 获取黑名单列表数据
     *
     * @param page       页码
     * @param isLoadMore 判断是否是加载更多的执行逻辑
     */
    private void fetchBlackList(final int page, final boolean isLoadMore) {
        loadingDialog.show();
        Subscription subscription = apiManager.getApi()
                .listb(uid, page, pageSize)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Steps page back only for a load-more whose page is still the current
                        // one. For example, if page moves from 2 to 3 and the request for 3 fails,
                        // page returns to 2 and the next load-more asks for 3 again. If a refresh
                        // has reset page to 1 in the meantime, the values differ and the counter
                        // is left alone.
                        if (isLoadMore && BlackListActivity.this.page == page) {
                            BlackListActivity.this.page--;
                        }
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onNext(Object o) {
                        handleBlackList((MonkeyBlackListBean) o);
                    }

                    public void handleBlackList(MonkeyBlackListBean blackListBean) {
                        if (blackListBean != null) {
                            // Load-more appends to the current rows; the first load and each
                            // refresh replace them, so page 1 does not duplicate rows already
                            // shown.
                            if (isLoadMore) {
                                adapter.addDatas(blackListBean.getData().getList());
                            } else {
                                adapter.setDatas(blackListBean.getData().getList());
                            }
                            loadingDialog.dismiss();
                        }
                    }
                });
        apiManager.addSubscription("getBlackListData", subscription);
    }

    private void initListeners() {
        binding.topLayout.setOnTopLayoutClickListener(new TopLayout.onTopLayoutClickListener() {
            @Override
            public void onLeftIconClick() {
                BlackListActivity.this.finish();
            }

            @Override
            public void onRightTextClick() {

            }

            @Override
            public void onRightIconClick(View v) {

            }
        });

        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // finishRefresh(1300) ends the refresh animation after a fixed 1300 ms delay,
                // whenever the request actually returns; the loading dialog is what follows the
                // request itself.
                refreshlayout.finishRefresh(1300);
                page = 1;
                fetchBlackList(page, false);
            }
        });

        binding.refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(1300);
                // The page advances before the request is made and steps back if the request
                // fails.
                page ++;
                fetchBlackList(page, true);
            }
        });
    }

    /**
     * Binds ListBean items to item_rv_black_list rows. The remove click handler is attached once
     * per view holder when it is created, not on every bind.
     */
    class BlackListAdapter extends BaseBindingAdapter<MonkeyBlackListBean.DataBean.ListBean, ItemRvBlackListBinding> {

        public BlackListAdapter(List<MonkeyBlackListBean.DataBean.ListBean> datas,
                                int layoutId) {
            super(datas, layoutId);
        }

        @Override
        public void onCreateViewHolder(final BindingViewHolder<ItemRvBlackListBinding> holder) {
            holder.getBinding().removeText.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // The position is read when the click happens, so it matches the row's current
                    // place in the list after any earlier removals. It is carried through so the
                    // same row is removed once the server confirms.
                    int adapterPosition = holder.getAdapterPosition();
                    ItemRvBlackListBinding binding = holder.getBinding();
                    // The item is taken from the row binding, which means it is the item most
                    // recently bound to this holder.
                    MonkeyBlackListBean.DataBean.ListBean data = binding.getData();
                    //移除黑名单
                    removeFromBlackList(data.getId(), adapterPosition);
                }
            });
        }
    }

    /**
     * 移除黑名单
     *
     * @param yid      黑名单条目的 id
     * @param position 条目在列表中的位置
     */
    private void removeFromBlackList(int yid, final int position) {
        loadingDialog.show();
        Subscription subscription = apiManager.getApi()
                .deleteBlackList(uid, yid)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the dialog is dismissed and the row stays in the list.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onNext(Object o) {
                        handleRemoveResult((CodeMsgDataBean) o);
                    }

                    public void handleRemoveResult(CodeMsgDataBean codeMsgDataBean) {
                        // A code of 1 counts as success here. Any other code shows the server's
                        // msg and keeps the row.
                        if (codeMsgDataBean.getCode() == 1) {
                            ToastUtils.showShort("移除黑名单成功");
                            adapter.remove(position);
                        } else {
                            ToastUtils.showShort(codeMsgDataBean.getMsg());
                        }
                        loadingDialog.dismiss();
                    }
                });

        apiManager.addSubscription("cancleBlackList", subscription);
    }

    /**
     * Set on the adapter as its item presenter; both methods only show a toast built from the
     * clicked row's values.
     */
    public class ItemPresenter implements IBaseBindingPresenter {
        public void  onTextClick(String name) {
            ToastUtils.showShort("click " + name);
        }

        public void onItemClick(MonkeyBlackListBean.DataBean.ListBean listBean) {
            // The id and nickname are joined with no separator; for example, id 12 and nickname
            // Amy show "12Amy".
            ToastUtils.showShort("" + listBean.getId() + listBean.getNickname());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes both keys this screen registers requests under.
        if (apiManager != null) {
            apiManager.removeSubscription("getBlackListData");
            apiManager.removeSubscription("cancleBlackList");
        }
    }
}
