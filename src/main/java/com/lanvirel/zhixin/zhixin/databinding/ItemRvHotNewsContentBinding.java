/*
 * Binds one ordinary news row of the hot-news list. The title, description, publish time, view
 * count and image all come from a single news item. Setters mark data (0x1) or presenter (0x2) as
 * changed and ask for a rebind. executeBindings takes a snapshot of the bits, clears them, and
 * writes every text view and the image whenever the data changed or a full refresh is pending.
 * Only the content layout is clickable: its single shared callback reaches
 * _internalCallbackOnClick, which hands the current item to the presenter's onNewsClick. The
 * static inflate and bind factories create instances and check the root view's layout tag first.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanvirel.zhixin.zhixin.R;

public class ItemRvHotNewsContentBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * With no included layouts and no id map, all seven views are located purely by their binding
     * tags.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray sparseIntArray;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * This layout, not the root, receives the click listener, so the tappable area is limited to
     * this sub-layout.
     */
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final android.widget.TextView newsDescView;
    @NonNull
    private final android.widget.TextView pubTimeView;
    @NonNull
    private final android.widget.ImageView imageView;
    /**
     * This is public so that code outside the binding can reach the view-count view directly. Its
     * text is still overwritten on every data rebind.
     */
    @NonNull
    public final android.widget.TextView viewCountView;
    /**
     * This is used only when a click fires. Setting it marks bit 0x2, but no view update tests
     * that bit.
     */
    @Nullable
    // variables
    private com.lanvirel.zhixin.zhixin.fragment.monkey.feed.NewsFragment.NewsPresenter itemPresenter;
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
     * Bit 0x1 means data changed, 0x2 means the presenter changed, and 0x4 means a full refresh.
     * The initial -1 is replaced by 0x4 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    public ItemRvHotNewsContentBinding(
            @NonNull android.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // With zero observed fields, onFieldChange never receives a change to handle.
        super(bindingComponent, root, 0);

        // bind
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includedLayouts, sparseIntArray);

        // views
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[2];
        this.titleView.setTag(null);
        this.newsDescView = (android.widget.TextView) bindings[3];
        this.newsDescView.setTag(null);
        this.pubTimeView = (android.widget.TextView) bindings[4];
        this.pubTimeView.setTag(null);
        // The image occupies slot 6 and the view count slot 5.
        this.imageView = (android.widget.ImageView) bindings[6];
        this.imageView.setTag(null);
        this.viewCountView = (android.widget.TextView) bindings[5];
        this.viewCountView.setTag(null);

        // Lets DataBindingUtil.getBinding find this binding from the root view later.
        setRootTag(root);
        // listeners
        clickCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        // binding invalidate

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // After this, a full refresh is pending. The 0x4 bit satisfies both the 0x5 data guard
            // and the listener guard in executeBindings.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is true for any set bit, including a presenter-only change that updates no
            // view.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        final boolean variableSet = true;
        // Id 8 goes to setData and id 18 to setItemPresenter. Any other id returns false. A value
        // of the wrong class throws a ClassCastException from the cast.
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
            // The bit is ORed in so that other pending bits survive until the next
            // executeBindings.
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
        // The bits are read and reset inside the lock, so a setter racing with this pass leaves
        // its bit set for the following rebind.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // variables
        com.lanvirel.zhixin.zhixin.api.bean.monkey_hot.HotNewsListBean.DataBean data = this.data;
        com.lanvirel.zhixin.zhixin.fragment.monkey.feed.NewsFragment.NewsPresenter itemPresenter = this.itemPresenter;

        String dataPubTime = null;
        String dataNewsDesc = null;
        String dataTitle = null;
        // This starts at 0, so a null item shows "0" as its view count.
        int dataViewCount = 0;
        java.lang.String dataImgPathS = null;
        java.lang.String dataViewCountString = null;

        // These values are computed only when the data changed or a full refresh is pending.
        if ((dirtyFlags & 0x5L) != 0) {
            // When data is null, every string stays null and the view count stays 0, so the text
            // views are cleared and loadImage receives null.
            if (data != null) {
                // read data.pub_time
                dataPubTime = data.getPub_time();
                // read data.news_desc
                dataNewsDesc = data.getNews_desc();
                // read data.title
                dataTitle = data.getTitle();
                // read data.view_count
                dataViewCount = data.getView_count();
                // read data.img_path_s
                dataImgPathS = data.getImg_path_s();
            }

            // read String.valueOf(data.view_count)
            dataViewCountString = java.lang.String.valueOf(dataViewCount);
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener is attached once per full refresh. It never needs re-attaching on data
            // changes, because the callback reads its inputs only at click time.
            this.contentLayout.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // All five views are written together under the same 0x5 guard that filled the local
            // values.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, dataTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.newsDescView, dataNewsDesc);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.pubTimeView, dataPubTime);
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.loadImage(this.imageView, dataImgPathS);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.viewCountView, dataViewCountString);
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

        // The presenter and item are read fresh at click time. A null presenter makes the click do
        // nothing. sourceId is not checked because only callback id 1 exists.
        itemPresenterJavaLangObjectNull = (itemPresenter1) != (null);


        if (itemPresenterJavaLangObjectNull) {


            // The item passes through even if it is null.
            itemPresenter1.onNewsClick(data1);
        }
    }

    @NonNull
    public static com.lanvirel.zhixin.zhixin.databinding.ItemRvHotNewsContentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static com.lanvirel.zhixin.zhixin.databinding.ItemRvHotNewsContentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates this layout and creates the binding. When attachToRoot is
        // false, root contributes only layout parameters.
        return android.databinding.DataBindingUtil.<ItemRvHotNewsContentBinding>inflate(inflater, R.layout.item_rv_hot_news_content, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static com.lanvirel.zhixin.zhixin.databinding.ItemRvHotNewsContentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static com.lanvirel.zhixin.zhixin.databinding.ItemRvHotNewsContentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind so the tag check still runs.
        return bind(inflater.inflate(com.lanvirel.zhixin.zhixin.R.layout.item_rv_hot_news_content, null, false), bindingComponent);
    }

    @NonNull
    public static com.lanvirel.zhixin.zhixin.databinding.ItemRvHotNewsContentBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static com.lanvirel.zhixin.zhixin.databinding.ItemRvHotNewsContentBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view lacking this layout's tag is rejected with a RuntimeException instead of being
        // bound with mismatched views.
        if (!"layout/item_rv_hot_news_content_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRvHotNewsContentBinding(bindingComponent, view);
    }
}
