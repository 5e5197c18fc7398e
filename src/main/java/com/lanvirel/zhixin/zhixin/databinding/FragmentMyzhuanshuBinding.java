/*
 * Binds the fragment_myzhuanshu profile screen by filling the header views from a
 * ShortVideoUserInfoBean.DataBean and sending clicks on the header, follow, fans and action views
 * to a MyZhuanshuPresenter. setUserInfo and setPresenter set bits in mDirtyFlags and request a
 * rebind. executeBindings then snapshots and clears the bits, reapplies every user-derived view
 * when the user-info or full-invalidate bit is set, and attaches listeners only on a full
 * invalidate. The listeners read the presenter field at click time, so a later setPresenter works
 * without re-wiring, and clicks made while the presenter is null do nothing.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.databinding.generated.callback.PerfectClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.SegmentTabLayout;
import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.zhuanshu.MyZhuanshuFragment;
import com.lanvirel.zhixin.zhixin.api.bean.shortvideo.ShortVideoUserInfoBean;
import com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener;
import com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters;
import com.lanvirel.zhixin.zhixin.widget.NoScrollViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentMyzhuanshuBinding extends ViewDataBinding implements OnClickListener.Listener, PerfectClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The toolbar, tab layout and pager are found by id in slots 16 to 18; slots 0 to 15 hold
        // views found by their binding tags.
        sViewsWithIds.put(R.id.toolbar, 16);
        sViewsWithIds.put(R.id.tabLayout, 17);
        sViewsWithIds.put(R.id.vp_zhuanshu, 18);
    }
    /**
     * Bit 0x1 is the presenter, 0x2 the user info and 0x4 a full invalidate; -1L sets all of them,
     * so the first pass does everything.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    private final CoordinatorLayout rootCoordinator;
    @NonNull
    private final TextView followCountText;
    @NonNull
    private final LinearLayout followLayout;
    @NonNull
    private final TextView fansCountText;
    @NonNull
    private final LinearLayout fansLayout;
    @NonNull
    private final TextView evaluationCountText;
    @NonNull
    private final ImageView actionButton;
    @NonNull
    private final CircleImageView avatarView;
    @NonNull
    private final TextView nicknameText;
    @NonNull
    private final TextView userTypeBadge;
    @NonNull
    private final TextView userIdText;
    @NonNull
    private final TextView ageText;
    @NonNull
    private final TextView likeCountText;
    @NonNull
    public final SegmentTabLayout tabLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ImageView genderIcon;
    @NonNull
    public final NoScrollViewPager viewPager;
    @Nullable
    private MyZhuanshuFragment.MyZhuanshuPresenter presenter;
    @Nullable
    private ShortVideoUserInfoBean.DataBean userInfo;
    /**
     * Each click listener carries a source id that _internalCallbackOnClick switches on: 2 for
     * this one, 3 for the second and 4 for the third.
     */
    @Nullable
    private final android.view.View.OnClickListener firstClickListener;
    @Nullable
    private final android.view.View.OnClickListener secondClickListener;
    /**
     * Source id 1, dispatched to _internalCallbackOnNoDoubleClick.
     */
    @Nullable
    private final NoDoubleClickListener noDoubleClickListener;
    @Nullable
    private final android.view.View.OnClickListener thirdClickListener;

    public FragmentMyzhuanshuBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 19 slots, indices 0 to 18, matching the highest index read below.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.headerLayout = (LinearLayout) bindings[10];
        // Clears the binding tag that located the view, leaving it free for other use; the same is
        // done for each tag-found view below.
        this.headerLayout.setTag(null);
        this.backgroundImage = (ImageView) bindings[1];
        this.backgroundImage.setTag(null);
        this.rootCoordinator = (CoordinatorLayout) bindings[0];
        this.rootCoordinator.setTag(null);
        this.followCountText = (TextView) bindings[11];
        this.followCountText.setTag(null);
        this.followLayout = (LinearLayout) bindings[12];
        this.followLayout.setTag(null);
        this.fansCountText = (TextView) bindings[13];
        this.fansCountText.setTag(null);
        this.fansLayout = (LinearLayout) bindings[14];
        this.fansLayout.setTag(null);
        this.evaluationCountText = (TextView) bindings[15];
        this.evaluationCountText.setTag(null);
        this.actionButton = (ImageView) bindings[2];
        this.actionButton.setTag(null);
        this.avatarView = (CircleImageView) bindings[3];
        this.avatarView.setTag(null);
        this.nicknameText = (TextView) bindings[4];
        this.nicknameText.setTag(null);
        this.userTypeBadge = (TextView) bindings[6];
        this.userTypeBadge.setTag(null);
        this.userIdText = (TextView) bindings[7];
        this.userIdText.setTag(null);
        this.ageText = (TextView) bindings[8];
        this.ageText.setTag(null);
        this.likeCountText = (TextView) bindings[9];
        this.likeCountText.setTag(null);
        // The id-located views (tab layout, toolbar, pager) carry no binding tag, so they are not
        // cleared.
        this.tabLayout = (SegmentTabLayout) bindings[17];
        this.toolbar = (Toolbar) bindings[16];
        this.genderIcon = (ImageView) bindings[5];
        this.genderIcon.setTag(null);
        this.viewPager = (NoScrollViewPager) bindings[18];
        // Stores this binding on the root view so it can be fetched from that view later.
        setRootTag(root);
        // The listeners are built before invalidateAll so that the first executeBindings pass has
        // them ready to attach.
        this.firstClickListener = new OnClickListener(this, 2);
        this.secondClickListener = new OnClickListener(this, 3);
        this.noDoubleClickListener = new PerfectClickListener(this, 1);
        this.thirdClickListener = new OnClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Replaces the flags with only 0x4, which still reapplies every user field through
                // the 0x6 mask and attaches the listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 25 is the "presenter" variable id, 30 the "userInfo" one
            if (25 == variableId) {
                setPresenter((MyZhuanshuFragment.MyZhuanshuPresenter) variable);
            }
            else if (30 == variableId) {
                setUserInfo((ShortVideoUserInfoBean.DataBean) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setPresenter(@Nullable MyZhuanshuFragment.MyZhuanshuPresenter presenter) {
        this.presenter = presenter;
        synchronized(this) {
            // In executeBindings, bit 0x1 alone updates no view, because the listeners read the
            // presenter when clicked.
            mDirtyFlags |= 0x1L;
        }
        // Tells property observers that variable 25 changed before the rebind is scheduled.
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Nullable
    public MyZhuanshuFragment.MyZhuanshuPresenter getPresenter() {
        return presenter;
    }
    public void setUserInfo(@Nullable ShortVideoUserInfoBean.DataBean userInfo) {
        this.userInfo = userInfo;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x6 mask, so the next pass rewrites all user-derived views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Nullable
    public ShortVideoUserInfoBean.DataBean getUserInfo() {
        return userInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int userInfoAge = 0;
        MyZhuanshuFragment.MyZhuanshuPresenter presenter = this.presenter;
        java.lang.String userInfoFans = null;
        int userInfoSex = 0;
        java.lang.String userInfoFollcount = null;
        java.lang.String userInfoZancount = null;
        java.lang.String userInfoCountEva = null;
        int userInfoUserType = 0;
        java.lang.String userInfoUserImg = null;
        ShortVideoUserInfoBean.DataBean userInfo = this.userInfo;
        java.lang.String userInfoNickname = null;
        int userInfoId = 0;
        java.lang.String userIdString;
        java.lang.String ageString;
        // Mask 0x6 matches a user-info change (0x2) or a full invalidate (0x4); a presenter-only
        // change (0x1) skips this block.
        if ((dirtyFlags & 0x6L) != 0) {
            // With null user info the defaults stay in place: 0 for numbers and null for strings.
            if(userInfo != null) {
                userInfoAge = userInfo.getAge();
                userInfoFans = userInfo.getFans();
                userInfoSex = userInfo.getSex();
                userInfoFollcount = userInfo.getFollcount();
                userInfoZancount = userInfo.getZancount();
                userInfoCountEva = userInfo.getCount_eva();
                userInfoUserType = userInfo.getUser_type();
                userInfoUserImg = userInfo.getUser_img();
                userInfoNickname = userInfo.getNickname();
                userInfoId = userInfo.getId();
            }
            // The number comes first and the resource text after it, so age 25 gives "25" followed
            // by the R.string.age text; null user info gives "0" plus that text.
            ageString = userInfoAge + this.ageText.getResources().getString(R.string.age);
            // Here the resource text comes first and the id is appended, so id 1024 gives the
            // R.string.user_id text followed by "1024".
            userIdString = this.userIdText.getResources().getString(R.string.user_id) + userInfoId;
        } else {
            ageString = null;
            userInfoFans = null;
            userInfoSex = 0;
            userInfoFollcount = null;
            userInfoZancount = null;
            userInfoCountEva = null;
            userInfoUserType = 0;
            userInfoUserImg = null;
            userInfoNickname = null;
            userIdString = null;
        }
        // Listeners are attached only on a full invalidate, which the constructor triggers once.
        if ((dirtyFlags & 0x4L) != 0) {
            this.headerLayout.setOnClickListener(this.firstClickListener);
            this.followLayout.setOnClickListener(this.secondClickListener);
            this.fansLayout.setOnClickListener(this.thirdClickListener);
            // The action button goes through the no-double-click adapter instead of a plain
            // OnClickListener.
            BindingAdapters.setPerfClick(this.actionButton, this.noDoubleClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The same image URL feeds both the blurred background and the round avatar.
            BindingAdapters.loadBlurPicture(this.backgroundImage, userInfoUserImg);
            TextViewBindingAdapter.setText(this.followCountText, userInfoFollcount);
            TextViewBindingAdapter.setText(this.fansCountText, userInfoFans);
            TextViewBindingAdapter.setText(this.evaluationCountText, userInfoCountEva);
            BindingAdapters.loadPicture(this.avatarView, userInfoUserImg);
            TextViewBindingAdapter.setText(this.nicknameText, userInfoNickname);
            // The badge takes its text from the user type and its background from the sex value.
            BindingAdapters.setUserTypeText(this.userTypeBadge, userInfoUserType);
            BindingAdapters.setUserTypeBackground(this.userTypeBadge, userInfoSex);
            TextViewBindingAdapter.setText(this.userIdText, userIdString);
            TextViewBindingAdapter.setText(this.ageText, ageString);
            TextViewBindingAdapter.setText(this.likeCountText, userInfoZancount);
            BindingAdapters.setUserSexIcon(this.genderIcon, userInfoSex);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids match the constructor: 2 is the header layout, 3 the follow layout and 4 the
        // fans layout.
        switch (sourceId) {
            case 2: {
                // localize variables for thread safety
                MyZhuanshuFragment.MyZhuanshuPresenter presenter = this.presenter;
                boolean presenterJavaLangObjectNull = (presenter) != (null);
                // A null presenter turns the click into a no-op, so clicks before setPresenter are
                // ignored.
                if (presenterJavaLangObjectNull) {
                    presenter.onAttentionClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                MyZhuanshuFragment.MyZhuanshuPresenter presenter = this.presenter;
                boolean presenterJavaLangObjectNull = (presenter) != (null);
                // Clicks on the follow layout reach onExclusiveClick.
                if (presenterJavaLangObjectNull) {
                    presenter.onExclusiveClick();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                MyZhuanshuFragment.MyZhuanshuPresenter presenter = this.presenter;
                boolean presenterJavaLangObjectNull = (presenter) != (null);
                // Clicks on the fans layout reach onCommentClick.
                if (presenterJavaLangObjectNull) {
                    presenter.onCommentClick();
                }
                break;
            }
            default:
                break;
        }
    }
    /**
     * Only the action button uses the no-double-click listener, so sourceId is not checked and
     * every call goes to onBackClick when a presenter is set.
     */
    @Override
    public final void _internalCallbackOnNoDoubleClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        MyZhuanshuFragment.MyZhuanshuPresenter presenter = this.presenter;
        boolean presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            presenter.onBackClick();
        }
    }
    @NonNull
    public static FragmentMyzhuanshuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMyzhuanshuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates against the given parent so the root takes its layout params; attachToRoot
        // decides whether it is also added.
        return DataBindingUtil.<FragmentMyzhuanshuBinding>inflate(inflater, R.layout.fragment_myzhuanshu, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMyzhuanshuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMyzhuanshuBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then binds the result through the tag check below.
        return bind(inflater.inflate(R.layout.fragment_myzhuanshu, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentMyzhuanshuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMyzhuanshuBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without exactly this tag, null included, throws before any listener or view field
        // is set up.
        if (!"layout/fragment_myzhuanshu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMyzhuanshuBinding(bindingComponent, view);
    }
}
