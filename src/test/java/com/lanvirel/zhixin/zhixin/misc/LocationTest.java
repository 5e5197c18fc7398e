package com.lanvirel.zhixin.zhixin.misc;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvirel.zhixin.zhixin.TestBackend;
import com.lanvirel.zhixin.zhixin.im.TestUsers;
import com.lanvirel.zhixin.zhixin.map.LocationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The city picker the explainer-video list opens: tapping a city returns it with result code 4.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    @Test
    public void pickingACityReturnsItWithResultCode4() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity explain = Robolectric.buildActivity(Activity.class).setup().get();
        explain.startActivityForResult(new Intent(explain, LocationActivity.class), 2);
        final LocationActivity picker = Robolectric.buildActivity(LocationActivity.class,
                shadowOf(explain).getNextStartedActivity()).setup().get();
        final RecyclerView list = TestUsers.first(picker.getWindow().getDecorView(), RecyclerView.class);
        TestBackend.waitUntil("the city list", new TestBackend.Condition() {
            public boolean holds() {
                return list.getChildCount() > 3;
            }
        });
        // The first rows are the located city and hot cities; letter headers take no taps.
        View row = list.getChildAt(list.getChildCount() - 1);
        for (int i = list.getChildCount() - 1; !row.hasOnClickListeners(); i--) {
            row = list.getChildAt(i);
        }
        String city = TestUsers.first(row, TextView.class).getText().toString();
        assertTrue(city.length() > 0);
        row.performClick();

        assertTrue(picker.isFinishing());
        assertEquals(4, shadowOf(picker).getResultCode());
        assertEquals(city, shadowOf(picker).getResultIntent().getStringExtra("EXPLAIN_LOCATION"));
    }
}
