/*
 * Robolectric tests that open TCLivePlayerActivity directly from an intent built by roomIntent.
 * roomIntent reads the backend's room list and copies the chosen host's room into the extras the
 * live grid passes. Each test registers and logs in its own user, then works the room through its
 * buttons and the dialogs they open, reached with ShadowDialog.getLatestDialog. The tests cover a
 * gift and a QQ share, a danmaku chat line, a follow checked against the backend's follow list, a
 * report from the host's card, and a link-mic request answered by a LiveRoom standing in for the
 * host's device.
 */
package com.lanvirel.zhixin.zhixin.live;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.StartScreen;
import com.lanvirel.zhixin.zhixin.TestBackend;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.play.TCLivePlayerActivity;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.push.liveroom.ILiveRoomListener;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.push.liveroom.LiveRoom;
import com.lanvirel.zhixin.zhixin.activity.shortvideo.ShortVideoReportActivity;
import com.lanvirel.zhixin.zhixin.im.TestUsers;
import com.lanvirel.zhixin.zhixin.monkey.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Watching a live room from the live grid: a chat line sent with 弹幕 on shows in the room's chat and
 * flies across its danmaku view, and following the host from the host's card makes the viewer a
 * follower on the backend; the card also reports the
 * host, and the link-mic button asks the host, who lets the viewer in. A gift picked and sent with
 * 赠送 (one by default) takes its price off the shown balance, and the room is shared through QQ.
 */
@RunWith(RobolectricTestRunner.class)
public class LivePlayerTest {

    @Test
    public void aViewerSendsAFlowerAndSharesTheRoom() {
        int me = TestUsers.register("Ann");
        TestUsers.logIn(me, "Ann");
        TestUsers.call("zxApi/sign/save", "user_id", String.valueOf(me)); // 1 coin
        // The room of host 2 is opened; the sign-in above supplies the balance the gift is paid
        // from.
        TCLivePlayerActivity room = Robolectric.buildActivity(TCLivePlayerActivity.class, roomIntent(me, "2")).setup().get();
        View panel = room.findViewById(R.id.giftLayout);
        TextView balance = (TextView) room.findViewById(R.id.toolbox_tv_num);
        // After 鲜花 is picked, the balance must read 1. After toolbox_iv_face is clicked, it must
        // read 0, so the flower costs the one coin from sign-in.
        room.findViewById(R.id.btn_gift).performClick();
        ((View) Views.waitForText(panel, "鲜花").getParent()).performClick();
        Views.waitForText(balance, "1");
        room.findViewById(R.id.toolbox_iv_face).performClick();
        Views.waitForText(balance, "0");

        // installQq is called before the share, and the test then waits for the 分享成功啦 toast.
        TestBackend.installQq();
        room.findViewById(R.id.btn_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_share_qq).performClick();
        // waitForToast comes from the userinfo package's TestUsers, not the im TestUsers imported
        // here.
        com.lanvirel.zhixin.zhixin.userinfo.TestUsers.waitForToast("分享成功啦");
    }

