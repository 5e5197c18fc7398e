/*
 * Binds one chat row of a list, a LinearLayout holding a TextView whose content comes from a chat
 * DataBean and whose clicks go to the presenter. Each setter records a bit in mDirtyFlags and asks
 * for a rebind. executeBindings later takes and clears those bits under the object lock and
 * refreshes only the views they cover. The click listener is created once in the constructor and
 * attached on the first full bind. It reads the current presenter and data when the click happens,
 * so the two can be set in either order after inflation.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ItemRvVideoExplainChatBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.PerfectClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViews = null;
    // views
    @NonNull
    private final android.widget.LinearLayout chatContainer;
    @NonNull
    public final android.widget.TextView chatText;
    /**
     * Created with source id 1 and this binding as its listener, so a click lands in
     * _internalCallbackOnNoDoubleClick; being final, it is attached only once, on a full bind.
     */
    @Nullable
    private final com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener clickHandler;
    // variables
    @Nullable
    private com.lanvirel.zhixin.zhixin.api.bean.monkey_video.video_explain_play.VideoExplainChatBean.DataBean data;
    @Nullable
    private com.lanvirel.zhixin.zhixin.fragment.monkey.videoplay.VideoExplainChatFragment.VideoExplainItemPresenter itemPresenter;
    /**
     * Bit 0x1 marks data, 0x2 the presenter and 0x4 a full bind; the start value -1L has every bit
     * set, but the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public ItemRvVideoExplainChatBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two views are mapped with no includes and no id-only views, so index 0 is the root
        // container and index 1 the text.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViews);
        this.chatContainer = (android.widget.LinearLayout) bindings[0];
        this.chatContainer.setTag(null);
        this.chatText = (android.widget.TextView) bindings[1];
        this.chatText.setTag(null);
        setRootTag(root);
        // listeners
        this.clickHandler = new android.databinding.generated.callback.PerfectClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x4 is inside both masks in executeBindings
                // and so already covers every other bit.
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

    /**
     * Returns false for any id other than 8 or 18, telling the caller this layout has no such
     * variable; a value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8: data, 18: itemPresenter
        if (8 == variableId) {
            setData((com.lanvirel.zhixin.zhixin.api.bean.monkey_video.video_explain_play.VideoExplainChatBean.DataBean) variable);
        }
        else if (18 == variableId) {
            setItemPresenter((com.lanvirel.zhixin.zhixin.fragment.monkey.videoplay.VideoExplainChatFragment.VideoExplainItemPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.lanvirel.zhixin.zhixin.api.bean.monkey_video.video_explain_play.VideoExplainChatBean.DataBean data) {
        this.data = data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        // Only data's bit feeds a view: after setData, flags 0x1 & 0x5 = 0x1, so the next pass
        // redoes the text and leaves the listener alone.
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.api.bean.monkey_video.video_explain_play.VideoExplainChatBean.DataBean getData() {
        return data;
    }
    /**
     * The presenter is read only when a click arrives, so bit 0x2 is set here but no mask in
     * executeBindings tests it and no view changes.
     */
    public void setItemPresenter(@Nullable com.lanvirel.zhixin.zhixin.fragment.monkey.videoplay.VideoExplainChatFragment.VideoExplainItemPresenter itemPresenter) {
        this.itemPresenter = itemPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.fragment.monkey.videoplay.VideoExplainChatFragment.VideoExplainItemPresenter getItemPresenter() {
        return itemPresenter;
    }

    /**
     * No observable slots exist (the constructor passes 0 to super), so no outside change can mark
     * this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter that runs during the bind sets fresh bits
        // and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanvirel.zhixin.zhixin.api.bean.monkey_video.video_explain_play.VideoExplainChatBean.DataBean data = this.data;
        com.lanvirel.zhixin.zhixin.fragment.monkey.videoplay.VideoExplainChatFragment.VideoExplainItemPresenter itemPresenter = this.itemPresenter;

        if ((dirtyFlags & 0x5L) != 0) {
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setChatNickContent(this.chatText, data);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener object never changes, so it is attached only on a full bind.
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setPerfClick(this.chatText, this.clickHandler);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnNoDoubleClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // itemPresenter != null
        boolean itemPresenterJavaLangObjectNull = false;
        // itemPresenter
        com.lanvirel.zhixin.zhixin.fragment.monkey.videoplay.VideoExplainChatFragment.VideoExplainItemPresenter itemPresenter = this.itemPresenter;
        // data
        com.lanvirel.zhixin.zhixin.api.bean.monkey_video.video_explain_play.VideoExplainChatBean.DataBean data = this.data;



        // A click before setItemPresenter, or after it is set to null, does nothing; data may
        // still be null and is passed on as it is.
        itemPresenterJavaLangObjectNull = (itemPresenter) != (null);
        if (itemPresenterJavaLangObjectNull) {




            itemPresenter.bindItem(data);
        }
    }
    @NonNull
    public static ItemRvVideoExplainChatBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * With a parent, DataBindingUtil inflates the layout and creates the binding; attachToRoot
     * decides whether the row is added to that parent.
     */
    @NonNull
    public static ItemRvVideoExplainChatBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ItemRvVideoExplainChatBinding)android.databinding.DataBindingUtil.<ItemRvVideoExplainChatBinding>inflate(inflater, com.lanvirel.zhixin.zhixin.R.layout.item_rv_video_explain_chat, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemRvVideoExplainChatBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and no attach, then goes through bind so the tag check still
     * applies.
     */
    @NonNull
    public static ItemRvVideoExplainChatBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.lanvirel.zhixin.zhixin.R.layout.item_rv_video_explain_chat, null, false), bindingComponent);
    }
    @NonNull
    public static ItemRvVideoExplainChatBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvVideoExplainChatBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag; a view inflated from any other layout throws
        // here.
        if (!"layout/item_rv_video_explain_chat_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRvVideoExplainChatBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): itemPresenter
        flag 2 (0x4L): null
    flag mapping end*/
}
