/*
 * Resolves avatar URLs and fetches user and group profiles from the app's API, then pushes the
 * results into RongIM's user and group caches instead of returning them. A single instance is
 * created by init and read through getInstance, which returns null until init has run. The two
 * load methods subscribe on the RxJava io scheduler, and the refresh happens in onNext on that
 * thread. Callers such as the RongIM info providers therefore get the data later, through RongIM's
 * cache refresh.
 */
package com.lanvirel.zhixin.zhixin.im;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.lanvirel.zhixin.zhixin.api.ApiErrorHandler;
import com.lanvirel.zhixin.zhixin.api.MonkeyApiHolder;
import com.lanvirel.zhixin.zhixin.api.bean.im.GroupInfoBean;
import com.lanvirel.zhixin.zhixin.api.bean.userinfo.UserInfoBean;
import com.lanvirel.zhixin.zhixin.im.avatar.ImAvatars;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;

import rx.schedulers.Schedulers;
import rx.Subscriber;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class InfoCache {

    /**
     * Each call to init replaces this reference, and getInstance hands out whatever the last init
     * stored.
     */
    private static InfoCache instance;
    /**
     * The API holder is obtained once, at class load, and is shared by every instance.
     */
    private static MonkeyApiHolder apiService = MonkeyApiHolder.getInstance();
    private HashMap<String, Object> cache;
    private final Context context;

    public InfoCache(Context context) {
        this.context = context;
        this.cache = new LinkedHashMap<>();

    }

    public static InfoCache getInstance() {
        return instance;
    }

    public static void init(Context context) {
        instance = new InfoCache(context);

    }

    /**
     * 根据userinfo查找头像地址
     *
     * @param info userinfo
     */
    public String getPortraitUrl(UserInfo info) {
        // Traced cases: a null info returns null. A non-empty portrait URI returns its string. A
        // null or empty portrait with a non-null name returns the ImAvatars default. A null name
        // in those cases returns null.
        String url = null;

        if (info != null) {
            if (info.getPortraitUri() != null) {
                if (TextUtils.isEmpty(info.getPortraitUri().toString())) {
                    if (info.getName() != null)
                        url = ImAvatars.getDefaultAvatarUrl(info);
                } else {
                    url = info.getPortraitUri().toString();
                }
            } else {
                if (info.getName() != null)
                    url = ImAvatars.getDefaultAvatarUrl(info);
            }
        }
        return url;
    }

    /**
     * 远程接口，获取UserInfo信息
     */
    public void loadUserInfo(int uid, String id) {
        // A uid of -1 means the stored "SP_UID" value is used. If that key is absent, the default
        // of -1 is passed on to the request.
        if (uid == -1) {
            uid = (int) SpUtil.get("SP_UID", -1);
        }

        // The id must be numeric, because Integer.parseInt throws NumberFormatException for an id
        // such as "abc" before any request is made. There is no observeOn, so onNext runs on the
        // io thread.
        apiService.getApi().lookUser(uid, Integer.parseInt(id))
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object data) {
                        // The cast assumes lookUser emits UserInfoBean instances once they have
                        // passed through ApiErrorHandler.
                        refreshUserInfoCache2((UserInfoBean) data);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    public void refreshUserInfoCache2(UserInfoBean data) {
                        if (data != null) {
                            // Builds the portrait by appending user_img to the upload path. A null
                            // or empty user_img leaves the portrait unset so the default avatar is
                            // used.
                            String userImg = data.getData().getUser_img();
                            // String.valueOf turns the numeric id back into the string key RongIM
                            // asked for; for example, id 42 refreshes the entry "42".
                            UserInfo userInfo = new UserInfo(String.valueOf(data.getData().getId()), data.getData().getNickname(), TextUtils.isEmpty(userImg) ? null : Uri.parse("https://www.app-server.example/upload_img/" + userImg));
                            RongIM.getInstance().refreshUserInfoCache(userInfo);
                        }
                    }
                });
    }

    /**
     * 远程接口，获取GroupInfo信息
     */
    public void loadGroupInfo(String groupId) {
        // Unlike loadUserInfo, this chain is not lifted through ApiErrorHandler, so raw emissions
        // reach onNext and are cast to GroupInfoBean.
        apiService.getApi().getGroupsInfo(groupId).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).subscribe(new Subscriber() {

            @Override
            public void onNext(Object groupInfo) {
                refreshGroupInfoCache((GroupInfoBean) groupInfo);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            public void refreshGroupInfoCache(GroupInfoBean groupInfo) {
                // A null bean or a null msg refreshes nothing, so RongIM keeps whatever group
                // entry it already had.
                if (groupInfo != null && groupInfo.getMsg() != null) {

                    // A null or empty group_img selects the fixed default group image. Any other
                    // value is appended to the upload path, in the same way as user portraits.
                    if (TextUtils.isEmpty(groupInfo.getMsg().getGroup_img())) {
                        Group group = new Group(String.valueOf(groupInfo.getMsg().getGroup_id()), groupInfo.getMsg().getGroup_name(), Uri.parse("http://www.app-server.example/zxApi/static/assets/img/quntouxiang.png"));
                        // The refresh is skipped when RongIM.getInstance() returns null.
                        if (groupInfo.getMsg() != null && RongIM.getInstance() != null)
                            RongIM.getInstance().refreshGroupInfoCache(group);
                    } else {
                        Group group = new Group(String.valueOf(groupInfo.getMsg().getGroup_id()), groupInfo.getMsg().getGroup_name(), Uri.parse("https://www.app-server.example/upload_img/" + groupInfo.getMsg().getGroup_img()));
                        if (groupInfo.getMsg() != null && RongIM.getInstance() != null)
                            RongIM.getInstance().refreshGroupInfoCache(group);
                    }


                }
            }
        });
    }


}
