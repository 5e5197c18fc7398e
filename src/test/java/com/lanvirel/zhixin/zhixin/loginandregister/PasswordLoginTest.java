/*
 * Drives the login and forgotten-password screens in Robolectric against the test backend. Each
 * test starts the backend and registers a fresh user, reads SMS codes straight from the server,
 * and checks outcomes both through the screens the app starts and through direct API calls. Each
 * next activity is built from the intent the previous screen started, and its class is checked
 * first, so every hand-off between screens is verified along the way. Where nothing should happen,
 * the main looper is advanced past any delayed work before the test asserts that no screen was
 * started.
 */
package com.lanvirel.zhixin.zhixin.loginandregister;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.TestBackend;
import com.lanvirel.zhixin.zhixin.activity.MainActivity;
import com.lanvirel.zhixin.zhixin.activity.loginandregister.ForgetPwdActivity;
import com.lanvirel.zhixin.zhixin.activity.loginandregister.LoginActivity;
import com.lanvirel.zhixin.zhixin.userinfo.TestUsers;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Logging in with a phone and password: a forgotten password is reset by SMS from the login
 * screen, and a wrong password is refused, 返回 then leaving the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {

    /**
     * Passes only if the new password logs in through the screens and the old one is then refused
     * by the API, so the reset replaced the password.
     */
    @Test
    public void forgottenPasswordIsResetBySmsAndTheNewOneLogsIn() {
        final BackendServer server = TestBackend.start();
        final TestUsers user = TestUsers.register();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forgetPwdLayout).performClick();
        // The forgot-password link starts its screen at once, so nextScreen is read without
        // waiting.
        Intent toForget = TestBackend.nextScreen(login);
        assertEquals(ForgetPwdActivity.class.getName(), toForget.getComponent().getClassName());

        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class, toForget).setup().get();
        ((EditText) forget.findViewById(R.id.phoneNum)).setText(user.phone);
        forget.findViewById(R.id.getcode).performClick();
        // The code reaches the server asynchronously; polling until lastCode is non-null keeps a
        // null code from being typed in.
        TestBackend.waitUntil("the SMS code", new TestBackend.Condition() {
            public boolean holds() {
                return server.lastCode(user.phone) != null;
            }
        });
        ((EditText) forget.findViewById(R.id.verifyCode)).setText(server.lastCode(user.phone));
        ((EditText) forget.findViewById(R.id.newPwd)).setText("newpass99");
        forget.findViewById(R.id.confirm_reset).performClick();
        // A successful reset goes back to login, and the intent it sends pre-fills the phone,
        // which the next screen's field shows.
        Intent back = TestBackend.waitForNextScreen(forget);
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class, back).setup().get();
        assertEquals(user.phone, ((EditText) again.findViewById(R.id.phoneNumEdit)).getText().toString());
        ((EditText) again.findViewById(R.id.passWordEdit)).setText("newpass99");
        again.findViewById(R.id.loginText).performClick();
        Intent toMain = TestBackend.waitForNextScreen(again);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        // rlogin with the original password must now fail; the third argument is passed as it
        // stands.
        assertFalse(TestUsers.api().rlogin(user.phone, user.password, "d").toBlocking().first().isSuccess());
    }

    @Test
    public void resetWithAWrongCodeIsRefused() {
        final BackendServer server = TestBackend.start();
        final TestUsers user = TestUsers.register();
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        ((EditText) forget.findViewById(R.id.phoneNum)).setText(user.phone);
        forget.findViewById(R.id.getcode).performClick();
        TestBackend.waitUntil("the SMS code", new TestBackend.Condition() {
            public boolean holds() {
                return server.lastCode(user.phone) != null;
            }
        });
        // Picks a code certain to differ from the real one: if the server's code is 000000 the
        // test enters 111111, otherwise it enters 000000.
        String wrong = server.lastCode(user.phone).equals("000000") ? "111111" : "000000";
        ((EditText) forget.findViewById(R.id.verifyCode)).setText(wrong);
        ((EditText) forget.findViewById(R.id.newPwd)).setText("newpass99");
        forget.findViewById(R.id.confirm_reset).performClick();

        // Waits for the refusal toast before checking that no screen opened.
        TestUsers.waitForToast("验证码错误");
        assertNull(TestBackend.nextScreen(forget));
        // The old password still logs in, so the refused reset changed nothing on the server.
        assertTrue(TestUsers.api().rlogin(user.phone, user.password, "d").toBlocking().first().isSuccess());
    }

    @Test
    public void wrongPasswordIsRefusedAndTheScreenStays() {
        TestBackend.start();
        TestUsers user = TestUsers.register();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phoneNumEdit)).setText(user.phone);
        ((EditText) login.findViewById(R.id.passWordEdit)).setText("not-" + user.password);
        login.findViewById(R.id.loginText).performClick();
        TestUsers.waitForToast("账号或密码错误");
        // Past the 800 ms a successful login waits before it opens the main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(TestBackend.nextScreen(login));
        assertFalse(login.isFinishing());
        // SP_UID still gives back its default of -1, so the refused login saved no user id.
        assertEquals(-1, SpUtil.get("SP_UID", -1));

        View bar = login.findViewById(R.id.topLayout); // 返回, tapped at its left edge, leaves the screen
        // A real down/up pair at x = 2 and half the bar's height is sent instead of performClick,
        // so the bar gets a touch position at its left edge.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 2, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 2, bar.getHeight() / 2f, 0));
        // Runs the work the touch queued on the main looper before the finishing check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(login.isFinishing());
    }
}
