/*
 * Shows another user's profile page: it reads two user ids, a name and a friend flag from the
 * launching intent, then fetches the profile and a paged list of that user's posts, and offers add
 * friend, chat, video call, remark editing and friend deletion. Every network call follows one
 * path: a request from the shared subscription manager's API runs on the IO scheduler, its result
 * is handled on the main thread, and its subscription is stored under a string tag that onDestroy
 * cancels. The profile response rewrites friendId, friendName and userImg, and the later chat,
 * call, remark, delete and like calls read those fields. The loading dialog is created before
 * initData, because the first requests show it at once.
 */
package com.lanvirel.zhixin.zhixin.activity.userinfo;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.pinglun.PinlunDetailActivity;
import com.lanvirel.zhixin.zhixin.activity.zhuanshu.ZhuanshuActivity;
import com.lanvirel.zhixin.zhixin.adpter.base.BaseBindingAdapter;
import com.lanvirel.zhixin.zhixin.adpter.base.BindingViewHolder;
import com.lanvirel.zhixin.zhixin.adpter.base.IBaseBindingPresenter;
import com.lanvirel.zhixin.zhixin.api.ApiErrorHandler;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.CodeMsgDataBean;
import com.lanvirel.zhixin.zhixin.api.bean.im.ConvertionTypeAndIdBean;
import com.lanvirel.zhixin.zhixin.api.bean.loginregister.CodeMsgSuccessBean;
import com.lanvirel.zhixin.zhixin.api.bean.userinfo.MineAttentionBean;
import com.lanvirel.zhixin.zhixin.api.bean.userinfo.UserInfoBean;
import com.lanvirel.zhixin.zhixin.broadcast.BroadcastHelper;
import com.lanvirel.zhixin.zhixin.databinding.ActivityUserInfoBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvUserinfoBinding;
import com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener;
import com.lanvirel.zhixin.zhixin.utils.DialogUtils;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;
import com.lanvirel.zhixin.zhixin.utils.ToastUtils;
import com.lanvirel.zhixin.zhixin.utils.LogUtils;
import com.lanvirel.zhixin.zhixin.widget.appbar.AppBarStateChangeListener;
import com.lanvirel.zhixin.zhixin.widget.dialog.DialogInterface;
import com.lanvirel.zhixin.zhixin.widget.dialog.LoadingDialog;
import com.lanvirel.zhixin.zhixin.widget.dialog.MDEditDialog;
import com.lanvirel.zhixin.zhixin.widget.dialog.NormalDialog;
import com.lanvirel.zhixin.zhixin.widget.dialog.UserinfoBottomDialog;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import io.rong.callkit.RongCallAction;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.List;
import java.util.Locale;

/**
 * Listens for clicks on the back, add-friend, send-message and video-call views and sends them
 * through onClick by view id; the other buttons get their own NoDoubleClickListener instances.
 */
public class UserInfoActivity extends AppCompatActivity implements View.OnClickListener {
    private ActivityUserInfoBinding binding;
    private ImmersionBar immersionBar;
    private static final String EXTRA_FRIEND_ID = "FRIEND_ID";
    private static final String EXTRA_USER_ID = "USER_ID";
    private static final String EXTRA_FRIEND_NAME = "FRIEND_NAME";
    private static final String EXTRA_IS_FRIEND = "IS_FRIEND";
    /**
     * Comes from the intent and sets the first state of the bottom bar; the profile response later
     * sets that bar again from the server's isFriend value.
     */
    private boolean isFriend = false;
    /**
     * Starts as the intent value, or -1 if the intent has none, and is replaced by the id in the
     * profile response once that arrives.
     */
    private int friendId;
    /**
     * Comes from the intent, or from the stored "SP_UID" value when the intent has none; -1 means
     * neither source had an id.
     */
    private int userId;
    private RxSubscriptionManager apiManager;
    private Dialog loadingDialog;
    private AttentionAdapter adapter;
    /**
     * Next post page to request. It is 1-based: refresh resets it to 1 and load-more increments it
     * before the request.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Image file name from the profile response, kept so a later remark change can rebuild the
     * avatar URL for the chat cache.
     */
    private String userImg;

