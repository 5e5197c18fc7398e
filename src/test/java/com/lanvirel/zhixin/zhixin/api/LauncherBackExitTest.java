/*
 * Checks back-key handling on the launcher. pressBack sends a full down-and-up pair of back key
 * events and then drains the main looper. The tests count toasts and check which activities are
 * finishing. The first test opens a LoginActivity beneath the launcher to show that the exit also
 * reaches a screen other than the one pressed.
 */
package com.lanvirel.zhixin.zhixin.api;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;

import com.lanvirel.zhixin.zhixin.IApp;
import com.lanvirel.zhixin.zhixin.activity.loginandregister.LoginActivity;
import com.lanvirel.zhixin.zhixin.activity.loginandregister.LoginRegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Back on the launcher: a first press only asks for a second one; a second press within 2 s closes
 * every open screen of the app (IApp.exit).
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherBackExitTest {

    @Test
    public void backTwiceWithinTwoSecondsFinishesEveryScreen() {
        Activity below = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginRegisterActivity launcher = Robolectric.buildActivity(LoginRegisterActivity.class).setup().get();
        // The launcher, built last, is what IApp reports as the current activity.
        assertSame(launcher, IApp.getInstance().getCurrentActivity());

        pressBack(launcher);
        pressBack(launcher);

        // Only the first press shows a toast; the second exits without showing another.
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(launcher.isFinishing());
        assertTrue(below.isFinishing());
    }

    @Test
    public void backOnceOnlyAsksToPressAgain() {
        LoginRegisterActivity launcher = Robolectric.buildActivity(LoginRegisterActivity.class).setup().get();

        pressBack(launcher);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(launcher.isFinishing());
    }

    private static void pressBack(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // idle runs pending work without moving the clock, so both presses fall inside the 2 s
        // window.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
