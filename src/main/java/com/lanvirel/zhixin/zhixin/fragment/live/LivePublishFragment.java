/*
 * Full-width dialog for setting up a live broadcast. On creation it loads the selectable category
 * tags from the server, and on each resume it shows the stored cover, falling back to a blurred
 * profile picture. Changing the cover runs a chain: a storage and camera permission request, the
 * Matisse picker with crop, Luban compression, a multipart upload, and saving the returned path in
 * preferences. Starting checks the room name, the title and the cover, registers the room with
 * saveLiveHost, then opens TCLivePublisherActivity and closes itself. Every network subscription
 * is stored in RxSubscriptionManager under a key so onDestroy can cancel it.
 */
package com.lanvirel.zhixin.zhixin.fragment.live;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhihu.matisse.compress.FileUtil;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.ui.widget.CropImageView;
import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.push.camera.TCLivePublisherActivity;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.push.util.TCUserMgr;
import com.lanvirel.zhixin.zhixin.api.ApiErrorHandler;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.live.StartLiveBean;
import com.lanvirel.zhixin.zhixin.api.bean.monkey_video.VideoTypeBean;
import com.lanvirel.zhixin.zhixin.api.bean.userinfo.UpUserHeadViewBean;
import com.lanvirel.zhixin.zhixin.databinding.DialogFragmentLivePublishBinding;
import com.lanvirel.zhixin.zhixin.utils.KeyboardUtil;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;
import com.lanvirel.zhixin.zhixin.utils.ToastUtils;
import com.lanvirel.zhixin.zhixin.utils.image.ImageLoader2;
import com.lanvirel.zhixin.zhixin.utils.LogUtils;
import com.lanvirel.zhixin.zhixin.widget.dialog.LoadingDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import rx.Subscriber;
import rx.Subscription;
import rx.Observable;
import rx.functions.Func1;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

public class LivePublishFragment extends DialogFragment {

    public static final String TAG = "PublishSettingFragment";

    /**
     * Matched in onActivityResult to tell the picker's result from other results.
     */
    private static final int REQUEST_IMAGE_PICK = 25;
    /**
     * Links the PermissionGen request to the methods annotated with this code for success and for
     * failure.
     */
    private static final int PERMISSION_REQUEST_CODE = 778;

    private DialogFragmentLivePublishBinding binding;
    private RxSubscriptionManager apiClient;
    private int uid;
    private LayoutInflater inflater;
    private String headView;
    /**
     * Stays "" if the tag request fails or returns nothing, and that empty value is then sent to
     * saveLiveHost.
     */
    private String selectedTag = "";
    private List<String> tagList = new ArrayList<>();
    /**
     * Receives the blurred cover drawable and shows it as the full-screen background. It is built
     * in initViews before loadCover first uses it in onResume.
     */
    private SimpleTarget<Drawable> coverTarget;
    /**
     * Relative path appended to the upload_img base URL. It comes from SP_LIVE_COVER in loadCover
     * and is replaced after a successful upload, and while it is empty the live cannot start.
     */
    private String coverPath;
    private String city;
    /**
     * Fixed value passed to the publisher activity in the "bitrate" extra.
     */
    private int bitrate = 1200;
    private Dialog loadingDialog;

    private SHARE_MEDIA sharePlatform = SHARE_MEDIA.MORE;
    private TagAdapter<String> tagAdapter;
    private ImmersionBar immersionBar;

    public static LivePublishFragment newInstance() {
        Bundle args = new Bundle();
        LivePublishFragment fragment = new LivePublishFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run in onCreate, because the dialog and its theme are built from this style after
        // onCreate returns.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MyFragmentDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists only after super.onStart, so the layout is adjusted here rather
        // than in onCreate.
        configWindow();
    }

    private void configWindow() {
        Window window = getDialog().getWindow();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Multiplying by 1.0 keeps the full width, so 1080 px gives 1080. The -1 height passed
        // next is MATCH_PARENT, which makes the dialog fill the screen from the top.
        int width = (int) (dm.widthPixels * 1.0);
        window.setLayout(width, -1);
        window.setGravity(Gravity.TOP);
        window.setWindowAnimations(R.style.DialogEmptyAnimation);
    }

    protected boolean useImmersionBar() {
        return true;
    }

