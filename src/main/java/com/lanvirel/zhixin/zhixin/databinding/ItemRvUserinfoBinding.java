/*
 * Binds one row of the user-info list to a MineAttentionBean ListBean and a UserInfoActivity
 * ZanPresenter. The constructor maps the inflated views. Setters and bean change callbacks OR bits
 * into mDirtyFlags and request a rebind. executeBindings takes and clears that mask under the
 * lock, reads only the bean getters the set bits need, and pushes the values into the views
 * through BindingAdapters and TextViewBindingAdapter. A tap on the thumbs row goes through a
 * PerfectClickListener into _internalCallbackOnNoDoubleClick, which hands the current bean to the
 * presenter's toggleZan, while the static inflate and bind factories build instances and reject
 * roots without the expected layout tag.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.generated.callback.PerfectClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener;
import com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters;
import com.lanvirel.zhixin.zhixin.widget.pinglun.PinglunImgView;

/**
 * Implements PerfectClickListener.Listener so the PerfectClickListener built in the constructor
 * can call back into this binding with its source id.
 */
public class ItemRvUserinfoBinding extends android.databinding.ViewDataBinding  implements PerfectClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by resource id rather than by binding tag, mapped to their slots in the array
     * mapBindings returns. Slots 13 and 14 have no binding expressions, so the constructor
     * captures them but never clears their tags or updates them in executeBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_pinglun, 13);
        sViewsWithIds.put(R.id.pinglunIv, 14);
    }
    // views
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView userAvatar;
    @NonNull
    public final LinearLayout llPinglun;
    @NonNull
    private final android.widget.LinearLayout llRoot;
    @NonNull
    private final android.widget.TextView tvPubTime;
    @NonNull
    private final android.widget.LinearLayout llThumbs;
    @NonNull
    private final com.lanvirel.zhixin.zhixin.widget.pinglun.ThumbsImgView thumbsImg;
    @NonNull
    private final android.widget.TextView tvZanNum;
    @NonNull
    private final android.widget.TextView tvVisibility;
    @NonNull
    private final android.widget.TextView tvPosition;
    @NonNull
    private final android.widget.TextView tvTime;
    @NonNull
    private final android.widget.TextView tvReviewNum;
    @NonNull
    public final com.lanvirel.zhixin.zhixin.widget.imageview.MultiImageView2 imagesView;
    @NonNull
    public final android.widget.TextView tvNickname;
    @NonNull
    public final com.lanvirel.zhixin.zhixin.widget.pinglun.PinglunImgView pinglunImg;
    @NonNull
    public final com.lanvirel.zhixin.zhixin.widget.textview.ExpandTextView expandText;
    // variables
    @Nullable
    private com.lanvirel.zhixin.zhixin.api.bean.userinfo.MineAttentionBean.DataBean.ListBean mData;
    /**
     * Read only by the click callback at tap time. Setting it marks bit 0x2, but no update mask in
     * executeBindings contains that bit, so a new presenter takes effect on the next tap rather
     * than through a view refresh.
     */
    @Nullable
    private com.lanvirel.zhixin.zhixin.activity.userinfo.UserInfoActivity.ZanPresenter mItemPresenter;
    // listeners
    @Nullable
    private final NoDoubleClickListener mThumbsClickCallback;

    public ItemRvUserinfoBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument is the number of observable slots; slot 0 is the bean registered in
        // setData, and onFieldChange dispatches on that slot index.
        super(bindingComponent, root, 1);
        // Collects the 15 views of the layout into an array indexed by binding position, using the
        // binding tags for bound views and sViewsWithIds for the two id-only views.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.userAvatar = (de.hdodenhof.circleimageview.CircleImageView) bindings[2];
        // Clearing the tag removes the binding marker mapBindings used to locate this view; the
        // id-only views at slots 13 and 14 skip this step.
        this.userAvatar.setTag(null);
        this.llPinglun = (LinearLayout) bindings[13];
        this.llRoot = (android.widget.LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.tvPubTime = (android.widget.TextView) bindings[1];
        this.tvPubTime.setTag(null);
        this.llThumbs = (android.widget.LinearLayout) bindings[10];
        this.llThumbs.setTag(null);
        this.thumbsImg = (com.lanvirel.zhixin.zhixin.widget.pinglun.ThumbsImgView) bindings[11];
        this.thumbsImg.setTag(null);
        this.tvZanNum = (android.widget.TextView) bindings[12];
        this.tvZanNum.setTag(null);
        this.tvVisibility = (android.widget.TextView) bindings[4];
        this.tvVisibility.setTag(null);
        this.tvPosition = (android.widget.TextView) bindings[7];
        this.tvPosition.setTag(null);
        this.tvTime = (android.widget.TextView) bindings[8];
        this.tvTime.setTag(null);
        this.tvReviewNum = (android.widget.TextView) bindings[9];
        this.tvReviewNum.setTag(null);
        this.imagesView = (com.lanvirel.zhixin.zhixin.widget.imageview.MultiImageView2) bindings[6];
        this.imagesView.setTag(null);
        this.tvNickname = (android.widget.TextView) bindings[3];
        this.tvNickname.setTag(null);
        this.pinglunImg = (PinglunImgView) bindings[14];
        this.expandText = (com.lanvirel.zhixin.zhixin.widget.textview.ExpandTextView) bindings[5];
        this.expandText.setTag(null);
        // Associates the root view with this binding so the library can look the binding up from
        // the view.
        setRootTag(root);
        // listeners
        mThumbsClickCallback = new PerfectClickListener(this, 1);
        // Replaces the all-ones starting mask with the invalidateAll bit and requests a rebind, so
        // the first executeBindings runs every update block.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR. Bit 0x10 is in every update mask (0x11, 0x15, 0x19 and 0x10
                // itself), so this one bit refreshes every view and attaches the click listener;
                // for example 0x10 & 0x19 = 0x10, which is non-zero.
                mDirtyFlags = 0x10L;
        }
        // Only schedules the pass; the views change when executeBindings runs later.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a presenter-only 0x2 that updates no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8 and 18 are the variable ids for data and itemPresenter, the same ids the setters pass
        // to notifyPropertyChanged. Any other id returns false so the caller knows this layout
        // lacks that variable, and a value of the wrong type fails the cast with
        // ClassCastException.
        if (8 == variableId) {
            setData((com.lanvirel.zhixin.zhixin.api.bean.userinfo.MineAttentionBean.DataBean.ListBean) variable);
        }
        else if (18 == variableId) {
            setItemPresenter((com.lanvirel.zhixin.zhixin.activity.userinfo.UserInfoActivity.ZanPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.lanvirel.zhixin.zhixin.api.bean.userinfo.MineAttentionBean.DataBean.ListBean Data) {
        // Registers this binding as a listener on the new bean in observable slot 0, so the bean's
        // later property changes arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            // OR keeps bits already pending; bit 0x1 is in the 0x11, 0x15 and 0x19 masks, so a new
            // bean refreshes every bean-driven view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.api.bean.userinfo.MineAttentionBean.DataBean.ListBean getData() {
        return mData;
    }

    public void setItemPresenter(@Nullable com.lanvirel.zhixin.zhixin.activity.userinfo.UserInfoActivity.ZanPresenter ItemPresenter) {
        // Unlike setData there is no updateRegistration here, so changes inside the presenter are
        // not observed.
        this.mItemPresenter = ItemPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.activity.userinfo.UserInfoActivity.ZanPresenter getItemPresenter() {
        return mItemPresenter;
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the bean, is observed; any other slot index reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.lanvirel.zhixin.zhixin.api.bean.userinfo.MineAttentionBean.DataBean.ListBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.lanvirel.zhixin.zhixin.api.bean.userinfo.MineAttentionBean.DataBean.ListBean Data, int fieldId) {
        // Field id 0 means the whole bean changed and marks the same 0x1 bit as setData. Ids 13
        // and 33 mark only isZan (0x4) or zanNum (0x8), per the flag mapping at the end of the
        // class. Returning true asks the base class to rebind; unknown ids return false and change
        // nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock, so a change that arrives while views are
        // being updated sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataNickname = null;
        int dataVisibility = 0;
        java.util.List<java.lang.String> dataImgs = null;
        java.lang.String dataPosition = null;
        int dataReviewNum = 0;
        java.lang.String dataPubTime = null;
        java.lang.String dataUserImg = null;
        int dataIsZan = 0;
        com.lanvirel.zhixin.zhixin.activity.userinfo.UserInfoActivity.ZanPresenter itemPresenter = mItemPresenter;
        java.lang.String dataContent = null;
        com.lanvirel.zhixin.zhixin.api.bean.userinfo.MineAttentionBean.DataBean.ListBean data = mData;
        java.lang.String javaLangStringDataReviewNum = null;
        java.lang.String dataNum = null;
        int dataZanNum = 0;

        // 0x1d is data, isZan, zanNum and invalidateAll, so a presenter-only change (0x2) skips
        // every bean read.
        if ((dirtyFlags & 0x1dL) != 0) {

            // A new bean or a full refresh reads the eight display fields. With a null bean the
            // locals keep their defaults: text views get null, tvVisibility gets 0 and tvReviewNum
            // shows String.valueOf(0), which is "0".
            if ((dirtyFlags & 0x11L) != 0) {

                if (data != null) {
                    // read data.pubTime
                    dataPubTime = data.getPub_time();
                    // read data.content
                    dataContent = data.getContent();
                    // read data.imgs
                    dataImgs = data.getImgs();
                    // read data.position
                    dataPosition = data.getPosition();
                    // read data.visibility
                    dataVisibility = data.getVisibility();
                    // read data.reviewNum
                    dataReviewNum = data.getReview_num();
                    // read data.userImg
                    dataUserImg = data.getUser_img();
                    // read data.nickname
                    dataNickname = data.getNickname();
                }

                    // read String.valueOf(data.reviewNum)
                    javaLangStringDataReviewNum = java.lang.String.valueOf(dataReviewNum);
            }
            // A zanNum change alone (0x8) gives 0x8 & 0x19 = 0x8, so among the reads only the like
            // count is re-read and converted; a null bean shows "0".
            if ((dirtyFlags & 0x19L) != 0) {

                if (data != null) {
                    // read data.zanNum
                    dataZanNum = data.getZan_num();
                }

                    // read String.valueOf(data.zanNum)
                    dataNum = java.lang.String.valueOf(dataZanNum);
            }
            // isZan is re-read for an isZan change, a new bean or a full refresh; a null bean
            // passes 0 to setZanState.
            if ((dirtyFlags & 0x15L) != 0) {

                if (data != null) {
                    // read data.isZan
                    dataIsZan = data.getIsZan();
                }
            }
        }
        // batch finished

        if ((dirtyFlags & 0x11L) != 0) {

            // The nine views in this block depend only on bits 0x1 and 0x10; tvPubTime and tvTime
            // both display pubTime.
            BindingAdapters.loadPicture(this.userAvatar, dataUserImg);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPubTime, dataPubTime);
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setAttentionVisibilityText(this.tvVisibility, dataVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPosition, dataPosition);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, dataPubTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvReviewNum, javaLangStringDataReviewNum);
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setMultiImageUrls(this.imagesView, dataImgs);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickname, dataNickname);
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setExpandText(this.expandText, dataContent);
        }
        // The callback is a final object built once and reads mData and mItemPresenter at tap
        // time, so it is attached only on a full refresh and needs no rebind when either changes.
        if ((dirtyFlags & 0x10L) != 0) {

            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setPerfClick(this.llThumbs, mThumbsClickCallback);
        }
        // Bits 0x4, 0x1 or 0x10 refresh the thumbs image; a zanNum-only change leaves it alone.
        if ((dirtyFlags & 0x15L) != 0) {

            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setZanState(this.thumbsImg, dataIsZan);
        }
        // Bits 0x8, 0x1 or 0x10 refresh the count text from dataNum computed above; an isZan-only
        // change does not touch it.
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvZanNum, dataNum);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnNoDoubleClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // itemPresenter
        com.lanvirel.zhixin.zhixin.activity.userinfo.UserInfoActivity.ZanPresenter itemPresenter = mItemPresenter;
        // data
        com.lanvirel.zhixin.zhixin.api.bean.userinfo.MineAttentionBean.DataBean.ListBean data = mData;
        // itemPresenter != null
        boolean itemPresenterJavaLangObjectNull = false;



        // The fields are copied into locals first, so one tap uses one presenter and bean pair. A
        // null presenter drops the tap, but a null bean is still passed to toggleZan.
        itemPresenterJavaLangObjectNull = (itemPresenter) != (null);
        if (itemPresenterJavaLangObjectNull) {




            itemPresenter.toggleZan(data);
        }
    }

    @NonNull
    public static ItemRvUserinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; the four-argument form lets a caller supply its
        // own.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvUserinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates item_rv_userinfo under the given parent and returns the binding DataBindingUtil
        // creates for that layout.
        return DataBindingUtil.<ItemRvUserinfoBinding>inflate(inflater, R.layout.item_rv_userinfo, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemRvUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvUserinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then goes through bind and its tag check.
        return bind(inflater.inflate(R.layout.item_rv_userinfo, null, false), bindingComponent);
    }
    @NonNull
    public static ItemRvUserinfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvUserinfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag. Any other view, or the root of another
        // layout, throws RuntimeException naming the tag it found.
        if (!"layout/item_rv_userinfo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRvUserinfoBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): itemPresenter
        flag 2 (0x4L): data.isZan
        flag 3 (0x8L): data.zanNum
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
    //end
}
