/*
 * A Glide transformation that rounds the corners of a bitmap by a radius in dp and keeps its size.
 * The static round helper does the dp-to-pixel step and the drawing, and RoundedCenterCrop calls
 * it too. Cache identity rests only on ID and radiusDp.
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
 * Glide transformation that rounds the corners of the image by a radius in dp, keeping its size.
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    private static final String ID = "com.lanvirel.zhixin.zhixin.utils.RoundedCornersTransformation";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    private final int radiusDp;

    public RoundedCornersTransformation(int radiusDp) {
        this.radiusDp = radiusDp;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used, so the bitmap keeps the size it arrives with.
        return round(pool, toTransform, radiusDp);
    }

    static Bitmap round(BitmapPool pool, Bitmap bitmap, int radiusDp) {
        // System resources give the display density without a context.
        float density = android.content.res.Resources.getSystem().getDisplayMetrics().density;
        // 8 dp at density 3 gives 24 px; the floor of 1 means a radius of 0 still rounds by 1 px.
        int radiusPx = Math.max(1, (int) (radiusDp * density + 0.5f));
        return TransformationUtils.roundedCorners(pool, bitmap, radiusPx);
    }

    @Override
    public boolean equals(Object o) {
        // Two instances are equal whenever their radii match, which lets Glide reuse cached
        // results between them.
        return o instanceof RoundedCornersTransformation && ((RoundedCornersTransformation) o).radiusDp == radiusDp;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radiusDp;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Same 4-byte big-endian radius after the ID bytes, so the key changes with the radius and
        // nothing else.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radiusDp).array());
    }
}
