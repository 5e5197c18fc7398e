/*
 * Shows a chat group's detail screen: it fetches the member list and group info from the server,
 * draws a member grid with add and remove tiles, and lets the owner dismiss the group or another
 * member quit it. It also mirrors and sets the IM SDK's pin and do-not-disturb flags, renames the
 * group, and replaces the group image. Control starts in onCreate, where initData reads ids from
 * the intent, then loadTargetGroup and loadGroupMembers run, and showGroupInfo fills groupId,
 * groupImage and isOwner. The quit, dismiss, switch, rename and upload paths depend on those
 * fields afterwards. The image path runs from the presenter through the permission request, the
 * Matisse picker, onActivityResult, compression, upload and finally updateGroupInfo. Every network
 * subscription is registered under a string key so onDestroy can cancel it by the same key.
 */
package com.lanvirel.zhixin.zhixin.im.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.compress.FileUtil;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.listener.OnSelectedListener;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.internal.ui.widget.CropImageView;
import com.suke.widget.SwitchButton;
import com.lanvirel.zhixin.zhixin.IApp;
import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.userinfo.UserInfoActivity;
import com.lanvirel.zhixin.zhixin.api.ApiErrorHandler;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.im.FriendListBean;
import com.lanvirel.zhixin.zhixin.api.bean.im.GroupMemberBean;
import com.lanvirel.zhixin.zhixin.api.bean.im.IMCodeBean;
import com.lanvirel.zhixin.zhixin.api.bean.loginregister.CodeMsgSuccessBean;
import com.lanvirel.zhixin.zhixin.api.bean.userinfo.UpUserHeadViewBean;
import com.lanvirel.zhixin.zhixin.databinding.ActivityGroupDetailBinding;
import com.lanvirel.zhixin.zhixin.im.helper.conversation.ConversationSettings;
import com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener;
import com.lanvirel.zhixin.zhixin.utils.DialogUtils;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;
import com.lanvirel.zhixin.zhixin.utils.json.GsonUtils;
import com.lanvirel.zhixin.zhixin.utils.ToastUtils;
import com.lanvirel.zhixin.zhixin.utils.filter.ImageSizeFilter;
import com.lanvirel.zhixin.zhixin.utils.LogUtils;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;
import com.lanvirel.zhixin.zhixin.widget.dialog.DialogInterface;
import com.lanvirel.zhixin.zhixin.widget.dialog.LoadingDialog;
import com.lanvirel.zhixin.zhixin.widget.dialog.MDEditDialog;
import com.lanvirel.zhixin.zhixin.widget.dialog.NormalDialog;
import com.lanvirel.zhixin.zhixin.widget.imageview.im.SelectableRoundedImageView;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import io.rong.imageloader.core.ImageLoader;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

public class GroupDetailActivity extends AppCompatActivity implements SwitchButton.OnCheckedChangeListener {

    /**
     * Passed to Matisse.forResult and matched in onActivityResult, which keeps the picker result
     * apart from the member pickers started with request codes 100 and 101.
     */
    private static final int PICK_IMAGE_REQUEST_CODE = 28;
    private ActivityGroupDetailBinding binding;
    /**
     * Read from the intent extra "conversationType", but the IM calls in this screen pass
     * ConversationType.GROUP explicitly.
     */
    private Conversation.ConversationType conversationType;

