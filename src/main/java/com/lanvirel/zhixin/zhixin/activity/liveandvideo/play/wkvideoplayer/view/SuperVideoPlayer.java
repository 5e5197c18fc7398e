/*
 * Builds a stacked player layout in code and drives one TXVodPlayer from it. Callers call
 * loadVideo, then setPlayUrl or playFileID. The player's events come back through handleEvent,
 * which updates the spinner, the error text, the controller and the callback. MediaController taps
 * and the view's own click lead to togglePlay, seeks, the page and danmaku switches, and
 * scheduleHide, which hides the top bar and the controller together while playing. The host must
 * forward onResume, onPause and onDestroy; after onDestroy, a later loadVideo or play call makes a
 * fresh player.
 */
package com.lanvirel.zhixin.zhixin.activity.liveandvideo.play.wkvideoplayer.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvirel.zhixin.zhixin.interfa.OnDanmuViewToogleListener;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXPlayerAuthBuilder;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * The video player of the explainer and news pages: the video, the danmaku layer, a top bar
 * (back, title, close), a loading spinner and the MediaController bar. It plays a url or a cloud
 * VOD file id through TXVodPlayer and reports to its VideoPlayCallbackImpl. A tap on the video
 * shows or hides the bars; with auto hide on they go again after three seconds.
 */
public class SuperVideoPlayer extends RelativeLayout {

    /**
     * Each call to scheduleHide restarts this countdown.
     */
    private static final long AUTO_HIDE_MILLIS = 3000;

    public interface VideoPlayCallbackImpl {
        void onCloseVideo();

        void onSwitchPageType();

        void onPlayFinish();

        void onBack();

        /**
         * Receives the url, cover and duration from the play-info event.
         */
        void onLoadVideoInfo(VodRspData rspData);
    }

    private final TXCloudVideoView videoView;
    private final DanmuView danmuView;
    private final LinearLayout topBar;
    private final TextView titleText;
    private final ProgressBar loadingView;
    private final TextView errorText;
    private final MediaController controller;

    /**
     * Null until ensurePlayer runs and again after onDestroy; togglePlay and seeks do nothing
     * while it is null.
     */
    private TXVodPlayer player;
    private VideoPlayCallbackImpl callback;
    /**
     * When set, the danmaku switch hands the new state to this listener instead of toggling
     * danmuView.
     */
    private OnDanmuViewToogleListener danmuToggleListener;
    private boolean autoHideController = true;
    private boolean forceLandscape;
    private boolean danmuOn = true;
    /**
     * Set by the end event and cleared by each start; while set, a play tap restarts the last
     * source.
     */
    private boolean ended;
    /**
     * True only when onPause paused a playing video, so onResume resumes just that one; a video
     * the user paused stays paused.
     */
    private boolean pausedByLifecycle;
    /** What was played last, so that play after the end starts it again. */
    private String lastUrl;
    /**
     * After a play call at most one of lastUrl and lastAuth is non-null, because each play method
     * clears the other.
     */
    private TXPlayerAuthBuilder lastAuth;

    /**
     * Kept as a single Runnable so that removeCallbacks can cancel the pending hide.
     */
    private final Runnable hideBars = new Runnable() {
        @Override
        public void run() {
            setBarsVisible(false);
        }
    };

    public SuperVideoPlayer(Context context) {
        this(context, null);
    }

