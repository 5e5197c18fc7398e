package com.lanvirel.zhixin.zhixin.utils.pay;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.H5PayActivity;
import com.alipay.sdk.app.PayTask;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Runs Alipay app payments and hands every payment result to the one registered listener, on the
 * main thread. Use: setOrderInfo(the server-signed order string), pay(activity), startPay().
 * Where neither the Alipay app nor the SDK's web checkout can be opened, the payment is answered
 * as failed (4000) at once.
 */
public class PayManager {

    public static final int TYPE_ALIPAY = 1;
    public static final int TYPE_WECHAT = 2;

    private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    private static PayManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private PayEntry.OnPayListener listener;
    private WeakReference<Activity> activityRef;
    private String orderInfo;

    private PayManager() {
    }

    public static synchronized PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    /** Replaces the listener registered before. */
    public void registerListener(PayEntry.OnPayListener listener) {
        this.listener = listener;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    /** The activity the Alipay checkout is opened from. */
    public void pay(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    /** Starts the Alipay payment of the order set before; the result comes to the listener. */
    public void startPay() {
        final Activity activity = activityRef == null ? null : activityRef.get();
        final String order = orderInfo;
        if (activity == null || order == null || order.length() == 0) {
            notifyResult(TYPE_ALIPAY, 4000, "订单信息错误");
            return;
        }
        if (!canPay(activity)) {
            notifyResult(TYPE_ALIPAY, 4000, "支付宝不可用");
            return;
        }
        Thread payThread = new Thread(new Runnable() {
            @Override
            public void run() {
                int state = 4000;
                String memo = null;
                try {
                    // Blocks until the checkout closes.
                    Map<String, String> result = new PayTask(activity).payV2(order, true);
                    if (result != null) {
                        memo = result.get("memo");
                        state = Integer.parseInt(result.get("resultStatus"));
                    }
                } catch (Exception e) {
                    memo = e.getMessage();
                }
                notifyResult(TYPE_ALIPAY, state, memo);
            }
        }, "alipay");
        payThread.setDaemon(true);
        payThread.start();
    }

    /** Hands a payment result to the listener on the main thread. */
    public void notifyResult(final int type, final int state, final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPayResult(type, state, message);
                }
            }
        });
    }

    /** Whether the Alipay app or the SDK's web checkout screen is there to take the payment. */
    private static boolean canPay(Activity activity) {
        PackageManager pm = activity.getPackageManager();
        try {
            pm.getPackageInfo(ALIPAY_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return pm.resolveActivity(new Intent(activity, H5PayActivity.class), 0) != null;
        }
    }
}
