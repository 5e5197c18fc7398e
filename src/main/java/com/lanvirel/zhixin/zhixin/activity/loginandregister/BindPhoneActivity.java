/*
 * Links a third-party login to a phone number and signs the user in. start() packs the third-party
 * token, openId, name, avatar URL and login type into the Intent. onCreate reads them and requests
 * permissions; on grant the avatar is downloaded, uploaded, and its server path kept in
 * headImageUrl. The user enters an 11-character phone number, requests an SMS code, picks a tag
 * and confirms. bindWithCode then calls ftlogin, which needs headImageUrl to be set. On success
 * the returned session and profile are written to SpUtil, and MainActivity opens after 800 ms.
 */
package com.lanvirel.zhixin.zhixin.activity.loginandregister;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.MainActivity;
import com.lanvirel.zhixin.zhixin.api.ApiErrorHandler;
import com.lanvirel.zhixin.zhixin.api.MonkeyApiHolder;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.CodeMsgDataBean;
import com.lanvirel.zhixin.zhixin.api.bean.userinfo.UpUserHeadViewBean;
import com.lanvirel.zhixin.zhixin.api.bean.userinfo.UserRegistByThirdAccountResultBean;
import com.lanvirel.zhixin.zhixin.databinding.ActivityBindPhoneBinding;
import com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener;
import com.lanvirel.zhixin.zhixin.interfa.OnDataLoadResultListener;
import com.lanvirel.zhixin.zhixin.utils.RegexUtils;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;
import com.lanvirel.zhixin.zhixin.utils.ToastUtils;
import com.lanvirel.zhixin.zhixin.utils.image.ImageLoader2;
import com.lanvirel.zhixin.zhixin.utils.LogUtils;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;
import com.lanvirel.zhixin.zhixin.widget.dialog.LoadingDialog;
import com.lanvirel.zhixin.zhixin.widget.dialog.SelectTagDialog;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 绑定手机号页面
 */

public class BindPhoneActivity extends AppCompatActivity {

    private ActivityBindPhoneBinding binding;
    private MonkeyApiHolder apiClient;
    /**
     * Created in initListeners as a 60 s countdown with 1 s ticks. onDestroy cancels it.
     */
    private CodeTimer codeTimer;

    /**
     * These keys are shared by start() and readIntentExtras, so a key renamed in one place must be
     * renamed in the other or the extra reads back as null.
     */
    private static final String EXTRA_NAME = "INTENT_BINDPHONE_NAME";
    private static final String EXTRA_ICON = "INTENT_BINDPHONE_ICON";
    private static final String EXTRA_OPID = "INTENT_BINDPHONE_OPID";
    private static final String EXTRA_TOKEN = "INTENT_BINDPHONE_TOKEN";
    private static final String EXTRA_TYPE = "INTENT_BINDPHONE_TYPE";
    private static final int REQUEST_PERMISSION_CODE = 654321;

    private String userName;
    private String iconUrl;
    private String openId;
    private String token;
    /**
     * Passed unchanged as the login type argument of ftlogin.
     */
    private String loginType;
    private Handler handler = new Handler();
    private Dialog loadingDialog;
    /**
     * Kept only so onDestroy can unsubscribe the ftlogin request.
     */
    private Subscription bindSubscription;
    /**
     * Stays null until onHeadUploaded sets it. bindWithCode does nothing while it is empty, so the
     * bind depends on the avatar upload having succeeded.
     */
    private String headImageUrl;
    private SelectTagDialog tagDialog;
    /**
     * -1 means no tag chosen yet, and bindPhone refuses to continue. The tag dialog sets 1, 2 or
     * 3, which is sent as-is to ftlogin.
     */
    private int selectedTag = -1;


