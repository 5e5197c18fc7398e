/*
 * Contract for tracking RxJava subscriptions by tag so they can be cancelled or released.
 */
package com.lanvirel.zhixin.zhixin.api;

import rx.Subscription;

/**
 * RxJava的处理策略
 */
public interface RxActionManager<T> {

    void add(T tag, Subscription subscription);

    void remove(T tag);

    void cancel(T tag);

    void clear();

    void release();
}
