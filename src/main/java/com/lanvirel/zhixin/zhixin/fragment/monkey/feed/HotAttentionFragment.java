/*
 * Shows a paged list of posts with pull-to-refresh and load-more, and lets the user like or unlike
 * a post, open its comments or open its author's profile. createContentView reads the saved user
 * id, builds the adapter and loading dialog, starts the first load, and then wires the refresh
 * listeners. Every request is stored in the shared RxSubscriptionManager under a string key, and
 * onDestroy cancels those keys. A like changes the item on screen first and then sends the
 * request, whose reply is only shown as a toast.
 */
package com.lanvirel.zhixin.zhixin.fragment.monkey.feed;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.PublishAttentionActivity;
import com.lanvirel.zhixin.zhixin.activity.pinglun.PinlunDetailActivity;
import com.lanvirel.zhixin.zhixin.activity.userinfo.UserInfoActivity;
import com.lanvirel.zhixin.zhixin.adpter.base.BaseBindingAdapter;
import com.lanvirel.zhixin.zhixin.adpter.base.BindingViewHolder;
import com.lanvirel.zhixin.zhixin.adpter.base.IBaseBindingPresenter;
import com.lanvirel.zhixin.zhixin.api.ApiErrorHandler;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.CodeMsgDataBean;
import com.lanvirel.zhixin.zhixin.api.bean.monkey_hot.HotHotBean;
import com.lanvirel.zhixin.zhixin.databinding.FragmentAttentionBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvHotAttentionContentBinding;
import com.lanvirel.zhixin.zhixin.fragment.LazyFragment;
import com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;
import com.lanvirel.zhixin.zhixin.utils.ToastUtils;
import com.lanvirel.zhixin.zhixin.widget.dialog.LoadingDialog;

import rx.Subscriber;
import rx.Subscription;

import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 猴力——看点——最热关注
 */

public class HotAttentionFragment extends LazyFragment {
    private FragmentAttentionBinding binding;
    private int userId;
    /**
     * Number of the last requested page, starting at 1; refresh resets it to 1 and load more
     * raises it before the request is sent.
     */
    private int page = 1;
    private int pageSize = 10;
    private HotAttentionAdapter adapter;
    private RxSubscriptionManager apiClient;
    /**
     * Created in initList. loadData shows it, and the list request dismisses it on completion or
     * on error.
     */
    private Dialog loadingDialog;
    //是否是好友的标识，为1时为好友，为0时不是好友
    private boolean isFriend = false;

