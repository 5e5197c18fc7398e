package com.lanvirel.zhixin.zhixin.activity.liveandvideo.push.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * One small video window of a link-mic member: the video view and a loading spinner over it.
 * userID names the member shown; a window not in use is hidden.
 */
public class TCVideoWidget {

    public interface OnRoomViewListener {
        /** The host long-pressed the window of userID to end that member's link-mic. */
        void onKickUser(String userID);
    }

    public final FrameLayout rootView;
    public final TXCloudVideoView videoView;
    public String userID;
    private final ProgressBar loading;
    private boolean used;

    public TCVideoWidget(Context context, final OnRoomViewListener listener) {
        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(Color.BLACK);
        rootView.setVisibility(View.GONE);
        videoView = new TXCloudVideoView(context);
        rootView.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loading = new ProgressBar(context);
        loading.setVisibility(View.GONE);
        rootView.addView(loading, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        if (listener != null) {
            rootView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (used && userID != null) {
                        listener.onKickUser(userID);
                    }
                    return true;
                }
            });
        }
    }

    public boolean isUsed() {
        return used;
    }

    /** Shows or hides the window; a window taken out of use forgets its member. */
    public void setUsed(boolean used) {
        this.used = used;
        rootView.setVisibility(used ? View.VISIBLE : View.GONE);
        if (!used) {
            userID = null;
            stopLoading(false);
        }
    }

    public void startLoading() {
        loading.setVisibility(View.VISIBLE);
    }

    /** removeView: also take the window out of use. */
    public void stopLoading(boolean removeView) {
        loading.setVisibility(View.GONE);
        if (removeView) {
            setUsed(false);
        }
    }
}
