/*
 * Binds the activity_reward_detail layout to one optional reward entry, showing its image in
 * ivTopLeft and a title built from its expense sum in tvTitle. The other views are plain fields.
 * setRewardBean, called directly or through setVariable, stores the entry, raises flag 0x1 and
 * requests a rebind; invalidateAll raises 0x2. executeBindings takes and clears the flags under
 * the lock. If either bit is set, it reads the entry and pushes both values to the views through
 * binding adapters.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvirel.zhixin.zhixin.R;

public class ActivityRewardDetailBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();

    static {
        // Indexes begin at 3 because slots 1 and 2 belong to ivTopLeft and tvTitle. Those two
        // views are not listed here, so mapBindings locates them by their tags. The array size of
        // 11 covers slots 0 to 10.
        viewsWithIds.put(R.id.topLayout, 3);
        viewsWithIds.put(R.id.back, 4);
        viewsWithIds.put(R.id.video_view_container, 5);
        viewsWithIds.put(R.id.video_view, 6);
        viewsWithIds.put(R.id.iv_play, 7);
        viewsWithIds.put(R.id.tv_noRewardTip, 8);
        viewsWithIds.put(R.id.refresh, 9);
        viewsWithIds.put(R.id.rv_rewardList, 10);
    }

    // views
    @NonNull
    public final android.widget.ImageView back;
    @NonNull
    public final android.widget.ImageView ivPlay;
    @NonNull
    public final android.widget.ImageView ivTopLeft;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refresh;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvRewardList;
    @NonNull
    public final android.widget.RelativeLayout topLayout;
    @NonNull
    public final android.widget.TextView tvNoRewardTip;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final com.lanvirel.zhixin.zhixin.activity.liveandvideo.common.activity.videopreview.TCVideoView videoView;
    @NonNull
    public final android.widget.RelativeLayout videoViewContainer;
    // variables
    @Nullable
    private com.lanvirel.zhixin.zhixin.api.bean.reward.RewardListBean.DataBean mRewardBean;

    /**
     * 0x1 records a new rewardBean and 0x2 a full invalidation. The constructor replaces the
     * initial -1L with 0x2.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityRewardDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewsWithIds);
        this.back = (android.widget.ImageView) bindings[4];
        this.ivPlay = (android.widget.ImageView) bindings[7];
        this.ivTopLeft = (android.widget.ImageView) bindings[1];
        // The tags on ivTopLeft and tvTitle are cleared after mapping, just like the root's.
        this.ivTopLeft.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refresh = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[9];
        this.rvRewardList = (android.support.v7.widget.RecyclerView) bindings[10];
        this.topLayout = (android.widget.RelativeLayout) bindings[3];
        this.tvTitle = (android.widget.TextView) bindings[2];
        this.tvTitle.setTag(null);
        this.tvNoRewardTip = (android.widget.TextView) bindings[8];
        this.videoView = (com.lanvirel.zhixin.zhixin.activity.liveandvideo.common.activity.videopreview.TCVideoView) bindings[6];
        this.videoViewContainer = (android.widget.RelativeLayout) bindings[5];
        setRootTag(root);
        // The full-invalidation bit makes the first pass write both views even if setRewardBean is
        // never called. The image URL is then null and the title is 0 followed by the
        // reward_record text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites all bits with 0x2. A pending 0x1 is dropped, but both bits lead to the
            // same work in executeBindings.
            mDirtyFlags = 0x2L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 27 is handled; any other id stores nothing and returns false. A value
        // of the wrong type fails in the cast below with ClassCastException.
        if (27 == variableId) {
            setRewardBean((com.lanvirel.zhixin.zhixin.api.bean.reward.RewardListBean.DataBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setRewardBean(@Nullable com.lanvirel.zhixin.zhixin.api.bean.reward.RewardListBean.DataBean RewardBean) {
        // Only the flag update is done under the lock; the field itself is written outside it.
        this.mRewardBean = RewardBean;
        synchronized (this) {
            // The OR keeps any pending 0x2 bit, so an earlier full invalidation survives this
            // change.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding for id 27 before the rebind is scheduled.
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.api.bean.reward.RewardListBean.DataBean getRewardBean() {
        return mRewardBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String rewardBeanExpenseSumRewardRecord = null;
        java.lang.String rewardBeanImgUrl = null;
        // These defaults are used when rewardBean is null: the image URL stays null and the sum
        // stays 0.
        int rewardBeanExpenseSum = 0;

        com.lanvirel.zhixin.zhixin.api.bean.reward.RewardListBean.DataBean rewardBean = mRewardBean;

        // The 0x3 mask covers both flags, so either a new bean or invalidateAll recomputes the
        // values.
        if ((dirtyFlags & 0x3L) != 0) {



                if (rewardBean != null) {
                    // read rewardBean.img_url
                    rewardBeanImgUrl = rewardBean.getImg_url();
                    // read rewardBean.expense_sum
                    rewardBeanExpenseSum = rewardBean.getExpense_sum();
                }


                // read rewardBean.expense_sum + tvTitle.getResources().getString(R.string.reward_record)
                rewardBeanExpenseSumRewardRecord = ((rewardBeanExpenseSum) + (tvTitle.getResources().getString(R.string.reward_record)));
        }
        // Uses the same mask as the computation above, so values computed in a pass are always
        // applied in that same pass.
        if ((dirtyFlags & 0x3L) != 0) {

            // A null URL reaches loadRoundedImage unchanged, and tvTitle is set through the
            // library's TextView adapter.
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.loadRoundedImage(this.ivTopLeft, rewardBeanImgUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, rewardBeanExpenseSumRewardRecord);
        }
    }

    @NonNull
    public static ActivityRewardDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRewardDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityRewardDetailBinding>inflate(inflater, R.layout.activity_reward_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityRewardDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRewardDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent before the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_reward_detail, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityRewardDetailBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRewardDetailBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws if the root is not tagged as activity_reward_detail, for example when the view
        // came from another layout or was already bound once.
        if (!"layout/activity_reward_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRewardDetailBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): rewardBean
        flag 1 (0x2L): null
    flag mapping end*/
}
