/*
 * Binds one row of layout item_rv_system_note_layout to a SystemNoteBean.DataBean: an image from
 * sys_imgurl, the sys_name, add_time and content texts, and a status view whose visibility comes
 * from the bean's integer status. A no-double-click listener on the whole row passes the bean to
 * an ItemPresenter's handleItemClick. Setters and bean change events only set bits in mDirtyFlags
 * and request a rebind. executeBindings takes and clears those bits and updates just the views
 * they cover. Instances are made only through the static inflate and bind methods.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Implements the listener interface so clicks caught by mCallback1 come back to
 * _internalCallbackOnNoDoubleClick here.
 */
public class ItemRvSystemNoteLayoutBinding extends ViewDataBinding implements android.databinding.generated.callback.PerfectClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.ImageView noteImage;
    /**
     * The row's root view, which also carries the click listener.
     */
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.TextView statusText;
    @NonNull
    public final android.widget.TextView timeText;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    private final android.widget.TextView mboundView5;
    // variables
    @Nullable
    private com.lanvirel.zhixin.zhixin.activity.userinfo.SystemNotesActivity.ItemPresenter mItemPresenter;
    /**
     * Read by executeBindings and again at click time, so a click uses whatever bean was set last.
     */
    @Nullable
    private com.lanvirel.zhixin.zhixin.api.bean.SystemNoteBean.DataBean mData;
    // OnClickListener
    @Nullable
    private final com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener mCallback1;
    // dirty flags, see the flag mapping at the end of the class
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemRvSystemNoteLayoutBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves one observed-field slot, filled by setData under local id 0.
        super(bindingComponent, root, 1);
        // Gathers the six bound views by binding position, 0 to 5; the casts below depend on that
        // order, and index 5 is the content text.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.noteImage = (android.widget.ImageView) bindings[1];
        this.noteImage.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusText = (android.widget.TextView) bindings[2];
        this.statusText.setTag(null);
        this.timeText = (android.widget.TextView) bindings[4];
        this.timeText.setTag(null);
        this.nameText = (android.widget.TextView) bindings[3];
        this.nameText.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // Links the root view to this binding so DataBindingUtil can find it again from the view.
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.PerfectClickListener(this, 1);
        // Ensures the first executeBindings fills every view and attaches the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 is needed for a full pass: it is contained in both masks 0x9 and 0xd,
                // and it alone triggers the listener setup.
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
        // Only ids 18 and 8 belong to this layout; any other id leaves the binding unchanged and
        // returns false.
        if (18 == variableId) {
            setItemPresenter((com.lanvirel.zhixin.zhixin.activity.userinfo.SystemNotesActivity.ItemPresenter) variable);
        }
        else if (8 == variableId) {
            setData((com.lanvirel.zhixin.zhixin.api.bean.SystemNoteBean.DataBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemPresenter(@Nullable com.lanvirel.zhixin.zhixin.activity.userinfo.SystemNotesActivity.ItemPresenter ItemPresenter) {
        this.mItemPresenter = ItemPresenter;
        synchronized(this) {
            // No mask in executeBindings includes 0x2, so a presenter change updates no view; the
            // new presenter takes effect at the next click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.activity.userinfo.SystemNotesActivity.ItemPresenter getItemPresenter() {
        return mItemPresenter;
    }
    public void setData(@Nullable com.lanvirel.zhixin.zhixin.api.bean.SystemNoteBean.DataBean Data) {
        // Must come before storing the field, so listening moves from the old bean to the new one
        // under local id 0 and its change events arrive in onFieldChange.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.api.bean.SystemNoteBean.DataBean getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Id 0 is the only local field this binding observes.
                return onChangeData((com.lanvirel.zhixin.zhixin.api.bean.SystemNoteBean.DataBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.lanvirel.zhixin.zhixin.api.bean.SystemNoteBean.DataBean Data, int fieldId) {
        // Field id 0 marks the whole bean dirty (0x1). Id 29 sets only 0x4, which touches just
        // statusText. Any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 29) {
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
        // Reading and zeroing the bits in one locked step keeps changes made during this pass for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataContent = null;
        java.lang.String dataAdd_time = null;
        int dataStatusGetStatus0 = 0;
        java.lang.String dataSys_name = null;
        int dataStatus = 0;
        java.lang.String dataSys_imgurl = null;
        com.lanvirel.zhixin.zhixin.activity.userinfo.SystemNotesActivity.ItemPresenter itemPresenter = mItemPresenter;
        // Copied once so every view in this pass is fed from the same bean.
        com.lanvirel.zhixin.zhixin.api.bean.SystemNoteBean.DataBean data = mData;


        // 0xd covers the bean (0x1), its status (0x4) and the full invalidation (0x8).
        if ((dirtyFlags & 0xdL) != 0) {


            // Example: a status event gives dirtyFlags = 0x4, and 0x4 & 0x9 = 0, so the four text
            // and image reads are skipped.
            if ((dirtyFlags & 0x9L) != 0) {

                // A null bean leaves these strings null and status 0, and both values are passed
                // on to the views.
                if (data != null) {
                    // read data.content
                    dataContent = data.getContent();
                    // read data.add_time
                    dataAdd_time = data.getAdd_time();
                    // read data.sys_name
                    dataSys_name = data.getSys_name();
                    // read data.sys_imgurl
                    dataSys_imgurl = data.getSys_imgurl();
                }
            }
            // Always true, because the enclosing test uses the same mask.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (data != null) {
                        // read data.status
                        dataStatus = data.getStatus();
                    }


                // read data.getStatus()
                dataStatusGetStatus0 = dataStatus;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener goes on the root layout, so a tap anywhere in the row counts, and it is
            // attached only on a full invalidation.
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setNoDoubleClickListener(this.rootLayout, mCallback1);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The image and all three texts change together on any whole-bean change.
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.loadRoundedImage(this.noteImage, dataSys_imgurl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, dataContent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, dataSys_name);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, dataAdd_time);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Example: setData gives dirtyFlags = 0x1, and 0x1 & 0xd = 0x1, so the status view is
            // refreshed too, with 0 when the bean is null.
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setRedDotVisibility(this.statusText, dataStatusGetStatus0);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnNoDoubleClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // itemPresenter
        com.lanvirel.zhixin.zhixin.activity.userinfo.SystemNotesActivity.ItemPresenter itemPresenter = mItemPresenter;
        // data
        com.lanvirel.zhixin.zhixin.api.bean.SystemNoteBean.DataBean data = mData;
        // itemPresenter != null
        boolean itemPresenterJavaLangObjectNull = false;



        // Without a presenter the tap has no effect; a null bean is still handed on.
        itemPresenterJavaLangObjectNull = (itemPresenter) != (null);
        if (itemPresenterJavaLangObjectNull) {



            itemPresenter.handleItemClick(data);
        }
    }
    @NonNull
    public static ItemRvSystemNoteLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Falls back to the default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvSystemNoteLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_rv_system_note_layout and returns the binding attached to
        // its root.
        return (ItemRvSystemNoteLayoutBinding)android.databinding.DataBindingUtil.<ItemRvSystemNoteLayoutBinding>inflate(inflater, com.lanvirel.zhixin.zhixin.R.layout.item_rv_system_note_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemRvSystemNoteLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvSystemNoteLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates unattached and then relies on bind to verify the root tag.
        return bind(inflater.inflate(com.lanvirel.zhixin.zhixin.R.layout.item_rv_system_note_layout, null, false), bindingComponent);
    }
    @NonNull
    public static ItemRvSystemNoteLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvSystemNoteLayoutBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other view throws before its
        // children would be cast.
        if (!"layout/item_rv_system_note_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRvSystemNoteLayoutBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): itemPresenter
        flag 2 (0x4L): data.status
        flag 3 (0x8L): null
    flag mapping end*/
}
