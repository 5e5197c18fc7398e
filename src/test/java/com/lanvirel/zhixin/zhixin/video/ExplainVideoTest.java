package com.lanvirel.zhixin.zhixin.video;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.TestBackend;
import com.lanvirel.zhixin.zhixin.activity.MainActivity;
import com.lanvirel.zhixin.zhixin.activity.VideoExplainPlayActivity;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.play.wkvideoplayer.view.SuperVideoPlayer;
import com.lanvirel.zhixin.zhixin.api.MonkeyApi;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.monkey_video.VideoExplainBean;
import com.lanvirel.zhixin.zhixin.api.bean.reward.RewardListBean;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvVideoExplainBinding;
import com.lanvirel.zhixin.zhixin.widget.keyboard.VirtualKeyboardView;
import com.lanvirel.zhixin.zhixin.fragment.monkey.videoinnerfragment.ExplainFragment;
import com.lanvirel.zhixin.zhixin.monkey.TestUser;
import com.lanvirel.zhixin.zhixin.monkey.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * 视频 → explainer videos: search one, like and collect it, open it, comment in its chat tab and
 * see the comments fly as danmaku.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ExplainVideoTest {

    private static MonkeyApi api() {
        return RxSubscriptionManager.getInstance().getApi();
    }

    @Test
    public void searchesLikesAndCollectsAVideo() {
        final TestUser user = TestUser.login();
        View row = searchFor("谢谢").getRoot();

        ((View) Views.withText(row, "点赞").getParent()).performClick();
        ((View) Views.withText(row, "收藏").getParent()).performClick();
        TestBackend.waitUntil("the like and the collection stored", new TestBackend.Condition() {
            public boolean holds() {
                VideoExplainBean.DataBean v = found(user, "谢谢");
                return v.getIs_zan() == 1 && v.getIs_collection() == 1;
            }
        });
    }

    @Test
    public void playsAVideoAndCommentsInItsChat() {
        final TestUser user = TestUser.login();
        ItemRvVideoExplainBinding row = searchFor("再见");
        ((ViewGroup) row.getRoot()).getChildAt(1).performClick(); // the cover
        Intent play = TestBackend.nextScreen((MainActivity) row.getRoot().getContext());
        assertEquals(VideoExplainPlayActivity.class.getName(), play.getComponent().getClassName());

        VideoExplainPlayActivity player = Robolectric.buildActivity(VideoExplainPlayActivity.class, play).setup().get();
        View screen = player.getWindow().getDecorView();
        EditText input = (EditText) screen.findViewById(R.id.input_content);
        input.setText("这个手势很清楚");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Views.waitForText(screen, user.nickname + "：这个手势很清楚");

        // 弹幕 off and on again: the loaded comments fly over the video.
        SuperVideoPlayer video = (SuperVideoPlayer) screen.findViewById(R.id.mSuperVideoPlayer);
        Views.withText(video, "弹幕开").performClick();
        Views.withText(video, "弹幕关").performClick();
        Views.waitForText(video.getDanmuView(), user.nickname + "：这个手势很清楚");
    }

    @Test
    public void tipsTheVideoFromTheKeypad() {
        TestUser user = TestUser.login();
        api().saveSign(user.id).toBlocking().first(); // the check-in reward: 1 coin
        ItemRvVideoExplainBinding row = searchFor("一到十");
        ((ViewGroup) row.getRoot()).getChildAt(1).performClick();
        Intent play = TestBackend.nextScreen((MainActivity) row.getRoot().getContext());
        VideoExplainPlayActivity player = Robolectric.buildActivity(VideoExplainPlayActivity.class, play).setup().get();
        View screen = player.getWindow().getDecorView();
        Views.withText(screen, "打赏").performClick(); // the tab

        screen.findViewById(R.id.input_rewardCount).performClick();
        GridView keypad = ((VirtualKeyboardView) screen.findViewById(R.id.virtualKeyboardView)).getGridView();
        keypad.performItemClick(null, 0, 0); // key "1"
        screen.findViewById(R.id.bt_reward).performClick();
        final RecyclerView tippers = (RecyclerView) screen.findViewById(R.id.recyclerView);
        TestBackend.waitUntil("the tipper's avatar", new TestBackend.Condition() {
            public boolean holds() {
                return tippers.getChildCount() == 1;
            }
        });
        RewardListBean.DataBean rewards = api().expenseList(1, 206).toBlocking().first().getData();
        assertEquals(1, rewards.getExpense_sum());
        assertEquals(0, api().showUser(user.id).toBlocking().first().getData().getZx_money());
    }

    /** Types the title into the search box of the explainer list and returns the found row. */
    private static ItemRvVideoExplainBinding searchFor(String title) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View screen = main.getWindow().getDecorView();
        Views.waitForText(screen, "教学");
        EditText search = (EditText) Views.fragment(main, ExplainFragment.class).getView().findViewById(R.id.search);
        search.setText(title);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final View list = screen;
        final String text = title;
        final ItemRvVideoExplainBinding[] row = new ItemRvVideoExplainBinding[1];
        TestBackend.waitUntil("the found video", new TestBackend.Condition() {
            public boolean holds() {
                for (TextView t : Views.allWithText(list, text)) {
                    if (DataBindingUtil.findBinding(t) instanceof ItemRvVideoExplainBinding) {
                        row[0] = DataBindingUtil.findBinding(t);
                    }
                }
                return row[0] != null;
            }
        });
        return row[0];
    }

    private static VideoExplainBean.DataBean found(TestUser user, String title) {
        return api().searchVideos(1, 10, title, "", user.id).toBlocking().first().getData().get(0);
    }
}
