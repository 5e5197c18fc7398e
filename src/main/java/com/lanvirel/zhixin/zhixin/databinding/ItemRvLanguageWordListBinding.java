/*
 * Backs one row of a word list: a LinearLayout root that holds a title TextView and a number
 * TextView. Callers hand in a SubListBean and a SubItemPresenter through the setters or through
 * setVariable. Each setter records a dirty bit and asks for a rebind. executeBindings then reads
 * and clears those bits under the object lock and pushes the title into titleText. On a full
 * refresh it also installs the no-double-click listener on the root. A row click arrives in
 * _internalCallbackOnNoDoubleClick, which passes whatever data is current to the presenter's
 * playSubItem.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.PerfectClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.offical.LanguageDetailActivity.SubItemPresenter;
import com.lanvirel.zhixin.zhixin.api.bean.monkey_video.OfficalVideoDeatilBean.DataBean.SubListBean;
import com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener;
import com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters;

public class ItemRvLanguageWordListBinding extends ViewDataBinding implements PerfectClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView numberText;
    @NonNull
    public final TextView titleText;
    /**
     * Dirty bits are 0x1 for data, 0x2 for the presenter and 0x4 for a full refresh. The initial
     * -1 sets every bit, but the constructor's invalidateAll overwrites it with 4 before any
     * binding pass runs.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private final NoDoubleClickListener mCallback1;
    @Nullable
    private SubListBean mData;
    @Nullable
    private SubItemPresenter mItemPresenter;
    // views
    @NonNull
    private final LinearLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_number, 2);
    }

    public ItemRvLanguageWordListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.numberText = (TextView) bindings[2];
        setRootTag(root);
        // listeners
        mCallback1 = new PerfectClickListener(this, 1);
        // Must come after mCallback1 is assigned, because the full-refresh pass this schedules
        // installs mCallback1 on the root layout.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR: any earlier bits are dropped. Both masks used in
            // executeBindings include 0x4, so the title and the listener are still rebound.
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
            setData((SubListBean) variable);
        } else if (com.lanvirel.zhixin.zhixin.BR.itemPresenter == variableId) {
            setItemPresenter((SubItemPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable SubListBean data) {
        this.mData = data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.lanvirel.zhixin.zhixin.BR.data);
        super.requestRebind();
    }

    @Nullable
    public SubListBean getData() {
        return mData;
    }

    public void setItemPresenter(@Nullable SubItemPresenter itemPresenter) {
        this.mItemPresenter = itemPresenter;
        synchronized (this) {
            // No branch in executeBindings tests 0x2, so setting only the presenter changes no
            // view. The click handler reads mItemPresenter at click time, which means a new
            // presenter still takes effect on the next click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.lanvirel.zhixin.zhixin.BR.itemPresenter);
        super.requestRebind();
    }

    @Nullable
    public SubItemPresenter getItemPresenter() {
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
            // The snapshot and reset happen together under the lock, so a setter that runs during
            // this pass leaves a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataTitle = null;
        SubListBean data = mData;
        SubItemPresenter itemPresenter = mItemPresenter;

        // Mask 0x5 means data changed or a full refresh was requested. For example, setData alone
        // gives dirty = 1, and 1 & 5 = 1, so the title is re-read. Because 1 & 4 = 0, the listener
        // is not reinstalled.
        if ((dirtyFlags & 0x5L) != 0) {


            if (data != null) {
                // read data.title
                dataTitle = data.getTitle();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            BindingAdapters.setNoDoubleClickListener(this.rootLayout, (this.mCallback1));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, dataTitle);
        }
    }

    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnNoDoubleClick(int callbackId, View v) {
        // localize variables for thread safety
        // itemPresenter
        SubItemPresenter itemPresenter = mItemPresenter;
        // itemPresenter != null
        boolean itemPresenterJavaLangObjectNull = false;
        // data
        SubListBean data = mData;


        // Only the presenter is null-checked. A null mData reaches playSubItem unchanged.
        itemPresenterJavaLangObjectNull = (itemPresenter) != (null);
        if (itemPresenterJavaLangObjectNull) {



            itemPresenter.playSubItem(data);
        }
    }

    @NonNull
    public static ItemRvLanguageWordListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRvLanguageWordListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemRvLanguageWordListBinding) DataBindingUtil.<ItemRvLanguageWordListBinding>inflate(inflater, R.layout.item_rv_language_word_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemRvLanguageWordListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRvLanguageWordListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_rv_language_word_list, null, false), bindingComponent);
    }

    @NonNull
    public static ItemRvLanguageWordListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRvLanguageWordListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's marker, including a view with a null tag, fails
        // here with a RuntimeException rather than being mis-cast later.
        if (!"layout/item_rv_language_word_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRvLanguageWordListBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): itemPresenter
        flag 2 (0x4L): null
    flag mapping end*/
}
