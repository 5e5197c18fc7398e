/*
 * Robolectric tests of the 动态 tab's list screens and of a user's video works. Each test registers
 * and logs in a user, then opens a screen either directly or through its static start method,
 * called from a plain Activity. It waits until a seeded row's text is visible, clicks that row's
 * first clickable view found with rowWith, and checks the class the next started intent targets.
 * The upload test differs: it grants permissions, writes a video file whose duration is registered
 * with the metadata shadow, and returns the file as the picker's result. It then posts the video
 * and reads the work back through a raw zxApi call. rowWith is package-visible for reuse.
 */
package com.lanvirel.zhixin.zhixin.dynamic;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.StartScreen;
import com.lanvirel.zhixin.zhixin.TestBackend;
import com.lanvirel.zhixin.zhixin.activity.VideoPlayerActivity;
import com.lanvirel.zhixin.zhixin.activity.dync.DynamicNativeDetailActivity;
import com.lanvirel.zhixin.zhixin.activity.dync.UpDynamicVideoActivity;
import com.lanvirel.zhixin.zhixin.activity.dync.UserDynamicWorkActivity;
import com.lanvirel.zhixin.zhixin.fragment.dynamic.ChuangyeDynamicActivity;
import com.lanvirel.zhixin.zhixin.fragment.dynamic.DynamicH5Activity;
import com.lanvirel.zhixin.zhixin.fragment.dynamic.TourismDetailActivity;
import com.lanvirel.zhixin.zhixin.fragment.dynamic.TourismListActivity;
import com.lanvirel.zhixin.zhixin.im.TestUsers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 动态 tab's lists: startup news open as a web page; a travel route opens its detail and
 * footprint videos. A user's video works: one is picked, uploaded and posted; the list opens one.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicTest {

    @Test
    public void startupNewsOpensAsAWebPage() {
        // register returns the new user's id, which the page URL must carry at the end of this
        // test.
        int me = TestUsers.register("Max");
        TestUsers.logIn(me, "Max");
        Activity tab = Robolectric.buildActivity(Activity.class).setup().get();
        ChuangyeDynamicActivity.start(tab);
        final ChuangyeDynamicActivity list = Robolectric.buildActivity(ChuangyeDynamicActivity.class,
                shadowOf(tab).getNextStartedActivity()).setup().get();
        // The first RecyclerView under the decor view is taken as the news list, and only its
        // texts are polled.
        final RecyclerView rows = TestUsers.first(list.getWindow().getDecorView(), RecyclerView.class);
        TestBackend.waitUntil("the startup news", new TestBackend.Condition() {
            public boolean holds() {
                return StartScreen.visibleTexts(rows).contains("听障青年创业故事");
            }
        });
        // The row is found by its text rather than by position, so the order in which rows load
        // does not matter.
        TestUsers.firstClickable(rowWith(rows, "听障青年创业故事")).performClick();
        Intent toPage = TestBackend.nextScreen(list);
        assertEquals(DynamicH5Activity.class.getName(), toPage.getComponent().getClassName());

        DynamicH5Activity page = Robolectric.buildActivity(DynamicH5Activity.class, toPage).setup().get();
        // The URL comes from the shadow of the page's first WebView, which records the last URL
        // loaded into it.
        String url = shadowOf(TestUsers.first(page.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
        // Both the news id 451 and the logged-in user's id must be in the URL; the URL itself is
        // the failure message.
        assertTrue(url, url.contains("news_id=451") && url.contains("user_id=" + me));
    }

    @Test
    public void aTravelRouteShowsItsFootprintVideos() {
        int me = TestUsers.register("Ned");
        TestUsers.logIn(me, "Ned");
        // The route list needs no extras, so it is built without an intent.
        final TourismListActivity list = Robolectric.buildActivity(TourismListActivity.class).setup().get();
        final RecyclerView rows = TestUsers.first(list.getWindow().getDecorView(), RecyclerView.class);
        TestBackend.waitUntil("the routes", new TestBackend.Condition() {
            public boolean holds() {
                return StartScreen.visibleTexts(rows).contains("无障碍旅行·杭州");
            }
        });
        TestUsers.firstClickable(rowWith(rows, "无障碍旅行·杭州")).performClick();
        Intent toDetail = TestBackend.nextScreen(list);
        assertEquals(TourismDetailActivity.class.getName(), toDetail.getComponent().getClassName());

        final TourismDetailActivity detail = Robolectric.buildActivity(TourismDetailActivity.class, toDetail).setup().get();
        // The detail's visible texts must include 西湖 before its footprint list is read.
        TestBackend.waitUntil("the route's footprints", new TestBackend.Condition() {
            public boolean holds() {
                return StartScreen.visibleTexts(detail.getWindow().getDecorView()).contains("西湖");
            }
        });
        RecyclerView footprints = TestUsers.first(detail.getWindow().getDecorView(), RecyclerView.class);
        // The first footprint row's first clickable view must start VideoPlayerActivity.
        TestUsers.firstClickable(footprints.getChildAt(0)).performClick();
        Intent toPlayer = TestBackend.nextScreen(detail);
        assertEquals(VideoPlayerActivity.class.getName(), toPlayer.getComponent().getClassName());
    }

    @Test
    public void aPickedVideoIsUploadedAndPosted() throws Exception {
        int me = TestUsers.register("Oli");
        TestUsers.logIn(me, "Oli");
        // Storage and camera permissions are granted up front, so the publish screen's checks for
        // them succeed without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "walk.mp4");
        // The file holds 100000 zero bytes; its duration is supplied through
        // ShadowMediaMetadataRetriever under the same path, and 180000 ms is 3 minutes, matching
        // the title 散步三分钟.
        Files.write(video.toPath(), new byte[100000]);
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "180000");
        UpDynamicVideoActivity publish = Robolectric.buildActivity(UpDynamicVideoActivity.class).setup().get();

        // Tapping the cover must ask for a result with ACTION_GET_CONTENT; the test then answers
        // that request with RESULT_OK and the file's Uri, as a picker would.
        publish.findViewById(R.id.iv_cover).performClick();
        ShadowActivity.IntentForResult toPicker = shadowOf(publish).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, toPicker.intent.getAction());
        shadowOf(publish).receiveResult(toPicker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        ((EditText) publish.findViewById(R.id.et_title)).setText("散步三分钟");
        // The 发布 button is found by its label and clicked after the video and title are set.
        TestUsers.withText(publish.getWindow().getDecorView(), "发布").performClick();
        TestBackend.waitUntil("the video posted", new TestBackend.Condition() {
            public boolean holds() {
                // Success is the latest dialog being shown with the review notice; the null and
                // isShowing checks keep the condition false until a dialog appears.
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                        && StartScreen.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("视频发布成功，请等待审核");
            }
        });
        // The work is read back from the zxApi/new/userList endpoint as the first entry of its
        // data array, which for a newly registered user is the one just posted.
        JsonObject work = TestUsers.call("zxApi/new/userList", "userid", String.valueOf(me)).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("散步三分钟", work.get("title").getAsString());
    }

    @Test
    public void aUsersWorksOpenTheirDetail() {
        int author = TestUsers.register("Pam");
        // The arguments after the endpoint path alternate keys and values, adding one work for the
        // author straight on the backend.
        TestUsers.call("zxApi/new/addVideo", "title", "手语小课堂", "video_no", "v1", "userid", String.valueOf(author),
                "video_url", "file:///v1.mp4", "cover_url", "", "video_time", "200000", "news_desc", "第一课");
        // A second user logs in, so the works are viewed by someone other than their author.
        TestUsers.logIn(TestUsers.register("Ray"), "Ray");
        Activity profile = Robolectric.buildActivity(Activity.class).setup().get();
        UserDynamicWorkActivity.start(profile, author, "Pam的作品");
        final UserDynamicWorkActivity works = Robolectric.buildActivity(UserDynamicWorkActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        final RecyclerView rows = TestUsers.first(works.getWindow().getDecorView(), RecyclerView.class);
        TestBackend.waitUntil("the works", new TestBackend.Condition() {
            public boolean holds() {
                return StartScreen.visibleTexts(rows).contains("手语小课堂");
            }
        });
        TestUsers.firstClickable(rowWith(rows, "手语小课堂")).performClick();
        Intent toDetail = TestBackend.nextScreen(works);
        assertEquals(DynamicNativeDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        final DynamicNativeDetailActivity detail = Robolectric.buildActivity(DynamicNativeDetailActivity.class, toDetail).setup().get();
        TestBackend.waitUntil("the work's detail", new TestBackend.Condition() {
            public boolean holds() {
                return StartScreen.visibleTexts(detail.getWindow().getDecorView()).contains("手语小课堂");
            }
        });
    }

    /**
     * Only the rows currently laid out as children are searched, so a row scrolled out of view is
     * not found; when no row's visible texts contain the text, an AssertionError fails the test.
     */
    static android.view.View rowWith(RecyclerView rows, String text) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (StartScreen.visibleTexts(rows.getChildAt(i)).contains(text)) return rows.getChildAt(i);
        }
        throw new AssertionError("no row with " + text);
    }
}
