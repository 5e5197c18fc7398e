// Stand-in for the Tencent LiteAV SDK class com.tencent.rtmp.TXVodPlayConfig (VOD player settings).
// It only keeps the values; the stand-in player caches nothing.
package com.tencent.rtmp;

public class TXVodPlayConfig {
    private int maxCacheItems;
    private String cacheFolderPath;

    public void setMaxCacheItems(int maxCacheItems) {
        this.maxCacheItems = maxCacheItems;
    }

    public void setCacheFolderPath(String path) {
        this.cacheFolderPath = path;
    }
}
