package com.lanvirel.zhixin.zhixin.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small formatting helpers.
 */
public class CommonUtils {

    /**
     * A duration in seconds as mm:ss, e.g. 75 as "01:15"; durations from one hour as h:mm:ss.
     */
    public static String formatTime(int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        int hours = seconds / 3600;
        int minutes = (seconds % 3600) / 60;
        int secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }

    /**
     * The period the live rank list is asked for: today's date as yyyy-MM-dd.
     */
    public static String getRankParam() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