    public static HotAttentionFragment newInstance() {
        return new HotAttentionFragment();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_attention, container, false);
        // initList must run before loadData, because loadData shows loadingDialog and the first
        // page is written into adapter.
        loadUserId();
        initList();
        loadData();
        initRefresh();
        return binding.getRoot();
    }

    private void loadUserId() {
        userId = (int) SpUtil.get("SP_UID", -1);
    }

    private void initRefresh() {
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // finishRefresh(1300) ends the animation on a 1300 ms timer, no matter when the
                // request returns.
                refreshLayout.finishRefresh(1300);
                page = 1;
                loadHotList(page, false);
            }
        });
        binding.refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshLayout) {
                refreshLayout.finishLoadmore(1300);
                // The page is raised before the request, and onError lowers it again: a failed
                // request for page 3 leaves page at 2, so the next load more asks for 3 again.
                page++;
                loadHotList(page, true);
            }
        });
    }

    @Override
    public void loadData() {
        // apiClient is assigned only here, so loadHotList, praise and cancelPraise depend on
        // loadData having run first.
        apiClient = RxSubscriptionManager.getInstance();
        loadingDialog.show();
        loadHotList(page, false);

    }

    /**
     * 关注的列表
     *
     * @param page 页码
     */
    private void loadHotList(int page, final boolean isLoadMore) {
        // Results arrive on the main thread. isLoadMore decides whether the new items are appended
        // or replace the whole list.
        Subscription subscribe = apiClient.getApi().getDynamicList(userId, page, pageSize)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object t) {
                        handleHotList((HotHotBean) t);
                    }

                    @Override
                    public void onCompleted() {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        if (isLoadMore) {
                            // The page parameter hides the field, so the outer instance is named
                            // explicitly to undo the increment made by load more.
                            HotAttentionFragment.this.page--;
                        }
                        ToastUtils.showShort(e.getMessage());
                    }

                    private void handleHotList(HotHotBean data) {
                        // A null result leaves the list untouched, and the dialog is still
                        // dismissed in onCompleted.
                        if (data != null) {
                            if (isLoadMore) {
                                adapter.addDatas(data.getData().getList());
                            } else {
                                adapter.setDatas(data.getData().getList());
                            }
                        }
                    }
                });
        // Kept under getHotAttentionList so that onDestroy can cancel it.
        apiClient.add("getHotAttentionList", subscribe);
    }

    private void initList() {
        binding.contentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with no items, and the first setDatas call fills it.
        adapter = new HotAttentionAdapter(null, R.layout.item_rv_hot_attention_content);
        adapter.setItemPresenter(new HotAttentionPresenter());
        binding.contentRecyclerView.setAdapter(adapter);
        loadingDialog = LoadingDialog.create(getContext(), getString(R.string.please_wait));
    }

    /**
     * The click listener is attached once per holder and reads the holder's bound data only when
     * it fires, so a recycled holder acts on whatever item it shows at that moment.
     */
    class HotAttentionAdapter extends BaseBindingAdapter<HotHotBean.DataBean.ListBean, ItemRvHotAttentionContentBinding> {

        public HotAttentionAdapter(List<HotHotBean.DataBean.ListBean> mDatas, int mLayoutId) {
            super(mDatas, mLayoutId);
        }

        @Override
        public void onCreateViewHolder(final BindingViewHolder<ItemRvHotAttentionContentBinding> holder) {
            holder.getBinding().pinglunLayout.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // The comments screen opens 300 ms later through the shared handler so the
                    // icon animation can play first. The item id is read from the binding when the
                    // delay ends, not when the click happened.
                    holder.getBinding().pinglunIcon.playAnimation();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            HotHotBean.DataBean.ListBean b = holder.getBinding().getData();
                            PinlunDetailActivity.start(HotAttentionFragment.this.getContext(),userId,b.getId());
                            holder.getBinding().pinglunIcon.setAnimationPlaying(false);
                        }
                    }, 300);
                }
            });
        }

        @Override
        public void onBindViewHolder(BindingViewHolder<ItemRvHotAttentionContentBinding> holder, final int position) {
            // Only row 0 shows commentText. The else branch resets it to GONE because a holder
            // first bound at position 0 can be reused for other rows.
            super.onBindViewHolder(holder, position);
            if (position==0){
                holder.getBinding().commentText.setVisibility(View.VISIBLE);
            }else {
                holder.getBinding().commentText.setVisibility(View.GONE);
            }
        }
    }

    public class HotAttentionPresenter implements IBaseBindingPresenter {
        /**
         * 打开用户信息
         *
         * @param bean　用户信息
         */
        public void openUserInfo(HotHotBean.DataBean.ListBean bean) {
            // Any value other than 1 counts as not a friend. The result is kept in the isFriend
            // field and passed to the profile screen.
            if (bean.getIsFriend()==1){
                isFriend = true;
            }else{
                isFriend = false;
            }
            UserInfoActivity.start(getContext(),userId,bean.getUserid(),bean.getUsername(),isFriend);
        }

        public void openPublish() {
            PublishAttentionActivity.start(getContext());
        }

        /**
         * 点赞
         *
         * @param bean 点赞的bean
         */
        public void togglePraise(HotHotBean.DataBean.ListBean bean) {
            // The item and the list are updated before the request, and the request carries the
            // new count. For example, isZan 0 with zan_num 5 becomes isZan 1 with 6, and 6 is
            // sent. Values other than 0 or 1 change nothing. The server reply only produces a
            // toast and never changes the item back.
            int isZan = bean.getIsZan();
            //未点赞
            if (isZan==0){
                bean.setIsZan(1);
                bean.setZan_num(bean.getZan_num()+1);
                praise(bean.getId(),bean.getZan_num(),1);
                adapter.notifyDataSetChanged();
            }else if (isZan==1){ //已点赞
                bean.setIsZan(0);
                bean.setZan_num(bean.getZan_num()-1);
                cancelPraise(bean.getId(),bean.getZan_num(),1);
                adapter.notifyDataSetChanged();
            }
        }
    }
    /**
     * Shared by every instance; it only schedules the delayed opening of the comments screen.
     */
    private static Handler handler = new Handler();

    /**
     * Sends a like for objId with the given type and count. Code 0 shows a success toast, and any
     * other code shows the server's message. Kept under videoInsert so that onDestroy can cancel
     * it.
     */
    private void praise(int objId, int num,int type){
        Subscription subscribe = apiClient.getApi().insertType(userId, 1, objId, type, num)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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
                        ToastUtils.showShort(e.getMessage());
                    }

                    private void handleResult(CodeMsgDataBean data) {
                        if (data.getCode() == 0) {
                            ToastUtils.showShort("点赞成功");
                        }else{
                            ToastUtils.showShort(data.getMsg());
                        }
                    }
                });
        apiClient.add("videoInsert", subscribe);
    }

    /**
     * Mirrors praise with deleteType: code 0 shows a cancel toast, and any other code shows the
     * server's message. Kept under videoDelete.
     */
    private void cancelPraise(int objId, int num,int type){
        Subscription subscribe = apiClient.getApi().deleteType(userId, 1, objId, type, num)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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
                        ToastUtils.showShort(e.getMessage());
                    }

                    private void handleResult(CodeMsgDataBean data) {
                        if (data.getCode() == 0) {
                            ToastUtils.showShort("取消点赞");
                        }else{
                            ToastUtils.showShort(data.getMsg());
                        }
                    }
                });
        apiClient.add("videoDelete", subscribe);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the keys used by loadHotList, cancelPraise and praise. apiClient is still null
        // here if loadData never ran.
        if (apiClient != null) {
            apiClient.cancel("getHotAttentionList");
            apiClient.cancel("videoDelete");
            apiClient.cancel("videoInsert");
        }
    }
}
