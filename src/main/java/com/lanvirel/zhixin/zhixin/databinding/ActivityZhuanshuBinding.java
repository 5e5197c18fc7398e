/*
 * Binds the activity_zhuanshu layout, which has one LinearLayout and no variables, so a binding
 * only exposes that view through the container field. Each inflate overload and bind ends in the
 * constructor, which maps the root view, clears its tag and marks the binding dirty. There are no
 * variables or observed fields, so a rebind only resets the dirty flag and sets nothing on the
 * view.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityZhuanshuBinding extends ViewDataBinding {
    /**
     * Null tables tell mapBindings there are no included layouts and no views found by ID alone,
     * so the one bound view is the root at slot 0.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.LinearLayout container;

    /**
     * All bits start set, so the binding counts as pending until the first executeBindings;
     * invalidateAll narrows this to 0x1.
     */
    private long mDirtyFlags = -1L;
    public ActivityZhuanshuBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.container = (android.widget.LinearLayout) bindings[0];
        // Clearing the plain tag removes the layout marker; setRootTag then records this binding
        // on the root under its own key.
        this.container.setTag(null);
        setRootTag(root);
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
        boolean variableSet = true;
            // Any id is reported as accepted, although nothing is stored.
            return variableSet;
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
    }
    public static ActivityZhuanshuBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityZhuanshuBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityZhuanshuBinding>inflate(inflater, com.lanvirel.zhixin.zhixin.R.layout.activity_zhuanshu, root, attachToRoot, bindingComponent);
    }
    public static ActivityZhuanshuBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityZhuanshuBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.lanvirel.zhixin.zhixin.R.layout.activity_zhuanshu, null, false), bindingComponent);
    }
    public static ActivityZhuanshuBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityZhuanshuBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // After construction the root's plain tag is null, so binding the same view a second time
        // also fails here.
        if (!"layout/activity_zhuanshu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityZhuanshuBinding(bindingComponent, view);
    }
}
