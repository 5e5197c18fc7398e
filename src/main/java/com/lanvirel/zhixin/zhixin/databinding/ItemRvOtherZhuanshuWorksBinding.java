/*
 * Shows one short video of another user as a cover image, loaded through the project's
 * loadRoundedImage adapter, plus a like count. setData and setItemPresenter store their values and
 * raise bits 0x1 and 0x2. executeBindings reads the bean's cover URL and like count when bit 0x1
 * or the full-refresh bit 0x4 is set. Unlike the other views, the cover image is a public field,
 * so code holding the binding can reach it directly.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanvirel.zhixin.zhixin.BR;
import com.lanvirel.zhixin.zhixin.R;

/**
 * Binds one work of another user: cover and like count. Taps on the cover are wired by the adapter.
 */
public class ItemRvOtherZhuanshuWorksBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.ImageView coverImage;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView zanCountText;
    // variables
    @Nullable
    private com.lanvirel.zhixin.zhixin.api.bean.shortvideo.UserShortVideoListBean.DataBean data;
    @Nullable
    private com.lanvirel.zhixin.zhixin.activity.zhuanshu.OtherZhuanshuFragment.OtherZhuanshuPresenter itemPresenter;

    public ItemRvOtherZhuanshuWorksBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root at 0, the cover at 1 and the like count at 2. No id table is
        // needed because each view is found by its tag.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.coverImage = (android.widget.ImageView) bindings[1];
        this.coverImage.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.zanCountText = (android.widget.TextView) bindings[2];
        this.zanCountText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full-refresh bit. It lies inside the 0x5 mask, so the first pass after
                // construction writes the cover and count even before any bean is set, using null
                // values.
                mDirtyFlags = 0x4L;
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
        // Accepts BR.data and BR.itemPresenter; any other id returns false and leaves this binding
        // unchanged.
        if (BR.data == variableId) {
            setData((com.lanvirel.zhixin.zhixin.api.bean.shortvideo.UserShortVideoListBean.DataBean) variable);
        }
        else if (BR.itemPresenter == variableId) {
            setItemPresenter((com.lanvirel.zhixin.zhixin.activity.zhuanshu.OtherZhuanshuFragment.OtherZhuanshuPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.lanvirel.zhixin.zhixin.api.bean.shortvideo.UserShortVideoListBean.DataBean data) {
        this.data = data;
        synchronized(this) {
            // OR keeps the full-refresh bit if the first pass has not run yet.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.api.bean.shortvideo.UserShortVideoListBean.DataBean getData() {
        return data;
    }
    public void setItemPresenter(@Nullable com.lanvirel.zhixin.zhixin.activity.zhuanshu.OtherZhuanshuFragment.OtherZhuanshuPresenter itemPresenter) {
        this.itemPresenter = itemPresenter;
        synchronized(this) {
            // Bit 0x2 is outside the 0x5 mask in executeBindings, so a presenter change alone
            // schedules a pass that writes no view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemPresenter);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.activity.zhuanshu.OtherZhuanshuFragment.OtherZhuanshuPresenter getItemPresenter() {
        return itemPresenter;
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
        java.lang.String dataCoverURL = null;
        // count_zan is already a String and goes to the text view unchanged; no number formatting
        // happens here.
        java.lang.String dataCountZan = null;
        com.lanvirel.zhixin.zhixin.api.bean.shortvideo.UserShortVideoListBean.DataBean data = this.data;
        com.lanvirel.zhixin.zhixin.activity.zhuanshu.OtherZhuanshuFragment.OtherZhuanshuPresenter itemPresenter = this.itemPresenter;

        // 0x5 is data plus full refresh. After setData alone the flags are 0x1, and 0x1 & 0x5 is
        // nonzero, so both values are read.
        if ((dirtyFlags & 0x5L) != 0) {

                // A null bean leaves both values null, and the views receive null.
                if (data != null) {
                    // read data.coverURL
                    dataCoverURL = data.getCoverURL();
                    // read data.count_zan
                    dataCountZan = data.getCount_zan();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.loadRoundedImage(this.coverImage, dataCoverURL);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.zanCountText, dataCountZan);
        }
    }

    @NonNull
    public static ItemRvOtherZhuanshuWorksBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvOtherZhuanshuWorksBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemRvOtherZhuanshuWorksBinding>inflate(inflater, R.layout.item_rv_other_zhuanshu_works, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemRvOtherZhuanshuWorksBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvOtherZhuanshuWorksBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_rv_other_zhuanshu_works, null, false), bindingComponent);
    }
    @NonNull
    public static ItemRvOtherZhuanshuWorksBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvOtherZhuanshuWorksBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a view tagged as the root of item_rv_other_zhuanshu_works is accepted. The
        // constructor clears the tag, so the same view cannot be bound twice through this method.
        if (!"layout/item_rv_other_zhuanshu_works_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRvOtherZhuanshuWorksBinding(bindingComponent, view);
    }

    /**
     * Every bit is set at first, so hasPendingBindings is true until the constructor's
     * invalidateAll narrows the word to 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): itemPresenter
        flag 2 (0x4L): null
    flag mapping end*/
}
