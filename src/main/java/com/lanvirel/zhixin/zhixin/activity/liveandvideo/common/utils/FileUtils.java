/*
 * Copies one bundled asset into a folder on disk under the asset's own name, making the folder
 * first. Any failure to make the folder, open the asset or write reaches the caller as an
 * IOException.
 */
package com.lanvirel.zhixin.zhixin.activity.liveandvideo.common.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers of the video screens.
 */
public class FileUtils {

    /** Copies the asset assetName into the folder destDir (made if missing), under the same name. */
    public static void copyFromAssetToSdcard(Context context, String assetName, String destDir) throws IOException {
        File dir = new File(destDir);
        // mkdirs returning false for a folder that still does not exist is turned into an
        // IOException rather than a later write error.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot make " + destDir);
        }
        InputStream in = context.getAssets().open(assetName);
        try {
            // A file of the same name already in the folder is overwritten.
            OutputStream out = new FileOutputStream(new File(dir, assetName));
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
