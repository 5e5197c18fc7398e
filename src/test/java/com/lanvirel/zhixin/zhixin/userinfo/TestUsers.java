package com.lanvirel.zhixin.zhixin.userinfo;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.StartScreen;
import com.lanvirel.zhixin.zhixin.TestBackend;
import com.lanvirel.zhixin.zhixin.api.MonkeyApi;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.LoginResultBean;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;

import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import standin.server.BackendServer;

import static org.junit.Assert.assertTrue;

/**
 * Users made through the backend's own endpoints, and a plain client (no cache) to read back what
 * the backend holds.
 */
public final class TestUsers {

    private static final Random RANDOM = new Random();
    private static MonkeyApi api;

    public final int id;
    public final String phone;
    public final String password;

    private TestUsers(int id, String phone, String password) {
        this.id = id;
        this.phone = phone;
        this.password = password;
    }

    /** A client of the backend that bypasses the app's response cache. */
    public static synchronized MonkeyApi api() {
        if (api == null) {
            api = new Retrofit.Builder().baseUrl(TestBackend.start().getBaseUrl())
                    .client(new OkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build().create(MonkeyApi.class);
        }
        return api;
    }

    public static String freshPhone() {
        return "138" + String.format("%08d", RANDOM.nextInt(100000000));
    }

    /** Registers a user with the SMS code the backend issued and logs in through the API. */
    public static TestUsers register() {
        BackendServer server = TestBackend.start();
        String phone = freshPhone();
        String password = "pw" + RANDOM.nextInt(1000000);
        api().sms(phone).toBlocking().first();
        HashMap<String, Object> form = new HashMap<>();
        form.put("username", phone);
        form.put("password", password);
        form.put("code", server.lastCode(phone));
        form.put("type", 1);
        assertTrue(api().regist(form).toBlocking().first().isSuccess());
        LoginResultBean login = api().rlogin(phone, password, "test-device").toBlocking().first();
        assertTrue(login.getMsg(), login.isSuccess());
        return new TestUsers(login.getData().getId(), phone, password);
    }

    /** Registers a user and stores the preferences the login screen stores. */
    public static TestUsers loggedIn() {
        TestUsers user = register();
        LoginResultBean login = api().rlogin(user.phone, user.password, "test-device").toBlocking().first();
        SpUtil.put("SP_UID", login.getData().getId());
        SpUtil.put("service_token", login.getToken());
        SpUtil.put("SP_MOBILE", login.getData().getMobile());
        SpUtil.put("SP_NICKNAME", login.getData().getNickname());
        SpUtil.put("SP_HEAD_VIEW", login.getData().getUser_img());
        SpUtil.put("SP_USER_TYPE", login.getData().getUser_type());
        SpUtil.put("SP_SEX", login.getData().getSex());
        SpUtil.put("SP_MONKEY_MONEY", login.getData().getZx_money());
        SpUtil.put("SP_LIVE_COVER", login.getData().getBack_img());
        SpUtil.put("IF_VERIFY_YOU_NAME", !"0".equals(login.getData().getAgree_video()));
        // As the login screen does, so that the headers are rebuilt for this user.
        RxSubscriptionManager.getInstance().release();
        return user;
    }

    /**
     * Sends the user n flowers (gift 501, price 1), each from a new user who earns the coin for it
     * by checking in.
     */
    public static void receiveFlowers(TestUsers to, int n) {
        for (int i = 0; i < n; i++) {
            TestUsers giver = register();
            assertTrue(api().saveSign(giver.id).toBlocking().first().isSuccess());
            assertTrue(api().giveGift(String.valueOf(giver.id), String.valueOf(to.id), "501", 1).toBlocking().first().isSuccess());
        }
    }

    /** Clicks the right-hand text of a screen's TopLayout (such as "保存"). */
    public static void clickTopRightText(Activity activity) {
        ((ViewGroup) activity.findViewById(R.id.topLayout)).getChildAt(3).performClick();
    }

    /** The row (the parent) of the label with the given text. */
    public static View row(Activity activity, String label) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) {
                return (View) v.getParent();
            }
        }
        throw new AssertionError("no row labelled " + label);
    }

    public static List<String> visibleTexts(Activity activity) {
        return StartScreen.visibleTexts(activity.getWindow().getDecorView());
    }

    /** Waits until a text shows on the activity's screen. */
    public static void waitForText(final Activity activity, final String text) {
        try {
            TestBackend.waitUntil("\"" + text + "\" on screen", new TestBackend.Condition() {
                public boolean holds() {
                    return visibleTexts(activity).contains(text);
                }
            });
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; the screen shows " + visibleTexts(activity), e);
        }
    }

    /** Waits until the latest toast reads the given text. */
    public static void waitForToast(final String text) {
        try {
            TestBackend.waitUntil("the toast \"" + text + "\"", new TestBackend.Condition() {
                public boolean holds() {
                    return ShadowToast.getLatestToast() != null && text.equals(ShadowToast.getTextOfLatestToast());
                }
            });
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; the last toast reads " + ShadowToast.getTextOfLatestToast(), e);
        }
    }
}
