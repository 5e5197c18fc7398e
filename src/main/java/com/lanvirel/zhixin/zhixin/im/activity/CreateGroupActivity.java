/*
 * Lets the user name a new group, optionally pick, crop and upload an avatar, then creates the
 * group on the server and opens its group conversation. Member IDs come from the "GroupMember"
 * intent extra, plus the current user's ID from preferences. Tapping the portrait starts a chain:
 * a permission request, then the Matisse picker, then onActivityResult, then Luban compression on
 * an IO thread, then a multipart upload that stores the returned path in avatarUrl. The confirm
 * button is unclickable while compression and upload run, so createGroup sends the finished
 * avatarUrl. Both network subscriptions are registered by key in the shared RxSubscriptionManager
 * and cancelled in onDestroy.
 */
package com.lanvirel.zhixin.zhixin.im.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.compress.FileUtil;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.listener.OnSelectedListener;
import com.zhihu.matisse.internal.ui.widget.CropImageView;
import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.api.ApiErrorHandler;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.im.CreateGroupBean;
import com.lanvirel.zhixin.zhixin.api.bean.im.FriendListBean;
import com.lanvirel.zhixin.zhixin.api.bean.userinfo.UpUserHeadViewBean;
import com.lanvirel.zhixin.zhixin.databinding.ActivityCreateGroupBinding;
import com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener;
import com.lanvirel.zhixin.zhixin.utils.LogUtils;
import com.lanvirel.zhixin.zhixin.utils.ToastUtils;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;
import com.lanvirel.zhixin.zhixin.utils.json.GsonUtils;
import com.lanvirel.zhixin.zhixin.utils.filter.ImageSizeFilter;
import com.lanvirel.zhixin.zhixin.utils.image.ImageLoader2;
import com.lanvirel.zhixin.zhixin.widget.dialog.LoadingDialog;

import rx.functions.Func1;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

