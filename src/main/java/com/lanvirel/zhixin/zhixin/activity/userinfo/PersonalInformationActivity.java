/*
 * Shows and edits the signed-in user's profile. On creation it fetches the stored profile from the
 * server and binds it to the layout. It also builds pickers for gender, birthday, identity type
 * and a three-level province/city/area address, whose data is parsed from an asset on a background
 * thread. Taps reach the activity through the inner Presenter, which opens the pickers or a
 * nickname dialog; after PermissionGen reports a granted permission, it opens the image picker or
 * the ID card screen. A chosen avatar is compressed and uploaded at once, and the returned image
 * name waits in uploadedHeadImg until the top bar's save text posts the whole form as JSON.
 * Network calls run on the io scheduler, deliver on the main thread, and are stored under string
 * keys that onDestroy cancels.
 */
package com.lanvirel.zhixin.zhixin.activity.userinfo;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.compress.CompressHelper;
import com.zhihu.matisse.compress.FileUtil;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.ui.widget.CropImageView;
import com.zhihu.matisse.listener.OnSelectedListener;
import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.userinfo.identification.IdCardIdentificationActivity;
import com.lanvirel.zhixin.zhixin.api.ApiErrorHandler;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.JsonBean;
import com.lanvirel.zhixin.zhixin.api.bean.userinfo.UpUserHeadViewBean;
import com.lanvirel.zhixin.zhixin.api.bean.userinfo.UserInfoBean;
import com.lanvirel.zhixin.zhixin.databinding.ActivityPersonalInformationBinding;
import com.lanvirel.zhixin.zhixin.utils.ResourceUtils;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;
import com.lanvirel.zhixin.zhixin.utils.ToastUtils;
import com.lanvirel.zhixin.zhixin.utils.filter.ImageSizeFilter;
import com.lanvirel.zhixin.zhixin.utils.json.AssetJsonReader;
import com.lanvirel.zhixin.zhixin.utils.json.GsonUtils;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;
import com.lanvirel.zhixin.zhixin.widget.dialog.DialogInterface;
import com.lanvirel.zhixin.zhixin.widget.dialog.LoadingDialog;
import com.lanvirel.zhixin.zhixin.widget.dialog.MDEditDialog;

