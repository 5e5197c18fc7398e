/*
 * Lets the signed-in user pick a local video, checks its length and size, uploads it with a cover
 * frame through the cloud video publisher, and then reports the upload to the app's backend. The
 * choose button leads through a storage and camera permission request to a single-video picker,
 * and its result fills videoPath, videoDuration and the cover file. The publish button shows a
 * progress dialog and asks VideoDataMgr for a signature, and that listener starts the upload. A
 * completed upload that was not stopped runs submitVideoInfo, and its success opens a dialog that
 * closes the screen. publishCanceled is shared by the stop button and the upload callbacks, so a
 * stopped upload stops updating progress.
 */
package com.lanvirel.zhixin.zhixin.activity.dync;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoInfoReader;
import com.zhihu.matisse.compress.FileUtil;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.common.widget.VideoWorkProgressFragment;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.videopublish.TCVideoPublishActivity;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.videopublish.server.PublishSigListener;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.videopublish.server.ReportVideoInfoListener;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.videopublish.server.VideoDataMgr;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.videoupload.TXUGCPublish;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.videoupload.TXUGCPublishTypeDef;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.CodeMsgDataBean;
import com.lanvirel.zhixin.zhixin.databinding.ActivityUpDynamicVideoBinding;
import com.lanvirel.zhixin.zhixin.utils.ActivityUtils;
import com.lanvirel.zhixin.zhixin.utils.DialogUtils;
import com.lanvirel.zhixin.zhixin.utils.FileUtils;
import com.lanvirel.zhixin.zhixin.utils.RoundedCornersTransformation;
import com.lanvirel.zhixin.zhixin.utils.SpUtils;
import com.lanvirel.zhixin.zhixin.utils.ToastUtils;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;
import com.lanvirel.zhixin.zhixin.widget.dialog.DialogInterface;
import com.lanvirel.zhixin.zhixin.widget.dialog.NormalAlertDialog;

import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.Subscription;

import java.io.File;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;
import rx.android.schedulers.AndroidSchedulers;

public class UpDynamicVideoActivity extends AppCompatActivity {


    private ActivityUpDynamicVideoBinding mBinding;
    /**
     * Bounds in seconds: onActivityResult divides the reported duration by 1000 before comparing,
     * so 120 to 1200 whole seconds are accepted.
     */
    private static final int minVideoDurationSeconds = 120;
    private static final int maxVideoDurationSeconds = 1200;
    /**
     * Compared with FileUtils.getFileSize(videoPath, 3); a larger result rejects the video and
     * clears its path.
     */
    private static final int maxVideoSizeMb = 220;
    /**
     * Links the picker launched in openVideoPicker to its result in onActivityResult.
     */
    private static final int videoPickRequestCode = 4;
    private static final int permissionRequestCode = 361;
    /**
     * Set only after a picked video passes the duration and size checks, and checkAndPublish
     * refuses to start while it is empty.
     */
    private String videoPath;
    /**
     * Fixed file that the first video frame is written to and that publishVideo passes as the
     * upload's cover.
     */
    private String coverPath;
    /**
     * Loaded from stored preferences in initViews, before initData builds the publisher with it,
     * and -1 when nothing is stored.
     */
    private int userId;
    private VideoWorkProgressFragment progressFragment;
    private String fileName;
    private TXUGCPublish publisher;
    private PublishSigListener publishSigListener;
    /**
     * Delivered by the signature listener and read at once by publishVideo.
     */
    private String publishSignature;
    private ReportVideoInfoListener reportVideoInfoListener;
    /**
     * Set by the stop button and reset when a new publish starts, and the progress and completion
     * callbacks do nothing while it is true.
     */
    private boolean publishCanceled;
    private NormalAlertDialog successDialog;
    private RxSubscriptionManager mApiManager;
    /**
     * Duration reported by the video info reader for the picked file; the bounds check divides it
     * by 1000, and it is also sent to the backend.
     */
    private long videoDuration;

