package com.lanvirel.zhixin.zhixin.loginandregister;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.TestBackend;
import com.lanvirel.zhixin.zhixin.activity.MainActivity;
import com.lanvirel.zhixin.zhixin.activity.loginandregister.BindPhoneActivity;
import com.lanvirel.zhixin.zhixin.api.bean.userinfo.UserInfoBean;
import com.lanvirel.zhixin.zhixin.userinfo.TestUsers;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import standin.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A new QQ sign-in without a bound phone: the user binds a phone with the SMS code and a tag, the
 * account is made with the QQ avatar, and the main screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneTest {

    @Test
    public void newOauthAccountBindsAPhoneAndLogsIn() {
        final BackendServer server = TestBackend.start();
        // The avatar the platform reports, served by the backend.
        MultipartBody.Part image = MultipartBody.Part.createFormData("file", "qq.png",
                RequestBody.create(MediaType.parse("image/png"), new byte[]{(byte) 0x89, 'P', 'N', 'G'}));
        String iconUrl = server.getBaseUrl() + "upload_img"
                + TestUsers.api().upload(image).toBlocking().first().getData().get(0).getImg_s();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // As LoginRegisterActivity starts it when the platform account has no phone yet.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BindPhoneActivity.start(host, "qq-token", "qq-openid-" + System.nanoTime(), "QQ昵称", iconUrl, "qq");
        Intent intent = TestBackend.nextScreen(host);
        final String openId = intent.getStringExtra("INTENT_BINDPHONE_OPID");
        BindPhoneActivity screen = Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();

        final String phone = TestUsers.freshPhone();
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
        Intent toMain = TestBackend.waitForNextScreen(screen);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());

        int uid = (int) SpUtil.get("SP_UID", -1);
        UserInfoBean.DataBean user = TestUsers.api().showUser(uid).toBlocking().first().getData();
        assertEquals(phone, user.getMobile());
        assertEquals("QQ昵称", user.getNickname());
        assertEquals(2, user.getUser_type());
        assertTrue(user.getUser_img().startsWith("upload_img/"));
        assertEquals(1, TestUsers.api().exists(openId, "qq").toBlocking().first().getCode());
    }
}
