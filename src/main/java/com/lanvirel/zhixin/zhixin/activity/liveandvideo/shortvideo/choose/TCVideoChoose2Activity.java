package com.lanvirel.zhixin.zhixin.activity.liveandvideo.shortvideo.choose;

/**
 * 选择视频编辑: the same list as TCVideoChooseActivity, limited by "EDITOR_MAX_TIME" (seconds).
 * There is no video editor here, so the chosen video goes on to publishing as it is.
 */
public class TCVideoChoose2Activity extends TCVideoChooseActivity {

    @Override
    protected String maxTimeExtra() {
        return "EDITOR_MAX_TIME";
    }

    @Override
    protected String screenTitle() {
        return "选择要编辑的视频";
    }
}