    protected void initImmersionBar() {
        // Binds the status bar styling to this dialog's own window rather than the host
        // activity's. binding.topBar must already exist, so this runs after inflation.
        immersionBar = ImmersionBar.with(this, getDialog());
        immersionBar.titleBar(binding.topBar).statusBarDarkFont(true).navigationBarColor(R.color.colorTranslucent).keyboardEnable(true).init();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_live_publish, container, false);
        // initViews sets up the loading dialog and fires the tag request before the view is
        // returned, so the binding must be assigned first.
        initViews();
        if (useImmersionBar()) {
            initImmersionBar();
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the image picker, and reloads the cover
        // from preferences each time.
        loadCover();
    }

    private void initViews() {
        // Must be created before loadVideoTypes, which shows this dialog straight away.
        loadingDialog = LoadingDialog.create(getContext(), getString(R.string.please_wait));
        apiClient = RxSubscriptionManager.getInstance();
        uid = (int) SpUtil.get( "SP_UID", -1);
        inflater = LayoutInflater.from(getContext());
        loadVideoTypes();
        binding.setPresenter(new LivePublishPresenter());
        headView = (String) SpUtil.get( "SP_HEAD_VIEW", "");
        city = (String) SpUtil.get("USER_LOCATION_CITY","");
        // Allows at most one selected tag, which matches the single selectedTag string.
        binding.flowLayout.setMaxSelectCount(1);
        binding.flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // position indexes tagList, which the adapter was built from, so the label and
                // selectedTag match the tapped chip.
                binding.tvTag.setText(tagList.get(position));
                selectedTag = tagList.get(position);
                return true;
            }
        });
        binding.flowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                LogUtils.debug("FiDo",selectPosSet.toString());
            }
        });
        coverTarget = new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                binding.ivBackground.setImageDrawable(resource);
            }
        };
    }


    /**
     * Fetches the category list once per view creation and fills the tag chips. The first entry
     * becomes the default tag.
     */
    private void loadVideoTypes() {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // The request runs on the io scheduler and results arrive on the main thread, where views
        // can be touched. ApiErrorHandler is lifted in before the scheduler changes.
        Subscription subscription = apiClient.getApi().getVideoTypes( 96).lift(new ApiErrorHandler()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // On failure only the spinner is closed, so the chip list stays empty and
                // selectedTag stays "".
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onNext(Object o) {
                showVideoTypes((VideoTypeBean) o);
            }

            void showVideoTypes(VideoTypeBean o) {
                // An empty or null response adds no tags, but the spinner is still dismissed
                // below.
                if (o != null && o.getData().size() > 0) {
                    for(VideoTypeBean.DataBean dataBean : o.getData()) {
                        String dictname = dataBean.getDictname();
                        tagList.add(dictname);
                    }
                    if (tagList.size() > 0) {
                        selectedTag = tagList.get(0);
                    }
                    // Safe here because the outer check guarantees at least one item was added.
                    binding.tvTag.setText(tagList.get(0));
                    tagAdapter =new TagAdapter<String>(tagList)
                    {
                        @Override
                        public View getView(FlowLayout parent, int position, String s)
                        {
                            return createTagView(parent, position, s);
                        }

                        public View createTagView(FlowLayout parent, int position, String s) {
                            // Inflated with the flow layout as parent but not attached, because
                            // TagFlowLayout adds the returned view itself.
                            TextView tv = (TextView) inflater.inflate(R.layout.layout_tag_live_tag,binding.flowLayout, false);
                            tv.setText(s);
                            return tv;
                        }
                    };
                    binding.flowLayout.setAdapter(tagAdapter);
                }
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
        // The "getVideoType" key is what onDestroy passes to cancel.
        apiClient.add("getVideoType",subscription);
    }

    /**
     * Chooses the preview source. With no stored cover it shows only a blurred profile picture as
     * background. With a stored cover it shows a blurred copy as background and a plain copy in
     * liveCover. For example, a stored cover "x" becomes the URL base + "upload_img/x".
     */
    private void loadCover() {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        coverPath = (String) SpUtil.get("SP_LIVE_COVER", "");
        if (TextUtils.isEmpty(coverPath)) {
            try {
                // The URL constructor can throw MalformedURLException, so each load is wrapped. A
                // failure is only printed and leaves the background unchanged.
                Glide.with(getContext()).load(new URL("https://www.app.example/upload_img/" + headView)).apply(new RequestOptions().centerCrop().transform(new CenterCrop()).transform(new jp.wasabeef.glide.transformations.BlurTransformation(15, 4)).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL)).into(coverTarget);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        } else {
            try {
                Glide.with(getContext()).load(new URL("https://www.app.example/upload_img/" + coverPath)).apply(new RequestOptions().centerCrop().transform(new CenterCrop()).transform(new jp.wasabeef.glide.transformations.BlurTransformation(15, 4)).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL)).into(coverTarget);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            ImageLoader2.loadUrl(getContext(), "https://www.app.example/upload_img/" + coverPath, binding.liveCover);
        }
        // Glide loads asynchronously, so the spinner is dismissed right after the requests are
        // queued, not when the images arrive.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The head picture is read again from preferences here rather than taken from the headView
     * field, and the extras carry absolute URLs built from the relative paths.
     */
    private void startLivePublisher(String title1, String title2) {
        String nickname = (String) SpUtil.get( "SP_NICKNAME", "");
        String headView1 = (String) SpUtil.get( "SP_HEAD_VIEW", "");
        Intent intent = new Intent(getContext(), TCLivePublisherActivity.class);
        intent.putExtra("room_title", title2);
        intent.putExtra("user_id", TCUserMgr.getInstance().getUserId());
        intent.putExtra("user_nick", nickname);
        intent.putExtra("user_headpic", "https://www.app.example/upload_img/" + headView1);
        intent.putExtra("cover_pic", "https://www.app.example/upload_img/" + coverPath);
        intent.putExtra("bitrate", bitrate);
        intent.putExtra("share_platform", sharePlatform);
        startActivity(intent);
        // Closes the setup dialog once the publisher activity is launched.
        dismiss();
    }

    /**
     * Data-binding handlers for the dialog's buttons. As an inner class it shares the fragment's
     * fields.
     */
    public class LivePublishPresenter {
        public void onCloseClick() {
            // Hides the keyboard first, because dismissing the dialog while the title field has
            // focus could leave the keyboard open.
            KeyboardUtil.hideKeyboard(binding.etTitle, getContext());
            dismiss();
        }

        public void onRequestPermissionClick() {
            requestStoragePermissions();
        }

        /**
         * The checks run in order (room name, then title, then cover), and only the first missing
         * item gets a toast. The server call is made only when all three are present.
         */
        public void onStartLiveClick() {
            final String title1 = binding.roomName.getText().toString();
            final String title2 = binding.etTitle.getText().toString();
            if (TextUtils.isEmpty(title1)) {
                ToastUtils.showShort("请先填写您的房间名哦");
            } else if (TextUtils.isEmpty(title2)) {
                ToastUtils.showShort("还是说点什么吧");
            } else if (TextUtils.isEmpty(coverPath)) {
                ToastUtils.showShort("请设置您的专属直播封面吧");
            } else {
                // The room is registered on the server before the stream opens. If this fails, the
                // error message is shown and the dialog stays open.
                Subscription subscription = apiClient.getApi().saveLiveHost(uid, selectedTag, title1, title2, coverPath, city).lift(new ApiErrorHandler()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        onLiveStarted((StartLiveBean) o);
                    }

                    // The response content is not read. Any successful onNext launches the
                    // publisher with the titles captured when the button was pressed.
                    private void onLiveStarted(StartLiveBean o) {
                        startLivePublisher(title1, title2);
                    }
                });
                apiClient.add("liveStart",subscription);
            }
        }
    }

    /**
     * Requests both permissions together because the picker can also capture a new photo with the
     * camera.
     */
    private void requestStoragePermissions() {
        PermissionGen.with(this).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).addRequestCode(PERMISSION_REQUEST_CODE).request();
    }

    @PermissionSuccess(requestCode = PERMISSION_REQUEST_CODE)
    public void openImagePicker() {
        Matisse.from(this)
                .choose(MimeType.ofImage(), false)
                .capture(true)
                .showSingleMediaType(true)
                .countable(true)
                .captureStrategy(new CaptureStrategy(true, "com.lanvirel.zhixin.zhixin.FileProvider"))
                .maxSelectable(1)
                .isCrop(true)
                .cropStyle(CropImageView.Style.RECTANGLE)
                .isCropSaveRectangle(false)
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_IMAGE_PICK);
    }

    @PermissionFail(requestCode = PERMISSION_REQUEST_CODE)
    public void onPermissionDenied() {
        ToastUtils.showShort("您拒绝了「图片选择」所需要的相关权限!");
        // Asks again, unless the user chose not to be asked again.
        if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                || shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            requestStoragePermissions();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Without this forward, PermissionGen would never call openImagePicker or
        // onPermissionDenied.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or any other request code is ignored, and the current cover stays.
        if (requestCode == REQUEST_IMAGE_PICK && resultCode == Activity.RESULT_OK) {
            // maxSelectable(1) means the first path is the only one.
            String path = (String) Matisse.obtainPathResult(data).get(0);
            File file = FileUtil.getFileByPath(path);
            ArrayList<String> compressList = new ArrayList<>();
            if (file != null) {
                compressList.add(file.getAbsolutePath());
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                compressAndUpload(compressList);
            }
        }
    }

    /**
     * The spinner guard repeats the one in onActivityResult, so calling this directly still shows
     * the spinner.
     */
    private void compressAndUpload(ArrayList<String> compressList) {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // Compression is file work, so it is moved to the io scheduler. Results come back to the
        // main thread before any view is updated.
        Observable.just(compressList).observeOn(Schedulers.io()).map(new Func1<ArrayList<String>, List<File>>() {
            @Override
            public List<File> call(ArrayList<String> strings) {
                List<File> compressFiles = null;
                try {
                    // An IOException leaves compressFiles null, and the subscriber treats that as
                    // a failure.
                    compressFiles = Luban.with(getContext()).load(strings).get();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return compressFiles;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<File>>() {
            @Override
            public void call(List<File> files) {
                // files is null when compression failed
                if (files != null && files.size() > 0) {
                    // The preview shows the local compressed file at once, before the upload
                    // finishes, while coverPath keeps its old value until the server answers.
                    ImageLoader2.loadFile(getContext(), files.get(0), binding.liveCover);
                    Glide.with(getContext()).load(files.get(0)).apply(new RequestOptions().centerCrop().transform(new CenterCrop()).transform(new jp.wasabeef.glide.transformations.BlurTransformation(15, 4)).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL)).into(coverTarget);
                    List<MultipartBody.Part> photoList = new ArrayList<>();
                    // The form field name is "file" and the filename is the compressed file's own
                    // name.
                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), files.get(0));
                    photoList.add(MultipartBody.Part.createFormData("file", files.get(0).getName(), requestBody));
                    uploadCover(photoList);
                } else {
                    loadingDialog.dismiss();
                    ToastUtils.showShort("照片上传失败，请重试");
                }
            }
        });
    }

    /**
     * Uploads the compressed cover and, on success, takes the server's path as the new coverPath.
     */
    private void uploadCover(List<MultipartBody.Part> photoList) {
        Subscription subscription = apiClient.getApi().upload(photoList).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // The preview goes back to the stored cover, which the live room still uses.
                ToastUtils.showShort("照片上传失败，请重试");
                loadCover();
            }

            @Override
            public void onNext(Object o) {
                showUploadResult((UpUserHeadViewBean) o);
            }

            private void showUploadResult(UpUserHeadViewBean o) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (o.getData() != null && o.getData().size() > 0) {
                    // The returned img_l value is prefixed with "upload", so a returned value X
                    // becomes "uploadX", and that is later appended to the upload_img base URL.
                    coverPath = "upload" + ((UpUserHeadViewBean.DataBean) o.getData().get(0)).getImg_l();
                    LogUtils.debug("FiDo", "mSPCoverPath = " + coverPath);
                    // Only a non-empty path is saved, so the next loadCover and the next dialog
                    // show this cover.
                    if (!TextUtils.isEmpty(coverPath)) {
                        SpUtil.put("SP_LIVE_COVER", coverPath);
                    }
                }
            }
        });
        // This key and the two above are the ones onDestroy cancels. The compression chain is not
        // registered.
        apiClient.add("upMuiltImage",subscription);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the status bar settings that were bound to this dialog.
        if (immersionBar != null) {
            immersionBar.destroy();
        }
        if (apiClient != null) {
            // Cancels any request still running so its callbacks do not touch the binding after
            // the fragment is gone.
            apiClient.cancel("upMuiltImage");
            apiClient.cancel("liveStart");
            apiClient.cancel("getVideoType");
        }
        // Empties the tag list so a reused instance does not add the categories a second time when
        // it loads them again.
        if (tagList !=null && tagList.size() >0) {
            tagList.clear();
        }
    }

}
