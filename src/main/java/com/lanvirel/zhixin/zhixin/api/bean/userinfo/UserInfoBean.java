/*
 * Holds a reply carrying one user record in data. The nested DataBean has 27 fields; each accessor
 * reads or overwrites one field with no checks, conversion or link to any other. Unset fields keep
 * Java defaults: 0 for int, null for String, and null for data itself.
 */
package com.lanvirel.zhixin.zhixin.api.bean.userinfo;

import com.lanvirel.zhixin.zhixin.api.bean.ApiBean;

/**
 * Reply of showUser, lookUser, tlogin and uploadUserMsg: one user.
 */
public class UserInfoBean extends ApiBean {

    /**
     * Null when the reply has no user, so getData().getId() would throw NullPointerException
     * without a check first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * One user record; fields are independent and none is computed from another.
     */
    public static class DataBean {

        /**
         * Reads 0 when unset, so 0 cannot be told apart from a missing id.
         */
        private int id;
        private String username;
        private String nickname;
        private String mobile;
        private String user_img;
        /**
         * sex and user_type are raw ints; this class defines no allowed values for either.
         */
        private int sex;
        private int user_type;
        /**
         * Kept as text and never parsed here.
         */
        private String birthday;
        private String address;
        private String id_card;
        /**
         * Stored exactly as given; nothing here reads, checks or refreshes it beyond its getter
         * and setter.
         */
        private String token;
        /**
         * An int, so it holds whole numbers only, up to Integer.MAX_VALUE.
         */
        private int zx_money;
        /**
         * back_img and background are two separate strings; nothing here ties one to the other.
         */
        private String back_img;
        private String background;
        /**
         * agree_video and agree_live are strings, not booleans, so checks on them must compare
         * text.
         */
        private String agree_video;
        private String agree_live;
        /**
         * audit_state and alive_status are ints with no range check.
         */
        private int audit_state;
        private int alive_status;
        private String ali_account;
        private String wx_account;
        /**
         * fans and follcount are strings while collnum is an int, so numeric use of the first two
         * needs parsing: Integer.parseInt("30") gives 30, and null throws NumberFormatException.
         */
        private String fans;
        private String follcount;
        private int collnum;
        private int usercode;
        /**
         * isHost, isFollow and isFriend are ints, not booleans; an unset one reads 0.
         */
        private int isHost;
        private int isFollow;
        private int isFriend;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getUser_img() {
            return user_img;
        }

        public void setUser_img(String user_img) {
            this.user_img = user_img;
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

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getId_card() {
            return id_card;
        }

        public void setId_card(String id_card) {
            this.id_card = id_card;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public int getZx_money() {
            return zx_money;
        }

        public void setZx_money(int zx_money) {
            this.zx_money = zx_money;
        }

        public String getBack_img() {
            return back_img;
        }

        public void setBack_img(String back_img) {
            this.back_img = back_img;
        }

        public String getBackground() {
            return background;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public String getAgree_video() {
            return agree_video;
        }

        public void setAgree_video(String agree_video) {
            this.agree_video = agree_video;
        }

        public String getAgree_live() {
            return agree_live;
        }

        public void setAgree_live(String agree_live) {
            this.agree_live = agree_live;
        }

        public int getAudit_state() {
            return audit_state;
        }

        public void setAudit_state(int audit_state) {
            this.audit_state = audit_state;
        }

        public int getAlive_status() {
            return alive_status;
        }

        public void setAlive_status(int alive_status) {
            this.alive_status = alive_status;
        }

        public String getAli_account() {
            return ali_account;
        }

        public void setAli_account(String ali_account) {
            this.ali_account = ali_account;
        }

        public String getWx_account() {
            return wx_account;
        }

        public void setWx_account(String wx_account) {
            this.wx_account = wx_account;
        }

        public String getFans() {
            return fans;
        }

        public void setFans(String fans) {
            this.fans = fans;
        }

        public String getFollcount() {
            return follcount;
        }

        public void setFollcount(String follcount) {
            this.follcount = follcount;
        }

        public int getCollnum() {
            return collnum;
        }

        public void setCollnum(int collnum) {
            this.collnum = collnum;
        }

        public int getUsercode() {
            return usercode;
        }

        public void setUsercode(int usercode) {
            this.usercode = usercode;
        }

        public int getIsHost() {
            return isHost;
        }

        public void setIsHost(int isHost) {
            this.isHost = isHost;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public int getIsFriend() {
            return isFriend;
        }

        /**
         * Overwrites only isFriend; isFollow and isHost are not recomputed from it.
         */
        public void setIsFriend(int isFriend) {
            this.isFriend = isFriend;
        }

    }
}
