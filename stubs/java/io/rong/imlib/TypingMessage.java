// Stand-in for the RongCloud IM SDK (imlib 2.x): typing status of another user.
package io.rong.imlib;

public class TypingMessage {

    public static class TypingStatus {
        private final String userId;
        private final String typingContentType;
        private final long sentTime;

        public TypingStatus(String userId, String typingContentType, long sentTime) {
            this.userId = userId;
            this.typingContentType = typingContentType;
            this.sentTime = sentTime;
        }

        public String getUserId() {
            return userId;
        }

        public String getTypingContentType() {
            return typingContentType;
        }

        public long getSentTime() {
            return sentTime;
        }
    }
}
