package com.lanvirel.zhixin.zhixin.im;

import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvirel.zhixin.zhixin.TestBackend;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Random;

import io.rong.imkit.RongIM;
import standin.server.BackendServer;

/**
 * Users made through the backend's own endpoints (sms, regist, rlogin), logged in the way
 * LoginActivity leaves them (its SP_* preferences), and connected to the IM with the token the
 * backend's IM registration hands out, as MessageFragment does.
 */
public final class TestUsers {

    private static final Random RANDOM = new Random();

    /** Registers a user with a fresh phone number and the given nickname; returns its id. */
    public static int register(String nickname) {
        BackendServer server = TestBackend.start();
        String phone = "138" + String.format("%08d", RANDOM.nextInt(100000000));
        call("zxApi/user/sms", "phone", phone);
        call("zxApi/user/regist", "username", phone, "password", "secret123", "code", server.lastCode(phone), "type", "1");
        JsonObject login = call("zxApi/user/rlogin", "username", phone, "password", "secret123", "deviceid", "test");
        int uid = login.getAsJsonObject("data").get("id").getAsInt();
        call("zxApi/user/upUser", "id", String.valueOf(uid), "nickname", nickname);
        return uid;
    }

    /** Leaves the user logged in as LoginActivity does, and connects the IM as that user. */
    public static void logIn(int uid, String nickname) {
        SpUtil.put("SP_UID", uid);
        SpUtil.put("SP_NICKNAME", nickname);
        SpUtil.put("SP_HEAD_VIEW", "");
        JsonObject im = call("zxApi/rong/user/register", "userId", String.valueOf(uid), "name", nickname, "portraitUri", "");
        String token = im.get("token").getAsString();
        SpUtil.put("SP_IM_TOKEN", token);
        RongIM.connect(token, null);
    }

    /** Makes the two users friends: a request from one, accepted by the other. */
    public static void befriend(int from, int to) {
        call("zxApi/user/sendf", "userid", String.valueOf(from), "friendid", String.valueOf(to), "remark", "hi");
        call("zxApi/user/agreef", "userid", String.valueOf(to), "friendid", String.valueOf(from));
    }

    /** Makes a group of the owner and one member on the backend and returns its id. */
    public static String createGroup(int owner, int member, String name) {
        return call("zxApi/rong/group/create", "userid", String.valueOf(owner),
                "name", name, "members", "[\"" + owner + "\",\"" + member + "\"]", "img", "").get("groupid").getAsString();
    }

    /** Posts a form to the backend and returns its JSON answer. */
    public static JsonObject call(String path, String... kv) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i + 1 < kv.length; i += 2) {
                if (form.length() > 0) form.append('&');
                form.append(URLEncoder.encode(kv[i], "UTF-8")).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(TestBackend.start().getBaseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) body.write(buf, 0, n);
            }
            return new JsonParser().parse(new String(body.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError("backend call " + path + " failed", e);
        }
    }

    /** The first view of the given class under root, depth first, or null. */
    public static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = first(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first view under root, depth first, that has a click listener, or null. */
    public static View firstClickable(View root) {
        if (root.hasOnClickListeners()) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = firstClickable(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first text view under root, depth first, that shows exactly the text, or null. */
    public static View withText(View root, String text) {
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private TestUsers() {
    }
}
