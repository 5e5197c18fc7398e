/*
 * Draws a filled heart from two mirrored cubic curves, taking its colour from the liked flag on
 * each draw. showLiked and showUnliked set the flag and the selected state, then redraw. toggle
 * flips between them and plays a scale bounce.
 */
package com.lanvirel.zhixin.zhixin.widget.imageview.likeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Like button drawn as a heart: red when liked, white otherwise. toggle switches the state with
 * a short bounce.
 */
public class LikeView extends View {

    private static final int LIKED_COLOR = Color.parseColor("#ff4a57");
    private static final int UNLIKED_COLOR = Color.WHITE;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private boolean liked;

    public LikeView(Context context) {
        this(context, null);
    }

    public LikeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
    }

    public boolean isLiked() {
        return liked;
    }

    public void showLiked() {
        liked = true;
        // The selected state lets state-list backgrounds or drawables follow the liked flag.
        setSelected(true);
        invalidate();
    }

    public void showUnliked() {
        liked = false;
        setSelected(false);
        invalidate();
    }

    public void toggle() {
        if (liked) {
            showUnliked();
        } else {
            showLiked();
        }
        // Cancelling and resetting the scale makes a quick second tap restart the bounce from full
        // size, not from a scale left mid-animation.
        animate().cancel();
        setScaleX(1f);
        setScaleY(1f);
        // Grows to 1.2 over 120 ms, then the end action shrinks it back over another 120 ms.
        animate().scaleX(1.2f).scaleY(1.2f).setDuration(120).withEndAction(new Runnable() {
            @Override
            public void run() {
                animate().scaleX(1f).scaleY(1f).setDuration(120).start();
            }
        }).start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for a 40dp square. resolveSize keeps to an exact size and caps the request under
        // AT_MOST.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // The heart takes 80% of the shorter inner side. For a 100 px square with no padding, size
        // is 80 and top is 10, so the tip is at y = 90 and the notch between the lobes is at y =
        // 32.4.
        float size = Math.min(w, h) * 0.8f;
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + w / 2f;
        float top = getPaddingTop() + (h - size) / 2f;
        path.reset();
        path.moveTo(cx, top + size);
        path.cubicTo(cx - size, top + size * 0.45f, cx - size * 0.45f, top - size * 0.2f, cx, top + size * 0.28f);
        path.cubicTo(cx + size * 0.45f, top - size * 0.2f, cx + size, top + size * 0.45f, cx, top + size);
        path.close();
        paint.setColor(liked ? LIKED_COLOR : UNLIKED_COLOR);
        canvas.drawPath(path, paint);
    }
}