    @Test
    public void aViewerChatsWithDanmakuAndFollowsTheHost() {
        final int me = TestUsers.register("Tom");
        TestUsers.logIn(me, "Tom");
        final TCLivePlayerActivity room = Robolectric.buildActivity(TCLivePlayerActivity.class,
                roomIntent(me, "2")).setup().get();

        // The input dialog is the latest dialog after this click. Its EditText gets the text, 弹幕
        // is switched on and 发送 sends.
        room.findViewById(R.id.btn_message_input).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        TestUsers.first(input.getWindow().getDecorView(), EditText.class).setText("主播好");
        TestUsers.withText(input.getWindow().getDecorView(), "弹幕").performClick();
        TestUsers.withText(input.getWindow().getDecorView(), "发送").performClick();
        // With 弹幕 on, the line must fly across the danmaku view as the nickname, a full-width
        // colon and the text. It must also appear in the chat list, which is polled for any entry
        // containing it.
        Views.waitForText(room.findViewById(R.id.danmakuView), "Tom：主播好");
        TestBackend.waitUntil("the chat line", new TestBackend.Condition() {
            public boolean holds() {
                for (String text : StartScreen.visibleTexts(room.findViewById(R.id.im_msg_listview))) {
                    if (text.contains("主播好")) return true;
                }
                return false;
            }
        });

        final TextView follow = (TextView) room.findViewById(R.id.tv_live_attention);
        // The click on tv_live_attention is inside the condition, so it is repeated on every check
        // until a showing dialog has the live_attention button.
        TestBackend.waitUntil("the host's card", new TestBackend.Condition() {
            public boolean holds() {
                follow.performClick();
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                        && ShadowDialog.getLatestDialog().findViewById(R.id.live_attention) != null;
            }
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.live_attention).performClick();
        TestBackend.waitUntil("the follow", new TestBackend.Condition() {
            public boolean holds() {
                return "已关注".equals(follow.getText().toString());
            }
        });
        // The text turning 已关注 only proves the screen changed. The backend's follow list for this
        // user is then checked for an entry with id 2, the host.
        boolean following = false;
        for (JsonElement e : TestUsers.call("zxApi/follow/folllist", "post_id", String.valueOf(me)).getAsJsonArray("data")) {
            following |= e.getAsJsonObject().get("id").getAsInt() == 2;
        }
        assertEquals(true, following);
    }

    @Test
    public void aViewerReportsTheHostFromTheHostsCard() {
        final int me = TestUsers.register("Val");
        TestUsers.logIn(me, "Val");
        final TCLivePlayerActivity room = Robolectric.buildActivity(TCLivePlayerActivity.class,
                roomIntent(me, "2")).setup().get();
        // Same retry as in the chat test: the click repeats until the card dialog shows with its
        // jubao button.
        TestBackend.waitUntil("the host's card", new TestBackend.Condition() {
            public boolean holds() {
                room.findViewById(R.id.tv_live_attention).performClick();
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                        && ShadowDialog.getLatestDialog().findViewById(R.id.jubao) != null;
            }
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.jubao).performClick();
        Intent toReport = TestBackend.nextScreen(room);
        assertEquals(ShortVideoReportActivity.class.getName(), toReport.getComponent().getClassName());
        // The extra must hold the host's id, 2; the default 0 returned for a missing extra would
        // fail the assert.
        assertEquals(2, toReport.getIntExtra("INTENT_REPORT_PUBLISHID", 0));
    }

    @Test
    public void theHostAcceptsAViewersLinkMicRequest() {
        int me = TestUsers.register("Ada");
        TestUsers.logIn(me, "Ada");
        // The host's device, in the room already: it accepts each link-mic request it gets.
        final LiveRoom host = new LiveRoom(RuntimeEnvironment.getApplication());
        // A dynamic proxy stands in for the listener, so only onRecvJoinPusherRequest needs code.
        // Every other callback does nothing and returns null.
        host.setLiveRoomListener((ILiveRoomListener) Proxy.newProxyInstance(ILiveRoomListener.class.getClassLoader(),
                new Class<?>[]{ILiveRoomListener.class}, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        if (method.getName().equals("onRecvJoinPusherRequest")) host.acceptJoinPusher((String) args[0]);
                        return null;
                    }
                }));
        // The host enters room_2 before the viewer's activity is built, so the viewer's request
        // has a host to reach.
        host.enterRoom("room_2", null, null);
        // Camera and microphone are granted before the player is built and before the link-mic
        // click.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        final TCLivePlayerActivity room = Robolectric.buildActivity(TCLivePlayerActivity.class, roomIntent(me, "2")).setup().get();

        room.findViewById(R.id.btn_linkmic).performClick();
        // The switch-camera button becoming visible marks the viewer as linked in. The toast text
        // and a width above zero are checked after that.
        TestBackend.waitUntil("the viewer linked in", new TestBackend.Condition() {
            public boolean holds() {
                return room.findViewById(R.id.btn_switch_cam).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("主播接受了您的连麦请求，开始连麦", ShadowToast.getTextOfLatestToast());
        assertTrue(room.findViewById(R.id.btn_switch_cam).getWidth() > 0); // 翻转 has room in the bottom row
        // exitRoom ends the host session opened by enterRoom above.
        host.exitRoom(null);
    }

    /** The intent the live grid builds for a room of the backend's room list. */
    static Intent roomIntent(int me, String hostId) {
        // room stays null unless some entry's host matches hostId, so the host must have a room
        // listed. When several entries match, the last one wins.
        JsonObject room = null;
        for (JsonElement e : TestUsers.call("zxApi/alive/getRoomList", "userid", String.valueOf(me))
                .getAsJsonObject("data").getAsJsonArray("list")) {
            // Only the first pusher of each room is compared, and it is taken as the room's host.
            JsonObject pusher = e.getAsJsonObject().getAsJsonArray("pushers").get(0).getAsJsonObject();
            if (hostId.equals(pusher.get("userID").getAsString())) room = e.getAsJsonObject();
        }
        JsonObject pusher = room.getAsJsonArray("pushers").get(0).getAsJsonObject();
        // Play URL and group id come from the room, host id and name from its first pusher, and
        // the title from roomInfo. Avatar, cover, file id and timestamp are empty strings, the
        // counts are "0" and play_type is true.
        return new Intent(RuntimeEnvironment.getApplication(), TCLivePlayerActivity.class)
                .putExtra("play_url", room.get("mixedPlayURL").getAsString())
                .putExtra("pusher_id", pusher.get("userID").getAsString())
                .putExtra("pusher_name", pusher.get("userName").getAsString())
                .putExtra("pusher_avatar", "")
                .putExtra("heart_count", "0")
                .putExtra("member_count", "0")
                .putExtra("group_id", room.get("roomID").getAsString())
                .putExtra("play_type", true)
                .putExtra("file_id", "")
                .putExtra("cover_pic", "")
                .putExtra("timestamp", "")
                .putExtra("room_title", room.get("roomInfo").getAsString());
    }
}
