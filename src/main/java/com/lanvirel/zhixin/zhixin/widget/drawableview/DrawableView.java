/*
 * Records touches as strokes and paints them on a canvas scaled by a single zoom factor.
 * onTouchEvent feeds every event to a ScaleGestureDetector first, and the detector's callback
 * changes the zoom. Single-finger events are mapped to canvas coordinates, clamped, and appended
 * to the stroke in progress. onDraw scales by the same factor and replays every stroke, so touch
 * and drawing stay in step.
 */
package com.lanvirel.zhixin.zhixin.widget.drawableview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Handwriting board. One finger draws strokes on a canvas of the configured size; two fingers
 * zoom it within the configured range. clear removes every stroke and resets the zoom.
 */
public class DrawableView extends View {

    /**
     * Keeps its own Paint, built when the stroke starts, so later config changes only affect new
     * strokes.
     */
    private static class Stroke {
        final Path path = new Path();
        final Paint paint;

        Stroke(Paint paint) {
            this.paint = paint;
        }
    }

    private final List<Stroke> strokes = new ArrayList<>();
    private final Paint boundsPaint = new Paint();
    private final ScaleGestureDetector scaleDetector;
    /**
     * setConfig replaces this object as a whole, and the black 10 px stroke set in the constructor
     * lives only in this first config, so a new config must set its own colour and width.
     */
    private DrawableViewConfig config = new DrawableViewConfig();
    private Stroke current;
    /**
     * Scales about the top-left corner: canvas point (x, y) appears at (x * zoom, y * zoom).
     */
    private float zoom = 1f;

    public DrawableView(Context context) {
        this(context, null);
    }

    public DrawableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        config.setStrokeColor(Color.BLACK);
        config.setStrokeWidth(10f);
        boundsPaint.setStyle(Paint.Style.STROKE);
        boundsPaint.setColor(Color.LTGRAY);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Taking the larger bound keeps the clamp valid even if min exceeds max. With min
                // 1 and max 3, a zoom of 2.5 times a scale factor of 1.5 gives 3.75, which is held
                // at 3. With the default range of 1 to 1, a pinch changes nothing.
                float max = Math.max(config.getMaxZoom(), config.getMinZoom());
                zoom = Math.max(config.getMinZoom(), Math.min(zoom * detector.getScaleFactor(), max));
                invalidate();
                return true;
            }
        });
    }

    public void setConfig(DrawableViewConfig config) {
        this.config = config;
        // The zoom is at least 1 and at least the minimum: a minimum of 0.5 gives 1, and a minimum
        // of 2 gives 2.
        zoom = Math.max(1f, config.getMinZoom());
        invalidate();
    }

    public void clear() {
        strokes.clear();
        current = null;
        zoom = Math.max(1f, config.getMinZoom());
        invalidate();
    }

    private Paint newPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(config.getStrokeColor());
        paint.setStrokeWidth(config.getStrokeWidth());
        return paint;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (event.getPointerCount() > 1) {
            // A second finger turns the gesture into a zoom; the stroke begun so far is kept.
            current = null;
            // Once a second finger has touched, later single-finger moves draw nothing until a new
            // ACTION_DOWN starts a stroke.
            return true;
        }
        // Dividing out the zoom maps the touch to the canvas: at zoom 2, a touch at (300, 200)
        // lands at (150, 100).
        float x = event.getX() / zoom;
        float y = event.getY() / zoom;
        // A size of 0 leaves that axis unclamped. Otherwise x 620 on a canvas 500 wide is held at
        // 500, and negative values are held at 0.
        if (config.getCanvasWidth() > 0) {
            x = Math.max(0, Math.min(x, config.getCanvasWidth()));
        }
        if (config.getCanvasHeight() > 0) {
            y = Math.max(0, Math.min(y, config.getCanvasHeight()));
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = new Stroke(newPaint());
                current.path.moveTo(x, y);
                // The zero-length segment makes a tap without movement leave a round dot.
                current.path.lineTo(x, y);
                strokes.add(current);
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    current.path.lineTo(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                current = null;
                break;
            default:
                break;
        }
        invalidate();
        // Returning true keeps the later events of the gesture coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int save = canvas.save();
        canvas.scale(zoom, zoom);
        if (config.isShowCanvasBounds() && config.getCanvasWidth() > 0 && config.getCanvasHeight() > 0) {
            canvas.drawRect(0, 0, config.getCanvasWidth(), config.getCanvasHeight(), boundsPaint);
        }
        for (Stroke stroke : strokes) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
        canvas.restoreToCount(save);
    }
}
