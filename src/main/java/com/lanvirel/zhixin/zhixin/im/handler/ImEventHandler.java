/*
 * Acts as the single RongIM listener for the app. Its constructor registers it as the user and
 * group info provider, the click and conversation-list listener, the location provider and the
 * receive-message listener. It also swaps the default extension module for a custom one and
 * initialises InfoCache. The provider methods return null and start InfoCache loads, which later
 * refresh RongIM's cache asynchronously. onReceived turns incoming messages into local broadcasts
 * and, for group notifications, hangs up calls and drops conversations. A static activity list
 * lets callers finish tracked screens in one step. init must run before getInstance or the
 * activity methods are used.
 */
package com.lanvirel.zhixin.zhixin.im.handler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.lanvirel.zhixin.zhixin.broadcast.BroadcastHelper;
import com.lanvirel.zhixin.zhixin.im.InfoCache;
import com.lanvirel.zhixin.zhixin.im.activity.NewFriendListActivity;
import com.lanvirel.zhixin.zhixin.im.extension.CustomExtensionModule;
import com.lanvirel.zhixin.zhixin.im.message.TestMessage;
import com.lanvirel.zhixin.zhixin.utils.RegexUtils;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;
import com.lanvirel.zhixin.zhixin.utils.LogUtils;

import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallSession;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.GroupNotificationMessageData;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ContactNotificationMessage;
import io.rong.message.GroupNotificationMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ImEventHandler implements RongIM.ConversationClickListener,
        RongIM.ConversationListBehaviorListener, RongIM.GroupInfoProvider, RongIM.IGroupMembersProvider,
        RongIM.LocationProvider, RongIM.UserInfoProvider, RongIMClient.OnReceiveMessageListener {

    /**
     * These action strings are sent through BroadcastHelper from onReceived, so receivers must
     * register for the same values.
     */
    public static final String UPDATE_RED_DOT = "update_red_dot";
    public static final String UPDATE_MESSAGE_RED_DOT = "update_message_red_dot";
    public static final String UPDATE_NOTIFICATION = "update_notification";

    //单一实例
    private static ImEventHandler instance;
    private Context context;
    /**
     * The list is static but is created in the constructor, so addActivity, removeActivity and
     * finishAllActivities need an instance to have been constructed first.
     */
    private static ArrayList<Activity> activities;

    /**
     * Registration happens before InfoCache.init. The activities list is created last, after both.
     */
    public ImEventHandler(Context context) {
        this.context = context;

        //注册事件
        registerListeners();

        //信息缓存管理
        InfoCache.init(context);

        //activities容器初始化
        activities = new ArrayList<>();
    }


    public static void init(Context context) {
        // Only the first call constructs the handler and keeps its context. Later calls, even with
        // a different context, change nothing.
        if (instance == null) {
            synchronized (ImEventHandler.class) {
                if (instance == null) {
                    instance = new ImEventHandler(context);
                }
            }
        }
    }

    public static ImEventHandler getInstance() {
        return instance;
    }

    /**
     * 注册相关的监听器
     */
    private void registerListeners() {
        //用户信息
        RongIM.setUserInfoProvider(this, true);
        //群组信息
        RongIM.setGroupInfoProvider(this, true);

        //会话点击
        RongIM.setConversationClickListener(this);
        //会话主面板行为
        RongIM.setConversationListBehaviorListener(this);

        //地理位置
        RongIM.setLocationProvider(this);

        //扩展插件（内置）
        registerExtensionModules();

        // Read receipts are enabled for private, group and discussion conversations only.
        Conversation.ConversationType[] mConversationTypes = {
                Conversation.ConversationType.PRIVATE,
                Conversation.ConversationType.GROUP,
                Conversation.ConversationType.DISCUSSION
        };

        RongIM.getInstance().setReadReceiptConversationTypeList(mConversationTypes);
        RongIM.getInstance().setGroupMembersProvider(this);
    }

    /**
     * 替换掉默认的扩展模块
     */
    private void registerExtensionModules() {

        // 设置自己定义的消息监听器
        RongIM.setOnReceiveMessageListener(this);


        // 获取默认的扩展模块
        List<IExtensionModule> defaultModules = RongExtensionManager.getInstance().getExtensionModules();

        // The custom module is registered only when a DefaultExtensionModule was found and
        // removed. If the list holds no such module, or is null, no custom module is added.
        if (defaultModules != null) {
            IExtensionModule defaultModule = null;
            for (IExtensionModule module : defaultModules) {
                // 找到默认模块，先删掉默认的, 再添加自定义的
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;

                    break;
                }
            }
            if (defaultModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                // 注册自定义消息模块
                RongExtensionManager.getInstance().registerExtensionModule(new CustomExtensionModule());
            }
        }

    }


    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {

        // The result is true only when the user id differs from the system-message literal and the
        // conversation is not a customer, public or app public service one.
        boolean isSetPersonalButtonVisible = false;

        if (!userInfo.getUserId().equals("系统消息")
                && conversationType != Conversation.ConversationType.CUSTOMER_SERVICE
                && conversationType != Conversation.ConversationType.PUBLIC_SERVICE
                && conversationType != Conversation.ConversationType.APP_PUBLIC_SERVICE) {

            LogUtils.debug("ImDebug", "onUserPortraitClick: getName = " + userInfo.getName() + "getUserId = " + userInfo.getUserId() + "getPortraitUri = " + userInfo.getPortraitUri());
            if (userInfo != null && userInfo.getName() != null && userInfo.getPortraitUri() != null) {
            }
            isSetPersonalButtonVisible = true;
        }
        return isSetPersonalButtonVisible;
    }

    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
        // This and the other click callbacks below return false for every event and do nothing
        // else.
        return false;
    }

    @Override
    public boolean onMessageClick(Context context, View view, Message message) {
        return false;
    }

    @Override
    public boolean onMessageLinkClick(Context context, String s, Message message) {
        return false;
    }

    @Override
    public boolean onMessageLongClick(Context context, View view, Message message) {
        return false;
    }

    @Override
    public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String s) {
        return false;
    }

    @Override
    public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String s) {
        return false;
    }

    @Override
    public boolean onConversationLongClick(Context context, View view, UIConversation uiConversation) {
        return false;
    }

    @Override
    public boolean onConversationClick(Context context, View view, UIConversation uiConversation) {
        // Only conversations whose latest content is a ContactNotificationMessage are handled, and
        // only for those does the method return true.
        boolean isFriendsMsg = false;
        MessageContent messageContent = uiConversation.getMessageContent();
        if (messageContent instanceof ContactNotificationMessage) {
            isFriendsMsg = true;
            ContactNotificationMessage contactNotificationMessage = (ContactNotificationMessage) messageContent;
            LogUtils.debug("ImDebug", "onConversationClick contactNotificationMessage.getMessage(): " + contactNotificationMessage.getMessage() + " getExtra = " + contactNotificationMessage.getExtra() + " getOperation = " + contactNotificationMessage.getOperation() + " getSourceUserId = " + contactNotificationMessage.getSourceUserId() + " getTargetUserId = " + contactNotificationMessage.getTargetUserId() + " uiConversation.getConversationSenderId() = " + uiConversation.getConversationSenderId());
            // An "AcceptResponse" opens a private chat with the sender, using the message extra as
            // the title. Any other operation, such as "Request", opens NewFriendListActivity
            // instead.
            if (contactNotificationMessage.getOperation().equals("AcceptResponse")) {
                RongIM.getInstance().startPrivateChat(context, uiConversation.getConversationSenderId(), contactNotificationMessage.getExtra());
            } else
                context.startActivity(new Intent(context, NewFriendListActivity.class));
        }
        return isFriendsMsg;
    }

    @Override
    public boolean onReceived(final Message message, final int i) {
        // UPDATE_NOTIFICATION is broadcast for every incoming message, before any type checks.
        boolean hasReceived = false;
        BroadcastHelper.getInstance(context).send(UPDATE_NOTIFICATION);

        MessageContent messageContent = message.getContent();
        String targetId = message.getTargetId();

        // Only a target id of exactly "1" triggers the extra message red-dot broadcast.
        if ("1".equals(message.getTargetId())){
            BroadcastHelper.getInstance(context).send(UPDATE_MESSAGE_RED_DOT);
        }

        // For contact notifications, "Request" sends UPDATE_RED_DOT and "AcceptResponse" sends
        // "BROAD_CAST_UPDATE_FRIENDS". Other operations broadcast nothing, and hasReceived stays
        // false for this branch.
        if (messageContent instanceof ContactNotificationMessage) {
            ContactNotificationMessage contactNotificationMessage = (ContactNotificationMessage) messageContent;
            if (contactNotificationMessage.getOperation().equals("Request")) {
                BroadcastHelper.getInstance(context).send(UPDATE_RED_DOT);
            } else if (contactNotificationMessage.getOperation().equals("AcceptResponse")) {
                BroadcastHelper.getInstance(context).send("BROAD_CAST_UPDATE_FRIENDS");
            }

        } else if (messageContent instanceof GroupNotificationMessage) {
            GroupNotificationMessage groupNotificationMessage = (GroupNotificationMessage) messageContent;
            LogUtils.error("ImDebug" + groupNotificationMessage.getMessage());
            // Exceptions thrown while handling a group notification are caught and printed here,
            // and the branch still returns true.
            try {
                String currentId = RongIM.getInstance().getCurrentUserId();

                GroupNotificationMessageData data = null;
                try {
                    // A failure here leaves data null. parseGroupNotification catches its own JSON
                    // errors, though, and returns a partly filled object, so data is usually
                    // non-null.
                    data = parseGroupNotification(groupNotificationMessage.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (groupNotificationMessage.getOperation().equals("Create")) {
                    LogUtils.debug("ImDebug", "MonkeyContext 创建群组成功！");
                } else if (groupNotificationMessage.getOperation().equals("Dismiss")) {//解散群聊，
                    LogUtils.debug("ImDebug", "MonkeyContext 解散群组成功！");
                    // On dismissal, any active call is hung up first. Then the group conversation
                    // for the message target is cleared and removed.
                    hangUpCall2();
                    clearGroupConversation(targetId);

                } else if (groupNotificationMessage.getOperation().equals("Kicked")) {//踢人
                    LogUtils.debug("ImDebug", "MonkeyContext 群组踢人成功！");
                    if (data != null) {
                        if (data.getTargetUserIds() != null)
                            for (String userId : data.getTargetUserIds()) {
                                // A match is checked against every target id. For example, with
                                // targetUserIds ["7","9"] and a current user of "9", the call is
                                // hung up and the group conversation is removed.
                                if (currentId.equals(userId)) {

                                    //当前被踢了
                                    hangUpCall2();
                                    //清空本地会话
                                    RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP, message.getTargetId(), new RongIMClient.ResultCallback() {
                                        @Override
                                        public void onSuccess(Object o) {
                                            // The success result is cast to Boolean and only
                                            // logged.
                                            logRemoved((Boolean) o);
                                        }

                                        public void logRemoved(Boolean aBoolean) {
                                            Log.e("SealAppContext", "Conversation remove successfully.");
                                        }

                                        @Override
                                        public void onError(RongIMClient.ErrorCode errorCode) {

                                        }
                                    });

                                }
                            }
                        data.getTargetUserIds();
                    }
                } else if (groupNotificationMessage.getOperation().equals("Add")) {
                    LogUtils.debug("ImDebug", "MonkeyContext 群组添加人员成功！");

                } else if (groupNotificationMessage.getOperation().equals("Quit")) {
                    LogUtils.debug("ImDebug", "MonkeyContext 退出群组成功！");
                    if (data != null) {
                        // When the current user is among those who quit, only the call is hung up,
                        // and the conversation is kept.
                        if (data.getTargetUserIds().contains(currentId)) {
                            hangUpCall2();
                        }
                    }
                } else if (groupNotificationMessage.getOperation().equals("Rename")) {
                    LogUtils.debug("ImDebug", "MonkeyContext 群组重命名成功！");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A group notification makes onReceived return true whatever the operation was.
            return true;

        } else if (messageContent instanceof TestMessage) {
            // TestMessage content is logged and marks the message as received, so the method
            // returns true.
            LogUtils.debug("ImDebug", "TestMessage = " + ((TestMessage) messageContent).getContent().toString() + ((TestMessage) messageContent).getExtra() + messageContent.getJSONUserInfo().toString());

            hasReceived = true;
        }

        return hasReceived;
    }

    @Override
    public void onStartLocation(Context context, LocationCallback locationCallback) {
    }

    /**
     * 添加Activity
     */
    public void addActivity(Activity activity) {
        // There is no duplicate check, so an activity added twice appears twice.
        // finishAllActivities then calls finish on it once for each entry.
        activities.add(activity);
    }

    /**
     * 移除指定Activity
     */
    public void removeActivity(Activity activity) {
        // An activity that is not tracked is left running. ArrayList.remove drops only the first
        // matching entry.
        if (activities.contains(activity)) {
            activity.finish();
            activities.remove(activity);
        }
    }


    /**
     * 结束所有Activity
     */
    public void finishAllActivities() {
        // Each non-null entry is finished, and then the list is emptied so later calls start
        // fresh.
        for (Activity activity : activities) {
            if (activity != null) {
                activity.finish();
            }
        }
        activities.clear();
    }

    @Override
    public UserInfo getUserInfo(String userId) {
        // Only numeric ids other than the system-message literal start a fetch. The null return
        // means RongIM receives the profile later, through InfoCache's refreshUserInfoCache.
        if (!"系统消息".equals(userId) && RegexUtils.isNumber(userId)) {
            int uid = (int) SpUtil.get("SP_UID", -1);
            InfoCache.getInstance().loadUserInfo(uid, userId);
        }
        return null;
    }

    @Override
    public Group getGroupInfo(String s) {
        // Every group id starts a remote request, with no format check. The null return is filled
        // in later by InfoCache's refreshGroupInfoCache.
        InfoCache.getInstance().loadGroupInfo(s);

        return null;
    }

    /**
     * 解析群通知消息中的数据
     */
    private GroupNotificationMessageData parseGroupNotification(String string) {
        // Each key is optional, and absent keys leave the defaults. Because an exception stops
        // parsing midway, a non-numeric timestamp leaves targetUserIds and every later field
        // unset.
        GroupNotificationMessageData data = new GroupNotificationMessageData();
        try {
            JSONObject jsonObject = new JSONObject(string);
            if (jsonObject.has("operatorNickname")) {
                data.setOperatorNickname(jsonObject.getString("operatorNickname"));
            }
            if (jsonObject.has("targetGroupName")) {
                data.setTargetGroupName(jsonObject.getString("targetGroupName"));
            }
            if (jsonObject.has("timestamp")) {
                data.setTimestamp(jsonObject.getLong("timestamp"));
            }
            if (jsonObject.has("targetUserIds")) {
                JSONArray array = jsonObject.getJSONArray("targetUserIds");
                for (int i = 0; i < array.length(); i++) {
                    data.getTargetUserIds().add(array.getString(i));
                }

            }
            if (jsonObject.has("targetUserDisplayNames")) {
                JSONArray array = jsonObject.getJSONArray("targetUserDisplayNames");
                for (int i = 0; i < array.length(); i++) {
                    data.getTargetUserDisplayNames().add(array.getString(i));
                }

            }
            if (jsonObject.has("oldCreatorId")) {
                data.setOldCreatorId(jsonObject.getString("oldCreatorId"));
            }
            if (jsonObject.has("oldCreatorName")) {
                data.setOldCreatorName(jsonObject.getString("oldCreatorName"));
            }
            if (jsonObject.has("newCreatorId")) {
                data.setNewCreatorId(jsonObject.getString("newCreatorId"));
            }
            if (jsonObject.has("newCreatorName")) {
                data.setNewCreatorName(jsonObject.getString("newCreatorName"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return data;
    }

    /**
     * 清空本地的群会话消息，并移除该会话
     */
    private void clearGroupConversation(final String groupId) {

        // The steps are chained: fetch the conversation, clear its messages, then remove it. Each
        // step starts only from the previous step's onSuccess, so a failure at any point stops the
        // chain.
        RongIM.getInstance().getConversation(Conversation.ConversationType.GROUP, groupId, new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                onConversationLoaded(conversation);
            }

            public void onConversationLoaded(Conversation conversation) {
                //清空本地的会话
                RongIM.getInstance().clearMessages(Conversation.ConversationType.GROUP, groupId, new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        removeConversationAfterClear(aBoolean);
                    }

                    public void removeConversationAfterClear(Boolean aBoolean) {
                        // The null callback means the outcome of the removal is not observed.
                        RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP, groupId, null);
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

    }

    /**
     * 如果正在通话，挂断电话
     */
    private void hangUpCall2() {
        // The hang-up happens only when a call session exists, so the method can be called without
        // first checking for a call.
        final RongCallSession session = RongCallClient.getInstance().getCallSession();
        if (session != null) {
            RongCallClient.getInstance().hangUpCall(session.getCallId());
        }
    }


    @Override
    public void getGroupMembers(String s, RongIM.IGroupMemberCallback iGroupMemberCallback) {

    }

}
