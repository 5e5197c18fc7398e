/*
 * One shared instance is created on first use and keeps a context; width and height are not cached
 * but are looked up from that context's resources on each call.
 */
package com.lanvirel.zhixin.zhixin.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels, read from the current display metrics on each call.
 */
public class DisplayHelper {

    private static DisplayHelper instance;
    private final Context context;

    private DisplayHelper(Context context) {
        // Holding the application context when there is one keeps the shared instance from keeping
        // an activity alive.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized DisplayHelper getInstance(Context context) {
        // Only the first caller's context is stored; later calls ignore their argument.
        if (instance == null) {
            instance = new DisplayHelper(context);
        }
        return instance;
    }

    private DisplayMetrics metrics() {
        return context.getResources().getDisplayMetrics();
    }

    public int getWidth() {
        return metrics().widthPixels;
    }

    public int getHeight() {
        return metrics().heightPixels;
    }
}
