/*
 * Binds one row layout to a HotHotBean list item and a HotAttentionPresenter. The constructor
 * looks up the row's views once and calls invalidateAll. After that, the setters and the item's
 * change callbacks OR bits into mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits and refreshes only the views whose bits are set. Clicks return through two
 * callback methods keyed by a source id, and these read the current presenter and item at click
 * time, so the presenter may be set before or after the data.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanvirel.zhixin.zhixin.R;

/**
 * Implements both listener interfaces so that the plain click listener (source id 1) and the two
 * no-double-click listeners (source ids 2 and 3) all dispatch back into this object.
 */
public class ItemRvHotAttentionContentBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener, android.databinding.generated.callback.PerfectClickListener.Listener {

    /**
     * Null means this layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no bound expression; mapBindings puts them in slots 12 and 13,
        // after the bound views in slots 0 to 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_pinglun, 12);
        sViewsWithIds.put(R.id.pinglunIv, 13);
    }
    // views
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView avatar;
    @NonNull
    private final com.lanvirel.zhixin.zhixin.widget.pinglun.ThumbsImgView zanView;
    @NonNull
    private final android.widget.TextView zanCountText;
    @NonNull
    public final android.widget.LinearLayout pinglunLayout;
    @NonNull
    private final android.widget.TextView nicknameText;
    @NonNull
    private final android.widget.TextView positionText;
    @NonNull
    private final android.widget.TextView timeText;
    @NonNull
    private final android.widget.TextView reviewCountText;
    @NonNull
    private final android.widget.LinearLayout commentLayout;
    /**
     * Public views such as this one, pinglunLayout and pinglunIcon are left for outside code to
     * reach directly, while the private ones are only written by executeBindings.
     */
    @NonNull
    public final com.lanvirel.zhixin.zhixin.widget.imageview.MultiImageView2 imagesView;
    @NonNull
    public final com.lanvirel.zhixin.zhixin.widget.pinglun.PinglunImgView pinglunIcon;
    @NonNull
    public final android.widget.TextView commentText;
    @NonNull
    public final com.lanvirel.zhixin.zhixin.widget.textview.ExpandTextView contentText;
    @NonNull
    private final android.widget.LinearLayout itemLayout;
    // variables
    @Nullable
    private com.lanvirel.zhixin.zhixin.api.bean.monkey_hot.HotHotBean.DataBean.ListBean data;
    /**
     * Read only inside the click callbacks; setItemPresenter sets dirty bit 0x2, but no mask in
     * executeBindings tests that bit, so a new presenter redraws nothing.
     */
    @Nullable
    private com.lanvirel.zhixin.zhixin.fragment.monkey.feed.HotAttentionFragment.HotAttentionPresenter itemPresenter;
    // bits of the bindings that still have to be executed
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener itemClickListener;
    /**
     * Listener with source id 2; executeBindings attaches it to the avatar, and its callback calls
     * openUserInfo.
     */
    @Nullable
    private final com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener commentClickListener;
    /**
     * Listener with source id 3; executeBindings attaches it to commentLayout, and its callback
     * calls togglePraise.
     */
    @Nullable
    private final com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener zanClickListener;

