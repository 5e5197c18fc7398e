/*
 * Shows a vertically swiped feed of short videos and plays them through a small pool of reused
 * players, with comment, reward, share, follow, like, report and chorus-record actions on each
 * page. readArguments supplies the list, start index and paging settings. setupPlayers fills at
 * most five players with a window of videos around the start index, and onPageSelected rotates
 * that window as the user swipes. The page transformer, once a page sits at offset 0, binds the
 * matching slot to that page's video view, starts or resumes it and prebuffers the next slot.
 * currentPlayer and playUrl are shared by the transformer, the play-event callback, the lifecycle
 * methods and the call-state listener. Network actions run on the io scheduler, deliver on the
 * main thread and are registered by key so onDestroyView can cancel them.
 */
package com.lanvirel.zhixin.zhixin.fragment.monkey.videoinnerfragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLog;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoInfoReader;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.chorus.TCVideoRecordChorusActivity;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.common.utils.DownloadUtil;
import com.lanvirel.zhixin.zhixin.activity.shortvideo.RewardDetailActivity;
import com.lanvirel.zhixin.zhixin.activity.shortvideo.ShortVideoReportActivity;
import com.lanvirel.zhixin.zhixin.activity.zhuanshu.ZhuanshuActivity;
import com.lanvirel.zhixin.zhixin.adpter.base.BaseBindingAdapter;
import com.lanvirel.zhixin.zhixin.adpter.base.BindingViewHolder;
import com.lanvirel.zhixin.zhixin.adpter.base.IBaseBindingPresenter;
import com.lanvirel.zhixin.zhixin.api.ApiErrorHandler;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.CodeMsgDataBean;
import com.lanvirel.zhixin.zhixin.api.bean.shortvideo.ShortVideoPinglinListBean;
import com.lanvirel.zhixin.zhixin.api.bean.shortvideo.UserShortVideoListBean;
import com.lanvirel.zhixin.zhixin.databinding.FragmentShortVideoNewestBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvPinlunBinding;
import com.lanvirel.zhixin.zhixin.databinding.VerticalVpLayoutBinding;
import com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener;
import com.lanvirel.zhixin.zhixin.utils.DialogUtils;
import com.lanvirel.zhixin.zhixin.utils.KeyboardUtil;
import com.lanvirel.zhixin.zhixin.utils.ResourceUtils;
import com.lanvirel.zhixin.zhixin.utils.RegexUtils;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;
import com.lanvirel.zhixin.zhixin.utils.ToastUtils;
import com.lanvirel.zhixin.zhixin.utils.LogUtils;
import com.lanvirel.zhixin.zhixin.utils.pay.WeChatUtil;
import com.lanvirel.zhixin.zhixin.widget.dialog.DialogInterface;
import com.lanvirel.zhixin.zhixin.widget.dialog.NormalDialog;
import com.lanvirel.zhixin.zhixin.widget.dialog.bottomdialog.BottomMenuItem;
import com.lanvirel.zhixin.zhixin.widget.dialog.bottomdialog.BottomShareDialog;
import com.lanvirel.zhixin.zhixin.widget.dialog.bottomdialog.OnItemClickListener;
import com.lanvirel.zhixin.zhixin.widget.popwindow.popup.EasyPopup;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.Subscription;

