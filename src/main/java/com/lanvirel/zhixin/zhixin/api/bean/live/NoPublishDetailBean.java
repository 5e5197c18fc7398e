/*
 * Holds one muted user's details from a response. The ApiBean subclass wraps a single DataBean
 * with nickname, reason, end time, user id and image.
 */
package com.lanvirel.zhixin.zhixin.api.bean.live;

import com.lanvirel.zhixin.zhixin.api.bean.ApiBean;

import java.io.Serializable;

/**
 * 被禁言用户详情
 */

public class NoPublishDetailBean extends ApiBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Only this nested type declares Serializable, so the details alone can be put into an Intent
     * or Bundle extra.
     */
    public static class DataBean implements Serializable{
        private String nickname;
        private String stop_reason;
        /**
         * The end time is kept as the raw string, and nothing here parses or compares it.
         */
        private String stop_end_time;
        private int userid;
        private String user_img;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getStop_reason() {
            return stop_reason;
        }

        public void setStop_reason(String stop_reason) {
            this.stop_reason = stop_reason;
        }

        public String getStop_end_time() {
            return stop_end_time;
        }

        public void setStop_end_time(String stop_end_time) {
            this.stop_end_time = stop_end_time;
        }

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public String getUser_img() {
            return user_img;
        }

        public void setUser_img(String user_img) {
            this.user_img = user_img;
        }
    }
}
