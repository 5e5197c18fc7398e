/*
 * Holds one lazily built MonkeyApi backed by a static OkHttp client shared by the whole process.
 * The client, its disk cache and its interceptors are created during class initialisation, in
 * declaration order. getApi wraps that client in a Retrofit instance only on its first call. The
 * cache interceptor rewrites each response's Cache-Control header, allowing 60 seconds of
 * freshness when a network is available and up to 28 days of staleness otherwise.
 */
package com.lanvirel.zhixin.zhixin.api;

import android.util.Log;

import com.lanvirel.zhixin.zhixin.IApp;
import com.lanvirel.zhixin.zhixin.utils.NetworkUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit的处理
 */
public class MonkeyApiHolder {

    private static MonkeyApiHolder instance;
    private MonkeyApi api;
    private final Object lock = new Object();

    /**
     * Registered both as a network interceptor, where its header shapes what OkHttp stores in the
     * cache, and as an application interceptor, where it shapes the response handed to Retrofit.
     */
    private static final Interceptor cacheInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {

            Response response = chain.proceed(chain.request());

            if (NetworkUtils.isNetworkAvailable(IApp.getInstance())) {
                int maxAge = 60; // 有网络时 设置缓存超时时间60秒
                response = response.newBuilder().removeHeader("Pragma").removeHeader("Cache-Control")
                        .header("Cache-Control", "public, max-age=" + maxAge)
                        .build();
            } else {
                int maxStale = 60 * 60 * 24 * 28; // 无网络时，设置超时为4周
                response = response.newBuilder().removeHeader("Pragma").removeHeader("Cache-Control")
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                        .build();
            }

            return response;
        }
    };
    private static File cacheFile = new File(IApp.getInstance().getCacheDir(), "monkeyCache");
    private static int cacheSize = 10 * 1024 * 1024; // 10 MiB
    private static final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(
            new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    Log.d("Retrofit", message);
                }
            }
    );
    private static Cache cache = new Cache(cacheFile, cacheSize);
    /**
     * This field must stay declared after cacheInterceptor, loggingInterceptor and cache: static
     * fields initialise top to bottom, and placing it above them would use them before they are
     * assigned.
     */
    private static OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .addNetworkInterceptor(cacheInterceptor)
            .addInterceptor(cacheInterceptor)
            .addInterceptor(createLoggingInterceptor())
            .cache(cache).build();


    /**
     * Sets the shared logger to BASIC, which logs request and response lines only, and returns it
     * so the client builder can add it.
     */
    private static HttpLoggingInterceptor createLoggingInterceptor() {
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        return loggingInterceptor;
    }

    public static MonkeyApiHolder getInstance() {
        if (null == instance) {
            synchronized (MonkeyApiHolder.class) {
                if (null == instance) {
                    instance = new MonkeyApiHolder();
                }
            }
        }
        return instance;
    }

    /**
     * Double-checked on this instance's own lock, so the Retrofit instance and the service proxy
     * are built once and then reused by every caller.
     */
    public MonkeyApi getApi() {
        if (null == api) {
            synchronized (lock) {
                if (null == api) {
                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(System.getProperty("zhixin.api.base", "https://api.example/"))
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                            .client(okHttpClient)
                            .build();
                    api = retrofit.create(MonkeyApi.class);
                }
            }
        }

        return api;
    }
}
