package com.lanvirel.zhixin.zhixin.activity.liveandvideo.shortvideo.editor.bgm.utils;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.lanvirel.zhixin.zhixin.activity.liveandvideo.common.utils.DownloadUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * Downloads background music into TXUGC/bgm under external storage and tells its one listener,
 * on the main thread.
 */
public class TCBGMManager {

    private static final TCBGMManager INSTANCE = new TCBGMManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private LoadBgmListener listener;

    public interface LoadBgmListener {
        void onBgmList(ArrayList<TCBGMInfo> bgmInfoArrayList);

        /** position: the one given to downloadBgmInfo. */
        void onBgmDownloadSuccess(int position, String filePath);

        void onDownloadFail(String msg);

        /** progress: percent, 0-100. */
        void onDownloadProgress(int progress);
    }

    public static TCBGMManager getInstance() {
        return INSTANCE;
    }

    public void setOnLoadBgmListener(LoadBgmListener listener) {
        this.listener = listener;
    }

    /** Saves url as fileName; a file already there is reported at once. */
    public void downloadBgmInfo(String fileName, final int position, String url) {
        File dir = new File(Environment.getExternalStorageDirectory(), "TXUGC" + File.separator + "bgm");
        final File file = new File(dir, fileName);
        if (file.isFile() && file.length() > 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onBgmDownloadSuccess(position, file.getAbsolutePath());
                    }
                }
            });
            return;
        }
        DownloadUtil.get().download(url, file, new DownloadUtil.DownloadListener() {
            @Override
            public void onDownloadSuccess(final String path) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onBgmDownloadSuccess(position, path);
                        }
                    }
                });
            }

            @Override
            public void onDownloading(final int progress) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onDownloadProgress(progress);
                        }
                    }
                });
            }

            @Override
            public void onDownloadFailed() {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onDownloadFail("下载失败");
                        }
                    }
                });
            }
        });
    }

    private void post(Runnable r) {
        mainHandler.post(r);
    }
}
