/*
 * Binds one row of a gift exchange list: a GiftExchangeList.DataBean fills three TextViews, and a
 * GiftExchangePresenter receives clicks on the row. Callers get an instance from the static
 * inflate or bind methods, then call setData and setItemPresenter, or setVariable with ids 8 and
 * 18. Each setter sets a bit in mDirtyFlags and requests a rebind. executeBindings later reads and
 * clears those bits under the object's lock and rewrites only what the set bits require. The row's
 * click listener is attached once, and each click reads the presenter and data current at that
 * moment.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.PerfectClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.lanvirel.zhixin.zhixin.R;

public class ItemRvGiftRecordExchangeListBinding extends ViewDataBinding implements PerfectClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the gift icon is found by its view id, into slot 4 of the array that mapBindings
        // returns; the other views are found by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gift_icon, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.TextView accountTimeText;
    @NonNull
    private final android.widget.TextView amountText;
    @NonNull
    public final android.widget.ImageView giftIcon;
    @NonNull
    public final android.widget.TextView remarkText;
    // variables
    @Nullable
    private com.lanvirel.zhixin.zhixin.api.bean.gift.GiftExchangeList.DataBean data;
    @Nullable
    private com.lanvirel.zhixin.zhixin.activity.userinfo.gift.fragment.GiftExchangeListFragment.GiftExchangePresenter itemPresenter;
    @Nullable
    private final com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener clickListener;
    // dirty flags: 0x1 data, 0x2 itemPresenter, 0x4 initial bind
    private long mDirtyFlags = -1L;

    public ItemRvGiftRecordExchangeListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array holds five views: slot 0 is the root layout, slots 1 to 3 are the text views,
        // and slot 4 is the icon from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.giftIcon = (android.widget.ImageView) bindings[4];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Tagged views have their tag cleared once found; giftIcon is left alone because it was
        // found by id.
        this.rootLayout.setTag(null);
        this.accountTimeText = (android.widget.TextView) bindings[2];
        this.accountTimeText.setTag(null);
        this.amountText = (android.widget.TextView) bindings[3];
        this.amountText.setTag(null);
        this.remarkText = (android.widget.TextView) bindings[1];
        this.remarkText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new PerfectClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing leaves only the initial-bind bit, which lies in both
                // the 0x5 and 0x4 masks, so all three texts are rewritten and the listener is
                // attached.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter call or invalidateAll until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 8 or 18 returns false, telling the caller this layout has no such
        // variable.
        if (8 == variableId) {
            setData((com.lanvirel.zhixin.zhixin.api.bean.gift.GiftExchangeList.DataBean) variable);
        }
        else if (18 == variableId) {
            setItemPresenter((com.lanvirel.zhixin.zhixin.activity.userinfo.gift.fragment.GiftExchangeListFragment.GiftExchangePresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.lanvirel.zhixin.zhixin.api.bean.gift.GiftExchangeList.DataBean data) {
        this.data = data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.api.bean.gift.GiftExchangeList.DataBean getData() {
        return this.data;
    }
    public void setItemPresenter(@Nullable com.lanvirel.zhixin.zhixin.activity.userinfo.gift.fragment.GiftExchangeListFragment.GiftExchangePresenter itemPresenter) {
        this.itemPresenter = itemPresenter;
        synchronized(this) {
            // A presenter change alone updates no view: 0x2 is outside both masks in
            // executeBindings, and the click callback reads the field directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.activity.userinfo.gift.fragment.GiftExchangeListFragment.GiftExchangePresenter getItemPresenter() {
        return this.itemPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always reports no change, so changes made inside the data object reach the views only
        // through another setData call.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock means a setter that runs during this
            // pass sets its bit again for a later pass, so the change is not lost.
            mDirtyFlags = 0;
        }
        java.lang.String dataAccountRemark = null;
        com.lanvirel.zhixin.zhixin.api.bean.gift.GiftExchangeList.DataBean data = this.data;
        com.lanvirel.zhixin.zhixin.activity.userinfo.gift.fragment.GiftExchangeListFragment.GiftExchangePresenter itemPresenter = this.itemPresenter;
        java.lang.String dataAccountTime;
        java.lang.String amountTextPlusDataAccountAmount;

        // data changed or initial bind
        if ((dirtyFlags & 0x5L) != 0) {
            int dataAccountAmount;
            if (data != null) {
                // read data.account_amount
                dataAccountAmount = data.getAccount_amount();
                // read data.account_time
                dataAccountTime = data.getAccount_time();
                // read data.account_remark
                dataAccountRemark = data.getAccount_remark();
            }
            else {
                // A null item gives amount 0, so the amount text still becomes the plus string
                // followed by "0", while the time and remark texts become null.
                dataAccountAmount = 0;
                dataAccountTime = null;
            }
            java.lang.String dataAccountAmountString = java.lang.String.valueOf(dataAccountAmount);
            // read @string/plus + String.valueOf(data.account_amount)
            amountTextPlusDataAccountAmount = amountText.getResources().getString(R.string.plus) + dataAccountAmountString;
        }
        else {
            amountTextPlusDataAccountAmount = null;
            dataAccountTime = null;
        }
        // initial bind
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on the first pass; later passes keep it because the click callback
            // reads the current fields itself.
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setClickListener(this.rootLayout, clickListener);
        }
        // Uses the same mask as above, so the texts are written only in passes that just computed
        // them, never with the nulls from the else branch.
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.accountTimeText, dataAccountTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, amountTextPlusDataAccountAmount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.remarkText, dataAccountRemark);
        }
    }

    @Override
    public final void _internalCallbackOnNoDoubleClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // itemPresenter
        com.lanvirel.zhixin.zhixin.activity.userinfo.gift.fragment.GiftExchangeListFragment.GiftExchangePresenter presenter = itemPresenter;
        // presenter != null
        boolean itemPresenterJavaLangObjectNull = false;
        // data
        com.lanvirel.zhixin.zhixin.api.bean.gift.GiftExchangeList.DataBean data = this.data;



        itemPresenterJavaLangObjectNull = (presenter) != (null);
        if (itemPresenterJavaLangObjectNull) {


            // The data is passed as it is, null included; with no presenter set, the click does
            // nothing.
            presenter.onItemClick(data);
        }
    }

    @NonNull
    public static ItemRvGiftRecordExchangeListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvGiftRecordExchangeListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ItemRvGiftRecordExchangeListBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.lanvirel.zhixin.zhixin.R.layout.item_rv_gift_record_exchange_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemRvGiftRecordExchangeListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvGiftRecordExchangeListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind so the root's layout tag is checked.
        return bind(inflater.inflate(com.lanvirel.zhixin.zhixin.R.layout.item_rv_gift_record_exchange_list, null, false), bindingComponent);
    }
    @NonNull
    public static ItemRvGiftRecordExchangeListBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvGiftRecordExchangeListBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws on a view whose tag does not name this layout, before any views are mapped.
        if (!"layout/item_rv_gift_record_exchange_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRvGiftRecordExchangeListBinding(bindingComponent, view);
    }
}
