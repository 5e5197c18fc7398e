/*
 * Plays one on-demand video by file id at the top of the screen and shows chat, recommend and
 * reward fragments in a tabbed pager below it. It is opened through start for a result, and
 * onCreate reads the intent extras into fields, builds the fragments from them and starts playback
 * at once. The player's back callback, the back arrow and the system back key all go to
 * handleBack. handleBack first leaves landscape, and only on a later call returns the collection
 * status and count through setResult and finishes. Orientation changes resize the player and
 * toggle the fullscreen window flags.
 */
package com.lanvirel.zhixin.zhixin.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.tencent.rtmp.TXPlayerAuthBuilder;
import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.play.wkvideoplayer.util.DensityUtil;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.play.wkvideoplayer.view.MediaController;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.play.wkvideoplayer.view.SuperVideoPlayer;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.play.wkvideoplayer.view.VodRspData;
import com.lanvirel.zhixin.zhixin.adpter.FragmentTitlePagerAdapter;
import com.lanvirel.zhixin.zhixin.api.bean.monkey_video.VideoExplainBean;
import com.lanvirel.zhixin.zhixin.databinding.ActivityVideoExplainPlayBinding;
import com.lanvirel.zhixin.zhixin.fragment.monkey.videoplay.VideoExplainChatFragment;
import com.lanvirel.zhixin.zhixin.fragment.monkey.videoplay.VideoExplainRecommendFragment;
import com.lanvirel.zhixin.zhixin.fragment.monkey.videoplay.VideoRewardFragment;
import com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 视屏详解页面
 */
public class VideoExplainPlayActivity extends AppCompatActivity {

    private String fileId;
    private String title;
    private int videoId;
    /**
     * isCollection is the value received from the intent and handed to the chat fragment;
     * collectionStatus below is the separate value sent back on exit.
     */
    private int videoType, isCollection;
    private VideoExplainBean.DataBean dataBean;
    /**
     * Titles are matched to fragments by index, so this order must stay the same as the add order
     * in initFragments.
     */
    private String[] tabTitles = {"聊天", "推荐", "打赏"};
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentTitlePagerAdapter pagerAdapter;
    /**
     * Set only through setCollectionInfo; if that is never called, handleBack returns 0 here and a
     * null count.
     */
    private int collectionStatus;
    private String collectionCount;
    private ActivityVideoExplainPlayBinding binding;
    /**
     * Request code used by start; every exit through handleBack answers it with
     * RESULT_CODE_COLLECTION.
     */
    public static final int REQUEST_CODE_VIDEO_EXPLAIN = 0x0f;//跳转视屏详解界面
    public static final int RESULT_CODE_COLLECTION = 0x0e;

    /**
     * Packs the arguments under the same string keys that readIntentExtras reads back, so a key
     * renamed in one place must be renamed in the other. dataBean travels as a Parcelable, and
     * startActivityForResult lets the calling activity receive the collection result on return.
     */
    public static void start(Activity context, String title, String fileId, int videoId, int videoType, int isCollection, VideoExplainBean.DataBean dataBean) {
        Intent intent = new Intent(context, VideoExplainPlayActivity.class);
        intent.putExtra("INTENT_VIDEO_EXPLAIN_FILEID", fileId);
        intent.putExtra("INTENT_VIDEO_EXPLAIN_TITLE", title);
        intent.putExtra("INTENT_VIDEO_EXPLAIN_VIDEO_ID", videoId);
        intent.putExtra("INTENT_VIDEO_EXPLAIN_VIDEO_TYPE", videoType);
        intent.putExtra("INTENT_VIDEO_EXPLAIN_ISCOLLECTION", isCollection);
        intent.putExtra("TEST_PAR", dataBean);
        context.startActivityForResult(intent, REQUEST_CODE_VIDEO_EXPLAIN);
    }

