/*
 * Holds the gifts a user owns as a flat data list, where each DataBean gives a gift name, its
 * image address and the count held. The exchange beans carry the same three kinds of values, but
 * these classes are separate and cannot stand in for one another.
 */
package com.lanvirel.zhixin.zhixin.api.bean.gift;

import com.lanvirel.zhixin.zhixin.api.bean.ApiBean;

import java.util.List;

/**
 * Reply of myGiftPost: the gifts a user holds.
 */
public class MyGiftListBean extends ApiBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String giftname;
        private String gift_img;
        /**
         * Held quantity as an int, 0 when the parser left it unset.
         */
        private int giftcount;

        public String getGiftname() {
            return giftname;
        }

        public void setGiftname(String giftname) {
            this.giftname = giftname;
        }

        public String getGift_img() {
            return gift_img;
        }

        public void setGift_img(String gift_img) {
            this.gift_img = gift_img;
        }

        public int getGiftcount() {
            return giftcount;
        }

        public void setGiftcount(int giftcount) {
            this.giftcount = giftcount;
        }

    }
}
