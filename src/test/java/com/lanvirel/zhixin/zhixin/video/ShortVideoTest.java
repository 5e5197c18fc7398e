package com.lanvirel.zhixin.zhixin.video;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.TestBackend;
import com.lanvirel.zhixin.zhixin.activity.MainActivity;
import com.lanvirel.zhixin.zhixin.activity.shortvideo.ShortVideoPlayActivity;
import com.lanvirel.zhixin.zhixin.api.MonkeyApi;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.shortvideo.UserShortVideoListBean;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvVideoShortContentBinding;
import com.lanvirel.zhixin.zhixin.databinding.VerticalVpLayoutBinding;
import com.lanvirel.zhixin.zhixin.monkey.TestUser;
import com.lanvirel.zhixin.zhixin.monkey.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * 视频 → 短视频: the grid filtered by type, and a video opened in the swipe player where the viewer
 * likes it, comments on it and follows its author.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ShortVideoTest {

    private static MonkeyApi api() {
        return RxSubscriptionManager.getInstance().getApi();
    }

    @Test
    public void filtersTheGridByType() {
        TestUser.login();
        MainActivity main = openGrid();
        View screen = main.getWindow().getDecorView();
        ItemRvVideoShortContentBinding first = row(screen, "今天的早餐");
        first.titleText.performClick();
        PopupWindow types = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Views.withText(types.getContentView(), "搞笑").performClick();
        row(screen, "手语小剧场");
        assertNull(Views.withText(screen, "今天的早餐"));
    }

    @Test
    public void likesCommentsAndFollowsInThePlayer() {
        final TestUser user = TestUser.login();
        MainActivity main = openGrid();
        row(main.getWindow().getDecorView(), "今天的早餐").getRoot().performClick();
        Intent play = TestBackend.nextScreen(main);
        assertEquals(ShortVideoPlayActivity.class.getName(), play.getComponent().getClassName());
        ShortVideoPlayActivity player = Robolectric.buildActivity(ShortVideoPlayActivity.class, play).setup().get();
        final View screen = player.getWindow().getDecorView();
        VerticalVpLayoutBinding page = DataBindingUtil.findBinding(Views.waitForText(screen, "今天的早餐"));

        page.tvCommentCount.performClick(); // wired to the like
        page.avatar.performClick(); // wired to the follow
        TestBackend.waitUntil("the like and the follow stored", new TestBackend.Condition() {
            public boolean holds() {
                return breakfast(api().listRandomShortVideos(user.id, 105, 1, 20).toBlocking().first()).getIs_zan() == 1
                        && breakfast(api().listNoticeShortVideos(user.id, 1, 20).toBlocking().first()) != null;
            }
        });

        page.ivShare.performClick(); // wired to the comments
        View comments = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        EditText input = (EditText) comments.findViewById(R.id.et_sendpinglun);
        input.setText("早餐看起来很好吃");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Views.waitForText(comments, "早餐看起来很好吃");
        Views.waitForText(comments, "1条评论");
        assertEquals("早餐看起来很好吃", api().getShortVideoComments(302, 1, 10).toBlocking().first().getData().get(0).getContent());
    }

    private static MainActivity openGrid() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Views.waitForText(main.getWindow().getDecorView(), "短视频").performClick();
        return main;
    }

    private static ItemRvVideoShortContentBinding row(final View screen, final String content) {
        final ItemRvVideoShortContentBinding[] row = new ItemRvVideoShortContentBinding[1];
        TestBackend.waitUntil("the video \"" + content + "\"", new TestBackend.Condition() {
            public boolean holds() {
                for (TextView t : Views.allWithText(screen, content)) {
                    if (DataBindingUtil.findBinding(t) instanceof ItemRvVideoShortContentBinding) {
                        row[0] = DataBindingUtil.findBinding(t);
                    }
                }
                return row[0] != null;
            }
        });
        return row[0];
    }

    private static UserShortVideoListBean.DataBean breakfast(UserShortVideoListBean list) {
        for (UserShortVideoListBean.DataBean v : list.getData()) {
            if (v.getId() == 302) return v;
        }
        return null;
    }
}
