// Stand-in for the Ali NLS speech SDK class com.alibaba.idst.util.NlsClient. The real client talks
// to the cloud speech service through native code; that service cannot be reached from here, so
// every request it creates fails when started (see SpeechTranscriber, SpeechSynthesizer).
package com.alibaba.idst.util;

import android.os.Handler;
import android.os.Looper;

public class NlsClient {
    /** Status code passed to onTaskFailed when the service cannot be reached. */
    static final int CONNECT_FAILED = -1;
    static final String CONNECT_FAILED_MSG = "speech service unreachable";

    public SpeechTranscriber createTranscriberRequest(SpeechTranscriberCallback callback) {
        return new SpeechTranscriber(callback);
    }

    public SpeechSynthesizer createSynthesizerRequest(SpeechSynthesizerCallback callback) {
        return new SpeechSynthesizer(callback);
    }

    public void release() {
    }

    static void postToMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
