/*
 * Each test logs a user in, hands a notice to the push entry point, and checks the screen that
 * gets started. Most tests go through open(), which calls the popup activity's package-visible
 * onSysNoticeOpened with a service_id and a data_map JSON string. The group-chat test goes through
 * MyAliMessageReceiver instead, with both fields packed into one JSON message. Started screens are
 * read from the Robolectric shadow, either at once, by polling, or through TestBackend helpers.
 */
package com.lanvirel.zhixin.zhixin.push;

import android.content.Intent;

import com.lanvirel.zhixin.zhixin.TestBackend;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.play.TCLivePlayerActivity;
import com.lanvirel.zhixin.zhixin.activity.shortvideo.ShortVideoPlayActivity;
import com.lanvirel.zhixin.zhixin.api.bean.shortvideo.UserShortVideoListBean;
import com.lanvirel.zhixin.zhixin.im.TestUsers;
import com.lanvirel.zhixin.zhixin.im.activity.ConversationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A tapped notification, as the push SDK hands it to the popup screen (service_id and a JSON
 * data_map), opens the screen it is about.
 */
@RunWith(RobolectricTestRunner.class)
public class PushRoutingTest {

    @Test
    public void aNewShortVideoNoticeOpensThePlayerOnThatVideo() {
        TestUsers.logIn(TestUsers.register("Oli"), "Oli");
        // The video id 301 in data_map is what the later asserts look for in both the list extra
        // and the play URL.
        final AliPushActivity popup = open("pub_short_video", "{\"video_id\":301}");
        final Intent[] next = new Intent[1];
        TestBackend.waitUntil("the player", new TestBackend.Condition() {
            public boolean holds() {
                // The intent is kept inside the condition because getNextStartedActivity removes
                // it from the shadow's queue, so a second read would return null.
                next[0] = shadowOf(popup).getNextStartedActivity();
                return next[0] != null;
            }
        });
        assertEquals(ShortVideoPlayActivity.class.getName(), next[0].getComponent().getClassName());
        // Unchecked cast: the extra is stored as a Serializable, and its first element must be the
        // video named in the notice.
        List<UserShortVideoListBean.DataBean> list =
                (List<UserShortVideoListBean.DataBean>) next[0].getSerializableExtra("TCLIVE_INFO_VIDEO_LIST");
        assertEquals(301, list.get(0).getId());
        // The play URL is derived from the video id, so id 301 must give a URL ending in s301.mp4.
        assertTrue(next[0].getStringExtra("TCLIVE_INFO_PLAY_URL").endsWith("s301.mp4"));
    }

    @Test
    public void aLiveNoticeOpensTheLivePlayerOnThatRoom() {
        TestUsers.logIn(TestUsers.register("Pia"), "Pia");
        // The user_id "2" in the notice must come out as pusher_id "2" and group_id "room_2".
        AliPushActivity popup = open("begin_live", "{\"user_id\":\"2\",\"nick_name\":\"聆听者\",\"live_name\":\"一起聊聊天\",\"play_url\":\"rtmp://live/2\"}");
        Intent next = TestBackend.nextScreen(popup);
        assertEquals(TCLivePlayerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("room_2", next.getStringExtra("group_id"));
        assertEquals("2", next.getStringExtra("pusher_id"));
    }

    @Test
    public void aChatNoticeOpensTheChat() {
        int friend = TestUsers.register("Quy");
        TestUsers.logIn(TestUsers.register("Ray"), "Ray");
        AliPushActivity popup = open("imNotice", "{\"senduserid\":\"" + friend + "\",\"sendusername\":\"Quy\"}");
        Intent next = shadowOf(popup).getNextStartedActivity();
        // The chat intent is resolved through the package manager rather than read from
        // getComponent, so it is matched to ConversationActivity by its data URI.
        assertEquals(ConversationActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(next, 0).activityInfo.name);
        // The friend's numeric id travels as the targetId query parameter, and the path ends in
        // /private for a one-to-one chat.
        assertEquals(String.valueOf(friend), next.getData().getQueryParameter("targetId"));
        assertTrue(next.getData().getPath().endsWith("/private"));
    }

    @Test
    public void aGroupChatNoticeReceivedInChatReplacesTheOpenChat() {
        int owner = TestUsers.register("Xia");
        int me = TestUsers.register("Yan");
        String groupId = TestUsers.createGroup(owner, me, "Tea");
        TestUsers.logIn(me, "Yan");
        // A plain host activity starts the private chat, and ConversationActivity is then built
        // from that started intent, so a real chat screen is open before the notice arrives.
        android.app.Activity main = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        io.rong.imkit.RongIM.getInstance().startPrivateChat(main, String.valueOf(owner), "Xia");
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        // data_map is itself a JSON string inside the message JSON, hence the double escaping;
        // with groupId g1 it decodes to {"groupid":"g1","sendusername":"Tea"}.
        new MyAliMessageReceiver().onNotificationOpened(RuntimeEnvironment.getApplication(), "title", "summary",
                "{\"service_id\":\"imNotice\",\"data_map\":\"{\\\"groupid\\\":\\\"" + groupId
                        + "\\\",\\\"sendusername\\\":\\\"Tea\\\"}\"}");
        // The open private chat must finish, and the group chat must be started from it, not
        // alongside it.
        assertTrue(chat.isFinishing());
        Intent next = shadowOf(chat).getNextStartedActivity();
        assertEquals(groupId, next.getData().getQueryParameter("targetId"));
        assertTrue(next.getData().getPath().endsWith("/group"));
    }

    private static AliPushActivity open(String serviceId, String dataMap) {
        AliPushActivity popup = Robolectric.buildActivity(AliPushActivity.class).create().get();
        Map<String, String> extras = new HashMap<>();
        extras.put("service_id", serviceId);
        extras.put("data_map", dataMap);
        popup.onSysNoticeOpened("title", "content", extras);
        return popup;
    }
}
