/*
 * Reads this app's own package record and checks whether other packages are installed, all through
 * the PackageManager of the given context. A failed lookup turns into a default value or false,
 * never an exception to the caller.
 */
package com.lanvirel.zhixin.zhixin.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Facts about this app and the device it runs on.
 */
public class AppInfoUtils {

    private static final String[] QQ_PACKAGES = {"com.tencent.mobileqq", "com.tencent.tim"};

    /**
     * Looks up this app's own package with no extra flags; null comes back only when the lookup
     * throws NameNotFoundException, and both public readers below turn that null into a default.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // 0 stands for a package record that could not be read.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        // Empty text both when the record is missing and when it has no version name, so callers
        // never get null.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * True when a QQ client is installed.
     */
    public static boolean isQQClientAvailable(Context context) {
        PackageManager pm = context.getPackageManager();
        // Stops at the first entry of QQ_PACKAGES that resolves; a NameNotFoundException just
        // moves on to the next entry, so false comes back only after every entry has failed.
        for (String name : QQ_PACKAGES) {
            try {
                pm.getPackageInfo(name, 0);
                return true;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return false;
    }

    public static boolean isQqAvailable(Context context) {
        return isQQClientAvailable(context);
    }
}
