/*
 * Shows a two-column grid of one user's own short videos, loaded ten at a time, where each item
 * can be opened in the player or deleted from its overlay menu. onCreateView reads the arguments,
 * configures the grid and adapter, fetches page 1 and then installs the refresh, load-more and
 * menu listeners, which need the adapter to exist. videoList holds every item fetched so far and
 * is used for adapter data, player launches and finding an item's row on delete. Requests run on
 * the io scheduler with results on the main thread, and each is tagged in the shared subscription
 * manager so onDestroyView can cancel it.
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
import com.lanvirel.zhixin.zhixin.api.bean.shortvideo.UserShortVideoDeleteBean;
import com.lanvirel.zhixin.zhixin.api.bean.shortvideo.UserShortVideoListBean;
import com.lanvirel.zhixin.zhixin.databinding.FragmentZhuanshuWorksBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvZhuanshuWorksBinding;
import com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener;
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

/**
 * 作品
 */
public class WorksFragment extends Fragment {

    /**
     * Argument keys differ from the liked-videos screen, so each fragment reads only its own
     * bundle values.
     */
    private static final String KEY_USER_ID = "BUNDLE_WORKS_ID";
    private static final String KEY_SHOW_THREE_POINT = "IS_SHOW_THREEPOINT";
    private FragmentZhuanshuWorksBinding binding;
    private WorksAdapter adapter;
    private int clickedPosition;
    private int userId;
    private RxSubscriptionManager apiManager;
    private boolean showThreePoint;
    private List<UserShortVideoListBean.DataBean> videoList = new ArrayList<>();
    /**
     * Number of the last page requested, starting at 1; raised by load-more and lowered again when
     * that load fails.
     */
    private int page = 1;
    private int pageSize = 10;

    /**
     * Pass -1 as the id to make readArguments use the id stored under SP_UID.
     */
    public static WorksFragment newInstance(int id, boolean isShowThreePoint) {

        WorksFragment fragment = new WorksFragment();
        Bundle b = new Bundle();
        b.putInt(KEY_USER_ID, id);
        b.putBoolean(KEY_SHOW_THREE_POINT, isShowThreePoint);
        fragment.setArguments(b);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is not attached here; the fragment manager adds the returned view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_zhuanshu_works, container, false);

        //读取传入参数
        readArguments();
        //配置recyclerView
        setupRecyclerView();
        //初始加载数据
        initData();
        //设置监听器
        setupListeners();

