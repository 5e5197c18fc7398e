/*
 * Binds one row of the friend search results by showing a SearchFriendBean.DataBean as an avatar
 * and a display name. The name is the nickname, or the username when the nickname is null. A tap
 * anywhere on the row goes to a SearchFriendActivity.SearchFriendPresenter. The setters set bits
 * in mDirtyFlags and ask for a rebind, and executeBindings takes and clears those bits under the
 * lock before refreshing the views. The bean is not watched for its own changes, so edits made
 * inside a bean after it is set do not refresh the row until it is set again or everything is
 * invalidated.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.api.bean.im.SearchFriendBean;
import com.lanvirel.zhixin.zhixin.im.activity.SearchFriendActivity;

public class ItemAdapterSearchFriendBinding extends ViewDataBinding implements android.databinding.generated.callback.PerfectClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView avatar;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView nicknameText;
    // variables
    @Nullable
    private SearchFriendBean.DataBean data;
    @Nullable
    private SearchFriendActivity.SearchFriendPresenter itemPresenter;
    // dirty bits: 0x1 data, 0x2 itemPresenter, 0x4 invalidate all
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener clickListener;

    public ItemAdapterSearchFriendBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 0 means no object is watched for changes, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.avatar = (de.hdodenhof.circleimageview.CircleImageView) bindings[1];
        this.avatar.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nicknameText = (android.widget.TextView) bindings[2];
        this.nicknameText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new android.databinding.generated.callback.PerfectClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment that drops earlier bits. 0x4 on its own passes both
                // the 0x4 and the 0x5 masks in executeBindings, so every view is redone.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The starting value of -1 counts as pending until the first executeBindings clears
            // it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false. A value of the wrong type for a known id fails at the cast.
        if (8 == variableId) {
            setData((SearchFriendBean.DataBean) variable);
        }
        else if (18 == variableId) {
            setItemPresenter((SearchFriendActivity.SearchFriendPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable SearchFriendBean.DataBean Data) {
        // Unlike a watched setter, this registers no listener on the bean, so only calling setData
        // again or invalidateAll refreshes the row.
        this.data = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Nullable
    public SearchFriendBean.DataBean getData() {
        return data;
    }
    public void setItemPresenter(@Nullable SearchFriendActivity.SearchFriendPresenter ItemPresenter) {
        // Only bit 0x2 is set, and it matches no mask in executeBindings, so a new presenter
        // changes no view. Clicks pick it up directly.
        this.itemPresenter = ItemPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Nullable
    public SearchFriendActivity.SearchFriendPresenter getItemPresenter() {
        return itemPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for change events, so no field change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags together so that bits set during binding start a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataUsername = null;
        boolean dataNicknameJavaLangObjectNull = false;
        java.lang.String dataNickname = null;
        com.lanvirel.zhixin.zhixin.api.bean.im.SearchFriendBean.DataBean data = this.data;
        java.lang.String dataUserImg = null;
        com.lanvirel.zhixin.zhixin.im.activity.SearchFriendActivity.SearchFriendPresenter itemPresenter = this.itemPresenter;
        java.lang.String dataNicknameDataUsername = null;

        // 0x5 covers a new bean or invalidate-all. With a null bean, the image and nickname stay
        // null, so the nickname counts as missing.
        if ((dirtyFlags & 0x5L) != 0) {

                if (data != null) {
                    // read data.user_img
                    dataUserImg = data.getUser_img();
                    // read data.nickname
                    dataNickname = data.getNickname();
                }

                // read data.nickname == null
                dataNicknameJavaLangObjectNull = (dataNickname)==(null);
            if((dirtyFlags & 0x5L) != 0) {
                if(dataNicknameJavaLangObjectNull) {
                        // Bits 0x8 and 0x10 live only in this local copy for this pass and choose
                        // which name is read. For example, with a bean whose nickname is null,
                        // 0x10 is set, the username is read and then shown. With a nickname
                        // present, 0x8 is set and the username is never fetched.
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        // data.username is only needed when there is no nickname
        if ((dirtyFlags & 0x10L) != 0) {
                if (data != null) {
                    // read data.username
                    dataUsername = data.getUsername();
                }
        }
        // A nickname that is empty but not null is still chosen over the username, so the text can
        // be blank.
        if ((dirtyFlags & 0x5L) != 0) {
                // read data.nickname == null ? data.username : data.nickname
                dataNicknameDataUsername = ((dataNicknameJavaLangObjectNull) ? (dataUsername) : (dataNickname));
        }
        // The listener never changes, so it is attached only on a full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setPerfClick(this.rootLayout, clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null bean, both adapters receive null.
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.loadPicture(this.avatar, dataUserImg);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, dataNicknameDataUsername);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnNoDoubleClick(int sourceId , android.view.View callbackArg_0) {
        // itemPresenter
        com.lanvirel.zhixin.zhixin.im.activity.SearchFriendActivity.SearchFriendPresenter itemPresenter = this.itemPresenter;
        // data
        com.lanvirel.zhixin.zhixin.api.bean.im.SearchFriendBean.DataBean data = this.data;
        // itemPresenter != null
        boolean itemPresenterJavaLangObjectNull = false;

        // The presenter and data are read when the click happens. With no presenter set, the click
        // does nothing, and a null data value is passed on unchecked.
        itemPresenterJavaLangObjectNull = (itemPresenter) != (null);
        if (itemPresenterJavaLangObjectNull) {
            itemPresenter.openUserInfo(data);
        }
    }
    @NonNull
    public static ItemAdapterSearchFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAdapterSearchFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds its binding, which is cast to this class.
        return (ItemAdapterSearchFriendBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_adapter_search_friend, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemAdapterSearchFriendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAdapterSearchFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks the root tag in bind.
        return bind(inflater.inflate(R.layout.item_adapter_search_friend, null, false), bindingComponent);
    }
    @NonNull
    public static ItemAdapterSearchFriendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAdapterSearchFriendBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root that lacks this layout's tag, including one with no tag, is refused with an
        // exception before any view lookup.
        if (!"layout/item_adapter_search_friend_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAdapterSearchFriendBinding(bindingComponent, view);
    }
}
