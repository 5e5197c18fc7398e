/*
 * Lists packages for sale in data, each with an int time, an int money and a validity string.
 */
package com.lanvirel.zhixin.zhixin.api.bean.speech_recognizer;

import com.lanvirel.zhixin.zhixin.api.bean.ApiBean;

import java.util.List;

/**
 * Speech minute packages for sale.
 */
public class SpeechDicListBean extends ApiBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * An int that reads 0 when unset; this class does not state its unit.
         */
        private int time;
        /**
         * An int here, unlike the string money in RechargeListBean.
         */
        private int money;
        /**
         * Kept verbatim as text.
         */
        private String validity;

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public String getValidity() {
            return validity;
        }

        public void setValidity(String validity) {
            this.validity = validity;
        }

    }
}
