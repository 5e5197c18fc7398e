package com.lanvirel.zhixin.zhixin.activity.liveandvideo.common.activity.videopreview;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * The video surface of the preview and single-video screens, given to a TXVodPlayer.
 */
public class TCVideoView extends TXCloudVideoView {

    public TCVideoView(Context context) {
        super(context);
    }

    public TCVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
