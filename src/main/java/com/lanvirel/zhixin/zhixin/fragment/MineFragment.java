/*
 * Runs the "mine" tab: it shows the signed-in user's profile, a pageable list of their posts with
 * like, comment and delete actions, a background-image picker and the entry to live publishing.
 * createContentView inflates the binding and then calls initViews and initListeners. After that,
 * onResume drives profile loading: fetchUserInfo runs until the first response with data, and from
 * then on fetchUserProfile refreshes the header and saves profile fields to SpUtil on each resume
 * or unhide. Every request goes through the shared RxSubscriptionManager under a string tag, and
 * onDestroyView cancels those tags. The background flow chains picker result, Luban compression,
 * multipart upload and the upBackground call, and loadingDialog stays up from the start of
 * compression until a later step dismisses it.
 */
package com.lanvirel.zhixin.zhixin.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;

import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.bugly.Bugly;
import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.PublishAttentionActivity;
import com.lanvirel.zhixin.zhixin.activity.attention.ExclusiveActivity;
import com.lanvirel.zhixin.zhixin.activity.checkin.CheckinActivity;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.push.util.TCUserMgr;
import com.lanvirel.zhixin.zhixin.activity.pinglun.PinlunDetailActivity;
import com.lanvirel.zhixin.zhixin.activity.shortvideo.ShortVideoAgreementActivity;
import com.lanvirel.zhixin.zhixin.activity.userinfo.MineSettingActivity;
import com.lanvirel.zhixin.zhixin.activity.userinfo.PersonalInformationActivity;
import com.lanvirel.zhixin.zhixin.activity.userinfo.collect.MonkeyCollectionActivity;
import com.lanvirel.zhixin.zhixin.activity.userinfo.gift.MyGiftActivity;
import com.lanvirel.zhixin.zhixin.activity.userinfo.identification.IdCardIdentificationActivity;
import com.lanvirel.zhixin.zhixin.activity.zhuanshu.ZhuanshuActivity;
import com.lanvirel.zhixin.zhixin.adpter.base.BaseBindingAdapter;
import com.lanvirel.zhixin.zhixin.adpter.base.BindingViewHolder;
import com.lanvirel.zhixin.zhixin.adpter.base.IBaseBindingPresenter;
import com.lanvirel.zhixin.zhixin.api.ApiErrorHandler;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.CodeMsgDataBean;
import com.lanvirel.zhixin.zhixin.api.bean.loginregister.CodeMsgSuccessBean;
import com.lanvirel.zhixin.zhixin.api.bean.userinfo.MineAttentionBean;
import com.lanvirel.zhixin.zhixin.api.bean.userinfo.UpUserHeadViewBean;
import com.lanvirel.zhixin.zhixin.api.bean.userinfo.UserInfoBean;
import com.lanvirel.zhixin.zhixin.databinding.FragmentMineBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemtRvMineAttentionBinding;
import com.lanvirel.zhixin.zhixin.fragment.dynamic.DynamicH5Activity;
import com.lanvirel.zhixin.zhixin.fragment.live.LivePublishFragment;
import com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener;
import com.lanvirel.zhixin.zhixin.utils.ResourceUtils;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;
import com.lanvirel.zhixin.zhixin.utils.ToastUtils;
import com.lanvirel.zhixin.zhixin.utils.image.ImageLoader2;
import com.lanvirel.zhixin.zhixin.utils.LogUtils;
import com.lanvirel.zhixin.zhixin.widget.dialog.DialogInterface;
import com.lanvirel.zhixin.zhixin.widget.dialog.LoadingDialog;
import com.lanvirel.zhixin.zhixin.widget.dialog.MDMidDialog;
import com.lanvirel.zhixin.zhixin.widget.dialog.NormalDialog;
import com.lanvirel.zhixin.zhixin.widget.layoutmanager.WrapContentLinearLayoutManager;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import top.zibin.luban.Luban;

