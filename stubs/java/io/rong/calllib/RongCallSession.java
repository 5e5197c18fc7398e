// Stand-in for the RongCloud call SDK (calllib 2.x): a call in progress. None is ever placed here.
package io.rong.calllib;

public class RongCallSession {
    private String callId;
    private long activeTime;
    private RongCallCommon.CallMediaType mediaType;

    public String getCallId() {
        return callId;
    }

    public long getActiveTime() {
        return activeTime;
    }

    public RongCallCommon.CallMediaType getMediaType() {
        return mediaType;
    }
}
