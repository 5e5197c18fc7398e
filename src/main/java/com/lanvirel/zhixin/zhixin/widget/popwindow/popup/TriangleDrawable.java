/*
 * draw rebuilds a closed three-point path from the current bounds on every call, so the triangle
 * always fills whatever bounds are set. The base lies along the side opposite the tip, and the tip
 * sits at the middle of the tip side. Alpha and color filter go straight to the fill paint.
 */
package com.lanvirel.zhixin.zhixin.widget.popwindow.popup;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Filled triangle filling its bounds, used as the arrow of a popup. The direction is the way the
 * tip points: TOP (12), BOTTOM (13), LEFT (14) or RIGHT (15).
 */
public class TriangleDrawable extends Drawable {

    public static final int TOP = 12;
    public static final int BOTTOM = 13;
    public static final int LEFT = 14;
    public static final int RIGHT = 15;

    /**
     * A value other than the four constants draws the TOP triangle.
     */
    private final int direction;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public TriangleDrawable(int direction, int color) {
        this.direction = direction;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        path.reset();
        switch (direction) {
            case BOTTOM:
                // The base runs along the top edge and the tip is at the bottom center.
                path.moveTo(b.left, b.top);
                path.lineTo(b.right, b.top);
                path.lineTo(b.exactCenterX(), b.bottom);
                break;
            case LEFT:
                path.moveTo(b.right, b.top);
                path.lineTo(b.right, b.bottom);
                path.lineTo(b.left, b.exactCenterY());
                break;
            case RIGHT:
                path.moveTo(b.left, b.top);
                path.lineTo(b.left, b.bottom);
                path.lineTo(b.right, b.exactCenterY());
                break;
            case TOP:
            default:
                // Bounds 0,0,20,10 give a base from (0,10) to (20,10) and the tip at (10,0).
                path.moveTo(b.left, b.bottom);
                path.lineTo(b.right, b.bottom);
                path.lineTo(b.exactCenterX(), b.top);
                break;
        }
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent because the corners of the bounds outside the triangle stay transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
