// Stand-in for HappyBubble (com.xujiaji.happybubble.BubbleLayout): a FrameLayout drawn as a
// rounded bubble with a small arrow on its top or bottom edge pointing at the anchor.
package com.xujiaji.happybubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Draws the arrow only on the top or bottom edge, with fixed 8dp arrow and 4dp corner sizes;
 * HappyBubble's BubbleLayout also draws left and right arrows and lets the arrow and corner sizes
 * be set.
 */
public class BubbleLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float density;
    private int bubbleColor = Color.WHITE;
    private int shadowColor = Color.GRAY;
    private int shadowRadius;
    private boolean lookUp = true;
    private float lookX = -1;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        density = context.getResources().getDisplayMetrics().density;
        shadowRadius = (int) (3 * density);
        updatePadding();
    }

    public void setBubbleColor(int color) {
        bubbleColor = color;
        invalidate();
    }

    public void setShadowColor(int color) {
        shadowColor = color;
        invalidate();
    }

    public void setShadowRadius(int radius) {
        shadowRadius = radius;
        updatePadding();
        invalidate();
    }

    /** Puts the arrow on the top (pointing up) or bottom edge, at x from the left. */
    void setLook(boolean up, float x) {
        lookUp = up;
        lookX = x;
        updatePadding();
        invalidate();
    }

    private int arrow() {
        return (int) (8 * density);
    }

    private void updatePadding() {
        int pad = (int) (8 * density) + shadowRadius;
        setPadding(pad, pad + (lookUp ? arrow() : 0), pad, pad + (lookUp ? 0 : arrow()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float a = arrow();
        float s = shadowRadius;
        float top = s + (lookUp ? a : 0);
        float bottom = getHeight() - s - (lookUp ? 0 : a);
        RectF rect = new RectF(s, top, getWidth() - s, bottom);
        float x = lookX < 0 ? getWidth() / 2f : Math.max(rect.left + 2 * a, Math.min(lookX, rect.right - 2 * a));
        path.reset();
        path.addRoundRect(rect, 4 * density, 4 * density, Path.Direction.CW);
        if (lookUp) {
            path.moveTo(x - a, top);
            path.lineTo(x, top - a);
            path.lineTo(x + a, top);
        } else {
            path.moveTo(x - a, bottom);
            path.lineTo(x, bottom + a);
            path.lineTo(x + a, bottom);
        }
        path.close();
        paint.setColor(bubbleColor);
        if (s > 0) {
            paint.setShadowLayer(s, 0, 0, shadowColor);
        } else {
            paint.clearShadowLayer();
        }
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
