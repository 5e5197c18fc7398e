package com.lanvirel.zhixin.zhixin.widget.imageview;

import android.content.Context;
import android.util.AttributeSet;

import com.lanvirel.zhixin.zhixin.api.bean.monkey_hot.PhotoInfo;

/**
 * Grid of the images of a post, given as PhotoInfo entries.
 */
public class MultiImageView extends ImageGridView<PhotoInfo> {

    public MultiImageView(Context context) {
        this(context, null);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String urlOf(PhotoInfo photo) {
        return photo.url;
    }
}
