package com.lanvirel.zhixin.zhixin;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.lanvirel.zhixin.zhixin.im.handler.ImEventHandler;
import com.lanvirel.zhixin.zhixin.widget.dialog.LoadingDialog;

import io.rong.imageloader.core.DisplayImageOptions;
import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: keeps the open activities, so that the one in front can be found and all of
 * them finished at once.
 */
public class IApp extends Application {

    private static IApp instance;

    private final List<Activity> activities = new ArrayList<>();

    public static IApp getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set here, before any receiver of the manifest is made, since some read preferences
        // while their class loads.
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The IM and its providers and listeners are set up before any screen opens.
        RongIM.init(this);
        ImEventHandler.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // The activity in front is kept last.
                activities.remove(activity);
                activities.add(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }

    /**
     * The activity in front, or null when none is open.
     */
    public Activity getCurrentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * Finishes every open activity.
     */
    public void exit() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    public Dialog createLoadingDialog(Context context, String text) {
        return LoadingDialog.create(context, text);
    }

    /**
     * Display options of the IM image loader for avatars: the default avatar while loading, for
     * an empty address and on failure.
     */
    public static DisplayImageOptions getOptions() {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.personal_icon_defult)
                .showImageForEmptyUri(R.drawable.personal_icon_defult)
                .showImageOnFail(R.drawable.personal_icon_defult)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    /**
     * The name of the process this code runs in.
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }
}
