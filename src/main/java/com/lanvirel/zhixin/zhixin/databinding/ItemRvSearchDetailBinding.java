/*
 * Binds one row of layout item_rv_search_detail to a UserShortVideoListBean.DataBean: a cover
 * image, a user_img avatar, the username and the count_zan text. A no-double-click listener on the
 * cover passes the bean to a CoverPresenter. Setters and bean change events only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits and updates
 * just the views whose bits are set. Instances are made only through the static inflate and bind
 * methods, which all reach the constructor.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Implements the listener interface so clicks caught by mCallback1 come back to
 * _internalCallbackOnNoDoubleClick on this object.
 */
public class ItemRvSearchDetailBinding extends ViewDataBinding implements android.databinding.generated.callback.PerfectClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView userAvatar;
    @NonNull
    public final android.widget.TextView zanCountText;
    /**
     * The cover image: it shows CoverURL and is also the view that carries the click listener.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    // variables
    @Nullable
    private com.lanvirel.zhixin.zhixin.activity.shortvideo.SearchDetailActivity.CoverPresenter mItemPresenter;
    /**
     * Read both by executeBindings and at click time, so a click always acts on the most recently
     * set bean.
     */
    @Nullable
    private com.lanvirel.zhixin.zhixin.api.bean.shortvideo.UserShortVideoListBean.DataBean mData;
    // OnClickListener
    @Nullable
    private final com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener mCallback1;
    // dirty flags, see the flag mapping at the end of the class
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemRvSearchDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The final 1 reserves one observed-field slot, which setData fills under local id 0.
        super(bindingComponent, root, 1);
        // Collects the layout's five bound views into an array indexed by binding position, 0 to
        // 4, so the casts below rely on that fixed order.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.userAvatar = (de.hdodenhof.circleimageview.CircleImageView) bindings[2];
        // Clears the tag each view carried for binding lookup, leaving the tag free for other
        // uses.
        this.userAvatar.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.zanCountText = (android.widget.TextView) bindings[4];
        this.zanCountText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.PerfectClickListener(this, 1);
        // Schedules the first executeBindings so every view is filled before the row is shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x8 is set, yet one pass still refreshes everything, because the masks
                // 0x9 and 0xd both contain 0x8 and this bit is the only one that installs the
                // click listener.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, from a setter, a bean event or invalidateAll, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 18 and 8 are the two variables this layout declares; any other id returns false so
        // the caller knows the variable is not used here.
        if (18 == variableId) {
            setItemPresenter((com.lanvirel.zhixin.zhixin.activity.shortvideo.SearchDetailActivity.CoverPresenter) variable);
        }
        else if (8 == variableId) {
            setData((com.lanvirel.zhixin.zhixin.api.bean.shortvideo.UserShortVideoListBean.DataBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemPresenter(@Nullable com.lanvirel.zhixin.zhixin.activity.shortvideo.SearchDetailActivity.CoverPresenter ItemPresenter) {
        this.mItemPresenter = ItemPresenter;
        synchronized(this) {
            // Bit 0x2 is in none of the masks in executeBindings, so a new presenter repaints
            // nothing; the click handler reads mItemPresenter when a click happens instead.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.activity.shortvideo.SearchDetailActivity.CoverPresenter getItemPresenter() {
        return mItemPresenter;
    }
    public void setData(@Nullable com.lanvirel.zhixin.zhixin.api.bean.shortvideo.UserShortVideoListBean.DataBean Data) {
        // Runs before the field is stored, so listening moves from the previous bean to the new
        // one (or to none, for null) under local id 0, and that bean's changes reach
        // onFieldChange.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.api.bean.shortvideo.UserShortVideoListBean.DataBean getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the only registration, the one made in setData.
                return onChangeData((com.lanvirel.zhixin.zhixin.api.bean.shortvideo.UserShortVideoListBean.DataBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.lanvirel.zhixin.zhixin.api.bean.shortvideo.UserShortVideoListBean.DataBean Data, int fieldId) {
        // Field id 0 marks the whole bean dirty (0x1), which redraws every data view. Id 6 sets
        // only 0x4, which redraws just zanCountText. Other ids return false, and the view is left
        // as it is.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the bits and clearing them under one lock means a setter that runs during
            // this pass sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataUser_img = null;
        java.lang.String dataCoverURL = null;
        // Local copies keep this pass on one presenter and one bean, even if a setter swaps the
        // fields meanwhile.
        com.lanvirel.zhixin.zhixin.activity.shortvideo.SearchDetailActivity.CoverPresenter itemPresenter = mItemPresenter;
        java.lang.String stringValueOfDataCount_zan = null;
        com.lanvirel.zhixin.zhixin.api.bean.shortvideo.UserShortVideoListBean.DataBean data = mData;
        java.lang.String dataUsername = null;
        java.lang.String dataCount_zan = null;



        // 0xd is data (0x1), count_zan (0x4) and the full invalidation (0x8); if none of these is
        // set, no bean field is read.
        if ((dirtyFlags & 0xdL) != 0) {


            // Example: a count_zan event leaves dirtyFlags = 0x4, and 0x4 & 0x9 = 0, so the image
            // and name reads are skipped and only the count is read below.
            if ((dirtyFlags & 0x9L) != 0) {

                // With a null bean the strings stay null, and the image adapters and setText
                // receive null.
                if (data != null) {
                    // read data.user_img
                    dataUser_img = data.getUser_img();
                    // read data.CoverURL
                    dataCoverURL = data.getCoverURL();
                    // read data.username
                    dataUsername = data.getUsername();
                }
            }
            // Always true here, since the enclosing test uses the same mask.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (data != null) {
                        // read data.count_zan
                        dataCount_zan = data.getCount_zan();
                    }


                // read String.valueOf(data.count_zan)
                stringValueOfDataCount_zan = String.valueOf(dataCount_zan);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only on a full invalidation, such as the one from the constructor, so the
            // listener is not reattached on ordinary data changes.
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setNoDoubleClickListener(this.mboundView1, mCallback1);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // All three views update together whenever the bean itself or the full invalidation is
            // dirty.
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.loadPicture(this.userAvatar, dataUser_img);
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.loadRoundedImage(this.mboundView1, dataCoverURL);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataUsername);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Example: after setData, dirtyFlags = 0x1 and 0x1 & 0xd = 0x1, so the count text is
            // rewritten along with the other views.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.zanCountText, stringValueOfDataCount_zan);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnNoDoubleClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // itemPresenter
        com.lanvirel.zhixin.zhixin.activity.shortvideo.SearchDetailActivity.CoverPresenter itemPresenter = mItemPresenter;
        // data
        com.lanvirel.zhixin.zhixin.api.bean.shortvideo.UserShortVideoListBean.DataBean data = mData;
        // itemPresenter != null
        boolean itemPresenterJavaLangObjectNull = false;



        // With no presenter set, the click is dropped; the bean is passed on even when it is null.
        itemPresenterJavaLangObjectNull = (itemPresenter) != (null);
        if (itemPresenterJavaLangObjectNull) {



            itemPresenter.onCoverClick(data);
        }
    }
    @NonNull
    public static ItemRvSearchDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component when the caller supplies none.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvSearchDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_rv_search_detail and returns the binding it attaches to
        // the root view.
        return (ItemRvSearchDetailBinding)android.databinding.DataBindingUtil.<ItemRvSearchDetailBinding>inflate(inflater, com.lanvirel.zhixin.zhixin.R.layout.item_rv_search_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemRvSearchDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvSearchDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind, which checks the root tag.
        return bind(inflater.inflate(com.lanvirel.zhixin.zhixin.R.layout.item_rv_search_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ItemRvSearchDetailBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvSearchDetailBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root of this layout carries this exact tag; any other view is rejected before the
        // constructor would cast its children.
        if (!"layout/item_rv_search_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRvSearchDetailBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): itemPresenter
        flag 2 (0x4L): data.count_zan
        flag 3 (0x8L): null
    flag mapping end*/
}
