/*
 * Wraps the activity_reset_pwd layout, exposing a TopLayout, three EditText fields and a TextView
 * as final fields; no variables are bound. Both inflate and bind end in the constructor. The
 * constructor reads the views out of the mapBindings array at the slots set in the static block.
 * Flag tracking keeps the ViewDataBinding rebind cycle complete, yet executeBindings writes
 * nothing to the views.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvirel.zhixin.zhixin.R;

public class ActivityResetPwdBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot 0 is left for the root layout. With ids in slots 1 to 5, the mapBindings call asks
        // for 6 slots, so adding a view means raising both the table and that count.
        viewsWithIds.put(R.id.topLayout, 1);
        viewsWithIds.put(R.id.et_oldPwd, 2);
        viewsWithIds.put(R.id.et_newPwd, 3);
        viewsWithIds.put(R.id.et_newPwd2, 4);
        viewsWithIds.put(R.id.confirmRest, 5);
    }

    // views
    @NonNull
    public final android.widget.TextView confirmRest;
    @NonNull
    public final android.widget.EditText newPwd;
    @NonNull
    public final android.widget.EditText newPwd2;
    @NonNull
    public final android.widget.EditText oldPwd;
    @NonNull
    public final com.lanvirel.zhixin.zhixin.widget.TopLayout topLayout;

    /**
     * 0x1 is the only flag this binding uses. The initial -1L just means "pending" until the
     * constructor's invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityResetPwdBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds);
        this.confirmRest = (android.widget.TextView) bindings[5];
        // Field names differ from the ids: newPwd holds et_newPwd (slot 3), newPwd2 holds
        // et_newPwd2 (slot 4), and oldPwd below holds et_oldPwd (slot 2).
        this.newPwd = (android.widget.EditText) bindings[3];
        this.newPwd2 = (android.widget.EditText) bindings[4];
        this.oldPwd = (android.widget.EditText) bindings[2];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's plain tag is cleared once mapping has used it.
        this.rootLayout.setTag(null);
        this.topLayout = (com.lanvirel.zhixin.zhixin.widget.TopLayout) bindings[1];
        setRootTag(root);
        // Schedules the first pass. hasPendingBindings reports true until that pass resets the
        // flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit means executeBindings has not yet consumed the latest invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
        // The reset uses the same lock as invalidateAll. A concurrent invalidation either lands
        // before the reset and is absorbed by this pass, or lands after it and triggers a new one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityResetPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityResetPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout id tells DataBindingUtil which binding class to build. A non-null parent
        // supplies layout params even when attachToRoot is false.
        return android.databinding.DataBindingUtil.<ActivityResetPwdBinding>inflate(inflater, R.layout.activity_reset_pwd, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityResetPwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityResetPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With no parent, container-dependent root attributes are dropped. bind then verifies the
        // tag and builds the binding.
        return bind(inflater.inflate(R.layout.activity_reset_pwd, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityResetPwdBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityResetPwdBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not the activity_reset_pwd marker, including a root that
        // an earlier binding has already cleared.
        if (!"layout/activity_reset_pwd_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityResetPwdBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
