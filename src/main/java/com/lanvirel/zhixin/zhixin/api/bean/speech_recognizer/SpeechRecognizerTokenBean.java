/*
 * Holds one DataBean in data whose single field is a token string.
 */
package com.lanvirel.zhixin.zhixin.api.bean.speech_recognizer;

import com.lanvirel.zhixin.zhixin.api.bean.ApiBean;

/**
 * Speech service token.
 */
public class SpeechRecognizerTokenBean extends ApiBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Kept as given, with no expiry time stored beside it.
         */
        private String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

    }
}
