/*
 * Holds a parsed monthly sign-in reply as a list of DataBean entries, one for each signed day,
 * each holding only that day's date text.
 */
package com.lanvirel.zhixin.zhixin.api.bean.checkin;

import com.lanvirel.zhixin.zhixin.api.bean.ApiBean;

import java.util.List;

/**
 * Reply of monthlySign: the days signed in one month.
 */
public class CheckinBean extends ApiBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A date string kept as sent. No format is parsed or checked here.
         */
        private String sign_date;

        public String getSign_date() {
            return sign_date;
        }

        public void setSign_date(String sign_date) {
            this.sign_date = sign_date;
        }

    }
}
