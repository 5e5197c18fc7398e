/*
 * A plain mutable holder that DrawableView reads on touches, pinches and draws, so changes to a
 * config already passed in take effect at the next such event.
 */
package com.lanvirel.zhixin.zhixin.widget.drawableview;

/**
 * Settings of a DrawableView: stroke colour and width, the canvas size in pixels, whether the
 * canvas edge is drawn, and the zoom range.
 */
public class DrawableViewConfig {

    /**
     * Both start at 0, which is a transparent colour and a zero width, unless set.
     */
    private int strokeColor;
    private float strokeWidth;
    private boolean showCanvasBounds;
    /**
     * A range of 1 to 1 disables pinch zoom.
     */
    private float minZoom = 1f;
    private float maxZoom = 1f;
    /**
     * Sizes are in unscaled canvas units. A size of 0 means no limit on that axis, and if either
     * size is 0 no outline is drawn.
     */
    private int canvasWidth;
    private int canvasHeight;

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public boolean isShowCanvasBounds() {
        return showCanvasBounds;
    }

    public void setShowCanvasBounds(boolean showCanvasBounds) {
        this.showCanvasBounds = showCanvasBounds;
    }

    public float getMinZoom() {
        return minZoom;
    }

    public void setMinZoom(float minZoom) {
        this.minZoom = minZoom;
    }

    public float getMaxZoom() {
        return maxZoom;
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    public int getCanvasWidth() {
        return canvasWidth;
    }

    public void setCanvasWidth(int canvasWidth) {
        this.canvasWidth = canvasWidth;
    }

    public int getCanvasHeight() {
        return canvasHeight;
    }

    public void setCanvasHeight(int canvasHeight) {
        this.canvasHeight = canvasHeight;
    }
}
