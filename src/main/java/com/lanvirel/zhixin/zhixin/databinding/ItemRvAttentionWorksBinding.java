/*
 * Binds one item view of a works list to a short-video entry. It fills a cover image, a round
 * avatar, a user name and a like count from that entry. Setters store the variable, set bits in
 * mDirtyFlags under the object's lock and ask for a rebind. executeBindings later takes and clears
 * those bits, then refreshes only the views whose mask matches. The entry is observed in slot 0,
 * so its change events arrive through onFieldChange and onChangeData and set the same bits.
 * Instances come from the static inflate and bind methods, and bind rejects a root view whose tag
 * is not this layout's.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvirel.zhixin.zhixin.R;

public class ItemRvAttentionWorksBinding extends android.databinding.ViewDataBinding  {

    /**
     * There are no included layouts and no views reached by resource id, because every bound view
     * is found through its binding tag, so both lookup tables stay null.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.ImageView coverImage;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView avatarImage;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.TextView usernameText;
    @NonNull
    public final android.widget.TextView zanCountText;
    // variables
    @Nullable
    private  com.lanvirel.zhixin.zhixin.api.bean.shortvideo.UserShortVideoListBean.DataBean mData;
    /**
     * Stored and returned only: executeBindings never reads it, so changing it repaints nothing.
     */
    @Nullable
    private  com.lanvirel.zhixin.zhixin.activity.shortvideo.ShortVideoAttentionActivity.WorksItemPresenter mItemPresenter;

    /**
     * The inflated tree is mapped into a 5-slot array, indices 0 to 4, where slot 0 is the root
     * layout. The 1 passed to super reserves the single observable slot that setData uses for the
     * entry.
     */
    public ItemRvAttentionWorksBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Each view's binding tag is cleared once the view has been found and stored in its field.
        this.coverImage = (android.widget.ImageView) bindings[1];
        this.coverImage.setTag(null);
        this.avatarImage = (de.hdodenhof.circleimageview.CircleImageView) bindings[2];
        this.avatarImage.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.usernameText = (android.widget.TextView) bindings[3];
        this.usernameText.setTag(null);
        this.zanCountText = (android.widget.TextView) bindings[4];
        this.zanCountText.setTag(null);
        setRootTag(root);
        // Requests a full rebind, so the first executeBindings pass calls every adapter even
        // before any data is set; with data still null, the image and name adapters receive null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of ORing is enough, because both masks in executeBindings (0x9
                // and 0xd) contain bit 0x8.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits are checked, since it has no included layouts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes the two recognised variable ids to their typed setters. Any other id changes
        // nothing and returns false. A value of the wrong type fails the cast with
        // ClassCastException.
        if (8 == variableId) {
            setData((com.lanvirel.zhixin.zhixin.api.bean.shortvideo.UserShortVideoListBean.DataBean) variable);
        }
        else if (18 == variableId) {
            setItemPresenter((com.lanvirel.zhixin.zhixin.activity.shortvideo.ShortVideoAttentionActivity.WorksItemPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.lanvirel.zhixin.zhixin.api.bean.shortvideo.UserShortVideoListBean.DataBean Data) {
        // Moves the slot-0 observer from the previous entry to the new one before the field is
        // replaced, so change events from the old entry stop marking this binding dirty.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 opens both branches of executeBindings, since 0x1 & 0x9 and 0x1 & 0xd are
            // both non-zero, so cover, avatar, name and like count are all refreshed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.api.bean.shortvideo.UserShortVideoListBean.DataBean getData() {
        return mData;
    }
    public void setItemPresenter(@Nullable com.lanvirel.zhixin.zhixin.activity.shortvideo.ShortVideoAttentionActivity.WorksItemPresenter ItemPresenter) {
        // Only stores the value: no dirty bit is set and no rebind is requested.
        this.mItemPresenter = ItemPresenter;
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.activity.shortvideo.ShortVideoAttentionActivity.WorksItemPresenter getItemPresenter() {
        return mItemPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, holding the entry registered by setData, is the only observed slot; events for
        // any other slot are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.lanvirel.zhixin.zhixin.api.bean.shortvideo.UserShortVideoListBean.DataBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.lanvirel.zhixin.zhixin.api.bean.shortvideo.UserShortVideoListBean.DataBean ObservableData, int fieldId) {
        // Field id 0 means the whole entry changed and gets the same bit as setData. Field id 6
        // sets 0x4, which only the like-count mask 0xd contains: 0x4 & 0x9 = 0 and 0x4 & 0xd = 4,
        // so only zanCountText is rewritten. Returning true asks for a rebind; any other field id
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, so a setter running during this pass sets
        // fresh bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataCoverURL = null;
        java.lang.String zanCountString = null;
        java.lang.String dataUsername = null;
        // The entry is read once into a local, so both branches work on the same object even if
        // setData runs meanwhile.
        com.lanvirel.zhixin.zhixin.api.bean.shortvideo.UserShortVideoListBean.DataBean data = mData;
        java.lang.String dataUser_img = null;
            if ((dirtyFlags & 0x9L) != 0) {

                    if (data != null) {
                        // read data.coverURL
                        dataCoverURL = data.getCoverURL();
                        // read data.user_img
                        dataUser_img = data.getUser_img();
                        // read data.username
                        dataUsername = data.getUsername();
                    }
            }
            // The like count is read as text and then passed through String.valueOf before
            // reaching the TextView.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (data != null) {
                        // read data.count_zan
                        zanCountString = data.getCount_zan();
                    }


                    // read String.valueOf(data.count_zan)
                    zanCountString = java.lang.String.valueOf(zanCountString);
            }
        if ((dirtyFlags & 0x9L) != 0) {

            // Image loading goes through the BindingAdapters helpers: the cover uses the rounded
            // variant and the avatar the plain one.
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.loadRoundedImage(this.coverImage, dataCoverURL);
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.loadPicture(this.avatarImage, dataUser_img);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.usernameText, dataUsername);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.zanCountText, zanCountString);
        }
    }

    /**
     * Uses the default binding component; every inflate overload ends in DataBindingUtil.inflate
     * or in bind.
     */
    @NonNull
    public static ItemRvAttentionWorksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvAttentionWorksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemRvAttentionWorksBinding>inflate(inflater, R.layout.item_rv_attention_works, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemRvAttentionWorksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvAttentionWorksBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then lets bind check the root tag.
        return bind(inflater.inflate(R.layout.item_rv_attention_works, null, false), bindingComponent);
    }
    @NonNull
    public static ItemRvAttentionWorksBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvAttentionWorksBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other view, including one with no tag, is
        // rejected with a RuntimeException that prints the tag it found.
        if (!"layout/item_rv_attention_works_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRvAttentionWorksBinding(bindingComponent, view);
    }
    // dirty flag: 0x1 data, 0x2 itemPresenter, 0x4 data.count_zan, 0x8 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
