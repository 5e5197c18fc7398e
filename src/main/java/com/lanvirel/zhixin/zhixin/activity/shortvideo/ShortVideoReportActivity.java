/*
 * Shows a report form where the user types text and attaches up to three photos, then sends the
 * report to the server. Tapping the top bar's right text either calls saveFeedback directly, or
 * first compresses the chosen photos with Luban on an IO thread. In that second path it uploads
 * them as multipart parts and passes the returned image paths into the feedback call. The photo
 * grid's delegate callbacks, the permission request and the picker result keep selectedPhotos in
 * step with the grid. fileParts and uploadedImages are shared by the upload and feedback steps,
 * and both requests are registered under string keys so onDestroy can cancel them.
 */
package com.lanvirel.zhixin.zhixin.activity.shortvideo;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.api.ApiErrorHandler;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.loginregister.CodeMsgSuccessBean;
import com.lanvirel.zhixin.zhixin.api.bean.userinfo.UpUserHeadViewBean;
import com.lanvirel.zhixin.zhixin.databinding.ActivityShortVideoReportBinding;
import com.lanvirel.zhixin.zhixin.utils.KeyboardUtil;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;
import com.lanvirel.zhixin.zhixin.utils.ToastUtils;
import com.lanvirel.zhixin.zhixin.utils.json.GsonUtils;
import com.lanvirel.zhixin.zhixin.utils.LogUtils;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;
import com.lanvirel.zhixin.zhixin.widget.dialog.LoadingDialog;

