/*
 * Downloads a url to a file with OkHttp and reports percent progress, then either the saved path
 * or a failure, to a DownloadListener. get() hands out one shared instance, so every download goes
 * through the same OkHttpClient. The storage-folder overload builds the target file from
 * getNameFromUrl and passes it to the File overload. That overload enqueues the call, and the
 * response is streamed to disk in OkHttp's callback.
 */
package com.lanvirel.zhixin.zhixin.activity.liveandvideo.common.utils;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file over HTTP. The listener is called on the download's own thread.
 */
public class DownloadUtil {

    private static DownloadUtil instance;
    private final OkHttpClient client = new OkHttpClient();

    public interface DownloadListener {
        /** path: the downloaded file's absolute path. */
        void onDownloadSuccess(String path);

        /** progress: percent, 0-100. */
        void onDownloading(int progress);

        void onDownloadFailed();
    }

    /**
     * Creates the instance on first use; synchronized so that two threads calling first at the
     * same moment cannot each make one.
     */
    public static synchronized DownloadUtil get() {
        if (instance == null) {
            instance = new DownloadUtil();
        }
        return instance;
    }

    /** The last path segment of url. */
    public static String getNameFromUrl(String url) {
        String name = url.substring(url.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        return query >= 0 ? name.substring(0, query) : name;
    }

    /** Saves url into saveDir under external storage, named after the url. */
    public void download(String url, String saveDir, DownloadListener listener) {
        File dir = new File(Environment.getExternalStorageDirectory(), saveDir);
        download(url, new File(dir, getNameFromUrl(url)), listener);
    }

    /** Saves url as file (its folder made if missing); a failed download leaves no file. */
    public void download(String url, final File file, final DownloadListener listener) {
        // These early failures reach the listener at once on the caller's thread, before anything
        // is enqueued.
        if (TextUtils.isEmpty(url)) {
            listener.onDownloadFailed();
            return;
        }
        Request request;
        try {
            // OkHttp rejects a url it cannot parse with IllegalArgumentException; catching it
            // turns that into a failure callback instead of a crash.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            listener.onDownloadFailed();
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                // An HTTP error status such as 404 counts as failure; the response is closed first
                // to free its connection.
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    listener.onDownloadFailed();
                    return;
                }
                File dir = file.getParentFile();
                // The folder must exist before FileOutputStream opens the file. If mkdirs cannot
                // make it, the open below throws and ends as a failure.
                if (dir != null && !dir.exists()) {
                    dir.mkdirs();
                }
                // contentLength is -1 when the server sends no length; then total > 0 is false and
                // only the final success is reported.
                long total = body.contentLength();
                try {
                    InputStream in = body.byteStream();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        int lastProgress = -1;
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            if (total > 0) {
                                // Example: total 1,000,000, done 20,480 gives 2,048,000 /
                                // 1,000,000 = 2 percent.
                                int progress = (int) (done * 100 / total);
                                // Only changes are passed on, so the listener gets one call per
                                // percent value rather than one per 8 KB read.
                                if (progress != lastProgress) {
                                    lastProgress = progress;
                                    listener.onDownloading(progress);
                                }
                            }
                        }
                    } finally {
                        // Both streams are closed in finally, even when a read or write throws.
                        out.close();
                        in.close();
                    }
                } catch (IOException e) {
                    // The partial file is removed so that a failed download leaves nothing behind.
                    file.delete();
                    listener.onDownloadFailed();
                    return;
                } finally {
                    // The response is closed on both paths, and success is reported only after the
                    // file has been fully written and closed.
                    response.close();
                }
                listener.onDownloadSuccess(file.getAbsolutePath());
            }
        });
    }
}
