/*
 * Shows one comment on a short video: the commenter's avatar in a CircleImageView, the nickname,
 * the comment text and its time. setData and setItemPresenter store their values and raise bits
 * 0x1 and 0x2. executeBindings reads four strings from the bean when bit 0x1 or the full-refresh
 * bit 0x4 is set and writes them to the views. The bean is read only in that pass, so a change
 * inside the same bean object shows only after setData or invalidateAll is called again.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanvirel.zhixin.zhixin.BR;
import com.lanvirel.zhixin.zhixin.R;

/**
 * Binds one short-video comment: the commenter's avatar and name, the text and the time.
 */
public class ItemRvPinlunBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final de.hdodenhof.circleimageview.CircleImageView avatarImage;
    @NonNull
    private final android.widget.TextView contentText;
    @NonNull
    private final android.widget.TextView nicknameText;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView timeText;
    // variables
    @Nullable
    private com.lanvirel.zhixin.zhixin.api.bean.shortvideo.ShortVideoPinglinListBean.DataBean data;
    @Nullable
    private com.lanvirel.zhixin.zhixin.fragment.monkey.videoinnerfragment.ShortVideoFragment2.DefaultPresenter itemPresenter;

    public ItemRvPinlunBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: root at 0, avatar 1, nickname 2, content 3 and time 4. The casts below must
        // match this order.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.avatarImage = (de.hdodenhof.circleimageview.CircleImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.contentText = (android.widget.TextView) bindings[3];
        this.contentText.setTag(null);
        this.nicknameText = (android.widget.TextView) bindings[2];
        this.nicknameText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.timeText = (android.widget.TextView) bindings[4];
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full-refresh bit 0x4 falls inside the 0x5 mask, so the first pass writes all
                // four views, with null values if no bean is set yet.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.data and BR.itemPresenter are accepted; any other id returns false.
        if (BR.data == variableId) {
            setData((com.lanvirel.zhixin.zhixin.api.bean.shortvideo.ShortVideoPinglinListBean.DataBean) variable);
        }
        else if (BR.itemPresenter == variableId) {
            setItemPresenter((com.lanvirel.zhixin.zhixin.fragment.monkey.videoinnerfragment.ShortVideoFragment2.DefaultPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.lanvirel.zhixin.zhixin.api.bean.shortvideo.ShortVideoPinglinListBean.DataBean data) {
        this.data = data;
        synchronized(this) {
            // OR keeps other pending bits, so one scheduled pass covers both setters if they are
            // called before it runs.
            mDirtyFlags |= 0x1L;
        }
        // Listeners of this binding are told BR.data changed before the rebind is requested.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.api.bean.shortvideo.ShortVideoPinglinListBean.DataBean getData() {
        return data;
    }
    public void setItemPresenter(@Nullable com.lanvirel.zhixin.zhixin.fragment.monkey.videoinnerfragment.ShortVideoFragment2.DefaultPresenter itemPresenter) {
        this.itemPresenter = itemPresenter;
        synchronized(this) {
            // Presenter bit 0x2 is outside the 0x5 mask, so a presenter change alone triggers no
            // view write.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemPresenter);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.fragment.monkey.videoinnerfragment.ShortVideoFragment2.DefaultPresenter getItemPresenter() {
        return itemPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared in one locked step, so a setter running during the pass
            // sets fresh bits and schedules another pass instead of being missed.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataUserImg = null;
        java.lang.String dataNickname = null;
        java.lang.String dataContent = null;
        // add_time is shown as the bean stores it; no date formatting happens here.
        java.lang.String dataAddTime = null;
        com.lanvirel.zhixin.zhixin.api.bean.shortvideo.ShortVideoPinglinListBean.DataBean data = this.data;
        com.lanvirel.zhixin.zhixin.fragment.monkey.videoinnerfragment.ShortVideoFragment2.DefaultPresenter itemPresenter = this.itemPresenter;

        // 0x5 is data plus full refresh. setItemPresenter alone leaves the flags at 0x2, and 0x2 &
        // 0x5 = 0 skips all reads.
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null bean, every string stays null.
                if (data != null) {
                    // read data.user_img
                    dataUserImg = data.getUser_img();
                    // read data.nickname
                    dataNickname = data.getNickname();
                    // read data.content
                    dataContent = data.getContent();
                    // read data.add_time
                    dataAddTime = data.getAdd_time();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.loadPicture(this.avatarImage, dataUserImg);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, dataNickname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, dataContent);
            // Time is the last view written. All four writes sit under one mask, so they always
            // update together.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, dataAddTime);
        }
    }

    @NonNull
    public static ItemRvPinlunBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvPinlunBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemRvPinlunBinding>inflate(inflater, R.layout.item_rv_pinlun, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemRvPinlunBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvPinlunBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_rv_pinlun, null, false), bindingComponent);
    }
    @NonNull
    public static ItemRvPinlunBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvPinlunBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view not tagged as the root of item_rv_pinlun; the constructor clears that
        // tag.
        if (!"layout/item_rv_pinlun_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRvPinlunBinding(bindingComponent, view);
    }

    /**
     * Every bit is set at first, so a pass counts as pending until invalidateAll narrows the word
     * to 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): itemPresenter
        flag 2 (0x4L): null
    flag mapping end*/
}
