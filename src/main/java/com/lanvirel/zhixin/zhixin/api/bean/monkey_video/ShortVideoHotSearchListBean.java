/*
 * Carries a list of hot search entries in data, each holding only a keywords string.
 */
package com.lanvirel.zhixin.zhixin.api.bean.monkey_video;

import com.lanvirel.zhixin.zhixin.api.bean.ApiBean;

import java.util.List;

/**
 * Reply of getHotSearchList.
 */
public class ShortVideoHotSearchListBean extends ApiBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Stored exactly as given; it reads null if it was never set.
         */
        private String keywords;

        public String getKeywords() {
            return keywords;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

    }
}