    //视频播放回调
    private SuperVideoPlayer.VideoPlayCallbackImpl videoPlayCallback = new SuperVideoPlayer.VideoPlayCallbackImpl() {

        @Override
        public void onCloseVideo() {
            // Releases the player before hiding it, then leaves landscape so that closing from
            // fullscreen does not leave the page in landscape with the top layout hidden.
            binding.superVideoPlayer.onDestroy();
            binding.playButton.setVisibility(View.VISIBLE);
            binding.superVideoPlayer.setVisibility(View.GONE);
            exitFullscreen();
        }

        @Override
        public void onSwitchPageType() {
            // Decides from the requested orientation, not the current one, so any value other than
            // LANDSCAPE, including the starting value, counts as portrait and the tap goes to
            // landscape with the EXPAND controller. The page type is kept in step with the
            // orientation both ways.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                binding.superVideoPlayer.setPageType(MediaController.PageType.SHRINK);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                binding.superVideoPlayer.setPageType(MediaController.PageType.EXPAND);
            }
        }

        @Override
        public void onPlayFinish() {
            // Only the play button comes back; the player view stays visible, unlike in
            // onCloseVideo.
            binding.playButton.setVisibility(View.VISIBLE);
        }

        @Override
        public void onBack() {
            handleBack();
        }

