/*
 * Turns a list of local image paths into one multipart upload. On an IO thread it compresses the
 * pictures with Luban, wraps each resulting file as a "file" form part, and returns the api's
 * upload observable. Nothing runs until the returned observable is subscribed, and a compression
 * failure reaches the subscriber as onError without any request being sent.
 */
package com.lanvirel.zhixin.zhixin.api;

import android.content.Context;

import com.lanvirel.zhixin.zhixin.api.bean.userinfo.UpUserHeadViewBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import top.zibin.luban.Luban;

/**
 * Compresses local pictures and sends them in one upload request; the reply lists their stored
 * names in the order they were sent.
 */
public final class PhotoUpload {

    public static Observable<UpUserHeadViewBean> compressAndUpload(final Context context, final MonkeyApi api, List<String> paths) {
        // observeOn is what moves the flatMap work off the subscribing thread: just() emits at
        // subscription, and the compression below then runs on an IO thread.
        return Observable.just(paths)
                .observeOn(Schedulers.io())
                .flatMap(new Func1<List<String>, Observable<UpUserHeadViewBean>>() {
                    @Override
                    public Observable<UpUserHeadViewBean> call(List<String> paths) {
                        List<File> files;
                        try {
                            // get() compresses synchronously, which is why it runs behind the IO
                            // scheduler.
                            files = Luban.with(context).load(paths).get();
                        } catch (Exception e) {
                            // The failure is returned as an error stream instead of being thrown,
                            // so it arrives at the subscriber's onError.
                            return Observable.error(e);
                        }
                        List<MultipartBody.Part> parts = new ArrayList<>();
                        for (File file : files) {
                            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                            // Every part uses the same form name "file", so the server receives
                            // the pictures as one repeated field, each carrying its compressed
                            // file's name.
                            parts.add(MultipartBody.Part.createFormData("file", file.getName(), body));
                        }
                        return api.upload(parts);
                    }
                });
    }

    private PhotoUpload() {
    }
}
