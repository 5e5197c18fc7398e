package com.lanvirel.zhixin.zhixin.activity.liveandvideo.chorus;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lanvirel.zhixin.zhixin.activity.liveandvideo.videorecord.TCVideoRecordActivity;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 合拍: plays the video to sing along with above the camera preview, and records as
 * TCVideoRecordActivity does, for no longer than that video.
 *
 * Extras: "key_video_editer_path" the video to play, "duration" its length in seconds (float),
 * "audio_sample_rate" and "record_config_fps" of that video, "type" 5.
 */
public class TCVideoRecordChorusActivity extends TCVideoRecordActivity {

    private TXVodPlayer mSourcePlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        float duration = getIntent().getFloatExtra("duration", 0f);
        if (duration > 0) {
            getIntent().putExtra("record_config_max_duration", (int) (duration * 1000));
        }
        super.onCreate(savedInstanceState);

        TXCloudVideoView sourceView = new TXCloudVideoView(this);
        mRootLayout.addView(sourceView, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        String path = getIntent().getStringExtra("key_video_editer_path");
        mSourcePlayer = new TXVodPlayer(this);
        mSourcePlayer.setPlayerView(sourceView);
        mSourcePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
        mSourcePlayer.setAutoPlay(false);
        if (mSourcePlayer.startPlay(path) != 0) {
            mStatusText.setText("合拍视频不存在");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mSourcePlayer.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mSourcePlayer.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSourcePlayer.stopPlay(true);
    }
}
