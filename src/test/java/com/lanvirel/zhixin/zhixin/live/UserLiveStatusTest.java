/*
 * Robolectric tests of a host's live status, seen from a profile and from UserLiveStatusActivity.
 * Each test calls the screen's static start method from a bare Activity, then builds the screen
 * from the intent that start left on its shadow. Both tests wait for 主播正在直播 and a 关注 button, and
 * click it until it reads 已关注. They confirm through follows that the backend now lists host 2
 * among the user's follows, then check that the intent to the player carries room_2.
 */
package com.lanvirel.zhixin.zhixin.live;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;

import com.google.gson.JsonElement;
import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.StartScreen;
import com.lanvirel.zhixin.zhixin.TestBackend;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.play.TCLivePlayerActivity;
import com.lanvirel.zhixin.zhixin.activity.userinfo.UserInfoActivity;
import com.lanvirel.zhixin.zhixin.activity.userinfo.UserLiveStatusActivity;
import com.lanvirel.zhixin.zhixin.activity.userinfo.UserLiveStatusFragment;
import com.lanvirel.zhixin.zhixin.databinding.ActivityUserLiveStatusBinding;
import com.lanvirel.zhixin.zhixin.databinding.DialogFragmentUserinfoLiveBinding;
import com.lanvirel.zhixin.zhixin.im.TestUsers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A profile's "live" button shows whether the user is on air; from there the viewer follows the
 * host and goes to watch. The live status screen does the same.
 */
@RunWith(RobolectricTestRunner.class)
public class UserLiveStatusTest {

    @Test
    public void aHostOnAirCanBeFollowedAndWatched() {
        final int me = TestUsers.register("Wes");
        TestUsers.logIn(me, "Wes");
        Activity search = Robolectric.buildActivity(Activity.class).setup().get();
        // The viewer's id, host id 2 and a nickname go to start; the intent it starts is read back
        // from the shadow of search to build the profile.
        UserInfoActivity.start(search, me, 2, "聆听者", false);
        final UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        profile.findViewById(R.id.bt_live).performClick();
        // The status appears as a fragment tagged PublishSettingFragment. The wait requires it to
        // be a UserLiveStatusFragment with a view, the on-air text and a button reading 关注.
        TestBackend.waitUntil("the live status", new TestBackend.Condition() {
            public boolean holds() {
                Fragment f = profile.getSupportFragmentManager().findFragmentByTag("PublishSettingFragment");
                return f instanceof UserLiveStatusFragment && f.getView() != null
                        && StartScreen.visibleTexts(f.getView()).contains("主播正在直播")
                        && "关注".equals(binding(f).followButton.getText().toString());
            }
        });
        // The binding is taken only after the wait, since binding needs the fragment's view to
        // exist.
        final DialogFragmentUserinfoLiveBinding status =
                binding(profile.getSupportFragmentManager().findFragmentByTag("PublishSettingFragment"));
        status.followButton.performClick();
        TestBackend.waitUntil("the follow", new TestBackend.Condition() {
            public boolean holds() {
                return "已关注".equals(status.followButton.getText().toString());
            }
        });
        assertTrue(follows(me, 2));

        // Tapping the status row must start the player for room_2.
        status.liveStatusLayout.performClick();
        Intent toPlayer = TestBackend.nextScreen(profile);
        assertEquals(TCLivePlayerActivity.class.getName(), toPlayer.getComponent().getClassName());
        assertEquals("room_2", toPlayer.getStringExtra("group_id"));
    }

    @Test
    public void theLiveStatusScreenFollowsAndWatchesTheHost() {
        final int me = TestUsers.register("Xia");
        TestUsers.logIn(me, "Xia");
        Activity search = Robolectric.buildActivity(Activity.class).setup().get();
        UserLiveStatusActivity.start(search, 2);
        UserLiveStatusActivity screen = Robolectric.buildActivity(UserLiveStatusActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        // The activity's layout root is the first child of android.R.id.content, and its binding
        // is read from there. In this screen tvHostName is clicked to follow and followClick opens
        // the player.
        final ActivityUserLiveStatusBinding status = DataBindingUtil.getBinding(
                ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
        // Both the follow text and the on-air text must be shown before the click.
        TestBackend.waitUntil("the host's status", new TestBackend.Condition() {
            public boolean holds() {
                return "关注".equals(status.tvHostName.getText().toString())
                        && StartScreen.visibleTexts(status.getRoot()).contains("主播正在直播");
            }
        });
        status.tvHostName.performClick();
        TestBackend.waitUntil("the follow", new TestBackend.Condition() {
            public boolean holds() {
                return "已关注".equals(status.tvHostName.getText().toString());
            }
        });
        assertTrue(follows(me, 2));

        status.followClick.performClick();
        Intent toPlayer = TestBackend.nextScreen(screen);
        assertEquals(TCLivePlayerActivity.class.getName(), toPlayer.getComponent().getClassName());
        assertEquals("room_2", toPlayer.getStringExtra("group_id"));
    }

    /**
     * Returns true when the follow list posted for me has any entry whose id equals host; an empty
     * list gives false.
     */
    private static boolean follows(int me, int host) {
        boolean following = false;
        for (JsonElement e : TestUsers.call("zxApi/follow/folllist", "post_id", String.valueOf(me)).getAsJsonArray("data")) {
            following |= e.getAsJsonObject().get("id").getAsInt() == host;
        }
        return following;
    }

    /**
     * The fragment's root view must be a data-bound layout root for getBinding to return its
     * binding.
     */
    private static DialogFragmentUserinfoLiveBinding binding(Fragment f) {
        return DataBindingUtil.getBinding(f.getView());
    }
}
