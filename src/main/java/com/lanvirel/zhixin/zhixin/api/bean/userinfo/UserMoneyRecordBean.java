/*
 * Carries a list of account records from the API. Each record has its own id, a user id, an
 * integer amount, a time and a remark as strings, and an integer type. There is no logic and no
 * change notification, so displayed values change only when the getters are read again.
 */
package com.lanvirel.zhixin.zhixin.api.bean.userinfo;

import com.lanvirel.zhixin.zhixin.api.bean.ApiBean;

import java.util.List;

public class UserMoneyRecordBean extends ApiBean {

    /**
     * Null until set, so readers must handle a missing list as well as an empty one.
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
         * Stored as an int, so a fractional amount cannot be held here.
         */
        private int account_amount;
        private String account_time;
        private String account_remark;
        private int account_type;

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
