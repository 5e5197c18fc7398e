package com.lanvirel.zhixin.zhixin.monkey;

import com.lanvirel.zhixin.zhixin.TestBackend;
import com.lanvirel.zhixin.zhixin.api.MonkeyApi;
import com.lanvirel.zhixin.zhixin.api.MonkeyApiHolder;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.LoginResultBean;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;

import java.util.HashMap;
import java.util.Random;

import standin.server.BackendServer;

/**
 * A fresh user registered and logged in through the backend's own endpoints, with the preferences
 * the login screen sets, so screens act for that user.
 */
public final class TestUser {

    public final int id;
    public final String phone;
    public final String nickname;

    private TestUser(int id, String phone, String nickname) {
        this.id = id;
        this.phone = phone;
        this.nickname = nickname;
    }

    /** Registers a new user (type 1) and leaves the app logged in as it. */
    public static TestUser login() {
        TestUser user = register();
        user.useApp();
        return user;
    }

    /** Registers and logs in a new user on the backend only, without touching the app's state. */
    public static TestUser register() {
        BackendServer server = TestBackend.start();
        MonkeyApi api = MonkeyApiHolder.getInstance().getApi();
        String phone = "138" + String.format("%08d", new Random().nextInt(100000000));
        api.sms(phone).toBlocking().first();
        HashMap<String, Object> map = new HashMap<>();
        map.put("username", phone);
        map.put("password", "secret123");
        map.put("code", server.lastCode(phone));
        map.put("type", 1);
        api.regist(map).toBlocking().first();
        LoginResultBean login = api.rlogin(phone, "secret123", "test-device").toBlocking().first();
        return new TestUser(login.getData().getId(), phone, login.getData().getNickname());
    }

    /** The preferences LoginActivity saves after a login. */
    public void useApp() {
        RxSubscriptionManager.getInstance().release();
        SpUtil.put("SP_UID", id);
        SpUtil.put("SP_MOBILE", phone);
        SpUtil.put("SP_NICKNAME", nickname);
        SpUtil.put("SP_USER_TYPE", 1);
    }
}
