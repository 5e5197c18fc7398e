/*
 * Binds one selectable member row by showing a GroupMemberBean.DataBean as an avatar and a name.
 * The name is the username, or the nickname when the username is null. A tap on the row goes to a
 * ConversationActivity.MentionMemberPresenter. The setters set bits in mDirtyFlags and request a
 * rebind, and executeBindings takes and clears those bits under the lock, then refreshes only what
 * they select. No object is watched for changes, so edits inside a bean after setData do not show
 * until the bean is set again or everything is invalidated.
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
import com.lanvirel.zhixin.zhixin.api.bean.im.GroupMemberBean;
import com.lanvirel.zhixin.zhixin.im.activity.ConversationActivity;

public class ItemAdapterSelectFriendLayoutBinding extends ViewDataBinding implements android.databinding.generated.callback.PerfectClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView avatar;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.TextView nameText;
    // variables
    @Nullable
    private GroupMemberBean.DataBean data;
    @Nullable
    private ConversationActivity.MentionMemberPresenter itemPresenter;
    // dirty bits: 0x1 data, 0x2 itemPresenter, 0x4 invalidate all
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener clickListener;

    public ItemAdapterSelectFriendLayoutBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero watched objects, which fits onFieldChange always returning false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.avatar = (de.hdodenhof.circleimageview.CircleImageView) bindings[1];
        this.avatar.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (android.widget.TextView) bindings[2];
        this.nameText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new android.databinding.generated.callback.PerfectClickListener(this, 1);
        // Sets the flags to invalidate-all in place of the starting -1 and schedules the first
        // full bind, which also attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment. 0x4 alone passes the 0x5 and 0x4 masks, so earlier
                // pending bits are not needed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the starting -1, is reported as pending work.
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
            setData((GroupMemberBean.DataBean) variable);
        }
        else if (18 == variableId) {
            setItemPresenter((ConversationActivity.MentionMemberPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable GroupMemberBean.DataBean Data) {
        // No listener is registered on the bean, so changes made inside it after this call do not
        // trigger a rebind.
        this.data = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Nullable
    public GroupMemberBean.DataBean getData() {
        return data;
    }
    public void setItemPresenter(@Nullable ConversationActivity.MentionMemberPresenter ItemPresenter) {
        // Bit 0x2 matches no mask in executeBindings, so a new presenter refreshes no view. Clicks
        // read the field directly.
        this.itemPresenter = ItemPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Nullable
    public ConversationActivity.MentionMemberPresenter getItemPresenter() {
        return itemPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no field change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step so bits raised during binding lead to
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean dataUsernameJavaLangObjectNull = false;
        java.lang.String dataUsername = null;
        com.lanvirel.zhixin.zhixin.api.bean.im.GroupMemberBean.DataBean data = this.data;
        com.lanvirel.zhixin.zhixin.im.activity.ConversationActivity.MentionMemberPresenter itemPresenter = this.itemPresenter;
        java.lang.String dataUsernameDataNickname = null;
        java.lang.String dataUserImg = null;
        java.lang.String dataNickname = null;

        // 0x5 covers a new bean or invalidate-all. With a null bean, the image and username stay
        // null, and the username counts as missing.
        if ((dirtyFlags & 0x5L) != 0) {

                if (data != null) {
                    // read data.user_img
                    dataUserImg = data.getUser_img();
                    // read data.username
                    dataUsername = data.getUsername();
                }

                // read data.username == null
                dataUsernameJavaLangObjectNull = (dataUsername)==(null);
            if((dirtyFlags & 0x5L) != 0) {
                if(dataUsernameJavaLangObjectNull) {
                        // Bits 0x8 and 0x10 exist only in this local copy and decide which name is
                        // read. For example, with a username present, 0x8 is set and the nickname
                        // is never fetched. With a null username, 0x10 is set and the nickname is
                        // read and shown.
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        // data.nickname is only needed when there is no username
        if ((dirtyFlags & 0x10L) != 0) {
                if (data != null) {
                    // read data.nickname
                    dataNickname = data.getNickname();
                }
        }
        // An empty but non-null username is still chosen over the nickname, so the name can show
        // blank.
        if ((dirtyFlags & 0x5L) != 0) {
                // read data.username == null ? data.nickname : data.username
                dataUsernameDataNickname = ((dataUsernameJavaLangObjectNull) ? (dataNickname) : (dataUsername));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null bean, both adapters receive null.
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.loadPicture(this.avatar, dataUserImg);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, dataUsernameDataNickname);
        }
        // The listener object is fixed, so it is attached only on a full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setPerfClick(this.rootLayout, clickListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnNoDoubleClick(int sourceId , android.view.View callbackArg_0) {
        // itemPresenter
        com.lanvirel.zhixin.zhixin.im.activity.ConversationActivity.MentionMemberPresenter itemPresenter = this.itemPresenter;
        // data
        com.lanvirel.zhixin.zhixin.api.bean.im.GroupMemberBean.DataBean data = this.data;
        // itemPresenter != null
        boolean itemPresenterJavaLangObjectNull = false;

        // The presenter and data are read when the click happens, so the latest setter values
        // apply even before a rebind. With no presenter set, the click is ignored, and a null data
        // value is passed on unchecked.
        itemPresenterJavaLangObjectNull = (itemPresenter) != (null);
        if (itemPresenterJavaLangObjectNull) {
            itemPresenter.mentionMember2(data);
        }
    }
    @NonNull
    public static ItemAdapterSelectFriendLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAdapterSelectFriendLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates the binding for it, which is then cast
        // to this class.
        return (ItemAdapterSelectFriendLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_adapter_select_friend_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemAdapterSelectFriendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAdapterSelectFriendLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params are applied, then checks the tag in
        // bind.
        return bind(inflater.inflate(R.layout.item_adapter_select_friend_layout, null, false), bindingComponent);
    }
    @NonNull
    public static ItemAdapterSelectFriendLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAdapterSelectFriendLayoutBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Refuses any root that lacks this layout's tag, including one with no tag, before the
        // views are looked up.
        if (!"layout/item_adapter_select_friend_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAdapterSelectFriendLayoutBinding(bindingComponent, view);
    }
}
