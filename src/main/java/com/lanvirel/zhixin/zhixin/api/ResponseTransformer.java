package com.lanvirel.zhixin.zhixin.api;

import rx.Observable;

/**
 * 统一处理接口返回: the same handling as ApiErrorHandler, for callers that compose a stream.
 */
public class ResponseTransformer<T> implements Observable.Transformer<T, T> {

    @Override
    @SuppressWarnings("unchecked")
    public Observable<T> call(Observable<T> observable) {
        return observable.lift(new ApiErrorHandler());
    }
}
