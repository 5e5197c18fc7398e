/*
 * A process-wide registry of RxJava subscriptions keyed by tag that also hands out a lazily
 * created MonkeyApi built through ApiServiceFactory. Only cancel and release unsubscribe anything;
 * remove and clear merely forget entries. release also drops the service and factory, so the next
 * getApi builds a fresh client with freshly read headers.
 */
package com.lanvirel.zhixin.zhixin.api;

import android.support.v4.util.ArrayMap;

import java.util.HashSet;
import java.util.Set;

import rx.Subscription;

/**
 * 对Rx的事件进行管理和调度
 */
public class RxSubscriptionManager implements RxActionManager<Object> {

    private static RxSubscriptionManager instance;

    private MonkeyApi api;

    private ApiServiceFactory helper;

    private final Object lock = new Object();

    /**
     * Keys are compared with equals; adding under an existing tag replaces the earlier
     * subscription, which this manager then no longer tracks or cancels.
     */
    private ArrayMap<Object, Subscription> subscriptions = new ArrayMap<>();

    /**
     * 单例
     */
    public static RxSubscriptionManager getInstance() {
        if (null == instance) {
            synchronized (RxSubscriptionManager.class) {
                if (null == instance) {
                    instance = new RxSubscriptionManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取接口
     */
    public MonkeyApi getApi() {
        if (null == api) {
            helper = new ApiServiceFactory();
            synchronized (lock) {
                if (null == api) {
                    // The service proxy comes from the factory created for this call, whose
                    // client's headers are fixed at that moment.
                    api = helper.createService(MonkeyApi.class);
                }
            }
        }
        return api;
    }

    /**
     * Same service as getApi(); the name some callers use.
     */
    public MonkeyApi getApiService() {
        return getApi();
    }

    /**
     * Same service as getApi(); the name some callers use.
     */
    public MonkeyApi getService() {
        return getApi();
    }

    /**
     * Same as add(tag, subscription).
     */
    public void addSubscription(Object tag, Subscription subscription) {
        add(tag, subscription);
    }

    /**
     * Same as remove(tag).
     */
    public void removeSubscription(Object tag) {
        remove(tag);
    }

    /**
     * Same as cancel(tag).
     */
    public void cancelSubscription(Object tag) {
        cancel(tag);
    }

    /**
     * 将Rx的订阅添加到ArrayMap中
     */
    @Override
    public void add(Object tag, Subscription subscription) {
        subscriptions.put(tag, subscription);
    }

    /**
     * 根据对应的动作移除订阅
     */
    @Override
    public void remove(Object tag) {
        if (!subscriptions.isEmpty()) {
            // Forgets the entry without unsubscribing it, so the subscription keeps running.
            subscriptions.remove(tag);
        }
    }

    /**
     * 清空集合
     */
    @Override
    public void clear() {
        // Drops every entry without unsubscribing any of them.
        if (!subscriptions.isEmpty()) {
            subscriptions.clear();
        }
    }

    /**
     * 取消订阅
     */
    @Override
    public void cancel(Object tag) {
        if (!subscriptions.isEmpty()) {
            // A tag whose subscription is already unsubscribed stays in the map; only live
            // subscriptions are unsubscribed and then removed.
            if (null != subscriptions.get(tag) && !subscriptions.get(tag).isUnsubscribed()) {
                subscriptions.get(tag).unsubscribe();
                subscriptions.remove(tag);
            }
        }
    }

    @Override
    public void release() {
        if (null != api) {
            api = null;
        }

        if (null != helper) {
            helper = null;
        }

        if (!subscriptions.isEmpty()) {
            // 复制一份, cancel 会从集合中移除元素
            Set<Object> tags = new HashSet<>(subscriptions.keySet());
            // Entries already unsubscribed survive release, because cancel skips them.
            for (Object tag : tags) {
                cancel(tag);
            }
        }
    }
}
