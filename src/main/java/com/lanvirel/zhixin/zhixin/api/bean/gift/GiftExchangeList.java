/*
 * Holds a server reply carrying a list of account records. Each record has ids, an integer amount,
 * a time string, an integer type code and a remark, and every accessor just stores or returns its
 * field.
 */
package com.lanvirel.zhixin.zhixin.api.bean.gift;

import com.lanvirel.zhixin.zhixin.api.bean.ApiBean;

import java.util.List;

public class GiftExchangeList extends ApiBean {

    /**
     * Null until set; getData returns this same list, not a copy.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int id;
        private int user_id;
        /**
         * Amount and type are plain ints with no range check, so negative amounts or unknown type
         * codes pass through unchanged.
         */
        private int account_amount;
        /**
         * The time is kept as text and never parsed here.
         */
        private String account_time;
        private int account_type;
        private String account_remark;

        public int getAccount_type() {
            return account_type;
        }

        public void setAccount_type(int account_type) {
            this.account_type = account_type;
        }

        public String getAccount_time() {
            return account_time;
        }

        public void setAccount_time(String account_time) {
            this.account_time = account_time;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getAccount_amount() {
            return account_amount;
        }

        public void setAccount_amount(int account_amount) {
            this.account_amount = account_amount;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAccount_remark() {
            return account_remark;
        }

        public void setAccount_remark(String account_remark) {
            this.account_remark = account_remark;
        }
    }
}
