/*
 * Gives typed access to the views of one group-list row: the row layout, a rounded avatar, a group
 * name and a group id text. No variables are declared, so executeBindings only clears the dirty
 * flag. Callers fill the public view fields themselves. Inflation and bind accept only a root
 * tagged with the group-list layout and throw for any other view.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvirel.zhixin.zhixin.R;

public class ItemAdapterGroupListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Links the four child view ids to slots 1 to 4. Slot 0 is the root layout, which mapBindings
     * finds through its tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.groupitem, 1);
        sViewsWithIds.put(R.id.groupuri, 2);
        sViewsWithIds.put(R.id.groupname, 3);
        sViewsWithIds.put(R.id.group_id, 4);
    }
    // views
    @NonNull
    public final android.widget.TextView groupIdText;
    @NonNull
    public final android.widget.LinearLayout groupItem;
    @NonNull
    public final android.widget.TextView groupNameText;
    @NonNull
    public final com.lanvirel.zhixin.zhixin.widget.imageview.im.SelectableRoundedImageView groupAvatar;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Only mboundView0 has its tag cleared. The four id-mapped views are assigned without any tag
     * handling.
     */
    public ItemAdapterGroupListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root plus four child views. A type mismatch with the layout throws
        // ClassCastException at construction.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.groupIdText = (android.widget.TextView) bindings[4];
        this.groupItem = (android.widget.LinearLayout) bindings[1];
        this.groupNameText = (android.widget.TextView) bindings[3];
        this.groupAvatar = (com.lanvirel.zhixin.zhixin.widget.imageview.im.SelectableRoundedImageView) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The single flag 0x1 is all that hasPendingBindings and executeBindings track.
     */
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

    /**
     * No variable ids are handled, so the result is true for any id and the value passed in is
     * dropped.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }


    /**
     * There are no observables to follow, so this always returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * This only resets the pending flag under the lock. No view is written because the layout has
     * no binding expressions.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    @NonNull
    public static ItemAdapterGroupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same inflation as the four-argument overload, using the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAdapterGroupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ItemAdapterGroupListBinding)DataBindingUtil.<ItemAdapterGroupListBinding>inflate(inflater, R.layout.item_adapter_group_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemAdapterGroupListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAdapterGroupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view is created without a parent or attachment, so its tag is checked in bind before
        // the binding wraps it.
        return bind(inflater.inflate(R.layout.item_adapter_group_list, null, false), bindingComponent);
    }
    @NonNull
    public static ItemAdapterGroupListBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAdapterGroupListBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The tag must equal this layout's name with the _0 suffix, otherwise a RuntimeException
        // reports the tag found.
        if (!"layout/item_adapter_group_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAdapterGroupListBinding(bindingComponent, view);
    }
}
