package com.lanvirel.zhixin.zhixin.activity.liveandvideo.play.wkvideoplayer.view;

/**
 * What the player learnt of a cloud VOD file once its play info came: the play url, the cover
 * url and the duration in seconds.
 */
public class VodRspData {

    public String url;
    public String cover;
    public int duration;
}
