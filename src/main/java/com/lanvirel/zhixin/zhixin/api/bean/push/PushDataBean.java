/*
 * Holds the values carried by one push message: int ids for a video and a news item, plus string
 * fields for a group, a sender, a play address, and a user's id, nickname, images and live name.
 * It implements Serializable, so an instance can be written whole through Java serialization and
 * read back. Unlike the reply beans, it does not extend ApiBean.
 */
package com.lanvirel.zhixin.zhixin.api.bean.push;

import java.io.Serializable;

/**
 * The data of a push message.
 */
public class PushDataBean implements Serializable {

    /**
     * Int ids default to 0 when never set, so 0 cannot be told apart from a missing value.
     */
    private int video_id;
    private int news_id;
    /**
     * Group and sender ids are strings, unlike the int content ids above.
     */
    private String groupid;
    private String senduserid;
    private String sendusername;
    /**
     * The play address is kept as plain text, with no format check.
     */
    private String play_url;
    /**
     * This user id is a string, while the video and news ids are ints, so convert before comparing
     * across these types.
     */
    private String user_id;
    private String nick_name;
    private String user_img;
    private String back_img;
    private String live_name;

    public int getVideo_id() {
        return video_id;
    }

    public void setVideo_id(int video_id) {
        this.video_id = video_id;
    }

    public int getNews_id() {
        return news_id;
    }

    public void setNews_id(int news_id) {
        this.news_id = news_id;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getSenduserid() {
        return senduserid;
    }

    public void setSenduserid(String senduserid) {
        this.senduserid = senduserid;
    }

    public String getSendusername() {
        return sendusername;
    }

    public void setSendusername(String sendusername) {
        this.sendusername = sendusername;
    }

    public String getPlay_url() {
        return play_url;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getUser_img() {
        return user_img;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }

    public String getBack_img() {
        return back_img;
    }

    public void setBack_img(String back_img) {
        this.back_img = back_img;
    }

    public String getLive_name() {
        return live_name;
    }

    public void setLive_name(String live_name) {
        this.live_name = live_name;
    }
}
