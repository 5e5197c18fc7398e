/*
 * Holds a reply whose live room fields sit directly on the bean rather than under a data object:
 * live_name, path, pic, mark, an int count and online as text.
 */
package com.lanvirel.zhixin.zhixin.api.bean.userinfo;

import com.lanvirel.zhixin.zhixin.api.bean.ApiBean;

/**
 * Reply of getUserLiveStatus: a user's live room.
 */
public class UserLiveStatusBean extends ApiBean {

    private String live_name;
    private String path;
    private String pic;
    private String mark;
    /**
     * count is an int while online is a String, so comparing them needs parsing first; an unset
     * count reads 0.
     */
    private int count;
    private String online;

    public String getLive_name() {
        return live_name;
    }

    public void setLive_name(String live_name) {
        this.live_name = live_name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }
}