    public SuperVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);

        // Children are added in drawing order: video, danmaku, top bar, spinner, error, and the
        // controller on top.
        videoView = new TXCloudVideoView(context);
        addView(videoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        danmuView = new DanmuView(context);
        addView(danmuView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        topBar = new LinearLayout(context);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        topBar.setBackgroundColor(0x80000000);
        topBar.setPadding(pad, pad, pad, pad);
        TextView backButton = newText(context, "返回");
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onBack();
                }
            }
        });
        topBar.addView(backButton);
        titleText = newText(context, "");
        titleText.setSingleLine(true);
        topBar.addView(titleText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView closeButton = newText(context, "关闭");
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCloseVideo();
                }
            }
        });
        topBar.addView(closeButton);
        LayoutParams topLp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        topLp.addRule(ALIGN_PARENT_TOP);
        addView(topBar, topLp);

        loadingView = new ProgressBar(context);
        loadingView.setVisibility(View.GONE);
        LayoutParams centerLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        centerLp.addRule(CENTER_IN_PARENT);
        addView(loadingView, centerLp);

        errorText = newText(context, "视频播放失败");
        errorText.setVisibility(View.GONE);
        LayoutParams errorLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        errorLp.addRule(CENTER_IN_PARENT);
        addView(errorText, errorLp);

        controller = new MediaController(context);
        controller.setMediaControl(new MediaController.MediaControlImpl() {
            @Override
            public void onPlayTurn() {
                togglePlay();
                scheduleHide();
            }

            @Override
            public void onPageTurn() {
                // Ignored in forced landscape, where the switch is hidden as well.
                if (!forceLandscape && callback != null) {
                    callback.onSwitchPageType();
                }
            }

            @Override
            public void onDanmuTurn() {
                // The label is updated here because MediaController never changes it itself.
                danmuOn = !danmuOn;
                controller.setDanmuState(danmuOn);
                if (danmuToggleListener != null) {
                    danmuToggleListener.onDanmuViewToggled(danmuOn);
                } else {
                    danmuView.toggle(danmuOn);
                }
            }

            @Override
            public void onProgressTurn(int seconds) {
                if (player != null) {
                    // The seek value comes from the bar, which is filled from the player's
                    // progress events in seconds.
                    player.seek(seconds);
                }
                scheduleHide();
            }
        });
        LayoutParams bottomLp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomLp.addRule(ALIGN_PARENT_BOTTOM);
        addView(controller, bottomLp);

        // A tap on the player that no child takes shows or hides both bars; scheduleHide then
        // starts the countdown only if the video is playing.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setBarsVisible(controller.getVisibility() != View.VISIBLE);
                scheduleHide();
            }
        });
    }

    private static TextView newText(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        int pad = (int) (6 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, 0, pad, 0);
        return view;
    }

    public void setVideoPlayCallback(VideoPlayCallbackImpl callback) {
        this.callback = callback;
    }

    public void setDanmuToogleListener(OnDanmuViewToogleListener listener) {
        danmuToggleListener = listener;
    }

    public DanmuView getDanmuView() {
        return danmuView;
    }

    public void updateUI(String title) {
        titleText.setText(title == null ? "" : title);
    }

    /** No danmaku on this page: the layer and its switch go. */
    public void hideDanmuView() {
        danmuOn = false;
        danmuView.toggle(false);
        controller.setDanmuSwitchVisible(false);
    }

    /** The player has no snapshot button, so there is none to hide. */
    public void hideSnapShort() {
    }

    public void setAutoHideController(boolean autoHide) {
        autoHideController = autoHide;
        if (!autoHide) {
            removeCallbacks(hideBars);
            setBarsVisible(true);
        }
    }

    /** Full screen only: the page switch goes. */
    public void forceLandscapeMode() {
        forceLandscape = true;
        controller.setPageSwitchVisible(false);
        controller.setPageType(MediaController.PageType.EXPAND);
    }

    public void setPageType(MediaController.PageType type) {
        controller.setPageType(type);
    }

    /** Gets ready to play: spinner on, bars shown, a player made if there is none. */
    public void loadVideo() {
        errorText.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        controller.setPlayState(false);
        controller.setProgress(0, 0);
        setBarsVisible(true);
        // loadVideo resets the spinner, error text and bar, which the play methods do not, so
        // calling it first shows a clean loading state.
        ensurePlayer();
    }

    public void playFileID(TXPlayerAuthBuilder authBuilder) {
        // Remembers the source and clears the other, so that togglePlay after the end replays this
        // one.
        lastAuth = authBuilder;
        lastUrl = null;
        ensurePlayer();
        ended = false;
        // A nonzero return is shown as an error straight away; later failures arrive as negative
        // events.
        if (player.startPlay(authBuilder) != 0) {
            showError();
        }
    }

    public void setPlayUrl(String url) {
        lastUrl = url;
        lastAuth = null;
        ensurePlayer();
        ended = false;
        if (player.startPlay(url) != 0) {
            showError();
        }
    }

    /**
     * One player per view until onDestroy; later calls reuse it.
     */
    private void ensurePlayer() {
        if (player != null) {
            return;
        }
        player = new TXVodPlayer(getContext());
        player.setPlayerView(videoView);
        // The adjust-resolution mode keeps the picture's aspect ratio inside the view.
        player.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
        player.setVodListener(new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer p, int event, Bundle param) {
                handleEvent(event, param);
            }

            @Override
            public void onNetStatus(TXVodPlayer p, Bundle status) {
            }
        });
    }

    private void handleEvent(int event, Bundle param) {
        // The first frame hides the spinner and starts the hide countdown.
        if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
            loadingView.setVisibility(View.GONE);
            controller.setPlayState(true);
            scheduleHide();
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
            if (param != null) {
                // getInt gives 0 for a missing key, so a tick without a duration resets the bar's
                // max to 0.
                controller.setProgress(param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS), param.getInt(TXLiveConstants.EVT_PLAY_DURATION));
            }
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
            // No scheduleHide here, so the bars stay up after the end; ended makes the next play
            // tap restart the video.
            ended = true;
            controller.setPlayState(false);
            setBarsVisible(true);
            if (callback != null) {
                callback.onPlayFinish();
            }
        } else if (event == TXLiveConstants.PLAY_EVT_GET_PLAYINFO_SUCC) {
            if (param != null && callback != null) {
                VodRspData data = new VodRspData();
                // The info is built only when a callback will receive it.
                data.url = param.getString(TXLiveConstants.EVT_PLAY_URL);
                data.cover = param.getString(TXLiveConstants.EVT_PLAY_COVER_URL);
                data.duration = param.getInt(TXLiveConstants.EVT_PLAY_DURATION);
                callback.onLoadVideoInfo(data);
            }
        } else if (event < 0) {
            showError();
        }
    }

    private void showError() {
        loadingView.setVisibility(View.GONE);
        errorText.setVisibility(View.VISIBLE);
        controller.setPlayState(false);
    }

    private void togglePlay() {
        if (player == null) {
            return;
        }
        // After the end, the last source is started again from the beginning; for example, a url
        // played to its end is replayed through setPlayUrl(lastUrl), which clears ended.
        if (ended) {
            if (lastAuth != null) {
                playFileID(lastAuth);
            } else if (!TextUtils.isEmpty(lastUrl)) {
                setPlayUrl(lastUrl);
            }
        } else if (player.isPlaying()) {
            player.pause();
            controller.setPlayState(false);
        } else {
            player.resume();
            // The icon follows the player's reported state, since resume may not have started
            // playback yet.
            controller.setPlayState(player.isPlaying());
        }
    }

    private void setBarsVisible(boolean visible) {
        int v = visible ? View.VISIBLE : View.GONE;
        topBar.setVisibility(v);
        controller.setVisibility(v);
    }

    private void scheduleHide() {
        // Cancelling first keeps at most one hide pending: a tap at 0 ms then one at 2000 ms hides
        // at 5000 ms.
        removeCallbacks(hideBars);
        if (autoHideController && player != null && player.isPlaying()) {
            postDelayed(hideBars, AUTO_HIDE_MILLIS);
        }
    }

    public void onResume() {
        videoView.onResume();
        if (pausedByLifecycle && player != null) {
            pausedByLifecycle = false;
            player.resume();
            controller.setPlayState(player.isPlaying());
        }
    }

    public void onPause() {
        videoView.onPause();
        // Only a playing video is paused and marked, so onResume leaves a user-paused video alone.
        if (player != null && player.isPlaying()) {
            player.pause();
            pausedByLifecycle = true;
            controller.setPlayState(false);
        }
    }

    /** Stops and drops the player; loadVideo makes a new one. */
    public void onDestroy() {
        removeCallbacks(hideBars);
        if (player != null) {
            player.stopPlay(true);
            // Detaching the listener keeps late events from the dropped player out of handleEvent.
            player.setVodListener(null);
            player = null;
        }
        // Reset so that a later onResume does not resume the next player.
        pausedByLifecycle = false;
        loadingView.setVisibility(View.GONE);
        danmuView.removeAllDanmakus(true);
        videoView.onDestroy();
    }
}
