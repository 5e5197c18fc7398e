// Stand-in for the file helper of the Matisse fork with compression (com.zhihu.matisse.compress).
package com.zhihu.matisse.compress;

import android.text.TextUtils;

import java.io.File;

public class FileUtil {
    /** The file at the path, or null when the path is empty or names no file. */
    public static File getFileByPath(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        File file = new File(filePath);
        return file.isFile() ? file : null;
    }
}
