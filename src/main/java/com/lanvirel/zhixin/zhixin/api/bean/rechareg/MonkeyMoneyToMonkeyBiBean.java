/*
 * Wraps one DataBean in data whose only field, ly, is an int.
 */
package com.lanvirel.zhixin.zhixin.api.bean.rechareg;

import com.lanvirel.zhixin.zhixin.api.bean.ApiBean;

/**
 * Reply of the money exchange.
 */
public class MonkeyMoneyToMonkeyBiBean extends ApiBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Reads 0 if never set.
         */
        private int ly;

        public int getLy() {
            return ly;
        }

        public void setLy(int ly) {
            this.ly = ly;
        }

    }
}
