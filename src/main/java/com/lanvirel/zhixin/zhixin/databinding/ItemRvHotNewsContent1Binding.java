/*
 * Binds one hot-news row that shows a cover, a title and a video duration taken from a
 * HotNewsListBean DataBean, and sends a click on the whole row to an ItemPresenter. Each setter
 * records a value, sets its dirty bit and requests a rebind. The later executeBindings pass
 * consumes the bits under the instance lock and updates only the views those bits cover. The
 * factories lead to the constructor, whose call to invalidateAll makes the first pass wire the
 * click listener as well as fill the views.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanvirel.zhixin.zhixin.R;

public class ItemRvHotNewsContent1Binding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The play icon has no binding expression, so it is located by id and placed at slot 4, the
     * index the constructor casts it from.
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
    private com.lanvirel.zhixin.zhixin.api.bean.monkey_hot.HotNewsListBean.DataBean mData;
    /**
     * Not read by executeBindings, only by the click callback, so swapping the presenter changes
     * where clicks go without any redraw.
     */
    @Nullable
    private com.lanvirel.zhixin.zhixin.fragment.monkey.adapter.KeyboardUtils.ItemPresenter mItemPresenter;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mRootClickCallback;

    public ItemRvHotNewsContent1Binding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots are filled: 0 the root, 1 the cover, 2 the title, 3 the time, and 4 the play
        // icon from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.coverImage = (android.widget.ImageView) bindings[1];
        this.coverImage.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The play icon's tag is not cleared because the icon was found by id.
        this.playIcon = (android.widget.ImageView) bindings[4];
        this.titleView = (android.widget.TextView) bindings[2];
        this.titleView.setTag(null);
        this.timeView = (android.widget.TextView) bindings[3];
        this.timeView.setTag(null);
        setRootTag(root);
        // listeners
        mRootClickCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        // The constructor ends here so that the first executeBindings runs with bit 0x4 set and
        // attaches the row listener.
        invalidateAll();
    }

    /**
     * Leaves only bit 0x4. That bit is part of the 0x5 mask, so the cover, title and time are
     * redrawn from the current data.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    // variable ids: BR.data, BR.itemPresenter
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other variable id yields false and changes nothing. A presenter of the wrong type
        // throws ClassCastException at its cast.
        boolean variableSet = true;
        if (com.lanvirel.zhixin.zhixin.BR.data == variableId) {
            // A bean of any other type for BR.data throws ClassCastException here.
            setData((com.lanvirel.zhixin.zhixin.api.bean.monkey_hot.HotNewsListBean.DataBean) variable);
        }
        else if (com.lanvirel.zhixin.zhixin.BR.itemPresenter == variableId) {
            setItemPresenter((com.lanvirel.zhixin.zhixin.fragment.monkey.adapter.KeyboardUtils.ItemPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.lanvirel.zhixin.zhixin.api.bean.monkey_hot.HotNewsListBean.DataBean Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 is ORed in so that bits still pending from earlier calls survive until the
            // next pass.
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells observers that BR.data changed, and requestRebind then
        // defers the view update to executeBindings.
        notifyPropertyChanged(com.lanvirel.zhixin.zhixin.BR.data);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.api.bean.monkey_hot.HotNewsListBean.DataBean getData() {
        return mData;
    }
    public void setItemPresenter(@Nullable com.lanvirel.zhixin.zhixin.fragment.monkey.adapter.KeyboardUtils.ItemPresenter ItemPresenter) {
        this.mItemPresenter = ItemPresenter;
        synchronized(this) {
            // Bit 0x2 is never tested in executeBindings, so this setter causes no view update.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.lanvirel.zhixin.zhixin.BR.itemPresenter);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.fragment.monkey.adapter.KeyboardUtils.ItemPresenter getItemPresenter() {
        return mItemPresenter;
    }

    /**
     * Constructed with zero observable fields, so this always reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and zeroed atomically, so bits set by a concurrent setter wait for
        // the following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataVideoTime = null;
        com.lanvirel.zhixin.zhixin.api.bean.monkey_hot.HotNewsListBean.DataBean data = mData;
        com.lanvirel.zhixin.zhixin.fragment.monkey.adapter.KeyboardUtils.ItemPresenter itemPresenter = mItemPresenter;
        java.lang.String dataTitle = null;
        java.lang.String dataCoverUrl = null;

        // 0x5 covers a data change (0x1) or the initial pass (0x4). For example, flags of 0x3 from
        // both setters give 0x3 & 0x5 = 0x1, so the views refresh.
        if ((dirtyFlags & 0x5L) != 0) {
            // read data != null
            boolean dataJavaLangObjectNull = false;



            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {


                // The time view shows the video time here, not a publish time.
                dataVideoTime = data.getVideo_time();
                dataTitle = data.getTitle();
                dataCoverUrl = data.getCover_url();
            }
        }
        // This uses the same mask as the read block, so every value read there is applied here
        // together.
        if ((dirtyFlags & 0x5L) != 0) {

            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.loadImage(this.coverImage, dataCoverUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, dataTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, dataVideoTime);
        }
        // The listener is set only when bit 0x4 is present, and it then persists across later
        // passes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.rootLayout.setOnClickListener(mRootClickCallback);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        com.lanvirel.zhixin.zhixin.fragment.monkey.adapter.KeyboardUtils.ItemPresenter itemPresenter = mItemPresenter;
        // Both fields are snapshotted once so that one click sees a consistent presenter and data
        // pair.
        com.lanvirel.zhixin.zhixin.api.bean.monkey_hot.HotNewsListBean.DataBean data = mData;
        // itemPresenter != null


        boolean itemPresenterJavaLangObjectNull = false;
        // itemPresenter.onItemClick(data)
        itemPresenterJavaLangObjectNull = (itemPresenter) != (null);
        // A click with no presenter does nothing, while null data is forwarded unchanged.
        if (itemPresenterJavaLangObjectNull) {


            itemPresenter.onItemClick(data);
        }
    }
    @NonNull
    public static ItemRvHotNewsContent1Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvHotNewsContent1Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_rv_hot_news_content1 and returns this binding for it.
        return android.databinding.DataBindingUtil.<ItemRvHotNewsContent1Binding>inflate(inflater, R.layout.item_rv_hot_news_content1, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemRvHotNewsContent1Binding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvHotNewsContent1Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflated without a parent, then routed through bind for the tag check.
        return bind(inflater.inflate(R.layout.item_rv_hot_news_content1, null, false), bindingComponent);
    }
    @NonNull
    public static ItemRvHotNewsContent1Binding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvHotNewsContent1Binding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must carry the root tag of item_rv_hot_news_content1, since the constructor
        // assumes that layout's slot positions.
        if (!"layout/item_rv_hot_news_content1_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRvHotNewsContent1Binding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): itemPresenter
        flag 2 (0x4L): initial binding
    flag mapping end*/
}
