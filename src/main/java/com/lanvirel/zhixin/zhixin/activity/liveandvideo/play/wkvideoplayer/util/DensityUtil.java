/*
 * Reads the screen size in pixels and converts dp to pixels using the display density.
 */
package com.lanvirel.zhixin.zhixin.activity.liveandvideo.play.wkvideoplayer.util;

import android.content.Context;

/**
 * Screen size in pixels and dp conversion for the player's layout.
 */
public class DensityUtil {

    public static float getWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float getHeightInPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        // Adds 0.5 before truncating to round to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28 px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
