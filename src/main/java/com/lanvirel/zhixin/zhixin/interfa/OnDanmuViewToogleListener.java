package com.lanvirel.zhixin.zhixin.interfa;

/**
 * Notifies when the danmu view is shown or hidden.
 */

public interface OnDanmuViewToogleListener {
    /**
     * Receives true when the danmu view is now shown, false when hidden.
     */
    void onDanmuViewToggled(boolean isShowing);
}
