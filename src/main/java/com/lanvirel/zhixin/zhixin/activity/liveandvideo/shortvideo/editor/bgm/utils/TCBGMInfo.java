package com.lanvirel.zhixin.zhixin.activity.liveandvideo.shortvideo.editor.bgm.utils;

/**
 * A downloaded background music track, saved as JSON in the local music list.
 */
public class TCBGMInfo {

    private String songName;
    private String singerName;
    private String path;
    private String formatDuration;
    private String musCover;
    /** Length in seconds. */
    private int duration;

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setFormatDuration(String formatDuration) {
        this.formatDuration = formatDuration;
    }

    public void setMusCover(String musCover) {
        this.musCover = musCover;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
