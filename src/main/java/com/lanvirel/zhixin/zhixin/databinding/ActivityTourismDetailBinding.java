/*
 * Ties the tourism detail screen's view tree to two variables, a detail bean and a click handler,
 * and writes the bean's title and contact strings into two text views. Each setter stores its
 * variable, raises its dirty bit under the object lock and requests a rebind. executeBindings
 * later takes a snapshot of the bits. When the data bit or the full-refresh bit is set, it reads
 * both strings from the bean and applies them. The footprint list and the top bar are exposed by
 * id only, for other code to fill.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanvirel.zhixin.zhixin.BR;
import com.lanvirel.zhixin.zhixin.R;

/**
 * Binds activity_tourism_detail: the route title and the WeChat contact come from the detail data;
 * the footprint strip is found by id.
 */
public class ActivityTourismDetailBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids take slots 3 and 4. Slot 0 holds the root, and slots 1 and 2 hold the two text views
        // found by their binding tags, so mapBindings is sized for 5.
        sViewsWithIds.put(R.id.topLayout, 3);
        sViewsWithIds.put(R.id.rv_footprint, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvFootprint;
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    public final com.lanvirel.zhixin.zhixin.widget.TopLayout topLayout;
    @NonNull
    public final android.widget.TextView tvWechat;
    // variables
    @Nullable
    private com.lanvirel.zhixin.zhixin.api.bean.dynamic.tourism.TourismDetailBean.DataBean data;
    @Nullable
    private com.lanvirel.zhixin.zhixin.fragment.dynamic.TourismDetailActivity.ClickHandler handler;

    public ActivityTourismDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tags on the root and the two bound text views once mapBindings has
        // located them.
        this.rootLayout.setTag(null);
        this.rvFootprint = (android.support.v7.widget.RecyclerView) bindings[4];
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.topLayout = (com.lanvirel.zhixin.zhixin.widget.TopLayout) bindings[3];
        this.tvWechat = (android.widget.TextView) bindings[2];
        this.tvWechat.setTag(null);
        setRootTag(root);
        // Sets only the full-refresh bit 0x4. The first pass then writes both text views even if
        // setData is never called; in that case both views receive null text.
        invalidateAll();
    }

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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on the BR id. Any id other than data or handler returns false and changes
        // nothing.
        if (BR.data == variableId) {
            setData((com.lanvirel.zhixin.zhixin.api.bean.dynamic.tourism.TourismDetailBean.DataBean) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((com.lanvirel.zhixin.zhixin.fragment.dynamic.TourismDetailActivity.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.lanvirel.zhixin.zhixin.api.bean.dynamic.tourism.TourismDetailBean.DataBean data) {
        this.data = data;
        synchronized(this) {
            // Bit 0x1 marks the data bean. It is one of the two bits executeBindings tests with
            // mask 0x5.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.api.bean.dynamic.tourism.TourismDetailBean.DataBean getData() {
        return data;
    }
    public void setHandler(@Nullable com.lanvirel.zhixin.zhixin.fragment.dynamic.TourismDetailActivity.ClickHandler handler) {
        this.handler = handler;
        synchronized(this) {
            // Bit 0x2 marks the handler, but executeBindings tests only 0x5, so setting a handler
            // alone writes nothing to the text views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.fragment.dynamic.TourismDetailActivity.ClickHandler getHandler() {
        return handler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the bits in one locked step, so a setter running concurrently lands
            // either in this pass or in the next.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataTitle = null;
        java.lang.String dataWechat = null;
        com.lanvirel.zhixin.zhixin.api.bean.dynamic.tourism.TourismDetailBean.DataBean data = this.data;
        com.lanvirel.zhixin.zhixin.fragment.dynamic.TourismDetailActivity.ClickHandler handler = this.handler;

        // Mask 0x5 combines bit 0x1 (data) and bit 0x4 (full refresh). After setData alone the
        // bits are 0x1, and 0x1 & 0x5 = 1, so the strings are read. After setHandler alone, 0x2 &
        // 0x5 = 0 and nothing is read.
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null bean both strings stay null, so the views are given null text rather
                // than failing on a null dereference.
                if (data != null) {
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.wechat
                    dataWechat = data.getWechat();
                }
        }
        // Uses the same mask as the read above, so the views are written only in a pass that also
        // read fresh strings.
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, dataTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvWechat, dataWechat);
        }
    }

    @NonNull
    public static ActivityTourismDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTourismDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityTourismDetailBinding>inflate(inflater, R.layout.activity_tourism_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityTourismDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTourismDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent or attachment; bind then checks the root's tag.
        return bind(inflater.inflate(R.layout.activity_tourism_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityTourismDetailBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTourismDetailBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view not tagged as this layout's root, including one whose tag an earlier
        // binding has already cleared.
        if (!"layout/activity_tourism_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTourismDetailBinding(bindingComponent, view);
    }

    /**
     * All bits start set, so the binding reports pending work until the constructor's
     * invalidateAll narrows them to 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): handler
        flag 2 (0x4L): null
    flag mapping end*/
}