        @Override
        public void onLoadVideoInfo(VodRspData rspData) {

        }
    };
    /**
     * Created in readIntentExtras during onCreate, so it exists before any back action can reach
     * handleBack.
     */
    private Intent resultIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first because every later step reaches its views through binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_explain_play);
        // FLAG_SECURE marks the window content as secure, which keeps it out of screenshots and
        // off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        initViews();
        // The permission request is asynchronous: onCreate does not wait for the answer, and
        // playback starts whether or not the permissions are granted.
        checkAndRequestPermissions();
        // Must come before initFragments, which builds the fragments from videoId, videoType,
        // isCollection and dataBean and starts playback with title and fileId.
        readIntentExtras();
        initFragments();
        bindClickListeners();
        // Keeps the screen on the whole time this window is shown, not only while a video plays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void initViews() {

    }

    /**
     * 申请摄像头权限与文件读写权限
     */
    private void checkAndRequestPermissions() {
        // Runtime permissions exist only from API 23 (M), so on earlier versions nothing is asked
        // here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionArrayList = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissionArrayList.add(Manifest.permission.CAMERA);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionArrayList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            // Only missing permissions are requested, so when both are already granted no dialog
            // appears; request code 100 tags the answer.
            if (permissionArrayList.size() == 0) {
                return;
            } else {
                ActivityCompat.requestPermissions(this,
                        permissionArrayList.toArray(new String[permissionArrayList.size()]), 100);
            }
        }
    }

    /**
     * 读取 intent 中的参数
     */
    private void readIntentExtras() {
        fileId = getIntent().getStringExtra("INTENT_VIDEO_EXPLAIN_FILEID");
        title = getIntent().getStringExtra("INTENT_VIDEO_EXPLAIN_TITLE");
        videoId = getIntent().getIntExtra("INTENT_VIDEO_EXPLAIN_VIDEO_ID", 0);
        videoType = getIntent().getIntExtra("INTENT_VIDEO_EXPLAIN_VIDEO_TYPE", 0);
        isCollection = getIntent().getIntExtra("INTENT_VIDEO_EXPLAIN_ISCOLLECTION", 0);
        dataBean = getIntent().getParcelableExtra("TEST_PAR");
        resultIntent = new Intent();
    }

    /**
     * 初始化 聊天、推荐、打赏Fragment
     */
    private void initFragments() {
        // Chat receives the starting collection state and the parcelled data bean, recommend only
        // the video type, and reward only the video id.
        fragments.add(VideoExplainChatFragment.newInstance(videoId, isCollection, dataBean));
        fragments.add(VideoExplainRecommendFragment.newInstance(videoType));
        fragments.add(VideoRewardFragment.newInstance(videoId));
        pagerAdapter = new FragmentTitlePagerAdapter(getSupportFragmentManager(), fragments);
        pagerAdapter.setTitles(tabTitles);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setViewPager(binding.viewPager);
        //视频播放器
        binding.superVideoPlayer.setVideoPlayCallback(videoPlayCallback);
        // The player gets the title even when it is null or empty; only the title view skips those
        // cases and keeps its layout text.
        binding.superVideoPlayer.updateUI(title);
        if (!TextUtils.isEmpty(title)) {
            binding.titleText.setText(title);
        }
        // Playback starts as soon as the page is built, without a tap on the play button.
        startPlayback();
    }

    private void startPlayback() {
        // Swaps the play button for the player view before loading, the reverse of onCloseVideo.
        binding.playButton.setVisibility(View.GONE);
        binding.superVideoPlayer.setVisibility(View.VISIBLE);
        binding.superVideoPlayer.setAutoHideController(true);
        binding.superVideoPlayer.loadVideo();
        // The video is identified by the app id plus fileId, and a null fileId from a missing
        // extra is passed on as is. Integer.parseInt throws NumberFormatException if the
        // configured string is not a plain integer, which would fail onCreate.
        TXPlayerAuthBuilder authBuilder = new TXPlayerAuthBuilder();
        // The deployment's Tencent VOD app id is a setting (values/config.xml).
        authBuilder.setAppId(Integer.parseInt(getString(R.string.tencent_vod_app_id)));
        authBuilder.setFileId(fileId);
        binding.superVideoPlayer.playFileID(authBuilder);
    }

    private void bindClickListeners() {
        // The back arrow takes the same path as the system back key and the player's own back
        // control.
        binding.backImage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                handleBack();
            }
        });
    }

    /**
     * Stores the collection state and count that handleBack returns to the caller; a later call
     * overwrites an earlier one.
     */
    public void setCollectionInfo(int isCollection, String count) {
        this.collectionStatus = isCollection;
        this.collectionCount = count;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the activity lifecycle to the player so that it pauses and resumes with the
        // page.
        if (binding.superVideoPlayer != null)
            binding.superVideoPlayer.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (binding.superVideoPlayer != null)
            binding.superVideoPlayer.onPause();
    }

    /**
     * Back works in two stages: from landscape it only rotates to portrait and shrinks the
     * controller, and from any other requested orientation it sends the result and finishes.
     * Example: a user in fullscreen presses back twice; the first press returns to portrait and
     * the second closes the page with RESULT_CODE_COLLECTION.
     */
    private void handleBack() {
        //先从全屏切换到竖屏
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            binding.superVideoPlayer.setPageType(MediaController.PageType.SHRINK);
        } else {
            resultIntent.putExtra("mIsCollection", collectionStatus);
            resultIntent.putExtra("mIsCollectionCount", collectionCount);
            // The result is sent on every exit through this method, whether or not the collection
            // state changed.
            setResult(RESULT_CODE_COLLECTION, resultIntent);
            finish();
        }
    }

    /**
     * Same rotation step as the first branch of handleBack but without finishing; onCloseVideo
     * calls it when the video is closed.
     */
    private void exitFullscreen() {
        //先从全屏切换到竖屏
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            binding.superVideoPlayer.setPageType(MediaController.PageType.SHRINK);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (binding.superVideoPlayer != null) {
            binding.superVideoPlayer.onDestroy();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (binding.superVideoPlayer != null) {
            // Reads the orientation from the resources after the change, so the branch follows the
            // actual orientation rather than the requested one.
            int currentOrientation = getResources().getConfiguration().orientation;
            if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Landscape hides the status bar and the top layout and stretches the player over
                // the window; invalidate asks the decor view to redraw with the new flags.
                getWindow()
                        .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().getDecorView().invalidate();
                // The local names are crossed: height holds the getWidthInPx value and width the
                // getHeightInPx value. They are stored crossed again, so the player's height ends
                // up as getHeightInPx and its width as getWidthInPx.
                float height = DensityUtil.getWidthInPx(this);
                float width = DensityUtil.getHeightInPx(this);
                binding.superVideoPlayer.getLayoutParams().height = (int) width;
                binding.superVideoPlayer.getLayoutParams().width = (int) height;
                binding.topLayout.setVisibility(View.GONE);
            } else if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                // Portrait clears fullscreen by masking the flag out of the window attributes and
                // also clears FLAG_LAYOUT_NO_LIMITS. It then sets the player back to full width
                // and 200 dp tall and shows the top layout again.
                WindowManager.LayoutParams attrs = getWindow().getAttributes();
                attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().setAttributes(attrs);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

                float width = DensityUtil.getWidthInPx(this);
                float height = DensityUtil.dip2px(this, 200.f);
                binding.superVideoPlayer.getLayoutParams().height = (int) height;
                binding.superVideoPlayer.getLayoutParams().width = (int) width;
                binding.topLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Goes through handleBack instead of the default, so the first press only leaves
        // fullscreen and the result is always set before finishing.
        handleBack();
    }
}
