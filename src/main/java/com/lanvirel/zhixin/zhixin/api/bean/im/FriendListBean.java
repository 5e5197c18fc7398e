/*
 * Holds one page of friends as a flat data list of DataBean rows, each with an id, nickname,
 * avatar, username and letters. DataBean is Serializable, so a whole row can be put into an Intent
 * or a Bundle; its fields are all int or String, which keeps serialization working.
 */
package com.lanvirel.zhixin.zhixin.api.bean.im;

import com.lanvirel.zhixin.zhixin.api.bean.ApiBean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of getFriendList(userid, page, pagesize): one page of friends.
 */
public class FriendListBean extends ApiBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private int id;
        private String nickname;
        private String user_img;
        private String username;
        /**
         * Set either from the reply or by a caller through setLetters; no code here derives it.
         */
        private String letters;

        public DataBean() {
        }

        /**
         * The argument order is id, user_img, username. nickname and letters are left null, so
         * code that reads them must handle that.
         */
        public DataBean(int id, String user_img, String username) {
            this.id = id;
            this.user_img = user_img;
            this.username = username;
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

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getLetters() {
            return letters;
        }

        public void setLetters(String letters) {
            this.letters = letters;
        }

    }
}
