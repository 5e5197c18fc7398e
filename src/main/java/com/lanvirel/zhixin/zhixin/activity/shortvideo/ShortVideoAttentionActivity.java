/*
 * Shows a two-column grid of short videos fetched page by page for one user id, and opens the
 * player on a tapped item. onCreate resolves the user id from the launching intent, or else from a
 * stored value, builds the grid, requests page 1 and wires pull-to-refresh and load-more. Each
 * response either replaces or appends to videoList and hands the same items to the adapter in the
 * same call. A click reads videoList at the adapter position and passes the whole list to
 * ShortVideoPlayActivity. The request subscription is registered under one key and cancelled in
 * onDestroy.
 */
package com.lanvirel.zhixin.zhixin.activity.shortvideo;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.adpter.base.BaseBindingAdapter;
import com.lanvirel.zhixin.zhixin.adpter.base.BindingViewHolder;
import com.lanvirel.zhixin.zhixin.adpter.base.IBaseBindingPresenter;
import com.lanvirel.zhixin.zhixin.api.ApiErrorHandler;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.shortvideo.UserShortVideoListBean;
import com.lanvirel.zhixin.zhixin.databinding.ActivityShortVideoAttentionBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvAttentionWorksBinding;
import com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShortVideoAttentionActivity extends AppCompatActivity {

    private ActivityShortVideoAttentionBinding binding;
    private WorksAdapter adapter;
    /**
     * Intent key for the user id; callers should go through start so the key and type match.
     */
    public static final String EXTRA_UID = "INTENT_SV_ATTENTION_UID";
    private int userId;
    /**
     * One-based page counter: set to 1 on refresh, incremented before a load-more request and
     * rolled back if that request fails.
     */
    private int page = 1;
    private int pageSize = 10;
    private RxSubscriptionManager apiManager;
    /**
     * Mirror of the items given to the adapter, so a clicked adapter position can index it
     * directly and the whole list can be passed to the player.
     */
    private List<UserShortVideoListBean.DataBean> videoList = new ArrayList<>();

    /**
     * Passing -1 as uid has the same effect as passing no id: initUserId then falls back to the
     * stored id.
     */
    public static void start(Context context , int uid){
        Intent intent = new Intent(context , ShortVideoAttentionActivity.class);
        intent.putExtra(EXTRA_UID , uid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires requestWindowFeature before any content is set, so this has to stay
        // ahead of DataBindingUtil.setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                , WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this , R.layout.activity_short_video_attention);
        initUserId();
        initRecyclerView();
        initData();
        setListeners();
    }

    private void initUserId() {
        // -1 marks a missing extra. For example, start(ctx, -1) leads to the stored "SP_UID"
        // value, which is itself -1 if nothing was stored.
        userId = getIntent().getIntExtra(EXTRA_UID , -1);
        if (userId == -1) userId = (int) SpUtil.get("SP_UID" , -1);
    }

    private void initRecyclerView() {
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this , 2));
        // The adapter starts with no data; rows only arrive through setDatas or addDatas in the
        // response handler.
        adapter = new WorksAdapter(null , R.layout.item_rv_attention_works);
        adapter.setItemPresenter(new WorksItemPresenter());
        binding.recyclerView.setAdapter(adapter);

    }

    private void initData() {
        apiManager = RxSubscriptionManager.getInstance();
        // The first load runs as a refresh with page 1, so it replaces the list and sets the empty
        // view.
        loadAttentionList(page , false);
    }

    /**
     * The page parameter shadows the field and is captured by the subscriber, so the error handler
     * can compare the requested page with the current field.
     */
    private void loadAttentionList(final int page , final boolean isLoadMore) {
        Subscription subscription = apiManager.getApi().listNoticeShortVideos(userId , page , pageSize)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The rollback happens only if the field still equals the requested page,
                        // so a refresh or another load-more started in the meantime is not undone.
                        // Example: load-more raises the page to 3 and fails, so the page goes back
                        // to 2; if a refresh had already reset it to 1, it stays 1.
                        if (isLoadMore && ShortVideoAttentionActivity.this.page == page) {
                            ShortVideoAttentionActivity.this.page = page - 1;
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        // The subscriber is raw, so each emitted item is cast here to the expected
                        // bean type.
                        handleResult((UserShortVideoListBean) o);
                    }

                    private void handleResult(UserShortVideoListBean bean) {
                        // A null bean is ignored without touching page, list or empty view.
                        if (bean == null) return;
                        if (isLoadMore){
                            videoList.addAll(bean.getData());
                            adapter.addDatas(bean.getData());
                        }else {
                            if (videoList.size() > 0){
                                if (videoList != null)videoList.clear();
                            }
                            videoList.addAll(bean.getData());
                            // The empty view is updated only on a first load or refresh. An empty
                            // load-more page leaves it as it was.
                            if (bean.getData().size()==0) {
                                binding.emptyView.setVisibility(View.VISIBLE);
                            }else {
                                binding.emptyView.setVisibility(View.GONE);
                            }
                            adapter.setDatas(bean.getData());
                        }
                    }
                });
        // Every request reuses this one key, the same key onDestroy cancels.
        apiManager.add("getShortVideoAllAttentionList" , subscription);
    }

    private void setListeners() {
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The header closes after a fixed 1300 ms, whether or not the request has
                // finished.
                refreshlayout.finishRefresh(1300);
                page = 1;
                loadAttentionList(page , false);
            }
        });
        binding.refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(1300);
                // The page advances before the request; onError moves it back if this page fails.
                page++;
                loadAttentionList(page , true);
            }
        });

        binding.back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (apiManager != null) {
            apiManager.cancel("getShortVideoAllAttentionList");
        }
    }

    /**
     * Inner, non-static class, so click handlers can read the activity's videoList and call
     * openVideoPlay.
     */
    class WorksAdapter extends BaseBindingAdapter<UserShortVideoListBean.DataBean ,ItemRvAttentionWorksBinding>{

        public WorksAdapter(List<UserShortVideoListBean.DataBean> datas, int layoutId) {
            super(datas, layoutId);
        }


        @Override
        public void onCreateViewHolder(final BindingViewHolder<ItemRvAttentionWorksBinding> holder) {
            holder.getBinding().coverImage.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // The position is read at click time, not at bind time, so rows that moved
                    // still open the right item. NO_POSITION shows up while the adapter is
                    // updating.
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    String playUrl = videoList.get(position).getWorks_url();
                    openVideoPlay(position , playUrl);
                }
            });
        }
    }

    private void openVideoPlay(int position, String playUrl) {
        Intent intent = new Intent(this , ShortVideoPlayActivity.class);
        intent.putExtra("TCLIVE_INFO_POSITION" , position);
        intent.putExtra("TCLIVE_INFO_PLAY_URL" , playUrl);
        // The cast holds because videoList is always the ArrayList created in its initializer. The
        // false flag makes the player hide its bottom bar.
        intent.putExtra("TCLIVE_INFO_VIDEO_LIST" , (Serializable) videoList);
        intent.putExtra("WORKS_SHORTVIDEO_IFSHOW_BOTTOM" , false);
        startActivity(intent);
    }

    public class WorksItemPresenter implements IBaseBindingPresenter {

    }
}
