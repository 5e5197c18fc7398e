/*
 * Binds the header row of the hot-news list, which holds a single banner widget. setData stores a
 * banner data object, marks bit 0x1 and requests a rebind. executeBindings then hands that object
 * to BindingAdapters.setBannerData whenever the data changed or a full refresh is pending. The
 * presenter is only stored: it sets no dirty bit, sends no notification and triggers no rebind,
 * and this class has no click handling of its own. Instances are created through the inflate and
 * bind factories, which check the root view's layout tag.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanvirel.zhixin.zhixin.R;

public class ItemRvHotNewsHeaderBinding extends android.databinding.ViewDataBinding {

    /**
     * There are no included layouts and no id map, so the root and the banner are found by binding
     * tag.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray sparseIntArray;
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    /**
     * This is public so callers can configure the banner directly. Its data is still replaced on
     * each rebind that has bit 0x1 or 0x4 set.
     */
    @NonNull
    public final cn.bingoogolapple.bgabanner.BGABanner banner;
    /**
     * This is stored for callers to read back. Nothing in this class uses it.
     */
    @Nullable
    // variables
    private com.lanvirel.zhixin.zhixin.fragment.monkey.feed.NewsFragment.NewsPresenter itemPresenter;
    @Nullable
    private com.lanvirel.zhixin.zhixin.api.bean.monkey_hot.HotNewsBannerBean.DataBean data;

    static {
        includedLayouts = null;
        sparseIntArray = null;
    }

    /**
     * Bit 0x1 means data changed and 0x4 means a full refresh. The presenter setter never sets a
     * bit here.
     */
    private long dirtyFlags = -1L;

    public ItemRvHotNewsHeaderBinding(
            @NonNull android.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // With zero observed fields, onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);

        // bind
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includedLayouts, sparseIntArray);

        // views
        this.banner = (cn.bingoogolapple.bgabanner.BGABanner) bindings[1];
        // The tag was needed only for lookup by mapBindings, so it is cleared once the banner is
        // held in a field.
        this.banner.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Lets DataBindingUtil.getBinding return this binding from the root view.
        setRootTag(root);
        // binding invalidate

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full refresh passes the 0x5 test in executeBindings, so the banner receives its
            // data on the first pass even if setData was never called.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending means any bit is set. Only setData and invalidateAll set bits here.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        final boolean variableSet = true;
        // Id 8 routes to setData and id 18 to setItemPresenter. Other ids return false. A value of
        // the wrong type fails the cast.
        if (8 == variableId) {
            setData((com.lanvirel.zhixin.zhixin.api.bean.monkey_hot.HotNewsBannerBean.DataBean) variable);
        } else if (18 == variableId) {
            setItemPresenter((com.lanvirel.zhixin.zhixin.fragment.monkey.feed.NewsFragment.NewsPresenter) variable);
        } else {
            return false;
        }
        return variableSet;
    }
    // variables

    public void setData(@Nullable com.lanvirel.zhixin.zhixin.api.bean.monkey_hot.HotNewsBannerBean.DataBean data) {
        this.data = data;
        synchronized (this) {
            // The bit is ORed in so that a pending full refresh is kept.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Nullable
    public com.lanvirel.zhixin.zhixin.api.bean.monkey_hot.HotNewsBannerBean.DataBean getData() {
        return this.data;
    }

    public void setItemPresenter(@Nullable com.lanvirel.zhixin.zhixin.fragment.monkey.feed.NewsFragment.NewsPresenter itemPresenter) {
        // Unlike setData, this neither marks a dirty bit nor requests a rebind, so changing the
        // presenter alone never updates the view.
        this.itemPresenter = itemPresenter;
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
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are taken and cleared under the lock. A concurrent setData sets a new bit
            // and asks for another rebind.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // variables
        com.lanvirel.zhixin.zhixin.api.bean.monkey_hot.HotNewsBannerBean.DataBean data = this.data;

        // The mask 0x5 covers both a data change and a full refresh.
        if ((dirtyFlags & 0x5L) != 0) {
            // data may be null and is passed on unchanged. How null is handled is left to
            // setBannerData.
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setBannerData(this.banner, data);
        }
    }

    @NonNull
    public static com.lanvirel.zhixin.zhixin.databinding.ItemRvHotNewsHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static com.lanvirel.zhixin.zhixin.databinding.ItemRvHotNewsHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the header layout and builds the binding. With attachToRoot
        // false, root only provides layout parameters.
        return android.databinding.DataBindingUtil.<ItemRvHotNewsHeaderBinding>inflate(inflater, R.layout.item_rv_hot_news_header, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static com.lanvirel.zhixin.zhixin.databinding.ItemRvHotNewsHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static com.lanvirel.zhixin.zhixin.databinding.ItemRvHotNewsHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflated without a parent, then validated through bind.
        return bind(inflater.inflate(R.layout.item_rv_hot_news_header, null, false), bindingComponent);
    }

    @NonNull
    public static com.lanvirel.zhixin.zhixin.databinding.ItemRvHotNewsHeaderBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static com.lanvirel.zhixin.zhixin.databinding.ItemRvHotNewsHeaderBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws a RuntimeException if the view is not tagged as this layout.
        if (!"layout/item_rv_hot_news_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRvHotNewsHeaderBinding(bindingComponent, view);
    }
}
