/*
 * Shows a paged list of comments for one video, lets the user post a comment and toggle the
 * video's collection state, and feeds the loaded comments to the player's danmaku view.
 * onCreateView reads the arguments, sets up the list and the player, loads page 1 and then
 * attaches listeners, in that order, because initListeners uses the videoPlayer found in
 * initViews. Each network call goes through the shared RxSubscriptionManager under a tag, delivers
 * its result on the main thread, and is cancelled by that tag in onDestroyView. The latest page,
 * the danmaku view and the danmaku feed live in static fields, so startDanmu and stopDanmu work
 * without an instance, and whichever instance loads comments last overwrites them.
 */
package com.lanvirel.zhixin.zhixin.fragment.monkey.videoplay;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.VideoExplainPlayActivity;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.play.wkvideoplayer.view.DanmuView;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.play.wkvideoplayer.view.SuperVideoPlayer;
import com.lanvirel.zhixin.zhixin.adpter.base.BaseBindingAdapter;
import com.lanvirel.zhixin.zhixin.adpter.base.BindingViewHolder;
import com.lanvirel.zhixin.zhixin.adpter.base.IBaseBindingPresenter;
import com.lanvirel.zhixin.zhixin.api.ApiErrorHandler;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.CodeMsgDataBean;
import com.lanvirel.zhixin.zhixin.api.bean.monkey_video.VideoExplainBean;
import com.lanvirel.zhixin.zhixin.api.bean.monkey_video.video_explain_play.VideoExplainChatBean;
import com.lanvirel.zhixin.zhixin.databinding.FragmentVideoPlayChatBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvVideoExplainChatBinding;
import com.lanvirel.zhixin.zhixin.interfa.OnDanmuViewToogleListener;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;
import com.lanvirel.zhixin.zhixin.utils.ToastUtils;
import com.lanvirel.zhixin.zhixin.utils.LogUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.Subscription;

import java.util.List;

/**
 * 评论
 */
public class VideoExplainChatFragment extends Fragment {

    /**
     * Packs the arguments under the same keys initArguments reads back, so a key renamed on one
     * side alone leaves the field at its default.
     */
    public static VideoExplainChatFragment newInstance(int videoId, int isCollection, VideoExplainBean.DataBean videoData) {
        VideoExplainChatFragment fragment = new VideoExplainChatFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("INTENT_VIDEO_PLAY_VIDEO_ID", videoId);
        bundle.putInt("INTENT_VIDEO_PLAY_VIDEO_ISCOLLECTION", isCollection);
        bundle.putParcelable("TEST_BUNDLE", videoData);
        fragment.setArguments(bundle);
        return fragment;
    }


    private FragmentVideoPlayChatBinding binding;
    private VideoExplainChatAdapter adapter;
    /**
     * Holds only the most recently received page, not everything the list shows, because
     * handleChat overwrites it on each response; startDanmu plays from it.
     */
    private static List<VideoExplainChatBean.DataBean> chatList;       // 评论数据
    /**
     * The running danmaku feed, kept so stopDanmu can unsubscribe it.
     */
    private static Subscription danmuSubscription;
    /**
     * 参数
     */
    private int userId;     // 用户id
    private int videoId;     // 视频id
    /**
     * Page size sent with each comment request.
     */
    private int pageSize = 50;        // 个数
    /**
     * Last requested page: starts at 1, is reset to 1 by pull-to-refresh, is raised by load-more
     * and is rolled back when that load fails.
     */
    private int page = 1;      // 页数
    /**
     * Only chooses the starting icon; toggleCollection reads and flips videoData's own flag
     * instead.
     */
    private int isCollection;          // 收藏 0未收藏 1已收藏
    private RxSubscriptionManager apiClient;
    private VideoExplainBean.DataBean videoData;

