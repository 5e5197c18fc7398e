/*
 * Gives typed access to the views of the bgmload layout: a top layout, a search area with its
 * input, a divider, a container, a type list, two RecyclerViews and a text view. No binding
 * variables are declared, so the class only maps views into fields and keeps the dirty flag. The
 * view fields sit after the methods but are all assigned in the constructor, which Java allows for
 * final fields. Field names differ from the layout ids, and each is noted at its field.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvirel.zhixin.zhixin.R;

public class ActivityBgmloadBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 9 are found by id and slot 0 is the root, which matches the ten slots passed
        // to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topLayout, 1);
        sViewsWithIds.put(R.id.rl_search, 2);
        sViewsWithIds.put(R.id.et_input, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.ll_container, 5);
        sViewsWithIds.put(R.id.ll_typelist, 6);
        sViewsWithIds.put(R.id.rv_classify, 7);
        sViewsWithIds.put(R.id.rv_bgmList, 8);
        sViewsWithIds.put(R.id.tv_empty, 9);
    }
    // views
    @NonNull
    public final com.lanvirel.zhixin.zhixin.widget.TopLayout topLayout;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityBgmloadBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        // Each cast must match the view type declared at that id in the layout; a mismatch fails
        // here with a ClassCastException.
        this.divider = (android.view.View) bindings[4];
        this.searchInput = (android.widget.EditText) bindings[3];
        this.container = (android.widget.LinearLayout) bindings[5];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The root's layout tag has done its work in bind and mapBindings and is cleared here.
        this.rootLayout.setTag(null);
        this.searchLayout = (android.widget.RelativeLayout) bindings[2];
        this.bgmList = (android.support.v7.widget.RecyclerView) bindings[8];
        this.classifyList = (android.support.v7.widget.RecyclerView) bindings[7];
        this.topLayout = (com.lanvirel.zhixin.zhixin.widget.TopLayout) bindings[1];
        this.typeList = (android.widget.LinearLayout) bindings[6];
        this.emptyText = (android.widget.TextView) bindings[9];
        // Attaches this binding to the root view so DataBindingUtil.getBinding can return it
        // later.
        setRootTag(root);
        // Schedules the first pass, which only clears the flag because the layout binds no data.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one flag exists, so this replaces the initial all-ones value with bit 0.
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
                // Accepts any id and stores nothing, since the layout has no variables.
                return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are cleared under the lock, and no view is updated.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityBgmloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBgmloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityBgmloadBinding)DataBindingUtil.<ActivityBgmloadBinding>inflate(inflater, R.layout.activity_bgmload, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityBgmloadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBgmloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, so parent-dependent layout parameters are not applied until the
        // root is added to one.
        return bind(inflater.inflate(R.layout.activity_bgmload, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityBgmloadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBgmloadBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from activity_bgmload carries this tag. Any other tag, including
        // null, throws before a binding is created.
        if (!"layout/activity_bgmload_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBgmloadBinding(bindingComponent, view);
    }
	/* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    @NonNull
    public final android.view.View divider;
    /**
     * Comes from et_input, slot 3.
     */
    @NonNull
    public final android.widget.EditText searchInput;
    /**
     * Comes from ll_container, slot 5.
     */
    @NonNull
    public final android.widget.LinearLayout container;
    /**
     * Comes from rv_bgmList, slot 8.
     */
    @NonNull
    public final android.support.v7.widget.RecyclerView bgmList;
    /**
     * Comes from rv_classify, slot 7.
     */
    @NonNull
    public final android.support.v7.widget.RecyclerView classifyList;
    /**
     * Comes from rl_search, slot 2.
     */
    @NonNull
    public final android.widget.RelativeLayout searchLayout;
    /**
     * Comes from ll_typelist, slot 6.
     */
    @NonNull
    public final android.widget.LinearLayout typeList;
    /**
     * Comes from tv_empty, slot 9.
     */
    @NonNull
    public final android.widget.TextView emptyText;
}
