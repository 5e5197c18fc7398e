package com.lanvirel.zhixin.zhixin.comment;

import android.content.Intent;
import android.view.View;

import com.lanvirel.zhixin.zhixin.TestBackend;
import com.lanvirel.zhixin.zhixin.activity.pinglun.PinlunDetailActivity;
import com.lanvirel.zhixin.zhixin.activity.userinfo.NewMsgListActivity;
import com.lanvirel.zhixin.zhixin.api.MonkeyApi;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.userinfo.MineAttentionBean;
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
 * New interactions: another user's like on the author's post is listed, and opening it marks it
 * read and opens the post's detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class NewMsgListTest {

    private static MonkeyApi api() {
        return RxSubscriptionManager.getInstance().getApi();
    }

    @Test
    public void aLikeOnAPostIsListedAndOpensThePost() {
        final TestUser author = TestUser.login();
        HashMap<String, Object> post = new HashMap<>();
        post.put("userid", author.id);
        post.put("content", "会被点赞的动态");
        post.put("visibility", 3); // 公开
        api().sendDy(post).toBlocking().first();
        MineAttentionBean.DataBean.ListBean mine = api().getMyDynamic(author.id, 1, 15).toBlocking().first().getData().getList().get(0);
        TestUser fan = TestUser.register();
        api().insertType(fan.id, 1, mine.getId(), 1, 1).toBlocking().first();

        NewMsgListActivity list = Robolectric.buildActivity(NewMsgListActivity.class).setup().get();
        View row = Views.waitForText(list.getWindow().getDecorView(), "动态"); // the row names the kind of work
        clickable(row).performClick();
        Intent next = TestBackend.waitForNextScreen(list);
        assertEquals(PinlunDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, api().getUnreadNewMsgList(author.id, 1, 10).toBlocking().first().getData().size());
    }

    /** The view of the row that takes the click: the view itself or the nearest ancestor. */
    private static View clickable(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        return view;
    }
}
