/*
 * Gives typed references to the views of the activity_recharge layout, so they are looked up once
 * rather than at each use. The static table gives each view id a slot. The constructor has
 * mapBindings walk the inflated tree once to fill a six-slot array, then casts each public field
 * from its slot. The inflate overloads end in DataBindingUtil.inflate or in bind. The layout has
 * no variables, so the dirty-flag cycle only records that a pass is pending, and executeBindings
 * clears it without touching a view.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanvirel.zhixin.zhixin.R;

/**
 * Binds activity_recharge: the user name and balance, the amount grid and the pay button, found by id.
 */
public class ActivityRechargeBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots start at 1 because slot 0 holds the root view. Five ids plus the root give the
        // count of 6 passed to mapBindings, so the two must change together when a view is added.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topLayout, 1);
        sViewsWithIds.put(R.id.nicknameText, 2);
        sViewsWithIds.put(R.id.moneyText, 3);
        sViewsWithIds.put(R.id.rechargeList, 4);
        sViewsWithIds.put(R.id.payButton, 5);
    }
    // views
    @NonNull
    public final android.widget.TextView moneyText;
    @NonNull
    public final android.widget.TextView nicknameText;
    @NonNull
    public final android.widget.Button payButton;
    @NonNull
    public final android.support.v7.widget.RecyclerView rechargeList;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final com.lanvirel.zhixin.zhixin.widget.TopLayout topLayout;

    public ActivityRechargeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each view whose id is in sViewsWithIds lands in its mapped slot, so bindings[3] is the
        // moneyText view. A ClassCastException in the casts below means the layout's view types no
        // longer match these fields.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.moneyText = (android.widget.TextView) bindings[3];
        this.nicknameText = (android.widget.TextView) bindings[2];
        this.payButton = (android.widget.Button) bindings[5];
        this.rechargeList = (android.support.v7.widget.RecyclerView) bindings[4];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.topLayout = (com.lanvirel.zhixin.zhixin.widget.TopLayout) bindings[1];
        // Stores this binding on the root view, which is how DataBindingUtil.getBinding later
        // finds this same object for it.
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
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset inside the lock so that a concurrent invalidateAll is not
        // lost. With no expressions in the layout, the pass only resets the pending state.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }

    @NonNull
    public static ActivityRechargeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRechargeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityRechargeBinding>inflate(inflater, R.layout.activity_recharge, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRechargeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRechargeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_recharge, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityRechargeBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRechargeBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Calling equals on the literal means a view with no tag reaches this exception rather
        // than a NullPointerException. A root from any other layout is rejected the same way.
        if (!"layout/activity_recharge_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRechargeBinding(bindingComponent, view);
    }

    /**
     * All bits start set, then the constructor's invalidateAll narrows the value to 0x1.
     * hasPendingBindings reports true until executeBindings zeroes it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
