package com.lanvirel.zhixin.zhixin.activity.liveandvideo.play.wkvideoplayer.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Random;

import master.flame.danmaku.controller.IDanmakuView;

/**
 * The player's danmaku layer: each comment flies from the right edge to the left in one of a few
 * rows. Comments may be added from any thread; while the layer is off they are dropped.
 * A comment moves in steps posted to the main looper, by the time passed since it set off.
 * The live player's danmaku view too.
 */
public class DanmuView extends FrameLayout implements IDanmakuView {

    private static final int ROWS = 4;
    private static final long FLY_MILLIS = 6000;
    private static final long STEP_MILLIS = 16;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();
    private volatile boolean showing = true;

    public DanmuView(Context context) {
        super(context);
    }

    public DanmuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Turns the layer on or off; off also clears it. */
    public void toggle(boolean show) {
        showing = show;
        setVisibility(show ? View.VISIBLE : View.GONE);
        if (!show) {
            removeAllDanmakus(true);
        }
    }

    /** isSelf: the viewer's own comment, drawn in yellow. */
    public void addDanmaku(final String text, final boolean isSelf) {
        if (!showing) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                fly(text, isSelf);
            }
        });
    }

    public void removeAllDanmakus(boolean isClearDrawingCache) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                removeAllViews();
            }
        });
    }

    private void fly(String text, boolean isSelf) {
        if (!showing) {
            return;
        }
        final TextView item = new TextView(getContext());
        item.setText(text);
        item.setTextSize(16);
        item.setSingleLine(true);
        item.setTextColor(isSelf ? Color.YELLOW : Color.WHITE);
        item.setShadowLayer(2, 1, 1, Color.BLACK);
        int rowHeight = (int) (28 * getResources().getDisplayMetrics().density);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = random.nextInt(ROWS) * rowHeight;
        addView(item, lp);
        item.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        item.setTranslationX(getWidth());
        final int from = getWidth();
        final int distance = from + item.getMeasuredWidth();
        final long start = SystemClock.uptimeMillis();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                float done = (SystemClock.uptimeMillis() - start) / (float) FLY_MILLIS;
                if (done >= 1 || item.getParent() == null) {
                    removeView(item);
                    return;
                }
                item.setTranslationX(from - distance * done);
                mainHandler.postDelayed(this, STEP_MILLIS);
            }
        });
    }
}
