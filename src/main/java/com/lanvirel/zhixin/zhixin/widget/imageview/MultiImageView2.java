package com.lanvirel.zhixin.zhixin.widget.imageview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Grid of the images of a post, given by url.
 */
public class MultiImageView2 extends ImageGridView<String> {

    public MultiImageView2(Context context) {
        this(context, null);
    }

    public MultiImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String urlOf(String url) {
        return url;
    }
}
