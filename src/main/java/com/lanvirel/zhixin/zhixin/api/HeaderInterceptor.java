/*
 * OkHttp interceptor that copies a name-value map, filled through HeaderInterceptorBuilder, onto
 * each outgoing request and then passes the rebuilt request down the chain. The builder's map
 * keeps insertion order, and headers are applied in that order.
 */
package com.lanvirel.zhixin.zhixin.api;

import android.text.TextUtils;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds fixed headers to every request. A header whose name is empty is left out, since OkHttp
 * refuses an empty header name.
 */
public class HeaderInterceptor implements Interceptor {

    private final Map<String, String> headers;

    private HeaderInterceptor(Map<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // header() replaces any header of the same name, so the map's value wins over one the
        // request already carried.
        for (Map.Entry<String, String> header : headers.entrySet()) {
            // A null value is skipped as well, because OkHttp's header() rejects a null value.
            if (!TextUtils.isEmpty(header.getKey()) && header.getValue() != null) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        return chain.proceed(builder.build());
    }

    public static class HeaderInterceptorBuilder {

        private final Map<String, String> headers = new LinkedHashMap<>();

        public HeaderInterceptorBuilder add(String name, String value) {
            // Adding a name again overwrites its value but keeps its first position in the order.
            headers.put(name, value);
            return this;
        }

        public HeaderInterceptorBuilder addHeader(String name, String value) {
            // Same as add.
            return add(name, value);
        }

        public HeaderInterceptor build() {
            return new HeaderInterceptor(headers);
        }
    }
}
