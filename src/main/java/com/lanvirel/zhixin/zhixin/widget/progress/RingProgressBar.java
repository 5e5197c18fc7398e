/*
 * updateProgress clamps the value, stores it, redraws and calls the listener once on the change
 * into 100. onDraw centers a square of the smaller side, draws a full grey ring and then an orange
 * arc from the top whose sweep is proportional to the progress, with the percentage text centered
 * over it.
 */
package com.lanvirel.zhixin.zhixin.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Download progress drawn as a ring that fills clockwise from the top, with the percentage in
 * the middle. The listener hears once when the progress reaches 100.
 */
public class RingProgressBar extends View {

    public interface OnProgressListener {
        void onFinished();
    }

    private static final int MAX = 100;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Kept so onDraw can inset the ring by half the stroke.
     */
    private final float strokeWidth;
    private int progress;
    private OnProgressListener onProgressListener;

    public RingProgressBar(Context context) {
        this(context, null);
    }

    public RingProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RingProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        strokeWidth = 2 * density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);
        textPaint.setColor(Color.parseColor("#ffc000"));
        textPaint.setTextSize(9 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnProgressListener(OnProgressListener listener) {
        this.onProgressListener = listener;
    }

    public int getProgress() {
        return progress;
    }

    /** Values are clamped to 0..100. */
    public void updateProgress(int progress) {
        // Out-of-range values are clamped: 150 becomes 100 and -5 becomes 0.
        int value = Math.max(0, Math.min(MAX, progress));
        // Only a change from below 100 to 100 fires, so repeated calls with 100 notify once;
        // dropping below 100 and reaching it again fires again.
        boolean finishedNow = value == MAX && this.progress != MAX;
        this.progress = value;
        // The value is stored before the callback, so getProgress inside onFinished already
        // returns 100.
        invalidate();
        if (finishedNow && onProgressListener != null) {
            onProgressListener.onFinished();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The ring sits in a square of the smaller side, centered in the view.
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        // A stroke is centered on its path, so insetting by half the stroke keeps it inside the
        // square; a 40 px square with a 4 px stroke gives an oval from 2 to 38.
        float half = strokeWidth / 2f;
        float left = (getWidth() - size) / 2f + half;
        float top = (getHeight() - size) / 2f + half;
        oval.set(left, top, left + size - strokeWidth, top + size - strokeWidth);
        ringPaint.setColor(Color.parseColor("#dddddd"));
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        ringPaint.setColor(Color.parseColor("#ffc000"));
        // -90 degrees starts at the top and positive sweeps run clockwise; progress 25 sweeps 90
        // degrees.
        canvas.drawArc(oval, -90, 360f * progress / MAX, false, ringPaint);
        // Shifting the baseline by half of descent plus ascent centers the text vertically.
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(progress + "%", getWidth() / 2f, y, textPaint);
    }
}
