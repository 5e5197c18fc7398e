/*
 * Hosts full-screen short-video playback: it reads the start position, URL, video list, page and
 * type id from the launching intent and shows them in a single ShortVideoFragment2 inside the
 * ViewPager. Around it, buttons open the attention list, the exclusive screen, search and video
 * capture. The camera button checks a stored verification flag and shows either the capture-choice
 * popup or a verification dialog. Showing search pauses the video fragment, and closing search
 * resumes it. The onCreate order matters: readIntent before initViews, because the fragment is
 * built from intent values, and initViews before setListeners, because searchFragment and
 * verifyDialog must already exist.
 */
package com.lanvirel.zhixin.zhixin.activity.shortvideo;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.gyf.barlibrary.ImmersionBar;
import com.umeng.socialize.UMShareAPI;
import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.shortvideo.choose.TCVideoChoose2Activity;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.shortvideo.choose.TCVideoChooseActivity;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.videorecord.TCVideoRecordActivity;
import com.lanvirel.zhixin.zhixin.activity.zhuanshu.ZhuanshuActivity;
import com.lanvirel.zhixin.zhixin.adpter.FragmentListPagerAdapter;
import com.lanvirel.zhixin.zhixin.api.bean.shortvideo.UserShortVideoListBean;
import com.lanvirel.zhixin.zhixin.databinding.ActivityShortVideoPlayBinding;
import com.lanvirel.zhixin.zhixin.fragment.monkey.videoinnerfragment.ShortVideoFragment2;
import com.lanvirel.zhixin.zhixin.utils.LogUtils;
import com.lanvirel.zhixin.zhixin.utils.KeyboardUtil;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;
import com.lanvirel.zhixin.zhixin.widget.dialog.NormalDialog;
import com.lanvirel.zhixin.zhixin.widget.dialog.SearchFragment;
import com.lanvirel.zhixin.zhixin.widget.popwindow.SelectPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class ShortVideoPlayActivity extends AppCompatActivity implements DialogInterface.OnDismissListener, View.OnClickListener, SelectPopupWindow.OnSelectedListener {

    private ActivityShortVideoPlayBinding binding;
    private int position;
    private String playUrl;
    private List<Fragment> fragments = new ArrayList<>();
    private SearchFragment searchFragment;
    private ShortVideoFragment2 videoFragment;
    /**
     * Taken from the intent as it arrives and handed straight to the fragment.
     */
    private List<UserShortVideoListBean.DataBean> videoList;
    private SelectPopupWindow popupWindow;
    private NormalDialog verifyDialog;
    private boolean isVerified;
    private int userId;
    private ImmersionBar immersionBar;
    /**
     * Defaults to true when the intent carries no flag; ShortVideoAttentionActivity passes false.
     */
    private boolean showBottom = true;
    private int page;
    private int typeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initImmersionBar, which uses binding.titleBar.
        binding = DataBindingUtil.setContentView(this,R.layout.activity_short_video_play);
        initImmersionBar();
        readIntent();
        initViews();
        setListeners();
        // Keeps the screen from sleeping while this activity's window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(binding.titleBar, false).transparentStatusBar().init();
    }

    private void readIntent() {
        Intent intent = getIntent();
        // With no extras, playback starts at position 0 and page 1.
        this.position = intent.getIntExtra("TCLIVE_INFO_POSITION", 0);
        this.playUrl = intent.getStringExtra("TCLIVE_INFO_PLAY_URL");
        // The list extra is required: the log line below calls size() on it.
        this.videoList = (List<UserShortVideoListBean.DataBean>) intent.getSerializableExtra("TCLIVE_INFO_VIDEO_LIST");
        this.page = intent.getIntExtra("TCLIVE_INFO_PLAY_CURRENT_PAGE",1);
        this.typeId = intent.getIntExtra("TCLIVE_INFO_PLAY_TYPE_ID", 685);
        LogUtils.log("FiDo" , "mPosition--->" + position + " mPlayUrl-->" + playUrl
        + "mVideoFragmentPage = " + page +" mVideoFragmentTypeId = "+ typeId
        + " videoInfos.size() = " + videoList.size());
        showBottom = intent.getBooleanExtra("WORKS_SHORTVIDEO_IFSHOW_BOTTOM", true);
        // Hides the bottom bar here; showBottom is also passed to the fragment.
        if (!showBottom)binding.bottomLayout.setVisibility(View.GONE);
        // The user id comes from storage, not the intent, and is -1 when nothing is stored.
        userId = (int) SpUtil.get("SP_UID", -1);
    }

    private void setListeners(){
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        binding.tvAttention.setOnClickListener(this);
        binding.tvExclusive.setOnClickListener(this);
        binding.ivCamera.setOnClickListener(this);

        // A long press skips the capture-choice popup and, once verified, goes straight to
        // recording.
        binding.ivCamera.setOnLongClickListener(new View.OnLongClickListener(){

            @Override
            public boolean onLongClick(View v) {
                // The flag is read again on every press, so a verification finished in another
                // screen takes effect without restarting this activity.
                isVerified = (boolean) SpUtil.get("IF_VERIFY_YOU_NAME", false);
                if (isVerified) startActivity(new Intent(ShortVideoPlayActivity.this, TCVideoRecordActivity.class));
                else verifyDialog.show();
                return true;
            }
        });

        binding.back.setOnClickListener(this);
        binding.ivSearch.setOnClickListener(this);
        // Resumes the video after search closes, matching the onPause call when search is shown.
        searchFragment.setOnDismissListener(new SearchFragment.OnDialogDismissListener() {
            @Override
            public void onDismissed() {
                videoFragment.onResume();
            }
        });
    }

    private void initViews(){
        initViewPager();
        popupWindow = new SelectPopupWindow(this);
        popupWindow.setOnSelectedListener(this);
        // Must be created before setListeners runs, which registers a dismiss listener on it.
        searchFragment = SearchFragment.newInstance();
        // Only builds the dialog; it is shown later by the camera click or long-press handlers.
        showVerifyDialog();
    }

    private void initViewPager(){
        // The fragment receives every value read from the intent, including whether the bottom bar
        // is shown.
        videoFragment = ShortVideoFragment2.newInstance(position, playUrl, videoList , showBottom , page , typeId);
        fragments.add(videoFragment);
        // The pager holds exactly one fragment, so swiping between videos is left to the fragment
        // itself.
        FragmentListPagerAdapter listPagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        binding.viewPager.setAdapter(listPagerAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.back:
                finish();
                break;
            case R.id.iv_camera:
                // Same stored-flag check as the long press: verified users get the capture-choice
                // popup, others get the verification dialog.
                isVerified = (boolean) SpUtil.get("IF_VERIFY_YOU_NAME" , false);
                if (isVerified) {
                    //弹出对话框
                    popupWindow.show(ShortVideoPlayActivity.this);
                }else {
                    verifyDialog.show();
                }

                break;
            case R.id.iv_search:

                searchFragment.show(getSupportFragmentManager(), "SearchFragment");
                // Playback is paused while search is open; the dismiss listener and onDismiss
                // resume it.
                videoFragment.onPause();
                break;
            case R.id.tv_attention:
                gotoAttention();
                break;
            case R.id.tv_exclusive:
                gotoExclusive();
                break;
        }

    }

    private void gotoAttention() {
        // Passes the stored id, which may be -1; ShortVideoAttentionActivity then falls back to
        // the stored id as well.
        ShortVideoAttentionActivity.start(this , userId);
    }

    private void gotoExclusive() {
        ZhuanshuActivity.start(this , userId , 0);
    }

    private void showVerifyDialog() {
        // Built once and reused by both camera handlers.
        verifyDialog = new NormalDialog.Builder(this)
                .setTitleVisible(true)
                .setTitle("开拍实名制认证")
                .setTitleColor(R.color.black)
                .setTitleGravity(Gravity.CENTER)
                .setMessage(getResources().getString(R.string.start_record_verify_name))
                .setMessageColor(R.color.verfy_content_text_color)
                .setMessageSize(14)
                .setLeftText("取消")
                .setLeftColor(R.color.verfy_content_text_color)
                .setRightText("确定")
                .setRightColor(R.color.white)
                .setMessageGravity(Gravity.CENTER)
                .setLeftListener(new com.lanvirel.zhixin.zhixin.widget.dialog.DialogInterface.OnLeftAndRightClickListener() {
                    @Override
                    public void clickLeftButton(Object o, View view) {
                        onLeftClick((NormalDialog) o, view);
                    }

                    @Override
                    public void clickRightButton(Object o, View view) {
                        onRightClick((NormalDialog) o, view);

                    }

                    public void onLeftClick(NormalDialog dialog,
                                            View view) {
                        dialog.dismiss();
                    }

                    public void onRightClick(NormalDialog dialog,
                                             View view) {
                        dialog.dismiss();
                        // The dialog is dismissed first, then the agreement screen opens with the
                        // stored user id.
                        ShortVideoAgreementActivity.start(ShortVideoPlayActivity.this
                                , "http://www.app.example/api/pages/video_xieyi"
                                , userId , 1);
                    }

                })
                .setCanceledOnTouchOutside(false)
                .create();


    }

    @Override
    public void onSelected(View view, int position) {
        // Positions 0 to 2 close the popup and open recording, the first chooser, or the second
        // chooser with CHOOSE_TYPE 2. Position 3 only closes the popup, and any other position
        // leaves it open.
        switch (position){
            case 0:
                popupWindow.close();
                startActivity(new Intent(this, TCVideoRecordActivity.class));
                break;
            case 1:
                popupWindow.close();
                startActivity(new Intent(this, TCVideoChoose2Activity.class));
                break;
            case 2:
                popupWindow.close();
                startActivity(new Intent(this, TCVideoChooseActivity.class).putExtra("CHOOSE_TYPE",2));
                break;
            case 3:
                popupWindow.close();
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The keyboard is hidden first, while the search input may still hold focus.
        hideKeyboard();
        searchFragment.dismiss();
        videoFragment.onResume();
    }

    protected void hideKeyboard() {
        // Nothing is done when no view has focus, since there is no window token to hide the
        // keyboard from.
        View view =  this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the share SDK, so share flows started from the fragment get their
        // callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    // Hides the soft keyboard when a touch goes down outside the focused input
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean ret = false;
        View view;
        // The keyboard check runs only when a gesture starts, not on each move or up event.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            view = getCurrentFocus();
            if (KeyboardUtil.isOutsideEditText(view, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // The view returned by getCurrentFocus can be null, so it is left to
                // isOutsideEditText to decide whether hiding applies.
                if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            // A down event is still delivered normally after the keyboard is hidden, so the tap
            // also reaches its target.
            ret = super.dispatchTouchEvent(ev);
        } else if (getWindow().superDispatchTouchEvent(ev)) {
            ret = true;
        } else {
            ret = onTouchEvent(ev);
        }
        return ret;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (immersionBar != null) {
            // Releases the state ImmersionBar.with(this) created in initImmersionBar.
            immersionBar.destroy();
        }
    }
}
