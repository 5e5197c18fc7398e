/*
 * Every public method feeds print with a fixed priority: d, debug and logDebug log at DEBUG, both
 * e and both error forms at ERROR, w at WARN, and the rest at INFO. Each value becomes text
 * through String.valueOf, so null arguments print as "null" instead of failing.
 */
package com.lanvirel.zhixin.zhixin.utils;

import android.text.TextUtils;
import android.util.Log;

/**
 * Logcat helpers. Each takes a tag and any number of values, which are joined into one line; the
 * one-argument forms log under a default tag.
 */
public class LogUtils {

    private static final String DEFAULT_TAG = "zhixin";

    /**
     * Values are joined with single spaces; a null array, as from passing an explicit null for the
     * varargs, logs "null", and an empty array logs an empty line.
     */
    private static void print(int priority, String tag, Object... args) {
        StringBuilder sb = new StringBuilder();
        if (args != null) {
            for (Object arg : args) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(String.valueOf(arg));
            }
        } else {
            sb.append("null");
        }
        // A null or empty tag falls back to DEFAULT_TAG, so d("", 1, "a") logs "1 a" under the
        // default tag.
        Log.println(priority, TextUtils.isEmpty(tag) ? DEFAULT_TAG : tag, sb.toString());
    }

    public static void d(String tag, Object... args) {
        print(Log.DEBUG, tag, args);
    }

    public static void debug(String tag, Object... args) {
        print(Log.DEBUG, tag, args);
    }

    public static void logDebug(String tag, Object... args) {
        print(Log.DEBUG, tag, args);
    }

    /**
     * A call with one string, such as e("x"), resolves to this form rather than to e(String,
     * Object...), so the string becomes the message and not the tag; error and log behave the same
     * way.
     */
    public static void e(Object message) {
        print(Log.ERROR, DEFAULT_TAG, message);
    }

    public static void e(String tag, Object... args) {
        print(Log.ERROR, tag, args);
    }

    public static void error(Object message) {
        print(Log.ERROR, DEFAULT_TAG, message);
    }

    public static void error(String tag, Object... args) {
        print(Log.ERROR, tag, args);
    }

    public static void w(String tag, Object... args) {
        print(Log.WARN, tag, args);
    }

    public static void log(Object message) {
        print(Log.INFO, DEFAULT_TAG, message);
    }

    public static void log(String tag, Object... args) {
        print(Log.INFO, tag, args);
    }

    public static void logText(String tag, String text) {
        // The string is wrapped as the single value, so a null text logs "null".
        print(Log.INFO, tag, text);
    }

    public static void logObject(String tag, Object object) {
        print(Log.INFO, tag, object);
    }

    public static void logObjects(String tag, Object... objects) {
        // The array is passed through as is, so each element is its own value.
        print(Log.INFO, tag, objects);
    }

    public static void printArgs(String tag, Object... args) {
        print(Log.INFO, tag, args);
    }
}
