/*
 * Binds one row of purchasable speech-time options. setData stores a price-list entry, and
 * executeBindings turns its time, money and validity into three label strings built from string
 * resources, then writes them to the duration, price and validity texts. The right icon and the
 * container layout are located by id and only exposed as fields; no bound value reaches them. The
 * presenter is stored for callers but nothing here reads it. onFieldChange declines every notice,
 * so the texts refresh only through setData or invalidateAll.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanvirel.zhixin.zhixin.R;

public class ItemRvBuySpeechTimeLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These two ids take slots 4 and 5, after the root in 0 and the three tag-bound texts in 1
        // to 3.
        sViewsWithIds.put(R.id.rightIcon, 4);
        sViewsWithIds.put(R.id.ll_rv_recharge_container, 5);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout containerLayout;
    /**
     * Private: callers reach this text only through its bound validity string, not as a field.
     */
    @NonNull
    private final android.widget.TextView validityText;
    @NonNull
    public final android.widget.TextView priceText;
    /**
     * Exposed for callers. No binding expression writes to it.
     */
    @NonNull
    public final android.widget.ImageView rightIcon;
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.TextView durationText;
    // variables
    @Nullable
    private com.lanvirel.zhixin.zhixin.api.bean.speech_recognizer.SpeechDicListBean.DataBean mData;
    @Nullable
    private com.lanvirel.zhixin.zhixin.activity.speechrecongnize.fragment.BuyTimeTabFragment.ItemPresenter mItemPresenter;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The bits are 0x1 for a replaced bean and 0x4 for a full invalidate, and the mask 0x5
        // matches either one.
        int dataMoney = 0;
        int dataTime = 0;
        java.lang.String dataValidity = null;
        java.lang.String timeValidityTextVersionValidityElementValidityAndroidStringValidityJavaLangStringVersionValidity = null;
        java.lang.String priceTextVersionRechargeElementMoneyPriceTextAndroidStringSelling_priceJavaLangStringVersionRechargeElementMoney = null;
        com.lanvirel.zhixin.zhixin.api.bean.speech_recognizer.SpeechDicListBean.DataBean data = mData;
        java.lang.String timeTextVersionRechargeElementTimeTimeTextAndroidStringMinuteJavaLangStringVersionRechargeElementTime = null;
        java.lang.String priceTextVersionRechargeElementMoneyPriceTextAndroidStringSelling_priceJavaLangStringVersionRechargeElementMoneyPriceTextAndroidStringYuanJavaLangString = null;

        // Example: with time 30, money 12 and validity V, the duration shows "30" + the minute
        // label, the price shows the selling-price label + "12" + the yuan label, and the validity
        // shows the validity label + V. money is an int, so no decimal part appears.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null bean, time and money stay 0 and validity stays null, which joins the
                // text as "null".
                if (data != null) {
                    // read data.time
                    dataTime = data.getTime();
                    // read data.money
                    dataMoney = data.getMoney();
                    // read data.validity
                    dataValidity = data.getValidity();
                }


                // read (data.time) + (durationText.getResources().getString(R.string.minute))
                timeTextVersionRechargeElementTimeTimeTextAndroidStringMinuteJavaLangStringVersionRechargeElementTime = (dataTime) + (durationText.getResources().getString(com.lanvirel.zhixin.zhixin.R.string.minute));
                // read (priceText.getResources().getString(R.string.selling_price)) + (data.money)
                priceTextVersionRechargeElementMoneyPriceTextAndroidStringSelling_priceJavaLangStringVersionRechargeElementMoney = (priceText.getResources().getString(com.lanvirel.zhixin.zhixin.R.string.selling_price)) + (dataMoney);
                // read (validityText.getResources().getString(R.string.validity)) + (data.validity)
                timeValidityTextVersionValidityElementValidityAndroidStringValidityJavaLangStringVersionValidity = (validityText.getResources().getString(com.lanvirel.zhixin.zhixin.R.string.validity)) + (dataValidity);
                // read ((priceText.getResources().getString(R.string.selling_price)) + (data.money)) + (priceText.getResources().getString(R.string.yuan))
                priceTextVersionRechargeElementMoneyPriceTextAndroidStringSelling_priceJavaLangStringVersionRechargeElementMoneyPriceTextAndroidStringYuanJavaLangString = (priceTextVersionRechargeElementMoneyPriceTextAndroidStringSelling_priceJavaLangStringVersionRechargeElementMoney) + (priceText.getResources().getString(com.lanvirel.zhixin.zhixin.R.string.yuan));
        }
        // All three texts are set together from the same read of the bean.
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.validityText, timeValidityTextVersionValidityElementValidityAndroidStringValidityJavaLangStringVersionValidity);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, priceTextVersionRechargeElementMoneyPriceTextAndroidStringSelling_priceJavaLangStringVersionRechargeElementMoneyPriceTextAndroidStringYuanJavaLangString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, timeTextVersionRechargeElementTimeTimeTextAndroidStringMinuteJavaLangStringVersionRechargeElementTime);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes mask 0x5, so the first pass fills all three texts.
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
        // An unknown id returns false, so the caller learns the variable is not part of this
        // layout.
        if (com.lanvirel.zhixin.zhixin.BR.data == variableId) {
            setData((com.lanvirel.zhixin.zhixin.api.bean.speech_recognizer.SpeechDicListBean.DataBean) variable);
        }
        else if (com.lanvirel.zhixin.zhixin.BR.itemPresenter == variableId) {
            setItemPresenter((com.lanvirel.zhixin.zhixin.activity.speechrecongnize.fragment.BuyTimeTabFragment.ItemPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.lanvirel.zhixin.zhixin.api.bean.speech_recognizer.SpeechDicListBean.DataBean Data) {
        // The bean is not observed. Replacing it here is the only way, besides invalidateAll, to
        // mark 0x1 and get a rebind.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.lanvirel.zhixin.zhixin.BR.data);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.api.bean.speech_recognizer.SpeechDicListBean.DataBean getData() {
        return mData;
    }
    public void setItemPresenter(@Nullable com.lanvirel.zhixin.zhixin.activity.speechrecongnize.fragment.BuyTimeTabFragment.ItemPresenter ItemPresenter) {
        // Only stores the presenter: it sets no dirty bit and requests no rebind, so the row does
        // not change.
        this.mItemPresenter = ItemPresenter;
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.activity.speechrecongnize.fragment.BuyTimeTabFragment.ItemPresenter getItemPresenter() {
        return mItemPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No bean fields are registered (the constructor passes 0), so every notice is declined.
        return false;
    }
    @NonNull
    public static ItemRvBuySpeechTimeLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvBuySpeechTimeLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ItemRvBuySpeechTimeLayoutBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.lanvirel.zhixin.zhixin.R.layout.item_rv_buy_speech_time_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemRvBuySpeechTimeLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvBuySpeechTimeLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and runs bind directly, so the tag check below still applies.
        return bind(inflater.inflate(com.lanvirel.zhixin.zhixin.R.layout.item_rv_buy_speech_time_layout, null, false), bindingComponent);
    }
    @NonNull
    public static ItemRvBuySpeechTimeLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvBuySpeechTimeLayoutBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view with any other tag, or with none, fails with a RuntimeException that shows the
        // tag it found.
        if (!"layout/item_rv_buy_speech_time_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRvBuySpeechTimeLayoutBinding(bindingComponent, view);
    }
    public ItemRvBuySpeechTimeLayoutBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no observed bean fields.
        super(bindingComponent, root, 0);
        // Six slots: the root in 0, duration in 1, price in 2 and validity in 3 from binding tags,
        // then the icon in 4 and the container in 5 from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // The views found by id keep their tags. Only the tag-bound views have their tags cleared
        // below.
        this.containerLayout = (android.widget.LinearLayout) bindings[5];
        this.validityText = (android.widget.TextView) bindings[3];
        this.validityText.setTag(null);
        this.priceText = (android.widget.TextView) bindings[2];
        this.priceText.setTag(null);
        this.rightIcon = (android.widget.ImageView) bindings[4];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.durationText = (android.widget.TextView) bindings[1];
        this.durationText.setTag(null);
        // Links the root view back to this binding.
        setRootTag(root);
        // Sets 0x4 and schedules the first pass.
        invalidateAll();
    }
    /**
     * All bits are set while mapBindings runs. invalidateAll then replaces them with 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