    /**
     * Group id taken from the "TargetId" extra; it is sent to the member-list request and used to
     * clear and remove the local conversation after a quit or dismiss.
     */
    private String targetId;
    /**
     * True only when the "TargetId" extra is non-empty; loadTargetGroup loads nothing without it.
     */
    private boolean hasTargetId;
    /**
     * Stays null until a response arrives with a non-empty member list; onActivityResult then adds
     * and removes entries in place.
     */
    private List<GroupMemberBean.DataBean> members;
    private Dialog loadingDialog;
    private RxSubscriptionManager apiClient;
    /**
     * Current user's id, from the "conversationUID" extra, or else from the SP_UID preference, or
     * -1 when neither is present.
     */
    private int userId;
    /**
     * Creator's user id from the group info; comparing it with userId decides whether the dismiss
     * or the quit button shows.
     */
    private int ownerId;
    private NormalDialog dismissGroupDialog;
    private NormalDialog quitGroupDialog;
    /**
     * Group id as returned by the server, set in showGroupInfo; the dismiss, quit, update and
     * switch calls all send it, so it is null until the member load succeeds.
     */
    private String groupId;
    /**
     * Set to true in showGroupInfo and never set back to false there; GridAdapter reads it to
     * decide how many action tiles follow the members.
     */
    private boolean isOwner = false;
    /**
     * Last name the user confirmed in the edit dialog; it stays empty after an image-only change,
     * and updateGroupInfo then falls back to the displayed name for the cache.
     */
    private String newGroupName = "";
    /**
     * Server-side image name for the group; it is replaced after an upload and sent with every
     * update, so a rename keeps the current image.
     */
    private String groupImage = "";
    private static final int PERMISSION_REQUEST_CODE = 109;
    /**
     * User ids to remove on quit; it only ever holds the current user, serialized as a JSON array
     * such as [42].
     */
    private List<Integer> memberIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_group_detail);
        // The layout routes image and name taps to GroupPresenter, so the presenter is set before
        // any interaction.
        binding.setPresenter(new GroupPresenter());
        // initData runs first because loadTargetGroup needs targetId, userId and loadingDialog to
        // be ready.
        initData();
        loadTargetGroup();
        setListeners();
    }

    /**
     * Resolves the ids from the intent, prepares the top bar and builds both confirm dialogs once,
     * so the buttons only have to show them.
     */
    private void initData() {
        apiClient = RxSubscriptionManager.getInstance();
        loadingDialog = LoadingDialog.create(this, "");

        targetId = getIntent().getStringExtra("TargetId");
        userId = getIntent().getIntExtra("conversationUID", -1);
        // For example, a missing "conversationUID" extra makes getIntExtra return the default -1,
        // so the stored SP_UID value is used instead.
        if (userId == -1) {
            userId = (int) SpUtil.get("SP_UID", -1);
        }
        // Added once per screen, so the quit request always removes only the current user.
        memberIds.add(userId);
        conversationType = (Conversation.ConversationType) getIntent().getSerializableExtra("conversationType");

        if (!TextUtils.isEmpty(targetId)) {
            hasTargetId = true;
        }

        binding.topLayout.setLeftIconWithSize(R.drawable.back_small, 70, 70);
        binding.topLayout.setRightIcon(0);
        setTitle("");

        // Both confirm dialogs are stored in fields; the quit and dismiss buttons call show on
        // these instances later.
        showQuitGroupDialog();
        showDismissGroupDialog();
    }

    /**
     * Builds the dismiss confirmation: the left button only closes it, and the right button closes
     * it and then calls dismissGroup.
     */
    private void showDismissGroupDialog() {
        dismissGroupDialog = DialogUtils.showConfirmDialog(this, "", getString(R.string.confirm_dismiss_group), new DialogInterface.OnLeftAndRightClickListener() {
            @Override
            public void clickLeftButton(Object dialog, View view) {
                onCancel((NormalDialog) dialog, view);
            }

            @Override
            public void clickRightButton(Object dialog, View view) {
                onConfirm((NormalDialog) dialog, view);
            }

            public void onCancel(NormalDialog dialog, View view) {
                dialog.dismiss();
            }

            public void onConfirm(NormalDialog dialog, View view) {
                dialog.dismiss();
                dismissGroup();
            }
        });
    }

    /**
     * Builds the quit confirmation: the left button only closes it, and the right button closes it
     * and then calls quitGroup.
     */
    private void showQuitGroupDialog() {
        quitGroupDialog = DialogUtils.showConfirmDialog(this, "", getString(R.string.confirm_quit_group), new DialogInterface.OnLeftAndRightClickListener() {
            @Override
            public void clickLeftButton(Object dialog, View view) {
                onCancel((NormalDialog) dialog, view);
            }

            @Override
            public void clickRightButton(Object dialog, View view) {
                onConfirm((NormalDialog) dialog, view);
            }

            public void onCancel(NormalDialog dialog, View view) {
                dialog.dismiss();
            }

            public void onConfirm(NormalDialog dialog, View view) {
                dialog.dismiss();
                quitGroup();
            }
        });
    }

    /**
     * Sends groupId and the JSON list of ids to the quit endpoint and reads the reply as an
     * IMCodeBean. Code 200 cleans up the local conversation and closes the screen with result 501,
     * while code 400 shows a toast and leaves the screen open.
     */
    private void quitGroup() {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // memberIds holds only userId, so with userId 42 this produces "[42]".
        String userListIds = GsonUtils.toJson(memberIds);
        Subscription subQuit = apiClient.getApi().groupQuit(groupId, userListIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only hides the spinner; the screen stays open and shows
                        // no message.
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleQuitResult((IMCodeBean) o);
                    }

                    public void handleQuitResult(IMCodeBean resultBean) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        if (resultBean.getCode() == 200) {
                            // Local cleanup is chained through callbacks: getConversation, then
                            // clearMessages on success, then removeConversation. Any error in that
                            // chain is ignored.
                            RongIM.getInstance().getConversation(Conversation.ConversationType.GROUP, targetId, new RongIMClient.ResultCallback() {
                                @Override
                                public void onSuccess(Object o) {
                                    handleConversation((Conversation) o);
                                }

                                public void handleConversation(Conversation conversation) {
                                    RongIM.getInstance().clearMessages(Conversation.ConversationType.GROUP, targetId, new RongIMClient.ResultCallback() {
                                        @Override
                                        public void onSuccess(Object o) {
                                            handleClearResult((Boolean) o);
                                        }

                                        public void handleClearResult(Boolean aBoolean) {
                                            RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP, targetId, null);
                                        }

                                        @Override
                                        public void onError(RongIMClient.ErrorCode errorCode) {

                                        }
                                    });
                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {

                                }
                            });
                            // Runs right away without waiting for the asynchronous cleanup above;
                            // result 501 tells the calling screen that the user has left the
                            // group.
                            setResult(501, new Intent());
                            ToastUtils.showShort(getString(R.string.quit_success));
                            finish();
                        } else if (resultBean.getCode() == 400) {
                            ToastUtils.showShort("创建者不能将自己移除");
                        }
                    }
                });
        // The key must match the one cancelled in onDestroy exactly.
        apiClient.add("quitGroup", subQuit);
    }

    /**
     * Sends groupId and the current user id as a string. Unlike quit, the reply goes through
     * ApiErrorHandler and success is code 1 rather than 200.
     */
    private void dismissGroup() {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        final Subscription subDismiss = apiClient.getApi().groupDismiss(groupId, String.valueOf(userId))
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
                        handleDismissResult((CodeMsgSuccessBean) o);
                    }

                    public void handleDismissResult(CodeMsgSuccessBean resultBean) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // Code 1 means the group was dismissed, and the same clear-and-remove
                        // chain as in quit then runs for targetId.
                        if (resultBean.getCode() == 1) {
                            RongIM.getInstance().getConversation(Conversation.ConversationType.GROUP, targetId, new RongIMClient.ResultCallback() {
                                @Override
                                public void onSuccess(Object o) {
                                    handleConversation((Conversation) o);
                                }

                                public void handleConversation(Conversation conversation) {
                                    RongIM.getInstance().clearMessages(Conversation.ConversationType.GROUP, targetId, new RongIMClient.ResultCallback() {
                                        @Override
                                        public void onSuccess(Object o) {
                                            handleClearResult((Boolean) o);
                                        }

                                        public void handleClearResult(Boolean aBoolean) {
                                            RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP, targetId, null);
                                        }

                                        @Override
                                        public void onError(RongIMClient.ErrorCode errorCode) {

                                        }
                                    });
                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {

                                }
                            });
                            // Uses the same result code 501 as quit, so the caller handles leaving
                            // and dismissing alike.
                            setResult(501, new Intent());
                            ToastUtils.showShort(getString(R.string.remove_success));
                            finish();
                        } else if (resultBean.getCode() == 400) {
                            ToastUtils.showShort("创建者不能将自己移除");
                        }
                    }
                });
        // The key is spelled "dissmissGroup", and onDestroy cancels it under that same spelling.
        apiClient.add("dissmissGroup", subDismiss);
    }


    /**
     * Without a target id neither the spinner nor the request starts, and the screen stays empty.
     */
    private void loadTargetGroup() {
        if (hasTargetId) {
            loadingDialog.show();
            loadGroupMembers();
        }
    }

    /**
     * Fetches the members of targetId for userId. The reply carries the member list in getData and
     * the group info, including the creator id, in getMsg.
     */
    private void loadGroupMembers() {
        Subscription subGetGroupMembers = apiClient.getApi().getGroupsMemberList(targetId, userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Hides the spinner on failure and only logs the message.
                loadingDialog.dismiss();
                LogUtils.e("", e.getMessage());
            }

            @Override
            public void onNext(Object o) {
                handleMembersResult((GroupMemberBean) o);
            }

            public void handleMembersResult(GroupMemberBean resultBean) {
                loadingDialog.dismiss();
                if (resultBean != null) {
                    // showGroupInfo runs before refreshMemberList so that isOwner is set before
                    // the adapter counts its tiles.
                    showGroupInfo(resultBean);
                    // An empty or null list leaves members unchanged, so the grid and title are
                    // not filled.
                    if (resultBean.getData() != null && resultBean.getData().size() > 0) {
                        members = resultBean.getData();
                        refreshMemberList();
                    }
                    if (resultBean.getMsg() != null) {
                        ownerId = resultBean.getMsg().getUser_id();
                        // Chooses between dismiss and quit for both roles; showGroupInfo has
                        // already done this for the owner only.
                        if (userId == ownerId) {
                            binding.groupDismissButton.setVisibility(View.VISIBLE);
                            binding.groupQuitButton.setVisibility(View.GONE);
                        } else {
                            binding.groupDismissButton.setVisibility(View.GONE);
                            binding.groupQuitButton.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
        apiClient.add("getGroupMembers", subGetGroupMembers);
    }

    /**
     * Rebuilds the title, the count label and a new adapter each time; with 5 members both texts
     * end in "(5)". Nothing happens when the list is null or empty.
     */
    private void refreshMemberList() {
        if (members != null && members.size() > 0) {
            setTitle(getString(R.string.group_info) + "(" + members.size() + ")");
            binding.groupMemberSizeText.setText(getString(R.string.group_member_size) + "(" + members.size() + ")");
            GridAdapter gridAdapter = new GridAdapter(this, members);
            binding.gridView.setAdapter(gridAdapter);
        }
    }

    /**
     * Derives ownership from the creator id, sets how the rows and buttons look for that role, and
     * stores the group id, name and image. It then refreshes the IM group cache and reads the pin
     * and mute state back into the switches.
     */
    private void showGroupInfo(GroupMemberBean resultBean) {
        if (resultBean.getMsg() != null) {
            int dataUserId = resultBean.getMsg().getUser_id();
            if (userId == dataUserId) {
                isOwner = true;
            }
        }

        // A non-owner sees the announcement row, and the two action rows are made unclickable.
        if (!isOwner) {
            binding.acLlGroupAnnouncementDivider.setVisibility(View.VISIBLE);
            binding.groupAnnouncement.setVisibility(View.VISIBLE);
            binding.firstActionLayout.setClickable(false);
            binding.secondActionLayout.setClickable(false);
        } else {
            binding.firstActionLayout.setClickable(true);
            binding.secondActionLayout.setClickable(true);
            binding.acLlGroupAnnouncementDivider.setVisibility(View.VISIBLE);
            binding.groupDismissButton.setVisibility(View.VISIBLE);
            binding.groupQuitButton.setVisibility(View.GONE);
            binding.groupAnnouncement.setVisibility(View.GONE);
        }

        String groupName = resultBean.getMsg().getGroup_name();
        groupImage = resultBean.getMsg().getGroup_img();
        groupId = resultBean.getMsg().getGroup_id();

        Group group = null;
        // An empty image name falls back to a fixed default avatar; otherwise the stored name is
        // appended to the upload path. The IM cache refresh lets chat views show the same name and
        // avatar.
        if (TextUtils.isEmpty(groupImage)) {
            group = new Group(groupId, groupName, Uri.parse("http://www.api.example/zxApi/static/assets/img/quntouxiang.png"));
        } else {
            group = new Group(groupId, groupName, Uri.parse("https://www.api.example/upload_img/" + groupImage));
        }
        if (RongIM.getInstance() != null) {
            RongIM.getInstance().refreshGroupInfoCache(group);
        }
        binding.groupName.setText(groupName);

        if (RongIM.getInstance() != null) {
            // The top switch is checked only when the SDK reports the conversation as pinned; a
            // null conversation leaves it untouched.
            RongIM.getInstance().getConversation(Conversation.ConversationType.GROUP, groupId, new RongIMClient.ResultCallback() {
                @Override
                public void onSuccess(Object o) {
                    handleConversation((Conversation) o);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }

                public void handleConversation(Conversation conversation) {
                    if (conversation != null) {
                        if (conversation.isTop()) {
                            binding.groupTopSwitch.setChecked(true);
                        } else {
                            binding.groupTopSwitch.setChecked(false);
                        }
                    }
                }

            });

            RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.GROUP, resultBean.getMsg().getGroup_id(), new RongIMClient.ResultCallback() {
                @Override
                public void onSuccess(Object o) {
                    handleNotificationStatus((Conversation.ConversationNotificationStatus) o);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }

                public void handleNotificationStatus(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                    // The notification switch is checked only for DO_NOT_DISTURB, so a checked
                    // switch means muted.
                    if (conversationNotificationStatus == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB) {
                        binding.groupNotificationSwitch.setChecked(true);
                    } else {
                        binding.groupNotificationSwitch.setChecked(false);
                    }
                }
            });
        }
    }

    private void setListeners() {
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

            }

        });

        // NoDoubleClickListener drops rapid repeat taps, so the confirm dialog opens once.
        binding.groupQuitButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                quitGroupDialog.show();
            }
        });
        binding.groupDismissButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                dismissGroupDialog.show();
            }
        });
        // Both switches share this activity as their listener; onCheckedChanged tells them apart
        // by view id.
        binding.groupTopSwitch.setOnCheckedChangeListener(this);
        binding.groupNotificationSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean b) {
        switch (view.getId()) {
            case R.id.groupTopSwitch:
                ConversationSettings.setConversationTop(this, Conversation.ConversationType.GROUP, groupId, b);
                break;
            case R.id.groupNotificationSwitch:
                ConversationSettings.setNotificationStatus(this, Conversation.ConversationType.GROUP, groupId, b);
        }
    }

    /**
     * Sends the title to the custom top bar; the String parameter makes setTitle("") resolve to
     * this method.
     */
    private void setTitle(String title) {
        binding.topLayout.setTitle(title);
    }

    /**
     * Lists member tiles first and then action tiles: an add tile for everyone and, for the owner,
     * a remove tile after it.
     */
    private class GridAdapter extends BaseAdapter {
        Context context;
        private List<GroupMemberBean.DataBean> items;

        public GridAdapter(Context context, List<GroupMemberBean.DataBean> items) {
            // Lists of 31 or more are cut to their first 30 entries, while a list of exactly 30 is
            // kept whole. For example, 45 members give 30 tiles. subList returns a view backed by
            // members.
            if (items.size() >= 31) {
                this.items = items.subList(0, 30);
            } else {
                this.items = items;
            }
            this.context = context;
        }

        @Override
        public int getCount() {
            // For example, 3 members and an owner give 5 positions: 0 to 2 are members, 3 is add
            // and 4 is remove. A non-owner gets 4 positions, with 3 as add.
            return isOwner ? items.size() + 2 : items.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Replaces the list and redraws without the 30-entry cap that the constructor applies.
         */
        public void setMembers(List<GroupMemberBean.DataBean> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        /**
         * Recycled views are reused, so every branch resets the text, the badge and the click
         * listener to keep the tile's role correct.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null)
                convertView = LayoutInflater.from(context).inflate(R.layout.social_chatsetting_gridview_item, parent, false);
            SelectableRoundedImageView iv_avatar = (SelectableRoundedImageView) convertView.findViewById(R.id.iv_avatar);
            final TextView tv_username = (TextView) convertView.findViewById(R.id.tv_username);
            ImageView badge_delete = (ImageView) convertView.findViewById(R.id.badge_delete);
            // 最后一个item，减人图标
            if (position == getCount() - 1 && isOwner) {
                tv_username.setText(R.string.remove_group_member);
                badge_delete.setVisibility(View.GONE);
                iv_avatar.setImageResource(R.drawable.icon_btn_deleteperson);
                iv_avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent addGroupMemberIntent = new Intent(GroupDetailActivity.this, SelectFriendsActivity.class);
                        addGroupMemberIntent.putExtra("isDeleteGroupMember", true);
                        addGroupMemberIntent.putExtra("GroupId", groupId);
                        startActivityForResult(addGroupMemberIntent, 101);
                    }
                });
            } else if ((isOwner && position == getCount() - 2) || (!isOwner && position == getCount() - 1)) {// 添加群组成员按钮
                tv_username.setText(R.string.add_group_member);
                badge_delete.setVisibility(View.GONE);
                iv_avatar.setImageResource(R.drawable.jy_drltsz_btn_addperson);
                iv_avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent addGroupMemberIntent = new Intent(GroupDetailActivity.this, SelectFriendsActivity.class);
                        addGroupMemberIntent.putExtra("isAddGroupMember", true);
                        addGroupMemberIntent.putExtra("GroupId", groupId);
                        startActivityForResult(addGroupMemberIntent, 100);
                    }
                });
            } else {

                // Shows the nickname, or the username when the nickname is empty.
                GroupMemberBean.DataBean user = items.get(position);
                if (TextUtils.isEmpty(user.getNickname())) {
                    tv_username.setText(user.getUsername());
                } else {
                    tv_username.setText(user.getNickname());
                }

                String headerImg = "https://www.api.example/upload_img/" + user.getUser_img();
                ImageLoader.getInstance().displayImage(headerImg, iv_avatar, IApp.getOptions());

                iv_avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the member again at click time and passes true to the profile
                        // screen only when getIsFriend equals 1.
                        GroupMemberBean.DataBean dataBean = items.get(position);
                        int dataUid = dataBean.getId();
                        if (dataBean.getIsFriend() == 1) {
                            UserInfoActivity.start(GroupDetailActivity.this, -1, dataUid, dataBean.getNickname(), true);
                        } else {
                            UserInfoActivity.start(GroupDetailActivity.this, -1, dataUid, dataBean.getNickname(), false);
                        }
                    }
                });
            }

            return convertView;
        }

    }

    /**
     * Opens a one-line editor filled with the current name and limited to 12 characters. On
     * confirm, an empty entry keeps the dialog open and shows a toast.
     */
    private void showEditNameDialog() {
        new MDEditDialog.Builder(GroupDetailActivity.this)
                .setCancelable(true)
                .setTitle("")
                .setTitleSize(20) // 标题文字大小
                .setTitleColor(R.color.black_light) // 标题文字颜色
                .setText(binding.groupName.getText().toString()) // 设置输入内容
                .setTextSize(18) // 输入框文字大小
                .setMaxLength(12)
                .setHint(getResources().getString(R.string.please_input_your_nick_name)) // 设置默认显示文字
                .setMaxLines(1) // 最大行数 1
                .setTextColor(R.color.black) // 输入文字内容的颜色
                .setButtonSize(14) // 按钮文字大小
                .setLeftColor(R.color.colorGray) // 取消按钮文字颜色
                .setLeftText("") // 取消按钮的文字内容
                .setRightColor(R.color.app_Theme_yellow) // 确定按钮文字颜色
                .setRightText("") // 确定按钮文字内容
                .setLineColor(R.color.app_Theme_yellow) // 分割线颜色
                .setInputType(InputType.TYPE_CLASS_TEXT) // 录入类型
                .setListener(new DialogInterface.OnLeftAndRightClickListener() {
                    @Override
                    public void clickLeftButton(Object dialog, View view) {
                        onCancel((MDEditDialog) dialog, view);
                    }

                    @Override
                    public void clickRightButton(Object dialog, View view) {
                        onConfirm((MDEditDialog) dialog, view);
                    }

                    public void onCancel(MDEditDialog dialog, View view) {
                        dialog.dismiss();
                    }

                    public void onConfirm(MDEditDialog dialog, View view) {
                        newGroupName = dialog.getInputText();
                        if (TextUtils.isEmpty(newGroupName)) {
                            ToastUtils.showShort("群名称不能为空哦");
                        } else {
                            // The label changes before the server replies, and it is not rolled
                            // back if the update fails.
                            binding.groupName.setText(newGroupName);
                            updateGroupInfo();
                            dialog.dismiss();
                        }
                    }
                })
                .setHeightRatio(0.3f) // 对话框的高度
                .setWidthRatio(0.8f) // 对话框宽度
                .create()
                .show();
    }

    /**
     * Bound into the layout; the image tap goes through the permission request before the picker
     * opens.
     */
    public class GroupPresenter {
        public void onPickImageClick() {
            requestImagePermission();
        }

        public void onEditNameClick() {
            showEditNameDialog();
        }
    }

    /**
     * Requests storage and camera access; PermissionGen then calls pickImage or onPickImageDenied
     * according to the result.
     */
    private void requestImagePermission() {
        PermissionGen.with(this).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).addRequestCode(PERMISSION_REQUEST_CODE).request();
    }

    /**
     * Sends groupId, newGroupName and groupImage together, so a rename and an image change both
     * use this call and each carries the current value of the other field. The server's message is
     * shown as a toast whether or not the update succeeded.
     */
    private void updateGroupInfo() {
        Subscription subscription = apiClient.getApi().groupUpdate(groupId, newGroupName, groupImage)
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
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleUpdateResult((CodeMsgSuccessBean) o);
                    }

                    public void handleUpdateResult(CodeMsgSuccessBean resultBean) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        if (resultBean.isSuccess()) {
                            // After an image-only update newGroupName is still empty, so the
                            // displayed name is used for the cache entry.
                            if (TextUtils.isEmpty(newGroupName)) {
                                newGroupName = binding.groupName.getText().toString();
                            }
                            Group group = new Group(groupId, newGroupName, Uri.parse("https://www.api.example/upload_img/" + groupImage));
                            if (RongIM.getInstance() != null) {
                                RongIM.getInstance().refreshGroupInfoCache(group);
                            }
                        }
                        ToastUtils.showShort(resultBean.getMsg());
                    }
                });
        // The key must match the one cancelled in onDestroy.
        apiClient.add("upGroupInfo", subscription);
    }

    /**
     * Runs once both permissions are granted. It opens the picker for one image with camera
     * capture, circular crop saved as a rectangle, and a size filter. The chosen path comes back
     * through onActivityResult under PICK_IMAGE_REQUEST_CODE.
     */
    @PermissionSuccess(requestCode = PERMISSION_REQUEST_CODE)
    public void pickImage() {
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
                .addFilter(new ImageSizeFilter(400, 400, 1024 * 1024 * 10))
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(1)
                .originalEnable(true)
                .maxOriginalSize(1)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .setOnSelectedListener(new OnSelectedListener() {
                    @Override
                    public void onSelected(@NonNull List<Uri> uris, @NonNull List<String> paths) {
                        // The listener only logs the selection; the upload starts from
                        // onActivityResult.
                        if (uris != null && uris.size() > 0 && paths != null && paths.size() > 0) {
                            Log.d("", uris.size() + " " + uris.get(0) + " " + paths.size() + " " + paths.get(0));
                        }
                    }
                })
                .forResult(PICK_IMAGE_REQUEST_CODE);
    }

    /**
     * Shows a toast and asks again only while the system would still show a rationale for either
     * permission, so a permanent refusal does not loop.
     */
    @PermissionFail(requestCode = PERMISSION_REQUEST_CODE)
    public void onPickImageDenied() {
        Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            requestImagePermission();
        }
    }

    /**
     * Handles member changes first, for any request code that returns data. Each added member is
     * inserted at index 1, so adding A and then B gives [first, B, A, rest]. Deletion removes the
     * first member whose id matches each returned id.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null) {
            List<FriendListBean.DataBean> newAddMember = (List<FriendListBean.DataBean>) data.getSerializableExtra("newAddMember");
            List<FriendListBean.DataBean> deleteMember = (List<FriendListBean.DataBean>) data.getSerializableExtra("deleteMember");
            if (newAddMember != null && newAddMember.size() > 0) {
                for (FriendListBean.DataBean bean : newAddMember) {
                    GroupMemberBean.DataBean dataBean = new GroupMemberBean.DataBean(bean.getId(), bean.getUsername(), bean.getUser_img(), bean.getUsername());
                    members.add(1, dataBean);
                }
                refreshMemberList();
            } else if (deleteMember != null && deleteMember.size() > 0) {
                for (FriendListBean.DataBean bean : deleteMember) {
                    for (GroupMemberBean.DataBean member : members) {
                        if (member.getId() == bean.getId()) {
                            members.remove(member);
                            // Leaving the inner loop right after remove avoids a
                            // ConcurrentModificationException from the for-each iterator.
                            break;
                        }
                    }
                }
                refreshMemberList();
            }
        }

        // Only the first picked path is used, and the spinner stays up through compression, upload
        // and update.
        if (requestCode == PICK_IMAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            List<String> paths = Matisse.obtainPathResult(data);
            File originalFile = FileUtil.getFileByPath(paths.get(0));
            ArrayList<String> originalPaths = new ArrayList<String>();
            if (originalFile != null) {
                originalPaths.add(originalFile.getAbsolutePath());
                // 需要进行压缩
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                compressAndUpload(originalPaths);
            }
        }
    }

    /**
     * Compresses with Luban on an io thread and hands the result back on the main thread. An
     * IOException gives a null list, which only hides the spinner. Only the first compressed file
     * is uploaded, as a form field named "file".
     */
    private void compressAndUpload(ArrayList<String> originalPaths) {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        Observable.just(originalPaths).observeOn(Schedulers.io()).map(new Func1<ArrayList<String>, List<File>>() {
            @Override
            public List<File> call(ArrayList<String> strings) {
                return compressFiles(strings);
            }

            public List<File> compressFiles(ArrayList<String> filePaths) {
                List<File> list = null;
                try {
                    list = Luban.with(GroupDetailActivity.this).load(filePaths).get();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return list;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<File>>() {
            @Override
            public void call(List<File> files) {
                handleFiles(files);
            }

            public void handleFiles(List<File> files) {
                // compression returns null when it fails
                if (files != null && files.size() > 0) {
                    List<MultipartBody.Part> partList = new ArrayList<MultipartBody.Part>();
                    RequestBody imgFile = RequestBody.create(MediaType.parse("multipart/form-data"), files.get(0));
                    MultipartBody.Part part = MultipartBody.Part.createFormData("file", files.get(0).getName(), imgFile);
                    partList.add(part);
                    uploadParts(partList);
                } else if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Uploads the parts, then stores "upload" followed by the first result's getImg_s as
     * groupImage. updateGroupInfo runs even when the reply has no data, in which case the old
     * image name is sent.
     */
    private void uploadParts(List<MultipartBody.Part> partList) {
        Subscription subUpload = apiClient.getApi().upload(partList)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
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
                        handleUploadResult((UpUserHeadViewBean) o);
                    }

                    public void handleUploadResult(UpUserHeadViewBean resultBean) {
                        if (resultBean != null && resultBean.getData() != null) {
                            groupImage = "upload" + resultBean.getData().get(0).getImg_s();
                        }
                        // The spinner from compression is dismissed inside updateGroupInfo's
                        // callbacks, not here.
                        updateGroupInfo();
                    }
                });
        apiClient.add("upMuiltImage", subUpload);
    }

    /**
     * Forwards the result to PermissionGen so it can call the annotated success or fail method.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Cancels each pending request by the key it was added under, so callbacks do not touch the
     * views after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (apiClient != null) {
            apiClient.cancel("getGroupMembers");
            apiClient.cancel("dissmissGroup");
            apiClient.cancel("quitGroup");
            apiClient.cancel("upGroupInfo");
            apiClient.cancel("upMuiltImage");
        }
    }
}