public class MineFragment extends LazyFragment implements EasyPermissions.PermissionCallbacks {
    /**
     * Request code that onActivityResult matches to send the photo picker's result to
     * compressAndUpload.
     */
    private static final int PHOTO_REQUEST_CODE = 2;
    /**
     * Request code for the storage and camera permission prompt, and for the settings dialog shown
     * after a permanent denial.
     */
    private static final int PERMISSION_REQUEST_CODE = 441;
    /**
     * Assigned in initViews; onResume checks it for null so that no request is sent before the
     * view has been built.
     */
    private RxSubscriptionManager apiManager;
    /**
     * Read from SpUtil key "SP_UID" in initViews, or -1 when nothing is stored; it is the user id
     * for every API call and screen start in this class.
     */
    private int userId;
    private FragmentMineBinding binding;
    /**
     * Latest zx_money from fetchUserProfile, also saved as "SP_MONKEY_MONEY"; it stays 0 until the
     * first profile response and is handed to MineSettingActivity.
     */
    private int zhixinMoney;
    private Dialog loadingDialog;
    /**
     * Row chosen through the three-point menu; the listener in initListeners sets it together with
     * selectedPosition, and the delete item of attentionDialog reads both.
     */
    private MineAttentionBean.DataBean.ListBean selectedAttention;
    private int selectedPosition = 0;
    /**
     * Both permissions must be held before the picker opens, since the picker can save a camera
     * photo to external storage.
     */
    private String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /**
     * Static, so every instance shares it; here it only delays the start of the comment page in
     * the adapter.
     */
    private static Handler handler = new Handler();
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // binding must already have been inflated by createContentView, or this line throws
        // NullPointerException; ImmersionBar fits the toolbar below the status bar.
        ImmersionBar.setTitleBar(getActivity(), binding.toolbar);
    }

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    protected void initData() {
        // Only runs the live login in loadLoginInfo; the profile and the list load from onResume
        // and loadData.
        loadLoginInfo();

    }
    // 获取登录信息
    private void loadLoginInfo() {

        // Sends userId as a string; success only sets loginSuccess, which gates the publish sheet
        // in fetchUserInfo's start branch, and a failure is logged and leaves the flag false.
        TCUserMgr.getInstance().getLoginInfo(String.valueOf(userId), new TCUserMgr.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                loginSuccess = true;
            }

            @Override
            public void onFailure(int code, final String msg) {
                LogUtils.error("FiDo", "登录失败啦--->" + msg);


            }
        });
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the root is returned to the caller rather than added to
        // container here.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mine, container, false);
        // initViews must run before initListeners, which registers on attentionAdapter and uses
        // attentionDialog, both created in initViews.
        initViews();
        initListeners();

        return binding.getRoot();

    }

    /**
     * Built once in initViews and reused for every pick: at most one photo, with camera shots
     * saved under Zhixin_TakePhoto on external storage.
     */
    private Intent photoPickerIntent;
    /**
     * One-item menu whose only item, at index 0, opens the photo picker.
     */
    private MDMidDialog backgroundDialog;
    /**
     * Bottom sheet that fetchUserInfo shows when a refresh with start true finds audit_state 1 and
     * loginSuccess true.
     */
    private LivePublishFragment publishSettingFragment;
    /**
     * Shown when agree_live is "0"; its right button opens the live agreement page.
     */
    private NormalDialog liveNameDialog;
    /**
     * Shown when audit_state is 0; its right button opens IdCardIdentificationActivity.
     */
    private NormalDialog identityDialog;

    private void initViews() {

        apiManager = RxSubscriptionManager.getInstance();
        // SpUtil returns an Object that is cast to int. fetchUserProfile later overwrites SP_UID,
        // but this field keeps the value read here for the life of the view.
        userId = (int) SpUtil.get("SP_UID", -1);

        binding.attentionList.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        // Starts with a null list; loadAttentionList fills it through setDatas or addDatas.
        attentionAdapter = new AttentionAdapter(null, R.layout.itemt_rv_mine_attention);
        // Stable ids are off, so RecyclerView does not match rows by the position-based ids that
        // getItemId returns.
        attentionAdapter.setHasStableIds(false);
        // Rows get ZanPresenter as their item presenter; its toggleZan flips a post's like state.
        attentionAdapter.setItemPresenter(new ZanPresenter());
        binding.attentionList.setAdapter(attentionAdapter);

        // The list takes no part in nested scrolling, so its scroll events are not passed to a
        // nested-scrolling parent.
        binding.attentionList.setNestedScrollingEnabled(false);
        File file = new File(Environment.getExternalStorageDirectory(), "Zhixin_TakePhoto");
        photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(getActivity())
                .cameraFileDir(file)
                .maxChooseCount(1)
                .selectedPhotos(null)
                .pauseOnScroll(false)
                .build();
        // The dialogs and the publish fragment are built once here and reused each time they are
        // shown.
        initBackgroundDialog();
        publishSettingFragment = LivePublishFragment.newInstance();
        // Created before onResume calls fetchUserInfoIfNeeded, whose error path reads loadingDialog.
        loadingDialog = LoadingDialog.create(getContext(), ResourceUtils.getString(R.string.please_wait));
        // attentionDialog has 删除 at index 0 and 取消 at index 1; onItemClick depends on that order.
        initAttentionDialog();
        // Only builds liveNameDialog; fetchUserInfo shows it later.
        showLiveNameDialog();
        // Only builds identityDialog; fetchUserInfo shows it when audit_state is 0.
        showIdentityDialog();
    }

    private void showLiveNameDialog() {
        // setCanceledOnTouchOutside(false) means a tap outside the dialog does not close it, so
        // the buttons decide.
        liveNameDialog = new NormalDialog.Builder(getContext()).setTitleVisible(true)
                .setTitle("直播协议实名认证")
                .setTitleColor(R.color.black)
                .setTitleSize(17)
                .setMessage(getContext().getResources().getString(R.string.start_live_verify_name))
                .setMessageColor(R.color.verfy_content_text_color)
                .setMessageSize(14)
                .setLeftText("取消")
                .setLeftColor(R.color.verfy_content_text_color)
                .setRightText("确定")
                .setRightColor(R.color.white)
                .setButtonSize(17)
                .setLeftListener(new DialogInterface.OnLeftAndRightClickListener<NormalDialog>() {
                    @Override
                    public void clickLeftButton(NormalDialog dialog, View view) {
                        dismissDialog(dialog, view);
                    }

                    @Override
                    public void clickRightButton(NormalDialog dialog, View view) {
                        agreeAndOpenLiveAgreement(dialog, view);
                    }

                    public void dismissDialog(NormalDialog dialog, View view) {
                        dialog.dismiss();
                    }

                    // Dismisses first and then opens the live agreement page for userId.
                    public void agreeAndOpenLiveAgreement(NormalDialog dialog, View view) {
                        dialog.dismiss();
                        ShortVideoAgreementActivity.start(getContext(), "http://www.app.example/zxApi/pages/live_xieyi", userId, 2);

                    }
                })
                .setCanceledOnTouchOutside(false)
                .create();
    }


    private void showIdentityDialog() {
        // Same look and buttons as liveNameDialog, with a fixed message asking the user to finish
        // real-name verification.
        identityDialog = new NormalDialog.Builder(getContext()).setTitleVisible(true)
                .setTitle("直播身份认证")
                .setTitleColor(R.color.black)
                .setTitleSize(17)
                .setMessage("您还未完成实名认证，是否立即前往")
                .setMessageColor(R.color.verfy_content_text_color)
                .setMessageSize(14)
                .setLeftText("取消")
                .setLeftColor(R.color.verfy_content_text_color)
                .setRightText("确定")
                .setRightColor(R.color.white)
                .setButtonSize(17)
                .setLeftListener(new DialogInterface.OnLeftAndRightClickListener<NormalDialog>() {
                    @Override
                    public void clickLeftButton(NormalDialog dialog, View view) {
                        dismissDialog(dialog, view);
                    }

                    @Override
                    public void clickRightButton(NormalDialog dialog, View view) {
                        openIdCardIdentification(dialog, view);
                    }

                    public void dismissDialog(NormalDialog dialog, View view) {
                        dialog.dismiss();
                    }

                    // The right button leads to the ID card verification screen; fetchUserInfo
                    // opens the same screen directly when audit_state is -1.
                    public void openIdCardIdentification(NormalDialog dialog, View view) {
                        dialog.dismiss();
                        Intent intent = new Intent(getContext(), IdCardIdentificationActivity.class);
                        startActivity(intent);
                    }
                })
                .setCanceledOnTouchOutside(false)
                .create();
    }

    /**
     * Starts true so that each resume runs fetchUserInfo until a response carries data. After that
     * it stays false for the life of this instance, and fetchUserProfile takes over on resume and
     * unhide.
     */
    private boolean needsUserInfoRefresh = true;

    /**
     * onResume calls this only while no user info has arrived; once needsUserInfoRefresh is false,
     * it does nothing.
     */
    private void fetchUserInfoIfNeeded() {
        if (needsUserInfoRefresh) {
            fetchUserInfo(false);
        }
    }

    /**
     * With start false (from onResume) it paints the header background and tags Bugly; with start
     * true (refreshUserInfo in ClickHandler) it saves the live cover and runs the live checks.
     * Either way, the first response with data also runs fetchUserProfile(true).
     */
    private void fetchUserInfo(final boolean start) {
        // Calls the same showUser endpoint as fetchUserProfile; results come back on the main
        // thread so the views and dialogs can be touched.
        Subscription subscription = apiManager.getApi()
                .showUser(userId)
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
                        // Only compressAndUpload shows loadingDialog; this closes it if a
                        // background upload left it up. Unlike fetchUserProfile, the error message
                        // is shown as a toast.
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onNext(UserInfoBean userInfoBean) {
                        handleUserInfo(userInfoBean);
                    }

                    public void handleUserInfo(UserInfoBean userInfoBean) {
                        // A null bean or null data does nothing, and needsUserInfoRefresh stays
                        // true, so the next resume asks again.
                        if (userInfoBean != null && userInfoBean.getData() != null) {
                            // Reads the flag before clearing it, so only the first response with
                            // data runs fetchUserProfile(true). For example, the first resume gets
                            // data here and loads the profile, and later resumes call
                            // fetchUserProfile straight from onResume.
                            boolean firstData = needsUserInfoRefresh;
                            needsUserInfoRefresh = false;
                            if (firstData) {
                                fetchUserProfile(true);
                            }
                            if (start) {
                                // Saves back_img even when it is empty; fetchUserProfile writes
                                // SP_LIVE_COVER only for a non-empty value.
                                SpUtil.put("SP_LIVE_COVER", userInfoBean.getData().getBack_img());
                                // The checks run in order and the first match returns: agreement
                                // not accepted, then state 2, -1, 1 and 0. Any other audit_state
                                // does nothing.
                                int audit_state = userInfoBean.getData().getAudit_state();
                                // audit_state 直播认证状态：-1审核失败 1已通过 0暂未提交 2审核中
                                // agree_live 是否同意直播协议
                                if ("0".equals(userInfoBean.getData().getAgree_live())) {
                                    liveNameDialog.show();
                                    return;
                                }
                                if (audit_state == 2) {
                                    ToastUtils.showShort("正在审核您的实名信息，请稍后");
                                    return;
                                }
                                if (audit_state == -1) {
                                    ToastUtils.showShort("认证信息审核不通过,请重新提交");
                                    Intent intent = new Intent(getContext(), IdCardIdentificationActivity.class);
                                    startActivity(intent);
                                    return;
                                }
                                if (audit_state == 1) {
                                    // The publish sheet opens only if loginSuccess is already
                                    // true, set by the success callback of loadLoginInfo (run
                                    // from initData).
                                    if (loginSuccess) {
                                        // Uses the activity's fragment manager under the tag
                                        // "PublishSettingFragment".
                                        publishSettingFragment.show(getActivity().getSupportFragmentManager(), "PublishSettingFragment");
                                    }
                                    return;
                                }
                                if (audit_state == 0) {
                                    identityDialog.show();
                                    return;
                                }
                            } else {
                                UserInfoBean.DataBean dataBean = userInfoBean.getData();
                                // With no custom background, the user's avatar image is used as
                                // the header background; both load from upload_img, with
                                // personal_back as the placeholder.
                                if (TextUtils.isEmpty(dataBean.getBackground())) {
                                    ImageLoader2.load(getContext(), "https://www.app.example/upload_img/" + dataBean.getUser_img(), binding.backImage, R.drawable.personal_back);
                                } else {
                                    ImageLoader2.load(getContext(), "https://www.app.example/upload_img/" + dataBean.getBackground(), binding.backImage, R.drawable.personal_back);
                                }
                                // Tags Bugly crash reports with the id, user type and nickname
                                // from this response.
                                Bugly.setUserId(getContext(), String.valueOf(dataBean.getId()));
                                Bugly.setUserTag(getContext(), dataBean.getUser_type());
                                Bugly.putUserData(getContext(), "key1", dataBean.getNickname());
                            }
                        }
                    }
                });
        // Registered under "getUserInfo", the same tag that fetchUserProfile uses.
        apiManager.add("getUserInfo", subscription);
    }

    private void initAttentionDialog() {
        List<String> dialogItem = new ArrayList<>();
        dialogItem.add("删除");
        dialogItem.add("取消");
        // Built once; selectedAttention and selectedPosition decide which row a delete applies to.
        attentionDialog = new MDMidDialog.Builder(getContext())
                .setCancelable(true)
                .setTextColor(R.color.black_light)
                .setWidth(50)
                .setWidthRatio(0.8f)
                .setTextSize(15)
                .setCancelable(true)
                .setListener(new DialogInterface.OnItemClickListener<MDMidDialog>() {
                    @Override
                    public void onItemClick(MDMidDialog dialog, View view, int position) {
                        switch (position) {
                            case 0:
                                // Uses the row stored when the menu was opened, not anything read
                                // at tap time.
                                deleteAttention(selectedAttention, selectedPosition);
                                break;
                            default:
                                break;
                        }
                        // Dismisses after any item, including cancel.
                        dialog.dismiss();
                    }
                })
                .create()
                .setItems(dialogItem);
    }

    /**
     * A null row does nothing. Otherwise it sends userId and the row id to deleteDy; code 0
     * removes the row from the adapter, any other code shows the server message, and errors are
     * only logged.
     */
    private void deleteAttention(MineAttentionBean.DataBean.ListBean data, int position) {
        if (data != null) {
            int deleteId = data.getId();
            Subscription subscription = apiManager.getApi()
                    .deleteDy(userId, deleteId)
                    .lift(new ApiErrorHandler())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<CodeMsgDataBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtils.error(e.getMessage());
                        }

                        @Override
                        public void onNext(CodeMsgDataBean result) {
                            handleDeleteResult(result);
                        }

                        public void handleDeleteResult(CodeMsgDataBean result) {
                            if (result.getCode() == 0) {
                                ToastUtils.showShort(getString(R.string.delete_success));
                                // Removes by the position captured when the menu opened; for
                                // example, opening the menu on the third row stores 2, and a
                                // successful delete removes index 2.
                                attentionAdapter.remove(position);
                            } else {
                                ToastUtils.showShort(result.getMsg());
                            }
                        }
                    });
            apiManager.add("deleteAttention", subscription);
        }
    }

    private MDMidDialog attentionDialog;

    private void initBackgroundDialog() {
        List<String> dialogItem = new ArrayList<>();
        dialogItem.add("设置背景");
        // setItems is called on the dialog after create(), so the item list is attached to the
        // built dialog.
        backgroundDialog = new MDMidDialog.Builder(getContext())
                .setCancelable(true)
                .setTextColor(R.color.black_light)
                .setWidth(50)
                .setWidthRatio(0.8f)
                .setTextSize(15)
                .setCancelable(true)
                .setListener(new DialogInterface.OnItemClickListener<MDMidDialog>() {
                    @Override
                    public void onItemClick(MDMidDialog dialog, View view, int position) {
                        switch (position) {
                            case 0:
                                // Index 0 is the only item; it opens the picker or asks for
                                // permissions first.
                                openPhotoPicker();
                                break;
                            default:
                                break;
                        }
                        dialog.dismiss();
                    }
                })
                .create()
                .setItems(dialogItem);
    }

    private void initListeners() {
        binding.setHandler(new ClickHandler());
        // Pull to refresh resets to page 1 and replaces the list; the spinner closes after 1300 ms
        // whatever the request does.
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh(1300);
                pageIndex = 1;
                loadAttentionList(pageIndex, false);

            }
        });
        // Load more requests the next page and appends it. For example, from page 1 it requests
        // page 2, and if that request errors, loadAttentionList sets pageIndex back to 1.
        binding.refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(1300);
                pageIndex += 1;
                loadAttentionList(pageIndex, true);
            }
        });

        // Stores the tapped row and its position, then opens attentionDialog, whose delete item
        // uses them.
        attentionAdapter.setThreePointListener(new onThreePointClickListener() {
            @Override
            public void onThreePointClick(View view, MineAttentionBean.DataBean.ListBean data, int position) {
                selectedAttention = data;
                selectedPosition = position;
                attentionDialog.show();
            }
        });

    }

    @Override
    public void loadData() {
        //请求网络
        loadAttentionList(pageIndex, false);
    }

    /**
     * Shared paging cursor: refresh sets it to 1, load-more adds 1, and a failed load-more
     * subtracts 1.
     */
    private int pageIndex = 1;
    /**
     * Page size sent with every list request.
     */
    private int pageSize = 15;
    private AttentionAdapter attentionAdapter;

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Becoming visible refreshes only after the first user info has arrived, and with
        // updateAvatar false, so the avatar and chat cache are not reloaded.
        if (!hidden && !needsUserInfoRefresh) {
            fetchUserProfile(false);
        }

    }

    /**
     * Set only by the success callback in loadLoginInfo; fetchUserInfo reads it before opening the
     * publish sheet.
     */
    private boolean loginSuccess = false;

    @Override
    public void onResume() {
        super.onResume();
        // Uses updateAvatar true, so every resume reloads the avatar and the chat user cache. Until
        // the first user info has come, the view built in initViews makes its request instead.
        if (!needsUserInfoRefresh) {
            fetchUserProfile(true);
        } else if (apiManager != null) {
            fetchUserInfoIfNeeded();
        }
    }

    /**
     * updateAvatar true also reloads the avatar and refreshes the RongIM user cache; false skips
     * both. Either way the data is bound to the layout and key fields are saved to SpUtil.
     */
    private void fetchUserProfile(final boolean updateAvatar) {
        Subscription subscription = apiManager.getApi()
                .showUser(userId)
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
                        handleProfile(userInfoBean);
                    }

                    private void handleProfile(UserInfoBean userInfoBean) {
                        if (userInfoBean != null && userInfoBean.getData() != null) {
                            UserInfoBean.DataBean dataBean = userInfoBean.getData();

                            if (updateAvatar) {
                                ImageLoader2.load(getContext(), "https://www.app.example/upload_img/" + dataBean.getUser_img(), binding.avatarImage, R.drawable.personal_icon_defult);
                                // Builds the chat user from id, nickname and avatar URL so that
                                // chat screens show the current profile.
                                UserInfo currentUser = new UserInfo(String.valueOf(userInfoBean.getData().getId()), userInfoBean.getData().getNickname(), Uri.parse("https://www.app.example/upload_img/" + userInfoBean.getData().getUser_img()));
                                RongIM.getInstance().refreshUserInfoCache(currentUser);
                            }
                            // Binds the whole data bean, so the layout's fields update from this
                            // response.
                            binding.setData(dataBean);

                            int id = dataBean.getId();
                            // Kept in zhixinMoney for the settings screen and stored as
                            // SP_MONKEY_MONEY.
                            zhixinMoney = dataBean.getZx_money();
                            String nickName = dataBean.getNickname();
                            String user_img = dataBean.getUser_img();
                            int sex = dataBean.getSex();
                            int user_type = dataBean.getUser_type();
                            SpUtil.put("SP_SEX", sex);
                            SpUtil.put("SP_MONKEY_MONEY", zhixinMoney);
                            // A -1 user type or id is not written, so the stored value stays; sex,
                            // money and both payment accounts are always written.
                            if (user_type != -1) {
                                SpUtil.put("SP_USER_TYPE", user_type);
                            }
                            if (id != -1) {
                                SpUtil.put("SP_UID", id);
                            }
                            // An empty nickname, avatar or cover is not written, so the previously
                            // stored values are kept.
                            if (!TextUtils.isEmpty(nickName)) {
                                SpUtil.put("SP_NICKNAME", nickName);
                            }
                            if (!TextUtils.isEmpty(user_img)) {
                                SpUtil.put("SP_HEAD_VIEW", user_img);
                            }
                            String back_img = userInfoBean.getData().getBack_img();
                            if (!TextUtils.isEmpty(back_img)) {
                                SpUtil.put("SP_LIVE_COVER", back_img);
                            }
                            SpUtil.put("SP_WX_ACCOUNT", dataBean.getWx_account());
                            SpUtil.put("SP_ALI_ACCOUNT", dataBean.getAli_account());
                        }
                        // Runs even when the response had no data, so a showing loading dialog is
                        // closed on any successful response.
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });
        // Same tag as fetchUserInfo, so cancelling "getUserInfo" targets both profile requests.
        apiManager.add("getUserInfo", subscription);
    }

    /**
     * Presenter type of the dynamic work row layout (item_rv_mine_dynamic_work_list): a tap on a
     * work.
     */
    public interface WorkItemPresenter extends IBaseBindingPresenter {
        void onItemClick(com.lanvirel.zhixin.zhixin.api.bean.dynamic.DynamicUserListBean.DataBean data);
    }

    /**
     * Flips a row's like state in place and sends the matching request; the list redraws at once,
     * before the server answers.
     */
    public class ZanPresenter implements IBaseBindingPresenter {
        public void toggleZan(MineAttentionBean.DataBean.ListBean data) {
            // isZan 0 means not liked and 1 means liked; any other value changes nothing. For
            // example, isZan 0 with zan_num 5 becomes isZan 1 and zan_num 6, and addLike is sent
            // with 6.
            int currentZanStatus = data.getIsZan();
            if (currentZanStatus == 0) {
                data.setIsZan(1);
                int zanNum = data.getZan_num() + 1;
                data.setZan_num(zanNum);
                addLike(data.getId(), data.getZan_num(), 1);
                // Redraws every row because the row's position is not known in this presenter.
                attentionAdapter.notifyDataSetChanged();

            } else if (currentZanStatus == 1) {
                data.setIsZan(0);
                int zanNum = data.getZan_num() - 1;
                data.setZan_num(zanNum);
                // For example, isZan 1 with zan_num 6 becomes isZan 0 and zan_num 5, and
                // cancelLike is sent with 5.
                cancelLike(data.getId(), data.getZan_num(), 1);
                attentionAdapter.notifyDataSetChanged();

            }
        }
    }

    /**
     * loadMore true appends the page and false replaces the list. A null response leaves the list
     * unchanged, and errors are logged; a failed load-more gives its page back.
     */
    private void loadAttentionList(int page, boolean loadMore) {
        // Sends userId, the requested page and pageSize.
        Subscription subscription = apiManager.getApi()
                .getMyDynamic(userId, page, pageSize)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MineAttentionBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.error(e.getMessage());
                        if (loadMore) {
                            // Gives back the page that load-more had advanced, so the next
                            // load-more asks for the same page again.
                            pageIndex--;
                        }
                    }

                    @Override
                    public void onNext(MineAttentionBean mineAttentionBean) {
                        handleAttentionList(mineAttentionBean);
                    }

                    public void handleAttentionList(MineAttentionBean mineAttentionBean) {
                        if (mineAttentionBean != null) {
                            if (loadMore) {
                                // Appends the new page after the rows already shown.
                                attentionAdapter.addDatas(mineAttentionBean.getData().getList());
                            } else {
                                // Replaces all rows; the first load and refresh take this path.
                                attentionAdapter.setDatas(mineAttentionBean.getData().getList());
                            }
                        }
                    }
                });
        apiManager.add("getUserAttentionList", subscription);
    }

    /**
     * Opens the picker only when both permissions are held; otherwise it asks for them with a
     * rationale. onPermissionsGranted does nothing, so after granting, the user must pick the menu
     * item again.
     */
    private void openPhotoPicker() {
        if (EasyPermissions.hasPermissions(getContext(), permissions)) {
            startActivityForResult(photoPickerIntent, PHOTO_REQUEST_CODE);
        } else {
            EasyPermissions.requestPermissions(this
                    , "打开相机需要相关权限"
                    , PERMISSION_REQUEST_CODE
                    , permissions);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // 权限被永久拒绝时引导用户去设置页
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // Only a permanent denial shows the settings dialog; an ordinary denial shows nothing.
            new AppSettingsDialog.Builder(this, getString(R.string.rationale_ask_again))
                    .setTitle(getString(R.string.title_settings_dialog))
                    .setPositiveButton(getString(R.string.setting))
                    .setNegativeButton(getString(R.string.cancel), null)
                    .setRequestCode(PERMISSION_REQUEST_CODE)
                    .build()
                    .show();
        }
    }

    /**
     * Sends the like to insertType with userId, the fixed 1, the row id, the state and the already
     * incremented count; the result only shows a toast and the row keeps its local state.
     */
    private void addLike(int itemId, int zanNum, int state) {
        Subscription subscription = apiManager.getApi()
                .insertType(userId, 1, itemId, state, zanNum)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CodeMsgDataBean>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onNext(CodeMsgDataBean result) {
                        handleLikeResult(result);
                    }

                    public void handleLikeResult(CodeMsgDataBean result) {
                        if (result.getCode() == 0) {
                            ToastUtils.showShort("点赞成功");
                        } else {
                            ToastUtils.showShort(result.getMsg());
                        }
                    }
                });
        apiManager.add("videoInsert", subscription);
    }

    /**
     * Mirrors addLike through deleteType, with the already decremented count.
     */
    private void cancelLike(int itemId, int zanNum, int state) {
        Subscription subscription = apiManager.getApi()
                .deleteType(userId, 1, itemId, state, zanNum)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CodeMsgDataBean>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onNext(CodeMsgDataBean result) {
                        handleCancelResult(result);
                    }

                    public void handleCancelResult(CodeMsgDataBean result) {
                        if (result.getCode() == 0) {
                            ToastUtils.showShort("取消点赞");
                        } else {
                            ToastUtils.showShort(result.getMsg());
                        }
                    }
                });
        apiManager.add("videoDelete", subscription);

    }

    /**
     * Click targets bound through binding.setHandler. Each opens a screen or dialog, except
     * refreshUserInfo, which asks for user info again with start true.
     */
    public class ClickHandler {
        public void openCheckin() {
            startActivity(new Intent(getContext(), CheckinActivity.class));
        }

        public void openMineSetting() {
            // Passes zhixinMoney, which is 0 until fetchUserProfile has had a response.
            MineSettingActivity.start(getContext(), zhixinMoney);
        }

        public void refreshUserInfo() {
            // start true sends the response through the live agreement and audit checks instead of
            // painting the header.
            fetchUserInfo(true);
        }

        public void openZhuanshu() {
            int zhuanshuId = 0;
            ZhuanshuActivity.start(getContext(), userId, zhuanshuId);
        }

        public void openJobIntention() {
            // Opens the job intention page in the H5 activity, with userId appended as the user_id
            // query parameter.
            DynamicH5Activity.startWithTitle(getContext(), "http://www.app.example/zxApi/pages/job_intention?user_id=" + userId, getString(R.string.jiuyeyixiang));
        }

        public void openMyGift() {
            MyGiftActivity.start(getContext(), userId);

        }

        public void openPersonalInformation() {
            Intent intent = new Intent(getContext(), PersonalInformationActivity.class);
            startActivity(intent);
        }

        public void openExclusive() {
            int zhuanshuId = 94;
            Intent intent = new Intent(getContext(), ExclusiveActivity.class);
            // Passes the fixed id under the "Zhuanshu_Attenention" extra.
            intent.putExtra("Zhuanshu_Attenention", zhuanshuId);
            startActivity(intent);
        }

        public void openMonkeyCollection() {
            MonkeyCollectionActivity.start(getContext(), userId);
        }

        public void showSetBackgroundDialog() {
            backgroundDialog.show();
        }

        public void openPublishAttention() {
            PublishAttentionActivity.start(getContext());
        }


    }


    /**
     * Binds post rows. Each holder's click listeners are set once in onCreateViewHolder and read
     * the row's data from the binding at click time, so a recycled holder acts on the data it now
     * shows.
     */
    class AttentionAdapter extends BaseBindingAdapter<MineAttentionBean.DataBean.ListBean, ItemtRvMineAttentionBinding> {
        private onThreePointClickListener threePointListener;

        public void setThreePointListener(onThreePointClickListener threePointListener) {
            this.threePointListener = threePointListener;
        }

        public AttentionAdapter(List<MineAttentionBean.DataBean.ListBean> list, int layoutId) {
            super(list, layoutId);
        }

        @Override
        public void onCreateViewHolder(final BindingViewHolder<ItemtRvMineAttentionBinding> holder) {
            holder.getBinding().pinglunLayout.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    // Plays the comment icon animation, then after 300 ms opens the comment detail
                    // page for the bound row and stops the animation.
                    holder.getBinding().pinglunImg.playAnimation();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MineAttentionBean.DataBean.ListBean data = holder.getBinding().getData();
                            PinlunDetailActivity.start(getContext(), userId, data.getId());
                            holder.getBinding().pinglunImg.setAnimationPlaying(false);
                        }
                    }, 300);

                }
            });
            holder.getBinding().threePoint.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    if (threePointListener != null) {
                        MineAttentionBean.DataBean.ListBean data = holder.getBinding().getData();
                        // The position at click time is what the fragment stores and what
                        // deleteAttention later removes.
                        int adapterPosition = holder.getAdapterPosition();
                        threePointListener.onThreePointClick(view, data, adapterPosition);
                    }
                }
            });

        }

        @Override
        public long getItemId(int position) {
            // Returns the position as the id; it has effect only when stable ids are on, and
            // initViews turns them off.
            return position;
        }

    }

    /**
     * Carries the three-point tap from the adapter to the fragment, with the row and its adapter
     * position.
     */
    public interface onThreePointClickListener {
        void onThreePointClick(View view, MineAttentionBean.DataBean.ListBean data, int adapterPosition);
    }

    /**
     * Shows loadingDialog and compresses the picked paths with Luban on the io scheduler. Then, on
     * the main thread, it previews the first file as the header background and passes all files as
     * multipart parts named "file" to uploadImages.
     */
    private void compressAndUpload(final ArrayList<String> paths) {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // observeOn before map moves the compression onto an io thread, although just emits on the
        // calling thread.
        Subscription subscription = Observable.<ArrayList<String>>just(paths).observeOn(Schedulers.io()).map(new Func1<ArrayList<String>, List<File>>() {
            @Override
            public List<File> call(ArrayList<String> photos) {
                // Stays null if Luban throws IOException; the next step then closes the dialog and
                // stops.
                List<File> files = null;

                try {
                    files = Luban.with(getContext())
                            .load(photos)
                            .get();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return files;
            }
        })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<File>>() {
            @Override
            public void call(List<File> files) {
                handleCompressed(files);
            }

            public void handleCompressed(List<File> files) {
                if (files == null) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    return;
                }
                // Shows the compressed image locally before the upload has finished.
                if (paths.size() > 0) {
                    ImageLoader2.load(getContext(), files.get(0), binding.backImage);
                }
                List<MultipartBody.Part> partList = new ArrayList<>();
                for (File file : files) {
                    LogUtils.error("FiDo", "file compress path:" + file.getAbsolutePath());
                    RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    // Each file becomes a form part named "file" that carries its own file name.
                    MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                    partList.add(body);
                }
                uploadImages(partList);
            }

        });
        apiManager.add("compressImage", subscription);
    }

    /**
     * Uploads the parts; each returned Img_s gets the prefix "upload" and the list goes to
     * updateBackgroundImage. On an error, or when data is null, the loading dialog is closed.
     */
    private void uploadImages(List<MultipartBody.Part> partList) {
        Subscription subscription = apiManager.getApi()
                .upload(partList)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UpUserHeadViewBean>() {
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
                    public void onNext(UpUserHeadViewBean upLoadImgBean) {
                        handleUploaded(upLoadImgBean);
                    }

                    public void handleUploaded(UpUserHeadViewBean upLoadImgBean) {
                        if (upLoadImgBean.getData() != null) {
                            List<String> imgList = new ArrayList<>();
                            for (UpUserHeadViewBean.DataBean dataBean : upLoadImgBean.getData()) {
                                String img_s = dataBean.getImg_s();
                                // For example, an Img_s of "/a.jpg" becomes "upload/a.jpg".
                                imgList.add("upload" + img_s);
                            }
                            updateBackgroundImage(imgList);
                        } else if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });

        apiManager.add("upMuiltImage", subscription);
    }

    //设置背景
    private void updateBackgroundImage(List<String> back_img) {
        // An empty list closes the dialog and stops; otherwise only the first path is sent to
        // upBackground.
        if (back_img.size() == 0) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            return;
        }
        Subscription subscription = apiManager.getApi()
                .upBackground(userId, back_img.get(0))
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
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(CodeMsgSuccessBean userBackGroundBean) {
                        handleBackgroundResult(userBackGroundBean);
                    }

                    public void handleBackgroundResult(CodeMsgSuccessBean userBackGroundBean) {
                        // Closes the dialog before the toast; both branches show the server
                        // message.
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        if (userBackGroundBean.getCode() == 1) {
                            ToastUtils.showShort(userBackGroundBean.getMsg());
                        } else {
                            ToastUtils.showShort(userBackGroundBean.getMsg());
                        }
                    }
                });

        apiManager.add("upUserBackgroundImg", subscription);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled picker does nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PHOTO_REQUEST_CODE:
                    // Reads the chosen paths from the picker's result Intent; at most one, given
                    // maxChooseCount(1).
                    final ArrayList<String> paths = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data);
                    compressAndUpload(paths);
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels each of the eight tags that this class passes to add.
        if (apiManager != null) {
            apiManager.cancel("getUserAttentionList");
            apiManager.cancel("getUserInfo");
            apiManager.cancel("videoInsert");
            apiManager.cancel("videoDelete");
            apiManager.cancel("deleteAttention");
            apiManager.cancel("compressImage");
            apiManager.cancel("upMuiltImage");
            apiManager.cancel("upUserBackgroundImg");
        }
        if (loadingDialog != null) {
            // Cleared together with the view; initViews creates a new dialog when the view is
            // built again.
            loadingDialog = null;
        }
    }
}
