/*
 * One list type serves both the following and fans replies. Its data holds rows with two int ids
 * (id and tid), an int sex, an int user_type, an image address and a nickname, each stored as
 * given.
 */
package com.lanvirel.zhixin.zhixin.api.bean.shortvideo.attention_fans;

import com.lanvirel.zhixin.zhixin.api.bean.ApiBean;

import java.util.List;

/**
 * Reply of getFollowingList/getFansList.
 */
public class UserAttentionFansBean extends ApiBean {

    /**
     * Null until set, so check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int id;
        /**
         * tid is a separate int from id, and nothing here relates the two.
         */
        private int tid;
        /**
         * sex and user_type are raw ints with no mapping defined here; unset values read as 0.
         */
        private int sex;
        private int user_type;
        private String user_img;
        private String nickname;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getTid() {
            return tid;
        }

        public void setTid(int tid) {
            this.tid = tid;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getUser_type() {
            return user_type;
        }

        public void setUser_type(int user_type) {
            this.user_type = user_type;
        }

        public String getUser_img() {
            return user_img;
        }

        public void setUser_img(String user_img) {
            this.user_img = user_img;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

    }
}
