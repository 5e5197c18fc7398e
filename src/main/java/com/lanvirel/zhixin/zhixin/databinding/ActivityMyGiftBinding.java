/*
 * Holds direct references to the views of the activity_my_gift layout: the root plus six children
 * found by id. It first checks that the root carries this layout's tag, and the activity then
 * fills the views in by hand. The binding has no variables or expressions, so its dirty flag only
 * records whether a rebind is pending. The constructor calls invalidateAll, the library later runs
 * executeBindings, which clears the flag, and hasPendingBindings reports true until then. The
 * static inflate and bind overloads differ only in how the view tree and the binding component are
 * supplied.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;

public class ActivityMyGiftBinding extends ViewDataBinding {
    /**
     * There are no included layouts, so mapBindings resolves child views only through viewIdsMap.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each child view id to its slot in the bindings array. Slot 0 is taken by the root, so
     * these slots start at 1.
     */
    private static final SparseIntArray viewIdsMap = new SparseIntArray();
    /**
     * Records pending work for executeBindings: -1 until the constructor's invalidateAll narrows
     * it to 1, and 0 once a pass has run.
     */
    private long dirtyFlags = -1L;
    @NonNull
    public final TextView emptyView;
    @NonNull
    public final TextView exchangeButton;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RecyclerView giftList;
    @NonNull
    public final TopLayout topLayout;
    @NonNull
    public final TextView exchangeMoneyText;
    @NonNull
    public final TextView moneyText;

    static {
        viewIdsMap.put(R.id.topLayout, 1);
        viewIdsMap.put(R.id.tv_money, 2);
        viewIdsMap.put(R.id.tv_exchangemoney, 3);
        viewIdsMap.put(R.id.exchange, 4);
        viewIdsMap.put(R.id.rv_giftlist, 5);
        viewIdsMap.put(R.id.empty, 6);
    }

    public ActivityMyGiftBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree once and returns an array of 7 slots; for example, the view with id
        // tv_money lands in bindings[2] and becomes moneyText.
        Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewIdsMap);
        this.emptyView = (TextView) bindings[6];
        this.exchangeButton = (TextView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root sits in slot 0, and its layout tag is cleared here after bind has already
        // matched it.
        this.rootLayout.setTag(null);
        this.giftList = (RecyclerView) bindings[5];
        this.topLayout = (TopLayout) bindings[1];
        this.exchangeMoneyText = (TextView) bindings[3];
        this.moneyText = (TextView) bindings[2];
        // Records this binding on the root view, so the library can find the binding from the view
        // later.
        this.setRootTag(root);
        // Marks the binding pending and asks for the first executeBindings pass.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // dirtyFlags is read and written only under this object's lock, which keeps it consistent
        // between invalidation and the rebind pass.
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and value and returns true, but stores nothing, since this binding keeps
        // no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The snapshot is not used; with no expressions to evaluate, the pass only clears the
            // pending state.
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityMyGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil with this layout id and casts the result, which assumes
        // that layout maps to this class.
        return (ActivityMyGiftBinding) DataBindingUtil.inflate(inflater, R.layout.activity_my_gift, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMyGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attaching, then lets bind verify the root tag.
        return bind(inflater.inflate(R.layout.activity_my_gift, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMyGiftBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyGiftBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's root marker, a null tag included, and
        // puts the tag it found in the message.
        if(!"layout/activity_my_gift_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityMyGiftBinding(bindingComponent, view);
        }
    }
}
