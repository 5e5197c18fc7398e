// Stand-in for the Umeng share SDK class com.umeng.socialize.media.UMImage (an image to share,
// from a url or a drawable resource).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage extends BaseMediaObject {
    private int resId;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }
}
