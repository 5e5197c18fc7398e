/*
 * Binds one row of the Chuangye dynamic list to a ChuangyeDynamicListBean.DataBean.ListBean: it
 * shows the title, picture, publish time and view count, and forwards row clicks to an
 * ItemPresenter. The setters store a variable, set its bit in mDirtyFlags and call requestRebind.
 * executeBindings then takes and clears those bits and applies only the groups of views whose bits
 * were set. The click path reads mItemPresenter and mData when the click happens, not when the row
 * was bound.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.PerfectClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvirel.zhixin.zhixin.api.bean.dynamic.ChuangyeDynamicListBean;
import com.lanvirel.zhixin.zhixin.fragment.dynamic.ChuangyeDynamicActivity;

public class ItemAdapterChuangyeListLayoutBinding extends ViewDataBinding implements PerfectClickListener.Listener {

    /**
     * Both are null, so mapBindings finds every view slot from the layout's own binding tags, and
     * no extra view ids are registered.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Public, so an adapter can reach the view-count TextView directly. The other bound views stay
     * private.
     */
    @NonNull
    public final android.widget.TextView viewCountText;
    // variables
    @Nullable
    private ChuangyeDynamicListBean.DataBean.ListBean mData;
    /**
     * The presenter drives no view text, so changing it starts a rebind but redraws nothing.
     */
    @Nullable
    private ChuangyeDynamicActivity.ItemPresenter mItemPresenter;
    // listeners
    @Nullable
    private final com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener mCallback2;

    /**
     * The constructor pairs each array slot with one view, clears that view's tag, tags the root
     * with this binding, builds the click callback and marks everything dirty. The click callback
     * must exist before invalidateAll, because the first executeBindings installs it.
     */
    public ItemAdapterChuangyeListLayoutBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are 5 slots, indices 0 to 4, one for each view field below. The casts must match
        // the layout or they throw ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.viewCountText = (android.widget.TextView) bindings[4];
        this.viewCountText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new PerfectClickListener(this, 1);
        // Field initialisers run before this body, so the all-ones start value of mDirtyFlags is
        // replaced here by 0x4.
        invalidateAll();
    }

    /**
     * 0x4 matches both masks in executeBindings, 0x4 and 0x5, so a full invalidation reinstalls
     * the click listener and rewrites all four content views.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is still set. The check is done under the same lock the setters
     * use.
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

    // variable ids: 8 = data, 18 = itemPresenter
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only ids 8 (data) and 18 (itemPresenter) are accepted, and any other id returns false. A
        // value of the wrong type throws ClassCastException from the cast, while null passes
        // through and clears the variable.
        boolean variableSet = true;
            if (8 == variableId) {
                setData((ChuangyeDynamicListBean.DataBean.ListBean) variable);
            }
            else if (18 == variableId) {
                setItemPresenter((ChuangyeDynamicActivity.ItemPresenter) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * The reference is stored before the bit is set, so a rebind that sees bit 0x1 also sees the
     * new bean.
     */
    public void setData(@Nullable ChuangyeDynamicListBean.DataBean.ListBean Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        // This only schedules the rebind. The views change later, in executeBindings.
        super.requestRebind();
    }
    @Nullable
    public ChuangyeDynamicListBean.DataBean.ListBean getData() {
        return mData;
    }
    /**
     * This sets bit 0x2, which neither mask in executeBindings tests (0x2 & 0x5 = 0 and 0x2 & 0x4
     * = 0). So no view is touched, and the new presenter takes effect on the next click.
     */
    public void setItemPresenter(@Nullable ChuangyeDynamicActivity.ItemPresenter ItemPresenter) {
        this.mItemPresenter = ItemPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Nullable
    public ChuangyeDynamicActivity.ItemPresenter getItemPresenter() {
        return mItemPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Example: after setData alone, dirtyFlags is 0x1. Then 0x1 & 0x5 is non-zero, so the texts
     * and picture are rewritten, and 0x1 & 0x4 is zero, so the click listener is not set again.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the flags and resetting them inside one lock means a setter that runs during this
        // pass leaves its bit for the next pass, and the bit is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataPubTime = null;
        java.lang.String dataImgPath = null;
        com.lanvirel.zhixin.zhixin.api.bean.dynamic.ChuangyeDynamicListBean.DataBean.ListBean data = mData;
        int dataViewCount = 0;
        java.lang.String dataViewCountInt = null;
        java.lang.String dataTitle = null;
        com.lanvirel.zhixin.zhixin.fragment.dynamic.ChuangyeDynamicActivity.ItemPresenter itemPresenter = mItemPresenter;

        if ((dirtyFlags & 0x5L) != 0) {



                // If data is null, the title, image path and time stay null and the count stays 0.
                // The count view then shows "0", not an empty string.
                if (data != null) {
                    // read data.pub_time
                    dataPubTime = data.getPub_time();
                    // read data.img_path
                    dataImgPath = data.getImg_path();
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.view_count
                    dataViewCount = data.getView_count();
                }


                // read String.valueOf(data.view_count)
                dataViewCountInt = java.lang.String.valueOf(dataViewCount);
        }
        // Bit 0x4 is set only by invalidateAll, so the listener is attached when the binding is
        // built or fully invalidated, not on every data change.
        if ((dirtyFlags & 0x4L) != 0) {

            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setPerfClick(this.mboundView0, (com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener)mCallback2);
        }
        // All four views are written together from the locals worked out above. A view count of
        // 1234 reaches viewCountText as the string "1234".
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataTitle);
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.loadPicture(this.mboundView2, dataImgPath);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataPubTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.viewCountText, dataViewCountInt);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnNoDoubleClick(int sourceId , android.view.View callbackArg_0) {
        // itemPresenter
        com.lanvirel.zhixin.zhixin.fragment.dynamic.ChuangyeDynamicActivity.ItemPresenter itemPresenter = mItemPresenter;
        // data
        com.lanvirel.zhixin.zhixin.api.bean.dynamic.ChuangyeDynamicListBean.DataBean.ListBean data = mData;
        // itemPresenter != null
        boolean itemPresenterJavaLangObjectNull1 = false;
        // itemPresenter
        com.lanvirel.zhixin.zhixin.fragment.dynamic.ChuangyeDynamicActivity.ItemPresenter itemPresenter1 = null;

        itemPresenterJavaLangObjectNull1 = (itemPresenter) != (null);
        // With no presenter set, a click does nothing. The data is passed on even when it is null.
        if (itemPresenterJavaLangObjectNull1) {

                itemPresenter1 = itemPresenter;

            // The presenter receives the bean current at click time. sourceId is not checked
            // because this binding registers only one callback, id 1.
            itemPresenter1.onItemClick(data);
        }
    }
    /**
     * Inflates through DataBindingUtil with the default DataBindingComponent and returns the
     * binding, not the view.
     */
    @NonNull
    public static ItemAdapterChuangyeListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAdapterChuangyeListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ItemAdapterChuangyeListLayoutBinding)DataBindingUtil.<ItemAdapterChuangyeListLayoutBinding>inflate(inflater, com.lanvirel.zhixin.zhixin.R.layout.item_adapter__chuangye_list_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemAdapterChuangyeListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and attachToRoot false, so the returned root view is detached. Then
     * bind checks its tag.
     */
    @NonNull
    public static ItemAdapterChuangyeListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.lanvirel.zhixin.zhixin.R.layout.item_adapter__chuangye_list_layout, null, false), bindingComponent);
    }
    @NonNull
    public static ItemAdapterChuangyeListLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAdapterChuangyeListLayoutBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag. Any other view, including one with a null
        // tag, fails with a RuntimeException that names the tag it found.
        if (!"layout/item_adapter__chuangye_list_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAdapterChuangyeListLayoutBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): itemPresenter
        flag 2 (0x4L): null
    flag mapping end*/
}
