/*
 * Binds one row of a friend picker: a round avatar, a name label, and a tap handler on the whole
 * row that ignores repeated taps. Callers pass a FriendListBean.DataBean and a
 * RvPublishSelectFriendsPresenter through setData and setItemPresenter, or through setVariable.
 * Each setter sets a bit in dirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits and writes only the views they cover. The label shows the nickname, or the
 * username when the nickname is null. A row tap passes through _internalCallbackOnNoDoubleClick to
 * the presenter's onItemClick with the current data.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.PerfectClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvirel.zhixin.zhixin.activity.liveandvideo.videopublish.TCVideoPublishActivity;
import com.lanvirel.zhixin.zhixin.api.bean.im.FriendListBean;

public class ItemPublishSelectFriendLayoutBinding extends ViewDataBinding implements PerfectClickListener.Listener {

    /**
     * There are no included layouts and no views mapped by id, so mapBindings finds all three
     * views through their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    /**
     * Built once in the constructor with source id 1 and attached to the row on the first full
     * bind. The same instance serves every later rebind.
     */
    @Nullable
    private final com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener mCallback1;
    // views
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView avatar;
    /**
     * Kept private because only executeBindings touches it, to install the click listener.
     */
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.TextView nickname;
    // variables
    @Nullable
    private FriendListBean.DataBean data;
    /**
     * Only the click callback reads this field, never executeBindings, so replacing it changes no
     * view.
     */
    @Nullable
    private TCVideoPublishActivity.RvPublishSelectFriendsPresenter itemPresenter;
    /**
     * Bit 0x1 marks a data change, 0x2 a presenter change, and 0x4 a full refresh that also
     * installs the click listener. Bits 0x8 and 0x10 exist only inside executeBindings and record
     * whether the nickname was present or null. The starting value of -1 has every bit set; the
     * constructor replaces it through invalidateAll.
     */
    private long dirtyFlags = -1L;

    public ItemPublishSelectFriendLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills a three-slot array from the views' binding tags: slot 0 is the row, 1 the avatar
        // and 2 the name label.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds);
        this.avatar = (de.hdodenhof.circleimageview.CircleImageView) bindings[1];
        // The binding tags are cleared once they have been used. setRootTag then tags the root
        // with this binding so the binding can be found again from the view.
        this.avatar.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nickname = (android.widget.TextView) bindings[2];
        this.nickname.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PerfectClickListener(this, 1);
        // Schedules the first full bind; the views stay unchanged until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of OR-ing, which drops pending 0x1 or 0x2 bits. 0x4 still
                // passes the 0x5 test in executeBindings, so the avatar and name are rewritten
                // anyway.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 8 routes to setData and id 18 to setItemPresenter. Any other id returns false and
        // leaves the binding unchanged. An object of the wrong type for a matched id fails the
        // cast with a ClassCastException.
        if (8 == variableId) {
            setData((com.lanvirel.zhixin.zhixin.api.bean.im.FriendListBean.DataBean) variable);
        }
        else if (18 == variableId) {
            setItemPresenter((com.lanvirel.zhixin.zhixin.activity.liveandvideo.videopublish.TCVideoPublishActivity.RvPublishSelectFriendsPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.lanvirel.zhixin.zhixin.api.bean.im.FriendListBean.DataBean data) {
        this.data = data;
        synchronized(this) {
            // The lock guards only the flag word; the field itself is assigned before the lock is
            // taken.
            dirtyFlags |= 0x1L;
        }
        // Notifies property listeners on this binding, using the same id that setVariable maps to
        // setData.
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.api.bean.im.FriendListBean.DataBean getData() {
        return data;
    }
    public void setItemPresenter(@Nullable com.lanvirel.zhixin.zhixin.activity.liveandvideo.videopublish.TCVideoPublishActivity.RvPublishSelectFriendsPresenter itemPresenter) {
        this.itemPresenter = itemPresenter;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.activity.liveandvideo.videopublish.TCVideoPublishActivity.RvPublishSelectFriendsPresenter getItemPresenter() {
        return itemPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock. A setter that runs while this method works
        // sets its bit again and requests another pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean dataNickname103Boolean = false;
        com.lanvirel.zhixin.zhixin.api.bean.im.FriendListBean.DataBean data = this.data;
        java.lang.String dataUserImg = null;
        java.lang.String dataAndDataNullableDataDataNicknameNegated1 = null;
        com.lanvirel.zhixin.zhixin.activity.liveandvideo.videopublish.TCVideoPublishActivity.RvPublishSelectFriendsPresenter itemPresenter = this.itemPresenter;
        java.lang.String dataNickname = null;

        // The 0x5 mask matches a data change or a full refresh. When data is null, the URL and
        // nickname stay null, and the nickname test below comes out true.
        if ((dirtyFlags & 0x5L) != 0) {

                if (data != null) {
                    // read data.userImg
                    dataUserImg = data.getUser_img();
                    // read data.nickname
                    dataNickname = data.getNickname();
                }
            // read data.nickname == null
            dataNickname103Boolean = (dataNickname) == (null);
            // Turns the nickname test into a flag bit: a null nickname sets 0x10, any other value
            // sets 0x8. The next block uses 0x10 so the username is read only when it will be
            // shown.
            if((dirtyFlags & 0x5L) != 0) {
                if(dataNickname103Boolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }

        // Example: with nickname null and username "amy", 0x10 is set, so "amy" is read here and
        // shown. With nickname "Bob", this block is skipped and "Bob" is used below. With null
        // data, the label gets null.
        if ((dirtyFlags & 0x10L) != 0) {

                if (data != null) {
                    // read data.username
                    dataAndDataNullableDataDataNicknameNegated1 = data.getUsername();
                }
        }

        if ((dirtyFlags & 0x5L) != 0) {

                // show the nickname, falling back to the username when it is missing
                if (!dataNickname103Boolean) {
                    dataAndDataNullableDataDataNicknameNegated1 = dataNickname;
                }
        }
        else {
                // This branch runs only when neither data nor a full refresh is pending. setText
                // below is gated by the same mask, so the view is not touched.
                dataAndDataNullableDataDataNicknameNegated1 = null;
        }

        if ((dirtyFlags & 0x5L) != 0) {

            // Both adapters receive null when data is null, so a cleared item blanks the avatar
            // source and the label.
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.loadPicture(this.avatar, dataUserImg);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nickname, dataAndDataNullableDataDataNicknameNegated1);
        }
        // Only a full refresh installs the listener, so it is set once after construction or
        // invalidateAll, not on each data change.
        if ((dirtyFlags & 0x4L) != 0) {

            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setPerfClick(this.rootLayout, mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnNoDoubleClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // itemPresenter != null
        boolean itemPresenterJavaLangObjectNull = false;
        // data
        com.lanvirel.zhixin.zhixin.api.bean.im.FriendListBean.DataBean data = this.data;
        // itemPresenter
        com.lanvirel.zhixin.zhixin.activity.liveandvideo.videopublish.TCVideoPublishActivity.RvPublishSelectFriendsPresenter itemPresenter = this.itemPresenter;



        // Both fields were read into locals once, so the presenter sees the data as it was at tap
        // time. With no presenter the tap does nothing; null data is still passed to onItemClick.
        itemPresenterJavaLangObjectNull = (itemPresenter) != (null);
        if (itemPresenterJavaLangObjectNull) {



            itemPresenter.onItemClick(data);
        }
    }
    @NonNull
    public static ItemPublishSelectFriendLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPublishSelectFriendLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under the given parent, attaches it only if asked,
        // and returns this binding type.
        return (ItemPublishSelectFriendLayoutBinding)DataBindingUtil.<ItemPublishSelectFriendLayoutBinding>inflate(inflater, com.lanvirel.zhixin.zhixin.R.layout.item_publish_select_friend_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemPublishSelectFriendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPublishSelectFriendLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container layout params are applied, then passes the view
        // to bind for the tag check.
        return bind(inflater.inflate(com.lanvirel.zhixin.zhixin.R.layout.item_publish_select_friend_layout, null, false), bindingComponent);
    }
    @NonNull
    public static ItemPublishSelectFriendLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPublishSelectFriendLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other view, or one with no tag, fails with a
        // RuntimeException that shows the tag it found.
        if (!"layout/item_publish_select_friend_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPublishSelectFriendLayoutBinding(bindingComponent, view);
    }
}
