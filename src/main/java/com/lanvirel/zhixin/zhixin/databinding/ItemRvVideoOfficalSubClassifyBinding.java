/*
 * Binds a classification row to an ItemClassifyBean. The row is a RelativeLayout with one TextView
 * whose text and checked style follow the bean's observable name and isChecked fields. Three
 * observer slots are used: 0 for data.name, 1 for the bean itself and 2 for data.isChecked. A
 * change notification in any slot sets its dirty bit through onFieldChange and the matching
 * onChange method. executeBindings then re-reads only the affected fields, re-registers observers
 * on whatever field objects the current bean holds, and updates the text, the checked state, or
 * both. The presenter is stored and returned but is not read by any binding here.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ItemRvVideoOfficalSubClassifyBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout relativeLayout;
    @NonNull
    private final android.widget.TextView titleView;
    // variables
    @Nullable
    private com.lanvirel.zhixin.zhixin.api.bean.monkey_video.ItemClassifyBean data;
    @Nullable
    private com.lanvirel.zhixin.zhixin.fragment.monkey.videoinnerfragment.VideoInnerFragment.VideoClassifyItemPresenter itemPresenter;

    public ItemRvVideoOfficalSubClassifyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The third argument reserves 3 observer slots, matching the slot numbers used by
        // updateRegistration and the cases in onFieldChange.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.relativeLayout = (android.widget.RelativeLayout) bindings[0];
        this.relativeLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-invalidation bit, and it is included in each of the masks 0x17,
                // 0x13 and 0x16, so both the text and the checked state are refreshed.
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
        if (com.lanvirel.zhixin.zhixin.BR.data == variableId) {
            setData((com.lanvirel.zhixin.zhixin.api.bean.monkey_video.ItemClassifyBean) variable);
        }
        else if (com.lanvirel.zhixin.zhixin.BR.itemPresenter == variableId) {
            setItemPresenter((com.lanvirel.zhixin.zhixin.fragment.monkey.videoinnerfragment.VideoInnerFragment.VideoClassifyItemPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.lanvirel.zhixin.zhixin.api.bean.monkey_video.ItemClassifyBean data) {
        // Moves slot 1 onto the new bean (or clears it for null), so that notifications from the
        // old bean stop marking this row dirty.
        updateRegistration(1, data);
        this.data = data;
        synchronized(this) {
            // Bit 0x2 is part of both 0x13 and 0x16, so a new bean refreshes the text and the
            // checked state and re-registers both field observers.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.lanvirel.zhixin.zhixin.BR.data);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.api.bean.monkey_video.ItemClassifyBean getData() {
        return data;
    }
    public void setItemPresenter(@Nullable com.lanvirel.zhixin.zhixin.fragment.monkey.videoinnerfragment.VideoInnerFragment.VideoClassifyItemPresenter itemPresenter) {
        // Unlike setData, this sets no dirty bit and requests no rebind.
        this.itemPresenter = itemPresenter;
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.fragment.monkey.videoinnerfragment.VideoInnerFragment.VideoClassifyItemPresenter getItemPresenter() {
        return itemPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number chooses the handler. A slot outside 0 to 2 returns false, which means no
        // rebind is needed.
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
    private boolean onChangeDataName(android.databinding.ObservableField<java.lang.String> oldDataName, int fieldId) {
        // Only field id 0, a whole-object notification, marks the name dirty. Any other id returns
        // false and is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeData(com.lanvirel.zhixin.zhixin.api.bean.monkey_video.ItemClassifyBean oldData, int fieldId) {
        // Only a whole-object notification (field id 0) from the bean counts as a change.
        // Property-specific ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataIsChecked(android.databinding.ObservableField<java.lang.Boolean> oldDataIsChecked, int fieldId) {
        // Sets bit 0x4, which passes the 0x16 test but not the 0x13 test. A toggle therefore
        // restyles the text without setting it again.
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
        java.lang.String dataNameGet = null;
        boolean dataIsCheckedGetBooleanDataIsCheckedGet = false;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so notifications arriving mid-pass
            // set new bits for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<java.lang.String> dataName = null;
        com.lanvirel.zhixin.zhixin.api.bean.monkey_video.ItemClassifyBean data = this.data;
        java.lang.Boolean dataIsCheckedGet = null;
        android.databinding.ObservableField<java.lang.Boolean> dataIsChecked = null;

        // 0x17 is the union of the name, data, isChecked and invalidate bits, so the value reads
        // are skipped entirely when nothing relevant changed.
        if ((dirtyFlags & 0x17L) != 0) {

            if ((dirtyFlags & 0x13L) != 0) {

                    if (data != null) {
                        // read data.name
                        dataName = data.name;
                    }
                    // Points slot 0 at the current bean's name field, or unregisters it when the
                    // field is null. Otherwise later set() calls on a newly assigned field would
                    // not be observed.
                    updateRegistration(0, dataName);

                // A null bean or null name leaves dataNameGet null, so the text is cleared.
                if (dataName != null) {
                    // read data.name.get()
                    dataNameGet = dataName.get();
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {

                    if (data != null) {
                        // read data.isChecked
                        dataIsChecked = data.isChecked;
                    }
                    // Re-targets slot 2 at the current isChecked field, for the same reason as
                    // slot 0.
                    updateRegistration(2, dataIsChecked);

                if (dataIsChecked != null) {
                    // read data.isChecked.get()
                    dataIsCheckedGet = dataIsChecked.get();
                }

                // safeUnbox maps a null Boolean to false, so a missing or unset isChecked renders
                // as unchecked.
                dataIsCheckedGetBooleanDataIsCheckedGet = DynamicUtil.safeUnbox(dataIsCheckedGet);
            }
        }
        // Example: flags 0x1 (name changed) pass this test but not 0x16, so only the text is set.
        if ((dirtyFlags & 0x13L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, dataNameGet);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // Flags of 0x4 alone reach only this call, and the text from the last pass stays in
            // place.
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setTextChecked(this.titleView, dataIsCheckedGetBooleanDataIsCheckedGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data.name
        flag 1 (0x2L): data
        flag 2 (0x4L): data.isChecked
        flag 4 (0x10L): invalidate all
    flag mapping end*/
    @NonNull
    public static ItemRvVideoOfficalSubClassifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvVideoOfficalSubClassifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemRvVideoOfficalSubClassifyBinding)DataBindingUtil.inflate(inflater, com.lanvirel.zhixin.zhixin.R.layout.item_rv_video_offical_sub_classify, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemRvVideoOfficalSubClassifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvVideoOfficalSubClassifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then binds, so this path also goes through the tag check.
        return bind(inflater.inflate(com.lanvirel.zhixin.zhixin.R.layout.item_rv_video_offical_sub_classify, null, false), bindingComponent);
    }
    @NonNull
    public static ItemRvVideoOfficalSubClassifyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvVideoOfficalSubClassifyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other view is rejected with its tag shown in
        // the message.
        if (!"layout/item_rv_video_offical_sub_classify_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRvVideoOfficalSubClassifyBinding(bindingComponent, view);
    }
}