    public static void start(Context context) {
        Intent intent = new Intent(context, UpDynamicVideoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_up_dynamic_video);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true, 0.2f).init();
        // initViews must run before initData because it loads userId, which the publisher is
        // constructed with.
        initViews();
        initData();
        initListeners();
        ActivityUtils.addActivity(this);
    }

    private void initViews() {
        mBinding.topLayout.setmLeftIcon(R.drawable.back_small, 83, 83);
        mBinding.topLayout.hideRightIcon();
        mBinding.topLayout.setTitle(getString(R.string.dynamic_publish));
        userId = (int) SpUtils.get("SP_UID", -1);
        showPublishTipDialog();
    }

    private void showPublishTipDialog() {
        // Built once here but shown only after the backend accepts the report; its single button
        // finishes the activity.
        successDialog = DialogUtils.createSingleButtonDialog(this, getString(R.string.tips)
                , getString(R.string.video_publish_success_please_wait_check), new DialogInterface.OnSingleClickListener() {
                    @Override
                    public void clickSingleButton(Object context, View view) {
                        onConfirm((NormalAlertDialog) context, view);

                    }

                    public void onConfirm(NormalAlertDialog context, View view) {
                        UpDynamicVideoActivity.this.finish();
                    }
                });
    }

    private void initData() {
        mApiManager = RxSubscriptionManager.getInstance();
        coverPath = "/sdcard/cover.jpg";
        // The publisher is keyed by the user id as a string, so a missing id gives "-1".
        publisher = new TXUGCPublish(getApplicationContext(), String.valueOf(userId));
        // Registers both listeners on the shared VideoDataMgr instance, and onDestroy unregisters
        // them.
        initPublishListeners();
    }

    private void initListeners() {
        mBinding.setHandler(new ClickHandler());
        mBinding.topLayout.setOnTopLayoutClickListener(new TopLayout.onTopLayoutClickListener() {
            @Override
            public void onLeftIconClick() {
                finish();
            }

            @Override
            public void onRightIconClick(View v) {

            }

            @Override
            public void onRightTextClick() {

            }
        });
    }


    /**
     * Set as the binding's handler in initListeners, so the layout's views call these methods.
     */
    public class ClickHandler {
        public void onChooseVideoClick() {
            requestPermissions();
        }

        public void onPublishClick() {
            //点击提交时
            checkAndPublish();
        }
    }


    private void initProgressFragment() {
        // The dialog is created once and reused; its stop button cancels the upload and raises
        // publishCanceled so later callbacks are ignored.
        if (progressFragment == null) {
            progressFragment = VideoWorkProgressFragment.newInstance(getString(R.string.publishing));
            progressFragment.setOnClickStopListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (publisher != null) {
                        publisher.canclePublish();
                        publishCanceled = true;
                        progressFragment.setProgress(0);
                        progressFragment.dismiss();
                    }
                }
            });
        }
        progressFragment.setProgress(0);
    }


    /**
     * 初始化云端点播sdk所需的监听器
     */
    private void initPublishListeners() {
        //----------------------------------------------
        // 监听签名请求
        //----------------------------------------------
        publishSigListener = new PublishSigListener() {

            @Override
            public void onSuccess(String signature) {
                // Each signature received goes straight into one publishVideo call.
                publishSignature = signature;
                publishVideo();
            }

            @Override
            public void onFail(final int errCode) {
                // Switches to the main thread before touching the dialog and showing the toast.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // isAdded skips the dismiss when the dialog is not currently attached, for
                        // example after the stop button closed it.
                        if (progressFragment != null && progressFragment.isAdded()) {
                            progressFragment.dismiss();
                        }
                        Toast.makeText(UpDynamicVideoActivity.this, "err code = " + errCode, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        };
        VideoDataMgr.getInstance().setPublishSigListener(publishSigListener);
        //----------------------------------------------
        // 监听云端点播的视频操作
        //----------------------------------------------
        reportVideoInfoListener = new ReportVideoInfoListener() {
            @Override
            public void onFail(String msg) {
            }

            @Override
            public void onSuccess() {
            }
        };
        VideoDataMgr.getInstance().setReportVideoInfoListener(reportVideoInfoListener);
    }


    /*
     * 开始点播上传
     */
    private void publishVideo() {
        publisher.setListener(new TXUGCPublishTypeDef.ITXVideoPublishListener() {
            @Override
            public void onPublishProgress(long uploadBytes, long totalBytes) {
                if (!publishCanceled) {
                    // Multiplying by 1.0f forces float division: 50 MB uploaded of 200 MB gives
                    // 0.25, shown as 25, where integer division would stay 0 until the end.
                    float progress = (1.0f * uploadBytes) / totalBytes;
                    progressFragment.setProgress((int) (progress * 100));
                }
            }

            @Override
            public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
                // The dialog closes on every completion, failures included, and the stop button
                // may already have closed it, hence the isAdded check.
                if (progressFragment != null && progressFragment.isAdded()) {
                    progressFragment.dismiss();
                }
                if (!publishCanceled) {
                    // The backend report runs only for a successful completion that was not
                    // stopped.
                    if (result.retCode == 0) {
                        submitVideoInfo(result);
                    } else {
                        // Only the message text is checked: an unknown host or refused connection
                        // gets the network toast, and any other failure gets the generic retry
                        // toast.
                        if ((result.descMsg.contains("java.net.UnknownHostException"))
                                || result.descMsg.contains("java.net.ConnectException")) {
                            Toast.makeText(UpDynamicVideoActivity.this, getString(R.string.network_broke_video_publish_fail), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(UpDynamicVideoActivity.this, getString(R.string.publish_fail_please_try_again), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });
        TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
        param.signature = publishSignature;
        param.videoPath = videoPath;
        param.coverPath = coverPath;
        // Names the upload after the user id and the current millisecond time, for example 42_
        // followed by that timestamp.
        fileName = userId + "_" + System.currentTimeMillis();
        if (TextUtils.isEmpty(fileName)) {
            fileName = "测试";  //给个默认的名字
        }
        param.fileName = fileName;
        // Progress and the final result come back through the listener set above.
        publisher.publishVideo(param);
    }


    //拿到点播的参数后调用api接口传参数给后台
    private void submitVideoInfo(TXUGCPublishTypeDef.TXPublishResult result) {
        String fileVideoUrl = result.videoURL;
        String fileVideoId = result.videoId;
        String coverUrl = result.coverURL;
        // Title and description are read when the upload finishes, so the backend receives any
        // edits made while uploading.
        String title = mBinding.etTitle.getText().toString();
        String describe = mBinding.etDescribe.getText().toString();
        // The request runs on the IO scheduler and its callbacks on the main thread, so the toasts
        // and dialog can be shown directly.
        Subscription subscription = mApiManager.getApi().upDynamicVideo(title, fileVideoId, userId, fileVideoUrl, coverUrl, videoDuration, describe)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CodeMsgDataBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(UpDynamicVideoActivity.this, getString(R.string.publish_fail_please_try_again), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(CodeMsgDataBean o) {
                        // Shows the server's own message before the fixed success toast, then the
                        // dialog whose button closes the screen.
                        showMessage(o);
                        Toast.makeText(UpDynamicVideoActivity.this, getString(R.string.publish_success), Toast.LENGTH_SHORT).show();
                        successDialog.show();
                    }

                    public void showMessage(CodeMsgDataBean msgDataBean) {
                        ToastUtils.show(msgDataBean.getMsg());
                    }

                });
        // Stored under a fixed key so onDestroy can remove it.
        mApiManager.addSubscription("upDynamicVideo", subscription);

    }


    private void checkAndPublish() {
        // Checks a chosen video first and then a non-empty title; the description may be empty.
        if (TextUtils.isEmpty(videoPath)) {
            ToastUtils.show(getString(R.string.please_choose_your_publish_video));
            return;
        }
        if (TextUtils.isEmpty(mBinding.etTitle.getText().toString())) {
            ToastUtils.show(getString(R.string.please_add_your_video_title));
            return;
        }
        if (progressFragment == null) {
            initProgressFragment();
        }
        progressFragment.setProgress(0);
        progressFragment.show(getSupportFragmentManager(), "progress_publish_dialog");
        // This only asks VideoDataMgr for a signature; the upload starts when
        // publishSigListener.onSuccess receives it.
        requestPublishSig();
        publishCanceled = false;
    }

    private void requestPublishSig() {
        VideoDataMgr.getInstance().getPublishSig();
    }

    private void requestPermissions() {
        // Both permissions are requested together, and the answer comes through
        // onRequestPermissionsResult, which PermissionGen routes by request code to
        // openVideoPicker or onPermissionDenied.
        PermissionGen.with(this).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.CAMERA).addRequestCode(permissionRequestCode).request();
    }

    @PermissionSuccess(requestCode = permissionRequestCode)
    public void openVideoPicker() {
        // The picker offers only videos and allows one choice, so onActivityResult reads only the
        // first path.
        Matisse.from(this)
                .choose(MimeType.ofVideo(), false)
                .showSingleMediaType(true)
                .countable(true)
                .maxSelectable(1)
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(1)
                .originalEnable(true)
                .maxOriginalSize(1)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(videoPickRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks are ignored, so any earlier selection stays in
        // place.
        if (requestCode == videoPickRequestCode && resultCode == Activity.RESULT_OK) {
            List<String> result = Matisse.obtainPathResult(data);
            File localVideo = FileUtil.getFileByPath(result.get(0));
            // If the file cannot be resolved, videoPath keeps its previous value, which is then
            // checked again below.
            if (localVideo != null) {
                videoPath = localVideo.getAbsolutePath();
            }
            if (!TextUtils.isEmpty(videoPath)) {
                TXVideoEditConstants.TXVideoInfo firstInfo = TXVideoInfoReader.getInstance().getVideoFileInfo(videoPath);
                videoDuration = firstInfo.duration;
                double fileSize = FileUtils.getFileSize(videoPath, 3);
                // Integer division truncates: 119999 ms gives 119 and is rejected, while 1200999
                // ms gives 1200 and is accepted.
                if (videoDuration / 1000 < minVideoDurationSeconds || videoDuration / 1000 > maxVideoDurationSeconds) {
                    ToastUtils.show("请控制视频时长在2-20分钟之内");
                    // Clearing the path makes checkAndPublish refuse to publish until a valid
                    // video is chosen.
                    videoPath = null;
                } else if (fileSize > maxVideoSizeMb) {
                    ToastUtils.show("请控制视频大小在220M之内");
                    videoPath = null;
                } else {
                    // Frame 0 becomes both the on-screen cover and the uploaded cover file.
                    final Bitmap coverBitmap = TXVideoInfoReader.getInstance().getSampleImage(0, videoPath);
                    if (coverBitmap != null) {

                        RequestOptions options = new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .centerCrop()//剪切
                                .dontAnimate() //去掉默认的过渡动画
                                .transform(new RoundedCornersTransformation(5))//圆角
                                ;
                        Glide.with(this)
                                .load(coverBitmap)
                                .apply(options)
                                .into(mBinding.ivCover);
                        mBinding.ivCover.setImageBitmap(coverBitmap);
                        //保存封面图片
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                TCVideoPublishActivity.saveBitmap(coverBitmap, coverPath);
                            }
                        }).start();
                    }
                }
            }
        }
    }

    /**
     * Each denial shows a toast and, unless the denial is permanent, asks for the permissions again.
     */
    @PermissionFail(requestCode = permissionRequestCode)
    public void onPermissionDenied() {
        Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        //申请权限
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            requestPermissions();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull
    int[] grantResults) {
        // delegate the permission result to PermissionGen
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        // Clears the singleton's references to this activity's listeners, so a late signature
        // callback cannot start an upload for a destroyed screen.
        VideoDataMgr.getInstance().setReportVideoInfoListener(null);
        VideoDataMgr.getInstance().setPublishSigListener(null);
        if (mApiManager != null) {
            mApiManager.removeSubscription("upDynamicVideo");
        }
        if (publisher != null) {
            // Stops any upload still running and drops the publisher.
            publisher.canclePublish();
            publisher = null;
        }
    }
}
