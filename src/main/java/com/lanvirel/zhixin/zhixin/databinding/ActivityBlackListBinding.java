/*
 * Ties the blacklist layout to typed fields for its top bar, refresh container and RecyclerView,
 * with no variables or listeners. mapBindings fills four slots that the constructor casts into
 * fields. invalidateAll sets bit 0x1 and requests a rebind, and executeBindings only clears the
 * bits. Callers fill the list and drive refreshing through the exposed fields.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;

public class ActivityBlackListBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 3 are views found by id; slot 0 is the root, whose tag the constructor
        // clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topLayout, 1);
        sViewsWithIds.put(R.id.refresh, 2);
        sViewsWithIds.put(R.id.rv_blacklist, 3);
    }

    // views
    @NonNull
    public final RecyclerView blacklistRecycler;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TopLayout topLayout;
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Only bit 0x1 is used, marking a full pass.
     */
    private long dirtyFlags = -1;

    public ActivityBlackListBinding(@NonNull DataBindingComponent it, @NonNull View root) {
        super(it, root, 0);
        // 4 is one more than 3, the highest slot in the table.
        final Object[] bindings = ViewDataBinding.mapBindings(it, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refreshLayout = (SmartRefreshLayout) bindings[2];
        this.blacklistRecycler = (RecyclerView) bindings[3];
        this.topLayout = (TopLayout) bindings[1];
        // Stores this binding on the root view so DataBindingUtil can return it for that view.
        setRootTag(root);
        // Marks the binding pending until the first executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag means a pass is still owed.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing anything, since this layout has no variables.
        boolean variableSet = true;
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
            // Taking and clearing the flags under one lock is the whole pass here.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityBlackListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBlackListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (ActivityBlackListBinding)DataBindingUtil.<ActivityBlackListBinding>inflate(inflater, R.layout.activity_black_list, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityBlackListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBlackListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates without a parent, then bind checks the root tag.
        return bind(inflater.inflate(R.layout.activity_black_list, null, false), component);
    }
    @NonNull
    public static ActivityBlackListBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBlackListBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent component) {
        // A root without this layout's tag causes a RuntimeException that includes the tag it
        // found.
        if (!"layout/activity_black_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBlackListBinding(component, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
