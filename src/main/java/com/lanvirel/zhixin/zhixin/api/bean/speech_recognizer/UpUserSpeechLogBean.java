/*
 * Wraps one DataBean in data whose only value, abled_time_sec, is an int.
 */
package com.lanvirel.zhixin.zhixin.api.bean.speech_recognizer;

import com.lanvirel.zhixin.zhixin.api.bean.ApiBean;

/**
 * Reply of a speech log upload.
 */
public class UpUserSpeechLogBean extends ApiBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Shares its name with the field in SpeechAbleTimeBean, but nothing links the two copies;
         * reads 0 when unset.
         */
        private int abled_time_sec;

        public int getAbled_time_sec() {
            return abled_time_sec;
        }

        public void setAbled_time_sec(int abled_time_sec) {
            this.abled_time_sec = abled_time_sec;
        }

    }
}
