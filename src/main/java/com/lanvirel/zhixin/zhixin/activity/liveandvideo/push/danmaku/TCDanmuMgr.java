/*
 * Lines added while paused wait in arrival order and are shown on resume; a line reaching show
 * with no view set is dropped, and destroy discards both the queue and the view but leaves the
 * paused flag as it was.
 */
package com.lanvirel.zhixin.zhixin.activity.liveandvideo.push.danmaku;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.controller.IDanmakuView;

/**
 * Feeds the live room's danmaku (flying comments) to the danmaku view: "nickname：text" lines,
 * held back while paused.
 */
public class TCDanmuMgr {

    private IDanmakuView danmakuView;
    private boolean paused;
    /**
     * Lines held while paused, in the order they arrived; only resume or destroy empties it.
     */
    private final List<String> waiting = new ArrayList<>();

    public TCDanmuMgr(Context context) {
    }

    public void setDanmakuView(IDanmakuView view) {
        danmakuView = view;
    }

    public void addDanmu(String headPic, String nickname, String text) {
        // A null nickname becomes empty, so the line starts with the full-width colon; a null text
        // is appended as the word null by string concatenation.
        String line = (nickname == null ? "" : nickname) + "：" + text;
        if (paused) {
            waiting.add(line);
        } else {
            show(line);
        }
    }

    private void show(String line) {
        if (danmakuView == null) {
            return;
        }
        danmakuView.addDanmaku(line, false);
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        for (String line : waiting) {
            show(line);
        }
        // Cleared after the loop even if nothing was shown, so lines flushed while no view is set
        // are lost rather than kept for later.
        waiting.clear();
    }

    public void destroy() {
        waiting.clear();
        danmakuView = null;
    }
}
