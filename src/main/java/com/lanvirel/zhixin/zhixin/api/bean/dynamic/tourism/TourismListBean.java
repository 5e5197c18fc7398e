/*
 * Holds one page of travel routes as a flat data list, where each DataBean gives an id, a title
 * and an imgs string.
 */
package com.lanvirel.zhixin.zhixin.api.bean.dynamic.tourism;

import com.lanvirel.zhixin.zhixin.api.bean.ApiBean;

import java.util.List;

/**
 * One page of travel routes.
 */
public class TourismListBean extends ApiBean {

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
         * One String, not a list. Splitting it into several images, if needed, is left to the
         * caller.
         */
        private String imgs;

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

        public String getImgs() {
            return imgs;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

    }
}
