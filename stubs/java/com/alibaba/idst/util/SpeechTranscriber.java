// Stand-in for the Ali NLS speech SDK class com.alibaba.idst.util.SpeechTranscriber (real-time
// speech recognition). The cloud service cannot be reached: start() reports onTaskFailed and then
// onChannelClosed to the callback on the main thread, and sendAudio refuses audio (-1).
package com.alibaba.idst.util;

public class SpeechTranscriber {
    private final SpeechTranscriberCallback callback;
    private String token;
    private String appkey;
    private boolean intermediateResult;
    private boolean punctuationPrediction;
    private boolean inverseTextNormalization;

    SpeechTranscriber(SpeechTranscriberCallback callback) {
        this.callback = callback;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void enableIntermediateResult(boolean enable) {
        intermediateResult = enable;
    }

    public void enablePunctuationPrediction(boolean enable) {
        punctuationPrediction = enable;
    }

    public void enableInverseTextNormalization(boolean enable) {
        inverseTextNormalization = enable;
    }

    public int start() {
        NlsClient.postToMain(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onTaskFailed(NlsClient.CONNECT_FAILED_MSG, NlsClient.CONNECT_FAILED);
                    callback.onChannelClosed(NlsClient.CONNECT_FAILED_MSG, NlsClient.CONNECT_FAILED);
                }
            }
        });
        return 0;
    }

    /** No session is open, so no audio is taken. */
    public int sendAudio(byte[] data, int length) {
        return -1;
    }

    public int stop() {
        return 0;
    }
}
