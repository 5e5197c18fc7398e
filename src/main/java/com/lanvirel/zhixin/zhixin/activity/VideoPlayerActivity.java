/*
 * Plays one video full screen from a URL, a title and a landscape flag that start passes as intent
 * extras. onCreate removes the title bar and sets fullscreen before setting the content, then
 * configures the SuperVideoPlayer from the extras. Player events come back through playCallback,
 * which swaps between the player and a cover view or closes the screen. The activity's resume,
 * pause and destroy steps are forwarded to the player.
 */
package com.lanvirel.zhixin.zhixin.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.play.wkvideoplayer.view.MediaController;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.play.wkvideoplayer.view.SuperVideoPlayer;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.play.wkvideoplayer.view.VodRspData;
import com.lanvirel.zhixin.zhixin.databinding.ActivityVideoPlayerBinding;

public class VideoPlayerActivity extends AppCompatActivity {

    /**
     * Keys written by start and read back in initPlayer; both sides rely on these same constants.
     */
    private static final String EXTRA_PLAYER_URL = "INTENT_PLAYER_URL";
    private static final String EXTRA_PLAYER_TITLE = "INTENT_PLAYER_TITLE";
    private static final String EXTRA_PLAYER_IS_LAND = "INTENT_PLAYER_IS_LAND";

    private ActivityVideoPlayerBinding binding;

    private String videoUrl;
    /**
     * Only decides whether the player itself is forced into expanded landscape mode; the
     * activity's own orientation is set to landscape in onCreate either way.
     */
    private boolean isLandscape;


    public static void start(
            Context context, String videoUrl, String playTitle, boolean isLandscape) {
        Intent starter = new Intent(context, VideoPlayerActivity.class);
        starter.putExtra(EXTRA_PLAYER_URL, videoUrl);
        starter.putExtra(EXTRA_PLAYER_TITLE, playTitle);
        starter.putExtra(EXTRA_PLAYER_IS_LAND, isLandscape);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, since the platform rejects window
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_player);
        initPlayer();

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    /**
     * Missing extras give a null URL and title and false for landscape.
     */
    private void initPlayer() {
        videoUrl = getIntent().getStringExtra(EXTRA_PLAYER_URL);
        isLandscape = getIntent().getBooleanExtra(EXTRA_PLAYER_IS_LAND, false);
        String playTitle = getIntent().getStringExtra(EXTRA_PLAYER_TITLE);

        binding.videoPlayer.setVideoPlayCallback(playCallback);
        binding.videoPlayer.updateUI(playTitle);
        if (isLandscape) {
            binding.videoPlayer.forceLandscapeMode();
            binding.videoPlayer.setPageType(MediaController.PageType.EXPAND);
        }
        // The cover is hidden and the player shown before loading starts; the URL is handed to the
        // player right after loadVideo.
        binding.coverView.setVisibility(View.GONE);
        binding.videoPlayer.setVisibility(View.VISIBLE);
        binding.videoPlayer.setAutoHideController(true);
        binding.videoPlayer.loadVideo();
       binding.videoPlayer.setPlayUrl(videoUrl);
    }

    /**
     * Created as a field initialiser, so the callback already exists when initPlayer registers it
     * during onCreate.
     */
    private SuperVideoPlayer.VideoPlayCallbackImpl playCallback =
            new SuperVideoPlayer.VideoPlayCallbackImpl() {
        @Override
        public void onCloseVideo() {
            // Releases the player and then reverses initPlayer's visibility setup by showing the
            // cover and hiding the player.
            binding.videoPlayer.onDestroy();
            binding.coverView.setVisibility(View.VISIBLE);
            binding.videoPlayer.setVisibility(View.GONE);
        }

        @Override
        public void onSwitchPageType() {
        }

        @Override
        public void onPlayFinish() {
            // Only the cover is made visible here; the player's own visibility and state are left
            // as they are.
            binding.coverView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onBack() {
            // Ending the activity leads to onDestroy, which releases the player.
            finish();
        }

        @Override
        public void onLoadVideoInfo(VodRspData video) {

        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        if (binding.videoPlayer != null) {
            binding.videoPlayer.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (binding.videoPlayer != null) {
            binding.videoPlayer.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the player together with the activity, including after onBack has called
        // finish.
        if (binding.videoPlayer != null) {
            binding.videoPlayer.onDestroy();
        }
    }
}
