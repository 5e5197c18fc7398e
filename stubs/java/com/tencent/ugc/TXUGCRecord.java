// Stand-in for the Tencent LiteAV UGC SDK class com.tencent.ugc.TXUGCRecord (the short-video
// recorder). The real recorder opens the camera and microphone and encodes with native code built
// for devices only. There is no camera here: startCameraSimplePreview opens none and reports false,
// and startRecord answers START_RECORD_ERR_NOT_INIT, as the SDK does when no preview runs.
package com.tencent.ugc;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXUGCRecord {
    private static TXUGCRecord instance;

    private TXRecordCommon.ITXVideoRecordListener listener;
    private boolean previewing;

    private TXUGCRecord(Context context) {
    }

    public static synchronized TXUGCRecord getInstance(Context context) {
        if (instance == null) {
            instance = new TXUGCRecord(context);
        }
        return instance;
    }

    public void setVideoRecordListener(TXRecordCommon.ITXVideoRecordListener listener) {
        this.listener = listener;
    }

    /** Opens the camera into view; false, as there is no camera to open. */
    public boolean startCameraSimplePreview(TXRecordCommon.TXUGCSimpleConfig config, TXCloudVideoView view) {
        previewing = false;
        return previewing;
    }

    public void stopCameraPreview() {
        previewing = false;
    }

    /** 0 when recording starts; START_RECORD_ERR_NOT_INIT while no camera preview runs. */
    public int startRecord() {
        if (!previewing) {
            return TXRecordCommon.START_RECORD_ERR_NOT_INIT;
        }
        return 0;
    }

    /** Nothing is being recorded, so there is nothing to stop: -1. */
    public int stopRecord() {
        return -1;
    }
}
