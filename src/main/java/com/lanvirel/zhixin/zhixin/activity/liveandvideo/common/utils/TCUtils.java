package com.lanvirel.zhixin.zhixin.activity.liveandvideo.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * Picture loading and permission checks of the live screens.
 */
public class TCUtils {

    /** Request code of the camera and microphone request made by checkRecordPermission. */
    public static final int REQUEST_CODE_RECORD = 100;

    /** Shows url blurred (the room's cover behind the video); defaultResId while loading or without url. */
    public static void blurBgPic(Context context, ImageView view, String url, int defaultResId) {
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(defaultResId);
            return;
        }
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(defaultResId)
                        .error(defaultResId)
                        .transform(new MultiTransformation<Bitmap>(new CenterCrop(), new BlurTransformation(15, 4)))
                        .dontAnimate())
                .into(view);
    }

    /** Shows url cropped to a circle (an avatar); defaultResId while loading, on error or without url. */
    public static void showPicWithUrl(Context context, ImageView view, String url, int defaultResId) {
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(defaultResId);
            return;
        }
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(defaultResId)
                        .error(defaultResId)
                        .circleCrop())
                .into(view);
    }

    /**
     * True when the camera and microphone may be used. Otherwise asks for the missing ones with
     * REQUEST_CODE_RECORD and returns false; the answer comes to onRequestPermissionsResult.
     */
    public static boolean checkRecordPermission(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        List<String> missing = new ArrayList<>();
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            missing.add(Manifest.permission.CAMERA);
        }
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            missing.add(Manifest.permission.RECORD_AUDIO);
        }
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[missing.size()]), REQUEST_CODE_RECORD);
        return false;
    }
}
