/*
 * Binds the dialog_fragment_addbankcard layout, a LinearLayout root holding a TopLayout, a
 * ContentWithSpaceEditText for the card number and a TextView used as the next button, together
 * with a nullable AddBankCardPresenter variable. mapBindings finds the root through its layout tag
 * and finds the three children through the static ID table. The presenter can be set by id through
 * setVariable or directly through setPresenter, and it is read back with getPresenter.
 * executeBindings writes nothing to the views, so they change only through code that uses the
 * public fields.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanvirel.zhixin.zhixin.activity.userinfo.bankcard.AddBankCardFragment;

public class DialogFragmentAddbankcardBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each entry maps a view ID to its slot in the bindings array. Slot 0 is the root, so the
     * children take slots 1 to 3, and mapBindings is told there are 4 slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.lanvirel.zhixin.zhixin.R.id.topLayout, 1);
        sViewsWithIds.put(com.lanvirel.zhixin.zhixin.R.id.et_bankCard_num, 2);
        sViewsWithIds.put(com.lanvirel.zhixin.zhixin.R.id.next, 3);
    }
    // views
    @NonNull
    public final com.lanvirel.zhixin.zhixin.utils.bankcardutil.ContentWithSpaceEditText etBankCardNum;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView nextView;
    @NonNull
    public final com.lanvirel.zhixin.zhixin.widget.TopLayout topLayout;
    // variables
    @Nullable
    private AddBankCardFragment.AddBankCardPresenter presenter;

    private long mDirtyFlags = -1L;
    public DialogFragmentAddbankcardBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.etBankCardNum = (com.lanvirel.zhixin.zhixin.utils.bankcardutil.ContentWithSpaceEditText) bindings[2];
        // Only the root carried a layout tag to clear; the children mapped by ID are cast from
        // their slots and left as they are.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nextView = (android.widget.TextView) bindings[3];
        this.topLayout = (com.lanvirel.zhixin.zhixin.widget.TopLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // hasPendingBindings reports true from here until executeBindings zeroes the
                // flags.
                mDirtyFlags = 0x2L;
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
        // Any other id returns false, which tells the caller the variable is not part of this
        // layout.
        boolean variableSet = true;
        // 25 is the binding id of the presenter variable
        if (25 == variableId) {
            // A non-null object of another type passed under id 25 makes this cast throw
            // ClassCastException.
            setPresenter((AddBankCardFragment.AddBankCardPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable AddBankCardFragment.AddBankCardPresenter presenter) {
        // Only the reference is stored. No dirty bit is set and no rebind is requested.
        this.presenter = presenter;
    }
    @Nullable
    public AddBankCardFragment.AddBankCardPresenter getPresenter() {
        return presenter;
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
            mDirtyFlags = 0;
        }
    }
    public static DialogFragmentAddbankcardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogFragmentAddbankcardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<DialogFragmentAddbankcardBinding>inflate(inflater, com.lanvirel.zhixin.zhixin.R.layout.dialog_fragment_addbankcard, root, attachToRoot, bindingComponent);
    }
    public static DialogFragmentAddbankcardBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogFragmentAddbankcardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.lanvirel.zhixin.zhixin.R.layout.dialog_fragment_addbankcard, null, false), bindingComponent);
    }
    public static DialogFragmentAddbankcardBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogFragmentAddbankcardBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a freshly inflated root still carries this marker. The constructor clears it, so a
        // second bind on the same view throws.
        if (!"layout/dialog_fragment_addbankcard_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogFragmentAddbankcardBinding(bindingComponent, view);
    }
}
