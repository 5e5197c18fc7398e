/*
 * Shows the detail screen for a one-to-one chat partner and lets the current user manage that
 * contact: view their profile and QR code, edit a remark, add or delete the friend, clear chat
 * history, and pin or mute the conversation. onCreate wires the data binding and Presenter, then
 * initView reads the intent and builds the dialogs, initApi sends the profile request, and
 * setListeners attaches the click and switch handlers. Server calls go through
 * RxSubscriptionManager as RxJava subscriptions stored under string keys, run on the io scheduler
 * and delivered on the main thread. Conversation state (pinned, notification status, history) is
 * read and written through the RongIM client. The loading dialog is shared by the profile and
 * remark requests.
 */
package com.lanvirel.zhixin.zhixin.im.activity;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.userinfo.UserInfoActivity;
import com.lanvirel.zhixin.zhixin.activity.userinfo.UserQRCodeActivity;
import com.lanvirel.zhixin.zhixin.api.ApiErrorHandler;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.CodeMsgDataBean;
import com.lanvirel.zhixin.zhixin.api.bean.im.ConvertionTypeAndIdBean;
import com.lanvirel.zhixin.zhixin.api.bean.loginregister.CodeMsgSuccessBean;
import com.lanvirel.zhixin.zhixin.api.bean.userinfo.UserInfoBean;
import com.lanvirel.zhixin.zhixin.broadcast.BroadcastHelper;
import com.lanvirel.zhixin.zhixin.databinding.ActivityPrivateChatDetailBinding;
import com.lanvirel.zhixin.zhixin.im.helper.conversation.ConversationSettings;
import com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener;
import com.lanvirel.zhixin.zhixin.utils.DialogUtils;
import com.lanvirel.zhixin.zhixin.utils.RegexUtils;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;
import com.lanvirel.zhixin.zhixin.utils.ToastUtils;
import com.lanvirel.zhixin.zhixin.utils.LogUtils;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;
import com.lanvirel.zhixin.zhixin.widget.dialog.DialogInterface;
import com.lanvirel.zhixin.zhixin.widget.dialog.LoadingDialog;
import com.lanvirel.zhixin.zhixin.widget.dialog.MDEditDialog;
import com.lanvirel.zhixin.zhixin.widget.dialog.NormalDialog;

import rx.Subscriber;
import rx.Subscription;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

/**
 * Handles the clear-history and delete-friend clicks via onClick and both switches via
 * onCheckedChanged; the other views use their own listeners.
 */
