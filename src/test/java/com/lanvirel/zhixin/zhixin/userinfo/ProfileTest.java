/*
 * Checks that opening another user's profile the way a search result does shows that user's seeded
 * post but not the logged-in user's own public post. The logged-in user first posts through the
 * backend API and blocks for the reply, so the post already exists when the profile loads.
 */
package com.lanvirel.zhixin.zhixin.userinfo;

import android.app.Activity;

import com.lanvirel.zhixin.zhixin.activity.userinfo.UserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Another user's profile (UserInfoActivity) lists that user's posts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ProfileTest {

    @Test
    public void anotherUsersProfileListsTheirPosts() {
        TestUsers me = TestUsers.loggedIn();
        HashMap<String, Object> post = new HashMap<>();
        post.put("userid", me.id);
        post.put("content", "我自己的动态");
        post.put("visibility", 2); // 公开
        TestUsers.api().sendDy(post).toBlocking().first();

        // As a search result opens it: seed user 2 and that user's post.
        Activity search = Robolectric.buildActivity(Activity.class).setup().get();
        UserInfoActivity.start(search, me.id, 2, "聆听者", false);
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        TestUsers.waitForText(profile, "周末去了手语角，认识了很多新朋友。");
        // This runs only after the seeded post has appeared, so the list has loaded and the
        // missing own post is a real absence.
        assertFalse(TestUsers.visibleTexts(profile).contains("我自己的动态"));
    }
}
