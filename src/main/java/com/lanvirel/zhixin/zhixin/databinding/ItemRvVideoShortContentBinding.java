/*
 * Binds one short-video list item from an observable bean. The bean supplies the cover, avatar,
 * display name, content and like count. setData registers the bean as observed field 0, so a
 * property change on it arrives through onFieldChange and sets bit 0x1 (all properties) or 0x4
 * (nickname). invalidateAll instead sets 0x8. executeBindings takes and clears the bits, picks the
 * nickname as the shown name or, when it is null, the username, and refreshes every bound view.
 * The title and header layout are found by id only and exposed for callers.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.api.bean.shortvideo.UserShortVideoListBean;
import com.lanvirel.zhixin.zhixin.fragment.monkey.videoinnerfragment.ShortVideoFragment;
import com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters;

public class ItemRvVideoShortContentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.ll_headview_name, 7);
    }

    @NonNull
    public final ImageView coverImage;
    // views
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView avatarView;
    @NonNull
    public final android.widget.LinearLayout headLayout;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.TextView nameText;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView countText;
    @NonNull
    public final android.widget.TextView contentText;
    @Nullable
    private UserShortVideoListBean.DataBean data;
    @Nullable
    private ShortVideoFragment.ShortVideoItemPresenter itemPresenter;

    // dirty flag
    private long mDirtyFlags = -1L;

    public ItemRvVideoShortContentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves one observed-field slot, which setData fills through updateRegistration(0,
        // ...).
        super(bindingComponent, root, 1);
        // Eight slots: 0 root, 1 cover, 2 avatar, 3 name, 4 content and 5 count come from binding
        // tags; 6 title and 7 header layout come from the id map.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.coverImage = (ImageView) bindings[1];
        this.coverImage.setTag(null);
        this.avatarView = (de.hdodenhof.circleimageview.CircleImageView) bindings[2];
        this.avatarView.setTag(null);
        // Found by id rather than by binding tag, so there is no tag to clear; the same holds for
        // titleText.
        this.headLayout = (android.widget.LinearLayout) bindings[7];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (android.widget.TextView) bindings[3];
        this.nameText.setTag(null);
        this.titleText = (android.widget.TextView) bindings[6];
        this.countText = (android.widget.TextView) bindings[5];
        this.countText.setTag(null);
        this.contentText = (android.widget.TextView) bindings[4];
        this.contentText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Full rebind uses 0x8 here because 0x4 already marks a nickname change.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 8: data, 18: itemPresenter
        if (8 == variableId) {
            setData((UserShortVideoListBean.DataBean) variable);
        } else if (18 == variableId) {
            setItemPresenter((ShortVideoFragment.ShortVideoItemPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable UserShortVideoListBean.DataBean data) {
        // Moves the change observer from the previous bean to this one before storing it; a null
        // bean leaves nothing observed.
        updateRegistration(0, data);
        this.data = data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Nullable
    public UserShortVideoListBean.DataBean getData() {
        return data;
    }

    public void setItemPresenter(@Nullable ShortVideoFragment.ShortVideoItemPresenter itemPresenter) {
        // Only keeps the reference; no view depends on it, so no rebind is requested.
        this.itemPresenter = itemPresenter;
    }

    @Nullable
    public ShortVideoFragment.ShortVideoItemPresenter getItemPresenter() {
        return itemPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0, the data bean, is ever registered.
        switch (localFieldId) {
            case 0:
                return onChangeData((UserShortVideoListBean.DataBean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeData(UserShortVideoListBean.DataBean data, int fieldId) {
        // 0: all properties, 6: nickname
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true reports that the change affects bound views, so a rebind follows.
            return true;
        } else if (fieldId == 6) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Other property ids return false and trigger no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the flags in one locked step, so changes reported during this pass
            // wait for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataCountZan = null;
        boolean dataNicknameJavaLangObjectNull = false;
        java.lang.String dataCoverURL = null;
        java.lang.String dataUsername2 = null;
        com.lanvirel.zhixin.zhixin.api.bean.shortvideo.UserShortVideoListBean.DataBean data = this.data;
        java.lang.String dataUserImg = null;
        java.lang.String dataNickname = null;
        java.lang.String dataContent = null;

        // 0xd covers data, nickname and full rebind. A nickname-only change (0x4) also
        // re-reads the fields, so the shown name follows the new nickname.
        if ((dirtyFlags & 0xdL) != 0) {


                if ((dirtyFlags & 0xdL) != 0) {

                    // With a null bean every field stays null; the nickname then counts as null
                    // and the username branch is taken.
                    if (data != null) {
                        // read data.coverURL
                        dataCoverURL = data.getCoverURL();
                        // read data.content
                        dataContent = data.getContent();
                        // read data.user_img
                        dataUserImg = data.getUser_img();
                        // read data.nickname
                        dataNickname = data.getNickname();
                    }


                    // read data.nickname == null
                    dataNicknameJavaLangObjectNull = (dataNickname) == (null);
                    // Bits 0x20 and 0x10 go only into the local copy, so later blocks in this same
                    // pass know which side of the name choice to read. They are never stored in
                    // mDirtyFlags.
                    if((dirtyFlags & 0xdL) != 0) {
                        if(dataNicknameJavaLangObjectNull) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }
                }
                // The like count is read on every data, nickname or full-rebind pass.
                if (data != null) {
                    // read data.count_zan
                    dataCountZan = data.getCount_zan();
                }
        }

        // The username is read only when the nickname is null. For example, nickname null and
        // username amy set 0x20 above, so dataUsername2 becomes amy.
        if ((dirtyFlags & 0x20L) != 0) {


                if (data != null) {
                    // read data.username
                    dataUsername2 = data.getUsername();
                }
        }

        java.lang.String dataUsername = null;
        java.lang.String countTextAndroidStringDataCountZan = null;
        // Picks the shown name: nickname bo gives bo; a null nickname gives the username read
        // above, which is itself null when the bean is null.
        if ((dirtyFlags & 0xdL) != 0) {

                // read data.nickname == null ? data.username : data.nickname
                dataUsername = dataNicknameJavaLangObjectNull ? dataUsername2 : dataNickname;
        }
        // String.valueOf turns a null like count into the text null.
        if ((dirtyFlags & 0xdL) != 0) {

            // read String.valueOf(data.count_zan)
            countTextAndroidStringDataCountZan = java.lang.String.valueOf(dataCountZan);
        }
        // Cover, avatar, name and content update on a data change, a nickname change or a full rebind.
        if ((dirtyFlags & 0xdL) != 0) {

            BindingAdapters.loadRoundedImage(this.coverImage, dataCoverURL);
            BindingAdapters.loadPicture(this.avatarView, dataUserImg);
            // Shows the fallback-resolved name.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, dataUsername);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, dataContent);
        }
        // Runs under the same mask as the block above, so the count text refreshes together with
        // the other views.
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.countText, countTextAndroidStringDataCountZan);
        }
    }
    @NonNull
    public static ItemRvVideoShortContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRvVideoShortContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemRvVideoShortContentBinding>inflate(inflater, com.lanvirel.zhixin.zhixin.R.layout.item_rv_video_short_content, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemRvVideoShortContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRvVideoShortContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then lets bind check the root tag.
        return bind(inflater.inflate(com.lanvirel.zhixin.zhixin.R.layout.item_rv_video_short_content, null, false), bindingComponent);
    }

    @NonNull
    public static ItemRvVideoShortContentBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRvVideoShortContentBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only the layout's root carries this tag; any other view fails before the constructor
        // casts its children.
        if (!"layout/item_rv_video_short_content_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRvVideoShortContentBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): itemPresenter
        flag 2 (0x4L): data.nickname
        flag 3 (0x8L): null
        flag 4 (0x10L): data.nickname == null ? data.username : data.nickname
        flag 5 (0x20L): data.nickname == null ? data.username : data.nickname
    flag mapping end*/
}
