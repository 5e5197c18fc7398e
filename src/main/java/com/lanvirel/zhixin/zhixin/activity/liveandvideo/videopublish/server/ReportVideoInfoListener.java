package com.lanvirel.zhixin.zhixin.activity.liveandvideo.videopublish.server;

/**
 * Answer of a report of an uploaded video's details to the app's server.
 */
public interface ReportVideoInfoListener {
    void onFail(String msg);

    void onSuccess();
}
