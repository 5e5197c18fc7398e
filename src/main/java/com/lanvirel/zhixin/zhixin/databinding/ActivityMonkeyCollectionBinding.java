/*
 * Maps the monkey collection screen onto typed fields for its title bar, refresh container, list
 * and empty-state text. The factories inflate R.layout.activity_monkey_collection or accept such a
 * view, verify its layout tag and construct the binding; the constructor fills five slots with
 * mapBindings and copies them out. Nothing is bound to data, so once the first requested pass
 * clears the dirty flag the binding stays idle until invalidateAll is called again.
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

public class ActivityMonkeyCollectionBinding extends ViewDataBinding {
    /**
     * Null because the layout has no included bound layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View id to slot: topLayout 1, refresh 2, rv 3, empty 4; the root takes slot 0.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits set at start so a pass is pending before invalidateAll narrows the value to 1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final TextView emptyText;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView monkeyList;
    @NonNull
    public final TopLayout topLayout;

    public ActivityMonkeyCollectionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots, one more than the highest index in the table; the refresh container sits in
        // slot 2 and the list it holds in slot 3.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.emptyText = (TextView)bindings[4];
        this.mboundView0 = (RelativeLayout)bindings[0];
        // The root is the only view mapped without an id, so its tag alone is cleared before
        // setRootTag stores this binding.
        this.mboundView0.setTag((Object)null);
        this.refreshLayout = (SmartRefreshLayout)bindings[2];
        this.monkeyList = (RecyclerView)bindings[3];
        this.topLayout = (TopLayout)bindings[1];
        this.setRootTag(root);
        // Requests the first pass, which only clears the dirty flag.
        this.invalidateAll();
    }

    /**
     * Overwrites the flag with 1 under the lock, then schedules a rebind outside it.
     */
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    /**
     * True from construction until executeBindings runs, and again after each invalidateAll.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so field changes never trigger a rebind.
        return false;
    }

    /**
     * Swaps the flag to zero under the lock; there are no expressions to evaluate.
     */
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityMonkeyCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMonkeyCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil builds both the view and the binding, attaching the view to root only
        // when attachToRoot is true.
        return (ActivityMonkeyCollectionBinding)DataBindingUtil.<ActivityMonkeyCollectionBinding>inflate(inflater, R.layout.activity_monkey_collection, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMonkeyCollectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMonkeyCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root takes no container layout params, then goes
        // through bind.
        return bind(inflater.inflate(R.layout.activity_monkey_collection, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMonkeyCollectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMonkeyCollectionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged layout/activity_monkey_collection_0 is accepted; a null or different
        // tag throws RuntimeException.
        if (!"layout/activity_monkey_collection_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityMonkeyCollectionBinding(bindingComponent, view);
        }
    }

    static {
        // The constructor's casts rely on these slots: refresh as SmartRefreshLayout, rv as
        // RecyclerView and empty as TextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topLayout, 1);
        sViewsWithIds.put(R.id.refresh, 2);
        sViewsWithIds.put(R.id.rv, 3);
        sViewsWithIds.put(R.id.empty, 4);
    }
}
