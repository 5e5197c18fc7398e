/*
 * Runs the host side of a live broadcast. onCreate resolves the host ids and builds the whole
 * screen in code. Once record permission is held, either at once or through
 * onRequestPermissionsResult, startPublish starts the camera preview, enters the room and joins as
 * pusher. From then on the LiveRoom calls back into this activity as ILiveRoomListener, and those
 * callbacks update the shared state: mPusherList with the guests' video windows, mInvitedUsers,
 * the viewer and praise counters, and mChatEntities behind the chat list. Server calls go through
 * RxSubscriptionManager, and each subscription is kept in mSubscriptions until onDestroy. A close
 * by the user or after an error goes through stopPublish, which the mClosing flag lets run only
 * once.
 */
package com.lanvirel.zhixin.zhixin.activity.liveandvideo.push.camera;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.common.utils.TCUtils;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.push.TCLiveRoomMgr;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.push.adapter.TCUserAvatarListAdapter;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.push.liveroom.ILiveRoomListener;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.push.liveroom.LiveRoom;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.push.util.TCBeautyHelper;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.push.widget.BeautyDialogFragment;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.push.widget.TCSwipeAnimationController;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.push.widget.TCVideoWidget;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.push.widget.TCVideoWidgetList;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.roomutil.commondef.PusherInfo;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.roomutil.im.TCChatMsgListAdapter;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.roomutil.im.TCSimpleUserInfo;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.roomutil.widget.TextMsgInputDialog;
import com.lanvirel.zhixin.zhixin.adpter.base.BaseBindingAdapter;
import com.lanvirel.zhixin.zhixin.adpter.base.BindingViewHolder;
import com.lanvirel.zhixin.zhixin.adpter.base.IBaseBindingPresenter;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.CodeMsgDataBean;
import com.lanvirel.zhixin.zhixin.api.bean.TCChatEntity;
import com.lanvirel.zhixin.zhixin.api.bean.live.LinkMicListBean;
import com.lanvirel.zhixin.zhixin.api.bean.live.LiveEndBean;
import com.lanvirel.zhixin.zhixin.api.bean.live.LiveRankListBean;
import com.lanvirel.zhixin.zhixin.api.bean.live.PusherFansBean;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvRankListLayoutBinding;
import com.lanvirel.zhixin.zhixin.databinding.PopLiveLinkMicListLayoutBinding;
import com.lanvirel.zhixin.zhixin.fragment.live.GroupListFragment;
import com.lanvirel.zhixin.zhixin.utils.CommonUtils;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;
import com.lanvirel.zhixin.zhixin.utils.json.GsonUtils;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.dync.giftlibrary.widget.GiftModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 主播开播界面: the camera preview pushed into the host's own live room (room id = "room_" + the host's
 * user id), the viewers' avatars, the room chat, the contribution ranking, beauty, camera switch
 * and link-mic (invite a user from the link-mic list, accept or refuse requests, end a guest's
 * link-mic by a long press on its window). Closing calls outLive and leaves the room.
 *
 * Extras (LivePublishFragment): "room_title", "user_id", "user_nick", "user_headpic", "cover_pic",
 * "bitrate", "share_platform". The room was registered with saveLiveHost before this screen opens.
 *
 * Room custom commands, as the viewers' screen sends them: 1 text, 4 praise, 5 danmaku, 6 gift,
 * 13 quit, 15 join (TCSimpleUserInfo JSON); this screen sends 10 (link-mic invite, the user id).
 */
public class TCLivePublisherActivity extends FragmentActivity implements ILiveRoomListener, TextMsgInputDialog.OnTextSendListener {

    private static final String TAG = "TCLivePublisher";
    /**
     * onRecvJoinPusherRequest rejects every request once mPusherList holds this many guests.
     */
    private static final int MAX_LINK_MIC = 3;

    /**
     * The host id as a string. It names the room, and the avatar list leaves it out as the host.
     */
    private String mUserId;
    /**
     * The numeric user id for the server calls. -1 means unknown: getFansCount then does nothing,
     * and stopPublish closes the screen without calling outLive.
     */
    private int mUid;
    private String mNickname;
    private String mHeadPic;
    private String mTitle;

