package com.lanvirel.zhixin.zhixin.activity.liveandvideo.roomutil.commondef;

/**
 * A member of a live room who pushes a stream (the host or a link-mic guest), and the url its
 * stream plays from.
 */
public class PusherInfo {

    public String userID;
    public String userName;
    public String userAvatar;
    public String accelerateURL;

    public PusherInfo(String userID, String userName, String userAvatar, String accelerateURL) {
        this.userID = userID;
        this.userName = userName;
        this.userAvatar = userAvatar;
        this.accelerateURL = accelerateURL;
    }
}
