/*
 * Shows a QR code for a user, can save it to external storage and the gallery, and scans other
 * codes to open the scanned user's profile. On create it reads the user id, avatar and nickname
 * from the start intent. It encodes the id into a JPEG on a worker thread, then on the main thread
 * displays it and captures the layout into qrBitmap. A long press offers saving, which goes
 * through a PermissionGen storage request whose success callback writes qrBitmap out. The scan
 * button opens QRCodeScanActivity with request code 100, and a numeric result is looked up with
 * lookUser before UserInfoActivity opens.
 */
package com.lanvirel.zhixin.zhixin.activity.userinfo;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.common.activity.QRCodeScanActivity;
import com.lanvirel.zhixin.zhixin.api.ApiErrorHandler;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.userinfo.UserInfoBean;
import com.lanvirel.zhixin.zhixin.databinding.ActivityUserQrcodeBinding;
import com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener;
import com.lanvirel.zhixin.zhixin.utils.BitmapUtils;
import com.lanvirel.zhixin.zhixin.utils.RegexUtils;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;
import com.lanvirel.zhixin.zhixin.utils.ToastUtils;
import com.lanvirel.zhixin.zhixin.utils.qrcode.QrCodeEncoder;
import com.lanvirel.zhixin.zhixin.utils.image.ImageLoader2;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;
import com.lanvirel.zhixin.zhixin.widget.dialog.LoadingDialog;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.Subscription;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class UserQRCodeActivity extends AppCompatActivity {

    private Dialog loadingDialog;

    private String nickname;
    private String iconUrl;
    private int userId;
    private ActivityUserQrcodeBinding binding;

    private static final String EXTRA_USER_ID = "INTENT_USERQRCODE_USERID";
    private static final String EXTRA_ICON_URL = "INTENT_USERQRCODE_ICONURL";
    private static final String EXTRA_NICKNAME = "INTENT_USERQRCODE_NICKNAME";

    /**
     * Entry point that packs the three extras under the private keys read in initData; a missing
     * user id is read back as -1.
     */
    public static void start(Context context, int userId, String iconUrl, String nickName) {
        Intent starter = new Intent(context, UserQRCodeActivity.class);
        starter.putExtra(EXTRA_ICON_URL, iconUrl);
        starter.putExtra(EXTRA_NICKNAME, nickName);
        starter.putExtra(EXTRA_USER_ID, userId);
        context.startActivity(starter);
    }

    private RxSubscriptionManager apiManager;
    private int myUid;
    private boolean isFriend = false;
    private AlertDialog.Builder saveDialogBuilder;
    private Bitmap qrBitmap;
    private Subscription lookUserSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // R.layout.activity_user_qrcode
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_qrcode);
        initData();
        initViews();
        initListeners();
    }

    private void initData() {
        // The logged-in user's id, defaulting to -1, sent as the viewer id in lookUser.
        myUid = (int) SpUtil.get("SP_UID", -1);
        userId = getIntent().getIntExtra(EXTRA_USER_ID, -1);
        iconUrl = getIntent().getStringExtra(EXTRA_ICON_URL);
        nickname = getIntent().getStringExtra(EXTRA_NICKNAME);
        if (!TextUtils.isEmpty(iconUrl)) {
            // iconUrl holds a relative image name, so the upload base path is prepended before
            // loading.
            ImageLoader2.load(this, "https://www.app-server.example/upload_img/" + iconUrl, binding.iconImage);
        }
        if (!TextUtils.isEmpty(nickname)) {
            binding.userNameView.setText(nickname);
        }
        apiManager = RxSubscriptionManager.getInstance();
    }

    private void initViews() {

        loadingDialog = LoadingDialog.create(this, getString(R.string.please_wait));
        binding.topLayout.setTitle(getString(R.string.my_qr_code));
        binding.topLayout.setLeftIconWithSize(R.drawable.back_small, 80, 80);
        binding.topLayout.hideRightIcon();

        loadingDialog.show();

        // The file name is timestamped to the second inside a fixed folder under external storage,
        // and createImageFile creates that folder.
        final File imageFile = createImageFile(this, Environment.getExternalStorageDirectory().getPath() + "/uerb/monkey/", "qr_", ".jpg");

        // Encode the user id into a QR image off the main thread, then show it
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Encodes the user id as text into a 200 by 200 pixel image file. When encoding
                // fails nothing is shown and no long-press listener is set, so saving is never
                // offered.
                boolean isOk = QrCodeEncoder.encodeToFile(String.valueOf(userId), 200, 200, null, imageFile.getAbsolutePath());

                if (isOk) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            binding.qrcodeImage.setImageBitmap(BitmapFactory.decodeFile(imageFile.getAbsolutePath()));
                            // qrBitmap is a snapshot of the whole qrcodeLayout taken after the
                            // image is set, and it is this snapshot, not the encoded file, that
                            // saving writes.
                            qrBitmap = BitmapUtils.captureView(binding.qrcodeLayout);
                            binding.qrcodeImage.setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View v) {
                                    // saveDialogBuilder is assigned later in initViews, but this
                                    // runnable is posted from the worker thread, so it runs on the
                                    // main thread only after initViews returns and the builder
                                    // exists.
                                    saveDialogBuilder.show();
                                    return true;
                                }
                            });
                        }
                    });
                }
            }
        }).start();


        saveDialogBuilder = new AlertDialog.Builder(this);
        // Item 0 starts the save; item 1 has no case, so picking it just closes the list.
        saveDialogBuilder.setItems(new String[]{"保存", "取消"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                switch (i) {
                    case 0:
                        // Requests storage permission under REQUEST_STORAGE_PERMISSION; the answer
                        // comes back through onRequestPermissionsResult to the annotated methods
                        // below.
                        PermissionGen.needPermission(UserQRCodeActivity.this, REQUEST_STORAGE_PERMISSION, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                        break;
                }
            }
        }).create();

        // The loading dialog is dismissed here, synchronously, before the worker thread finishes,
        // so it covers only this setup.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

    }

    private void initListeners() {
        binding.topLayout.setOnTopLayoutClickListener(new TopLayout.onTopLayoutClickListener() {
            @Override
            public void onLeftIconClick() {
                finish();
            }

            @Override
            public void onRightIconClick(View rightIconView) {

            }

            @Override
            public void onRightTextClick() {

            }
        });

        binding.scanButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {

                Intent startScanIntent = new Intent(UserQRCodeActivity.this, QRCodeScanActivity.class);

                // Request code 100 is the value onActivityResult matches to recognise a scan
                // result.
                startActivityForResult(startScanIntent, 100);

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A canceled scan or another request code is ignored; on RESULT_OK the scanner's "result"
        // extra is read.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            Bundle bundle = data.getExtras();
            String scanResult = bundle.getString("result");
            if (!TextUtils.isEmpty(scanResult)) {
                // A numeric result is a user id; anything else is just shown
                if (RegexUtils.isNumber(scanResult)) {
                    requestUserInfo(scanResult);
                } else {
                    ToastUtils.showShort(scanResult);
                }
            }
        }

    }

    /**
     * A scanResult that does not fit in an int, such as "3000000000", is only shown as text.
     */
    private void requestUserInfo(final String scanResult) {
        final int scannedUid;
        try {
            // Parsed once here; hanleUserInfo parses scanResult again, which cannot fail because
            // it already succeeded here.
            scannedUid = Integer.parseInt(scanResult);
        } catch (NumberFormatException e) {
            ToastUtils.showShort(scanResult);
            return;
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // Kept in a field so that onDestroy can unsubscribe; a second scan replaces the field with
        // the newer subscription.
        lookUserSubscription = apiManager.getApi().lookUser(myUid, scannedUid)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserInfoBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(UserInfoBean userInfoBean) {
                        hanleUserInfo(userInfoBean);
                    }

                    private void hanleUserInfo(UserInfoBean userInfoBean) {
                        // The loader is dismissed before the data is read; getIsFriend 0 means not
                        // a friend, and any other value counts as a friend.
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }

                        if (userInfoBean.getData().getIsFriend() == 0) {
                            isFriend = false;
                        } else {
                            isFriend = true;
                        }

                        // The nickname is preferred, and the username is passed when the nickname
                        // is empty.
                        if (!TextUtils.isEmpty(userInfoBean.getData().getNickname())) {
                            UserInfoActivity.start(UserQRCodeActivity.this, myUid, Integer.parseInt(scanResult), userInfoBean.getData().getNickname(), isFriend);
                        } else {
                            UserInfoActivity.start(UserQRCodeActivity.this, myUid, Integer.parseInt(scanResult), userInfoBean.getData().getUsername(), isFriend);
                        }
                    }
                });
    }

    private static final int REQUEST_STORAGE_PERMISSION = 1024;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding to PermissionGen is what invokes the annotated success or fail method for the
        // matching request code.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = REQUEST_STORAGE_PERMISSION)
    private void saveImageWithPermission() {
        // Save is offered only by the long-press listener, which is set after qrBitmap is
        // captured, so qrBitmap is set whenever this runs.
        saveImage(UserQRCodeActivity.this, qrBitmap);
    }

    /**
     * Writes the bitmap to external storage and registers it with the gallery.
     */
    private void saveImage(Context context, Bitmap bmp) {
        // Saves go to a "monkey" folder directly under the storage root, separate from the folder
        // used for the encoded file; mkdir suffices because the parent is the root.
        File appDir = new File(Environment.getExternalStorageDirectory(), "monkey");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // Named by the current time in milliseconds and written as JPEG at quality 100.
        String filename = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, filename);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(UserQRCodeActivity.this, "图片保存失败", Toast.LENGTH_SHORT).show();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(UserQRCodeActivity.this, "图片保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // Also copies the file into MediaStore; a failure here is only logged and the file on
            // disk stays.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), filename, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Asks the media scanner to scan the storage root so that the new file appears in gallery
        // apps.
        context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        // Shown once the file was written, even if the gallery insert above failed.
        Toast.makeText(UserQRCodeActivity.this, "图片保存成功", Toast.LENGTH_SHORT).show();
    }

    @PermissionFail(requestCode = REQUEST_STORAGE_PERMISSION)
    private void onSavePermissionDenied() {
        Toast.makeText(UserQRCodeActivity.this, "权限获取未成功，图片保存失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds a timestamped file in the given directory, or in the external cache
     * directory when none is given.
     */
    public static File createImageFile(@NonNull Context context, @Nullable String destDirectory, String filePrefix, String fileSubfix) {
        // A null directory falls back to the app's external cache directory.
        if (destDirectory == null)
            destDirectory = context.getExternalCacheDir().getAbsolutePath();
        // The name is the prefix, the time formatted as yyyyMMdd_HHmmss and the suffix, so two
        // calls within the same second return the same file.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
                .format(new Date());
        File dir = new File(destDirectory);
        // mkdirs creates any missing parent folders, and its result is not checked.
        dir.mkdirs();
        return new File(dir, filePrefix + timeStamp + fileSubfix);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops a late lookUser result from dismissing dialogs or starting an
        // activity after this one is gone.
        if (lookUserSubscription != null && !lookUserSubscription.isUnsubscribed()) {
            lookUserSubscription.unsubscribe();
        }
        // Frees the captured snapshot's pixel memory; it is null when encoding never finished.
        if (qrBitmap != null && !qrBitmap.isRecycled()) {
            qrBitmap.recycle();
            qrBitmap = null;
        }
    }
}
