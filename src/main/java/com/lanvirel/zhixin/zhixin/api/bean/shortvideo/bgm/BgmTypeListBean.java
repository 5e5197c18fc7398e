/*
 * Lists music categories in data, each with a string id, a name and a check flag.
 */
package com.lanvirel.zhixin.zhixin.api.bean.shortvideo.bgm;

import com.lanvirel.zhixin.zhixin.api.bean.ApiBean;

import java.util.List;

/**
 * Reply of getMusicTypes.
 */
public class BgmTypeListBean extends ApiBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The id is a string here, unlike the int ids in the other category beans.
         */
        private String id;
        private String name;
        /**
         * Kept on the row itself and starting false; setting one row does not clear the others, so
         * a single-choice list must reset the rest itself.
         */
        private boolean check;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

    }
}
