/*
 * Gives typed access to the three views under the dynamic-list screen's relative root: a top bar,
 * a SmartRefreshLayout and a RecyclerView. Views are resolved once in the constructor through the
 * static id-to-slot table and are not looked up again. No variables or observables exist, so the
 * dirty flag goes from -1 to 0x1 during construction and to 0 when executeBindings runs, with
 * nothing else bound. Instances come from the static inflate and bind factories.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;

public class ActivityChuangyeDynamicBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Ids map to slots 1 to 3; slot 0 is the root, which gives the array size of 4 used below.
     */
    @Nullable
    private static final SparseIntArray viewIndexes = new SparseIntArray();
    /**
     * The initial -1 marks all bits dirty, so the binding counts as pending before its first pass.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TopLayout topLayout;

    static {
        viewIndexes.put(R.id.topLayout, 1);
        viewIndexes.put(R.id.refresh, 2);
        viewIndexes.put(R.id.rv, 3);
    }

    public ActivityChuangyeDynamicBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // For example, R.id.rv maps to 3, so bindings[3] is the RecyclerView.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, viewIndexes);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Drops the root's layout tag once it has served mapBindings.
        this.rootLayout.setTag(null);
        this.refreshLayout = (SmartRefreshLayout) bindings[2];
        this.recyclerView = (RecyclerView) bindings[3];
        this.topLayout = (TopLayout) bindings[1];
        // Attaches this binding to the root view for later lookup.
        setRootTag(root);
        // Sets the single dirty bit and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites all bits with 0x1, the one flag this layout has.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id as set while storing nothing, since the layout declares none.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and then zeroes the flags in one locked step, so an invalidateAll from another
            // thread is not lost between the two.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityChuangyeDynamicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityChuangyeDynamicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // This attachToRoot variant lets DataBindingUtil add the new tree to root.
        return (ActivityChuangyeDynamicBinding)DataBindingUtil.<ActivityChuangyeDynamicBinding>inflate(inflater, R.layout.activity_chuangye_dynamic, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityChuangyeDynamicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityChuangyeDynamicBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and sends the view through bind's tag check.
        return bind(inflater.inflate(R.layout.activity_chuangye_dynamic, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityChuangyeDynamicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityChuangyeDynamicBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not inflated from this layout fails the check and throws, naming its tag.
        if (!"layout/activity_chuangye_dynamic_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChuangyeDynamicBinding(bindingComponent, view);
    }
}
