/*
 * Shows a full-width dialog pinned to the top of the screen that loads another user's profile and
 * live status, and lets the viewer follow, unfollow or open the live player. onCreateView reads
 * the target uid from the arguments and the viewer's uid from SpUtil. It then shows one loading
 * dialog and starts two independent requests whose results fill the data binding. The
 * LiveStatusPresenter bound to the layout handles clicks, and its watch action reads the nickname,
 * userImg and liveStatus fields that the profile request stores. Every request's Subscription is
 * registered in RxSubscriptionManager under a string key, and onDestroy removes those same four
 * keys.
 */
package com.lanvirel.zhixin.zhixin.activity.userinfo;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.gyf.barlibrary.ImmersionBar;
import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.play.TCLivePlayerActivity;
import com.lanvirel.zhixin.zhixin.api.ApiErrorHandler;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.CodeMsgDataBean;
import com.lanvirel.zhixin.zhixin.api.bean.userinfo.UserInfoBean;
import com.lanvirel.zhixin.zhixin.api.bean.userinfo.UserLiveStatusBean;
import com.lanvirel.zhixin.zhixin.databinding.DialogFragmentUserinfoLiveBinding;
import com.lanvirel.zhixin.zhixin.utils.LogUtils;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;
import com.lanvirel.zhixin.zhixin.utils.ToastUtils;
import com.lanvirel.zhixin.zhixin.widget.dialog.LoadingDialog;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.Subscription;

/**
 * Dialog showing a user's profile and live status for the given UID.
 */
