/*
 * Holds received gifts as a flat data list, where each DataBean pairs a gift (name, image, unit
 * price, count) with the sender's nickname and avatar. Values are only stored, so any derived
 * figure such as a row's total comes from the caller.
 */
package com.lanvirel.zhixin.zhixin.api.bean.gift;

import com.lanvirel.zhixin.zhixin.api.bean.ApiBean;

import java.util.List;

/**
 * Reply of getReceiveLog: gifts received.
 */
public class GiftHistoryRecordList extends ApiBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String giftname;
        /**
         * Unit price and count are separate ints, and a row total is their product: giftprice 5
         * and giftcount 3 give 15. Multiplying large values without widening to long can overflow
         * int.
         */
        private int giftprice;
        private int giftcount;
        private String gift_img;
        private String user_img;
        private String nickname;

        public String getGiftname() {
            return giftname;
        }

        public void setGiftname(String giftname) {
            this.giftname = giftname;
        }

        public int getGiftprice() {
            return giftprice;
        }

        public void setGiftprice(int giftprice) {
            this.giftprice = giftprice;
        }

        public int getGiftcount() {
            return giftcount;
        }

        public void setGiftcount(int giftcount) {
            this.giftcount = giftcount;
        }

        public String getGift_img() {
            return gift_img;
        }

        public void setGift_img(String gift_img) {
            this.gift_img = gift_img;
        }

        public String getUser_img() {
            return user_img;
        }

        public void setUser_img(String user_img) {
            this.user_img = user_img;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

    }
}
