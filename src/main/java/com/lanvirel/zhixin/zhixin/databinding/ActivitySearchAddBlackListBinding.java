/*
 * Gives typed access to the views of the activity_search_add_black_list layout: a TopLayout, a
 * LinearLayout, an EditText and a RecyclerView. It binds no data to them. The constructor resolves
 * the views by id into fixed slots and marks the binding dirty. executeBindings then only clears
 * that mark, since this binding has no variables and no observed fields. The static inflate and
 * bind methods create instances, checking the root's layout tag first.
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
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;

public class ActivitySearchAddBlackListBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =  null;
    /**
     * Maps layout ids to binding slots 1 to 4. Slot 0 is the root, which is found by its tag
     * rather than by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds =  new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.topLayout, 1);
        sViewsWithIds.put(R.id.ll_search_friend, 2);
        sViewsWithIds.put(R.id.search_friend, 3);
        sViewsWithIds.put(R.id.mRv, 4);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout llSearchFriend;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final EditText searchFriend;
    @NonNull
    public final TopLayout topLayout;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The 5 passed to mapBindings is the slot count, covering slots 0 to 4. The root is the only
     * view whose tag is cleared.
     */
    public ActivitySearchAddBlackListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.llSearchFriend = (LinearLayout) bindings[2];
        this.recyclerView = (RecyclerView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.searchFriend = (EditText) bindings[3];
        this.topLayout = (TopLayout) bindings[1];
        setRootTag(root);
        // Leaves bit 0x1 set, so hasPendingBindings reports true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding defines.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The field starts with all bits set, so this returns true even before invalidateAll has
        // run.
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
        switch (variableId) {
        }
        return variableSet;
    }

    /**
     * With no observable fields, nothing here ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Nothing is bound here. The method only takes and clears the flags under the lock, after
     * which hasPendingBindings returns false.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    @NonNull
    public static ActivitySearchAddBlackListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySearchAddBlackListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflation goes through DataBindingUtil with the given parent and attach choice, and the
        // result is cast to this binding type.
        return (ActivitySearchAddBlackListBinding)DataBindingUtil.<ActivitySearchAddBlackListBinding>inflate(inflater, com.lanvirel.zhixin.zhixin.R.layout.activity_search_add_black_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySearchAddBlackListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySearchAddBlackListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, so the tag check
        // applies to this path too.
        return bind(inflater.inflate(com.lanvirel.zhixin.zhixin.R.layout.activity_search_add_black_list, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySearchAddBlackListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySearchAddBlackListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag is null or names another layout throws a RuntimeException that quotes
        // the tag, instead of casting mismatched views.
        if (!"layout/activity_search_add_black_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySearchAddBlackListBinding(bindingComponent, view);
    }
}
