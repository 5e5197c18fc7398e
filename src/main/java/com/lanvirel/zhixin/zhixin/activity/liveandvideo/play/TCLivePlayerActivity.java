/*
 * Runs the viewer side of a live room. It enters the room named by the launching intent, plays the
 * host's stream in a TXCloudVideoView, and turns LiveRoom callbacks into chat lines, danmaku,
 * member counts, gift animations and link-mic video tiles. Custom room messages carry a numeric
 * command string that onRecvRoomCustomMsg dispatches on; the codes this activity sends itself (15
 * on entering, 13 on leaving, 5 danmaku, 6 gift, 8 private chat) are among them. Every server call
 * goes through RxSubscriptionManager on an io thread, reports back on the main thread and is
 * registered under a string key. Every chat entry is added through notifyMsg, and the lifecycle
 * methods pair startPlay with stopPlay around mPausing, except that a viewer joined to the host by
 * link mic stays in the room and is only moved to the background.
 */
package com.lanvirel.zhixin.zhixin.activity.liveandvideo.play;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.rtmp.TXLog;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.ugc.TXRecordCommon;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.common.utils.TCUtils;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.push.TCLiveRoomMgr;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.push.adapter.TCUserAvatarListAdapter;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.push.danmaku.TCDanmuMgr;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.push.liveroom.ILiveRoomListener;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.push.liveroom.LiveRoom;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.push.util.TCBeautyHelper;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.push.util.TCUserMgr;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.push.widget.BeautyDialogFragment;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.push.widget.ErrorDialogFragment;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.push.widget.TCSwipeAnimationController;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.push.widget.TCVideoWidget;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.push.widget.TCVideoWidgetList;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.roomutil.commondef.PusherInfo;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.roomutil.im.TCChatMsgListAdapter;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.roomutil.im.TCSimpleUserInfo;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.roomutil.widget.TextMsgInputDialog;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.shortvideo.editor.bubble.utils.ScreenUtils;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.videopublish.TCVideoPublishActivity;
import com.lanvirel.zhixin.zhixin.activity.recharge.RechargeActivity;
import com.lanvirel.zhixin.zhixin.activity.shortvideo.ShortVideoReportActivity;
import com.lanvirel.zhixin.zhixin.adpter.base.BaseBindingAdapter;
import com.lanvirel.zhixin.zhixin.adpter.base.BindingViewHolder;
import com.lanvirel.zhixin.zhixin.adpter.base.IBaseBindingPresenter;
import com.lanvirel.zhixin.zhixin.api.ApiErrorHandler;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.CodeMsgDataBean;
import com.lanvirel.zhixin.zhixin.api.bean.TCChatEntity;
import com.lanvirel.zhixin.zhixin.api.bean.live.GiftListBean;
import com.lanvirel.zhixin.zhixin.api.bean.live.LiveRankListBean;
import com.lanvirel.zhixin.zhixin.api.bean.live.PusherFansBean;
import com.lanvirel.zhixin.zhixin.api.bean.loginregister.CodeMsgSuccessBean;
import com.lanvirel.zhixin.zhixin.api.bean.userinfo.UserInfoBean;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvPlayerRankListLayoutBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvPrivateChatLayoutBinding;
import com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener;
import com.lanvirel.zhixin.zhixin.utils.CommonUtils;
import com.lanvirel.zhixin.zhixin.utils.DialogUtils;
import com.lanvirel.zhixin.zhixin.utils.RegexUtils;
import com.lanvirel.zhixin.zhixin.utils.ResourceUtils;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;
import com.lanvirel.zhixin.zhixin.utils.ToastUtils;
import com.lanvirel.zhixin.zhixin.utils.json.GsonUtils;
import com.lanvirel.zhixin.zhixin.utils.LogUtils;
import com.lanvirel.zhixin.zhixin.utils.pay.WeChatUtil;
import com.lanvirel.zhixin.zhixin.widget.dialog.DialogInterface;
import com.lanvirel.zhixin.zhixin.widget.dialog.GiftDialogFrament;
import com.lanvirel.zhixin.zhixin.widget.dialog.NormalDialog;
import com.lanvirel.zhixin.zhixin.widget.dialog.UserInfoDetailDialog;
import com.lanvirel.zhixin.zhixin.widget.popwindow.popup.EasyPopup;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import master.flame.danmaku.controller.IDanmakuView;

import org.dync.giftlibrary.GiftControl;
import org.dync.giftlibrary.GiftPanelControl;
import org.dync.giftlibrary.widget.CustormAnim;
import org.dync.giftlibrary.widget.GiftModel;
import org.json.JSONObject;

/**
 * 观看直播界面
 *
 */
public class TCLivePlayerActivity extends Activity implements View.OnClickListener, TXRecordCommon.ITXVideoRecordListener, ILiveRoomListener, TextMsgInputDialog.OnTextSendListener {

    private static final String TAG = "FiDo";
    /**
     * Minimum gap in milliseconds between two link-mic requests from the button. With the last
     * request at 8000 ms, a click at 10000 is refused (10000 < 11000) and a click at 11000 goes
     * through.
     */
    private static final long LINKMIC_INTERVAL = 3000;

    /**
     * Host id from the intent. It is parsed as an int for the host profile and ranking requests,
     * so a non-numeric value makes those parses throw.
     */
    protected String mPusherId;
    private String mPusherNickname;
    private String mPusherAvatar;
    /**
     * Public chat lines backing mListViewMsg. Only notifyMsg appends to it, and it trims the list
     * once it passes 1000 entries. Item clicks read this list by position, so it must stay in step
     * with the adapter.
     */
    private ArrayList<TCChatEntity> mArrayListChatEntity = new ArrayList<>();
    private TextMsgInputDialog mInputTextMsgDialog;
    private NormalDialog mErrorAndQuitDialog;

    private TextView mtvPuserName;


    protected Handler mHandler = new Handler();


    /**
     * Viewers in the room including this user: the intent value plus one in initView, plus one per
     * join message (cmd 15), minus one per quit message (cmd 13) but never below zero. The back
     * button returns it minus one.
     */
    private long mCurrentMemberCount = 0;
    private long mTotalMemberCount = 0;
    /**
     * Like count from the intent, raised by one per praise message (cmd 4) and handed back in the
     * result when the back button is pressed.
     */
    private long mHeartCount = 0;

    /**
     * True from the moment startPlay asks to enter the room until stopPlay leaves it. It guards
     * both methods, so a repeated call does nothing.
     */
    private boolean         mPlaying = false;
    /**
     * Set by onPause when it stopped playback, so that onResume knows to call startPlay again.
     */
    protected boolean       mPausing = false;

    protected String        mPlayUrl = "http://2527.vod.myqcloud.com/2527_000007d04afea41591336f60841b5774dcfd0001.f0.flv";

    /**
     * Room and share parameters from the intent. mGroupId names the room that startPlay enters.
     */
    private String          mGroupId = "";
    private String          mFileId = "";
    /**
     * Current user id from TCUserMgr. It is parsed as an int for most server requests, and it is
     * compared with link-mic and private-chat payloads to decide whether a message targets this
     * user.
     */
    protected String        mUserId = "";
    protected String        mNickname = "";
    protected String        mHeadPic = "";
    private String          mTimeStamp ="";

    /**
     * Share thumbnail, chosen in initSharePara from the cover address or a bundled drawable.
     */
    private UMImage mImage = null;
    /**
     * Target platform of the next share. A platform button whose app check passes replaces it
     * before sharing.
     */
    private SHARE_MEDIA mShare_meidia = SHARE_MEDIA.WEIXIN;
    private String mShareUrl = "";
    private String mCoverUrl = "";
    private String mTitle = "";

    /**
     * Room SDK wrapper obtained in onCreate. It must exist before initView, which hands it to
     * TCBeautyHelper, and before startPlay.
     */
    protected LiveRoom      mLiveRoom;
    protected boolean       mShowLog = false;

    protected ImageView mBgImageView;
    private View mLayoutRecordVideo;
    private ImageView mImgViewRecordVideo;
    private ProgressBar mRecordProgress = null;

    private RecyclerView mUserAvatarList;
    private TCUserAvatarListAdapter mAvatarListAdapter;

    private RecyclerView mRecyclerView;
    private TCChatMsgListAdapter mChatMsgListAdapter;

    protected TXCloudVideoView mTXCloudVideoView;
    private IDanmakuView mDanmuView;
    private TCDanmuMgr mDanmuMgr;
    private ListView mListViewMsg;
    private Button mBtnLinkMic;
    private Button mBtnSwitchCamera;
    private ImageView mHeadIcon;

    /**
     * Wall-clock start of the current take, used by stopRecord to enforce the five second minimum.
     */
    private long mStartRecordTimeStamp = 0;
    private boolean mRecording = false;

    // 彩蛋-礼物Gif
    private SVGAImageView mGiftSvga;
    private SVGAParser svgaParser;   //解析svga动画得来的文件
    private LinearLayout mDotsLayout;
    private LinearLayout ll_portrait;
    private LinearLayout ll_landscape;
    private TextView tvMoneyNum;
    private Button btnGift;
    private LinearLayout giftLayout;

    private TextView tvGiftNum;
    private TextView tvRecharge;

    private boolean currentStart;
    private GiftControl giftControl;
    private GiftPanelControl giftPanelControl;
    private ViewPager mViewpager;
    private RvPrivateChatAdapter mPrivateAdapter;
    private RecyclerView mPrivateRv;

    private TCSwipeAnimationController mTCSwipeAnimationController;
    /**
     * Set to true only by a successful joinPusher and cleared by stopLinkMic or a reject. While it
     * is true, pausing keeps the room open and the camera switch works.
     */
    private boolean mIsBeingLinkMic = false;
    /**
     * Time of the last accepted link-mic click, compared against LINKMIC_INTERVAL.
     */
    private long mLastLinkMicTime = 0;
    /**
     * Pushers whose video is shown in tiles. Entries are unique by case-insensitive userID.
     */
    private List<PusherInfo> mPusherList = new ArrayList<PusherInfo>();
    /**
     * Timer that repeats the waiting notice every three seconds while a link-mic request is
     * pending. hideNoticeToast cancels it.
     */
    private Timer mNoticeTimer;
    private NormalDialog mAcceptLinkMicDialog;
    private Toast mNoticeToast;
    private ErrorDialogFragment mErrDlgFragment = new ErrorDialogFragment();
    private TCBeautyHelper mBeautyHepler;

    private UserInfoDetailDialog mUserDetailDialog;
    private RelativeLayout hostHeadView;

