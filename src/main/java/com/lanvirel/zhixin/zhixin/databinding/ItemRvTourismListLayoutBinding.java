/*
 * Binds a card-style row to a tourism list bean and a presenter. The row is a CardView root
 * holding an image, a title and an inner RelativeLayout. Each setter records a dirty bit and
 * requests a rebind. executeBindings takes and clears the bits, then loads the image URL string
 * and sets the title when the data bit or the full-invalidation bit is set, and attaches the
 * card's click listener only on full invalidation. A card click reaches _internalCallbackOnClick,
 * which hands the bean current at that moment to the presenter's openDetail. The static inflate
 * and bind helpers create instances, and bind rejects a root with the wrong tag.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvirel.zhixin.zhixin.R;

public class ItemRvTourismListLayoutBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The container has no binding expression, so it is found by its id rather than by a tag
        // and stored in slot 3 of the mapped array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.itemContainer, 3);
    }
    // views
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final android.widget.RelativeLayout relativeLayout;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    private final android.support.v7.widget.CardView cardView;
    // variables
    @Nullable
    private com.lanvirel.zhixin.zhixin.api.bean.dynamic.tourism.TourismListBean.DataBean data;
    @Nullable
    private com.lanvirel.zhixin.zhixin.fragment.dynamic.TourismListActivity.TourismItemPresenter itemPresenter;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    public ItemRvTourismListLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 4 slots: 0 is the CardView root, 1 the image, 2 the title, and 3 the id-mapped
        // container.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.imageView = (android.widget.ImageView) bindings[1];
        this.imageView.setTag(null);
        // The container is found by id, not by tag, so there is no lookup tag to clear here,
        // unlike the other views.
        this.relativeLayout = (android.widget.RelativeLayout) bindings[3];
        this.cardView = (android.support.v7.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone passes both the 0x5 and the 0x4 tests in executeBindings, so
                // assigning instead of OR-ing still refreshes everything.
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
        // Returns false when the id is not one of this layout's two variables.
        boolean variableSet = true;
        if (com.lanvirel.zhixin.zhixin.BR.data == variableId) {
            setData((com.lanvirel.zhixin.zhixin.api.bean.dynamic.tourism.TourismListBean.DataBean) variable);
        }
        else if (com.lanvirel.zhixin.zhixin.BR.itemPresenter == variableId) {
            setItemPresenter((com.lanvirel.zhixin.zhixin.fragment.dynamic.TourismListActivity.TourismItemPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.lanvirel.zhixin.zhixin.api.bean.dynamic.tourism.TourismListBean.DataBean data) {
        this.data = data;
        synchronized(this) {
            // Bit 0x1 makes the next executeBindings reload both the image and the title.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.lanvirel.zhixin.zhixin.BR.data);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.api.bean.dynamic.tourism.TourismListBean.DataBean getData() {
        return data;
    }
    public void setItemPresenter(@Nullable com.lanvirel.zhixin.zhixin.fragment.dynamic.TourismListActivity.TourismItemPresenter itemPresenter) {
        this.itemPresenter = itemPresenter;
        synchronized(this) {
            // No branch of executeBindings tests 0x2. The presenter is read when a click happens
            // instead.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.lanvirel.zhixin.zhixin.BR.itemPresenter);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.fragment.dynamic.TourismListActivity.TourismItemPresenter getItemPresenter() {
        return itemPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (count 0 in the constructor), so nothing reaches
        // this method.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String titleColorGet = null;
        java.lang.String imgsGet = null;
        synchronized(this) {
            // The copy is taken and the bits cleared atomically, so updates made during binding
            // schedule another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanvirel.zhixin.zhixin.api.bean.dynamic.tourism.TourismListBean.DataBean data = this.data;
        com.lanvirel.zhixin.zhixin.fragment.dynamic.TourismListActivity.TourismItemPresenter itemPresenter = this.itemPresenter;

        if ((dirtyFlags & 0x5L) != 0) {

                // Null data leaves both values null, and both are still passed on, so a recycled
                // row has its title cleared and loadImage receives null.
                if (data != null) {
                    // read data.title
                    titleColorGet = data.getTitle();
                    // read data.imgs
                    imgsGet = data.getImgs();
                }
        }
        // Example: flags 0x1 after setData run this branch but skip the 0x4 branch. Flags 0x4
        // after invalidateAll run both branches.
        if ((dirtyFlags & 0x5L) != 0) {

            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.loadImage(this.imageView, imgsGet);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleColorGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener is a single object created in the constructor, so it needs setting only
            // once, on full invalidation.
            this.cardView.setOnClickListener(clickListener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // itemPresenter
        com.lanvirel.zhixin.zhixin.fragment.dynamic.TourismListActivity.TourismItemPresenter itemPresenter = this.itemPresenter;
        // item
        com.lanvirel.zhixin.zhixin.api.bean.dynamic.tourism.TourismListBean.DataBean item = data;
        // itemPresenter != null
        boolean itemPresenterJavaLangObjectNull = false;

        // Without a presenter, a click does nothing. The item may be null and is forwarded as it
        // is.
        itemPresenterJavaLangObjectNull = (itemPresenter) != (null);
        if (itemPresenterJavaLangObjectNull) {

            itemPresenter.openDetail(item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): itemPresenter
        flag 2 (0x4L): invalidate all
    flag mapping end*/
    @NonNull
    public static ItemRvTourismListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvTourismListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemRvTourismListLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.item_rv_tourism_list_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemRvTourismListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvTourismListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and passes the result through bind, so the tag check applies.
        return bind(inflater.inflate(R.layout.item_rv_tourism_list_layout, null, false), bindingComponent);
    }
    @NonNull
    public static ItemRvTourismListLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvTourismListLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted. Any other view triggers a
        // RuntimeException that shows the tag it found.
        if (!"layout/item_rv_tourism_list_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRvTourismListLayoutBinding(bindingComponent, view);
    }
}