        return binding.getRoot();
    }

    private void readArguments() {

        userId = getArguments().getInt(KEY_USER_ID, -1);
        // A missing id reads as -1 and is replaced by the stored user id.
        if (userId == -1) {
            userId = (int) SpUtil.get("SP_UID", -1);
        }
        // Defaults to true when the flag was not passed, which shows the menu icon.
        showThreePoint = getArguments().getBoolean(KEY_SHOW_THREE_POINT, true);
    }

    private void setupRecyclerView() {

        //获取recyclerView
        RecyclerView worksRecyclerView = binding.recyclerView;
        //配置recyclerView
        worksRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        //初始化adapter
        adapter = new WorksAdapter(null, R.layout.item_rv_zhuanshu_works);
        //配置presenter
        adapter.setItemPresenter(new DeletePresenter());
        //添加adapter
        worksRecyclerView.setAdapter(adapter);
        // Read on each bind, so it affects every row bound afterwards.
        adapter.setShowThreePoint(showThreePoint);
    }

    private void initData() {

        //初始化api订阅管理器
        apiManager = RxSubscriptionManager.getInstance();
        //请求第一页数据
        loadVideos(page, false);
    }

    /**
     * The parameter shadows the page field, which is why the rollback names
     * WorksFragment.this.page.
     */
    private void loadVideos(int page, boolean isLoadMore) {
        Subscription getShortVideoWorkSubscription = apiManager.getApi()
                .listShortVideosByUser(userId, page, pageSize, userId)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load-more undoes its increment: page 3 drops back to 2, so the
                        // next load-more requests page 3 again; a failed first-page load keeps
                        // page unchanged.
                        if (isLoadMore) {
                            WorksFragment.this.page--;
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleVideoList((UserShortVideoListBean) o);
                    }

                    private void handleVideoList(UserShortVideoListBean userShortVideoListBean) {
                        // A null response leaves the grid as it is.
                        if (userShortVideoListBean != null) {
                            if (isLoadMore) {
                                // An empty page during load-more changes neither the list nor the
                                // adapter.
                                if (userShortVideoListBean.getData().size() > 0) {
                                    videoList.addAll(userShortVideoListBean.getData());
                                    adapter.notifyDataSetChanged();
                                }
                            } else {

                                // For the first page the old items are dropped before the new ones
                                // are added, so refreshing does not duplicate rows.
                                if (videoList.size() > 0 && videoList != null) {

                                    videoList.clear();
                                }
                                videoList.addAll(userShortVideoListBean.getData());
                                adapter.setDatas(videoList);
                            }
                        }

                    }
                });
        // Cancelled under this tag in onDestroyView.
        apiManager.add("getShortVideoRecommendList", getShortVideoWorkSubscription);
    }

    private void setupListeners() {

        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The indicator closes 1300 ms later whether or not the response has arrived.
                refreshlayout.finishRefresh(1300);
                //清空数据
                adapter.clearData();
                //加载第一页的数据
                page = 1;
                //加载数据
                loadVideos(page, false);
            }
        });

        binding.refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(1300);
                // Raised before the request; onError lowers it if the request fails.
                page++;
                loadVideos(page, true);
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
     * Passes the tapped position, its URL and the full list so far; the Serializable cast holds
     * because videoList is always the ArrayList created with the field.
     */
    private void openPlayer(int position, String playUrl) {

        Intent vodIntent = new Intent(getContext(), ShortVideoPlayActivity.class);
        vodIntent.putExtra("TCLIVE_INFO_POSITION", position);
        vodIntent.putExtra("TCLIVE_INFO_PLAY_URL", playUrl);
        vodIntent.putExtra("TCLIVE_INFO_VIDEO_LIST", (Serializable) videoList);
        vodIntent.putExtra("WORKS_SHORTVIDEO_IFSHOW_BOTTOM", false);
        startActivity(vodIntent);
    }

    /**
     * Cancels both tagged requests when the view goes; apiManager is set in onCreateView, so it is
     * not null here.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //解除请求
        apiManager.cancel("getShortVideoRecommendList");
        apiManager.cancel("deleteUserShortVideo");
    }

    /**
     * Callback through which the adapter reports the position of the row whose menu icon was
     * tapped.
     */
    public interface OnThreePointClickListener {
        void onThreePointClick(int position);
    }

    public class DeletePresenter implements IBaseBindingPresenter {

        /**
         * The row of the deleted video is removed before the request is sent. It is not put back
         * when the response has a non-zero code or an error occurs.
         */
        public void onDeleteClick(UserShortVideoListBean.DataBean data) {

            // The row is found by equals through indexOf and removed before any server reply
            // arrives.
            adapter.remove(videoList.indexOf(data));
            Subscription deleteUserShortVideoSubscription = apiManager.getApi()
                    .deleteShortVideo(data.getId())
                    .lift(new ApiErrorHandler())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {

                        }

                        // A failed delete shows nothing and leaves the row removed.
                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Object o) {
                            handleDeleteResult((UserShortVideoDeleteBean) o);
                        }

                        public void handleDeleteResult(UserShortVideoDeleteBean bean) {

                            // Only code 0 produces the success message.
                            if (bean.getCode() == 0) {
                                ToastUtils.showShort(getContext().getString(R.string.delete_success));
                            }
                        }
                    });
            // onDestroyView cancels a pending delete under this tag.
            apiManager.add("deleteUserShortVideo", deleteUserShortVideoSubscription);
        }
    }

    /**
     * Inner class so its listeners can use videoList and openPlayer of the enclosing fragment.
     */
    class WorksAdapter extends BaseBindingAdapter<UserShortVideoListBean.DataBean, ItemRvZhuanshuWorksBinding> {
        private OnThreePointClickListener threePointListener;
        private boolean showThreePoint;

        public void setShowThreePoint(boolean isShowThreePoint) {
            showThreePoint = isShowThreePoint;
        }

        public void setThreePointClickListener(OnThreePointClickListener listener) {
            threePointListener = listener;
        }

        public WorksAdapter(List<UserShortVideoListBean.DataBean> datas, int layoutId) {
            super(datas, layoutId);
        }

        @Override
        public void onBindViewHolder(BindingViewHolder<ItemRvZhuanshuWorksBinding> holder, int position) {

            // Reset on every bind, since a recycled holder may still carry an INVISIBLE icon and an
            // open overlay from an earlier click.
            holder.getBinding().maskLayer.setVisibility(View.GONE);
            if (showThreePoint) {
                holder.getBinding().threePointImage.setVisibility(View.VISIBLE);
            } else {
                holder.getBinding().threePointImage.setVisibility(View.GONE);
            }
            // The base class binds item data after visibility has been reset.
            super.onBindViewHolder(holder, position);
        }

        @Override
        public void onCreateViewHolder(BindingViewHolder<ItemRvZhuanshuWorksBinding> holder) {

            // Attached once per holder; the position is read with getAdapterPosition when clicked,
            // so it follows rows that have shifted since binding.
            holder.getBinding().threePointImage.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if (holder.getBinding().maskLayer.getVisibility() == View.GONE) {
                        holder.getBinding().maskLayer.setVisibility(View.VISIBLE);
                    }

                    // INVISIBLE keeps the icon's layout space while the overlay covers the item;
                    // cancel or a rebind restores it.
                    if (holder.getBinding().threePointImage.getVisibility() == View.VISIBLE) {
                        holder.getBinding().threePointImage.setVisibility(View.INVISIBLE);
                    }

                    if (threePointListener != null) {
                        int position = holder.getAdapterPosition();
                        threePointListener.onThreePointClick(position);
                    }
                }
            });
            // Reverses the menu click: hides the overlay and shows the icon again.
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
                    // Looks up the item in videoList by the holder's current position and opens
                    // the player at that index.
                    String url = videoList.get(position).getWorks_url();
                    openPlayer(position, url);

                }
            });

        }
    }
}
