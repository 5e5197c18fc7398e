/*
 * Keeps another user's profile header in step with one nullable user record, and exposes the back
 * button, segment tabs and pager for the fragment to wire up. setUserInfo stores the record,
 * raises bit 0x1 and schedules a pass; invalidateAll raises bit 0x2 instead. executeBindings
 * snapshots and clears both bits, reads the header fields from the record once, and pushes all six
 * values through the app's picture and sex-icon adapters and the platform text adapter. The bind
 * and inflate factories all reach the constructor, which maps the tree and schedules the first
 * pass.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanvirel.zhixin.zhixin.BR;
import com.lanvirel.zhixin.zhixin.R;

/**
 * Binds fragment_otherzhuanshu: another user's header (avatar, name, sex, follow, fans and like
 * counts) comes from userInfo; the tabs and their pager are found by id.
 */
public class FragmentOtherzhuanshuBinding extends ViewDataBinding {

    /**
     * This tree has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only views without binding expressions are located by id, in slots 7 to 9. Slots 1 to 6
        // hold the expression-bound header views, which mapBindings finds by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back, 7);
        sViewsWithIds.put(R.id.tabLayout, 8);
        sViewsWithIds.put(R.id.viewPager, 9);
    }
    // views
    @NonNull
    private final de.hdodenhof.circleimageview.CircleImageView avatarImage;
    @NonNull
    public final android.widget.ImageView back;
    @NonNull
    private final android.widget.TextView fansCountText;
    @NonNull
    private final android.widget.TextView followCountText;
    @NonNull
    private final android.widget.ImageView genderIcon;
    @NonNull
    private final android.widget.TextView likeCountText;
    @NonNull
    private final android.widget.TextView nicknameText;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final com.flyco.tablayout.SegmentTabLayout tabLayout;
    @NonNull
    public final android.support.v4.view.ViewPager viewPager;
    // variables
    @Nullable
    private com.lanvirel.zhixin.zhixin.api.bean.shortvideo.ShortVideoUserInfoBean.DataBean userInfo;

    public FragmentOtherzhuanshuBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Ten slots: the root, six tagged header views and three id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.avatarImage = (de.hdodenhof.circleimageview.CircleImageView) bindings[1];
        // Each tagged view has its mapping tag cleared once it is captured. The id-mapped views
        // (back, tabLayout, viewPager) keep whatever tag they have.
        this.avatarImage.setTag(null);
        this.back = (android.widget.ImageView) bindings[7];
        this.fansCountText = (android.widget.TextView) bindings[5];
        this.fansCountText.setTag(null);
        this.followCountText = (android.widget.TextView) bindings[4];
        this.followCountText.setTag(null);
        this.genderIcon = (android.widget.ImageView) bindings[3];
        this.genderIcon.setTag(null);
        this.likeCountText = (android.widget.TextView) bindings[6];
        this.likeCountText.setTag(null);
        this.nicknameText = (android.widget.TextView) bindings[2];
        this.nicknameText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tabLayout = (com.flyco.tablayout.SegmentTabLayout) bindings[8];
        this.viewPager = (android.support.v4.view.ViewPager) bindings[9];
        // Makes this binding retrievable from the root view before the first pass is scheduled.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, so the next pass runs even if no record has ever been set. In
                // that case the header shows null texts and sex code 0.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Either bit still set means the header has not been refreshed since its last change.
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
        // For any other id the method returns false and the record is left unchanged.
        if (BR.userInfo == variableId) {
            setUserInfo((com.lanvirel.zhixin.zhixin.api.bean.shortvideo.ShortVideoUserInfoBean.DataBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the record before raising its bit, so the pass scheduled here reads the new value.
     * null is accepted and blanks the header on the next pass.
     */
    public void setUserInfo(@Nullable com.lanvirel.zhixin.zhixin.api.bean.shortvideo.ShortVideoUserInfoBean.DataBean userInfo) {
        this.userInfo = userInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners on this binding that userInfo changed, ahead of the view
        // refresh that requestRebind schedules.
        notifyPropertyChanged(BR.userInfo);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.api.bean.shortvideo.ShortVideoUserInfoBean.DataBean getUserInfo() {
        return userInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a setter that runs after this point
        // raises a fresh bit and gets its own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The locals start at null and 0, so a null record still drives every view, with empty
        // values.
        java.lang.String userInfoUserImg = null;
        java.lang.String userInfoNickname = null;
        int userInfoSex = 0;
        java.lang.String userInfoFollcount = null;
        java.lang.String userInfoFans = null;
        java.lang.String userInfoZancount = null;
        // Read once into a local so that every field in this pass comes from the same record
        // object.
        com.lanvirel.zhixin.zhixin.api.bean.shortvideo.ShortVideoUserInfoBean.DataBean userInfo = this.userInfo;

        // Mask 0x3 joins the record bit and the invalidate bit. After setUserInfo the flags are
        // 0x1, and 0x1 & 0x3 = 1, so the fields are read. After invalidateAll they are 0x2, which
        // is also nonzero.
        if ((dirtyFlags & 0x3L) != 0) {

                if (userInfo != null) {
                    // read userInfo.user_img
                    userInfoUserImg = userInfo.getUser_img();
                    // read userInfo.nickname
                    userInfoNickname = userInfo.getNickname();
                    // read userInfo.sex
                    userInfoSex = userInfo.getSex();
                    // read userInfo.follcount
                    userInfoFollcount = userInfo.getFollcount();
                    // read userInfo.fans
                    userInfoFans = userInfo.getFans();
                    // read userInfo.zancount
                    userInfoZancount = userInfo.getZancount();
                }
        }
        // Uses the same mask as the read step, so the values are read and written under one
        // condition. All six views are set on every pass, not only those whose value changed.
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.loadPicture(this.avatarImage, userInfoUserImg);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, userInfoNickname);
            // The sex code goes to the adapter as a raw int. Which icon it shows is decided inside
            // setUserSexIcon.
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setUserSexIcon(this.genderIcon, userInfoSex);
            // The follow, fans and like counts are already strings on the record and are shown
            // exactly as received.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.followCountText, userInfoFollcount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.fansCountText, userInfoFans);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.likeCountText, userInfoZancount);
        }
    }

    @NonNull
    public static FragmentOtherzhuanshuBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Falls back to the default binding component when the caller has none.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentOtherzhuanshuBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentOtherzhuanshuBinding>inflate(inflater, R.layout.fragment_otherzhuanshu, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentOtherzhuanshuBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentOtherzhuanshuBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With a null parent the root's layout_ attributes are not resolved until a container
        // adopts it.
        return bind(inflater.inflate(R.layout.fragment_otherzhuanshu, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentOtherzhuanshuBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentOtherzhuanshuBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not the one a fragment_otherzhuanshu root carries,
        // reporting the tag it found.
        if (!"layout/fragment_otherzhuanshu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentOtherzhuanshuBinding(bindingComponent, view);
    }

    /**
     * Bit 0 is the userInfo flag and bit 1 is invalidate-all. The constructor narrows the all-ones
     * start to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
