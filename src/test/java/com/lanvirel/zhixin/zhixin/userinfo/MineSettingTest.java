/*
 * Each test opens the settings screen the way MineFragment does, through a plain host activity and
 * MineSettingActivity.start. It then acts on one entry, and the started intent is taken from the
 * shadow and built into the next screen by hand. The QR test follows a chain: the QR page, the
 * scanner started for a result, a faked scan result carrying the other user's id, the profile
 * screen, and a friend request checked at the backend.
 */
package com.lanvirel.zhixin.zhixin.userinfo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.TestBackend;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.common.activity.QRCodeScanActivity;
import com.lanvirel.zhixin.zhixin.activity.userinfo.BlackListActivity;
import com.lanvirel.zhixin.zhixin.activity.userinfo.MineSettingActivity;
import com.lanvirel.zhixin.zhixin.activity.userinfo.UserInfoActivity;
import com.lanvirel.zhixin.zhixin.activity.userinfo.UserQRCodeActivity;
import com.lanvirel.zhixin.zhixin.api.bean.im.FriendRelationListBean;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings page (我的 → 设置): log out, and the entries that open the QR code and the blacklist;
 * from the QR code page a scanned code opens that user's profile, where the user asks to be friends.
 */
@RunWith(RobolectricTestRunner.class)
public class MineSettingTest {

    @Test
    public void logoutClearsThePreferences() {
        TestBackend.start();
        TestUsers.loggedIn();
        final MineSettingActivity screen = startSettings();
        screen.findViewById(R.id.bt_exit).performClick();
        // The confirmation is the latest dialog Robolectric recorded, opened by the exit button.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.dialog_normal_rightbtn).performClick();

        assertFalse(confirm.isShowing());
        // The defaults coming back show that the uid and mobile preferences were removed, not just
        // overwritten.
        assertEquals(-1, SpUtil.get("SP_UID", -1));
        assertEquals("", SpUtil.get("SP_MOBILE", ""));
        // A second later the app closes its screens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void blacklistEntryOpensTheBlacklist() {
        TestBackend.start();
        TestUsers.loggedIn();
        MineSettingActivity screen = startSettings();
        // The entry is found by its shown label, so renaming the row's text breaks this test.
        TestUsers.row(screen, "黑名单").performClick();
        assertEquals(BlackListActivity.class.getName(),
                TestBackend.nextScreen(screen).getComponent().getClassName());
    }

    @Test
    public void scannedQrCodeOpensTheProfileWhereAFriendRequestIsSent() {
        TestBackend.start();
        TestUsers me = TestUsers.loggedIn();
        TestUsers other = TestUsers.register();
        MineSettingActivity settings = startSettings();
        TestUsers.row(settings, "我的二维码").performClick();
        Intent toQr = TestBackend.nextScreen(settings);
        assertEquals(UserQRCodeActivity.class.getName(), toQr.getComponent().getClassName());

        final UserQRCodeActivity qr = Robolectric.buildActivity(UserQRCodeActivity.class, toQr).setup().get();
        // The page must show the logged-in user's own display name.
        assertTrue(TestUsers.visibleTexts(qr).contains("用户" + me.phone.substring(7)));
        // The QR bitmap is produced after the screen opens, so the image view is polled until it
        // holds a BitmapDrawable.
        TestBackend.waitUntil("the QR code image", new TestBackend.Condition() {
            public boolean holds() {
                return ((ImageView) qr.findViewById(R.id.iv_qrcode)).getDrawable() instanceof BitmapDrawable;
            }
        });
        qr.findViewById(R.id.bt_scaner).performClick();
        // The scanner is started for a result, which is why it is read from the for-result queue.
        Intent toScan = shadowOf(qr).getNextStartedActivityForResult().intent;
        assertEquals(QRCodeScanActivity.class.getName(), toScan.getComponent().getClassName());
        // The scanner is listed among the started screens too.
        assertEquals(toScan.getComponent(), TestBackend.nextScreen(qr).getComponent());
        // The scanner's answer is faked with the other user's id as a string in the result extra.
        shadowOf(qr).receiveResult(toScan, Activity.RESULT_OK, new Intent().putExtra("result", String.valueOf(other.id)));
        // The profile is opened in response to the result, so the test waits for the next started
        // screen.
        Intent toProfile = TestBackend.waitForNextScreen(qr);
        assertEquals(UserInfoActivity.class.getName(), toProfile.getComponent().getClassName());

        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class, toProfile).setup().get();
        TestUsers.waitForText(profile, "用户" + other.phone.substring(7));
        TextView add = (TextView) profile.findViewById(R.id.addFriend);
        assertEquals(View.VISIBLE, add.getVisibility());
        add.performClick();
        TestUsers.waitForText(profile, "已发送请求");
        // The button being disabled after 已发送请求 prevents sending a second request from the same
        // page.
        assertFalse(add.isEnabled());
        // The request is stored on the receiver's side, so the other user's list must hold one
        // entry from the logged-in user.
        List<FriendRelationListBean.DataBean> requests = TestUsers.api().getFriendList(other.id).toBlocking().first().getData();
        assertEquals(1, requests.size());
        assertEquals(me.id, requests.get(0).getUserid());
    }

    private static MineSettingActivity startSettings() {
        // As MineFragment starts it, with the balance it shows.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Balance 0 is passed as the amount the settings screen is started with.
        MineSettingActivity.start(host, 0);
        // The host only records the start; the intent is then built into the real settings screen.
        Intent intent = TestBackend.nextScreen(host);
        return Robolectric.buildActivity(MineSettingActivity.class, intent).setup().get();
    }
}
