// Stand-in for the SVGA player class com.opensource.svgaplayer.SVGAParser. parse(assetName, ...) looks
// the file up in the app's assets and reports, on the main thread as the real parser does,
// onComplete with an entity when the asset exists and onError when it does not. The file's
// animation is not decoded.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;

public class SVGAParser {
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private final Context context;

    public SVGAParser(Context context) {
        this.context = context;
    }

    public void parse(final String assetsName, final ParseCompletion callback) {
        final boolean found = assetExists(assetsName);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (found) {
                    callback.onComplete(new SVGAVideoEntity(assetsName));
                } else {
                    callback.onError();
                }
            }
        });
    }

    private boolean assetExists(String name) {
        try {
            InputStream in = context.getAssets().open(name);
            in.close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
