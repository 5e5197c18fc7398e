// Stand-in for the Umeng share SDK class com.umeng.socialize.UMShareAPI. The real SDK signs in
// through the WeChat/QQ/Weibo apps. Here getPlatformInfo reports onStart and then, on the main
// thread, onComplete with this device's account on the platform (openid, uid and name made from
// the device's ANDROID_ID and the platform, and a plain one-colour avatar file) when the platform's app is installed, else onError
// (app not installed), as the SDK does in that case.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    static final String NOT_INSTALLED = "没有安装应用";
    private static UMShareAPI instance;

    private UMShareConfig config = new UMShareConfig();

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    /** Whether the app that signs in and shares for the platform is on the device. */
    static boolean isInstalled(Context context, SHARE_MEDIA platform) {
        String app = platform == SHARE_MEDIA.QQ || platform == SHARE_MEDIA.QZONE ? "com.tencent.mobileqq"
                : platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE ? "com.tencent.mm"
                : platform == SHARE_MEDIA.SINA ? "com.sina.weibo" : null;
        try {
            return app != null && context.getPackageManager().getPackageInfo(app, 0) != null;
        } catch (Exception e) {
            return false;
        }
    }

    public void getPlatformInfo(final Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (!isInstalled(activity, platform)) {
                    listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE, new Throwable(NOT_INSTALLED + ": " + platform));
                    return;
                }
                String device = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
                String account = platform.name().toLowerCase() + "-" + device;
                Map<String, String> data = new HashMap<>();
                data.put("uid", account);
                data.put("openid", account);
                data.put("name", platform.name() + " " + device);
                File icon = new File(activity.getCacheDir(), account + ".png");
                try (FileOutputStream out = new FileOutputStream(icon)) {
                    Bitmap avatar = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
                    avatar.eraseColor(account.hashCode() | 0xFF000000);
                    avatar.compress(Bitmap.CompressFormat.PNG, 100, out);
                    data.put("iconurl", icon.getAbsolutePath());
                } catch (Exception e) {
                    // no avatar, as for an account without one
                }
                listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, data);
            }
        });
    }

    /** No platform app is started here, so no result ever comes back to forward. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
