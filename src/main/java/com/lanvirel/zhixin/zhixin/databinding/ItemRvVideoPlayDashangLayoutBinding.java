/*
 * Binds one reward list item whose only bound view is a circular avatar. setData stores the
 * expense bean, marks bit 0x1 and requests a rebind; executeBindings then loads the bean's user
 * image into the avatar. A full rebind (bit 0x4), first requested from the constructor, reloads
 * the avatar the same way. setItemPresenter only stores the presenter: it marks no bit and
 * requests no rebind.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvirel.zhixin.zhixin.api.bean.reward.RewardListBean;
import com.lanvirel.zhixin.zhixin.fragment.monkey.videoplay.VideoRewardFragment;
import com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters;

public class ItemRvVideoPlayDashangLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Filled from slot 1 of the mapped views; it receives the user image on each rebind.
     */
    @NonNull
    private final de.hdodenhof.circleimageview.CircleImageView userAvatar;
    @Nullable
    private RewardListBean.DataBean.ExpenseListBean data;
    @Nullable
    private VideoRewardFragment.RewardItemPresenter itemPresenter;

    // dirty flag
    private long mDirtyFlags = -1L;

    public ItemRvVideoPlayDashangLayoutBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots found by binding tags: 0 is the root layout, 1 the avatar.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.userAvatar = (de.hdodenhof.circleimageview.CircleImageView) bindings[1];
        this.userAvatar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-rebind bit 0x4 lies inside the 0x5 mask that executeBindings tests, so a
            // full rebind reloads the avatar.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the -1 held before the constructor's
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 8: data, 18: itemPresenter
        if (8 == variableId) {
            setData((RewardListBean.DataBean.ExpenseListBean) variable);
        } else if (18 == variableId) {
            setItemPresenter((VideoRewardFragment.RewardItemPresenter) variable);
        } else {
            // Ids other than data and presenter return false and change nothing.
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable RewardListBean.DataBean.ExpenseListBean data) {
        this.data = data;
        synchronized (this) {
            // After setData alone, dirtyFlags is 0x1 and 0x1 & 0x5 is non-zero, so the next pass
            // reloads the avatar.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Nullable
    public RewardListBean.DataBean.ExpenseListBean getData() {
        return data;
    }

    public void setItemPresenter(@Nullable VideoRewardFragment.RewardItemPresenter itemPresenter) {
        // Only keeps the reference; no view depends on it, so no rebind is requested.
        this.itemPresenter = itemPresenter;
    }

    @Nullable
    public VideoRewardFragment.RewardItemPresenter getItemPresenter() {
        return itemPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable fields, so no field change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the flags in one locked step, so bits set during this pass are kept
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataUserImg = null;
        com.lanvirel.zhixin.zhixin.api.bean.reward.RewardListBean.DataBean.ExpenseListBean data = this.data;

        if ((dirtyFlags & 0x5L) != 0) {


                // With a null bean the image URL stays null and is still passed to loadPicture
                // below.
                if (data != null) {
                    // read data.user_img
                    dataUserImg = data.getUser_img();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Runs on a data change or full rebind and passes the possibly null URL through.
            BindingAdapters.loadPicture(this.userAvatar, dataUserImg);
        }
    }
    @NonNull
    public static ItemRvVideoPlayDashangLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRvVideoPlayDashangLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemRvVideoPlayDashangLayoutBinding>inflate(inflater, com.lanvirel.zhixin.zhixin.R.layout.item_rv_video_play_dashang_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemRvVideoPlayDashangLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRvVideoPlayDashangLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then lets bind check the root tag.
        return bind(inflater.inflate(com.lanvirel.zhixin.zhixin.R.layout.item_rv_video_play_dashang_layout, null, false), bindingComponent);
    }

    @NonNull
    public static ItemRvVideoPlayDashangLayoutBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRvVideoPlayDashangLayoutBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only the layout's root carries this tag; any other view fails with a RuntimeException.
        if (!"layout/item_rv_video_play_dashang_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRvVideoPlayDashangLayoutBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): itemPresenter
        flag 2 (0x4L): null
    flag mapping end*/
}
