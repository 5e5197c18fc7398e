/*
 * Holds direct references to the views of the comment-list screen and lets callers inflate a
 * layout or attach to an existing one. The constructor maps the inflated tree into a five-slot
 * array once and keeps the top bar, refresh container, list and empty-state text as final fields.
 * The binding has no variables and no observed fields, so its rebind cycle only sets and then
 * clears a single dirty bit and never touches a view.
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

public class ActivityPinglunBinding extends ViewDataBinding {
    private final RelativeLayout rootLayout;
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps each view id to its slot in the array built by mapBindings; slot 0 is reserved for the
     * root, so the ids take slots 1 to 4.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.topLayout, 1);
        viewIdMap.put(R.id.refresh, 2);
        viewIdMap.put(R.id.rv_pinglun, 3);
        viewIdMap.put(R.id.empty, 4);
    }
    public final TextView emptyTv;
    public final SmartRefreshLayout refresh;
    public final RecyclerView rvPinglun;
    public final com.lanvirel.zhixin.zhixin.widget.TopLayout topLayout;
    /**
     * Starts as all ones so the binding counts as pending before the constructor's invalidateAll
     * narrows it to 0x1.
     */
    private long dirtyFlags = -1L;

    public ActivityPinglunBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 5 is the slot count: the root at 0 plus the four mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap);
        this.emptyTv = (TextView) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refresh = (SmartRefreshLayout) bindings[2];
        this.rvPinglun = (RecyclerView) bindings[3];
        this.topLayout = (com.lanvirel.zhixin.zhixin.widget.TopLayout) bindings[1];
        // Stores this binding on the root view so later lookups for the same view can reuse it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only takes and clears the dirty bits, so hasPendingBindings turns false; no view reads
        // any data.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityPinglunBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPinglunBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityPinglunBinding)DataBindingUtil.<ActivityPinglunBinding>inflate(inflater, R.layout.activity_pinglun, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPinglunBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPinglunBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container layout params are applied, then checks the root
        // tag through bind.
        return bind(inflater.inflate(R.layout.activity_pinglun, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityPinglunBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPinglunBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from any other layout carries a different tag and gets a RuntimeException, not a
        // half-mapped binding.
        if (!"layout/activity_pinglun_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPinglunBinding(bindingComponent, view);
    }
}
