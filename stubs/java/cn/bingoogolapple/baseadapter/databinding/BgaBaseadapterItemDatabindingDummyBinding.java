// Stand-in for the binding that bga-baseadapter 1.2.x generates for its layout
// bga_baseadapter_item_databinding_dummy (cn.bingoogolapple.baseadapter.databinding): the layout
// only declares the variables viewHolder, model and itemEventHandler, which item layouts reuse;
// it binds no views.
package cn.bingoogolapple.baseadapter.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanvirel.zhixin.zhixin.BR;

public class BgaBaseadapterItemDatabindingDummyBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final View mboundView0;
    // variables
    @Nullable
    private Object mViewHolder;
    @Nullable
    private Object mModel;
    @Nullable
    private Object mItemEventHandler;

    private long mDirtyFlags = -1L;

    public BgaBaseadapterItemDatabindingDummyBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        boolean variableSet = true;
        if (BR.viewHolder == variableId) {
            setViewHolder(variable);
        }
        else if (BR.model == variableId) {
            setModel(variable);
        }
        else if (BR.itemEventHandler == variableId) {
            setItemEventHandler(variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewHolder(@Nullable Object ViewHolder) {
        this.mViewHolder = ViewHolder;
    }
    @Nullable
    public Object getViewHolder() {
        return mViewHolder;
    }
    public void setModel(@Nullable Object Model) {
        this.mModel = Model;
    }
    @Nullable
    public Object getModel() {
        return mModel;
    }
    public void setItemEventHandler(@Nullable Object ItemEventHandler) {
        this.mItemEventHandler = ItemEventHandler;
    }
    @Nullable
    public Object getItemEventHandler() {
        return mItemEventHandler;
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
        // batch finished
    }

    @NonNull
    public static BgaBaseadapterItemDatabindingDummyBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BgaBaseadapterItemDatabindingDummyBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/bga_baseadapter_item_databinding_dummy_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BgaBaseadapterItemDatabindingDummyBinding(bindingComponent, view);
    }
}
