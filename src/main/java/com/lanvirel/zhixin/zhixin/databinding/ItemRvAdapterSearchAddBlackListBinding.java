/*
 * Binds one row of a blacklist search list: a bean supplies the nickname, the image value and the
 * black status, and a presenter gets clicks on the status text. setData and setItemPresenter store
 * the variables, set dirty bits and request a rebind. executeBindings then reads the bean once and
 * passes its values to the views through BindingAdapters, with the bits deciding which views it
 * touches. The bean is also registered with updateRegistration, so change notices from it arrive
 * through onFieldChange and mark only the affected views. A click goes through a
 * PerfectClickListener made once in the constructor, which calls back into
 * _internalCallbackOnNoDoubleClick.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.PerfectClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ItemRvAdapterSearchAddBlackListBinding extends ViewDataBinding implements PerfectClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is found by id. Each of the four views is located through its binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.TextView blackStatusText;
    @NonNull
    public final android.widget.ImageView userImage;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.TextView nicknameText;
    // variables
    @Nullable
    private com.lanvirel.zhixin.zhixin.api.bean.blacklist.SearchBlackListBean mData;
    @Nullable
    private com.lanvirel.zhixin.zhixin.activity.userinfo.SearchAddBlackListActivity.BlackListItemPresenter mItemPresenter;
    // listeners
    @Nullable
    private final com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener clickCallback;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The bits are 0x1 for a replaced bean, 0x2 for a replaced presenter, 0x4 for a field-20
        // notice from the bean, and 0x8 for a full invalidate. The mask 0xd is 0x1|0x4|0x8 and the
        // mask 0x9 is 0x1|0x8.
        int dataIsblack = 0;
        com.lanvirel.zhixin.zhixin.api.bean.blacklist.SearchBlackListBean data = mData;
        java.lang.String dataNickname = null;
        com.lanvirel.zhixin.zhixin.activity.userinfo.SearchAddBlackListActivity.BlackListItemPresenter itemPresenter = mItemPresenter;
        java.lang.String dataUser_img = null;

        // Example: after setData only 0x1 is set, so both reads run. After a field-20 notice only
        // 0x4 is set, so this block runs but the 0x9 test inside it fails, and only isblack is
        // read.
        if ((dirtyFlags & 0xdL) != 0) {



                // With a null bean, isblack stays 0 and nickname and the image stay null, and
                // these defaults are passed on to the adapters as they are.
                if (data != null) {
                    // read data.isblack
                    dataIsblack = data.getIsblack();
                }


                if ((dirtyFlags & 0x9L) != 0) {

                        if (data != null) {
                            // read data.nickname
                            dataNickname = data.getNickname();
                            // read data.user_img
                            dataUser_img = data.getUser_img();
                        }
                }
        }
        // Nickname and image are applied only when the bean was replaced or fully invalidated,
        // never for a field-20 notice alone.
        if ((dirtyFlags & 0x9L) != 0) {

            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.loadImage(this.userImage, dataUser_img);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, dataNickname);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setBlackStatus(this.blackStatusText, dataIsblack);
        }
        // clickCallback is built once in the constructor with source id 1 and never changes. It is
        // attached only on a full invalidate (0x8) and is not re-attached on each data change.
        if ((dirtyFlags & 0x8L) != 0) {

            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setNoDoubleClickListener(this.blackStatusText, clickCallback);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone passes all three masks, so the first pass sets every view and attaches
                // the click listener.
                mDirtyFlags = 0x8L;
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
        // An unknown id returns false, which tells the caller the variable is not part of this
        // layout.
        if (com.lanvirel.zhixin.zhixin.BR.data == variableId) {
            setData((com.lanvirel.zhixin.zhixin.api.bean.blacklist.SearchBlackListBean) variable);
        }
        else if (com.lanvirel.zhixin.zhixin.BR.itemPresenter == variableId) {
            setItemPresenter((com.lanvirel.zhixin.zhixin.activity.userinfo.SearchAddBlackListActivity.BlackListItemPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.lanvirel.zhixin.zhixin.api.bean.blacklist.SearchBlackListBean Data) {
        // Moves the observer from the old bean to the new one before storing it, so later notices
        // from the new bean reach onFieldChange as local field 0.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding itself that data changed. requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(com.lanvirel.zhixin.zhixin.BR.data);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.api.bean.blacklist.SearchBlackListBean getData() {
        return mData;
    }
    public void setItemPresenter(@Nullable com.lanvirel.zhixin.zhixin.activity.userinfo.SearchAddBlackListActivity.BlackListItemPresenter ItemPresenter) {
        this.mItemPresenter = ItemPresenter;
        synchronized(this) {
            // 0x2 is in none of executeBindings' masks, so a new presenter changes no view. The
            // click handler reads mItemPresenter only when a click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.lanvirel.zhixin.zhixin.BR.itemPresenter);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.activity.userinfo.SearchAddBlackListActivity.BlackListItemPresenter getItemPresenter() {
        return mItemPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the bean registered in setData. Any other id is declined.
                return onChangeData((com.lanvirel.zhixin.zhixin.api.bean.blacklist.SearchBlackListBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.lanvirel.zhixin.zhixin.api.bean.blacklist.SearchBlackListBean Data, int fieldId) {
        // Field id 0 marks the whole bean as changed (0x1), the same as setData. Field id 20 marks
        // only the status text (0x4). Other ids return false, and the caller takes false to mean
        // nothing needs rebinding.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnNoDoubleClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // itemPresenter != null
        boolean itemPresenterJavaLangObjectNull = false;
        // itemPresenter
        com.lanvirel.zhixin.zhixin.activity.userinfo.SearchAddBlackListActivity.BlackListItemPresenter itemPresenter = mItemPresenter;
        // data
        com.lanvirel.zhixin.zhixin.api.bean.blacklist.SearchBlackListBean data = mData;



        // The presenter and the bean were copied into locals first, so a setter on another thread
        // cannot null the presenter between this check and the call. A null presenter drops the
        // click, but a null bean is still passed to onItemClick. sourceId is not checked, because
        // 1 is the only callback id created.
        itemPresenterJavaLangObjectNull = (itemPresenter) != (null);
        if (itemPresenterJavaLangObjectNull) {



            itemPresenter.onItemClick(data);
        }
    }
    @NonNull
    public static ItemRvAdapterSearchAddBlackListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvAdapterSearchAddBlackListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ItemRvAdapterSearchAddBlackListBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.lanvirel.zhixin.zhixin.R.layout.item_rv_adapter_search_add_black_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemRvAdapterSearchAddBlackListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvAdapterSearchAddBlackListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.lanvirel.zhixin.zhixin.R.layout.item_rv_adapter_search_add_black_list, null, false), bindingComponent);
    }
    @NonNull
    public static ItemRvAdapterSearchAddBlackListBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvAdapterSearchAddBlackListBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a view inflated from this row layout carries this tag. Any other view fails with a
        // RuntimeException.
        if (!"layout/item_rv_adapter_search_add_black_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRvAdapterSearchAddBlackListBinding(bindingComponent, view);
    }
    public ItemRvAdapterSearchAddBlackListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed local field: the bean, in slot 0.
        super(bindingComponent, root, 1);
        // Four slots, all filled from binding tags: the root in 0, the image in 1, the nickname in
        // 2 and the status text in 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.blackStatusText = (android.widget.TextView) bindings[3];
        // Each bound view's tag is cleared once the view has been found.
        this.blackStatusText.setTag(null);
        this.userImage = (android.widget.ImageView) bindings[1];
        this.userImage.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nicknameText = (android.widget.TextView) bindings[2];
        this.nicknameText.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new PerfectClickListener(this, 1);
        // Runs after clickCallback exists, so the first pass can attach it.
        invalidateAll();
    }
    /**
     * All bits are set while mapBindings runs. invalidateAll then replaces them with 0x8.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
