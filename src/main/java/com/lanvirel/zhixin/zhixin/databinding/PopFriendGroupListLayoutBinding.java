/*
 * Wraps a popup layout that holds a tab strip and a view pager, and exposes those two views as
 * public fields for callers to drive. No variables are bound: the constructor finds the views by
 * id, and executeBindings only clears the dirty bits, so after the first pass hasPendingBindings
 * reports false. The static inflate and bind methods create instances from the layout and reject
 * any view whose root tag doesn't match it.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanvirel.zhixin.zhixin.R;

public class PopFriendGroupListLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        // The tab strip and the pager are found by resource id and placed in slots 1 and 2; slot 0
        // holds the root.
        viewIdMap.put(R.id.tabLayout_pop_list, 1);
        viewIdMap.put(R.id.vp_pop_list, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final com.flyco.tablayout.SlidingTabLayout tabLayout;
    @NonNull
    public final com.lanvirel.zhixin.zhixin.widget.NoScrollViewPager viewPager;
    /**
     * Starts with every bit set. invalidateAll narrows it to 0x1, and only executeBindings sets it
     * back to 0.
     */
    private long mDirtyFlags = -1L;

    public PopFriendGroupListLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIdMap);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The root was located by its tag, which is cleared here; the other two views were found
        // by id.
        this.rootLayout.setTag(null);
        this.tabLayout = (com.flyco.tablayout.SlidingTabLayout) bindings[1];
        this.viewPager = (com.lanvirel.zhixin.zhixin.widget.NoScrollViewPager) bindings[2];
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
        // No variables are declared here, so every id gets true and nothing is stored.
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
        // Clearing the flags under the lock is the whole binding pass, because no view takes a
        // bound value.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static PopFriendGroupListLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PopFriendGroupListLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<PopFriendGroupListLayoutBinding>inflate(inflater, R.layout.pop_friend_group_list_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PopFriendGroupListLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PopFriendGroupListLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then passes the view through bind's tag check.
        return bind(inflater.inflate(R.layout.pop_friend_group_list_layout, null, false), bindingComponent);
    }
    @NonNull
    public static PopFriendGroupListLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PopFriendGroupListLayoutBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from any other layout fails with a RuntimeException that names the tag it found.
        if (!"layout/pop_friend_group_list_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PopFriendGroupListLayoutBinding(bindingComponent, view);
    }
}
