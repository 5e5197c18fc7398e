// Stand-in for the Ali NLS speech SDK class com.alibaba.idst.util.SpeechSynthesizer (text to speech).
// There is no voice here: start() makes the audio from the text, CHAR_MS of tone for each character
// (its pitch from the character) as 16-bit mono PCM at the sample rate set, and hands it to the
// callback on the main thread as the service does: SynthesisStarted, the audio in chunks of 8000
// bytes, SynthesisCompleted, then onChannelClosed.
package com.alibaba.idst.util;

import java.util.Arrays;

public class SpeechSynthesizer {
    static final int CHAR_MS = 200;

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
        int rate = sampleRate == null || sampleRate.isEmpty() ? 16000 : Integer.parseInt(sampleRate);
        String said = text == null ? "" : text;
        int perChar = rate * CHAR_MS / 1000;
        final byte[] audio = new byte[said.length() * perChar * 2];
        for (int i = 0; i < audio.length / 2; i++) {
            short s = (short) (8000 * Math.sin(2 * Math.PI * (200 + said.charAt(i / perChar) % 600) * i / rate));
            audio[2 * i] = (byte) s;
            audio[2 * i + 1] = (byte) (s >> 8);
        }
        NlsClient.postToMain(new Runnable() {
            @Override
            public void run() {
                if (callback == null) return;
                callback.onSynthesisStarted("", 0);
                for (int from = 0; from < audio.length; from += 8000) {
                    callback.onBinaryReceived(Arrays.copyOfRange(audio, from, Math.min(audio.length, from + 8000)), 0);
                }
                callback.onSynthesisCompleted("", 0);
                callback.onChannelClosed("", 0);
            }
        });
        return 0;
    }

    public int stop() {
        return 0;
    }
}