    /**
     * Callers must pass the arguments in the order token, openId, name, icon, type; this differs
     * from the order in which the keys are declared. A null argument reads back as null in
     * readIntentExtras.
     */
    public static void start(Context context, String token, String openId, String name, String iconV , String type) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra(EXTRA_NAME, name);
        intent.putExtra(EXTRA_ICON, iconV);
        intent.putExtra(EXTRA_OPID, openId);
        intent.putExtra(EXTRA_TOKEN, token);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bind_phone);
        RxSubscriptionManager.getInstance().release();
        // readIntentExtras also starts the permission request, whose success path ends in
        // uploadAvatar using apiClient. apiClient is assigned in initViews.
        readIntentExtras();
        initViews();
        initListeners();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        userName = intent.getStringExtra(EXTRA_NAME);
        iconUrl = intent.getStringExtra(EXTRA_ICON);
        openId = intent.getStringExtra(EXTRA_OPID);
        token = intent.getStringExtra(EXTRA_TOKEN);
        loginType = intent.getStringExtra(EXTRA_TYPE);

        // Requesting here starts the avatar download and upload as soon as the screen opens, while
        // the user is still filling in the form.
        requestStoragePermissions();
    }

    private void requestStoragePermissions() {
        String[] needPermission = {Manifest.permission.INTERNET, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PermissionGen.needPermission(this, REQUEST_PERMISSION_CODE, needPermission);
    }

    // 请求权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the system result to PermissionGen, which picks the annotated handler by
        // requestCode. Without this call neither uploadIcon nor onPermissionDenied would run.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = REQUEST_PERMISSION_CODE)
    private void uploadIcon(){
        ImageLoader2.downloadImage(this, iconUrl, new OnDataLoadResultListener() {
            @Override
            public void onDataLoaded(String path) {

                LogUtils.debug("FiDo","GlideUtils.downloadImage = "+path);

                // path is the local copy written by ImageLoader2. It becomes the single multipart
                // part named "file", sent under its own file name.
                File file = new File(path);
                List<MultipartBody.Part> parts = new ArrayList<>();
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);

                parts.add(MultipartBody.Part.createFormData("file", file.getName(), requestFile));
                uploadAvatar(parts);
            }

            @Override
            public void onDataLoadFailed() {
                // No retry follows a failed download, so headImageUrl stays null and tapping
                // confirm has no effect.
                ToastUtils.showShort(getString(R.string.service_erro_tip));
            }
        });
    }

    /**
     * Each denial shows a toast and, unless the user chose not to be asked again, asks again. The
     * avatar upload, and with it the bind, cannot proceed until the permissions are granted.
     */
    @PermissionFail(requestCode = REQUEST_PERMISSION_CODE)
    private void onPermissionDenied(){
        Toast.makeText(this, "获取权限失败", Toast.LENGTH_SHORT).show();
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            requestStoragePermissions();
        }
    }

    /**
     * Runs only once all three permissions are granted, because PermissionGen routes the result to
     * the method annotated with REQUEST_PERMISSION_CODE. The third-party avatar at iconUrl is
     * downloaded to a local file and sent as the multipart field "file". If the download or the
     * upload fails, the server error toast shows and headImageUrl stays null.
     */
    private void uploadAvatar(List<MultipartBody.Part> pirArgList) {
        // Unlike sms and ftlogin, this stream is not composed with ApiErrorHandler, so the raw
        // response reaches onNext and only transport failures reach onError.
        apiClient.getApi().upload(pirArgList)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort(getString(R.string.service_erro_tip));
                    }

                    @Override
                    public void onNext(Object response) {
                        // The Subscriber is raw, so the response arrives as Object. The cast
                        // assumes upload emits an UpUserHeadViewBean.
                        UpUserHeadViewBean urlBean = (UpUserHeadViewBean) response;
                        onHeadUploaded(urlBean);
                    }
                });
    }

    private void onHeadUploaded(UpUserHeadViewBean urlBean) {
        // Only the first entry is used. A null or empty data list leaves headImageUrl unchanged,
        // e.g. still null. With img_l "/avatar/a.jpg" the stored value becomes
        // "upload/avatar/a.jpg".
        if (urlBean.getData() != null && urlBean.getData().size() > 0) {
            headImageUrl = "upload" + urlBean.getData().get(0).getImg_l();
        }
    }


    private void initViews() {
        tagDialog = new SelectTagDialog(this);

        binding.topLayout.setLeftIconWithSize(R.drawable.back_small, 80, 80);
        binding.topLayout.setTitle(getString(R.string.binding_phone));
        binding.topLayout.hideRightIcon();

        apiClient = MonkeyApiHolder.getInstance();

        // The code field, the get-code button and the confirm button start locked. The phone
        // TextWatcher unlocks them once the number reaches 11 characters.
        binding.verifyCode.setFocusable(false);
        binding.getCodeButton.setEnabled(false);
        binding.confirmButton.setEnabled(false);

        // Created once and reused for every bind attempt. It is shown in bindWithCode and
        // dismissed on failure or just before navigating.
        loadingDialog = LoadingDialog.create(this, "登陆中...");
    }

    private void initListeners() {
        binding.topLayout.setOnTopLayoutClickListener(new TopLayout.onTopLayoutClickListener() {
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

        codeTimer = new CodeTimer(1000 * 60, 1000);

        binding.getCodeButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The countdown starts even when sendCode rejects the number or the request fails,
                // so the button stays locked for the full minute either way.
                sendCode();
                codeTimer.start();
            }
        });


        binding.confirmButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                bindPhone();
            }
        });

        binding.phoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only the length is checked here. The actual format check is RegexUtils.isPhone
                // in sendCode and bindPhone, so an 11-character invalid number enables the buttons
                // but is refused on tap.
                if (binding.phoneNum.getInputText().length() == 11) {
                    binding.getCodeButton.setEnabled(true);
                    binding.confirmButton.setEnabled(true);
                    binding.verifyCode.setFocusable(true);
                    binding.verifyCode.setFocusableInTouchMode(true);
                } else {
                    binding.verifyCode.setFocusable(false);
                    binding.getCodeButton.setEnabled(false);
                    binding.confirmButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        binding.linearTag.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                tagDialog.show();
            }
        });

        // Each choice stores its number in selectedTag and shows the matching label. The number,
        // not the label, is what ftlogin receives.
        tagDialog.setOnTagSelectListener(new SelectTagDialog.OnTagSelectListener() {
            @Override
            public void onTag1Selected() {
                selectedTag = 1;
                binding.tvTag.setText(getString(R.string.tingzhangzhe));
            }

            @Override
            public void onTag2Selected() {
                selectedTag = 2;
                binding.tvTag.setText(getString(R.string.shouyushi));
            }

            @Override
            public void onTag3Selected() {
                selectedTag = 3;
                binding.tvTag.setText(getString(R.string.jiantingzhe));
            }
        });
    }



    private void sendCode() {

        String phoneNum = binding.phoneNum.getInputText();

        if (!RegexUtils.isPhone(phoneNum)) {
            ToastUtils.showShort(getString(R.string.please_input_right_phonenumber));
        } else {
            // ApiErrorHandler sits before the thread switch, so any error it raises is shown by
            // onError as the exception's message.
            apiClient.getApi().sms(phoneNum)
                    .compose(new ApiErrorHandler<CodeMsgDataBean>())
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
                        public void onNext(Object response) {
                            CodeMsgDataBean bean = (CodeMsgDataBean) response;
                            onCodeSent(bean);
                        }
                    });
        }
    }

    private void onCodeSent(CodeMsgDataBean bean) {

        // This endpoint signals success with code 0, while ftlogin's success check uses 1. Any
        // other code shows no toast.
        if (bean.getCode() == 0) {
            ToastUtils.showShort(getString(R.string.send_success));
        }
    }


    private void bindPhone() {

        String phoneNum = binding.phoneNum.getInputText();
        String verifyCode = binding.verifyCode.getText().toString().trim();

        // The checks run in order and only the first failure is shown. For example, a five-digit
        // code shows the code message even when no tag is chosen.
        if (!RegexUtils.isPhone(phoneNum)) {
            ToastUtils.showShort(getString(R.string.please_input_right_phonenumber));
        } else if (TextUtils.isEmpty(verifyCode) || verifyCode.length() != 6) {
            ToastUtils.showShort(getString(R.string.please_input_right_verify_code));
        } else if (selectedTag == -1) {
            ToastUtils.showShort("请先选择您的个人标签");
        } else {
            bindWithCode(phoneNum, verifyCode);
        }
    }

    private void bindWithCode(String phoneNum, String verifyCode) {
        // "" is the default when no device id has been stored, and it is then sent as an empty
        // string.
        String deviceId = (String) SpUtil.get("SP_DEVICE_ID", "");
        // With no uploaded avatar, the method returns without a toast or dialog, so a tap on
        // confirm has no visible effect.
        if (!TextUtils.isEmpty(headImageUrl)) {
            // This guard keeps a repeat tap on confirm from calling show on a dialog that is
            // already showing.
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
            bindSubscription = apiClient.getApi().ftlogin(openId, loginType, token, phoneNum, verifyCode, headImageUrl, userName, deviceId,selectedTag)
                    .compose(new ApiErrorHandler<UserRegistByThirdAccountResultBean>())
                    .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure the dialog is dismissed here. On success it stays up
                            // until navigateToMain runs.
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            ToastUtils.showShort(getString(R.string.service_erro_tip));
                        }

                        @Override
                        public void onNext(Object response) {
                            UserRegistByThirdAccountResultBean responseBean = (UserRegistByThirdAccountResultBean) response;
                            onBindResult(responseBean);
                        }
                    });
        }
    }

    private void onBindResult(UserRegistByThirdAccountResultBean resultBean) {
        // A code of 1 is success. The server token and profile fields are persisted for the rest
        // of the app, and any other code only dismisses the dialog and shows the server message.
        if (resultBean.getCode() == 1) {
            ToastUtils.showShort(resultBean.getMsg());
            SpUtil.put("service_token", resultBean.getToken());
            SpUtil.put("SP_UID", resultBean.getData().getId());
            SpUtil.put("SP_MOBILE", resultBean.getData().getMobile());
            SpUtil.put("SP_NICKNAME", resultBean.getData().getNickname());
            String headView = resultBean.getData().getUser_img();
            // An empty avatar from the server does not overwrite a previously stored SP_HEAD_VIEW.
            if(!TextUtils.isEmpty(headView)){
                SpUtil.put("SP_HEAD_VIEW", headView);
            }
            SpUtil.put("SP_USER_TYPE",resultBean.getData().getUser_type());
            SpUtil.put("SP_SEX", resultBean.getData().getSex());
            SpUtil.put("SP_MONKEY_MONEY",resultBean.getData().getZx_money());
            // Only the exact string "0" stores false. Any other value, including null, stores
            // true.
            if("0".equals(resultBean.getData().getAgree_video())){
                SpUtil.put("IF_VERIFY_YOU_NAME",false);
            }else{
                SpUtil.put("IF_VERIFY_YOU_NAME",true);
            }
            navigateToMain();
        } else {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            ToastUtils.showShort(resultBean.getMsg());
        }
    }

    private void navigateToMain() {
        // The 800 ms delay keeps the loading dialog and the success toast visible before
        // MainActivity opens. onDestroy removes this runnable, so leaving within 800 ms cancels
        // the navigation.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(BindPhoneActivity.this, MainActivity.class);
                startActivity(intent);
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                finish();
            }
        }, 800);
    }

    /**
     * Each tick disables the get-code button again and shows the whole seconds left. A remaining
     * 42 500 ms, for example, shows "42s". This re-disables the button within a second if the
     * phone TextWatcher enables it mid-countdown.
     */
    private class CodeTimer extends CountDownTimer {

        public CodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            binding.getCodeButton.setEnabled(false);
            binding.getCodeButton.setText(l / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // After the countdown the button reads "重新获取" and is enabled, whatever the phone field
            // holds.
            binding.getCodeButton.setText("重新获取");
            binding.getCodeButton.setEnabled(true);
        }
    }

    /**
     * Cancelling the timer stops onTick and onFinish from touching binding after destroy, and
     * cancelling the bind request stops its callbacks from touching the released dialog.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        if (apiClient != null) {
            apiClient = null;
        }
        if (bindSubscription != null) {
            bindSubscription.unsubscribe();
        }
        if (handler != null) {
            // Drops a pending navigateToMain runnable, so MainActivity is not started from a
            // destroyed screen.
            handler.removeCallbacksAndMessages(null);
        }
        if (loadingDialog != null) {
            // cancel closes the dialog if it is showing. Nulling the field after the bind
            // subscription is cancelled means no callback can still reach it.
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }
}
