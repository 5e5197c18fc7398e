package com.lanvirel.zhixin.zhixin.activity.liveandvideo.push.liveroom;

import com.lanvirel.zhixin.zhixin.activity.liveandvideo.roomutil.commondef.PusherInfo;

import java.util.List;

/**
 * Events of the room a LiveRoom has entered, delivered on the main thread.
 */
public interface ILiveRoomListener {

    /** The pushers already in the room when it was entered (the main stream not counted). */
    void onGetPusherList(List<PusherInfo> infoList);

    void onPusherJoin(PusherInfo info);

    void onPusherQuit(PusherInfo info);

    /** A member asks the host to link mic. */
    void onRecvJoinPusherRequest(String userID, String userName, String userAvatar);

    /** The host removed this member from the link-mic. */
    void onKickOut();

    void onRecvRoomTextMsg(String roomid, String userid, String userName, String userAvatar, String msg);

    void onRecvRoomCustomMsg(String roomid, String userid, String userName, String userAvatar, String cmd, String msg);

    void onRoomClosed(String roomid);

    void onDebugLog(String log);

    void onError(int errCode, String errInfo);
}
