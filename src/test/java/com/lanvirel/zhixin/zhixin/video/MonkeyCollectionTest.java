/*
 * Seeds one collected explainer video for a new user through the API, then opens 我的 from
 * MainActivity's bottom bar. From there the test follows 收藏 into MonkeyCollectionActivity, built
 * from the intent MainActivity started, and clicks the row's collection control. It passes once
 * the backend lists no collected videos for the user.
 */
package com.lanvirel.zhixin.zhixin.video;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.TestBackend;
import com.lanvirel.zhixin.zhixin.activity.MainActivity;
import com.lanvirel.zhixin.zhixin.activity.userinfo.collect.MonkeyCollectionActivity;
import com.lanvirel.zhixin.zhixin.api.MonkeyApi;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvExplainvideoCollectionBinding;
import com.lanvirel.zhixin.zhixin.monkey.TestUser;
import com.lanvirel.zhixin.zhixin.monkey.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * 我的 → 收藏: the collected explainer videos, where the user removes one from the collection.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class MonkeyCollectionTest {

    private static MonkeyApi api() {
        return RxSubscriptionManager.getInstance().getApi();
    }

    @Test
    public void listsCollectedVideosAndRemovesOne() {
        final TestUser user = TestUser.login();
        api().insertType(user.id, 0, 204, 2, 0).toBlocking().first(); // collects "吃饭了吗"

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.bbl)).getChildAt(3).performClick();
        View mine = main.getWindow().getDecorView();
        // The profile tab shows the user's ID once its data has loaded, so the 收藏 entry that
        // follows belongs to this user.
        Views.waitForText(mine, "ID：" + user.id);
        ((View) Views.withText(mine, "收藏").getParent()).performClick();
        Intent next = TestBackend.nextScreen(main);
        assertEquals(MonkeyCollectionActivity.class.getName(), next.getComponent().getClassName());

        MonkeyCollectionActivity collection = Robolectric.buildActivity(MonkeyCollectionActivity.class, next).setup().get();
        // Finds the binding of the row from its title text, which gives direct access to
        // collectionLayout.
        ItemRvExplainvideoCollectionBinding row = DataBindingUtil.findBinding(
                Views.waitForText(collection.getWindow().getDecorView(), "吃饭了吗"));
        row.collectionLayout.performClick();
        // The click only sends a request, so removal is checked on the backend. An empty list
        // means the one seeded collection is gone.
        TestBackend.waitUntil("the collection removed", new TestBackend.Condition() {
            public boolean holds() {
                return api().listCollectedVideos(10, 1, user.id).toBlocking().first().getData().isEmpty();
            }
        });
    }
}
