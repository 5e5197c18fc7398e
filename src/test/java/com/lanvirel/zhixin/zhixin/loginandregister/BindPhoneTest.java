package com.lanvirel.zhixin.zhixin.loginandregister;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.TestBackend;
import com.lanvirel.zhixin.zhixin.activity.MainActivity;
import com.lanvirel.zhixin.zhixin.activity.loginandregister.BindPhoneActivity;
import com.lanvirel.zhixin.zhixin.activity.loginandregister.LoginRegisterActivity;
import com.lanvirel.zhixin.zhixin.api.bean.userinfo.UserInfoBean;
import com.lanvirel.zhixin.zhixin.userinfo.TestUsers;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A new QQ sign-in without a bound phone: the user binds a phone with the SMS code and a tag, the
 * account is made with the QQ avatar, and the main screen opens. A QQ account with a phone signs straight in.
 * A bind whose screen is left before it answers opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneTest {

    @Test
    public void newOauthAccountBindsAPhoneAndLogsIn() {
        final BackendServer server = TestBackend.start();
        final String device = "device" + System.nanoTime();
        final String phone = TestUsers.freshPhone();
        BindPhoneActivity screen = sendBind(server, device, phone).get();
        final String openId = screen.getIntent().getStringExtra("INTENT_BINDPHONE_OPID");
        final String qqName = screen.getIntent().getStringExtra("INTENT_BINDPHONE_NAME");
        Intent toMain = TestBackend.waitForNextScreen(screen);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());

        int uid = (int) SpUtil.get("SP_UID", -1);
        UserInfoBean.DataBean user = TestUsers.api().showUser(uid).toBlocking().first().getData();
        assertEquals(phone, user.getMobile());
        assertEquals(qqName, user.getNickname());
        assertEquals(2, user.getUser_type());
        assertTrue(user.getUser_img().startsWith("upload_img/"));
        assertEquals(1, TestUsers.api().exists(openId, "qq").toBlocking().first().getCode());

        // On another device, a QQ account that already has a phone signs straight in.
        String device2 = "device" + System.nanoTime();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, device2);
        String phone2 = TestUsers.freshPhone();
        TestUsers.api().sms(phone2).toBlocking().first();
        TestUsers.api().ftlogin(openId.replace(device, device2), "qq", null, phone2, server.lastCode(phone2), null, null, null, 1).toBlocking().first();
        LoginRegisterActivity launcher2 = Robolectric.buildActivity(LoginRegisterActivity.class).setup().get();
        launcher2.findViewById(R.id.loginQQ).performClick();
        assertEquals(MainActivity.class.getName(), TestBackend.waitForNextScreen(launcher2).getComponent().getClassName());
        assertEquals(phone2, SpUtil.get("SP_MOBILE", ""));
    }

    @Test
    public void leavingWhileTheBindIsSentOpensNothing() {
        BackendServer server = TestBackend.start();
        ActivityController<BindPhoneActivity> bind = sendBind(server, "device" + System.nanoTime(), TestUsers.freshPhone());
        bind.pause().stop().destroy();
        // Time for the answer, had the bind not been cancelled with the screen.
        final long until = System.currentTimeMillis() + 2000;
        TestBackend.waitUntil("two seconds", new TestBackend.Condition() {
            public boolean holds() {
                return System.currentTimeMillis() > until;
            }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(TestBackend.nextScreen(bind.get()));
    }

    /**
     * On a device of its own with QQ on it, a QQ account without a phone opens the phone binding;
     * the phone, its SMS code and a tag are entered and 确定 is tapped until the bind is sent.
     */
    private static ActivityController<BindPhoneActivity> sendBind(final BackendServer server, String device, final String phone) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, device);
        TestBackend.installQq();

        LoginRegisterActivity launcher = Robolectric.buildActivity(LoginRegisterActivity.class).setup().get();
        launcher.findViewById(R.id.loginQQ).performClick();
        Intent intent = TestBackend.waitForNextScreen(launcher);
        assertEquals(BindPhoneActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<BindPhoneActivity> controller = Robolectric.buildActivity(BindPhoneActivity.class, intent).setup();
        BindPhoneActivity screen = controller.get();

        ((EditText) screen.findViewById(R.id.phoneNum)).setText(phone);
        screen.findViewById(R.id.getcode).performClick();
        TestBackend.waitUntil("the SMS code", new TestBackend.Condition() {
            public boolean holds() {
                return server.lastCode(phone) != null;
            }
        });
        ((EditText) screen.findViewById(R.id.verifycode)).setText(server.lastCode(phone));
        screen.findViewById(R.id.linear_tag).performClick();
        final Dialog tags = ShadowDialog.getLatestDialog();
        tags.findViewById(R.id.bt_tag2).performClick();
        // The bind is sent once the platform avatar is uploaded: the user taps 确定 until the
        // loading dialog shows.
        final View confirm = screen.findViewById(R.id.confirm);
        final long[] lastTap = {0};
        TestBackend.waitUntil("the bind request", new TestBackend.Condition() {
            public boolean holds() {
                if (System.currentTimeMillis() - lastTap[0] > 1100) {
                    lastTap[0] = System.currentTimeMillis();
                    confirm.performClick();
                }
                Dialog latest = ShadowDialog.getLatestDialog();
                return latest != tags && latest.isShowing();
            }
        });
        return controller;
    }
}
