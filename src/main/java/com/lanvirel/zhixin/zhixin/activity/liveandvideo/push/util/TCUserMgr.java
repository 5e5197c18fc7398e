/*
 * Holds one shared instance with the account id, SDK app id and account type that the live screens
 * use. getUserId prefers the uid saved at login and falls back to the id that getLoginInfo last
 * confirmed. getLoginInfo parses the uid, calls showUser on an io thread, and on the main thread
 * stores the id and hands the caller a JSON object with the profile and the instance's current app
 * settings.
 */
package com.lanvirel.zhixin.zhixin.activity.liveandvideo.push.util;

import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.userinfo.UserInfoBean;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The account the live and video screens act for. getLoginInfo checks the account with the app's
 * server (showUser) and keeps its id.
 */
public class TCUserMgr {

    private static final TCUserMgr INSTANCE = new TCUserMgr();

    private String userId = "";
    private int sdkAppID;
    private String accountType = "";

    public interface Callback {
        /** data: userID, nickname, headpic, sdkAppID, accountType. */
        void onSuccess(JSONObject data);

        void onFailure(int code, String msg);
    }

    public static TCUserMgr getInstance() {
        return INSTANCE;
    }

    /**
     * The signed-in account's id: the uid stored at login, so a later login is seen at once;
     * without one, the id getLoginInfo last checked ("" if none).
     */
    public String getUserId() {
        // A stored uid of 1024 gives "1024"; the default -1, or a value stored as some other type,
        // falls through to the checked id.
        Object uid = SpUtil.get("SP_UID", -1);
        if (uid instanceof Integer && (Integer) uid != -1) {
            return String.valueOf(uid);
        }
        return userId;
    }

    public int getSDKAppID() {
        return sdkAppID;
    }

    public String getAccountType() {
        return accountType;
    }

    /** Answers on the main thread. */
    public void getLoginInfo(final String uid, final Callback callback) {
        int id;
        // A uid that is not a decimal int, say "abc", fails here before any request, and that
        // failure reaches the callback at once on the calling thread, not on the main thread.
        try {
            id = Integer.parseInt(uid);
        } catch (NumberFormatException e) {
            if (callback != null) {
                callback.onFailure(-1, "用户ID错误：" + uid);
            }
            return;
        }
        RxSubscriptionManager.getInstance().getApi().showUser(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserInfoBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            // String.valueOf turns a null message into the text "null", so the
                            // callback gets no null here.
                            callback.onFailure(-1, String.valueOf(e.getMessage()));
                        }
                    }

                    @Override
                    public void onNext(UserInfoBean bean) {
                        if (bean == null || bean.getData() == null) {
                            if (callback != null) {
                                // A null reply reports -1 with an empty message; a reply without
                                // data reports the server's own code and message.
                                callback.onFailure(bean == null ? -1 : bean.getCode(), bean == null ? "" : bean.getMsg());
                            }
                            return;
                        }
                        // The id is kept only once the server has returned the user, so a failed
                        // check leaves the previous id in place.
                        userId = uid;
                        JSONObject data = new JSONObject();
                        try {
                            data.put("userID", uid);
                            data.put("nickname", bean.getData().getNickname());
                            data.put("headpic", bean.getData().getUser_img());
                            data.put("sdkAppID", sdkAppID);
                            data.put("accountType", accountType);
                        } catch (JSONException ignored) {
                        }
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }
                });
    }
}