import java.io.File;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ShortVideoFragment2 extends Fragment implements ITXVodPlayListener {
    /**
     * Upper bound on the player pool. Lists of at most this many videos get one player per video,
     * and longer lists get exactly this many players, reused as a sliding window.
     */
    private static final int PREFETCH_COUNT = 5;
    private FragmentShortVideoNewestBinding binding;
    /**
     * Player pool kept in window order: once the window is full, slot k holds the video at
     * windowStart(current index) + k. With a short list, slot k is simply video k.
     */
    private List<PlayerInfo> players;
    private TXVodPlayConfig playConfig;
    /**
     * URL that startPlayback replays when a video ends. It starts as the argument URL and
     * afterwards follows the slot chosen on each swipe.
     */
    private String playUrl;
    /**
     * Player bound to the visible page. It stays null until the transformer first runs and is
     * cleared again in onDestroyView.
     */
    private TXVodPlayer currentPlayer;
    /**
     * Index most recently reported by onPageSelected; 0 until a selection happens.
     */
    private int currentPosition;
    private TXCloudVideoView cloudVideoView;
    private int startPosition;
    private List<UserShortVideoListBean.DataBean> videoInfos;
    /**
     * When false, reaching the last page loads nothing more and onDestroyView sends no broadcast.
     */
    private boolean showBottom;
    /**
     * One intent reused for both the load-more broadcast and the final-position broadcast. Its
     * action is set in setupPager, and extras put on it stay on it for later sends.
     */
    private Intent broadcastIntent = new Intent();
    private int typeId;
    /**
     * Page number passed to the next recommend request. loadRecommendList advances it only when it
     * is at least 1 and rolls it back if the request fails.
     */
    private int videoPage;
    /**
     * Previously selected index, -1 before any selection. onPageSelected compares it with the new
     * index to decide which end of the pool to recycle.
     */
    private int lastPosition = -1;
    /**
     * Index whose video the transformer last started. -1 selects the first-entry path, and
     * equality with currentPosition stops repeated transformer calls from restarting the same
     * video.
     */
    private int playingPosition = -1;
    private RxSubscriptionManager apiService;
    private VideoPagerAdapter pagerAdapter;
    private EasyPopup rewardPopup;
    private EditText rewardInput;
    /**
     * Author of the work chosen for a reward; 0 means none is chosen, and the reward button then
     * sends nothing.
     */
    private int rewardUserId = 0;
    /**
     * Work id set by the reward action and also by the report action; the reward request and the
     * report screen both read whichever was set last.
     */
    private int worksId = 0;
    /**
     * Share count captured when the share dialog opens and sent by recordShare after a successful
     * share.
     */
    private int shareCount;
    private PopupWindow pinglunPopup;
    /**
     * Id of the video whose comments are open or which is being shared. Comment loading, comment
     * posting and share recording all read it.
     */
    private int videoId;
    private TextView pinglunAccount;
    private RecyclerView pinglunRecycler;
    private PinglunAdapter pinglunAdapter;
    /**
     * Comment page requested next. Refresh resets it to 1 and load-more increments it.
     */
    private int pinglunPage = 1;
    private boolean scrollPending;
    private int scrollTarget;
    private TextView pinglunEmpty;
    /**
     * Page size used for both the recommend fetch and the comment list.
     */
    private int pageSize = 15;
    /**
     * Binding of the page most recently inflated by the adapter. Because neighbouring pages are
     * inflated too, this is not necessarily the visible page.
     */
    private VerticalVpLayoutBinding pagerBinding;
    private int userId;
    /**
     * Video whose counters the comment, share and reward responses update. It is set when the
     * comment, share or reward action is chosen.
     */
    private UserShortVideoListBean.DataBean currentBean;
    private IWXAPI wxApi;
    private BottomShareDialog shareDialog;
    private ProgressDialog progressDialog;
    /**
     * Format code written by isPlayUrlValid as a side effect of each check.
     */
    private int playerType;
    /**
     * Share payload built by onShareClick. Every share menu item does nothing while it is null.
     */
    private UMVideo shareVideo;
    private NormalDialog reportDialog;

    /**
     * Creates a fragment with no arguments. readArguments reads every setting from getArguments(),
     * so arguments must be set before the view is created.
     */
    public static ShortVideoFragment2 newInstance() {
        return new ShortVideoFragment2();
    }

    /**
     * Stores each launch setting under the key readArguments reads. The list is cast to
     * Serializable, so a List implementation that is not serializable fails with
     * ClassCastException here.
     */
    public static ShortVideoFragment2 newInstance(int position, String videoURL, List<UserShortVideoListBean.DataBean> videoInfos, boolean showBottom, int videoPage, int typeId) {
        ShortVideoFragment2 fragment = new ShortVideoFragment2();
        Bundle bundle = new Bundle();
        bundle.putInt("TCLIVE_INFO_POSITION", position);
        bundle.putString("TCLIVE_INFO_PLAY_URL", videoURL);
        bundle.putSerializable("TCLIVE_INFO_VIDEO_LIST", (Serializable) videoInfos);
        bundle.putBoolean("WORKS_SHORTVIDEO_IFSHOW_BOTTOM", showBottom);
        bundle.putInt("TCLIVE_INFO_PLAY_CURRENT_PAGE", videoPage);
        bundle.putInt("TCLIVE_INFO_PLAY_TYPE_ID", typeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_short_video_newest, container, false);
        // WeChat API handle used by the share menu to check whether WeChat is installed.
        wxApi= WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
        // Order matters here. readArguments fills videoInfos and startPosition, which the adapter
        // in setupPager and the pool in setupPlayers both need. setupPlayers then selects the
        // start page on the adapter that setupPager attached, and the phone listener is registered
        // after the players exist.
        readArguments();
        setupPager();
        setupPlayers();
        setupPhoneListener();
        setupResumeOverlay();
        return binding.getRoot();
    }

    private void setupResumeOverlay() {
        binding.ivPause.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Tapping the pause overlay hides it and resumes currentPlayer, undoing
                // onPlayerTap.
                binding.ivPause.setVisibility(View.GONE);
                currentPlayer.resume();
            }
        });
    }

    private PhoneStateListener phoneListener = null;

    private void setupPhoneListener() {
        // The listener is built once and keeps a weak reference to a player. The transformer
        // points it at each new currentPlayer.
        if (phoneListener == null) phoneListener = new CallStateListener(currentPlayer);
        // Registers for call-state changes through the application context; onDestroyView
        // unregisters the same listener with LISTEN_NONE.
        TelephonyManager tm = (TelephonyManager) getContext().getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        tm.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    private void setupPlayers() {
        // One config shared by every pooled player: at most two cached items, kept in a folder
        // under external storage.
        playConfig = new TXVodPlayConfig();
        playConfig.setMaxCacheItems(2);
        String path = Environment.getExternalStorageDirectory().getPath();
        playConfig.setCacheFolderPath(path + "/leihouvideo_cache");

        players = new ArrayList<>();
        // Short lists get one player per video, so the slot index always equals the video index
        // and no rotation is needed. realignPlayers also leaves pools smaller than five alone.
        if (videoInfos.size() <= PREFETCH_COUNT) {
            for (int i = 0; i < videoInfos.size(); i++) {
                PlayerInfo playerInfo = new PlayerInfo();
                // Each player reports to onPlayEvent, shares playConfig and has autoplay off, so
                // startPlay only loads the video. onPlayEvent resumes only the current player once
                // it is prepared, which leaves prebuffered players loaded but paused.
                playerInfo.player = new TXVodPlayer(getContext());
                playerInfo.player.setRenderRotation(0);
                playerInfo.player.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
                playerInfo.player.setVodListener(this);
                playerInfo.player.setConfig(playConfig);
                playerInfo.player.setAutoPlay(false);
                // Here there is one slot per video, so slot i gets video i. With more videos, slot
                // i gets a video index as follows. If startPosition <= 2, it gets video i. If
                // startPosition is within the last three, it gets video size-(5-i). Otherwise it
                // gets video startPosition-2+i, which puts the start video in slot 2. With 10
                // videos, start 5 loads videos 3..7, and start 8 loads videos 5..9 with the start
                // video in slot 3.
                playerInfo.playUrl = videoInfos.get(i).getWorks_url();
                players.add(playerInfo);
            }
        } else {
            for (int i = 0; i < 5; i++) {
                PlayerInfo playerInfo = new PlayerInfo();
                playerInfo.player = new TXVodPlayer(getContext());
                playerInfo.player.setRenderRotation(0);
                playerInfo.player.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
                playerInfo.player.setVodListener(this);
                playerInfo.player.setConfig(playConfig);
                playerInfo.player.setAutoPlay(false);
                // The mapping described above. With more than five videos there are exactly
                // five players, and they are reused for the whole list.
                playerInfo.playUrl = startPosition <= 2 ? videoInfos.get(i).getWorks_url() : (startPosition >= videoInfos.size() - 3 ? videoInfos.get(videoInfos.size() - (5 - i)).getWorks_url() : videoInfos.get(startPosition - (2 - i)).getWorks_url());
                players.add(playerInfo);
            }
        }
        // Selects the start page after the adapter is attached. Recycling in onPageSelected needs
        // lastPosition above 1, so an initial selection coming from -1 moves no player.
        binding.verticalVp.setCurrentItem(startPosition);
    }

    /**
     * Handles events from every pooled player. Prebuffered players send events too, so each branch
     * either checks for currentPlayer or looks up the sending slot.
     */
    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        if (event == 2009) {
            // rotate the current player when the video is wider than it is high
            if (player == currentPlayer) {
                if (param.getInt("EVT_PARAM1") > param.getInt("EVT_PARAM2")) {
                    currentPlayer.setRenderRotation(270);
                } else {
                    currentPlayer.setRenderRotation(0);
                }
            }
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
            // Stops while keeping the last frame on screen, then restarts playUrl, so the current
            // video loops.
            stopPlayback(false);
            startPlayback();
        } else if (event == 2003) {
            // Marks the sending slot as started, so the transformer later resumes it instead of
            // calling startPlay again when its page is shown.
            PlayerInfo playerInfo = pagerAdapter.findPlayerInfo(player);
            if (playerInfo != null) {
                playerInfo.started = true;
            }
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {

            // Only the current player drives the shared progress bar. The maximum is the duration
            // cast to int, and a progress of 0 is not applied.
            if (player == currentPlayer) {
                float duration = player.getDuration(); // 获取视频总时长
                int progress = param.getInt("EVT_PLAY_PROGRESS");
                if (binding.progress != null) {
                    binding.progress.setVisibility(View.VISIBLE);
                    binding.progress.setMax((int) duration);
                    if (progress > 0) {
                        binding.progress.setProgress(progress);
                    }
                }

            }
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
            // Each new start of playback resets the bar to 0.
            if (binding.progress != null) {
                binding.progress.setProgress(0);
            }
        } else if (event == TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED) {
            // Prebuffered players also reach this event, but only the current one is resumed. The
            // others stay paused until their page settles.
            if (currentPlayer == player) {
                currentPlayer.resume();
            }
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle status) {
    }

    /**
     * clearLastFrame true blanks the view (used in onDestroyView); false keeps the last frame
     * (used when looping).
     */
    protected void stopPlayback(boolean clearLastFrame) {
        if (currentPlayer != null) {
            currentPlayer.stopPlay(clearLastFrame);
        }
    }

    /**
     * Does nothing before the transformer has chosen a player.
     */
    private void startPlayback() {
        if (currentPlayer != null) {
            currentPlayer.startPlay(playUrl);
        }
    }

    /**
     * The request uses page, not the advanced videoPage. Example: with videoPage 2, page 2 is
     * requested and videoPage becomes 3; if the request fails, videoPage goes back to 2. A
     * videoPage below 1 is never advanced.
     */
    private void loadRecommendList(int page, int pageSize) {
        if (videoPage >= 1) {
            videoPage++;
        }
        Subscription subscription = apiService.getApi()
                .listRandomShortVideos(userId, typeId, page, pageSize)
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
                        // Rolls the counter back to the page just requested, so the next last-page
                        // selection asks for it again.
                        videoPage = page;
                    }

                    @Override
                    public void onNext(Object o) {
                        handleRecommendList((UserShortVideoListBean) o);
                    }

                    private void handleRecommendList(UserShortVideoListBean bean) {
                        if (bean != null && bean.getData().size() > 0) {
                            List<UserShortVideoListBean.DataBean> dataBeanList = bean.getData();
                            // videoInfos is the same list the pager adapter holds, so appending
                            // and notifying is enough for new pages to appear. A null or empty
                            // response adds nothing, and an error rolls videoPage back.
                            int oldSize = videoInfos.size();
                            videoInfos.addAll(dataBeanList);
                            realignPlayers(oldSize);
                            pagerAdapter.notifyDataSetChanged();
                            LogUtils.d("FiDo", new Object[]{"videoInfos.size--->" + videoInfos.size()});
                        }
                    }
                });
        apiService.add("getShortVideoRecommendList", subscription);
    }

    /**
     * Keeps the pool window matched to currentPosition after the list grows. Near the old end the
     * window was pinned to the last five videos. With more videos windowStart moves forward, so
     * leading slots rotate to the back, and every slot whose video changed gets the new URL with
     * started cleared. Example: 10 videos at index 8 hold videos 5..9; after 10 more arrive the
     * start becomes 6, one slot rotates, and that slot receives video 10.
     */
    private void realignPlayers(int oldSize) {
        if (players.size() < PREFETCH_COUNT) {
            // A pool smaller than five was built one per video from the first list and is left as
            // it is.
            return;
        }
        int oldStart = windowStart(currentPosition, oldSize);
        int newStart = windowStart(currentPosition, videoInfos.size());
        // Rotates by exactly how far the window start moved. Appending can only keep or raise the
        // start, so this count is never negative.
        for (int k = oldStart; k < newStart; k++) {
            players.add(players.remove(0));
        }
        // Slots whose URL is unchanged keep their started flag, so their buffered or playing state
        // survives the append.
        for (int i = 0; i < players.size(); i++) {
            PlayerInfo playerInfo = players.get(i);
            String url = videoInfos.get(newStart + i).getWorks_url();
            if (!TextUtils.equals(url, playerInfo.playUrl)) {
                playerInfo.playUrl = url;
                playerInfo.started = false;
            }
        }
    }

    /**
     * First video index held by a five-player window for a position. It is 0 for the first three
     * positions and size-5 for the last three; otherwise it is position-2, which puts the selected
     * video in slot 2. Example with 10 videos: position 1 gives 0, position 5 gives 3, position 8
     * gives 5.
     */
    private int windowStart(int position, int size) {
        if (position <= 2) {
            return 0;
        }
        return position >= size - 3 ? size - 5 : position - 2;
    }

    private void readArguments() {
        // Defaults apply when a key is missing: start index 0, showBottom true, page 1 and a fixed
        // type id.
        startPosition = getArguments().getInt("TCLIVE_INFO_POSITION", 0);
        playUrl = getArguments().getString("TCLIVE_INFO_PLAY_URL");
        videoInfos = (List<UserShortVideoListBean.DataBean>) getArguments().getSerializable("TCLIVE_INFO_VIDEO_LIST");
        showBottom = getArguments().getBoolean("WORKS_SHORTVIDEO_IFSHOW_BOTTOM", true);
        videoPage = getArguments().getInt("TCLIVE_INFO_PLAY_CURRENT_PAGE", 1);
        typeId = getArguments().getInt("TCLIVE_INFO_PLAY_TYPE_ID", 685);
        // User id from shared preferences, -1 when absent; it is sent with every request and
        // compared with authors to detect the user's own works.
        userId = (int) SpUtil.get("SP_UID", -1);

        LogUtils.d("FiDo", new Object[]{"mVideoFragmentCurrentPage = " + videoPage + " mVideoFragmentTypeId = " + typeId});
        // Shared registry: requests are added under string keys here and cancelled by the same
        // keys in onDestroyView.
        apiService = RxSubscriptionManager.getInstance();
    }

    private void setupPager() {
        // Action for the broadcasts sent on reaching the last page and when the view is destroyed.
        broadcastIntent.setAction("com.zq.zhixin.shortvideoaddreceiver");
        // Keeps one page on each side built, which is why the adapter inflates pages besides the
        // visible one.
        binding.verticalVp.setOffscreenPageLimit(1);
        binding.verticalVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // A newly selected page starts without the manual-pause overlay.
                if (binding.ivPause.getVisibility() == View.VISIBLE) {
                    binding.ivPause.setVisibility(View.GONE);
                }
                LogUtils.d("FiDo", new Object[]{"onPageSelected:" + position});
                currentPosition = position;
                if (binding.progress != null) {
                    binding.progress.setProgress(0);
                }
                // Rewinds and pauses the player still held as current, so returning to that page
                // plays from the start. The transformer picks the new player when the page
                // settles.
                if (currentPlayer != null) {
                    currentPlayer.seek(0);
                    currentPlayer.pause();
                }
                if (showBottom) {
                    // 预加载判断，加载更多短视频
                    if (position == videoInfos.size() - 1) {
                        broadcastIntent.putExtra("vidoePage", videoPage);
                        getContext().sendBroadcast(broadcastIntent);
                        LogUtils.d("FiDo", new Object[]{"LoadMore FragmentCurrentPag = " + videoPage});
                        loadRecommendList(videoPage, pageSize);
                    }
                } else {
                    LogUtils.d("FiDo", new Object[]{"做人不可以没有下限，此处不能继续下滑了！"});
                }


                // Forward swipe: once the previous index is past the first two and the window is
                // not yet pinned to the end, the front slot is recycled for the video two ahead.
                // Example with 10 videos: going from 3 to 4 moves the window from 1..5 to 2..6,
                // and the slot that held video 1 loads video 6.
                if (currentPosition > lastPosition) {
                    if (lastPosition > 1 && lastPosition < videoInfos.size() - 3) {
                        TXLog.i("FiDo", "向上滑动，需要移动播放器，mLastPosition = " + lastPosition + ", mCurrentPosition = " + currentPosition);
                        PlayerInfo mOldPlayInfo = players.remove(0);
                        mOldPlayInfo.playUrl = videoInfos.get(currentPosition + 2).getWorks_url();
                        mOldPlayInfo.started = false;
                        players.add(mOldPlayInfo);
                    }

                } else {
                    // Backward swipe mirrors this, recycling the back slot for the video two
                    // behind. Example with 10 videos: going from 5 to 4 moves the window from 3..7
                    // to 2..6, and the slot that held video 7 loads video 2.
                    if (lastPosition > 2 && lastPosition < videoInfos.size() - 2) {
                        TXLog.i("FiDo", "向下滑动，需要移动播放器，mLastPosition = " + lastPosition + ", mCurrentPosition = " + currentPosition);
                        PlayerInfo mOldPlayInfo = players.remove(4);
                        mOldPlayInfo.playUrl = videoInfos.get(currentPosition - 2).getWorks_url();
                        mOldPlayInfo.started = false;
                        players.add(0, mOldPlayInfo);
                    }
                }
                // Recorded so the next selection can tell the swipe direction.
                lastPosition = currentPosition;

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }


        });


        // The transformer is called for every visible page during scrolling. Only the page at
        // offset exactly 0 starts playback, and only once per index.
        binding.verticalVp.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Slot of the selected video. 2 is the middle slot of a full window, and the
                // branches below override it near either end.
                int playerIndex = 2;
                if (position == 0) {
                    // Repeated calls at offset 0 for an index that is already playing are ignored.
                    if (playingPosition == currentPosition) {
                        TXLog.i("FiDo", "mVerticalViewPager, mCurrentPlayURLPosition == mCurrentPosition = " + currentPosition);
                    } else {
                        ViewGroup container = (ViewGroup) page;
                        // The video view of the settled page; it is also kept for the lifecycle
                        // methods.
                        cloudVideoView = container.findViewById(R.id.tx_player);
                        // First entry: no video has been started yet, so the slot is chosen from
                        // startPosition.
                        if (playingPosition < 0) {
                            PlayerInfo mPlayInfo;
                            // 首次进入界面播放，头两个小于3的播放对应页面，中间为2，最后两个大于videoInfos.size() - 3
                            if (startPosition <= 2) {
                                playerIndex = startPosition;
                                mPlayInfo = players.get(playerIndex);
                            } else if (startPosition >= videoInfos.size() - 3) {
                                // Near the end the slot is the pool size minus the videos
                                // remaining from this index. With 10 videos and start 8:
                                // 5-(10-8)=3. With a short list of 4 and start 3: 4-(4-3)=3, the
                                // index itself.
                                playerIndex = players.size() - (videoInfos.size() - startPosition);
                                mPlayInfo = players.get(playerIndex);
                            } else {
                                // 从2开始播放
                                mPlayInfo = players.get(2);
                            }
                            // The view is bound before starting, so frames render into the settled
                            // page.
                            mPlayInfo.player.setPlayerView(cloudVideoView);
                            // An invalid URL only shows a toast, and the slot stays loaded with
                            // nothing.
                            if (isPlayUrlValid(mPlayInfo.playUrl)) {
                                mPlayInfo.player.startPlay(mPlayInfo.playUrl);
                            }
                            currentPlayer = mPlayInfo.player;
                            ((CallStateListener) phoneListener).playerRef = new WeakReference<TXVodPlayer>(currentPlayer);
                            playingPosition = currentPosition;
                            TXLog.i("FiDo", "第一次进入界面播放，当前播放器 mTXVodPlayer = " + String.valueOf(currentPlayer));
                            // 确保首次进入当前播放视频的下一个视频开始缓冲
                            if (startPosition < videoInfos.size() - 1) {
                                // Prebuffers the following slot unless this is the last video. On
                                // first entry it is started whatever its started flag says.
                                PlayerInfo mNextPlay = players.get(playerIndex + 1);
                                if (isPlayUrlValid(mNextPlay.playUrl)) {
                                    mNextPlay.player.setAutoPlay(false);
                                    mNextPlay.player.startPlay(mNextPlay.playUrl);
                                }
                            }
                        } else {
                            // 界面滑动后播放
                            PlayerInfo mPlayInfo;
                            // After a swipe the same slot rule applies, using currentPosition;
                            // onPageSelected has already rotated the pool to match.
                            if (currentPosition <= 2) {
                                TXLog.i("FiDo", "滑动后播放, 选择播放器位置 = " + currentPosition);
                                playerIndex = currentPosition;
                                mPlayInfo = players.get(playerIndex);
                            } else if (currentPosition >= videoInfos.size() - 3) {
                                TXLog.i("FiDo", "滑动后播放, 选择播放器位置 = " + (players.size() - (videoInfos.size() - currentPosition)));
                                // Example with 10 videos at index 9: 5-(10-9)=4, the last slot.
                                playerIndex = players.size() - (videoInfos.size() - currentPosition);
                                mPlayInfo = players.get(playerIndex);
                            } else {
                                TXLog.i("FiDo", "滑动后播放, 选择中间播放器位置 = " + 2);
                                mPlayInfo = players.get(2);
                            }
                            mPlayInfo.player.setPlayerView(cloudVideoView);
                            TXLog.i("FiDo", "playerInfo isBegin = " + mPlayInfo.started + ", mTXVodPlayer = " + mPlayInfo.player);
                            // A slot that already began playing only needs resume. A fresh slot,
                            // including one just recycled, needs startPlay.
                            if (mPlayInfo.started) {
                                mPlayInfo.player.resume();
                            } else {
                                if (isPlayUrlValid(mPlayInfo.playUrl)) {
                                    mPlayInfo.player.startPlay(mPlayInfo.playUrl);
                                }
                            }
                            currentPlayer = mPlayInfo.player;
                            ((CallStateListener) phoneListener).playerRef = new WeakReference<TXVodPlayer>(currentPlayer);
                            // startPlayback reloads this URL when onPlayEvent gets PLAY_EVT_PLAY_END, so
                            // it must follow currentPlayer. It is set here after swipes, while the
                            // first pass keeps the URL from the arguments.
                            playUrl = mPlayInfo.playUrl;
                            playingPosition = currentPosition;
                            // 确保接下来滑动时播放的视频下一个视频开始预加载缓冲
                            if (currentPosition < videoInfos.size() - 1) {
                                // The next slot is started only if it has not begun, so its
                                // buffered progress is kept.
                                PlayerInfo mNextPlay = players.get(playerIndex + 1);
                                if (!mNextPlay.started) {
                                    if (isPlayUrlValid(mNextPlay.playUrl)) {
                                        mNextPlay.player.startPlay(mNextPlay.playUrl);
                                    }
                                }
                            }
                        }
                    }
                }

            }
        });
        // The adapter holds videoInfos itself, so appending in loadRecommendList shows new pages
        // after notifyDataSetChanged.
        pagerAdapter = new VideoPagerAdapter(getContext(), videoInfos);
        binding.verticalVp.setAdapter(pagerAdapter);
        // Popups and dialogs are built once here and reused for every page.
        setupRewardPopup();
        setupPinglunAdapter();
        setupPinglunPopup();
        setupSharePopup();
        setupProgressDialog();
        setupReportDialog();

    }

    private void setupReportDialog() {
        // Left button only dismisses. Right button dismisses and opens the report screen for the
        // worksId set by onReportSelected.
        reportDialog = DialogUtils.showConfirmDialog(getContext(), getString(R.string.report_note), getString(R.string.report_note_content), new DialogInterface.OnLeftAndRightClickListener() {
            @Override
            public void clickLeftButton(Object o, View view) {
                dismissDialog((NormalDialog) o, view);
            }

            @Override
            public void clickRightButton(Object o, View view) {
                confirmReport((NormalDialog) o, view);
            }

            private void dismissDialog(NormalDialog dialog, View view) {
                dialog.dismiss();
            }

            private void confirmReport(NormalDialog dialog, View view) {
                dialog.dismiss();
                ShortVideoReportActivity.startWithPublish(getContext(), getString(R.string.report), userId, worksId, "短视频", 1);
            }
        });
    }

    private void setupPinglunPopup() {
        View popupView = LayoutInflater.from(getContext()).inflate(R.layout.pop_pinglun_layout, null);
        // Focusable full-width popup, so the comment box can take the keyboard; touches outside
        // are enabled as well.
        pinglunPopup = new PopupWindow(popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        pinglunPopup.setTouchable(true);
        pinglunPopup.setFocusable(true);
        pinglunPopup.setOutsideTouchable(true);
        pinglunPopup.setBackgroundDrawable(new BitmapDrawable());
        pinglunPopup.setAnimationStyle(R.style.mypopwindow_anim_style);
        pinglunPopup.setContentView(popupView);
        pinglunAccount = popupView.findViewById(R.id.tv_pinglunAccount);
        pinglunRecycler = popupView.findViewById(R.id.recycler_pinglun);
        SmartRefreshLayout refreshLayout = popupView.findViewById(R.id.smartRefreshLayout);
        pinglunEmpty = popupView.findViewById(R.id.tv_pinglun_empty);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts at page 1 and replaces the list. The indicator is
                // finished after a fixed delay, and loadPinglun also finishes it when a response
                // arrives.
                pinglunPage = 1;
                loadPinglun(videoId, refreshLayout, false);
                refreshlayout.finishRefresh(200);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more asks for the next page and appends to the list.
                pinglunPage++;
                loadPinglun(videoId, refreshLayout, true);
                refreshlayout.finishLoadmore(500);
            }
        });
        EditText input = popupView.findViewById(R.id.et_sendpinglun);
        pinglunRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        pinglunRecycler.setAdapter(pinglunAdapter);
        popupView.findViewById(R.id.close_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtil.hideKeyboard(input, getContext());
                pinglunPopup.dismiss();
            }
        });
        // Handles only the send action and returns true for it; every other action returns false
        // and keeps the editor's default handling. Input that is blank after trimming shows a hint
        // and posts nothing.
        final TextView.OnEditorActionListener listener = new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    ExplainFragment.hideKeyboard(input);
                    String content = input.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        ToastUtils.showShort("输入内容后再评论哦~");
                        KeyboardUtil.hideKeyboard(input, getContext());
                    } else {
                        addPinglun(content, refreshLayout);
                        input.setText("");
                        KeyboardUtil.hideKeyboard(input, getContext());
                    }
                    handled = true;
                }
                return handled;
            }
        };
        input.setOnEditorActionListener(listener);

    }

    private void setupSharePopup() {
        shareDialog = new BottomShareDialog(getContext());
        shareDialog
                .setTitle("分享")
                .setMenu(R.menu.menu_share, new OnItemClickListener() {
                    @Override
                    public void onItemClick(BottomMenuItem item) {
                        // Each target first checks that its app is installed, then shares
                        // shareVideo with shareListener as the callback, which records the share
                        // on success.
                        switch (item.getId()) {
                            case R.id.moments: {
                                if (!WeChatUtil.isWeChatInstalled(getActivity(), wxApi)) {
                                    ToastUtils.showShort("请检测微信是否安装");
                                } else {
                                    if (shareVideo != null) {
                                        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                                .withText("hello")//分享内容
                                                .setCallback(shareListener)//回调监听器
                                                .withMedia(shareVideo)
                                                .share();
                                    }
                                }
                                break;
                            }
                            case R.id.qq: {
                                if (!ResourceUtils.isQQInstalled(getContext())) {
                                    ToastUtils.showShort("请检测QQ是否安装");
                                } else {
                                    if (shareVideo != null) {
                                        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.QQ)
                                                .withText("hello")//分享内容
                                                .setCallback(shareListener)//回调监听器
                                                .withMedia(shareVideo)
                                                .share();
                                    }
                                }
                                break;
                            }
                            case R.id.wechat: {
                                if (!WeChatUtil.isWeChatInstalled(getActivity(), wxApi)) {
                                    ToastUtils.showShort("请检测微信是否安装");
                                } else {
                                    if (shareVideo != null) {
                                        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN)//传入平台
                                                .withText("hello")//分享内容
                                                .withMedia(shareVideo)
                                                .setCallback(shareListener)//回调监听器
                                                .share();
                                    }
                                }
                                break;
                            }
                        }
                    }
                });
    }

    /**
     * Reports a completed share using the count captured when the dialog opened, with code 4 where
     * likes send 1. On success the server's returned count is stored on currentBean.
     */
    private void recordShare(int videoId, int shareCount) {
        Subscription subscription = apiService.getApi()
                .insertType(userId, 3, videoId, 4, shareCount)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CodeMsgDataBean<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onNext(CodeMsgDataBean<String> response) {
                        handleResponse(response);
                    }

                    private void handleResponse(CodeMsgDataBean<String> response) {
                        // Only code 0 counts as success; any other code shows the server message.
                        if (response.getCode() == 0) {
                            ToastUtils.showShort("分享成功");
                            String shareCount = response.getData();
                            // The returned data is parsed with Integer.valueOf, so it must be a
                            // decimal integer string.
                            currentBean.setCount_share_int(Integer.valueOf(shareCount));
                        } else {
                            ToastUtils.showShort(response.getMsg());
                        }
                    }
                });
        apiService.add("videoInsert", subscription);
    }

    /**
     * Starts with no data; loadPinglun fills it and onPinglunClick clears it.
     */
    private void setupPinglunAdapter() {
        pinglunAdapter = new PinglunAdapter(null, R.layout.item_rv_pinlun);
        pinglunAdapter.setItemPresenter(new DefaultPresenter());
    }

    public class DefaultPresenter implements IBaseBindingPresenter {
    }

    /**
     * Binds each comment row with item_rv_pinlun and adds no per-holder setup.
     */
    class PinglunAdapter extends BaseBindingAdapter<ShortVideoPinglinListBean.DataBean, ItemRvPinlunBinding> {

        public PinglunAdapter(List<ShortVideoPinglinListBean.DataBean> list, int layoutResId) {
            super(list, layoutResId);
        }

        @Override
        public void onCreateViewHolder(BindingViewHolder<ItemRvPinlunBinding> holder) {

        }
    }

    /**
     * Requests page pinglunPage of the comments for videoId; errors are ignored and leave the list
     * as it is.
     */
    private void loadPinglun(int videoId, final SmartRefreshLayout smartRefreshLayout, final boolean isLoadMore) {
        Subscription subscription = apiService.getApi()
                .getShortVideoComments(videoId, pinglunPage, pageSize)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ShortVideoPinglinListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ShortVideoPinglinListBean response) {
                        handlePinglunList(response);
                    }

                    private void handlePinglunList(ShortVideoPinglinListBean bean) {
                        if (bean != null) {
                            // The message field carries the total comment count. It is shown as
                            // the header and parsed into currentBean, so it must be a decimal
                            // integer.
                            String msg = bean.getMsg();
                            pinglunAccount.setText(msg + "条评论");
                            currentBean.setCount_eva(Integer.parseInt(msg));
                            // Load-more appends. A first-page load replaces the list and shows the
                            // empty label only when nothing came back.
                            if (isLoadMore) {
                                pinglunAdapter.addDatas(bean.getData());
                            } else {
                                if (bean.getData().size() == 0) {
                                    pinglunEmpty.setVisibility(View.VISIBLE);
                                } else {
                                    pinglunEmpty.setVisibility(View.GONE);
                                }
                                pinglunAdapter.setDatas(bean.getData());
                            }
                            // Scrolls back to the top after every load, including load-more.
                            scrollToPosition(pinglunRecycler, 0);
                        }
                        // Null when the popup is opened from onPinglunClick, so no refresh
                        // indicator is finished then.
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                        }
                    }
                });
        apiService.add("getShortVideoPinglunList", subscription);
    }

    private void setupRewardPopup() {
        int statusBarHeight = ResourceUtils.getStatusBarHeight(getContext());
        // Full-width popup that dims the background to 0.40 and resizes for the keyboard, which
        // starts hidden.
        rewardPopup = EasyPopup.create()
                .setContentView(getContext(), R.layout.pop_dashang_layout)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.40f)
                .setAnimationStyle(R.style.mypopwindow_anim_style)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, final EasyPopup popup) {
                        ImageView closeButton = view.findViewById(R.id.close_pop);
                        rewardInput = view.findViewById(R.id.input_rewardCount);
                        closeButton.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View v) {
                                KeyboardUtil.hideKeyboard(rewardInput, getContext());
                                popup.dismiss();
                            }
                        });
                        // Puts the cursor after any existing text in the amount field.
                        rewardInput.setSelection(rewardInput.getText().length());
                        Button rewardButton = view.findViewById(R.id.bt_reward);
                        rewardButton.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View v) {
                                // Sends nothing until a reward action has set both the author and
                                // the work.
                                if (rewardUserId != 0 && worksId != 0) {
                                    submitReward(popup);
                                    KeyboardUtil.hideKeyboard(rewardInput, getContext());
                                }
                            }
                        });
                    }
                })
                .setFocusAndOutsideEnable(true)
                .apply();
    }

    /**
     * Validates the trimmed amount with RegexUtils; an invalid amount shows a hint and sends no
     * request. A failed request only dismisses the popup.
     */
    private void submitReward(final EasyPopup popup) {
        String amount = rewardInput.getText().toString().trim();
        LogUtils.d("FiDo", new Object[]{"金额：" + amount + "打赏者ID:" + rewardUserId + "作品ID:" + worksId});
        if (!RegexUtils.isValidNumber(amount)) {
            ToastUtils.showShort(getString(R.string.please_input_right_number));
        } else {
            Subscription subscription = apiService.getApi()
                    .addExpense(userId, rewardUserId, amount, worksId)
                    .lift(new ApiErrorHandler())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<CodeMsgDataBean<String>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            popup.dismiss();
                        }

                        @Override
                        public void onNext(CodeMsgDataBean<String> response) {
                            handleResponse(response);
                        }

                        private void handleResponse(CodeMsgDataBean<String> response) {
                            // Only code -1 counts as failure; any other code is treated as
                            // success.
                            if (response.getCode() != -1) {
                                ToastUtils.showShort(getString(R.string.reward_success));
                                if (response.getData() != null) {
                                    String rewardCount = response.getData();
                                    currentBean.setCount_award(Integer.parseInt(rewardCount));
                                }
                                popup.dismiss();
                            } else {
                                ToastUtils.showShort(response.getMsg());
                            }
                        }
                    });
            apiService.add("rewardAuthor", subscription);
        }
    }

    /**
     * Only http or https addresses whose text contains .flv, .m3u8 or .mp4 pass, and only the .mp4
     * check ignores case. An rtmp address passes the scheme test but falls through to the final
     * branch. Every rejection shows a toast. Example: an https address ending .MP4 gives type 4
     * and true; one ending .M3U8 is rejected.
     */
    private boolean isPlayUrlValid(String videoURL) {
        boolean isValid = false;
        if (TextUtils.isEmpty(videoURL) || !(videoURL.startsWith("http://") || videoURL.startsWith("https://") || videoURL.startsWith("rtmp://"))) {
            Toast.makeText(getContext(), "播放地址不合法，目前仅支持rtmp,flv,hls,mp4播放方式!", Toast.LENGTH_SHORT).show();
        } else if (videoURL.startsWith("http://") || videoURL.startsWith("https://")) {
            // player type: 2 = flv, 3 = hls, 4 = mp4
            if (videoURL.contains(".flv")) {
                playerType = 2;
                isValid = true;
            } else if (videoURL.contains(".m3u8")) {
                playerType = 3;
                isValid = true;
            } else if (videoURL.toLowerCase().contains(".mp4")) {
                playerType = 4;
                isValid = true;
            } else {
                Toast.makeText(getContext(), "播放地址不合法，点播目前仅支持flv,hls,mp4播放方式!", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), "播放地址不合法，点播目前仅支持flv,hls,mp4播放方式!", Toast.LENGTH_SHORT).show();
        }
        return isValid;
    }

    /**
     * Pages come straight from the shared list. Each page's root view is also its key object,
     * which isViewFromObject checks by identity.
     */
    class VideoPagerAdapter extends PagerAdapter {
        private Context context;
        private List<UserShortVideoListBean.DataBean> videoList;

        public VideoPagerAdapter(Context context, List<UserShortVideoListBean.DataBean> dataBeanList) {
            this.context = context;
            this.videoList = dataBeanList;
        }

        @Override
        public int getCount() {
            // An empty list gives zero pages.
            int videoNum = 0;
            if (videoList.size() > 0) {
                videoNum = videoList.size();
            }
            return videoNum;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflates a new binding for each page; the field keeps only the latest one.
            pagerBinding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), R.layout.vertical_vp_layout, container, false);
            pagerBinding.setData(videoList.get(position));
            // Each page gets its own presenter, but every action writes fragment fields, so all
            // presenters act on the same shared state.
            pagerBinding.setPresenter(new VideoActionPresenter());
            // A blurred cover is loaded only when the cover URL is not empty.
            if (!TextUtils.isEmpty(videoList.get(position).getCoverURL())) {
                Glide.with(context).load(videoList.get(position).getCoverURL())
                        .apply(new RequestOptions()
                                .centerCrop()
                                .transform(new jp.wasabeef.glide.transformations.BlurTransformation(14, 3))
                                .dontAnimate()
                        )
                        .into(pagerBinding.cover);
            }
            pagerBinding.likeView.toggle();
            container.addView(pagerBinding.getRoot());
            return pagerBinding.getRoot();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Matches by identity over the pool; returns null for a player that is not in it.
         */
        public PlayerInfo findPlayerInfo(TXVodPlayer player) {
            for (int i = 0; i < players.size(); ++i) {
                PlayerInfo pi = players.get(i);
                if (pi.player == player) {
                    return pi;
                }
            }
            return null;
        }
    }

    public class VideoActionPresenter {

        /**
         * Stores the id before the dialog shows, because the dialog's confirm button reads
         * worksId.
         */
        public void onReportSelected(int reportId){
            worksId=reportId;
            reportDialog.show();
        }

        /**
         * Sends a follow request only when is_notice is 0; an already-followed author only gets a
         * log line.
         */
        public void onFollowClick(final UserShortVideoListBean.DataBean dataBean) {
            if (dataBean.getIs_notice() == 0) {
                follow(dataBean);
            } else {
                LogUtils.d("FiDo", new Object[]{"已经关注过他啦"});
            }
        }

        private void follow(final UserShortVideoListBean.DataBean dataBean) {
            Subscription subscription = apiService.getApi()
                    .insertFollow(userId, dataBean.getUserid(), 3)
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
                        public void onNext(CodeMsgDataBean response) {
                            handleResponse(response);
                        }

                        // Codes 0 and -1 both mark the author as followed, and only code 0 shows a
                        // toast. Other codes and errors leave the flag unchanged.
                        private void handleResponse(CodeMsgDataBean response) {
                            if (response.getCode() == 0) {
                                ToastUtils.showShort("关注成功啦");
                                dataBean.setIs_notice(1);
                            }
                            if (response.getCode() == -1) {
                                dataBean.setIs_notice(1);
                            }
                        }
                    });
            apiService.add("addAttention", subscription);
        }

        public void onPlayerTap() {
            // Pauses only a playing player and shows the overlay, whose click resumes it.
            if (currentPlayer.isPlaying()) {
                currentPlayer.pause();     // 暂停播放
                binding.ivPause.setVisibility(View.VISIBLE);
            }
        }

        public void onProfileClick(UserShortVideoListBean.DataBean dataBean) {
            int authorId = dataBean.getUserid();
            // The profile screen is opened with mode 0 for the user's own works and 1 for anyone
            // else's.
            if (authorId == userId) {
                ZhuanshuActivity.start(getContext(), authorId, 0);
            } else {
                ZhuanshuActivity.start(getContext(), authorId, 1);
            }
        }

        public void onPinglunClick(UserShortVideoListBean.DataBean dataBean) {
            // Records the bean and id that the comment loading and posting use, clears old
            // comments, then loads with the current pinglunPage and shows the popup.
            currentBean = dataBean;
            videoId = dataBean.getId();
            pinglunAdapter.clearData();
            loadPinglun(videoId, null, false);
            showPinglunPopup();
        }

        public void onLikeClick(UserShortVideoListBean.DataBean dataBean) {
            // is_zan is flipped before the request. A failed like sets it back to 0, while a
            // failed unlike only shows the error, and values other than 0 and 1 do nothing.
            if (dataBean.getIs_zan() == 0) {
                dataBean.setIs_zan(1);
                likeVideo(dataBean.getId(), dataBean.getCount_zan_int(), 1, dataBean);

            } else if (dataBean.getIs_zan() == 1) {
                dataBean.setIs_zan(0);
                unlikeVideo(dataBean.getId(), dataBean.getCount_zan_int(), 1, dataBean);
            }
        }

        public void onShareClick(UserShortVideoListBean.DataBean dataBean) {
            currentBean = dataBean;
            // Only videos with audit status 0 can be shared; others show a notice.
            if (dataBean.getAudit_status() == 0) {
                // Id, cover and description come from the video at currentPosition, while the
                // title uses the clicked bean's nickname, or its username when the nickname is
                // empty.
                videoId = videoInfos.get(currentPosition).getId();
                String coverURL = videoInfos.get(currentPosition).getCoverURL();
                String titleContent = videoInfos.get(currentPosition).getContent();
                UMImage thumb = new UMImage(getActivity(), coverURL);
                shareVideo = new UMVideo("http://share.example/pages/video_forward?id=" + videoId);
                if (!TextUtils.isEmpty(dataBean.getNickname())) {
                    shareVideo.setTitle(dataBean.getNickname() + getString(R.string.app_share_short_video_title));
                } else {
                    shareVideo.setTitle(dataBean.getUsername() + getString(R.string.app_share_short_video_title));
                }
                shareVideo.setThumb(thumb);
                shareVideo.setDescription(titleContent);
                // Captured now and sent by recordShare when the share succeeds.
                shareCount = dataBean.getCount_share_int();
                shareDialog.show();
            } else {
                ToastUtils.showShort(getString(R.string.app_notice_short_video_acdit_status));
            }
        }

        public void onRewardClick(UserShortVideoListBean.DataBean dataBean) {
            currentBean = dataBean;
            rewardUserId = dataBean.getUserid();
            String worksURL = dataBean.getWorks_url();
            worksId = dataBean.getId();
            // On the user's own work this opens the reward detail screen instead of the reward
            // popup.
            if (rewardUserId == userId) {
                openRewardDetail(userId, worksId, worksURL);
            } else {
                showRewardPopup();
            }
        }

        public void onEditClick(UserShortVideoListBean.DataBean dataBean) {
            // The bean is not used; every page records against the same sample clip.
            prepareVideo();
        }
    }

    private void prepareVideo() {
        // The clip's file name is derived from its download URL, inside a TXUGC folder under
        // external storage.
        File downloadFile = new File(Environment.getExternalStorageDirectory(), "TXUGC");
        File videoFile = new File(downloadFile, DownloadUtil.getNameFromUrl("http://vod.example/sample/chorus_sample.mp4"));
        // If the clip was already downloaded, recording starts at once. Otherwise it is downloaded
        // with a progress dialog, and each callback is posted to the UI thread before it touches
        // the dialog.
        if (videoFile.exists()) {
            progressDialog.dismiss();
            TXVideoInfoReader mTXVideoInfoReader = TXVideoInfoReader.getInstance();
            TXVideoEditConstants.TXVideoInfo mTXVideoInfo = mTXVideoInfoReader.getVideoFileInfo(videoFile.getAbsolutePath());
            startChorusRecord(videoFile.getAbsolutePath(), (int) mTXVideoInfo.fps, mTXVideoInfo.audioSampleRate, mTXVideoInfo.duration);
        } else {
            if (progressDialog != null) {
                progressDialog.show();
            }
            DownloadUtil.get().download("http://vod.example/sample/chorus_sample.mp4", "TXUGC", new DownloadUtil.DownloadListener() {
                @Override
                public void onDownloadSuccess(final String path) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            TXVideoInfoReader mTXVideoInfoReader = TXVideoInfoReader.getInstance();
                            TXVideoEditConstants.TXVideoInfo mTXVideoInfo = mTXVideoInfoReader.getVideoFileInfo(path);
                            startChorusRecord(path, (int) mTXVideoInfo.fps, mTXVideoInfo.audioSampleRate, mTXVideoInfo.duration);
                        }
                    });
                }

                @Override
                public void onDownloading(final int progress) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.setMessage("正在下载..." + progress + "%");
                        }
                    });
                }

                @Override
                public void onDownloadFailed() {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            Toast.makeText(getActivity(), "下载失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
        }
    }

    private void setupProgressDialog() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    private void startChorusRecord(String videoPath, int fps, int audioSampleRate, long duration) {
        // A non-positive frame rate falls back to 20. Rates 8000, 16000, 32000 and 44100 pass
        // through, and any other rate becomes 48000; for example, 22050 becomes 48000.
        int recordFps = fps > 0 ? fps : 20;
        int sampleRate;
        switch (audioSampleRate) {
            case 8000: {
                sampleRate = 8000;
                break;
            }
            case 16000: {
                sampleRate = 16000;
                break;
            }
            case 32000: {
                sampleRate = 32000;
                break;
            }
            case 44100: {
                sampleRate = 44100;
                break;
            }
            default:
                sampleRate = 48000;
                break;
        }
        Intent intent = new Intent(getActivity(), TCVideoRecordChorusActivity.class);
        intent.putExtra("type", 5);
        intent.putExtra("key_video_editer_path", videoPath);
        // The duration is divided by 1000 as a float, so 15000 becomes 15.0.
        intent.putExtra("duration", duration / 1000f);
        intent.putExtra("audio_sample_rate", sampleRate);
        intent.putExtra("record_config_fps", recordFps);
        startActivity(intent);
    }

    private void openRewardDetail(int userId, int worksId, String worksURL) {
        RewardDetailActivity.start(getContext(), userId, worksId, worksURL);
    }

    private void showRewardPopup() {
        // Shown at the bottom of the pager.
        rewardPopup.showAtLocation(binding.verticalVp, Gravity.BOTTOM, 0, 0);
    }

    private void likeVideo(int videoId, int likeCount, int type, final UserShortVideoListBean.DataBean dataBean) {
        // Sends the given code and count; on success the server's returned count string is stored
        // on the bean.
        Subscription subscription = apiService.getApi().insertType(userId, 3, videoId, type, likeCount)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CodeMsgDataBean<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Puts the flag back, since onLikeClick set it before sending.
                        dataBean.setIs_zan(0);
                    }

                    @Override
                    public void onNext(CodeMsgDataBean<String> response) {
                        handleResponse(response);
                    }

                    private void handleResponse(CodeMsgDataBean<String> response) {
                        if (response.getCode() == 0) {
                            dataBean.setCount_zan(response.getData());
                            ToastUtils.showShort(getString(R.string.app_dianzan_success));
                        }
                    }
                });
        apiService.add("videoInsert", subscription);
    }

    private void unlikeVideo(int videoId, int likeCount, int type, final UserShortVideoListBean.DataBean dataBean) {
        // Mirror of likeVideo with deleteType. A failure only shows the error, and is_zan stays as
        // onLikeClick set it.
        Subscription subscription = apiService.getApi().deleteType(userId, 3, videoId, type, likeCount)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CodeMsgDataBean<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onNext(CodeMsgDataBean<String> response) {
                        handleResponse(response);
                    }

                    private void handleResponse(CodeMsgDataBean<String> response) {
                        if (response.getCode() == 0) {
                            dataBean.setCount_zan(response.getData());
                            ToastUtils.showShort(getString(R.string.app_dianzan_cancle));
                        }
                    }
                });
        apiService.add("videoDelete", subscription);
    }

    private void showPinglunPopup() {
        // Shown at the bottom of the pager.
        pinglunPopup.showAtLocation(binding.verticalVp, Gravity.BOTTOM, 0, 0);
    }

    private void addPinglun(String content, final SmartRefreshLayout smartRefreshLayout) {
        // Posts the comment for videoId; errors are ignored.
        Subscription subscription = apiService.getApi()
                .addShortVideoEvaluate(userId, videoId, content, null, null)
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
                    public void onNext(CodeMsgDataBean response) {
                        handleResponse(response);
                    }

                    private void handleResponse(CodeMsgDataBean response) {
                        // Any response reloads the list without appending and shows the server
                        // message.
                        loadPinglun(videoId, smartRefreshLayout, false);
                        ToastUtils.showShort(response.getMsg());
                    }
                });
        apiService.add("addShortVideoPinglun", subscription);
    }

    @Override
    public void onResume() {
        // Resumes the view and the current player and hides the overlay, so a manually paused
        // video plays again on return.
        super.onResume();
        if (cloudVideoView != null) {
            cloudVideoView.onResume();
        }
        if (currentPlayer != null) {
            currentPlayer.resume();
        }
        if (binding.ivPause.getVisibility() == View.VISIBLE) {
            binding.ivPause.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        // Pauses the view and the current player; pooled players that are only prebuffered are
        // left as they are.
        super.onPause();
        if (cloudVideoView != null) {
            cloudVideoView.onPause();
        }
        if (currentPlayer != null) {
            currentPlayer.pause();
        }
    }

    /**
     * One pool slot: the player, the URL assigned to the slot, and whether that URL has begun
     * playing.
     */
    class PlayerInfo {
        public TXVodPlayer player;
        public String playUrl;
        /**
         * Set on event 2003 and cleared whenever the slot receives a new URL; the transformer uses
         * it to choose between resume and startPlay.
         */
        public boolean started;
    }

    private void scrollToPosition(RecyclerView recyclerView, int i) {
        // Layout positions of the first and last visible rows.
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        // Example with rows 3..8 visible: target 0 smooth-scrolls it into view. Target 5 scrolls
        // by the top of the third visible child so row 5 reaches the top. Target 12 smooth-scrolls
        // and records the target with the pending flag.
        if (i < firstItem) {
            recyclerView.smoothScrollToPosition(i);
        } else if (i <= lastItem) {
            int movePosition = i - firstItem;
            if (movePosition >= 0 && movePosition < recyclerView.getChildCount()) {
                int top = recyclerView.getChildAt(movePosition).getTop();
                recyclerView.smoothScrollBy(0, top);
            }
        } else {
            recyclerView.smoothScrollToPosition(i);
            scrollTarget = i;
            scrollPending = true;
        }
    }

    /**
     * A successful share is recorded through recordShare; an error or a cancel only shows a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            recordShare(videoId, shareCount);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getContext(), "分享失败", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getContext(), "取消分享", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    public void onDestroyView() {
        // Teardown order: release the view, stop the current player and clear its frame, stop
        // every pooled player, drop currentPlayer, then unregister the call listener.
        super.onDestroyView();
        if (cloudVideoView != null) {
            cloudVideoView.onDestroy();
            cloudVideoView = null;
        }
        stopPlayback(true);
        for (PlayerInfo playerInfo : players) {
            playerInfo.player.stopPlay(true);
        }
        currentPlayer = null;
        if (phoneListener != null) {
            TelephonyManager tm = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
            tm.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
            phoneListener = null;
        }
        // Reports the final index on the same intent as the load-more broadcast, so its earlier
        // page extra is still attached.
        if (showBottom) {
            broadcastIntent.putExtra("currentPosition", currentPosition);
            getContext().sendBroadcast(broadcastIntent);
        }
        // Cancels requests by the keys they were added under. recordShare and likeVideo share the
        // videoInsert key, and the reward request is cancelled too.
        if (apiService != null) {
            apiService.cancel("videoInsert");
            apiService.cancel("videoDelete");
            apiService.cancel("getShortVideoRecommendList");
            apiService.cancel("getShortVideoPinglunList");
            apiService.cancel("addShortVideoPinglun");
            apiService.cancel("addAttention");
            apiService.cancel("rewardAuthor");
        }
    }

    /**
     * Static and holding only a weak reference, so the registered listener does not keep a player
     * alive. Ringing and an active call mute the referenced player, and idle unmutes it.
     */
    static class CallStateListener extends PhoneStateListener {
        /**
         * Replaced by the transformer each time currentPlayer changes.
         */
        WeakReference<TXVodPlayer> playerRef;

        public CallStateListener(TXVodPlayer player) {
            playerRef = new WeakReference<TXVodPlayer>(player);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            // A cleared or null reference makes every state change do nothing.
            TXVodPlayer player = playerRef.get();
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    if (player != null) {
                        player.setMute(false);
                    }
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    if (player != null) {
                        player.setMute(true);
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if (player != null) {
                        player.setMute(true);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
