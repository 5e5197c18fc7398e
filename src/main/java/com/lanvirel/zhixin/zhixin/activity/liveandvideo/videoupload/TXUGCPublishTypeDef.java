package com.lanvirel.zhixin.zhixin.activity.liveandvideo.videoupload;

/**
 * The request, result and listener of a video upload by TXUGCPublish.
 */
public class TXUGCPublishTypeDef {

    public static final int PUBLISH_RESULT_OK = 0;
    public static final int PUBLISH_RESULT_FAILED = 1001;
    public static final int PUBLISH_RESULT_INVALID_SIGNATURE = 1013;

    public static class TXPublishParam {
        /** The upload signature from the app's server. */
        public String signature;
        public String videoPath;
        public String coverPath;
        /** The name the video gets in the store, without extension. */
        public String fileName;
    }

    public static class TXPublishResult {
        /** 0 when stored. */
        public int retCode;
        public String descMsg;
        public String videoId;
        public String videoURL;
        public String coverURL;
    }

    public interface ITXVideoPublishListener {
        void onPublishProgress(long uploadBytes, long totalBytes);

        void onPublishComplete(TXPublishResult result);
    }
}
