/*
 * Binds one rank row to a ListBean and an RvPlayerRankListPresenter. Each setter stores its
 * variable, raises that variable's bit in mDirtyFlags and asks for a rebind. executeBindings later
 * takes and clears the bits under the lock, then writes only the views whose inputs changed. The
 * avatar's click listener is attached once, on the first full bind. It reads the current presenter
 * and data only when a tap arrives, so swapping either one later needs no new listener.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanvirel.zhixin.zhixin.BR;
import com.lanvirel.zhixin.zhixin.R;

/**
 * Binds one viewer rank row of the live player: rank number (set by the adapter), avatar, name and
 * amount; a tap on the avatar hands the row to the presenter.
 */
public class ItemRvPlayerRankListLayoutBinding extends ViewDataBinding implements android.databinding.generated.callback.PerfectClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // numberText is found by its id and stored at index 4 of the bindings array. The views at
        // indexes 0 to 3 are found by binding tags, so only those have their tags cleared in the
        // constructor, and executeBindings never writes numberText.
        sViewsWithIds.put(R.id.numberText, 4);
    }
    // views
    @NonNull
    private final de.hdodenhof.circleimageview.CircleImageView headImage;
    @NonNull
    private final android.widget.TextView nicknameText;
    @NonNull
    public final android.widget.TextView numberText;
    @NonNull
    private final android.widget.TextView priceText;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // variables
    @Nullable
    private com.lanvirel.zhixin.zhixin.api.bean.live.LiveRankListBean.DataBean.ListBean data;
    @Nullable
    private com.lanvirel.zhixin.zhixin.activity.liveandvideo.play.TCLivePlayerActivity.RvPlayerRankListPresenter itemPresenter;
    // listeners
    @Nullable
    private final com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener mCallback1;

    public ItemRvPlayerRankListLayoutBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: root layout at 0, avatar at 1, name at 2, amount at 3, and the rank number
        // at 4 as placed by sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.headImage = (de.hdodenhof.circleimageview.CircleImageView) bindings[1];
        this.headImage.setTag(null);
        this.nicknameText = (android.widget.TextView) bindings[2];
        this.nicknameText.setTag(null);
        this.numberText = (android.widget.TextView) bindings[4];
        this.priceText = (android.widget.TextView) bindings[3];
        this.priceText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.PerfectClickListener(this, 1);
        // Sets only flag 0x4, which executeBindings treats as fill everything, so the first pass
        // writes all three data views and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them, because 0x4 alone already covers both
                // the data views (mask 0x5) and the listener (mask 0x4).
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the constructor's 0x4 before the first pass
            // has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((com.lanvirel.zhixin.zhixin.api.bean.live.LiveRankListBean.DataBean.ListBean) variable);
        }
        else if (BR.itemPresenter == variableId) {
            setItemPresenter((com.lanvirel.zhixin.zhixin.activity.liveandvideo.play.TCLivePlayerActivity.RvPlayerRankListPresenter) variable);
        }
        else {
            // An unknown id returns false, so a caller that sets variables generically can tell
            // that this layout does not declare that one.
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.lanvirel.zhixin.zhixin.api.bean.live.LiveRankListBean.DataBean.ListBean data) {
        this.data = data;
        synchronized(this) {
            // Bit 0x1 falls inside the 0x5 mask, so a new row object refreshes the avatar, name
            // and amount on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.api.bean.live.LiveRankListBean.DataBean.ListBean getData() {
        return data;
    }
    public void setItemPresenter(@Nullable com.lanvirel.zhixin.zhixin.activity.liveandvideo.play.TCLivePlayerActivity.RvPlayerRankListPresenter itemPresenter) {
        this.itemPresenter = itemPresenter;
        synchronized(this) {
            // Bit 0x2 matches neither mask in executeBindings, so no view changes. The new
            // presenter takes effect at the next avatar tap, because the callback reads the field
            // at that time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemPresenter);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.activity.liveandvideo.play.TCLivePlayerActivity.RvPlayerRankListPresenter getItemPresenter() {
        return itemPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched (the constructor passes 0 to super), so a field change
        // never schedules a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are taken and cleared inside the lock. A setter that runs during this pass
            // therefore sets fresh bits that the next pass handles, and no change is lost.
            mDirtyFlags = 0;
        }
        java.lang.String dataUserImg = null;
        java.lang.String dataNickname = null;
        int dataPrice = 0;
        java.lang.String stringValueOfDataPrice = null;
        com.lanvirel.zhixin.zhixin.api.bean.live.LiveRankListBean.DataBean.ListBean data = this.data;
        com.lanvirel.zhixin.zhixin.activity.liveandvideo.play.TCLivePlayerActivity.RvPlayerRankListPresenter itemPresenter = this.itemPresenter;

        if ((dirtyFlags & 0x5L) != 0) {

                if (data != null) {
                    // read data.user_img
                    dataUserImg = data.getUser_img();
                    // read data.nickname
                    dataNickname = data.getNickname();
                    // read data.price
                    dataPrice = data.getPrice();
                }
                // With null data the price stays 0, so the amount shows "0" while the avatar and
                // name receive null; a price of 1200 becomes "1200".
                stringValueOfDataPrice = java.lang.String.valueOf(dataPrice);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.loadPicture(this.headImage, dataUserImg);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, dataNickname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, stringValueOfDataPrice);
        }
        // Runs only on a full bind, so the listener is set once per binding and survives later
        // data changes.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setPerfClick(this.headImage, mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnNoDoubleClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // itemPresenter
                com.lanvirel.zhixin.zhixin.activity.liveandvideo.play.TCLivePlayerActivity.RvPlayerRankListPresenter itemPresenter = this.itemPresenter;
                // data
                com.lanvirel.zhixin.zhixin.api.bean.live.LiveRankListBean.DataBean.ListBean data = this.data;
                // itemPresenter != null
                boolean itemPresenterJavaLangObjectNull = false;

                // A tap that arrives before a presenter is set is ignored. The data may still be
                // null and is passed on as it is.
                itemPresenterJavaLangObjectNull = (itemPresenter) != (null);
                if (itemPresenterJavaLangObjectNull) {

                    itemPresenter.onHeadViewClick(data);
                }
                break;
            }
        }
    }

    @NonNull
    public static ItemRvPlayerRankListLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvPlayerRankListLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemRvPlayerRankListLayoutBinding>inflate(inflater, R.layout.item_rv_player_rank_list_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemRvPlayerRankListLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvPlayerRankListLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and then binds by tag. The overload that takes a root lets
        // DataBindingUtil attach the view when asked.
        return bind(inflater.inflate(R.layout.item_rv_player_rank_list_layout, null, false), bindingComponent);
    }
    @NonNull
    public static ItemRvPlayerRankListLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvPlayerRankListLayoutBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout's root carries this tag. A view inflated from any other layout is rejected
        // with a RuntimeException instead of being cast to the wrong views.
        if (!"layout/item_rv_player_rank_list_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRvPlayerRankListLayoutBinding(bindingComponent, view);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll overwrites it with 0x4 before any
     * pass reads it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): itemPresenter
        flag 2 (0x4L): null
    flag mapping end*/
}
