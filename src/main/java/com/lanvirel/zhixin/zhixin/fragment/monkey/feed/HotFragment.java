/*
 * Shows a paged, pull-to-refresh list of hot posts and lets the user follow or unfollow authors,
 * like or unlike posts, open an author's profile and open a post's comments. Each network call is
 * an RxJava chain that runs on the io scheduler and delivers on the main thread. It is stored in
 * the shared RxSubscriptionManager under a fixed key, which onDestroyView cancels. Refresh,
 * load-more and the first load all share the page counter and the adapter. loadData must run
 * before any request, because it is the only place apiManager is set. Item clicks reach the
 * fragment through HotPresenter, which is installed on the adapter as its item presenter.
 */
package com.lanvirel.zhixin.zhixin.fragment.monkey.feed;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.pinglun.PinlunDetailActivity;
import com.lanvirel.zhixin.zhixin.activity.userinfo.UserInfoActivity;
import com.lanvirel.zhixin.zhixin.adpter.base.BaseBindingAdapter;
import com.lanvirel.zhixin.zhixin.adpter.base.BindingViewHolder;
import com.lanvirel.zhixin.zhixin.adpter.base.IBaseBindingPresenter;
import com.lanvirel.zhixin.zhixin.api.ApiErrorHandler;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.CodeMsgDataBean;
import com.lanvirel.zhixin.zhixin.api.bean.monkey_hot.HotHotBean;
import com.lanvirel.zhixin.zhixin.databinding.FragmentHotBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvHotHotListContentBinding;
import com.lanvirel.zhixin.zhixin.fragment.LazyFragment;
import com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;
import com.lanvirel.zhixin.zhixin.utils.ToastUtils;
import com.lanvirel.zhixin.zhixin.widget.dialog.LoadingDialog;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.List;

/**
 * 猴子热点
 */

public class HotFragment extends LazyFragment {

    private FragmentHotBinding binding;
    /**
     * Holds the rows on screen. A refresh or the first load replaces them, and a load-more appends
     * to them.
     */
    private HotAdapter adapter;
    /**
     * Current user id, read from preferences in createContentView with -1 as the default. It is
     * sent with every request and compared with each item's author to hide the follow button.
     */
    private int userId;
    /**
     * Next page to request, starting at 1. Refresh resets it to 1, load-more raises it, and a
     * failed load-more lowers it again.
     */
    private int page = 1;
    /**
     * Number of items asked for per request.
     */
    private int pageSize = 10;

    /**
     * Created once in initView. Only loadData shows it, and either callback of loadHotList
     * dismisses it.
     */
    private Dialog loadingDialog;
    /**
     * Assigned only in loadData. Every request method uses it, so onDestroyView checks it for null
     * in case the view goes before loadData has run.
     */
    private RxSubscriptionManager apiManager;
    /**
     * Scratch value that openUserInfo overwrites on each call from the clicked item before passing
     * it on.
     */
    private boolean isFriend = false;

    public HotFragment() {
    }

    public static HotFragment newInstance() {
        HotFragment fragment = new HotFragment();
        return fragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the root itself and the container
        // adds it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_hot, container, false);

        // Read once per view creation, so the id stays fixed for this view's lifetime.
        userId = (int) SpUtil.get("SP_UID", -1);

        initView();

        initRefresh();

        return binding.getRoot();
    }

    private void initView() {
        binding.contentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no data. setDatas and addDatas fill it when requests return.
        adapter = new HotAdapter(null, R.layout.item_rv_hot_hot_list_content);
        adapter.setItemPresenter(new HotPresenter());
        binding.contentRecyclerView.setAdapter(adapter);

        // The dialog exists only after the view is created, so loadData must come after
        // createContentView.
        loadingDialog = LoadingDialog.create(getContext(), getString(R.string.please_wait));
    }

