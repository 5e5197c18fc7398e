/*
 * Wraps the inflated change-phone-number layout and exposes its six non-root views as final
 * fields, so callers do not need findViewById. A static table gives each view id a slot number.
 * The constructor has mapBindings fill a slot array from the view tree, then copies each slot into
 * its field. The layout declares no binding variables or observables, so the dirty-flag cycle of
 * invalidateAll, requestRebind and executeBindings only sets and clears one flag. The bind methods
 * reach the constructor only after checking the root's layout tag.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.utils.bankcardutil.ContentWithSpaceEditText;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;

public class ActivityChangePhoneNumBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Slot numbers per view id. Slot 0 is reserved for the root, so the ids take 1 to 6 and the
     * constructor asks for an array of 7.
     */
    @Nullable
    private static final SparseIntArray viewIndexes = new SparseIntArray();
    @NonNull
    public final TextView confirmChangeView;
    @NonNull
    public final ContentWithSpaceEditText newPhoneNumInput;
    @NonNull
    public final ContentWithSpaceEditText oldPhoneNumInput;
    @NonNull
    public final TextView getCodeView;
    @NonNull
    public final EditText verifyCodeInput;
    /**
     * Starts with every bit set, so the binding reports pending work until the first
     * executeBindings clears it.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TopLayout topLayout;

    static {
        viewIndexes.put(R.id.topLayout, 1);
        viewIndexes.put(R.id.et_oldPhoneNumb, 2);
        viewIndexes.put(R.id.et_newPhoneNum, 3);
        viewIndexes.put(R.id.mVerifyCode, 4);
        viewIndexes.put(R.id.getcode, 5);
        viewIndexes.put(R.id.confirmChange, 6);
    }

    public ActivityChangePhoneNumBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class that this binding tracks no observable fields, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // Seven slots: the root at 0 plus the six ids from viewIndexes. For example, the view with
        // id getcode lands in slot 5 and becomes getCodeView.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includedLayouts, viewIndexes);
        this.confirmChangeView = (TextView) bindings[6];
        this.newPhoneNumInput = (ContentWithSpaceEditText) bindings[3];
        this.oldPhoneNumInput = (ContentWithSpaceEditText) bindings[2];
        this.getCodeView = (TextView) bindings[5];
        this.verifyCodeInput = (EditText) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag from the root once mapping has used it.
        this.rootLayout.setTag(null);
        this.topLayout = (TopLayout) bindings[1];
        // Records this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Sets the dirty flag and schedules a first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag this layout uses; setting it marks a full rebind as
            // pending.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the initial -1.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id is reported as accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a concurrent invalidateAll either
        // lands before the copy or stays pending for the next pass. No expressions follow, so
        // clearing the flags is the whole effect.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityChangePhoneNumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component; DataBindingUtil may attach the new tree to root
        // when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityChangePhoneNumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityChangePhoneNumBinding)DataBindingUtil.<ActivityChangePhoneNumBinding>inflate(inflater, R.layout.activity_change_phone_num, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityChangePhoneNumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityChangePhoneNumBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params are applied, then runs the tag check
        // in bind.
        return bind(inflater.inflate(R.layout.activity_change_phone_num, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityChangePhoneNumBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityChangePhoneNumBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this tag. Any other view, including one
        // with a null tag, throws with the tag in the message, e.g. "view tag isn't correct on
        // view:null".
        if (!"layout/activity_change_phone_num_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChangePhoneNumBinding(bindingComponent, view);
    }
}
