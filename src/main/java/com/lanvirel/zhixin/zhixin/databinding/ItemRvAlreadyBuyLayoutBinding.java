/*
 * Binds one row of the bought-time list. setData stores a pay-log entry, and executeBindings
 * builds two strings from it: one joins the add time, a buy label, the total time and a minutes
 * label, and the other joins a valid-until label with the end time. The labels are read from
 * string resources through each TextView's Resources. The presenter is only stored and returned.
 * The constructor registers no observed field and onFieldChange declines every notice, so a change
 * inside the bean reaches the screen only after setData or invalidateAll.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ItemRvAlreadyBuyLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is found by id. The root and both texts come from binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView timeText;
    @NonNull
    private final android.widget.TextView validUntilText;
    // variables
    @Nullable
    private com.lanvirel.zhixin.zhixin.api.bean.speech_recognizer.SpeechPayLogBean.DataBean.DataListBean mData;
    /**
     * Held for callers through getItemPresenter. Setting it marks no dirty bit and requests no
     * rebind.
     */
    @Nullable
    private com.lanvirel.zhixin.zhixin.activity.speechrecongnize.fragment.BoughtTimeTabFragment.ItemPresenter mItemPresenter;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The bits are 0x1 for a replaced bean and 0x4 for a full invalidate, and the mask 0x5
        // matches either one.
        int dataTotal_time = 0;
        java.lang.String dataEnd_time = null;
        java.lang.String dataAdd_time = null;
        java.lang.String timeTextVersionRechargeElementAddTimeTimeTextAndroidStringBuyJavaLangStringVersionRechargeElementTotalTime = null;
        java.lang.String timeTextResourcesGetStringR_string_buyTimeTextResourcesGetStringR_string_min_translation_time = null;
        java.lang.String validUntilTextVersionValidUntilTextAndroidStringValidUntilJavaLangStringVersionEnd_time = null;
        com.lanvirel.zhixin.zhixin.api.bean.speech_recognizer.SpeechPayLogBean.DataBean.DataListBean data = mData;
        java.lang.String timeTextResourcesGetStringR_string_buyTimeTextResourcesGetStringR_string_min_translation_timeVersionRechargeElementAddTimeTimeTextAndroidStringBuyJavaLangStringVersionRechargeElementTotalTimeR_string_min_translation_time = null;

        // Example: with add_time A, total_time 30 and end_time E, timeText becomes A + the buy
        // label + "30" + the minutes label, and validUntilText becomes the valid-until label + E.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null bean, both times stay null and join the strings as the text "null",
                // and total_time shows as 0.
                if (data != null) {
                    // read data.total_time
                    dataTotal_time = data.getTotal_time();
                    // read data.end_time
                    dataEnd_time = data.getEnd_time();
                    // read data.add_time
                    dataAdd_time = data.getAdd_time();
                }


                // read (data.add_time) + (timeText.getResources().getString(R.string.buy))
                timeTextVersionRechargeElementAddTimeTimeTextAndroidStringBuyJavaLangStringVersionRechargeElementTotalTime = (dataAdd_time) + (timeText.getResources().getString(com.lanvirel.zhixin.zhixin.R.string.buy));
                // read (validUntilText.getResources().getString(R.string.valid_until)) + (data.end_time)
                validUntilTextVersionValidUntilTextAndroidStringValidUntilJavaLangStringVersionEnd_time = (validUntilText.getResources().getString(com.lanvirel.zhixin.zhixin.R.string.valid_until)) + (dataEnd_time);
                // read ((data.add_time) + (R.string.buy)) + (data.total_time)
                timeTextResourcesGetStringR_string_buyTimeTextResourcesGetStringR_string_min_translation_time = (timeTextVersionRechargeElementAddTimeTimeTextAndroidStringBuyJavaLangStringVersionRechargeElementTotalTime) + (dataTotal_time);
                // read (((data.add_time) + (R.string.buy)) + (data.total_time)) + (timeText.getResources().getString(R.string.min_translation_time))
                timeTextResourcesGetStringR_string_buyTimeTextResourcesGetStringR_string_min_translation_timeVersionRechargeElementAddTimeTimeTextAndroidStringBuyJavaLangStringVersionRechargeElementTotalTimeR_string_min_translation_time = (timeTextResourcesGetStringR_string_buyTimeTextResourcesGetStringR_string_min_translation_time) + (timeText.getResources().getString(com.lanvirel.zhixin.zhixin.R.string.min_translation_time));
        }
        // Both texts are set in one step because they come from the same read of the bean.
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, timeTextResourcesGetStringR_string_buyTimeTextResourcesGetStringR_string_min_translation_timeVersionRechargeElementAddTimeTimeTextAndroidStringBuyJavaLangStringVersionRechargeElementTotalTimeR_string_min_translation_time);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.validUntilText, validUntilTextVersionValidUntilTextAndroidStringValidUntilJavaLangStringVersionEnd_time);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate bit. It passes mask 0x5, so the first pass fills both
                // texts.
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
            setData((com.lanvirel.zhixin.zhixin.api.bean.speech_recognizer.SpeechPayLogBean.DataBean.DataListBean) variable);
        }
        else if (com.lanvirel.zhixin.zhixin.BR.itemPresenter == variableId) {
            setItemPresenter((com.lanvirel.zhixin.zhixin.activity.speechrecongnize.fragment.BoughtTimeTabFragment.ItemPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.lanvirel.zhixin.zhixin.api.bean.speech_recognizer.SpeechPayLogBean.DataBean.DataListBean Data) {
        // The bean is not observed. Only replacing it here marks 0x1 and triggers a rebind.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.lanvirel.zhixin.zhixin.BR.data);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.api.bean.speech_recognizer.SpeechPayLogBean.DataBean.DataListBean getData() {
        return mData;
    }
    public void setItemPresenter(@Nullable com.lanvirel.zhixin.zhixin.activity.speechrecongnize.fragment.BoughtTimeTabFragment.ItemPresenter ItemPresenter) {
        // Only stores the presenter, with no dirty bit, no notifyPropertyChanged and no rebind
        // request, so nothing on screen changes.
        this.mItemPresenter = ItemPresenter;
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.activity.speechrecongnize.fragment.BoughtTimeTabFragment.ItemPresenter getItemPresenter() {
        return mItemPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No bean fields are registered (the constructor passes 0), so every notice is declined.
        return false;
    }
    @NonNull
    public static ItemRvAlreadyBuyLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvAlreadyBuyLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ItemRvAlreadyBuyLayoutBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.lanvirel.zhixin.zhixin.R.layout.item_rv_already_buy_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemRvAlreadyBuyLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvAlreadyBuyLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and runs bind directly, so the tag check below still applies.
        return bind(inflater.inflate(com.lanvirel.zhixin.zhixin.R.layout.item_rv_already_buy_layout, null, false), bindingComponent);
    }
    @NonNull
    public static ItemRvAlreadyBuyLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvAlreadyBuyLayoutBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view with any other tag, or with none, fails with a RuntimeException that shows the
        // tag it found.
        if (!"layout/item_rv_already_buy_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRvAlreadyBuyLayoutBinding(bindingComponent, view);
    }
    public ItemRvAlreadyBuyLayoutBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no observed bean fields.
        super(bindingComponent, root, 0);
        // Three slots from binding tags: the root in 0, timeText in 1 and validUntilText in 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Tags are cleared once the views are found, and setRootTag then links the root back to
        // this binding.
        this.rootLayout.setTag(null);
        this.timeText = (android.widget.TextView) bindings[1];
        this.timeText.setTag(null);
        this.validUntilText = (android.widget.TextView) bindings[2];
        this.validUntilText.setTag(null);
        setRootTag(root);
        // Sets 0x4 and schedules the first pass that fills both texts.
        invalidateAll();
    }
    /**
     * All bits are set while mapBindings runs. invalidateAll then replaces them with 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
