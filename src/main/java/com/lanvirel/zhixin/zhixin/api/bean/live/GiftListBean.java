/*
 * Wraps one page of gifts two levels below ApiBean: data, then data.list of ListBean entries. Each
 * entry holds an int id, giftname, gift_img and an int giftprice.
 */
package com.lanvirel.zhixin.zhixin.api.bean.live;

import com.lanvirel.zhixin.zhixin.api.bean.ApiBean;

import java.util.List;

/**
 * Reply of getGiftList: one page of gifts.
 */
public class GiftListBean extends ApiBean {

    /**
     * Both data and data.list start null, so reaching any gift means checking getData() and then
     * getList() before indexing.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private int id;
            private String giftname;
            private String gift_img;
            /**
             * giftprice is a whole int with no unit or range kept here, and an unset price reads
             * as 0, the same as a price of zero.
             */
            private int giftprice;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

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

            public int getGiftprice() {
                return giftprice;
            }

            public void setGiftprice(int giftprice) {
                this.giftprice = giftprice;
            }

        }

    }
}
