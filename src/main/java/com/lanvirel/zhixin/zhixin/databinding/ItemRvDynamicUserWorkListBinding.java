/*
 * Binds one row of a user work list: a cover image, a title and a publish time are read from a
 * DataBean, and a click anywhere on the row is handed to an ItemPresenter. The setters store a
 * value, set a dirty bit and ask for a rebind. executeBindings later takes and clears those bits
 * under the instance lock, then pushes only the affected values into the views. Every inflate and
 * bind factory ends in the constructor, which maps the views and calls invalidateAll, so the first
 * pass also attaches the row click listener.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanvirel.zhixin.zhixin.R;

public class ItemRvDynamicUserWorkListBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with no binding expression are found by id. The play icon's id maps to slot 4 of the
     * bindings array, which is the slot the constructor reads it from.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_playIcon, 4);
    }
    // views
    @NonNull
    public final android.widget.ImageView coverImage;
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.ImageView playIcon;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.TextView timeView;
    // variables
    @Nullable
    private com.lanvirel.zhixin.zhixin.api.bean.dynamic.DynamicUserListBean.DataBean mData;
    /**
     * The presenter is read only when the row is clicked, not in executeBindings, so a new
     * presenter takes effect on the next click without redrawing any view.
     */
    @Nullable
    private com.lanvirel.zhixin.zhixin.activity.dync.UserDynamicWorkActivity.ItemPresenter mItemPresenter;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mRootClickCallback;

    public ItemRvDynamicUserWorkListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings fills five slots: 0 is the root, 1 the cover, 2 the title, 3 the time, and 4
        // the play icon, which is located through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.coverImage = (android.widget.ImageView) bindings[1];
        // The tag is cleared once the view has been mapped. The play icon is found by id, so its
        // tag is left untouched.
        this.coverImage.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.playIcon = (android.widget.ImageView) bindings[4];
        this.titleView = (android.widget.TextView) bindings[2];
        this.titleView.setTag(null);
        this.timeView = (android.widget.TextView) bindings[3];
        this.timeView.setTag(null);
        // setRootTag stores this binding on the root view, so it can be fetched from that view
        // later.
        setRootTag(root);
        // listeners
        mRootClickCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting value of mDirtyFlags with the initial-binding bit and
        // schedules the first pass.
        invalidateAll();
    }

    /**
     * Sets the flags to 0x4 alone. Because executeBindings tests 0x5 for the data views, this
     * still redraws the cover, title and time, and it also reattaches the click listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Returns true from the time any setter or invalidateAll sets a bit until executeBindings
     * clears the bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable ids: BR.data, BR.itemPresenter
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than BR.data or BR.itemPresenter and leaves the binding
        // unchanged. A value of the wrong type for a known id throws ClassCastException at the
        // cast.
        boolean variableSet = true;
        if (com.lanvirel.zhixin.zhixin.BR.data == variableId) {
            setData((com.lanvirel.zhixin.zhixin.api.bean.dynamic.DynamicUserListBean.DataBean) variable);
        }
        else if (com.lanvirel.zhixin.zhixin.BR.itemPresenter == variableId) {
            setItemPresenter((com.lanvirel.zhixin.zhixin.activity.dync.UserDynamicWorkActivity.ItemPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.lanvirel.zhixin.zhixin.api.bean.dynamic.DynamicUserListBean.DataBean Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 marks the data-driven views. OR-ing keeps any bits that earlier calls set
            // and that are not yet bound.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.lanvirel.zhixin.zhixin.BR.data);
        // requestRebind schedules executeBindings instead of running it now, so several setter
        // calls made in a row collapse into one pass.
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.api.bean.dynamic.DynamicUserListBean.DataBean getData() {
        return mData;
    }
    /**
     * Only bit 0x2 is set here, and executeBindings never tests that bit, so no view is redrawn.
     */
    public void setItemPresenter(@Nullable com.lanvirel.zhixin.zhixin.activity.dync.UserDynamicWorkActivity.ItemPresenter ItemPresenter) {
        this.mItemPresenter = ItemPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.lanvirel.zhixin.zhixin.BR.itemPresenter);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.activity.dync.UserDynamicWorkActivity.ItemPresenter getItemPresenter() {
        return mItemPresenter;
    }

    /**
     * The super constructor was given 0 observable fields, so no field change ever marks this
     * binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the bits under the lock means a setter running at the same time sets
        // fresh bits for the next pass, and none are lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataCoverUrl = null;
        com.lanvirel.zhixin.zhixin.api.bean.dynamic.DynamicUserListBean.DataBean data = mData;
        com.lanvirel.zhixin.zhixin.activity.dync.UserDynamicWorkActivity.ItemPresenter itemPresenter = mItemPresenter;
        java.lang.String dataPubTime = null;
        java.lang.String dataTitle = null;

        // 0x5 is the data bit 0x1 combined with the initial bit 0x4. For example, after setData
        // the flags are 0x1, and 0x1 & 0x5 is nonzero, so the views update. After only
        // setItemPresenter the flags are 0x2, and this block is skipped.
        if ((dirtyFlags & 0x5L) != 0) {
            // read data != null
            boolean dataJavaLangObjectNull = false;



            // When data is null, the three strings stay null, and loadImage and setText receive
            // null.
            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {


                dataPubTime = data.getPub_time();
                dataTitle = data.getTitle();
                dataCoverUrl = data.getCover_url();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.loadImage(this.coverImage, dataCoverUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, dataTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, dataPubTime);
        }
        // The listener is attached only on a pass that has the initial bit set, and later passes
        // leave it in place.
        if ((dirtyFlags & 0x4L) != 0) {

            this.rootLayout.setOnClickListener(mRootClickCallback);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        com.lanvirel.zhixin.zhixin.activity.dync.UserDynamicWorkActivity.ItemPresenter itemPresenter = mItemPresenter;
        // Both fields are read once, so the presenter and data handed over together come from the
        // same moment.
        com.lanvirel.zhixin.zhixin.api.bean.dynamic.DynamicUserListBean.DataBean data = mData;
        // itemPresenter != null


        boolean itemPresenterJavaLangObjectNull = false;
        // itemPresenter.onItemClick(data)
        itemPresenterJavaLangObjectNull = (itemPresenter) != (null);
        // With no presenter set, the click is dropped. Data may still be null and is passed on as
        // it is.
        if (itemPresenterJavaLangObjectNull) {


            itemPresenter.onItemClick(data);
        }
    }
    @NonNull
    public static ItemRvDynamicUserWorkListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvDynamicUserWorkListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemRvDynamicUserWorkListBinding>inflate(inflater, R.layout.item_rv_dynamic_user_work_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemRvDynamicUserWorkListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvDynamicUserWorkListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent, so no parent layout params apply, and bind then
        // checks the root tag.
        return bind(inflater.inflate(R.layout.item_rv_dynamic_user_work_list, null, false), bindingComponent);
    }
    @NonNull
    public static ItemRvDynamicUserWorkListBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvDynamicUserWorkListBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any view whose tag differs, including a null tag, is rejected before the constructor
        // reads views out of fixed slots.
        if (!"layout/item_rv_dynamic_user_work_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRvDynamicUserWorkListBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): itemPresenter
        flag 2 (0x4L): initial binding
    flag mapping end*/
}
