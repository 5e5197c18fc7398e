/*
 * Starts a BackendServer on a free port and points the app at it through the zhixin.api.base
 * property. It then resolves the manifest's launcher activity, opens it and prints every visible
 * text on its screen; the server is stopped however the run ends. visibleTexts is also used by
 * other tests to check what a screen shows.
 */
package com.lanvirel.zhixin.zhixin;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import standin.server.BackendServer;

/**
 * Run by Start: the backend stand-in on a free port, the app pointed at it, and the launcher
 * activity of the manifest opened; the visible texts of its screen are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreen {

    @Test
    public void start() throws Exception {
        // Port 0 lets the system pick a free port; getBaseUrl reports the port it got.
        BackendServer server = BackendServer.start(0);
        // Must be set before the activity opens, so that the app's API calls reach this server.
        System.setProperty("zhixin.api.base", server.getBaseUrl());
        try {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            // Takes the first launcher match; with none, get(0) throws IndexOutOfBoundsException.
            ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(main, 0).get(0);
            Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, main).setup().get();
            // Runs pending main-thread work, so that texts set after setup are there to print.
            ShadowLooper.idleMainLooper();
            System.out.println("== " + type.getSimpleName() + " (backend stand-in at " + server.getBaseUrl() + ")");
            for (String text : visibleTexts(activity.getWindow().getDecorView())) {
                System.out.println(text);
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Texts come in depth-first order of the view tree, each parent before its children.
     */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false when this view or any ancestor is not visible, so a hidden group skips
        // its whole subtree.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // An empty TextView reports its hint instead, so an unfilled EditText still lists its
            // prompt; a view with neither adds nothing.
            if (text == null || text.length() == 0) {
                text = ((TextView) view).getHint();
            }
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
