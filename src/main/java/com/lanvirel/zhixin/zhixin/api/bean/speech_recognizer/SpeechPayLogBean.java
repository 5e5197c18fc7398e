/*
 * Nests the records two levels deep. Its data is one DataBean whose dataList holds rows of
 * total_time, each with an end time and an add time stored as strings.
 */
package com.lanvirel.zhixin.zhixin.api.bean.speech_recognizer;

import com.lanvirel.zhixin.zhixin.api.bean.ApiBean;

import java.util.List;

/**
 * Bought speech minutes.
 */
public class SpeechPayLogBean extends ApiBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Camel case, unlike the row fields, and the getter and setter follow it; null until set,
         * so check it before iterating.
         */
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public static class DataListBean {

            /**
             * An int total that reads 0 when unset.
             */
            private int total_time;
            /**
             * End and add times are text, so comparing them needs parsing first.
             */
            private String end_time;
            private String add_time;

            public int getTotal_time() {
                return total_time;
            }

            public void setTotal_time(int total_time) {
                this.total_time = total_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

        }

    }
}
