/*
 * Shows a two-column grid of a user's liked short videos, loaded ten at a time, where each item
 * can be opened in the player or unliked from its overlay menu. onCreateView reads the arguments,
 * builds the grid and adapter, requests page 1 and then attaches the refresh, load-more and menu
 * listeners, in that order, because the listeners use the adapter. Fetched items live in
 * videoList, which feeds the adapter, the player intent and the lookup of the row to remove after
 * an unlike. Each request runs on the io scheduler, delivers on the main thread and is registered
 * under a string tag with the shared subscription manager, and onDestroy cancels it by that tag.
 */
package com.lanvirel.zhixin.zhixin.activity.zhuanshu.my;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.shortvideo.ShortVideoPlayActivity;
import com.lanvirel.zhixin.zhixin.adpter.base.BaseBindingAdapter;
import com.lanvirel.zhixin.zhixin.adpter.base.BindingViewHolder;
import com.lanvirel.zhixin.zhixin.adpter.base.IBaseBindingPresenter;
import com.lanvirel.zhixin.zhixin.api.ApiErrorHandler;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.CodeMsgDataBean;
import com.lanvirel.zhixin.zhixin.api.bean.shortvideo.UserShortVideoListBean;
import com.lanvirel.zhixin.zhixin.databinding.FragmentZhuanshuMyattentionBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvZhuanshuLikeBinding;
import com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener;
import com.lanvirel.zhixin.zhixin.utils.LogUtils;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;
import com.lanvirel.zhixin.zhixin.utils.ToastUtils;

