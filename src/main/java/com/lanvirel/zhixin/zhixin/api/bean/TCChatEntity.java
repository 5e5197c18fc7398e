package com.lanvirel.zhixin.zhixin.api.bean;

/**
 * One line of the live room's chat. type: 0 text, 1 notice or welcome, 2 member left, 4 gift,
 * 7 private chat (shown in the private list). Sent as JSON for private chat (cmd 8).
 */
public class TCChatEntity {

    private String senderName;
    private String context;
    private String userId;
    private int type;

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
