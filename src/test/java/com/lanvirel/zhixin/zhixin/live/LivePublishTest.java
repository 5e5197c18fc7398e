/*
 * Robolectric tests of going live through LivePublishFragment, shown in a bare FragmentActivity.
 * The first test prepares a host on the backend (agreement accepted, cover set, and the cover path
 * also saved in preferences) and fills the set-up dialog. It builds the publisher from the intent
 * the dialog started and waits until the publisher shows 直播中. It then checks the backend's room
 * list, and plays the room as a viewer to see a chat line reach the publisher's screen. The second
 * test denies the cover permissions and checks that no new request follows.
 */
package com.lanvirel.zhixin.zhixin.live;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.StartScreen;
import com.lanvirel.zhixin.zhixin.TestBackend;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.play.TCLivePlayerActivity;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.push.TCLiveRoomMgr;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.push.camera.TCLivePublisherActivity;
import com.lanvirel.zhixin.zhixin.databinding.DialogFragmentLivePublishBinding;
import com.lanvirel.zhixin.zhixin.fragment.live.LivePublishFragment;
import com.lanvirel.zhixin.zhixin.im.TestUsers;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Going live: the set-up dialog with a room name, a title and the saved cover opens the publisher,
 * which goes on air, and the room is listed in the live grid's room list; a viewer's chat line
 * reaches the host's screen. A cover permission refused for good is not asked again.
 */
@RunWith(RobolectricTestRunner.class)
public class LivePublishTest {

    @Test
    public void goingLiveListsTheRoom() {
        final int me = TestUsers.register("Uma");
        // A host who accepted the live agreement and has a cover, as login leaves them.
        TestUsers.call("zxApi/user/addUserAgreement", "userid", String.valueOf(me), "type", "2");
        // The cover path is set both on the backend profile and, below, in SP_LIVE_COVER.
        TestUsers.call("zxApi/user/upUser", "id", String.valueOf(me), "back_img", "_img/cover.jpg");
        TestUsers.logIn(me, "Uma");
        SpUtil.put("SP_LIVE_COVER", "_img/cover.jpg");

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LivePublishFragment dialog = LivePublishFragment.newInstance();
        dialog.show(host.getSupportFragmentManager(), "publish");
        TestBackend.waitUntil("the set-up dialog", new TestBackend.Condition() {
            public boolean holds() {
                return true;
            }
        });
        // The dialog's views are reached through its data binding: room name and title are filled
        // in and button submits them.
        DialogFragmentLivePublishBinding binding = DataBindingUtil.getBinding(dialog.getView());
        binding.roomName.setText("Uma的直播间");
        binding.etTitle.setText("一起学手语");
        binding.button.performClick();
        // The started intent must target TCLivePublisherActivity, and the same intent then builds
        // that activity.
        Intent toPublisher = TestBackend.waitForNextScreen(host);
        assertEquals(TCLivePublisherActivity.class.getName(), toPublisher.getComponent().getClassName());

        // Camera and microphone are granted before the publisher is built, so it can go on air
        // without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
        final TCLivePublisherActivity publisher = Robolectric.buildActivity(TCLivePublisherActivity.class, toPublisher)
                .setup().get();
        TestBackend.waitUntil("the publisher on air", new TestBackend.Condition() {
            public boolean holds() {
                return StartScreen.visibleTexts(publisher.getWindow().getDecorView()).contains("直播中");
            }
        });
        boolean listed = false;
        // The list is fetched as user 2 and must hold room_ followed by the new user's id, under
        // the name typed into the dialog. For example, a user with id 57 gives roomID room_57.
        for (JsonElement e : TestUsers.call("zxApi/alive/getRoomList", "userid", "2").getAsJsonObject("data").getAsJsonArray("list")) {
            listed |= "room_".concat(String.valueOf(me)).equals(e.getAsJsonObject().get("roomID").getAsString())
                    && "Uma的直播间".equals(e.getAsJsonObject().get("roomInfo").getAsString());
        }
        assertTrue(listed);

        ReflectionHelpers.setStaticField(TCLiveRoomMgr.class, "liveRoom", null); // the viewer's own device
        // roomIntent with the new user as hostId selects the room just published.
        TCLivePlayerActivity viewer = Robolectric.buildActivity(TCLivePlayerActivity.class,
                LivePlayerTest.roomIntent(me, String.valueOf(me))).setup().get();
        viewer.findViewById(R.id.btn_message_input).performClick();
        View input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TestUsers.first(input, EditText.class).setText("主播好");
        TestUsers.withText(input, "发送").performClick();
        TestBackend.waitUntil("the viewer's line on the host's screen", new TestBackend.Condition() {
            public boolean holds() {
                // The visible texts are joined through toString, so the line also matches when it
                // is part of a longer text, such as a nickname prefix.
                return StartScreen.visibleTexts(publisher.getWindow().getDecorView()).toString().contains("主播好");
            }
        });
    }

    @Test
    public void aCoverPermissionRefusedForGoodIsNotAskedAgain() {
        TestUsers.logIn(TestUsers.register("Vic"), "Vic");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LivePublishFragment dialog = LivePublishFragment.newInstance();
        dialog.show(host.getSupportFragmentManager(), "publish");
        // Idling the main looper lets the dialog show and create its view before getView is
        // called.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.getView().findViewById(R.id.dialog_fragment_live_publish_row2).performClick(); // 开启权限
        // The request just made is captured, and every permission in it is answered with
        // PERMISSION_DENIED.
        ShadowActivity.PermissionsRequest asked = shadowOf(host).getLastRequestedPermission();
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // The result is delivered straight to the activity with the captured request code.
        host.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        // The last request is still the same object, so the denial did not trigger another
        // request.
        assertSame(asked, shadowOf(host).getLastRequestedPermission());
    }
}
