/*
 * Holds the views of the fans list layout: a refresh layout, a RecyclerView and a segment tab bar.
 * All three are found by id and have no bound values. There are no variables. The dirty flag is
 * set by invalidateAll and cleared by executeBindings, which writes nothing to the views. inflate
 * and bind build instances, and bind first checks the root view's tag.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanvirel.zhixin.zhixin.R;

public class FragmentAttenFansBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Puts the tab bar in slot 1, the refresh layout in slot 2 and the fans RecyclerView in slot
     * 3; slot 0 is the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final android.support.v7.widget.RecyclerView fansRecyclerView;
    @NonNull
    public final com.flyco.tablayout.SegmentTabLayout tabLayout;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * All bits start set; invalidateAll in the constructor replaces them with 0x1.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tabLayout, 1);
        sViewsWithIds.put(R.id.refresh, 2);
        sViewsWithIds.put(R.id.rv_atten_fans, 3);
    }

    public FragmentAttenFansBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots are filled: the root and the three views looked up by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Only the root had a binding tag to clear.
        this.mboundView0.setTag(null);
        this.refreshLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2];
        this.fansRecyclerView = (android.support.v7.widget.RecyclerView) bindings[3];
        this.tabLayout = (com.flyco.tablayout.SegmentTabLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because no variables exist.
            mDirtyFlags = 0x1L;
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
        // The variable is discarded, and true is returned whatever the id.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because nothing is being observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clears the pending flag; there are no views to update.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentAttenFansBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAttenFansBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentAttenFansBinding)DataBindingUtil.<FragmentAttenFansBinding>inflate(inflater, com.lanvirel.zhixin.zhixin.R.layout.fragment_atten_fans, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentAttenFansBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAttenFansBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, then passed through bind and its tag check.
        return bind(inflater.inflate(com.lanvirel.zhixin.zhixin.R.layout.fragment_atten_fans, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentAttenFansBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAttenFansBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's tag makes bind throw a RuntimeException.
        if (!"layout/fragment_atten_fans_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAttenFansBinding(bindingComponent, view);
    }
}
