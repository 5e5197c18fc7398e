/*
 * Holds one page of a parsed blacklist reply, nested as data.list: the outer bean wraps a
 * DataBean, which wraps a list of ListBean rows, each with a blocked user's id, nickname, avatar,
 * sex and user type. Nothing here pages, filters or checks, so readers must allow data or list to
 * be null if the reply left them out.
 */
package com.lanvirel.zhixin.zhixin.api.bean.blacklist;

import com.lanvirel.zhixin.zhixin.api.bean.ApiBean;

import java.util.List;

/**
 * Reply of listb: one page of the blacklist.
 */
public class MonkeyBlackListBean extends ApiBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The page's rows in reply order. An empty page arrives as an empty or a null list,
         * depending on what the parser produced.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private int id;
            private String nickname;
            /**
             * sex and user_type are raw ints, and nothing here interprets their values.
             */
            private int sex;
            private int user_type;
            private String user_img;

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

        }

    }
}
