/*
 * Wires the video upload screen's cover image and publish button to a click handler. Two callback
 * objects, created once in the constructor with source ids 1 and 2, forward taps back into this
 * binding. The binding then reads the current handler and calls its choose-video or publish
 * method. executeBindings attaches the listeners only when the full-refresh bit is set, which
 * happens on the first pass and after invalidateAll. Because the handler is read when a tap
 * arrives, a later setHandler call takes effect without reattaching anything.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanvirel.zhixin.zhixin.BR;
import com.lanvirel.zhixin.zhixin.R;

/**
 * Binds activity_up_dynamic_video. A tap on the cover asks the handler to choose a video; the
 * publish button, guarded against double taps, asks it to publish.
 */
public class ActivityUpDynamicVideoBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener, android.databinding.generated.callback.PerfectClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 5 follow the root at 0 and the cover and button at 1 and 2, which are found
        // by their binding tags. That makes 6 slots in all.
        sViewsWithIds.put(R.id.topLayout, 3);
        sViewsWithIds.put(R.id.et_title, 4);
        sViewsWithIds.put(R.id.et_describe, 5);
    }
    // views
    @NonNull
    public final android.widget.EditText etDescribe;
    @NonNull
    public final android.widget.EditText etTitle;
    @NonNull
    public final android.widget.ImageView ivCover;
    @NonNull
    private final android.widget.Button publishButton;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final com.lanvirel.zhixin.zhixin.widget.TopLayout topLayout;
    // variables
    @Nullable
    private com.lanvirel.zhixin.zhixin.activity.dync.UpDynamicVideoActivity.ClickHandler handler;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener mCallback2;

    public ActivityUpDynamicVideoBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.etDescribe = (android.widget.EditText) bindings[5];
        this.etTitle = (android.widget.EditText) bindings[4];
        this.ivCover = (android.widget.ImageView) bindings[1];
        // Clears the marker tags on the cover, the button and the root once mapBindings has found
        // them.
        this.ivCover.setTag(null);
        this.publishButton = (android.widget.Button) bindings[2];
        this.publishButton.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.topLayout = (com.lanvirel.zhixin.zhixin.widget.TopLayout) bindings[3];
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Source id 2 routes publish taps to _internalCallbackOnNoDoubleClick, which handles only
        // case 2.
        mCallback2 = new android.databinding.generated.callback.PerfectClickListener(this, 2);
        // Sets the full-refresh bit, so the first pass attaches both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit and the only bit that makes executeBindings attach
                // the listeners.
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
        // Only BR.handler is accepted; any other id returns false and stores nothing.
        if (BR.handler == variableId) {
            setHandler((com.lanvirel.zhixin.zhixin.activity.dync.UpDynamicVideoActivity.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable com.lanvirel.zhixin.zhixin.activity.dync.UpDynamicVideoActivity.ClickHandler handler) {
        this.handler = handler;
        synchronized(this) {
            // Raises bit 0x1, which executeBindings does not test. No reattachment is needed,
            // because the callbacks read this.handler at tap time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.activity.dync.UpDynamicVideoActivity.ClickHandler getHandler() {
        return handler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the bits together under the lock used by the setters.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanvirel.zhixin.zhixin.activity.dync.UpDynamicVideoActivity.ClickHandler handler = this.handler;

        // Runs only on a full refresh. After setHandler alone the bits are 0x1, and 0x1 & 0x2 = 0,
        // so the listeners are not set again.
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            this.ivCover.setOnClickListener(mCallback1);
            // The publish listener is attached through the app's own binding adapter rather than
            // through setOnClickListener.
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setPerfClick(this.publishButton, mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Handles only source id 1; any other id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // handler
                com.lanvirel.zhixin.zhixin.activity.dync.UpDynamicVideoActivity.ClickHandler handler = this.handler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;

                // The handler is read once into a local, so the check and the call use the same
                // reference even if setHandler runs in between.
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    // Reached only with a handler set; without one, a cover tap is ignored.
                    handler.onChooseVideoClick();
                }
                break;
            }
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnNoDoubleClick(int sourceId , android.view.View callbackArg_0) {
        // Handles only source id 2, the publish button's callback.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // handler
                com.lanvirel.zhixin.zhixin.activity.dync.UpDynamicVideoActivity.ClickHandler handler = this.handler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;

                handlerJavaLangObjectNull = (handler) != (null);
                // With no handler set, a publish tap does nothing.
                if (handlerJavaLangObjectNull) {

                    handler.onPublishClick();
                }
                break;
            }
        }
    }

    @NonNull
    public static ActivityUpDynamicVideoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityUpDynamicVideoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityUpDynamicVideoBinding>inflate(inflater, R.layout.activity_up_dynamic_video, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityUpDynamicVideoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityUpDynamicVideoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then hands the root to bind for the tag
        // check.
        return bind(inflater.inflate(R.layout.activity_up_dynamic_video, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityUpDynamicVideoBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityUpDynamicVideoBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws a RuntimeException for any view whose tag is not this layout's root marker.
        if (!"layout/activity_up_dynamic_video_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUpDynamicVideoBinding(bindingComponent, view);
    }

    /**
     * Every bit starts set, so the binding is pending until the constructor's invalidateAll
     * narrows the bits to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