    /**
     * Numeric user id for the wallet request in getUserInfo. It is read from preferences, with
     * mUserId parsed as the fallback.
     */
    private int  uId;
    private RxSubscriptionManager  apiManager;
    private int giftPage = 1;
    private int giftPageSize = 50;
    /**
     * Coin balance cached in preferences. It is shown at start and replaced by getUserInfo on each
     * resume.
     */
    private int mMonkeyMoneyCount;
    /**
     * The gift last picked in the gift panel. GiftPanelControl fills these four fields through
     * getGiftInfo, and an empty name means nothing is picked yet.
     */
    private String mGifturl = "";
    private String mGiftName = "";
    private String mGiftPrice = "";
    private String mGiftId = "";
    /**
     * Host profile cached by getHostInfo. It feeds the detail dialog opened from the follow button
     * and the personal-message button.
     */
    private String mLiveNickName;
    private int mSex;
    private int mLiveUserId;
    private int mIsFollow;
    private String mUserImg,mFollcount,mFans;
    private TextView tvAttention,mFansCount;
    private ImageView privateMessage;
    /**
     * Becomes true once getHostInfo returns data. Until then, taps that would show the host
     * profile do nothing.
     */
    private boolean isGetHostInfo = false;
    private RelativeLayout rlRoot;
    /**
     * Page of the gift ranking. Each tap on the rank icon resets it to 1 before loading.
     */
    private int ranklistPage = 1;
    private int ranklistPageSize = 20;
    private EasyPopup mRankListPop;
    private RvPlayerRankListAdapter mRankListAdapter;
    private LinearLayout rankIcon;

    private IWXAPI wxapi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Full screen, screen turned on and kept on while watching. The no-title feature is
        // requested before setContentView, which Android requires.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_live_play);

        Intent intent = getIntent();
        mPusherId  = intent.getStringExtra("pusher_id");
        mPlayUrl   = intent.getStringExtra("play_url");
        mGroupId = intent.getStringExtra("group_id");
        mPusherNickname = intent.getStringExtra("pusher_name");
        mPusherAvatar = intent.getStringExtra("pusher_avatar");
        // Long.decode accepts a 0x prefix and treats a leading zero as octal, so "010" becomes 8.
        // A missing or non-numeric extra throws here and stops onCreate.
        mHeartCount = Long.decode(intent.getStringExtra("heart_count"));
        mCurrentMemberCount = Long.decode(intent.getStringExtra("member_count"));
        mFileId = intent.getStringExtra("file_id");
        mTimeStamp = intent.getStringExtra("timestamp");
        mTitle = intent.getStringExtra("room_title");
        mUserId    = TCUserMgr.getInstance().getUserId();
        LogUtils.d(TAG, " TCLivePlayerActivity mUserId = " + mUserId +"mPlayUrl = " + mPlayUrl);
        // The stored numeric id wins. A value of -1 means none is stored, so the TCUserMgr id is
        // parsed instead, and that parse throws if the id is not numeric.
        uId = (int) SpUtil.get("SP_UID", -1);
        if ( uId == -1 ){
            uId = Integer.parseInt(mUserId);
        }
        mNickname = (String) SpUtil.get("SP_NICKNAME","");
        // The avatar address is a fixed upload path with the stored file name appended. It is what
        // startPlay sends in the join announcement.
        mHeadPic  = "https://www.liveapp.example/upload_img/" + (String) SpUtil.get("SP_HEAD_VIEW","");
        mMonkeyMoneyCount = (int) SpUtil.get("SP_MONKEY_MONEY", 0);
        // Without a stored nickname, the user id is used as the display name in sent messages.
        if (TextUtils.isEmpty(mNickname)) {
            mNickname = mUserId;
        }

        // Obtained before initView, because initView builds TCBeautyHelper around it, and before
        // startPlay, which enters the room through it.
        mLiveRoom = TCLiveRoomMgr.getLiveRoom(this);

        wxapi = WXAPIFactory.createWXAPI(this,"YOUR_WX_APP_ID");

        // initView creates the dialogs and adapters that initEvent wires up, and initData creates
        // apiManager, so these three calls must keep this order. Taps that reach apiManager can
        // only happen after all three have run.
        initView();

        initData();

        initEvent();

        // Passes this user's nickname and avatar to the room before startPlay enters it.
        mLiveRoom.updateSelfUserInfo(mNickname, mHeadPic);

        startPlay();

        //设置封面背景模糊
        mCoverUrl = getIntent().getStringExtra("cover_pic");
        // Shows the blurred cover behind the player. startPlay's success callback hides it once
        // the room is entered.
        TCUtils.blurBgPic(this, mBgImageView, mCoverUrl, R.color.transparent);

        initSharePara();

