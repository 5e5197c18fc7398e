/*
 * Binds one header row: a LinearLayout container holding a banner and a title text, fed from a
 * VideoOfficialBean.DataBeanX.DataBean. setData stores the bean, sets bit 0x1 in mDirtyFlags and
 * asks for a rebind. executeBindings later takes and clears the flags under the object lock, then
 * hands the bean to the banner and builds the title from type_name. The static inflate and bind
 * methods create instances, and bind rejects a view whose tag is not this layout's tag. The item
 * presenter is only stored and returned.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.api.bean.monkey_video.VideoOfficialBean;
import com.lanvirel.zhixin.zhixin.fragment.monkey.videoinnerfragment.VideoInnerFragment;
import com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters;

public class ItemRvOfficialHeaderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final LinearLayout container;
    @NonNull
    public final BGABanner banner;
    @NonNull
    private final TextView titleText;
    // variables
    @Nullable
    private VideoOfficialBean.DataBeanX.DataBean data;
    @Nullable
    private VideoInnerFragment.VideoInnerItemPresenter itemPresenter;
    /**
     * Starts at -1 so every bit is set until the constructor's invalidateAll narrows it to 0x4.
     * Bit 0x1 means the data changed and 0x4 means a full rebind.
     */
    private long mDirtyFlags = -1L;

    public ItemRvOfficialHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Collects the three views by binding index (0 container, 1 title text, 2 banner), and
        // each tag is cleared after its cast.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.banner = (BGABanner) bindings[2];
        this.banner.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        // Schedules the first pass so the views get values even before any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR: the 0x4 bit alone passes every 0x5 mask check in
            // executeBindings, so all views refresh.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings clears the flags, and again after each
            // setData.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable ids: 10 is data, 22 is itemPresenter
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // An unknown id leaves the binding untouched and returns false, so the caller can tell the
        // variable does not belong to this layout.
        if (com.lanvirel.zhixin.zhixin.BR.data == variableId) {
            setData((VideoOfficialBean.DataBeanX.DataBean) variable);
        } else if (com.lanvirel.zhixin.zhixin.BR.itemPresenter == variableId) {
            setItemPresenter((VideoInnerFragment.VideoInnerItemPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable VideoOfficialBean.DataBeanX.DataBean data) {
        // Null is accepted. With null data or a null type_name, the concatenation gives "null"
        // followed by the suffix string, and the title stays visible because only an empty name
        // hides it.
        this.data = data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.lanvirel.zhixin.zhixin.BR.data);
        super.requestRebind();
    }
    @Nullable
    public VideoOfficialBean.DataBeanX.DataBean getData() {
        return this.data;
    }

    public void setItemPresenter(@Nullable VideoInnerFragment.VideoInnerItemPresenter itemPresenter) {
        // Only stores the presenter: no dirty bit is set and no rebind is requested, so changing
        // it alone does not refresh the views.
        this.itemPresenter = itemPresenter;
    }
    @Nullable
    public VideoInnerFragment.VideoInnerItemPresenter getItemPresenter() {
        return this.itemPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the super constructor got 0 slots), so there is no
        // field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and reset in one locked step, so a setData racing with this pass sets
        // its bit afresh and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VideoOfficialBean.DataBeanX.DataBean data = this.data;
        String dataTypeName = null;
        String dataTypeNamePkgTitleText = null;
        int backgroundTitleTextandroidIntDataTypeNameIsEmptyViewGONEViewVISIBLE = 0;

        // 0x5 covers a data change (0x1) and a full invalidation (0x4). For example, after setData
        // alone the flags are 0x1, and 0x1 & 0x5 = 0x1, so this block runs.
        if ((dirtyFlags & 0x5L) != 0) {


            if (data != null) {
                // read data.type_name
                dataTypeName = data.getType_name();
            }

                // read (data.type_name) + (@string/double_is_more_than)
                dataTypeNamePkgTitleText = dataTypeName + (titleText.getResources().getString(R.string.double_is_more_than));


            // read data.type_name.isEmpty()
            boolean dataTypeNameEmpty = false;
            // Only a non-null empty string hides the title. For example, type_name "" gives
            // visibility 8, while "x" gives "x" plus the suffix and visibility 0.
            if (dataTypeName != null) {
                dataTypeNameEmpty = dataTypeName.isEmpty();
            }
             // Records on the local copy which side of the emptiness test was taken: 0x10 for
             // empty and 0x8 otherwise. These bits never reach mDirtyFlags.
             if((dirtyFlags & 0x5L) != 0) {
                 if(dataTypeNameEmpty) {
                         dirtyFlags |= 0x10L;
                 }
                 else {
                         dirtyFlags |= 0x8L;
                 }
             }


                // read data.type_name.isEmpty() ? View.GONE : View.VISIBLE
                backgroundTitleTextandroidIntDataTypeNameIsEmptyViewGONEViewVISIBLE = dataTypeNameEmpty ? 8 : 0;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The banner adapter receives the whole bean, which may be null.
            BindingAdapters.setBannerData(this.banner, data);
            TextViewBindingAdapter.setText(this.titleText, dataTypeNamePkgTitleText);
            this.titleText.setVisibility(backgroundTitleTextandroidIntDataTypeNameIsEmptyViewGONEViewVISIBLE);
        }
    }
    @NonNull
    public static ItemRvOfficialHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvOfficialHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemRvOfficialHeaderBinding)DataBindingUtil.<ItemRvOfficialHeaderBinding>inflate(inflater, R.layout.item_rv_official_header, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemRvOfficialHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvOfficialHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_rv_official_header, null, false), bindingComponent);
    }
    @NonNull
    public static ItemRvOfficialHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvOfficialHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_rv_official_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRvOfficialHeaderBinding(bindingComponent, view);
    }

}
