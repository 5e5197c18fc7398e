/*
 * Carries one data object from the API with a user's withdrawal limits and balances, which
 * ActivityBalanceBinding turns into the text of the balance screen. The fields mix int, double and
 * String types. Each getter returns the stored value unchanged, with no parsing and no change
 * notification. A screen bound to this object therefore refreshes only when the object is set on
 * the binding again.
 */
package com.lanvirel.zhixin.zhixin.api.bean.withdraw;

import com.lanvirel.zhixin.zhixin.api.bean.ApiBean;

public class WithdrawDetailBean extends ApiBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int count;
        private int userid;
        /**
         * default_radio, ratio, day_count and day_money are kept as raw strings. A null day_money
         * is shown by the balance binding as the text null after its label.
         */
        private String default_radio;
        private String ratio;
        private String day_count;
        private int real_money;
        private String day_money;
        /**
         * The only floating-point amount here. When it is appended to a label it prints in Java
         * double form, so 12 shows as 12.0.
         */
        private double account_money;
        private int zx_money;
        private int used_count;

        public int getReal_money() {
            return real_money;
        }

        public void setReal_money(int real_money) {
            this.real_money = real_money;
        }

        public String getDay_money() {
            return day_money;
        }

        public void setDay_money(String day_money) {
            this.day_money = day_money;
        }

        public double getAccount_money() {
            return account_money;
        }

        public void setAccount_money(double account_money) {
            this.account_money = account_money;
        }

        public int getZx_money() {
            return zx_money;
        }

        public void setZx_money(int zx_money) {
            this.zx_money = zx_money;
        }

        public int getUsed_count() {
            return used_count;
        }

        public void setUsed_count(int used_count) {
            this.used_count = used_count;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public String getDefault_radio() {
            return default_radio;
        }

        public void setDefault_radio(String default_radio) {
            this.default_radio = default_radio;
        }

        public String getRatio() {
            return ratio;
        }

        public void setRatio(String ratio) {
            this.ratio = ratio;
        }

        public String getDay_count() {
            return day_count;
        }

        public void setDay_count(String day_count) {
            this.day_count = day_count;
        }


    }
}