import rx.Subscriber;
import rx.Subscription;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PersonalInformationActivity extends AppCompatActivity {
    private ActivityPersonalInformationBinding binding;
    /**
     * Singleton assigned in loadUserInfo, which onCreate runs before any click can happen;
     * submitUserInfo and uploadHeadImage depend on that order.
     */
    private RxSubscriptionManager apiService;
    private Dialog loadingDialog;
    /**
     * Read from preferences in loadUserInfo, with -1 when no uid was stored; the same value is
     * sent when loading and when saving.
     */
    private int userId;

    private TimePickerView datePicker;
    private OptionsPickerView genderPicker;
    private OptionsPickerView featurePicker;

    /**
     * The three lists run in parallel: cities.get(i) holds the cities of provinces.get(i), and
     * areas.get(i).get(j) holds the areas of cities.get(i).get(j); the address picker relies on
     * this alignment.
     */
    private ArrayList<JsonBean> provinces = new ArrayList<>();
    private ArrayList<ArrayList<String>> cities = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> areas = new ArrayList<>();
    private Thread cityDataThread;
    /**
     * Volatile so the main thread sees the write made by the loader thread; it turns true only
     * after all three address lists are filled.
     */
    private volatile boolean cityDataLoaded = false;

    private ArrayList<String> genders = new ArrayList<>();
    private ArrayList<String> features = new ArrayList<>();
    /**
     * Starts at 0 until the loaded profile or the feature picker sets it, and is sent as is by
     * submitUserInfo.
     */
    private int userType;  // 用户身份(听障者:1,手语师:2,健听者:3)

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_personal_information);
        // The Presenter must be set here because the layout's click handlers call into it.
        binding.setPresenter(new Presenter());
        // 初始化loading框
        loadingDialog = LoadingDialog.createLoadingDialog(this, getString(R.string.please_wait));

        // Runs before initViews so apiService is assigned before any picker or button can trigger
        // a request.
        loadUserInfo();
        initViews();
        setTopLayoutListener();
    }

    // 加载保存的个人信息
    private void loadUserInfo() {
        // The guard keeps show from being called on a dialog that is already visible.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // The stored value is cast to Integer, so the preference must have been saved as an int.
        userId = (Integer) SpUtil.get("SP_UID", -1);

        apiService = RxSubscriptionManager.getInstance();
        // The ApiErrorHandler operator is lifted onto the call, the request runs on the io
        // scheduler, and results arrive on the main thread so the callbacks can touch views.
        Subscription subscription = apiService.getApiService().showUser(userId)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load dismisses the dialog, shows the error and closes the
                        // screen, since there is no profile to edit.
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        ToastUtils.showShort(e.getMessage());
                        finish();
                    }

                    @Override
                    public void onNext(Object o) {
                        // The raw Subscriber receives Object, so the result is cast to the bean
                        // the showUser call yields.
                        handleUserInfo((UserInfoBean) o);
                    }
                    public void handleUserInfo(UserInfoBean uib) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // Both the success flag and a non-null msg are required; otherwise nothing
                        // is bound and both hint labels keep their layout visibility.
                        if (uib.isSuccess() && uib.getMsg() != null) {
                            
                            String headView = uib.getData().getUser_img();
                            if (!TextUtils.isEmpty(headView)) {
                                // Caches the avatar path under SP_HEAD_VIEW; an empty value leaves
                                // any earlier cached path in place.
                                SpUtil.put("SP_HEAD_VIEW", headView);
                            }
                            // The "unverified" hint is hidden once an ID card is on record.
                            if (!TextUtils.isEmpty(uib.getData().getId_card())) {
                                binding.idCardUnverifiedLabel.setVisibility(View.GONE);
                            }
                            // The "not bound" hint is hidden once a mobile number is on record.
                            if (!TextUtils.isEmpty(uib.getData().getMobile())) {
                                binding.phoneUnboundLabel.setVisibility(View.GONE);
                            }
                            // Saving sends the identity back, so it starts from the stored one.
                            userType = uib.getData().getUser_type();
                            binding.setData(uib.getData());
                        }
                    }
                });

        // Stored under "getUserInfo" so onDestroy can cancel it if the screen closes mid-request.
        apiService.add("getUserInfo", subscription);
    }

    private void initViews() {
        binding.topLayout.setTitle("个人信息");
        // The back icon is drawn at 80 by 80.
        binding.topLayout.setLeftIconWithSize(R.drawable.back_small, 80, 80);
        binding.topLayout.setRightText("保存");
        initDatePicker();
        // Starts the address data loading in the background while the other pickers are built on
        // the main thread.
        startCityDataLoad();
        initGenderPicker();
        initFeaturePicker();
    }

    private void initDatePicker() {
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so (1910, 0, 1) is January 1, 1910; the end date below
        // is reset to today's year, month and day, which caps the picker at today.
        startDate.set(1910, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(endDate.get(Calendar.YEAR),
                endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH));
        datePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen date is shown as text, for example 1990-05-03, and submitUserInfo
                // later reads it back from the view.
                String mDate = formatDate(date);
                binding.birthdayText.setText(mDate);
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {

            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setDividerColor(ResourceUtils.getColor(R.color.transparent))
                .setGravity(Gravity.CENTER)
                .setLineSpacingMultiplier(2.0f)
                .setRangDate(startDate, endDate)
                .setTextColorCenter(ResourceUtils.getColor(R.color.app_Theme_yellow))
                .isDialog(true)
                .build();

        // The dialog exists only because isDialog(true) was set; its container is stretched to
        // full width and anchored to the bottom with zero side margins, so the picker slides up
        // from the screen edge.
        Dialog mDialog = datePicker.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            datePicker.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }
    private void startCityDataLoad() {
        // The null check ensures a single loader thread is started per activity instance.
        if (cityDataThread == null) {
            cityDataThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    initCityData();
                    // Set only after initCityData returns, so onAddressClick ignores taps until
                    // every list is complete.
                    cityDataLoaded = true;
                }
            });
            cityDataThread.start();
        }
    }
    private void initGenderPicker() {
        // The order here is the wheel order; submitUserInfo maps the shown text "男" to 1 and any
        // other text, including an empty one, to 2.
        genders.add("男");
        genders.add("女");
        genderPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String text = genders.get(options1);
                binding.sexText.setText(text);
            }
        })
                .setTitleText("性别选择")
                .setSelectOptions(0)
                .setGravity(Gravity.CENTER)
                .setDividerColor(Color.LTGRAY)
                .setLineSpacingMultiplier(2.0f)
                .setTextColorCenter(ResourceUtils.getColor(R.color.app_Theme_yellow))
                .isRestoreItem(true)
                .isCenterLabel(false)
                .isDialog(false)
                .build();
        genderPicker.setPicker(genders);
    }
    private void initFeaturePicker() {
        // List order does not match the identity codes: index 0 maps to 2, index 1 to 3 and index
        // 2 to 1 in the switch below.
        features.add("手语师");
        features.add("健听者");
        features.add("听障者");
        featurePicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String text = features.get(options1);
                binding.userTypeText.setText(text);
                // The code is chosen by the exact text, so the strings here must match the
                // features list; text not covered by a case leaves userType unchanged.
                switch (text) {
                    case "手语师":
                        userType = 2;
                        break;
                    case "健听者":
                        userType = 3;
                        break;
                    case "听障者":
                        userType = 1;
                        break;
                }
            }
        })
                .setTitleText("特征选择")
                .setGravity(Gravity.CENTER)
                .setDividerColor(Color.LTGRAY)
                .setLineSpacingMultiplier(2.0f)
                .setTextColorCenter(ResourceUtils.getColor(R.color.app_Theme_yellow))
                .isRestoreItem(true)
                .isCenterLabel(false)
                .isDialog(false)
                .build();
        featurePicker.setPicker(features);

    }

    private String formatDate(Date date) {
        // A new formatter is made on each call, using the device's default locale and time zone.
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    private void setTopLayoutListener() {
        binding.topLayout.setOnTopLayoutClickListener(new TopLayout.onTopLayoutClickListener() {
            @Override
            public void onLeftIconClick() {
                // Closes without saving, so unsaved edits on the screen are dropped.
                finish();
            }

            @Override
            public void onRightIconClick(View v) {

            }

            @Override
            public void onRightTextClick() {
                // The top bar's right text acts as the save button.
                submitUserInfo();
            }
        });
    }

    /**
     * Set only by a successful avatar upload; it stays null when no new avatar was uploaded on
     * this screen.
     */
    private String uploadedHeadImg;

    private void submitUserInfo() {
        loadingDialog.show();

        // A fresh bean is filled from the on-screen text rather than from the bound data, so what
        // the views show is what gets saved.
        UserInfoBean.DataBean dataBean = new UserInfoBean.DataBean();
        dataBean.setId(userId);
        String nickname = TextUtils.isEmpty(binding.nicknameText.getText().toString()) ? "" : binding.nicknameText.getText().toString();
        dataBean.setNickname(nickname);
        // Example: shown text "男" gives 1, "女" gives 2, and an empty field also gives 2.
        int sex = "男".equals(binding.sexText.getText().toString()) ? 1 : 2;
        dataBean.setSex(sex);
        String birthday = TextUtils.isEmpty(binding.birthdayText.getText().toString()) ? "" : binding.birthdayText.getText().toString();
        dataBean.setBirthday(birthday);
        String address = TextUtils.isEmpty(binding.addressText.getText().toString()) ? "" : binding.addressText.getText().toString();
        dataBean.setAddress(address);
        dataBean.setUser_type(userType);
        // The server-returned name is joined directly after "upload", so a returned "a.jpg" is
        // sent as "uploada.jpg"; with no new avatar an empty string is sent.
        String userImg = TextUtils.isEmpty(uploadedHeadImg) ? "" : "upload" + uploadedHeadImg;
        dataBean.setUser_img(userImg);

        // The bean is serialized to JSON and posted as an application/json body with UTF-8
        // charset.
        String gsonString = GsonUtils.toJson(dataBean);
        Log.i("FiDo", "upUserInfo gsonString-->: " + gsonString);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonString);

        Subscription subscription = apiService.getApiService().uploadUserMsg(body)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        // On error the dialog closes but the screen stays open, so the user can
                        // press save again.
                        loadingDialog.dismiss();
                        ToastUtils.showShort(e.getMessage());
                    }
                    @Override
                    public void onNext(Object o) {
                        handleUserInfo((UserInfoBean) o);
                    }
                    public void handleUserInfo(UserInfoBean uib) {
                        loadingDialog.dismiss();
                        // On success the nickname and image returned by the server are cached in
                        // preferences, each only when non-empty.
                        if (uib.isSuccess()) {
                            ToastUtils.showShort(uib.getMsg());

                            if (!TextUtils.isEmpty(uib.getData().getNickname())) {
                                SpUtil.put("SP_NICKNAME", uib.getData().getNickname());
                            }
                            if (!TextUtils.isEmpty(uib.getData().getUser_img())) {
                                SpUtil.put("SP_HEAD_VIEW", uib.getData().getUser_img());
                            }
                        } else {
                            ToastUtils.showShort(uib.getMsg());
                        }
                        // The screen closes after both success and failure, once the server's
                        // message has been shown.
                        finish();
                    }
                });

        // Stored under "upUserInfo" for cancellation in onDestroy.
        apiService.add("upUserInfo", subscription);
    }

    /**
     * The MATISSE code identifies the picker's activity result, while PHOTO and ID_CARD are
     * permission request codes that PermissionGen uses to pick the matching success or fail
     * method, so these values must stay distinct.
     */
    private static final int REQUEST_CODE_MATISSE = 23;
    private static final int REQUEST_CODE_PHOTO = 109;
    private static final int REQUEST_CODE_SPARE = 2;
    private static final int REQUEST_CODE_ID_CARD = 110;

    /**
     * Methods here are the layout's click targets; each only delegates to an activity method or
     * opens another screen.
     */
    public class Presenter {
        public void onPickImageClick() {
            requestImagePermission();
        }
        public void onEditNicknameClick() {
            showNicknameDialog();
        }
        public void onGenderClick() {
            genderPicker.show();
        }
        public void onBirthdayClick() {
            datePicker.show();
        }
        public void onAddressClick() {
            // Taps are ignored silently until the background load has finished.
            if (cityDataLoaded) {
                showAddressPicker();
            }
        }
        public void onFeatureClick() {
            featurePicker.show();
        }
        public void onIdCardClick() {
            requestIdCardPermission();
        }
        public void onChangePhoneClick() {
            final Intent intent = new Intent(PersonalInformationActivity.this, ChangePhoneNumActivity.class);
            startActivity(intent);
        }
        public void onResetPwdClick() {
            final Intent intent = new Intent(PersonalInformationActivity.this, ResetPwdActivity.class);
            startActivity(intent);
        }
    }

    private void requestIdCardPermission() {
        // Storage and camera are requested together; the result comes back through
        // onRequestPermissionsResult.
        PermissionGen.with(PersonalInformationActivity.this)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .addRequestCode(REQUEST_CODE_ID_CARD)
                .request();
    }

    /**
     * Called when the ID card permission request is granted; it opens the identification screen.
     */
    @PermissionSuccess(requestCode = REQUEST_CODE_ID_CARD)
    public void onIdCardPermissionGranted() {
        Intent intent = new Intent(PersonalInformationActivity.this, IdCardIdentificationActivity.class);
        startActivity(intent);
    }

    @PermissionFail(requestCode = REQUEST_CODE_ID_CARD)
    public void onCameraPermissionDenied() {
        ToastUtils.showShort("申请相机相关权限失败");
        // On denial a toast is shown; the user can tap the row again to be asked once more.
    }

    private void showNicknameDialog() {
        // Opens a one-line edit dialog limited to 8 characters and prefilled with the current
        // nickname.
        new MDEditDialog.Builder(this)
                .setCancelable(true)
                .setTitle("修改昵称")
                .setTitleSize(20)
                .setTitleColor(R.color.black_light)
                .setText(binding.nicknameText.getText().toString())
                .setTextSize(18)
                .setMaxLength(8)
                .setHint(getResources().getString(R.string.please_input_your_nick_name))
                .setMaxLines(1)
                .setTextColor(R.color.black)
                .setButtonSize(14)
                .setLeftColor(R.color.colorGray)
                .setLeftText("取消")
                .setRightColor(R.color.app_Theme_yellow)
                .setRightText("确定")
                .setLineColor(R.color.app_Theme_yellow)
                .setInputType(1)
                .setListener(new DialogInterface.OnLeftAndRightClickListener<MDEditDialog>() {
                    @Override
                    public void clickLeftButton(MDEditDialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(MDEditDialog dialog, View view) {
                        // Confirming only updates the text view; the nickname reaches the server
                        // when the form is saved.
                        String nickname = dialog.getEditTextContent();
                        binding.nicknameText.setText(nickname);
                        dialog.dismiss();
                    }
                })
                .setHeightRatio(0.3f)
                .setWidthRatio(0.8f)
                .create()
                .show();
    }

    private void requestImagePermission() {
        PermissionGen.with(PersonalInformationActivity.this)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .addRequestCode(REQUEST_CODE_PHOTO)
                .request();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the image picker is handled; a cancelled pick changes nothing.
        if (requestCode == REQUEST_CODE_MATISSE && resultCode == RESULT_OK) {
            List<String> mSelectPath = Matisse.obtainPathResult(data);
            // maxSelectable(1) is set in openImagePicker, so the first path is the single chosen
            // image.
            String img_path = mSelectPath.get(0);

            File file = FileUtil.getFileByPath(img_path);
            // A compressed copy of the chosen file is uploaded, not the file itself.
            uploadHeadImage(CompressHelper.getDefault(getApplicationContext()).compressToFile(file).getAbsolutePath());
        }
    }

    private void uploadHeadImage(String filePath) {
        // An empty path skips the upload entirely.
        if (!TextUtils.isEmpty(filePath)) {
            final File file = new File(filePath);

            // 创建 RequestBody，用于封装构建RequestBody
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("multipart/form-data"), file);

            // MultipartBody.Part  和后端约定好Key，这里的partName是用file
            MultipartBody.Part body =
                    MultipartBody.Part.createFormData("file", file.getName(), requestFile);

            // 上传头像
            Subscription s = apiService.getApiService().upload(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtils.showShort(e.getMessage());
                        }

                        @Override
                        public void onNext(Object o) {
                            handleHeadUpload((UpUserHeadViewBean) o);
                        }
                        public void handleHeadUpload(UpUserHeadViewBean uhvb) {
                            if (uhvb.getResult() == 1) {
                                // Only the first returned entry's Img_s value is kept for the save
                                // request; the avatar view then shows the local compressed file.
                                uploadedHeadImg = uhvb.getData().get(0).getImg_s();
                                Glide.with(PersonalInformationActivity.this).load(file).into(binding.avatarImage);
                            }
                        }
                    });

            // Stored under "upHeadView" for cancellation in onDestroy.
            apiService.add("upHeadView", s);
        }
    }

    @PermissionSuccess(requestCode = REQUEST_CODE_PHOTO)
    public void openImagePicker() {
        // Configures a one-image picker with camera capture through the app's FileProvider and a
        // circular crop that is saved as a rectangle; the result returns through onActivityResult
        // with REQUEST_CODE_MATISSE.
        Matisse.from(PersonalInformationActivity.this)
                .choose(MimeType.ofImage(), false)
                .showSingleMediaType(true)
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.lanvirel.zhixin.zhixin.FileProvider"))
                .maxSelectable(1)
                .isCrop(true)
                .cropStyle(CropImageView.Style.CIRCLE)
                .isCropSaveRectangle(true)
                .addFilter(new ImageSizeFilter(400,400, 10*1024*1024))
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(1)
                .originalEnable(true)
                .maxOriginalSize(1)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .setOnSelectedListener(new OnSelectedListener() {
                    @Override
                    public void onSelected(@NonNull List<Uri> uris, @NonNull List<String> paths) {
                        // The selection listener only logs the first URI and path; the result is
                        // used in onActivityResult.
                        if (uris != null && uris.size() > 0 && paths != null && paths.size() > 0) {
                            Log.d("ImagePicker", uris.size() + " " + uris.get(0) + " " + paths.size() + " " + paths.get(0));
                        }
                    }
                })
                .forResult(REQUEST_CODE_MATISSE);
    }

    @PermissionFail(requestCode = REQUEST_CODE_PHOTO)
    public void onImagePermissionDenied() {
        // Shown when the image permission request is denied.
        Toast.makeText(PersonalInformationActivity.this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        // As with the ID card flow, a denial only shows the toast.
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the system result to PermissionGen, which calls the success or fail method
        // annotated with the matching request code.
        PermissionGen.onRequestPermissionsResult(PersonalInformationActivity.this, requestCode, permissions, grantResults);
    }

    private void showAddressPicker() {
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(PersonalInformationActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = provinces.get(options1).getPickerViewText()
                        + " " + cities.get(options1).get(option2)
                        + " " + areas.get(options1).get(option2).get(options3);
                Toast.makeText(PersonalInformationActivity.this, tx, Toast.LENGTH_SHORT).show();
                binding.addressText.setText(tx);
            }
        })

                .setTitleText("地址选择")
                .setDividerColor(Color.LTGRAY)
                .setTextColorCenter(ResourceUtils.getColor(R.color.app_Theme_yellow))
                .setGravity(Gravity.CENTER)
                .setLineSpacingMultiplier(2.0f)
                .build();

        // All three levels are passed together; their nested sizes must agree, which initCityData
        // ensures.
        pvOptions.setPicker(provinces, cities, areas);
        pvOptions.show();
    }

    private void initCityData() {
        // Runs on the loader thread, reading province.json from the app's assets.
        String JsonData = new AssetJsonReader().getJson(PersonalInformationActivity.this, "province.json");
        ArrayList<JsonBean> jsonBean = parseJsonBeans(JsonData);
        // provinces is replaced by the new list, while cities and areas are appended to; this
        // works because the loader runs only once per activity.
        provinces = jsonBean;

        //遍历省份
        for (int i = 0; i < jsonBean.size(); i++) {
            //该省的城市列表(第二级)
            ArrayList<String> cityList = new ArrayList<>();
            //该省的所有地区列表（第三极）
            ArrayList<ArrayList<String>> provinceArea = new ArrayList<>();

            //遍历该省份的所有城市
            for (int j = 0; j < jsonBean.get(i).getCityList().size(); j++) {
                cityList.add(jsonBean.get(i).getCityList().get(j).getName());
                //该城市的所有地区列表
                ArrayList<String> areas = new ArrayList<>();

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCityList().get(j).getArea() == null
                        || jsonBean.get(i).getCityList().get(j).getArea().size() == 0) {
                    // A city with no area data gets a single empty entry, so every city has at
                    // least one item on the third wheel.
                    areas.add("");
                } else {

                    areas.addAll(jsonBean.get(i).getCityList().get(j).getArea());
                }
                // Added in the same order as cityList, keeping area lists aligned with their
                // cities.
                provinceArea.add(areas);
            }

            //添加城市数据
            cities.add(cityList);
            //添加地区数据
            this.areas.add(provinceArea);
        }
    }

    public ArrayList<JsonBean> parseJsonBeans(String str) {
        // If parsing throws, the exception is only printed and the entries parsed so far are
        // returned, possibly none, which leaves the address picker empty.
        ArrayList<JsonBean> data = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(str);
            Gson gson = new Gson();
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each array element is turned back into a JSON string and mapped by Gson onto a
                // JsonBean.
                JsonBean entity = gson.fromJson(jsonArray.optJSONObject(i).toString(), JsonBean.class);
                data.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return data;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cityDataThread != null) {
            cityDataThread = null;
        }
        if (apiService != null) {
            // The keys match those used when the subscriptions were added, so pending requests are
            // cancelled when the screen goes away.
            apiService.cancel("getUserInfo");
            apiService.cancel("upUserInfo");
            apiService.cancel("upHeadView");
            apiService.cancel("updateIM_User");
        }
    }
}
