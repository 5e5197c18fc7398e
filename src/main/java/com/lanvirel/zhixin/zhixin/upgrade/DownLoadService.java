/*
 * Downloads the upgrade APK named by the "version_url" extra and then opens the system installer
 * for it. The work runs in IntentService's worker thread, so the blocking OkHttp call is made
 * directly. Progress, failure and completion all use the same notification id, so each update
 * replaces the one before. The file is written to a fixed name in the cache, and the installer is
 * started only after the download succeeds.
 */
package com.lanvirel.zhixin.zhixin.upgrade;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;

import com.lanvirel.zhixin.zhixin.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载升级安装包：进度显示在通知栏，下载完成后打开安装界面
 */
public class DownLoadService extends IntentService {

    private static final String CHANNEL_ID = "upgrade";
    /**
     * Shared by the progress and failure notifications and by the final cancel, so only one
     * notification ever shows.
     */
    private static final int NOTIFICATION_ID = 1001;

    public DownLoadService() {
        super("DownLoadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // With no URL or an empty one, the service does nothing and posts no notification.
        String url = intent == null ? null : intent.getStringExtra("version_url");
        if (url == null || url.isEmpty()) {
            return;
        }
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android O and later need a channel before posting; low importance keeps the updates
            // silent.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "升级", NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle("正在下载新版本")
                .setOnlyAlertOnce(true);
        // The external cache is used when it is available, otherwise the internal one. The fixed
        // name means each download overwrites the last.
        File file = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), "upgrade.apk");
        // try-with-resources closes the response even when the copy fails.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                // A non-2xx status or a missing body goes to the same failure path as network
                // errors.
                throw new java.io.IOException("HTTP " + response.code());
            }
            // contentLength() is -1 when the server does not give a length. The percent then stays
            // 0 and the bar is shown as indeterminate.
            long total = body.contentLength();
            long done = 0;
            int lastPercent = -1;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    // For example, 2,500,000 of 10,000,000 bytes gives 25.
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    // The notification is posted only when the percent changes, so there are at
                    // most 101 updates rather than one per 8 KB read.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        manager.notify(NOTIFICATION_ID, builder.setProgress(100, percent, total <= 0).setContentText(percent + "%").build());
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e("DownLoadService", "download failed: " + e.getMessage());
            // Any exception, including a write error, lands here. The bar is removed and the
            // notification keeps "下载失败".
            manager.notify(NOTIFICATION_ID, builder.setProgress(0, 0, false).setContentText("下载失败").build());
            return;
        }
        // The progress notification is removed just before the installer opens.
        manager.cancel(NOTIFICATION_ID);
        Intent install = new Intent(Intent.ACTION_VIEW);
        // The authority is the package name plus ".fileprovider"; FileProvider needs a provider
        // declared under that authority that covers the cache directory.
        install.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file),
                "application/vnd.android.package-archive");
        // NEW_TASK is required to start an activity from a service. The URI grant lets the
        // installer read the file.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(install);
    }
}
