/*
 * Matisse calls filter for each item; needFiltering limits the check to the image types from
 * constraintTypes. For those items, the pixel size is read from the image header and the byte size
 * from the item, and a refused image gets a cause that names the limits.
 */
package com.lanvirel.zhixin.zhixin.utils.filter;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.io.InputStream;
import java.util.Set;

/**
 * Matisse filter for picked images: refuses images smaller than minWidth x minHeight pixels or
 * larger than maxSize bytes.
 */
public class ImageSizeFilter extends Filter {
    private final int minWidth;
    private final int minHeight;
    private final int maxSize;

    public ImageSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxSize = maxSizeInBytes;
    }

    @Override
    protected Set<MimeType> constraintTypes() {
        return MimeType.ofImage();
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        if (!needFiltering(context, item)) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Decodes only the dimensions, so no pixel memory is allocated even for a large photo.
        bounds.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(item.uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        } catch (Exception e) {
            // An image whose stream cannot be opened or read is let through rather than refused.
            return null;
        }
        if (bounds.outWidth < minWidth || bounds.outHeight < minHeight || item.size > maxSize) {
            // The size limit is shown in whole megabytes by integer division: 5242880 bytes shows
            // as 5M, and 1000000 shows as 0M.
            return new IncapableCause("图片尺寸需不小于" + minWidth + "x" + minHeight
                    + "，大小不超过" + maxSize / (1024 * 1024) + "M");
        }
        return null;
    }
}
