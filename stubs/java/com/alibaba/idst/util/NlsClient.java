// Stand-in for the Ali NLS speech SDK class com.alibaba.idst.util.NlsClient. The real client talks
// to the cloud speech service through native code; here the requests it creates run their sessions
// on the audio and text they are given (see SpeechTranscriber, SpeechSynthesizer).
package com.alibaba.idst.util;

import android.os.Handler;
import android.os.Looper;

public class NlsClient {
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
