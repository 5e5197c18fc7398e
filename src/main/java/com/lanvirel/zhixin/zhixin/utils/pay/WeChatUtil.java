package com.lanvirel.zhixin.zhixin.utils.pay;

import android.content.Context;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat helpers: whether WeChat is there, and WeChat Pay requests. The pay result comes back
 * through the WeChat SDK's callback; a request WeChat cannot take is answered at once through
 * PayManager as failed.
 */
public class WeChatUtil {

    private WeChatUtil() {
    }

    public static boolean isWeChatInstalled(Context context, IWXAPI api) {
        return api != null && api.isWXAppInstalled();
    }

    /** A WeChat Pay request made from the fields of a server-prepared order. */
    public static class WxPayRequest {
        private final PayReq req;

        WxPayRequest(PayReq req) {
            this.req = req;
        }

        /** Hands the request to WeChat; returns whether WeChat took it. */
        public boolean pay(Context context) {
            IWXAPI api = WXAPIFactory.createWXAPI(context.getApplicationContext(), req.appId, true);
            api.registerApp(req.appId);
            if (!api.isWXAppInstalled()) {
                Toast.makeText(context, "请先安装微信", Toast.LENGTH_SHORT).show();
                PayManager.getInstance().notifyResult(PayManager.TYPE_WECHAT, BaseResp.ErrCode.ERR_COMM, "未安装微信");
                return false;
            }
            if (!req.checkArgs() || !api.sendReq(req)) {
                PayManager.getInstance().notifyResult(PayManager.TYPE_WECHAT, BaseResp.ErrCode.ERR_COMM, "微信支付请求失败");
                return false;
            }
            return true;
        }
    }

    public static class WxPayRequestBuilder {
        private final PayReq req = new PayReq();

        public WxPayRequestBuilder setAppId(String appId) {
            req.appId = appId;
            return this;
        }

        public WxPayRequestBuilder setPartnerId(String partnerId) {
            req.partnerId = partnerId;
            return this;
        }

        public WxPayRequestBuilder setPrepayId(String prepayId) {
            req.prepayId = prepayId;
            return this;
        }

        public WxPayRequestBuilder setPackage(String packageValue) {
            req.packageValue = packageValue;
            return this;
        }

        public WxPayRequestBuilder setNonceStr(String nonceStr) {
            req.nonceStr = nonceStr;
            return this;
        }

        public WxPayRequestBuilder setTimeStamp(String timeStamp) {
            req.timeStamp = timeStamp;
            return this;
        }

        public WxPayRequestBuilder setSign(String sign) {
            req.sign = sign;
            return this;
        }

        public WxPayRequest build() {
            return new WxPayRequest(req);
        }
    }
}
