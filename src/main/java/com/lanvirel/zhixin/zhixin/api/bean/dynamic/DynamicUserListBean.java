/*
 * Holds one page of a user's posts as a flat data list, where each DataBean gives an id, a title,
 * a video number, a publish time and a cover address. Unlike the paged news reply, the list sits
 * directly in data with no inner wrapper, so readers get the rows straight from getData().
 */
package com.lanvirel.zhixin.zhixin.api.bean.dynamic;

import com.lanvirel.zhixin.zhixin.api.bean.ApiBean;

import java.util.List;

/**
 * One page of a user's posts.
 */
public class DynamicUserListBean extends ApiBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int id;
        private String title;
        /**
         * Text kept exactly as the reply gives it; the bean neither joins it with a host nor
         * checks it.
         */
        private String video_no;
        private String pub_time;
        private String cover_url;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getVideo_no() {
            return video_no;
        }

        public void setVideo_no(String video_no) {
            this.video_no = video_no;
        }

        public String getPub_time() {
            return pub_time;
        }

        public void setPub_time(String pub_time) {
            this.pub_time = pub_time;
        }

        public String getCover_url() {
            return cover_url;
        }

        public void setCover_url(String cover_url) {
            this.cover_url = cover_url;
        }

    }
}