public class PrivateChatDetailActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Generated from activity_private_chat_detail; carries the Presenter for layout click bindings
     * and the UserInfoBean data set once the profile arrives.
     */
    private ActivityPrivateChatDetailBinding binding;
    /**
     * Shared manager whose subscriptions are keyed by name, so onDestroy can remove them by the
     * same keys.
     */
    private RxSubscriptionManager apiManager;//net请求
    /**
     * Shown before the profile and remark requests and dismissed when either returns or fails;
     * each show and dismiss checks isShowing first, so repeated calls do nothing extra.
     */
    private Dialog loadingDialog;//弹窗
    private MDEditDialog remarkDialog;//设置备注弹窗
    private NormalDialog clearHistoryDialog, deleteFriendDialog;//清空记录弹窗、删除好友弹窗
    /**
     * Id of the logged-in user read from shared preferences, or -1 when the key is absent.
     */
    private int userId;
    /**
     * Id of the other user as a string; requestUserInfo and the profile click parse it to int, so
     * it must hold a decimal integer there.
     */
    private String targetId;
    /**
     * Cached RongIM user for targetId; it can be null, and every clear, load or switch action that
     * uses it checks for null first.
     */
    private UserInfo userInfo;
    /**
     * 0 means not a friend; any other value, including the default 1, keeps the delete button.
     */
    private int friendStatus;
    /**
     * Only used to tell the conversation list which conversation to update after a delete.
     */
    private Conversation.ConversationType conversationType;//会话类型
    /**
     * Filled from the profile response and passed to UserInfoActivity; it stays null until that
     * response arrives.
     */
    private String nickname;

    /**
     * Both set by Presenter.openRemarkEditor right before the remark dialog opens, and read by
     * updateRemark to build the refreshed user entry.
     */
    private int friendId;
    private String friendAvatar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view and Presenter must exist before initView touches binding views;
        // initView must run before initApi because requestUserInfo needs loadingDialog and
        // targetId.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_private_chat_detail);
        binding.setPresenter(new Presenter());
        initView();
        initApi();
        setListeners();
    }

    private void initView() {
        // The cast needs SpUtil to return an Integer for this key; the -1 default keeps the
        // self-check below from matching any real id.
        userId = (int) SpUtil.get("SP_UID", -1);
        binding.topLayout.setTitle(getString(R.string.user_detail));
        binding.topLayout.setLeftIconWithSize(R.drawable.back_small, 80, 80);
        binding.topLayout.setRightIcon(0);
        targetId = getIntent().getStringExtra("TargetId");
        LogUtils.debug("", "TargetId = " + targetId);
        // Cast from the serializable extra; null if the caller did not put one.
        conversationType = (Conversation.ConversationType) getIntent().getSerializableExtra("conversationType");
        friendStatus = getIntent().getIntExtra("isFriend", 1);
        loadingDialog = LoadingDialog.create(this, getString(R.string.please_wait));
        // A non-friend gets the add button instead of the delete button; the profile response can
        // later make the same switch.
        if (friendStatus == 0) {
            binding.tvDeleteFriend.setVisibility(View.GONE);
            binding.tvAddFriend.setVisibility(View.VISIBLE);
        }
        // Viewing oneself hides both buttons, for example userId 42 and targetId "42" match after
        // String.valueOf.
        if (targetId.equals(String.valueOf(userId))) {
            binding.tvAddFriend.setVisibility(View.GONE);
            binding.tvDeleteFriend.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(targetId)) {
            // Takes whatever RongIM has cached; refreshFriendState does nothing further if the
            // cache has no entry.
            userInfo = RongUserInfoManager.getInstance().getUserInfo(targetId);
            refreshFriendState();
        }

        // The confirm dialogs are built once here and only shown later, so onClick and
        // showDeleteDialog assume they exist.
        showClearHistoryDialog();

        deleteFriendDialog = DialogUtils.showConfirmDialog(this, getString(R.string.tips), getString(R.string.if_delete_this_friend), new DialogInterface.OnLeftAndRightClickListener() {
            @Override
            public void clickLeftButton(Object dialog, View view) {
                deleteFriendDialog.dismiss();
            }

            @Override
            public void clickRightButton(Object dialog, View view) {
                // The request is sent before the dialog closes; the result arrives later on the
                // main thread.
                deleteFriend();
                deleteFriendDialog.dismiss();
            }
        });
    }

    /**
     * 删除好友
     */
    private void deleteFriend() {
        // Removes the friend on the server; only onNext reacts, an error leaves the screen
        // unchanged.
        Subscription sub = apiManager.getApi().deleteFriend(userId, targetId)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((CodeMsgSuccessBean) o);
                    }

                    private void handleResult(CodeMsgSuccessBean bean) {
                        // Code 1 is success: both broadcasts go out so friend and conversation
                        // lists refresh, then the screen closes with result code 501; any other
                        // code only shows the server message.
                        if (bean.getCode() == 1) {
                            BroadcastHelper.getInstance(PrivateChatDetailActivity.this).send("BROAD_CAST_UPDATE_FRIENDS");
                            // The bean pairs the conversation type from the intent with targetId
                            // so receivers can find the conversation to drop.
                            BroadcastHelper.getInstance(PrivateChatDetailActivity.this).sendObject("BROAD_CAST_UPDATE_COVERSATION"
                                    , new ConvertionTypeAndIdBean(conversationType, targetId));
                            setResult(501, new Intent());
                            ToastUtils.showShort(bean.getMsg());
                            finish();
                        } else {
                            ToastUtils.showShort(bean.getMsg());
                        }
                    }
                });
        apiManager.addSubscription("deleteFriend", sub);
    }

    /**
     * 清空历史消息弹窗
     */
    private void showClearHistoryDialog() {
        // Built with an empty title; the left button only dismisses, the right one clears and then
        // dismisses.
        clearHistoryDialog = DialogUtils.showConfirmDialog(this, "", getString(R.string.clean_private_chat_history), new DialogInterface.OnLeftAndRightClickListener() {
            @Override
            public void clickLeftButton(Object dialog, View view) {
                NormalDialog dialog1 = (NormalDialog) dialog;
                dialog1.dismiss();
            }

            @Override
            public void clickRightButton(Object dialog, View view) {

                // With no RongIM instance or no cached user nothing is cleared, but the dialog
                // still closes.
                if (RongIM.getInstance() != null && userInfo != null) {
                    // Local messages are cleared for the cached user's id, which is the same id as
                    // targetId when the cache lookup succeeded; only this call reports success or
                    // failure by toast.
                    RongIM.getInstance().clearMessages(Conversation.ConversationType.PRIVATE, userInfo.getUserId(), new RongIMClient.ResultCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            ToastUtils.showShort(getString(R.string.clear_success));
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                            ToastUtils.showShort(getString(R.string.clear_failure));
                        }
                    });
                    // The remote clear uses the current time, so every server-side message before
                    // this moment is removed; it passes no callback, so its outcome is not shown.
                    RongIMClient.getInstance().cleanRemoteHistoryMessages(Conversation.ConversationType.PRIVATE, userInfo.getUserId(), System.currentTimeMillis(), null);
                }
                NormalDialog dialog1 = (NormalDialog) dialog;
                dialog1.dismiss();
            }
        });
    }


    /***
     * 初始化数据请求,和controller
     */
    private void initApi() {
        // Each call fetches the shared manager and starts a fresh profile request under the
        // "getUserInfo" key.
        apiManager = RxSubscriptionManager.getInstance();
        // Sends the profile request at once; initView already created loadingDialog, which this
        // request needs.
        requestUserInfo();
    }

    /**
     * 信息更新
     */
    private void refreshFriendState() {
        // Runs only when the cache held the user: it calls initApi, which sends the profile
        // request, then reads pinned and mute state for the same id.
        if (userInfo != null) {
            initApi();
            loadConversationSettings(userInfo.getUserId());
        }
    }

    /**
     * 请求用户信息
     */
    private void requestUserInfo() {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // lookUser takes the viewer id and the target id as ints; ApiErrorHandler is lifted before
        // threading so failures arrive in onError, which only hides the spinner.
        Subscription sub = apiManager
                .getApi()
                .lookUser(userId, Integer.parseInt(targetId))
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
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
                    public void onNext(Object o) {
                        handleUserInfo((UserInfoBean) o);
                    }

                    private void handleUserInfo(UserInfoBean bean) {
                        // A null bean or null data leaves the spinner up and the view unchanged.
                        if (bean != null && bean.getData() != null) {
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            //刷新融云的用户信息缓存
                            UserInfo info = new UserInfo(String.valueOf(bean.getData().getId()), bean.getData().getNickname(), Uri.parse("https://www.app-server.example/upload_img/" + bean.getData().getUser_img()));
                            // Rebuilds the RongIM cache entry from the server nickname and image
                            // name so chat views show the latest profile.
                            RongIM.getInstance().refreshUserInfoCache(info);
                            nickname = bean.getData().getNickname();
                            // The server flag overrides the intent: isFriend 0 here shows the add
                            // button even if the intent said friend.
                            if (bean.getData().getIsFriend() == 0) {
                                binding.tvDeleteFriend.setVisibility(View.GONE);
                                binding.tvAddFriend.setVisibility(View.VISIBLE);
                            }
                            // Setting data lets the layout bind the profile and pass it to the
                            // Presenter methods.
                            binding.setData(bean.getData());
                        }
                    }
                });
        apiManager.addSubscription("getUserInfo", sub);
    }

    /***
     * 添加监听器
     */
    private void setListeners() {
        //头部标题栏
        binding.topLayout.setOnTopLayoutClickListener(new TopLayout.onTopLayoutClickListener() {
            @Override
            public void onLeftIconClick() {
                finish();
            }

            @Override
            public void onRightTextClick() {
            }

            @Override
            public void onRightIconClick(View childView) {
            }
        });
        // NoDoubleClickListener filters rapid repeat taps so only one profile screen opens.
        binding.layoutUserInfo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                UserInfoActivity.start(PrivateChatDetailActivity.this, userId, Integer.parseInt(targetId), nickname, true);
            }
        });
        // Both switches report to onCheckedChanged, which tells them apart by view id.
        binding.swFreindTop.setOnCheckedChangeListener(this);
        binding.swFriendNotfaction.setOnCheckedChangeListener(this);
        binding.cleanFriend.setOnClickListener(this);//清空消息
        binding.tvDeleteFriend.setOnClickListener(this);//删除好友
        binding.tvAddFriend.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The numeric check guards Integer.valueOf from a non-numeric targetId; otherwise
                // the tap does nothing.
                if (RegexUtils.isNumeric(targetId)) {
                    addFriend(Integer.valueOf(targetId));
                }
            }
        });
    }

    /**
     * 添加好友
     */
    private void addFriend(int friendId) {
        // Sends the friend request from userId to the given id with an empty third argument.
        Subscription sub = apiManager.getApi().addFriend(userId, friendId, "")
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.debug("", e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((CodeMsgDataBean) o);
                    }

                    private void handleResult(CodeMsgDataBean bean) {
                        // Any reply, whatever its code, shows its message, then disables the
                        // button and blanks its text so it cannot be sent twice.
                        ToastUtils.showShort(bean.getMsg());
                        binding.tvAddFriend.setEnabled(false);
                        binding.tvAddFriend.setText("");
                    }

                });
        apiManager.addSubscription("addFriend", sub);
    }

    //修改备注Dialog
    private void showRemarkDialog() {
        // The field is tested in onDestroy so the dialog can be dismissed; it is prefilled with
        // the current remark and limited to one line of 12 characters.
        remarkDialog = new MDEditDialog.Builder(this)
                .setCancelable(true)//可否取消
                .setTitle("")//设置弹窗标题
                .setTitleSize(20)//设置标题大小
                .setTitleColor(R.color.black_light)
                .setText(binding.tvRemark.getText().toString())//设置编辑框预填文本
                .setTextSize(18)//设置输入框内的字体大小
                .setMaxLength(12)//设置最大输入长度
                .setHint(getResources().getString(R.string.please_input_your_remark))//设置提示文字
                .setMaxLines(1)//设置输入最大行数
                .setTextColor(R.color.black)//设置输入文字颜色
                .setButtonSize(14)//设置按钮字体大小
                .setLeftColor(R.color.colorGray)//设置取消按钮颜色
                .setLeftText("")//设置取消按钮内容
                .setRightColor(R.color.app_Theme_yellow)//设置确定按钮颜色
                .setRightText("")//设置确定按钮内容
                .setLineColor(R.color.app_Theme_yellow)//设置分割线颜色
                .setInputType(InputType.TYPE_CLASS_TEXT)//设置编辑框输入类型
                .setListener(new DialogInterface.OnLeftAndRightClickListener() {
                    @Override
                    public void clickLeftButton(Object dialog, View view) {
                        MDEditDialog dialog1 = (MDEditDialog) dialog;
                        dialog1.dismiss();
                    }

                    @Override
                    public void clickRightButton(Object dialog, View view) {
                        MDEditDialog dialog1 = (MDEditDialog) dialog;
                        // The text is read before dismiss so it is captured while the dialog still
                        // holds it.
                        final String name = dialog1.getInputText();
                        dialog1.dismiss();
                        if (!loadingDialog.isShowing()) {
                            loadingDialog.show();
                        }
                        // The spinner is shown here and hidden by updateRemark on success or
                        // failure.
                        updateRemark(name);
                    }
                })
                .setHeightRatio(0.3f)
                .setWidthRatio(0.8f)
                .create();
        remarkDialog.show();
    }

    /**
     * 修改备注接口
     *
     * @param name
     */
    private void updateRemark(final String name) {
        // No ApiErrorHandler is lifted here, so the raw response reaches handleResult and only a
        // stream error goes to onError.
        Subscription sub = apiManager.getApi().updateFName(userId, friendId, name)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((CodeMsgSuccessBean) o);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    private void handleResult(CodeMsgSuccessBean bean) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // On code 1 the new remark replaces both the remark and name labels, the
                        // RongIM cache entry for friendId is rebuilt with the new name and
                        // friendAvatar, and the friend list is told to refresh.
                        if (bean.getCode() == 1) {
                            binding.tvRemark.setText(name);
                            binding.tvName.setText(name);
                            UserInfo info = new UserInfo(String.valueOf(friendId), name, Uri.parse("https://www.app-server.example/upload_img/" + friendAvatar));
                            RongIM.getInstance().refreshUserInfoCache(info);
                            BroadcastHelper.getInstance(PrivateChatDetailActivity.this).send("BROAD_CAST_UPDATE_FRIENDS");
                        } else {
                            ToastUtils.showShort(bean.getMsg());
                        }
                    }
                });
        apiManager.addSubscription("upFriendRemark", sub);
    }

    /***
     * 会话设置
     *
     * @param targetId
     */
    private void loadConversationSettings(String targetId) {
        // Both lookups are asynchronous; the switches are only set when each callback succeeds,
        // and errors leave them as they were.
        if (targetId != null && RongIM.getInstance() != null) {
            RongIM.getInstance().getConversation(Conversation.ConversationType.PRIVATE, targetId, new RongIMClient.ResultCallback() {
                @Override
                public void onSuccess(Object o) {
                    handleConversation((Conversation) o);
                }

                private void handleConversation(Conversation conversation) {
                    if (conversation != null) {
                        // A null conversation, for example one never opened, leaves the pin switch
                        // unchanged.
                        if (conversation.isTop()) {
                            binding.swFreindTop.setChecked(true);
                        } else {
                            binding.swFreindTop.setChecked(false);
                        }
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                }
            });

            RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.PRIVATE, targetId, new RongIMClient.ResultCallback() {
                @Override
                public void onSuccess(Object o) {
                    handleStatus((Conversation.ConversationNotificationStatus) o);
                }

                //为ture表示消息屏蔽，false表示有新消息时提示
                private void handleStatus(Conversation.ConversationNotificationStatus status) {
                    // Only DO_NOT_DISTURB checks the mute switch; any other status unchecks it.
                    if (status == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB) {
                        binding.swFriendNotfaction.setChecked(true);
                    } else {
                        binding.swFriendNotfaction.setChecked(false);
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        // The cases use the ids registered in setListeners, and other ids fall through untouched.
        switch (view.getId()) {
            case R.id.clean_friend:
                clearHistoryDialog.show();
                break;
            case R.id.tv_deleteFriend:
                showDeleteDialog();
                break;
        }
    }

    /**
     * 显示删除好友弹窗
     */
    private void showDeleteDialog() {
        deleteFriendDialog.show();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Each switch change is written back through ConversationSettings for the cached user's
        // id; with no cached user the toggle changes only the view.
        switch (compoundButton.getId()) {
            case R.id.sw_freind_top:
                if (b) {
                    if (userInfo != null) {
                        // true pins the private conversation to the top, false unpins it.
                        ConversationSettings.setConversationTop(this, Conversation.ConversationType.PRIVATE, userInfo.getUserId(), true);
                    }
                } else {
                    if (userInfo != null) {
                        ConversationSettings.setConversationTop(this, Conversation.ConversationType.PRIVATE, userInfo.getUserId(), false);
                    }
                }
                break;
            case R.id.sw_friend_notfaction:
                if (b) {
                    if (userInfo != null) {
                        // true sets the notification status for the conversation, matching the
                        // DO_NOT_DISTURB reading in loadConversationSettings.
                        ConversationSettings.setNotificationStatus(this, Conversation.ConversationType.PRIVATE, userInfo.getUserId(), true);
                    }
                } else {
                    if (userInfo != null) {
                        ConversationSettings.setNotificationStatus(this, Conversation.ConversationType.PRIVATE, userInfo.getUserId(), false);
                    }
                }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the subscriptions under these three keys; the names must match those used when
        // adding them.
        if (apiManager != null) {
            apiManager.removeSubscription("deleteFriend");
            apiManager.removeSubscription("getUserInfo");
            apiManager.removeSubscription("upFriendRemark");
        }
        // Each dialog is dismissed and its reference dropped so it is not left attached to the
        // finished activity.
        if (remarkDialog != null) {
            remarkDialog.dismiss();
            remarkDialog = null;
        }
        if (clearHistoryDialog != null) {
            clearHistoryDialog.dismiss();
            clearHistoryDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (deleteFriendDialog != null) {
            deleteFriendDialog.dismiss();
            deleteFriendDialog = null;
        }
    }

    /**
     * Holds click handlers that the layout calls with the bound profile data, so they run only
     * after binding.setData.
     */
    public class Presenter {
        /**
         * 显示二维码
         */
        public void showQrCode(UserInfoBean.DataBean data) {
            // The QR screen gets the nickname when it is not empty, else the username, plus the id
            // and image name.
            if (!TextUtils.isEmpty(data.getNickname())) {
                UserQRCodeActivity.start(PrivateChatDetailActivity.this, data.getId(),
                        data.getUser_img(), data.getNickname());
            } else {
                UserQRCodeActivity.start(PrivateChatDetailActivity.this, data.getId(),
                        data.getUser_img(), data.getUsername());
            }
        }

        /**
         * 设置备注
         *
         * @param data
         */
        public void openRemarkEditor(UserInfoBean.DataBean data) {
            // These fields must be set before showRemarkDialog, because updateRemark reads them
            // when the remark is confirmed.
            friendId = data.getId();
            friendAvatar = data.getUser_img();
            showRemarkDialog();
        }


    }
}