import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyLikeFragment extends Fragment {

    private static final String KEY_USER_ID = "BUNDLE_MYLIKE_ID";
    private static final String KEY_SHOW_THREE_POINT = "MYLIKE_IS_SHOW_THREE_POINT";
    private RxSubscriptionManager apiManager;
    private FragmentZhuanshuMyattentionBinding binding;
    /**
     * Number of the last page requested, starting at 1; load-more raises it before its request and
     * a failed load-more lowers it again.
     */
    private int page = 1;
    private int pageSize = 10;
    private LikeAdapter adapter;
    /**
     * Row to remove when an unlike succeeds; the menu listener and onUnlikeClick write it, and the
     * unlike response reads it.
     */
    private int clickedPosition;
    private int userId;
    private boolean showThreePoint;
    /**
     * Every item fetched so far, in display order; rows are looked up here by adapter position.
     */
    private List<UserShortVideoListBean.DataBean> videoList = new ArrayList<>();

    /**
     * Stores both values in the arguments bundle so they survive the fragment being re-created; an
     * id of -1 makes readArguments use the stored user id instead.
     */
    public static MyLikeFragment newInstance(int id,boolean isShowThreepoint) {
        MyLikeFragment fragment = new MyLikeFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_USER_ID, id);
        args.putBoolean(KEY_SHOW_THREE_POINT, isShowThreepoint);
        fragment.setArguments(args);
        return fragment;
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_zhuanshu_myattention, container, false);

        //读取传入参数
        readArguments();
        //配置rv
        setupRecyclerView();
        //初始加载数据
        initData();
        //设置监听器
        setupListeners();

        return binding.getRoot();
    }

    private void readArguments() {

        userId = getArguments().getInt(KEY_USER_ID,-1);
        // -1 is the default above, so a missing or -1 id falls back to the value stored under
        // SP_UID.
        if (userId == -1) {
            userId = (int) SpUtil.get("SP_UID",-1);
        }
        // A missing flag counts as true, so the menu icon is shown.
        showThreePoint = getArguments().getBoolean(KEY_SHOW_THREE_POINT,true);
    }

    private void setupRecyclerView() {
        //获取recylerView
        RecyclerView attentionRecyclerView = binding.attentionRecyclerView;
        //配置recylerView
        attentionRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
        //初始化adapter
        adapter = new LikeAdapter(null, R.layout.item_rv_zhuanshu_like);
        //配置presenter
        adapter.setItemPresenter(new LikePresenter());
        attentionRecyclerView.setAdapter(adapter);
        // The adapter reads this flag on every bind, so it applies to each row bound after this
        // call.
        adapter.setShowThreePoint(showThreePoint);
    }

    private void initData() {
        //初始化api订阅管理器
        apiManager = RxSubscriptionManager.getInstance();
        //请求第一页数据
        loadVideos(page,false);
    }

    /**
     * The page parameter hides the field of the same name, so the rollback below goes through
     * MyLikeFragment.this.page to reach the field.
     */
    private void loadVideos(int page, boolean isLoadMore) {
        Subscription getShortVideoWorkSubscription = apiManager.getApi().listLikedShortVideos(userId, page, pageSize)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e((Object) e.getMessage());
                        // Only load-more undoes its increment: with page at 2, load-more makes it
                        // 3, a failure sets it back to 2, and the next load-more asks for page 3
                        // again.
                        if (isLoadMore) {
                            MyLikeFragment.this.page--;
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleVideoList((UserShortVideoListBean) o);
                    }

                    private void handleVideoList(UserShortVideoListBean shortVideoRecommendListBean) {

                        // A null response changes nothing, leaving the current rows in place.
                        if (shortVideoRecommendListBean != null) {
                            if (isLoadMore) {
                                // An empty page on load-more leaves both the list and the adapter
                                // untouched.
                                if (shortVideoRecommendListBean.getData().size() > 0) {
                                    videoList.addAll(shortVideoRecommendListBean.getData());
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                // The first page replaces whatever videoList held, so a refresh
                                // does not duplicate rows.
                                if (videoList.size() > 0) {
                                    videoList.clear();
                                }
                                videoList.addAll(shortVideoRecommendListBean.getData());
                                adapter.setDatas(videoList);
                            }
                        }
                    }
                });
        // onDestroy cancels the request by this tag.
        apiManager.add("getShortVideoWorkList",getShortVideoWorkSubscription);
    }

    private void setupListeners() {
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Closes the refresh indicator after 1300 ms whether or not the response has
                // arrived.
                refreshlayout.finishRefresh(1300);
                //清空数据
                adapter.clearData();
                //加载第一页
                page = 1;
                // The field is reset first so a later load-more continues from page 2.
                loadVideos(1,false);
            }
        });
        binding.refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(1300);
                // The increment is undone in onError if this request fails.
                page++;

                loadVideos(page,true);
            }
        });

        adapter.setThreePointClickListener(new OnThreePointClickListener() {
            @Override
            public void onThreePointClick(int position) {
                // Remembers which row opened the menu last.
                clickedPosition = position;
            }
        });


    }

    /**
     * Hands the player the tapped position, its URL and the whole current list; the cast works
     * because videoList is created as an ArrayList and never reassigned.
     */
    private void openPlayer(int position, String playUrl)
    {
        Intent vodIntent = new Intent(getContext(), ShortVideoPlayActivity.class);
        vodIntent.putExtra("TCLIVE_INFO_POSITION", position);
        vodIntent.putExtra("TCLIVE_INFO_PLAY_URL", playUrl);
        vodIntent.putExtra("TCLIVE_INFO_VIDEO_LIST", (Serializable) videoList);
        vodIntent.putExtra("WORKS_SHORTVIDEO_IFSHOW_BOTTOM", false);
        startActivity(vodIntent);
    }

    /**
     * The null check covers a fragment destroyed before onCreateView ran, since apiManager is only
     * set in initData.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //移除请求
        if (apiManager != null) {
            apiManager.cancel("getShortVideoWorkList");
            apiManager.cancel("videoDelete");
        }
    }

    /**
     * Lets the adapter report the current adapter position of the row whose menu icon was tapped.
     */
    public interface OnThreePointClickListener {
        void onThreePointClick(int position);
    }

    /**
     * A non-static inner class, so its click listeners can read videoList and call openPlayer on
     * the fragment.
     */
    class LikeAdapter extends BaseBindingAdapter<UserShortVideoListBean.DataBean, ItemRvZhuanshuLikeBinding> {

        private OnThreePointClickListener threePointListener;
        private boolean showThreePoint;

        public void setShowThreePoint(boolean isShowThreePoint) {
            showThreePoint = isShowThreePoint;
        }

        public void setThreePointClickListener(OnThreePointClickListener listener) {
            threePointListener = listener;
        }

        public LikeAdapter(List<UserShortVideoListBean.DataBean> datas, int layoutId) {
            super(datas, layoutId);
        }

        @Override
        public void onBindViewHolder(BindingViewHolder<ItemRvZhuanshuLikeBinding> holder, int position) {

            // Visibility is reset on every bind because recycled holders may have been left
            // INVISIBLE, with the overlay open, by an earlier click.
            holder.getBinding().maskLayer.setVisibility(View.GONE);
            if (showThreePoint) {
                holder.getBinding().threePointImage.setVisibility(View.VISIBLE);
            } else {
                holder.getBinding().threePointImage.setVisibility(View.GONE);
            }

            // Visibility is set before the base class binds the item's data.
            super.onBindViewHolder(holder, position);
        }

        @Override
        public void onCreateViewHolder(BindingViewHolder<ItemRvZhuanshuLikeBinding> holder) {

            // Listeners are attached once per holder and read the position at click time with
            // getAdapterPosition, so they stay correct after rows are removed or moved.
            holder.getBinding().threePointImage.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if (holder.getBinding().maskLayer.getVisibility() == View.GONE) {
                        holder.getBinding().maskLayer.setVisibility(View.VISIBLE);
                    }

                    // INVISIBLE rather than GONE keeps the icon's space in the layout while the
                    // overlay is open; cancel or the next bind shows it again.
                    if (holder.getBinding().threePointImage.getVisibility() == View.VISIBLE) {
                        holder.getBinding().threePointImage.setVisibility(View.INVISIBLE);
                    }

                    if (threePointListener != null) {
                        int position = holder.getAdapterPosition();
                        threePointListener.onThreePointClick(position);
                    }
                }
            });
            // Closes the overlay and brings the icon back, undoing the menu click above.
            holder.getBinding().cancelText.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if (holder.getBinding().maskLayer.getVisibility() == View.VISIBLE) {
                        holder.getBinding().maskLayer.setVisibility(View.GONE);
                    }
                    if (holder.getBinding().threePointImage.getVisibility() == View.INVISIBLE) {
                        holder.getBinding().threePointImage.setVisibility(View.VISIBLE);
                    }
                }
            });
            holder.getBinding().coverImage.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    int position = holder.getAdapterPosition();
                    // The item is taken from videoList at the holder's current position, and its
                    // index and URL go to the player.
                    String url = videoList.get(position).getWorks_url();
                    openPlayer(position, url);
                }
            });

        }
    }

    /**
     * Registered on the adapter through setItemPresenter in setupRecyclerView.
     */
    public class LikePresenter implements IBaseBindingPresenter {


        public void onUnlikeClick(UserShortVideoListBean.DataBean data) {
            // Sends the item's id and its current like count, with status 1. The result removes
            // this item's row.
            clickedPosition = videoList.indexOf(data);
            unlikeVideo(data.getId(), data.getCount_zan_int(), 1);
        }

    }

    /**
     * The row removed on success is the value of clickedPosition when the response arrives, not
     * when this method was called.
     */
    private void unlikeVideo(int videoId, int countZanInt, int status) {
        Subscription likeShortVideoSubscription = apiManager.getApi().deleteType(userId, 3, videoId, status, countZanInt)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the row stays and only the error message is shown.
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        handleUnlikeResult((CodeMsgDataBean) o);
                    }

                    private void handleUnlikeResult(CodeMsgDataBean codeMsgDataBean) {
                        // On code 0 only, the unliked item's row is removed.
                        if (codeMsgDataBean.getCode() == 0) {
                            ToastUtils.showShort("取消喜欢");
                            adapter.remove(clickedPosition);
                        }
                    }
                });
        // onDestroy cancels this request by the same tag.
        apiManager.add("videoDelete",likeShortVideoSubscription);
    }
}
