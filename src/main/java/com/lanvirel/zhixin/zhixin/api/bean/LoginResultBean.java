/*
 * Holds a parsed sign-in reply: the common reply fields inherited from ApiBean, a session token at
 * the top level, and a nested DataBean with the user's profile. Both classes only store values
 * through getters and setters, with no checks or logic, so the calls can come in any order. Field
 * names keep their underscores, because renaming one can change which key a reflective JSON parser
 * fills it from.
 */
package com.lanvirel.zhixin.zhixin.api.bean;

/**
 * Reply of rlogin: the session token and the signed-in user.
 */
public class LoginResultBean extends ApiBean {

    /**
     * Kept on the outer bean, beside the reply fields, rather than inside data.
     */
    private String token;
    private DataBean data;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The user record. Its int fields stay 0 whenever the parser leaves them unset, so a 0 cannot
     * be told apart from an absent value.
     */
    public static class DataBean {

        private int id;
        private String mobile;
        private String nickname;
        private String user_img;
        private int user_type;
        private int sex;
        private int zx_money;
        private String back_img;
        private String agree_video;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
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

        public int getUser_type() {
            return user_type;
        }

        public void setUser_type(int user_type) {
            this.user_type = user_type;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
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

        public String getAgree_video() {
            return agree_video;
        }

        public void setAgree_video(String agree_video) {
            this.agree_video = agree_video;
        }

    }
}
