/*
 * Shows one chat conversation on top of the RongIM kit. The conversation type and target id are
 * parsed from the launch Uri, and the title bar is set for that type. The chat fragment is
 * attached at once when the client is connected, or after connecting with the saved token when the
 * client is disconnected or the Uri marks a push. A typing listener posts codes to a main-thread
 * Handler that swaps the title for a typing or talking hint and back again. A group-member request
 * fills a friend map used on portrait clicks, the mention popup's adapter and any stored call-kit
 * member callback, and onDestroy clears the global listeners registered here.
 */
package com.lanvirel.zhixin.zhixin.im.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.MainActivity;
import com.lanvirel.zhixin.zhixin.adpter.base.BaseBindingAdapter;
import com.lanvirel.zhixin.zhixin.adpter.base.BindingViewHolder;
import com.lanvirel.zhixin.zhixin.adpter.base.IBaseBindingPresenter;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.im.GroupMemberBean;
import com.lanvirel.zhixin.zhixin.databinding.ActivityConversationBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemAdapterSelectFriendLayoutBinding;
import com.lanvirel.zhixin.zhixin.fragment.message.ConversationFragmentEx;
import com.lanvirel.zhixin.zhixin.im.handler.ImEventHandler;
import com.lanvirel.zhixin.zhixin.utils.LogUtils;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;
import com.lanvirel.zhixin.zhixin.utils.ToastUtils;
import com.lanvirel.zhixin.zhixin.widget.dialog.LoadingDialog;

import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.Subscription;

import io.rong.callkit.RongCallKit;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.UriFragment;
import io.rong.imkit.mention.IMentionedInputListener;
import io.rong.imkit.mention.RongMentionManager;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.TypingMessage.TypingStatus;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Discussion;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.PublicServiceProfile;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 融云会话
 */
