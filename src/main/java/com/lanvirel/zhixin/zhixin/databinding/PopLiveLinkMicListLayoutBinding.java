/*
 * Wraps a popup layout that holds a tab strip above a view pager, and offers both as public fields
 * that callers fill with pages and tabs. Nothing is bound from variables: construction finds the
 * views by id, and each binding pass only resets the dirty bits, so once a pass has run
 * hasPendingBindings returns false. The static inflate and bind methods build instances from this
 * layout and reject any view whose root tag belongs elsewhere.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanvirel.zhixin.zhixin.R;

public class PopLiveLinkMicListLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        // The tab strip and the pager have no binding tag, so they are looked up by resource id
        // into slots 1 and 2 after the root at slot 0.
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
     * Starts with all bits set. invalidateAll replaces this with 0x1, and executeBindings resets
     * it to 0.
     */
    private long mDirtyFlags = -1L;

    public PopLiveLinkMicListLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIdMap);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Only the root was found by tag, so only its tag is cleared.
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
        // With no declared variables, any id is answered true and nothing is kept.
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
        // Snapshotting and zeroing the flags under the lock makes up the entire pass; no view
        // takes a bound value.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static PopLiveLinkMicListLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PopLiveLinkMicListLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<PopLiveLinkMicListLayoutBinding>inflate(inflater, R.layout.pop_live_link_mic_list_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PopLiveLinkMicListLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PopLiveLinkMicListLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and validates the result through bind.
        return bind(inflater.inflate(R.layout.pop_live_link_mic_list_layout, null, false), bindingComponent);
    }
    @NonNull
    public static PopLiveLinkMicListLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PopLiveLinkMicListLayoutBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag must equal this layout's tag exactly, otherwise a RuntimeException reports
        // the tag found.
        if (!"layout/pop_live_link_mic_list_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PopLiveLinkMicListLayoutBinding(bindingComponent, view);
    }
}
