/*
 * Holds a list of news entries in data, each a DataBean with a numeric id, a publish time, a title
 * and a cover address. All of these are plain values behind getters and setters, sitting beside
 * whatever ApiBean itself contributes.
 */
package com.lanvirel.zhixin.zhixin.api.bean.monkey_video;

import com.lanvirel.zhixin.zhixin.api.bean.ApiBean;

import java.util.List;

/**
 * One page of collected news.
 */
public class NewsColltListBean extends ApiBean {

    /**
     * Stays null until setData is called, so callers should check for null before iterating.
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
         * The publish time is kept as text, and nothing here parses it or checks its format.
         */
        private String pub_time;
        private String title;
        private String cover_url;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPub_time() {
            return pub_time;
        }

        public void setPub_time(String pub_time) {
            this.pub_time = pub_time;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCover_url() {
            return cover_url;
        }

        public void setCover_url(String cover_url) {
            this.cover_url = cover_url;
        }

    }
}
