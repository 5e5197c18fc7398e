/*
 * Binds one live-room list item. It maps six views from the item layout, and on each rebind it
 * copies the cover image, nickname, live count, room info and room type from the data bean into
 * them. Setters store a value, set a bit in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the lock, then refreshes only the views those bits
 * cover. A click on the root layout goes through a callback with source id 1 to the presenter's
 * startLivePlayer, along with the bean bound at that moment.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.api.bean.live.LiveRoomListBean;
import com.lanvirel.zhixin.zhixin.fragment.monkey.videoinnerfragment.VideoLiveFragment;
import com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters;

public class ItemRvVideoLiveContentBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Public so callers can reach the cover image view directly; the other views are private to
     * this binding.
     */
    @NonNull
    public final ImageView backImage;
    // views
    @NonNull
    private final LinearLayout clickLayout;
    @NonNull
    private final android.widget.TextView nicknameText;
    @NonNull
    private final android.widget.TextView liveCountText;
    @NonNull
    private final android.widget.TextView roomInfoText;
    @NonNull
    private final android.widget.TextView roomTypeText;
    /**
     * Created once in the constructor with source id 1, and attached to clickLayout only when a
     * full rebind (bit 0x4) runs.
     */
    @Nullable
    private final android.view.View.OnClickListener clickListener;
    @Nullable
    private LiveRoomListBean.DataBean.ListBean data;
    @Nullable
    private VideoLiveFragment.LivePresenter itemPresenter;

    // dirty flag
    private long mDirtyFlags = -1L;

    public ItemRvVideoLiveContentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Collects the tagged views into six slots: 0 is the root layout, 1 the image, 2 to 5 the
        // text views. No id map or included layouts are used, so every slot comes from a binding
        // tag.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.backImage = (ImageView) bindings[1];
        // Clears the binding tag now that the view is held in a field.
        this.backImage.setTag(null);
        this.clickLayout = (LinearLayout) bindings[0];
        this.clickLayout.setTag(null);
        this.nicknameText = (android.widget.TextView) bindings[2];
        this.nicknameText.setTag(null);
        this.liveCountText = (android.widget.TextView) bindings[3];
        this.liveCountText.setTag(null);
        this.roomInfoText = (android.widget.TextView) bindings[4];
        this.roomInfoText.setTag(null);
        this.roomTypeText = (android.widget.TextView) bindings[5];
        this.roomTypeText.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding for that view
        // finds this instance.
        setRootTag(root);
        // listeners
        clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Starts with a full rebind, so the first pass both fills the views and attaches the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x4 alone passes both the 0x5 test for views and the 0x4
            // test for the listener, so earlier data or presenter bits need not be kept.
            mDirtyFlags = 0x4L;
        }
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the initial -1 held before the
            // constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 8: data, 18: itemPresenter
        if (8 == variableId) {
            setData((LiveRoomListBean.DataBean.ListBean) variable);
        } else if (18 == variableId) {
            setItemPresenter((VideoLiveFragment.LivePresenter) variable);
        } else {
            // Unknown ids leave the binding untouched and return false, so the caller can tell the
            // variable does not belong to this layout.
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable LiveRoomListBean.DataBean.ListBean data) {
        this.data = data;
        synchronized (this) {
            // After setData alone, dirtyFlags becomes 0x1. Then 0x1 & 0x5 is non-zero, so the
            // texts and image refresh, but 0x1 & 0x4 is zero, so the click listener is left as it
            // is.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Nullable
    public LiveRoomListBean.DataBean.ListBean getData() {
        return data;
    }

    public void setItemPresenter(@Nullable VideoLiveFragment.LivePresenter itemPresenter) {
        this.itemPresenter = itemPresenter;
        synchronized (this) {
            // The presenter is read fresh inside the click callback, so replacing it needs no view
            // update.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Nullable
    public VideoLiveFragment.LivePresenter getItemPresenter() {
        return itemPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable fields, so no field change ever needs handling
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the flags in one locked step, so bits set by setters during this
            // pass go to the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataNickname = null;
        java.lang.String roomTypeTextAndroidStringJinhao = null;
        java.lang.String nicknameTextAndroidStringAite = null;
        java.lang.String dataLiveCount = null;
        java.lang.String dataCoverImg = null;
        java.lang.String dataRoomInfo = null;
        java.lang.String dataRoomType = null;
        LiveRoomListBean.DataBean.ListBean data = this.data;
        com.lanvirel.zhixin.zhixin.fragment.monkey.videoinnerfragment.VideoLiveFragment.LivePresenter itemPresenter = this.itemPresenter;

        // Mask 0x5 means data changed (0x1) or full rebind (0x4). For example, after only
        // setItemPresenter, 0x2 & 0x5 is 0, so nothing here is re-read.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null bean every field stays null, but the two prefixed strings below are
                // still built.
                if (data != null) {
                    // read data.roomInfo
                    dataRoomInfo = data.getRoomInfo();
                    // read data.roomType
                    dataRoomType = data.getRoomType();
                    // read data.back_img
                    dataCoverImg = data.getBack_img();
                    // read data.live_count
                    dataLiveCount = data.getLive_count();
                    // read data.nickname
                    dataNickname = data.getNickname();
                }
                // read @string/jinhao + data.roomType
                roomTypeTextAndroidStringJinhao = (roomTypeText.getResources().getString(R.string.jinhao)) + (dataRoomType);
                // read @string/aite + data.nickname
                nicknameTextAndroidStringAite = (nicknameText.getResources().getString(R.string.aite)) + (dataNickname);
        }
        // Pushes the values computed above. A null room type or nickname has already been
        // concatenated as the literal text null after its prefix string, while the live count and
        // room info pass through as null.
        if ((dirtyFlags & 0x5L) != 0) {

            BindingAdapters.loadImage(this.backImage, dataCoverImg);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, nicknameTextAndroidStringAite);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.liveCountText, dataLiveCount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.roomInfoText, dataRoomInfo);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.roomTypeText, roomTypeTextAndroidStringJinhao);
        }
        // Only a full rebind attaches the listener. Because the constructor calls invalidateAll,
        // it is attached on the first pass and kept across later data changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.clickLayout.setOnClickListener(clickListener);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.lanvirel.zhixin.zhixin.fragment.monkey.videoinnerfragment.VideoLiveFragment.LivePresenter itemPresenter = this.itemPresenter;
        // Both fields are read when the click happens, so the presenter gets whatever bean is
        // bound at that moment, which may be null.
        LiveRoomListBean.DataBean.ListBean data = this.data;
        // itemPresenter != null
        boolean itemPresenterJavaLangObjectNull = false;



        itemPresenterJavaLangObjectNull = (itemPresenter) != (null);
        // Without a presenter the click does nothing. This binding has a single listener, so
        // sourceId needs no check.
        if (itemPresenterJavaLangObjectNull) {




            itemPresenter.startLivePlayer(data);
        }
    }
    @NonNull
    public static ItemRvVideoLiveContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRvVideoLiveContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns its binding, attaching to root only when
        // attachToRoot is true.
        return android.databinding.DataBindingUtil.<ItemRvVideoLiveContentBinding>inflate(inflater, com.lanvirel.zhixin.zhixin.R.layout.item_rv_video_live_content, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemRvVideoLiveContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRvVideoLiveContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then goes through bind so the root tag is
        // checked.
        return bind(inflater.inflate(com.lanvirel.zhixin.zhixin.R.layout.item_rv_video_live_content, null, false), bindingComponent);
    }

    @NonNull
    public static ItemRvVideoLiveContentBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRvVideoLiveContentBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout's root carries this tag. Any other view, including one with a null tag, fails
        // here before the constructor casts its children.
        if (!"layout/item_rv_video_live_content_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRvVideoLiveContentBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): itemPresenter
        flag 2 (0x4L): null
    flag mapping end*/
}
