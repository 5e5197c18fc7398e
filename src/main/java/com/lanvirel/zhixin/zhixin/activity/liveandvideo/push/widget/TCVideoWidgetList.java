package com.lanvirel.zhixin.zhixin.activity.liveandvideo.push.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The small video windows of link-mic members, stacked at the right of the screen above the
 * bottom bar. They are added over the activity's content and shown only while in use.
 */
public class TCVideoWidgetList {

    private static final int COUNT = 3;

    private final List<TCVideoWidget> widgets = new ArrayList<>();

    public TCVideoWidgetList(Activity activity, TCVideoWidget.OnRoomViewListener listener) {
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < COUNT; i++) {
            TCVideoWidget widget = new TCVideoWidget(activity, listener);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (100 * density), (int) (150 * density));
            lp.topMargin = (int) (4 * density);
            column.addView(widget.rootView, lp);
            widgets.add(widget);
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content != null) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.BOTTOM);
            lp.rightMargin = (int) (8 * density);
            lp.bottomMargin = (int) (60 * density);
            content.addView(column, lp);
        }
    }

    /** The window showing userID, else a free one taken for it; null when all are in use. */
    public TCVideoWidget applyVideoView(String userID) {
        if (userID == null) {
            return null;
        }
        for (TCVideoWidget widget : widgets) {
            if (widget.isUsed() && userID.equalsIgnoreCase(widget.userID)) {
                return widget;
            }
        }
        for (TCVideoWidget widget : widgets) {
            if (!widget.isUsed()) {
                widget.setUsed(true);
                widget.userID = userID;
                return widget;
            }
        }
        return null;
    }

    /** The window reserved for one's own camera. */
    public TCVideoWidget getFirstRoomView() {
        return widgets.get(0);
    }

    public void recycleVideoView(String userID) {
        for (TCVideoWidget widget : widgets) {
            if (widget.userID != null && widget.userID.equalsIgnoreCase(userID)) {
                widget.setUsed(false);
            }
        }
    }

    public void recycleVideoView() {
        for (TCVideoWidget widget : widgets) {
            widget.setUsed(false);
        }
    }

    public void showLog(boolean show) {
        for (TCVideoWidget widget : widgets) {
            widget.videoView.showLog(show);
        }
    }
}
