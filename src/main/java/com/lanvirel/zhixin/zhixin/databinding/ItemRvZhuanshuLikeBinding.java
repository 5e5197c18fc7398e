/*
 * Binds one liked short-video entry to a row layout. The row shows the entry's cover, avatar,
 * nickname and like count, and has a clickable action text that hands the entry to the like
 * presenter. setData and setItemPresenter store their variable, set a bit in mDirtyFlags under the
 * object's lock and request a rebind. executeBindings later takes and clears those bits and
 * rewrites only the views each bit covers. The bound entry is also observed, so its property
 * changes arrive through onFieldChange and set the same bits.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.zhuanshu.my.MyLikeFragment;
import com.lanvirel.zhixin.zhixin.api.bean.shortvideo.UserShortVideoListBean;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemRvZhuanshuLikeBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by resource id rather than by binding tag, each mapped to its slot in the
        // bindings array (6, 7 and 8); slots 1 to 5 are found by tag.
        sViewsWithIds = new android.util.SparseIntArray();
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
     * Read only when a click arrives, never in executeBindings, so replacing it changes no view.
     */
    @Nullable
    private MyLikeFragment.LikePresenter itemPresenter;
    // dirty flags
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemRvZhuanshuLikeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed-object slot, which setData fills through
        // updateRegistration(0, data).
        super(bindingComponent, root, 1);
        // Fills nine slots: the root at 0, tagged views at 1 to 5 and id-mapped views at 6 to 8;
        // each view found by tag has that tag cleared below.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.coverImage = (android.widget.ImageView) bindings[1];
        this.coverImage.setTag(null);
        this.avatarImage = (CircleImageView) bindings[2];
        this.avatarImage.setTag(null);
        // The id-mapped views are exposed to callers but never written by executeBindings.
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
        // Schedules a first pass so the listener is attached and the views are written even before
        // any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than or-ing is enough here: 0x8 is part of every mask
                // executeBindings tests (0xd, 0x9 and 0x8), so every view and the listener are
                // rewritten.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, even a lone 0x2 from setItemPresenter that no view
            // depends on.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8 and 18 are the ids these setters pass to notifyPropertyChanged. Any other id returns
        // false and stores nothing, and a value of the wrong type fails the cast.
        if (8 == variableId) {
            setData((UserShortVideoListBean.DataBean) variable);
        }
        else if (18 == variableId) {
            setItemPresenter((MyLikeFragment.LikePresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable UserShortVideoListBean.DataBean data) {
        // Moves observation in slot 0 from the previous entry to this one, so later property
        // changes on the entry reach onFieldChange.
        updateRegistration(0, data);
        this.data = data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Nullable
    public UserShortVideoListBean.DataBean getData() {
        return data;
    }
    public void setItemPresenter(@Nullable MyLikeFragment.LikePresenter itemPresenter) {
        this.itemPresenter = itemPresenter;
        synchronized(this) {
            // No section of executeBindings tests bit 0x2.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Nullable
    public MyLikeFragment.LikePresenter getItemPresenter() {
        return itemPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed object: the entry given to setData.
                return onChangeData((UserShortVideoListBean.DataBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(UserShortVideoListBean.DataBean Data, int fieldId) {
        // Field id 0 marks the whole entry as changed, like a new setData. Id 6 marks only the
        // like count. Any other field returns false and schedules nothing.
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
            // Copy and clear under the lock, so a setter running during this pass sets bits for
            // the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringValueOfDataCountZan = null;
        java.lang.String dataNicknameJavaLangObjectNull = null;
        java.lang.String dataCoverURL = null;
        java.lang.String dataUserImg = null;
        com.lanvirel.zhixin.zhixin.api.bean.shortvideo.UserShortVideoListBean.DataBean data = this.data;
        boolean dataNicknameJavaLangObjectNull1 = false;
        com.lanvirel.zhixin.zhixin.activity.zhuanshu.my.MyLikeFragment.LikePresenter itemPresenter = this.itemPresenter;


        // 0xd is 0x1 (entry replaced), 0x4 (entry field 6 changed) and 0x8 (full refresh).
        // Example: after only a field 6 change, dirtyFlags is 0x4, so this block runs but the
        // inner 0x9 block is skipped and only the count string is recomputed.
        if ((dirtyFlags & 0xdL) != 0) {

            if ((dirtyFlags & 0x9L) != 0) {

                // With a null entry the strings stay null and are still handed to the views below.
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
        // Cover, avatar and nickname are rewritten only for 0x1 or 0x8, and the nickname is shown
        // as read, even when null.
        if ((dirtyFlags & 0x9L) != 0) {

                com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.loadRoundedImage(this.coverImage, dataCoverURL);
                com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.loadPicture(this.avatarImage, dataUserImg);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, dataNicknameJavaLangObjectNull);
        }
        // The listener object never changes, so it is attached only on a full refresh such as the
        // constructor's.
        if ((dirtyFlags & 0x8L) != 0) {

            this.actionText.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.zanCountText, stringValueOfDataCountZan);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // itemPresenter
        com.lanvirel.zhixin.zhixin.activity.zhuanshu.my.MyLikeFragment.LikePresenter itemPresenter = this.itemPresenter;
        // data
        com.lanvirel.zhixin.zhixin.api.bean.shortvideo.UserShortVideoListBean.DataBean data = this.data;
        // itemPresenter != null
        boolean itemPresenterJavaLangObjectNull = false;



        // sourceId is not checked. The fields were copied to locals above so one click sees a
        // single pair of values. With no presenter set, the click does nothing.
        itemPresenterJavaLangObjectNull = (itemPresenter) != (null);
        if (itemPresenterJavaLangObjectNull) {


            // The entry is passed as currently held; it is null if setData was never called or was
            // given null.
            itemPresenter.onUnlikeClick(data);
        }
    }
    @NonNull
    public static ItemRvZhuanshuLikeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Falls back to the default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvZhuanshuLikeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemRvZhuanshuLikeBinding>inflate(inflater, R.layout.item_rv_zhuanshu_like, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemRvZhuanshuLikeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvZhuanshuLikeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflated with no parent, so no parent layout params apply; bind then checks the tag.
        return bind(inflater.inflate(R.layout.item_rv_zhuanshu_like, null, false), bindingComponent);
    }
    @NonNull
    public static ItemRvZhuanshuLikeBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvZhuanshuLikeBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a view inflated from item_rv_zhuanshu_like carries this tag; any other view,
        // untagged ones included, throws before a binding is built.
        if (!"layout/item_rv_zhuanshu_like_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRvZhuanshuLikeBinding(bindingComponent, view);
    }
}
