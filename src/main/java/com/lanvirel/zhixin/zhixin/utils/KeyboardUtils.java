/*
 * Passes calls through to KeyboardUtil under other method names; the one-argument form takes the
 * context from the view.
 */
package com.lanvirel.zhixin.zhixin.utils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * The keyboard helpers of KeyboardUtil, under the other name some screens use.
 */
public class KeyboardUtils {

    public static void hideSoftInput(View view) {
        // A null view is skipped here because its context cannot be read.
        if (view != null) {
            KeyboardUtil.hideKeyboard(view, view.getContext());
        }
    }

    public static void hideSoftInput(View view, Context context) {
        KeyboardUtil.hideKeyboard(view, context);
    }

    public static boolean shouldHideKeyboard(View focused, MotionEvent event) {
        return KeyboardUtil.isOutsideEditText(focused, event);
    }
}
