// Stand-in for the Umeng share SDK class com.umeng.socialize.UMShareAPI. The real SDK signs in
// through the WeChat/QQ/Weibo apps; none is installed here, so getPlatformInfo reports onStart and
// then onError (app not installed, no account) on the main thread, as the SDK does in that case.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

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

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE, new Throwable(NOT_INSTALLED + ": " + platform));
            }
        });
    }

    /** No platform app is started here, so no result ever comes back to forward. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
