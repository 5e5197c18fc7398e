/*
 * Two Robolectric tests drive the 专属 page against the test backend. Each test seeds videos and
 * likes through MonkeyApi with blocking calls, so the data exists before any screen opens. The
 * page is then built from the Intent that TestBackend.nextScreen captured, and rows are driven
 * through their data bindings. The private helpers go through TestBackend.waitUntil for a tab
 * fragment's view, then find its RecyclerView and its first row, because these are not ready right
 * after setup.
 */
package com.lanvirel.zhixin.zhixin.video;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.MainActivity;

import com.lanvirel.zhixin.zhixin.TestBackend;
import com.lanvirel.zhixin.zhixin.activity.shortvideo.ShortVideoPlayActivity;
import com.lanvirel.zhixin.zhixin.activity.zhuanshu.ZhuanshuActivity;
import com.lanvirel.zhixin.zhixin.activity.zhuanshu.my.MyLikeFragment;
import com.lanvirel.zhixin.zhixin.activity.zhuanshu.my.WorksFragment;
import com.lanvirel.zhixin.zhixin.api.MonkeyApi;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvZhuanshuLikeBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvZhuanshuWorksBinding;
import com.lanvirel.zhixin.zhixin.monkey.TestUser;
import com.lanvirel.zhixin.zhixin.monkey.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;

