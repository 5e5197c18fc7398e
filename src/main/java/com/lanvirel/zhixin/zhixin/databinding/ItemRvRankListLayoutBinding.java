/*
 * Binds one ranking-list row: a ListBean fills a circular head image, a nickname and a price text,
 * and a click on the head image is sent to a RvRankListPresenter along with the current bean. The
 * setters store a value, set a bit in mDirtyFlags and request a rebind. executeBindings later
 * takes a snapshot of those bits, clears them and redraws only the parts whose bits are set. The
 * static inflate and bind methods create instances, and bind rejects any view whose tag does not
 * name this layout.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanvirel.zhixin.zhixin.R;

public class ItemRvRankListLayoutBinding extends ViewDataBinding implements android.databinding.generated.callback.PerfectClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 4, 5 and 6 of the bindings array are found by view id through this table; slots 0
        // to 3 are the tagged views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.headview, 4);
        sViewsWithIds.put(R.id.number, 5);
        sViewsWithIds.put(R.id.gongxian, 6);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.TextView contributionText;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout headViewLayout;
    @android.support.annotation.NonNull
    public final de.hdodenhof.circleimageview.CircleImageView headImage;
    @android.support.annotation.NonNull
    private final android.widget.RelativeLayout rootLayout;
    @android.support.annotation.NonNull
    private final android.widget.TextView priceText;
    @android.support.annotation.NonNull
    public final android.widget.TextView nicknameText;
    @android.support.annotation.NonNull
    public final android.widget.TextView rankNumberText;
    // variables
    @Nullable
    private com.lanvirel.zhixin.zhixin.api.bean.live.LiveRankListBean.DataBean.ListBean data;
    @Nullable
    private com.lanvirel.zhixin.zhixin.activity.liveandvideo.push.camera.TCLivePublisherActivity.RvRankListPresenter itemPresenter;
    // listeners
    @Nullable
    private final com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener clickListener;
    // bit 0: data, bit 1: itemPresenter, bit 2: one-time bindings
    private long mDirtyFlags = -1L;

    public ItemRvRankListLayoutBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // Collects the view tree into a 7-slot array indexed by sViewsWithIds and the layout tags;
        // the casts below throw ClassCastException if a view's type in the layout changes.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.contributionText = (android.widget.TextView) bindings[6];
        this.headViewLayout = (android.widget.RelativeLayout) bindings[4];
        this.headImage = (de.hdodenhof.circleimageview.CircleImageView) bindings[1];
        this.headImage.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.priceText = (android.widget.TextView) bindings[3];
        this.priceText.setTag(null);
        this.nicknameText = (android.widget.TextView) bindings[2];
        this.nicknameText.setTag(null);
        this.rankNumberText = (android.widget.TextView) bindings[5];
        setRootTag(root);
        // listeners
        clickListener = new android.databinding.generated.callback.PerfectClickListener(this, 1);
        // Queues the first pass with flags 0x4, which fills the texts and image from the possibly
        // null data and attaches the click listener.
        invalidateAll();
    }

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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (8 == variableId) {
            setData((com.lanvirel.zhixin.zhixin.api.bean.live.LiveRankListBean.DataBean.ListBean) variable);
        }
        else if (18 == variableId) {
            setItemPresenter((com.lanvirel.zhixin.zhixin.activity.liveandvideo.push.camera.TCLivePublisherActivity.RvRankListPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * No view changes here; bit 0x1 makes the next executeBindings redraw the image, price and
     * nickname.
     */
    public void setData(@Nullable com.lanvirel.zhixin.zhixin.api.bean.live.LiveRankListBean.DataBean.ListBean data) {
        this.data = data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.api.bean.live.LiveRankListBean.DataBean.ListBean getData() {
        return data;
    }
    /**
     * Bit 0x2 passes neither test in executeBindings (0x2 & 0x5 = 0 and 0x2 & 0x4 = 0), so the
     * requested rebind redraws nothing; the presenter is only read when the head image is clicked.
     */
    public void setItemPresenter(@Nullable com.lanvirel.zhixin.zhixin.activity.liveandvideo.push.camera.TCLivePublisherActivity.RvRankListPresenter itemPresenter) {
        this.itemPresenter = itemPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.activity.liveandvideo.push.camera.TCLivePublisherActivity.RvRankListPresenter getItemPresenter() {
        return itemPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Because the flags are copied and cleared under the lock, a setter that runs during this
        // pass sets a new bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataNickNameString = null;
        java.lang.String dataUserImgString = null;
        int dataPriceNum = 0;
        com.lanvirel.zhixin.zhixin.api.bean.live.LiveRankListBean.DataBean.ListBean data = this.data;
        com.lanvirel.zhixin.zhixin.activity.liveandvideo.push.camera.TCLivePublisherActivity.RvRankListPresenter itemPresenter = this.itemPresenter;
        java.lang.String dataPrice = null;

        // Mask 0x5 covers the data bit and the one-time bit, so the row is read on the first pass
        // and again after each setData.
        if ((dirtyFlags & 0x5L) != 0) {



                // If data is null the locals keep their defaults, so the price text becomes
                // String.valueOf(0), which is "0", rather than empty.
                if (data != null) {
                    // read data.userImg
                    dataUserImgString = data.getUser_img();
                    // read data.price
                    dataPriceNum = data.getPrice();
                    // read data.nickName
                    dataNickNameString = data.getNickname();
                }


                // read String.valueOf(data.price)
                dataPrice = java.lang.String.valueOf(dataPriceNum);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.loadPicture(this.headImage, dataUserImgString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, dataPrice);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, dataNickNameString);
        }
        // Only the one-time bit gets here. After setData the flags are 0x1, and 0x1 & 0x4 = 0, so
        // the listener is attached once and never set again.
        if ((dirtyFlags & 0x4L) != 0) {

            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setPerfClick(this.headImage, this.clickListener);
        }
    }

    @Override
    public final void _internalCallbackOnNoDoubleClick(int sourceId , android.view.View callbackArg_0) {

        // localize variables for thread safety
        // itemPresenter
        com.lanvirel.zhixin.zhixin.activity.liveandvideo.push.camera.TCLivePublisherActivity.RvRankListPresenter itemPresenter = this.itemPresenter;
        // data
        com.lanvirel.zhixin.zhixin.api.bean.live.LiveRankListBean.DataBean.ListBean data = this.data;
        boolean itemPresenterJavaLangObjectNull = false;



        itemPresenterJavaLangObjectNull = (itemPresenter) != (null);
        if (itemPresenterJavaLangObjectNull) {




            itemPresenter.onHeadViewClick(data);
        }
    }

    @android.support.annotation.NonNull
    public static ItemRvRankListLayoutBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemRvRankListLayoutBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemRvRankListLayoutBinding>inflate(inflater, R.layout.item_rv_rank_list_layout, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ItemRvRankListLayoutBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemRvRankListLayoutBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, then passes the root view to bind for
        // the tag check.
        return bind(inflater.inflate(R.layout.item_rv_rank_list_layout, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ItemRvRankListLayoutBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ItemRvRankListLayoutBinding bind(@android.support.annotation.NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a view whose tag is exactly this layout's string; any other tag, including
        // null, throws a RuntimeException that shows the tag it found.
        if (!"layout/item_rv_rank_list_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRvRankListLayoutBinding(bindingComponent, view);
    }
}