public class UserLiveStatusFragment
        extends DialogFragment {
    public static final String TAG = "UserLiveStatusFragment";
    /**
     * Bundle key that newInstance writes the target uid under and loadArguments reads it back
     * from; when the bundle is missing, liveUid stays 0.
     */
    public static final String ARG_LIVE_UID = "BUNDLE_USER_LIVE_UID";
    private DialogFragmentUserinfoLiveBinding binding;
    private Dialog loadingDialog;
    private RxSubscriptionManager apiManager;
    /**
     * The viewer's id, read from SpUtil with -1 as the default when nothing is stored; it is the
     * first argument of every API call in this class.
     */
    private int myUid;
    private int liveUid;
    /**
     * Copied from the profile's alive_status; onWatchClick treats 0 as not live, and the field
     * stays 0 until the profile request delivers.
     */
    private int liveStatus;
    /**
     * Starts empty so that onWatchClick can tell whether the profile supplied a nickname and
     * otherwise fall back to the stored one.
     */
    private String nickname = "";
    /**
     * Relative image name from the profile; onWatchClick prefixes it with the upload base path
     * before handing it to the player.
     */
    private String userImg;
    private ImmersionBar immersionBar;

    /**
     * Passing the uid through arguments rather than a constructor keeps it when the system
     * recreates the fragment.
     */
    public static UserLiveStatusFragment newInstance(int uid) {
        UserLiveStatusFragment fragment = new UserLiveStatusFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_LIVE_UID, uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, so it is called in onCreate rather
        // than in onCreateView.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MyFragmentDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog and its window exist by onStart, so the size and gravity set here replace the
        // window's defaults each time the dialog starts.
        setWindowLayout();
    }

    private void setWindowLayout() {
        Window window = getDialog().getWindow();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The factor 1.0 gives the full screen width; a factor of 0.8 on a 1080-pixel-wide screen
        // would give 864.
        int width = (int) (displayMetrics.widthPixels * 1.0);
        window.setLayout(width, WindowManager.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.TOP);
        window.setWindowAnimations(R.style.DialogCustomAnimation);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_userinfo_live, container, false);
        binding.setPresenter(new LiveStatusPresenter());
        // Order matters: the uids must be read and the loading dialog created in initView before
        // loadData starts requests and shows that dialog.
        loadArguments();
        initView();
        loadData();
        return binding.getRoot();
    }

    private void loadArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            liveUid = bundle.getInt(ARG_LIVE_UID);
        }
        // The cast works because the default -1 is an Integer, which implies the stored value is
        // an Integer too.
        myUid = (int) SpUtil.get("SP_UID", -1);
    }

    private void initView() {
        initImmersionBar();
        loadingDialog = LoadingDialog.create(getContext(), getString(R.string.please_wait));
    }

    private void initImmersionBar() {
        // Binds the status-bar handling to this dialog's window and sizes topBar to the status
        // bar; onDestroy releases it.
        immersionBar = ImmersionBar.with(this, getDialog());
        immersionBar.statusBarView(binding.topBar)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
    }

    private void loadData() {
        apiManager = RxSubscriptionManager.getInstance();
        // One loading dialog covers both requests, and each handler dismisses it if it is showing,
        // so it closes when the first of the two requests finishes or fails.
        loadingDialog.show();
        loadUserInfo();
        loadLiveStatus();
    }

    private void loadUserInfo() {
        // Both requests run on the io scheduler and deliver on the main thread, which the handlers
        // rely on because they touch the binding.
        Subscription subscription = apiManager.getApi().lookUser(myUid, liveUid)
                .lift(new ApiErrorHandler<UserInfoBean>())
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
                    public void onNext(UserInfoBean result) {
                        handleUserInfo(result);
                    }

                    private void handleUserInfo(UserInfoBean userInfoBean) {
                        // A null response or null data leaves the views unchanged, but the loading
                        // dialog is still dismissed below.
                        if (userInfoBean != null) {
                            if (userInfoBean.getData() != null) {
                                nickname = userInfoBean.getData().getNickname();
                                userImg = userInfoBean.getData().getUser_img();
                                liveStatus = userInfoBean.getData().getAlive_status();
                                binding.setUserInfo(userInfoBean.getData());
                                // Only alive_status 1 counts as live; 0 or any other value shows
                                // the not-live texts.
                                if (userInfoBean.getData().getAlive_status() == 1) {
                                    binding.livingStatusText.setText(getString(R.string.living_now));
                                    binding.hostIsLivingText.setText(getString(R.string.host_is_living));
                                } else {
                                    binding.livingStatusText.setText(getString(R.string.living_not_now));
                                    binding.hostIsLivingText.setText(getString(R.string.host_is_not_living));
                                }
                                // isFollow 1 shows the followed label and anything else the follow
                                // label; onFollowClick branches on the same flag.
                                if (userInfoBean.getData().getIsFollow() == 1) {
                                    binding.followButton.setText("已关注");
                                } else {
                                    binding.followButton.setText("关注");
                                }
                            }
                        }
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });
        // This key must match the one onDestroy removes; a new request type needs its own key
        // added there too.
        apiManager.add("getTargetUserInfo", subscription);
    }

    private void loadLiveStatus() {
        // Runs in parallel with the profile request; its bean is bound as liveStatus and becomes
        // the item that onWatchClick receives.
        Subscription subscription = apiManager.getApi().getUserLiveStatus(myUid, liveUid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserLiveStatusBean>() {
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
                    public void onNext(UserLiveStatusBean result) {
                        handleLiveStatus(result);
                    }

                    private void handleLiveStatus(UserLiveStatusBean userLiveStatusBean) {
                        if (userLiveStatusBean != null) {
                            binding.setLiveStatus(userLiveStatusBean);
                            // live_name replaces nameText only when it is non-empty; otherwise the
                            // text the binding set stays.
                            if (!TextUtils.isEmpty(userLiveStatusBean.getLive_name())) {
                                binding.nameText.setText(userLiveStatusBean.getLive_name());
                            }
                        }

                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });
        apiManager.add("getUserLiveStatus", subscription);
    }

    /**
     * Calls deleteFollow with the viewer id, the target's id and 2. On code 0 it sets isFollow to
     * 0, so the next click follows again; any other code shows the server message. Errors are
     * ignored, which leaves the flag and the label unchanged.
     */
    private void cancelFollow(final UserInfoBean.DataBean dataBean) {
        Subscription subscription = apiManager.getApi().deleteFollow(myUid, dataBean.getId(), 2)
                .lift(new ApiErrorHandler<CodeMsgDataBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CodeMsgDataBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CodeMsgDataBean result) {
                        handleCodeMsg(result);
                    }

                    private void handleCodeMsg(CodeMsgDataBean codeMsgDataBean) {
                        if (codeMsgDataBean.getCode() == 0) {
                            ToastUtils.showShort("取消关注");
                            // Changing the same DataBean the presenter passed in keeps
                            // onFollowClick's branch in step with the button label.
                            dataBean.setIsFollow(0);
                            binding.followButton.setText("关注");
                        } else {
                            ToastUtils.showShort(codeMsgDataBean.getMsg());
                        }
                    }
                });

        apiManager.add("deleteAttention", subscription);
    }

    /**
     * Mirror of cancelFollow using insertFollow; on code 0 it sets isFollow to 1, so the next
     * click unfollows.
     */
    private void follow(final UserInfoBean.DataBean dataBean) {

        Subscription subscription = apiManager.getApi().insertFollow(myUid, dataBean.getId(), 2)
                .lift(new ApiErrorHandler<CodeMsgDataBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CodeMsgDataBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CodeMsgDataBean result) {
                        handleCodeMsg(result);
                    }

                    private void handleCodeMsg(CodeMsgDataBean codeMsgDataBean) {
                        if (codeMsgDataBean.getCode() == 0) {
                            dataBean.setIsFollow(1);
                            ToastUtils.showShort("关注成功啦");
                            binding.followButton.setText("已关注");
                        } else {
                            ToastUtils.showShort(codeMsgDataBean.getMsg());
                        }
                    }
                });
        apiManager.add("addAttention", subscription);
    }

    /**
     * Inner (non-static) class so that the layout's click bindings can reach the fragment's fields
     * and methods.
     */
    public class LiveStatusPresenter {
        public void onClose() {
            dismiss();
        }

        /**
         * isFollow 0 follows and 1 unfollows; any other value does nothing.
         */
        public void onFollowClick(UserInfoBean.DataBean item) {
            int followStatus = item.getIsFollow();
            if (followStatus == 0) {
                follow(item);
            } else if (followStatus == 1) {
                cancelFollow(item);
            }

        }

        public void onWatchClick(UserLiveStatusBean item) {

            // Blocks only when both checks hold. liveStatus 0 with an empty path shows the toast.
            // liveStatus 0 with a non-empty path, or liveStatus 1 with any path, opens the player.
            if (liveStatus == 0 && TextUtils.isEmpty(item.getPath())) {
                ToastUtils.showShort(getString(R.string.host_is_not_living));
                return;
            }

            // Fall back to the locally stored nickname and avatar
            if(TextUtils.isEmpty(nickname)){
                nickname = (String) SpUtil.get("SP_NICKNAME","");
            }

            // Either the stored head image name or the profile's own name is prefixed with the
            // upload base path, and the full URL is written back into userImg.
            if(TextUtils.isEmpty(userImg)){
                userImg = "https://www.app-server.example/upload_img/"+(String) SpUtil.get("SP_HEAD_VIEW","");
            }else{
                userImg = "https://www.app-server.example/upload_img/"+userImg;
            }
            LogUtils.log("LiveDebug","nickname = "+nickname +" userImg = "+userImg);

            Intent intent = new Intent(getContext(), TCLivePlayerActivity.class);
            intent.putExtra("play_url", item.getPath());
            // The room id is derived from the target uid, so liveUid 42 gives pusher_id "42" and
            // group_id "room_42"; the counters start at "0" and timestamp and file_id are empty.
            intent.putExtra("pusher_id", String.valueOf(liveUid));
            intent.putExtra("pusher_name", nickname);
            intent.putExtra("pusher_avatar", userImg);
            intent.putExtra("heart_count", "0");
            intent.putExtra("member_count", "0");
            intent.putExtra("group_id", "room_" + String.valueOf(liveUid));
            intent.putExtra("timestamp", "");
            intent.putExtra("file_id", "");
            startActivity(intent);
            // Closes this dialog once the player activity is started, so it is not left above the
            // player when the user returns.
            dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // apiManager is null when onCreateView never ran, so the removals are skipped then.
        if (apiManager != null) {
            apiManager.remove("getTargetUserInfo");
            apiManager.remove("getUserLiveStatus");
            apiManager.remove("addAttention");
            apiManager.remove("deleteAttention");
        }
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }

}
