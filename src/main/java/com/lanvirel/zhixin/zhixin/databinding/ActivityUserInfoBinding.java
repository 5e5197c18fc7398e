/*
 * Fills the user-profile screen from one UserInfoBean.DataBean and exposes its other views as
 * fields for other code to use. setUserInfo stores the bean, raises dirty bit 0x1 and requests a
 * rebind; invalidateAll raises 0x2 instead. executeBindings takes and clears mDirtyFlags under the
 * object lock, reads the bean once and picks the display name and background image. It then pushes
 * avatar, blurred background, sex icon, user-type label, birthday, address, id and name into eight
 * views through BindingAdapters and TextViewBindingAdapter. Changes inside the bean are not
 * observed; only a new setUserInfo call or invalidateAll refreshes the views.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.api.bean.userinfo.UserInfoBean;
import com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityUserInfoBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Id-only views take slots 9 to 23 and are never written by the binding; slots 0 to 8 are
        // the root and the eight views executeBindings fills.
        sViewsWithIds.put(R.id.appBarlayout, 9);
        sViewsWithIds.put(R.id.my_attention, 10);
        sViewsWithIds.put(R.id.userType, 11);
        sViewsWithIds.put(R.id.user_life, 12);
        sViewsWithIds.put(R.id.bt_live, 13);
        sViewsWithIds.put(R.id.bt_shortVideo, 14);
        sViewsWithIds.put(R.id.addFriend, 15);
        sViewsWithIds.put(R.id.ll_send_message, 16);
        sViewsWithIds.put(R.id.sendMessage, 17);
        sViewsWithIds.put(R.id.faceTime, 18);
        sViewsWithIds.put(R.id.toolbar, 19);
        sViewsWithIds.put(R.id.title, 20);
        sViewsWithIds.put(R.id.back, 21);
        sViewsWithIds.put(R.id.more, 22);
        sViewsWithIds.put(R.id.rv_attention, 23);
    }
    @NonNull
    public final Button addFriendButton;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final CircleImageView avatarImage;
    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final TextView myAttentionView;
    @NonNull
    public final TextView usernameView;
    @NonNull
    public final TextView userIdView;
    @NonNull
    public final LinearLayout sendMessageLayout;
    @NonNull
    public final Button liveButton;
    @NonNull
    public final ImageView moreButton;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView faceTimeView;
    @NonNull
    public final LinearLayout userTypeLayout;
    @NonNull
    public final Button shortVideoButton;
    /**
     * These four views are private, so only executeBindings changes them, using mUserInfo.
     */
    @NonNull
    private final ImageView sexImage;
    @NonNull
    private final TextView userTypeView;
    @NonNull
    private final TextView birthdayView;
    @NonNull
    private final TextView addressView;
    @NonNull
    public final RecyclerView attentionRecyclerView;
    @NonNull
    public final TextView sendMessageButton;
    @NonNull
    public final LinearLayout userLifeLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Stays null until setUserInfo is called; a pass with null leaves every string null and every
     * int 0.
     */
    @Nullable
    private UserInfoBean.DataBean mUserInfo;

    public ActivityUserInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are 24 slots: the root at 0, bound views at 1 to 8 and id-mapped views at 9 to 23.
        // Each cast below must use the slot its view has in the layout and the static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.addFriendButton = (Button) bindings[15];
        this.appBarLayout = (AppBarLayout) bindings[9];
        this.backImage = (ImageView) bindings[21];
        this.avatarImage = (CircleImageView) bindings[2];
        // Tags are cleared only on slots 0 to 8, the views that take bound values.
        this.avatarImage.setTag(null);
        this.backgroundImage = (ImageView) bindings[1];
        this.backgroundImage.setTag(null);
        this.myAttentionView = (TextView) bindings[10];
        this.usernameView = (TextView) bindings[3];
        this.usernameView.setTag(null);
        this.userIdView = (TextView) bindings[6];
        this.userIdView.setTag(null);
        this.sendMessageLayout = (LinearLayout) bindings[16];
        this.liveButton = (Button) bindings[13];
        this.moreButton = (ImageView) bindings[22];
        // Slot 0, the root, is the SmartRefreshLayout itself.
        this.refreshLayout = (SmartRefreshLayout) bindings[0];
        this.refreshLayout.setTag(null);
        this.faceTimeView = (TextView) bindings[18];
        this.userTypeLayout = (LinearLayout) bindings[11];
        this.shortVideoButton = (Button) bindings[14];
        this.sexImage = (ImageView) bindings[4];
        this.sexImage.setTag(null);
        this.userTypeView = (TextView) bindings[5];
        this.userTypeView.setTag(null);
        this.birthdayView = (TextView) bindings[7];
        this.birthdayView.setTag(null);
        this.addressView = (TextView) bindings[8];
        this.addressView.setTag(null);
        this.attentionRecyclerView = (RecyclerView) bindings[23];
        this.sendMessageButton = (TextView) bindings[17];
        this.userLifeLayout = (LinearLayout) bindings[12];
        this.titleView = (TextView) bindings[20];
        this.toolbar = (Toolbar) bindings[19];
        setRootTag(root);
        // The first pass sets all bound views even when no user info is set yet: texts become null
        // and the id line ends in 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit, separate from setUserInfo's 0x1; executeBindings
                // acts on either through the mask 0x3.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 30 is the id setUserInfo reports to notifyPropertyChanged; any other id changes nothing
        // and returns false. A value of another type fails the cast.
        if (30 == variableId) {
            setUserInfo((UserInfoBean.DataBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUserInfo(@Nullable UserInfoBean.DataBean UserInfo) {
        // The field is written outside the lock and only the flag bit inside it; the views change
        // later, when the requested rebind runs executeBindings.
        this.mUserInfo = UserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Nullable
    public UserInfoBean.DataBean getUserInfo() {
        return mUserInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changing the current bean in place is not seen;
        // pass the bean again through setUserInfo to refresh.
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. A setUserInfo arriving mid-pass raises a fresh bit
        // and makes its own requestRebind, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userInfoBirthday = null;
        java.lang.String tempBackgroud = null;
        int userInfoSex = 0;
        java.lang.String userInfoAddress = null;
        java.lang.String userIdText = null;
        int userInfoUserType = 0;
        java.lang.String userInfoUserImg = null;
        // The bean is read once into a local, so every view in this pass uses the same object.
        UserInfoBean.DataBean UserInfo = mUserInfo;
        java.lang.String userInfoNickname = null;
        java.lang.String userInfoBackground = null;
        boolean userInfoBackgroundEmpty = false;
        boolean userInfoNicknameNull = false;
        int userInfoId = 0;

        // There is no per-field tracking: either bit 0x1 or bit 0x2 re-reads every getter and
        // rewrites every bound view.
        if ((dirtyFlags & 0x3L) != 0) {
                if (UserInfo != null) {
                    // read UserInfo.birthday
                    userInfoBirthday = UserInfo.getBirthday();
                    // read UserInfo.sex
                    userInfoSex = UserInfo.getSex();
                    // read UserInfo.address
                    userInfoAddress = UserInfo.getAddress();
                    // read UserInfo.user_type
                    userInfoUserType = UserInfo.getUser_type();
                    // read UserInfo.user_img
                    userInfoUserImg = UserInfo.getUser_img();
                    // read UserInfo.nickname
                    userInfoNickname = UserInfo.getNickname();
                    // read UserInfo.background
                    userInfoBackground = UserInfo.getBackground();
                    // read UserInfo.id
                    userInfoId = UserInfo.getId();
                }

                // Tested outside the null check, so a null bean also counts as having no nickname.
                // It takes the username branch, which then reads nothing and shows null.
                userInfoNicknameNull = userInfoNickname == null;

                // Appends the number to the user_id string resource. For id 1024 the text is that
                // string followed by 1024; with no bean it ends in 0.
                userIdText = userIdView.getResources().getString(R.string.user_id) + userInfoId;

                // Bits 0x10 and 0x20 go only into the local copy; 0x20 later gates the username
                // read.
                if((dirtyFlags & 0x3L) != 0) {
                    if(userInfoNicknameNull) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // Only a non-null background is tested, so a null one keeps the flag false and
                // tempBackgroud becomes null rather than the avatar.
                if (userInfoBackground != null) {
                    userInfoBackgroundEmpty = userInfoBackground.isEmpty();
                }

                // Bits 0x8 and 0x4 mark the empty and non-empty background branches in the same
                // local way.
                if((dirtyFlags & 0x3L) != 0) {
                    if(userInfoBackgroundEmpty) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {
                // an empty background falls back to the avatar
                tempBackgroud = userInfoBackgroundEmpty ? userInfoUserImg : userInfoBackground;
        }

        java.lang.String userInfoUsername = null;
        // getUsername is called only when the nickname is null and a bean exists, so a set
        // nickname never reads the username.
        if ((dirtyFlags & 0x20L) != 0 && UserInfo != null) {
                // read UserInfo.username
                userInfoUsername = UserInfo.getUsername();
        }

        java.lang.String displayName = null;
        if ((dirtyFlags & 0x3L) != 0) {
                // without a nickname the username is shown
                displayName = userInfoNicknameNull ? userInfoUsername : userInfoNickname;
        }

        // All nine updates share one condition, so they run together even for views whose value
        // did not change.
        if ((dirtyFlags & 0x3L) != 0) {
            // Avatar and background go through the project's image adapters; the background uses
            // the blurred loader with the fallback image string chosen above.
            BindingAdapters.loadPicture(this.avatarImage, userInfoUserImg);
            BindingAdapters.loadBlurPicture(this.backgroundImage, tempBackgroud);
            BindingAdapters.setUserSexIcon(this.sexImage, userInfoSex);
            BindingAdapters.setUserTypeText(this.userTypeView, userInfoUserType);
            // userTypeView gets its text from user_type but its background from sex, so both
            // fields drive one view.
            BindingAdapters.setUserTypeBackground(this.userTypeView, userInfoSex);
            TextViewBindingAdapter.setText(this.birthdayView, userInfoBirthday);
            TextViewBindingAdapter.setText(this.addressView, userInfoAddress);
            TextViewBindingAdapter.setText(this.userIdView, userIdText);
            TextViewBindingAdapter.setText(this.usernameView, displayName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): UserInfo
        flag 1 (0x2L): null
        flag 2 (0x4L): UserInfo.background is not empty
        flag 3 (0x8L): UserInfo.background is empty
        flag 4 (0x10L): UserInfo.nickname != null
        flag 5 (0x20L): UserInfo.nickname == null
        flag mapping end*/
    //end

    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the process-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityUserInfoBinding)DataBindingUtil.<ActivityUserInfoBinding>inflate(inflater, com.lanvirel.zhixin.zhixin.R.layout.activity_user_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then bind checks the tag before constructing.
        return bind(inflater.inflate(com.lanvirel.zhixin.zhixin.R.layout.activity_user_info, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityUserInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityUserInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws with the tag found if the view was not inflated from activity_user_info.
        if (!"layout/activity_user_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUserInfoBinding(bindingComponent, view);
    }
}
