/*
 * Robolectric test of the screen listing the comments a user received on their own short videos.
 * It seeds one video for the logged-in author and one comment on it from another user. Then it
 * walks from the main screen's fourth bottom tab, through the 专属 button to ZhuanshuActivity and
 * its 评论 entry, replaying each started intent into buildActivity. Once the list shows one row,
 * clicking that row must open ShortVideoPlayActivity carrying the video's comment count. find
 * locates the list by a depth-first search of the view tree.
 */
package com.lanvirel.zhixin.zhixin.comment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.TestBackend;
import com.lanvirel.zhixin.zhixin.activity.MainActivity;
import com.lanvirel.zhixin.zhixin.activity.pinglun.ShortVideoPinglunActivity;
import com.lanvirel.zhixin.zhixin.activity.shortvideo.ShortVideoPlayActivity;
import com.lanvirel.zhixin.zhixin.activity.zhuanshu.ZhuanshuActivity;
import com.lanvirel.zhixin.zhixin.api.MonkeyApi;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.shortvideo.UserShortVideoListBean;
import com.lanvirel.zhixin.zhixin.monkey.TestUser;
import com.lanvirel.zhixin.zhixin.monkey.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * 专属 → 评论: the comments received on the user's own short videos, per video; a row opens its video.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ShortVideoPinglunTest {

    /**
     * Each call takes the API from the shared RxSubscriptionManager instance; seeding blocks on
     * toBlocking().first() before the screens open.
     */
    private static MonkeyApi api() {
        return RxSubscriptionManager.getInstance().getApi();
    }

    @Test
    public void listsTheCommentsReceivedPerVideo() {
        TestUser author = TestUser.login();
        HashMap<String, Object> video = new HashMap<>();
        video.put("user_id", author.id);
        video.put("works_url", "media/mine.mp4");
        video.put("content", "收到评论的作品");
        video.put("type", 105);
        api().addShortVideo(video).toBlocking().first();
        // The new video's id is read as the first entry of the author's listed videos, so the
        // listing must put it first.
        int videoId = api().listShortVideosByUser(author.id, 1, 10, author.id).toBlocking().first().getData().get(0).getId();
        TestUser fan = TestUser.register();
        // This single comment from a second user is what the received-comments list should show;
        // the two trailing arguments are passed as null.
        api().addShortVideoEvaluate(fan.id, videoId, "拍得真好", null, null).toBlocking().first();

        // The fourth child of the bottom bar R.id.bbl is clicked, and the next wait confirms the
        // page by the "ID：" text carrying the author's id.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.bbl)).getChildAt(3).performClick();
        Views.waitForText(main.getWindow().getDecorView(), "ID：" + author.id);
        // Several views may read 专属; only Buttons among them are clicked, so plain labels with the
        // same text are skipped.
        for (TextView t : Views.allWithText(main.getWindow().getDecorView(), "专属")) {
            if (t instanceof Button) t.performClick();
        }
        ZhuanshuActivity page = Robolectric.buildActivity(ZhuanshuActivity.class, TestBackend.nextScreen(main)).setup().get();
        ((View) Views.waitForText(page.getWindow().getDecorView(), "评论").getParent()).performClick();
        // The parent of the 评论 label is clicked rather than the label itself, and the intent it
        // started must target ShortVideoPinglunActivity.
        Intent next = TestBackend.nextScreen(page);
        assertEquals(ShortVideoPinglunActivity.class.getName(), next.getComponent().getClassName());

        ShortVideoPinglunActivity received = Robolectric.buildActivity(ShortVideoPinglunActivity.class, next).setup().get();
        // find returns the first RecyclerView in the screen's view tree, which the wait then polls
        // by child count.
        final RecyclerView list = find(received.getWindow().getDecorView());
        TestBackend.waitUntil("the commented video", new TestBackend.Condition() {
            public boolean holds() {
                // One video with one comment must give exactly one row.
                return list.getChildCount() == 1;
            }
        });
        // The row opens the video in the player with its comment count.
        list.getChildAt(0).performClick();
        Intent play = TestBackend.nextScreen(received);
        assertEquals(ShortVideoPlayActivity.class.getName(), play.getComponent().getClassName());
        // The player gets the video list as a Serializable extra under TCLIVE_INFO_VIDEO_LIST; the
        // cast to a typed list is unchecked.
        List<UserShortVideoListBean.DataBean> videos = (List<UserShortVideoListBean.DataBean>) play.getSerializableExtra("TCLIVE_INFO_VIDEO_LIST");
        // A count_eva of 1 matches the single comment seeded by the fan.
        assertEquals(1, videos.get(0).getCount_eva());
    }

    /**
     * A preorder depth-first search: the view itself if it is a RecyclerView, otherwise the first
     * match among its children from left to right, or null when the subtree has none.
     */
    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView r = find(((ViewGroup) view).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }
}
