/*
 * Robolectric tests drive the post detail screen against the backend reached through MonkeyApi.
 * Each test seeds an author's post through the API and logs a reader in. It then opens
 * PinlunDetailActivity, either by clicking through the main screen's hot feed and replaying the
 * intent that click started, or through the activity's static start method. After acting on the
 * screen, it checks the result by querying the backend again as the reader. The first test
 * comments on and likes a public post; the second replies to an existing comment on a friends-only
 * post.
 */
package com.lanvirel.zhixin.zhixin.comment;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.StartScreen;
import com.lanvirel.zhixin.zhixin.TestBackend;
import com.lanvirel.zhixin.zhixin.activity.MainActivity;
import com.lanvirel.zhixin.zhixin.activity.pinglun.PinlunDetailActivity;
import com.lanvirel.zhixin.zhixin.api.MonkeyApi;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.monkey_hot.PinlunDetailBean;
import com.lanvirel.zhixin.zhixin.databinding.ActivityPinlunDetailBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvHotHotListContentBinding;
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
import static org.robolectric.Shadows.shadowOf;

/**
 * A post's detail, opened from the hot feed's comment icon: the reader comments on it and likes
 * it, and replies to another reader's comment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class PinlunDetailTest {

    /**
     * Each call takes the API from the shared RxSubscriptionManager instance; the seeding calls
     * below end in toBlocking().first(), so each request finishes before the screen that reads it
     * is built.
     */
    private static MonkeyApi api() {
        return RxSubscriptionManager.getInstance().getApi();
    }

    @Test
    public void commentsOnAndLikesAPost() {
        // The author is registered but the reader is the one logged in, so the comment and like
        // come from a user other than the post's owner.
        TestUser author = TestUser.register();
        HashMap<String, Object> post = new HashMap<>();
        post.put("userid", author.id);
        post.put("content", "等你来评论的动态");
        post.put("visibility", 3); // 公开
        api().sendDy(post).toBlocking().first();
        final TestUser reader = TestUser.login();

        // setup() runs the main screen through its start-up steps, and the hot feed is then
        // reached by clicking the 看点 page and the 热门 tab by their labels.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View feed = main.getWindow().getDecorView();
        Views.waitForText(feed, "看点").performClick();
        Views.waitForText(feed, "热门").performClick();
        // The binding found from the post's text gives the row's bound data, whose id is the post
        // id used in every later backend query.
        ItemRvHotHotListContentBinding row = DataBindingUtil.findBinding(Views.waitForText(feed, "等你来评论的动态"));
        final int postId = row.getData().getId();
        row.pinglunLayout.performClick();
        // The intent the comment icon started is captured rather than followed automatically, then
        // replayed into buildActivity, so the detail screen gets the same extras the feed would
        // pass.
        Intent next = TestBackend.waitForNextScreen(main);
        assertEquals(PinlunDetailActivity.class.getName(), next.getComponent().getClassName());

        PinlunDetailActivity detail = Robolectric.buildActivity(PinlunDetailActivity.class, next).setup().get();
        View screen = detail.getWindow().getDecorView();
        Views.waitForText(screen, "等你来评论的动态");
        // The detail's binding is read from the first child of the content frame, where the
        // inflated layout root sits.
        ActivityPinlunDetailBinding binding = DataBindingUtil.findBinding(((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0));
        binding.replyLayout.performClick();
        ((EditText) detail.findViewById(R.id.circleEt)).setText("说得真好");
        detail.findViewById(R.id.sendIv).performClick();
        // This condition asks the backend, not the screen: the reader's view of the post must list
        // exactly one comment, the one just sent.
        TestBackend.waitUntil("the comment on screen", new TestBackend.Condition() {
            public boolean holds() {
                return api().getPinlunDetail(reader.id, postId).toBlocking().first().getMsg().getRlist().size() == 1;
            }
        });
        // Only after the backend holds the comment must the same text also appear on the screen.
        Views.waitForText(screen, "说得真好");

        binding.zanLayout.performClick();
        TestBackend.waitUntil("the like stored", new TestBackend.Condition() {
            public boolean holds() {
                // An isZan of 1 in the reader's view of the post means the like was stored.
                return api().getPinlunDetail(reader.id, postId).toBlocking().first().getMsg().getIsZan() == 1;
            }
        });
    }

    @Test
    public void repliesToAComment() {
        TestUser author = TestUser.register();
        HashMap<String, Object> post = new HashMap<>();
        post.put("userid", author.id);
        post.put("content", "有人评论的动态");
        post.put("visibility", 1); // friends only, so it stays out of other readers' hot feed
        api().sendDy(post).toBlocking().first();
        // The post id is taken from the first entry of the new author's own dynamic list, where
        // the post just sent is the one expected.
        int postId = api().getDynamicList(author.id, 1, 1).toBlocking().first().getData().getList().get(0).getId();
        TestUser commenter = TestUser.register();
        // A second user comments through canInformation, so the detail has one comment for the
        // reader to reply to.
        api().canInformation(postId, commenter.id, author.nickname, "第一条评论", 1).toBlocking().first();
        final TestUser reader = TestUser.login();
        // The reader is made the author's friend, since the post is visible to friends only.
        TestUsers.befriend(reader.id, author.id);

        // A plain Activity calls PinlunDetailActivity.start, and the intent it started, read from
        // its shadow, builds the detail screen.
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        PinlunDetailActivity.start(feed, reader.id, postId);
        final PinlunDetailActivity detail = Robolectric.buildActivity(PinlunDetailActivity.class,
                shadowOf(feed).getNextStartedActivity()).setup().get();
        // Clicking the comment's text selects it as the reply target before anything is typed and
        // sent.
        Views.waitForText(detail.getWindow().getDecorView(), "第一条评论").performClick();
        ((EditText) detail.findViewById(R.id.circleEt)).setText("我也这么想");
        detail.findViewById(R.id.sendIv).performClick();
        TestBackend.waitUntil("the reply under the comment", new TestBackend.Condition() {
            public boolean holds() {
                // Here the wait reads the screen: all visible texts are joined into one string, so
                // the reply may sit in any view.
                return StartScreen.visibleTexts(detail.getWindow().getDecorView()).toString().contains("我也这么想");
            }
        });
        // The backend's first comment must hold the reply as its first nested entry, with
        // reply_name set to the commenter's nickname, which shows the reply went to that comment
        // and not to the post.
        PinlunDetailBean.MsgBean.RlistBean comment = api().getPinlunDetail(reader.id, postId).toBlocking().first().getMsg().getRlist().get(0);
        assertEquals("我也这么想", comment.getList().get(0).getContents());
        assertEquals(commenter.nickname, comment.getList().get(0).getReply_name());
    }
}
