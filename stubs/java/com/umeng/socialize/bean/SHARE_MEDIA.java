// Stand-in for the Umeng share SDK enum com.umeng.socialize.bean.SHARE_MEDIA (the share and
// sign-in platforms), with the platforms the callers name.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SINA, QQ, QZONE, WEIXIN, WEIXIN_CIRCLE, MORE
}
