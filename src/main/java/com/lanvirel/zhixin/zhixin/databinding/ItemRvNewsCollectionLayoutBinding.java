/*
 * Binds one saved-news row: a RelativeLayout root with a title, a cover ImageView and a
 * publish-time TextView. A DataBean and a CollectionItemPresenter come in through setters or
 * setVariable. Each change sets a dirty bit and requests a rebind. executeBindings reads title,
 * cover_url and pub_time from the bean, loads the cover and fills both texts. On a full refresh it
 * also installs the no-double-click listener on the root. A row tap lands in
 * _internalCallbackOnNoDoubleClick, which forwards the current bean to the presenter's
 * onItemClick.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.PerfectClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.userinfo.collect.CollectionActions.CollectionItemPresenter;
import com.lanvirel.zhixin.zhixin.api.bean.monkey_video.NewsColltListBean.DataBean;
import com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener;
import com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters;

public class ItemRvNewsCollectionLayoutBinding extends ViewDataBinding implements PerfectClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final TextView pubTimeText;
    @NonNull
    public final TextView titleText;
    /**
     * Bits: 0x1 data, 0x2 presenter, 0x4 full refresh. The -1 start is replaced by 4 when the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private final NoDoubleClickListener mCallback1;
    @Nullable
    private DataBean mData;
    @Nullable
    private CollectionItemPresenter mItemPresenter;
    // views
    @NonNull
    public final RelativeLayout rootLayout;

    static {
        sIncludes = null;
        // All four views are bound by expressions, so none needs a slot reserved through an id
        // map.
        sViewsWithIds = null;
    }

    public ItemRvNewsCollectionLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots ordered root 0, title 1, cover 2, pub time 3. The casts below depend on that
        // order.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.coverImage = (ImageView) bindings[2];
        this.coverImage.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pubTimeText = (TextView) bindings[3];
        this.pubTimeText.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PerfectClickListener(this, 1);
        // Placed after the listener is built, so the first full pass attaches a non-null
        // mCallback1 to the root.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR. Because 0x4 satisfies both masks, one full pass still covers
            // every view.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 10: data, 22: itemPresenter
        if (com.lanvirel.zhixin.zhixin.BR.data == variableId) {
            // A wrong type fails this cast with ClassCastException rather than producing a false
            // return.
            setData((DataBean) variable);
        } else if (com.lanvirel.zhixin.zhixin.BR.itemPresenter == variableId) {
            setItemPresenter((CollectionItemPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable DataBean data) {
        this.mData = data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.lanvirel.zhixin.zhixin.BR.data);
        super.requestRebind();
    }

    @Nullable
    public DataBean getData() {
        return mData;
    }

    public void setItemPresenter(@Nullable CollectionItemPresenter itemPresenter) {
        this.mItemPresenter = itemPresenter;
        synchronized (this) {
            // Only hasPendingBindings observes this bit, since executeBindings never tests 0x2.
            // The presenter is read fresh on each click, so a swap still applies.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.lanvirel.zhixin.zhixin.BR.itemPresenter);
        super.requestRebind();
    }

    @Nullable
    public CollectionItemPresenter getItemPresenter() {
        return mItemPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing inside the same lock keeps a concurrent setter's bit for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataPubTime = null;
        java.lang.String dataTitle = null;
        com.lanvirel.zhixin.zhixin.api.bean.monkey_video.NewsColltListBean.DataBean data = mData;
        java.lang.String dataCoverUrl = null;
        com.lanvirel.zhixin.zhixin.activity.userinfo.collect.CollectionActions.CollectionItemPresenter itemPresenter = mItemPresenter;

        // Runs when data changed or on a full refresh. A presenter-only change gives dirty = 2,
        // and 2 & 5 = 0, so the bean is not read and the views are not touched.
        if ((dirtyFlags & 0x5L) != 0) {


            // A null bean leaves the cover URL, title and time null, and those nulls are then
            // written to the views.
            if (data != null) {
                // read data.pub_time
                dataPubTime = data.getPub_time();
                // read data.title
                dataTitle = data.getTitle();
                // read data.cover_url
                dataCoverUrl = data.getCover_url();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            BindingAdapters.loadImage(this.coverImage, dataCoverUrl);
            TextViewBindingAdapter.setText(this.pubTimeText, dataPubTime);
            TextViewBindingAdapter.setText(this.titleText, dataTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Registered only when 0x4 is set, which happens after invalidateAll, so a data change
            // alone does not reinstall it.
            BindingAdapters.setNoDoubleClickListener(this.rootLayout, (this.mCallback1));
        }
    }

    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnNoDoubleClick(int callbackId, View v) {
        // localize variables for thread safety
        // itemPresenter
        CollectionItemPresenter itemPresenter = mItemPresenter;
        // itemPresenter != null
        boolean itemPresenterJavaLangObjectNull = false;
        // data
        DataBean data = mData;


        // Only the presenter must be non-null; a null bean still reaches onItemClick.
        itemPresenterJavaLangObjectNull = (itemPresenter) != (null);
        if (itemPresenterJavaLangObjectNull) {



            itemPresenter.onItemClick(data);
        }
    }

    @NonNull
    public static ItemRvNewsCollectionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRvNewsCollectionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemRvNewsCollectionLayoutBinding) DataBindingUtil.<ItemRvNewsCollectionLayoutBinding>inflate(inflater, R.layout.item_rv_news_collection_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemRvNewsCollectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRvNewsCollectionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, then routed through bind so the layout-tag check applies.
        return bind(inflater.inflate(R.layout.item_rv_news_collection_layout, null, false), bindingComponent);
    }

    @NonNull
    public static ItemRvNewsCollectionLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRvNewsCollectionLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for any view not carrying this row layout's tag.
        if (!"layout/item_rv_news_collection_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRvNewsCollectionLayoutBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): itemPresenter
        flag 2 (0x4L): null
    flag mapping end*/
}
