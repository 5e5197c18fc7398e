/*
 * Hosts the messaging screen: a two-tab pager with the Rong conversation list and FriendsFragment,
 * a top bar whose right icon opens a popup menu, and the IM connection. createContentView runs
 * initViewPager, then initIMConnection, then initListeners. initViewPager builds the loading
 * dialog, tabs, popup, pages and unread-count observer. initIMConnection obtains an IM token,
 * registering the user with the server first when none is stored, and connects the Rong client;
 * onResume connects again whenever a token is stored. The tab layout and the pager update each
 * other and the title through listeners, and a QR scan started from the popup comes back through
 * onActivityResult to open a user profile.
 */
package com.lanvirel.zhixin.zhixin.fragment.message;

import com.flyco.tablayout.listener.OnTabSelectListener;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvirel.zhixin.zhixin.IApp;
import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.MainActivity;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.common.activity.QRCodeScanActivity;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.shortvideo.editor.bubble.utils.ScreenUtils;
import com.lanvirel.zhixin.zhixin.activity.userinfo.UserInfoActivity;
import com.lanvirel.zhixin.zhixin.adpter.FragmentListPagerAdapter;
import com.lanvirel.zhixin.zhixin.adpter.a.DiscussionConversationAdapter;
import com.lanvirel.zhixin.zhixin.api.ApiErrorHandler;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.im.RegisterResultBean;
import com.lanvirel.zhixin.zhixin.api.bean.userinfo.UserInfoBean;
import com.lanvirel.zhixin.zhixin.databinding.FragmentMessageBinding;
import com.lanvirel.zhixin.zhixin.fragment.LazyFragment;
import com.lanvirel.zhixin.zhixin.im.activity.SearchFriendActivity;
import com.lanvirel.zhixin.zhixin.im.activity.SelectFriendsActivity;
import com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener;
import com.lanvirel.zhixin.zhixin.utils.AppConstants;
import com.lanvirel.zhixin.zhixin.utils.RegexUtils;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;
import com.lanvirel.zhixin.zhixin.utils.ToastUtils;
import com.lanvirel.zhixin.zhixin.utils.LogUtils;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;
import com.lanvirel.zhixin.zhixin.widget.dialog.LoadingDialog;
import com.lanvirel.zhixin.zhixin.widget.popwindow.popup.EasyPopup;
import com.lanvirel.zhixin.zhixin.widget.popwindow.popup.TriangleDrawable;

import rx.Subscriber;
import rx.Subscription;

import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @Class 消息页面
 */
public class MessageFragment extends LazyFragment {


    private FragmentMessageBinding binding;
    /**
     * Tab titles from AppConstants; their indices match the pager pages (0 conversations, 1
     * friends) and the top bar title.
     */
    private static final String[] TAB_TITLES = AppConstants.IntentKeys.MESSAGE_TABS;
    private EasyPopup popup;
    /**
     * Cached so createConversationFragment builds the conversation list only once for this
     * fragment instance.
     */
    private ConversationListFragment conversationListFragment = null;
    /**
     * Filled in createConversationFragment with the conversation types that match the chosen URI.
     */
    private Conversation.ConversationType[] conversationTypes = null;
    /**
     * Selects which conversation-list URI is built; as a boolean field it starts as false.
     */
    private boolean isDebug;

    /**
     * 创建实例
     */
    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Call order matters: initViewPager creates loadingDialog and popup, and later code uses
        // both.
        binding = (FragmentMessageBinding) DataBindingUtil.inflate(inflater,
                R.layout.fragment_message, container, false);


        initViewPager();
        initIMConnection();

        initListeners();

