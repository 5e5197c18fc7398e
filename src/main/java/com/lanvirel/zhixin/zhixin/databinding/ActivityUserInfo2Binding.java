/*
 * Connects the activity_user_info_2 layout to a single UserInfoBean.DataBean: the class holds
 * typed references to the layout's views, records a dirty bit when the bean is replaced or
 * everything is invalidated, and on the next rebind copies the bean's fields into those views.
 * setUserInfo and invalidateAll only set bits and request a rebind; executeBindings later takes
 * and clears the bits under the instance lock and writes text, avatar, background, sex icon and
 * user type styling through BindingAdapters and TextViewBindingAdapter. Instances come from the
 * static inflate and bind methods, and bind refuses any root view whose tag is not this layout's.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvirel.zhixin.zhixin.R;

/**
 * Exposes every view that has an id as a public final field, and keeps the expression-only views
 * private, since only executeBindings writes to them.
 */
public class ActivityUserInfo2Binding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps resource ids of views that carry no bound expression to their slots 11 to 30 in the
     * array built by mapBindings, while slots 0 to 10 hold the views that executeBindings writes
     * to.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBarlayout, 11);
        sViewsWithIds.put(R.id.rl_info, 12);
        sViewsWithIds.put(R.id.userType, 13);
        sViewsWithIds.put(R.id.my_attention, 14);
        sViewsWithIds.put(R.id.collection, 15);
        sViewsWithIds.put(R.id.user_life, 16);
        sViewsWithIds.put(R.id.bt_shortVideo, 17);
        sViewsWithIds.put(R.id.bt_live, 18);
        sViewsWithIds.put(R.id.sv_divider, 19);
        sViewsWithIds.put(R.id.mDynamicRv, 20);
        sViewsWithIds.put(R.id.history, 21);
        sViewsWithIds.put(R.id.addFriend, 22);
        sViewsWithIds.put(R.id.ll_send_message, 23);
        sViewsWithIds.put(R.id.faceTime, 24);
        sViewsWithIds.put(R.id.sendMessage, 25);
        sViewsWithIds.put(R.id.toolbar, 26);
        sViewsWithIds.put(R.id.title, 27);
        sViewsWithIds.put(R.id.back, 28);
        sViewsWithIds.put(R.id.more, 29);
        sViewsWithIds.put(R.id.rv_attention, 30);
    }
    // views
    @NonNull
    public final android.widget.TextView addFriend;
    @NonNull
    public final android.support.design.widget.AppBarLayout appBarlayout;
    @NonNull
    public final android.widget.ImageView back;
    @NonNull
    public final android.widget.TextView btLive;
    @NonNull
    public final android.widget.TextView btShortVideo;
    @NonNull
    public final android.widget.LinearLayout collection;
    @NonNull
    public final android.widget.TextView faceTime;
    /**
     * Receives the user_img URL through setAvatarUrl.
     */
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView head;
    // variables
    @Nullable
    private com.lanvirel.zhixin.zhixin.api.bean.userinfo.UserInfoBean.DataBean mUserInfo;
    @NonNull
    public final android.widget.TextView history;
    /**
     * Receives the background URL, or the avatar URL when the background is an empty string.
     */
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.LinearLayout llSendMessage;
    @NonNull
    public final android.support.v7.widget.RecyclerView mDynamicRv;
    /**
     * Shows the sex icon chosen by setSexIcon from the sex value.
     */
    @NonNull
    private final android.widget.ImageView mboundView4;
    /**
     * Styled by two adapters: user_type sets its background and sex sets its text color.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * Shows the fans string unchanged.
     */
    @NonNull
    private final android.widget.TextView mboundView6;
    /**
     * Shows collnum converted with String.valueOf.
     */
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    public final android.widget.ImageView more;
    @NonNull
    public final android.widget.TextView myAttention;
    /**
     * Shows the his_dynamic or her_dynamic string depending on sex.
     */
    @NonNull
    public final android.widget.TextView myDynamic;
    /**
     * Slot 0, the root of the layout.
     */
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final android.widget.RelativeLayout rlInfo;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvAttention;
    @NonNull
    public final android.widget.TextView sendMessage;
    @NonNull
    public final android.view.View svDivider;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    /**
     * Shows the ta_is_not_publisher or ta_is_publisher string depending on isHost.
     */
    @NonNull
    public final android.widget.TextView userAccount;
    /**
     * Shows the user_id string followed by usercode.
     */
    @NonNull
    public final android.widget.TextView userAccount1;
    @NonNull
    public final android.widget.RelativeLayout userLife;
    /**
     * Shows the nickname, or the username when the nickname is null.
     */
    @NonNull
    public final android.widget.TextView userName;
    @NonNull
    public final android.widget.LinearLayout userType;
    /**
     * Bit 0x1 is set by setUserInfo and bit 0x2 by invalidateAll, while the higher bits are only
     * set on a local copy inside executeBindings. Every read and write of the field happens under
     * synchronized(this). It starts as -1L, all bits set, until the constructor's invalidateAll
     * replaces it.
     */
    private long mDirtyFlags = -1L;
    /**
     * Passes 0 local fields to the superclass, so no observable is tracked and onFieldChange has
     * nothing to handle. The 31 slots are the 11 expression views plus the 20 id-only views.
     */
    public ActivityUserInfo2Binding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds);
        this.addFriend = (android.widget.TextView) bindings[22];
        this.appBarlayout = (android.support.design.widget.AppBarLayout) bindings[11];
        this.back = (android.widget.ImageView) bindings[28];
        this.btLive = (android.widget.TextView) bindings[18];
        this.btShortVideo = (android.widget.TextView) bindings[17];
        this.collection = (android.widget.LinearLayout) bindings[15];
        this.faceTime = (android.widget.TextView) bindings[24];
        this.head = (de.hdodenhof.circleimageview.CircleImageView) bindings[8];
        // Resets the view's tag once the view has been picked up, so the tag no longer carries
        // binding data.
        this.head.setTag(null);
        this.history = (android.widget.TextView) bindings[21];
        this.ivBack = (android.widget.ImageView) bindings[1];
        this.ivBack.setTag(null);
        this.llSendMessage = (android.widget.LinearLayout) bindings[23];
        this.mDynamicRv = (android.support.v7.widget.RecyclerView) bindings[20];
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.more = (android.widget.ImageView) bindings[29];
        this.myAttention = (android.widget.TextView) bindings[14];
        this.myDynamic = (android.widget.TextView) bindings[10];
        this.myDynamic.setTag(null);
        this.refreshLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0];
        this.refreshLayout.setTag(null);
        this.rlInfo = (android.widget.RelativeLayout) bindings[12];
        this.rvAttention = (android.support.v7.widget.RecyclerView) bindings[30];
        this.sendMessage = (android.widget.TextView) bindings[25];
        this.svDivider = (android.view.View) bindings[19];
        this.title = (android.widget.TextView) bindings[27];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[26];
        this.userAccount = (android.widget.TextView) bindings[9];
        this.userAccount.setTag(null);
        this.userAccount1 = (android.widget.TextView) bindings[3];
        this.userAccount1.setTag(null);
        this.userLife = (android.widget.RelativeLayout) bindings[16];
        this.userName = (android.widget.TextView) bindings[2];
        this.userName.setTag(null);
        this.userType = (android.widget.LinearLayout) bindings[13];
        setRootTag(root);
        // Guarantees a first full pass even if setUserInfo is never called; with a null bean the
        // views get defaults, such as a user id text ending in 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which replaces the initial -1L; 0x2 alone satisfies the
                // 0x3 mask that executeBindings tests.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including 0x1 from a setUserInfo not yet executed, means a rebind
            // is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // Only variable id 37 belongs to this layout; for any other id the method returns
            // false and stores nothing.
            if (37 == variableId) {
                setUserInfo((com.lanvirel.zhixin.zhixin.api.bean.userinfo.UserInfoBean.DataBean) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Keeps the reference as given. The bean is not observed, so later changes to its fields
     * appear only after another setUserInfo or invalidateAll.
     */
    public void setUserInfo(@Nullable com.lanvirel.zhixin.zhixin.api.bean.userinfo.UserInfoBean.DataBean UserInfo) {
        this.mUserInfo = UserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 37 that setVariable matches.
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
        // Copies and clears the bits under the lock, so a setUserInfo that runs during this pass
        // sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int userInfoUsercode = 0;
        java.lang.String userInfoFans = null;
        int userInfoCollnum = 0;
        int userInfoSex = 0;
        int isHost = 0;
        int userInfoUserType = 0;
        java.lang.String userInfoUserImg = null;
        com.lanvirel.zhixin.zhixin.api.bean.userinfo.UserInfoBean.DataBean userInfo = mUserInfo;
        java.lang.String userInfoNickname = null;
        java.lang.String userInfoBackground = null;
        java.lang.String myDynamicText;
        boolean userInfoNicknameNull;
        java.lang.String userInfoCollnumString;
        java.lang.String userAccountText;
        java.lang.String userIdText;
        boolean userInfoBackgroundEmpty;
        // Either bit, 0x1 or 0x2, recomputes every value; there is no partial update.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null bean leaves the defaults: usercode, collnum, sex and isHost at 0, and
                // every string null.
                if (userInfo != null) {
                    // read userInfo.usercode
                    userInfoUsercode = userInfo.getUsercode();
                    // read userInfo.fans
                    userInfoFans = userInfo.getFans();
                    // read userInfo.collnum
                    userInfoCollnum = userInfo.getCollnum();
                    // read userInfo.sex
                    userInfoSex = userInfo.getSex();
                    // read userInfo.isHost
                    isHost = userInfo.getIsHost();
                    // read userInfo.user_type
                    userInfoUserType = userInfo.getUser_type();
                    // read userInfo.user_img
                    userInfoUserImg = userInfo.getUser_img();
                    // read userInfo.nickname
                    userInfoNickname = userInfo.getNickname();
                    // read userInfo.background
                    userInfoBackground = userInfo.getBackground();
                }

                // Concatenates the user_id resource text with the int usercode. For example,
                // usercode 1024 gives that text followed by 1024, and a null bean gives it
                // followed by 0.
                userIdText = userAccount1.getResources().getString(com.lanvirel.zhixin.zhixin.R.string.user_id) + userInfoUsercode;
                // read String.valueOf(userInfo.collnum)
                userInfoCollnumString = String.valueOf(userInfoCollnum);
                // read userInfo.sex == 1
                boolean userInfoSex1 = userInfoSex == 1;
                // read userInfo.isHost == 0
                boolean isHostUserInfoIsHost0 = isHost == 0;
                // read userInfo.nickname == null
                userInfoNicknameNull = userInfoNickname == null;

                // The four pairs of bits 0x80/0x40, 0x200/0x100, 0x20/0x10 and 0x8/0x4 record
                // which branch each test took. Of these, only 0x20, nickname null, is read later,
                // when the username is chosen. Each inner mask test repeats the outer one, so it
                // always passes here.
                if((dirtyFlags & 0x3L) != 0) {
                    if(userInfoSex1) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(isHostUserInfoIsHost0) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(userInfoNicknameNull) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // read userInfo.background.isEmpty()
                if (userInfoBackground != null) {
                    userInfoBackgroundEmpty = userInfoBackground.isEmpty();
                }
                else {
                    userInfoBackgroundEmpty = false;
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(userInfoBackgroundEmpty) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
            // Sex 1 selects his_dynamic; any other value, including the 0 default of a null bean,
            // selects her_dynamic.
            myDynamicText = ((userInfoSex1)?(myDynamic.getResources().getString(com.lanvirel.zhixin.zhixin.R.string.his_dynamic)):(myDynamic.getResources().getString(com.lanvirel.zhixin.zhixin.R.string.her_dynamic)));
            // isHost 0 selects ta_is_not_publisher, and any other value selects ta_is_publisher.
            userAccountText = ((isHostUserInfoIsHost0)?(userAccount.getResources().getString(com.lanvirel.zhixin.zhixin.R.string.ta_is_not_publisher)):(userAccount.getResources().getString(com.lanvirel.zhixin.zhixin.R.string.ta_is_publisher)));
        }
        else {
            // These defaults are never shown, because every view write below sits behind the same
            // 0x3 mask.
            userIdText = null;
            myDynamicText = null;
            userInfoNicknameNull = false;
            userInfoUserType = 0;
            userInfoFans = null;
            userInfoBackgroundEmpty = false;
            userInfoCollnumString = null;
            userInfoSex = 0;
            userAccountText = null;
            userInfoUserImg = null;
            userInfoNickname = null;
        }
        // an empty background falls back to the avatar image
        java.lang.String backgroundUrl = (dirtyFlags & 0x3L) != 0 ? (userInfoBackgroundEmpty ? userInfoUserImg : userInfoBackground) : null;
        // the username is only read when the nickname is missing
        java.lang.String userNameText = (dirtyFlags & 0x20L) != 0 && userInfo != null ? userInfo.getUsername() : null;
        // A non-null nickname always wins over the username read just above. For example, nickname
        // null and username abc gives abc, nickname Lin gives Lin, and a null bean gives null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (!userInfoNicknameNull) {
                userNameText = userInfoNickname;
            }
        }
        else {
            userNameText = null;
        }

        // All eleven views are written together whenever either dirty bit was set.
        if ((dirtyFlags & 0x3L) != 0) {
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setAvatarUrl(this.head, userInfoUserImg);
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setBackgroundUrl(this.ivBack, backgroundUrl);
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setSexIcon(this.mboundView4, userInfoSex);
            // Both adapters write the same TextView, one keyed by user_type and the other by sex.
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setUserTypeBackground(this.mboundView5, userInfoUserType);
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setUserTypeTextColor(this.mboundView5, userInfoSex);
            // fans is already a String, while collnum was converted earlier.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, userInfoFans);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, userInfoCollnumString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.myDynamic, myDynamicText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.userAccount, userAccountText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.userAccount1, userIdText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.userName, userNameText);
        }
    }

    /**
     * Uses the default DataBindingComponent from DataBindingUtil.
     */
    @NonNull
    public static ActivityUserInfo2Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Lets DataBindingUtil inflate the layout and build the binding, honoring root and
     * attachToRoot.
     */
    @NonNull
    public static ActivityUserInfo2Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityUserInfo2Binding>inflate(inflater, com.lanvirel.zhixin.zhixin.R.layout.activity_user_info_2, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityUserInfo2Binding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and no attachment, then goes through bind, so the root tag check
     * still applies.
     */
    @NonNull
    public static ActivityUserInfo2Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.lanvirel.zhixin.zhixin.R.layout.activity_user_info_2, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityUserInfo2Binding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws a RuntimeException naming the actual tag when the view was not inflated from
     * activity_user_info_2, for example a root view from another layout.
     */
    @NonNull
    public static ActivityUserInfo2Binding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_user_info_2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUserInfo2Binding(bindingComponent, view);
    }
}
