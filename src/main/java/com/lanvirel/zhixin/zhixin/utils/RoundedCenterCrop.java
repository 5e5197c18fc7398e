/*
 * A Glide transformation that center-crops to outWidth by outHeight and then rounds the corners
 * through RoundedCornersTransformation.round. equals, hashCode and the disk cache key all depend
 * only on ID and radiusDp, so two instances with the same radius share memory and disk cache
 * entries.
 */
package com.lanvirel.zhixin.zhixin.utils;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that center-crops the image to the target size, then rounds its corners by
 * a radius in dp. It crops itself because RequestOptions.transform replaces an earlier centerCrop().
 */
public class RoundedCenterCrop extends BitmapTransformation {

    /**
     * Written into the disk cache key; it differs from RoundedCornersTransformation's ID, so
     * crop-and-round results are never mixed up with round-only ones.
     */
    private static final String ID = "com.lanvirel.zhixin.zhixin.utils.RoundedCenterCrop";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    private final int radiusDp;

    public RoundedCenterCrop(int radiusDp) {
        this.radiusDp = radiusDp;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping comes first so the rounded corners fall on the final visible edges.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return RoundedCornersTransformation.round(pool, cropped, radiusDp);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCenterCrop && ((RoundedCenterCrop) o).radiusDp == radiusDp;
    }

    @Override
    public int hashCode() {
        // Matches equals: the same radius always gives the same hash.
        return ID.hashCode() * 31 + radiusDp;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius is added as 4 big-endian bytes; changing ID or this encoding leaves earlier
        // cached results unreachable.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radiusDp).array());
    }
}
