package com.lanvirel.zhixin.zhixin.live;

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
import com.lanvirel.zhixin.zhixin.im.TestUsers;
import com.lanvirel.zhixin.zhixin.monkey.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

/**
 * Watching a live room from the live grid: a chat line shows in the room's chat, and following the
 * host from the host's card makes the viewer a follower on the backend. A gift picked and sent with
 * 赠送 (one by default) reaches the host.
 */
@RunWith(RobolectricTestRunner.class)
public class LivePlayerTest {

    @Test
    public void aViewerSendsAFlowerAndTheBalanceFollows() {
        int me = TestUsers.register("Ann");
        TestUsers.logIn(me, "Ann");
        TestUsers.call("zxApi/sign/save", "user_id", String.valueOf(me)); // 1 coin
        TCLivePlayerActivity room = Robolectric.buildActivity(TCLivePlayerActivity.class, roomIntent(me, "2")).setup().get();
        View panel = room.findViewById(R.id.giftLayout);
        TextView balance = (TextView) room.findViewById(R.id.toolbox_tv_num);
        room.findViewById(R.id.btn_gift).performClick();
        ((View) Views.waitForText(panel, "鲜花").getParent()).performClick();
        room.findViewById(R.id.toolbox_tv_gift_num).performClick();
        ShadowLooper.idleMainLooper();
        Views.clickInDialog("1");
        Views.waitForText(balance, "1");
        room.findViewById(R.id.toolbox_iv_face).performClick();
        Views.waitForText(balance, "0");
    }

    @Test
    public void aViewerChatsAndFollowsTheHost() {
        final int me = TestUsers.register("Tom");
        TestUsers.logIn(me, "Tom");
        final TCLivePlayerActivity room = Robolectric.buildActivity(TCLivePlayerActivity.class,
                roomIntent(me, "2")).setup().get();

        room.findViewById(R.id.btn_message_input).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        TestUsers.first(input.getWindow().getDecorView(), EditText.class).setText("主播好");
        TestUsers.withText(input.getWindow().getDecorView(), "发送").performClick();
        TestBackend.waitUntil("the chat line", new TestBackend.Condition() {
            public boolean holds() {
                for (String text : StartScreen.visibleTexts(room.getWindow().getDecorView())) {
                    if (text.contains("主播好")) return true;
                }
                return false;
            }
        });

        final TextView follow = (TextView) room.findViewById(R.id.tv_live_attention);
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
        boolean following = false;
        for (JsonElement e : TestUsers.call("zxApi/follow/folllist", "post_id", String.valueOf(me)).getAsJsonArray("data")) {
            following |= e.getAsJsonObject().get("id").getAsInt() == 2;
        }
        assertEquals(true, following);
    }

    @Test
    public void aPickedGiftGoesToTheHost() {
        final int me = TestUsers.register("Ivy");
        TestUsers.call("zxApi/sign/save", "user_id", String.valueOf(me));
        TestUsers.logIn(me, "Ivy");
        View room = Robolectric.buildActivity(TCLivePlayerActivity.class, roomIntent(me, "2")).setup().get()
                .getWindow().getDecorView();
        room.findViewById(R.id.btn_gift).performClick();
        ((View) Views.waitForText(room, "鲜花").getParent()).performClick();
        Views.withText(room, "赠送").performClick();
        TestBackend.waitUntil("the host's giver list", new TestBackend.Condition() {
            public boolean holds() {
                return TestUsers.call("zxApi/gift/givelist", "userid", "2", "pagesize", "1000").toString()
                        .contains("\"userid\":" + me + ",");
            }
        });
    }

    /** The intent the live grid builds for a room of the backend's room list. */
    static Intent roomIntent(int me, String hostId) {
        JsonObject room = null;
        for (JsonElement e : TestUsers.call("zxApi/alive/getRoomList", "userid", String.valueOf(me))
                .getAsJsonObject("data").getAsJsonArray("list")) {
            JsonObject pusher = e.getAsJsonObject().getAsJsonArray("pushers").get(0).getAsJsonObject();
            if (hostId.equals(pusher.get("userID").getAsString())) room = e.getAsJsonObject();
        }
        JsonObject pusher = room.getAsJsonArray("pushers").get(0).getAsJsonObject();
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
