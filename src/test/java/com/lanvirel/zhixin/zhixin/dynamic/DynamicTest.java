package com.lanvirel.zhixin.zhixin.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.lanvirel.zhixin.zhixin.StartScreen;
import com.lanvirel.zhixin.zhixin.TestBackend;
import com.lanvirel.zhixin.zhixin.activity.VideoPlayerActivity;
import com.lanvirel.zhixin.zhixin.fragment.dynamic.ChuangyeDynamicActivity;
import com.lanvirel.zhixin.zhixin.fragment.dynamic.DynamicH5Activity;
import com.lanvirel.zhixin.zhixin.fragment.dynamic.TourismDetailActivity;
import com.lanvirel.zhixin.zhixin.fragment.dynamic.TourismListActivity;
import com.lanvirel.zhixin.zhixin.im.TestUsers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 动态 tab's lists: startup news open as a web page; a travel route opens its detail and
 * footprint videos.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicTest {

    @Test
    public void startupNewsOpensAsAWebPage() {
        int me = TestUsers.register("Max");
        TestUsers.logIn(me, "Max");
        Activity tab = Robolectric.buildActivity(Activity.class).setup().get();
        ChuangyeDynamicActivity.start(tab);
        final ChuangyeDynamicActivity list = Robolectric.buildActivity(ChuangyeDynamicActivity.class,
                shadowOf(tab).getNextStartedActivity()).setup().get();
        final RecyclerView rows = TestUsers.first(list.getWindow().getDecorView(), RecyclerView.class);
        TestBackend.waitUntil("the startup news", new TestBackend.Condition() {
            public boolean holds() {
                return StartScreen.visibleTexts(rows).contains("听障青年创业故事");
            }
        });
        TestUsers.firstClickable(rowWith(rows, "听障青年创业故事")).performClick();
        Intent toPage = TestBackend.nextScreen(list);
        assertEquals(DynamicH5Activity.class.getName(), toPage.getComponent().getClassName());

        DynamicH5Activity page = Robolectric.buildActivity(DynamicH5Activity.class, toPage).setup().get();
        String url = shadowOf(TestUsers.first(page.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
        assertTrue(url, url.contains("news_id=451") && url.contains("user_id=" + me));
    }

    @Test
    public void aTravelRouteShowsItsFootprintVideos() {
        int me = TestUsers.register("Ned");
        TestUsers.logIn(me, "Ned");
        final TourismListActivity list = Robolectric.buildActivity(TourismListActivity.class).setup().get();
        final RecyclerView rows = TestUsers.first(list.getWindow().getDecorView(), RecyclerView.class);
        TestBackend.waitUntil("the routes", new TestBackend.Condition() {
            public boolean holds() {
                return StartScreen.visibleTexts(rows).contains("无障碍旅行·杭州");
            }
        });
        TestUsers.firstClickable(rowWith(rows, "无障碍旅行·杭州")).performClick();
        Intent toDetail = TestBackend.nextScreen(list);
        assertEquals(TourismDetailActivity.class.getName(), toDetail.getComponent().getClassName());

        final TourismDetailActivity detail = Robolectric.buildActivity(TourismDetailActivity.class, toDetail).setup().get();
        TestBackend.waitUntil("the route's footprints", new TestBackend.Condition() {
            public boolean holds() {
                return StartScreen.visibleTexts(detail.getWindow().getDecorView()).contains("西湖");
            }
        });
        RecyclerView footprints = TestUsers.first(detail.getWindow().getDecorView(), RecyclerView.class);
        TestUsers.firstClickable(footprints.getChildAt(0)).performClick();
        Intent toPlayer = TestBackend.nextScreen(detail);
        assertEquals(VideoPlayerActivity.class.getName(), toPlayer.getComponent().getClassName());
    }

    static android.view.View rowWith(RecyclerView rows, String text) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (StartScreen.visibleTexts(rows.getChildAt(i)).contains(text)) return rows.getChildAt(i);
        }
        throw new AssertionError("no row with " + text);
    }
}