    /**
     * Expects root to be the root of this layout; the static bind method checks its tag before
     * calling here.
     */
    public ItemRvHotAttentionContentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed-field slot, which setData fills at local id 0 to watch the
        // item bean for changes.
        super(bindingComponent, root, 1);
        // Returns an array of 14 views: the bound views in slots 0 to 11, found by their layout
        // tags, and the two id-only views in slots 12 and 13.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.avatar = (de.hdodenhof.circleimageview.CircleImageView) bindings[2];
        // Clears the tag that was used to find this view; this is done for every bound view but
        // not for pinglunLayout and pinglunIcon, which were found by id.
        this.avatar.setTag(null);
        this.pinglunLayout = (android.widget.LinearLayout) bindings[12];
        this.itemLayout = (android.widget.LinearLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.zanView = (com.lanvirel.zhixin.zhixin.widget.pinglun.ThumbsImgView) bindings[10];
        this.zanView.setTag(null);
        this.zanCountText = (android.widget.TextView) bindings[11];
        this.zanCountText.setTag(null);
        this.nicknameText = (android.widget.TextView) bindings[3];
        this.nicknameText.setTag(null);
        this.positionText = (android.widget.TextView) bindings[6];
        this.positionText.setTag(null);
        this.timeText = (android.widget.TextView) bindings[7];
        this.timeText.setTag(null);
        this.reviewCountText = (android.widget.TextView) bindings[8];
        this.reviewCountText.setTag(null);
        this.commentLayout = (android.widget.LinearLayout) bindings[9];
        this.commentLayout.setTag(null);
        this.imagesView = (com.lanvirel.zhixin.zhixin.widget.imageview.MultiImageView2) bindings[5];
        this.imagesView.setTag(null);
        this.pinglunIcon = (com.lanvirel.zhixin.zhixin.widget.pinglun.PinglunImgView) bindings[13];
        this.commentText = (android.widget.TextView) bindings[1];
        this.commentText.setTag(null);
        this.contentText = (com.lanvirel.zhixin.zhixin.widget.textview.ExpandTextView) bindings[4];
        this.contentText.setTag(null);
        setRootTag(root);
        // listeners
        this.itemClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.commentClickListener = new android.databinding.generated.callback.PerfectClickListener(this, 2);
        this.zanClickListener = new android.databinding.generated.callback.PerfectClickListener(this, 3);
        // Comes after the listener fields are assigned because the first pass, driven by bit 0x10,
        // attaches those listeners to views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the flags; every update mask in executeBindings includes
                // 0x10, so the next pass rereads the item, redraws all views and reattaches the
                // listeners.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means some bits are still waiting for executeBindings, which resets
            // the field to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id this layout does not declare, so the caller learns the
        // value was not taken.
        boolean variableSet = true;
            // 8: data, 18: itemPresenter
            if (8 == variableId) {
                setData((com.lanvirel.zhixin.zhixin.api.bean.monkey_hot.HotHotBean.DataBean.ListBean) variable);
            }
            else if (18 == variableId) {
                setItemPresenter((com.lanvirel.zhixin.zhixin.fragment.monkey.feed.HotAttentionFragment.HotAttentionPresenter) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setData(@Nullable com.lanvirel.zhixin.zhixin.api.bean.monkey_hot.HotHotBean.DataBean.ListBean Data) {
        // Moves observed slot 0 to the new bean, so change events from the previous item stop
        // reaching onFieldChange and those from this one start arriving.
        updateRegistration(0, Data);
        this.data = Data;
        synchronized(this) {
            // Bit 0x1 makes the next pass reread every item field, including isZan and zan_num.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.api.bean.monkey_hot.HotHotBean.DataBean.ListBean getData() {
        return data;
    }
    public void setItemPresenter(@Nullable com.lanvirel.zhixin.zhixin.fragment.monkey.feed.HotAttentionFragment.HotAttentionPresenter ItemPresenter) {
        this.itemPresenter = ItemPresenter;
        synchronized(this) {
            // Bit 0x2 is recorded, but the views do not depend on it; the new presenter is used
            // from the next click on.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.fragment.monkey.feed.HotAttentionFragment.HotAttentionPresenter getItemPresenter() {
        return itemPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0 is observed, so any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.lanvirel.zhixin.zhixin.api.bean.monkey_hot.HotHotBean.DataBean.ListBean) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true tells the base class that a rebind is needed; any field id other than 0, 13
     * and 33 returns false and leaves the views alone.
     */
    private boolean onChangeData(com.lanvirel.zhixin.zhixin.api.bean.monkey_hot.HotHotBean.DataBean.ListBean Data, int fieldId) {
        // whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // isZan changed
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // zan_num changed
        else if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Dirty bits: 0x1 item replaced or changed as a whole, 0x2 presenter, 0x4 isZan, 0x8 zan_num,
     * 0x10 full refresh, plus 0x20 and 0x40, which are added during this pass for a non-null or a
     * null nickname. Each mask ORs 0x1 and 0x10 with the one field bit it needs, for example 0x15
     * = 0x1 | 0x4 | 0x10.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change that arrives while the views are
        // being set leaves fresh bits and a rebind request for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the item is null: null strings and list,
        // and zero counts.
        java.lang.String dataPubTime = null;
        java.lang.String dataContent = null;
        java.util.List<java.lang.String> dataImgs = null;
        java.lang.String dataPosition = null;
        int dataReviewNum = 0;
        boolean dataNicknameIsNull = false;
        // Reads the field once so that every getter below works on the same item.
        com.lanvirel.zhixin.zhixin.api.bean.monkey_hot.HotHotBean.DataBean.ListBean data = this.data;
        java.lang.String dataUserImg = null;
        java.lang.String dataUserUsername = null;
        int dataZanNum = 0;
        int dataIsZan = 0;
        java.lang.String dataNickname = null;
        java.lang.String dataDisplayName = null;

        // 0x1d covers every bit that needs reads from the item; a pass with only 0x2 set skips all
        // of them.
        if ((dirtyFlags & 0x1dL) != 0) {
            if ((dirtyFlags & 0x11L) != 0) {
                if (data != null) {
                    // read data.pub_time
                    dataPubTime = data.getPub_time();
                    // read data.content
                    dataContent = data.getContent();
                    // read data.imgs
                    dataImgs = data.getImgs();
                    // read data.position
                    dataPosition = data.getPosition();
                    // read data.review_num
                    dataReviewNum = data.getReview_num();
                    // read data.user_img
                    dataUserImg = data.getUser_img();
                    // read data.nickname
                    dataNickname = data.getNickname();
                }
                // A null item also leaves dataNickname null, so the username branch is taken; with
                // data null, the name shown is null as well.
                dataNicknameIsNull = dataNickname == null;
                if((dirtyFlags & 0x11L) != 0) {
                    // The local bit makes getUsername run only when the nickname is missing; for
                    // example, a null nickname sets 0x40 and the block below reads the username.
                    if(dataNicknameIsNull) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                if (data != null) {
                    // read data.zan_num
                    dataZanNum = data.getZan_num();
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {
                if (data != null) {
                    // read data.isZan
                    dataIsZan = data.getIsZan();
                }
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {

                if (data != null) {
                    // read data.username
                    dataUserUsername = data.getUsername();
                }
        }
        // Example: a null nickname and username "u1" show "u1"; an empty nickname is not null and
        // is shown as an empty string.
        if ((dirtyFlags & 0x11L) != 0) {
            // nickname, falling back to the username
            dataDisplayName = dataNicknameIsNull ? dataUserUsername : dataNickname;
        }

        // Pushes every value read in the first block to its view, including the avatar picture and
        // the image list.
        if ((dirtyFlags & 0x11L) != 0) {
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.loadPicture(this.avatar, dataUserImg);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, dataDisplayName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.positionText, dataPosition);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, dataPubTime);
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setFormattedInteger(this.reviewCountText, dataReviewNum);
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setMultiImageUrls(this.imagesView, dataImgs);
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setExpandText(this.contentText, dataContent);
        }
        // Listeners are attached only on a full refresh; their targets never change, so later
        // passes leave them in place.
        if ((dirtyFlags & 0x10L) != 0) {
            // The avatar gets source id 2 (openUserInfo), commentLayout gets source id 3
            // (togglePraise), and commentText gets the plain id 1 listener (openPublish).
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setPerfClick(this.avatar, commentClickListener);
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setPerfClick(this.commentLayout, zanClickListener);
            this.commentText.setOnClickListener(itemClickListener);
        }
        // Runs when the item is replaced, isZan changes or a full refresh is due. For example,
        // flags 0x4 skip the 0x11 block and update only the thumb view.
        if ((dirtyFlags & 0x15L) != 0) {
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setZanState(this.zanView, dataIsZan);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setFormattedInteger(this.zanCountText, dataZanNum);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Copies the field once so the null check and the call see the same presenter; with no
        // presenter set, the click does nothing, whatever its source id.
        com.lanvirel.zhixin.zhixin.fragment.monkey.feed.HotAttentionFragment.HotAttentionPresenter itemPresenter = this.itemPresenter;
        // itemPresenter != null
        boolean itemPresenterJavaLangObjectNull = (itemPresenter) != (null);
        if (itemPresenterJavaLangObjectNull) {
            itemPresenter.openPublish();
        }
    }
    @Override
    public final void _internalCallbackOnNoDoubleClick(int sourceId , android.view.View callbackArg_0) {
        // Ids 2 and 3 come from the two PerfectClickListener instances built in the constructor;
        // any other id falls through and does nothing.
        switch(sourceId) {
            case 2: {
                // itemPresenter
                com.lanvirel.zhixin.zhixin.fragment.monkey.feed.HotAttentionFragment.HotAttentionPresenter itemPresenter = this.itemPresenter;
                // data
                com.lanvirel.zhixin.zhixin.api.bean.monkey_hot.HotHotBean.DataBean.ListBean data = this.data;
                // itemPresenter != null
                boolean itemPresenterJavaLangObjectNull = (itemPresenter) != (null);
                // itemPresenter != null ? itemPresenter.openUserInfo(data) : null
                boolean itemPresenterJavaLangObjectNull1 = false;

                if (itemPresenterJavaLangObjectNull) {
                    itemPresenterJavaLangObjectNull1 = true;
                }

                if (itemPresenterJavaLangObjectNull1) {
                    // The item is passed as it stands and may be null if setData was never called
                    // or was given null.
                    itemPresenter.openUserInfo(data);
                }
                break;
            }
            case 3: {
                // itemPresenter
                com.lanvirel.zhixin.zhixin.fragment.monkey.feed.HotAttentionFragment.HotAttentionPresenter itemPresenter = this.itemPresenter;
                // data
                com.lanvirel.zhixin.zhixin.api.bean.monkey_hot.HotHotBean.DataBean.ListBean data = this.data;
                // itemPresenter != null
                boolean itemPresenterJavaLangObjectNull = (itemPresenter) != (null);
                // itemPresenter != null ? itemPresenter.togglePraise(data) : null
                boolean itemPresenterJavaLangObjectNull1 = false;

                if (itemPresenterJavaLangObjectNull) {
                    itemPresenterJavaLangObjectNull1 = true;
                }

                if (itemPresenterJavaLangObjectNull1) {
                    // The item handed over is the one bound at click time, which may differ from
                    // what the views currently show if a rebind is still pending.
                    itemPresenter.togglePraise(data);
                }
                break;
            }
        }
    }
    @NonNull
    public static ItemRvHotAttentionContentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvHotAttentionContentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns its binding; when attachToRoot is false,
        // root only supplies the layout parameters.
        return android.databinding.DataBindingUtil.<ItemRvHotAttentionContentBinding>inflate(inflater, com.lanvirel.zhixin.zhixin.R.layout.item_rv_hot_attention_content, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemRvHotAttentionContentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvHotAttentionContentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout parameters are applied, then binds the
        // result through the tag check.
        return bind(inflater.inflate(com.lanvirel.zhixin.zhixin.R.layout.item_rv_hot_attention_content, null, false), bindingComponent);
    }
    @NonNull
    public static ItemRvHotAttentionContentBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvHotAttentionContentBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view's tag must equal this layout's root tag exactly; a null or different tag
        // throws.
        if (!"layout/item_rv_hot_attention_content_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRvHotAttentionContentBinding(bindingComponent, view);
    }
}
