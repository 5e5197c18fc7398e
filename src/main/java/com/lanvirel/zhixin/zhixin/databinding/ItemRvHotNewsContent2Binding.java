/*
 * Binds one hot-news row that shows three images from the DataBean's image list together with its
 * title and publish time, and sends a row click to an ItemPresenter's onItemAction. The setters
 * store a value, set a dirty bit and request a rebind. executeBindings consumes those bits under
 * the lock and refreshes the views the bits cover. The factories reach the constructor, which maps
 * seven view slots and calls invalidateAll, so the first pass attaches the click listener and
 * fills the images and texts.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanvirel.zhixin.zhixin.R;

public class ItemRvHotNewsContent2Binding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The view with id R.id.cover has no binding expression, so it is found by id and placed in
     * slot 6, where the constructor reads coverLayout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cover, 6);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout coverLayout;
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    /**
     * The three image views are private, so outside code cannot reach them and they change only
     * through setImage in executeBindings.
     */
    @NonNull
    private final android.widget.ImageView firstImage;
    @NonNull
    private final android.widget.ImageView secondImage;
    @NonNull
    private final android.widget.ImageView thirdImage;
    @NonNull
    public final android.widget.TextView timeView;
    @NonNull
    public final android.widget.TextView titleView;
    // variables
    @Nullable
    private com.lanvirel.zhixin.zhixin.api.bean.monkey_hot.HotNewsListBean.DataBean mData;
    /**
     * The presenter is used only by the click callback, so changing it needs no redraw.
     */
    @Nullable
    private com.lanvirel.zhixin.zhixin.fragment.monkey.adapter.KeyboardUtils.ItemPresenter mItemPresenter;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mRootClickCallback;

    public ItemRvHotNewsContent2Binding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings fills seven slots: 0 root, 1 to 3 the first to third images, 4 title, 5
        // time, and 6 coverLayout by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // coverLayout keeps its tag because it was located by id rather than by tag.
        this.coverLayout = (android.widget.LinearLayout) bindings[6];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstImage = (android.widget.ImageView) bindings[1];
        this.firstImage.setTag(null);
        this.secondImage = (android.widget.ImageView) bindings[2];
        this.secondImage.setTag(null);
        this.thirdImage = (android.widget.ImageView) bindings[3];
        this.thirdImage.setTag(null);
        this.timeView = (android.widget.TextView) bindings[5];
        this.timeView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[4];
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        mRootClickCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Overwrites the all-ones starting flags with bit 0x4 and schedules the first pass.
        invalidateAll();
    }

    /**
     * Sets only bit 0x4, which is inside the 0x5 mask, so the images and texts are redrawn and the
     * row listener is reattached.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Reports pending work whenever any bit is set, from a setter or invalidateAll until
     * executeBindings clears it.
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
        // Ids other than BR.data and BR.itemPresenter return false and leave the binding
        // unchanged. A value of the wrong type for a known id throws ClassCastException.
        boolean variableSet = true;
        if (com.lanvirel.zhixin.zhixin.BR.data == variableId) {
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
            // Bit 0x1 flags the images and texts. OR-ing preserves other pending bits.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.lanvirel.zhixin.zhixin.BR.data);
        // The rebind is only scheduled, so the views update on the next executeBindings, not
        // during this call.
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.api.bean.monkey_hot.HotNewsListBean.DataBean getData() {
        return mData;
    }
    public void setItemPresenter(@Nullable com.lanvirel.zhixin.zhixin.fragment.monkey.adapter.KeyboardUtils.ItemPresenter ItemPresenter) {
        this.mItemPresenter = ItemPresenter;
        synchronized(this) {
            // Bit 0x2 is never checked in executeBindings, so no view changes.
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
     * No observable fields were registered (the super constructor got 0), so this always returns
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits are read and cleared under the lock, so a setter running concurrently leaves its
        // bit for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataImgs1 = null;
        java.lang.String dataImgs3 = null;
        java.lang.String dataPubTime = null;
        com.lanvirel.zhixin.zhixin.api.bean.monkey_hot.HotNewsListBean.DataBean data = mData;
        com.lanvirel.zhixin.zhixin.fragment.monkey.adapter.KeyboardUtils.ItemPresenter itemPresenter = mItemPresenter;
        java.lang.String dataImgs2 = null;
        java.lang.String dataTitle = null;
        java.util.List<java.lang.String> dataImgs = null;

        // Runs when 0x1 (data) or 0x4 (initial pass) is set. For example, flags of 0x4 give 0x4 &
        // 0x5 = 0x4, so the views fill.
        if ((dirtyFlags & 0x5L) != 0) {
            // read data != null
            boolean dataJavaLangObjectNull = false;



            // With null data, dataImgs stays null, and the next block is skipped.
            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {


                dataPubTime = data.getPub_time();
                dataImgs = data.getImgs();
                dataTitle = data.getTitle();
            }


            // read data.imgs[0..2]
            if (dataImgs != null) {
                // When the list is present it must hold at least three entries, because get(2)
                // throws IndexOutOfBoundsException for a shorter list. For example, a list of
                // three URLs maps index 0 to firstImage, 1 to secondImage and 2 to thirdImage.
                dataImgs3 = dataImgs.get(2);
                dataImgs1 = dataImgs.get(0);
                dataImgs2 = dataImgs.get(1);
            }
        }
        // The listener is attached only on the initial pass, before the views below are filled,
        // and it stays attached afterward.
        if ((dirtyFlags & 0x4L) != 0) {

            this.rootLayout.setOnClickListener(mRootClickCallback);
        }
        // The same 0x5 mask as the read block, so a null DataBean or a null image list sends null
        // to all three setImage calls and the two setText calls.
        if ((dirtyFlags & 0x5L) != 0) {

            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setImage(this.firstImage, dataImgs1);
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setImage(this.secondImage, dataImgs2);
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setImage(this.thirdImage, dataImgs3);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, dataPubTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, dataTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        com.lanvirel.zhixin.zhixin.fragment.monkey.adapter.KeyboardUtils.ItemPresenter itemPresenter = mItemPresenter;
        // Both fields are read once, so onItemAction receives data consistent with the presenter
        // chosen for this click.
        com.lanvirel.zhixin.zhixin.api.bean.monkey_hot.HotNewsListBean.DataBean data = mData;
        // itemPresenter != null


        boolean itemPresenterJavaLangObjectNull = false;
        // itemPresenter.onItemAction(data)
        itemPresenterJavaLangObjectNull = (itemPresenter) != (null);
        // The click is ignored when no presenter is set. Null data is still passed through when a
        // presenter exists.
        if (itemPresenterJavaLangObjectNull) {


            itemPresenter.onItemAction(data);
        }
    }
    @NonNull
    public static ItemRvHotNewsContent2Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvHotNewsContent2Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_rv_hot_news_content2 and returns the binding it creates.
        return android.databinding.DataBindingUtil.<ItemRvHotNewsContent2Binding>inflate(inflater, R.layout.item_rv_hot_news_content2, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemRvHotNewsContent2Binding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvHotNewsContent2Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and then passes the view through bind, which checks the root
        // tag.
        return bind(inflater.inflate(R.layout.item_rv_hot_news_content2, null, false), bindingComponent);
    }
    @NonNull
    public static ItemRvHotNewsContent2Binding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvHotNewsContent2Binding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only the root of item_rv_hot_news_content2 carries this tag. Other views are rejected
        // because the constructor relies on that layout's seven fixed slots.
        if (!"layout/item_rv_hot_news_content2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRvHotNewsContent2Binding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): itemPresenter
        flag 2 (0x4L): initial binding
    flag mapping end*/
}
