/*
 * Drives the explainer-video screens against the test backend. Each test logs in, reaches a video
 * through searchFor, play or tipOne, acts on the UI, and then checks the result on screen or reads
 * it back through the app's API client. The three helpers build on each other, so every player
 * test starts from MainActivity's search box. TestBackend.waitUntil polls cover the asynchronous
 * replies, and row returns the data binding of a list item once its text appears.
 */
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
import com.lanvirel.zhixin.zhixin.activity.offical.LanguageDetailActivity;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.play.wkvideoplayer.view.SuperVideoPlayer;
import com.lanvirel.zhixin.zhixin.api.MonkeyApi;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.monkey_video.VideoExplainBean;
import com.lanvirel.zhixin.zhixin.api.bean.reward.RewardListBean;
import com.lanvirel.zhixin.zhixin.databinding.ActivityVideoExplainPlayBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvVideoExplainBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvVideoExplainRecommendBinding;
import com.lanvirel.zhixin.zhixin.widget.keyboard.VirtualKeyboardView;
import com.lanvirel.zhixin.zhixin.fragment.monkey.videoinnerfragment.ExplainFragment;
import com.lanvirel.zhixin.zhixin.monkey.TestUser;
import com.lanvirel.zhixin.zhixin.monkey.Views;
import com.lanvirel.zhixin.zhixin.userinfo.TestUsers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * 视频 → explainer videos: search one, like and collect it, open it, comment in its chat tab and
 * see the comments fly as danmaku, tip it and play a recommended one; and the sign-language
 * dictionary's words, shared through QQ.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ExplainVideoTest {

    /**
     * Returns the client held by the app's RxSubscriptionManager singleton, which is the same one
     * the screens use.
     */
    private static MonkeyApi api() {
        return RxSubscriptionManager.getInstance().getApi();
    }

    @Test
    public void searchesLikesAndCollectsAVideo() {
        final TestUser user = TestUser.login();
        View row = searchFor("谢谢").getRoot();

        ((View) Views.withText(row, "点赞").getParent()).performClick();
        ((View) Views.withText(row, "收藏").getParent()).performClick();
        // The clicks only start requests, so the test polls the backend rather than the buttons.
        // The condition holds once a fresh search for the title reports both is_zan and
        // is_collection as 1.
        TestBackend.waitUntil("the like and the collection stored", new TestBackend.Condition() {
            public boolean holds() {
                // found reads only the first search hit for the title and passes this user's id,
                // so the flags are the ones for this user.
                VideoExplainBean.DataBean v = found(user, "谢谢");
                return v.getIs_zan() == 1 && v.getIs_collection() == 1;
            }
        });
    }

    @Test
    public void playsAVideoAndCommentsInItsChat() {
        final TestUser user = TestUser.login();
        View screen = play("再见").getWindow().getDecorView();
        EditText input = (EditText) screen.findViewById(R.id.input_content);
        input.setText("这个手势很清楚");
        // Fires the editor action that the keyboard's send key would fire, and this action submits
        // the comment.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // A chat row joins the nickname and the text with a full-width colon.
        Views.waitForText(screen, user.nickname + "：这个手势很清楚");

        // 弹幕 off and on again: the loaded comments fly over the video.
        SuperVideoPlayer video = (SuperVideoPlayer) screen.findViewById(R.id.mSuperVideoPlayer);
        // Turning 弹幕 off and then on loads the comments already posted into the danmaku layer, so
        // the wait below searches getDanmuView rather than the chat list.
        Views.withText(video, "弹幕开").performClick();
        Views.withText(video, "弹幕关").performClick();
        Views.waitForText(video.getDanmuView(), user.nickname + "：这个手势很清楚");
    }

    @Test
    public void tipsTheVideoFromTheKeypad() {
        TestUser user = TestUser.login();
        api().saveSign(user.id).toBlocking().first(); // the check-in reward: 1 coin
        View screen = tipOne("一到十");
        // The tipper list under the 打赏 tab fills asynchronously, and one child is this user's
        // single avatar.
        final RecyclerView tippers = (RecyclerView) screen.findViewById(R.id.recyclerView);
        TestBackend.waitUntil("the tipper's avatar", new TestBackend.Condition() {
            public boolean holds() {
                return tippers.getChildCount() == 1;
            }
        });
        // Reads the records back from the backend. An expense sum of 1 matches the one coin keyed
        // on the keypad, and a balance of 0 shows that the check-in coin was spent.
        RewardListBean.DataBean rewards = api().expenseList(1, 206).toBlocking().first().getData();
        assertEquals(1, rewards.getExpense_sum());
        assertEquals(0, api().showUser(user.id).toBlocking().first().getData().getZx_money());
    }

    @Test
    public void aTipBeyondTheBalanceIsRefused() {
        TestUser.login(); // a new user has no coins
        tipOne("再见");
        // The refusal arrives as a toast, so the test polls the latest toast text.
        TestBackend.waitUntil("the balance message", new TestBackend.Condition() {
            public boolean holds() {
                return "余额不足，请充值".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // No expense may be recorded for the refused tip, so the sum stays 0.
        assertEquals(0, api().expenseList(1, 203).toBlocking().first().getData().getExpense_sum());
    }

    @Test
    public void playsARecommendedVideoNext() {
        TestUser.login();
        VideoExplainPlayActivity player = play("谢谢");
        View screen = player.getWindow().getDecorView();
        Views.withText(screen, "推荐").performClick(); // the tab
        // The row is matched by its binding type, so the same title shown elsewhere on the page,
        // such as the player's heading, is not taken.
        View row = row(screen, "你好", ItemRvVideoExplainRecommendBinding.class).getRoot();
        ((ViewGroup) row).getChildAt(1).performClick(); // the cover
        // nextScreen gives the intent the player started, and the cover click asks for video 201.
        Intent next = TestBackend.nextScreen(player);
        // The default of 0 also makes a missing extra fail this check.
        assertEquals(201, next.getIntExtra("INTENT_VIDEO_EXPLAIN_VIDEO_ID", 0));
        VideoExplainPlayActivity nextPlayer = Robolectric.buildActivity(VideoExplainPlayActivity.class, next).setup().get();
        // findBinding finds the page's binding from any view in its layout, and tabLayout is one
        // such view.
        ActivityVideoExplainPlayBinding page = DataBindingUtil.findBinding(nextPlayer.findViewById(R.id.tabLayout));
        // The new player shows the recommended video's title, so the intent carried the intended
        // id.
        assertEquals("你好", page.titleText.getText().toString());
    }

    @Test
    public void playsADictionaryWordThenTheNext() {
        TestUser.login();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LanguageDetailActivity.class)
                .putExtra("INTENT_LANGUAGE_ID", 201); // as LanguageDetailActivity.start opens it
        LanguageDetailActivity word = Robolectric.buildActivity(LanguageDetailActivity.class, open).setup().get();
        View screen = word.getWindow().getDecorView();
        Views.waitForText(screen, "手语解释：你好");
        // Clicking iv_play hides the button while the video plays, and a click on video_view
        // pauses playback and shows it again.
        View play = word.findViewById(R.id.iv_play);
        play.performClick();
        assertEquals(View.GONE, play.getVisibility());
        word.findViewById(R.id.video_view).performClick(); // pauses the playing video
        assertEquals(View.VISIBLE, play.getVisibility());
        // 下一个 moves to the next dictionary word, whose explanation replaces 你好.
        Views.withText(screen, "下一个").performClick();
        Views.waitForText(screen, "手语解释：谢谢");

        // installQq runs before zhuanfa is clicked, so the share dialog's QQ entry can be chosen
        // and the 分享成功 toast awaited.
        TestBackend.installQq();
        word.findViewById(R.id.zhuanfa).performClick();
        Views.clickInDialog("QQ");
        TestUsers.waitForToast("分享成功");
    }

    /** Types the title into the search box of the explainer list and returns the found row. */
    private static ItemRvVideoExplainBinding searchFor(String title) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View screen = main.getWindow().getDecorView();
        // Waits for 教学 to show before reading ExplainFragment, because that fragment's view holds
        // the search box.
        Views.waitForText(screen, "教学");
        EditText search = (EditText) Views.fragment(main, ExplainFragment.class).getView().findViewById(R.id.search);
        search.setText(title);
        // IME_ACTION_SEARCH triggers the search, as the keyboard's search key would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search box itself holds the title text, so only a view inside an
        // ItemRvVideoExplainBinding row counts as the result.
        return row(screen, title, ItemRvVideoExplainBinding.class);
    }

    /** Opens the player of the explainer video found by its title. */
    private static VideoExplainPlayActivity play(String title) {
        View row = searchFor(title).getRoot();
        ((ViewGroup) row).getChildAt(1).performClick(); // the cover
        // The started intent is built into a real activity, after the check below confirms that it
        // targets VideoExplainPlayActivity.
        Intent play = TestBackend.nextScreen((MainActivity) row.getContext());
        assertEquals(VideoExplainPlayActivity.class.getName(), play.getComponent().getClassName());
        return Robolectric.buildActivity(VideoExplainPlayActivity.class, play).setup().get();
    }

    /** Tips 1 coin from the 打赏 tab's keypad, and returns the player's screen. */
    private static View tipOne(String title) {
        View screen = play(title).getWindow().getDecorView();
        Views.withText(screen, "打赏").performClick(); // the tab
        // Clicking the amount field brings up the VirtualKeyboardView whose grid is keyed below,
        // and bt_reward then submits the amount.
        screen.findViewById(R.id.input_rewardCount).performClick();
        GridView keypad = ((VirtualKeyboardView) screen.findViewById(R.id.virtualKeyboardView)).getGridView();
        keypad.performItemClick(null, 0, 0); // key "1"
        screen.findViewById(R.id.bt_reward).performClick();
        return screen;
    }

    /** Waits for the list row of the binding type that shows the text. */
    private static <T> T row(final View screen, final String text, final Class<T> type) {
        // Locals captured by the anonymous Condition must be final, so the list carries the result
        // out of it.
        final List<T> row = new ArrayList<>();
        TestBackend.waitUntil("the row \"" + text + "\"", new TestBackend.Condition() {
            public boolean holds() {
                // Several TextViews can carry the same text, and only those inside a layout bound
                // by the requested type count.
                for (TextView t : Views.allWithText(screen, text)) {
                    if (type.isInstance(DataBindingUtil.findBinding(t))) row.add(type.cast(DataBindingUtil.findBinding(t)));
                }
                // The first poll that finds any match returns true, so only that poll adds to the
                // list and get(0) returns its first match.
                return !row.isEmpty();
            }
        });
        return row.get(0);
    }

    private static VideoExplainBean.DataBean found(TestUser user, String title) {
        // Takes the first result of the backend search for the title as seen by the user, and it
        // carries that user's like and collection flags.
        return api().searchVideos(1, 10, title, "", user.id).toBlocking().first().getData().get(0);
    }
}
