package com.lanvirel.zhixin.zhixin.activity.liveandvideo.roomutil.im;

/**
 * A room member as the room's messages name them: user id, nickname and avatar url. Sent as JSON
 * when a viewer joins (cmd 15).
 */
public class TCSimpleUserInfo {

    public String userid;
    public String nickname;
    public String headpic;

    public TCSimpleUserInfo(String userid, String nickname, String headpic) {
        this.userid = userid;
        this.nickname = nickname;
        this.headpic = headpic;
    }
}
