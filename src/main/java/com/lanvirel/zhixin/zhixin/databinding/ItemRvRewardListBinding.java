/*
 * Binds one reward-list row: an ExpenseListBean fills a circular avatar, a nickname, a reward time
 * and a reward-count text made from string resources around the gift count. setData sets a dirty
 * bit and requests a rebind, and executeBindings takes a snapshot of the flags, clears them and
 * redraws all four views. Rows here have no click handling, and setting the presenter only stores
 * it. The static inflate and bind methods create instances, and bind checks the layout tag first.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanvirel.zhixin.zhixin.R;

public class ItemRvRewardListBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Without an id table, all five views are located through their layout tags, and the
        // constructor clears each tag.
        sViewsWithIds = null;
    }
    // views
    @android.support.annotation.NonNull
    public final de.hdodenhof.circleimageview.CircleImageView avatarImage;
    @android.support.annotation.NonNull
    private final android.widget.RelativeLayout rootLayout;
    @android.support.annotation.NonNull
    public final android.widget.TextView nicknameText;
    @android.support.annotation.NonNull
    public final android.widget.TextView rewardCountText;
    // variables
    @Nullable
    private com.lanvirel.zhixin.zhixin.api.bean.reward.RewardListBean.DataBean.ExpenseListBean data;
    /**
     * Stored and returned, but no method in this class reads it.
     */
    @Nullable
    private com.lanvirel.zhixin.zhixin.activity.shortvideo.RewardDetailActivity.ItemPresenter itemPresenter;
    // bit 0: data, bit 2: one-time bindings
    private long mDirtyFlags = -1L;

    public ItemRvRewardListBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot order: 0 root, 1 avatar, 2 nickname, 3 reward count, 4 reward time; the casts below
        // rely on it.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.avatarImage = (de.hdodenhof.circleimageview.CircleImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rewardTimeText = (android.widget.TextView) bindings[4];
        this.rewardTimeText.setTag(null);
        this.nicknameText = (android.widget.TextView) bindings[2];
        this.nicknameText.setTag(null);
        this.rewardCountText = (android.widget.TextView) bindings[3];
        this.rewardCountText.setTag(null);
        setRootTag(root);
        // Queues the first pass; 0x4 & 0x5 is nonzero, so the views are filled even if setData is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 is enough here, since executeBindings only tests mask 0x5 and 0x4
                // falls inside it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings clears the flags that setData or invalidateAll set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 8 and 18 go to the typed setters and any other id returns false; a value of the
        // wrong type fails the cast with ClassCastException.
        boolean variableSet = true;
        if (8 == variableId) {
            setData((com.lanvirel.zhixin.zhixin.api.bean.reward.RewardListBean.DataBean.ExpenseListBean) variable);
        }
        else if (18 == variableId) {
            setItemPresenter((com.lanvirel.zhixin.zhixin.activity.shortvideo.RewardDetailActivity.ItemPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Nothing is drawn in this call; bit 0x1 makes the next executeBindings redraw all four views.
     */
    public void setData(@Nullable com.lanvirel.zhixin.zhixin.api.bean.reward.RewardListBean.DataBean.ExpenseListBean data) {
        this.data = data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.api.bean.reward.RewardListBean.DataBean.ExpenseListBean getData() {
        return data;
    }
    /**
     * Unlike setData, this sets no dirty bit, sends no notifyPropertyChanged and requests no
     * rebind.
     */
    public void setItemPresenter(@Nullable com.lanvirel.zhixin.zhixin.activity.shortvideo.RewardDetailActivity.ItemPresenter itemPresenter) {
        this.itemPresenter = itemPresenter;
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.activity.shortvideo.RewardDetailActivity.ItemPresenter getItemPresenter() {
        return itemPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps a concurrent setData from losing its bit; it
        // starts another pass instead.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidStringReward = null;
        java.lang.String rewardCountString = null;
        java.lang.String dataRewardtimeString = null;
        java.lang.String dataUserImgString = null;
        com.lanvirel.zhixin.zhixin.api.bean.reward.RewardListBean.DataBean.ExpenseListBean data = this.data;
        java.lang.String dataNickNameString = null;
        int dataGiftcountInt = 0;

        // The single mask 0x5 covers both setData and the first pass, so this row has no separate
        // one-time branch.
        if ((dirtyFlags & 0x5L) != 0) {



                // Example: a giftcount of 5 gives the reward_le string, then "5", then the
                // thunder_monkey_money string.
                if (data != null) {
                    // read data.giftcount
                    dataGiftcountInt = data.getGiftcount();
                    // read data.userImg
                    dataUserImgString = data.getUser_img();
                    // read data.rewardtime
                    dataRewardtimeString = data.getRewardtime();
                    // read data.nickName
                    dataNickNameString = data.getNickname();
                }


                // reward_le + giftcount
                androidStringReward = (rewardCountText.getResources().getString(R.string.reward_le)) + (dataGiftcountInt);
                // reward_le + giftcount + thunder_monkey_money
                rewardCountString = (androidStringReward) + (rewardCountText.getResources().getString(R.string.thunder_monkey_money));
        }
        // Reward time and nickname are shown as the bean returns them, with no formatting.
        if ((dirtyFlags & 0x5L) != 0) {

            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.loadPicture(this.avatarImage, dataUserImgString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rewardTimeText, dataRewardtimeString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, dataNickNameString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rewardCountText, rewardCountString);
        }
    }

    @android.support.annotation.NonNull
    public static ItemRvRewardListBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemRvRewardListBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemRvRewardListBinding>inflate(inflater, R.layout.item_rv_reward_list, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ItemRvRewardListBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemRvRewardListBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent or attachment, and then goes through bind so the tag check
        // runs.
        return bind(inflater.inflate(R.layout.item_rv_reward_list, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ItemRvRewardListBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemRvRewardListBinding bind(@android.support.annotation.NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only this layout's exact tag string is accepted; any other tag, null included, throws a
        // RuntimeException that reports the tag it found.
        if (!"layout/item_rv_reward_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRvRewardListBinding(bindingComponent, view);
    }
        /**
         * Declared after the methods, but assigned in the constructor from slot 4 like the other
         * views.
         */
        @android.support.annotation.NonNull
        private final android.widget.TextView rewardTimeText;
}
