/*
 * Holds a single searched user, flat on the reply bean, with an isblack flag whose setter
 * announces the change.
 */
package com.lanvirel.zhixin.zhixin.api.bean.blacklist;

import com.lanvirel.zhixin.zhixin.api.bean.ApiBean;

/**
 * Reply of a user search for the blacklist screen.
 */
public class SearchBlackListBean extends ApiBean {

    private int isblack;
    private int id;
    private String nickname;
    private String user_img;

    public int getIsblack() {
        return isblack;
    }

    public void setIsblack(int isblack) {
        this.isblack = isblack;
        // The field is written before the inherited notifyChange runs, so anything it reaches
        // reads the new flag. The other setters notify nothing.
        notifyChange();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUser_img() {
        return user_img;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }
}
