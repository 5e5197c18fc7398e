/*
 * Binds one row of a background-music list. A cover picture, title, singer, a status icon, a like
 * icon and a play icon are filled from a music entry. Taps on the like and play icons are
 * forwarded to a presenter. Setters and the entry's change events set bits in mDirtyFlags under
 * the object's lock, and executeBindings takes and clears them, refreshing only the view groups
 * whose mask matches. The entry is observed in slot 0, so changes to its like_time or isPusing
 * values repaint just the matching icon. The click listeners are attached on the full-rebind pass
 * and read the current entry and presenter only when a tap arrives.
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

import com.lanvirel.zhixin.zhixin.R;

public class ItemRvBgmListAdapterBinding extends android.databinding.ViewDataBinding implements PerfectClickListener.Listener {

    /**
     * Four views are reached by resource id rather than by binding tag and land in array slots 7
     * to 10, after the tagged slots 0 to 6.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_container, 7);
        sViewsWithIds.put(R.id.tv_number, 8);
        sViewsWithIds.put(R.id.use_count, 9);
        sViewsWithIds.put(R.id.progressBar, 10);
    }
    // views
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView musicCoverImage;
    @NonNull
    public final android.widget.ImageView likeIcon;
    @NonNull
    public final android.widget.ImageView playIcon;
    @NonNull
    public final android.widget.ImageView statusIcon;
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView musicNameText;
    @NonNull
    public final com.lanvirel.zhixin.zhixin.widget.progress.RingProgressBar progressBar;
    @NonNull
    public final android.widget.TextView singerText;
    @NonNull
    public final android.widget.TextView numberText;
    @NonNull
    public final android.widget.TextView useCountText;
    // variables
    @Nullable
    private  com.lanvirel.zhixin.zhixin.activity.liveandvideo.shortvideo.editor.bgm.BGMLoadActivity.BGMListItemPresenter mItemPresenter;
    @Nullable
    private  com.lanvirel.zhixin.zhixin.api.bean.shortvideo.bgm.BgmMusicListBean.DataBean mData;
    // listeners
    @Nullable
    private final com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener likeClickListener;
    /**
     * Both listeners are created once in the constructor and reused; the number each one gets
     * identifies its source in _internalCallbackOnNoDoubleClick.
     */
    @Nullable
    private final com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener playClickListener;

    /**
     * The bindings array has 11 slots: 0 to 6 for tagged views and 7 to 10 for the views listed in
     * sViewsWithIds.
     */
    public ItemRvBgmListAdapterBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.musicCoverImage = (de.hdodenhof.circleimageview.CircleImageView) bindings[1];
        this.musicCoverImage.setTag(null);
        this.likeIcon = (android.widget.ImageView) bindings[5];
        this.likeIcon.setTag(null);
        this.playIcon = (android.widget.ImageView) bindings[4];
        this.playIcon.setTag(null);
        this.statusIcon = (android.widget.ImageView) bindings[6];
        this.statusIcon.setTag(null);
        // Views found by id keep their tags, unlike the tagged views around them, which are
        // cleared.
        this.container = (android.widget.LinearLayout) bindings[7];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.musicNameText = (android.widget.TextView) bindings[2];
        this.musicNameText.setTag(null);
        this.progressBar = (com.lanvirel.zhixin.zhixin.widget.progress.RingProgressBar) bindings[10];
        this.singerText = (android.widget.TextView) bindings[3];
        this.singerText.setTag(null);
        this.numberText = (android.widget.TextView) bindings[8];
        this.useCountText = (android.widget.TextView) bindings[9];
        setRootTag(root);
        // listeners
        likeClickListener = new PerfectClickListener(this, 2);
        playClickListener = new PerfectClickListener(this, 1);
        // Runs after both listeners exist, because the full-rebind pass it requests attaches them
        // to the icons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of ORing is enough, because every mask tested in
                // executeBindings (0x19, 0x11, 0x15, 0x10) contains bit 0x10.
                mDirtyFlags = 0x10L;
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
        // Only ids 8 and 18 are recognised; any other id returns false and changes nothing, and a
        // value of the wrong type fails the cast.
        if (8 == variableId) {
            setData((com.lanvirel.zhixin.zhixin.api.bean.shortvideo.bgm.BgmMusicListBean.DataBean) variable);
        }
        else if (18 == variableId) {
            setItemPresenter((com.lanvirel.zhixin.zhixin.activity.liveandvideo.shortvideo.editor.bgm.BGMLoadActivity.BGMListItemPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.lanvirel.zhixin.zhixin.api.bean.shortvideo.bgm.BgmMusicListBean.DataBean Data) {
        // Moves the slot-0 observer to the new entry, so its later change events reach
        // onFieldChange and events from the old entry stop.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            // 0x1 is part of all three data masks (0x11, 0x15, 0x19), so replacing the entry
            // refreshes every data-driven view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.api.bean.shortvideo.bgm.BgmMusicListBean.DataBean getData() {
        return mData;
    }
    public void setItemPresenter(@Nullable com.lanvirel.zhixin.zhixin.activity.liveandvideo.shortvideo.editor.bgm.BGMLoadActivity.BGMListItemPresenter ItemPresenter) {
        this.mItemPresenter = ItemPresenter;
        synchronized(this) {
            // No mask in executeBindings contains 0x2, so a new presenter repaints nothing; the
            // click callback reads mItemPresenter at tap time instead.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.activity.liveandvideo.shortvideo.editor.bgm.BGMLoadActivity.BGMListItemPresenter getItemPresenter() {
        return mItemPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed; events from any other slot are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.lanvirel.zhixin.zhixin.api.bean.shortvideo.bgm.BgmMusicListBean.DataBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.lanvirel.zhixin.zhixin.api.bean.shortvideo.bgm.BgmMusicListBean.DataBean ObservableData, int fieldId) {
        // Each field id picks its own bit: 0 for the whole entry, 26 for 0x4 and 19 for 0x8. For
        // example, a field-19 event sets 0x8, and 0x8 & 0x19 is non-zero while 0x8 & 0x11 and 0x8
        // & 0x15 are zero, so only the like icon is redrawn.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 26) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Returning false for any other field id tells the caller that this change needs no
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, so bits set while this pass runs survive
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataLike_time = null;
        java.lang.String dataMusic_cover = null;
        java.lang.String dataMusicname = null;
        com.lanvirel.zhixin.zhixin.api.bean.shortvideo.bgm.BgmMusicListBean.DataBean data = mData;
        // Stays false when data is null, so setBgmPlayIcon is then given false.
        boolean dataIsPusing = false;
        com.lanvirel.zhixin.zhixin.activity.liveandvideo.shortvideo.editor.bgm.BGMLoadActivity.BGMListItemPresenter itemPresenter = mItemPresenter;
        java.lang.String dataSinger = null;
            // Each mask joins the entry bit 0x1 and the full-rebind bit 0x10 with at most one
            // field bit: 0x19 adds like_time, 0x15 adds isPusing, and 0x11 adds none.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (data != null) {
                        // read data.like_time
                        dataLike_time = data.getLike_time();
                    }
            }
            if ((dirtyFlags & 0x11L) != 0) {

                    if (data != null) {
                        // read data.music_cover
                        dataMusic_cover = data.getMusic_cover();
                        // read data.musicname
                        dataMusicname = data.getMusicname();
                        // read data.singer
                        dataSinger = data.getSinger();
                    }
            }
            if ((dirtyFlags & 0x15L) != 0) {

                    if (data != null) {
                        // read data.isPusing
                        dataIsPusing = data.isPusing();
                    }
            }
        if ((dirtyFlags & 0x11L) != 0) {

            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.loadPictureAbsolute(this.musicCoverImage, dataMusic_cover);
            // The status icon gets the whole entry, not one field, and is refreshed only when the
            // entry is replaced or on a full rebind; events for field ids 19 or 26 do not update
            // it.
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setBgmLoadIcon(this.statusIcon, data);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.musicNameText, dataMusicname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.singerText, dataSinger);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setBgmLikeIcon(this.likeIcon, dataLike_time);
        }
        // 0x10 is set only by invalidateAll, so listeners are attached on the first pass and after
        // later full invalidations, not on each data change.
        if ((dirtyFlags & 0x10L) != 0) {

            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setPerfClick(this.likeIcon, likeClickListener);
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setPerfClick(this.playIcon, playClickListener);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setBgmPlayIcon(this.playIcon, dataIsPusing);
        }
    }

    // sourceId 1: play icon, sourceId 2: like icon
    @Override
    public final void _internalCallbackOnNoDoubleClick(int sourceId , android.view.View view) {
        // Both cases read the fields at tap time, so the current entry and presenter are used. A
        // null presenter makes the tap do nothing, while a null entry is passed on as it is.
        switch(sourceId) {
            case 1: {
                // itemPresenter
                com.lanvirel.zhixin.zhixin.activity.liveandvideo.shortvideo.editor.bgm.BGMLoadActivity.BGMListItemPresenter itemPresenter = mItemPresenter;
                // itemPresenter != null
                boolean hasItemPresenter = false;
                // data
                com.lanvirel.zhixin.zhixin.api.bean.shortvideo.bgm.BgmMusicListBean.DataBean data = mData;



                hasItemPresenter = (itemPresenter) != (null);
                if (hasItemPresenter) {



                    itemPresenter.onPlayClick(data);
                }
                break;
            }
            case 2: {
                // itemPresenter != null
                boolean hasItemPresenter = false;
                // data
                com.lanvirel.zhixin.zhixin.api.bean.shortvideo.bgm.BgmMusicListBean.DataBean data = mData;
                // itemPresenter
                com.lanvirel.zhixin.zhixin.activity.liveandvideo.shortvideo.editor.bgm.BGMLoadActivity.BGMListItemPresenter itemPresenter = mItemPresenter;



                hasItemPresenter = (itemPresenter) != (null);
                if (hasItemPresenter) {



                    itemPresenter.onLikeClick(data);
                }
                break;
            }
        }
    }

    @NonNull
    public static ItemRvBgmListAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; every inflate overload ends in
        // DataBindingUtil.inflate or in bind.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvBgmListAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemRvBgmListAdapterBinding>inflate(inflater, R.layout.item_rv_bgm_list_adapter, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemRvBgmListAdapterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvBgmListAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then lets bind check the root tag.
        return bind(inflater.inflate(R.layout.item_rv_bgm_list_adapter, null, false), bindingComponent);
    }
    @NonNull
    public static ItemRvBgmListAdapterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvBgmListAdapterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not this layout's, throwing a RuntimeException that shows
        // the tag found.
        if (!"layout/item_rv_bgm_list_adapter_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRvBgmListAdapterBinding(bindingComponent, view);
    }
    // dirty flag: 0x1 data, 0x2 itemPresenter, 0x4 data.isPusing, 0x8 data.like_time, 0x10 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
