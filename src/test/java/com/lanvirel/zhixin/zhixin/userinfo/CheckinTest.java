/*
 * The test checks in through the check-in screen's button and then waits until today's calendar
 * cell turns selected. It also checks the user's zx_money through the API before and after,
 * expecting a rise of exactly one. It then opens a second screen on the same day and requires it
 * to show today as checked in with the button disabled. It also requires the backend to refuse a
 * direct second check-in.
 */
package com.lanvirel.zhixin.zhixin.userinfo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.TestBackend;
import com.lanvirel.zhixin.zhixin.activity.checkin.CheckinActivity;
import com.lanvirel.zhixin.zhixin.api.bean.CodeMsgDataBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 我的 → 签到: checking in marks today on the calendar; the day's check-in cannot be repeated.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckinTest {

    @Test
    public void checkinMarksTodayAndCannotBeRepeated() {
        TestBackend.start();
        TestUsers me = TestUsers.loggedIn();
        // Balance read before the click, so the later assert measures only this check-in's reward.
        final int moneyBefore = TestUsers.api().showUser(me.id).toBlocking().first().getData().getZx_money();

        CheckinActivity screen = Robolectric.buildActivity(CheckinActivity.class).setup().get();
        final View button = screen.findViewById(R.id.bt_checkin);
        // The cell is looked up once, before the click, so the wait below only ends if the screen
        // updates this same view instead of rebuilding the calendar.
        final TextView todayCell = todayCell(screen.findViewById(R.id.calendar));
        assertTrue(button.isEnabled());
        assertFalse(todayCell.isSelected());
        // The check-in request completes off the click, so the cell's selected state is polled
        // instead of asserted at once.
        button.performClick();

        TestBackend.waitUntil("today marked", new TestBackend.Condition() {
            public boolean holds() {
                return todayCell.isSelected();
            }
        });
        assertFalse(button.isEnabled());
        assertEquals(moneyBefore + 1, TestUsers.api().showUser(me.id).toBlocking().first().getData().getZx_money());

        // Opened again the same day, the screen loads today's check-in and keeps the button off.
        CheckinActivity again = Robolectric.buildActivity(CheckinActivity.class).setup().get();
        final View button2 = again.findViewById(R.id.bt_checkin);
        final TextView todayCell2 = todayCell(again.findViewById(R.id.calendar));
        TestBackend.waitUntil("today marked again", new TestBackend.Condition() {
            public boolean holds() {
                return todayCell2.isSelected();
            }
        });
        assertFalse(button2.isEnabled());
        // A direct API call bypasses the disabled button and proves the backend itself rejects a
        // repeat on the same day.
        CodeMsgDataBean second = TestUsers.api().saveSign(me.id).toBlocking().first();
        assertEquals("今天已经签到过了", second.getMsg());
    }

    /** The calendar cell of today's day of the month. */
    private static TextView todayCell(View calendar) {
        // Matches on the day number as text, e.g. on the 9th of a month it looks for a cell
        // reading "9".
        String day = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        ViewGroup weeks = (ViewGroup) calendar;
        // Child 0 of the calendar is skipped; only children from index 1 on are searched as rows
        // of day cells, and the first matching cell is returned.
        for (int w = 1; w < weeks.getChildCount(); w++) {
            ViewGroup week = (ViewGroup) weeks.getChildAt(w);
            for (int d = 0; d < week.getChildCount(); d++) {
                TextView cell = (TextView) week.getChildAt(d);
                if (day.equals(cell.getText().toString())) {
                    return cell;
                }
            }
        }
        // Failing here fails the test instead of returning null to the waits.
        throw new AssertionError("no cell for day " + day);
    }
}
