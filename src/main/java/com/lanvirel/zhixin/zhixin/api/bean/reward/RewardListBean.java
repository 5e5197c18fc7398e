/*
 * Nests three levels. The reply holds one DataBean, which holds a total expense_sum, an image
 * address and a list of ExpenseListBean rows. Each row carries a gift count with the giver's
 * image, time and nickname. No total is computed here: expense_sum is stored as given and is never
 * checked against the rows.
 */
package com.lanvirel.zhixin.zhixin.api.bean.reward;

import com.lanvirel.zhixin.zhixin.api.bean.ApiBean;

import java.util.List;

/**
 * Reply of expenseList: rewards of one work.
 */
public class RewardListBean extends ApiBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * An int that reads 0 when unset; it is independent of the sum of giftcount over
         * expense_list.
         */
        private int expense_sum;
        private String img_url;
        /**
         * Null until set; null means the field was never filled, while an empty list means there
         * are no rows.
         */
        private List<ExpenseListBean> expense_list;

        public int getExpense_sum() {
            return expense_sum;
        }

        public void setExpense_sum(int expense_sum) {
            this.expense_sum = expense_sum;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public List<ExpenseListBean> getExpense_list() {
            return expense_list;
        }

        public void setExpense_list(List<ExpenseListBean> expense_list) {
            this.expense_list = expense_list;
        }

        public static class ExpenseListBean {

            /**
             * An int count that reads 0 if unset.
             */
            private int giftcount;
            private String user_img;
            /**
             * The reward time is a plain string with no parsing.
             */
            private String rewardtime;
            private String nickname;

            public int getGiftcount() {
                return giftcount;
            }

            public void setGiftcount(int giftcount) {
                this.giftcount = giftcount;
            }

            public String getUser_img() {
                return user_img;
            }

            public void setUser_img(String user_img) {
                this.user_img = user_img;
            }

            public String getRewardtime() {
                return rewardtime;
            }

            public void setRewardtime(String rewardtime) {
                this.rewardtime = rewardtime;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

        }

    }
}
