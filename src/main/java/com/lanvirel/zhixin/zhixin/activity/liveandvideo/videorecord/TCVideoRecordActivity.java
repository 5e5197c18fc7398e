/*
 * Builds the recording screen in code: a preview filling the free height, a status line and three
 * buttons, then starts the camera preview with the configured maximum length. The record button
 * toggles between startRecord and stopRecord through mRecording. Recorder callbacks update the
 * status and stop at the limit, and a successful result hands the file and cover to the publish
 * screen. The local-video and close buttons finish this screen, and onDestroy detaches the
 * listener and stops recording and preview.
 */
package com.lanvirel.zhixin.zhixin.activity.liveandvideo.videorecord;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvirel.zhixin.zhixin.activity.liveandvideo.shortvideo.choose.TCVideoChooseActivity;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.videopublish.TCVideoPublishActivity;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.ugc.TXRecordCommon;
import com.tencent.ugc.TXUGCRecord;

/**
 * 录制短视频: the camera preview, a record button and a way to a local video instead. A finished
 * recording goes to TCVideoPublishActivity. When the recorder cannot start (no camera), the screen
 * says so; a local video can still be chosen and published.
 *
 * Extra "record_config_max_duration": the longest recording in milliseconds (15000 when absent).
 */
public class TCVideoRecordActivity extends Activity implements TXRecordCommon.ITXVideoRecordListener {

    protected LinearLayout mRootLayout;
    protected TextView mStatusText;
    protected TXCloudVideoView mPreviewView;
    /**
     * Longest recording in milliseconds; it is shown and passed on in whole seconds.
     */
    protected int mMaxDuration;
    private TXUGCRecord mRecorder;
    private Button mRecordButton;
    /**
     * True from a successful startRecord until stopRecord or a result arrives; it decides what the
     * record button does.
     */
    private boolean mRecording;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMaxDuration = getIntent().getIntExtra("record_config_max_duration", 15000);

        // 12 dp in pixels, e.g. 36 at density 3.0, used to pad the status line and the button row.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        mRootLayout = new LinearLayout(this);
        mRootLayout.setOrientation(LinearLayout.VERTICAL);
        mRootLayout.setBackgroundColor(Color.BLACK);

        FrameLayout previewFrame = new FrameLayout(this);
        mPreviewView = new TXCloudVideoView(this);
        previewFrame.addView(mPreviewView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Height 0 with weight 1 lets the preview take whatever height the status line and buttons
        // leave.
        mRootLayout.addView(previewFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        mStatusText = new TextView(this);
        mStatusText.setTextColor(Color.WHITE);
        mStatusText.setGravity(Gravity.CENTER);
        mStatusText.setPadding(pad, pad, pad, pad);
        // Integer division: 15000 ms shows 15 and 9500 shows 9.
        mStatusText.setText("最长可录制" + (mMaxDuration / 1000) + "秒");
        mRootLayout.addView(mStatusText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(this);
        buttons.setGravity(Gravity.CENTER);
        buttons.setPadding(pad, pad, pad, pad);
        mRecordButton = new Button(this);
        mRecordButton.setText("录制");
        mRecordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRecording) {
                    stopRecord();
                } else {
                    startRecord();
                }
            }
        });
        buttons.addView(mRecordButton);
        Button localButton = new Button(this);
        localButton.setText("本地视频");
        localButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TCVideoRecordActivity.this, TCVideoChooseActivity.class)
                        .putExtra("CHOOSE_TYPE", 2).putExtra("UP_MAX_TIME", mMaxDuration / 1000));
                finish();
            }
        });
        buttons.addView(localButton);
        Button closeButton = new Button(this);
        closeButton.setText("关闭");
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        buttons.addView(closeButton);
        mRootLayout.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(mRootLayout);

        mRecorder = TXUGCRecord.getInstance(getApplicationContext());
        mRecorder.setVideoRecordListener(this);
        TXRecordCommon.TXUGCSimpleConfig config = new TXRecordCommon.TXUGCSimpleConfig();
        config.maxDuration = mMaxDuration;
        // On false the status line points to the local-video route, and the buttons stay usable.
        if (!mRecorder.startCameraSimplePreview(config, mPreviewView)) {
            mStatusText.setText("无法打开摄像头，可选择本地视频发布");
        }
    }

    private void startRecord() {
        int ret = mRecorder.startRecord();
        // Any nonzero code leaves mRecording false, so the button still reads 录制 and a later tap
        // tries again.
        if (ret != 0) {
            mStatusText.setText(ret == TXRecordCommon.START_RECORD_ERR_NOT_INIT
                    ? "无法开始录制：摄像头未启动，可选择本地视频发布"
                    : "无法开始录制，错误码 " + ret);
            return;
        }
        mRecording = true;
        mRecordButton.setText("停止");
    }

    private void stopRecord() {
        mRecorder.stopRecord();
        // Cleared at once; the recorded result arrives separately through onRecordComplete.
        mRecording = false;
        mRecordButton.setText("录制");
    }

    @Override
    public void onRecordEvent(int event, Bundle param) {
    }

    @Override
    public void onRecordProgress(long milliSecond) {
        mStatusText.setText("已录制" + (milliSecond / 1000) + "秒 / " + (mMaxDuration / 1000) + "秒");
        // Stops once progress reaches the limit, e.g. 15000 ms for the default; the mRecording
        // check keeps later progress calls from stopping a second time.
        if (milliSecond >= mMaxDuration && mRecording) {
            stopRecord();
        }
    }

    @Override
    public void onRecordComplete(TXRecordCommon.TXRecordResult result) {
        // Reset here as well, so the button matches however the recording ended.
        mRecording = false;
        mRecordButton.setText("录制");
        // A negative retCode counts as failure: the screen stays open showing the message, and
        // zero or positive codes go on to publishing.
        if (result.retCode < 0) {
            mStatusText.setText("录制失败：" + result.descMsg);
            return;
        }
        Intent intent = new Intent(this, TCVideoPublishActivity.class);
        // Result code, message, video path and cover path go to the publish screen under these
        // keys, and finish takes the recorder off the back stack.
        intent.putExtra("type", 1);
        intent.putExtra("result", result.retCode);
        intent.putExtra("descmsg", result.descMsg);
        intent.putExtra("path", result.videoPath);
        intent.putExtra("coverpath", result.coverPath);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRecorder != null) {
            // Detached before stopping, so this activity gets no more progress or completion calls
            // and an unfinished recording is not sent on to publishing.
            mRecorder.setVideoRecordListener(null);
            if (mRecording) {
                mRecorder.stopRecord();
                mRecording = false;
            }
            mRecorder.stopCameraPreview();
        }
    }
}
