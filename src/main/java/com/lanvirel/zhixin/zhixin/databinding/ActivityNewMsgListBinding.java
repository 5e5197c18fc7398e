/*
 * Wraps the new-message list layout, giving typed access to its top bar, refresh layout, list and
 * empty-state text without binding any data. Instances come from the static inflate and bind
 * methods. The dirty flag is set once at construction and cleared by the first executeBindings,
 * which writes to no view.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;

public class ActivityNewMsgListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The four IDs map to slots 1 to 4 of the five-slot array, and the root takes slot 0.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.topLayout, 1);
        sViewsWithIds.put(R.id.refresh, 2);
        sViewsWithIds.put(R.id.mRv, 3);
        sViewsWithIds.put(R.id.empty, 4);
    }
    @NonNull
    public final TextView emptyView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TopLayout topLayout;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * The value -1 marks everything pending until invalidateAll in the constructor sets just bit
     * 1.
     */
    private long mDirtyFlags = -1;

    public ActivityNewMsgListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed fields are reserved, because the layout declares no variables.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.emptyView = (TextView) bindings[4];
        this.recyclerView = (RecyclerView) bindings[3];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Only the root's tag is cleared, since none of the children has an expression.
        this.mboundView0.setTag(null);
        this.refreshLayout = (SmartRefreshLayout) bindings[2];
        this.topLayout = (TopLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 alone records that a pass is due.
            mDirtyFlags = 1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // With no declared variables, any ID is reported as set and the value is discarded.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases because no local field exists, so every notification returns
        // false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clears the flag and returns; no view is written here, so the refresh layout and list are
        // driven entirely by the caller.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }


    @NonNull
    public static ActivityNewMsgListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNewMsgListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil inflates activity_new_msg_list and builds the binding.
        return DataBindingUtil.<ActivityNewMsgListBinding>inflate(inflater, R.layout.activity_new_msg_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityNewMsgListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNewMsgListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, then lets bind check the root tag.
        return bind(inflater.inflate(R.layout.activity_new_msg_list, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityNewMsgListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNewMsgListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other root tag, null included, throws RuntimeException before the constructor casts
        // slots.
        if (!"layout/activity_new_msg_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityNewMsgListBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