        return binding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 is handled; the scan popup item starts QRCodeScanActivity with
        // that code.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                Bundle bundle = data.getExtras();
                String scanResult = bundle.getString("result");
                if (!TextUtils.isEmpty(scanResult)) {
                    // A scan result is treated as a user id only if it is all digits and fits an
                    // int; anything else is shown as a toast. Example: "1024" opens a profile,
                    // while "99999999999" is numeric but overflows int and is shown as text.
                    if (RegexUtils.isNumeric(scanResult) && fitsInt(scanResult)) {
                        openUserInfo(scanResult);
                    } else {
                        ToastUtils.showShort(scanResult);
                    }
                }
            }
        }
    }

    /**
     * Returns whether Integer.parseInt accepts s, so the later parseInt calls in openUserInfo
     * cannot throw for this input.
     */
    private static boolean fitsInt(String s) {
        try {
            Integer.parseInt(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private Dialog loadingDialog;
    private RxSubscriptionManager api;
    private int uid;
    /**
     * Kept so the same observer can be removed before it is replaced and again in onDestroy.
     */
    private IUnReadMessageObserver unReadObserver;

    /**
     * Asks the server about userId as seen by the current uid, then opens UserInfoActivity with
     * that user's display name and friend flag. The loading dialog covers the request and is
     * dismissed in both the success and the error path.
     */
    private void openUserInfo(String userId) {

        if (!loadingDialog.isShowing())
            loadingDialog.show();

        // The request runs on an io thread, and the result is handled on the main thread because
        // it touches the dialog and starts an activity.
        api.getApi().lookUser(uid, Integer.parseInt(userId))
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
                        handleUserInfo(userInfoBean);
                    }

                    private void handleUserInfo(UserInfoBean userInfoBean) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // The server reports friendship as an int: 0 means not a friend, and any
                        // other value means a friend.
                        if (userInfoBean.getData().getIsFriend() == 0) {
                            isFriend = false;
                        } else {
                            isFriend = true;
                        }
                        // The profile title uses the nickname when it is not empty, otherwise the
                        // username.
                        if (!TextUtils.isEmpty(userInfoBean.getData().getNickname())) {
                            UserInfoActivity.start(getContext(), uid,
                                    Integer.parseInt(userId), userInfoBean.getData().getNickname(), isFriend);
                        } else {
                            UserInfoActivity.start(getContext(), uid,
                                    Integer.parseInt(userId), userInfoBean.getData().getUsername(), isFriend);
                        }
                    }
                });
    }

    /**
     * Beyond the pager, this creates the loading dialog, the tabs, the top bar, the popup and the
     * unread observer, so it must run before anything that uses them.
     */
    private void initViewPager() {

        loadingDialog = LoadingDialog.create(getContext(), getString(R.string.please_wait));

        // The tab layout and the pager use the same TAB_TITLES indices, which is what keeps them
        // in sync.
        binding.segmentTabLayout.setTabData(TAB_TITLES);

        //topLayout
        binding.topLayout.setTitle(TAB_TITLES[0]);
        binding.topLayout.setRightIcon(R.mipmap.tianjia, 70, 70);
        binding.topLayout.hideLeftIcon();

        initPopup();

        // Page order must match TAB_TITLES: conversations at 0 and friends at 1.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(createConversationFragment());
        fragments.add(new FriendsFragment());
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getChildFragmentManager(), fragments);
        binding.viewPager.setAdapter(adapter);
        // With only two pages, a limit of 1 keeps both pages alive while either one is shown.
        binding.viewPager.setOffscreenPageLimit(1);
        // The pager cannot be swiped, so pages change only through tab taps.
        binding.viewPager.setScrollable(false);

        final MainActivity mainActivity = (MainActivity) getActivity();

        //监听消息未读数
        if (unReadObserver != null) {
            // Removes an earlier observer first, so repeated view creation does not register two
            // observers at once.
            RongIM.getInstance().removeUnReadMessageCountChangedObserver(unReadObserver);
        }
        // Called by RongIM with the total unread count for the types registered below; when the
        // count reaches 0, MainActivity's showMessageTab is called.
        unReadObserver = new IUnReadMessageObserver() {
            @Override
            public void onCountChanged(int i) {

                LogUtils.debug("AppLog", "UnReadMessageCount = " + i);
                // mainActivity comes from a cast of getActivity(), so it is null when the fragment
                // has no activity.
                if (i == 0 && mainActivity != null) {
                    mainActivity.showMessageTab();
                }
            }
        };
        // Counts unread messages only for private, group, system, public-service and app
        // public-service conversations; discussion conversations are not counted.
        RongIM.getInstance().addUnReadMessageCountChangedObserver(unReadObserver, new Conversation.ConversationType[]{Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP
                , Conversation.ConversationType.SYSTEM, Conversation.ConversationType.PUBLIC_SERVICE, Conversation.ConversationType.APP_PUBLIC_SERVICE});


    }

    /**
     * 消息的会话列表
     */
    private Fragment createConversationFragment() {
        if (conversationListFragment == null) {
            ConversationListFragment fragment = new ConversationListFragment();
            fragment.setAdapter(new DiscussionConversationAdapter(RongContext.getInstance()));

            /**
             * 设置会话列表界面的参数.
             */
            Uri uri;
            // The debug branch aggregates private, group, system and discussion conversations; the
            // other branch aggregates only system and NONE.
            if (isDebug) {
                LogUtils.debug("AppLog", "isDebug = true ");
                uri = Uri.parse("rong://" + getContext().getApplicationInfo().packageName).buildUpon()
                        .appendPath("conversationlist")
                        .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "true") //设置私聊会话是否聚合显示
                        .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "true")//群组
                        .appendQueryParameter(Conversation.ConversationType.PUBLIC_SERVICE.getName(), "false")//公共服务号
                        .appendQueryParameter(Conversation.ConversationType.APP_PUBLIC_SERVICE.getName(), "false")//订阅号
                        .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "true")//系统
                        .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "true")//讨论组
                        .build();
                // The type list here includes DISCUSSION, and the one in the other branch does
                // not.
                conversationTypes = new Conversation.ConversationType[]{Conversation.ConversationType.PRIVATE,
                        Conversation.ConversationType.GROUP, Conversation.ConversationType.PUBLIC_SERVICE, Conversation.ConversationType.APP_PUBLIC_SERVICE, Conversation.ConversationType.SYSTEM, Conversation.ConversationType.DISCUSSION
                };
            } else {
                LogUtils.debug("AppLog", "isDebug = false ");
                uri = Uri.parse("rong://" + getContext().getApplicationInfo().packageName).buildUpon()
                        .appendPath("conversationlist")
                        .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话是否聚合显示
                        .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")//群组
                        .appendQueryParameter(Conversation.ConversationType.PUBLIC_SERVICE.getName(), "false")//公共服务号
                        .appendQueryParameter(Conversation.ConversationType.APP_PUBLIC_SERVICE.getName(), "false")//订阅号
                        .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "true")//系统
                        .appendQueryParameter(Conversation.ConversationType.NONE.getName(), "true")
                        .build();
                conversationTypes = new Conversation.ConversationType[]{Conversation.ConversationType.PRIVATE,
                        Conversation.ConversationType.GROUP, Conversation.ConversationType.PUBLIC_SERVICE, Conversation.ConversationType.APP_PUBLIC_SERVICE, Conversation.ConversationType.SYSTEM
                };
            }
            // The URI must be set before the fragment is shown, since it decides which
            // conversation types the list displays and how.
            fragment.setUri(uri);
            conversationListFragment = fragment;
            return fragment;
        } else {
            return conversationListFragment;
        }
    }

    //弹出框
    private void initPopup() {
        // The popup is built once and reused; each of its three items starts an activity and then
        // closes the popup.
        popup = EasyPopup.create()
                .setContentView(getContext(), R.layout.layout_message_fragment_top_pop)
                .setAnimationStyle(R.style.RightTop2PopAnim)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.4f)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, EasyPopup popup) {
                        // The arrow view gets a white triangle of size 12 so it points at the
                        // top-bar icon.
                        view.findViewById(R.id.v_arrow).setBackground(new TriangleDrawable(12, Color.WHITE));
                        TextView tvCreatGroup = (TextView) view.findViewById(R.id.tv_pop_creatGroupchat);
                        TextView tvScanner = (TextView) view.findViewById(R.id.tv_pop_scanner);
                        TextView tvAddFriends = (TextView) view.findViewById(R.id.tv_pop_addFriends);
                        // A group chat is started with -1 for the user id, unlike FriendsFragment,
                        // which passes the stored uid.
                        tvCreatGroup.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View view) {

                                SelectFriendsActivity.start(getContext(), -1, true);
                                MessageFragment.this.popup.dismiss();
                            }
                        });
                        tvScanner.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View view) {
                                Intent intent = new Intent(getContext(), QRCodeScanActivity.class);
                                // Code 100 routes the scan result to onActivityResult.
                                startActivityForResult(intent, 100);
                                MessageFragment.this.popup.dismiss();
                            }
                        });
                        tvAddFriends.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View view) {
                                SearchFriendActivity.start(getContext());
                                MessageFragment.this.popup.dismiss();
                            }
                        });
                    }
                })
                .setFocusAndOutsideEnable(true)
                .apply();
    }

    //点击事件
    private void initListeners() {
        //右上角弹出菜单
        binding.topLayout.setOnTopLayoutClickListener(new TopLayout.onTopLayoutClickListener() {
            @Override
            public void onLeftIconClick() {

            }

            @Override
            public void onRightIconClick(View view) {
                showPopupAt(view);
            }

            @Override
            public void onRightTextClick() {

            }
        });

        //tab
        binding.segmentTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                // Tab taps move the pager; onPageSelected below then sets the tab and the title
                // again.
                binding.viewPager.setCurrentItem(i);
                binding.topLayout.setTitle(TAB_TITLES[i]);

            }

            @Override
            public void onTabReselect(int i) {

            }
        });
        //viewPager
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight and the title in step with pages changed in code.
                binding.segmentTabLayout.setCurrentTab(position);
                binding.topLayout.setTitle(TAB_TITLES[position]);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    //在点击的图标处弹出pop
    private void showPopupAt(View view) {

        // Shifts the popup horizontally by 20 dp minus half the icon width. Example: a 100 px icon
        // at 3x density gives 60 - 50 = 10 px.
        int xOffset = (int) (ScreenUtils.dp2px(getContext(), 20) - view.getWidth() / 2);
        // The height minus itself always gives 0, so the popup has no vertical offset.
        int yOffset = (view.getHeight() - view.getHeight()) / 2;
        // The values 2 and 4 are positioning modes passed to EasyPopup, whose meaning is defined
        // by that library.
        popup.showAtAnchorView(view, 2, 4, xOffset, yOffset);
    }

    /**
     * Connects the Rong client with IMToken, but only in the app's main process, whose name equals
     * the package name. After a successful connection the call video profile is set to 480p; token
     * and connection errors are ignored.
     */
    private void connectRongIM(String IMToken) {
        if (getContext().getApplicationInfo().packageName.equals(IApp.getCurProcessName(getContext()))) {
            RongIMClient.connect(IMToken, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {

                }

                @Override
                public void onSuccess(String s) {
                    setVideoProfile(s);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }

                private void setVideoProfile(String s) {
                    //设置视频分辨率
                    RongCallClient.getInstance().setVideoProfile(RongCallCommon.CallVideoProfile.VIDEO_PROFILE_480P);
                }
            });
        }

    }


    private String imToken;
    private boolean isFriend;

    /**
     * Reads uid, nickname, head image and IM token from SpUtil. With no stored token, it registers
     * the user on the server, stores the returned token and connects with it; otherwise it
     * connects with the stored token.
     */
    private void initIMConnection() {
        api = RxSubscriptionManager.getInstance();
        uid = (int) SpUtil.get("SP_UID", -1);
        String nickName = (String) SpUtil.get("SP_NICKNAME", "");
        // The avatar URL is built from the stored head image name even when that name is empty.
        String headView = "https://img.app.example/upload_img/" + SpUtil.get("SP_HEAD_VIEW", "");
        imToken = (String) SpUtil.get("SP_IM_TOKEN", "");
        LogUtils.debug("AppLog", "IM TOKEN empty = " + TextUtils.isEmpty(imToken));
        // An empty string is the default, so a missing token and an empty token are treated the
        // same way.
        if (TextUtils.isEmpty(imToken)) {

            Subscription subscription =
                    api.getApi().rongRegisterUserInfo(uid, nickName, headView)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<RegisterResultBean>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(RegisterResultBean registerResultBean) {

                                    onRegistered(registerResultBean);
                                }

                                // The token is stored before connecting, so onResume and later
                                // launches can connect without registering again.
                                private void onRegistered(RegisterResultBean registerResultBean) {
                                    if (registerResultBean != null) {
                                        SpUtil.put("SP_IM_TOKEN", registerResultBean.getToken());
                                        connectRongIM(registerResultBean.getToken());
                                    }
                                }
                            });
            api.addSubscription("registerIM_ID", subscription);

        } else {
            // onResume also connects with the stored token, so both paths may call connectRongIM
            // in the same start-up.
            connectRongIM(imToken);
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // RongIM.getInstance() is called again when the first call returns null, and that second
        // result is not used.
        if (RongIM.getInstance() == null) {
            RongIM.getInstance();
        }
        // Reconnects on every resume with the stored token; nothing is done until registration has
        // stored one.
        String im_token = (String) SpUtil.get("SP_IM_TOKEN", "");
        if (!TextUtils.isEmpty(im_token)) {
            connectRongIM(im_token);
        }

    }

    @Override
    public void loadData() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending registration request by the key it was added under.
        if (api != null) {
            api.removeSubscription("registerIM_ID");
        }
        // Removing the observer stops unread-count callbacks from reaching this fragment after it
        // is destroyed.
        if (unReadObserver != null) {
            RongIM.getInstance().removeUnReadMessageCountChangedObserver(unReadObserver);
            unReadObserver = null;
        }
    }
}
