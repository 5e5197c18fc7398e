/*
 * Binds activity_private_chat_detail to a user DataBean and a Presenter. setData sets flag 0x1,
 * setPresenter sets 0x2 and invalidateAll sets 0x4, each after storing its value. executeBindings
 * turns the flags into work: 0x1 or 0x4 reloads the avatar through BindingAdapters.loadPicture and
 * the nickname text, and 0x4 alone attaches the two click wrappers. The wrappers route to
 * _internalCallbackOnClick with source id 1 (the QR code image) or 2 (the remark row), which read
 * the current presenter and data at tap time.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanvirel.zhixin.zhixin.BR;
import com.lanvirel.zhixin.zhixin.R;

/**
 * Binds activity_private_chat_detail. Avatar and name come from the user data; the QR code icon
 * and the remark row hand that data to the presenter.
 */
public class ActivityPrivateChatDetailBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids fill slots 5 to 12 and slot 0 is the root. Slots 1 to 4 are the avatar, name, QR
        // code image and remark row, which carry bound values or listeners and get no entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topLayout, 5);
        sViewsWithIds.put(R.id.layout_user_info, 6);
        sViewsWithIds.put(R.id.tv_remark, 7);
        sViewsWithIds.put(R.id.sw_freind_top, 8);
        sViewsWithIds.put(R.id.sw_friend_notfaction, 9);
        sViewsWithIds.put(R.id.clean_friend, 10);
        sViewsWithIds.put(R.id.tv_add_friend, 11);
        sViewsWithIds.put(R.id.tv_deleteFriend, 12);
    }
    // views
    @NonNull
    private final de.hdodenhof.circleimageview.CircleImageView avatarImage;
    @NonNull
    public final android.widget.TextView cleanFriend;
    @NonNull
    public final android.widget.LinearLayout layoutUserInfo;
    /**
     * Kept private like avatarImage and remarkLayout, so only this binding sets what these show or
     * do.
     */
    @NonNull
    private final android.widget.ImageView qrCodeImage;
    @NonNull
    private final android.widget.LinearLayout remarkLayout;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.Switch swFreindTop;
    @NonNull
    public final android.widget.Switch swFriendNotfaction;
    @NonNull
    public final com.lanvirel.zhixin.zhixin.widget.TopLayout topLayout;
    @NonNull
    public final android.widget.TextView tvAddFriend;
    @NonNull
    public final android.widget.TextView tvDeleteFriend;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvRemark;
    // variables
    @Nullable
    private com.lanvirel.zhixin.zhixin.api.bean.userinfo.UserInfoBean.DataBean data;
    /**
     * Read by the click handlers at tap time, not during executeBindings. While it is null, taps
     * do nothing.
     */
    @Nullable
    private com.lanvirel.zhixin.zhixin.im.activity.PrivateChatDetailActivity.Presenter presenter;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ActivityPrivateChatDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Thirteen slots, root first; each cast must match the view type in the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.avatarImage = (de.hdodenhof.circleimageview.CircleImageView) bindings[1];
        // The four bound views and the root have their tags cleared once mapped; the id'd views
        // keep theirs.
        this.avatarImage.setTag(null);
        this.cleanFriend = (android.widget.TextView) bindings[10];
        this.layoutUserInfo = (android.widget.LinearLayout) bindings[6];
        this.qrCodeImage = (android.widget.ImageView) bindings[3];
        this.qrCodeImage.setTag(null);
        this.remarkLayout = (android.widget.LinearLayout) bindings[4];
        this.remarkLayout.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.swFreindTop = (android.widget.Switch) bindings[8];
        this.swFriendNotfaction = (android.widget.Switch) bindings[9];
        this.topLayout = (com.lanvirel.zhixin.zhixin.widget.TopLayout) bindings[5];
        this.tvAddFriend = (android.widget.TextView) bindings[11];
        this.tvDeleteFriend = (android.widget.TextView) bindings[12];
        this.tvName = (android.widget.TextView) bindings[2];
        this.tvName.setTag(null);
        this.tvRemark = (android.widget.TextView) bindings[7];
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Both wrappers are built before invalidateAll so the first pass can attach them. Ids 1
        // and 2 pick the branch in _internalCallbackOnClick.
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. Both masks in executeBindings include it, so one
                // call redoes the avatar, the name and the listeners.
                mDirtyFlags = 0x4L;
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
        // Accepts BR.data and BR.presenter; any other id returns false. Each branch casts, so an
        // object of the wrong type throws ClassCastException.
        if (BR.data == variableId) {
            setData((com.lanvirel.zhixin.zhixin.api.bean.userinfo.UserInfoBean.DataBean) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((com.lanvirel.zhixin.zhixin.im.activity.PrivateChatDetailActivity.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.lanvirel.zhixin.zhixin.api.bean.userinfo.UserInfoBean.DataBean data) {
        this.data = data;
        synchronized(this) {
            // Example: setData sets 0x1. In executeBindings, 0x1 & 0x5 = 0x1, so the avatar and
            // name are redrawn, while 0x1 & 0x4 = 0 leaves the listeners alone. A null bean
            // redraws them with null values.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.api.bean.userinfo.UserInfoBean.DataBean getData() {
        return data;
    }
    public void setPresenter(@Nullable com.lanvirel.zhixin.zhixin.im.activity.PrivateChatDetailActivity.Presenter presenter) {
        this.presenter = presenter;
        synchronized(this) {
            // Bit 0x2 is in neither mask (0x2 & 0x5 = 0 and 0x2 & 0x4 = 0), so the pass this
            // triggers changes no view. The new presenter takes effect at the next tap, when the
            // handlers read the field.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.im.activity.PrivateChatDetailActivity.Presenter getPresenter() {
        return presenter;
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
        // Both stay null unless a bean is present, so a missing bean passes null to loadPicture
        // and to setText.
        java.lang.String dataUserImg = null;
        java.lang.String dataNickname = null;
        // The fields are copied once, so the whole pass works from one data value even if a setter
        // runs meanwhile; that setter's flag waits for the next pass.
        com.lanvirel.zhixin.zhixin.api.bean.userinfo.UserInfoBean.DataBean data = this.data;
        com.lanvirel.zhixin.zhixin.im.activity.PrivateChatDetailActivity.Presenter presenter = this.presenter;

        if ((dirtyFlags & 0x5L) != 0) {

                // The bean's getters are called only when data or a full refresh is flagged, and
                // never on a null bean.
                if (data != null) {
                    // read data.user_img
                    dataUserImg = data.getUser_img();
                    // read data.nickname
                    dataNickname = data.getNickname();
                }
        }
        // Uses the same 0x5 test as above, so the views are written exactly when those values were
        // read. With only 0x2 set, neither block runs.
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.loadPicture(this.avatarImage, dataUserImg);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, dataNickname);
        }
        // Listeners are attached only on a full refresh. They are final objects, so a data or
        // presenter change leaves nothing to update here.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.qrCodeImage.setOnClickListener(mCallback1);
            this.remarkLayout.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 1 is the QR code image and 2 the remark row; any other id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // presenter
                com.lanvirel.zhixin.zhixin.im.activity.PrivateChatDetailActivity.Presenter presenter = this.presenter;
                // data
                com.lanvirel.zhixin.zhixin.api.bean.userinfo.UserInfoBean.DataBean data = this.data;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;

                // The null test and the call use the same local. data is passed as read at tap
                // time, which is null if setData was never called.
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    // Hands the current bean to the presenter to show a QR code.
                    presenter.showQrCode(data);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // presenter
                com.lanvirel.zhixin.zhixin.im.activity.PrivateChatDetailActivity.Presenter presenter = this.presenter;
                // data
                com.lanvirel.zhixin.zhixin.api.bean.userinfo.UserInfoBean.DataBean data = this.data;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;

                // Same rule as the QR code branch: with no presenter set, the tap is dropped.
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    // With a presenter set, opens the remark editor for the current bean.
                    presenter.openRemarkEditor(data);
                }
                break;
            }
        }
    }

    @NonNull
    public static ActivityPrivateChatDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPrivateChatDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityPrivateChatDetailBinding>inflate(inflater, R.layout.activity_private_chat_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPrivateChatDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPrivateChatDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then bind verifies the tag before the constructor runs.
        return bind(inflater.inflate(R.layout.activity_private_chat_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityPrivateChatDetailBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPrivateChatDetailBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root tagged for another layout, or untagged, raises a RuntimeException instead of
        // being mapped.
        if (!"layout/activity_private_chat_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPrivateChatDetailBinding(bindingComponent, view);
    }

    /**
     * Bits: 0x1 data, 0x2 presenter, 0x4 full refresh. All ones at first, then the constructor's
     * invalidateAll sets 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): presenter
        flag 2 (0x4L): null
    flag mapping end*/
}
