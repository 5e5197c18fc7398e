// Stand-in for the Tencent LiteAV UGC SDK class com.tencent.ugc.TXVideoEditConstants: only the
// video info holder that the callers read.
package com.tencent.ugc;

public class TXVideoEditConstants {
    public static class TXVideoInfo {
        /** Duration in milliseconds. */
        public long duration;
        public float fps;
        public int audioSampleRate;
    }
}
