/*
 * Binds a header layout that has only a root view and no bound expressions. It holds a
 * VideoOfficialBean data bean and an item presenter, which the setters store and the getters
 * return. Neither setter sets a dirty flag or requests a rebind, and executeBindings only takes
 * and clears the flags without touching any view. Instances come from the static inflate and bind
 * methods, and bind checks the view tag first.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.api.bean.monkey_video.VideoOfficialBean;
import com.lanvirel.zhixin.zhixin.fragment.monkey.videoinnerfragment.VideoInnerFragment;

public class ItemRvOfficialHeaderEmptyBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final View rootView;
    // variables
    @Nullable
    private VideoOfficialBean.DataBeanX.DataBean data;
    @Nullable
    private VideoInnerFragment.VideoInnerItemPresenter itemPresenter;
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with exactly 0x4.
     */
    private long mDirtyFlags = -1L;

    public ItemRvOfficialHeaderEmptyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There is one binding slot, the root view at index 0, and its tag is then cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, includes, viewsWithIds);
        this.rootView = (View) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // Requests a pass, so hasPendingBindings reports true until executeBindings has cleared
        // the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero after construction or invalidateAll until the next executeBindings pass;
            // neither setter raises it.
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
        // Returns true for the data and itemPresenter ids even though neither changes a view here.
        // Any other id returns false, and a value of the wrong type for a known id fails the cast
        // with ClassCastException.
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
        // Stores without setting a flag, so a new bean leaves the view and the pending state as
        // they are.
        this.data = data;
    }
    @Nullable
    public VideoOfficialBean.DataBeanX.DataBean getData() {
        return this.data;
    }

    public void setItemPresenter(@Nullable VideoInnerFragment.VideoInnerItemPresenter itemPresenter) {
        this.itemPresenter = itemPresenter;
    }
    @Nullable
    public VideoInnerFragment.VideoInnerItemPresenter getItemPresenter() {
        return this.itemPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags is the whole pass, because there is no view value to update.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemRvOfficialHeaderEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRvOfficialHeaderEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemRvOfficialHeaderEmptyBinding) DataBindingUtil.<ItemRvOfficialHeaderEmptyBinding>inflate(inflater, R.layout.item_rv_official_header_empty, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemRvOfficialHeaderEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRvOfficialHeaderEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_rv_official_header_empty, null, false), bindingComponent);
    }

    @NonNull
    public static ItemRvOfficialHeaderEmptyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRvOfficialHeaderEmptyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must carry this exact layout tag; otherwise binding fails with a
        // RuntimeException that names the tag it found.
        if (!"layout/item_rv_official_header_empty_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRvOfficialHeaderEmptyBinding(bindingComponent, view);
    }

}
