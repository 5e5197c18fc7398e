/*
 * Hides the soft keyboard from a view's window and tests whether a touch lands outside the focused
 * text field. Callers can combine the two to close the keyboard when the user taps elsewhere.
 */
package com.lanvirel.zhixin.zhixin.utils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Soft keyboard helpers.
 */
public class KeyboardUtil {

    public static void hideKeyboard(View view, Context context) {
        if (view == null || context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Works through the view's window token, so any view attached to that window will do;
            // flags 0 puts no condition on hiding.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * True when the focused view is an EditText and the touch falls outside its bounds on screen.
     */
    public static boolean isOutsideEditText(View focused, MotionEvent event) {
        if (!(focused instanceof EditText) || event == null) {
            return false;
        }
        int[] location = {0, 0};
        // Window coordinates are compared with event.getX and getY, so the event must be in the
        // coordinates of a view placed at the window's origin, such as those an activity's
        // dispatchTouchEvent receives.
        focused.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        int right = left + focused.getWidth();
        int bottom = top + focused.getHeight();
        float x = event.getX();
        float y = event.getY();
        // The comparisons are strict, so a touch exactly on an edge counts as outside.
        return !(x > left && x < right && y > top && y < bottom);
    }
}
