package com.lanvirel.zhixin.zhixin.utils.pay;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * WeChat sharing checks.
 */
public class WxUtils {

    private WxUtils() {
    }

    /** Whether WeChat is installed and answers the SDK, so a share can go to it. */
    public static boolean isWxAppAvailable(Context context, IWXAPI api) {
        return WeChatUtil.isWeChatInstalled(context, api) && api.getWXAppSupportAPI() > 0;
    }
}
