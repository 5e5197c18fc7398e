package com.lanvirel.zhixin.zhixin.utils.image;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanvirel.zhixin.zhixin.interfa.OnDataLoadResultListener;

import java.io.File;

/**
 * Image loading through Glide: addresses, files and other models into image views, and
 * downloading an image into Glide's disk cache.
 */
public class ImageLoader2 {

    private ImageLoader2() {
    }

    public static void load(Context context, Object model, ImageView view) {
        Glide.with(context).load(model).into(view);
    }

    /** Loads with the view's own context. */
    public static void load(Object model, ImageView view) {
        Glide.with(view).load(model).into(view);
    }

    /** Shows placeholder while loading and when loading fails. */
    public static void load(Context context, Object model, ImageView view, int placeholder) {
        Glide.with(context).load(model).apply(new RequestOptions().placeholder(placeholder).error(placeholder)).into(view);
    }

    public static void loadImage(Context context, Object model, ImageView view) {
        load(context, model, view);
    }

    public static void loadUrl(Context context, String url, ImageView view) {
        load(context, url, view);
    }

    public static void loadFile(Context context, File file, ImageView view) {
        load(context, file, view);
    }

    /**
     * Downloads url off the main thread into Glide's disk cache and gives listener, on the main
     * thread, the path of the cached file.
     */
    public static void downloadImage(final Context context, final String url, final OnDataLoadResultListener listener) {
        final Context appContext = context.getApplicationContext();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = null;
                try {
                    file = Glide.with(appContext).downloadOnly().load(url).submit().get();
                } catch (Exception e) {
                    file = null;
                }
                final File result = file != null && file.exists() ? file : null;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener == null) {
                            return;
                        }
                        if (result != null) {
                            listener.onDataLoaded(result.getAbsolutePath());
                        } else {
                            listener.onDataLoadFailed();
                        }
                    }
                });
            }
        }, "image-download").start();
    }
}
