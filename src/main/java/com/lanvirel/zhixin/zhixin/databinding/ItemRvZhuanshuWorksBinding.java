/*
 * Binds one of the user's own short-video entries to a row layout. The row shows the cover,
 * avatar, like count and a display name that falls back from nickname to username, and an action
 * text that sends the entry to the delete presenter. Setters store the entry or presenter, set
 * bits in mDirtyFlags under a lock and request a rebind. executeBindings drains those bits in one
 * pass and writes only the views they cover. The entry is observed, so changes to its fields
 * arrive through onFieldChange and mark views dirty the same way.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.zhuanshu.my.WorksFragment;
import com.lanvirel.zhixin.zhixin.api.bean.shortvideo.UserShortVideoListBean;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemRvZhuanshuWorksBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 6 to 8 are filled by looking up these resource ids; the remaining views are found
        // through their binding tags.
        sViewsWithIds.put(R.id.iv_threePoint, 6);
        sViewsWithIds.put(R.id.mask_layer, 7);
        sViewsWithIds.put(R.id.tv_cancle, 8);
    }
    // views
    @NonNull
    public final android.widget.ImageView coverImage;
    @NonNull
    public final CircleImageView avatarImage;
    @NonNull
    public final android.widget.ImageView threePointImage;
    @NonNull
    public final android.widget.LinearLayout maskLayer;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.TextView nicknameText;
    @NonNull
    public final android.widget.TextView cancelText;
    @NonNull
    public final android.widget.TextView actionText;
    @NonNull
    public final android.widget.TextView zanCountText;
    // variables
    @Nullable
    private UserShortVideoListBean.DataBean data;
    /**
     * Consulted only inside _internalCallbackOnClick, never in executeBindings.
     */
    @Nullable
    private WorksFragment.DeletePresenter itemPresenter;
    // dirty flags
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemRvZhuanshuWorksBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed-object slot is reserved; setData uses it to watch the entry.
        super(bindingComponent, root, 1);
        // Nine slots: root at 0, tag-found views at 1 to 5, id-found views at 6 to 8; each view
        // found by tag has that tag cleared afterwards.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.coverImage = (android.widget.ImageView) bindings[1];
        this.coverImage.setTag(null);
        this.avatarImage = (CircleImageView) bindings[2];
        this.avatarImage.setTag(null);
        // threePointImage, maskLayer and cancelText are public for direct use and are never
        // written by this binding.
        this.threePointImage = (android.widget.ImageView) bindings[6];
        this.maskLayer = (android.widget.LinearLayout) bindings[7];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nicknameText = (android.widget.TextView) bindings[3];
        this.nicknameText.setTag(null);
        this.cancelText = (android.widget.TextView) bindings[8];
        this.actionText = (android.widget.TextView) bindings[5];
        this.actionText.setTag(null);
        this.zanCountText = (android.widget.TextView) bindings[4];
        this.zanCountText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Queues a first pass so the click listener is attached even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 appears in every mask tested in executeBindings, so this one bit forces
                // every view and the listener to be written again.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work for any bit, including 0x2, which triggers no view write.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8 and 18 match the ids passed to notifyPropertyChanged by the two setters. Unknown ids
        // return false, and a value of the wrong type throws from the cast.
        if (8 == variableId) {
            setData((UserShortVideoListBean.DataBean) variable);
        }
        else if (18 == variableId) {
            setItemPresenter((WorksFragment.DeletePresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable UserShortVideoListBean.DataBean data) {
        // Stops observing the previous entry and starts observing this one in slot 0.
        updateRegistration(0, data);
        this.data = data;
        synchronized(this) {
            // Bit 0x1 makes the next pass reload cover, avatar, name and count.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Nullable
    public UserShortVideoListBean.DataBean getData() {
        return data;
    }
    public void setItemPresenter(@Nullable WorksFragment.DeletePresenter itemPresenter) {
        this.itemPresenter = itemPresenter;
        synchronized(this) {
            // Sets bit 0x2, which no section of executeBindings tests; the presenter matters only
            // at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Nullable
    public WorksFragment.DeletePresenter getItemPresenter() {
        return itemPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the entry given to setData; no other object is observed.
                return onChangeData((UserShortVideoListBean.DataBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(UserShortVideoListBean.DataBean Data, int fieldId) {
        // Id 0 stands for the whole entry and acts like setData. Id 6 dirties only the like count.
        // Other ids return false.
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
            // Taking and zeroing the flags together under the lock means a setter that runs
            // mid-pass marks the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataCoverURL = null;
        java.lang.String stringValueOfDataCountZan = null;
        java.lang.String dataNicknameJavaLangObjectNullDataUsername = null;
        boolean dataNicknameJavaLangObjectNull1 = false;
        java.lang.String dataUserImg = null;
        java.lang.String dataNicknameJavaLangObjectNull = null;
        com.lanvirel.zhixin.zhixin.api.bean.shortvideo.UserShortVideoListBean.DataBean data = this.data;
        java.lang.String dataUsername = null;
        com.lanvirel.zhixin.zhixin.activity.zhuanshu.my.WorksFragment.DeletePresenter itemPresenter = this.itemPresenter;


        // Runs for 0x1, 0x4 or 0x8. A field 6 change alone (0x4) skips the 0x9 block and
        // recomputes just the count string.
        if ((dirtyFlags & 0xdL) != 0) {

            if ((dirtyFlags & 0x9L) != 0) {

                // A null entry leaves every string null, and they are still written to the views
                // below.
                if (data != null) {
                    // read data.coverURL
                    dataCoverURL = data.getCoverURL();
                    // read data.user_img
                    dataUserImg = data.getUser_img();
                    // read data.nickname
                    dataNicknameJavaLangObjectNull = data.getNickname();
                }


                // read data.nickname == null
                dataNicknameJavaLangObjectNull1 = (dataNicknameJavaLangObjectNull) == (null);
                // 0x20 records that the nickname is null, so the username must be read; 0x10
                // records the opposite.
                if((dirtyFlags & 0x9L) != 0) {
                    if(dataNicknameJavaLangObjectNull1) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
            }


                // read String.valueOf(data.count_zan)
                stringValueOfDataCountZan = java.lang.String.valueOf(data != null ? data.getCount_zan() : null);
        }

        // Only when the nickname was null is the username read. Example: nickname null, username
        // "abc" gives 0x20, so dataUsername becomes "abc" and the row shows "abc".
        if ((dirtyFlags & 0x20L) != 0) {

                // With a null entry the nickname is also null and 0x20 is set, so this guard keeps
                // the name null instead of dereferencing.
                if (data != null) {
                    // read data.username
                    dataUsername = data.getUsername();
                }
        }

        // Runs for 0x1 or 0x8, the only cases in which the nickname check above ran, so the
        // fallback flag is current here.
        if ((dirtyFlags & 0x9L) != 0) {

                // data.nickname, or data.username when the nickname is null
                dataNicknameJavaLangObjectNullDataUsername = dataNicknameJavaLangObjectNull1 ? dataUsername : dataNicknameJavaLangObjectNull;
                com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.loadRoundedImage(this.coverImage, dataCoverURL);
                com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.loadPicture(this.avatarImage, dataUserImg);
                // Shows the nickname, or the username when the nickname is null.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, dataNicknameJavaLangObjectNullDataUsername);
        }
        // The listener object is fixed, so it is re-attached only on a full refresh.
        if ((dirtyFlags & 0x8L) != 0) {

            this.actionText.setOnClickListener(mCallback1);
        }
        // The count text follows 0xd, so a field 6 change alone still refreshes it.
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.zanCountText, stringValueOfDataCountZan);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // itemPresenter
        com.lanvirel.zhixin.zhixin.activity.zhuanshu.my.WorksFragment.DeletePresenter itemPresenter = this.itemPresenter;
        // data
        com.lanvirel.zhixin.zhixin.api.bean.shortvideo.UserShortVideoListBean.DataBean data = this.data;
        // itemPresenter != null
        boolean itemPresenterJavaLangObjectNull = false;



        // sourceId is ignored. Fields were copied to locals first so one click uses a single
        // presenter and entry. No presenter means the click has no effect.
        itemPresenterJavaLangObjectNull = (itemPresenter) != (null);
        if (itemPresenterJavaLangObjectNull) {


            // The entry may be null if none was set.
            itemPresenter.onDeleteClick(data);
        }
    }
    @NonNull
    public static ItemRvZhuanshuWorksBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvZhuanshuWorksBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemRvZhuanshuWorksBinding>inflate(inflater, R.layout.item_rv_zhuanshu_works, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemRvZhuanshuWorksBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvZhuanshuWorksBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no parent layout params apply, then goes through the tag
        // check in bind.
        return bind(inflater.inflate(R.layout.item_rv_zhuanshu_works, null, false), bindingComponent);
    }
    @NonNull
    public static ItemRvZhuanshuWorksBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvZhuanshuWorksBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Views not inflated from item_rv_zhuanshu_works, including untagged ones, throw instead
        // of being bound.
        if (!"layout/item_rv_zhuanshu_works_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRvZhuanshuWorksBinding(bindingComponent, view);
    }
}
