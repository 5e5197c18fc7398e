package com.tencent.bugly;

import android.content.Context;

/**
 * Stand-in for the Bugly crash-report and upgrade service (the served crashreport_upgrade 1.4.2
 * ships bytecode that Robolectric's instrumented run cannot verify). The user data the app tags
 * its crash reports with is kept here; nothing is reported anywhere.
 */
public class Bugly {

    private static String userId;
    private static int userTag;
    private static final java.util.Map<String, String> userData = new java.util.HashMap<>();

    public static void setUserId(Context context, String id) {
        userId = id;
    }

    public static void setUserTag(Context context, int tag) {
        userTag = tag;
    }

    public static void putUserData(Context context, String key, String value) {
        userData.put(key, value);
    }
}
