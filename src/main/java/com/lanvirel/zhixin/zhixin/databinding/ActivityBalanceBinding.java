/*
 * Binds the views of the balance screen to one WithdrawDetailBean.DataBean and formats its figures
 * as text. setWithdrawDetail stores the bean, sets flag 0 and requests a rebind, while
 * invalidateAll sets flag 1. executeBindings runs its work when either flag is set: it reads six
 * values from the bean and writes six text views. The bean is not observable, so edits to its
 * fields show only after setWithdrawDetail or invalidateAll is called again. The recharge and
 * withdraw views are only exposed as fields, and nothing here writes to them.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvirel.zhixin.zhixin.R;

public class ActivityBalanceBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only views without bound text are found by id. Slot 0 is the root, and slots 1 to 6 hold
        // the six bound text views, which are read from the array and have their tags cleared
        // below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topLayout, 7);
        sViewsWithIds.put(R.id.recharge, 8);
        sViewsWithIds.put(R.id.recharge_icon, 9);
        sViewsWithIds.put(R.id.withdraw, 10);
        sViewsWithIds.put(R.id.withdraw_icon, 11);
    }
    // views
    @NonNull
    public final android.widget.TextView canWithdrawText;
    @NonNull
    public final android.widget.TextView dayMoneyText;
    @NonNull
    public final android.widget.TextView leftCountText;
    @NonNull
    public final android.widget.RelativeLayout rechargeLayout;
    @NonNull
    public final android.widget.ImageView rechargeIcon;
    @NonNull
    public final com.lanvirel.zhixin.zhixin.widget.TopLayout topLayout;
    @NonNull
    public final android.widget.RelativeLayout withdrawLayout;
    @NonNull
    public final android.widget.ImageView withdrawIcon;
    @NonNull
    public final android.widget.TextView zxMoneyText;
    @NonNull
    private final android.widget.TextView realMoneyText;
    @NonNull
    private final android.widget.TextView withdrawCountText;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // variables
    @Nullable
    private com.lanvirel.zhixin.zhixin.api.bean.withdraw.WithdrawDetailBean.DataBean mWithdrawDetail;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityBalanceBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Twelve slots: the root, six bound text views and the five views listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.canWithdrawText = (android.widget.TextView) bindings[4];
        // Each bound view's binding tag is cleared once the view has been stored in a field.
        this.canWithdrawText.setTag(null);
        this.dayMoneyText = (android.widget.TextView) bindings[3];
        this.dayMoneyText.setTag(null);
        this.leftCountText = (android.widget.TextView) bindings[5];
        this.leftCountText.setTag(null);
        this.realMoneyText = (android.widget.TextView) bindings[2];
        this.realMoneyText.setTag(null);
        // These four views carry no bound values, and nothing in this class writes to them.
        this.rechargeLayout = (android.widget.RelativeLayout) bindings[8];
        this.rechargeIcon = (android.widget.ImageView) bindings[9];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.topLayout = (com.lanvirel.zhixin.zhixin.widget.TopLayout) bindings[7];
        this.withdrawCountText = (android.widget.TextView) bindings[6];
        this.withdrawCountText.setTag(null);
        this.withdrawLayout = (android.widget.RelativeLayout) bindings[10];
        this.withdrawIcon = (android.widget.ImageView) bindings[11];
        this.zxMoneyText = (android.widget.TextView) bindings[1];
        this.zxMoneyText.setTag(null);
        setRootTag(root);
        // The first pass runs with no bean set, so the texts show defaults. Real and zx money show
        // as 0 and the available amount as its label followed by 0.0. The two counts show as their
        // labels followed by 0, and the day money as its label followed by null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending flag 0 is dropped. This loses nothing,
                // because the mask 0x3 in executeBindings covers both bits.
                mDirtyFlags = 0x2L;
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
        // 32 is the only variable id this binding accepts. Any other id leaves the binding
        // unchanged and returns false.
        if (32 == variableId) {
            // A value of another type passed under id 32 fails this cast with a
            // ClassCastException.
            setWithdrawDetail((com.lanvirel.zhixin.zhixin.api.bean.withdraw.WithdrawDetailBean.DataBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setWithdrawDetail(@Nullable com.lanvirel.zhixin.zhixin.api.bean.withdraw.WithdrawDetailBean.DataBean WithdrawDetail) {
        // Keeps the caller's object. Later edits to its fields are read at the next binding pass
        // but do not schedule one themselves.
        this.mWithdrawDetail = WithdrawDetail;
        synchronized(this) {
            // Set under the same lock that executeBindings uses to read and clear the flags, so a
            // call made during a pass is kept for the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that the variable changed, using the same id that
        // setVariable accepts.
        notifyPropertyChanged(32);
        // Schedules executeBindings rather than running it now, so several calls in a row lead to
        // a single pass.
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.api.bean.withdraw.WithdrawDetailBean.DataBean getWithdrawDetail() {
        // Returns the last bean set, or null, even before the pass that displays it has run.
        return mWithdrawDetail;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock; the rest of the pass works only on the snapshot.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int withdrawDetailCount = 0;
        java.lang.String withdrawDetailDayMoney = null;
        int withdrawDetailZxMoney = 0;
        java.lang.String androidStringOnceDayWithdrawCountWithdrawPhraseWithdrawDetailUsedCount = null;
        java.lang.String androidStringOnceDayWithdrawCountWithdrawLeftCountWithdrawPhraseWithdrawDetailCount = null;
        double withdrawDetailAccountMoney = 0;
        java.lang.String androidStringCanWithdrawMoneyWithdrawPhraseWithdrawDetailAccountMoney = null;
        int withdrawDetailUsedCount = 0;
        java.lang.String androidStringOnceDayWithdrawMoneyWithdrawPhraseWithdrawDetailDayMoney = null;
        int withdrawDetailRealMoney = 0;
        java.lang.String withdrawDetailRealMoneyJavaLangString = null;
        java.lang.String withdrawDetailZxMoneyJavaLangString = null;
        // Read once into a local so every value in this pass comes from the same bean, even if a
        // new one is set meanwhile.
        com.lanvirel.zhixin.zhixin.api.bean.withdraw.WithdrawDetailBean.DataBean withdrawDetail = mWithdrawDetail;
        // 0x3 is flag 0 or flag 1, so both a new bean and a full invalidation rebuild all six
        // texts.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null bean the locals keep their defaults of 0, 0.0 and null, and these
                // still produce text below.
                if (withdrawDetail != null) {
                    // read withdrawDetail.count
                    withdrawDetailCount = withdrawDetail.getCount();
                    // read withdrawDetail.dayMoney
                    withdrawDetailDayMoney = withdrawDetail.getDay_money();
                    // read withdrawDetail.zxMoney
                    withdrawDetailZxMoney = withdrawDetail.getZx_money();
                    // read withdrawDetail.usedCount
                    withdrawDetailUsedCount = withdrawDetail.getUsed_count();
                    // read withdrawDetail.realMoney
                    withdrawDetailRealMoney = withdrawDetail.getReal_money();
                    // read withdrawDetail.accountMoney
                    withdrawDetailAccountMoney = withdrawDetail.getAccount_money();
                }


                // read (@string/once_day_withdraw_count) + (withdrawDetail.usedCount)
                androidStringOnceDayWithdrawCountWithdrawPhraseWithdrawDetailUsedCount = withdrawCountText.getResources().getString(R.string.once_day_withdraw_count) + withdrawDetailUsedCount;
                // read (@string/once_day_withdraw_left_count) + (withdrawDetail.count)
                androidStringOnceDayWithdrawCountWithdrawLeftCountWithdrawPhraseWithdrawDetailCount = leftCountText.getResources().getString(R.string.once_day_withdraw_left_count) + withdrawDetailCount;
                // read String.valueOf(withdrawDetail.realMoney)
                withdrawDetailRealMoneyJavaLangString = java.lang.String.valueOf(withdrawDetailRealMoney);
                // read String.valueOf(withdrawDetail.zxMoney)
                withdrawDetailZxMoneyJavaLangString = java.lang.String.valueOf(withdrawDetailZxMoney);
                // read (@string/once_day_withdraw_money) + (withdrawDetail.dayMoney)
                androidStringOnceDayWithdrawMoneyWithdrawPhraseWithdrawDetailDayMoney = dayMoneyText.getResources().getString(R.string.once_day_withdraw_money) + withdrawDetailDayMoney;
                // read (@string/can_withdraw_money) + (withdrawDetail.accountMoney)
                androidStringCanWithdrawMoneyWithdrawPhraseWithdrawDetailAccountMoney = canWithdrawText.getResources().getString(R.string.can_withdraw_money) + withdrawDetailAccountMoney;
        }
        // Views are written only after all six strings are built. Each label comes from the
        // resources of the view it is written to.
        if ((dirtyFlags & 0x3L) != 0) {

            // For example, an account_money of 12.5 gives the can_withdraw_money string followed
            // by 12.5, with no separator added here.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.canWithdrawText, androidStringCanWithdrawMoneyWithdrawPhraseWithdrawDetailAccountMoney);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dayMoneyText, androidStringOnceDayWithdrawMoneyWithdrawPhraseWithdrawDetailDayMoney);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.leftCountText, androidStringOnceDayWithdrawCountWithdrawLeftCountWithdrawPhraseWithdrawDetailCount);
            // real_money and zx_money show as bare numbers, so 300 becomes the text 300.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.realMoneyText, withdrawDetailRealMoneyJavaLangString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.withdrawCountText, androidStringOnceDayWithdrawCountWithdrawPhraseWithdrawDetailUsedCount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.zxMoneyText, withdrawDetailZxMoneyJavaLangString);
        }
    }
    @NonNull
    public static ActivityBalanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBalanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Parent-aware inflation goes through DataBindingUtil, which constructs the binding from
        // the inflated root.
        return (ActivityBalanceBinding)DataBindingUtil.<ActivityBalanceBinding>inflate(inflater, R.layout.activity_balance, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityBalanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBalanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and then checked by bind, like any other view.
        return bind(inflater.inflate(R.layout.activity_balance, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityBalanceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBalanceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from activity_balance carries this tag. Any other tag, including
        // null, throws before a binding is created.
        if (!"layout/activity_balance_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBalanceBinding(bindingComponent, view);
    }
	/* flag mapping
        flag 0 (0x1L): withdrawDetail
        flag 1 (0x2L): null
    flag mapping end*/
}
