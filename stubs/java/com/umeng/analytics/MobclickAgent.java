package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the Umeng analytics SDK (the served com.umeng.umsdk:common 9.8.9 ships bytecode
 * that Robolectric's instrumented run cannot verify). Analytics is a service: screen sessions are
 * not reported anywhere.
 */
public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