    // 播放器
    private static DanmuView danmuView;
    private SuperVideoPlayer videoPlayer;
private VideoExplainPlayActivity playActivity;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Setting the presenter here lets click bindings in the layout reach
        // VideoExplainActionPresenter.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_video_play_chat, container, false);
        binding.setPresenter(new VideoExplainActionPresenter());
        initArguments();
        initViews();
        loadData();
        initListeners();
        return binding.getRoot();
    }

    private void initArguments() {
        // Falls back to -1 when no user id is stored; that value is then sent as is with comments
        // and collection actions.
        userId = (int) SpUtil.get("SP_UID", -1);
        videoId = getArguments().getInt("INTENT_VIDEO_PLAY_VIDEO_ID");
        isCollection = getArguments().getInt("INTENT_VIDEO_PLAY_VIDEO_ISCOLLECTION");
        // Any value other than 0 shows the collected icon.
        if (isCollection == 0) {
            binding.ivCollection.setImageResource(R.mipmap.shipinshoucang);
        } else {
            binding.ivCollection.setImageResource(R.mipmap.shipinshoucang_1);
        }
        videoData = getArguments().getParcelable("TEST_BUNDLE");
        binding.setData(videoData);

    }

    private void initViews() {
        binding.mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new VideoExplainChatAdapter(null, R.layout.item_rv_video_explain_chat);
        binding.mRv.setAdapter(adapter);
        adapter.setItemPresenter(new VideoExplainItemPresenter());

        // 播放器
        videoPlayer = (SuperVideoPlayer) getActivity().findViewById(R.id.mSuperVideoPlayer);
        danmuView = videoPlayer.getDanmuView();
        // Cleared so danmaku never start from data loaded by an earlier instance before this one's
        // first page arrives.
        chatList = null;
    }


    private void loadData() {
        loadChatPage(page);
    }

    private void loadChatPage(final int page) {
        apiClient = RxSubscriptionManager.getInstance();
        // The parameter page shadows the field; the callbacks compare the two to tell whether this
        // response is still for the newest requested page.
        Subscription subscription = apiClient.getApi().getVideoComments(videoId, page, pageSize)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<VideoExplainChatBean>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Undoes the load-more increment only if no later request has moved the
                        // counter. Example: loading page 3 fails while the field is 3, so it drops
                        // to 2 and the next load-more asks for page 3 again; a failed page 1 is
                        // never rolled back.
                        if (page > 1 && VideoExplainChatFragment.this.page == page) {
                            VideoExplainChatFragment.this.page = page - 1;
                        }
                    }

                    @Override
                    public void onNext(VideoExplainChatBean response) {
                        handleChat(response);
                    }

                    private void handleChat(VideoExplainChatBean data) {
                        if (data != null) {
                            chatList = data.getData();
                            // Uses the request's own page number: page 1 replaces the list, later
                            // pages append to it.
                            if (page > 1) {
                                adapter.addDatas(chatList);
                            } else {
                                adapter.setDatas(chatList);
                            }
                        }
                    }
                });
        apiClient.addSubscription("getVideoExplainChat", subscription);
    }

    private void initListeners() {
        // 获取activity，调用方法
        playActivity = (VideoExplainPlayActivity) getActivity();

        // 刷新
        binding.refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                loadChatPage(page);
                // Ends the refresh animation after 1300 ms whether or not the response has
                // arrived.
                refreshlayout.finishRefresh(1300);
            }
        });
        // 加载
        binding.refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Incremented before the request so loadChatPage asks for the next page; the
                // onError handler restores it on failure.
                page++;
                loadChatPage(page);
                refreshlayout.finishLoadmore(1300);
            }
        });
        binding.inputContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Send action is handled and consumed by returning true; every other
                // action falls through to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    hideKeyboard(binding.inputContent);
                    if (TextUtils.isEmpty(binding.inputContent.getText().toString().trim())) {
                        ToastUtils.showShort(getString(R.string.please_input_your_pinlun));
                    } else {
                        // 上传到评论服务器
                        sendComment(binding.inputContent.getText().toString());
                        binding.inputContent.setText("");
                        hideKeyboard(binding.inputContent);
                    }
                    return true;
                }
                return false;
            }
        });

        // 弹幕开关
        videoPlayer.setDanmuToogleListener(new OnDanmuViewToogleListener() {
            @Override
            public void onDanmuViewToggled(boolean isShow) {
                // Can be null once onDestroy has dropped the static view.
                if (danmuView != null) {
                    danmuView.toggle(isShow);
                }
                //弹幕开启
                if (isShow) {
                    startDanmu();
                } else {
                    stopDanmu();
                }
            }
        });
    }


    /**
     * 停止弹幕
     */
    public static void stopDanmu() {
        // Shown danmaku are cleared first if danmuView is set, then the feed
        // is unsubscribed if one exists.
        if (danmuView != null) {
            danmuView.removeAllDanmakus(true);
        }
        if (danmuSubscription != null) {
            danmuSubscription.unsubscribe();
        }
    }

    /**
     * 开启弹幕
     */
    public static void startDanmu() {
        // Nothing starts until a page has been loaded.
        if (chatList != null) {
            // Emits each comment of the last loaded page on an io thread; handleDanmu sleeps one
            // second after each, so a full page of 50 comments plays over about 50 seconds.
            danmuSubscription = Observable.from(chatList)
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<VideoExplainChatBean.DataBean>() {
                        @Override
                        public void onCompleted() {

                        }
                        @Override
                        public void onError(Throwable e) {

                        }
                        @Override
                        public void onNext(VideoExplainChatBean.DataBean response) {
                            handleDanmu(response);
                        }
                        private void handleDanmu(VideoExplainChatBean.DataBean data) {
                            if (danmuView != null) {
                                // Each danmaku reads as nickname, a full-width colon, then the
                                // comment text.
                                danmuView.addDanmaku(data.getNickname() + "："+ data.getContent(), false);
                            }
                            SystemClock.sleep(1000);
                        }
                    });
        }
    }

    // 视频点赞或收藏
    private void insertVideoAction(int user_id, int target_id, final int target_type, final VideoExplainBean.DataBean dataBean) {
        // The field userId goes first, and the parameter user_id follows the constant 0.
        // toggleCollection passes videoData.getId() as user_id and
        // videoData.getCount_collection_int() as target_id.
        Subscription subscription = apiClient.getApi().insertType(userId, 0, user_id, target_type, target_id)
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
                        // For a collection (type 2) the error reverses the flag that
                        // toggleCollection set to 1 before calling; a like (type 1) has no flag to
                        // reverse.
                        if (target_type == 2) {
                            dataBean.setIs_collection(0);
                        }
                    }

                    @Override
                    public void onNext(CodeMsgDataBean result) {
                        handleResult(result);
                    }

                    private void handleResult(CodeMsgDataBean result) {
                        // Only code 0 counts as success; other codes show no message and undo the
                        // collection flag flip. The activity is told the collection state after either count
                        // update.
                        if (result.getCode() == 0) {
                            if (target_type == 1) {     // 点赞

                                // The response data is cast to String and stored as the video's
                                // new count.
                                dataBean.setCount_zan((String) result.getData());
                                ToastUtils.showShort(getString(R.string.app_dianzan_success));
                            } else {
                                dataBean.setCount_collection((String) result.getData());
                                ToastUtils.showShort(getString(R.string.collection_success));
                            }
                            // 调用activity中方法
                            playActivity.setCollectionInfo(dataBean.getIs_collection(), dataBean.getCount_collection());

                        } else if (target_type == 2) {
                            dataBean.setIs_collection(0);
                        }
                    }
                });
        apiClient.addSubscription("videoInsert", subscription);
    }

    // 取消视频点赞或收藏
    private void deleteVideoAction(int user_id, int target_id, final int target_type, final VideoExplainBean.DataBean dataBean) {
        // Mirrors insertVideoAction; for a collection, failure and non-zero codes restore the flag
        // to 1, because toggleCollection cleared it to 0 before calling.
        Subscription subscription = apiClient.getApi().deleteType(userId, 0, user_id, target_type, target_id)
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
                        if (target_type == 2) {
                            dataBean.setIs_collection(1);
                        }
                    }

                    @Override
                    public void onNext(CodeMsgDataBean result) {
                        handleResult(result);
                    }

                    private void handleResult(CodeMsgDataBean result) {
                        if (result.getCode() == 0) {
                            if (target_type == 1) {     // 点赞
                                dataBean.setCount_zan((String) result.getData());
                                ToastUtils.showShort(getString(R.string.app_dianzan_cancle));
                            } else if (target_type == 2) {
                                dataBean.setCount_collection((String) result.getData());
                                ToastUtils.showShort(getString(R.string.collection_cancle));
                            }
                            // 调用activity中方法
                            playActivity.setCollectionInfo(dataBean.getIs_collection(), dataBean.getCount_collection());

                        } else if (target_type == 2) {
                            dataBean.setIs_collection(1);
                        }
                    }
                });
        apiClient.addSubscription("videoDelete", subscription);
    }

    /**
     * On code 0 the refresh layout is driven and a success toast shown. Other codes show the
     * server message, and errors are logged and shown, with the text put back into an empty input.
     */
    private void sendComment(final String content) {
        Subscription subscription = apiClient.getApi().addVideoEvaluate(videoId, userId, content)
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
                        LogUtils.log(e.getMessage());
                        ToastUtils.showShort(e.getMessage());
                        // The text is restored only into an empty field, so anything typed while
                        // the request was pending is not overwritten.
                        if (TextUtils.isEmpty(binding.inputContent.getText())) {
                            binding.inputContent.setText(content);
                        }
                    }

                    @Override
                    public void onNext(CodeMsgDataBean response) {

                        handleResult(response);
                    }

                    private void handleResult(CodeMsgDataBean result) {
                        if (result.getCode() == 0) {
                            // Triggers the refresh listener after 500 ms, which reloads page 1 so
                            // the new comment shows.
                            binding.refresh.autoRefresh(500);
                            ToastUtils.showShort(getString(R.string.pinlun_success));
                        } else {
                            ToastUtils.showShort(result.getMsg());
                        }

                    }
                });
        apiClient.addSubscription("sendVideoExplainChat", subscription);
    }


    /**
     * ************************************
     * adapter/presenter/listeners/functional tool method
     * *************************************
     */

    // 点击事件
    public class VideoExplainActionPresenter {
        /**
         * Same flow as the keyboard Send action, but it shows a different prompt when the text is
         * empty.
         */
        public void sendComment() {
            if (!TextUtils.isEmpty(binding.inputContent.getText().toString().trim())) {
                VideoExplainChatFragment.this.sendComment(binding.inputContent.getText().toString());
                binding.inputContent.setText("");
                hideKeyboard(binding.inputContent);
            } else {
                ToastUtils.showShort(getContext().getString(R.string.say_something));
            }
        }

        public void toggleCollection() {
        // The flag is flipped before the request is sent and reversed by the callbacks on failure.
        // Example: state 0 becomes 1, then insertVideoAction runs, and a non-zero code sets it
        // back to 0. Values other than 0 and 1 do nothing.
        int state = videoData.getIs_collection();      // 0 未收藏 1 已收藏
            if (state == 0) {
                videoData.setIs_collection(1);
                VideoExplainChatFragment.this.insertVideoAction(videoData.getId(), videoData.getCount_collection_int(), 2, videoData);
            } else if (state == 1) {
                videoData.setIs_collection(0);
                VideoExplainChatFragment.this.deleteVideoAction(videoData.getId(), videoData.getCount_collection_int(), 2, videoData);
            }
        }
    }

    /**
     * Adds no per-item setup; item binding is left to BaseBindingAdapter.
     */
    public class VideoExplainChatAdapter extends BaseBindingAdapter<VideoExplainChatBean.DataBean, ItemRvVideoExplainChatBinding> {
        public VideoExplainChatAdapter(List<VideoExplainChatBean.DataBean> data, int layoutResId) {
            super(data, layoutResId);
        }

        @Override
        public void onCreateViewHolder(BindingViewHolder<ItemRvVideoExplainChatBinding> holder) {

        }
    }

    public class VideoExplainItemPresenter implements IBaseBindingPresenter {

        public void bindItem(VideoExplainChatBean.DataBean item) {

        }
    }

    /**
     * Static so it works for any view; it hides the keyboard through that view's application
     * window token, and only while the input method is active.
     */
    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
    }


    /**
     * Cancels by the same tags used in loadChatPage, sendComment and the collection actions.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The callbacks touch binding and adapter, so the pending calls are cancelled together
        // with the view.
        if (apiClient != null) {
            apiClient.cancelSubscription("getVideoExplainChat");
            apiClient.cancelSubscription("sendVideoExplainChat");
            apiClient.cancelSubscription("videoInsert");
            apiClient.cancelSubscription("videoDelete");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static view only if it still belongs to this fragment's player, so a
        // reference set by another instance is kept.
        if (videoPlayer != null && danmuView == videoPlayer.getDanmuView()) {
            danmuView = null;
        }
    }
}
