/*
 * Wraps this layout's view tree so callers reach its list and empty label as fields. A static
 * inflate or bind checks the root tag, and the constructor maps the tree once and copies the views
 * into final fields. Nothing is bound from variables, so invalidateAll and executeBindings only
 * set and clear the single flag bit 0x1.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanvirel.zhixin.zhixin.R;

/**
 * Binds fragment_giftt_record_exchange_list: the exchange list and the empty label, found by id.
 */
public class FragmentGifttRecordExchangeListBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, so the list goes to slot 1 and the empty label to slot 2; the
        // constructor reads them back by these indexes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.emptyView, 2);
    }
    // views
    @NonNull
    public final android.widget.TextView emptyView;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public FragmentGifttRecordExchangeListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Array size 3 matches the root and the two id-mapped views; a view whose type differs
        // from the cast below throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.emptyView = (android.widget.TextView) bindings[2];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[1];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Removes the layout tag from the root, so a second bind on the same view fails the tag
        // check.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set every flag bit, so the flags become exactly 0x1
        // and a first executeBindings is scheduled.
        invalidateAll();
    }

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
            // True from invalidateAll until executeBindings clears the flags; nothing else in this
            // class sets them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
        synchronized(this) {
            // Swaps the flags out under the lock invalidateAll uses, so a request arriving during
            // the swap is kept for the next pass; no view changes follow.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }

    @NonNull
    public static FragmentGifttRecordExchangeListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentGifttRecordExchangeListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The library inflates, optionally attaches to root, and binds in one call.
        return android.databinding.DataBindingUtil.<FragmentGifttRecordExchangeListBinding>inflate(inflater, R.layout.fragment_giftt_record_exchange_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentGifttRecordExchangeListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentGifttRecordExchangeListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container supplies the root's layout params, then goes
        // through the tag check in bind.
        return bind(inflater.inflate(R.layout.fragment_giftt_record_exchange_list, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentGifttRecordExchangeListBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentGifttRecordExchangeListBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only an unbound root inflated from this layout carries this tag; anything else throws
        // with the tag it found.
        if (!"layout/fragment_giftt_record_exchange_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentGifttRecordExchangeListBinding(bindingComponent, view);
    }

    /**
     * All ones until the constructor's invalidateAll replaces it with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
