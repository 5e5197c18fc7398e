/*
 * Binds one row of the link-mic list in the camera publisher screen: a circular avatar loaded from
 * the user's image path, plus a name. The name is the nickname, or the username when the nickname
 * is null. setData marks bit 0x1 and requests a rebind, while setItemPresenter only stores its
 * value. executeBindings takes a snapshot of the bits, adds local bits 0x8 or 0x10 to record which
 * branch of the name choice applies, and reads the username only on the 0x10 branch. The icon and
 * "linking" views are exposed as public fields for callers to drive, and no binding expression
 * touches them.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanvirel.zhixin.zhixin.R;

public class ItemRvLinkmicListLayoutBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps the ids of the icon view and the "linking" view to binding slots 3 and 4, so
     * mapBindings finds those two by id rather than by binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray viewIndexMap;
    /**
     * This is public, but its image is replaced on each rebind that has bit 0x1 or 0x4 set.
     */
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView avatarView;
    /**
     * Nothing in this class writes to this view. Its state is left to whoever holds the binding.
     */
    @NonNull
    public final android.widget.ImageView linkmicIconView;
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.TextView nameView;
    @NonNull
    public final android.widget.TextView linkingView;
    /**
     * This is stored only. Nothing in this class calls it, and setting it neither marks a bit nor
     * requests a rebind.
     */
    @Nullable
    // variables
    private com.lanvirel.zhixin.zhixin.activity.liveandvideo.push.camera.TCLivePublisherActivity.RvLinkMicListPresenter itemPresenter;
    @Nullable
    private com.lanvirel.zhixin.zhixin.api.bean.live.LinkMicListBean.DataBean.ListBean data;

    static {
        includedLayouts = null;
        viewIndexMap = new android.util.SparseIntArray();
        viewIndexMap.put(R.id.iv_linkmicIcon, 3);
        viewIndexMap.put(R.id.tv_linking, 4);
    }

    /**
     * Bit 0x1 means data changed and 0x4 means a full refresh. Bits 0x8 and 0x10 are set only in
     * executeBindings' local copy, never in this field.
     */
    private long dirtyFlags = -1L;

    public ItemRvLinkmicListLayoutBinding(
            @NonNull android.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // With zero observed fields, onFieldChange never has anything to react to.
        super(bindingComponent, root, 0);

        // bind
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, viewIndexMap);

        // views
        this.avatarView = (de.hdodenhof.circleimageview.CircleImageView) bindings[1];
        // The tags have done their job of locating the views and are cleared.
        this.avatarView.setTag(null);
        // This view and linkingView keep whatever tag they already had, because they were found by
        // id.
        this.linkmicIconView = (android.widget.ImageView) bindings[3];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView = (android.widget.TextView) bindings[2];
        this.nameView.setTag(null);
        this.linkingView = (android.widget.TextView) bindings[4];

        // Lets DataBindingUtil.getBinding retrieve this binding from the root view.
        setRootTag(root);
        // binding invalidate

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Forces the avatar and name to be written on the next pass, even before any data has
            // been set.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only setData and invalidateAll can make this true.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        final boolean variableSet = true;
        // Id 8 goes to setData and id 18 to setItemPresenter. Other ids return false. A wrong type
        // throws a ClassCastException at the cast.
        if (8 == variableId) {
            setData((com.lanvirel.zhixin.zhixin.api.bean.live.LinkMicListBean.DataBean.ListBean) variable);
        } else if (18 == variableId) {
            setItemPresenter((com.lanvirel.zhixin.zhixin.activity.liveandvideo.push.camera.TCLivePublisherActivity.RvLinkMicListPresenter) variable);
        } else {
            return false;
        }
        return variableSet;
    }
    // variables

    public void setData(@Nullable com.lanvirel.zhixin.zhixin.api.bean.live.LinkMicListBean.DataBean.ListBean data) {
        this.data = data;
        synchronized (this) {
            // The bit is ORed in so that a pending full refresh is not lost.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Nullable
    public com.lanvirel.zhixin.zhixin.api.bean.live.LinkMicListBean.DataBean.ListBean getData() {
        return this.data;
    }

    public void setItemPresenter(@Nullable com.lanvirel.zhixin.zhixin.activity.liveandvideo.push.camera.TCLivePublisherActivity.RvLinkMicListPresenter itemPresenter) {
        // Changing the presenter never schedules a rebind, because it affects no view here.
        this.itemPresenter = itemPresenter;
    }

    @Nullable
    public com.lanvirel.zhixin.zhixin.activity.liveandvideo.push.camera.TCLivePublisherActivity.RvLinkMicListPresenter getItemPresenter() {
        return this.itemPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared inside the lock. A setData that races with this pass
        // leaves bit 0x1 set for the next rebind.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // variables
        com.lanvirel.zhixin.zhixin.api.bean.live.LinkMicListBean.DataBean.ListBean data = this.data;

        boolean dataNicknameNull = false;
        java.lang.String dataUserImg = null;
        String dataNickname = null;
        java.lang.String dataUsername = null;
        java.lang.String dataNicknameNullDataUsernameDataNickname = null;

        // The mask 0x5 means the data changed or a full refresh is pending.
        if ((dirtyFlags & 0x5L) != 0) {
            // When data is null, both the image path and the nickname stay null.
            if (data != null) {
                // read data.user_img
                dataUserImg = data.getUser_img();
                // read data.nickname
                dataNickname = data.getNickname();
            }

            // read data.nickname == null
            dataNicknameNull = (dataNickname) == (null);
            if ((dirtyFlags & 0x5L) != 0) {
                if (dataNicknameNull) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
        }
        // data.username is only read when the nickname is missing
        if ((dirtyFlags & 0x10L) != 0) {
            // With null data on the username branch, the username also stays null, so the name
            // text is cleared.
            if (data != null) {
                // read data.username
                dataUsername = data.getUsername();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // read data.nickname == null ? data.username : data.nickname
            dataNicknameNullDataUsernameDataNickname = (dataNicknameNull) ? (dataUsername) : (dataNickname);
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // The avatar goes through loadPicture rather than loadImage, and it may receive null
            // when data is null.
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.loadPicture(this.avatarView, dataUserImg);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, dataNicknameNullDataUsernameDataNickname);
        }
    }

    @NonNull
    public static com.lanvirel.zhixin.zhixin.databinding.ItemRvLinkmicListLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static com.lanvirel.zhixin.zhixin.databinding.ItemRvLinkmicListLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates this row layout and creates the binding. root is used only for
        // layout parameters when attachToRoot is false.
        return android.databinding.DataBindingUtil.<ItemRvLinkmicListLayoutBinding>inflate(inflater, R.layout.item_rv_linkmic_list_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static com.lanvirel.zhixin.zhixin.databinding.ItemRvLinkmicListLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static com.lanvirel.zhixin.zhixin.databinding.ItemRvLinkmicListLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the tag through bind.
        return bind(inflater.inflate(R.layout.item_rv_linkmic_list_layout, null, false), bindingComponent);
    }

    @NonNull
    public static com.lanvirel.zhixin.zhixin.databinding.ItemRvLinkmicListLayoutBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static com.lanvirel.zhixin.zhixin.databinding.ItemRvLinkmicListLayoutBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view from any other layout is rejected with a RuntimeException.
        if (!"layout/item_rv_linkmic_list_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRvLinkmicListLayoutBinding(bindingComponent, view);
    }
}
