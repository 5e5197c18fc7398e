/*
 * Lists short video categories in data as id and dictname pairs. It has the same shape as
 * VideoTypeBean but is a separate type.
 */
package com.lanvirel.zhixin.zhixin.api.bean.shortvideo;

import com.lanvirel.zhixin.zhixin.api.bean.ApiBean;

import java.util.List;

/**
 * Reply of getShortVideoTypes.
 */
public class ShortVideoTypeBean extends ApiBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Reads 0 when unset, as int fields default.
         */
        private int id;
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
