/*
 * Exposes the create-group screen's views as typed fields: a TopLayout, an AsyncImageView, a
 * DeleteEditText and a Button under a LinearLayout root. A static table gives each view id a slot,
 * and the constructor fills those slots with one mapBindings call before copying them into the
 * final fields. The layout binds no data, so the dirty-flag methods only record whether the first
 * rebind has run. Static inflate and bind methods build instances, and bind first checks that the
 * root carries this layout's tag.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.widget.DeleteEditText;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;

import io.rong.imkit.widget.AsyncImageView;

public class ActivityCreateGroupBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Slots 1 to 4 hold the four ids; slot 0 is the root, so mapBindings is asked for 5.
     */
    @Nullable
    private static final SparseIntArray viewIndexes = new SparseIntArray();
    @NonNull
    public final DeleteEditText groupNameInput;
    @NonNull
    public final Button createOkButton;
    @NonNull
    public final AsyncImageView groupPortraitImage;
    /**
     * Every bit starts set, so the binding is pending from the moment it exists.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TopLayout topLayout;

    static {
        viewIndexes.put(R.id.topLayout, 1);
        viewIndexes.put(R.id.img_Group_portrait, 2);
        viewIndexes.put(R.id.create_groupname, 3);
        viewIndexes.put(R.id.create_ok, 4);
    }

    public ActivityCreateGroupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // For example, R.id.create_groupname maps to 3, so bindings[3] becomes groupNameInput.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, viewIndexes);
        this.groupNameInput = (DeleteEditText) bindings[3];
        this.createOkButton = (Button) bindings[4];
        this.groupPortraitImage = (AsyncImageView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the layout tag from the root once mapping is done.
        this.rootLayout.setTag(null);
        this.topLayout = (TopLayout) bindings[1];
        // Stores this binding on the root view.
        setRootTag(root);
        // Sets the single dirty bit and asks for the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The binding is pending whenever any flag bit is set.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist in this layout, so any id returns true and is ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and cleared together under the lock. Nothing is bound afterwards, so
        // this only ends the pending state.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityCreateGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCreateGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates by layout id and may attach the tree to root.
        return (ActivityCreateGroupBinding)DataBindingUtil.<ActivityCreateGroupBinding>inflate(inflater, R.layout.activity_create_group, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCreateGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCreateGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached with a null parent, then runs the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_create_group, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityCreateGroupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCreateGroupBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's root tag, such as a root from another layout,
        // causes a RuntimeException naming that tag.
        if (!"layout/activity_create_group_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCreateGroupBinding(bindingComponent, view);
    }
}
