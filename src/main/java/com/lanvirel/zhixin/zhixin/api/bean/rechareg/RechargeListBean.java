/*
 * Lists recharge options in data, each with an int id, a money amount and an android_zxb amount.
 */
package com.lanvirel.zhixin.zhixin.api.bean.rechareg;

import com.lanvirel.zhixin.zhixin.api.bean.ApiBean;

import java.util.List;

/**
 * Reply of getChargeList: recharge choices.
 */
public class RechargeListBean extends ApiBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int id;
        /**
         * The amount is a string, so arithmetic needs parsing first, and a malformed value fails
         * there rather than here.
         */
        private String money;
        /**
         * Also text, kept exactly as received.
         */
        private String android_zxb;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getAndroid_zxb() {
            return android_zxb;
        }

        public void setAndroid_zxb(String android_zxb) {
            this.android_zxb = android_zxb;
        }

    }
}
