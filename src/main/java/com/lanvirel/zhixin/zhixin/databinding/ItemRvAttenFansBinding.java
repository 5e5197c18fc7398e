/*
 * Binds one row of a fans list: avatar, sex icon, user-type label and nickname from a
 * UserAttentionFansBean.DataBean. A click on the avatar goes to the FansItemPresenter's
 * onItemBind. Setters record a change as a bit in dirtyFlags and request a rebind. executeBindings
 * takes and clears the bits, reads each data field once, and passes the values to the
 * BindingAdapters helpers. The blacklist text and the fans container are found by id and left to
 * callers, because executeBindings never writes them.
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

public class ItemRvAttenFansBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * There are no included layouts. Binding tags locate five views, and the sparse map locates
     * the other two by view id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts viewsWithIds = null;
    /**
     * Puts fans_container in array slot 5 and addBlackList in slot 6 when mapBindings walks the
     * view tree.
     */
    @Nullable
    private static final SparseIntArray viewsWithIdsSparse = new SparseIntArray();
    /**
     * Created once with source id 1. It is attached to the avatar on a full refresh only, so new
     * data never replaces the listener.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // views
    @NonNull
    public final android.widget.TextView addBlackList;
    /**
     * Public handles to views found by id. Nothing here binds them, so their text and click
     * handling belong to the caller.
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
     * Only the click callback reads this field, at tap time; no view depends on it.
     */
    @Nullable
    private com.lanvirel.zhixin.zhixin.activity.attention.AttentionFansFragment.FansItemPresenter itemPresenter;
    /**
     * Bit 0x1 marks a data change, 0x2 a presenter change, and 0x4 a full refresh that also
     * installs the avatar listener. The field starts with every bit set, and the constructor's
     * invalidateAll then replaces that value.
     */
    private long dirtyFlags = -1L;

    static {
        viewsWithIdsSparse.put(R.id.fans_container, 5);
        viewsWithIdsSparse.put(R.id.addBlackList, 6);
    }

    public ItemRvAttenFansBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The seven-slot array holds the row at 0, the avatar, nickname, sex icon and type label
        // at 1 to 4, and the id-mapped views at 5 and 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, viewsWithIds, viewsWithIdsSparse);
        // The id-mapped views keep their tags; only the views found by binding tag have them
        // cleared.
        this.addBlackList = (android.widget.TextView) bindings[6];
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
        // Schedules the first full bind; the views stay as inflated until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4 rather than OR-ing it in. That still satisfies the 0x5 test, so the
                // data views are redrawn along with the listener.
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
        // Id 8 routes to setData and id 18 to setItemPresenter. Other ids return false, and a
        // value of the wrong type fails its cast with a ClassCastException.
        if (8 == variableId) {
            setData((UserAttentionFansBean.DataBean) variable);
        }
        else if (18 == variableId) {
            setItemPresenter((com.lanvirel.zhixin.zhixin.activity.attention.AttentionFansFragment.FansItemPresenter) variable);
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
    public void setItemPresenter(@Nullable com.lanvirel.zhixin.zhixin.activity.attention.AttentionFansFragment.FansItemPresenter itemPresenter) {
        this.itemPresenter = itemPresenter;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // The presenter bit 0x2 is checked by no mask in executeBindings, so the rebind this
        // requests changes no view.
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.activity.attention.AttentionFansFragment.FansItemPresenter getItemPresenter() {
        return itemPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags in one locked step. A setter that lands mid-pass raises its
        // bit again and asks for another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String dataNickname7 = null;
        int dataSex = 0;
        com.lanvirel.zhixin.zhixin.api.bean.shortvideo.attention_fans.UserAttentionFansBean.DataBean data = this.data;
        int dataUserTypeInt01 = 0;
        com.lanvirel.zhixin.zhixin.activity.attention.AttentionFansFragment.FansItemPresenter itemPresenter = this.itemPresenter;
        java.lang.String dataUserImg = null;

        // With null data, the sex and user type stay 0 and the image URL and nickname stay null.
        // These defaults are still written to the views.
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

        // All view writes share the 0x5 mask and run together on a data change or a full refresh.
        if ((dirtyFlags & 0x5L) != 0) {

            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.loadPicture(this.avatar, dataUserImg);
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setUserSexIcon(this.sexIcon, dataSex);
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setUserTypeText(this.userTypeLabel, dataUserTypeInt01);
            // The label background is picked from the sex value, while its text comes from the
            // user type.
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setUserTypeBackground(this.userTypeLabel, dataSex);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nickname, dataNickname7);
        }
        // Only a full refresh reaches this, so the avatar listener is set once after construction
        // or invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            this.avatar.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // itemPresenter
        com.lanvirel.zhixin.zhixin.activity.attention.AttentionFansFragment.FansItemPresenter itemPresenter = this.itemPresenter;
        // itemPresenter != null
        boolean itemPresenterJavaLangObjectNull = false;
        // data
        com.lanvirel.zhixin.zhixin.api.bean.shortvideo.attention_fans.UserAttentionFansBean.DataBean data = this.data;



        // Both fields were copied to locals once, so the presenter receives the data as it was at
        // tap time. With no presenter the tap does nothing; null data is forwarded as is.
        itemPresenterJavaLangObjectNull = (itemPresenter) != (null);
        if (itemPresenterJavaLangObjectNull) {



            itemPresenter.onItemBind(data);
        }
    }
    @NonNull
    public static ItemRvAttenFansBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvAttenFansBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemRvAttenFansBinding)DataBindingUtil.<ItemRvAttenFansBinding>inflate(inflater, com.lanvirel.zhixin.zhixin.R.layout.item_rv_atten_fans, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemRvAttenFansBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvAttenFansBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container layout params apply, and leaves the tag check
        // to bind.
        return bind(inflater.inflate(com.lanvirel.zhixin.zhixin.R.layout.item_rv_atten_fans, null, false), bindingComponent);
    }
    @NonNull
    public static ItemRvAttenFansBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvAttenFansBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view from another layout, or one with no tag,
        // fails with a RuntimeException that shows the tag it found.
        if (!"layout/item_rv_atten_fans_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRvAttenFansBinding(bindingComponent, view);
    }
}