        // Pool of video tiles for link-mic pushers. onPusherJoin, onPusherQuit, showLog,
        // joinPusher and onDestroy all use it.
        mPlayerList = new TCVideoWidgetList(this, null);

        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Wires the follow, close and report actions of the user detail dialog and the header follow
     * button onto views created in initView.
     */
    private void initEvent() {
        mAvatarListAdapter.setAcatarsClickListener(new TCUserAvatarListAdapter.onAcatarsClickListener() {
            @Override
            public void onItemClick(int pos, TCSimpleUserInfo userInfo) {
            }
        });

        hostHeadView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

            }
        });


        // isAttention is the dialog's current follow state. A value of 0 means not followed, so
        // the tap follows; any other value unfollows.
        mUserDetailDialog.setOnAttentionListener(new UserInfoDetailDialog.OnAttentionClickListener() {
            @Override
            public void onAttention(int position, int isAttention) {
                if ( isAttention == 0 ){
                    addAttention(position);
                }else {
                    cancleAttention(position);
                }
            }

            @Override
            public void onCloseClick() {
                mUserDetailDialog.dismiss();
            }

            @Override
            public void onJubaoClcik(int id) {
                // Opens the report screen with the current user's id and the shown user's id.
                ShortVideoReportActivity.startWithPublish(TCLivePlayerActivity.this,"举报",Integer.valueOf(mUserId),id,"直播",2);
            }
        });

        tvAttention.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Shows the dialog first, then binds the cached host fields into it.
                if ( isGetHostInfo ) {
                    mUserDetailDialog.show();
                    mUserDetailDialog.bindUserInfo(mUserImg, mLiveNickName, mFollcount, mFans, mSex, mLiveUserId, mIsFollow);
                }
            }
        });
    }

    /**
     * Unfollows userId for the current user. On code 0 it resets the dialog button; when the
     * target is the host, it also resets mIsFollow and the header button so the two stay in step.
     * Other codes show the server message, and errors are dropped.
     */
    private void cancleAttention(int  userId){
        Subscription subscription = apiManager.getApiService().deleteFollow(Integer.parseInt(mUserId), userId, 2)
                .lift(new ApiErrorHandler())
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
                        if ( bean.getCode() == 0 ){
                            mUserDetailDialog.setAttentionText("关注");
                            if ( userId == mLiveUserId ){
                                mIsFollow = 0;
                                tvAttention.setText("关注");
                            }
                            ToastUtils.showShort("取消关注");
                        }else {
                            ToastUtils.showShort(bean.getMsg());
                        }
                    }
                })
                ;
        apiManager.addSubscription("deleteAttention",subscription);
    }

    /**
     * Follows userId. On code 0 the dialog switches to followed; when the target is the host,
     * mIsFollow and the header button switch too, a type 7 entry is broadcast as command 8, and
     * the fan count is refreshed.
     */
    private void addAttention(int userId) {
        Subscription subscription = apiManager.getApiService().insertFollow(Integer.parseInt(mUserId), userId, 2)
                .lift(new ApiErrorHandler())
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
                        if ( bean.getCode() == 0 ){
                            mUserDetailDialog.setAttentionText("已关注");
                            ToastUtils.showShort("关注成功");
                            if ( userId == mLiveUserId ){
                                mIsFollow = 1;
                                tvAttention.setText("已关注");

                                // The entry carries this user's own id. handlePrivateChat on a
                                // viewer shows only entries whose userId equals that viewer's id.
                                TCChatEntity entity = new TCChatEntity();
                                entity.setSenderName(mNickname);
                                entity.setContext(getString(R.string.live_someone_is_watching_you));
                                entity.setUserId(mUserId);
                                entity.setType(7);
                                String msg = GsonUtils.toJson(entity);
                                mLiveRoom.sendRoomCustomMsg(String.valueOf(8), msg, new LiveRoom.SendCustomMessageCallback() {
                                    @Override
                                    public void onError(int errCode, String errInfo) {
                                        Log.w(TAG, "sendRoomDanmuMsg error: " + errInfo);
                                    }

                                    @Override
                                    public void onSuccess() {
                                        Log.d(TAG, "sendRoomDanmuMsg success");
                                    }
                                });

                                // Reloads the host's fan count, which this follow has just
                                // changed.
                                getFansCount();
                            }
                        }else {
                            ToastUtils.showShort(bean.getMsg());
                        }
                    }
                });
        apiManager.addSubscription("addAttention",subscription);
    }

    /**
     * Loads the host's fan count by mLiveUserId and shows it formatted. A null body leaves the
     * text as it was, and errors are dropped.
     */
    private void getFansCount() {
        Subscription subscription = apiManager.getApiService().fansnum(mLiveUserId)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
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
                        if ( bean!= null ){
                            int fans = bean.getFans();
                            mFansCount.setText(ResourceUtils.formatCount(String.valueOf(fans)));
                        }
                    }
                });
        apiManager.addSubscription("getPusherFans",subscription);
    }

    /*******************************************************************************
     *  视频通话 - 画面布局
     *
     ******************************************************************************/
    private TCVideoWidgetList mPlayerList;

    /**
     * Each pusher is added to mPusherList before onPusherJoin runs, so the duplicate check there
     * finds it and does not add it a second time.
     */
    @Override
    public void onGetPusherList(List<PusherInfo> infoList) {
        for (PusherInfo info : infoList){
            mPusherList.add(info);
            onPusherJoin(info);
        }
    }

    /**
     * Ignores pushers without a userID. A tile is requested from mPlayerList, and only when one
     * comes back is the pusher recorded and its stream attached. The tile's loading state stops
     * when playback begins or fails.
     */
    @Override
    public void onPusherJoin(final PusherInfo info) {
        if (info == null || info.userID == null) {
            return;
        }

        TCVideoWidget videoView = mPlayerList.applyVideoView(info.userID);
        if (videoView != null) {
            if (mPusherList != null) {
                boolean found = false;
                for (PusherInfo pusherInfo : mPusherList) {
                    // Case-insensitive match, so ids that differ only in letter case count as one
                    // pusher.
                    if (info.userID.equalsIgnoreCase(pusherInfo.userID)) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    mPusherList.add(info);
                }
            }

            final TCVideoWidget finalVideoView = videoView;
            videoView.startLoading();
            mLiveRoom.addRemoteView(videoView.videoView, info, new LiveRoom.RemoteViewPlayCallback() {
                @Override
                public void onPlayBegin() {
                    finalVideoView.stopLoading(false);
                }

                @Override
                public void onPlayError() {
                    finalVideoView.stopLoading(false);
                }
            });
        }
    }


    /**
     * Removes the pusher from the list, detaches its remote view and returns its tile to
     * mPlayerList.
     */
    @Override
    public void onPusherQuit(PusherInfo info) {

        if (mPusherList != null) {
            for (PusherInfo pusherInfo : mPusherList) {
                if (info.userID.equalsIgnoreCase(pusherInfo.userID)) {
                    // The break after remove is required: continuing the for-each loop after
                    // removing from the ArrayList would throw ConcurrentModificationException.
                    mPusherList.remove(pusherInfo);
                    break;
                }
            }
        }
        mLiveRoom.deleteRemoteView(info);
        mPlayerList.recycleVideoView(info.userID);
    }

    @Override
    public void onRecvJoinPusherRequest(String userID, String userName, String userAvatar) {
    }

    /**
     * The host removed this viewer from link mic. stopLinkMic tears down the local preview and
     * pushing, while playback of the room is left as it is.
     */
    @Override
    public void onKickOut() {
        Toast.makeText(getApplicationContext(), "不好意思，您被主播踢开", Toast.LENGTH_LONG).show();
        stopLinkMic();
    }

    /**
     * Plain room text goes to the chat list through handleTextMsg.
     */
    @Override
    public void onRecvRoomTextMsg(String roomid, String userid, String userName, String userAvatar, String msg) {
        TCSimpleUserInfo userInfo = new TCSimpleUserInfo(userid,userName, userAvatar);
        handleTextMsg(userInfo, msg);
    }

    /**
     * Dispatches custom messages on the numeric cmd string. A cmd that does not parse is logged
     * and dropped, and numbers not listed are ignored.
     */
    @Override
    public void onRecvRoomCustomMsg(String roomid, String userid, String userName, String userAvatar, String cmd, String msg) {
        TCSimpleUserInfo userInfo = new TCSimpleUserInfo(userid,userName, userAvatar);
        int cmdValue;
        try {
            cmdValue = Integer.parseInt(cmd);
        } catch (NumberFormatException e) {
            Log.w(TAG, "unknown custom cmd: " + cmd);
            return;
        }
        switch (cmdValue){
            case 1:
                handleTextMsg(userInfo, msg);
                break;
            case 4:
                handlePraiseMsg(userInfo);
                break;
            case 5:
                handleDanmuMsg(userInfo, msg);
                break;
            case 6:
                handleGiftHuoJianMsg(userInfo, msg);
                break;
            case 13:
                handleMemberQuitMsg(userInfo);
                break;
            case 15:
                handleMemberJoinMsg(msg);
                break;
            case 10:
                handleLinkMicMsg(msg);
                break;
            case 8:
                handlePrivateChat(msg);
                break;
            default:
                break;
        }
    }

    /**
     * The host ended the room. Any link mic is stopped first, then showErrorAndQuit leaves the
     * room and offers to close the screen.
     */
    @Override
    public void onRoomClosed(String roomid) {
        stopLinkMic();
        showErrorAndQuit("直播已结束");
    }

    @Override
    public void onDebugLog(String log) {
        TXLog.d(TAG, log);
    }

    /**
     * Any room error ends viewing through the same quit dialog. errCode and errInfo are not shown.
     */
    @Override
    public void onError(int errCode, String errInfo) {
        showErrorAndQuit("视频流播放失败，请稍后重试");
    }

    protected void initView() {

        tvAttention = (TextView) findViewById(R.id.tv_live_attention);
        privateMessage = ((ImageView) findViewById(R.id.btn_message));
        tvAttention.setVisibility(View.VISIBLE);
        hostHeadView = (RelativeLayout) findViewById(R.id.layout_live_pusher_info);

        // Created here because initEvent, the chat-list click and the rank presenter all attach to
        // or show this dialog.
        mUserDetailDialog = new UserInfoDetailDialog(this);

        rlRoot = (RelativeLayout) findViewById(R.id.rl_play_root);


        //添加用户行为监测
        rlRoot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the root closes an open gift panel, then the swipe controller's
                // result decides whether the touch is consumed. mTCSwipeAnimationController is
                // assigned a few lines below, before any touch can arrive.
                if ( giftLayout.getVisibility() == View.VISIBLE )
                giftLayout.setVisibility(View.GONE);
                return mTCSwipeAnimationController.processEvent(event);
            }
        });

        // The swipe controller slides this control layer. showRecordUI swaps the root's touch
        // listener so swiping is off while recording.
        mControllLayer = (RelativeLayout) findViewById(R.id.rl_controllLayer);
        mTCSwipeAnimationController = new TCSwipeAnimationController(this);
        mTCSwipeAnimationController.setAnimationView(mControllLayer);

        mTXCloudVideoView = (TXCloudVideoView) findViewById(R.id.video_view);
        mListViewMsg = (ListView) findViewById(R.id.im_msg_listview);
        mListViewMsg.setVisibility(View.VISIBLE);


        mtvPuserName = (TextView) findViewById(R.id.tv_host_name);
        mtvPuserName.setText(mPusherNickname);

        mFansCount = (TextView) findViewById(R.id.fansCount);

        mUserAvatarList = (RecyclerView) findViewById(R.id.rv_user_avatar);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mUserAvatarList.setLayoutManager(mLayoutManager);
        mUserAvatarList.setVisibility(View.VISIBLE);
        mAvatarListAdapter = new TCUserAvatarListAdapter(this, mPusherId);
        mUserAvatarList.setAdapter(mAvatarListAdapter);


        // Send events from the input dialog come back to onTextSend.
        mInputTextMsgDialog = new TextMsgInputDialog(this, R.style.InputDialog);
        mInputTextMsgDialog.setmOnTextSendListener(this);
        mHeadIcon = (ImageView) findViewById(R.id.iv_head_icon);
        showHeadIcon(mHeadIcon, mPusherAvatar);
        mCurrentMemberCount += 1;    //直播间加上自己

        mChatMsgListAdapter = new TCChatMsgListAdapter(this, mListViewMsg, mArrayListChatEntity);
        mListViewMsg.setAdapter(mChatMsgListAdapter);

        // Danmaku from others (cmd 5) and from this user are drawn here by TCDanmuMgr, which
        // onPause, onResume and onDestroy pause, resume and destroy.
        mDanmuView = (IDanmakuView) findViewById(R.id.danmakuView);
        mDanmuView.setVisibility(View.VISIBLE);
        mDanmuMgr = new TCDanmuMgr(this);
        mDanmuMgr.setDanmakuView(mDanmuView);

        mBgImageView = (ImageView) findViewById(R.id.background);
        mBgImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        mBtnLinkMic = (Button) findViewById(R.id.btn_linkmic);
        mBtnLinkMic.setVisibility(View.VISIBLE);
        mBtnLinkMic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When not linked, a click starts a request unless the last one was within
                // LINKMIC_INTERVAL. When linked, it stops link mic and calls startPlay, which does
                // nothing while mPlaying is still true.
                if (!mIsBeingLinkMic) {
                    long curTime = System.currentTimeMillis();
                    if (curTime < mLastLinkMicTime + LINKMIC_INTERVAL) {
                        Toast.makeText(getApplicationContext(), "太频繁啦，休息一下！", Toast.LENGTH_SHORT).show();
                    } else {
                        mLastLinkMicTime = curTime;
                        startLinkMic();
                    }
                } else {
                    //关闭连麦
                    stopLinkMic();
                    startPlay();
                }
            }
        });
        mBtnSwitchCamera = (Button) findViewById(R.id.btn_switch_cam);
        mBtnSwitchCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switching the camera needs a local preview, and one exists only while linked.
                if (mIsBeingLinkMic) {
                    mLiveRoom.switchCamera();
                }
            }
        });

        mBeautyHepler = new TCBeautyHelper(mLiveRoom);

        mLayoutRecordVideo = (View) findViewById(R.id.layout_record);
        mImgViewRecordVideo = (ImageView) findViewById(R.id.btn_record);
        // Toggles the beauty settings fragment, dismissing it when it is already added and showing
        // it otherwise.
        mImgViewRecordVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mBeautyHepler.isAdded()){
                    mBeautyHepler.dismiss();
                } else {
                    mBeautyHepler.show(getFragmentManager(), "");
                }
            }
        });

        mGiftSvga = (SVGAImageView) findViewById(R.id.svga_gift);
        // The animation plays one loop; when it finishes, the view hides itself so it no longer
        // covers the stream, and showTargetAnima makes it visible again for the next gift.
        mGiftSvga.setCallback(new SVGACallback() {
            @Override
            public void onPause() {
            }

            @Override
            public void onFinished() {
                if (mGiftSvga.getVisibility() == View.VISIBLE) {
                    mGiftSvga.setVisibility(View.GONE);
                }
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int i, double v) {
            }
        });
        mGiftSvga.setLoops(1);
        svgaParser = new SVGAParser(this);  // 初始化资源解析器

        // 排行榜
        initRankList();
        // 榜单图标
        rankIcon = (LinearLayout)findViewById(R.id.rankIcon);
        rankIcon.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ranklistPage = 1;
                // The tapped view is passed along so the popup can be offset by half its width.
                getRankListData(ranklistPage,v);
            }
        });

        // 私聊对话框
        initPrivateMessageDialog();

        initGiftLayout();

        initAcceptLinkMickDialog();


        mListViewMsg.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only entries with a numeric userId open a profile. Join, quit, praise, gift and
                // own sent lines set no userId, so tapping them does nothing.
                TCChatEntity tcChatEntity = mArrayListChatEntity.get(position);
                if ( !TextUtils.isEmpty(tcChatEntity.getUserId())) {
                    if ( RegexUtils.isNumeric(tcChatEntity.getUserId()) ){
                        showUserDetailDialog(Integer.parseInt(tcChatEntity.getUserId()));
                    }
                }
            }
        });
    }

    /**
     * Fetches the tapped user's profile as seen by the current user and shows the detail dialog
     * only when data came back. Errors leave the dialog closed.
     */
    private void showUserDetailDialog(int userId) {
        Subscription subscription = apiManager.getApiService().lookUser(Integer.parseInt(mUserId), userId)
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

                    }

                    @Override
                    public void onNext(UserInfoBean bean) {
                        if ( bean != null && bean.getData() !=null ) {
                            mUserDetailDialog.show();
                            mUserDetailDialog.bindUserInfo(bean.getData().getUser_img(),bean.getData().getNickname(),bean.getData().getFollcount(),
                                    bean.getData().getFans(),bean.getData().getSex(),bean.getData().getId(),bean.getData().getIsFollow());
                        }
                    }
                });
        apiManager.addSubscription("getTargetUserInfo",subscription);
    }

    /**
     * Builds the ranking popup once, 50 px wider than the screen (1080 becomes 1130). Its adapter
     * and empty label are created in the initViews callback, and getRankListData writes into both.
     */
    private void initRankList() {
        int screenWidth = ScreenUtils.getScreenWidth(this);
        mRankListPop = EasyPopup.create().setContentView(this,R.layout.layout_live_rank_list_pop)
                .setAnimationStyle(R.style.RightTop2PopAnim)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.4f)
                .setOutsideTouchable(true)
                .setWidth(screenWidth + 50)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, EasyPopup basePopup) {
                        RecyclerView rv_rankList = (RecyclerView) view.findViewById(R.id.rv_rankList);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(TCLivePlayerActivity.this, LinearLayoutManager.HORIZONTAL,false);
                        rv_rankList.setLayoutManager(linearLayoutManager);
                        mRankListAdapter = new RvPlayerRankListAdapter(null, R.layout.item_rv_player_rank_list_layout);
                        mRankListAdapter.setItemPresenter(new RvPlayerRankListPresenter());
                        rv_rankList.setAdapter(mRankListAdapter);

                        rankListEmpty = (TextView) view.findViewById(R.id.rankList_emptyView);

                    }
                }).setFocusAndOutsideEnable(true)
                .apply();
    }

    TextView rankListEmpty;
    /**
     * Loads one page of the host's gift ranking for the period from CommonUtils.getRankParam,
     * fills the adapter and shows the popup at the rank icon. An error writes the service error
     * text into the empty label without opening the popup.
     */
    private void getRankListData(int page,View view){
        String rankParam = CommonUtils.getRankParam();
        Subscription subscription = apiManager.getApiService().getGiveList(Integer.valueOf(mPusherId), rankParam, page, ranklistPageSize)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LiveRankListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        rankListEmpty.setVisibility(View.VISIBLE);
                        rankListEmpty.setText(getString(R.string.service_erro_tip));
                    }

                    @Override
                    public void onNext(LiveRankListBean bean) {
                        if ( bean != null ){
                            // An empty page still opens the popup, with the empty label showing
                            // instead of rows.
                            if ( bean.getData().getList().size() == 0 ){
                                rankListEmpty.setVisibility(View.VISIBLE);
                                rankListEmpty.setText("当前榜单还无人占领哦");
                            }else {
                                rankListEmpty.setVisibility(View.GONE);
                            }
                            mRankListAdapter.setDatas(bean.getData().getList());
                            // 第1：首先第一步将要定位的控件计算得到的x的偏移量减去其实就控件的宽度除以2 （可以得到其下方的居中效果）
                            int xOffset = (int) (ScreenUtils.dp2px(TCLivePlayerActivity.this,20) - view.getWidth() / 2);
                            // 第2：首先第一步将要定位的控件计算得到的y的偏移量减去其实高度除以2 （可以得到其中心的效果）
                            int yOffset = (view.getHeight() - view.getHeight()) / 2;

                            // xOffset is 20 dp minus half the tapped view's width. At density 3
                            // with an 80 px icon, that is 60 - 40 = 20 px.
                            mRankListPop.showAtAnchorView(rankIcon,2,3,xOffset,yOffset);
                        }
                    }
                });
        apiManager.addSubscription("getLiveRankListData",subscription);
    }

    /**
     * Sets up the bottom gift panel. The paged grid reports the picked gift, the count label opens
     * a count picker, recharge opens RechargeActivity, and the send button charges the server
     * before announcing the gift.
     */
    private void initGiftLayout() {

        ll_portrait = (LinearLayout) findViewById(R.id.ll_portrait);
        ll_landscape = (LinearLayout) findViewById(R.id.ll_landscape);
        giftLayout = (LinearLayout)findViewById(R.id.giftLayout);
        tvGiftNum = (TextView)findViewById(R.id.toolbox_tv_gift_num);
        tvRecharge = (TextView)findViewById(R.id.toolbox_tv_recharge);
        tvMoneyNum = (TextView)findViewById(R.id.toolbox_tv_num);
        btnGift = (Button)findViewById(R.id.toolbox_iv_face);
        mRecyclerView = (RecyclerView)findViewById(R.id.rv_gift);
        mViewpager = (ViewPager)findViewById(R.id.toolbox_pagers_face);
        mDotsLayout = (LinearLayout)findViewById(R.id.face_dots_container);
        // Starts from the cached balance. getUserInfo and a successful gift send replace this
        // text.
        tvMoneyNum.setText(ResourceUtils.formatCount(String.valueOf(mMonkeyMoneyCount)));

        giftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 这里为了在点击外边时隐藏使用的
            }
        });
        giftLayout.setVisibility(View.GONE);
        // The panel stays empty until getGiftList calls init with the server's list.
        giftPanelControl = new GiftPanelControl(this,mViewpager,mRecyclerView,mDotsLayout);
        giftPanelControl.setGiftListener(new GiftPanelControl.GiftListener() {
            @Override
            public void getGiftInfo(String giftUrl, String giftName, String giftPrice,String giftId) {
                mGifturl = giftUrl;
                mGiftName = giftName;
                mGiftPrice = giftPrice;
                mGiftId = giftId;
            }
        });

        LinearLayout ll_gift_parent = (LinearLayout) findViewById(R.id.ll_gift_parent);
        giftControl = new GiftControl(this);
        giftControl.setGiftLayout(ll_gift_parent,3).setHideMode(false).setCustormAnim(new CustormAnim());

        tvGiftNum.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showGiftDialog();
            }
        });

        tvRecharge.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                RechargeActivity.launch(TCLivePlayerActivity.this);
            }
        });

        btnGift.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Sending needs a picked gift and a non-zero count. The count is parsed as an int
                // from the label that showGiftDialog fills.
                if ( TextUtils.isEmpty(mGiftName) ){
                    Toast.makeText(getApplication(), "您还没选择礼物呢", Toast.LENGTH_SHORT).show();
                }else {
                    String giftNum = tvGiftNum.getText().toString();
                    if ( !TextUtils.isEmpty(giftNum )){
                        int giftnum = Integer.parseInt(giftNum);
                        if ( giftnum == 0 ){
                            return;
                        }
                        // The server deducts coins first. Here only code 1 counts as success,
                        // unlike the follow calls, which treat 0 as success, and only then is the
                        // gift animated and broadcast.
                        Subscription subscription = apiManager.getApiService().giveGift(mUserId,mPusherId,mGiftId,giftnum)
                                .lift(new ApiErrorHandler())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<CodeMsgSuccessBean>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onNext(CodeMsgSuccessBean bean) {
                                        if (bean.getCode() == 1) {
                                            // 扣币成功，开始发送礼物
                                            sendGiftToPubliser(giftnum);
                                            if ( !TextUtils.isEmpty(bean.getMsg())){
                                                // On success, the message text is read as the new
                                                // balance, parsed as a float and then formatted for
                                                // the balance label.
                                                float fl = Float.parseFloat(bean.getMsg());
                                                tvMoneyNum.setText(ResourceUtils.formatCount(String.valueOf(fl)));
                                            }
                                        }else {
                                            ToastUtils.showShort(bean.getMsg());
                                        }
                                    }
                                });
                        apiManager.addSubscription("sendGift",subscription);
                    }
                }
            }
        });

    }

    /**
     * 发送礼物
     * @param giftNum
     */
    private void sendGiftToPubliser(int giftNum) {
        // Plays the gift in this viewer's own gift bar, adds a type 4 line to the chat, and
        // broadcasts the same GiftModel as JSON with command 6, which handleGiftHuoJianMsg parses
        // back on other viewers. Send failures are not reported.
        GiftModel model = new GiftModel();
        model.setGiftId(mGiftId).setGiftName(mGiftName).setGiftCount(giftNum)
                .setGiftPic(mGifturl).setSendUserId(mUserId).setSendUserName(mNickname)
                .setSendUserPic(mHeadPic).setSendGiftTime(System.currentTimeMillis())
                .setCurrentStart(true);
        giftControl.loadGift(model);
        String messageToJson = GsonUtils.toJson(model);

        TCChatEntity entity = new TCChatEntity();
        entity.setSenderName(mNickname);
        entity.setContext("：送出" + giftNum + "个" + mGiftName );
        entity.setType(4);
        notifyMsg(entity);
        mLiveRoom.sendRoomCustomMsg(String.valueOf(6), messageToJson, new LiveRoom.SendCustomMessageCallback() {
            @Override
            public void onError(int errCode, String errInfo) {

            }
            @Override
            public void onSuccess() {

            }
        });
        // The full-screen animation starts 500 ms later, and onDestroy cancels it through
        // removeCallbacksAndMessages. The gift id is taken when the gift is sent, so a later
        // selection does not change the animation.
        final String sentGiftId = mGiftId;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showGiftAnima(sentGiftId);
            }
        },500);
    }

    /**
     * Maps a gift id string to a bundled SVGA asset. Ids not listed play no full-screen animation,
     * and only id "4" adds a background image.
     */
    private void showGiftAnima(String giftId) {
        // A switch on a null String throws NullPointerException, so a missing id returns early; a
        // gift parsed from remote JSON can arrive without one.
        if (giftId == null) {
            return;
        }
        switch (giftId) {
            case "24":
                showTargetAnima("666_750.svga",-1);
                break;
            case "3":
                showTargetAnima("520_750.svga",-1);
                break;
            case "6":
                showTargetAnima("liuxin720.svga",-1);
                break;
            case "23":
                showTargetAnima("bixin750.svga", -1);
                break;
            case "4":
                showTargetAnima("huojiantexiao.svga", R.mipmap.huojian_background);
                break;
            case "14":
                showTargetAnima("feiji750.svga", -1);
                break;
        }
    }

    /**
     * 展示目标动画
     * @param anima
     * @param bgdrawable
     */
    private void showTargetAnima(String anima, int bgdrawable) {
        // The view may still be hidden by the previous animation's onFinished.
        if (mGiftSvga.getVisibility() == View.GONE) {
            mGiftSvga.setVisibility(View.VISIBLE);
        }

        // A value of -1 means no background, and resource 0 clears any background left by an
        // earlier gift.
        if(bgdrawable != -1){
            mGiftSvga.setBackgroundResource(bgdrawable);
        }else{
            mGiftSvga.setBackgroundResource(0);
        }

        // The drawable is set and the animation started only in the parse completion callback. A
        // parse error is just logged and leaves the view visible but unchanged.
        svgaParser.parse(anima, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoItem) {
                //得到drawable资源
                SVGADrawable drawable = new SVGADrawable(svgaVideoItem);
                //为界面设置drawble
                mGiftSvga.setImageDrawable(drawable);
                mGiftSvga.startAnimation();
            }

            @Override
            public void onError() {
                Log.i(TAG, "error");
            }
        });
    }

    /**
     * 展示礼物对话框
     */
    private void showGiftDialog() {

        // The picked count is written into tvGiftNum, which the send button reads, and the picker
        // is then closed.
        GiftDialogFrament dialogFrament  = new GiftDialogFrament();

        dialogFrament.show(getFragmentManager(), "GiftDialogFrament");

        dialogFrament.setGiftListener(new GiftDialogFrament.GiftListener() {
            @Override
            public void giftNum(String num) {
                tvGiftNum.setText(num);
                dialogFrament.dismiss();
            }
        });
    }

    // 显示头像
    private void showHeadIcon(ImageView view, String url) {
        TCUtils.showPicWithUrl(this, view, url, R.drawable.face);
    }

    /**
     * Creates apiManager first, since every server call depends on it, then starts the gift list
     * and host profile requests without waiting for either.
     */
    private void initData() {
        apiManager = RxSubscriptionManager.getInstance();
        getGiftList();
        getHostInfo();
    }

    // 获取主播数据
    private void getHostInfo(){
        // Caches the host's profile as seen by the current user and sets the header follow text
        // from the follow flag (0 means not followed). onError leaves isGetHostInfo false, so host
        // taps stay inert.
        Subscription subscription = apiManager.getApiService().lookUser(Integer.parseInt(mUserId), Integer.parseInt(mPusherId))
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
                        isGetHostInfo = false;
                    }

                    @Override
                    public void onNext(UserInfoBean bean) {
                        isGetHostInfo = true;
                        mUserImg = bean.getData().getUser_img();
                        mLiveUserId = bean.getData().getId();
                        mIsFollow = bean.getData().getIsFollow();
                        mFollcount = bean.getData().getFollcount();
                        mFans = bean.getData().getFans();
                        mLiveNickName = bean.getData().getNickname();
                        mSex = bean.getData().getSex();
                        // The raw count string is shown here, while getFansCount later shows a
                        // formatted number.
                        mFansCount.setText(mFans);
                        if ( mIsFollow == 0 ){
                            tvAttention.setText("关注");
                        }else {
                            tvAttention.setText("已关注");
                        }
                    }
                })
                ;
        apiManager.addSubscription("getTargetUserInfo",subscription);
    }

    // 获取礼物列表
    private void getGiftList() {
        // Loads up to 50 gifts from page 1 into the gift panel. An error shows its message as a
        // toast.
        Subscription subscription = apiManager.getApiService().getGiftList(giftPage, giftPageSize)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GiftListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onNext(GiftListBean giftListBean) {
                        List<GiftListBean.DataBean.ListBean> beanList = giftListBean.getData().getList();
                        List<GiftModel> giftModels = toGiftModel(beanList);
                        giftPanelControl.init(giftModels);
                    }
                });
        apiManager.addSubscription("getLiveGiftList",subscription);
    }

   // 转换成gift model
    private List<GiftModel> toGiftModel(List<GiftListBean.DataBean.ListBean> beanList) {
        // Copies name, image, price and id into GiftModel, turning the numeric price and id into
        // strings. The id string is what showGiftAnima matches, so id 4 becomes "4".
        List<GiftModel> models = new ArrayList<>();
        for (int i = 0 ; i < beanList.size() ; i ++) {
            GiftListBean.DataBean.ListBean bean = beanList.get(i);
            GiftModel model = new GiftModel();
            model.setGiftName(bean.getGiftname()).setGiftPic(bean.getGift_img())
                    .setGiftPrice(String.valueOf(bean.getGiftprice())).setGiftId(String.valueOf(bean.getId()));
            models.add(model);
        }
        return models;
    }

    //观看直播
    protected void startPlay() {

        // The listener is set before entering so room callbacks reach this activity. mPlaying is
        // set right after the enter request rather than in onSuccess, so a second call while
        // entering does nothing.
        if (!mPlaying) {
            mLiveRoom.setLiveRoomListener(this);
            mLiveRoom.enterRoom(mGroupId, mTXCloudVideoView, new LiveRoom.EnterRoomCallback() {
                @Override
                public void onError(int errCode, String errInfo) {
                    showErrorAndQuit("加入房间失败" + errCode);
                }

                @Override
                public void onSuccess() {
                    mBgImageView.setVisibility(View.GONE);
                    TCSimpleUserInfo userInfo = new TCSimpleUserInfo(mUserId, mNickname, mHeadPic);
                    String strUserInfo = GsonUtils.toJson(userInfo);
                    // Command 15 with this user's JSON info announces the arrival. Receivers count
                    // it and show a welcome line in handleMemberJoinMsg.
                    mLiveRoom.sendRoomCustomMsg(String.valueOf(15), strUserInfo, null);
                }
            });

            mPlaying = true;
        }
    }

    //停止播放
    protected void stopPlay(boolean clearLastFrame) {

        // Sends command 13 before exitRoom so others can count the departure, then detaches the
        // listener so no more room callbacks arrive. When not playing it does nothing, which lets
        // onPause, the back button, showErrorAndQuit, onRecordComplete and onDestroy all call it.
        if (mPlaying && mLiveRoom != null) {
            //发消息告知主播，用户退出了
            mLiveRoom.sendRoomCustomMsg(String.valueOf(13), "", null);
            mLiveRoom.exitRoom(new LiveRoom.ExitRoomCallback() {
                @Override
                public void onError(int errCode, String errInfo) {
                    TXLog.w(TAG, "exit room error : " + errInfo);
                }

                @Override
                public void onSuccess() {
                    TXLog.d(TAG, "exit room success ");
                }
            });

            mPlaying = false;

            mLiveRoom.setLiveRoomListener(null);
        }
    }


    //弹出输入对话框
    private void showInputMsgDialog() {
        // Stretches the input dialog to the display width and forces the keyboard open when it
        // shows.
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = mInputTextMsgDialog.getWindow().getAttributes();
        lp.width = display.getWidth(); //设置宽度
        mInputTextMsgDialog.getWindow().setAttributes(lp);
        mInputTextMsgDialog.setCancelable(true);
        mInputTextMsgDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        mInputTextMsgDialog.show();
    }

    //直播结束时显示错误并退出
    protected void showErrorAndQuit(String errorMsg){
        // Leaves the room before showing the dialog. Its single button refreshes login info
        // through TCLivelogin and then finishes the activity.
        stopPlay(true);
        mErrorAndQuitDialog = DialogUtils.showSingleDialog(TCLivePlayerActivity.this,"提示",errorMsg, new DialogInterface.OnSingleClickListener<NormalDialog>() {
            @Override
            public void clickSingleButton(NormalDialog dialog, View view) {
                dialog.dismiss();
                TCLivelogin();
                finish();
            }
        });
        mErrorAndQuitDialog.show();
    }

    // 重新获取直播登录信息
    private void TCLivelogin() {
        // Requests login info again for mUserId. Success is ignored and failure only logged, so
        // finishing does not wait for the result.
        TCUserMgr.getInstance().getLoginInfo(mUserId, new TCUserMgr.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
            }

            @Override
            public void onFailure(int code, final String msg) {
                LogUtils.d(TAG,"登录失败啦--->" + msg);
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // Returns the counts to the caller as RESULT_CANCELED. The member count excludes
                // this user and is clamped at zero, so 1 becomes 0 and 0 stays 0.
                Intent intent = new Intent();
                long memeberCount = mCurrentMemberCount - 1;    //直播间人数要减去自己
                if (memeberCount < 0) memeberCount = 0;
                intent.putExtra("member_count", memeberCount);
                intent.putExtra("heart_count", mHeartCount);
                intent.putExtra("pusher_id", mPusherId);
                setResult(Activity.RESULT_CANCELED, intent);
                stopPlay(true);
                finish();
                break;
            case R.id.btn_message:
                showMessageBottomDialog();
                break;
            case R.id.btn_message_input:
                showInputMsgDialog();
                break;
            // Same cached host profile as the follow button, shown only after getHostInfo
            // succeeded.
            case R.id.btn_message_personal:
                if ( isGetHostInfo ) {
                    mUserDetailDialog.show();
                    mUserDetailDialog.bindUserInfo(mUserImg, mLiveNickName, mFollcount, mFans, mSex, mLiveUserId, mIsFollow);
                }
                break;
            case R.id.btn_share:
                showShareDialog();
                break;
            // Toggles the gift panel. Any touch on the root also closes it.
            case R.id.btn_gift:
                if ( giftLayout.getVisibility() == View.VISIBLE ) {
                    giftLayout.setVisibility(View.GONE);
                }else {
                    giftLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_log:
                showLog();
                break;
            case R.id.btn_record:
                showRecordUI();
                break;
            case R.id.close_record:
                closeRecord();
                break;
            case R.id.retry_record:
                retryRecord();
                break;
            case R.id.record:
                switchRecord();
                break;
        }
    }

    /**
     * Private-chat popup, built once in initPrivateMessageDialog and shown by
     * showMessageBottomDialog.
     */
    private EasyPopup mPrivateMessageDialog ;
    // 私聊对话框
    private void initPrivateMessageDialog() {
        // Builds a full-width popup with its own input field. The keyboard may open inside it, and
        // the content resizes around the keyboard.
        int screenWidth = ScreenUtils.getScreenWidth(this);
        // 播放侧边动画
        mPrivateMessageDialog = EasyPopup.create().setContentView(this,R.layout.live_private_chat_layout)
                .setAnimationStyle(R.style.RightTop2PopAnim)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.4f)
                .setWidth(screenWidth)
                .setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, EasyPopup basePopup) {
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(TCLivePlayerActivity.this);

                        mPrivateRv = (RecyclerView) view.findViewById(R.id.rv_private_chat);
                        mPrivateRv.setLayoutManager(linearLayoutManager);

                        // The adapter wraps the activity's entities list, which notifyMsg appends
                        // to, and uses positions as item ids.
                        mPrivateAdapter = new RvPrivateChatAdapter(entities, R.layout.item_rv_private_chat_layout);
                        mPrivateAdapter.setHasStableIds(true);
                        mPrivateAdapter.setItemPresenter(new RvPrivateChatPresenter());
                        mPrivateRv.setAdapter(mPrivateAdapter);

                        final EditText inputPrivateChat = (EditText)view.findViewById(R.id.input_live_private_chat);
                        TextView sendPrivateChat = (TextView) view.findViewById(R.id.tv_private_chat_send);

                        sendPrivateChat.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View v) {
                                // Input that is blank after trimming is refused with a prompt.
                                if ( TextUtils.isEmpty(inputPrivateChat.getText().toString().trim()) ){
                                    ToastUtils.showShort(getString(R.string.please_input_content));
                                }else {
                                    String msg = inputPrivateChat.getText().toString().trim();
                                    // The entry is shown locally through notifyMsg and sent as
                                    // command 8 carrying this user's id. The input field clears
                                    // before the send result arrives.
                                    TCChatEntity entity = new TCChatEntity();
                                    entity.setSenderName(mNickname);
                                    entity.setContext(msg);
                                    entity.setUserId(mUserId);
                                    entity.setType(7);
                                    notifyMsg(entity);
                                    inputPrivateChat.setText("");
                                    String msg1 =  GsonUtils.toJson(entity);
                                    mLiveRoom.sendRoomCustomMsg(String.valueOf(8), msg1, new LiveRoom.SendCustomMessageCallback() {
                                        @Override
                                        public void onError(int errCode, String errInfo) {
                                        }

                                        @Override
                                        public void onSuccess() {
                                            mPrivateAdapter.notifyDataSetChanged();
                                        }
                                    });
                                }
                            }
                        });
                    }
                }).setFocusAndOutsideEnable(true)
                .apply();
    }

    /**
     * Private-chat entries (type 7) shown in the private popup. notifyMsg is the only place that
     * adds to it.
     */
    List<TCChatEntity> entities = new ArrayList<>();
    private void showMessageBottomDialog() {
        // Opening the popup restores the icon that handlePrivateChat swaps out when a private
        // message arrives.
        privateMessage.setBackground(getResources().getDrawable(R.drawable.live_xiaoxi));
        mPrivateMessageDialog.showAtLocation(rlRoot, Gravity.BOTTOM,0,0);
    }



    @Override
    protected void onResume() {
        super.onResume();
        // The wallet is reloaded on every resume, for example after returning from
        // RechargeActivity.
        getUserInfo();

        // A linked viewer never left the room in onPause, so it only returns to the foreground.
        // Clearing mPausing keeps the check below from calling startPlay.
        if (mIsBeingLinkMic) {
            mLiveRoom.switchToForeground();
            mPausing = false;
        }

        if (mDanmuMgr != null) {
            mDanmuMgr.resume();
        }

        // A viewer whose playback was stopped by onPause enters the room again.
        if (mPausing) {
            mPausing = false;
            startPlay();
        }
    }

    /**
     * Stores the fresh balance in preferences and shows it. A body without data is ignored, and
     * errors are dropped.
     */
    private void getUserInfo() {
        Subscription subscription = apiManager.getApiService().showUser(uId)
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

                    }

                    @Override
                    public void onNext(UserInfoBean mBoInfoBean) {
                        if (mBoInfoBean.getData()!=null) {
                            // 更新钱包
                            int zx_money = mBoInfoBean.getData().getZx_money();
                            SpUtil.put("SP_MONKEY_MONEY", zx_money);

                            tvMoneyNum.setText(ResourceUtils.formatCount(String.valueOf(zx_money)));
                        }
                    }
                });
        apiManager.addSubscription("getUserInfo",subscription);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any running take. Under five seconds, this activity is removed as record listener
        // before the stop and no prompt is shown; longer takes stop with the listener kept.
        stopRecord(false);
        if (mDanmuMgr != null) {
            mDanmuMgr.pause();
        }

        // Unless linked, viewing stops for the pause, and mPausing marks it for onResume.
        if (!mIsBeingLinkMic) {
            mPausing = true;
            stopPlay(false);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A linked viewer stays in the room and the SDK is switched to background mode.
        if (mIsBeingLinkMic) {
            mLiveRoom.switchToBackground();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown order: danmaku, room exit, video tiles, link mic, notice timer, pending handler
        // posts, the listed server subscriptions, then the dialogs.
        if (mDanmuMgr != null) {
            mDanmuMgr.destroy();
            mDanmuMgr = null;
        }
        stopPlay(true);
        mPlayerList.recycleVideoView();
        mPlayerList = null;

        // stopLinkMic does nothing unless linked, so it can be called unconditionally here.
        stopLinkMic();
        hideNoticeToast();

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if ( apiManager != null ){
            apiManager.removeSubscription("getLiveGiftList");
            apiManager.removeSubscription("sendGift");
            apiManager.removeSubscription("sendMsg2Server");
            apiManager.removeSubscription("getUserInfo");
            apiManager.removeSubscription("getTargetUserInfo");
            apiManager.removeSubscription("getPusherFans");
        }
        if ( mErrorAndQuitDialog != null ){
            mErrorAndQuitDialog = null;
        }

        if ( mUserDetailDialog != null ){
            mUserDetailDialog.dismiss();
            mUserDetailDialog = null;
        }
        if (mPrivateMessageDialog != null) {
            mPrivateMessageDialog.dismiss();
            mPrivateMessageDialog = null;
        }
    }

    /**
     * Posts to mHandler, so both lists and their adapters change on the handler's thread whatever
     * thread calls this method. Type 7 goes to the private list, and every other type goes to the
     * public chat.
     */
    private void notifyMsg(final TCChatEntity entity) {

        // 私聊消息进私聊列表，其余进聊天列表并控制显示消息数量
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if ("7".equals(String.valueOf(entity.getType()))){
                    entities.add(entity);
                    mPrivateAdapter.notifyDataSetChanged();
                    // Scrolls the private list to the newly appended last item.
                    mPrivateRv.smoothScrollToPosition(mPrivateAdapter.getItemCount() - 1);
                }else {
                    // When the list holds more than 1000 lines, the oldest are removed down to 900
                    // before adding. 1001 lines become 900 and then 901, while a list of exactly
                    // 1000 just grows to 1001.
                    if (mArrayListChatEntity.size() > 1000){
                        while (mArrayListChatEntity.size() > 900){
                            mArrayListChatEntity.remove(0);
                        }
                    }
                    mArrayListChatEntity.add(entity);
                    mChatMsgListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Counts the arrival even if the payload is empty or malformed. Only a payload that parses
     * adds a welcome line, naming the nickname or, without one, the user id.
     */
    public void handleMemberJoinMsg(String userInfo) {
        mCurrentMemberCount += 1;
        mTotalMemberCount += 1;

        if (!TextUtils.isEmpty(userInfo)) {
            TCSimpleUserInfo userInfo1;
            try {
                userInfo1 = GsonUtils.fromJson(userInfo, TCSimpleUserInfo.class);
            } catch (RuntimeException e) {
                Log.w(TAG, "invalid member join msg");
                return;
            }
            if (userInfo1 == null) {
                return;
            }

            TCChatEntity entity = new TCChatEntity();
            entity.setSenderName("欢迎 ");
            if (TextUtils.isEmpty(userInfo1.nickname)){
                entity.setContext(userInfo1.userid + "：来到本直播间");
            } else {
                entity.setContext(userInfo1.nickname + "：来到本直播间");
            }
            entity.setType(1);
            notifyMsg(entity);

        }

    }

    /**
     * The count never goes below zero, and extra quit messages are only logged. The user's avatar
     * is removed and a leave notice is added.
     */
    public void handleMemberQuitMsg(TCSimpleUserInfo userInfo) {
        if (mCurrentMemberCount > 0) {
            mCurrentMemberCount -= 1;
        } else {
            Log.d(TAG, "接受多次退出请求，目前人数为负数");
        }

        mAvatarListAdapter.removeItem(userInfo.userid);

        TCChatEntity entity = new TCChatEntity();
        entity.setSenderName("通知");
        if (TextUtils.isEmpty(userInfo.nickname)){
            entity.setContext(userInfo.userid + "：退出直播");
        }else {
            entity.setContext(userInfo.nickname + "：退出直播");
        }
        entity.setType(2);
        notifyMsg(entity);

    }

    /**
     * A like adds a notice line and raises mHeartCount, which the back button returns to the
     * caller.
     */
    public void handlePraiseMsg(TCSimpleUserInfo userInfo) {
        TCChatEntity entity = new TCChatEntity();
        entity.setSenderName("通知");
        if (TextUtils.isEmpty(userInfo.nickname)){
            entity.setContext(userInfo.userid +"点了个赞");
        }else {
            entity.setContext(userInfo.nickname+"点了个赞");
        }
        mHeartCount += 1;
        entity.setType(1);
        notifyMsg(entity);
    }

    /**
     * Receives command 6, whose JSON is the GiftModel another viewer broadcast in
     * sendGiftToPubliser; malformed JSON is logged and dropped. The gift plays in the gift bar,
     * its full-screen animation starts at once, and a type 4 notice is added to the chat.
     */
    public void handleGiftHuoJianMsg(TCSimpleUserInfo simpleUserInfo, String message) {
        GiftModel model;
        try {
            model = GsonUtils.fromJson(message, GiftModel.class);
        } catch (RuntimeException e) {
            Log.w(TAG, "invalid gift msg");
            return;
        }
        if (model == null) {
            return;
        }
        // Sets the same start flag the sender set before its own loadGift.
        model.setCurrentStart(true);
        giftControl.loadGift(model);
        showGiftAnima(model.getGiftId());

        TCChatEntity entity = new TCChatEntity();
        entity.setSenderName("通知");
        if (TextUtils.isEmpty(simpleUserInfo.nickname)){
            entity.setContext(simpleUserInfo.userid +"：观看端送出"+model.getGiftCount() +"个"+model.getGiftName());
        }else {
            entity.setContext(simpleUserInfo.nickname+"：观看端送出"+model.getGiftCount() +"个"+model.getGiftName());
        }
        entity.setType(4);
        notifyMsg(entity);

    }

    /**
     * Command 10 carries the id of the invited viewer, so only that viewer sees the accept dialog.
     */
    private void handleLinkMicMsg(String msg) {
        if (msg.equals(mUserId)) {
            mAcceptLinkMicDialog.show();
        }
    }

    /**
     * Command 8 entries addressed to this user by userId change the message icon and go to the
     * private list. Empty, malformed or differently addressed payloads are dropped.
     */
    private void handlePrivateChat(String msg) {
        if ( !TextUtils.isEmpty(msg) ) {
            TCChatEntity entity;
            try {
                entity = GsonUtils.fromJson(msg, TCChatEntity.class);
            } catch (RuntimeException e) {
                Log.w(TAG, "invalid private chat msg");
                return;
            }
            if ( entity != null && entity.getUserId() != null && entity.getUserId().equals(mUserId)) {
                privateMessage.setBackground(getResources().getDrawable(R.drawable.live_xiaoxi2));
                notifyMsg(entity);
            }
        }
    }

    /**
     * Declining calls stopLinkMic, which does nothing unless already linked. Accepting sends a
     * normal link-mic request through startLinkMic.
     */
    private void initAcceptLinkMickDialog() {
        mAcceptLinkMicDialog = DialogUtils.showConfirmDialog(this, "提示","主播向你发起了连麦请求，是否接收？", new DialogInterface.OnLeftAndRightClickListener<NormalDialog>() {
            @Override
            public void clickLeftButton(NormalDialog dialog, View view) {
                stopLinkMic();
                dialog.dismiss();
            }

            @Override
            public void clickRightButton(NormalDialog dialog, View view) {
                startLinkMic();
                dialog.dismiss();
            }
        });
    }

    /**
     * A danmaku message is also written to the chat list. The flying text uses the sender's avatar
     * and nickname.
     */
    public void handleDanmuMsg(TCSimpleUserInfo userInfo, String text) {
        handleTextMsg(userInfo, text);
        if (mDanmuMgr != null) {
            mDanmuMgr.addDanmu(userInfo.headpic, userInfo.nickname,text);
        }
    }

    /**
     * Empty text is ignored. The line puts the colon string resource before the text and keeps the
     * sender id, so a tap can open the sender's profile.
     */
    public void handleTextMsg(TCSimpleUserInfo userInfo, String text) {
        if (!TextUtils.isEmpty(text)) {

            TCChatEntity entity = new TCChatEntity();
            entity.setUserId(userInfo.userid);
            entity.setSenderName(userInfo.nickname);
            entity.setContext(getString(R.string.maohao) + text);
            entity.setType(0);
            notifyMsg(entity);

        }
    }

    // 弹出输入框的发送回调
    @Override
    public void onTextSend(final String msg, boolean tanmuOpen) {
        // Empty text is ignored, and the UTF-8 size must be at most 160 bytes. With 3 bytes per
        // Chinese character, 53 characters (159 bytes) pass and 54 (162 bytes) are refused.
        if (msg.length() == 0)  return;
        try {
            int length = msg.getBytes("utf8").length;
            if (length > 160){
                Toast.makeText(this, "内容格式错误，请重新输入", Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return;
        }

        // Own messages show locally at once, labelled with the fixed self prefix and without a
        // userId.
        TCChatEntity entity = new TCChatEntity();
        entity.setSenderName("我：");
        entity.setContext(msg);
        entity.setType(0);
        notifyMsg(entity);
        // With danmaku on, the text flies locally and goes out as command 5, which receivers route
        // to handleDanmuMsg. Otherwise it is sent as plain room text.
        if (tanmuOpen) {
            if (mDanmuMgr != null) {
                mDanmuMgr.addDanmu(mHeadPic, mNickname, msg);
            }
            mLiveRoom.sendRoomCustomMsg(String.valueOf(5), msg, new LiveRoom.SendCustomMessageCallback() {
                @Override
                public void onError(int errCode, String errInfo) {
                    Log.w(TAG, "sendRoomDanmuMsg error: " + errInfo);
                }

                @Override
                public void onSuccess() {
                    Log.d(TAG, "sendRoomDanmuMsg success");
                }
            });
        } else {
            mLiveRoom.sendRoomTextMsg(msg, new LiveRoom.SendTextMessageCallback() {
                @Override
                public void onError(int errCode, String errInfo) {
                    Log.d(TAG, "sendRoomTextMsg error:");
                }

                @Override
                public void onSuccess() {
                    Log.d(TAG, "sendRoomTextMsg success:");
                }
            });
        }

        // Each sent message is also posted to the server with the nickname and user id, whichever
        // way it went to the room. The result is only logged.
        Subscription subscription = apiManager.getApiService().sendMsg(mNickname, msg, mUserId)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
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
                        LogUtils.d(TAG,"发送服务器成功 ：" + msg);
                    }
                });
        apiManager.addSubscription("sendMsg2Server",subscription);

    }

    // 初始化分享参数
    private void initSharePara() {
        try {
            mShareUrl += "?sdkappid=" + URLEncoder.encode( String.valueOf(TCUserMgr.getInstance().getSDKAppID()), "utf-8")
            + "&acctype=" + URLEncoder.encode(TCUserMgr.getInstance().getAccountType(), "utf-8")
                    + "&userid=" + URLEncoder.encode(mPusherId, "utf-8")
                    + "&type=" + URLEncoder.encode(String.valueOf(1), "utf-8")
                    + "&fileid=" + URLEncoder.encode(String.valueOf(mFileId), "utf-8")
                    + "&ts=" + URLEncoder.encode(String.valueOf(mTimeStamp), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The share thumbnail is the cover picture when the intent gave one, otherwise a bundled
        // drawable.
        if (null == mCoverUrl || mCoverUrl.isEmpty()) {
            mImage = new UMImage(getApplicationContext(), R.drawable.belive);
        } else {
            mImage = new UMImage(getApplicationContext(), mCoverUrl);
        }
    }

    private View.OnClickListener mShareBtnClickListen = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Each platform button first checks that its app is installed and returns with a
            // prompt if not. Any other id keeps the previously chosen platform. The shared web
            // page is keyed by mPusherId and uses the cover thumbnail and the room title.
            switch (view.getId()) {
                case R.id.btn_share_circle:
                    if (WeChatUtil.isWeChatInstalled(TCLivePlayerActivity.this,wxapi) == false){
                        ToastUtils.showShort("请检测微信是否安装");
                        return;
                    }
                    mShare_meidia = SHARE_MEDIA.WEIXIN_CIRCLE;
                    break;
                case R.id.btn_share_qq:
                    if (ResourceUtils.isQQInstalled(TCLivePlayerActivity.this) == false){
                        ToastUtils.showShort("请检测QQ是否安装");
                        return;
                    }
                    mShare_meidia = SHARE_MEDIA.QQ;
                    break;
                case R.id.btn_share_qzone:
                    if (ResourceUtils.isQQInstalled(TCLivePlayerActivity.this) == false){
                        ToastUtils.showShort("请检测QQ是否安装");
                        return;
                    }
                    mShare_meidia = SHARE_MEDIA.QZONE;
                    break;
                case R.id.btn_share_wx:
                    if (WeChatUtil.isWeChatInstalled(TCLivePlayerActivity.this,wxapi) == false){
                        ToastUtils.showShort("请检测微信是否安装");
                        return;
                    }
                    mShare_meidia = SHARE_MEDIA.WEIXIN;
                    break;
                default:
                    break;
            }
            ShareAction shareAction = new ShareAction(TCLivePlayerActivity.this);
            UMWeb web = new UMWeb("http://www.liveapp.example/api/pages/live_forward?id=" + mPusherId);

            web.setThumb(mImage);
            web.setTitle(mTitle);
            shareAction.withMedia(web);
            // The share text starts with the host name shown in the header.
            shareAction.withText(mtvPuserName.getText() + "正在直播,快来观看吧~");
            shareAction.setCallback(umShareListener);
            shareAction.setPlatform(mShare_meidia).share();

        }
    };

    /**
     * Share outcomes are shown as toasts, and onStart only logs the platform.
     */
    private UMShareListener umShareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(TCLivePlayerActivity.this, "分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(TCLivePlayerActivity.this, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(TCLivePlayerActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };
    private RelativeLayout mControllLayer;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards activity results to the share SDK so platform replies can reach
        // umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    private void showShareDialog() {
        View view=this.getLayoutInflater().inflate(R.layout.share_dialog, null);
        AlertDialog mDialog = new AlertDialog.Builder(this, R.style.ConfirmDialogStyle).create();
        // The dialog is shown before its window content is replaced, because an AlertDialog
        // installs its own layout on first show and would overwrite content set earlier.
        mDialog.show();
        Window window= mDialog.getWindow();
        if (window != null) {
            window.setContentView(view);
            WindowManager.LayoutParams layoutParams =window.getAttributes();
            layoutParams.width= WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height= WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(android.R.color.white);
            window.setAttributes(layoutParams);
        }
        Button mShareWx=(Button)view.findViewById(R.id.btn_share_wx);
        Button mShareWxCircle=(Button)view.findViewById(R.id.btn_share_circle);
        Button mShareQq=(Button)view.findViewById(R.id.btn_share_qq);
        Button mShareQzone=(Button)view.findViewById(R.id.btn_share_qzone);
        Button mCancle=(Button)view.findViewById(R.id.btn_share_cancle);
        mShareWx.setOnClickListener(mShareBtnClickListen);
        mShareWxCircle.setOnClickListener(mShareBtnClickListen);
        mShareQq.setOnClickListener(mShareBtnClickListen);
        mShareQzone.setOnClickListener(mShareBtnClickListen);
        // Cancel only dismisses. The platform buttons share mShareBtnClickListen and leave the
        // dialog open after sharing.
        mCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }

    /**
     * Toggles the SDK's log overlay on the main video view and on the link-mic tiles, and flips
     * the log button's icon to match.
     */
    protected void showLog(){
        mShowLog = !mShowLog;

        if (mTXCloudVideoView != null){
            mTXCloudVideoView.showLog(mShowLog);
        }

        ImageView mLogBtn = (ImageView)findViewById(R.id.btn_log);

        if (mShowLog){
            if (mLogBtn != null)
                mLogBtn.setBackgroundResource(R.drawable.icon_log_on);
        } else {
            if (mLogBtn != null)
                mLogBtn.setBackgroundResource(R.drawable.icon_log_off);
        }
        mPlayerList.showLog(mShowLog);
    }

    /**
     * Switches to recording mode: it hides the toolbar, danmaku, avatars and chat, shows the
     * record bar, and replaces the root's touch listener with one that bypasses the swipe
     * controller and the gift-panel close.
     */
    protected void showRecordUI(){
        View toolBarLayout = (View) findViewById(R.id.tool_bar);
        if (toolBarLayout != null)
            toolBarLayout.setVisibility(View.GONE);

        View recordLayout = (View) findViewById(R.id.record_layout);
        if (recordLayout != null)
            recordLayout.setVisibility(View.VISIBLE);

        if (mDanmuView != null)
            mDanmuView.setVisibility(View.GONE);

        if (mUserAvatarList != null)
            mUserAvatarList.setVisibility(View.GONE);

        if (mListViewMsg != null)
            mListViewMsg.setVisibility(View.GONE);

        RelativeLayout tcLivePlayerLayout = (RelativeLayout)findViewById(R.id.rl_play_root);
        tcLivePlayerLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return v.onTouchEvent(event);
            }
        });
    }

    /**
     * Reverses showRecordUI and resets the progress bar. The restored touch listener falls back to
     * the view's own handling when no swipe controller exists.
     */
    public void hideRecordUI(){
        View toolBarLayout = (View) findViewById(R.id.tool_bar);
        if (toolBarLayout != null)
            toolBarLayout.setVisibility(View.VISIBLE);

        if (mRecordProgress != null)
            mRecordProgress.setProgress(0);

        View recordLayout = (View) findViewById(R.id.record_layout);
        if (recordLayout != null)
            recordLayout.setVisibility(View.GONE);


        if (mDanmuView != null)
            mDanmuView.setVisibility(View.VISIBLE);

        if (mUserAvatarList != null)
            mUserAvatarList.setVisibility(View.VISIBLE);

        if (mListViewMsg != null)
            mListViewMsg.setVisibility(View.VISIBLE);

        RelativeLayout tcLivePlayerLayout = (RelativeLayout)findViewById(R.id.rl_play_root);

        tcLivePlayerLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(mTCSwipeAnimationController != null){
                    return mTCSwipeAnimationController.processEvent(event);
                }else{
                    return v.onTouchEvent(event);
                }

            }
        });
    }

    /**
     * Record button: stops the take, with the too-short check, when recording; otherwise starts
     * one.
     */
    private void switchRecord(){
        if(mRecording){
            stopRecord(true);
        }else{
            startRecord();
        }
    }

    /**
     * Drops the current take and stays in record mode. The record listener is cleared before
     * stopRecord, then the button icon and progress are reset.
     */
    private void retryRecord(){

        if(mRecording){
            if (mLiveRoom != null) {
                mLiveRoom.setVideoRecordListener(null);
            }

            if (mLiveRoom != null) {
                mLiveRoom.stopRecord();
            }
            ImageView recordView = (ImageView) findViewById(R.id.record);
            if (recordView != null)
                recordView.setBackgroundResource(R.drawable.start_record);

            mRecording = false;

            if(mRecordProgress != null){
                mRecordProgress.setProgress(0);
            }
        }

    }

    /**
     * Leaves record mode. A running take is stopped first and the listener cleared afterwards,
     * then the normal UI returns and mRecording is reset.
     */
    private void closeRecord(){

        if(mRecording){
            if (mLiveRoom != null) {
                mLiveRoom.stopRecord();
                mLiveRoom.setVideoRecordListener(null);
            }
        }
        hideRecordUI();
        ImageView recordView = (ImageView) findViewById(R.id.record);
        if (recordView != null)
            recordView.setBackgroundResource(R.drawable.start_record);

        mRecording = false;

    }

    /**
     * Ends a take. Under five seconds with bShowTooShortTs, it only shows the prompt and keeps
     * recording; a take started at 10000 ms and stopped at 14000 is refused, since 14000 ≤ 15000.
     * Without the flag, the listener is cleared and the take stops. From five seconds on, it stops
     * with the listener kept, so onRecordComplete can open the publish screen.
     */
    private void stopRecord(boolean bShowTooShortTs){
        if(mRecording){
            if(System.currentTimeMillis() <= mStartRecordTimeStamp + 5 * 1000){
                if(bShowTooShortTs){
                    showTooShortToast();
                    return;
                }else{
                    if (mLiveRoom != null) {
                        mLiveRoom.setVideoRecordListener(null);
                    }
                }

            }
            mRecording = false;
            if (mLiveRoom != null) {
                mLiveRoom.stopRecord();
            }
            ImageView recordView = (ImageView) findViewById(R.id.record);
            if (recordView != null)
                recordView.setBackgroundResource(R.drawable.start_record);

            if(mRecordProgress != null){
                mRecordProgress.setProgress(0);
            }
        }
    }

    /**
     * mRecording and the start time bracket the startRecord call. The progress bar is looked up
     * here, so onRecordProgress and the too-short prompt work only after a first start.
     */
    private void startRecord(){

        mRecording = true;

        mRecordProgress = (ProgressBar)findViewById(R.id.record_progress);
        mLiveRoom.setVideoRecordListener(this);

        mLiveRoom.startRecord(1);

        ImageView recordView = (ImageView) findViewById(R.id.record);
        if (recordView != null)
            recordView.setBackgroundResource(R.drawable.stop_record);

        mStartRecordTimeStamp = System.currentTimeMillis();
    }

    /**
     * Places the prompt 110 px above the progress bar, corrected for the status bar. A bar at y
     * 1800 with a 72 px status bar gives 1800 - 72 - 110 = 1618.
     */
    private void showTooShortToast() {
        if (mRecordProgress != null) {
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            int statusBarHeight = 0;
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
            int[] pos = new int[2];
            mRecordProgress.getLocationOnScreen(pos);

            Toast toast =  Toast.makeText(TCLivePlayerActivity.this, "至少录到这里", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.LEFT | Gravity.TOP, pos[0], pos[1] - statusBarHeight - 110);
            toast.show();
        }
    }

    @Override
    public void onRecordEvent(int event, Bundle bundle) {
    }

    @Override
    public void onRecordProgress(long milliSecond) {
        // Progress is the share of a 60 second maximum, so 30000 ms gives 50. At 60000 ms the take
        // stops; this is past the five second minimum, so no prompt appears.
        if (mRecordProgress != null) {
            mRecordProgress.setProgress((int) (milliSecond / 60000.f * 100));
            if (milliSecond >= 60000) {
                stopRecord(true);
            }
        }
    }

    @Override
    public void onRecordComplete(TXRecordCommon.TXRecordResult result) {

        // Opens the publish screen with the record result and type 2, then hides record mode,
        // leaves the room and closes this screen.
        Intent rangCtl = new Intent(getApplicationContext(), TCVideoPublishActivity.class);
        rangCtl.putExtra("type", 2);
        rangCtl.putExtra("result", result.retCode);
        rangCtl.putExtra("descmsg", result.descMsg);
        rangCtl.putExtra("path", result.videoPath);
        rangCtl.putExtra("coverpath", result.coverPath);

        startActivity(rangCtl);

        hideRecordUI();

        stopPlay(true);
        finish();
    }


    /**
     * Puts the local camera preview into the first tile, marks that tile used under this user's
     * id, applies the current beauty settings and asks to push. Success sets mIsBeingLinkMic and
     * shows the camera switch; failure resets the link-mic button and flag and shows the error.
     */
    private void joinPusher() {
        TCVideoWidget videoView = mPlayerList.getFirstRoomView();
        videoView.setUsed(true);
        videoView.userID = mUserId;
        mLiveRoom.startLocalPreview(videoView.videoView);
        mLiveRoom.setPauseImage(BitmapFactory.decodeResource(getResources(), R.drawable.pause_publish));
        BeautyDialogFragment.BeautyParams params = mBeautyHepler.getParams();
        mLiveRoom.setBeautyFilter(params.mBeautyStyle, params.mBeautyProgress, params.mWhiteProgress, params.mRuddyProgress);
        mLiveRoom.joinPusher(new LiveRoom.JoinPusherCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                stopLinkMic();
                mBtnLinkMic.setEnabled(true);
                mIsBeingLinkMic = false;
                mBtnLinkMic.setBackgroundResource(R.drawable.linkmic_on);
                Toast.makeText(TCLivePlayerActivity.this, "连麦失败：" + errInfo, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess() {
                mBtnLinkMic.setEnabled(true);
                mIsBeingLinkMic = true;
                if (mBtnSwitchCamera != null)
                    mBtnSwitchCamera.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Disables the link-mic and beauty buttons and repeats a waiting notice while the host
     * decides. On accept, joinPusher runs if record permission is already granted; otherwise it
     * can still run from onRequestPermissionsResult. Reject, timeout and error all re-enable the
     * buttons and stop the notice.
     */
    private void startLinkMic() {
        if (!mIsBeingLinkMic) {
            mBtnLinkMic.setEnabled(false);
            mBtnLinkMic.setBackgroundResource(R.drawable.linkmic_off);
            showNoticeToast("等待主播接受......");
            mImgViewRecordVideo.setEnabled(false);

            mLiveRoom.requestJoinPusher(15, new LiveRoom.RequestJoinPusherCallback() {
                @Override
                public void onAccept() {
                    hideNoticeToast();
                    Toast.makeText(TCLivePlayerActivity.this, "主播接受了您的连麦请求，开始连麦", Toast.LENGTH_SHORT).show();


                    if(TCUtils.checkRecordPermission(TCLivePlayerActivity.this) ) {
                        joinPusher();
                    }

                    if (mImgViewRecordVideo != null) {
                        mImgViewRecordVideo.setBackgroundResource(R.drawable.icon_beauty_drawable);
                        mLayoutRecordVideo.setVisibility(View.VISIBLE);
                        mImgViewRecordVideo.setEnabled(true);
                    }

                }

                @Override
                public void onReject(String reason) {
                    mBtnLinkMic.setEnabled(true);
                    hideNoticeToast();
                    Toast.makeText(TCLivePlayerActivity.this, reason, Toast.LENGTH_SHORT).show();
                    mImgViewRecordVideo.setEnabled(true);
                    mIsBeingLinkMic = false;
                    mBtnLinkMic.setBackgroundResource(R.drawable.linkmic_on);
                }

                @Override
                public void onTimeOut() {
                    mBtnLinkMic.setEnabled(true);
                    mBtnLinkMic.setBackgroundResource(R.drawable.linkmic_on);
                    hideNoticeToast();
                    Toast.makeText(TCLivePlayerActivity.this, "连麦请求超时，主播没有做出回应", Toast.LENGTH_SHORT).show();

                    mImgViewRecordVideo.setEnabled(true);

                }

                @Override
                public void onError(int errCode, String errInfo) {
                    Toast.makeText(TCLivePlayerActivity.this, "连麦请求发生错误，" + errInfo, Toast.LENGTH_SHORT).show();
                    hideNoticeToast();
                    mBtnLinkMic.setEnabled(true);
                    mBtnLinkMic.setBackgroundResource(R.drawable.linkmic_on);

                    if (mImgViewRecordVideo != null) {
                        mImgViewRecordVideo.setBackgroundResource(R.drawable.video);
                        mLayoutRecordVideo.setVisibility(View.GONE);
                        mImgViewRecordVideo.setEnabled(true);
                    }
                }
            });
        }
    }

    /**
     * Runs only while linked and clears the flag first, so repeated calls from kick, room close,
     * the accept dialog or onDestroy do nothing. It resets the buttons, stops the preview and
     * quits pushing, ignoring the quit result.
     */
    private synchronized void stopLinkMic() {

        if (mIsBeingLinkMic) {
            mIsBeingLinkMic = false;
            if (mBtnLinkMic != null) {
                mBtnLinkMic.setEnabled(true);
                mBtnLinkMic.setBackgroundResource(R.drawable.linkmic_on);
            }
            if (mBtnSwitchCamera != null)
                mBtnSwitchCamera.setVisibility(View.INVISIBLE);

            if (mImgViewRecordVideo != null) {
                mImgViewRecordVideo.setBackgroundResource(R.drawable.video);
                mLayoutRecordVideo.setVisibility(View.GONE);
                mImgViewRecordVideo.setEnabled(true);
            }

            mLiveRoom.stopLocalPreview();
            mLiveRoom.quitPusher(new LiveRoom.QuitPusherCallback() {
                @Override
                public void onError(int errCode, String errInfo) {

                }

                @Override
                public void onSuccess() {
                }
            });

        }

    }

    /**
     * Reuses one toast and one timer. The notice shows at once and again every 3000 ms until
     * hideNoticeToast cancels both.
     */
    private void showNoticeToast(final String notice) {
        if (mNoticeToast == null) {
            mNoticeToast = Toast.makeText(getApplicationContext(), notice, Toast.LENGTH_LONG);
        }
        if (mNoticeTimer == null) {
            mNoticeTimer = new Timer();
        }
        mNoticeToast.setText(notice);
        final Toast noticeToast = mNoticeToast;
        mNoticeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                noticeToast.show();
            }
        }, 0, 3000);

    }

    /**
     * Cancels and drops the toast and the timer, so the next showNoticeToast creates new ones.
     * Both are null-checked, so the method can be called when nothing is showing.
     */
    private void hideNoticeToast() {
        if (mNoticeToast != null) {
            mNoticeToast.cancel();
            mNoticeToast = null;
        }

        if (mNoticeTimer != null) {
            mNoticeTimer.cancel();
            mNoticeTimer = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // For request code 100, joinPusher runs only if no result is a denial; an empty results
        // array also reaches joinPusher.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100:
                for (int ret : grantResults) {
                    if (PackageManager.PERMISSION_GRANTED != ret) {
                        return;
                    }
                }
                joinPusher();
                break;
            default:
                break;

        }
    }
    public class RvPrivateChatPresenter implements IBaseBindingPresenter{

    }

    /**
     * Private-chat list. Lines whose sender name equals this user's nickname are drawn in the
     * theme yellow, and all others in the red label colour.
     */
    class RvPrivateChatAdapter extends BaseBindingAdapter<TCChatEntity, ItemRvPrivateChatLayoutBinding> {

        public RvPrivateChatAdapter(List<TCChatEntity> datas, int layoutId) {
            super(datas, layoutId);
        }

        @Override
        public void onCreateViewHolder(BindingViewHolder<ItemRvPrivateChatLayoutBinding> holder) {

        }

        /**
         * Item ids are positions, matching setHasStableIds(true). Entries are only appended, so
         * existing positions keep their ids.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public void onBindViewHolder(BindingViewHolder<ItemRvPrivateChatLayoutBinding> holder, int position) {
            TCChatEntity binding = holder.getBinding().getData();

            if ( binding != null ){
                if ( binding.getSenderName().equals(mNickname)) {
                    holder.getBinding().senderText.setTextColor(ResourceUtils.getColor(R.color.app_Theme_yellow));
                    holder.getBinding().messageText.setTextColor(ResourceUtils.getColor(R.color.app_Theme_yellow));
                }else {
                    holder.getBinding().senderText.setTextColor(ResourceUtils.getColor(R.color.colorLabelRedActive));
                    holder.getBinding().messageText.setTextColor(ResourceUtils.getColor(R.color.colorLabelRedActive));
                }
            }
            super.onBindViewHolder(holder, position);
        }
    }

    class RvPlayerRankListAdapter extends BaseBindingAdapter<LiveRankListBean.DataBean.ListBean, ItemRvPlayerRankListLayoutBinding> {

        public RvPlayerRankListAdapter(List<LiveRankListBean.DataBean.ListBean> datas, int layoutId) {
            super(datas, layoutId);
        }

        @Override
        public void onCreateViewHolder(BindingViewHolder<ItemRvPlayerRankListLayoutBinding> holder) {

        }

        /**
         * Ranks are shown one-based. Positions 0 to 2 (ranks 1 to 3) get the red badge, and the
         * rest get the yellow one.
         */
        @Override
        public void onBindViewHolder(BindingViewHolder<ItemRvPlayerRankListLayoutBinding> holder, int position) {
            if ( position <= 2){
                holder.getBinding().numberText.setText((position + 1) + "");
                holder.getBinding().numberText.setBackground(ResourceUtils.getDrawable(R.drawable.shape_word_color_red));
            }else {
                holder.getBinding().numberText.setText((position + 1) + "");
                holder.getBinding().numberText.setBackground(ResourceUtils.getDrawable(R.drawable.shape_word_color_yellow));
            }
            super.onBindViewHolder(holder, position);
        }
    }

    public class RvPlayerRankListPresenter implements IBaseBindingPresenter{
        /**
         * Opens the profile dialog for the ranked user's id.
         */
        public void onHeadViewClick(LiveRankListBean.DataBean.ListBean data){
            showUserDetailDialog(data.getUserid());
        }
    }
}
