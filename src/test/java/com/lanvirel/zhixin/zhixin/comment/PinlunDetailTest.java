package com.lanvirel.zhixin.zhixin.comment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.TestBackend;
import com.lanvirel.zhixin.zhixin.activity.MainActivity;
import com.lanvirel.zhixin.zhixin.activity.pinglun.PinlunDetailActivity;
import com.lanvirel.zhixin.zhixin.api.MonkeyApi;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.databinding.ActivityPinlunDetailBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvHotHotListContentBinding;
import com.lanvirel.zhixin.zhixin.monkey.TestUser;
import com.lanvirel.zhixin.zhixin.monkey.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;

/**
 * A post's detail, opened from the hot feed's comment icon: the reader comments on it and likes
 * it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class PinlunDetailTest {

    private static MonkeyApi api() {
        return RxSubscriptionManager.getInstance().getApi();
    }

    @Test
    public void commentsOnAndLikesAPost() {
        TestUser author = TestUser.register();
        HashMap<String, Object> post = new HashMap<>();
        post.put("userid", author.id);
        post.put("content", "等你来评论的动态");
        post.put("visibility", 3); // 公开
        api().sendDy(post).toBlocking().first();
        final TestUser reader = TestUser.login();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View feed = main.getWindow().getDecorView();
        Views.waitForText(feed, "看点").performClick();
        Views.waitForText(feed, "热门").performClick();
        ItemRvHotHotListContentBinding row = DataBindingUtil.findBinding(Views.waitForText(feed, "等你来评论的动态"));
        final int postId = row.getData().getId();
        row.pinglunLayout.performClick();
        Intent next = TestBackend.waitForNextScreen(main);
        assertEquals(PinlunDetailActivity.class.getName(), next.getComponent().getClassName());

        PinlunDetailActivity detail = Robolectric.buildActivity(PinlunDetailActivity.class, next).setup().get();
        View screen = detail.getWindow().getDecorView();
        Views.waitForText(screen, "等你来评论的动态");
        ActivityPinlunDetailBinding binding = DataBindingUtil.findBinding(((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0));
        binding.replyLayout.performClick();
        ((EditText) detail.findViewById(R.id.circleEt)).setText("说得真好");
        detail.findViewById(R.id.sendIv).performClick();
        TestBackend.waitUntil("the comment on screen", new TestBackend.Condition() {
            public boolean holds() {
                return api().getPinlunDetail(reader.id, postId).toBlocking().first().getMsg().getRlist().size() == 1;
            }
        });
        Views.waitForText(screen, "说得真好");

        binding.zanLayout.performClick();
        TestBackend.waitUntil("the like stored", new TestBackend.Condition() {
            public boolean holds() {
                return api().getPinlunDetail(reader.id, postId).toBlocking().first().getMsg().getIsZan() == 1;
            }
        });
    }
}
