/*
 * Registers and logs in a user, then opens SpeechBuyTimeActivity through its static start method
 * from a bare host activity. The test taps the first package, confirms the dialog and waits for
 * the backend's refusal toast. The able seconds are read through a raw API call before and after,
 * so the balance check does not depend on what the screen shows.
 */
package com.lanvirel.zhixin.zhixin.misc;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.lanvirel.zhixin.zhixin.TestBackend;
import com.lanvirel.zhixin.zhixin.activity.speechrecongnize.SpeechBuyTimeActivity;
import com.lanvirel.zhixin.zhixin.im.TestUsers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Buying translation minutes without coins: the purchase is refused with the backend's reason and
 * no minutes are added.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeechBuyTimeTest {

    @Test
    public void buyingMinutesWithoutCoinsIsRefused() {
        int me = TestUsers.register("Dee");
        TestUsers.logIn(me, "Dee");
        final int before = ableSeconds(me);
        // A plain Activity serves only as the context for start; the intent it starts is then used
        // to build the buy screen.
        Activity speech = Robolectric.buildActivity(Activity.class).setup().get();
        SpeechBuyTimeActivity.start(speech);
        final SpeechBuyTimeActivity buy = Robolectric.buildActivity(SpeechBuyTimeActivity.class,
                shadowOf(speech).getNextStartedActivity()).setup().get();
        // Packages load asynchronously; the wait ends once the list exists and has at least one
        // row.
        TestBackend.waitUntil("the packages", new TestBackend.Condition() {
            public boolean holds() {
                RecyclerView list = TestUsers.first(buy.getWindow().getDecorView(), RecyclerView.class);
                return list != null && list.getChildCount() > 0;
            }
        });
        TestUsers.first(buy.getWindow().getDecorView(), RecyclerView.class).getChildAt(0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The exact toast text is compared, so another toast does not end the wait.
        TestBackend.waitUntil("the refusal", new TestBackend.Condition() {
            public boolean holds() {
                return "余额不足，请充值".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(before, ableSeconds(me));
    }

    /**
     * Reads data.abled_time_sec from getAbleTime's JSON reply, passing the user id as a string.
     */
    private static int ableSeconds(int uid) {
        return TestUsers.call("zxApi/speech/getAbleTime", "user_id", String.valueOf(uid))
                .getAsJsonObject("data").get("abled_time_sec").getAsInt();
    }
}
