/*
 * Shows one BGM type entry in a single TextView, which gets the bean's name as text and its check
 * flag through the project's bindChecked adapter. setData stores the bean, raises bit 0x1 and
 * requests a rebind. executeBindings takes and clears the flags, reads the bean once and writes
 * both values. No fields of the bean are observed, so a change made inside the same bean object
 * reaches the view only after setData or invalidateAll runs again.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanvirel.zhixin.zhixin.BR;
import com.lanvirel.zhixin.zhixin.R;

/**
 * Binds one BGM type: its name, marked while the type is the checked one.
 */
public class ItemAdapterBgmTypeBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView typeNameText;
    // variables
    @Nullable
    private com.lanvirel.zhixin.zhixin.api.bean.shortvideo.bgm.BgmTypeListBean.DataBean data;

    public ItemAdapterBgmTypeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots, the root and the text view. Both are found through layout tags, so no id
        // table is needed.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.typeNameText = (android.widget.TextView) bindings[1];
        this.typeNameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full refresh. It lies inside the 0x3 mask in
                // executeBindings, so it rewrites the text and check state even when no bean has
                // been set.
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
        boolean variableSet = true;
        // Only BR.data is accepted; any other id returns false, so a caller can tell the variable
        // is not declared in this layout.
        if (BR.data == variableId) {
            setData((com.lanvirel.zhixin.zhixin.api.bean.shortvideo.bgm.BgmTypeListBean.DataBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.lanvirel.zhixin.zhixin.api.bean.shortvideo.bgm.BgmTypeListBean.DataBean data) {
        this.data = data;
        synchronized(this) {
            // OR keeps any bits already pending, such as the full-refresh bit set at construction.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.api.bean.shortvideo.bgm.BgmTypeListBean.DataBean getData() {
        return data;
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
        java.lang.String dataName = null;
        // With a null bean, these defaults are what the view receives: null text and an unchecked
        // state.
        boolean dataCheck = false;
        com.lanvirel.zhixin.zhixin.api.bean.shortvideo.bgm.BgmTypeListBean.DataBean data = this.data;

        // 0x3 is the data bit plus the full-refresh bit. After setData alone the flags are 0x1,
        // and 0x1 & 0x3 is nonzero, so the bean is read.
        if ((dirtyFlags & 0x3L) != 0) {

                if (data != null) {
                    // read data.name
                    dataName = data.getName();
                    // read data.check
                    dataCheck = data.isCheck();
                }
        }
        // Same mask as above, so the view is written exactly when the values were just recomputed.
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.typeNameText, dataName);
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.bindChecked(this.typeNameText, dataCheck);
        }
    }

    @NonNull
    public static ItemAdapterBgmTypeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAdapterBgmTypeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemAdapterBgmTypeBinding>inflate(inflater, R.layout.item_adapter_bgm_type, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemAdapterBgmTypeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAdapterBgmTypeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_adapter_bgm_type, null, false), bindingComponent);
    }
    @NonNull
    public static ItemAdapterBgmTypeBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAdapterBgmTypeBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view not tagged as the root of item_adapter_bgm_type.
        if (!"layout/item_adapter_bgm_type_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAdapterBgmTypeBinding(bindingComponent, view);
    }

    /**
     * Starts with every bit set, so hasPendingBindings is true before the constructor's
     * invalidateAll replaces the word with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
