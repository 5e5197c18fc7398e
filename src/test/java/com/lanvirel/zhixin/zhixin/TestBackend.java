package com.lanvirel.zhixin.zhixin;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.server.BackendServer;

import java.time.Duration;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The backend stand-in, started once for the whole test run: the app's API holders keep the base
 * URL they were built with, so every test talks to the same server.
 */
public final class TestBackend {

    private static BackendServer server;

    public interface Condition {
        boolean holds();
    }

    public static synchronized BackendServer start() {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("zhixin.api.base", server.getBaseUrl());
        }
        return server;
    }

    /**
     * Runs the main looper until the condition holds: the app's requests answer on an I/O thread
     * and post their result to the main thread.
     */
    public static void waitUntil(String what, Condition condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Advances the clock as well, so delayed posts (such as a screen opened after a short
            // pause) run too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.holds()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        ShadowLooper.idleMainLooper();
        if (!condition.holds()) {
            fail("timed out waiting for " + what);
        }
    }

    /**
     * The next screen the activity started, skipping intents without a component (such as the
     * system's permission request); null when there is none.
     */
    public static Intent nextScreen(Activity activity) {
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null) {
                return intent;
            }
        }
        return null;
    }

    /**
     * Waits for the activity to start another screen and returns its intent.
     */
    public static Intent waitForNextScreen(final Activity activity) {
        final Intent[] next = new Intent[1];
        waitUntil("a screen started by " + activity.getClass().getSimpleName(), new Condition() {
            public boolean holds() {
                next[0] = nextScreen(activity);
                return next[0] != null;
            }
        });
        return next[0];
    }

    /** Puts QQ on the device, the app that the share SDK signs in and shares through. */
    public static void installQq() {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
    }

    private TestBackend() {
    }
}
