// Stand-in for the Ali cloud push SDK class com.alibaba.sdk.android.push.notification.CPushMessage
// (a pass-through message).
package com.alibaba.sdk.android.push.notification;

public class CPushMessage {
    private String messageId;
    private String title;
    private String content;

    public String getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
