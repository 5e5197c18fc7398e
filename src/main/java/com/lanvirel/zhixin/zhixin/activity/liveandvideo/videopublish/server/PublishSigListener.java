/*
 * Receives the result of the upload signature fetch: the signature, or an error code.
 */
package com.lanvirel.zhixin.zhixin.activity.liveandvideo.videopublish.server;

/**
 * Answer of VideoDataMgr.getPublishSig.
 */
public interface PublishSigListener {
    void onSuccess(String signature);

    void onFail(int errCode);
}
