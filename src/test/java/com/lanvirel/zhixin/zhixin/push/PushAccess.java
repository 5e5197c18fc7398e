package com.lanvirel.zhixin.zhixin.push;

import java.util.Map;

/** Hands a notice to the popup screen as the push SDK does (its callback is package-visible). */
public final class PushAccess {
    public static void open(AliPushActivity popup, Map<String, String> extras) {
        popup.onSysNoticeOpened("title", "content", extras);
    }

    private PushAccess() {
    }
}
