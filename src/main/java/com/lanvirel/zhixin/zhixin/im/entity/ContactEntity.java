package com.lanvirel.zhixin.zhixin.im.entity;

/**
 * A contact with its name, nickname and the remark the user gave it.
 */
public class ContactEntity {
    private String name;
    private String nickname;
    private String remark;

    public ContactEntity(String name, String nickname, String remark) {
        this.name = name;
        this.nickname = nickname;
        this.remark = remark;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRemark() {
        return remark;
    }
}
