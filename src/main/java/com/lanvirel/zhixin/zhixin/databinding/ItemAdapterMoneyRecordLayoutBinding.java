/*
 * Binds one money-record row to a UserMoneyRecordBean.DataBean: it shows the remark, time, amount
 * and a sign chosen from the account type, and forwards row clicks to a MoneyRecordItemPresenter.
 * setData and setItemPresenter store their value, set a dirty bit and request a rebind.
 * executeBindings reads the bean, turns the amount into text and writes the four views only when
 * the data bit or the full-invalidate bit is set. The click handler reads the presenter and bean
 * at click time and calls bindItem.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.PerfectClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.userinfo.MoneyRecordActivity;
import com.lanvirel.zhixin.zhixin.api.bean.userinfo.UserMoneyRecordBean;

public class ItemAdapterMoneyRecordLayoutBinding extends ViewDataBinding implements PerfectClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the gift icon is found by view id, in slot 5. The other five slots, 0 to 4, come from
     * the layout's binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.gift_icon, 5);
    }
    // views
    @NonNull
    public final android.widget.ImageView giftIcon;
    /**
     * This is the row's root layout and the click target installed in executeBindings.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    public final android.widget.TextView remarkText;
    @NonNull
    public final android.widget.TextView amountText;
    // variables
    @Nullable
    private UserMoneyRecordBean.DataBean mData;
    /**
     * Used only by the click callback. No view depends on it, so setting it rewrites nothing.
     */
    @Nullable
    private MoneyRecordActivity.MoneyRecordItemPresenter mItemPresenter;
    // listeners
    @Nullable
    private final com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener mCallback1;

    /**
     * Each tag-found view has its tag cleared, while giftIcon in slot 5 has no tag cleared. The
     * callback is created before invalidateAll so the first binding pass can attach it.
     */
    public ItemAdapterMoneyRecordLayoutBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots, indices 0 to 5, match the six view fields. A wrong view type throws
        // ClassCastException from the casts.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.giftIcon = (android.widget.ImageView) bindings[5];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.remarkText = (android.widget.TextView) bindings[1];
        this.remarkText.setTag(null);
        this.amountText = (android.widget.TextView) bindings[3];
        this.amountText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PerfectClickListener(this, 1);
        // This replaces the all-ones start value of mDirtyFlags with 0x4, the full-invalidation
        // bit.
        invalidateAll();
    }

    /**
     * 0x4 passes both the 0x4 listener mask and the 0x5 content mask, so every bound view is set
     * again.
     */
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

    // variable ids: 8 = data, 18 = itemPresenter
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 8 goes to setData and id 18 goes to setItemPresenter, and any other id returns false.
        // Null is accepted for either, but a value of the wrong type throws ClassCastException.
        boolean variableSet = true;
            if (8 == variableId) {
                setData((UserMoneyRecordBean.DataBean) variable);
            }
            else if (18 == variableId) {
                setItemPresenter((MoneyRecordActivity.MoneyRecordItemPresenter) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * This sets bit 0x1, which is inside mask 0x5, so the next executeBindings rewrites all four
     * text views but leaves the click listener as it is.
     */
    public void setData(@Nullable UserMoneyRecordBean.DataBean Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Nullable
    public UserMoneyRecordBean.DataBean getData() {
        return mData;
    }
    /**
     * This sets bit 0x2, which is outside both masks (0x2 & 0x5 = 0 and 0x2 & 0x4 = 0). The rebind
     * writes no view, and the new presenter is read on the next click.
     */
    public void setItemPresenter(@Nullable MoneyRecordActivity.MoneyRecordItemPresenter ItemPresenter) {
        this.mItemPresenter = ItemPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Nullable
    public MoneyRecordActivity.MoneyRecordItemPresenter getItemPresenter() {
        return mItemPresenter;
    }

    /**
     * No observable fields are registered, so nothing here triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Example: after construction and then setData, dirtyFlags is 0x4 | 0x1 = 0x5. Both blocks
     * run, so the listener is installed and the four views are filled from the bean.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset happen under one lock, so a setter racing this pass keeps its bit
        // set for the following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int dataAccountType = 0;
        java.lang.String dataAccountTime = null;
        int dataAccountAmount = 0;
        com.lanvirel.zhixin.zhixin.api.bean.userinfo.UserMoneyRecordBean.DataBean data = mData;
        java.lang.String dataAccountAmountInt = null;
        com.lanvirel.zhixin.zhixin.activity.userinfo.MoneyRecordActivity.MoneyRecordItemPresenter itemPresenter = mItemPresenter;
        java.lang.String dataAccountRemark = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // With a null bean the time and remark stay null, the type stays 0 and the amount
                // text becomes "0".
                if (data != null) {
                    // read data.account_type
                    dataAccountType = data.getAccount_type();
                    // read data.account_amount
                    dataAccountAmount = data.getAccount_amount();
                    // read data.account_time
                    dataAccountTime = data.getAccount_time();
                    // read data.account_remark
                    dataAccountRemark = data.getAccount_remark();
                }


                // read String.valueOf(data.account_amount)
                dataAccountAmountInt = java.lang.String.valueOf(dataAccountAmount);
        }
        // Only invalidateAll sets 0x4, so the click listener is attached once per full
        // invalidation, not on each data change.
        if ((dirtyFlags & 0x4L) != 0) {

            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setPerfClick(this.mboundView0, (com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener)mCallback1);
        }
        // An account_amount of 250 is written to amountText as "250". The sign comes separately,
        // from setMoneySign with the raw account_type int.
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataAccountTime);
            // account_type is passed as an int, so a null bean gives type 0, not a missing value.
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setMoneySign(this.mboundView4, dataAccountType);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.remarkText, dataAccountRemark);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, dataAccountAmountInt);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnNoDoubleClick(int sourceId , android.view.View callbackArg_0) {
        // itemPresenter
        com.lanvirel.zhixin.zhixin.activity.userinfo.MoneyRecordActivity.MoneyRecordItemPresenter itemPresenter = mItemPresenter;
        // data
        com.lanvirel.zhixin.zhixin.api.bean.userinfo.UserMoneyRecordBean.DataBean data = mData;
        // itemPresenter != null
        boolean itemPresenterJavaLangObjectNull1 = false;
        // itemPresenter
        com.lanvirel.zhixin.zhixin.activity.userinfo.MoneyRecordActivity.MoneyRecordItemPresenter itemPresenter1 = null;

        itemPresenterJavaLangObjectNull1 = (itemPresenter) != (null);
        // If no presenter is set, the click is dropped.
        if (itemPresenterJavaLangObjectNull1) {

                itemPresenter1 = itemPresenter;

            // Calls bindItem with the bean held when the click happens, which may be null.
            // sourceId is ignored because only callback id 1 exists.
            itemPresenter1.bindItem(data);
        }
    }
    @NonNull
    public static ItemAdapterMoneyRecordLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Delegates inflation to DataBindingUtil, which returns this binding for the money-record
     * layout.
     */
    @NonNull
    public static ItemAdapterMoneyRecordLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ItemAdapterMoneyRecordLayoutBinding)DataBindingUtil.<ItemAdapterMoneyRecordLayoutBinding>inflate(inflater, com.lanvirel.zhixin.zhixin.R.layout.item_adapter_money_record_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemAdapterMoneyRecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached, with no parent and attachToRoot false, and then relies on bind to check
     * the root tag.
     */
    @NonNull
    public static ItemAdapterMoneyRecordLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.lanvirel.zhixin.zhixin.R.layout.item_adapter_money_record_layout, null, false), bindingComponent);
    }
    @NonNull
    public static ItemAdapterMoneyRecordLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Uses the DataBindingComponent passed in, which may be null. The no-component overload passes
     * the default component.
     */
    @NonNull
    public static ItemAdapterMoneyRecordLayoutBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for the money-record layout is accepted. A null or different tag
        // throws a RuntimeException that shows the tag.
        if (!"layout/item_adapter_money_record_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAdapterMoneyRecordLayoutBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): itemPresenter
        flag 2 (0x4L): null
    flag mapping end*/
}