    /**
     * Static and created on the thread that loads the class; the comment-click delay posts to it.
     */
    private static Handler handler = new Handler();
    private String friendName;
    private NormalDialog deleteDialog;
    private MDEditDialog remarkDialog;
    private UserinfoBottomDialog bottomDialog;

    /**
     * Packs the ids, name and friend flag into the intent that initData reads back. Callers may
     * omit values only in the forms initData handles, such as -1 for a missing user id.
     */
    public static void start(Context context, int userId, int friendId, String friendName, boolean isFriend) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        intent.putExtra(EXTRA_FRIEND_ID, friendId);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_FRIEND_NAME, friendName);
        intent.putExtra(EXTRA_IS_FRIEND, isFriend);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before anything else here, since the title bar, the dialogs and
        // every request callback write through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_info);

        immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(binding.toolbar).statusBarDarkFont(true).init();

        // Created before initData because loadUserInfo calls loadingDialog.isShowing() straight
        // away and would fail on a null dialog.
        loadingDialog = LoadingDialog.createLoadingDialog(this, getString(R.string.please_wait));

        // initData starts both requests before initViews creates the adapter. This works because
        // results are posted to the main thread and so run only after onCreate has returned.
        initData();
        initViews();
        setListeners();
    }


    private void initViews() {
        // 根据是否是好友，切换好友操作栏和添加好友按钮的显示
        if (isFriend) {
            binding.sendMessageLayout.setVisibility(View.VISIBLE);
            binding.addFriendButton.setVisibility(View.GONE);
        } else {
            binding.sendMessageLayout.setVisibility(View.GONE);
            binding.addFriendButton.setVisibility(View.VISIBLE);
        }

        // Nested scrolling is turned off below so the list scrolls with the collapsing app bar
        // instead of on its own.
        binding.attentionRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AttentionAdapter(null, R.layout.item_rv_userinfo);
        // Stable ids use the adapter's getItemId, which returns the row position.
        adapter.setHasStableIds(true);
        adapter.setItemPresenter(new ZanPresenter());
        binding.attentionRecyclerView.setAdapter(adapter);
        binding.attentionRecyclerView.setNestedScrollingEnabled(false);


        // Built once and reused. The right button deletes the friend and closes the dialog; the
        // left button only closes it.
        deleteDialog = DialogUtils.showConfirmDialog(this, getString(R.string.tips), getString(R.string.if_delete_this_friend), new DialogInterface.OnLeftAndRightClickListener() {
            @Override
            public void clickLeftButton(Object object, View view) {
                deleteDialog.dismiss();
            }

            @Override
            public void clickRightButton(Object object, View view) {
                deleteFriend();
                deleteDialog.dismiss();
            }
        });

        initBottomDialog();

    }

    /**
     * Builds the remark editor filled with the given text: one line, at most 12 characters. It is
     * called only after the profile loads, so remarkDialog stays null until then and
     * onSettingRemark checks for that.
     */
    private void showRemarkDialog(String remark) {
        remarkDialog = new MDEditDialog.Builder(this)
                .setCancelable(true)
                .setTitle(getString(R.string.change_remark))
                .setTitleSize(20)
                .setTitleColor(R.color.black_light)
                .setText(remark)
                .setTextSize(18)
                .setMaxLength(12)
                .setHint(getResources().getString(R.string.please_input_your_remark))
                .setMaxLines(1)
                .setTextColor(R.color.black)
                .setButtonSize(14)
                .setLeftColor(R.color.colorGray)
                .setLeftText(getString(R.string.cancle))
                .setRightColor(R.color.app_Theme_yellow)
                .setRightText(getString(R.string.confirm))
                .setLineColor(R.color.app_Theme_yellow)
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setListener(new DialogInterface.OnLeftAndRightClickListener() {
                    @Override
                    public void clickLeftButton(Object object, View view) {
                        cancelRemark((MDEditDialog) object, view);
                    }

                    @Override
                    public void clickRightButton(Object object, View view) {
                        saveRemark((MDEditDialog) object, view);
                    }

                    private void cancelRemark(MDEditDialog object, View view) {
                        object.dismiss();
                    }

                    // Reads the text before dismissing, then shows the loading dialog that
                    // upFriendRemark's callbacks close. An empty string is sent as it is.
                    private void saveRemark(MDEditDialog object, View view) {
                        String remark = object.getInputText();
                        object.dismiss();

                        if (!loadingDialog.isShowing()) {
                            loadingDialog.show();
                        }

                        upFriendRemark(remark);
                    }
                })
                .setHeightRatio(0.3f)
                .setWidthRatio(0.8f)
                .create();
    }

    private void upFriendRemark(String remark) {
        // Unlike the other requests this one has no ApiErrorHandler lift, so onNext receives the
        // raw result and checks its code itself.
        Subscription subscription = apiManager.getApi().updateFName(userId, friendId, remark)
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
                        handleRemarkResult((CodeMsgSuccessBean) o);
                    }

                    private void handleRemarkResult(CodeMsgSuccessBean bean) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }

                        // Code 1 means success. The title and the chat SDK's cached name and
                        // avatar are updated locally, and a broadcast tells other screens to
                        // reload friends; any other code shows the server message.
                        if (bean.getCode() == 1) {
                            binding.usernameView.setText(remark);
                            // The avatar URL reuses userImg from the last profile load. If the
                            // profile never loaded, userImg is null and is appended as the text
                            // "null".
                            UserInfo userInfo = new UserInfo(String.valueOf(friendId), remark, Uri.parse("https://images.example/upload_img/" + userImg));
                            RongIM.getInstance().refreshUserInfoCache(userInfo);

                            BroadcastHelper.getInstance(UserInfoActivity.this).send("BROAD_CAST_UPDATE_FRIENDS");
                        } else {
                            ToastUtils.showShort(bean.getMsg());
                        }
                    }
                });
        // Stored under a tag so onDestroy can cancel it; the same pattern is used for every
        // request here.
        apiManager.add("upFriendRemark", subscription);
    }

    /**
     * Sets the callbacks for the bottom sheet that opens when the friend bar is tapped. Setting a
     * remark needs the dialog built by the profile load; delete asks for confirmation first.
     */
    private void initBottomDialog() {
        bottomDialog = new UserinfoBottomDialog(this);
        bottomDialog.setClickCallback(new UserinfoBottomDialog.ClickCallback() {
            @Override
            public void onSettingRemark() {
                if (remarkDialog != null) {
                    remarkDialog.show();
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onDeleteFriend() {
                deleteDialog.show();
            }
        });
    }


    private void deleteFriend() {
        // The friend id is sent as a string here, unlike the other calls.
        Subscription subscription = apiManager.getApi().deleteFriend(userId, String.valueOf(friendId))
                .lift(new ApiErrorHandler())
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
                        handleDeleteResult((CodeMsgSuccessBean) o);
                    }

                    private void handleDeleteResult(CodeMsgSuccessBean bean) {
                        // On code 1 two broadcasts go out, one to reload the friend list and one
                        // carrying the private conversation type and id so that conversation can
                        // be dropped. The page then finishes, since the friendship it showed is
                        // gone.
                        if (bean.getCode() == 1) {
                            BroadcastHelper.getInstance(UserInfoActivity.this).send("BROAD_CAST_UPDATE_FRIENDS");
                            BroadcastHelper.getInstance(UserInfoActivity.this).sendObject("BROAD_CAST_UPDATE_COVERSATION", new ConvertionTypeAndIdBean(Conversation.ConversationType.PRIVATE, String.valueOf(friendId)));
                            ToastUtils.showShort(bean.getMsg());
                            finish();
                        } else {
                            ToastUtils.showShort(bean.getMsg());
                        }
                    }
                });
        apiManager.add("deleteFriend", subscription);
    }


    private void initData() {
        apiManager = RxSubscriptionManager.getInstance();
        // A missing extra gives -1. onClick checks for this before adding a friend.
        friendId = getIntent().getIntExtra(EXTRA_FRIEND_ID, -1);
        userId = getIntent().getIntExtra(EXTRA_USER_ID, -1);
        if (userId == -1) {
            userId = (int) SpUtil.get("SP_UID", -1);
        }
        isFriend = getIntent().getBooleanExtra(EXTRA_IS_FRIEND, false);
        friendName = getIntent().getStringExtra(EXTRA_FRIEND_NAME);

        // Both loads start here, before the views are set up, on page 1.
        loadUserInfo();
        loadAttentionList(page, false);
    }

    private void loadUserInfo() {
        // The guard avoids showing the dialog twice when another request has already opened it.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        Subscription subscription = apiManager.getApi().lookUser(userId, friendId)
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
                        // A null bean or null data leaves the page as it is. Only the loading
                        // dialog is closed, and only on error.
                        if (bean != null && bean.getData() != null) {
                            binding.setUserInfo(bean.getData());
                            //获取用户信息后需要更新融云的用户昵称和头像，获取userImg，然后拼接成完整的图片路径
                            UserInfo userInfo = new UserInfo(String.valueOf(bean.getData().getId()), bean.getData().getNickname(),
                                    Uri.parse("https://images.example/upload_img/" + bean.getData().getUser_img()));
                            RongIM.getInstance().refreshUserInfoCache(userInfo);

                            // The remark editor is built here, filled with the fetched nickname,
                            // so it exists only after a successful load.
                            showRemarkDialog(bean.getData().getNickname());

                            // From here on, friendId is the server's id for the profile, and every
                            // later request and the chat and call intents use it.
                            friendId = bean.getData().getId();
                            userImg = bean.getData().getUser_img();

                            // The server flag, 1 for friend, overrides the intent's isFriend
                            // setting chosen in initViews.
                            if (bean.getData().getIsFriend() == 1) {
                                binding.addFriendButton.setVisibility(View.GONE);
                                binding.sendMessageLayout.setVisibility(View.VISIBLE);
                            } else {
                                binding.addFriendButton.setVisibility(View.VISIBLE);
                                binding.sendMessageLayout.setVisibility(View.GONE);
                            }

                            // friendName is used as the chat title and in the add-friend request.
                            // The nickname wins when it has text; otherwise the account username
                            // is used.
                            if (!TextUtils.isEmpty(bean.getData().getNickname())) {
                                friendName = bean.getData().getNickname();
                            } else {
                                friendName = bean.getData().getUsername();
                            }

                        }

                    }
                });
        apiManager.add("getUserInfo", subscription);

        // 如果获取到的用户id和自己的id相同，则底部隐藏发送消息按钮
        if (friendId == userId) {
            binding.sendMessageLayout.setVisibility(View.GONE);
        }
    }

    private void setListeners() {
        // appbar折叠事件监听
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // The title text shows only when the header is fully collapsed; the expanded state
                // and every state between hide it.
                if (state == State.EXPANDED) {
                    //展开状态
                    if (binding.titleView.getVisibility() == View.VISIBLE) {
                        binding.titleView.setVisibility(View.INVISIBLE);
                    }
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    if (binding.titleView.getVisibility() == View.INVISIBLE) {
                        binding.titleView.setVisibility(View.VISIBLE);
                    }
                } else {
                    //中间状态
                    if (binding.titleView.getVisibility() == View.VISIBLE) {
                        binding.titleView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });

        binding.backImage.setOnClickListener(this);
        binding.addFriendButton.setOnClickListener(this);
        // 发送消息
        binding.sendMessageButton.setOnClickListener(this);
        // 视频聊天按钮
        binding.faceTimeView.setOnClickListener(this);
        // 下拉刷新
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Each indicator closes after a fixed 1300 ms delay, whatever the request's
                // outcome or timing.
                refreshLayout.finishRefresh(1300);
                // Resetting page to 1 and passing false makes the response replace the list
                // instead of appending to it.
                page = 1;
                loadAttentionList(page, false);
            }
        });
        // 上拉加载
        binding.refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadmore(1300);
                // Incremented before the request. If that request fails, onError steps it back.
                page++;
                loadAttentionList(page, true);
            }
        });

        binding.liveButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The live panel and the short-video page both use the resolved friendId, so they
                // open the profile user's content once the profile has loaded.
                UserLiveStatusFragment.newInstance(friendId).show(getSupportFragmentManager(), "PublishSettingFragment");
            }
        });

        binding.shortVideoButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ZhuanshuActivity.start(UserInfoActivity.this, friendId, 1);
            }
        });


        binding.sendMessageLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                bottomDialog.show();
            }
        });

    }

    /**
     * The page argument shadows the field: it is the page to request, while onError changes the
     * field.
     */
    private void loadAttentionList(int page, boolean isLoadMore) {
        Subscription subscription = apiManager.getApi().lookDy(userId, friendId, page, pageSize)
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
                        // Only a failed load-more rolls the counter back. For example, page 2
                        // fails, so the field goes from 2 to 1, and the next pull asks for page 2
                        // again.
                        if (isLoadMore) {
                            UserInfoActivity.this.page--;
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleAttentionList((MineAttentionBean) o);
                    }

                    private void handleAttentionList(MineAttentionBean bean) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // Data that is empty or missing leaves the current list unchanged.
                        if (bean == null || bean.getData() == null) {
                            return;
                        }

                        // Load-more appends the page to the rows; a refresh or the first load
                        // replaces all rows with page 1.
                        if (isLoadMore) {
                            adapter.addDatas(bean.getData().getList());
                        } else {
                            adapter.setDatas(bean.getData().getList());
                        }
                    }
                });
        apiManager.add("getUserAttentionList", subscription);
    }

    /**
     * 点赞喜欢
     */
    private void likeVideo(int videoId, int zanCount, int status) {
        // Sends the user, the constant 1, the post id, the status and the new count. zanCount
        // already includes this like, because toggleZan updates the bean first.
        Subscription subscription = apiManager.getApi().insertType(userId, 1, videoId, status, zanCount)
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
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        handleLikeResult((CodeMsgDataBean) o);
                    }

                    private void handleLikeResult(CodeMsgDataBean bean) {
                        // In this call code 0 means success, where the remark and delete calls
                        // treat 1 as success.
                        if (bean.getCode() == 0) {
                            ToastUtils.showShort("点赞成功");
                        } else {
                            ToastUtils.showShort(bean.getMsg());
                        }
                    }
                });
        apiManager.add("videoInsert", subscription);
    }

    /**
     * 取消点赞
     */
    private void cancelLikeVideo(int videoId, int zanCount, int status) {
        // The mirror of likeVideo. zanCount is the count after the decrement, so 6 becomes 5 and 5
        // is sent.
        Subscription subscription = apiManager.getApi().deleteType(userId, 1, videoId, status, zanCount)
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
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        handleCancelLikeResult((CodeMsgDataBean) o);
                    }

                    private void handleCancelLikeResult(CodeMsgDataBean bean) {
                        if (bean.getCode() == 0) {
                            ToastUtils.showShort("取消点赞");
                        } else {
                            ToastUtils.showShort(bean.getMsg());
                        }
                    }
                });
        apiManager.add("videoDelete", subscription);
    }


    @Override
    public void onClick(View v) {
        // Cases match the layout ids of the views that registered this listener in setListeners.
        switch (v.getId()) {
            case R.id.addFriend:
                // Either id still being -1 means the intent and stored values gave no usable id,
                // so no request is sent.
                if (friendId == -1 || userId == -1) {
                    ToastUtils.showShort("添加失败，请稍后重试");
                } else {
                    addFriend(friendId);
                }
                break;
            case R.id.back:
                finish();
                break;

            case R.id.faceTime:
                startVoipCall();
                break;

            case R.id.sendMessage:
                startChat();
                break;
        }
    }

    /**
     * Opens a private chat with friendId, titled friendName, only when a name is known; the
     * profile page finishes either way.
     */
    private void startChat() {
        if (!TextUtils.isEmpty(friendName)) {
            RongIM.getInstance().startPrivateChat(this, String.valueOf(friendId), friendName);
        }

        finish();
    }

    private void startVoipCall() {
        RongCallSession session = RongCallClient.getInstance().getCallSession();
        // A session with a positive active time is a call already connected, so a new call is
        // refused with a message for its audio or video type.
        if (session != null && session.getActiveTime() > 0) {
            Toast.makeText(this, session.getMediaType() == RongCallCommon.CallMediaType.AUDIO ? getString(R.string.rc_voip_call_audio_start_fail) : getString(R.string.rc_voip_call_video_start_fail), Toast.LENGTH_SHORT).show();
        } else {
            ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();//获取当前网络状态
            // No network, a disconnected one or an unavailable one stops the call before any
            // intent is sent.
            if (info == null || !info.isConnected() || !info.isAvailable()) {
                Toast.makeText(this, getString(R.string.rc_voip_call_network_error), Toast.LENGTH_SHORT).show();
                return;
            }

            // An implicit action, limited to this app's package so only this app's call screen can
            // answer it.
            Intent intent = new Intent("io.rong.intent.action.voip.SINGLEVIDEO");
            intent.putExtra("conversationType", Conversation.ConversationType.PRIVATE.getName().toLowerCase(Locale.US));
            intent.putExtra("targetId", String.valueOf(friendId));
            intent.putExtra("callAction", RongCallAction.ACTION_OUTGOING_CALL.getName());
            // The new-task flag is needed because the activity is started from the application
            // context, not from this activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage(getPackageName());
            getApplicationContext().startActivity(intent);
        }
    }


    /**
     * The parameter shadows the field. onClick passes friendId, so both hold the same value.
     */
    private void addFriend(int friendId) {
        Subscription subscription = apiManager.getApi().addFriend(userId, friendId, friendName)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.log("FiDo", e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        handleAddFriendResult((CodeMsgDataBean) o);
                    }

                    private void handleAddFriendResult(CodeMsgDataBean bean) {
                        // Whatever the code, the server message is shown and the button is
                        // disabled with a sent label, so the request cannot be sent twice from
                        // this page.
                        ToastUtils.showShort(bean.getMsg());
                        binding.addFriendButton.setEnabled(false);
                        binding.addFriendButton.setText("已发送请求");
                    }
                });
        apiManager.add("addFriend", subscription);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (immersionBar != null) {
            immersionBar.destroy();
        }

        // Cancels every tag that the requests in this class register, so no callback touches the
        // binding after the page is gone.
        if (apiManager != null) {
            apiManager.cancel("addFriend");
            apiManager.cancel("getUserAttentionList");
            apiManager.cancel("getUserInfo");
            apiManager.cancel("videoInsert");
            apiManager.cancel("videoDelete");
            apiManager.cancel("upFriendRemark");
            apiManager.cancel("deleteFriend");
        }
    }


    /**
     * Binds each post row. onCreateViewHolder adds the comment-button click; the like action runs
     * through ZanPresenter.
     */
    class AttentionAdapter extends BaseBindingAdapter<MineAttentionBean.DataBean.ListBean, ItemRvUserinfoBinding> {

        public AttentionAdapter(List<MineAttentionBean.DataBean.ListBean> datas, int layoutResId) {
            super(datas, layoutResId);
        }

        @Override
        public void onCreateViewHolder(final BindingViewHolder<ItemRvUserinfoBinding> holder) {
            // The animation plays first. The detail page opens 300 ms later, and the post is read
            // from the row's binding at that time, so a row rebound in between opens the post it
            // then shows.
            holder.getBinding().llPinglun.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    holder.getBinding().pinglunImg.playAnimation();

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MineAttentionBean.DataBean.ListBean bean = holder.getBinding().getData();
                            PinlunDetailActivity.start(UserInfoActivity.this, userId, bean.getId());
                            holder.getBinding().pinglunImg.setAnimationPlaying(false);
                        }
                    }, 300);
                }
            });
        }

        @Override
        public long getItemId(int position) {
            // The id is the row index, matching the stable-ids setting in initViews.
            return position;
        }

    }


    /**
     * Item presenter the rows call to toggle a like. It updates the bean and the list at once,
     * then sends the request.
     */
    public class ZanPresenter implements IBaseBindingPresenter {

        public ZanPresenter() {
        }

        public void toggleZan(MineAttentionBean.DataBean.ListBean bean) {
            int isZan = bean.getIsZan();
            // Only 0 and 1 are handled; any other isZan value changes nothing. For example, isZan
            // 0 with count 5 becomes 1 with count 6, and likeVideo sends 6.
            if (isZan == 0) {
                // 未点赞，点击后点赞
                bean.setIsZan(1);
                bean.setZan_num(bean.getZan_num() + 1);
                likeVideo(bean.getId(), bean.getZan_num(), 1);
                // notifyDataSetChanged redraws all rows, so the new count and state show before
                // the server replies.
                adapter.notifyDataSetChanged();
            } else if (isZan == 1) {
                // 已点赞，点击后取消点赞
                bean.setIsZan(0);
                bean.setZan_num(bean.getZan_num() - 1);
                cancelLikeVideo(bean.getId(), bean.getZan_num(), 1);
                adapter.notifyDataSetChanged();
            }
        }
    }

}