import io.rong.imkit.RongIM;
import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imlib.model.Conversation;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CreateGroupActivity extends AppCompatActivity implements View.OnClickListener {
    private RxSubscriptionManager apiManager;
    private ActivityCreateGroupBinding binding;
    /**
     * Holds the creator's ID first, then each selected friend's ID, as strings. createGroup
     * serialises it with Gson. It stays empty when no members were passed.
     */
    private List<String> memberIds = new ArrayList<>();
    /**
     * Read from the SP_UID preference; -1 when none is stored.
     */
    private int userId;
    private String groupName;
    /**
     * Set only from a non-empty groupid in the create response; otherwise it is still null when
     * startConversation uses it.
     */
    private String groupId;
    private Dialog loadingDialog;
    /**
     * Empty until an upload succeeds, and sent as-is to groupCreate.
     */
    private String avatarUrl="";

    private static final int REQUEST_CODE_IMAGE = 27;
    private static final int REQUEST_CODE_PERMISSION = 105;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_create_group);
        initData();
        initApi();
        initListeners();
    }

    private void initData() {
        List<FriendListBean.DataBean> groupMember = (List<FriendListBean.DataBean>) getIntent().getSerializableExtra("GroupMember");
        for (FriendListBean.DataBean dataBean : groupMember) {
            LogUtils.log("FiDo", dataBean.getId());
        }
        userId =(int)SpUtil.get("SP_UID",-1);
        binding.topLayout.setTitle(getString(R.string.create_group));
        binding.topLayout.setLeftIcon(0);
        binding.topLayout.setRightIcon(0);
        // The creator is added only when at least one friend was passed. For example, creator 7
        // with friends 3 and 9 gives ["7","3","9"].
        if (groupMember != null && groupMember.size() > 0) {
            memberIds.add(String.valueOf(userId));
            for (FriendListBean.DataBean dataBean : groupMember) {
                memberIds.add(String.valueOf(dataBean.getId()));
                int id = dataBean.getId();
            }
        }
        // One dialog is reused across picker result, compression and upload. Each step checks
        // isShowing before show or dismiss, so repeated calls neither stack nor throw.
        loadingDialog = LoadingDialog.create(this, "请稍后...");
    }

    private void initApi() {
        apiManager = RxSubscriptionManager.getInstance();
    }

    private void initListeners() {
        binding.createOkButton.setOnClickListener(this);
        // A portrait tap begins the permission, picker and upload chain; the confirm button is
        // wired separately to onClick.
        binding.groupPortraitImage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                requestStoragePermission();
            }
        });
    }

    /**
     * Asks for storage and camera together. PermissionGen routes the outcome by request code to
     * openImagePicker on grant or onPermissionDenied on denial. This only works because
     * onRequestPermissionsResult forwards to it.
     */
    private void requestStoragePermission() {
        PermissionGen.with(this)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .addRequestCode(REQUEST_CODE_PERMISSION)
                .request();
    }

    /**
     * Configures a single-image pick with camera capture and a circular crop. The chosen file
     * comes back through onActivityResult under REQUEST_CODE_IMAGE; the selection listener here
     * only logs.
     */
    @PermissionSuccess(requestCode = REQUEST_CODE_PERMISSION)
    public void openImagePicker() {
        Matisse.from(this)
                .choose(MimeType.ofImage(), false)
                .showSingleMediaType(true)
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.lanvirel.zhixin.zhixin.FileProvider"))
                .maxSelectable(1)
                .isCrop(true)
                .cropStyle(CropImageView.Style.CIRCLE)
                .isCropSaveRectangle(true)
                .addFilter(new ImageSizeFilter(400, 400, 10 * 1024 * 1024))
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(1)
                .originalEnable(true)
                .maxOriginalSize(1)
                .thumbnailScale(0.85F)
                .imageEngine(new GlideEngine())
                .setOnSelectedListener(new OnSelectedListener() {
                    @Override
                    public void onSelected(@NonNull List<Uri> uriList, @NonNull List<String> pathList) {
                        if (uriList != null && uriList.size() > 0 && pathList != null && pathList.size() > 0) {
                            Log.d("Leo", uriList.size() + " " + uriList.get(0) + " " + pathList.size() + " " + pathList.get(0));
                        }
                    }
                })
                .forResult(REQUEST_CODE_IMAGE);
    }

    /**
     * Shows a toast and, unless the user chose not to be asked again, asks for the same
     * permissions again right away.
     */
    @PermissionFail(requestCode = REQUEST_CODE_PERMISSION)
    public void onPermissionDenied() {
        Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            requestStoragePermission();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Without this forwarding, the annotated success and fail methods would never be called.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or other result leaves the current avatar and avatarUrl unchanged.
        if (requestCode == REQUEST_CODE_IMAGE && resultCode == Activity.RESULT_OK) {
            List<String> strings = Matisse.obtainPathResult(data);
            // maxSelectable(1) means the first path is the only one. When no file is found,
            // nothing happens and no dialog is shown.
            File file = FileUtil.getFileByPath(strings.get(0));
            ArrayList<String> pathList = new ArrayList<>();
            if (file != null) {
                pathList.add(file.getAbsolutePath());
                if (!loadingDialog.isShowing())
                    loadingDialog.show();
                compressAndUpload(pathList);
            }
        }
    }

    private void compressAndUpload(ArrayList<String> pathList) {
        // Disables confirm so a group cannot be created with a stale avatarUrl mid-upload. It is
        // re-enabled on each ending path: empty compression result, upload onError and upload
        // onNext.
        binding.createOkButton.setClickable(false);
        if (!loadingDialog.isShowing())
            loadingDialog.show();
        // Observable.just emits on the subscribing thread, so the first observeOn is what moves
        // the Luban compression off the main thread. The second observeOn brings the result back
        // for UI work.
        Observable.just(pathList)
                .observeOn(Schedulers.io())
                .map(new Func1<ArrayList<String>, List<File>>() {
                    @Override
                    public List<File> call(ArrayList<String> pathList) {
                        // On IOException this returns null, which the subscriber handles the same
                        // way as an empty list.
                        List<File> files = null;
                        try {
                            files = top.zibin.luban.Luban.with(CreateGroupActivity.this)
                                    .load(pathList)
                                    .get();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return files;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((files) -> {
                    if (files != null && files.size() > 0) {
                        // Shows the compressed preview before uploading, then wraps the file as a
                        // single multipart part named "file" using its own file name.
                        ImageLoader2.loadImage(CreateGroupActivity.this, files.get(0), binding.groupPortraitImage);
                        List<MultipartBody.Part> files1 = new ArrayList<>();
                        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), files.get(0));
                        MultipartBody.Part fileBodyParam = MultipartBody.Part.createFormData("file", files.get(0).getName(), fileBody);
                        files1.add(fileBodyParam);
                        uploadImages(files1);
                    } else {
                        if (loadingDialog.isShowing())
                            loadingDialog.dismiss();
                        binding.createOkButton.setClickable(true);
                    }
                });
    }

    private void uploadImages(List<MultipartBody.Part> fileList) {
        // Results are delivered on the main thread. The "upMuiltImage" key lets onDestroy cancel
        // the request.
        Subscription subscription = apiManager.getApi().upload(fileList)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UpUserHeadViewBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed upload keeps whatever avatarUrl held before.
                        if (loadingDialog.isShowing())
                            loadingDialog.dismiss();
                        binding.createOkButton.setClickable(true);
                    }

                    @Override
                    public void onNext(UpUserHeadViewBean upUserHeadViewBean) {
                        if (loadingDialog.isShowing())
                            loadingDialog.dismiss();
                        if (upUserHeadViewBean != null && upUserHeadViewBean.getData() != null) {
                            // Only the first entry of the returned list is used.
                            UpUserHeadViewBean.DataBean dataBean = upUserHeadViewBean.getData().get(0);
                            // The literal upload is prefixed directly to the returned small-image
                            // path, with no separator added.
                            avatarUrl = "upload"+dataBean.getImg_s();
                        }
                        binding.createOkButton.setClickable(true);
                    }
                });

        apiManager.add("upMuiltImage", subscription);
    }

    @Override
    public void onClick(View v) {
        // Validation runs on the trimmed name. An empty or one-character name is rejected. A name
        // flagged as emoji is also rejected at length 2 or less, since Java counts UTF-16 units
        // and a single emoji outside the BMP has length 2.
        switch (v.getId()) {
            case R.id.create_ok:
                groupName = binding.groupNameInput.getText().toString().trim();
                if (TextUtils.isEmpty(groupName)) {
                    ToastUtils.showShort(getString(R.string.group_name_not_is_null));
                    return;
                }
                if (groupName.length() == 1) {
                    ToastUtils.showShort(getString(R.string.group_name_size_is_one));
                    return;
                }
                if (AndroidEmoji.isEmoji(groupName)) {
                    if (groupName.length() <= 2) {
                        ToastUtils.showShort(getString(R.string.group_name_size_is_one));
                        return;
                    }
                }
                // Requires the creator plus at least one friend; otherwise the click does nothing.
                if (memberIds.size() > 1) {
                    createGroup();
                }
                break;
        }
    }

    private void createGroup() {
        // For example, ["7","3","9"] becomes the JSON array string sent as the member list.
        String memberJson = GsonUtils.toJson(memberIds);
        Subscription subscription = apiManager.getApi().groupCreate(userId, groupName, memberJson,avatarUrl)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CreateGroupBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CreateGroupBean bean) {

                        // On success the returned ID is used to open the group chat, titled with
                        // the entered name, and this screen is closed.
                        String groupid = bean.getGroupid();
                        if (!TextUtils.isEmpty(groupid)) {
                            groupId = groupid;
                        }
                        ToastUtils.showShort(getString(R.string.create_group_success));
                        RongIM.getInstance().startConversation(CreateGroupActivity.this, Conversation.ConversationType.GROUP, groupId, groupName);
                        finish();
                    }

                });

        apiManager.add("createGroup", subscription);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels both keyed requests so their callbacks do not touch views of a destroyed
        // activity.
        if (apiManager != null) {
            apiManager.cancel("createGroup");
            apiManager.cancel("upMuiltImage");
        }
    }
}
