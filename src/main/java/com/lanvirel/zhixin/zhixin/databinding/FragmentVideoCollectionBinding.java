/*
 * Binds the fragment_video_collection layout to typed view fields. The inflate and bind factories
 * produce a root view whose tag must read layout/fragment_video_collection_0, and the constructor
 * takes the refresh layout, the list and the empty text out of that view tree. The layout declares
 * no variables, so setVariable and onFieldChange hold nothing and executeBindings has no view to
 * update. The dirty flags only record that a pass is pending, and executeBindings clears them.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanvirel.zhixin.zhixin.R;

public class FragmentVideoCollectionBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views carrying these ids are found by id, not by a binding tag. Each number is the slot
        // the view gets in the array mapBindings returns: refresh lands in 1, rv in 2 and empty in
        // 3, and slot 0 is kept for the root.
        sViewsWithIds.put(R.id.refresh, 1);
        sViewsWithIds.put(R.id.rv, 2);
        sViewsWithIds.put(R.id.empty, 3);
    }
    // views
    @NonNull
    public final android.widget.TextView emptyView;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;

    @Override
    protected void executeBindings() {
        // Reads and zeroes the flags under the lock, so a flag set by another thread during this
        // pass is kept for the next one and not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this layout uses. Any nonzero value makes hasPendingBindings
                // report true until executeBindings clears it.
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
        // Accepts any id without storing the value, because the layout has no variables to hold
        // it.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static FragmentVideoCollectionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVideoCollectionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil builds the binding for this layout and returns it typed as
        // ViewDataBinding, so the cast narrows it to this class. Whether the view is attached to
        // root follows attachToRoot.
        return (FragmentVideoCollectionBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.lanvirel.zhixin.zhixin.R.layout.fragment_video_collection, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentVideoCollectionBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVideoCollectionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and runs bind directly, so the tag check in bind applies to the
        // new view.
        return bind(inflater.inflate(com.lanvirel.zhixin.zhixin.R.layout.fragment_video_collection, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentVideoCollectionBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVideoCollectionBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view with any other tag, including a null tag, fails here with a RuntimeException that
        // shows the tag it found.
        if (!"layout/fragment_video_collection_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentVideoCollectionBinding(bindingComponent, view);
    }
    public FragmentVideoCollectionBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means this binding observes no bean fields.
        super(bindingComponent, root, 0);
        // Asks for 4 slots: the root in 0 and the three id-mapped views in 1 to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.emptyView = (android.widget.TextView) bindings[3];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag that bind checked. setRootTag then links the root view back to
        // this binding.
        this.rootLayout.setTag(null);
        this.refreshLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[2];
        setRootTag(root);
        // Sets the pending bit and schedules the first binding pass.
        invalidateAll();
    }
    /**
     * Starts with every bit set while mapBindings runs. The invalidateAll at the end of the
     * constructor replaces it with 0x1 before any pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
