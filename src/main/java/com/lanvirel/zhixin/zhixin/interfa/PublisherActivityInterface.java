/*
 * Contract requiring implementers to expose a LiveRoom and a boolean linkMicResult.
 */
package com.lanvirel.zhixin.zhixin.interfa;

import com.lanvirel.zhixin.zhixin.activity.liveandvideo.push.liveroom.LiveRoom;

public interface PublisherActivityInterface {
    public LiveRoom getLiveRoom();

    public boolean linkMicResult();
}
