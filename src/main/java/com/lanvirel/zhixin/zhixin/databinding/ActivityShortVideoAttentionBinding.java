/*
 * Exposes the views of activity_short_video_attention as typed fields, found once from the
 * inflated tree. mapBindings fills a five-slot array using the id-to-slot table, and the
 * constructor casts each field from its slot. The inflate overloads all lead to
 * DataBindingUtil.inflate or to bind, which checks the root's layout tag before constructing. With
 * no layout variables, the dirty-flag methods only mark and clear a pending pass.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanvirel.zhixin.zhixin.R;

/**
 * Binds activity_short_video_attention: back icon, the refreshable video grid and the empty label, found by id.
 */
public class ActivityShortVideoAttentionBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four ids in slots 1 to 4 plus the root in slot 0 give the five slots passed to
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.refreshLayout, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.emptyView, 4);
    }
    // views
    @NonNull
    public final android.widget.ImageView back;
    @NonNull
    public final android.widget.TextView emptyView;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityShortVideoAttentionBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Views are matched by id anywhere under root, so bindings[3] is the view with id
        // recyclerView even though it sits inside refreshLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.back = (android.widget.ImageView) bindings[1];
        this.emptyView = (android.widget.TextView) bindings[4];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[3];
        // The cast requires the refreshLayout id to be a SmartRefreshLayout from the scwang
        // smartrefresh library; any other container type fails here.
        this.refreshLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view so that DataBindingUtil.getBinding on that view
        // returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the lone flag under the lock, then asks for a pass; hasPendingBindings
                // stays true until that pass runs.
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
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no fields, so this always reports that nothing needs rebinding.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock. No view expressions follow, so the pass only
        // ends the pending state.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }

    @NonNull
    public static ActivityShortVideoAttentionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityShortVideoAttentionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityShortVideoAttentionBinding>inflate(inflater, R.layout.activity_short_video_attention, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityShortVideoAttentionBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Uses the library's default component, which is null unless one has been set.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityShortVideoAttentionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_short_video_attention, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityShortVideoAttentionBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityShortVideoAttentionBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Comparing from the literal turns a missing tag into this RuntimeException rather than a
        // NullPointerException.
        if (!"layout/activity_short_video_attention_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityShortVideoAttentionBinding(bindingComponent, view);
    }

    /**
     * Starts with all bits set, but invalidateAll in the constructor replaces this with 0x1 before
     * any caller can see it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
