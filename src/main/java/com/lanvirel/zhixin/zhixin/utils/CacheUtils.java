/*
 * Measures and empties the internal and external cache folders of the context. Sizes come from
 * FileUtils.sizeOf, which counts a null or missing folder as 0. Clearing walks each folder depth
 * first and removes only what is inside, so both cache folders themselves stay in place.
 */
package com.lanvirel.zhixin.zhixin.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of the app's cache folders (internal and external).
 */
public class CacheUtils {

    /**
     * The size of both cache folders as text, e.g. "0KB", "12.5KB", "3.21MB".
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        // getExternalCacheDir can be null when external storage is unavailable; sizeOf counts that
        // as 0 rather than failing.
        long size = FileUtils.sizeOf(context.getCacheDir()) + FileUtils.sizeOf(context.getExternalCacheDir());
        return formatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        // The null case covers an external cache folder that is unavailable.
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        // listFiles gives null on an I/O error or for an unreadable folder, so that branch is
        // skipped.
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Children go first because File.delete fails on a folder that is not empty.
                deleteContents(child);
            }
            child.delete();
        }
    }

    private static String formatSize(long bytes) {
        // Under 1024 bytes shows as "0KB"; 5242880 bytes is 5120 KB, the loop divides once and the
        // result is "5MB".
        double kb = bytes / 1024d;
        if (kb < 1) {
            return "0KB";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = kb;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Rounds half up to two places, then drops trailing zeros, so 5.00 becomes "5" and 12.50
        // becomes "12.5".
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + units[unit];
    }
}
