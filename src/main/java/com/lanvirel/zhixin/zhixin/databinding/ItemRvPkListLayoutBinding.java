/*
 * Binds one row of a publisher list: an avatar, a nickname, a result icon and a result text inside
 * a RelativeLayout, plus a linkmic icon that is only looked up by id. setData registers the bean
 * as observable slot 0, so property-change events from the bean arrive through onFieldChange and
 * onChangeData. These set dirty bits: 0x1 for any change and 0x4 for pkResult. executeBindings
 * then refreshes only the views tied to the set bits. The result views refresh on 0x1, 0x4 or 0x8,
 * and the avatar and name on 0x1 or 0x8.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.api.bean.live.LivePublisherAliveListBean;
import com.lanvirel.zhixin.zhixin.fragment.live.GroupListFragment;
import com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemRvPkListLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    // views that have an id but no binding expression
    static {
        viewsWithIds.put(R.id.iv_linkmicIcon, 5);
    }

    @NonNull
    public final CircleImageView userAvatar;
    @NonNull
    public final ImageView linkmicIcon;
    @NonNull
    public final ImageView resultIcon;
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final TextView resultText;
    @NonNull
    private final TextView nicknameText;
    // variables
    @Nullable
    private LivePublisherAliveListBean.DataBean.ListBean data;
    @Nullable
    private GroupListFragment.PkListItemPresenter itemPresenter;
    private long mDirtyFlags = -1L;

    public ItemRvPkListLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observable slots; setData fills slot 0 with the bean.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewsWithIds);
        this.userAvatar = (CircleImageView) bindings[1];
        this.userAvatar.setTag(null);
        // The linkmic icon's tag is not cleared because it has no binding expression.
        this.linkmicIcon = (ImageView) bindings[5];
        this.resultIcon = (ImageView) bindings[3];
        this.resultIcon.setTag(null);
        this.nicknameText = (TextView) bindings[2];
        this.nicknameText.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.resultText = (TextView) bindings[4];
        this.resultText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-invalidation bit here, one above the 0x4 pkResult bit. It lies in
            // both masks, 0xd and 0x9, so every bound view refreshes.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable ids: 10 is data, 22 is itemPresenter
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (com.lanvirel.zhixin.zhixin.BR.data == variableId) {
            setData((LivePublisherAliveListBean.DataBean.ListBean) variable);
        } else if (com.lanvirel.zhixin.zhixin.BR.itemPresenter == variableId) {
            setItemPresenter((GroupListFragment.PkListItemPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable LivePublisherAliveListBean.DataBean.ListBean data) {
        // Moves the change listener from the old bean to the new one in slot 0. Without this,
        // property changes on the bean would not reach onChangeData.
        updateRegistration(0, data);
        this.data = data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.lanvirel.zhixin.zhixin.BR.data);
        super.requestRebind();
    }
    @Nullable
    public LivePublisherAliveListBean.DataBean.ListBean getData() {
        return this.data;
    }

    public void setItemPresenter(@Nullable GroupListFragment.PkListItemPresenter itemPresenter) {
        // Only stores; there is no flag and no rebind, so the views ignore a presenter change.
        this.itemPresenter = itemPresenter;
    }
    @Nullable
    public GroupListFragment.PkListItemPresenter getItemPresenter() {
        return this.itemPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the data bean registered in setData; events from any other slot return false.
        switch (localFieldId) {
            case 0 :
                return onChangeData((LivePublisherAliveListBean.DataBean.ListBean) object, fieldId);
        }
        return false;
    }
    // field id 0 means all properties changed, 30 is pkResult
    private boolean onChangeData(LivePublisherAliveListBean.DataBean.ListBean Data, int fieldId) {
        // A whole-bean change sets the data bit 0x1, which refreshes all bound views, while a
        // pkResult change sets only 0x4, which refreshes just the result icon and text.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Returning false for other properties means no rebind is asked for them.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int dataPkResult = 0;
        LivePublisherAliveListBean.DataBean.ListBean data = this.data;
        String dataUserImg = null;
        String dataNicknameDataUsername = null;
        boolean dataNicknameNull = false;
        String dataNickname = null;
        String dataNicknameEmptyDataUserNameDataNickname = null;

        // 0xd = 0x1 | 0x4 | 0x8, so pkResult is read on a data change, a pkResult change or a full
        // invalidation. With null data it stays 0.
        if ((dirtyFlags & 0xdL) != 0) {


            if (data != null) {
                // read data.pkResult
                dataPkResult = data.getPkResult();
            }
        }

        // 0x9 = 0x1 | 0x8 leaves out the pkResult bit, so an event that sets only 0x4 skips the
        // avatar and name reads.
        if ((dirtyFlags & 0x9L) != 0) {


            if (data != null) {
                // read data.userImg
                dataUserImg = data.getUser_img();
                // read data.nickname
                dataNickname = data.getNickname();
            }


            // read data.nickname == null
            dataNicknameNull = (dataNickname) == (null);
             if((dirtyFlags & 0x9L) != 0) {
                 if(dataNicknameNull) {
                         // 0x20 marks a null nickname, and the next block uses it to decide
                         // whether to read the username.
                         dirtyFlags |= 0x20L;
                 }
                 else {
                         dirtyFlags |= 0x10L;
                 }
             }
        }
        // The username is read only when the nickname is null. For example, a null nickname and
        // username "abc" show "abc", while a non-null nickname, even an empty one, is shown as is.
        // With null data both stay null and the text is set to null.
        if ((dirtyFlags & 0x20L) != 0) {

                if (data != null) {
                    // read data.username
                    dataNicknameDataUsername = data.getUsername();
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {

                // read data.nickname == null ? data.username : data.nickname
                dataNicknameEmptyDataUserNameDataNickname = dataNicknameNull ? dataNicknameDataUsername : dataNickname;
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Avatar and name are updated together only under 0x9, so a pkResult-only event leaves
            // them untouched.
            BindingAdapters.loadAvatar(this.userAvatar, dataUserImg);
            TextViewBindingAdapter.setText(this.nicknameText, dataNicknameEmptyDataUserNameDataNickname);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Both adapters get the same int, so the icon and the text are always driven by one
            // value.
            BindingAdapters.setPkResultIcon(this.resultIcon, dataPkResult);
            BindingAdapters.setPkResultText(this.resultText, dataPkResult);
        }
    }
    @NonNull
    public static ItemRvPkListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvPkListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemRvPkListLayoutBinding)DataBindingUtil.<ItemRvPkListLayoutBinding>inflate(inflater, R.layout.item_rv_pk_list_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemRvPkListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvPkListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_rv_pk_list_layout, null, false), bindingComponent);
    }
    @NonNull
    public static ItemRvPkListLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvPkListLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from another layout lacks this tag and is rejected before any binding is
        // built.
        if (!"layout/item_rv_pk_list_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRvPkListLayoutBinding(bindingComponent, view);
    }
}
