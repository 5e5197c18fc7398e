package com.lanvirel.zhixin.zhixin.api.bean.monkey_hot;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Images to show in the pager: every url of a post and the one tapped. The tapped view's place on
 * screen is kept too, for the opening animation.
 */
public class PhotoInfo implements Serializable {

    public String url;
    public ArrayList<String> urls;
    public int position;
    public int[] location;
    public int width;
    public int height;

    public static PhotoInfo create(List<String> urls, List<? extends View> views, int position) {
        PhotoInfo info = new PhotoInfo();
        info.urls = new ArrayList<>(urls);
        info.position = position;
        info.url = position >= 0 && position < urls.size() ? urls.get(position) : null;
        if (views != null && position >= 0 && position < views.size() && views.get(position) != null) {
            View view = views.get(position);
            info.location = new int[2];
            view.getLocationOnScreen(info.location);
            info.width = view.getWidth();
            info.height = view.getHeight();
        }
        return info;
    }
}
