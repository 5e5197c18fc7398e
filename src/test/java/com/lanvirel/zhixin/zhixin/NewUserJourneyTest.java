/*
 * Drives one new user through the real screens under Robolectric. Each step clicks a view, takes
 * the intent that the activity started and builds the next activity from it, so no screen opens on
 * its own. Replies arrive off the main thread, so every wait goes through TestBackend.waitUntil,
 * which idles the main looper until a condition holds. The SMS code is read back from the
 * BackendServer, and the main tabs are checked by the texts visible in the window.
 */
package com.lanvirel.zhixin.zhixin;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lanvirel.zhixin.zhixin.activity.MainActivity;
import com.lanvirel.zhixin.zhixin.activity.loginandregister.LoginActivity;
import com.lanvirel.zhixin.zhixin.activity.loginandregister.LoginRegisterActivity;
import com.lanvirel.zhixin.zhixin.activity.loginandregister.RegistActivity;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import io.rong.imkit.RongIM;
import standin.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A new user from the launcher: registers with the code the backend sent, logs in, and the main
 * screen opens with its four tabs, each showing what it loaded from the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class NewUserJourneyTest {

    @Test
    public void registersLogsInAndOpensTheMainTabs() {
        // One shared server for the whole run, because the app's API holders keep the first base
        // URL they were built with.
        final BackendServer server = TestBackend.start();
        // The 用户8000 check on the profile tab depends on the last four digits of this number.
        final String phone = "13800138000";
        final String password = "secret123";

        LoginRegisterActivity launcher = Robolectric.buildActivity(LoginRegisterActivity.class).setup().get();
        launcher.findViewById(R.id.register).performClick();
        Intent toRegister = TestBackend.nextScreen(launcher);
        assertEquals(RegistActivity.class.getName(), toRegister.getComponent().getClassName());

        final RegistActivity register = Robolectric.buildActivity(RegistActivity.class, toRegister).setup().get();
        ((EditText) register.findViewById(R.id.phoneNum)).setText(phone);
        register.findViewById(R.id.bt_getcode).performClick();
        TestBackend.waitUntil("the SMS code", new TestBackend.Condition() {
            public boolean holds() {
                return server.lastCode(phone) != null;
            }
        });
        ((EditText) register.findViewById(R.id.verifyode)).setText(server.lastCode(phone));
        ((EditText) register.findViewById(R.id.passWord)).setText(password);
        register.findViewById(R.id.linear_tag).performClick();
        // The tag picker opens as a dialog; its first button picks the account type, which must
        // happen before register is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_tag1).performClick();
        register.findViewById(R.id.register).performClick();
        Intent toLogin = TestBackend.waitForNextScreen(register);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        // The login screen arrives already filled in with the phone that was just registered.
        assertEquals(phone, ((EditText) login.findViewById(R.id.phoneNumEdit)).getText().toString());
        ((EditText) login.findViewById(R.id.passWordEdit)).setText(password);
        login.findViewById(R.id.loginText).performClick();
        Intent toMain = TestBackend.waitForNextScreen(login);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());

        final MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        // Login stored the user id under SP_UID; -1 comes back when nothing was stored, and the ID
        // check below would then fail.
        final int uid = (int) SpUtil.get("SP_UID", -1);
        ViewGroup bar = (ViewGroup) main.findViewById(R.id.bbl);
        // Exactly four tabs, which are then clicked by index from 0 to 3.
        assertEquals(4, bar.getChildCount());
        // 首页: the explainer video types of the backend.
        bar.getChildAt(0).performClick();
        waitForText(main, "教学");
        // 消息: the IM is connected as the user, with no conversation yet.
        bar.getChildAt(1).performClick();
        waitForText(main, "暂无会话");
        // The message tab also requires RongIM to report this uid as its current user.
        TestBackend.waitUntil("the IM connection", new TestBackend.Condition() {
            public boolean holds() {
                return String.valueOf(uid).equals(RongIM.getInstance().getCurrentUserId());
            }
        });
        // 动态: the three service tiles.
        bar.getChildAt(2).performClick();
        waitForText(main, "便民服务");
        // 我的: the profile the backend made at registration.
        bar.getChildAt(3).performClick();
        waitForText(main, "用户8000");
        waitForText(main, "ID：" + uid);
    }

    private static void waitForText(final MainActivity main, final String text) {
        TestBackend.waitUntil("\"" + text + "\" on screen", new TestBackend.Condition() {
            public boolean holds() {
                return StartScreen.visibleTexts(main.getWindow().getDecorView()).contains(text);
            }
        });
    }
}
