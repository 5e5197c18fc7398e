/*
 * Binds one advertisement row of the hot-news list to a news item and a presenter. Each setter
 * records which input changed in dirtyFlags and asks the base class for a rebind. executeBindings
 * then takes a snapshot of those bits, clears them, and rewrites only the views that the changed
 * bits touch. A tap on the root layout goes through a single shared callback into
 * _internalCallbackOnClick, which reads the presenter and the item at the moment of the tap.
 * Instances come from the static inflate and bind factories, and these require the root view to
 * carry this layout's tag.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanvirel.zhixin.zhixin.R;

public class ItemRvHotNewsAdvertisementBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts and no id-to-slot map, so mapBindings finds all three views by
     * their binding tags alone.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray sparseIntArray;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final android.widget.ImageView imageView;
    /**
     * This is read only when the row is clicked. Changing it sets bit 0x2, and no test in
     * executeBindings checks that bit, so a presenter change alone never rewrites a view.
     */
    @Nullable
    // variables
    private com.lanvirel.zhixin.zhixin.fragment.monkey.feed.NewsFragment.NewsPresenter itemPresenter;
    /**
     * This supplies the title and the image path, and bit 0x1 marks it as changed.
     */
    @Nullable
    private com.lanvirel.zhixin.zhixin.api.bean.monkey_hot.HotNewsListBean.DataBean data;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickCallback;

    static {
        includedLayouts = null;
        sparseIntArray = null;
    }

    /**
     * Bit 0x1 means data changed, 0x2 means the presenter changed, and 0x4 means every view must
     * be written. The constructor's call to invalidateAll replaces the starting value of -1 with
     * 0x4.
     */
    private long dirtyFlags = -1L;

    public ItemRvHotNewsAdvertisementBinding(
            @NonNull android.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The binding observes zero fields, which is why onFieldChange has nothing to react to.
        super(bindingComponent, root, 0);

        // bind
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, sparseIntArray);

        // views
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The tags were needed only so mapBindings could find each view. Once the view is held in
        // a field, its tag is reset to null.
        this.rootLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[2];
        this.imageView.setTag(null);

        // Links this binding to the root view, so DataBindingUtil.getBinding can return it from
        // that view later.
        setRootTag(root);
        // listeners
        clickCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        // binding invalidate

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. Any pending 0x1 or 0x2 bit is covered anyway, because
            // 0x4 passes both 0x5 tests and the 0x4 test in executeBindings.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including 0x2 on its own, even though a pass with
            // only 0x2 changes no view.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        final boolean variableSet = true;
        // Id 8 routes to setData and id 18 to setItemPresenter. Any other id returns false, so the
        // caller learns that this layout lacks that variable. A value of the wrong type fails the
        // cast with a ClassCastException.
        if (8 == variableId) {
            setData((com.lanvirel.zhixin.zhixin.api.bean.monkey_hot.HotNewsListBean.DataBean) variable);
        } else if (18 == variableId) {
            setItemPresenter((com.lanvirel.zhixin.zhixin.fragment.monkey.feed.NewsFragment.NewsPresenter) variable);
        } else {
            return false;
        }
        return variableSet;
    }
    // variables

    public void setData(@Nullable com.lanvirel.zhixin.zhixin.api.bean.monkey_hot.HotNewsListBean.DataBean data) {
        this.data = data;
        synchronized (this) {
            // The bit is ORed in so that a presenter change already waiting for the same rebind is
            // not lost.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Nullable
    public com.lanvirel.zhixin.zhixin.api.bean.monkey_hot.HotNewsListBean.DataBean getData() {
        return this.data;
    }

    public void setItemPresenter(@Nullable com.lanvirel.zhixin.zhixin.fragment.monkey.feed.NewsFragment.NewsPresenter itemPresenter) {
        this.itemPresenter = itemPresenter;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Nullable
    public com.lanvirel.zhixin.zhixin.fragment.monkey.feed.NewsFragment.NewsPresenter getItemPresenter() {
        return this.itemPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock. A setter that runs during this pass sets
        // a fresh bit and schedules another rebind, so its change is not dropped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // variables
        com.lanvirel.zhixin.zhixin.api.bean.monkey_hot.HotNewsListBean.DataBean data = this.data;
        com.lanvirel.zhixin.zhixin.fragment.monkey.feed.NewsFragment.NewsPresenter itemPresenter = this.itemPresenter;

        java.lang.String dataImgPathS = null;
        java.lang.String advertisementTitle = null;

        // The mask 0x5 matches when the data changed (0x1) or a full refresh was requested (0x4).
        if ((dirtyFlags & 0x5L) != 0) {
            java.lang.String dataTitle = null;
            // When data is null, dataTitle stays null and string concatenation produces the
            // advertisement text followed by "null". dataImgPathS also stays null and is passed to
            // loadImage unchanged.
            if (data != null) {
                // read data.title
                dataTitle = data.getTitle();
                // read data.img_path_s
                dataImgPathS = data.getImg_path_s();
            }

            // read @string/i_am_a_advertisement + data.title
            advertisementTitle = this.titleView.getResources().getString(R.string.i_am_a_advertisement) + dataTitle;
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener is set only on a full refresh, because the callback object never
            // changes after construction.
            this.rootLayout.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Text and image are rewritten only when the data changed or a full refresh was
            // requested, matching the guard that computed them.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, advertisementTitle);
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.loadImage(this.imageView, dataImgPathS);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // inline-localize variable
        com.lanvirel.zhixin.zhixin.fragment.monkey.feed.NewsFragment.NewsPresenter itemPresenter1 = this.itemPresenter;
        // inline-localize variable
        com.lanvirel.zhixin.zhixin.api.bean.monkey_hot.HotNewsListBean.DataBean data1 = this.data;
        // localize variables for thread safety
        // itemPresenter != null
        boolean itemPresenterJavaLangObjectNull = false;

        // The presenter and the item are read at click time, not at bind time, so the latest
        // setter values are used. sourceId is ignored because the only callback created uses id 1.
        itemPresenterJavaLangObjectNull = (itemPresenter1) != (null);


        if (itemPresenterJavaLangObjectNull) {


            // data1 may be null, and it is passed to the presenter unchanged.
            itemPresenter1.onNewsDetailClick(data1);
        }
    }

    @NonNull
    public static com.lanvirel.zhixin.zhixin.databinding.ItemRvHotNewsAdvertisementBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static com.lanvirel.zhixin.zhixin.databinding.ItemRvHotNewsAdvertisementBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding. When attachToRoot is false,
        // root only supplies layout parameters and the row is not added to it.
        return android.databinding.DataBindingUtil.<ItemRvHotNewsAdvertisementBinding>inflate(inflater, R.layout.item_rv_hot_news_advertisement, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static com.lanvirel.zhixin.zhixin.databinding.ItemRvHotNewsAdvertisementBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static com.lanvirel.zhixin.zhixin.databinding.ItemRvHotNewsAdvertisementBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the row gets no layout parameters from a container.
        return bind(inflater.inflate(com.lanvirel.zhixin.zhixin.R.layout.item_rv_hot_news_advertisement, null, false), bindingComponent);
    }

    @NonNull
    public static com.lanvirel.zhixin.zhixin.databinding.ItemRvHotNewsAdvertisementBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static com.lanvirel.zhixin.zhixin.databinding.ItemRvHotNewsAdvertisementBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws a RuntimeException when the view does not carry this layout's tag, for example a
        // view inflated from a different layout.
        if (!"layout/item_rv_hot_news_advertisement_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRvHotNewsAdvertisementBinding(bindingComponent, view);
    }
}
