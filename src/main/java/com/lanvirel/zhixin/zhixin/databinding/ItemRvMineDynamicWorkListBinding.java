/*
 * Binds one work item on a user's dynamic list: a RelativeLayout root with a cover ImageView, a
 * play icon, a title and a publish-time TextView. A DataBean and a WorkItemPresenter are supplied
 * through setters or setVariable. Each setter flags a dirty bit and requests a rebind.
 * executeBindings reads the cover URL, title and pub_time from the bean, then loads the image and
 * sets both texts. On a full refresh it also registers a plain View.OnClickListener on the root. A
 * tap reaches _internalCallbackOnClick, which forwards the current bean to the presenter's
 * onItemClick.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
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
import com.lanvirel.zhixin.zhixin.api.bean.dynamic.DynamicUserListBean.DataBean;
import com.lanvirel.zhixin.zhixin.fragment.MineFragment.WorkItemPresenter;
import com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters;

public class ItemRvMineDynamicWorkListBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final ImageView playIcon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView pubTimeText;
    /**
     * 0x1 marks data, 0x2 the presenter and 0x4 a full refresh. The constructor's invalidateAll
     * replaces the -1 start value with 4.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private DataBean mData;
    @Nullable
    private WorkItemPresenter mItemPresenter;
    // views
    @NonNull
    public final RelativeLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // iv_playIcon has no binding expression. This entry only reserves slot 4 for it so the
        // constructor can expose it as playIcon, and its tag is therefore not cleared.
        sViewsWithIds.put(R.id.iv_playIcon, 4);
    }

    public ItemRvMineDynamicWorkListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: root 0, cover 1, title 2, pub time 3, play icon 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.coverImage = (ImageView) bindings[1];
        this.coverImage.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.playIcon = (ImageView) bindings[4];
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.pubTimeText = (TextView) bindings[3];
        this.pubTimeText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Must follow the creation of mCallback1, because the scheduled full pass hands that
        // listener to the root.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting exactly 4 discards pending bits, yet 0x4 passes both checks, so the image,
            // both texts and the listener are all applied.
            mDirtyFlags = 4;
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
        // 10: data, 22: itemPresenter
        if (com.lanvirel.zhixin.zhixin.BR.data == variableId) {
            setData((DataBean) variable);
        } else if (com.lanvirel.zhixin.zhixin.BR.itemPresenter == variableId) {
            setItemPresenter((WorkItemPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable DataBean data) {
        this.mData = data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.lanvirel.zhixin.zhixin.BR.data);
        super.requestRebind();
    }

    @Nullable
    public DataBean getData() {
        return mData;
    }

    public void setItemPresenter(@Nullable WorkItemPresenter itemPresenter) {
        this.mItemPresenter = itemPresenter;
        synchronized (this) {
            // Bit 0x2 is never tested during binding, so a presenter change alters no view. Clicks
            // read mItemPresenter live and use the new presenter anyway.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.lanvirel.zhixin.zhixin.BR.itemPresenter);
        super.requestRebind();
    }

    @Nullable
    public WorkItemPresenter getItemPresenter() {
        return mItemPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataPubTime = null;
        java.lang.String dataTitle = null;
        com.lanvirel.zhixin.zhixin.api.bean.dynamic.DynamicUserListBean.DataBean data = mData;
        java.lang.String dataCoverUrl = null;
        com.lanvirel.zhixin.zhixin.fragment.MineFragment.WorkItemPresenter itemPresenter = mItemPresenter;

        // Entered when data changed or on full refresh. For example, dirty = 1 gives 1 & 5 = 1, so
        // the getters run. dirty = 2 gives 0 and skips them.
        if ((dirtyFlags & 0x5L) != 0) {


            // With a null bean all three locals stay null, and the views below receive null
            // values.
            if (data != null) {
                // read data.pub_time
                dataPubTime = data.getPub_time();
                // read data.title
                dataTitle = data.getTitle();
                // read data.cover_url
                dataCoverUrl = data.getCover_url();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // The image load and both texts share the same 0x5 condition as the reads above, so
            // views are written only when fresh values were just read.
            BindingAdapters.loadImage(this.coverImage, dataCoverUrl);
            TextViewBindingAdapter.setText(this.titleText, dataTitle);
            TextViewBindingAdapter.setText(this.pubTimeText, dataPubTime);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Installed only on a full refresh; a data change alone does not re-register it.
            this.rootLayout.setOnClickListener(mCallback1);
        }
    }

    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int callbackId, View v) {
        // localize variables for thread safety
        // itemPresenter
        WorkItemPresenter itemPresenter = mItemPresenter;
        // itemPresenter != null
        boolean itemPresenterJavaLangObjectNull = false;
        // data
        DataBean data = mData;


        // The presenter is null-checked but the bean is not, so onItemClick may receive null.
        itemPresenterJavaLangObjectNull = (itemPresenter) != (null);
        if (itemPresenterJavaLangObjectNull) {



            itemPresenter.onItemClick(data);
        }
    }

    @NonNull
    public static ItemRvMineDynamicWorkListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRvMineDynamicWorkListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemRvMineDynamicWorkListBinding) DataBindingUtil.<ItemRvMineDynamicWorkListBinding>inflate(inflater, R.layout.item_rv_mine_dynamic_work_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemRvMineDynamicWorkListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRvMineDynamicWorkListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then validates the tag and wraps the view
        // in bind.
        return bind(inflater.inflate(R.layout.item_rv_mine_dynamic_work_list, null, false), bindingComponent);
    }

    @NonNull
    public static ItemRvMineDynamicWorkListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRvMineDynamicWorkListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from any other layout is refused here with a RuntimeException.
        if (!"layout/item_rv_mine_dynamic_work_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRvMineDynamicWorkListBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): itemPresenter
        flag 2 (0x4L): null
    flag mapping end*/
}