    private void initRefresh() {
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // finishRefresh(1300) ends the pull animation after 1300 ms, whether or not the
                // request has returned by then.
                refreshLayout.finishRefresh(1300);
                //下拉刷新,初始化页码为1
                page = 1;
                // false means the result replaces the list rather than being appended.
                loadHotList(page, false);
            }
        });

        binding.refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Like finishRefresh, this ends the footer animation after 1300 ms, independent of
                // the request.
                refreshLayout.finishLoadmore(1300);
                //上拉加载更多
                page++;
                // The page number is raised before the request and the result is appended. A
                // failed request lowers it again.
                loadHotList(page, true);
            }
        });
    }

    @Override
    public void loadData() {
        apiManager = RxSubscriptionManager.getInstance();
        // The guard avoids calling show on a dialog that is already on screen.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // Uses the current page field. This is 1 on the first call, but if loadData runs again
        // after paging to 3, it requests page 3 and replaces the list with it.
        loadHotList(page, false);
    }

    /**
     * 加载热点列表数据
     */
    private void loadHotList(int page, final boolean isLoadMore) {
        // The page parameter shadows the field, so callbacks that change the counter must write
        // HotFragment.this.page. Errors from the call or from the lifted ApiErrorHandler reach
        // onError on the main thread.
        Subscription subscription = apiManager.getApi().getHotList(userId, page, pageSize)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HotHotBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load still closes the dialog so it does not stay on screen, and a
                        // failed load-more gives its page back.
                        if (isLoadMore) {
                            // Example: page was 2 and load-more raised it to 3. A failure brings
                            // it back to 2, so the next load-more asks for page 3 again.
                            HotFragment.this.page--;
                        }
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(HotHotBean hotHotBean) {
                        onHotListLoaded(hotHotBean);
                    }

                    public void onHotListLoaded(HotHotBean hotHotBean) {
                        // A response with null data leaves the list unchanged.
                        if (hotHotBean.getData() != null) {
                            if (isLoadMore) {
                                // Appends this page's rows. For example, 10 rows shown plus a full
                                // page 2 gives 20.
                                adapter.addDatas(hotHotBean.getData().getList());
                            } else {
                                // A refresh or the first load shows only this page.
                                adapter.setDatas(hotHotBean.getData().getList());
                            }
                        }
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });
        // Registered under getHotList so that onDestroyView can cancel it by the same key.
        apiManager.add("getHotList", subscription);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Removes the current user's follow of the item's author, with 1 as a fixed third argument. On
     * code 0 only the item's isFollow flag is set to 0, and this method does not notify the
     * adapter.
     */
    private void cancelAttention(final HotHotBean.DataBean.ListBean item) {
        Subscription subscription = apiManager.getApi().deleteFollow(userId, item.getUserid(), 1)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CodeMsgDataBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CodeMsgDataBean codeMsgDataBean) {
                        handleResult(codeMsgDataBean);
                    }

                    public void handleResult(CodeMsgDataBean codeMsgDataBean) {
                        // Code 0 is treated as success. Any other code shows the server's message
                        // instead.
                        if (codeMsgDataBean.getCode() == 0) {
                            item.setIsFollow(0);
                            ToastUtils.showShort("取消关注");
                        } else {
                            ToastUtils.showShort(codeMsgDataBean.getMsg());
                        }
                    }
                });
        apiManager.add("deleteAttention", subscription);
    }

    /**
     * Adds a follow from the current user to the item's author, with 1 as a fixed third argument.
     * On code 0 the item's isFollow flag becomes 1. Other codes show the server's message.
     */
    private void addAttention(final HotHotBean.DataBean.ListBean item) {
        Subscription subscription = apiManager.getApi().insertFollow(userId, item.getUserid(), 1)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CodeMsgDataBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CodeMsgDataBean codeMsgDataBean) {
                        handleResult(codeMsgDataBean);
                    }

                    public void handleResult(CodeMsgDataBean codeMsgDataBean) {
                        if (codeMsgDataBean.getCode() == 0) {
                            ToastUtils.showShort("关注成功啦");
                            item.setIsFollow(1);
                        } else {
                            ToastUtils.showShort(codeMsgDataBean.getMsg());
                        }
                    }
                });
        apiManager.add("addAttention", subscription);
    }

    /**
     * Sends the item id, the like count already raised by onZanClick and the view type, with 1 as
     * a fixed second argument. A toast reports either the server's message or the error's message.
     */
    private void likeVideo(final int itemId, final int zan_num, final int view_type) {
        Subscription subscription = apiManager.getApi().insertType(userId, 1, itemId, view_type, zan_num)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CodeMsgDataBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onNext(CodeMsgDataBean codeMsgDataBean) {
                        handleResult(codeMsgDataBean);
                    }

                    public void handleResult(CodeMsgDataBean codeMsgDataBean) {
                        if (codeMsgDataBean.getCode() == 0) {
                            ToastUtils.showShort("点赞成功");
                        } else {
                            ToastUtils.showShort(codeMsgDataBean.getMsg());
                        }
                    }
                });
        apiManager.add("videoInsert", subscription);
    }

    /**
     * Counterpart of likeVideo. It sends the count that onZanClick has already lowered to
     * deleteType.
     */
    private void unlikeVideo(final int itemId, final int zan_num, final int view_type) {
        Subscription subscription = apiManager.getApi().deleteType(userId, 1, itemId, view_type, zan_num)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CodeMsgDataBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onNext(CodeMsgDataBean codeMsgDataBean) {
                        handleResult(codeMsgDataBean);
                    }

                    public void handleResult(CodeMsgDataBean codeMsgDataBean) {
                        if (codeMsgDataBean.getCode() == 0) {
                            ToastUtils.showShort("取消点赞");
                        } else {
                            ToastUtils.showShort(codeMsgDataBean.getMsg());
                        }
                    }
                });
        apiManager.add("videoDelete", subscription);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // These keys must match the ones passed to apiManager.add in the request methods, or those
        // requests are not cancelled.
        if (apiManager != null) {
            apiManager.cancel("getHotList");
            apiManager.cancel("videoInsert");
            apiManager.cancel("videoDelete");
            apiManager.cancel("addAttention");
            apiManager.cancel("deleteAttention");
        }
    }

    /**
     * Adapter
     */
    class HotAdapter extends BaseBindingAdapter<HotHotBean.DataBean.ListBean, ItemRvHotHotListContentBinding> {

        /**
         * Passes the initial rows, which may be null, and the item layout to BaseBindingAdapter.
         */
        public HotAdapter(List<HotHotBean.DataBean.ListBean> datas, int layoutId) {
            super(datas, layoutId);
        }

        @Override
        public void onCreateViewHolder(final BindingViewHolder<ItemRvHotHotListContentBinding> holder) {
            holder.getBinding().pinglunLayout.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    holder.getBinding().pinglunIcon.playAnimation();
                    // The 300 ms delay lets the icon animation play before the comment screen
                    // opens. The item is read when the delayed task runs, not at click time.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            HotHotBean.DataBean.ListBean item = holder.getBinding().getData();
                            PinlunDetailActivity.start(HotFragment.this.getContext(), userId, item.getId());
                            // Stops the icon animation once the detail screen has been started.
                            holder.getBinding().pinglunIcon.setAnimationPlaying(false);
                        }
                    }, 300);
                }
            });
        }

        @Override
        public void onBindViewHolder(BindingViewHolder<ItemRvHotHotListContentBinding> holder, int position) {
            // The super call binds the row's data first, and the follow check below reads that
            // data.
            super.onBindViewHolder(holder, position);
            if (holder.getBinding().getData() != null) {
                // Both branches are needed because holders are reused. For example, a holder that
                // last showed the user's own post must show the button again for someone else's
                // post.
                if (holder.getBinding().getData().getUserid() == userId) {
                    holder.getBinding().followText.setVisibility(View.GONE);
                } else {
                    holder.getBinding().followText.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Click handlers for a single row, installed on the adapter in initView.
     */
    public class HotPresenter implements IBaseBindingPresenter {

        /**
         * Copies the item's isFriend flag (1 means true, anything else false) into the field and
         * opens the author's profile with an empty string as the fourth argument.
         */
        public void openUserInfo(HotHotBean.DataBean.ListBean item) {
            int writerId = item.getUserid();
            if (item.getIsFriend() == 1) {
                isFriend = true;
            } else {
                isFriend = false;
            }
            UserInfoActivity.start(getContext(), userId, writerId, "", isFriend);
        }

        /**
         * isFollow 0 starts a follow. Any other value starts an unfollow.
         */
        public void onFollowClick(final HotHotBean.DataBean.ListBean item) {
            if (item.getIsFollow() == 0) {
                addAttention(item);
            } else {
                cancelAttention(item);
            }
        }

        /**
         * Updates the item before the request so the list changes at once, then sends the new
         * count and redraws every row. Example: isZan 0 and zan_num 5 become 1 and 6, and 6 is
         * sent. A second press gives 0 and 5, and 5 is sent. Any isZan other than 0 or 1 does
         * nothing.
         */
        public void onZanClick(final HotHotBean.DataBean.ListBean item) {
            int isZan = item.getIsZan();
            switch (isZan) {
                case 0:
                    /**
                     * 设置点赞
                     */
                    item.setIsZan(1);
                    item.setZan_num(item.getZan_num() + 1);
                    likeVideo(item.getId(), item.getZan_num(), 1);
                    adapter.notifyDataSetChanged();
                    break;
                case 1:
                    /**
                     * 取消点赞
                     */
                    item.setIsZan(0);
                    item.setZan_num(item.getZan_num() - 1);
                    unlikeVideo(item.getId(), item.getZan_num(), 1);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }
}
