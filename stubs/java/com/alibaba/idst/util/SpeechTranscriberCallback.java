// Stand-in for the Ali NLS speech SDK interface com.alibaba.idst.util.SpeechTranscriberCallback.
package com.alibaba.idst.util;

/**
 * Receives transcriber session events as JSON text with a code.
 */
public interface SpeechTranscriberCallback {
    void onTranscriptionStarted(String msg, int code);

    void onTaskFailed(String msg, int code);

    void onTranscriptionResultChanged(String msg, int code);

    void onSentenceBegin(String msg, int code);

    void onSentenceEnd(String msg, int code);

    void onTranscriptionCompleted(String msg, int code);

    void onChannelClosed(String msg, int code);
}
