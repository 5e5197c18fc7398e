/*
 * Binds one row of a reward list: a RelativeLayout whose only bound view is an avatar image,
 * loaded from the reward bean's user_img string. setData stores the bean, sets dirty bit 0x1 and
 * requests a rebind. executeBindings takes and clears the flags under the lock and, if bit 0x1 or
 * the full-invalidation bit 0x4 is set, passes that string to BindingAdapters.loadImage. The item
 * presenter is kept only for its getter, and the static inflate and bind methods build instances
 * after checking the layout tag.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.dync.DynamicNativeDetailActivity;
import com.lanvirel.zhixin.zhixin.api.bean.dynamic.DynamicDetailBean;
import com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters;

public class ItemRvRewardlistAdapterLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final ImageView avatar;
    // variables
    @Nullable
    private DynamicDetailBean.DataBean.RewardListBean data;
    @NonNull
    private final RelativeLayout root;
    @Nullable
    private DynamicNativeDetailActivity.ItemPresenter itemPresenter;
    /**
     * Holds -1 until the constructor's invalidateAll sets exactly 0x4; 0x1 is the data bit.
     */
    private long mDirtyFlags = -1L;

    public ItemRvRewardlistAdapterLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are two bound views, the root at index 0 and the avatar at index 1, and both tags
        // are cleared after the casts.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.avatar = (ImageView) bindings[1];
        this.avatar.setTag(null);
        setRootTag(root);
        // Forces the first pass, so loadImage is called (with a null string) even if setData is
        // never called.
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
        // The cast is unchecked, so an object of another type passed for a known id throws
        // ClassCastException.
        if (com.lanvirel.zhixin.zhixin.BR.data == variableId) {
            setData((DynamicDetailBean.DataBean.RewardListBean) variable);
        } else if (com.lanvirel.zhixin.zhixin.BR.itemPresenter == variableId) {
            setItemPresenter((DynamicNativeDetailActivity.ItemPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable DynamicDetailBean.DataBean.RewardListBean data) {
        // Null is accepted; the next pass then calls loadImage with a null string.
        this.data = data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.lanvirel.zhixin.zhixin.BR.data);
        super.requestRebind();
    }
    @Nullable
    public DynamicDetailBean.DataBean.RewardListBean getData() {
        return this.data;
    }

    public void setItemPresenter(@Nullable DynamicNativeDetailActivity.ItemPresenter itemPresenter) {
        // Only stores; changing the presenter alone does not trigger a rebind.
        this.itemPresenter = itemPresenter;
    }
    @Nullable
    public DynamicNativeDetailActivity.ItemPresenter getItemPresenter() {
        return this.itemPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the super constructor got 0 observable slots and no bean is
        // registered for change events.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step lets a concurrent setData schedule
        // another pass instead of having its bit wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String dataUserImg = null;
        DynamicDetailBean.DataBean.RewardListBean data = this.data;

        // For example, the flags are 0x4 after construction, and 0x4 & 0x5 = 0x4, so user_img is
        // read, or stays null when there is no bean yet.
        if ((dirtyFlags & 0x5L) != 0) {


            if (data != null) {
                // read data.userImg
                dataUserImg = data.getUser_img();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Called whenever the mask matches, even when the string is null.
            BindingAdapters.loadImage(this.avatar, dataUserImg);
        }
    }
    @NonNull
    public static ItemRvRewardlistAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvRewardlistAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemRvRewardlistAdapterLayoutBinding)DataBindingUtil.<ItemRvRewardlistAdapterLayoutBinding>inflate(inflater, R.layout.item_rv_rewardlist_adapter_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemRvRewardlistAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvRewardlistAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_rv_rewardlist_adapter_layout, null, false), bindingComponent);
    }
    @NonNull
    public static ItemRvRewardlistAdapterLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvRewardlistAdapterLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must carry this layout's tag; otherwise a RuntimeException names the tag it
        // found.
        if (!"layout/item_rv_rewardlist_adapter_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRvRewardlistAdapterLayoutBinding(bindingComponent, view);
    }

}
