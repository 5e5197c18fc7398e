/*
 * Carries a list of comments in data, each with an int id, the poster's image and nickname, the
 * text and an add time, all stored as given.
 */
package com.lanvirel.zhixin.zhixin.api.bean.shortvideo;

import com.lanvirel.zhixin.zhixin.api.bean.ApiBean;

import java.util.List;

/**
 * Reply of getShortVideoComments.
 */
public class ShortVideoPinglinListBean extends ApiBean {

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

        /**
         * The int id defaults to 0 when unset, so 0 cannot be told apart from a missing value.
         */
        private int id;
        private String user_img;
        private String nickname;
        private String content;
        /**
         * The time is kept as text; callers must format or compare it themselves.
         */
        private String add_time;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

    }
}