    private LiveRoom mLiveRoom;
    /**
     * True only from a successful joinPusher until leaveRoom. Link-mic invites are refused while
     * it is false.
     */
    private boolean mPushing;
    /**
     * Set by the first stopPublish. Later calls then return at once, and onDestroy does not call
     * leaveRoom a second time.
     */
    private boolean mClosing;
    /**
     * Both counters start at zero and change only through the join (15), quit (13) and praise (4)
     * commands received by this screen.
     */
    private long mMemberCount;
    private long mHeartCount;
    /**
     * Guests now on link-mic. findPusher keeps them unique by userID, compared ignoring case.
     */
    private final List<PusherInfo> mPusherList = new ArrayList<>();
    /**
     * Ids of users invited from the link-mic list. A join request from one of these ids is
     * accepted without a dialog, and the id is removed when that request comes in.
     */
    private final Set<String> mInvitedUsers = new HashSet<>();
    /**
     * The list behind mChatMsgListAdapter. notifyMsg appends to it and trims it.
     */
    private final ArrayList<TCChatEntity> mChatEntities = new ArrayList<>();

    private TXCloudVideoView mPreviewView;
    private TextView mTvMember;
    private TextView mTvFans;
    private TextView mTvStatus;
    private TCUserAvatarListAdapter mAvatarListAdapter;
    private TCChatMsgListAdapter mChatMsgListAdapter;
    private TextMsgInputDialog mInputTextMsgDialog;
    private TCBeautyHelper mBeautyHelper;
    /**
     * Hands out and takes back the guests' video windows by user id.
     */
    private TCVideoWidgetList mPlayerList;
    private TCSwipeAnimationController mSwipeController;
    private PopLiveLinkMicListLayoutBinding mLinkMicBinding;
    /**
     * Final and created with the activity, so getLinkMicPresenter never returns null.
     */
    private final RvLinkMicListPresenter mLinkMicPresenter = new RvLinkMicListPresenter();

    /**
     * Every Rx request's Subscription is stored here so that onDestroy can unsubscribe them all.
     */
    private final List<Subscription> mSubscriptions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen awake for as long as the broadcast screen is open.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        mUserId = getIntent().getStringExtra("user_id");
        mNickname = getIntent().getStringExtra("user_nick");
        mHeadPic = getIntent().getStringExtra("user_headpic");
        mTitle = getIntent().getStringExtra("room_title");
        mUid = (int) SpUtil.get("SP_UID", -1);
        // The two ids fill each other in. An empty user_id extra takes the stored uid, and a
        // missing uid is parsed from user_id: "1024" gives mUid 1024. A non-numeric id leaves mUid
        // at -1.
        if (TextUtils.isEmpty(mUserId) && mUid != -1) {
            mUserId = String.valueOf(mUid);
        }
        if (mUid == -1 && mUserId != null) {
            try {
                mUid = Integer.parseInt(mUserId);
            } catch (NumberFormatException ignored) {
            }
        }
        // The nickname falls back to the user id, so the title line and outgoing messages still
        // carry a name.
        if (TextUtils.isEmpty(mNickname)) {
            mNickname = mUserId;
        }

        // Builds the views after the id fallbacks above, because the avatar adapter takes mUserId
        // as the host id to leave out.
        initView();

        // The LiveRoom comes from TCLiveRoomMgr and is shared beyond this activity, which is why
        // leaveRoom detaches the listener again.
        mLiveRoom = TCLiveRoomMgr.getLiveRoom(this);
        mBeautyHelper = new TCBeautyHelper(mLiveRoom);
        // A kick from a guest's window goes through the same confirm dialog as a kick from the
        // link-mic list.
        mPlayerList = new TCVideoWidgetList(this, new TCVideoWidget.OnRoomViewListener() {
            @Override
            public void onKickUser(final String userID) {
                confirmKick(userID);
            }
        });

