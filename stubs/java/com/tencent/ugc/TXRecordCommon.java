// Stand-in for the Tencent LiteAV UGC SDK class com.tencent.ugc.TXRecordCommon: the recorder's
// listener and result types that the callers implement and read.
package com.tencent.ugc;

import android.os.Bundle;

public class TXRecordCommon {
    /** startRecord: the camera preview was never started, so there is nothing to record. */
    public static final int START_RECORD_ERR_NOT_INIT = -4;

    /** The camera preview settings of TXUGCRecord.startCameraSimplePreview. */
    public static class TXUGCSimpleConfig {
        /** Milliseconds. */
        public int minDuration = 5000;
        /** Milliseconds. */
        public int maxDuration = 60000;
        public boolean isFront = true;
    }

    public interface ITXVideoRecordListener {
        void onRecordEvent(int event, Bundle param);

        void onRecordProgress(long milliSecond);

        void onRecordComplete(TXRecordResult result);
    }

    public static class TXRecordResult {
        public int retCode;
        public String descMsg;
        public String videoPath;
        public String coverPath;
    }
}
