/*
 * Like icon drawn in code as a heart path whenever no drawable is set. The active flag sets the
 * color, the paint style and the selected state; setActive and setThumbsUp change it and trigger a
 * redraw. playAnim only scales the view from 1 to 1.3 and back in two 150 ms steps and leaves the
 * active state as it was.
 */
package com.lanvirel.zhixin.zhixin.widget.pinglun;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Like (thumbs-up) icon, drawn in code as a heart: an orange filled heart when active, a grey
 * outline otherwise. playAnim gives it a short bounce.
 */
public class ThumbsImgView extends AppCompatImageView {

    private static final int ACTIVE_COLOR = Color.parseColor("#fe671e");
    private static final int INACTIVE_COLOR = Color.parseColor("#999999");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private boolean active;

    public ThumbsImgView(Context context) {
        this(context, null);
    }

    public ThumbsImgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThumbsImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The 2 dp stroke width matters only in the inactive outline style; the fill style ignores
        // it.
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setThumbsUp(boolean thumbsUp) {
        setActive(thumbsUp);
    }

    public void setActive(boolean active) {
        this.active = active;
        // Selected state lets a state-list drawable set on the view follow the like state.
        setSelected(active);
        invalidate();
    }

    public boolean isActive() {
        return active;
    }

    public void playAnim() {
        // Cancelling and resetting the scale restarts the bounce from normal size when it is
        // triggered again mid-animation.
        animate().cancel();
        setScaleX(1f);
        setScaleY(1f);
        animate().scaleX(1.3f).scaleY(1.3f).setDuration(150).withEndAction(new Runnable() {
            @Override
            public void run() {
                animate().scaleX(1f).scaleY(1f).setDuration(150).start();
            }
        }).start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A set drawable takes precedence over the drawn heart.
        if (getDrawable() != null) {
            super.onDraw(canvas);
            return;
        }
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // The heart takes 80% of the smaller content side; zero or negative space from large
        // padding draws nothing.
        float size = Math.min(w, h) * 0.8f;
        if (size <= 0) {
            return;
        }
        // The path is centered horizontally on cx and placed vertically from top down to top +
        // size.
        float cx = getPaddingLeft() + w / 2f;
        float top = getPaddingTop() + (h - size) / 2f;
        path.reset();
        // The path starts at the bottom tip, runs up the left lobe to the notch at 28% of the
        // height, then down the right lobe back to the tip.
        path.moveTo(cx, top + size);
        path.cubicTo(cx - size, top + size * 0.45f, cx - size * 0.45f, top - size * 0.2f, cx, top + size * 0.28f);
        path.cubicTo(cx + size * 0.45f, top - size * 0.2f, cx + size, top + size * 0.45f, cx, top + size);
        path.close();
        paint.setColor(active ? ACTIVE_COLOR : INACTIVE_COLOR);
        // Active fills the heart; inactive draws only its outline.
        paint.setStyle(active ? Paint.Style.FILL : Paint.Style.STROKE);
        canvas.drawPath(path, paint);
    }
}
