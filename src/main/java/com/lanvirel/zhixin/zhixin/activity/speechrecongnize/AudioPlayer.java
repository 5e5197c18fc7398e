/*
 * Plays raw 16 kHz mono 16-bit PCM as soon as chunks arrive. Callers hand byte arrays to enqueue,
 * and a background thread started in the constructor polls the queue, starts the AudioTrack and
 * writes each chunk in arrival order. After each write the listener gets onChunkPlayed, or
 * onQueueEmpty when an empty chunk is written with nothing queued behind it. stop ends the loop,
 * drops queued chunks and releases the track, and nothing restarts the thread afterwards.
 */
package com.lanvirel.zhixin.zhixin.activity.speechrecongnize;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.util.concurrent.LinkedBlockingQueue;

//尽可能快地播放已合成的音频
public class AudioPlayer {

    private static String TAG = "FiDo";

    private AudioTrack audioTrack;
    private final int sampleRate = 16000;
    private Thread playerThread;
    private byte[] currentChunk;
    /**
     * Loop flag for the player thread; set true before the thread starts and set false only by
     * stop.
     */
    private boolean playing = false;
    private onAudioPlayerResultListener listener;
    private int minBufferSize;

    public void setListener(onAudioPlayerResultListener listener) {
        this.listener = listener;
    }

    /**
     * Shared by callers of enqueue and the player thread; the blocking queue lets offer and poll
     * run from different threads.
     */
    private LinkedBlockingQueue<byte[]> chunkQueue = new LinkedBlockingQueue<>();


    AudioPlayer() {
        minBufferSize = AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // Streaming mode with five times the minimum buffer; at 16000 samples per second, 2 bytes
        // each, mono, one second of sound is 32000 bytes.
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, minBufferSize * 5, AudioTrack.MODE_STREAM);
        playing = true;
        playerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (playing) {
                    currentChunk = chunkQueue.poll();
                    if (currentChunk == null) {
                        try {
                            // poll does not wait, so an empty queue is checked again every 20 ms;
                            // an interrupt is only logged and the loop keeps running.
                            Thread.sleep(20);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // play is called only when the track is not already playing, so the first
                        // chunk after construction starts output.
                        if (audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
                            audioTrack.play();
                        }

                        audioTrack.write(currentChunk, 0, currentChunk.length);

                        // The empty chunk enqueued on synthesis completion marks the last one.
                        // Both callbacks run on the player thread.
                        if (chunkQueue.size() == 0 && currentChunk.length == 0) { // 读到最后一个包数据
                            if (AudioPlayer.this.listener != null) {
                                AudioPlayer.this.listener.onQueueEmpty();
                            }
                        } else {
                            if (AudioPlayer.this.listener != null) {
                                AudioPlayer.this.listener.onChunkPlayed();
                            }
                        }
                    }
                }
            }
        });
        playerThread.start();
    }

    public void enqueue(byte[] currentChunk) {
        chunkQueue.offer(currentChunk);
    }

    public void stop() {
        playing = false;
        chunkQueue.clear();
        audioTrack.flush();
        audioTrack.pause();
        audioTrack.stop();
        audioTrack.release();
    }

    public interface onAudioPlayerResultListener {

        void onQueueEmpty();

        void onChunkPlayed();
    }
}
