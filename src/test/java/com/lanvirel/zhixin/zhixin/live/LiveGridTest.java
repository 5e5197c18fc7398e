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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * The live page of the home tab lists the rooms on air; a tap on one opens the live player.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveGridTest {

    @Test
    public void theLivePageListsRoomsOnAirAndOpensOne() {
        TestUsers.logIn(TestUsers.register("Val"), "Val");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.bbl)).getChildAt(0).performClick();
        final MonkeyVideoFragment videos = find(main.getSupportFragmentManager(), MonkeyVideoFragment.class);
        TestUsers.first(videos.getView(), ViewPager.class).setCurrentItem(2);
        TestBackend.waitUntil("the live page", new TestBackend.Condition() {
            public boolean holds() {
                return find(videos.getChildFragmentManager(), VideoLiveFragment.class) != null;
            }
        });
        final View page = find(videos.getChildFragmentManager(), VideoLiveFragment.class).getView();
        TestBackend.waitUntil("the room on air", new TestBackend.Condition() {
            public boolean holds() {
                return StartScreen.visibleTexts(page).contains("一起聊聊天");
            }
        });
        RecyclerView grid = (RecyclerView) page.findViewById(R.id.rv_content);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (StartScreen.visibleTexts(grid.getChildAt(i)).contains("一起聊聊天")) {
                TestUsers.firstClickable(grid.getChildAt(i)).performClick();
            }
        }
        Intent toPlayer = TestBackend.nextScreen(main);
        assertEquals(TCLivePlayerActivity.class.getName(), toPlayer.getComponent().getClassName());
        assertEquals("room_2", toPlayer.getStringExtra("group_id"));
    }

    static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }
}
