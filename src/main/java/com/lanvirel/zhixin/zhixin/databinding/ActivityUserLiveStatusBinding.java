/*
 * Connects the activity_user_live_status layout to three variables, an ActionPresenter, a
 * UserLiveStatusBean and a UserInfoBean.DataBean, each with its own dirty bit, plus a fourth bit
 * for full invalidation. executeBindings reads the bits under the instance lock and refreshes only
 * the views tied to what changed. Live status values go to the picture, online watch, mark and
 * count views, and user info goes to the avatars, nickname, sex and type styling, user id and
 * follow count. Three click callbacks are attached only on full invalidation and send taps by
 * source id to the presenter, which reads the presenter and beans at tap time rather than at bind
 * time.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvirel.zhixin.zhixin.R;

/**
 * Implements the listener interface so that the three PerfectClickListener instances, each built
 * with this and a source id, call back into _internalCallbackOnNoDoubleClick.
 */
public class ActivityUserLiveStatusBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.PerfectClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids of the four views with no bound expression map to slots 18 to 21; slots 0 to 17 hold the
     * views that executeBindings writes to or attaches listeners to.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topBar, 18);
        sViewsWithIds.put(R.id.userType, 19);
        sViewsWithIds.put(R.id.tv_livingStatus, 20);
        sViewsWithIds.put(R.id.host_is_living, 21);
    }
    // views
    @NonNull
    public final android.widget.ImageView back;
    /**
     * A tap goes to source id 3, which calls onWatchClick with the live status bean.
     */
    @NonNull
    public final android.widget.RelativeLayout followClick;
    @NonNull
    public final android.widget.TextView hostIsLiving;
    /**
     * Receives user_img through setHeadBackgroundUrl.
     */
    @NonNull
    public final android.widget.ImageView ivUserHeadBg;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Receives the live status pic through setImageUrl.
     */
    @NonNull
    private final android.widget.ImageView mboundView14;
    /**
     * One of two avatars fed the same user_img URL.
     */
    @NonNull
    private final de.hdodenhof.circleimageview.CircleImageView mboundView15;
    /**
     * Shows the online_watch_number text followed by the online value.
     */
    @NonNull
    private final android.widget.TextView mboundView16;
    /**
     * Shows the live status mark.
     */
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final de.hdodenhof.circleimageview.CircleImageView mboundView3;
    /**
     * Shows the nickname, as tvUserId does.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Shows the sex icon.
     */
    @NonNull
    private final android.widget.ImageView mboundView5;
    /**
     * Gets its background from user_type and its text color from sex.
     */
    @NonNull
    private final android.widget.TextView mboundView6;
    /**
     * Shows the user_id text followed by usercode.
     */
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * Shows follcount unchanged.
     */
    @NonNull
    private final android.widget.TextView mboundView8;
    /**
     * Shows count converted with String.valueOf, as tvFollow does.
     */
    @NonNull
    private final android.widget.TextView mboundView9;
    @NonNull
    public final android.widget.LinearLayout topBar;
    @NonNull
    public final android.widget.TextView tvFollow;
    /**
     * A tap goes to source id 2, which calls onFollowClick with the user bean.
     */
    @NonNull
    public final android.widget.TextView tvHostName;
    /**
     * Shows the nickname, not the usercode.
     */
    @NonNull
    public final android.widget.TextView tvUserId;
    @NonNull
    public final android.widget.TextView tvLivingStatus;
    @NonNull
    public final android.widget.LinearLayout userType;
    // variables
    @Nullable
    private com.lanvirel.zhixin.zhixin.activity.userinfo.UserLiveStatusActivity.ActionPresenter mPresenter;
    /**
     * Dirty bit 0x2; also read at tap time for source id 3.
     */
    @Nullable
    private com.lanvirel.zhixin.zhixin.api.bean.userinfo.UserLiveStatusBean mLiveStatus;
    /**
     * Dirty bit 0x4; also read at tap time for source id 2.
     */
    @Nullable
    private com.lanvirel.zhixin.zhixin.api.bean.userinfo.UserInfoBean.DataBean mUserInfo;
    // listeners
    @Nullable
    private final com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener mCallback7;
    /**
     * Source id 2, attached to tvHostName.
     */
    @Nullable
    private final com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener mCallback8;
    /**
     * Source id 3, attached to followClick.
     */
    @Nullable
    private final com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener mCallback9;

    /**
     * Bits: 0x1 presenter, 0x2 liveStatus, 0x4 userInfo and 0x8 full invalidation. All access
     * happens under synchronized(this), and the initial -1L is replaced by the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public ActivityUserLiveStatusBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        super(bindingComponent, root, 0);
        // The 22 slots are the 18 expression views plus the 4 id-only views.
        final Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.back = (android.widget.ImageView) bindings[2];
        this.back.setTag(null);
        this.followClick = (android.widget.RelativeLayout) bindings[13];
        this.followClick.setTag(null);
        this.hostIsLiving = (android.widget.TextView) bindings[21];
        this.ivUserHeadBg = (android.widget.ImageView) bindings[1];
        this.ivUserHeadBg.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView14 = (android.widget.ImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (de.hdodenhof.circleimageview.CircleImageView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView3 = (de.hdodenhof.circleimageview.CircleImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.topBar = (android.widget.LinearLayout) bindings[18];
        this.tvFollow = (android.widget.TextView) bindings[11];
        this.tvFollow.setTag(null);
        this.tvHostName = (android.widget.TextView) bindings[12];
        this.tvHostName.setTag(null);
        this.tvUserId = (android.widget.TextView) bindings[10];
        this.tvUserId.setTag(null);
        this.tvLivingStatus = (android.widget.TextView) bindings[20];
        this.userType = (android.widget.LinearLayout) bindings[19];
        setRootTag(root);
        // listeners
        mCallback7 = new android.databinding.generated.callback.PerfectClickListener(this, 1);
        // The source ids 1, 2 and 3 given here are the values the dispatch switch handles; back
        // gets id 1 through mCallback7.
        mCallback8 = new android.databinding.generated.callback.PerfectClickListener(this, 2);
        mCallback9 = new android.databinding.generated.callback.PerfectClickListener(this, 3);
        // Forces the first pass with bit 0x8, which both attaches the click listeners and fills
        // every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the only bit that attaches the listeners, so they are attached on the
                // first pass and again only after later invalidateAll calls.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // Ids 31, 26 and 37 select presenter, liveStatus and userInfo, and any other id
            // returns false without storing anything.
            if (31 == variableId) {
                setPresenter((com.lanvirel.zhixin.zhixin.activity.userinfo.UserLiveStatusActivity.ActionPresenter) variable);
            }
            else if (26 == variableId) {
                setLiveStatus((com.lanvirel.zhixin.zhixin.api.bean.userinfo.UserLiveStatusBean) variable);
            }
            else if (37 == variableId) {
                setUserInfo((com.lanvirel.zhixin.zhixin.api.bean.userinfo.UserInfoBean.DataBean) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Bit 0x1 is in none of the masks that executeBindings tests, so a new presenter rewrites no
     * view. Taps still reach it because the callback reads mPresenter when the tap happens.
     */
    public void setPresenter(@Nullable com.lanvirel.zhixin.zhixin.activity.userinfo.UserLiveStatusActivity.ActionPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.activity.userinfo.UserLiveStatusActivity.ActionPresenter getPresenter() {
        return mPresenter;
    }
    /**
     * Bit 0x2 refreshes only the five views fed by the live status.
     */
    public void setLiveStatus(@Nullable com.lanvirel.zhixin.zhixin.api.bean.userinfo.UserLiveStatusBean LiveStatus) {
        this.mLiveStatus = LiveStatus;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.api.bean.userinfo.UserLiveStatusBean getLiveStatus() {
        return mLiveStatus;
    }
    /**
     * Bit 0x4 refreshes only the views fed by the user bean.
     */
    public void setUserInfo(@Nullable com.lanvirel.zhixin.zhixin.api.bean.userinfo.UserInfoBean.DataBean UserInfo) {
        this.mUserInfo = UserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.api.bean.userinfo.UserInfoBean.DataBean getUserInfo() {
        return mUserInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock, so a setter running during this pass sets a
        // fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanvirel.zhixin.zhixin.activity.userinfo.UserLiveStatusActivity.ActionPresenter presenter = mPresenter;
        com.lanvirel.zhixin.zhixin.api.bean.userinfo.UserLiveStatusBean liveStatus = mLiveStatus;
        java.lang.String liveStatusMark = null;
        int userInfoSex = 0;
        int liveStatusCount = 0;
        java.lang.String liveStatusOnline = null;
        com.lanvirel.zhixin.zhixin.api.bean.userinfo.UserInfoBean.DataBean userInfo = mUserInfo;
        java.lang.String userInfoNickname = null;
        java.lang.String liveStatusPic = null;
        java.lang.String liveStatusCountString;
        java.lang.String onlineWatchNumberText;

        // 0xa is the liveStatus bit or the invalidation bit.
        if ((dirtyFlags & 0xaL) != 0) {
                // A null liveStatus leaves count at 0 and the strings null, so the two count views
                // show 0.
                if (liveStatus != null) {
                    // read liveStatus.mark
                    liveStatusMark = liveStatus.getMark();
                    // read liveStatus.count
                    liveStatusCount = liveStatus.getCount();
                    // read liveStatus.online
                    liveStatusOnline = liveStatus.getOnline();
                    // read liveStatus.pic
                    liveStatusPic = liveStatus.getPic();
                }

                // read String.valueOf(liveStatus.count)
                liveStatusCountString = String.valueOf(liveStatusCount);
            // Puts the online_watch_number resource text first; for example, online 12 gives that
            // text followed by 12.
            onlineWatchNumberText = (mboundView16.getResources().getString(com.lanvirel.zhixin.zhixin.R.string.online_watch_number)) + (liveStatusOnline);
        }
        else {
            liveStatusCountString = null;
            onlineWatchNumberText = null;
        }
        java.lang.String userInfoFollcount;
        int userInfoUserType;
        java.lang.String userInfoUserImg;
        java.lang.String userIdText;
        // 0xc is the userInfo bit or the invalidation bit.
        if ((dirtyFlags & 0xcL) != 0) {
                int userInfoUsercode;
                // A null bean zeroes usercode, sex and user_type and nulls the strings, so the
                // user id text ends in 0.
                if (userInfo != null) {
                    // read userInfo.usercode
                    userInfoUsercode = userInfo.getUsercode();
                    // read userInfo.sex
                    userInfoSex = userInfo.getSex();
                    // read userInfo.follcount
                    userInfoFollcount = userInfo.getFollcount();
                    // read userInfo.user_type
                    userInfoUserType = userInfo.getUser_type();
                    // read userInfo.user_img
                    userInfoUserImg = userInfo.getUser_img();
                    // read userInfo.nickname
                    userInfoNickname = userInfo.getNickname();
                }
                else {
                    userInfoNickname = null;
                    userInfoUserImg = null;
                    userInfoUserType = 0;
                    userInfoFollcount = null;
                    userInfoSex = 0;
                    userInfoUsercode = 0;
                }
            // For example, usercode 1024 gives the user_id text followed by 1024.
            userIdText = (mboundView7.getResources().getString(com.lanvirel.zhixin.zhixin.R.string.user_id)) + (userInfoUsercode);
        }
        else {
            // These defaults are never shown, because the writes that use them sit behind the 0xc
            // mask.
            userIdText = null;
            userInfoUserImg = null;
            userInfoUserType = 0;
            userInfoFollcount = null;
        }

        // The callbacks are final fields that dispatch to whatever is in the fields when a tap
        // arrives, so they need attaching only on full invalidation and not when a variable
        // changes.
        if ((dirtyFlags & 0x8L) != 0) {
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setNoDoubleClickListener(this.back, mCallback7);
            // followClick gets source id 3 and tvHostName gets source id 2, which decides which
            // presenter method each tap reaches.
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setNoDoubleClickListener(this.followClick, mCallback9);
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setNoDoubleClickListener(this.tvHostName, mCallback8);
        }
        // The single user_img URL feeds the head background and both avatars.
        if ((dirtyFlags & 0xcL) != 0) {
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setHeadBackgroundUrl(this.ivUserHeadBg, userInfoUserImg);
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setAvatarUrl(this.mboundView15, userInfoUserImg);
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setAvatarUrl(this.mboundView3, userInfoUserImg);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, userInfoNickname);
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setSexIcon(this.mboundView5, userInfoSex);
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setUserTypeBackground(this.mboundView6, userInfoUserType);
            // Sex drives both the icon on mboundView5 and the text color on mboundView6.
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setUserTypeTextColor(this.mboundView6, userInfoSex);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, userIdText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, userInfoFollcount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserId, userInfoNickname);
        }
        // The same count string goes to both mboundView9 and tvFollow.
        if ((dirtyFlags & 0xaL) != 0) {
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setImageUrl(this.mboundView14, liveStatusPic);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, onlineWatchNumberText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, liveStatusMark);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, liveStatusCountString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFollow, liveStatusCountString);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnNoDoubleClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // userInfo
        com.lanvirel.zhixin.zhixin.api.bean.userinfo.UserInfoBean.DataBean userInfo = mUserInfo;
        // presenter
        com.lanvirel.zhixin.zhixin.activity.userinfo.UserLiveStatusActivity.ActionPresenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull1 = false;
        // presenter
        com.lanvirel.zhixin.zhixin.activity.userinfo.UserLiveStatusActivity.ActionPresenter presenter1 = mPresenter;
        // liveStatus
        com.lanvirel.zhixin.zhixin.api.bean.userinfo.UserLiveStatusBean liveStatus = mLiveStatus;
        // presenter != null
        boolean presenterJavaLangObjectNull2 = false;
        // presenter
        com.lanvirel.zhixin.zhixin.activity.userinfo.UserLiveStatusActivity.ActionPresenter presenter2 = mPresenter;



        // sourceId is the id given to each PerfectClickListener: 1 from back calls onBackClick, 2
        // from tvHostName calls onFollowClick with the user bean, and 3 from followClick calls
        // onWatchClick with the live status bean. Any other id does nothing.
        switch(sourceId) {
            case 1: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                // A null presenter turns the tap into a no-op.
                if (presenterJavaLangObjectNull) {


                    presenter.onBackClick();
                }
                break;
            }
            case 2: {
                // presenter != null
                presenterJavaLangObjectNull1 = (presenter1) != (null);
                if (presenterJavaLangObjectNull1) {


                    // The bean is passed as read at tap time and may be null if setUserInfo was
                    // never called.
                    presenter1.onFollowClick(userInfo);
                }
                break;
            }
            case 3: {
                // presenter != null
                presenterJavaLangObjectNull2 = (presenter2) != (null);
                if (presenterJavaLangObjectNull2) {


                    // The live status bean may likewise be null if setLiveStatus was never called.
                    presenter2.onWatchClick(liveStatus);
                }
                break;
            }
        }
    }

    /**
     * Uses the default DataBindingComponent from DataBindingUtil.
     */
    @NonNull
    public static ActivityUserLiveStatusBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityUserLiveStatusBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityUserLiveStatusBinding>inflate(inflater, com.lanvirel.zhixin.zhixin.R.layout.activity_user_live_status, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityUserLiveStatusBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityUserLiveStatusBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind, so the root tag check
        // still applies.
        return bind(inflater.inflate(com.lanvirel.zhixin.zhixin.R.layout.activity_user_live_status, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityUserLiveStatusBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws a RuntimeException naming the actual tag when the view was not inflated from
     * activity_user_live_status.
     */
    @NonNull
    public static ActivityUserLiveStatusBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_user_live_status_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUserLiveStatusBinding(bindingComponent, view);
    }
}
