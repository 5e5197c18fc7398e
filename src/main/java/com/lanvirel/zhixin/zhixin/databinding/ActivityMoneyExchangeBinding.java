/*
 * Exposes the money exchange layout's views as typed fields, with no data variables and no bound
 * values. The static inflate and bind methods build an instance. The dirty-flag methods only
 * record and clear one pending bit, so executeBindings changes no view. Text, input handling and
 * listeners on these fields are left to the caller.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;

public class ActivityMoneyExchangeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The six views with IDs take slots 1 to 6, and slot 0 holds the root, which makes the seven
     * slots that mapBindings fills.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.topLayout, 1);
        sViewsWithIds.put(R.id.monkey_money, 2);
        sViewsWithIds.put(R.id.tv_real_money, 3);
        sViewsWithIds.put(R.id.tv_exchange_monkey_money, 4);
        sViewsWithIds.put(R.id.moneyInput, 5);
        sViewsWithIds.put(R.id.confirmExchange, 6);
    }
    @NonNull
    public final TextView confirmExchange;
    @NonNull
    public final EditText moneyInput;
    @NonNull
    public final LinearLayout monkeyMoney;
    @NonNull
    public final TopLayout topLayout;
    @NonNull
    public final TextView exchangeMonkeyMoney;
    @NonNull
    public final TextView realMoney;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Starting at -1 makes hasPendingBindings true before the constructor calls invalidateAll,
     * which narrows the value to bit 1.
     */
    private long mDirtyFlags = -1;

    public ActivityMoneyExchangeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed fields, since this layout binds no observable object.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.confirmExchange = (TextView) bindings[6];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root is the only view whose tag is cleared, because no child carries an expression.
        this.mboundView0.setTag(null);
        this.moneyInput = (EditText) bindings[5];
        this.monkeyMoney = (LinearLayout) bindings[2];
        this.topLayout = (TopLayout) bindings[1];
        this.exchangeMonkeyMoney = (TextView) bindings[4];
        this.realMoney = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this class uses.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until the first executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any ID without storing the value, since no variable exists to set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so every change report returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Only clears the pending bit. There are no expressions to evaluate, so the views keep
        // whatever the caller set.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }


    @NonNull
    public static ActivityMoneyExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMoneyExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When a parent is given, DataBindingUtil inflates activity_money_exchange and builds the
        // binding.
        return DataBindingUtil.<ActivityMoneyExchangeBinding>inflate(inflater, R.layout.activity_money_exchange, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMoneyExchangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMoneyExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, then validates the root through bind.
        return bind(inflater.inflate(R.layout.activity_money_exchange, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMoneyExchangeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMoneyExchangeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag differs from this layout's marker, null included, throws
        // RuntimeException instead of being wrapped.
        if (!"layout/activity_money_exchange_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMoneyExchangeBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
