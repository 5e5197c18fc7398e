/*
 * publishVideo checks the signature and the video path, then runs upload on a new thread. The
 * upload copies the video in 64 KiB chunks with progress, copies the cover without progress, and
 * reports one result through complete. Listener calls are posted to the main looper and read the
 * listener when they run. canclePublish sets a volatile flag that copy checks on each chunk and
 * upload checks after copying; a canceled upload deletes its stored files and reports nothing.
 */
package com.lanvirel.zhixin.zhixin.activity.liveandvideo.videoupload;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Uploads a video and its cover to the video store. The cloud VOD store is a service that cannot
 * be had here, so the store is a folder of this app's own (files/vod): the video is copied there
 * with its progress reported, and the result names the stored files by file: url and the video
 * by an id made of the customer key, the file name and the time. A signature is still required,
 * as the cloud asks for one. The listener is called on the main thread.
 */
public class TXUGCPublish {

    private final Context context;
    private final String customKey;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TXUGCPublishTypeDef.ITXVideoPublishListener listener;
    /**
     * Written on the caller's thread and read by the worker and by posted runnables, hence
     * volatile.
     */
    private volatile boolean canceled;
    private Thread worker;

    public TXUGCPublish(Context context, String customKey) {
        this.context = context.getApplicationContext();
        this.customKey = customKey;
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        this.listener = listener;
    }

    /** Starts the upload; 0 when started. */
    public int publishVideo(final TXUGCPublishTypeDef.TXPublishParam param) {
        if (param == null || TextUtils.isEmpty(param.signature)) {
            // Errors found here come back both as the return value and, once posted, through
            // onPublishComplete.
            complete(TXUGCPublishTypeDef.PUBLISH_RESULT_INVALID_SIGNATURE, "invalid signature", null, null, null);
            return TXUGCPublishTypeDef.PUBLISH_RESULT_INVALID_SIGNATURE;
        }
        final File video = param.videoPath == null ? null : new File(param.videoPath);
        if (video == null || !video.isFile()) {
            complete(TXUGCPublishTypeDef.PUBLISH_RESULT_FAILED, "video file not found: " + param.videoPath, null, null, null);
            return TXUGCPublishTypeDef.PUBLISH_RESULT_FAILED;
        }
        // Reset so that a cancel from an earlier upload does not stop this one.
        canceled = false;
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                upload(param, video);
            }
        });
        worker.start();
        return 0;
    }

    public void canclePublish() {
        canceled = true;
    }

    private void upload(TXUGCPublishTypeDef.TXPublishParam param, File video) {
        File store = new File(context.getFilesDir(), "vod");
        // Without a fileName, the current time in milliseconds is used as the name.
        String name = TextUtils.isEmpty(param.fileName) ? String.valueOf(System.currentTimeMillis()) : param.fileName;
        // E.g. key k, name clip and time 123 give k_clip_123, which also names the stored files.
        String videoId = customKey + "_" + name + "_" + System.currentTimeMillis();
        // The source's extension is kept, e.g. a.mov becomes k_clip_123.mov, and a name without
        // one gets .mp4.
        File storedVideo = new File(store, videoId + extension(video.getName(), ".mp4"));
        File storedCover = null;
        try {
            if (!store.exists() && !store.mkdirs()) {
                throw new IOException("cannot make " + store);
            }
            copy(video, storedVideo, true);
            String coverUrl = null;
            // An empty or missing cover path skips this step and leaves coverURL null.
            if (!TextUtils.isEmpty(param.coverPath) && new File(param.coverPath).isFile()) {
                storedCover = new File(store, videoId + extension(param.coverPath, ".jpg"));
                copy(new File(param.coverPath), storedCover, false);
                coverUrl = Uri.fromFile(storedCover).toString();
            }
            // Catches a cancel that came after the last chunk was copied, which is why nothing is
            // reported.
            if (canceled) {
                storedVideo.delete();
                if (storedCover != null) {
                    storedCover.delete();
                }
                return;
            }
            complete(TXUGCPublishTypeDef.PUBLISH_RESULT_OK, "publish success", videoId, Uri.fromFile(storedVideo).toString(), coverUrl);
        } catch (IOException e) {
            storedVideo.delete();
            if (storedCover != null) {
                storedCover.delete();
            }
            if (!canceled) {
                complete(TXUGCPublishTypeDef.PUBLISH_RESULT_FAILED, e.toString(), null, null, null);
            }
        }
    }

    private void copy(File from, File to, boolean reportProgress) throws IOException {
        // Progress is measured against the source's length: a 200 KiB file reports 64, 128, 192
        // and 200 KiB, and an empty file reports nothing.
        final long total = from.length();
        InputStream in = new FileInputStream(from);
        try {
            OutputStream out = new FileOutputStream(to);
            try {
                byte[] buffer = new byte[64 * 1024];
                long done = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    // Checked after each read and before writing, so a cancel takes effect within
                    // one chunk.
                    if (canceled) {
                        throw new IOException("canceled");
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    if (reportProgress) {
                        progress(done, total);
                    }
                }
            } finally {
                // The nested finally blocks close the output and then the input, even when a read,
                // a write or the cancel throws.
                out.close();
            }
        } finally {
            in.close();
        }
    }

    private static String extension(String name, String fallback) {
        int dot = name.lastIndexOf('.');
        int slash = name.lastIndexOf('/');
        // The dot must come after the last slash, so dir.v1/video gets the fallback, as does a
        // name with no dot.
        return dot > slash && dot >= 0 ? name.substring(dot) : fallback;
    }

    private void progress(final long done, final long total) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Checked when the runnable runs, so progress queued before a cancel is dropped.
                if (listener != null && !canceled) {
                    listener.onPublishProgress(done, total);
                }
            }
        });
    }

    private void complete(int retCode, String descMsg, String videoId, String videoUrl, String coverUrl) {
        // Built on the calling thread and delivered on the main looper; callers decide whether to
        // report after a cancel.
        final TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
        result.retCode = retCode;
        result.descMsg = descMsg;
        result.videoId = videoId;
        result.videoURL = videoUrl;
        result.coverURL = coverUrl;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPublishComplete(result);
                }
            }
        });
    }
}
