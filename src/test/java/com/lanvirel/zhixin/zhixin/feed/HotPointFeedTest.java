/*
 * Robolectric tests of the 看点 page's three feed tabs, run against the backend through MonkeyApi.
 * openFeed builds the main screen and clicks 看点, then the given tab, by their labels. Each test
 * finds its row's data binding from a visible text and clicks a part of the row. It then checks
 * either the started intent's target and extras or, for follow and like, the state stored on the
 * backend, read back through hotPost or getPinlunDetail. post seeds a public post, and clickable
 * finds the view in a row that takes the click.
 */
package com.lanvirel.zhixin.zhixin.feed;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.lanvirel.zhixin.zhixin.TestBackend;
import com.lanvirel.zhixin.zhixin.activity.MainActivity;
import com.lanvirel.zhixin.zhixin.activity.pinglun.PinlunDetailActivity;
import com.lanvirel.zhixin.zhixin.api.MonkeyApi;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.monkey_hot.HotHotBean;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvHotAttentionContentBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvHotNewsContent1Binding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvHotNewsContentBinding;
import com.lanvirel.zhixin.zhixin.fragment.dynamic.DynamicH5Activity;
import com.lanvirel.zhixin.zhixin.im.TestUsers;
import com.lanvirel.zhixin.zhixin.monkey.TestUser;
import com.lanvirel.zhixin.zhixin.monkey.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 看点 (tab 0, second page): news that open their page, hot posts to follow and like, and the posts
 * of friends to like and open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class HotPointFeedTest {

    private static MonkeyApi api() {
        return RxSubscriptionManager.getInstance().getApi();
    }

    @Test
    public void aNewsRowOpensItsPage() {
        // The logged-in user's id is both the uploader of the video below and the id the news page
        // URLs must end with.
        TestUser user = TestUser.login();
        // a video upload (UpDynamicVideoActivity, which sends the length in ms) makes a news row with a video length
        api().upDynamicVideo("一段手语视频", "v1", user.id, "media/v1.mp4", "media/v1.jpg", 150000, "视频资讯").toBlocking().first();
        MainActivity main = openFeed("资讯");
        View row = null;
        final View screen = main.getWindow().getDecorView();
        // The title 手语课堂第一期 is not created here; it can show in rows of other layouts, so the last
        // match bound to ItemRvHotNewsContentBinding is kept.
        Views.waitForText(screen, "手语课堂第一期");
        for (TextView t : Views.allWithText(screen, "手语课堂第一期")) {
            ViewDataBinding b = DataBindingUtil.findBinding(t);
            if (b instanceof ItemRvHotNewsContentBinding) row = b.getRoot();
        }
        clickable(row).performClick();
        Intent next = TestBackend.nextScreen(main);
        assertEquals(DynamicH5Activity.class.getName(), next.getComponent().getClassName());
        // The news page's web_url must end with news id 403 and the user's id; the URL is the
        // failure message.
        assertTrue(next.getStringExtra("web_url"), next.getStringExtra("web_url").endsWith("news_id=403&user_id=" + user.id));

        ItemRvHotNewsContent1Binding video = DataBindingUtil.findBinding(Views.waitForText(screen, "一段手语视频"));
        // The upload sent 150000 ms, which is 150 seconds or 2 minutes 30, shown as 02:30.
        assertEquals("02:30", video.timeView.getText().toString());
        video.getRoot().performClick();
        next = TestBackend.nextScreen(main);
        // The video row's page is addressed by the row's own bound id rather than a fixed news id.
        assertTrue(next.getStringExtra("web_url").endsWith("news_id=" + video.getData().getId() + "&user_id=" + user.id));
    }

    @Test
    public void followsAndLikesAHotPost() {
        final TestUser author = TestUser.register();
        // The post is public, so it can appear in the reader's hot feed.
        post(author, "热门里的一条动态");
        final TestUser reader = TestUser.login();
        MainActivity main = openFeed("热门");
        // The row root comes from the binding of the post's text, and the 关注 and 点赞 labels are
        // searched only inside that row.
        View row = DataBindingUtil.findBinding(Views.waitForText(main.getWindow().getDecorView(), "热门里的一条动态")).getRoot();

        ((View) Views.withText(row, "关注").getParent()).performClick();
        // The click goes to the parent of the 关注 label; the check reads isFollow from the hot list
        // as the reader sees it.
        TestBackend.waitUntil("the follow stored", new TestBackend.Condition() {
            public boolean holds() {
                return hotPost(reader, author).getIsFollow() == 1;
            }
        });
        ((View) Views.withText(row, "点赞").getParent()).performClick();
        TestBackend.waitUntil("the like stored", new TestBackend.Condition() {
            public boolean holds() {
                return hotPost(reader, author).getIsZan() == 1;
            }
        });
        // After one like by one reader, zan_num on the new post is exactly 1.
        assertEquals(1, hotPost(reader, author).getZan_num());
    }

    @Test
    public void likesAndOpensAFriendsPost() {
        TestUser author = TestUser.register();
        final TestUser reader = TestUser.login();
        TestUsers.befriend(reader.id, author.id);
        HashMap<String, Object> post = new HashMap<>();
        post.put("userid", author.id);
        post.put("content", "好友发的动态");
        post.put("visibility", 1); // 好友可见: liked, it stays out of other readers' hot feed
        api().sendDy(post).toBlocking().first();
        MainActivity main = openFeed("关注");
        // The row's binding gives both the post id for the backend check and the pinglunLayout
        // clicked afterwards.
        final ItemRvHotAttentionContentBinding row = DataBindingUtil.findBinding(Views.waitForText(main.getWindow().getDecorView(), "好友发的动态"));
        ((View) Views.withText(row.getRoot(), "点赞").getParent()).performClick();
        TestBackend.waitUntil("the like stored", new TestBackend.Condition() {
            public boolean holds() {
                // The like is read back through the post detail for the row's id rather than
                // through hotPost.
                return api().getPinlunDetail(reader.id, row.getData().getId()).toBlocking().first().getMsg().getIsZan() == 1;
            }
        });
        row.pinglunLayout.performClick();
        Intent next = TestBackend.waitForNextScreen(main);
        assertEquals(PinlunDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail must receive the row's post id under INTENT_PINLUN_DETAIL_ID; the default 0
        // makes a missing extra fail the equality.
        assertEquals(row.getData().getId(), next.getIntExtra("INTENT_PINLUN_DETAIL_ID", 0));
    }

    /** Main screen, tab 0, page 看点, and the given feed tab. */
    private static MainActivity openFeed(String tab) {
        // Each label is awaited before it is clicked, since the tabs appear only after the main
        // screen loads.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View screen = main.getWindow().getDecorView();
        Views.waitForText(screen, "看点").performClick();
        Views.waitForText(screen, tab).performClick();
        return main;
    }

    /**
     * Visibility 3 makes the post public; the call blocks until the backend has stored it.
     */
    private static void post(TestUser author, String content) {
        HashMap<String, Object> post = new HashMap<>();
        post.put("userid", author.id);
        post.put("content", content);
        post.put("visibility", 3); // 公开
        api().sendDy(post).toBlocking().first();
    }

    /**
     * Returns the first post in the reader's hot list whose userid equals the author's id; when
     * none matches, an AssertionError fails the test.
     */
    private static HotHotBean.DataBean.ListBean hotPost(TestUser reader, TestUser author) {
        for (HotHotBean.DataBean.ListBean p : api().getHotList(reader.id, 1, 100).toBlocking().first().getData().getList()) {
            if (p.getUserid() == author.id) return p;
        }
        throw new AssertionError("no post of " + author.id);
    }

    /** The view in the row that takes the click: the row or its first clickable descendant. */
    private static View clickable(View view) {
        // Depth-first: the view itself if it has a click listener, otherwise the first such
        // descendant from left to right, or null when the subtree has none.
        if (view.hasOnClickListeners()) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                View c = clickable(g.getChildAt(i));
                if (c != null) return c;
            }
        }
        return null;
    }
}
