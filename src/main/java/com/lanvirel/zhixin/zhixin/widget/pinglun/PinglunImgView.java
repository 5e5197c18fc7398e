/*
 * Comment icon drawn in code as a stroked speech bubble whenever no drawable is set; with a
 * drawable, ImageView draws it as usual. The active flag picks the stroke color and is mirrored
 * into the view's selected state, so a state-list drawable follows it as well. playAnimation sets
 * active and then scales the view from 1 to 1.3 and back in two 150 ms steps.
 */
package com.lanvirel.zhixin.zhixin.widget.pinglun;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Comment icon, drawn in code as a speech bubble. Playing its animation bounces it and shows it
 * highlighted until the highlight is turned off again.
 */
public class PinglunImgView extends AppCompatImageView {

    private static final int ACTIVE_COLOR = Color.parseColor("#fe671e");
    private static final int INACTIVE_COLOR = Color.parseColor("#999999");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean active;

    public PinglunImgView(Context context) {
        this(context, null);
    }

    public PinglunImgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PinglunImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 2 dp, converted to pixels with the screen density.
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /** Bounces the icon and highlights it. */
    public void playAnimation() {
        setAnimationPlaying(true);
        // Cancelling and resetting the scale lets a repeated tap restart the bounce from normal
        // size, not from a half-scaled state.
        animate().cancel();
        setScaleX(1f);
        setScaleY(1f);
        animate().scaleX(1.3f).scaleY(1.3f).setDuration(150).withEndAction(new Runnable() {
            @Override
            public void run() {
                // The second step runs only after the first one ends.
                animate().scaleX(1f).scaleY(1f).setDuration(150).start();
            }
        }).start();
    }

    public void playAnim() {
        playAnimation();
    }

    /** false removes the highlight left by playAnimation. */
    public void setAnimationPlaying(boolean playing) {
        active = playing;
        // Selected state lets a state-list drawable set on the view show the same highlight.
        setSelected(playing);
        invalidate();
    }

    public void setActive(boolean active) {
        setAnimationPlaying(active);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A set drawable takes precedence over the drawn bubble.
        if (getDrawable() != null) {
            super.onDraw(canvas);
            return;
        }
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // The bubble takes 80% of the smaller content side and is centered; a 50 by 40 content
        // area gives size 32, offset 9 from the left and 4 from the top.
        float size = Math.min(w, h) * 0.8f;
        // Padding that equals or exceeds the view size leaves no room, so nothing is drawn.
        if (size <= 0) {
            return;
        }
        float left = getPaddingLeft() + (w - size) / 2f;
        float top = getPaddingTop() + (h - size) / 2f;
        paint.setColor(active ? ACTIVE_COLOR : INACTIVE_COLOR);
        // The rounded body fills the top 75% of the square, and the tail uses the remaining
        // quarter.
        rect.set(left, top, left + size, top + size * 0.75f);
        canvas.drawRoundRect(rect, size * 0.2f, size * 0.2f, paint);
        // The two lines form the tail: from the body's bottom edge down to a point at the square's
        // bottom, then back up to the body.
        canvas.drawLine(left + size * 0.3f, top + size * 0.75f, left + size * 0.2f, top + size, paint);
        canvas.drawLine(left + size * 0.2f, top + size, left + size * 0.5f, top + size * 0.75f, paint);
    }
}