import rx.functions.Action1;
import rx.functions.Func1;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShortVideoReportActivity extends AppCompatActivity implements
        BGASortableNinePhotoLayout.Delegate {

    /**
     * Intent extra keys; start and startWithPublish write them and initIntentData reads them back
     * with the same names.
     */
    private static final String EXTRA_REPORT_UID = "INTENT_REPORT_UID";
    private static final String EXTRA_REPORT_TITLE = "INTENT_REPORT_TITLE";
    private static final String EXTRA_REPORT_PUBLISH_ID = "INTENT_REPORT_PUBLISHID";
    /**
     * The picker launched from takePhoto uses this code, and it is the only request code
     * onActivityResult acts on.
     */
    private final static int REQUEST_CODE_TAKE_PHOTO = 4;
    private static final String EXTRA_REPORT_MODULE = "INTENT_REPORT_MODULE";
    private static final String EXTRA_REPORT_TYPE = "INTENT_REPORT_TYPE";
    /**
     * Report type sent when the caller's intent carries no type extra.
     */
    private static final int DEFAULT_REPORT_TYPE = 3;
    private static final int REQUEST_CODE_PERMISSION = 120;
    /**
     * Caps the grid size and, together with the grid's current count, limits how many more photos
     * the picker may return.
     */
    private static final int DEFAULT_MAX_PHOTOS = 3;
    private ActivityShortVideoReportBinding binding;

    private int uid;
    private RxSubscriptionManager apiClient;
    private String reportTitle;
    private Dialog loadingDialog;
    private int publishId;
    /**
     * Stays null until the first picker result; while it is null or empty, submitting sends text
     * only.
     */
    private ArrayList<String> selectedPhotos;
    /**
     * Both lists are fields that grow with each upload attempt and are cleared when an attempt
     * fails, so a later attempt would otherwise resend the earlier parts and
     * paths.
     */
    List<MultipartBody.Part> fileParts=new ArrayList<>();
    List<String> uploadedImages = new ArrayList<>();
    /**
     * This initial value is replaced in initIntentData by the module extra, which is null when the
     * extra is absent.
     */
    private String moduleName = "用户";
    private int reportType;

    /**
     * Carries no uid or publishId, so initIntentData falls back to the stored "SP_UID" and a
     * publishId of -1.
     */
    public static void start(Context context, String title, String moduleName, int mReportType) {
        Intent intent = new Intent(context, ShortVideoReportActivity.class);
        intent.putExtra(EXTRA_REPORT_TITLE, title);
        intent.putExtra(EXTRA_REPORT_MODULE, moduleName);
        intent.putExtra(EXTRA_REPORT_TYPE, mReportType);
        context.startActivity(intent);
    }

    /**
     * Used when the report targets a specific publish entry; uid and publishId are sent unchanged
     * to saveFeedback.
     */
    public static void startWithPublish(Context context, String title, int uid, int publishId, String moduleName, int mReportType) {
        Intent intent = new Intent(context, ShortVideoReportActivity.class);
        intent.putExtra(EXTRA_REPORT_TITLE, title);
        intent.putExtra(EXTRA_REPORT_UID, uid);
        intent.putExtra(EXTRA_REPORT_PUBLISH_ID, publishId);
        intent.putExtra(EXTRA_REPORT_MODULE, moduleName);
        intent.putExtra(EXTRA_REPORT_TYPE, mReportType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_short_video_report);
        binding.setPresenter(new Presenter());

        // initIntentData writes to the binding, so it must run after setContentView; initTopLayout
        // then wires the submit action that uses the fields it filled.
        initIntentData();
        initApiClient();
        initTopLayout();
    }

    private void initIntentData() {
        // -1 marks a missing extra; in that case the uid comes from the stored "SP_UID" value,
        // which also defaults to -1.
        uid = getIntent().getIntExtra(EXTRA_REPORT_UID, -1);
        if (uid == -1) {
            uid = (int) SpUtil.get("SP_UID", -1);
        }
        publishId = getIntent().getIntExtra(EXTRA_REPORT_PUBLISH_ID, -1);
        moduleName = getIntent().getStringExtra(EXTRA_REPORT_MODULE);
        reportType = getIntent().getIntExtra(EXTRA_REPORT_TYPE, DEFAULT_REPORT_TYPE);
        LogUtils.d("FiDo", "UID = " + uid + " publishId = " + publishId + " module = " + moduleName," mType = "+reportType);
        reportTitle = getIntent().getStringExtra(EXTRA_REPORT_TITLE);
        // An empty or absent title falls back to the generic report string.
        if (!TextUtils.isEmpty(reportTitle)) {
            binding.topLayout.setTitle(reportTitle);
        } else {
            binding.topLayout.setTitle(getString(R.string.report));
        }
        binding.topLayout.setLeftIconWithSize(R.drawable.back_small, 80, 80);
        binding.topLayout.setRightText(getString(R.string.submit));
        binding.snplPhotos.setEditable(true);
        binding.snplPhotos.setPlusEnable(true);
        binding.snplPhotos.setSortable(true);
        binding.snplPhotos.setMaxItemCount(DEFAULT_MAX_PHOTOS);
        binding.snplPhotos.setDelegate(this);
        // One dialog is created here and reused for every submit attempt; onDestroy cancels it.
        loadingDialog = LoadingDialog.create(this, getString(com.lanvirel.zhixin.zhixin.R.string.please_wait));
    }

    private void initApiClient() {
        apiClient = RxSubscriptionManager.getInstance();
    }

    private void initTopLayout() {
        binding.topLayout.setOnTopLayoutClickListener(new TopLayout.onTopLayoutClickListener() {
            @Override
            public void onLeftIconClick() {
                finish();
            }

            @Override
            public void onRightIconClick(View view) {

            }

            @Override
            public void onRightTextClick() {
                hideKeyboard();
                // Trimmed text is required: whitespace-only input shows a toast and sends nothing.
                // With at least one photo, the compress-and-upload path runs; otherwise the
                // feedback is sent with no images.
                if (TextUtils.isEmpty(binding.etContent.getText().toString().trim())) {
                    ToastUtils.showShort(getString(R.string.please_input_content));
                } else if (selectedPhotos != null && selectedPhotos.size() > 0) {
                    compressAndUpload(selectedPhotos);
                } else {
                    submitFeedback(null);
                }
            }
        });

    }

    /**
     * Shows the loading dialog once, then compresses on Schedulers.io and builds the parts back on
     * the main thread before calling uploadFiles.
     */
    private void compressAndUpload(ArrayList<String> selectedPhotos) {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // just emits on the subscribing thread, so the observeOn(io) before map is what moves the
        // Luban compression off the main thread.
        Observable.just((Object) selectedPhotos)
                .observeOn(Schedulers.io())
                .map(new Func1<Object, List<File>>() {

                    @Override
                    @SuppressWarnings("unchecked")
                    public List<File> call(Object strings) {
                        return compressFiles((ArrayList<String>) strings);
                    }

                    // Returns null when Luban throws an IOException; the subscriber treats null as
                    // a failed attempt.
                    public List<File> compressFiles(ArrayList<String> strings) {
                        List<File> compressedFiles = null;
                        try {
                            compressedFiles = Luban.with(ShortVideoReportActivity.this)
                                    .load(strings)
                                    .get();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return compressedFiles;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<File>>() {
                    @Override
                    public void call(List<File> files) {
                        addParts(files);
                    }

                    public void addParts(List<File> files) {
                        // On failed compression it only dismisses the dialog; no message is shown
                        // and nothing is uploaded.
                        if (files == null) {
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            return;
                        }
                        for (File file : files){
                            LogUtils.d("FiDo","file compress path:"+file.getAbsolutePath());
                            RequestBody photoRequestBody = RequestBody.create(
                                    MediaType.parse("multipart/form-data"), file);
                            // Each compressed file becomes a part named "file" carrying its file
                            // name, appended to the shared fileParts list.
                            fileParts.add(MultipartBody.Part.createFormData("file", file.getName(), photoRequestBody));
                        }
                        uploadFiles(fileParts);

                    }
                });
    }

    /**
     * The parameter hides the field of the same name; the caller passes the field itself, so
     * onError's clear empties the same list.
     */
    private void uploadFiles(List<MultipartBody.Part> fileParts) {
        Subscription uploadSubscription = apiClient.getApi().upload(fileParts)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UpUserHeadViewBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        fileParts.clear();
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(UpUserHeadViewBean upUserHeadViewBean) {
                        handleUploadResult(upUserHeadViewBean);
                    }

                    public void handleUploadResult(UpUserHeadViewBean upUserHeadViewBean) {
                        // When data is null nothing further happens and the loading dialog stays
                        // up.
                        if (upUserHeadViewBean.getData() != null) {
                            List<UpUserHeadViewBean.DataBean> dataBeans = upUserHeadViewBean.getData();
                            for (UpUserHeadViewBean.DataBean bean : dataBeans) {
                                // Each returned img_s gets the prefix "upload", in response order;
                                // for example an img_s of "a.jpg" is stored as "uploada.jpg".
                                uploadedImages.add("upload" + bean.getImg_s());
                            }
                            LogUtils.d("FiDo",uploadedImages);
                            submitFeedback(uploadedImages);
                        }
                    }
                });
        apiClient.add("upMuiltImage", uploadSubscription);
    }

    /**
     * list is null for a text-only report and holds the upload paths otherwise.
     */
    private void submitFeedback(List<String> list) {
        String mReportContent = binding.etContent.getText().toString().trim();
        String imageUrls = "";
        // Non-empty lists become a JSON array string; for example ["uploada.jpg"] is sent as the
        // JSON text of that array, and a null or empty list sends an empty string.
        if (list != null && list.size() > 0) {
            imageUrls = GsonUtils.toJson(list);
        }
        // The response passes through ApiErrorHandler before the threading operators, so it runs
        // on the IO thread along with the request.
        Subscription subscription = apiClient.getApi().saveFeedback(publishId,uid,mReportContent,moduleName,reportType,imageUrls)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CodeMsgSuccessBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clears both shared lists so that a retry starts from empty lists and
                        // does not resend paths or parts from this attempt.
                        if (uploadedImages.size() > 0) {
                            uploadedImages.clear();
                        }
                        if (fileParts.size() > 0) {
                            fileParts.clear();
                        }
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(CodeMsgSuccessBean codeMsgSuccessBean) {
                        handleFeedbackResult(codeMsgSuccessBean);
                    }

                    public void handleFeedbackResult(CodeMsgSuccessBean codeMsgSuccessBean) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // Code 1 means success: it shows the server message and closes the screen.
                        // Any other code keeps the form and its text, clears the shared lists so
                        // the user can submit again, and shows the message.
                        if (codeMsgSuccessBean.getCode() == 1) {
                            ToastUtils.showShort(codeMsgSuccessBean.getMsg());
                            finish();
                        } else {
                            uploadedImages.clear();
                            fileParts.clear();
                            ToastUtils.showShort(codeMsgSuccessBean.getMsg());
                        }
                    }
                });
        // The key must match the one cancelled in onDestroy.
        apiClient.add("feedBack", subscription);
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout bgaSortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // Tapping the plus tile starts a permission request; if the request succeeds,
        // PermissionGen calls takePhoto.
        requestPermissions();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout bgaSortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // selectedPhotos is replaced only when it already holds photos, so before any pick it
        // stays null.
        binding.snplPhotos.removeItem(position);
        if (selectedPhotos != null && selectedPhotos.size() > 0) {
            selectedPhotos = models;
        }
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout bgaSortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(ShortVideoReportActivity.this)
                .previewPhotos(models)
                .selectedPhotos(models)
                .maxChooseCount(binding.snplPhotos.getMaxItemCount())
                .currentPosition(position)
                .isFromTakePhoto(false)
                .build(), 3);
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout bgaSortableNinePhotoLayout, int originalPosition, int currentPosition, ArrayList<String> models) {
        // Keeps selectedPhotos in the grid's new order after a drag, so the upload follows the
        // order shown.
        if (selectedPhotos != null && selectedPhotos.size() > 0) {
            selectedPhotos = models;
        }
    }

    private void requestPermissions() {
        // Storage and camera are requested together; the result comes back through
        // onRequestPermissionsResult to the annotated methods.
        PermissionGen.with(ShortVideoReportActivity.this)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .addRequestCode(REQUEST_CODE_PERMISSION)
                .request();
    }

    @PermissionSuccess(requestCode = REQUEST_CODE_PERMISSION)
    public void takePhoto() {
        // Folder on external storage where the picker writes photos taken with the camera.
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "Zhixin_TakePhoto");
        startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(this)
                .cameraFileDir(takePhotoDir)
                .maxChooseCount(DEFAULT_MAX_PHOTOS - binding.snplPhotos.getItemCount())
                .selectedPhotos(null)
                .pauseOnScroll(false)
                .build(), REQUEST_CODE_TAKE_PHOTO);
    }

    @PermissionFail(requestCode = REQUEST_CODE_PERMISSION)
    public void onPermissionDenied() {
        Toast.makeText(
                this,
                "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        // Asks again right after the toast while the system can still show the request, so the
        // request repeats each time the user refuses.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            requestPermissions();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding the result here is what lets PermissionGen call takePhoto or
        // onPermissionDenied by request code.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Canceled results and results with other request codes leave the grid unchanged.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_TAKE_PHOTO) {
            binding.snplPhotos.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(intent));
            // Reads the whole grid back after appending, so selectedPhotos holds earlier and newly
            // picked photos together.
            selectedPhotos = binding.snplPhotos.getData();
        }
    }

    // Hides the soft keyboard when a touch starts outside the focused input.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled;
        // Focus is checked only when a touch starts; later events of the same gesture go to the
        // window first and then to onTouchEvent.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyboardUtil.isOutsideEditText(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm!=null){
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            handled = super.dispatchTouchEvent(ev);
        } else if (getWindow()
                .superDispatchTouchEvent(ev)) {
            handled = true;
        } else {
            handled = onTouchEvent(ev);
        }
        return handled;
    }

    /**
     * Does nothing when no view has focus; HIDE_NOT_ALWAYS leaves the keyboard up if it was shown
     * explicitly by the user.
     */
    protected void hideKeyboard() {
        View v = getCurrentFocus();
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(
                    v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (apiClient != null) {
            // Cancels both requests by the keys they were added under, so their callbacks do not
            // run against a destroyed screen.
            apiClient.cancel("feedBack");
            apiClient.cancel("upMuiltImage");
        }
        if (loadingDialog!=null){
            // Cancel closes the dialog if it is still showing; the null lets the null check in
            // addParts skip it afterwards.
            loadingDialog.cancel();
            loadingDialog=null;
        }
    }


    /**
     * Bound to the layout in onCreate; it declares no members.
     */
    public class Presenter {
    }
}
