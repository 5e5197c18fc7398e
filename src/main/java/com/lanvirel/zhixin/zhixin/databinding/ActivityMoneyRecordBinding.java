/*
 * Gives the money record screen typed access to its title bar, record list and empty-state text,
 * with no variables or expressions. Every inflate and bind path checks the root's layout tag and
 * then builds the binding, whose constructor has mapBindings fill four slots from the static id
 * table. The only state is a dirty flag that marks the first pass pending; executeBindings clears
 * it and has nothing else to apply.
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

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;

public class ActivityMoneyRecordBinding extends ViewDataBinding {
    /**
     * Null because no bound layouts are included.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Resource ids to slots: topLayout 1, rv 2, empty 3; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 marks all bits pending until invalidateAll sets it to 1 and executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final TextView emptyText;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RecyclerView recordList;
    @NonNull
    public final TopLayout topLayout;

    public ActivityMoneyRecordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots cover the root and the three ids; the fields are filled in a different order
        // from the slot indexes, but each cast must match the view type at its index.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.emptyText = (TextView)bindings[3];
        this.mboundView0 = (RelativeLayout)bindings[0];
        // Only the root is mapped without an id, so only its tag is cleared before setRootTag.
        this.mboundView0.setTag((Object)null);
        this.recordList = (RecyclerView)bindings[2];
        this.topLayout = (TopLayout)bindings[1];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Writes under the same lock that hasPendingBindings and executeBindings take, so all
            // three see the flag consistently across threads.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so this never requests a rebind.
        return false;
    }

    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            // Resetting to zero makes hasPendingBindings false until the next invalidateAll.
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityMoneyRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMoneyRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Uses R.layout.activity_money_record; with attachToRoot true the new view is added to
        // root.
        return (ActivityMoneyRecordBinding)DataBindingUtil.<ActivityMoneyRecordBinding>inflate(inflater, R.layout.activity_money_record, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMoneyRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMoneyRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent the view is inflated on its own and then checked by bind.
        return bind(inflater.inflate(R.layout.activity_money_record, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMoneyRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMoneyRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A tag mismatch or a null tag throws RuntimeException, with the tag in the message.
        if (!"layout/activity_money_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityMoneyRecordBinding(bindingComponent, view);
        }
    }

    static {
        // These slots must agree with the constructor: topLayout as TopLayout, rv as RecyclerView,
        // empty as TextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topLayout, 1);
        sViewsWithIds.put(R.id.rv, 2);
        sViewsWithIds.put(R.id.empty, 3);
    }
}
