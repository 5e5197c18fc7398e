/*
 * Binds one row of a new-message list. The constructor locates the row's views, and setData and
 * setItemPresenter store their values, set dirty bits in mDirtyFlags and ask for a rebind.
 * executeBindings later snapshots and clears those bits, fills the avatar, time and type label
 * from the stored data, and attaches the row's click listener only on a full refresh. A click on
 * the row comes back through _internalCallbackOnNoDoubleClick, which hands the current data to the
 * current presenter. The static inflate and bind methods build an instance from the row layout.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.PerfectClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.userinfo.NewMsgListActivity;
import com.lanvirel.zhixin.zhixin.api.bean.userinfo.UnReadNewMsgListBean;
import com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener;
import com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters;

public class ItemtRvNewMsgListLayoutBinding extends ViewDataBinding implements PerfectClickListener.Listener   {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        // Views without binding tags are found by resource id and placed in slots 4 and 5, after
        // the root (slot 0) and the tagged views (slots 1 to 3).
        viewIdMap.put(R.id.tv_content, 4);
        viewIdMap.put(R.id.divider, 5);
    }
    // views
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView avatar;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.TextView timeText;
    @NonNull
    public final android.widget.TextView contentText;
    @NonNull
    public final android.widget.TextView typeText;
    // variables
    @Nullable
    private NoDoubleClickListener clickListener;
    @Nullable
    private NewMsgListActivity.MessageClickPresenter mItemPresenter;
    @Nullable
    private UnReadNewMsgListBean.DataBean mData;
    /**
     * Bit 0x1 marks a data change, 0x2 a presenter change and 0x4 a full refresh. Starting at -1
     * sets every bit, so a new instance reports pending work.
     */
    private long mDirtyFlags = -1L;

    public ItemtRvNewMsgListLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Collects the root and its views into a six-slot array whose indices match the casts
        // below.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIdMap);
        this.divider = (android.view.View) bindings[5];
        this.avatar = (de.hdodenhof.circleimageview.CircleImageView) bindings[1];
        // Clears the tag on each view that mapBindings located by tag; contentText and divider
        // were found by id and keep their tags.
        this.avatar.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.timeText = (android.widget.TextView) bindings[3];
        this.timeText.setTag(null);
        this.contentText = (android.widget.TextView) bindings[4];
        this.typeText = (android.widget.TextView) bindings[2];
        this.typeText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new PerfectClickListener(this, 1);
        // Sets only bit 0x4, so the first executeBindings both fills the views and attaches the
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only the data and itemPresenter variable ids are accepted. Any other id returns false
        // and stores nothing.
        if (com.lanvirel.zhixin.zhixin.BR.data == variableId) {
            setData((UnReadNewMsgListBean.DataBean) variable);
        }
        else if (com.lanvirel.zhixin.zhixin.BR.itemPresenter == variableId) {
            setItemPresenter((NewMsgListActivity.MessageClickPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable UnReadNewMsgListBean.DataBean Data) {
        this.mData = Data;
        synchronized(this) {
            // A data change marks bit 0x1, which executeBindings tests with mask 0x5, so the text
            // and avatar refresh but the click listener is not reattached.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.lanvirel.zhixin.zhixin.BR.data);
        super.requestRebind();
    }
    @Nullable
    public UnReadNewMsgListBean.DataBean getData() {
        return mData;
    }
    public void setItemPresenter(@Nullable NewMsgListActivity.MessageClickPresenter ItemPresenter) {
        this.mItemPresenter = ItemPresenter;
        synchronized(this) {
            // executeBindings never tests bit 0x2, and no view depends on the presenter; it is
            // read only when a click arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.lanvirel.zhixin.zhixin.BR.itemPresenter);
        super.requestRebind();
    }
    @Nullable
    public NewMsgListActivity.MessageClickPresenter getItemPresenter() {
        return mItemPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags under the lock means that a setter running during
            // this pass keeps its bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataAdd_time = null;
        com.lanvirel.zhixin.zhixin.api.bean.userinfo.UnReadNewMsgListBean.DataBean data = mData;
        java.lang.String dataUser_img = null;
        com.lanvirel.zhixin.zhixin.activity.userinfo.NewMsgListActivity.MessageClickPresenter itemPresenter = mItemPresenter;
        java.lang.String dataTypeText = null;
        boolean dataTypeEq1 = false;
        int dataType = 0;

        // Mask 0x5 matches a data change (0x1) or a full refresh (0x4). For example, flags 0x1 run
        // this block but skip the listener block, while 0x4 runs both.
        if ((dirtyFlags & 0x5L) != 0) {



                // With null data the fields keep their defaults: null time, null image and type 0.
                // Only type 1 picks the short_video string for the label; every other type, 0
                // included, picks dynamic.
                if (data != null) {
                    // read data.add_time
                    dataAdd_time = data.getAdd_time();
                    // read data.user_img
                    dataUser_img = data.getUser_img();
                    // read data.type
                    dataType = data.getType();
                }


                // read data.type == 1
                dataTypeEq1 = (dataType) == (1);
            if((dirtyFlags & 0x5L) != 0) {
                if(dataTypeEq1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read data.type == 1 ? @string/short_video : @string/dynamic
                dataTypeText = dataTypeEq1 ? typeText.getResources().getString(R.string.short_video) : typeText.getResources().getString(R.string.dynamic);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Writes the values worked out above, nulls included, on both a data change and a full
            // refresh.
            BindingAdapters.loadImage(this.avatar, dataUser_img);
            TextViewBindingAdapter.setText(this.timeText, dataAdd_time);
            TextViewBindingAdapter.setText(this.typeText, dataTypeText);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener is created once in the constructor, so it only needs attaching on the
            // full refresh marked by 0x4.
            BindingAdapters.setClickListener(this.rootLayout, this.clickListener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnNoDoubleClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // itemPresenter != null
        boolean itemPresenterJavaLangObjectNull = false;
        // itemPresenter
        com.lanvirel.zhixin.zhixin.activity.userinfo.NewMsgListActivity.MessageClickPresenter itemPresenter = mItemPresenter;
        // data
        com.lanvirel.zhixin.zhixin.api.bean.userinfo.UnReadNewMsgListBean.DataBean data = mData;



        // Both fields were first copied to locals, so the null check and the call see the same
        // presenter even if a setter runs in between. The data may still be null and is passed on
        // unchanged.
        itemPresenterJavaLangObjectNull = (itemPresenter) != (null);
        if (itemPresenterJavaLangObjectNull) {



            itemPresenter.onMessageClick(data);
        }
    }
    @NonNull
    public static ItemtRvNewMsgListLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemtRvNewMsgListLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the row layout, optionally attaching it to root, and returns the binding
        // created for it.
        return DataBindingUtil.<ItemtRvNewMsgListLayoutBinding>inflate(inflater, R.layout.itemt_rv_new_msg_list_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemtRvNewMsgListLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemtRvNewMsgListLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind, so the same tag check applies here.
        return bind(inflater.inflate(R.layout.itemt_rv_new_msg_list_layout, null, false), bindingComponent);
    }
    @NonNull
    public static ItemtRvNewMsgListLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemtRvNewMsgListLayoutBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag must match this layout's tag exactly. Any other view fails with a
        // RuntimeException that names the tag it found.
        if (!"layout/itemt_rv_new_msg_list_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemtRvNewMsgListLayoutBinding(bindingComponent, view);
    }
}
