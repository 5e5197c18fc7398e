// Stand-in for the RongCloud call SDK (calllib 2.x): call media types and video profiles.
package io.rong.calllib;

public class RongCallCommon {

    public enum CallMediaType {
        AUDIO(1), VIDEO(2);

        private final int value;

        CallMediaType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum CallVideoProfile {
        VIDEO_PROFILE_240P(20), VIDEO_PROFILE_360P(30), VIDEO_PROFILE_480P(40), VIDEO_PROFILE_720P(50);

        private final int value;

        CallVideoProfile(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
