/*
 * Holds a single pay-request record in data. Its six string fields carry the app id, partner id,
 * prepay id, nonce, timestamp and signature. Nothing here builds, signs or validates them, so the
 * values pass through unchanged.
 */
package com.lanvirel.zhixin.zhixin.api.bean.pay;

import com.lanvirel.zhixin.zhixin.api.bean.ApiBean;

/**
 * Reply of weixinOrder: the fields of a WeChat pay request.
 */
public class WxPayModel extends ApiBean {

    /**
     * One object, not a list, and null until set, so check it before reading any field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String appId;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        /**
         * Kept as a string, so no numeric conversion or range check happens here.
         */
        private String timestamp;
        /**
         * Stored verbatim beside the other fields; nothing in this class recomputes or verifies
         * it.
         */
        private String sign;

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

    }
}
