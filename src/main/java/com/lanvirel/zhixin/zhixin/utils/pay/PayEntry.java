package com.lanvirel.zhixin.zhixin.utils.pay;

/**
 * Results of the app's payments.
 */
public class PayEntry {

    private PayEntry() {
    }

    public interface OnPayListener {
        /**
         * type 1 is Alipay, with its result codes as state (9000 paid, 8000 being confirmed, 4000
         * failed, 6001 cancelled, 6002 network error); type 2 is WeChat Pay, with its error codes
         * (0 paid, -1 failed, -2 cancelled). message is the payer's explanation, or null.
         */
        void onPayResult(int type, int state, String message);
    }
}