public class ConversationActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Generated binding for activity_conversation, set in onCreate before any view is touched.
     */
    private ActivityConversationBinding binding;

    /**
     * Taken from the targetId query parameter of the launch Uri; openDetail overwrites it with the
     * value read back from the attached fragment's Uri.
     */
    private String targetId; // 目标id
    /**
     * Parsed from the last Uri path segment; it stays null when the activity is launched without a
     * data Uri.
     */
    private Conversation.ConversationType conversationType;
    /**
     * Raw title query parameter; it may be absent or the literal text null, and setPrivateTitle
     * handles both cases differently.
     */
    private String title;
    /**
     * Created in initData on the main thread, so title changes posted from typing callbacks run on
     * the UI thread.
     */
    private Handler handler;

    /**
     * Set in showConversationFragment, either reused from rong_content or newly created; it is
     * null until then, which turns setupAnnounceBar into a no-op.
     */
    private ConversationFragmentEx conversationFragment;

    private Dialog loadingDialog;
    /**
     * Set to true only when the Uri carries isFromPush=true.
     */
    private boolean fromPush = false;


    //typing
    private final String typingHint = "对方正在输入...";
    /**
     * Shown in place of the title while the peer is recording voice; typingHint is the text
     * counterpart.
     */
    private final String talkingHint = "对方正在讲话...";

    //mention
    public static final int PAGE_MENTION_TYPING_OR_NONE = 1;
    /**
     * Handler message codes: 0 restores the normal title, 1 shows the typing hint and 2 shows the
     * talking hint.
     */
    public static final int TYPING_CALL = 2;
    public static final int TYPING_NONE = 0;
    /**
     * Bottom popup that lists other group members for @-mentions; built in initMentionPopup and
     * shown by the mention input listener.
     */
    private PopupWindow mentionPopup;
    /**
     * Feeds the popup's RecyclerView; it must exist before the first member response, because
     * handleMembers calls setDatas on it.
     */
    private SelectFriendAdapter memberAdapter;
    /**
     * Full member list from the last non-empty response, the current user included.
     */
    private List<GroupMemberBean.DataBean> groupMembers;
    /**
     * Callback handed over by the call kit's member provider; it is kept so the next member
     * response can answer it with member ids.
     */
    private RongCallKit.OnGroupMembersResult groupMembersResult;
    private String logTag = "ChatLog";
    /**
     * Shared request manager; subscriptions are registered under a key so they can be cancelled by
     * name.
     */
    private RxSubscriptionManager apiService;
    /**
     * Holds -1 when no uid is stored; it is sent with the member request and used to keep the
     * current user out of the mention list.
     */
    private int currentUserId;//当前用户id
    /**
     * Maps member id to that member's isFriend value; each response overwrites the entries it
     * contains and never removes older ones.
     */
    HashMap<Integer, Integer> isFriendMap = new LinkedHashMap<>();//是否是好友


    /**
     * Order matters. initViews runs before initData, so loadingDialog and memberAdapter exist
     * while handleIntent runs and before the group-member response reaches handleMembers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_conversation);

        initViews();
        initData();
        initListeners();


        // Global listener. Only the portrait click acts; the other callbacks return false, which
        // leaves those events to the kit.
        RongIM.setConversationClickListener(new RongIM.ConversationClickListener() {
            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
                // This check uses the activity's own type, not the callback parameter. In a group,
                // a portrait click opens the member's private detail only after a member response
                // has filled isFriendMap.
                if (ConversationActivity.this.conversationType == Conversation.ConversationType.GROUP) {
                    //点击头像跳转到私聊页面
                    if (isFriendMap.size() > 0) {
                        String idStr = userInfo.getUserId();
                        // The map is keyed by int id, so the kit's string id is parsed first;
                        // isFriend is null for an id missing from the last response.
                        int id = Integer.valueOf(idStr);
                        Integer isFriend = isFriendMap.get(id);
                        LogUtils.logObjects(logTag, new Object[]{"isFriendMap = " + isFriend});
                        Intent intent = new Intent(context, PrivateChatDetailActivity.class);
                        intent.putExtra("TargetId", userInfo.getUserId());
                        intent.putExtra("conversationType", Conversation.ConversationType.PRIVATE);
                        intent.putExtra("isFriend", isFriend);
                        context.startActivity(intent);
                    }
                }


                // This branch uses the callback's own type parameter, and its intent carries no
                // isFriend extra.
                if (conversationType == Conversation.ConversationType.PRIVATE) {
                    //点击头像跳转到私聊页面
                    Intent intent = new Intent(context, PrivateChatDetailActivity.class);
                    intent.putExtra("TargetId", userInfo.getUserId());
                    intent.putExtra("conversationType", Conversation.ConversationType.PRIVATE);
                    context.startActivity(intent);
                }

                // Returning true marks the portrait click as handled.
                return true;
            }

            @Override
            public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
                // Returning false leaves long-press and message clicks to the kit's default
                // handling.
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
        });
    }

    /**
     * Reads the stored uid and the launch Uri, sets the title and the right-hand icon by type,
     * then starts the connect-or-show flow and registers the typing and call-kit listeners.
     * Everything after the early return needs a data Uri. Without one, the handler, the listeners
     * and the member request are never set up.
     */
    private void initData() {
        // 获取当前登录用户id
        currentUserId = (int) SpUtil.get("SP_UID", -1);
        apiService = RxSubscriptionManager.getInstance();

        Intent intent = getIntent();
        // Without a data Uri, targetId and conversationType stay null and all of the setup below
        // is skipped.
        if (intent == null || intent.getData() == null) {
            return;
        }
        String spTargetId = intent.getData().getQueryParameter("targetId");
        targetId = spTargetId;

        // Example: a path ending in /conversation/group upper-cases to GROUP. valueOf throws
        // IllegalArgumentException for a segment that is not a constant name.
        String spType = intent.getData().getLastPathSegment().toUpperCase(Locale.US);
        conversationType = Conversation.ConversationType.valueOf(spType);

        title = intent.getData().getQueryParameter("title");

        setTitleByType(conversationType, targetId);

        // GROUP gets one menu icon, and private, public-service and discussion chats get another.
        // Any other type, such as chatroom or system, hides both right-hand controls.
        if (conversationType.equals(Conversation.ConversationType.GROUP)) {
            binding.topRightImage.setBackground(getResources().getDrawable(R.drawable.icon2_menu));
        } else if (conversationType.equals(Conversation.ConversationType.PRIVATE)
                || conversationType.equals(Conversation.ConversationType.PUBLIC_SERVICE)
                || conversationType.equals(Conversation.ConversationType.APP_PUBLIC_SERVICE)
                || conversationType.equals(Conversation.ConversationType.DISCUSSION)) {

            binding.topRightImage.setBackground(getResources().getDrawable(R.drawable.icon1_menu));
        } else {
            // chatroom, system conversation
            binding.topRightImage.setVisibility(View.GONE);
            binding.topRightImage.setClickable(false);
            findViewById(R.id.tv_top_right).setVisibility(View.GONE);
        }

        // The listener is attached even when the icon is hidden and unclickable.
        binding.topRightImage.setOnClickListener(this);

        // Runs after initViews created loadingDialog. It may attach the fragment at once or only
        // after a connect completes.
        handleIntent(intent);

        // When connecting is still in progress the fragment is null here, and no announce listener
        // is installed.
        if (conversationType.equals(Conversation.ConversationType.CUSTOMER_SERVICE)) {
            setupAnnounceBar();
        }

        // Callback-style Handler bound to the main thread's looper; every title update from typing
        // events goes through it.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(android.os.Message message) {
                switch (message.what) {
                    case TYPING_NONE:
                        setTitleByType(conversationType, targetId);
                        break;
                    case PAGE_MENTION_TYPING_OR_NONE:
                        setTitleText(typingHint);
                        break;
                    case TYPING_CALL:
                        setTitleText(talkingHint);
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        //融云IM (即时通讯)   功能-----正在输入
        RongIMClient.setTypingStatusListener(new RongIMClient.TypingStatusListener() {
            @Override
            public void onTypingStatusChanged(Conversation.ConversationType type, String txtId, Collection<TypingStatus> collection) {
                // Only events for this exact type and target change the title.
                if (type.equals(conversationType) && txtId.equals(targetId)) {
                    // Rong 监控 输入---接收
                    Iterator iterator = collection.iterator();
                    TypingStatus status;
                    // A non-empty collection means the peer is typing, and only its first status
                    // is examined; an empty one restores the normal title through TYPING_NONE.
                    if (collection.size() > 0) {
                        //正在输入-----
                        status = (TypingStatus) iterator.next();
                        String objectName = status.getTypingContentType();
                        // Compares the typing content type with the object names declared in the
                        // @MessageTag annotations of TextMessage and VoiceMessage; any other
                        // content type leaves the title as it is.
                        MessageTag textTag = TextMessage.class.getAnnotation(MessageTag.class);
                        MessageTag voiceTag = VoiceMessage.class.getAnnotation(MessageTag.class);

                        if (objectName.equals(textTag.value())) {
                            handler.sendEmptyMessage(PAGE_MENTION_TYPING_OR_NONE); //  正在输入
                        } else if (objectName.equals(voiceTag.value())) {
                            //正在讲话---------
                            handler.sendEmptyMessage(TYPING_CALL);
                        }
                    } else {
                        // 停止输入
                        handler.sendEmptyMessage(TYPING_NONE);
                    }
                }
            }
        });

        // Registers this activity with the shared handler, so finishAllActivities, which runs on
        // result code 501, also closes it.
        ImEventHandler.getInstance().addActivity(this);

        //群聊，获取群成员-----用于通话
        loadGroupMembers(null);

        //Rong  用于呼号   ----群成员
        RongCallKit.setGroupMemberProvider(new RongCallKit.GroupMembersProvider() {
            @Override
            public ArrayList<String> getMemberList(String groupId, RongCallKit.OnGroupMembersResult onGroupMembersResult) {
                // Starts a fresh request and stores the callback. The method returns null, and the
                // ids are delivered later through onGotMemberList in handleMembers.
                loadGroupMembers(null);
                groupMembersResult = onGroupMembersResult;
                return null;
            }
        });
    }

    /**
     * The same list instance is cleared and refilled on each non-empty response, then handed to
     * memberAdapter.
     */
    private List<GroupMemberBean.DataBean> otherMembers = new ArrayList<>();

    /**
     * Fetches the members of targetId for currentUserId on the io scheduler and delivers them on
     * the main thread. The callback parameter is never read. onError does nothing, so a failed
     * request leaves the map, the lists and the adapter as they were.
     */
    private void loadGroupMembers(RongIM.IGroupMemberCallback groupMemberCallback) {
        Subscription mSubscription = apiService.getApi().getGroupsMemberList(targetId, currentUserId)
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
                    public void onNext(Object data) {
                        GroupMemberBean groupMemberBean = (GroupMemberBean) data;
                        handleMembers(groupMemberBean);
                    }

                    public void handleMembers(GroupMemberBean groupMemberBean) {
                        // Only a non-empty response replaces any state. Example: members 7, 9 and
                        // 12 with current user 9 give ids [7, 9, 12] for the call kit and 7 and 12
                        // in the mention list.
                        if (groupMemberBean != null && groupMemberBean.getData().size() > 0) {
                            groupMembers = groupMemberBean.getData();
                            ArrayList<String> groupMemberIds = new ArrayList<>();
                            otherMembers.clear();
                            for (GroupMemberBean.DataBean groupMember : groupMembers) {
                                if (groupMember.getId() != currentUserId) {
                                    otherMembers.add(groupMember);
                                }
                                // groupMember是否是好友
                                isFriendMap.put(groupMember.getId(), groupMember.getIsFriend());
                                groupMemberIds.add(String.valueOf(groupMember.getId()));
                            }
                            // Rong群  通话界面  获取群成员----并传入
                            if (groupMembersResult != null) {
                                // Answers the call kit's stored request. The field is not cleared,
                                // so later responses answer the same callback again.
                                groupMembersResult.onGotMemberList(groupMemberIds);
                            }
                            // Rong  @好友 弹出框
                            memberAdapter.setDatas(otherMembers);
                        }
                    }
                });

        // Registered under getGroupMembers, the key that onDestroy cancels.
        apiService.add("getGroupMembers", mSubscription);
    }


    /**
     * CUSTOMER_SERVICE 客服  客户端设置自定义公告栏
     */
    private void setupAnnounceBar() {
        // Works only if the fragment already exists when this is called. The listener shows the
        // notice bar and makes it clickable only when peerId is non-empty.
        if (conversationFragment != null) {
            conversationFragment.setOnShowAnnounceBarListener(new ConversationFragmentEx.OnShowAnnounceListener() {
                @Override
                public void onShowAnnounce(String notice, final String peerId) {
                    binding.announceLayout.setVisibility(View.VISIBLE);
                    binding.announceMsgText.setText(notice);
                    binding.announceLayout.setClickable(false);

                    if (!TextUtils.isEmpty(peerId)) {
                        binding.announceArrowImage.setVisibility(View.VISIBLE);
                        binding.announceLayout.setClickable(true);

                        binding.announceLayout.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                String url = peerId;
                                if (!TextUtils.isEmpty(url)) {
                                    if (!url.toLowerCase(Locale.US).startsWith("http") && !url.toLowerCase(Locale.US).startsWith("https")) {
                                        url = "http://" + url;
                                    }

                                    // Opens the kit's web view screen through its action string,
                                    // restricted to this app's package.
                                    Intent intent = new Intent("io.rong.imkit.intent.action.webview");
                                    intent.setPackage(view.getContext().getPackageName());
                                    intent.putExtra("url", url);
                                    view.getContext().startActivity(intent);

                                }

                            }
                        });

                    } else {
                        binding.announceArrowImage.setVisibility(View.GONE);
                    }
                }
            });
        }
    }


    private void showConversationFragment(Conversation.ConversationType conversationType, String targetId) {
        if (getSupportFragmentManager().findFragmentById(R.id.rong_content) instanceof ConversationFragmentEx) {
            conversationFragment = (ConversationFragmentEx) getSupportFragmentManager().findFragmentById(R.id.rong_content);
            return;
        }
        // New fragment; the type path segment is lower-cased to match the form the launch Uri is
        // parsed from.
        conversationFragment = new ConversationFragmentEx();

        // 构建Builder
        Uri.Builder builder = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon();

        // 传入会话类型
        builder.appendPath("conversation").appendPath(conversationType.getName().toLowerCase());

        // 传入目标id
        builder.appendQueryParameter("targetId", targetId);

        // 设置URI
        Uri uri = builder.build();
        conversationFragment.setUri(uri);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.rong_content, conversationFragment);
        // This can run from the connect callback, possibly after the state is saved; this commit
        // does not throw in that case. A conversation fragment already in rong_content is reused,
        // and openDetail uses the first one.
        transaction.commitAllowingStateLoss();
    }


    // 处理intent
    private void handleIntent(Intent intent) {
        // There are three paths. A rong Uri with isFromPush=true always connects. A rong Uri with
        // isFromPush set to anything else connects only when disconnected. Any other Uri connects
        // after 300 ms when disconnected. A connected client gets the fragment directly, and
        // system-conversation paths open MainActivity instead.
        if (intent != null) {
            if (intent.getData() == null) {
                return;
            }
            // Mere presence of the isFromPush parameter selects the push-aware branch; its value
            // then picks between the two sub-branches.
            if (intent.getData().getScheme().equals("rong") && intent.getData().getQueryParameter("isFromPush") != null) {

                //通过intent.getData().getQueryParameter("isFromPush") 为true，判断是否是push消息
                if (intent.getData().getQueryParameter("isFromPush").equals("true")) {

                    // 开启对话框
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        // Dismissed later by connectRongIM's success or error callback.
                        loadingDialog.show();
                    }

                    fromPush = true;

                    //只有接收到push消息时，才需要连接。
                    connectWithSavedToken();

                } else {
                    if (RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED)) {

                        // 开启对话框
                        if (loadingDialog != null && !loadingDialog.isShowing()) {
                            loadingDialog.show();
                        }

                        // System conversations are not shown in this screen; MainActivity is
                        // started with the systemconversation flag instead.
                        if (intent.getData().getPath().contains("conversation/system")) {
                            Intent intent1 = new Intent(this, MainActivity.class);
                            intent1.putExtra("systemconversation", true);
                            startActivity(intent1);
                        } else {
                            connectWithSavedToken();
                        }

                    } else {
                        if (intent.getData().getPath().contains("conversation/system")) {
                            Intent intent1 = new Intent(this, MainActivity.class);
                            intent1.putExtra("systemconversation", true);
                            startActivity(intent1);
                        } else {
                            showConversationFragment(conversationType, targetId);
                        }
                    }
                }

            } else {
                if (RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED)) {

                    // 开启对话框
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                    // Waits 300 ms before connecting; the new Handler belongs to the main thread,
                    // so the connect call starts there.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            connectWithSavedToken();
                        }
                    }, 300);
                } else {
                    showConversationFragment(conversationType, targetId);
                }
            }
        }
    }


    //用保存的token连接融云
    private void connectWithSavedToken() {
        // The stored token is read back; only the literal value default skips connecting.
        String savedToken = (String) SpUtil.get("SP_IM_TOKEN", "");
        if (!savedToken.equals("default")) {
            LogUtils.logText("ChatLog", "push3");
            connectRongIM(savedToken);
        }
    }

    private void connectRongIM(String token) {
        // Both success and error dismiss the dialog and attach the fragment, so the chat opens
        // even when the connect fails; an incorrect token only logs.
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            /**
             * Token 错误。
             */
            @Override
            public void onTokenIncorrect() {
                Log.e("ChatLog", "---onTokenIncorrect--");
            }

            /**
             * 连接融云成功
             * @param userid 当前 token 对应的用户 id
             */
            @Override
            public void onSuccess(String userid) {
                onConnected(userid);

            }

            /**
             * 连接融云失败
             * @param errorCode 错误码
             */
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.e("ChatLog", "---onError--" + errorCode);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                showConversationFragment(conversationType, targetId);
            }

            // Helper on the callback object, called from onSuccess.
            public void onConnected(String userId) {
                Log.i("ChatLog", "---onSuccess--" + userId);
                LogUtils.logText("ChatLog", "push4");

                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                showConversationFragment(conversationType, targetId);
            }
        });
    }


    private void setTitleText(String title) {
        binding.topTitleText.setText(title);
    }

    /**
     * Dispatches on type. Private and group chats use the Uri title, while discussion and
     * public-service types fetch a name asynchronously. A null type does nothing. The typing
     * handler also calls this to restore the title after typing stops.
     */
    private void setTitleByType(Conversation.ConversationType conversationType, String targetId) {
        if (conversationType != null) {
            if (conversationType.equals(Conversation.ConversationType.PRIVATE)) {
                setPrivateTitle(targetId);
            } else if (conversationType.equals(Conversation.ConversationType.GROUP)) {
                setGroupTitle(targetId);
            } else if (conversationType.equals(Conversation.ConversationType.DISCUSSION)) {
                setDiscussionTitle(targetId);
            } else if (conversationType.equals(Conversation.ConversationType.CHATROOM)) {
                setTitleText(title);
            } else if (conversationType.equals(Conversation.ConversationType.SYSTEM)) {
                setTitle(R.string.de_actionbar_system);
            } else if (conversationType.equals(Conversation.ConversationType.APP_PUBLIC_SERVICE)) {
                setAppPublicServiceTitle(targetId);
            } else if (conversationType.equals(Conversation.ConversationType.PUBLIC_SERVICE)) {
                setPublicServiceTitle(targetId);
            } else if (conversationType.equals(Conversation.ConversationType.CUSTOMER_SERVICE)) {
                setTitleText("意见反馈");
            } else {
                setTitleText("聊天");
            }
        }
    }

    /**
     * Example: a title of X shows X. The literal title null looks up the cached user info for
     * targetId and shows its name, or changes nothing when nothing is cached. No title shows the
     * raw targetId.
     */
    private void setPrivateTitle(String targetId) { // 私聊
        if (!TextUtils.isEmpty(title)) {
            if (title.equals("null")) {
                if (!TextUtils.isEmpty(targetId)) {
                    UserInfo userinfo = RongUserInfoManager.getInstance().getUserInfo(targetId);
                    if (userinfo != null) {
                        setTitleText(userinfo.getName());
                    }
                }
            } else {
                setTitleText(title);
            }
        } else {
            setTitleText(targetId);
        }
    }

    /**
     * Falls back to the raw targetId when the Uri has no title.
     */
    private void setGroupTitle(String targetId) {  // 群聊
        if (!TextUtils.isEmpty(title)) {
            setTitleText(title);
        } else {
            setTitleText(targetId);
        }
    }

    /**
     * Asynchronous. NOT_IN_DISCUSSION shows a fixed notice and refreshes the options menu, while
     * other errors leave the title unchanged. A null id shows a generic label.
     */
    private void setDiscussionTitle(String targetId) { // 讨论组
        if (targetId != null) {
            RongIM.getInstance().getDiscussion(targetId, new RongIMClient.ResultCallback<Discussion>() {

                @Override
                public void onSuccess(Discussion discussion) {
                    setTitleText(discussion.getName());
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    if (errorCode.equals(RongIMClient.ErrorCode.NOT_IN_DISCUSSION)) {
                        setTitleText("不在讨论组中");
                        supportInvalidateOptionsMenu();
                    }
                }
            });
        } else {
            setTitleText("讨论组");
        }
    }

    //公共服务号
    private void setAppPublicServiceTitle(String targetId) {
        // On success it shows a fixed label rather than the profile's name; errors leave the title
        // unchanged.
        if (targetId != null) {
            RongIM.getInstance().getPublicServiceProfile(Conversation.PublicServiceType.APP_PUBLIC_SERVICE, targetId, new RongIMClient.ResultCallback<PublicServiceProfile>() {
                @Override
                public void onSuccess(PublicServiceProfile publicServiceProfile) {
                    setTitleText("客服测试");
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
        }
    }

    //公共服务号
    private void setPublicServiceTitle(String targetId) {
        // On success it shows the profile's name; errors leave the title unchanged.
        if (targetId != null) {
            RongIM.getInstance().getPublicServiceProfile(Conversation.PublicServiceType.PUBLIC_SERVICE, targetId, new RongIMClient.ResultCallback<PublicServiceProfile>() {
                @Override
                public void onSuccess(PublicServiceProfile publicServiceProfile) {
                    setTitleText(publicServiceProfile.getName());
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
        }
    }

    /**
     * 初始化View
     */
    private void initViews() {
        // dialog
        loadingDialog = LoadingDialog.create(this, "请稍后...");

        // 公告栏
        binding.announceLayout.setVisibility(View.GONE);

        // Creates the popup and memberAdapter, both needed before a member response or an @ input
        // arrives.
        initMentionPopup();
    }


    /**
     * 初始化监听器
     */
    private void initListeners() {
        // 标题栏左侧图标
        binding.topLeftImage.setOnClickListener(this);

        // Global send listener. onSend passes each message through unchanged, and onSent only logs
        // the content by type, then returns false.
        RongIM.getInstance().setSendMessageListener(new RongIM.OnSendMessageListener() {

            @Override
            public Message onSend(Message message) {
                return message;
            }

            @Override
            public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
                if (message.getSentStatus() == Message.SentStatus.FAILED
                        && sentMessageErrorCode != RongIM.SentMessageErrorCode.NOT_IN_CHATROOM
                        && sentMessageErrorCode != RongIM.SentMessageErrorCode.NOT_IN_DISCUSSION
                        && sentMessageErrorCode != RongIM.SentMessageErrorCode.NOT_IN_GROUP
                        && sentMessageErrorCode == RongIM.SentMessageErrorCode.REJECTED_BY_BLACKLIST) {
                    //被对方拉黑导致发送失败，暂不处理
                }


                // Logs one field per known message class and a generic line for any other class.
                MessageContent messageContent = message.getContent();
                if (messageContent instanceof TextMessage) {//文本消息
                    TextMessage textMessage = (TextMessage) messageContent;
                    LogUtils.logObjects(logTag, new Object[]{"onSent-TextMessage:" + textMessage.getContent()});
                } else if (messageContent instanceof ImageMessage) {//图片消息
                    ImageMessage imageMessage = (ImageMessage) messageContent;
                    LogUtils.logObjects(logTag, new Object[]{"onSent-ImageMessage:" + imageMessage.getRemoteUri()});
                } else if (messageContent instanceof VoiceMessage) {//语音消息
                    VoiceMessage voiceMessage = (VoiceMessage) messageContent;
                    LogUtils.logObjects(logTag, new Object[]{"onSent-voiceMessage:" + voiceMessage.getUri().toString()});
                } else if (messageContent instanceof RichContentMessage) {//图文消息
                    RichContentMessage richContentMessage = (RichContentMessage) messageContent;
                    LogUtils.logObjects(logTag, new Object[]{"onSent-RichContentMessage:" + richContentMessage.getContent()});
                } else {
                    LogUtils.logObjects(logTag, new Object[]{"onSent-其他消息，自己来判断处理"});
                }

                return false;
            }
        });

        //融云  群组聊天@
        RongMentionManager.getInstance().setMentionedInputListener(new IMentionedInputListener() {
            @Override
            public boolean onMentionedInput(Conversation.ConversationType conversationType, String s) {
                // 群聊会话，用户输入 @ 符时会回调此方法。
                mentionPopup.showAtLocation(binding.rongContentLayout, Gravity.BOTTOM, 0, 0);
                return true;
            }
        });
    }


    /**
     * 选择@成员----消息
     */
    private void initMentionPopup() {
        // Inflated without a parent; the size is set by the PopupWindow constructor as full width
        // and content height.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_select_friend_layout, null);
        mentionPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View closeIcon = view.findViewById(R.id.close_pop_sele_friend);
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mentionPopup.dismiss();
            }
        });
        mentionPopup.setTouchable(true);
        mentionPopup.setFocusable(true);
        mentionPopup.setOutsideTouchable(true);
        // A non-null background drawable is what lets outside touches dismiss a PopupWindow on
        // older platform versions.
        mentionPopup.setBackgroundDrawable(new BitmapDrawable());

        mentionPopup.setAnimationStyle(R.style.mypopwindow_anim_style);
        mentionPopup.setContentView(view);
        RecyclerView rvFriends = (RecyclerView) view.findViewById(R.id.rvFriends);
        rvFriends.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data and is filled by handleMembers through setDatas; the presenter
        // supplies the row action used by the item layout.
        memberAdapter = new SelectFriendAdapter(null, R.layout.item_adapter_select_friend_layout);
        memberAdapter.setItemPresenter(new MentionMemberPresenter());
        rvFriends.setAdapter(memberAdapter);
    }

    @Override
    public void onClick(View v) {
        // Only the two title-bar icon ids are handled; other views are ignored.
        switch (v.getId()) {
            case R.id.iv_top_left:
                goBack();
                break;
            case R.id.iv_top_right:
                openDetail();
                break;
        }
    }

    // 返回上一级
    private void goBack() {
        finish();
    }

    // 打开会话详情
    private void openDetail() {

        // Public-service types open the kit's profile page. Other types read targetId back from
        // the first fragment's Uri and open a detail screen for their type, with request code 166
        // for a discussion and 500 for a group or private chat.
        if (conversationType == Conversation.ConversationType.PUBLIC_SERVICE || conversationType == Conversation.ConversationType.APP_PUBLIC_SERVICE) {
            RongIM.getInstance().startPublicServiceProfile(this, conversationType, targetId);
        } else {
            if (getSupportFragmentManager().getFragments() == null || getSupportFragmentManager().getFragments().isEmpty()) {
                return;
            }
            // The id is taken from the first fragment's Uri, the conversation fragment that
            // showConversationFragment attached.
            UriFragment fragment = (UriFragment) getSupportFragmentManager().getFragments().get(0);
            targetId = fragment.getUri().getQueryParameter("targetId");

            // The toast does not stop the flow; the detail screen is still started.
            if (TextUtils.isEmpty(targetId)) {
                ToastUtils.showShort("讨论组尚未创建成功");
            }

            Intent intent = null;

            if (conversationType == Conversation.ConversationType.GROUP) {
                // 群聊
                intent = new Intent(this, GroupDetailActivity.class);
                // Group detail also receives the current uid.
                intent.putExtra("conversationUID", currentUserId);
                intent.putExtra("conversationType", Conversation.ConversationType.GROUP);

            } else if (conversationType == Conversation.ConversationType.PRIVATE) {
                // 单聊
                intent = new Intent(this, PrivateChatDetailActivity.class);
                intent.putExtra("conversationType", Conversation.ConversationType.PRIVATE);
            } else if (conversationType == Conversation.ConversationType.DISCUSSION) {
                // 讨论组
                intent = new Intent(this, DiscussionDetailActivity.class);
                intent.putExtra("TargetId", targetId);
                startActivityForResult(intent, 166);
                return;
            }

            intent.putExtra("TargetId", targetId);
            if (intent != null) {
                startActivityForResult(intent, 500);
            }
        }
    }

    // 隐藏键盘
    private void hideKeyboard() {
        // Hides the soft keyboard only when some view has focus and that view has a window token.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 501 from a detail screen closes every activity registered with
        // ImEventHandler, this one included.
        if (resultCode == 501) {
            ImEventHandler.getInstance().finishAllActivities();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The call kit provider, the typing listener and the click, send and mention listeners are
        // global and hold this activity, so all are cleared here.
        RongCallKit.setGroupMemberProvider(null);
        RongIMClient.setTypingStatusListener(null);
        RongIM.setConversationClickListener(null);
        RongIM.getInstance().setSendMessageListener(null);
        RongMentionManager.getInstance().setMentionedInputListener(null);
        // Dismissed here so the dialog does not outlive the activity's window.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // 取消网络请求
        if (null != apiService) apiService.cancel("getGroupMembers");
    }

    /**
     * @人员----
     */
    class SelectFriendAdapter extends BaseBindingAdapter<GroupMemberBean.DataBean, ItemAdapterSelectFriendLayoutBinding> {

        /**
         * Passes the initial list, null here, and the row layout to the base adapter.
         */
        public SelectFriendAdapter(List<GroupMemberBean.DataBean> list, int layoutId) {
            super(list, layoutId);
        }

        /**
         * No extra holder setup; rows are filled through data binding with the presenter set on
         * the adapter.
         */
        @Override
        public void onCreateViewHolder(BindingViewHolder<ItemAdapterSelectFriendLayoutBinding> holder) {

        }

    }

    /**
     * @人员----
     */
    public class MentionMemberPresenter implements IBaseBindingPresenter {
        /**
         * @人员逻辑
         *
         * @param dataBean user
         */
        public void mentionMember2(GroupMemberBean.DataBean dataBean) {
            // Builds a UserInfo from the member's id as text, the nickname or the username when
            // the nickname is empty, and an avatar Uri made of a fixed upload path plus user_img.
            UserInfo userInfo;

            if (!TextUtils.isEmpty(dataBean.getNickname())) {
                userInfo = new UserInfo(String.valueOf(dataBean.getId()), dataBean.getNickname(), Uri.parse("https://www.app-server.example/upload_img/" + dataBean.getUser_img()));
            } else {
                userInfo = new UserInfo(String.valueOf(dataBean.getId()), dataBean.getUsername(), Uri.parse("https://www.app-server.example/upload_img/" + dataBean.getUser_img()));
            }

            RongMentionManager.getInstance().mentionMember(userInfo);
            // Closing right after the kit inserts the mention means one pick adds exactly one
            // mention.
            mentionPopup.dismiss();
        }
    }
}
