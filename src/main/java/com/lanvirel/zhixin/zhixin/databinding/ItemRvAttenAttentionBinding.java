/*
 * Binds one row of a followed-users list: avatar, sex icon, user-type label and nickname from a
 * UserAttentionFansBean.DataBean. A click on the avatar goes to the UserAttentionPresenter's
 * onBindItem. setData, setItemPresenter and setVariable store a value, set a bit in dirtyFlags and
 * request a rebind. executeBindings then takes and clears the bits, reads the data fields once,
 * and hands each value to the BindingAdapters helpers. executeBindings never writes the
 * cancel-attention text or the fans container; callers reach them through the public fields.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.api.bean.shortvideo.attention_fans.UserAttentionFansBean;

public class ItemRvAttenAttentionBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * There are no included layouts. Five views are found through binding tags and two more by
     * view id, through the map below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts viewsWithIds = null;
    /**
     * Tells mapBindings which array slot each id-only view goes into: fans_container to 5 and
     * cancel_attention to 6.
     */
    @Nullable
    private static final SparseIntArray viewsWithIdsSparse = new SparseIntArray();
    /**
     * Created once with source id 1 and attached to the avatar only on a full refresh, so a data
     * change does not reattach it.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // views
    @NonNull
    public final android.widget.TextView cancelAttention;
    /**
     * Public handles to views found by id. executeBindings never writes them, so callers set their
     * content and listeners themselves.
     */
    @NonNull
    public final android.widget.LinearLayout fansContainer;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final de.hdodenhof.circleimageview.CircleImageView avatar;
    @NonNull
    private final android.widget.ImageView sexIcon;
    @NonNull
    private final android.widget.TextView userTypeLabel;
    @NonNull
    public final android.widget.TextView nickname;
    // variables
    @Nullable
    private UserAttentionFansBean.DataBean data;
    /**
     * Only the click callback reads this field; setting it changes no view.
     */
    @Nullable
    private com.lanvirel.zhixin.zhixin.activity.attention.AttentionFragment.UserAttentionPresenter itemPresenter;
    /**
     * Bit 0x1 marks a data change, 0x2 a presenter change, and 0x4 a full refresh that also
     * installs the avatar listener. The starting value of -1 has every bit set until the
     * constructor's invalidateAll replaces it.
     */
    private long dirtyFlags = -1L;

    static {
        viewsWithIdsSparse.put(R.id.fans_container, 5);
        viewsWithIdsSparse.put(R.id.cancel_attention, 6);
    }

    public ItemRvAttenAttentionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array has seven slots: 0 is the row, 1 to 4 the tagged views, and 5 and 6 the
        // id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, viewsWithIds, viewsWithIdsSparse);
        // The id-mapped views keep their tags; only views found through binding tags have them
        // cleared.
        this.cancelAttention = (android.widget.TextView) bindings[6];
        this.fansContainer = (android.widget.LinearLayout) bindings[5];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatar = (de.hdodenhof.circleimageview.CircleImageView) bindings[1];
        this.avatar.setTag(null);
        this.sexIcon = (android.widget.ImageView) bindings[3];
        this.sexIcon.setTag(null);
        this.userTypeLabel = (android.widget.TextView) bindings[4];
        this.userTypeLabel.setTag(null);
        this.nickname = (android.widget.TextView) bindings[2];
        this.nickname.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Schedules the first full bind, which fills the views and installs the avatar listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x4; the 0x5 mask still matches it, so the data
                // views are rewritten along with the listener.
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
        // Id 8 routes to setData and id 18 to setItemPresenter. Any other id returns false with no
        // state change.
        if (8 == variableId) {
            setData((UserAttentionFansBean.DataBean) variable);
        }
        else if (18 == variableId) {
            setItemPresenter((com.lanvirel.zhixin.zhixin.activity.attention.AttentionFragment.UserAttentionPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable UserAttentionFansBean.DataBean data) {
        this.data = data;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Nullable
    public UserAttentionFansBean.DataBean getData() {
        return data;
    }
    public void setItemPresenter(@Nullable com.lanvirel.zhixin.zhixin.activity.attention.AttentionFragment.UserAttentionPresenter itemPresenter) {
        this.itemPresenter = itemPresenter;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // The presenter bit 0x2 is outside both masks in executeBindings, so this rebind request
        // leaves every view as it was.
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.activity.attention.AttentionFragment.UserAttentionPresenter getItemPresenter() {
        return itemPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a setter that races this pass queues
        // another rebind instead of being dropped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int dataUserTypeInt01 = 0;
        com.lanvirel.zhixin.zhixin.api.bean.shortvideo.attention_fans.UserAttentionFansBean.DataBean data = this.data;
        java.lang.String dataUserImg = null;
        java.lang.String dataNickname7 = null;
        com.lanvirel.zhixin.zhixin.activity.attention.AttentionFragment.UserAttentionPresenter itemPresenter = this.itemPresenter;
        int dataSex = 0;

        // With null data every value keeps its default: null image URL and nickname, zero sex and
        // zero user type. These defaults are still pushed to the views below.
        if ((dirtyFlags & 0x5L) != 0) {

                if (data != null) {
                    // read data.sex
                    dataSex = data.getSex();
                    // read data.userType
                    dataUserTypeInt01 = data.getUser_type();
                    // read data.userImg
                    dataUserImg = data.getUser_img();
                    // read data.nickname
                    dataNickname7 = data.getNickname();
                }
        }

        // All five view writes share this mask, so a data change or a full refresh rewrites every
        // data-driven view together.
        if ((dirtyFlags & 0x5L) != 0) {

            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.loadPicture(this.avatar, dataUserImg);
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setUserSexIcon(this.sexIcon, dataSex);
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setUserTypeText(this.userTypeLabel, dataUserTypeInt01);
            // The label's background is chosen from the sex value, while its text comes from the
            // user type.
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setUserTypeBackground(this.userTypeLabel, dataSex);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nickname, dataNickname7);
        }
        // A full refresh is the only case that sets the avatar listener.
        if ((dirtyFlags & 0x4L) != 0) {

            this.avatar.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // itemPresenter != null
        boolean itemPresenterJavaLangObjectNull = false;
        // data
        com.lanvirel.zhixin.zhixin.api.bean.shortvideo.attention_fans.UserAttentionFansBean.DataBean data = this.data;
        // itemPresenter
        com.lanvirel.zhixin.zhixin.activity.attention.AttentionFragment.UserAttentionPresenter itemPresenter = this.itemPresenter;



        // Both fields were copied to locals once, so the presenter gets the data from tap time.
        // With no presenter the tap is ignored; null data is passed through unchanged.
        itemPresenterJavaLangObjectNull = (itemPresenter) != (null);
        if (itemPresenterJavaLangObjectNull) {



            itemPresenter.onBindItem(data);
        }
    }
    @NonNull
    public static ItemRvAttenAttentionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvAttenAttentionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemRvAttenAttentionBinding)DataBindingUtil.<ItemRvAttenAttentionBinding>inflate(inflater, com.lanvirel.zhixin.zhixin.R.layout.item_rv_atten_attention, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemRvAttenAttentionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvAttenAttentionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container layout params apply, then checks the root tag
        // through bind.
        return bind(inflater.inflate(com.lanvirel.zhixin.zhixin.R.layout.item_rv_atten_attention, null, false), bindingComponent);
    }
    @NonNull
    public static ItemRvAttenAttentionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvAttenAttentionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other tag, including none, fails with a
        // RuntimeException that shows the tag it found.
        if (!"layout/item_rv_atten_attention_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRvAttenAttentionBinding(bindingComponent, view);
    }
}
