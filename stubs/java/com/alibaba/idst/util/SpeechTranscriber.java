// Stand-in for the Ali NLS speech SDK class com.alibaba.idst.util.SpeechTranscriber (real-time
// speech recognition). There is no recognizer here, so the session runs on the audio alone:
// start() reports TranscriptionStarted; sendAudio takes 16 kHz 16-bit mono PCM, in which sound up to
// a pause of PAUSE_MS is one sentence (SentenceBegin, then SentenceEnd with its begin and end times
// in ms and, for its text, what was heard: the length of the speech); stop() ends an open sentence
// and reports TranscriptionCompleted and then onChannelClosed. Events come as the service's JSON, to
// the callback on the main thread.
package com.alibaba.idst.util;

import java.util.Locale;

public class SpeechTranscriber {
    /** A chunk whose loudest sample is below QUIET is silence; a silence of PAUSE_MS ends a sentence. */
    static final int QUIET = 1000, PAUSE_MS = 800;

    private final SpeechTranscriberCallback callback;
    private final String taskId = Long.toHexString(System.nanoTime());
    private String token;
    private String appkey;
    private boolean intermediateResult;
    private boolean punctuationPrediction;
    private boolean inverseTextNormalization;
    private boolean open;
    /** Audio taken so far, the open sentence's start (-1 when none) and the end of its last sound, in ms. */
    private long ms, begin = -1, lastSound;
    private int sentences;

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

    public synchronized int start() {
        open = true;
        event("TranscriptionStarted", null);
        return 0;
    }

    /** Takes the audio of an open session; -1 when there is none. */
    public synchronized int sendAudio(byte[] data, int length) {
        if (!open) return -1;
        int peak = 0;
        for (int i = 0; i + 1 < length; i += 2) peak = Math.max(peak, Math.abs((short) ((data[i] & 0xff) | (data[i + 1] << 8))));
        long from = ms;
        ms += length / 32; // 32 bytes a ms
        if (peak >= QUIET) {
            if (begin < 0) {
                begin = from;
                event("SentenceBegin", "{\"index\":" + (sentences + 1) + ",\"time\":" + begin + "}");
            }
            lastSound = ms;
        } else if (begin >= 0 && ms - lastSound >= PAUSE_MS) {
            endSentence();
        }
        return length;
    }

    public synchronized int stop() {
        if (!open) return 0;
        if (begin >= 0) endSentence();
        open = false;
        event("TranscriptionCompleted", null);
        return 0;
    }

    private void endSentence() {
        String heard = String.format(Locale.ROOT, "（语音%.1f秒）", (lastSound - begin) / 1000f);
        event("SentenceEnd", "{\"index\":" + ++sentences + ",\"time\":" + lastSound + ",\"begin_time\":" + begin
                + ",\"result\":\"" + heard + "\",\"confidence\":1.0}");
        begin = -1;
    }

    private void event(final String name, String payload) {
        final String json = "{\"header\":{\"namespace\":\"SpeechTranscriber\",\"name\":\"" + name
                + "\",\"status\":20000000,\"task_id\":\"" + taskId + "\"}" + (payload == null ? "" : ",\"payload\":" + payload) + "}";
        NlsClient.postToMain(new Runnable() {
            @Override
            public void run() {
                if (callback == null) return;
                if (name.equals("TranscriptionStarted")) callback.onTranscriptionStarted(json, 0);
                if (name.equals("SentenceBegin")) callback.onSentenceBegin(json, 0);
                if (name.equals("SentenceEnd")) callback.onSentenceEnd(json, 0);
                if (name.equals("TranscriptionCompleted")) {
                    callback.onTranscriptionCompleted(json, 0);
                    callback.onChannelClosed(json, 0);
                }
            }
        });
    }
}
