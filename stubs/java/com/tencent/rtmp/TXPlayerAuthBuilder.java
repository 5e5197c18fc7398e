// Stand-in for the Tencent LiteAV SDK class com.tencent.rtmp.TXPlayerAuthBuilder
// (names a cloud VOD file by app id and file id).
package com.tencent.rtmp;

public class TXPlayerAuthBuilder {
    private int appId;
    private String fileId;

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }
}
