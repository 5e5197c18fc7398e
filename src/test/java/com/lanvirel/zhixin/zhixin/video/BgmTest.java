/*
 * Hosts the music-picker fragment in a bare FragmentActivity, switches to the 在线音乐 tab and clicks
 * a server track's row. The test then expects the row to read 已下载 and the latest toast to read
 * 下载完成.
 */
package com.lanvirel.zhixin.zhixin.video;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.lanvirel.zhixin.zhixin.TestBackend;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.shortvideo.editor.bgm.LocalAndSerBGMFragment;
import com.lanvirel.zhixin.zhixin.monkey.TestUser;
import com.lanvirel.zhixin.zhixin.monkey.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/**
 * The music tabs of the short-video editor: a server track chosen under 在线音乐 is downloaded.
 */
@RunWith(RobolectricTestRunner.class)
public class BgmTest {

    @Test
    public void choosesAServerTrack() {
        TestUser.login();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist before the decor view
        // is searched.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LocalAndSerBGMFragment()).commitNow();
        View screen = host.getWindow().getDecorView();
        Views.waitForText(screen, "在线音乐").performClick();
        ((View) Views.waitForText(screen, "晴天 - 小乐队").getParent()).performClick();
        Views.waitForText(screen, "已下载");
        // This is checked only after 已下载 shows, so the toast from the finished download has
        // already been posted.
        assertEquals("下载完成", ShadowToast.getTextOfLatestToast());
    }
}
