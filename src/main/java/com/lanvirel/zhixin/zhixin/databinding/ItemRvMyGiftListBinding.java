/*
 * Shows one of the user's gifts as a row with a picture, a name and a count, and forwards a tap on
 * the row to the presenter. Two setters store the bean and the presenter and raise bits 0x1 and
 * 0x2. executeBindings rewrites the views when bit 0x1 or the full-refresh bit 0x4 is set. The
 * click listener is created once in the constructor and reads the presenter and bean when a tap
 * happens, so a presenter set later still receives clicks without a rebind.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanvirel.zhixin.zhixin.BR;
import com.lanvirel.zhixin.zhixin.R;

/**
 * Binds one of the user's gifts: picture, name and count; a tap on the row goes to the presenter.
 */
public class ItemRvMyGiftListBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.TextView giftCountText;
    @NonNull
    private final android.widget.ImageView giftImage;
    @NonNull
    private final android.widget.TextView giftNameText;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // variables
    @Nullable
    private com.lanvirel.zhixin.zhixin.api.bean.gift.MyGiftListBean.DataBean data;
    @Nullable
    private com.lanvirel.zhixin.zhixin.activity.userinfo.gift.MyGiftActivity.MyGiftPresenter itemPresenter;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemRvMyGiftListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root at 0, then the image, name and count views at 1 to 3, as the casts
        // below read them.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.giftCountText = (android.widget.TextView) bindings[3];
        this.giftCountText.setTag(null);
        this.giftImage = (android.widget.ImageView) bindings[1];
        this.giftImage.setTag(null);
        this.giftNameText = (android.widget.TextView) bindings[2];
        this.giftNameText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full refresh. It passes the 0x5 mask for the views and is the
                // only bit that attaches the click listener.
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
        if (BR.data == variableId) {
            setData((com.lanvirel.zhixin.zhixin.api.bean.gift.MyGiftListBean.DataBean) variable);
        }
        else if (BR.itemPresenter == variableId) {
            setItemPresenter((com.lanvirel.zhixin.zhixin.activity.userinfo.gift.MyGiftActivity.MyGiftPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.lanvirel.zhixin.zhixin.api.bean.gift.MyGiftListBean.DataBean data) {
        this.data = data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.api.bean.gift.MyGiftListBean.DataBean getData() {
        return data;
    }
    public void setItemPresenter(@Nullable com.lanvirel.zhixin.zhixin.activity.userinfo.gift.MyGiftActivity.MyGiftPresenter itemPresenter) {
        this.itemPresenter = itemPresenter;
        synchronized(this) {
            // The presenter bit is outside both masks in executeBindings, so setting a presenter
            // schedules a pass that writes no view. The click path reads the field directly
            // instead.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemPresenter);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.activity.userinfo.gift.MyGiftActivity.MyGiftPresenter getItemPresenter() {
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
        java.lang.String dataGiftImg = null;
        java.lang.String dataGiftname = null;
        // The count defaults to 0, so a null bean still shows the text "0" rather than nothing.
        int dataGiftcount = 0;
        java.lang.String stringValueOfDataGiftcount = null;
        com.lanvirel.zhixin.zhixin.api.bean.gift.MyGiftListBean.DataBean data = this.data;
        com.lanvirel.zhixin.zhixin.activity.userinfo.gift.MyGiftActivity.MyGiftPresenter itemPresenter = this.itemPresenter;

        // 0x5 is the data bit plus the full-refresh bit. Flags of 0x2 from setItemPresenter alone
        // give 0x2 & 0x5 = 0 and skip the reads.
        if ((dirtyFlags & 0x5L) != 0) {

                if (data != null) {
                    // read data.gift_img
                    dataGiftImg = data.getGift_img();
                    // read data.giftname
                    dataGiftname = data.getGiftname();
                    // read data.giftcount
                    dataGiftcount = data.getGiftcount();
                }
                // Converted outside the null check, so the count view always gets a string; a
                // giftcount of 12 becomes "12".
                stringValueOfDataGiftcount = java.lang.String.valueOf(dataGiftcount);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.loadPicture(this.giftImage, dataGiftImg);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.giftNameText, dataGiftname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.giftCountText, stringValueOfDataGiftcount);
        }
        // Runs only on a full refresh, since the listener depends on no variable. setData alone
        // (flags 0x1) leaves the existing listener in place.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.rootLayout.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Only source id 1 exists, matching the one listener made in the constructor.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // itemPresenter
                com.lanvirel.zhixin.zhixin.activity.userinfo.gift.MyGiftActivity.MyGiftPresenter itemPresenter = this.itemPresenter;
                // data
                com.lanvirel.zhixin.zhixin.api.bean.gift.MyGiftListBean.DataBean data = this.data;
                // itemPresenter != null
                boolean itemPresenterJavaLangObjectNull = false;

                // With no presenter, the tap is ignored.
                itemPresenterJavaLangObjectNull = (itemPresenter) != (null);
                if (itemPresenterJavaLangObjectNull) {

                    // The bean is passed as is and may be null if no data was set.
                    itemPresenter.onGiftClick(data);
                }
                break;
            }
        }
    }

    @NonNull
    public static ItemRvMyGiftListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvMyGiftListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemRvMyGiftListBinding>inflate(inflater, R.layout.item_rv_my_gift_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemRvMyGiftListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvMyGiftListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_rv_my_gift_list, null, false), bindingComponent);
    }
    @NonNull
    public static ItemRvMyGiftListBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvMyGiftListBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a view tagged as the root of item_rv_my_gift_list; the constructor clears
        // that tag.
        if (!"layout/item_rv_my_gift_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRvMyGiftListBinding(bindingComponent, view);
    }

    /**
     * All bits are set at first, so a pass is pending until invalidateAll narrows the word to 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): itemPresenter
        flag 2 (0x4L): null
    flag mapping end*/
}