/**
 * The user's own 专属 page (opened as MineFragment opens it): delete an own video from 作品 and
 * unlike a video from 喜欢, each from the row whose menu was tapped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ZhuanshuTest {

    /**
     * Returns the shared MonkeyApi held by the RxSubscriptionManager singleton; every call in
     * these tests ends in toBlocking().first(), so it finishes before the next step.
     */
    private static MonkeyApi api() {
        return RxSubscriptionManager.getInstance().getApi();
    }

    @Test
    public void deletesAnOwnVideoAndUnlikesAnother() {
        final TestUser user = TestUser.login();
        // Two works are seeded so that after one is deleted exactly one remains, and the test can
        // check that it is the right one.
        for (String content : new String[] {"我的第一个作品", "我的第二个作品"}) {
            HashMap<String, Object> video = new HashMap<>();
            video.put("user_id", user.id);
            video.put("works_url", "media/mine.mp4");
            video.put("content", content);
            video.put("type", 105);
            api().addShortVideo(video).toBlocking().first();
        }
        api().insertType(user.id, 3, 301, 1, 0).toBlocking().first(); // likes two seed videos
        api().insertType(user.id, 3, 302, 1, 0).toBlocking().first();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.bbl)).getChildAt(3).performClick();
        Views.waitForText(main.getWindow().getDecorView(), "ID：" + user.id);
        // More than one view can carry the text 专属, so only Button instances are clicked.
        for (TextView t : Views.allWithText(main.getWindow().getDecorView(), "专属")) {
            if (t instanceof Button) t.performClick(); // the header's 专属 button
        }
        Intent own = TestBackend.nextScreen(main);
        assertEquals(ZhuanshuActivity.class.getName(), own.getComponent().getClassName());
        // The page is built from the very Intent the click produced, so it gets the extras the app
        // really sends.
        ZhuanshuActivity page = Robolectric.buildActivity(ZhuanshuActivity.class, own).setup().get();

        // The menu is opened on both rows, and the first row's delete is tapped.
        final RecyclerView works = list(page, WorksFragment.class);
        firstRow(works);
        ItemRvZhuanshuWorksBinding work = DataBindingUtil.findBinding(works.getChildAt(0));
        // firstRow only waits for one row, but child 1 is read as well; the h1600dp screen height
        // is what lets both seeded rows be laid out together.
        final ItemRvZhuanshuWorksBinding other = DataBindingUtil.findBinding(works.getChildAt(1));
        work.threePointImage.performClick();
        other.threePointImage.performClick();
        // The second row's menu was opened last, so a page that acted on the most recently opened
        // menu would delete the wrong video; the asserts below catch that.
        work.actionText.performClick();
        // Both the list and the backend must show one item, since the row removal and the server
        // deletion can finish at different times.
        TestBackend.waitUntil("the video deleted", new TestBackend.Condition() {
            public boolean holds() {
                return works.getChildCount() == 1
                        && api().listShortVideosByUser(user.id, 1, 10, user.id).toBlocking().first().getData().size() == 1;
            }
        });
        // The kept video is the one the second row held; it must be the backend's only remaining
        // video and the one now shown in row 0.
        String kept = other.getData().getContent();
        assertEquals(kept, api().listShortVideosByUser(user.id, 1, 10, user.id).toBlocking().first().getData().get(0).getContent());
        assertEquals(kept, ((ItemRvZhuanshuWorksBinding) DataBindingUtil.findBinding(works.getChildAt(0))).getData().getContent());

        Views.withText(page.getWindow().getDecorView(), "喜欢").performClick();
        final RecyclerView likes = list(page, MyLikeFragment.class);
        firstRow(likes);
        ItemRvZhuanshuLikeBinding liked = DataBindingUtil.findBinding(likes.getChildAt(0));
        ItemRvZhuanshuLikeBinding otherLiked = DataBindingUtil.findBinding(likes.getChildAt(1));
        // Compared as sets because the order of the two liked rows is not fixed by this test.
        assertEquals(new HashSet<>(Arrays.asList(301, 302)),
                new HashSet<>(Arrays.asList(liked.getData().getId(), otherLiked.getData().getId())));
        liked.threePointImage.performClick();
        otherLiked.threePointImage.performClick();
        liked.actionText.performClick();
        final int keptLike = otherLiked.getData().getId();
        TestBackend.waitUntil("the like removed", new TestBackend.Condition() {
            public boolean holds() {
                return likes.getChildCount() == 1
                        && api().listLikedShortVideos(user.id, 1, 10).toBlocking().first().getData().size() == 1;
            }
        });
        assertEquals(keptLike, api().listLikedShortVideos(user.id, 1, 10).toBlocking().first().getData().get(0).getId());
        assertEquals(keptLike, ((ItemRvZhuanshuLikeBinding) DataBindingUtil.findBinding(likes.getChildAt(0))).getData().getId());
    }

    @Test
    public void anotherUsersPageListsTheirWorksAndLikesWithoutTheMenu() {
        // Another user gets one work and a like of 301; logging in again as the test user
        // afterwards makes this someone else's page.
        TestUser other = TestUser.register();
        HashMap<String, Object> video = new HashMap<>();
        video.put("user_id", other.id);
        video.put("works_url", "media/theirs.mp4");
        video.put("content", "别人的作品");
        video.put("type", 105);
        api().addShortVideo(video).toBlocking().first();
        api().insertType(other.id, 3, 301, 1, 0).toBlocking().first();
        TestUser.login();

        // As a profile page (UserInfoActivity) opens it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ZhuanshuActivity.start(host, other.id, 1);
        ZhuanshuActivity page = Robolectric.buildActivity(ZhuanshuActivity.class, TestBackend.nextScreen(host)).setup().get();
        ItemRvZhuanshuWorksBinding work = DataBindingUtil.findBinding(firstRow(list(page, WorksFragment.class)));
        assertEquals("别人的作品", work.getData().getContent());
        // On another user's page the row menu icon is GONE, so no delete or unlike action can be
        // reached.
        assertEquals(View.GONE, work.threePointImage.getVisibility());
        work.coverImage.performClick();
        Intent toPlayer = TestBackend.nextScreen(page);
        assertEquals(ShortVideoPlayActivity.class.getName(), toPlayer.getComponent().getClassName());
        // The player gets the row's works_url under the extra TCLIVE_INFO_PLAY_URL.
        assertEquals(work.getData().getWorks_url(), toPlayer.getStringExtra("TCLIVE_INFO_PLAY_URL"));

        Views.withText(page.getWindow().getDecorView(), "喜欢").performClick();
        ItemRvZhuanshuLikeBinding liked = DataBindingUtil.findBinding(firstRow(list(page, MyLikeFragment.class)));
        assertEquals(301, liked.getData().getId());
        assertEquals(View.GONE, liked.threePointImage.getVisibility());
    }

    /**
     * The one-element array lets the anonymous condition hand the fragment's root view back out.
     * The final copies exist because anonymous classes can only capture final locals. The result
     * is the first RecyclerView inside that view.
     */
    private static RecyclerView list(ZhuanshuActivity page, Class<?> tab) {
        final View[] found = new View[1];
        final ZhuanshuActivity activity = page;
        final Class<?> type = tab;
        TestBackend.waitUntil(tab.getSimpleName(), new TestBackend.Condition() {
            public boolean holds() {
                Object f = Views.fragment(activity, type);
                // The fragment counts as found only once it has a view; before that the condition
                // stays false.
                found[0] = f == null ? null : ((android.support.v4.app.Fragment) f).getView();
                return found[0] != null;
            }
        });
        return find(found[0]);
    }

    /**
     * Searches depth first, checking the view itself before its children, and returns the first
     * RecyclerView met, or null when the tree has none.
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

    private static View firstRow(final RecyclerView list) {
        TestBackend.waitUntil("a row", new TestBackend.Condition() {
            public boolean holds() {
                return list.getChildCount() > 0;
            }
        });
        // Child 0 is the first laid-out row, which is adapter position 0 here because nothing has
        // been scrolled.
        return list.getChildAt(0);
    }
}
