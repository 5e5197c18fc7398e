// Stand-in for the Ali NLS speech SDK class com.alibaba.idst.util.SpeechSynthesizer (text to speech).
// The cloud service cannot be reached: start() reports onTaskFailed and then onChannelClosed to the
// callback on the main thread; no audio is produced.
package com.alibaba.idst.util;

public class SpeechSynthesizer {
    private final SpeechSynthesizerCallback callback;
    private String token;
    private String appkey;
    private String voice;
    private int speechRate;
    private String sampleRate;
    private String format;
    private String text;

    SpeechSynthesizer(SpeechSynthesizerCallback callback) {
        this.callback = callback;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public void setSpeechRate(int speechRate) {
        this.speechRate = speechRate;
    }

    public void setSampleRate(String sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setText(String text) {
        this.text = text;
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

    public int stop() {
        return 0;
    }
}
