/*
 * Binds one category row, a RelativeLayout with a TextView that shows the bean's observable name
 * and is styled by its observable checked flag. Three observables are watched through
 * updateRegistration: slot 1 for the bean itself, slot 0 for its name field and slot 2 for its
 * isChecked field. A change in any of them reaches onFieldChange, which sets one dirty bit, so the
 * next executeBindings redoes only the affected view. The name and isChecked fields are registered
 * again on every pass that reads them, so a new bean moves the listeners onto its own fields.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ItemRvVideoExplainClassifyBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViews = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.TextView nameText;
    // variables
    @Nullable
    private com.lanvirel.zhixin.zhixin.api.bean.monkey_video.ItemClassifyBean data;
    /**
     * Stored only for callers of getItemPresenter; no binding or listener in this class reads it.
     */
    @Nullable
    private com.lanvirel.zhixin.zhixin.fragment.monkey.videoinnerfragment.ExplainFragment.ClassifyPresenter itemPresenter;
    /**
     * Bits: 0x1 name changed, 0x2 bean set or notified, 0x4 isChecked changed, 0x10 full bind.
     */
    private long mDirtyFlags = -1L;

    public ItemRvVideoExplainClassifyBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the number of observable slots, 0 to 2, that updateRegistration uses below.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViews);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (android.widget.TextView) bindings[1];
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is inside each mask in executeBindings (0x17, 0x13, 0x16), so a full bind
                // refreshes both the text and the checked styling.
                mDirtyFlags = 0x10L;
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
        // 8: data, 18: itemPresenter
        if (8 == variableId) {
            setData((com.lanvirel.zhixin.zhixin.api.bean.monkey_video.ItemClassifyBean) variable);
        }
        else if (18 == variableId) {
            setItemPresenter((com.lanvirel.zhixin.zhixin.fragment.monkey.videoinnerfragment.ExplainFragment.ClassifyPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.lanvirel.zhixin.zhixin.api.bean.monkey_video.ItemClassifyBean data) {
        // Moves the slot-1 listener from the old bean to the new one, or drops it when data is
        // null, before the field is replaced.
        updateRegistration(1, data);
        this.data = data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.api.bean.monkey_video.ItemClassifyBean getData() {
        return data;
    }
    /**
     * Unlike setData, this sets no dirty bit and asks for no rebind, because the presenter affects
     * no view.
     */
    public void setItemPresenter(@Nullable com.lanvirel.zhixin.zhixin.fragment.monkey.videoinnerfragment.ExplainFragment.ClassifyPresenter itemPresenter) {
        this.itemPresenter = itemPresenter;
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.fragment.monkey.videoinnerfragment.ExplainFragment.ClassifyPresenter getItemPresenter() {
        return itemPresenter;
    }

    /**
     * localFieldId is the slot given to updateRegistration; returning true tells the base class
     * the binding is dirty and must be rebound.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDataName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeData((com.lanvirel.zhixin.zhixin.api.bean.monkey_video.ItemClassifyBean) object, fieldId);
            case 2 :
                return onChangeDataIsChecked((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Any change of the name field marks only bit 0x1, which only mask 0x13 (the text) includes.
     */
    private boolean onChangeDataName(android.databinding.ObservableField<java.lang.String> DataName, int fieldId) {
        // 0: any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only a whole-bean notification, field id 0, counts here; name and isChecked are watched
     * through their own slots instead.
     */
    private boolean onChangeData(com.lanvirel.zhixin.zhixin.api.bean.monkey_video.ItemClassifyBean Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * An isChecked change marks bit 0x4, which only mask 0x16 (the checked styling) includes.
     */
    private boolean onChangeDataIsChecked(android.databinding.ObservableField<java.lang.Boolean> DataIsChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<java.lang.String> dataName = null;
        com.lanvirel.zhixin.zhixin.api.bean.monkey_video.ItemClassifyBean data = this.data;
        java.lang.String dataNameGet = null;
        boolean dataIsCheckedGet = false;

        // 0x17 is the union of the two inner masks, so the reads are skipped when no relevant bit
        // is set.
        if ((dirtyFlags & 0x17L) != 0) {
            // 0x13 = name 0x1 + bean 0x2 + full 0x10; a new bean must be read again because its
            // name field can be a different object.
            if ((dirtyFlags & 0x13L) != 0) {

                if (data != null) {
                    // read data.name
                    dataName = data.name;
                }
                // Runs even when dataName is null, which removes slot 0 from the previous bean's
                // name field; a null name reaches setText as null.
                updateRegistration(0, dataName);


                if (dataName != null) {
                    // read data.name.get()
                    dataNameGet = dataName.get();
                }
            }
            // 0x16 = bean 0x2 + isChecked 0x4 + full 0x10; a name change alone skips it, since 0x1
            // & 0x16 = 0.
            if ((dirtyFlags & 0x16L) != 0) {
                android.databinding.ObservableField<java.lang.Boolean> dataIsChecked = null;

                if (data != null) {
                    // read data.isChecked
                    dataIsChecked = data.isChecked;
                }
                // Re-registers slot 2 on the current isChecked field, or clears it when null;
                // safeUnbox then turns a null field or null value into false.
                updateRegistration(2, dataIsChecked);


                // read data.isChecked.get()
                dataIsCheckedGet = android.databinding.DynamicUtil.safeUnbox(dataIsChecked != null ? dataIsChecked.get() : null);
            }
        }

        if ((dirtyFlags & 0x13L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, dataNameGet);
        }
        // bindChecked applies the checked state to the same TextView that shows the name.
        if ((dirtyFlags & 0x16L) != 0) {
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.bindChecked(this.nameText, dataIsCheckedGet);
        }
    }
    @NonNull
    public static ItemRvVideoExplainClassifyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvVideoExplainClassifyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ItemRvVideoExplainClassifyBinding)android.databinding.DataBindingUtil.<ItemRvVideoExplainClassifyBinding>inflate(inflater, com.lanvirel.zhixin.zhixin.R.layout.item_rv_video_explain_classify, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemRvVideoExplainClassifyBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvVideoExplainClassifyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.lanvirel.zhixin.zhixin.R.layout.item_rv_video_explain_classify, null, false), bindingComponent);
    }
    @NonNull
    public static ItemRvVideoExplainClassifyBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvVideoExplainClassifyBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag; a view inflated from any other layout throws
        // here.
        if (!"layout/item_rv_video_explain_classify_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRvVideoExplainClassifyBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data.name
        flag 1 (0x2L): data
        flag 2 (0x4L): data.isChecked
        flag 4 (0x10L): null
    flag mapping end*/
}
