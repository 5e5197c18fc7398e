/*
 * Binds one row of the video explain list to a VideoExplainBean DataBean and an ExplainFragment
 * VideoPresenter, keeping the title, cover, like state, like count, collection icon and collection
 * count in step with the bean. Setters and bean change callbacks OR bits into mDirtyFlags and
 * request a rebind, and executeBindings takes and clears the mask under the lock and updates only
 * the views whose bits are set. Three click callbacks are wired once. The cover uses a library
 * OnClickListener that calls _internalCallbackOnClick, while the two action rows use
 * PerfectClickListener instances whose source ids 2 and 3 select a branch in
 * _internalCallbackOnNoDoubleClick. Each handler passes the current bean on only when a presenter
 * is set.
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
import com.lanvirel.zhixin.zhixin.widget.pinglun.PinglunImgView;

/**
 * Implements both listener interfaces because the cover tap and the action-row taps come from
 * different callback classes, each calling back with its own source id.
 */
public class ItemRvVideoExplainBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener, PerfectClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by resource id instead of binding tags, mapped to slots 9 and 10. They are
     * captured for callers but are never cleared or updated in this class.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.pinlun, 9);
        sViewsWithIds.put(R.id.pinlunIv, 10);
    }
    // views
    @NonNull
    public final com.lanvirel.zhixin.zhixin.widget.pinglun.ThumbsImgView thumbsImg;
    @NonNull
    public final LinearLayout llPinlun;
    @NonNull
    private final android.widget.LinearLayout llRoot;
    @NonNull
    private final android.widget.TextView tvTitle;
    @NonNull
    private final android.widget.ImageView ivCover;
    @NonNull
    private final android.widget.LinearLayout llFirstAction;
    @NonNull
    private final android.widget.LinearLayout llSecondAction;
    @NonNull
    private final android.widget.ImageView ivCollection;
    @NonNull
    private final android.widget.TextView tvCollectionCount;
    @NonNull
    public final com.lanvirel.zhixin.zhixin.widget.pinglun.PinglunImgView pinglunImg;
    @NonNull
    public final android.widget.TextView tvZanCount;
    // variables
    @Nullable
    private com.lanvirel.zhixin.zhixin.api.bean.monkey_video.VideoExplainBean.DataBean mData;
    /**
     * Read by the three click handlers at tap time. Its bit 0x2 appears in no update mask in
     * executeBindings, so replacing it refreshes no view.
     */
    @Nullable
    private com.lanvirel.zhixin.zhixin.fragment.monkey.videoinnerfragment.ExplainFragment.VideoPresenter mItemPresenter;
    // listeners
    @Nullable
    private final NoDoubleClickListener mZanClickCallback;
    @Nullable
    private final NoDoubleClickListener mCollectClickCallback;
    /**
     * Built from the library OnClickListener rather than PerfectClickListener, so cover taps
     * arrive in _internalCallbackOnClick instead of _internalCallbackOnNoDoubleClick.
     */
    @Nullable
    private final View.OnClickListener mCoverClickCallback;

    public ItemRvVideoExplainBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, for the bean registered in setData.
        super(bindingComponent, root, 1);
        // 11 binding slots: 0 to 8 come from tagged views, and 9 and 10 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.thumbsImg = (com.lanvirel.zhixin.zhixin.widget.pinglun.ThumbsImgView) bindings[4];
        this.thumbsImg.setTag(null);
        this.llRoot = (android.widget.LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.tvTitle = (android.widget.TextView) bindings[1];
        this.tvTitle.setTag(null);
        this.ivCover = (android.widget.ImageView) bindings[2];
        this.ivCover.setTag(null);
        this.llFirstAction = (android.widget.LinearLayout) bindings[3];
        this.llFirstAction.setTag(null);
        this.llSecondAction = (android.widget.LinearLayout) bindings[6];
        this.llSecondAction.setTag(null);
        this.ivCollection = (android.widget.ImageView) bindings[7];
        this.ivCollection.setTag(null);
        this.tvCollectionCount = (android.widget.TextView) bindings[8];
        this.tvCollectionCount.setTag(null);
        // The two id-only views keep their tags, since mapBindings did not find them through
        // binding tags.
        this.llPinlun = (LinearLayout) bindings[9];
        this.pinglunImg = (PinglunImgView) bindings[10];
        this.tvZanCount = (android.widget.TextView) bindings[5];
        this.tvZanCount.setTag(null);
        setRootTag(root);
        // listeners
        mZanClickCallback = new PerfectClickListener(this, 2);
        mCollectClickCallback = new PerfectClickListener(this, 3);
        mCoverClickCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting mask with the invalidateAll bit and schedules the first
        // full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x40 is set, and it is in every update mask (0x41, 0x45, 0x49, 0x51,
                // 0x61 and 0x40 itself), so the next pass refreshes every view and attaches all
                // three listeners.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Presenter-only changes also count as pending, although that pass updates no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8 and 18 are the variable ids the setters also pass to notifyPropertyChanged. Other ids
        // return false, and a value of the wrong type fails the cast with ClassCastException.
        if (8 == variableId) {
            setData((com.lanvirel.zhixin.zhixin.api.bean.monkey_video.VideoExplainBean.DataBean) variable);
        }
        else if (18 == variableId) {
            setItemPresenter((com.lanvirel.zhixin.zhixin.fragment.monkey.videoinnerfragment.ExplainFragment.VideoPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.lanvirel.zhixin.zhixin.api.bean.monkey_video.VideoExplainBean.DataBean Data) {
        // Registers this binding on the new bean in slot 0, so the bean's property changes come
        // back through onFieldChange.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 is in every bean read mask, so a new bean re-reads all six fields.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.api.bean.monkey_video.VideoExplainBean.DataBean getData() {
        return mData;
    }

    public void setItemPresenter(@Nullable com.lanvirel.zhixin.zhixin.fragment.monkey.videoinnerfragment.ExplainFragment.VideoPresenter ItemPresenter) {
        // No updateRegistration, so changes inside the presenter are not observed.
        this.mItemPresenter = ItemPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.fragment.monkey.videoinnerfragment.ExplainFragment.VideoPresenter getItemPresenter() {
        return mItemPresenter;
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the bean, is observed; other slot indexes report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.lanvirel.zhixin.zhixin.api.bean.monkey_video.VideoExplainBean.DataBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.lanvirel.zhixin.zhixin.api.bean.monkey_video.VideoExplainBean.DataBean Data, int fieldId) {
        // Field id 0 is a whole-bean change and marks 0x1. Ids 16, 6, 14 and 2 mark isZan,
        // countZan, isCollection and countCollection (0x4, 0x8, 0x10, 0x20), per the flag mapping
        // below. True asks for a rebind; any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock makes a change that arrives during the update set
        // fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int dataIsZan = 0;
        com.lanvirel.zhixin.zhixin.api.bean.monkey_video.VideoExplainBean.DataBean data = mData;
        java.lang.String dataCoverUrl = null;
        int dataIsCollection = 0;
        com.lanvirel.zhixin.zhixin.fragment.monkey.videoinnerfragment.ExplainFragment.VideoPresenter itemPresenter = mItemPresenter;
        java.lang.String dataTitle = null;
        java.lang.String dataCountZan = null;
        java.lang.String dataCountCollection = null;

        // 0x7d covers every bit except the presenter's 0x2, so a presenter-only pass reads nothing
        // from the bean.
        if ((dirtyFlags & 0x7dL) != 0) {


            // Title and cover have no property bit of their own in onChangeData, so they refresh
            // only on a new bean, a field id 0 notification or a full refresh.
            if ((dirtyFlags & 0x41L) != 0) {

                if (data != null) {
                    // read data.coverUrl
                    dataCoverUrl = data.getCover_url();
                    // read data.title
                    dataTitle = data.getTitle();
                }
            }
            // With a null bean, isZan and isCollection stay 0, and the title, cover URL and counts
            // stay null when they reach the adapters.
            if ((dirtyFlags & 0x45L) != 0) {

                if (data != null) {
                    // read data.isZan
                    dataIsZan = data.getIs_zan();
                }
            }
            if ((dirtyFlags & 0x51L) != 0) {

                if (data != null) {
                    // read data.isCollection
                    dataIsCollection = data.getIs_collection();
                }
            }
            if ((dirtyFlags & 0x61L) != 0) {

                if (data != null) {
                    // read data.countCollection
                    dataCountCollection = data.getCount_collection();
                }
            }
            // A countZan change sets 0x8. 0x7d & 0x8 passes the outer test, and only 0x49 among
            // the inner masks shares that bit, so just the like count is re-read and tvZanCount is
            // the only view updated.
            if ((dirtyFlags & 0x49L) != 0) {

                if (data != null) {
                    // read data.countZan
                    dataCountZan = data.getCount_zan();
                }
            }
        }
        // batch finished

        if ((dirtyFlags & 0x45L) != 0) {

            // Like state is refreshed for bits 0x4, 0x1 or 0x40.
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setZanState(this.thumbsImg, dataIsZan);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            // Title and cover image are set together from the same read.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, dataTitle);
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.loadRoundedImage(this.ivCover, dataCoverUrl);
        }
        // The listeners are final objects built in the constructor that read mData and
        // mItemPresenter at tap time, so they are attached only on a full refresh.
        if ((dirtyFlags & 0x40L) != 0) {

            this.ivCover.setOnClickListener(mCoverClickCallback);
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setPerfClick(this.llFirstAction, mZanClickCallback);
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setPerfClick(this.llSecondAction, mCollectClickCallback);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // The raw int isCollection goes straight to setCollectionIcon; a null bean passes 0.
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setCollectionIcon(this.ivCollection, dataIsCollection);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The bean supplies the counts as strings, so no conversion happens here; a null bean
            // sets null text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCollectionCount, dataCountCollection);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvZanCount, dataCountZan);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // data
        com.lanvirel.zhixin.zhixin.api.bean.monkey_video.VideoExplainBean.DataBean data = mData;
        // itemPresenter
        com.lanvirel.zhixin.zhixin.fragment.monkey.videoinnerfragment.ExplainFragment.VideoPresenter itemPresenter = mItemPresenter;
        // itemPresenter != null
        boolean itemPresenterJavaLangObjectNull = false;



        // Fields are copied to locals once per tap. A null presenter drops the tap, a null bean is
        // still passed to onItemClick, and sourceId is not checked because only the cover listener
        // calls this method.
        itemPresenterJavaLangObjectNull = (itemPresenter) != (null);
        if (itemPresenterJavaLangObjectNull) {




            itemPresenter.onItemClick(data);
        }
    }
    @Override
    public final void _internalCallbackOnNoDoubleClick(int sourceId , android.view.View callbackArg_0) {
        // Id 2 is llFirstAction, handled by onZanClick, and id 3 is llSecondAction, handled by
        // onCollectClick; any other id does nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // itemPresenter != null
                boolean itemPresenterJavaLangObjectNull = false;
                // itemPresenter
                com.lanvirel.zhixin.zhixin.fragment.monkey.videoinnerfragment.ExplainFragment.VideoPresenter itemPresenter = mItemPresenter;
                // data
                com.lanvirel.zhixin.zhixin.api.bean.monkey_video.VideoExplainBean.DataBean data = mData;



                // A null presenter drops the tap; the current bean, even if null, goes to
                // onZanClick.
                itemPresenterJavaLangObjectNull = (itemPresenter) != (null);
                if (itemPresenterJavaLangObjectNull) {




                    itemPresenter.onZanClick(data);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // data
                com.lanvirel.zhixin.zhixin.api.bean.monkey_video.VideoExplainBean.DataBean data = mData;
                // itemPresenter
                com.lanvirel.zhixin.zhixin.fragment.monkey.videoinnerfragment.ExplainFragment.VideoPresenter itemPresenter = mItemPresenter;
                // itemPresenter != null
                boolean itemPresenterJavaLangObjectNull = false;



                // Same rule for the second row: no presenter, no call, and the bean is passed as
                // read.
                itemPresenterJavaLangObjectNull = (itemPresenter) != (null);
                if (itemPresenterJavaLangObjectNull) {




                    itemPresenter.onCollectClick(data);
                }
                break;
            }
        }
    }

    @NonNull
    public static ItemRvVideoExplainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; the four-argument form accepts a caller's own.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvVideoExplainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates item_rv_video_explain under the given parent and returns the binding
        // DataBindingUtil creates for that layout.
        return DataBindingUtil.<ItemRvVideoExplainBinding>inflate(inflater, R.layout.item_rv_video_explain, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemRvVideoExplainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvVideoExplainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then goes through bind and its tag check.
        return bind(inflater.inflate(R.layout.item_rv_video_explain, null, false), bindingComponent);
    }
    @NonNull
    public static ItemRvVideoExplainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvVideoExplainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag; any other view throws RuntimeException
        // naming the tag it found.
        if (!"layout/item_rv_video_explain_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRvVideoExplainBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): itemPresenter
        flag 2 (0x4L): data.isZan
        flag 3 (0x8L): data.countZan
        flag 4 (0x10L): data.isCollection
        flag 5 (0x20L): data.countCollection
        flag 6 (0x40L): invalidateAll
    flag mapping end*/
    //end
}
