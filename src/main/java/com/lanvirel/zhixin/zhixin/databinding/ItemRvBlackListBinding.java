/*
 * Binds one row of a blacklist. An avatar, a sex icon, a user-type label and a nickname are filled
 * from a list entry. A tap on the avatar is forwarded to a presenter together with that entry.
 * Setters set bits in mDirtyFlags under the object's lock and request a rebind, and
 * executeBindings takes and clears them. It refills the views only when the entry bit or the
 * full-rebind bit is set. The entry is not registered for change events, so edits to it show only
 * after setData is called again or the binding is invalidated.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvirel.zhixin.zhixin.R;

public class ItemRvBlackListBinding extends android.databinding.ViewDataBinding implements OnClickListener.Listener {

    /**
     * Two views are found by resource id, in array slots 5 and 6; the other five are found by tag
     * in slots 0 to 4.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fans_container, 5);
        sViewsWithIds.put(R.id.removeBlackList, 6);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout fansContainer;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final de.hdodenhof.circleimageview.CircleImageView avatarImage;
    @NonNull
    private final android.widget.ImageView sexIcon;
    @NonNull
    private final android.widget.TextView userTypeText;
    @NonNull
    public final android.widget.TextView removeText;
    @NonNull
    public final android.widget.TextView nicknameText;
    // variables
    @Nullable
    private  com.lanvirel.zhixin.zhixin.activity.userinfo.BlackListActivity.ItemPresenter mItemPresenter;
    /**
     * Stored without updateRegistration, which is why onFieldChange never has anything to handle.
     */
    @Nullable
    private  com.lanvirel.zhixin.zhixin.api.bean.blacklist.MonkeyBlackListBean.DataBean.ListBean mData;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener avatarClickListener;

    /**
     * super gets 0 observable slots, matching onFieldChange always returning false; the bindings
     * array has 7 slots.
     */
    public ItemRvBlackListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // fansContainer and removeText are looked up by id and keep their tags; only the tagged
        // views below are cleared.
        this.fansContainer = (android.widget.LinearLayout) bindings[5];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarImage = (de.hdodenhof.circleimageview.CircleImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.sexIcon = (android.widget.ImageView) bindings[3];
        this.sexIcon.setTag(null);
        this.userTypeText = (android.widget.TextView) bindings[4];
        this.userTypeText.setTag(null);
        this.removeText = (android.widget.TextView) bindings[6];
        this.nicknameText = (android.widget.TextView) bindings[2];
        this.nicknameText.setTag(null);
        setRootTag(root);
        // listeners
        avatarClickListener = new OnClickListener(this, 1);
        // Runs after the listener exists, since the full-rebind pass attaches it to the avatar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is in both masks of executeBindings (0x5 and 0x4), so every view and the
                // avatar listener are set on the next pass.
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
        // Ids 8 and 18 go to the typed setters; any other id returns false and changes nothing.
        if (8 == variableId) {
            setData((com.lanvirel.zhixin.zhixin.api.bean.blacklist.MonkeyBlackListBean.DataBean.ListBean) variable);
        }
        else if (18 == variableId) {
            setItemPresenter((com.lanvirel.zhixin.zhixin.activity.userinfo.BlackListActivity.ItemPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.lanvirel.zhixin.zhixin.api.bean.blacklist.MonkeyBlackListBean.DataBean.ListBean Data) {
        // Because the entry is not observed, later changes inside it are not seen until this
        // setter is called again.
        this.mData = Data;
        synchronized(this) {
            // 0x1 & 0x5 is non-zero, so the next pass re-reads sex, user type, avatar and
            // nickname.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.api.bean.blacklist.MonkeyBlackListBean.DataBean.ListBean getData() {
        return mData;
    }
    public void setItemPresenter(@Nullable com.lanvirel.zhixin.zhixin.activity.userinfo.BlackListActivity.ItemPresenter ItemPresenter) {
        this.mItemPresenter = ItemPresenter;
        synchronized(this) {
            // 0x2 is in neither mask, so a new presenter alone refills no views; the click
            // callback reads mItemPresenter at tap time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.activity.userinfo.BlackListActivity.ItemPresenter getItemPresenter() {
        return mItemPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so no field change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, so bits set during this pass are kept for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataNickname = null;
        // These defaults of 0 and null are what the adapters receive when data is null.
        int dataSex = 0;
        java.lang.String dataUser_img = null;
        int dataUser_type = 0;
        com.lanvirel.zhixin.zhixin.api.bean.blacklist.MonkeyBlackListBean.DataBean.ListBean data = mData;
        com.lanvirel.zhixin.zhixin.activity.userinfo.BlackListActivity.ItemPresenter itemPresenter = mItemPresenter;
            if ((dirtyFlags & 0x5L) != 0) {

                    if (data != null) {
                        // read data.sex
                        dataSex = data.getSex();
                        // read data.user_type
                        dataUser_type = data.getUser_type();
                        // read data.user_img
                        dataUser_img = data.getUser_img();
                        // read data.nickname
                        dataNickname = data.getNickname();
                    }
            }
        // Sex drives both the sex icon and the user-type label's background, while user type sets
        // only the label's text; with a null entry, 0 is passed for both.
        if ((dirtyFlags & 0x5L) != 0) {

            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.loadPicture(this.avatarImage, dataUser_img);
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setUserSexIcon(this.sexIcon, dataSex);
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setUserTypeText(this.userTypeText, dataUser_type);
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setUserTypeBackground(this.userTypeText, dataSex);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, dataNickname);
        }
        // Set only on a full rebind, since the listener object never changes after construction.
        if ((dirtyFlags & 0x4L) != 0) {

            this.avatarImage.setOnClickListener(avatarClickListener);
        }
    }

    /**
     * There is a single click source, so sourceId is not checked. The presenter and entry are read
     * at tap time; a null presenter makes the tap do nothing, while a null entry is passed
     * through.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // itemPresenter
        com.lanvirel.zhixin.zhixin.activity.userinfo.BlackListActivity.ItemPresenter itemPresenter = mItemPresenter;
        // data
        com.lanvirel.zhixin.zhixin.api.bean.blacklist.MonkeyBlackListBean.DataBean.ListBean data = mData;
        // itemPresenter != null
        boolean hasItemPresenter = false;



        hasItemPresenter = (itemPresenter) != (null);
        if (hasItemPresenter) {




            itemPresenter.onItemClick(data);
        }
    }

    @NonNull
    public static ItemRvBlackListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; every inflate overload ends in
        // DataBindingUtil.inflate or in bind.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvBlackListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemRvBlackListBinding>inflate(inflater, R.layout.item_rv_black_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemRvBlackListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvBlackListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then lets bind check the root tag.
        return bind(inflater.inflate(R.layout.item_rv_black_list, null, false), bindingComponent);
    }
    @NonNull
    public static ItemRvBlackListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvBlackListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not this layout's, throwing a RuntimeException that shows
        // the tag found.
        if (!"layout/item_rv_black_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRvBlackListBinding(bindingComponent, view);
    }
    // dirty flag: 0x1 data, 0x2 itemPresenter, 0x4 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
