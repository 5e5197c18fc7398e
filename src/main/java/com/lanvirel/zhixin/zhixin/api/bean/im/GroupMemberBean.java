/*
 * Holds a group member reply: an int code, a data list of DataBean members, and a MsgBean that
 * describes the group. GroupMemberBean.MsgBean has the same four fields as GroupInfoBean.MsgBean
 * but is a separate class, so one cannot be passed where the other is expected without copying.
 * Each member holds an id, isFriend, nickname, avatar and username.
 */
package com.lanvirel.zhixin.zhixin.api.bean.im;

import java.util.List;

/**
 * Reply of getGroupsMemberList: members in data, the group in msg (so not an ApiBean).
 */
public class GroupMemberBean {

    private int code;
    private List<DataBean> data;
    /**
     * The group record travels in msg beside the member list, so one reply gives both.
     */
    private MsgBean msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    public static class DataBean {

        private int id;
        /**
         * A raw int from the reply; the four-argument constructor leaves it at 0.
         */
        private int isFriend;
        private String nickname;
        private String user_img;
        private String username;

        public DataBean() {
        }

        /**
         * The argument order is id, username, user_img, nickname, unlike FriendListBean.DataBean's
         * (id, user_img, username). Swapping the two strings still compiles and puts a name where
         * an avatar is expected.
         */
        public DataBean(int id, String username, String user_img, String nickname) {
            this.id = id;
            this.username = username;
            this.user_img = user_img;
            this.nickname = nickname;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsFriend() {
            return isFriend;
        }

        public void setIsFriend(int isFriend) {
            this.isFriend = isFriend;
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

    }

    public static class MsgBean {

        private int user_id;
        private String group_name;
        private String group_img;
        /**
         * A String like GroupInfoBean's group_id, so the two can be compared directly with equals.
         */
        private String group_id;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getGroup_name() {
            return group_name;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public String getGroup_img() {
            return group_img;
        }

        public void setGroup_img(String group_img) {
            this.group_img = group_img;
        }

        public String getGroup_id() {
            return group_id;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

    }
}
