/*
 * Shows short toasts on the application context from any thread, posting to the main looper when
 * called from another thread; show and showToast only forward to showShort.
 */
package com.lanvirel.zhixin.zhixin.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.lanvirel.zhixin.zhixin.IApp;

/**
 * Short toasts on the application context, posted to the main thread when called from another.
 */
public class ToastUtils {

    /**
     * Bound to the main looper when the class loads, so a post from any thread runs on the UI
     * thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showShort(final CharSequence text) {
        // Null text, or no application instance yet, shows nothing.
        if (text == null || IApp.getInstance() == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(IApp.getInstance(), text, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(IApp.getInstance(), text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void show(CharSequence text) {
        showShort(text);
    }

    public static void showToast(CharSequence text) {
        showShort(text);
    }
}
