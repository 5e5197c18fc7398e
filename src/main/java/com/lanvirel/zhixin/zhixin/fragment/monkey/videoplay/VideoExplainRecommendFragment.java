/*
 * Shows a two-column grid of recommended videos for the type given to newInstance, loaded once
 * when the view is built, using the stored user id. Taps go through ItemPresenter: play opens
 * VideoExplainPlayActivity, and the zan and collection toggles flip the item's flag at once, then
 * call insertVideoAction or deleteVideoAction. Those requests put the flag back on a stream error
 * and store the server's count on code 0. Every request is registered with RxSubscriptionManager
 * under a fixed key, and onDestroyView removes all three keys. Any toggle sets needRefresh, which
 * makes onDestroy send a broadcast.
 */
package com.lanvirel.zhixin.zhixin.fragment.monkey.videoplay;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.VideoExplainPlayActivity;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.play.wkvideoplayer.view.SuperVideoPlayer;
import com.lanvirel.zhixin.zhixin.adpter.base.BaseBindingAdapter;
import com.lanvirel.zhixin.zhixin.adpter.base.BindingViewHolder;
import com.lanvirel.zhixin.zhixin.adpter.base.IBaseBindingPresenter;
import com.lanvirel.zhixin.zhixin.api.ApiErrorHandler;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.CodeMsgDataBean;
import com.lanvirel.zhixin.zhixin.api.bean.monkey_video.VideoExplainBean;
import com.lanvirel.zhixin.zhixin.broadcast.BroadcastHelper;
import com.lanvirel.zhixin.zhixin.databinding.FragmentVideoPlayRecommendBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvVideoExplainRecommendBinding;
import com.lanvirel.zhixin.zhixin.interfa.OnDanmuViewToogleListener;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;
import com.lanvirel.zhixin.zhixin.utils.ToastUtils;

import rx.Subscriber;
import rx.Subscription;

