/*
 * Binds one row of short-video comment statistics: a DataBean supplies a cover image URL plus the
 * counts for today and the total, and each count is wrapped in string resources to form its text.
 * A click anywhere on the row's root layout is sent to a CommentItemPresenter together with the
 * current bean. The setters store a value, set a bit in mDirtyFlags and request a rebind;
 * executeBindings takes a snapshot of the bits, clears them and redraws the parts they select. The
 * static inflate and bind methods create instances after checking the layout tag.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanvirel.zhixin.zhixin.R;

public class ItemRvReceivedPinglunBinding extends ViewDataBinding implements android.databinding.generated.callback.PerfectClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no id table, mapBindings locates all four views through their layout tags, and the
        // constructor clears each of those tags.
        sViewsWithIds = null;
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.ImageView coverImage;
    // variables
    @Nullable
    private com.lanvirel.zhixin.zhixin.api.bean.shortvideo.ShortVideoValuateListBean.DataBean data;
    /**
     * Only read when the row is clicked, never while views are being drawn.
     */
    @Nullable
    private com.lanvirel.zhixin.zhixin.activity.pinglun.ShortVideoPinglunActivity.CommentItemPresenter itemPresenter;
    // listeners
    @Nullable
    private final com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener clickListener;
    // bit 0: data, bit 1: itemPresenter, bit 2: one-time bindings
    private long mDirtyFlags = -1L;

    public ItemRvReceivedPinglunBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills a 4-slot array: 0 is the root layout, 1 the cover, 2 the total text and 3 today's
        // text; the casts below depend on that order.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.coverImage = (android.widget.ImageView) bindings[1];
        this.coverImage.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.valuateTodayText = (android.widget.TextView) bindings[3];
        this.valuateTodayText.setTag(null);
        this.valuateTotalText = (android.widget.TextView) bindings[2];
        this.valuateTotalText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new android.databinding.generated.callback.PerfectClickListener(this, 1);
        // Queues the first pass, which draws the counts as 0 if no data has been set yet and
        // attaches the row click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A plain assignment of 0x4 is enough for a full redraw, because 0x4 passes both the 0x5
        // and the 0x4 tests in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from any setter or invalidateAll call until the next executeBindings clears the
        // flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 8 and 18 match the ones the setters pass to notifyPropertyChanged; any other id is
        // refused with false, and a value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (8 == variableId) {
            setData((com.lanvirel.zhixin.zhixin.api.bean.shortvideo.ShortVideoValuateListBean.DataBean) variable);
        }
        else if (18 == variableId) {
            setItemPresenter((com.lanvirel.zhixin.zhixin.activity.pinglun.ShortVideoPinglunActivity.CommentItemPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x1 so the next pass redraws the cover and both count texts; nothing is drawn in
     * this call.
     */
    public void setData(@Nullable com.lanvirel.zhixin.zhixin.api.bean.shortvideo.ShortVideoValuateListBean.DataBean data) {
        this.data = data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.api.bean.shortvideo.ShortVideoValuateListBean.DataBean getData() {
        return data;
    }
    /**
     * Bit 0x2 passes neither the 0x5 test nor the 0x4 test, so this rebind changes no view; the
     * new presenter takes effect at the next click.
     */
    public void setItemPresenter(@Nullable com.lanvirel.zhixin.zhixin.activity.pinglun.ShortVideoPinglunActivity.CommentItemPresenter itemPresenter) {
        this.itemPresenter = itemPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.activity.pinglun.ShortVideoPinglunActivity.CommentItemPresenter getItemPresenter() {
        return itemPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means a setter that runs during this
        // pass leaves its bit for the following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int dataValuateCountInt = 0;
        java.lang.String dataCoverURLString = null;
        com.lanvirel.zhixin.zhixin.api.bean.shortvideo.ShortVideoValuateListBean.DataBean data = this.data;
        com.lanvirel.zhixin.zhixin.activity.pinglun.ShortVideoPinglunActivity.CommentItemPresenter itemPresenter = this.itemPresenter;
        int dataValuateNow = 0;
        java.lang.String androidStringTodayPinluCountDataValuateNow = null;
        java.lang.String androidStringTotalPinluCountDataValuateCount = null;
        java.lang.String stringValuateTotalTextResourcesGetStringTotalPinluCountAndroidStringTiao = null;
        java.lang.String stringValuateTodayTextResourcesGetStringTodayPinluCountDataValuateNowAndroidStringTiao = null;

        // Mask 0x5 holds the data bit and the one-time bit, so these texts are built on the first
        // pass and after every setData.
        if ((dirtyFlags & 0x5L) != 0) {



                // When data is null both counts stay 0 and the cover URL stays null, so both texts
                // still show their resource prefix and suffix around "0".
                if (data != null) {
                    // read data.valuateNow
                    dataValuateNow = data.getValuate_now();
                    // read data.CoverURL
                    dataCoverURLString = data.getCoverURL();
                    // read data.valuateCount
                    dataValuateCountInt = data.getValuate_count();
                }


                // today_pinlun_count + valuateNow
                androidStringTodayPinluCountDataValuateNow = (valuateTodayText.getResources().getString(R.string.today_pinlun_count)) + (dataValuateNow);
                // total_pinlun_count + valuateCount
                androidStringTotalPinluCountDataValuateCount = (valuateTotalText.getResources().getString(R.string.total_pinlun_count)) + (dataValuateCountInt);
                // today_pinlun_count + valuateNow + tiao
                stringValuateTodayTextResourcesGetStringTodayPinluCountDataValuateNowAndroidStringTiao = (androidStringTodayPinluCountDataValuateNow) + (valuateTodayText.getResources().getString(R.string.tiao));
                // total_pinlun_count + valuateCount + tiao
                stringValuateTotalTextResourcesGetStringTotalPinluCountAndroidStringTiao = (androidStringTotalPinluCountDataValuateCount) + (valuateTotalText.getResources().getString(R.string.tiao));
        }
        // Example: valuateNow 3 and valuateCount 12 give today's text as the today_pinlun_count
        // string, then "3", then the tiao string, and the total text as total_pinlun_count, then
        // "12", then tiao.
        if ((dirtyFlags & 0x5L) != 0) {

            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.loadImage(this.coverImage, dataCoverURLString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.valuateTodayText, stringValuateTodayTextResourcesGetStringTodayPinluCountDataValuateNowAndroidStringTiao);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.valuateTotalText, stringValuateTotalTextResourcesGetStringTotalPinluCountAndroidStringTiao);
        }
        // Reached only through the one-time bit; a later setData leaves flags of 0x1, and 0x1 &
        // 0x4 = 0, so the listener stays as it was first attached.
        if ((dirtyFlags & 0x4L) != 0) {

            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setPerfClick(this.rootLayout, this.clickListener);
        }
    }

    @Override
    public final void _internalCallbackOnNoDoubleClick(int sourceId , android.view.View callbackArg_0) {

        // localize variables for thread safety
        // itemPresenter
        com.lanvirel.zhixin.zhixin.activity.pinglun.ShortVideoPinglunActivity.CommentItemPresenter itemPresenter = this.itemPresenter;
        // data
        com.lanvirel.zhixin.zhixin.api.bean.shortvideo.ShortVideoValuateListBean.DataBean data = this.data;
        boolean itemPresenterJavaLangObjectNull = false;



        itemPresenterJavaLangObjectNull = (itemPresenter) != (null);
        if (itemPresenterJavaLangObjectNull) {




            itemPresenter.onItemClick(data);
        }
    }

    @android.support.annotation.NonNull
    public static ItemRvReceivedPinglunBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemRvReceivedPinglunBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemRvReceivedPinglunBinding>inflate(inflater, R.layout.item_rv_received_pinglun, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ItemRvReceivedPinglunBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemRvReceivedPinglunBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and does not attach, then sends the root through bind so the tag
        // check still applies.
        return bind(inflater.inflate(R.layout.item_rv_received_pinglun, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ItemRvReceivedPinglunBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemRvReceivedPinglunBinding bind(@android.support.annotation.NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any tag other than this layout's exact string, null included, ends in a RuntimeException
        // that reports the tag it found.
        if (!"layout/item_rv_received_pinglun_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRvReceivedPinglunBinding(bindingComponent, view);
    }
        /**
         * Declared after the methods but assigned in the constructor like the other views; only
         * valuateTotalText is public, while rootLayout and valuateTodayText stay private.
         */
        @android.support.annotation.NonNull
        private final android.widget.RelativeLayout rootLayout;
        @android.support.annotation.NonNull
        private final android.widget.TextView valuateTodayText;
        @android.support.annotation.NonNull
        public final android.widget.TextView valuateTotalText;
}
