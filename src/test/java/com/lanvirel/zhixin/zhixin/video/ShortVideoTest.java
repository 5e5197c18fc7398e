/*
 * Exercises the short-video grid, its swipe player and the screens they lead to. Each test logs
 * in, reaches a screen through MainActivity's 短视频 tab, and checks the outcome on screen or by
 * reading the backend back through the app's shared API client. openGrid, row, play and page chain
 * together: the grid opens, a tile is found by its binding, the intent from its click is built
 * into ShortVideoPlayActivity, and the page's VerticalVpLayoutBinding is taken from its content
 * text. Several player views are wired to other actions than their names suggest, as the inline
 * comments note, and TestBackend.waitUntil covers every asynchronous reply.
 */
package com.lanvirel.zhixin.zhixin.video;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.databinding.DataBindingUtil;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.TestBackend;
import com.lanvirel.zhixin.zhixin.activity.MainActivity;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.chorus.TCVideoRecordChorusActivity;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.shortvideo.choose.TCVideoChooseActivity;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.shortvideo.editor.bgm.BGMLoadActivity;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.videopublish.TCVideoPublishActivity;
import com.lanvirel.zhixin.zhixin.activity.shortvideo.RewardDetailActivity;
import com.lanvirel.zhixin.zhixin.activity.shortvideo.ShortVideoAgreementActivity;
import com.lanvirel.zhixin.zhixin.activity.shortvideo.SearchDetailActivity;
import com.lanvirel.zhixin.zhixin.activity.shortvideo.ShortVideoAttentionActivity;
import com.lanvirel.zhixin.zhixin.activity.shortvideo.ShortVideoPlayActivity;
import com.lanvirel.zhixin.zhixin.activity.shortvideo.ShortVideoReportActivity;
import com.lanvirel.zhixin.zhixin.api.MonkeyApi;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.shortvideo.UserShortVideoListBean;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvAttentionWorksBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvBgmListAdapterBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvSearchDetailBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvVideoShortContentBinding;
import com.lanvirel.zhixin.zhixin.databinding.VerticalVpLayoutBinding;
import com.lanvirel.zhixin.zhixin.monkey.TestUser;
import com.lanvirel.zhixin.zhixin.monkey.Views;
import com.lanvirel.zhixin.zhixin.userinfo.TestUsers;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 视频 → 短视频: the grid filtered by type, and a video opened in the swipe player where the viewer
 * likes it, comments on it, shares it, follows and tips its author, and starts a chorus; the author
 * sees the tippers of a work; the video agreement accepted, and a chosen video published into the
 * grid; background music by type and by search, and a song liked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ShortVideoTest {

    /**
     * Returns the client held by the app's RxSubscriptionManager singleton, which is the same one
     * the screens use.
     */
    private static MonkeyApi api() {
        return RxSubscriptionManager.getInstance().getApi();
    }

    @Test
    public void filtersTheGridByType() {
        TestUser.login();
        MainActivity main = openGrid();
        final View screen = main.getWindow().getDecorView();
        final ItemRvVideoShortContentBinding first = row(screen, "今天的早餐");
        // The cover loads asynchronously, so its height is only compared once a drawable is set.
        TestBackend.waitUntil("the cover shown", new TestBackend.Condition() {
            public boolean holds() {
                return first.coverImage.getDrawable() != null;
            }
        });
        assertTrue(first.coverImage.getHeight() < screen.getHeight() / 4); // a tile's cover keeps its own height
        // Clicking the tile's title opens the type menu as a PopupWindow, which is read from
        // Robolectric's shadow application.
        first.titleText.performClick();
        PopupWindow types = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Views.withText(types.getContentView(), "搞笑").performClick();
        // The grid refetches after 搞笑 is chosen. The filter holds once the breakfast tile is gone,
        // and the row call below then waits for a 手语小剧场 tile.
        TestBackend.waitUntil("the other types' videos gone", new TestBackend.Condition() {
            public boolean holds() {
                return Views.withText(screen, "今天的早餐") == null;
            }
        });
        row(screen, "手语小剧场");
    }

    @Test
    public void likesCommentsAndFollowsInThePlayer() {
        final TestUser user = TestUser.login();
        MainActivity main = openGrid();
        // Clicking the tile's root starts the player, whose intent is checked and then built into
        // an activity.
        row(main.getWindow().getDecorView(), "今天的早餐").getRoot().performClick();
        Intent play = TestBackend.nextScreen(main);
        assertEquals(ShortVideoPlayActivity.class.getName(), play.getComponent().getClassName());
        ShortVideoPlayActivity player = Robolectric.buildActivity(ShortVideoPlayActivity.class, play).setup().get();
        final View screen = player.getWindow().getDecorView();
        // The page binding comes from the view showing the video's content, so it belongs to the
        // page on screen.
        VerticalVpLayoutBinding page = DataBindingUtil.findBinding(Views.waitForText(screen, "今天的早餐"));

        page.tvCommentCount.performClick(); // wired to the like
        page.avatar.performClick(); // wired to the follow
        // Both states are read back from the backend. The random list's entry 302 must have is_zan
        // 1, and 302 must appear among the videos of followed users.
        TestBackend.waitUntil("the like and the follow stored", new TestBackend.Condition() {
            public boolean holds() {
                return breakfast(api().listRandomShortVideos(user.id, 105, 1, 20).toBlocking().first()).getIs_zan() == 1
                        && breakfast(api().listNoticeShortVideos(user.id, 1, 20).toBlocking().first()) != null;
            }
        });

        page.ivShare.performClick(); // wired to the comments
        // The comment panel is a PopupWindow, and its content view holds both the input and the
        // comment count.
        View comments = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        EditText input = (EditText) comments.findViewById(R.id.et_sendpinglun);
        input.setText("早餐看起来很好吃");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Views.waitForText(comments, "早餐看起来很好吃");
        // 1条评论 confirms that the count went up to one after the send.
        Views.waitForText(comments, "1条评论");
        // The backend's first comment for video 302 must be the text sent from the panel.
        assertEquals("早餐看起来很好吃", api().getShortVideoComments(302, 1, 10).toBlocking().first().getData().get(0).getContent());
    }

    @Test
    public void sharesAReviewedVideoThroughTheShareSdk() {
        final TestUser user = TestUser.login();
        TestBackend.installQq();
        // The share count is read before sharing, so the last check can expect exactly one more.
        final int shares = breakfast(api().listRandomShortVideos(user.id, 105, 1, 20).toBlocking().first()).getCount_share_int();
        MainActivity main = openGrid();
        row(main.getWindow().getDecorView(), "今天的早餐").getRoot().performClick();
        ShortVideoPlayActivity player = Robolectric.buildActivity(ShortVideoPlayActivity.class, TestBackend.nextScreen(main)).setup().get();
        VerticalVpLayoutBinding page = DataBindingUtil.findBinding(Views.waitForText(player.getWindow().getDecorView(), "今天的早餐"));
        page.ivComment.performClick(); // wired to the share
        Views.clickInDialog("QQ");
        // QQ reports the share, and the app records it on the server.
        TestUsers.waitForToast("分享成功");
        // One share through QQ raises the stored count by one, for example from 0 to 1.
        assertEquals(shares + 1, breakfast(api().listRandomShortVideos(user.id, 105, 1, 20).toBlocking().first()).getCount_share_int());
    }

    @Test
    public void searchesFromThePlayer() {
        TestUser.login();
        MainActivity main = openGrid();
        row(main.getWindow().getDecorView(), "手语小剧场").getRoot().performClick();
        final ShortVideoPlayActivity player = Robolectric.buildActivity(ShortVideoPlayActivity.class, TestBackend.nextScreen(main)).setup().get();
        player.findViewById(R.id.iv_search).performClick();
        // The search UI is a fragment tagged SearchFragment that appears asynchronously, so the
        // test polls the fragment manager before reading its view.
        TestBackend.waitUntil("the search dialog", new TestBackend.Condition() {
            public boolean holds() {
                return player.getSupportFragmentManager().findFragmentByTag("SearchFragment") != null;
            }
        });
        View search = player.getSupportFragmentManager().findFragmentByTag("SearchFragment").getView();
        ((EditText) search.findViewById(R.id.et_input)).setText("早餐");
        search.findViewById(R.id.tv_confirm).performClick();
        // tv_confirm starts SearchDetailActivity with the typed words, and the test builds that
        // screen from the same intent.
        Intent results = TestBackend.nextScreen(player);
        assertEquals(SearchDetailActivity.class.getName(), results.getComponent().getClassName());

        SearchDetailActivity detail = Robolectric.buildActivity(SearchDetailActivity.class, results).setup().get();
        final RecyclerView found = (RecyclerView) detail.findViewById(R.id.rv_content);
        // One child means that the search for 早餐 returned a single video, and its bound data must
        // be video 302.
        TestBackend.waitUntil("one result", new TestBackend.Condition() {
            public boolean holds() {
                return found.getChildCount() == 1;
            }
        });
        ItemRvSearchDetailBinding result = DataBindingUtil.findBinding(found.getChildAt(0));
        assertEquals(302, result.getData().getId());
    }

    @Test
    public void listsTheVideosOfFollowedUsers() {
        TestUser user = TestUser.login();
        api().insertFollow(user.id, 2, 3).toBlocking().first(); // follows the author of "今天的早餐"
        MainActivity main = openGrid();
        row(main.getWindow().getDecorView(), "手语小剧场").getRoot().performClick();
        ShortVideoPlayActivity player = Robolectric.buildActivity(ShortVideoPlayActivity.class, TestBackend.nextScreen(main)).setup().get();
        // tv_attention opens ShortVideoAttentionActivity, which lists the works of followed users.
        player.findViewById(R.id.tv_attention).performClick();
        Intent next = TestBackend.nextScreen(player);
        assertEquals(ShortVideoAttentionActivity.class.getName(), next.getComponent().getClassName());

        ShortVideoAttentionActivity followed = Robolectric.buildActivity(ShortVideoAttentionActivity.class, next).setup().get();
        final RecyclerView list = (RecyclerView) followed.findViewById(R.id.recyclerView);
        // The user follows one author only, so a single row is expected, and it must be video 302.
        TestBackend.waitUntil("the followed user's video", new TestBackend.Condition() {
            public boolean holds() {
                return list.getChildCount() == 1;
            }
        });
        ItemRvAttentionWorksBinding video = DataBindingUtil.findBinding(list.getChildAt(0));
        assertEquals(302, video.getData().getId());
    }

    @Test
    public void reportsAVideoFromThePlayer() {
        TestUser.login();
        MainActivity main = openGrid();
        row(main.getWindow().getDecorView(), "今天的早餐").getRoot().performClick();
        ShortVideoPlayActivity player = Robolectric.buildActivity(ShortVideoPlayActivity.class, TestBackend.nextScreen(main)).setup().get();
        VerticalVpLayoutBinding page = DataBindingUtil.findBinding(Views.waitForText(player.getWindow().getDecorView(), "今天的早餐"));
        page.ivAttention.performClick(); // wired to the report
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_normal_rightbtn).performClick(); // 确定
        Intent next = TestBackend.nextScreen(player);
        assertEquals(ShortVideoReportActivity.class.getName(), next.getComponent().getClassName());

        final ShortVideoReportActivity report = Robolectric.buildActivity(ShortVideoReportActivity.class, next).setup().get();
        ((EditText) report.findViewById(R.id.et_content)).setText("内容不合适");
        Views.withText(report.getWindow().getDecorView(), "提交").performClick();
        // The report screen finishes on a successful submit, so isFinishing marks the report as
        // accepted.
        TestBackend.waitUntil("the report accepted", new TestBackend.Condition() {
            public boolean holds() {
                return report.isFinishing();
            }
        });
    }

    @Test
    public void opensTheLastOfAShortListInThePlayer() {
        TestUser.login();
        // Builds four entries locally with ids 301 to 304 and contents 第1个视频 to 第4个视频, and no
        // backend list is involved.
        java.util.ArrayList<UserShortVideoListBean.DataBean> videos = new java.util.ArrayList<>();
        for (int i = 1; i <= 4; i++) {
            UserShortVideoListBean.DataBean video = new UserShortVideoListBean.DataBean();
            video.setId(300 + i);
            video.setUserid(1);
            video.setContent("第" + i + "个视频");
            video.setWorks_url("media/s30" + i + ".mp4");
            videos.add(video);
        }
        // Opens the player at position 3 with the URL of the fourth entry, as a list screen would
        // pass them.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ShortVideoPlayActivity.class)
                .putExtra("TCLIVE_INFO_POSITION", 3)
                .putExtra("TCLIVE_INFO_PLAY_URL", "media/s304.mp4")
                .putExtra("TCLIVE_INFO_VIDEO_LIST", videos);
        // Position 3 is zero-based, so the page on screen must show 第4个视频, the last entry.
        page(Robolectric.buildActivity(ShortVideoPlayActivity.class, open).setup().get(), "第4个视频");
    }

    @Test
    public void tipsTheAuthorFromThePlayer() {
        final TestUser user = TestUser.login();
        api().saveSign(user.id).toBlocking().first(); // the check-in reward: 1 coin
        VerticalVpLayoutBinding page = page(play("今天的早餐"), "今天的早餐");
        page.likeView.performClick(); // wired to the tip
        View tip = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) tip.findViewById(R.id.input_rewardCount)).setText("1");
        tip.findViewById(R.id.bt_reward).performClick();
        // The balance falling from 1 to 0 shows that the coin was taken. The expense list read
        // next must then name this user first.
        TestBackend.waitUntil("the tip paid", new TestBackend.Condition() {
            public boolean holds() {
                return api().showUser(user.id).toBlocking().first().getData().getZx_money() == 0;
            }
        });
        assertEquals(user.nickname, api().expenseList(2, 302).toBlocking().first().getData().getExpense_list().get(0).getNickname());
    }

    @Test
    public void theAuthorSeesTheTippersOfAWork() throws Exception {
        TestUser user = TestUser.login();
        // Adding the user id makes the content unique to this run, so the row and page lookups
        // cannot match another user's work.
        String content = "我的作品" + user.id;
        HashMap<String, Object> video = new HashMap<>();
        video.put("user_id", user.id);
        video.put("works_url", "media/mine.mp4");
        video.put("content", content);
        api().addShortVideo(video).toBlocking().first();
        // A user who has just logged in has only this work, so get(0) gives its id.
        int work = api().listShortVideosByUser(user.id, 1, 10, user.id).toBlocking().first().getData().get(0).getId();
        // A second user checks in for a coin and spends it on the work through addExpense, which
        // gives the author one tipper to see.
        TestUser fan = TestUser.register();
        api().saveSign(fan.id).toBlocking().first();
        api().addExpense(fan.id, user.id, "1", work).toBlocking().first();

        ShortVideoPlayActivity player = play(content);
        page(player, content).likeView.performClick(); // the tip button opens the own work's tippers
        Intent next = TestBackend.nextScreen(player);
        assertEquals(RewardDetailActivity.class.getName(), next.getComponent().getClassName());
        RewardDetailActivity detail = Robolectric.buildActivity(RewardDetailActivity.class, next).setup().get();
        // The tipper's nickname on RewardDetailActivity shows that the fan's tip reached this
        // work.
        Views.waitForText(detail.getWindow().getDecorView(), fan.nickname);
    }

    @Test
    public void startsAChorusWithTheSampleVideo() throws Exception {
        TestUser.login();
        File sample = new File(Environment.getExternalStorageDirectory(), "TXUGC/chorus_sample.mp4"); // downloaded before
        // An empty file at the path the chorus reads lets the player find the sample as already
        // downloaded, so it goes straight to recording.
        sample.getParentFile().mkdirs();
        sample.createNewFile();
        ShortVideoPlayActivity player = play("手语小剧场");
        page(player, "手语小剧场").ivAction.performClick(); // wired to the chorus
        Intent next = TestBackend.nextScreen(player);
        assertEquals(TCVideoRecordChorusActivity.class.getName(), next.getComponent().getClassName());
        // The recorder must receive the sample's absolute path in key_video_editer_path.
        assertEquals(sample.getAbsolutePath(), next.getStringExtra("key_video_editer_path"));
    }

    @Test
    public void acceptsTheVideoAgreementBeforeRecording() {
        TestUser user = TestUser.login();
        MainActivity main = openGrid();
        // The user has not accepted the agreement yet, so the record button raises a confirm
        // dialog, and 确定 leads to the agreement screen.
        main.findViewById(R.id.recordButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_normal_rightbtn).performClick(); // 确定
        Intent next = TestBackend.nextScreen(main);
        assertEquals(ShortVideoAgreementActivity.class.getName(), next.getComponent().getClassName());
        final ShortVideoAgreementActivity agreement = Robolectric.buildActivity(ShortVideoAgreementActivity.class, next).setup().get();
        WebView page = (WebView) agreement.findViewById(R.id.webView);
        // Reporting 100 percent through the page's WebChromeClient lets the screen treat the page
        // as loaded before 同意 is clicked.
        Shadows.shadowOf(page).getWebChromeClient().onProgressChanged(page, 100); // the page loaded
        Views.withText(agreement.getWindow().getDecorView(), "同意").performClick();
        TestBackend.waitUntil("the agreement accepted", new TestBackend.Condition() {
            public boolean holds() {
                return agreement.isFinishing();
            }
        });
        // Acceptance is stored on the backend as agree_video "1".
        assertEquals("1", api().showUser(user.id).toBlocking().first().getData().getAgree_video());
        // A new grid reads the accepted state, and the record button then opens the popup that
        // offers 上传.
        openGrid().findViewById(R.id.recordButton).performClick(); // the grid opened again
        assertNotNull(Views.withText(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "上传"));
    }

    @Test
    public void uploadsAChosenVideoThatThenShowsInTheGrid() throws Exception {
        TestUser user = TestUser.login();
        SpUtil.put("IF_VERIFY_YOU_NAME", true); // the video agreement accepted
        MainActivity main = openGrid();
        main.findViewById(R.id.recordButton).performClick();
        // 上传 in the record popup starts TCVideoChooseActivity, which is built from MainActivity's
        // next intent.
        Views.withText(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "上传").performClick();
        Intent next = TestBackend.nextScreen(main);
        TCVideoChooseActivity chooser = Robolectric.buildActivity(TCVideoChooseActivity.class, next).setup().get();
        Views.withText(chooser.getWindow().getDecorView(), "其他位置").performClick();
        ShadowActivity.IntentForResult pick;
        // The chooser may start a permission request first, so started activities are skipped
        // until the ACTION_GET_CONTENT picker appears.
        do {
            pick = Shadows.shadowOf(chooser).getNextStartedActivityForResult();
        } while (!Intent.ACTION_GET_CONTENT.equals(pick.intent.getAction())); // past the permission request
        File clip = new File(chooser.getCacheDir(), "clip.mp4");
        // A 4096-byte file in the cache acts as the picked clip, and its file Uri is returned as
        // the picker's RESULT_OK.
        Files.write(clip.toPath(), new byte[4096]);
        Shadows.shadowOf(chooser).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        // The result leads the chooser on to TCVideoPublishActivity.
        next = TestBackend.nextScreen(chooser);
        assertEquals(TCVideoPublishActivity.class.getName(), next.getComponent().getClassName());

        final TCVideoPublishActivity publish = Robolectric.buildActivity(TCVideoPublishActivity.class, next).setup().get();
        // The publish form is the first child of the content root, and its third child is the
        // title field.
        ViewGroup form = (ViewGroup) ((ViewGroup) publish.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(2)).setText("我的新视频" + user.id);
        Views.withText(form, "发布").performClick();
        // The publish screen finishes once the upload and publish succeed.
        TestBackend.waitUntil("the video published", new TestBackend.Condition() {
            public boolean holds() {
                return publish.isFinishing();
            }
        });
        ((SmartRefreshLayout) main.findViewById(R.id.refreshLayout)).autoRefresh(0); // pulls the grid down
        // After the refresh triggered above, the new title must appear as a grid tile.
        row(main.getWindow().getDecorView(), "我的新视频" + user.id);
    }

    @Test
    public void listsMusicByTypeAndSearchesIt() {
        TestUser.login();
        BGMLoadActivity music = Robolectric.setupActivity(BGMLoadActivity.class);
        final View screen = music.getWindow().getDecorView();
        // 晴天 belongs to the first music type, which the screen shows when it opens.
        final ItemRvBgmListAdapterBinding song = DataBindingUtil.findBinding(Views.waitForText(screen, "晴天")); // the first type's music
        // The like icon starts from the not-yet-liked mipmap.
        assertEquals(R.mipmap.xuanzheyinyue_xihuan_weishoucang, Shadows.shadowOf(song.likeIcon.getDrawable()).getCreatedFromResId());
        song.likeIcon.performClick();
        TestUsers.waitForToast("添加收藏");
        assertEquals(View.GONE, song.progressBar.getVisibility()); // no ring on a row at rest
        song.statusIcon.performClick(); // 使用 downloads the song
        // The download is done when the status icon shows the selected mipmap and the progress
        // ring is hidden again.
        TestBackend.waitUntil("the row shown downloaded", new TestBackend.Condition() {
            public boolean holds() {
                return song.statusIcon.getVisibility() == View.VISIBLE
                        && Shadows.shadowOf(song.statusIcon.getDrawable()).getCreatedFromResId() == R.mipmap.xuanzheyinyue_yixuanzhe
                        && song.progressBar.getVisibility() == View.GONE;
            }
        });
        assertFalse(PreferenceManager.getDefaultSharedPreferences(music).getString("晴天", "").isEmpty()); // where the screen reads it
        ((View) Views.withText(screen, "轻音乐").getParent()).performClick();
        // Choosing 轻音乐 replaces the list, so 微风 shows and 晴天 is gone.
        Views.waitForText(screen, "微风");
        assertNull(Views.withText(screen, "晴天"));

        EditText search = (EditText) music.findViewById(R.id.et_input);
        search.setText("小乐队");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Searching 小乐队 brings 晴天 back and drops 微风 and the type row.
        Views.waitForText(screen, "晴天");
        assertNull(Views.withText(screen, "微风"));
        assertNull(Views.withText(screen, "轻音乐")); // the type row hidden while results show
    }

    /** Opens the player from the grid's video that shows the content. */
    private static ShortVideoPlayActivity play(String content) {
        // Each call opens a new grid, so earlier tests' screens do not matter.
        MainActivity main = openGrid();
        row(main.getWindow().getDecorView(), content).getRoot().performClick();
        return Robolectric.buildActivity(ShortVideoPlayActivity.class, TestBackend.nextScreen(main)).setup().get();
    }

    private static VerticalVpLayoutBinding page(ShortVideoPlayActivity player, String content) {
        // The player page's binding is found from the view that shows the content once the page
        // has loaded.
        return DataBindingUtil.findBinding(Views.waitForText(player.getWindow().getDecorView(), content));
    }

    private static MainActivity openGrid() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The app opens on another tab, and the grid only shows after 短视频 is clicked.
        Views.waitForText(main.getWindow().getDecorView(), "短视频").performClick();
        return main;
    }

    private static ItemRvVideoShortContentBinding row(final View screen, final String content) {
        // Locals captured by the anonymous Condition must be final, so a one-element array carries
        // the result out of it.
        final ItemRvVideoShortContentBinding[] row = new ItemRvVideoShortContentBinding[1];
        TestBackend.waitUntil("the video \"" + content + "\"", new TestBackend.Condition() {
            public boolean holds() {
                for (TextView t : Views.allWithText(screen, content)) {
                    // Only TextViews inside a grid tile's binding count, so the same words in
                    // other views are skipped. If several tiles match, the last one found wins.
                    if (DataBindingUtil.findBinding(t) instanceof ItemRvVideoShortContentBinding) {
                        row[0] = DataBindingUtil.findBinding(t);
                    }
                }
                return row[0] != null;
            }
        });
        return row[0];
    }

    /**
     * Returns the entry with id 302, which the search test finds for 早餐, or null when the list
     * does not hold it.
     */
    private static UserShortVideoListBean.DataBean breakfast(UserShortVideoListBean list) {
        for (UserShortVideoListBean.DataBean v : list.getData()) {
            if (v.getId() == 302) return v;
        }
        return null;
    }
}
