/*
 * Binds the activity_with_draw_detail layout to a WithDrawPresenter and connects one view,
 * submitButton, to its submit method. The constructor maps the views, creates a single click
 * listener numbered 1 and calls invalidateAll. The executeBindings pass that follows attaches that
 * listener to submitButton. The presenter is looked up only when the callback runs, so
 * setPresenter may come before or after the first rebind. The amount input, balance text and
 * keyboard are exposed as fields, but nothing here binds values to them.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.PerfectClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanvirel.zhixin.zhixin.R;

public class ActivityWithDrawDetailBinding extends ViewDataBinding implements PerfectClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;

    static {
        // Slots 2 to 7 come from view ids. Slot 0 (the root) and slot 1 (submitButton) are not in
        // this map and are read directly below.
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.topLayout, 2);
        viewIdMap.put(R.id.zfb_icon, 3);
        viewIdMap.put(R.id.tv_ali_account, 4);
        viewIdMap.put(R.id.input_money, 5);
        viewIdMap.put(R.id.tv_remain_money, 6);
        viewIdMap.put(R.id.virtualKeyboardView, 7);
    }

    // views
    @NonNull
    public final android.widget.EditText amountInput;
    @NonNull
    public final com.lanvirel.zhixin.zhixin.widget.TopLayout topLayout;
    @NonNull
    public final android.widget.TextView aliAccountText;
    @NonNull
    public final android.widget.TextView remainMoneyText;
    @NonNull
    public final com.lanvirel.zhixin.zhixin.widget.keyboard.VirtualKeyboardView virtualKeyboard;
    @NonNull
    public final android.widget.ImageView zfbIcon;
    // variables
    @Nullable
    private com.lanvirel.zhixin.zhixin.activity.userinfo.withdraw.WithDrawDetailActivity.WithDrawPresenter mPresenter;
    // listeners
    @Nullable
    private final com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener mCallback78;

    /**
     * Bit 0x1 marks a presenter change and bit 0x2 marks a full invalidation. The constructor's
     * invalidateAll replaces the all-ones start value with 0x2.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final android.widget.TextView submitButton;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ActivityWithDrawDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots, 0 to 7. R.id.input_money maps to 5, so bindings[5] is cast to the EditText
        // amountInput.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap);
        this.submitButton = (android.widget.TextView) bindings[1];
        // Tag cleared after mapping, as for the root. submitButton is the one view that
        // executeBindings changes.
        this.submitButton.setTag(null);
        this.amountInput = (android.widget.EditText) bindings[5];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.topLayout = (com.lanvirel.zhixin.zhixin.widget.TopLayout) bindings[2];
        this.aliAccountText = (android.widget.TextView) bindings[4];
        this.remainMoneyText = (android.widget.TextView) bindings[6];
        this.virtualKeyboard = (com.lanvirel.zhixin.zhixin.widget.keyboard.VirtualKeyboardView) bindings[7];
        this.zfbIcon = (android.widget.ImageView) bindings[3];
        setRootTag(root);
        // listeners
        mCallback78 = new PerfectClickListener(this, 1);
        // Runs after mCallback78 exists, because the rebind it schedules hands that callback to
        // setPerfClick.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns 0x2 outright, dropping any pending presenter bit. The full pass still
                // attaches the listener, and the presenter is read only at click time.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, that is, until executeBindings runs after a setPresenter or
     * invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 25 is cast to WithDrawPresenter and passed to setPresenter; a wrong type
        // throws ClassCastException. Other ids return false.
        if (25 == variableId) {
            setPresenter((com.lanvirel.zhixin.zhixin.activity.userinfo.withdraw.WithDrawDetailActivity.WithDrawPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the presenter, sets bit 0x1 under the lock, notifies id 25 and schedules a rebind. A
     * null presenter makes the submit callback do nothing.
     */
    public void setPresenter(@Nullable com.lanvirel.zhixin.zhixin.activity.userinfo.withdraw.WithDrawDetailActivity.WithDrawPresenter presenter) {
        this.mPresenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.activity.userinfo.withdraw.WithDrawDetailActivity.WithDrawPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and zeroes the flags together under the lock, so a bit set after this point waits
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanvirel.zhixin.zhixin.activity.userinfo.withdraw.WithDrawDetailActivity.WithDrawPresenter presenter = mPresenter;
        // Only a full invalidation (bit 0x2) attaches the listener. A pass caused by setPresenter
        // alone (0x1) changes no view, because the callback reads mPresenter each time it runs.
        if ((dirtyFlags & 0x2L) != 0) {

            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setPerfClick(this.submitButton, mCallback78);
        }
    }

    /**
     * There is only one listener, so sourceId is never checked. Any number calls submit when a
     * presenter is set, and nothing happens when it is null. The presenter is copied to a local
     * first, so the check and the call see the same object.
     */
    @Override
    public final void _internalCallbackOnNoDoubleClick(int sourceId , android.view.View callbackArg_0) {
        com.lanvirel.zhixin.zhixin.activity.userinfo.withdraw.WithDrawDetailActivity.WithDrawPresenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // presenter != null
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {



            presenter.submit();
        }
    }
    @NonNull
    public static ActivityWithDrawDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWithDrawDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, so root and attachToRoot behave as in
        // LayoutInflater.inflate.
        return (ActivityWithDrawDetailBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.lanvirel.zhixin.zhixin.R.layout.activity_with_draw_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityWithDrawDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWithDrawDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then runs bind, so the tag check applies here
        // too.
        return bind(inflater.inflate(com.lanvirel.zhixin.zhixin.R.layout.activity_with_draw_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityWithDrawDetailBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWithDrawDetailBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root tagged layout/activity_with_draw_detail_0. Any other tag, or none,
        // throws before a field is cast.
        if (!"layout/activity_with_draw_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWithDrawDetailBinding(bindingComponent, view);
    }
}
