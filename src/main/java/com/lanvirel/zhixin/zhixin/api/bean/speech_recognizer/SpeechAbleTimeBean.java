/*
 * Holds one DataBean in data. It reports time both as minute strings (abled and free) and as
 * second ints (total and abled).
 */
package com.lanvirel.zhixin.zhixin.api.bean.speech_recognizer;

import com.lanvirel.zhixin.zhixin.api.bean.ApiBean;

/**
 * Speech minutes left.
 */
public class SpeechAbleTimeBean extends ApiBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Minutes are strings and seconds are ints, and the class never derives one from the
         * other, so abled_time_min and abled_time_sec can disagree if set separately.
         */
        private String abled_time_min;
        private String free_time_min;
        /**
         * Whole seconds, so 90 is one minute and thirty seconds; reads 0 when unset.
         */
        private int total_time_sec;
        /**
         * Independent of total_time_sec; nothing here caps it at that total.
         */
        private int abled_time_sec;

        public String getAbled_time_min() {
            return abled_time_min;
        }

        public void setAbled_time_min(String abled_time_min) {
            this.abled_time_min = abled_time_min;
        }

        public String getFree_time_min() {
            return free_time_min;
        }

        public void setFree_time_min(String free_time_min) {
            this.free_time_min = free_time_min;
        }

        public int getTotal_time_sec() {
            return total_time_sec;
        }

        public void setTotal_time_sec(int total_time_sec) {
            this.total_time_sec = total_time_sec;
        }

        public int getAbled_time_sec() {
            return abled_time_sec;
        }

        public void setAbled_time_sec(int abled_time_sec) {
            this.abled_time_sec = abled_time_sec;
        }

    }
}
