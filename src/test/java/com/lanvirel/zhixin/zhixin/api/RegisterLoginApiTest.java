/*
 * Calls MonkeyApi directly against the shared BackendServer, blocking on each Observable with
 * toBlocking().first(), so replies return on the test thread with no looping. Each test draws its
 * own random phone, so accounts made by other tests on the shared server don't collide. sendCode
 * must run before register, so that server.lastCode has a code for that phone.
 */
package com.lanvirel.zhixin.zhixin.api;

import com.lanvirel.zhixin.zhixin.TestBackend;
import com.lanvirel.zhixin.zhixin.api.bean.CodeMsgDataBean;
import com.lanvirel.zhixin.zhixin.api.bean.LoginResultBean;
import com.lanvirel.zhixin.zhixin.api.bean.loginregister.CodeMsgSuccessBean;
import com.lanvirel.zhixin.zhixin.api.bean.userinfo.UserInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Random;

import standin.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Registration, login and the profile through the app's MonkeyApi against the backend stand-in,
 * with the replies the register and login screens test: success, and msg shown on a refusal.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterLoginApiTest {

    private BackendServer server;
    private MonkeyApi api;
    /**
     * JUnit makes a new instance for each test method, so each test gets a new random phone.
     */
    private final String phone = "138" + String.format("%08d", new Random().nextInt(100000000));

    @Before
    public void startBackend() {
        server = TestBackend.start();
        api = MonkeyApiHolder.getInstance().getApi();
    }

    @Test
    public void registersWithTheSentCodeLogsInAndReadsTheProfile() {
        assertEquals(0, sendCode().getCode());
        // Type 1 is the user_type the profile is expected to carry below.
        assertTrue(register(server.lastCode(phone), 1).isSuccess());

        LoginResultBean login = api.rlogin(phone, "secret123", "test-device").toBlocking().first();
        assertTrue(login.getMsg(), login.isSuccess());
        assertNotNull(login.getToken());
        assertEquals(phone, login.getData().getMobile());
        int uid = login.getData().getId();

        // What the Mine screen shows.
        UserInfoBean user = api.showUser(uid).toBlocking().first();
        assertEquals(0, user.getCode());
        assertEquals(uid, user.getData().getId());
        // The nickname is 用户 followed by the last four digits, substring(7) of the 11-digit phone:
        // 13800138000 gives 用户8000.
        assertEquals("用户" + phone.substring(7), user.getData().getNickname());
        assertEquals(phone, user.getData().getMobile());
        assertEquals(1, user.getData().getUser_type());
    }

    @Test
    public void wrongCodeIsRefusedAndMakesNoAccount() {
        sendCode();
        // Picks a code that always differs from the real one, even when the backend happened to
        // send 000000.
        String wrong = server.lastCode(phone).equals("000000") ? "111111" : "000000";

        CodeMsgSuccessBean refused = register(wrong, 1);
        assertFalse(refused.isSuccess());
        assertEquals(-1, refused.getCode());
        assertEquals("验证码错误", refused.getMsg());
        // Login with this phone fails, which shows that no account was made.
        assertFalse(api.rlogin(phone, "secret123", "test-device").toBlocking().first().isSuccess());
    }

    @Test
    public void wrongPasswordIsRefused() {
        sendCode();
        register(server.lastCode(phone), 1);

        LoginResultBean refused = api.rlogin(phone, "secret124", "test-device").toBlocking().first();
        assertFalse(refused.isSuccess());
        assertEquals(-1, refused.getCode());
        assertEquals("账号或密码错误", refused.getMsg());
    }

    private CodeMsgDataBean sendCode() {
        // Lifted through ApiErrorHandler as the screens do, then cast back to CodeMsgDataBean.
        return (CodeMsgDataBean) api.sms(phone).lift(new ApiErrorHandler()).toBlocking().first();
    }

    /** The fields RegistActivity sends. */
    private CodeMsgSuccessBean register(String code, int tag) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("username", phone);
        params.put("password", "secret123");
        // type carries the tag argument, the account type that RegistActivity sends.
        params.put("type", tag);
        params.put("code", code);
        return api.regist(params).toBlocking().first();
    }
}
