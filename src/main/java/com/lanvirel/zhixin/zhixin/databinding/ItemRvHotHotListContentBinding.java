/*
 * Binds one row layout to a HotHotBean list item and a HotFragment.HotPresenter, showing the
 * author, gender icon, user type, follow state, text, pictures and like state. The constructor
 * finds the views and calls invalidateAll. setData, setItemPresenter and the item's change events
 * OR bits into mDirtyFlags, and executeBindings takes and clears them and updates only the views
 * tied to the set bits. All three click targets use no-double-click listeners that come back
 * through one callback, which reads the current presenter and item when the click happens.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanvirel.zhixin.zhixin.R;

/**
 * Implements only the no-double-click listener interface, because each of the three click
 * listeners, ids 1 to 3, is a PerfectClickListener.
 */
public class ItemRvHotHotListContentBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.PerfectClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no bound expression; mapBindings puts them in slots 15 and 16,
     * after the bound views in slots 0 to 14.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_pinglun, 15);
        sViewsWithIds.put(R.id.pinglunIv, 16);
    }
    // views
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView avatar;
    /**
     * followText is public for direct outside access, but its content is also rewritten by
     * setFollowState on each pass that covers isFollow.
     */
    @NonNull
    public final android.widget.TextView followText;
    @NonNull
    public final android.widget.LinearLayout pinglunLayout;
    @NonNull
    private final android.widget.TextView timeText;
    @NonNull
    private final android.widget.TextView reviewCountText;
    @NonNull
    private final android.widget.LinearLayout zanLayout;
    @NonNull
    private final com.lanvirel.zhixin.zhixin.widget.pinglun.ThumbsImgView zanView;
    @NonNull
    private final android.widget.TextView zanCountText;
    @NonNull
    private final android.widget.ImageView genderIcon;
    @NonNull
    private final android.widget.TextView userTypeText;
    @NonNull
    private final android.widget.LinearLayout commentLayout;
    @NonNull
    private final android.widget.TextView positionText;
    @NonNull
    public final com.lanvirel.zhixin.zhixin.widget.imageview.MultiImageView2 imagesView;
    @NonNull
    public final android.widget.TextView nicknameText;
    @NonNull
    public final com.lanvirel.zhixin.zhixin.widget.pinglun.PinglunImgView pinglunIcon;
    @NonNull
    public final com.lanvirel.zhixin.zhixin.widget.textview.ExpandTextView contentText;
    @NonNull
    private final android.widget.LinearLayout itemLayout;
    // variables
    @Nullable
    private com.lanvirel.zhixin.zhixin.api.bean.monkey_hot.HotHotBean.DataBean.ListBean data;
    /**
     * Read only when a click arrives; its dirty bit 0x2 is in no mask that executeBindings tests,
     * so replacing it updates no view.
     */
    @Nullable
    private com.lanvirel.zhixin.zhixin.fragment.monkey.feed.HotFragment.HotPresenter itemPresenter;
    // bits of the bindings that still have to be executed
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener zanClickListener;
    /**
     * Listener with source id 2; it is attached to commentLayout, and its callback calls
     * onFollowClick.
     */
    @Nullable
    private final com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener commentClickListener;
    /**
     * Listener with source id 1; it is attached to the avatar, and its callback calls
     * openUserInfo.
     */
    @Nullable
    private final com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener itemClickListener;

    public ItemRvHotHotListContentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves the single observed-field slot that setData fills at local id 0 with the
        // item bean.
        super(bindingComponent, root, 1);
        // Returns an array of 17 views: the bound views in slots 0 to 14, found by their layout
        // tags, and the id-only views in slots 15 and 16.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.avatar = (de.hdodenhof.circleimageview.CircleImageView) bindings[1];
        // Clears the lookup tag on each bound view; pinglunLayout and pinglunIcon were found by
        // id, so their tags are left as they are.
        this.avatar.setTag(null);
        this.pinglunLayout = (android.widget.LinearLayout) bindings[15];
        this.itemLayout = (android.widget.LinearLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.timeText = (android.widget.TextView) bindings[10];
        this.timeText.setTag(null);
        this.reviewCountText = (android.widget.TextView) bindings[11];
        this.reviewCountText.setTag(null);
        this.zanLayout = (android.widget.LinearLayout) bindings[12];
        this.zanLayout.setTag(null);
        this.zanView = (com.lanvirel.zhixin.zhixin.widget.pinglun.ThumbsImgView) bindings[13];
        this.zanView.setTag(null);
        this.zanCountText = (android.widget.TextView) bindings[14];
        this.zanCountText.setTag(null);
        this.genderIcon = (android.widget.ImageView) bindings[3];
        this.genderIcon.setTag(null);
        this.userTypeText = (android.widget.TextView) bindings[4];
        this.userTypeText.setTag(null);
        this.commentLayout = (android.widget.LinearLayout) bindings[5];
        this.commentLayout.setTag(null);
        this.positionText = (android.widget.TextView) bindings[9];
        this.positionText.setTag(null);
        this.imagesView = (com.lanvirel.zhixin.zhixin.widget.imageview.MultiImageView2) bindings[8];
        this.imagesView.setTag(null);
        this.nicknameText = (android.widget.TextView) bindings[2];
        this.nicknameText.setTag(null);
        this.pinglunIcon = (com.lanvirel.zhixin.zhixin.widget.pinglun.PinglunImgView) bindings[16];
        this.followText = (android.widget.TextView) bindings[6];
        this.followText.setTag(null);
        this.contentText = (com.lanvirel.zhixin.zhixin.widget.textview.ExpandTextView) bindings[7];
        this.contentText.setTag(null);
        setRootTag(root);
        // listeners
        this.zanClickListener = new android.databinding.generated.callback.PerfectClickListener(this, 3);
        this.commentClickListener = new android.databinding.generated.callback.PerfectClickListener(this, 2);
        this.itemClickListener = new android.databinding.generated.callback.PerfectClickListener(this, 1);
        // Must come after the listeners exist, because the first pass, driven by bit 0x20,
        // attaches them to views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the flags to 0x20, the full-refresh bit that every update mask below
                // contains, so the next pass redraws everything and attaches the listeners.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit still waits for executeBindings, which resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only ids 8 and 18 are accepted; for any other id the value is ignored and false is
        // returned.
        boolean variableSet = true;
            // 8: data, 18: itemPresenter
            if (8 == variableId) {
                setData((com.lanvirel.zhixin.zhixin.api.bean.monkey_hot.HotHotBean.DataBean.ListBean) variable);
            }
            else if (18 == variableId) {
                setItemPresenter((com.lanvirel.zhixin.zhixin.fragment.monkey.feed.HotFragment.HotPresenter) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setData(@Nullable com.lanvirel.zhixin.zhixin.api.bean.monkey_hot.HotHotBean.DataBean.ListBean Data) {
        // Stops watching the previous item and watches this one in slot 0, so onFieldChange hears
        // only from the bean now bound.
        updateRegistration(0, Data);
        this.data = Data;
        synchronized(this) {
            // Bit 0x1 is in every update mask, so a new item refreshes all fields, including
            // isFollow, isZan and zan_num.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.api.bean.monkey_hot.HotHotBean.DataBean.ListBean getData() {
        return data;
    }
    public void setItemPresenter(@Nullable com.lanvirel.zhixin.zhixin.fragment.monkey.feed.HotFragment.HotPresenter ItemPresenter) {
        this.itemPresenter = ItemPresenter;
        synchronized(this) {
            // This bit changes no view; the presenter only matters when a click callback fires.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.fragment.monkey.feed.HotFragment.HotPresenter getItemPresenter() {
        return itemPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, so any other local id is reported as unchanged.
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.lanvirel.zhixin.zhixin.api.bean.monkey_hot.HotHotBean.DataBean.ListBean) object, fieldId);
        }
        return false;
    }
    /**
     * Maps the item's change ids to dirty bits: 0 gives 0x1, 12 (isFollow) gives 0x4, 13 (isZan)
     * gives 0x8 and 33 (zan_num) gives 0x10. Any other id returns false, and no rebind is
     * requested.
     */
    private boolean onChangeData(com.lanvirel.zhixin.zhixin.api.bean.monkey_hot.HotHotBean.DataBean.ListBean Data, int fieldId) {
        // whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // isFollow changed
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // isZan changed
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // zan_num changed
        else if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Dirty bits: 0x1 item, 0x2 presenter, 0x4 isFollow, 0x8 isZan, 0x10 zan_num, 0x20 full
     * refresh. The per-field masks are 0x25, 0x29 and 0x31, each being 0x1 | 0x20 plus one field
     * bit; 0x21 covers all the other fields.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change made during this pass leaves new
        // bits and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null item leaves these defaults in place, so the views receive null text and zero
        // values for gender, user type, counts and states.
        java.lang.String dataPubTime = null;
        java.lang.String dataContent = null;
        int dataIsFollow = 0;
        java.util.List<java.lang.String> dataImgs = null;
        int dataSex = 0;
        java.lang.String dataPosition = null;
        int dataReviewNum = 0;
        int dataUserType = 0;
        // Reads the field once so that every getter in this pass works on the same item.
        com.lanvirel.zhixin.zhixin.api.bean.monkey_hot.HotHotBean.DataBean.ListBean data = this.data;
        java.lang.String dataUserImg = null;
        int dataZanNum = 0;
        int dataIsZan = 0;
        java.lang.String dataNickname = null;

        // 0x3d is the union of every mask that reads the item; a presenter-only pass (0x2) reads
        // nothing and updates nothing.
        if ((dirtyFlags & 0x3dL) != 0) {
            if ((dirtyFlags & 0x21L) != 0) {
                if (data != null) {
                    // read data.pub_time
                    dataPubTime = data.getPub_time();
                    // read data.content
                    dataContent = data.getContent();
                    // read data.imgs
                    dataImgs = data.getImgs();
                    // read data.sex
                    dataSex = data.getSex();
                    // read data.position
                    dataPosition = data.getPosition();
                    // read data.review_num
                    dataReviewNum = data.getReview_num();
                    // read data.user_type
                    dataUserType = data.getUser_type();
                    // read data.user_img
                    dataUserImg = data.getUser_img();
                    // read data.nickname
                    dataNickname = data.getNickname();
                }
            }
            // Example: isFollow changes, onChangeData sets 0x4, and this pass skips the 0x21
            // block, reads only isFollow and calls only setFollowState.
            if((dirtyFlags & 0x25L) != 0) {

                    if (data != null) {
                        // read data.isFollow
                        dataIsFollow = data.getIsFollow();
                    }
            }
            // Runs for 0x1, 0x10 or 0x20, so a like-count change rereads zan_num and leaves the
            // rest of the row untouched.
            if((dirtyFlags & 0x31L) != 0) {
                    if (data != null) {
                        // read data.zan_num
                        dataZanNum = data.getZan_num();
                    }
            }
            if((dirtyFlags & 0x29L) != 0) {
                    if (data != null) {
                        // read data.isZan
                        dataIsZan = data.getIsZan();
                    }
            }
        }

        // Unlike the attention row, the nickname is shown directly with no username fallback, so a
        // null nickname gives null text.
        if ((dirtyFlags & 0x21L) != 0) {
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.loadPicture(this.avatar, dataUserImg);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, dataPubTime);
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setFormattedInteger(this.reviewCountText, dataReviewNum);
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setUserSexIcon(this.genderIcon, dataSex);
            // userTypeText receives two adapters, the user-type background first and then the sex
            // style, both on every pass that covers 0x21.
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setUserTypeBackground(this.userTypeText, dataUserType);
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setSexStyle(this.userTypeText, dataSex);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.positionText, dataPosition);
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setMultiImageUrls(this.imagesView, dataImgs);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, dataNickname);
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setExpandText(this.contentText, dataContent);
        }
        // Listeners are attached only on a full refresh, since the views they sit on never change.
        if ((dirtyFlags & 0x20L) != 0) {
            // The avatar gets id 1 (openUserInfo), zanLayout gets id 3 (onZanClick), and
            // commentLayout gets id 2 (onFollowClick).
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setPerfClick(this.avatar, itemClickListener);
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setPerfClick(this.zanLayout, zanClickListener);
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setPerfClick(this.commentLayout, commentClickListener);
        }
        // Example: an isZan change sets 0x8, and 0x8 & 0x29 is nonzero, so only the thumb view is
        // updated.
        if ((dirtyFlags & 0x29L) != 0) {
                com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setZanState(this.zanView, dataIsZan);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setFormattedInteger(this.zanCountText, dataZanNum);
        }
        // Runs for a new item, an isFollow change or a full refresh, and hands the int state from
        // getIsFollow to setFollowState.
        if ((dirtyFlags & 0x25L) != 0) {
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setFollowState(this.followText, dataIsFollow);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnNoDoubleClick(int sourceId , android.view.View callbackArg_0) {
        // The three ids match the PerfectClickListener instances from the constructor; any other
        // id is ignored.
        switch(sourceId) {
            case 1: {
                // itemPresenter
                com.lanvirel.zhixin.zhixin.fragment.monkey.feed.HotFragment.HotPresenter itemPresenter = this.itemPresenter;
                // data
                com.lanvirel.zhixin.zhixin.api.bean.monkey_hot.HotHotBean.DataBean.ListBean data = this.data;
                // itemPresenter != null
                boolean itemPresenterJavaLangObjectNull = (itemPresenter) != (null);
                // itemPresenter != null ? itemPresenter.openUserInfo(data) : null
                boolean itemPresenterJavaLangObjectNull1 = false;

                // With no presenter set, the click is dropped; the item is passed on even when it
                // is null.
                if (itemPresenterJavaLangObjectNull) {
                    itemPresenterJavaLangObjectNull1 = true;
                }

                if (itemPresenterJavaLangObjectNull1) {
                    itemPresenter.openUserInfo(data);
                }
                break;
            }
            case 2: {
                // itemPresenter
                com.lanvirel.zhixin.zhixin.fragment.monkey.feed.HotFragment.HotPresenter itemPresenter = this.itemPresenter;
                // data
                com.lanvirel.zhixin.zhixin.api.bean.monkey_hot.HotHotBean.DataBean.ListBean data = this.data;
                // itemPresenter != null
                boolean itemPresenterJavaLangObjectNull = (itemPresenter) != (null);
                // itemPresenter != null ? itemPresenter.onFollowClick(data) : null
                boolean itemPresenterJavaLangObjectNull1 = false;

                if (itemPresenterJavaLangObjectNull) {
                    itemPresenterJavaLangObjectNull1 = true;
                }

                if (itemPresenterJavaLangObjectNull1) {
                    // The item is read at click time, so the presenter receives whatever was bound
                    // last by setData.
                    itemPresenter.onFollowClick(data);
                }
                break;
            }
            case 3: {
                // itemPresenter
                com.lanvirel.zhixin.zhixin.fragment.monkey.feed.HotFragment.HotPresenter itemPresenter = this.itemPresenter;
                // data
                com.lanvirel.zhixin.zhixin.api.bean.monkey_hot.HotHotBean.DataBean.ListBean data = this.data;
                // itemPresenter != null
                boolean itemPresenterJavaLangObjectNull = (itemPresenter) != (null);
                // itemPresenter != null ? itemPresenter.onZanClick(data) : null
                boolean itemPresenterJavaLangObjectNull1 = false;

                if (itemPresenterJavaLangObjectNull) {
                    itemPresenterJavaLangObjectNull1 = true;
                }

                if (itemPresenterJavaLangObjectNull1) {
                    // onZanClick receives the bean itself; if that code updates isZan or zan_num
                    // on an observed item, onChangeData marks bits 0x8 or 0x10 for the next pass.
                    itemPresenter.onZanClick(data);
                }
                break;
            }
        }
    }
    @NonNull
    public static ItemRvHotHotListContentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvHotHotListContentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters, and the row is not added
        // to it.
        return android.databinding.DataBindingUtil.<ItemRvHotHotListContentBinding>inflate(inflater, com.lanvirel.zhixin.zhixin.R.layout.item_rv_hot_hot_list_content, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemRvHotHotListContentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvHotHotListContentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout parameters apply, then passes the view
        // through the tag check in bind.
        return bind(inflater.inflate(com.lanvirel.zhixin.zhixin.R.layout.item_rv_hot_hot_list_content, null, false), bindingComponent);
    }
    @NonNull
    public static ItemRvHotHotListContentBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvHotHotListContentBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a view whose tag is exactly this layout's root tag is accepted; a null or different
        // tag throws a RuntimeException that shows the tag found.
        if (!"layout/item_rv_hot_hot_list_content_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRvHotHotListContentBinding(bindingComponent, view);
    }
}