        // This check comes after mLiveRoom and mPlayerList are set, so stopPublish, leaveRoom and
        // onDestroy, which all use them, still work when the screen quits here.
        if (TextUtils.isEmpty(mUserId)) {
            showErrorAndQuit("用户信息错误，无法开播");
            return;
        }
        // With permission already held, publishing starts now. Otherwise it waits for
        // onRequestPermissionsResult with REQUEST_CODE_RECORD.
        if (TCUtils.checkRecordPermission(this)) {
            startPublish();
        }
        getFansCount();
    }

    /**
     * Builds the layout in code with a FrameLayout whose later children draw above earlier ones.
     * The full-screen preview is at the bottom, the column of controls sits over it, and the
     * link-mic panel is on top, anchored to the bottom edge.
     */
    private void initView() {
        float density = getResources().getDisplayMetrics().density;
        // 8 dp in pixels, for example 24 px at density 3. It is used for padding here and in the
        // title text.
        int pad = (int) (8 * density);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        mPreviewView = new TXCloudVideoView(this);
        root.addView(mPreviewView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout controls = new LinearLayout(this);
        controls.setOrientation(LinearLayout.VERTICAL);
        controls.setPadding(pad, pad, pad, pad);

        LinearLayout top = new LinearLayout(this);
        top.setGravity(Gravity.CENTER_VERTICAL);
        ImageView headIcon = new ImageView(this);
        TCUtils.showPicWithUrl(this, headIcon, mHeadPic, R.drawable.personal_icon_defult);
        top.addView(headIcon, new LinearLayout.LayoutParams((int) (40 * density), (int) (40 * density)));
        mTvMember = whiteText();
        mTvMember.setPadding(pad, 0, pad, 0);
        top.addView(mTvMember);
        mTvFans = whiteText();
        // Weight 1 on zero width lets the fans text take the remaining width, which pushes the
        // ranking and close buttons to the right edge.
        top.addView(mTvFans, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        top.addView(button("贡献榜", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRankList();
            }
        }));
        top.addView(button("关闭", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmClose();
            }
        }));
        controls.addView(top);

        RecyclerView avatarList = new RecyclerView(this);
        avatarList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mAvatarListAdapter = new TCUserAvatarListAdapter(this, mUserId);
        avatarList.setAdapter(mAvatarListAdapter);
        controls.addView(avatarList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (40 * density)));

        mTvStatus = whiteText();
        mTvStatus.setText("正在连接...");
        controls.addView(mTvStatus);
        // A zero-height spacer with weight 1 takes up the free height, so the chat list and bottom
        // buttons sit at the bottom of the screen.
        controls.addView(new View(this), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        ListView chatList = new ListView(this);
        chatList.setDivider(null);
        mChatMsgListAdapter = new TCChatMsgListAdapter(this, chatList, mChatEntities);
        chatList.setAdapter(mChatMsgListAdapter);
        // The chat box has a fixed size of 260 x 180 dp.
        controls.addView(chatList, new LinearLayout.LayoutParams((int) (260 * density), (int) (180 * density)));

        LinearLayout bottom = new LinearLayout(this);
        bottom.addView(button("消息", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInputTextMsgDialog.show();
            }
        }));
        bottom.addView(button("美颜", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isAdded check keeps a second tap from showing the beauty dialog again while
                // it is still open.
                if (!mBeautyHelper.isAdded()) {
                    mBeautyHelper.show(getFragmentManager(), "beauty_dialog");
                }
            }
        }));
        bottom.addView(button("翻转", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLiveRoom.switchCamera();
            }
        }));
        bottom.addView(button("连麦", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleLinkMicPanel();
            }
        }));
        controls.addView(bottom);
        root.addView(controls, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Inflated with root only for its layout params and not attached. It is added below with
        // bottom gravity and stays hidden until the link-mic button is pressed.
        mLinkMicBinding = PopLiveLinkMicListLayoutBinding.inflate(getLayoutInflater(), root, false);
        mLinkMicBinding.getRoot().setBackgroundColor(Color.WHITE);
        mLinkMicBinding.getRoot().setVisibility(View.GONE);
        root.addView(mLinkMicBinding.getRoot(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        mSwipeController = new TCSwipeAnimationController(this);
        mSwipeController.setAnimationView(controls);
        // Touches on the root go to the swipe controller, which animates the controls column. Its
        // return value decides whether the touch is consumed.
        root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mSwipeController.processEvent(event);
            }
        });
        setContentView(root);

        // The input dialog's sends come back through onTextSend.
        mInputTextMsgDialog = new TextMsgInputDialog(this, R.style.InputDialog);
        mInputTextMsgDialog.setmOnTextSendListener(this);
        // Shows the title line with both counters at zero before any room event arrives.
        updateMemberText();
    }

    private TextView whiteText() {
        TextView text = new TextView(this);
        text.setTextColor(Color.WHITE);
        return text;
    }

    private Button button(String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    private void updateMemberText() {
        // The title falls back to the nickname. For example, title "Live", 12 viewers and 3
        // praises gives "Live\n12人观看  3赞".
        mTvMember.setText((TextUtils.isEmpty(mTitle) ? mNickname : mTitle) + "\n" + mMemberCount + "人观看  " + mHeartCount + "赞");
    }

    /** Enters the host's own room and joins its pushers. */
    private void startPublish() {
        // The listener is set before entering the room, so this activity receives the callbacks of
        // the new session.
        mLiveRoom.setLiveRoomListener(this);
        mLiveRoom.updateSelfUserInfo(mNickname, mHeadPic);
        mLiveRoom.startLocalPreview(mPreviewView);
        BeautyDialogFragment.BeautyParams params = mBeautyHelper.getParams();
        // Applies the beauty values the helper currently holds, together with the preview start.
        mLiveRoom.setBeautyFilter(params.mBeautyStyle, params.mBeautyProgress, params.mWhiteProgress, params.mRuddyProgress);
        // The room id comes from the host id, so user 1024 enters "room_1024". joinPusher runs
        // only after enterRoom succeeds, and mPushing turns true only after both succeed. Either
        // failure ends in showErrorAndQuit.
        mLiveRoom.enterRoom("room_" + mUserId, null, new LiveRoom.EnterRoomCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                showErrorAndQuit("创建直播间失败：" + errInfo);
            }

            @Override
            public void onSuccess() {
                mLiveRoom.joinPusher(new LiveRoom.JoinPusherCallback() {
                    @Override
                    public void onError(int errCode, String errInfo) {
                        showErrorAndQuit("推流失败：" + errInfo);
                    }

                    @Override
                    public void onSuccess() {
                        mPushing = true;
                        mTvStatus.setText("直播中");
                    }
                });
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results of other permission requests are ignored.
        if (requestCode != TCUtils.REQUEST_CODE_RECORD) {
            return;
        }
        // One denied permission in the set is enough to quit. Publishing starts only when none is
        // denied.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                showErrorAndQuit("开播需要摄像头和麦克风权限");
                return;
            }
        }
        startPublish();
    }

    private void getFansCount() {
        // The fans count needs the numeric uid. Without it the fans label stays empty.
        if (mUid == -1) {
            return;
        }
        // Runs the request on the io scheduler and delivers the result on the main thread, so
        // onNext can set the TextView. Errors leave the label unchanged.
        mSubscriptions.add(RxSubscriptionManager.getInstance().getApi().fansnum(mUid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PusherFansBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(PusherFansBean bean) {
                        if (bean != null) {
                            mTvFans.setText("粉丝 " + bean.getFans());
                        }
                    }
                }));
    }

    /*******************************************************************************
     *  贡献榜
     ******************************************************************************/

    private void showRankList() {
        // Asks for the first page, 20 entries, of the host's ranking.
        mSubscriptions.add(RxSubscriptionManager.getInstance().getApi().getGiveList(mUid, CommonUtils.getRankParam(), 1, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LiveRankListBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(TCLivePublisherActivity.this, "获取贡献榜失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(LiveRankListBean bean) {
                        // Copies into a new list, so a null bean, null data or null list all lead
                        // to the empty case.
                        List<LiveRankListBean.DataBean.ListBean> list = new ArrayList<>();
                        if (bean != null && bean.getData() != null && bean.getData().getList() != null) {
                            list.addAll(bean.getData().getList());
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(TCLivePublisherActivity.this).setTitle("贡献榜");
                        // An empty ranking shows a text message. Otherwise a RecyclerView of
                        // ranking rows becomes the dialog body.
                        if (list.isEmpty()) {
                            builder.setMessage("当前榜单还无人占领哦");
                        } else {
                            RecyclerView rankList = new RecyclerView(TCLivePublisherActivity.this);
                            rankList.setLayoutManager(new LinearLayoutManager(TCLivePublisherActivity.this));
                            RvRankListAdapter adapter = new RvRankListAdapter(list, R.layout.item_rv_rank_list_layout);
                            adapter.setItemPresenter(new RvRankListPresenter());
                            rankList.setAdapter(adapter);
                            builder.setView(rankList);
                        }
                        builder.setPositiveButton("关闭", null).show();
                    }
                }));
    }

    class RvRankListAdapter extends BaseBindingAdapter<LiveRankListBean.DataBean.ListBean, ItemRvRankListLayoutBinding> {

        RvRankListAdapter(List<LiveRankListBean.DataBean.ListBean> datas, int layoutId) {
            super(datas, layoutId);
        }

        @Override
        public void onCreateViewHolder(BindingViewHolder<ItemRvRankListLayoutBinding> holder) {
        }

        @Override
        public void onBindViewHolder(BindingViewHolder<ItemRvRankListLayoutBinding> holder, int position) {
            // The rank number is the row position plus one. It is set before the base class binds
            // the row data.
            holder.getBinding().rankNumberText.setText(String.valueOf(position + 1));
            super.onBindViewHolder(holder, position);
        }
    }

    public class RvRankListPresenter implements IBaseBindingPresenter {
        /**
         * Shows the contributor's nickname, or the user id when the nickname is empty, together
         * with the getPrice amount.
         */
        public void onHeadViewClick(LiveRankListBean.DataBean.ListBean data) {
            if (data != null) {
                Toast.makeText(TCLivePublisherActivity.this,
                        (TextUtils.isEmpty(data.getNickname()) ? String.valueOf(data.getUserid()) : data.getNickname())
                                + " 贡献了" + data.getPrice(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /*******************************************************************************
     *  连麦
     ******************************************************************************/

    private void toggleLinkMicPanel() {
        // A second press hides the panel. The pager adapter stays set, so its pages are not
        // rebuilt the next time the panel opens.
        View panel = mLinkMicBinding.getRoot();
        if (panel.getVisibility() == View.VISIBLE) {
            panel.setVisibility(View.GONE);
            return;
        }
        panel.setVisibility(View.VISIBLE);
        // The pager adapter is created only on the first show. It has two pages for the host's
        // uid: page 0 for link-mic and page 1 for PK.
        if (mLinkMicBinding.viewPager.getAdapter() == null) {
            mLinkMicBinding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    // FragmentPagerAdapter calls this only for a page whose fragment does not
                    // exist yet, so each page fragment is built once.
                    return GroupListFragment.newInstance(position == 0 ? GroupListFragment.TYPE_LINK_MIC : GroupListFragment.TYPE_PK, mUid);
                }

                @Override
                public int getCount() {
                    return 2;
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return position == 0 ? "连麦" : "PK";
                }
            });
            mLinkMicBinding.tabLayout.setViewPager(mLinkMicBinding.viewPager);
        }
    }

    /** The link-mic rows' actions, used by GroupListFragment. */
    public RvLinkMicListPresenter getLinkMicPresenter() {
        return mLinkMicPresenter;
    }

    public class RvLinkMicListPresenter implements IBaseBindingPresenter {
        /** Invites the user to link mic, or offers to end the link-mic of a linked user. */
        public void onItemClick(LinkMicListBean.DataBean.ListBean data) {
            if (data == null) {
                return;
            }
            // The numeric list id is turned into a string so it can be compared with
            // PusherInfo.userID.
            final String userID = String.valueOf(data.getUserid());
            // Clicking a user who is already on link-mic offers to end the link-mic instead of
            // inviting again. This check comes before the mPushing check.
            if (isLinking(data)) {
                confirmKick(userID);
                return;
            }
            if (!mPushing) {
                Toast.makeText(TCLivePublisherActivity.this, "直播尚未开始", Toast.LENGTH_SHORT).show();
                return;
            }
            // The invite is recorded before the command is sent, so the user's join request is
            // accepted without a dialog when it arrives. Command 10 goes to the whole room with
            // the invited user's id as its text.
            mInvitedUsers.add(userID);
            mLiveRoom.sendRoomCustomMsg(String.valueOf(10), userID, null);
            // The toast names the user by nickname, or by username when the nickname is empty.
            String name = TextUtils.isEmpty(data.getNickname()) ? data.getUsername() : data.getNickname();
            Toast.makeText(TCLivePublisherActivity.this, "已向" + name + "发出连麦邀请", Toast.LENGTH_SHORT).show();
        }

        public boolean isLinking(LinkMicListBean.DataBean.ListBean data) {
            return data != null && findPusher(String.valueOf(data.getUserid())) != null;
        }
    }

    /**
     * Searches by userID, ignoring case, one entry at a time. It returns null when the id is not
     * on link-mic, and also for a null id.
     */
    private PusherInfo findPusher(String userID) {
        for (PusherInfo info : mPusherList) {
            if (info.userID != null && info.userID.equalsIgnoreCase(userID)) {
                return info;
            }
        }
        return null;
    }

    /**
     * Asks before ending a guest's link-mic, and only 确定 calls kickPusher. mPusherList and the
     * windows change only in onPusherQuit and leaveRoom, not here.
     */
    private void confirmKick(final String userID) {
        new AlertDialog.Builder(this)
                .setMessage("结束与该用户的连麦？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mLiveRoom.kickPusher(userID);
                    }
                })
                .show();
    }

    @Override
    public void onGetPusherList(List<PusherInfo> infoList) {
        // Each listed pusher goes through onPusherJoin, which skips ids already known, so a
        // repeated list adds no duplicates.
        for (PusherInfo info : infoList) {
            onPusherJoin(info);
        }
    }

    @Override
    public void onPusherJoin(PusherInfo info) {
        // Null entries, entries without an id and guests already on link-mic are ignored.
        if (info == null || info.userID == null || findPusher(info.userID) != null) {
            return;
        }
        // When TCVideoWidgetList hands out no window, the guest is neither recorded nor played.
        final TCVideoWidget videoView = mPlayerList.applyVideoView(info.userID);
        if (videoView == null) {
            return;
        }
        // A guest is recorded only once a window exists, so mPusherList and the shown windows stay
        // in step.
        mPusherList.add(info);
        videoView.startLoading();
        // The loading indicator stops both when the remote stream begins and when it fails.
        mLiveRoom.addRemoteView(videoView.videoView, info, new LiveRoom.RemoteViewPlayCallback() {
            @Override
            public void onPlayBegin() {
                videoView.stopLoading(false);
            }

            @Override
            public void onPlayError() {
                videoView.stopLoading(false);
            }
        });
        // The chat types this class passes are 0 for messages, 1 for notices, 2 for leave notices
        // and 4 for gifts.
        notifyMsg("通知", (TextUtils.isEmpty(info.userName) ? info.userID : info.userName) + "：开始连麦", 1);
    }

    @Override
    public void onPusherQuit(PusherInfo info) {
        // Removes the stored entry found by case-insensitive id. The remote view and window are
        // freed even when no entry was found.
        PusherInfo known = findPusher(info.userID);
        if (known != null) {
            mPusherList.remove(known);
        }
        mLiveRoom.deleteRemoteView(info);
        mPlayerList.recycleVideoView(info.userID);
        notifyMsg("通知", (TextUtils.isEmpty(info.userName) ? info.userID : info.userName) + "：结束连麦", 2);
    }

    @Override
    public void onRecvJoinPusherRequest(final String userID, String userName, String userAvatar) {
        // The limit is checked first. With mPusherList already at size 3, every request is
        // rejected, invited or not, and the invite mark stays in mInvitedUsers.
        if (mPusherList.size() >= MAX_LINK_MIC) {
            mLiveRoom.rejectJoinPusher(userID, "主播端连麦人数超过最大限制");
            return;
        }
        // remove returns true only for an invited user and uses up the invite, so a later request
        // from the same user shows the dialog.
        if (mInvitedUsers.remove(userID)) {
            mLiveRoom.acceptJoinPusher(userID);
            return;
        }
        // A request without an invite waits for the host. The dialog is not cancelable, so it ends
        // only through 拒绝 or 接受.
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setMessage((TextUtils.isEmpty(userName) ? userID : userName) + "向您发起连麦请求")
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mLiveRoom.rejectJoinPusher(userID, "主播拒绝了您的连麦请求");
                    }
                })
                .setPositiveButton("接受", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mLiveRoom.acceptJoinPusher(userID);
                    }
                })
                .show();
    }

    @Override
    public void onKickOut() {
    }

    /*******************************************************************************
     *  消息
     ******************************************************************************/

    @Override
    public void onRecvRoomTextMsg(String roomid, String userid, String userName, String userAvatar, String msg) {
        // Plain room text is shown like command 1, with the user id when the name is empty.
        notifyMsg(TextUtils.isEmpty(userName) ? userid : userName, "：" + msg, 0);
    }

    @Override
    public void onRecvRoomCustomMsg(String roomid, String userid, String userName, String userAvatar, String cmd, String msg) {
        String name = TextUtils.isEmpty(userName) ? userid : userName;
        // A command that is not a number is dropped without any effect.
        int cmdValue;
        try {
            cmdValue = Integer.parseInt(cmd);
        } catch (NumberFormatException e) {
            return;
        }
        switch (cmdValue) {
            // Text (1) and danmaku (5) both just appear as lines in the chat list.
            case 1:
            case 5:
                notifyMsg(name, "：" + msg, 0);
                break;
            case 4:
                // Each praise adds one to the count, so three praises take it from 0 to 3 in the
                // title line.
                mHeartCount += 1;
                updateMemberText();
                notifyMsg("通知", name + "点了个赞", 1);
                break;
            case 6:
                // Gift JSON that fails to parse is logged and skipped, and so is a null parse
                // result.
                GiftModel gift = null;
                try {
                    gift = GsonUtils.fromJson(msg, GiftModel.class);
                } catch (RuntimeException e) {
                    Log.w(TAG, "invalid gift msg");
                }
                if (gift != null) {
                    notifyMsg("通知", name + "：送出" + gift.getGiftCount() + "个" + gift.getGiftName(), 4);
                }
                break;
            case 13:
                // The count is kept at zero or above, because a quit can arrive without its join
                // having been counted here.
                if (mMemberCount > 0) {
                    mMemberCount -= 1;
                }
                updateMemberText();
                // Removing an avatar does nothing when the id is not in the list.
                mAvatarListAdapter.removeItem(userid);
                notifyMsg("通知", name + "：退出直播", 2);
                break;
            case 15:
                TCSimpleUserInfo info = null;
                try {
                    info = GsonUtils.fromJson(msg, TCSimpleUserInfo.class);
                } catch (RuntimeException e) {
                    Log.w(TAG, "invalid member join msg");
                }
                // When the JSON is bad or empty, the sender fields fill in the info, so every join
                // command is counted.
                if (info == null) {
                    info = new TCSimpleUserInfo(userid, userName, userAvatar);
                }
                // The count rises on every join command, even when addItem refuses the entry as a
                // duplicate or as the host.
                mMemberCount += 1;
                updateMemberText();
                mAvatarListAdapter.addItem(info);
                notifyMsg("欢迎 ", (TextUtils.isEmpty(info.nickname) ? info.userid : info.nickname) + "：来到本直播间", 1);
                break;
            // Any other command, for example 10, is ignored.
            default:
                break;
        }
    }

    @Override
    public void onTextSend(final String msg, boolean tanmuOpen) {
        // Empty input sends nothing at all.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // The text is echoed into the local chat as "我" before it is sent.
        notifyMsg("我", "：" + msg, 0);
        // With danmaku on, the text goes out as custom command 5. Otherwise it goes out as a plain
        // room text message.
        if (tanmuOpen) {
            mLiveRoom.sendRoomCustomMsg(String.valueOf(5), msg, null);
        } else {
            mLiveRoom.sendRoomTextMsg(msg, null);
        }
        // The text is also posted to the server with the nickname and user id. The reply and any
        // error are ignored.
        mSubscriptions.add(RxSubscriptionManager.getInstance().getApi().sendMsg(mNickname, msg, mUserId)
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
                    public void onNext(CodeMsgDataBean bean) {
                    }
                }));
    }

    private void notifyMsg(String sender, String text, int type) {
        TCChatEntity entity = new TCChatEntity();
        entity.setSenderName(sender);
        entity.setContext(text);
        entity.setType(type);
        // Trims in bulk. Once the list passes 1000 entries, the oldest are dropped down to 900, so
        // 1001 entries become 900 and the new one makes 901. Trimming then happens about once per
        // hundred messages, not on every add.
        if (mChatEntities.size() > 1000) {
            while (mChatEntities.size() > 900) {
                mChatEntities.remove(0);
            }
        }
        mChatEntities.add(entity);
        // A full refresh, because both the front and the end of the list may have changed.
        mChatMsgListAdapter.notifyDataSetChanged();
    }

    /**
     * A closed room and a LiveRoom error both end the broadcast through the same blocking dialog.
     */
    @Override
    public void onRoomClosed(String roomid) {
        showErrorAndQuit("直播已结束");
    }

    @Override
    public void onDebugLog(String log) {
        Log.d(TAG, log);
    }

    @Override
    public void onError(int errCode, String errInfo) {
        showErrorAndQuit("直播出错：" + errInfo);
    }

    /*******************************************************************************
     *  结束直播
     ******************************************************************************/

    @Override
    public void onBackPressed() {
        // Back closes the link-mic panel first if it is open. Only when it is closed does back ask
        // to end the live.
        if (mLinkMicBinding.getRoot().getVisibility() == View.VISIBLE) {
            mLinkMicBinding.getRoot().setVisibility(View.GONE);
            return;
        }
        confirmClose();
    }

    private void confirmClose() {
        new AlertDialog.Builder(this)
                .setMessage("当前正在直播，是否退出直播？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        stopPublish();
                    }
                })
                .show();
    }

    /** Tells the server the live is over (outLive), then leaves the room and closes. */
    private void stopPublish() {
        // Runs only once, so a second close or a stacked error dialog does nothing.
        if (mClosing) {
            return;
        }
        mClosing = true;
        // The room is left at once, before the server replies, so pushing stops even when outLive
        // is slow or fails.
        leaveRoom();
        // Without a numeric uid outLive cannot be called, so the screen just closes.
        if (mUid == -1) {
            finish();
            return;
        }
        mSubscriptions.add(RxSubscriptionManager.getInstance().getApi().outLive(mUid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LiveEndBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Both error and success show the toast and finish, so a failed outLive still
                    // closes the screen.
                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(TCLivePublisherActivity.this, "直播已结束", Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onNext(LiveEndBean bean) {
                        Toast.makeText(TCLivePublisherActivity.this, "直播已结束", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }));
    }

    private void leaveRoom() {
        // mPushing is cleared first so no more invites go out, and the listener is removed so the
        // shared LiveRoom sends no more callbacks here. Then the preview, the room, the windows
        // and the guest list are torn down.
        mPushing = false;
        mLiveRoom.setLiveRoomListener(null);
        mLiveRoom.stopLocalPreview();
        mLiveRoom.exitRoom(null);
        mPlayerList.recycleVideoView();
        mPusherList.clear();
    }

    private void showErrorAndQuit(String errorMsg) {
        // Skipped when the activity is already finishing.
        if (isFinishing()) {
            return;
        }
        // The dialog is not cancelable, so the only way out is 确定, which runs stopPublish. Several
        // errors may stack dialogs, but stopPublish acts only once.
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setMessage(errorMsg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        stopPublish();
                    }
                })
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mLiveRoom is set here even when onCreate quit early, because it is assigned before the
        // user id check.
        mLiveRoom.switchToForeground();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mLiveRoom.switchToBackground();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaves the room only if stopPublish has not already done so, for example when the
        // activity is destroyed without the close dialog.
        if (!mClosing) {
            leaveRoom();
        }
        // Cancels pending requests so their callbacks no longer reach this destroyed activity.
        for (Subscription subscription : mSubscriptions) {
            subscription.unsubscribe();
        }
        mSubscriptions.clear();
    }
}
