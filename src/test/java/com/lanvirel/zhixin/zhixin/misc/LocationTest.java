/*
 * Drives the explainer-video list in MainActivity through the city picker: it waits for the first
 * category's list, opens the picker, taps a city, passes the picker's result back by hand and
 * checks that the list is replaced by that city's videos. A second test calls
 * LocationActivity.extractCityName directly with empty input.
 */
package com.lanvirel.zhixin.zhixin.misc;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.TestBackend;
import com.lanvirel.zhixin.zhixin.activity.MainActivity;
import com.lanvirel.zhixin.zhixin.fragment.monkey.videoinnerfragment.ExplainFragment;
import com.lanvirel.zhixin.zhixin.map.LocationActivity;
import com.lanvirel.zhixin.zhixin.monkey.TestUser;
import com.lanvirel.zhixin.zhixin.monkey.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The city picker the explainer-video list opens: tapping a city returns it with result code 4,
 * and the list then shows that city's videos only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class LocationTest {

    @Test
    public void pickingACityListsItsExplainerVideos() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestUser.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View explain = Views.fragment(main, ExplainFragment.class).getView();
        // Seeing this title first proves that the initial list loaded, so its absence at the end
        // shows the list was replaced.
        Views.waitForText(explain, "吃饭了吗"); // the first category's videos
        explain.findViewById(R.id.location).performClick();
        Intent pick = TestBackend.nextScreen(main);
        LocationActivity picker = Robolectric.buildActivity(LocationActivity.class, pick).setup().get();
        ((View) Views.waitForText(picker.getWindow().getDecorView(), "安康").getParent()).performClick();

        // A single tap on the city row finishes the picker at once with result code 4.
        assertTrue(picker.isFinishing());
        assertEquals(4, shadowOf(picker).getResultCode());
        // The picker was built separately, so its result is handed to MainActivity through
        // receiveResult.
        shadowOf(main).receiveResult(pick, 4, shadowOf(picker).getResultIntent());
        Views.waitForText(explain, "谢谢");
        Views.waitForText(explain, "我爱你");
        // The earlier video is gone, so the new city's videos replaced the list instead of being
        // added to it.
        assertNull(Views.withText(explain, "吃饭了吗"));
    }

    @Test
    public void aFixWithoutACityNameShowsNoName() {
        // Two empty inputs give an empty city name.
        assertEquals("", LocationActivity.extractCityName("", ""));
    }
}
