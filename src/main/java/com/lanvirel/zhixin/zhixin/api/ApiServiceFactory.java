/*
 * Builds Retrofit services on an OkHttp client that adds fixed request headers, BASIC logging and
 * a 10 MiB disk cache. The constructor creates the client builder first because building the
 * Retrofit instance calls buildClient, which adds to that builder the header interceptor, then the
 * logging interceptor, then the cache. The device id and the disk cache are static, so all
 * factories share them. The uid and the signed device id are read once per factory, when its
 * client is built.
 */
package com.lanvirel.zhixin.zhixin.api;

import android.util.Log;

import com.lanvirel.zhixin.zhixin.IApp;
import com.lanvirel.zhixin.zhixin.utils.NetworkUtils;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;
import com.lanvirel.zhixin.zhixin.utils.crypto.AesUtils;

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
 * 1.Retrofit构造的处理
 * 2.请求参数Header的处理
 */
public class ApiServiceFactory {

    private static File cacheDir = new File(IApp.getInstance().getCacheDir(), "monkeyCache");
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, the most the shared disk cache may hold.
     */
    private static int cacheSize = 10 * 1024 * 1024;
    private static Cache cache = new Cache(cacheDir, cacheSize);

    /**
     * Read once at class load; if it is still empty then, addHeaders reads it again each time a
     * factory is built.
     */
    private static String deviceId = (String) SpUtil.get("SP_DEVICE_ID", "");

    private Retrofit retrofit;
    private OkHttpClient.Builder clientBuilder;

    public ApiServiceFactory() {
        this.clientBuilder = new OkHttpClient.Builder();
        // The base URL comes from the zhixin.api.base system property, falling back to the
        // built-in default when that property is not set.
        this.retrofit = new Retrofit.Builder()
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(buildClient())
                .baseUrl(System.getProperty("zhixin.api.base", "https://api.example/"))
                .build();
    }

    /**
     * 缓存设置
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
                // 60 * 60 * 24 * 28 = 2,419,200 seconds, that is 28 days.
                int maxStale = 60 * 60 * 24 * 28; // 无网络时，设置超时为4周
                response = response.newBuilder().removeHeader("Pragma").removeHeader("Cache-Control")
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                        .build();
            }

            return response;
        }
    };

    /**
     * 定义Interceptor并创建Builder, 构造OkHttpClient对象
     */
    private OkHttpClient buildClient() {
        addHeaders();
        // 创建日志拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(
                new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                        Log.d("Retrofit", message);
                    }
                }
        );
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // 添加拦截器
        this.clientBuilder.addInterceptor(loggingInterceptor);
        this.clientBuilder.cache(cache);
        return this.clientBuilder.build();
    }

    private void addHeaders() {
        if ("".equals(deviceId)) {
            deviceId = (String) SpUtil.get("SP_DEVICE_ID", "");
        }
        // Header values are computed here as plain strings, so a uid or device id saved after this
        // factory is built is not seen by its client.
        String commonVariants = AesUtils.encryptString(deviceId, "");
        // The uid is stored as an Integer and defaults to -1, so the header value becomes the
        // string "-1" when no user is saved.
        HeaderInterceptor headerInterceptor = new HeaderInterceptor.HeaderInterceptorBuilder()
                .add("", String.valueOf((int) (Integer) SpUtil.get("SP_UID", -1)))
                .add("u_sign", commonVariants).addHeader("Connection", "close").build();
        //添加头部信息
        this.clientBuilder.addInterceptor(headerInterceptor);
    }

    /**
     * 创建RESTful服务接口的实现层
     */
    public <T> T createService(Class<T> service) {
        return this.retrofit.create(service);
    }
}
