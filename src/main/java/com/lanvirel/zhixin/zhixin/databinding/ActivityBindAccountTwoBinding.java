/*
 * Ties the second bind-account screen's layout to typed view fields and sends taps on the label
 * text to a presenter's onConfirmClick. mapBindings fills five slots, which the constructor casts
 * into fields before it creates one listener and marks the binding dirty. setPresenter sets bit
 * 0x1 and invalidateAll sets 0x2, and each requests a rebind. executeBindings clears the bits and,
 * on 0x2, installs the listener through BindingAdapters.setOnNoDoubleClickListener. A tap then
 * reaches _internalCallbackOnNoDoubleClick, which reads the current presenter.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.PerfectClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.userinfo.account.BindAccountTwoActivity;
import com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener;
import com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters;
import com.lanvirel.zhixin.zhixin.widget.DeleteEditText;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;

public class ActivityBindAccountTwoBinding extends ViewDataBinding implements PerfectClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views found by id take slots 2 to 4; slots 0 and 1 hold the root and the label, whose
        // tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topLayout, 2);
        sViewsWithIds.put(R.id.tv_type, 3);
        sViewsWithIds.put(R.id.accountInput, 4);
    }

    // views
    @NonNull
    public final DeleteEditText accountInput;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TopLayout topLayout;
    @NonNull
    public final TextView tvType;
    @NonNull
    private final LinearLayout rootLayout;
    // variables
    @Nullable
    private BindAccountTwoActivity.BindAccountTwoPresenter presenter;
    // listeners
    @Nullable
    private final NoDoubleClickListener clickListener;
    private long dirtyFlags = -1;

    public ActivityBindAccountTwoBinding(@NonNull DataBindingComponent it, @NonNull View root) {
        super(it, root, 0);
        // 5 is one more than 4, the highest slot in the table.
        final Object[] bindings = ViewDataBinding.mapBindings(it, root, 5, sIncludes, sViewsWithIds);
        this.accountInput = (DeleteEditText) bindings[4];
        this.labelText = (TextView) bindings[1];
        // The label was found through its layout tag; the tag is cleared once the view is held.
        this.labelText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.topLayout = (TopLayout) bindings[2];
        this.tvType = (TextView) bindings[3];
        setRootTag(root);
        // listeners
        this.clickListener = new PerfectClickListener(this, 1);
        // Sets bit 0x2 so the first executeBindings installs the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending 0x1 with the full-pass bit 0x2.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 25 is accepted, as the presenter; other ids return false and change nothing.
        if (25 == variableId) {
            setPresenter((BindAccountTwoActivity.BindAccountTwoPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable BindAccountTwoActivity.BindAccountTwoPresenter presenter) {
        this.presenter = presenter;
        synchronized(this) {
            // Set under the lock so executeBindings' read-and-clear cannot lose it. Only 0x2
            // drives executeBindings, so a new presenter is picked up at tap time, not here.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Nullable
    public BindAccountTwoActivity.BindAccountTwoPresenter getPresenter() {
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
            // Reading and zeroing in one lock keeps bits set during the pass for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BindAccountTwoActivity.BindAccountTwoPresenter presenter = this.presenter;

        if ((dirtyFlags & 0x2L) != 0) {
            // Installed only on a full pass; BindingAdapters decides how the listener is attached
            // to labelText.
            BindingAdapters.setOnNoDoubleClickListener(this.labelText, this.clickListener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnNoDoubleClick(int sourceId , android.view.View callbackArg_0) {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        BindAccountTwoActivity.BindAccountTwoPresenter presenter = this.presenter;



        // sourceId is not checked, so any callback leads to onConfirmClick; with no presenter set,
        // nothing happens.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {



            presenter.onConfirmClick();
        }
    }
    @NonNull
    public static ActivityBindAccountTwoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBindAccountTwoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (ActivityBindAccountTwoBinding)DataBindingUtil.<ActivityBindAccountTwoBinding>inflate(inflater, R.layout.activity_bind_account_two, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityBindAccountTwoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBindAccountTwoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates without a parent and then validates the root's tag in bind.
        return bind(inflater.inflate(R.layout.activity_bind_account_two, null, false), component);
    }
    @NonNull
    public static ActivityBindAccountTwoBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBindAccountTwoBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent component) {
        // A root without this layout's tag causes a RuntimeException that names the tag it found.
        if (!"layout/activity_bind_account_two_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBindAccountTwoBinding(component, view);
    }
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