import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoExplainRecommendFragment extends Fragment {

    private FragmentVideoPlayRecommendBinding binding;

    /**
     * Read from SpUtil under "SP_UID", with -1 when nothing is stored, and sent with the list
     * request and with each insert and delete.
     */
    private int userId;

    private RxSubscriptionManager api;

    /**
     * Holds the value passed to newInstance as seriesId, and is sent as the first argument of
     * getRecommendedVideos.
     */
    private int videoType;

    /**
     * Looked up in the host activity's view tree, not in this fragment's layout.
     */
    private SuperVideoPlayer player;
    /**
     * Set by each toggle call, whatever the server answers, and checked only in onDestroy.
     */
    private boolean needRefresh = false;
    private RecommendAdapter adapter;

    /**
     * The id travels in the arguments bundle and readArguments reads it back. A fragment built
     * without this factory has no arguments, so getArguments() would return null there.
     */
    public static VideoExplainRecommendFragment newInstance(int seriesId) {
        VideoExplainRecommendFragment videoPlayIntroduceFragment = new VideoExplainRecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("INTENT_VIDEO_PLAY_VIDEO_TYPE", seriesId);
        videoPlayIntroduceFragment.setArguments(bundle);
        return videoPlayIntroduceFragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: binding must exist before the init calls use it. readArguments and
        // initRecyclerView must run before initApi, because the request needs userId and videoType
        // and its result goes into the adapter.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_video_play_recommend, container, false);
        readArguments();
        initRecyclerView();
        initApi();
        initListeners();
        return binding.getRoot();
    }

    private void readArguments() {
        // The cast expects the stored value to be an Integer. The default -1 stands for no stored
        // id.
        userId = (int) SpUtil.get("SP_UID", -1);
        videoType = getArguments().getInt("INTENT_VIDEO_PLAY_VIDEO_TYPE");
    }

    private void initRecyclerView() {
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Starts without data; loadRecommendList fills it when the response arrives.
        adapter = new RecommendAdapter(null, R.layout.item_rv_video_explain_recommend);
        // The play and toggle handlers reach the adapter through this ItemPresenter.
        adapter.setItemPresenter(new ItemPresenter());
        binding.recyclerView.setAdapter(adapter);
    }

    private void initApi() {
        api = RxSubscriptionManager.getInstance();
        loadRecommendList();
    }

    private void loadRecommendList() {
        // The request runs on the io scheduler, and results are delivered on the main thread, so
        // setDatas touches the adapter on the UI thread.
        Subscription subscription = api.getApi().getRecommendedVideos(videoType, userId)
                .lift(new ApiErrorHandler<VideoExplainBean>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<VideoExplainBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Errors are ignored, so the grid stays as it was.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(VideoExplainBean liveSeriesBean) {
                        bindList(liveSeriesBean);
                    }

                    private void bindList(VideoExplainBean liveSeriesBean) {
                        // A response with null data leaves the adapter unchanged.
                        if (liveSeriesBean.getData() != null) {
                            adapter.setDatas(liveSeriesBean.getData());
                        }
                    }
                });
        // The same key is removed in onDestroyView.
        api.addSubscription("getVideoExplainRecommendList", subscription);
    }

    private void initListeners() {
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Neither pull-to-refresh nor load-more requests data. Each only closes its
                // indicator after 500 ms.
                refreshlayout.finishRefresh(500);
            }
        });
        binding.refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(500);
            }
        });

        // The host activity's layout must contain mSuperVideoPlayer, or player is null and the
        // next line throws.
        player = (SuperVideoPlayer) getActivity().findViewById(R.id.mSuperVideoPlayer);
        player.setDanmuToogleListener(new OnDanmuViewToogleListener() {
            @Override
            public void onDanmuViewToggled(boolean isStop) {
                // true calls VideoExplainChatFragment.startDanmu and false calls stopDanmu, both
                // static.
                if (isStop) {
                    VideoExplainChatFragment.startDanmu();
                } else {
                    VideoExplainChatFragment.stopDanmu();
                }
            }
        });
    }

    public class ItemPresenter implements IBaseBindingPresenter {
        public void playVideo(VideoExplainBean.DataBean item) {
            String title = item.getTitle();
            String video_no = item.getVideo_no();
            int id = item.getId();
            int video_type = item.getVideo_type();
            int is_collection = item.getIs_collection();
            // A null or empty video_no shows a toast and opens nothing.
            if (TextUtils.isEmpty(video_no)) {
                ToastUtils.showShort("视频地址错误，暂时无法播放");
                return;
            } else {
                VideoExplainPlayActivity.start(getActivity(), title, video_no, id, video_type, is_collection, item);
            }
        }

        /**
         * The flag is changed before the request, and the request's onError changes it back.
         * Example: is_zan 0 becomes 1, then insertVideoAction(id, count_zan_int, 1, item) runs.
         * Any value other than 0 or 1 sends nothing, yet needRefresh is still set.
         */
        public void toggleZan(VideoExplainBean.DataBean item) {
            int is_zan = item.getIs_zan();
            switch (is_zan) {
                case 0://没赞过，点赞
                    item.setIs_zan(1);
                    // Passes the count from before the change. Type 1 tells the request and its
                    // callbacks to use the zan fields.
                    insertVideoAction(item.getId(), item.getCount_zan_int(), 1, item);
                    break;

                case 1://已赞，点击取消赞
                    item.setIs_zan(0);
                    deleteVideoAction(item.getId(), item.getCount_zan_int(), 1, item);
                    break;

            }
            needRefresh = true;
        }

        /**
         * Same pattern as toggleZan, with type 2 selecting the collection fields and count.
         */
        public void toggleCollection(VideoExplainBean.DataBean item) {
            int is_collection = item.getIs_collection();
            switch (is_collection) {
                case 0://没收藏过，点击收藏
                    item.setIs_collection(1);
                    insertVideoAction(item.getId(), item.getCount_collection_int(), 2, item);
                    break;

                case 1://已收藏，点击取消收藏
                    item.setIs_collection(0);
                    deleteVideoAction(item.getId(), item.getCount_collection_int(), 2, item);
                    break;

            }
            needRefresh = true;
        }

    }


    /**
     * Sends userId, the constant 0, the item id, the type and the old count. The callbacks capture
     * type and dataBean to update that same item object.
     */
    private void insertVideoAction(int id, final int num, final int type, final VideoExplainBean.DataBean dataBean) {
        Subscription subscription = api.getApi().insertType(userId, 0, id, type, num)
                .lift(new ApiErrorHandler<CodeMsgDataBean>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CodeMsgDataBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Undoes the flag set by the toggle: type 1 resets is_zan to 0, type 2
                        // resets is_collection to 0. Any other type changes nothing.
                        if (type == 1) {
                            dataBean.setIs_zan(0);
                        } else if (type == 2) {
                            dataBean.setIs_collection(0);
                        }
                    }

                    @Override
                    public void onNext(CodeMsgDataBean codeMsgDataBean) {
                        handleResult(codeMsgDataBean);
                    }

                    private void handleResult(CodeMsgDataBean codeMsgDataBean) {
                        int code = codeMsgDataBean.getCode();
                        // Only code 0 copies data, cast to String, into the count and shows a
                        // toast. With any other code the flag keeps its new value and nothing is
                        // shown.
                        if (code == 0) {
                            if (type == 1) {
                                dataBean.setCount_zan((String) codeMsgDataBean.getData());
                                ToastUtils.showShort(getString(R.string.app_dianzan_success));
                            } else if (type == 2) {
                                dataBean.setCount_collection((String) codeMsgDataBean.getData());
                                ToastUtils.showShort(getString(R.string.collection_success));
                            }
                        }
                    }
                });
        // Each insert uses this one key, so repeated taps all register under "videoInsert".
        api.addSubscription("videoInsert", subscription);
    }

    /**
     * Mirror of insertVideoAction for removing a zan or collection, registered under
     * "videoDelete".
     */
    private void deleteVideoAction(int id, final int num, final int type, final VideoExplainBean.DataBean dataBean) {
        Subscription subscription = api.getApi().deleteType(userId, 0, id, type, num)
                .lift(new ApiErrorHandler<CodeMsgDataBean>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CodeMsgDataBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Undoes the toggle's change: type 1 sets is_zan back to 1, type 2 sets
                        // is_collection back to 1.
                        if (type == 1) {
                            dataBean.setIs_zan(1);
                        } else if (type == 2) {
                            dataBean.setIs_collection(1);
                        }
                    }

                    @Override
                    public void onNext(CodeMsgDataBean codeMsgDataBean) {
                        handleResult(codeMsgDataBean);
                    }


                    private void handleResult(CodeMsgDataBean codeMsgDataBean) {
                        int code = codeMsgDataBean.getCode();
                        // On code 0 the returned count replaces the stored one and the cancel
                        // toast for that type is shown.
                        if (code == 0) {
                            if (type == 1) {
                                dataBean.setCount_zan((String) codeMsgDataBean.getData());
                                ToastUtils.showShort(getString(R.string.app_dianzan_cancle));
                            } else if (type == 2) {
                                dataBean.setCount_collection((String) codeMsgDataBean.getData());
                                ToastUtils.showShort(getString(R.string.collection_cancle));
                            }
                        }
                    }

                });
        api.addSubscription("videoDelete", subscription);
    }

    /**
     * Adds nothing to BaseBindingAdapter except an empty onCreateViewHolder override.
     */
    class RecommendAdapter extends BaseBindingAdapter<VideoExplainBean.DataBean, ItemRvVideoExplainRecommendBinding> {

        public RecommendAdapter(List<VideoExplainBean.DataBean> datas, int layoutId) {
            super(datas, layoutId);
        }

        @Override
        public void onCreateViewHolder(BindingViewHolder<ItemRvVideoExplainRecommendBinding> holder) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The "UPDATE_REFRESH_Explain" broadcast goes out only if a toggle ran while this fragment
        // was alive.
        if (needRefresh) {
            BroadcastHelper.getInstance(getContext()).send("UPDATE_REFRESH_Explain");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // api is assigned in onCreateView, so the check covers a view torn down before initApi
        // ran. The three keys match those used by the list, insert and delete requests.
        if (api != null) {
            api.removeSubscription("videoDelete");
            api.removeSubscription("videoInsert");
            api.removeSubscription("getVideoExplainRecommendList");
        }
    }
}
