/*
 * Holds an upload reply: an int result and a list of entries, each with two image name strings,
 * img_s and img_l; unset fields stay 0 or null.
 */
package com.lanvirel.zhixin.zhixin.api.bean.userinfo;

import com.lanvirel.zhixin.zhixin.api.bean.ApiBean;

import java.util.List;

/**
 * Reply of upload: the stored image names.
 */
public class UpUserHeadViewBean extends ApiBean {

    /**
     * Reads 0 when never set.
     */
    private int result;
    /**
     * Null until set, and getData hands back the stored list itself.
     */
    private List<DataBean> data;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String img_s;
        private String img_l;

        public String getImg_s() {
            return img_s;
        }

        public void setImg_s(String img_s) {
            this.img_s = img_s;
        }

        public String getImg_l() {
            return img_l;
        }

        public void setImg_l(String img_l) {
            this.img_l = img_l;
        }

    }
}
