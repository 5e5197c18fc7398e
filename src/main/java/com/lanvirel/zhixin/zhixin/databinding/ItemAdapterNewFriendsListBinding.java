/*
 * Binds one row of the new-friends list by showing a FriendRelationListBean.DataBean in an avatar,
 * a name, a hint and a status view, and by sending taps on the status view to a
 * NewFriendListActivity.ItemPresenter. The setters and the change callbacks only set bits in
 * mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits under the
 * lock, then refreshes only the views whose inputs changed. The data bean is watched under local
 * id 0, so change events fired by the bean itself also mark the row dirty. The click listener is
 * created once and is attached only on a full invalidation.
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
import com.lanvirel.zhixin.zhixin.api.bean.im.FriendRelationListBean;
import com.lanvirel.zhixin.zhixin.im.activity.NewFriendListActivity;

public class ItemAdapterNewFriendsListBinding extends ViewDataBinding implements android.databinding.generated.callback.PerfectClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView avatar;
    @NonNull
    public final android.widget.TextView hintText;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.TextView statusText;
    // variables
    @Nullable
    private FriendRelationListBean.DataBean data;
    @Nullable
    private NewFriendListActivity.ItemPresenter itemPresenter;
    // dirty bits: 0x1 data, 0x2 itemPresenter, 0x4 data field 9, 0x8 invalidate all
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener clickListener;

    public ItemAdapterNewFriendsListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 1 reserves one watched-object slot, and only the data bean uses it.
        // mapBindings then returns the five views of the layout at indices 0 to 4.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatar = (de.hdodenhof.circleimageview.CircleImageView) bindings[1];
        this.avatar.setTag(null);
        this.hintText = (android.widget.TextView) bindings[3];
        this.hintText.setTag(null);
        this.nameText = (android.widget.TextView) bindings[2];
        this.nameText.setTag(null);
        this.statusText = (android.widget.TextView) bindings[4];
        this.statusText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new android.databinding.generated.callback.PerfectClickListener(this, 1);
        // Replaces the starting value of -1 with only the invalidate-all bit and schedules the
        // first bind, so every view, including the click listener, is set on the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, so any earlier pending bits are dropped.
                // The 0x8 bit alone already passes the 0xd, 0x9 and 0x8 masks in executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set, including the starting -1, means executeBindings has work left.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false and changes nothing. A value of the wrong type for a known
        // id fails with a ClassCastException at the cast.
        if (8 == variableId) {
            setData((FriendRelationListBean.DataBean) variable);
        }
        else if (18 == variableId) {
            setItemPresenter((NewFriendListActivity.ItemPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable FriendRelationListBean.DataBean Data) {
        // Registers the new bean under local id 0 in place of the previous one before the field is
        // assigned, so that bean's change events reach onFieldChange.
        updateRegistration(0, Data);
        this.data = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        // This only schedules the work. The views keep their old values until executeBindings
        // runs.
        super.requestRebind();
    }
    @Nullable
    public FriendRelationListBean.DataBean getData() {
        return data;
    }
    public void setItemPresenter(@Nullable NewFriendListActivity.ItemPresenter ItemPresenter) {
        // The presenter is not watched, and its 0x2 bit matches none of the masks in
        // executeBindings, so setting it updates no view. It is read only when a click arrives.
        this.itemPresenter = ItemPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Nullable
    public NewFriendListActivity.ItemPresenter getItemPresenter() {
        return itemPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local id 0, the data bean, is registered, so any other id reports no
                // change.
                return onChangeData((FriendRelationListBean.DataBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(FriendRelationListBean.DataBean Data, int fieldId) {
        // Field id 0 means the whole bean changed, so everything that depends on data is redone.
        // Field 9 sets only 0x4, which in executeBindings re-reads the flag and the status but
        // leaves the name, avatar and hint alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 9) {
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
        // Copies and clears the flags in one locked step. A change that arrives while binding is
        // in progress then sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataUsername = null;
        java.lang.String itemPresenterHintText = null;
        java.lang.String dataRemark = null;
        boolean dataRemarkJavaLangObjectNull = false;
        java.lang.String dataUserImg = null;
        com.lanvirel.zhixin.zhixin.api.bean.im.FriendRelationListBean.DataBean data = this.data;
        int dataFlag = 0;
        com.lanvirel.zhixin.zhixin.im.activity.NewFriendListActivity.ItemPresenter itemPresenter = this.itemPresenter;

        // The 0xd mask covers data, data field 9 and invalidate-all. For example, if only field 9
        // changed, the flags are 0x4: 0x4 & 0xd is nonzero, so the flag is read, but 0x4 & 0x9 is
        // zero, so the remark, image and name are not read.
        if ((dirtyFlags & 0xdL) != 0) {
            if ((dirtyFlags & 0x9L) != 0) {
                    if (data != null) {
                        // read data.remark
                        dataRemark = data.getRemark();
                        // read data.user_img
                        dataUserImg = data.getUser_img();
                        // read data.username
                        dataUsername = data.getUsername();
                    }
                    // read data.remark == null
                    dataRemarkJavaLangObjectNull = (dataRemark)==(null);
                if((dirtyFlags & 0x9L) != 0) {
                    if(dataRemarkJavaLangObjectNull) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
            }
            // With a null bean, dataFlag stays 0, and setFriendStatus receives that 0.
            if (data != null) {
                // read data.flag
                dataFlag = data.getFlag();
            }
        }

        // The hint falls back to the string resource only when the remark is null, which includes
        // the case of a null bean. An empty remark is shown as it is, which leaves the hint blank.
        if ((dirtyFlags & 0x9L) != 0) {
                // read data.remark == null ? @string/the_other_ask_add_you : data.remark
                itemPresenterHintText = ((dataRemarkJavaLangObjectNull) ? (hintText.getResources().getString(R.string.the_other_ask_add_you)) : (dataRemark));
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // With data null, the image and the name reach these adapters as null.
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.loadPicture(this.avatar, dataUserImg);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, itemPresenterHintText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, dataUsername);
        }
        // Runs for a field-9 change as well as for a whole-bean change, so the status text follows
        // the flag on its own.
        if ((dirtyFlags & 0xdL) != 0) {
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setFriendStatus(this.statusText, dataFlag);
        }
        // Attached only on invalidate-all because the listener object never changes. It looks up
        // the current presenter and data at click time.
        if ((dirtyFlags & 0x8L) != 0) {
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setPerfClick(this.statusText, clickListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnNoDoubleClick(int sourceId , android.view.View callbackArg_0) {
        // itemPresenter
        com.lanvirel.zhixin.zhixin.im.activity.NewFriendListActivity.ItemPresenter itemPresenter = this.itemPresenter;
        // data
        com.lanvirel.zhixin.zhixin.api.bean.im.FriendRelationListBean.DataBean data = this.data;
        // itemPresenter != null
        boolean itemPresenterJavaLangObjectNull = false;

        // The presenter and data are read at click time, not at bind time, so a click sees the
        // latest setter values even before a rebind runs. Data may be null and is passed on as it
        // is.
        itemPresenterJavaLangObjectNull = (itemPresenter) != (null);
        if (itemPresenterJavaLangObjectNull) {
            itemPresenter.handleItem(data);
        }
    }
    @NonNull
    public static ItemAdapterNewFriendsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAdapterNewFriendsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the matching binding, which is cast to
        // this class.
        return (ItemAdapterNewFriendsListBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_adapter_new_friends_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemAdapterNewFriendsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAdapterNewFriendsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params are applied. The view then goes
        // through bind, which checks the tag.
        return bind(inflater.inflate(R.layout.item_adapter_new_friends_list, null, false), bindingComponent);
    }
    @NonNull
    public static ItemAdapterNewFriendsListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAdapterNewFriendsListBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag this binding expects. Any other view, including one with no
        // tag, fails here before any view lookup.
        if (!"layout/item_adapter_new_friends_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAdapterNewFriendsListBinding(bindingComponent, view);
    }
}
