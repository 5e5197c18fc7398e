/*
 * Binds a row layout to a footprint bean and a presenter: a LinearLayout root and one TextView.
 * setData and setItemPresenter store their value, set a dirty bit under the object's lock and
 * request a rebind. executeBindings then takes and clears those bits and pushes the title text,
 * and on a full invalidation also attaches the click listener to the root. A click reaches
 * _internalCallbackOnNoDoubleClick, which reads the current presenter and bean at that moment and
 * calls playFootprintVideo. The static inflate and bind helpers build instances from the layout
 * resource, and bind rejects a root whose tag does not match.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.PerfectClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ItemRvTourismDetailVideoLayoutBinding extends ViewDataBinding implements PerfectClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout linearLayout;
    @NonNull
    private final android.widget.TextView titleView;
    // variables
    @Nullable
    private com.lanvirel.zhixin.zhixin.fragment.dynamic.TourismDetailActivity.FootprintPresenter itemPresenter;
    @Nullable
    private com.lanvirel.zhixin.zhixin.api.bean.dynamic.tourism.TourismDetailBean.DataBean.FootprintBean data;
    // listeners
    @Nullable
    private final com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener clickListener;

    public ItemRvTourismDetailVideoLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings collects 2 views from the tagged hierarchy: slot 0 is the root LinearLayout
        // and slot 1 the title TextView. sViewsWithIds is null, so no view is found by id alone.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.linearLayout = (android.widget.LinearLayout) bindings[0];
        // Once the view has been mapped its lookup tag is no longer needed, so it is cleared.
        // setRootTag then ties this binding to the root view.
        this.linearLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new PerfectClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning the flags rather than OR-ing them is enough, because bit 0x4 on its
                // own passes both the 0x5 and the 0x4 tests in executeBindings, so every view is
                // refreshed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending, including the all-ones starting value of mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for a variable id this layout does not declare, so the caller can tell
        // that the value was not taken.
        boolean variableSet = true;
        if (com.lanvirel.zhixin.zhixin.BR.data == variableId) {
            setData((com.lanvirel.zhixin.zhixin.api.bean.dynamic.tourism.TourismDetailBean.DataBean.FootprintBean) variable);
        }
        else if (com.lanvirel.zhixin.zhixin.BR.itemPresenter == variableId) {
            setItemPresenter((com.lanvirel.zhixin.zhixin.fragment.dynamic.TourismDetailActivity.FootprintPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.lanvirel.zhixin.zhixin.api.bean.dynamic.tourism.TourismDetailBean.DataBean.FootprintBean data) {
        this.data = data;
        synchronized(this) {
            // Bit 0x1 feeds the 0x5 test in executeBindings. For example, flags of 0x1 refresh the
            // title but skip the listener branch.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.lanvirel.zhixin.zhixin.BR.data);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.api.bean.dynamic.tourism.TourismDetailBean.DataBean.FootprintBean getData() {
        return data;
    }
    public void setItemPresenter(@Nullable com.lanvirel.zhixin.zhixin.fragment.dynamic.TourismDetailActivity.FootprintPresenter itemPresenter) {
        this.itemPresenter = itemPresenter;
        synchronized(this) {
            // Bit 0x2 is not tested by any branch of executeBindings. The presenter is instead
            // read at click time in the callback, so a new presenter takes effect on the next
            // click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.lanvirel.zhixin.zhixin.BR.itemPresenter);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.fragment.dynamic.TourismDetailActivity.FootprintPresenter getItemPresenter() {
        return itemPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable fields (count 0), so no change can arrive here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a setter that runs during binding
            // sets fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titleColorGet = null;
        com.lanvirel.zhixin.zhixin.api.bean.dynamic.tourism.TourismDetailBean.DataBean.FootprintBean data = this.data;
        com.lanvirel.zhixin.zhixin.fragment.dynamic.TourismDetailActivity.FootprintPresenter itemPresenter = this.itemPresenter;

        if ((dirtyFlags & 0x5L) != 0) {

                // When data is null, titleColorGet stays null and the text view is given null
                // text, which clears any previous title.
                if (data != null) {
                    // read data.title
                    titleColorGet = data.getTitle();
                }
        }
        // The listener object is fixed for the binding's lifetime, so it is attached only on a
        // full invalidation and not on each data change.
        if ((dirtyFlags & 0x4L) != 0) {

            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setNoDoubleClickListener(this.linearLayout, clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleColorGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnNoDoubleClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // itemPresenter
        com.lanvirel.zhixin.zhixin.fragment.dynamic.TourismDetailActivity.FootprintPresenter itemPresenter = this.itemPresenter;
        // item
        com.lanvirel.zhixin.zhixin.api.bean.dynamic.tourism.TourismDetailBean.DataBean.FootprintBean item = this.data;
        // itemPresenter != null
        boolean itemPresenterJavaLangObjectNull = false;

        // With no presenter set, the click is ignored. The item is passed as read and may be null.
        itemPresenterJavaLangObjectNull = (itemPresenter) != (null);
        if (itemPresenterJavaLangObjectNull) {

            itemPresenter.playFootprintVideo(item);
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
    public static ItemRvTourismDetailVideoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, like every no-component overload below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvTourismDetailVideoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemRvTourismDetailVideoLayoutBinding)DataBindingUtil.inflate(inflater, com.lanvirel.zhixin.zhixin.R.layout.item_rv_tourism_detail_video_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemRvTourismDetailVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvTourismDetailVideoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so this path also enforces the tag
        // check.
        return bind(inflater.inflate(com.lanvirel.zhixin.zhixin.R.layout.item_rv_tourism_detail_video_layout, null, false), bindingComponent);
    }
    @NonNull
    public static ItemRvTourismDetailVideoLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvTourismDetailVideoLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must name this layout variant. Binding any other view fails fast instead of
        // producing ClassCastExceptions in mapBindings.
        if (!"layout/item_rv_tourism_detail_video_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRvTourismDetailVideoLayoutBinding(bindingComponent, view);
    }
}
