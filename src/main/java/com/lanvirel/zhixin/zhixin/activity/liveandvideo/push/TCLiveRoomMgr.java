/*
 * Creates one LiveRoom on the first call to getLiveRoom and returns that same instance to every
 * later caller. The method is synchronized so two threads cannot both create one, and the room
 * keeps the Context of the first call.
 */
package com.lanvirel.zhixin.zhixin.activity.liveandvideo.push;

import android.content.Context;

import com.lanvirel.zhixin.zhixin.activity.liveandvideo.push.liveroom.LiveRoom;

/**
 * Holds the app's one LiveRoom.
 */
public class TCLiveRoomMgr {

    private static LiveRoom liveRoom;

    public static synchronized LiveRoom getLiveRoom(Context context) {
        if (liveRoom == null) {
            liveRoom = new LiveRoom(context);
        }
        return liveRoom;
    }
}
