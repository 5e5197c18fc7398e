/*
 * Holds typed references to the views of the conversation-list screen layout: a RelativeLayout
 * root with a TopLayout and a FrameLayout content area. Every static inflate and bind method ends
 * in the constructor. The constructor looks the views up once, attaches this binding to the root
 * view and schedules a first rebind. The layout binds no variables, so mDirtyFlags only records
 * whether that rebind has run yet.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;

public class ActivitySubConversationListBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Maps each view id to its slot in the array mapBindings returns; slot 0 is the root, so
        // the ids start at 1.
        sViewsWithIds.put(R.id.topLayout, 1);
        sViewsWithIds.put(R.id.rong_content, 2);
    }
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final FrameLayout contentLayout;
    @NonNull
    public final TopLayout topLayout;

    public ActivitySubConversationListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The length 3 covers the root and the two id-mapped views. Each cast below uses a slot
        // from the static block, so the two must change together.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Only the root's tag is cleared; bind has already checked it against the layout tag.
        this.rootLayout.setTag(null);
        this.contentLayout = (FrameLayout) bindings[2];
        this.topLayout = (TopLayout) bindings[1];
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x1 and requests a rebind, so
        // hasPendingBindings is true until that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // The layout declares no variables, so neither argument is read.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Zeroing the flags under the lock is the whole binding step here; it is what turns
        // hasPendingBindings false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
    //end

    @NonNull
    public static ActivitySubConversationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySubConversationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaching it only when attachToRoot is
        // true, and returns this binding for it.
        return (ActivitySubConversationListBinding)DataBindingUtil.<ActivitySubConversationListBinding>inflate(inflater, com.lanvirel.zhixin.zhixin.R.layout.activity_sub_conversation_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySubConversationListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySubConversationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container layout params apply; the result still passes
        // bind's tag check.
        return bind(inflater.inflate(com.lanvirel.zhixin.zhixin.R.layout.activity_sub_conversation_list, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySubConversationListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySubConversationListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view with no tag or another layout's tag fails here, before the constructor's casts
        // could throw.
        if (!"layout/activity_sub_conversation_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySubConversationListBinding(bindingComponent, view);
    }
}
