/*
 * Binds one row of a gift history list. A GiftHistoryRecordList.DataBean supplies two images,
 * which go to BindingAdapters.loadPicture, and four texts, while a GiftHistoryPresenter receives
 * clicks on the row. Callers get an instance from inflate or bind and then call setData and
 * setItemPresenter, or setVariable with ids 8 and 18. Each setter sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings takes and clears the bits under the object's lock and writes
 * the views only for a data change or the initial bind. The root's click listener is attached
 * once, and each click reads the presenter and data current at that moment.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.PerfectClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.lanvirel.zhixin.zhixin.R;

public class ItemRvGiftRecordHistoryListBinding extends ViewDataBinding implements PerfectClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Without an id map, all seven views are found by their binding tags, so each one has its
        // tag cleared in the constructor.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.ImageView giftImage;
    @NonNull
    public final android.widget.TextView giftNameText;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final de.hdodenhof.circleimageview.CircleImageView userAvatar;
    @Nullable
    private com.lanvirel.zhixin.zhixin.api.bean.gift.GiftHistoryRecordList.DataBean data;
    @NonNull
    private final android.widget.TextView giftCountText;
    @NonNull
    private final android.widget.TextView giftPriceText;
    @NonNull
    private final android.widget.TextView nicknameText;
    @Nullable
    private final com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener clickListener;
    @Nullable
    private com.lanvirel.zhixin.zhixin.activity.userinfo.gift.fragment.GiftHistoryListFragment.GiftHistoryPresenter itemPresenter;
    // dirty flags: 0x1 data, 0x2 itemPresenter, 0x4 initial bind
    private long mDirtyFlags = -1L;

    public ItemRvGiftRecordHistoryListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root, 1 the gift image, 2 the gift name, 3 the avatar, 4 the nickname, 5
        // the price and 6 the count.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.giftImage = (android.widget.ImageView) bindings[1];
        this.giftImage.setTag(null);
        this.giftNameText = (android.widget.TextView) bindings[2];
        this.giftNameText.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.userAvatar = (de.hdodenhof.circleimageview.CircleImageView) bindings[3];
        this.userAvatar.setTag(null);
        this.giftCountText = (android.widget.TextView) bindings[6];
        this.giftCountText.setTag(null);
        this.giftPriceText = (android.widget.TextView) bindings[5];
        this.giftPriceText.setTag(null);
        this.nicknameText = (android.widget.TextView) bindings[4];
        this.nicknameText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new PerfectClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the initial-bind bit is set; it lies in both masks, so all six views are
                // written and the listener is attached.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or invalidateAll until executeBindings clears the flags.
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
            setData((com.lanvirel.zhixin.zhixin.api.bean.gift.GiftHistoryRecordList.DataBean) variable);
        }
        else if (18 == variableId) {
            setItemPresenter((com.lanvirel.zhixin.zhixin.activity.userinfo.gift.fragment.GiftHistoryListFragment.GiftHistoryPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.lanvirel.zhixin.zhixin.api.bean.gift.GiftHistoryRecordList.DataBean data) {
        this.data = data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.api.bean.gift.GiftHistoryRecordList.DataBean getData() {
        return this.data;
    }
    public void setItemPresenter(@Nullable com.lanvirel.zhixin.zhixin.activity.userinfo.gift.fragment.GiftHistoryListFragment.GiftHistoryPresenter itemPresenter) {
        this.itemPresenter = itemPresenter;
        synchronized(this) {
            // A presenter change alone writes no views, because 0x2 is outside both masks; the
            // click callback reads the field at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.activity.userinfo.gift.fragment.GiftHistoryListFragment.GiftHistoryPresenter getItemPresenter() {
        return this.itemPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always reports no change, so edits inside the data object show only after another
        // setData call.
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
        java.lang.String dataNickname = null;
        com.lanvirel.zhixin.zhixin.api.bean.gift.GiftHistoryRecordList.DataBean data = this.data;
        com.lanvirel.zhixin.zhixin.activity.userinfo.gift.fragment.GiftHistoryListFragment.GiftHistoryPresenter itemPresenter = this.itemPresenter;
        java.lang.String dataGiftname;
        java.lang.String dataGiftImg;
        java.lang.String dataUserImg;
        java.lang.String dataGiftpriceString;
        java.lang.String dataGiftcountGe;

        // data changed or initial bind
        if ((dirtyFlags & 0x5L) != 0) {
            int dataGiftprice;
            int dataGiftcount;
            if (data != null) {
                // read data.giftname
                dataGiftname = data.getGiftname();
                // read data.giftprice
                dataGiftprice = data.getGiftprice();
                // read data.giftcount
                dataGiftcount = data.getGiftcount();
                // read data.gift_img
                dataGiftImg = data.getGift_img();
                // read data.user_img
                dataUserImg = data.getUser_img();
                // read data.nickname
                dataNickname = data.getNickname();
            }
            else {
                // A null item gives null images and name, zero price and count, and a nickname
                // that stays null from its declaration.
                dataGiftImg = null;
                dataGiftcount = 0;
                dataGiftprice = 0;
                dataGiftname = null;
                dataUserImg = null;
            }
            // read String.valueOf(data.giftprice)
            dataGiftpriceString = java.lang.String.valueOf(dataGiftprice);
            // read String.valueOf(data.giftcount) + @string/ge
            dataGiftcountGe = java.lang.String.valueOf(dataGiftcount) + giftCountText.getResources().getString(R.string.ge);
        }
        else {
            dataUserImg = null;
            dataGiftImg = null;
            dataGiftcountGe = null;
            dataGiftpriceString = null;
            dataGiftname = null;
        }
        // Uses the same mask as above, so views are written only with values just computed, never
        // with the nulls from the else branch.
        if ((dirtyFlags & 0x5L) != 0) {
            // Each data change passes both image values to loadPicture again, even when they match
            // the previous item.
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.loadPicture(this.giftImage, dataGiftImg);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.giftNameText, dataGiftname);
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.loadPicture(this.userAvatar, dataUserImg);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, dataNickname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.giftPriceText, dataGiftpriceString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.giftCountText, dataGiftcountGe);
        }
        // initial bind
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs after the views are written and only on the first pass; later passes keep the
            // listener because the callback reads the fields itself.
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setClickListener(this.rootLayout, clickListener);
        }
    }

    @Override
    public final void _internalCallbackOnNoDoubleClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // itemPresenter
        com.lanvirel.zhixin.zhixin.activity.userinfo.gift.fragment.GiftHistoryListFragment.GiftHistoryPresenter presenter = itemPresenter;
        // presenter != null
        boolean itemPresenterJavaLangObjectNull = false;
        // data
        com.lanvirel.zhixin.zhixin.api.bean.gift.GiftHistoryRecordList.DataBean data = this.data;



        itemPresenterJavaLangObjectNull = (presenter) != (null);
        if (itemPresenterJavaLangObjectNull) {


            // The data goes to the presenter as it is, null included; with no presenter set, the
            // click does nothing.
            presenter.onItemClick(data);
        }
    }

    @NonNull
    public static ItemRvGiftRecordHistoryListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvGiftRecordHistoryListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates this layout under the given parent with the given attach flag,
        // and the cast expects it to return this class.
        return (ItemRvGiftRecordHistoryListBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.lanvirel.zhixin.zhixin.R.layout.item_rv_gift_record_history_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemRvGiftRecordHistoryListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvGiftRecordHistoryListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then calls bind so the root's layout tag is checked.
        return bind(inflater.inflate(com.lanvirel.zhixin.zhixin.R.layout.item_rv_gift_record_history_list, null, false), bindingComponent);
    }
    @NonNull
    public static ItemRvGiftRecordHistoryListBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvGiftRecordHistoryListBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws when the view's tag does not name this layout, before any views are mapped.
        if (!"layout/item_rv_gift_record_history_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRvGiftRecordHistoryListBinding(bindingComponent, view);
    }
}
