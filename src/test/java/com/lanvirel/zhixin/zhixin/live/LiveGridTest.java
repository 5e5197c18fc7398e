/*
 * Robolectric tests that drive MainActivity to the live page of its home tab and check the room
 * list shown there. Each test registers and logs in a fresh user through TestUsers. It then uses
 * livePage, which clicks the first tab of the bottom bar, turns the video pager to its third page
 * and waits for the VideoLiveFragment; find walks the fragment tree, child managers included, to
 * locate it. The first test taps the room titled 一起聊聊天 and checks the intent it starts. The second
 * picks categories and waits for the list to change.
 */
package com.lanvirel.zhixin.zhixin.live;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.StartScreen;
import com.lanvirel.zhixin.zhixin.TestBackend;
import com.lanvirel.zhixin.zhixin.activity.MainActivity;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.play.TCLivePlayerActivity;
import com.lanvirel.zhixin.zhixin.fragment.monkey.MonkeyVideoFragment;
import com.lanvirel.zhixin.zhixin.fragment.monkey.videoinnerfragment.VideoLiveFragment;
import com.lanvirel.zhixin.zhixin.im.TestUsers;
import com.lanvirel.zhixin.zhixin.monkey.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * The live page of the home tab lists the rooms on air; a tap on one opens the live player, and
 * 发现's categories narrow the list to the rooms of the category picked.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveGridTest {

    @Test
    public void theLivePageListsRoomsOnAirAndOpensOne() {
        TestUsers.logIn(TestUsers.register("Val"), "Val");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View page = livePage(main);
        // The grid fills only after the room list comes back from the backend, so the test waits
        // for the room's title instead of reading the grid at once.
        TestBackend.waitUntil("the room on air", new TestBackend.Condition() {
            public boolean holds() {
                return StartScreen.visibleTexts(page).contains("一起聊聊天");
            }
        });
        RecyclerView grid = (RecyclerView) page.findViewById(R.id.rv_content);
        // Only rows currently laid out as children of the RecyclerView are searched; in the
        // matching row, the first view with a click listener, depth first, gets the tap.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (StartScreen.visibleTexts(grid.getChildAt(i)).contains("一起聊聊天")) {
                TestUsers.firstClickable(grid.getChildAt(i)).performClick();
            }
        }
        // The tap must start the player for the room whose group_id is room_2.
        Intent toPlayer = TestBackend.nextScreen(main);
        assertEquals(TCLivePlayerActivity.class.getName(), toPlayer.getComponent().getClassName());
        assertEquals("room_2", toPlayer.getStringExtra("group_id"));
    }

    @Test
    public void discoverNarrowsTheRoomsToTheCategoryPicked() {
        TestUsers.logIn(TestUsers.register("Vic"), "Vic");
        final View page = livePage(Robolectric.buildActivity(MainActivity.class).setup().get());
        Views.waitForText(page, "一起聊聊天");
        // The category chips of 发现 (shown from the start here; 发现 toggles them).
        if (Views.withText(page, "教学") == null) ((View) Views.withText(page, "发现").getParent()).performClick();
        ((View) Views.waitForText(page, "教学").getParent()).performClick();
        // Picking 教学 must drop the chat room from the list, so the wait is for its title to
        // disappear; picking 聊天 afterwards must bring up #聊天.
        TestBackend.waitUntil("the chat room gone", new TestBackend.Condition() {
            public boolean holds() {
                return Views.withText(page, "一起聊聊天") == null;
            }
        });
        ((View) Views.withText(page, "聊天").getParent()).performClick();
        Views.waitForText(page, "#聊天");
    }

    /** Opens the live page of the home tab and returns its view. */
    static View livePage(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.bbl)).getChildAt(0).performClick();
        // Page 2 of the home tab's video pager is the live page.
        final MonkeyVideoFragment videos = find(main.getSupportFragmentManager(), MonkeyVideoFragment.class);
        TestUsers.first(videos.getView(), ViewPager.class).setCurrentItem(2);
        // The live fragment may not be in the child manager right after setCurrentItem, so its
        // view is read only after find returns it.
        TestBackend.waitUntil("the live page", new TestBackend.Condition() {
            public boolean holds() {
                return find(videos.getChildFragmentManager(), VideoLiveFragment.class) != null;
            }
        });
        return find(videos.getChildFragmentManager(), VideoLiveFragment.class).getView();
    }

    static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            // Child managers are searched only for fragments that are added; the first match,
            // depth first, is returned, and null if none matches.
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }
}
