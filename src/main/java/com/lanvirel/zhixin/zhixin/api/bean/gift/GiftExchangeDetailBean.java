/*
 * Holds the gifts of one exchange as a flat data list, where each DataBean names a gift and gives
 * its image address and how many were exchanged.
 */
package com.lanvirel.zhixin.zhixin.api.bean.gift;

import com.lanvirel.zhixin.zhixin.api.bean.ApiBean;

import java.util.List;

/**
 * Reply of exchangeLog: the gifts of one exchange.
 */
public class GiftExchangeDetailBean extends ApiBean {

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
         * Quantity of this gift in the exchange. No total across rows is computed here, so callers
         * who need one must add the counts themselves.
         */
        private int count;
        private String gift_img;

        public String getGiftname() {
            return giftname;
        }

        public void setGiftname(String giftname) {
            this.giftname = giftname;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getGift_img() {
            return gift_img;
        }

        public void setGift_img(String gift_img) {
            this.gift_img = gift_img;
        }

    }
}
