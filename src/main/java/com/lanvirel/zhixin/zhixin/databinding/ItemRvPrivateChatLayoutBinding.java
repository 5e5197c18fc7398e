/*
 * Binds one private chat row to a TCChatEntity. Each setter marks a bit in mDirtyFlags and
 * requests a rebind, and executeBindings copies the sender name and message text into the two
 * TextViews. The presenter variable is held for callers, but executeBindings draws its texts from
 * data alone.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanvirel.zhixin.zhixin.BR;
import com.lanvirel.zhixin.zhixin.R;

/**
 * Binds one private chat line of the live player: sender and message; the adapter colours them.
 */
public class ItemRvPrivateChatLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.TextView messageText;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView senderText;
    // variables
    @Nullable
    private com.lanvirel.zhixin.zhixin.api.bean.TCChatEntity data;
    @Nullable
    private com.lanvirel.zhixin.zhixin.activity.liveandvideo.play.TCLivePlayerActivity.RvPrivateChatPresenter itemPresenter;

    public ItemRvPrivateChatLayoutBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots found by binding tag: root layout at 0, sender at 1 and message at 2. Since
        // no view is found by id, each of them gets its tag cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.messageText = (android.widget.TextView) bindings[2];
        this.messageText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.senderText = (android.widget.TextView) bindings[1];
        this.senderText.setTag(null);
        setRootTag(root);
        // Schedules the first pass with flag 0x4, so both texts are written even before any data
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone satisfies the 0x5 mask that covers
                // every view here.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial 0x4 before the first pass has
            // run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((com.lanvirel.zhixin.zhixin.api.bean.TCChatEntity) variable);
        }
        else if (BR.itemPresenter == variableId) {
            setItemPresenter((com.lanvirel.zhixin.zhixin.activity.liveandvideo.play.TCLivePlayerActivity.RvPrivateChatPresenter) variable);
        }
        else {
            // Ids this layout does not declare return false instead of throwing, so a caller can
            // tell that the variable was not taken.
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.lanvirel.zhixin.zhixin.api.bean.TCChatEntity data) {
        this.data = data;
        synchronized(this) {
            // Bit 0x1 is inside the 0x5 mask, so the next pass rewrites both texts from the new
            // entity.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.api.bean.TCChatEntity getData() {
        return data;
    }
    public void setItemPresenter(@Nullable com.lanvirel.zhixin.zhixin.activity.liveandvideo.play.TCLivePlayerActivity.RvPrivateChatPresenter itemPresenter) {
        this.itemPresenter = itemPresenter;
        synchronized(this) {
            // Bit 0x2 is outside the 0x5 mask. The pass it schedules clears the flag and leaves
            // both texts as they are.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemPresenter);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.activity.liveandvideo.play.TCLivePlayerActivity.RvPrivateChatPresenter getItemPresenter() {
        return itemPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the constructor passes 0), so field changes never
        // reach this method with work to do.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are read and cleared together under the lock, so a setter that runs during
            // this pass is picked up by the next one.
            mDirtyFlags = 0;
        }
        java.lang.String dataSenderName = null;
        java.lang.String dataContext = null;
        com.lanvirel.zhixin.zhixin.api.bean.TCChatEntity data = this.data;
        com.lanvirel.zhixin.zhixin.activity.liveandvideo.play.TCLivePlayerActivity.RvPrivateChatPresenter itemPresenter = this.itemPresenter;

        if ((dirtyFlags & 0x5L) != 0) {

                // Null data leaves both locals null. A full bind or a cleared row then passes null
                // to both TextViews instead of keeping the previous row's text.
                if (data != null) {
                    // read data.senderName
                    dataSenderName = data.getSenderName();
                    // read data.context
                    dataContext = data.getContext();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.senderText, dataSenderName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, dataContext);
        }
    }

    @NonNull
    public static ItemRvPrivateChatLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvPrivateChatLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemRvPrivateChatLayoutBinding>inflate(inflater, R.layout.item_rv_private_chat_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemRvPrivateChatLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvPrivateChatLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_rv_private_chat_layout, null, false), bindingComponent);
    }
    @NonNull
    public static ItemRvPrivateChatLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvPrivateChatLayoutBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries the tag. Anything else fails with a
        // RuntimeException before the constructor casts the child views.
        if (!"layout/item_rv_private_chat_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRvPrivateChatLayoutBinding(bindingComponent, view);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x4 before the
     * first pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): itemPresenter
        flag 2 (0x4L): null
    flag mapping end*/
}
