// Stand-in for the Tencent LiteAV SDK class com.tencent.rtmp.TXVodPlayer. The real player decodes
// and renders with native code built for devices only. This one decodes nothing: it keeps the
// playback state and reports the player's events to its listener on the main thread, as the SDK
// does. startPlay reports PLAY_EVT_VOD_PLAY_PREPARED, then PLAY_EVT_PLAY_BEGIN once playing
// (at once with auto play, else on the first resume); pause and resume keep the state; stopPlay
// ends the session and drops its pending events. With no media decoded there is no progress,
// duration or end event.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {
    private static final int STOPPED = 0;
    private static final int PAUSED = 1;
    private static final int PLAYING = 2;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ITXVodPlayListener listener;
    private TXCloudVideoView playerView;
    private TXVodPlayConfig config;
    private boolean autoPlay = true;
    private int state = STOPPED;
    private boolean begun;
    /** Incremented by startPlay and stopPlay, so events of an ended session are not delivered. */
    private int session;

    public TXVodPlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        playerView = view;
    }

    public boolean enableHardwareDecode(boolean enable) {
        return false;
    }

    public void setRenderRotation(int rotation) {
    }

    public void setRenderMode(int mode) {
    }

    public void setConfig(TXVodPlayConfig config) {
        this.config = config;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setMute(boolean mute) {
    }

    /** Returns 0 when the play request is taken, -1 for an empty url (as the SDK does). */
    public int startPlay(String playUrl) {
        if (TextUtils.isEmpty(playUrl)) {
            return -1;
        }
        session++;
        begun = false;
        state = autoPlay ? PLAYING : PAUSED;
        post(TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED, "vod prepared");
        if (state == PLAYING) {
            begin();
        }
        return 0;
    }

    /**
     * Plays a cloud VOD file named by app id and file id. There is no cloud to resolve it here, so
     * no play info event comes; the session runs as startPlay(String) does.
     */
    public int startPlay(TXPlayerAuthBuilder authBuilder) {
        if (authBuilder == null) {
            return -1;
        }
        session++;
        begun = false;
        state = autoPlay ? PLAYING : PAUSED;
        post(TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED, "vod prepared");
        if (state == PLAYING) {
            begin();
        }
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        session++;
        state = STOPPED;
        begun = false;
        return 0;
    }

    public void pause() {
        if (state == PLAYING) {
            state = PAUSED;
        }
    }

    public void resume() {
        if (state == PAUSED) {
            state = PLAYING;
            if (!begun) {
                begin();
            }
        }
    }

    public boolean isPlaying() {
        return state == PLAYING;
    }

    /** Nothing is decoded, so there is no position to move. */
    public void seek(int time) {
    }

    /** No media is decoded, so the duration is unknown (0). */
    public float getDuration() {
        return 0f;
    }

    private void begin() {
        begun = true;
        post(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, "play begin");
    }

    private void post(final int event, final String msg) {
        final int s = session;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ITXVodPlayListener l = listener;
                if (s != session || l == null) {
                    return;
                }
                Bundle param = new Bundle();
                param.putString(TXLiveConstants.EVT_DESCRIPTION, msg);
                l.onPlayEvent(TXVodPlayer.this, event, param);
            }
        });
    }
}
