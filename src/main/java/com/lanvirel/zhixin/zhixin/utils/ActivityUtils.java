package com.lanvirel.zhixin.zhixin.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps track of activities that belong to one flow (held weakly, so a finished activity is not
 * kept alive).
 */
public class ActivityUtils {

    private static final List<WeakReference<Activity>> ACTIVITIES = new ArrayList<>();

    public static synchronized void addActivity(Activity activity) {
        for (int i = ACTIVITIES.size() - 1; i >= 0; i--) {
            Activity kept = ACTIVITIES.get(i).get();
            if (kept == null || kept == activity) {
                ACTIVITIES.remove(i);
            }
        }
        ACTIVITIES.add(new WeakReference<>(activity));
    }
}
