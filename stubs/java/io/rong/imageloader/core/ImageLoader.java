// Stand-in for the RongCloud IM SDK's image loader (io.rong.imageloader, a copy of Universal
// Image Loader). It fetches nothing: local file and content uris are shown as they are; an empty
// uri shows the options' empty-uri image, and a remote one the loading image.
package io.rong.imageloader.core;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    protected ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void displayImage(String uri, ImageView imageView) {
        displayImage(uri, imageView, null);
    }

    public void displayImage(String uri, ImageView imageView, DisplayImageOptions options) {
        if (imageView == null) return;
        if (options == null) options = DisplayImageOptions.createSimple();
        if (TextUtils.isEmpty(uri)) {
            show(imageView, options.imageResForEmptyUri);
            return;
        }
        String scheme = Uri.parse(uri).getScheme();
        if ("file".equals(scheme) || "content".equals(scheme) || "android.resource".equals(scheme)) {
            try {
                imageView.setImageURI(Uri.parse(uri));
                return;
            } catch (RuntimeException e) {
                show(imageView, options.imageResOnFail);
                return;
            }
        }
        show(imageView, options.imageResOnLoading);
    }

    private static void show(ImageView view, int res) {
        if (res != 0) {
            view.setImageResource(res);
        } else {
            view.setImageDrawable(null);
        }
    }
}
