/*
 * Carries the category list in data, each entry pairing a numeric id with a display name string,
 * dictname.
 */
package com.lanvirel.zhixin.zhixin.api.bean.monkey_video;

import com.lanvirel.zhixin.zhixin.api.bean.ApiBean;

import java.util.List;

/**
 * Reply of getVideoTypes: the categories.
 */
public class VideoTypeBean extends ApiBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Reads 0 when never set, since int fields default to 0.
         */
        private int id;
        /**
         * Held as given, with no trimming or checks.
         */
        private String dictname;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getDictname() {
            return dictname;
        }

        public void setDictname(String dictname) {
            this.dictname = dictname;
        }

    }
}
