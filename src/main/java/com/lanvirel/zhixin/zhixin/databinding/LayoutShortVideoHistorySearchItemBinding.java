/*
 * Binds one search-history row: a plain string is shown in contentText, and a tap anywhere on the
 * row passes that same string to a HistorySearchPresenter. Setters only raise bits in mDirtyFlags
 * and request a rebind. executeBindings takes and clears those bits, then updates the text and, on
 * a full refresh, the click listener. Neither variable is observed, so the row changes only when
 * setData is called with a new string.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.PerfectClickListener;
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
import com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener;
import com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters;
import com.lanvirel.zhixin.zhixin.widget.dialog.SearchFragment;

public class LayoutShortVideoHistorySearchItemBinding extends ViewDataBinding implements PerfectClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the delete icon is located by id, in slot 2; it has no expression here, so any handling
     * is up to whoever uses the public deleteIcon field.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-change bits: 0x1 string set, 0x2 presenter set, 0x4 full refresh. It starts at -1
     * and is replaced by 0x4 in the constructor.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final ImageView deleteIcon;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView contentText;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_delete, 2);
    }

    @Nullable
    private String data;
    /**
     * Built once in the constructor and never replaced, which is why it is attached only on a full
     * refresh.
     */
    @Nullable
    private final NoDoubleClickListener clickListener;
    @Nullable
    private SearchFragment.HistorySearchPresenter itemPresenter;

    public LayoutShortVideoHistorySearchItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots: neither variable is registered, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0);
        // Collects the 3 views of the layout into slots 0–2; slot 2 comes from sViewsWithIds, and
        // slots 0 and 1 are found by tag and have it cleared below.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.deleteIcon = (ImageView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentText = (TextView) bindings[1];
        this.contentText.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        this.clickListener = new PerfectClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies inside the text mask 0x5 as well, so one full refresh sets both the
            // listener and the text.
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 8 maps to the string and id 18 to the presenter; other ids return false, and a value
        // of the wrong type fails at the cast.
        boolean variableSet = true;
        if (8 == variableId) {
            setData((String) variable);
        }
        else if (18 == variableId) {
            setItemPresenter((SearchFragment.HistorySearchPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable String Data) {
        this.data = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Nullable
    public String getData() {
        return data;
    }
    public void setItemPresenter(@Nullable SearchFragment.HistorySearchPresenter ItemPresenter) {
        this.itemPresenter = ItemPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Nullable
    public SearchFragment.HistorySearchPresenter getItemPresenter() {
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
            // Takes and clears the bits under the lock, so a setter running during this pass
            // leaves new bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies both fields into locals so one pass never mixes old and new values.
        java.lang.String data = this.data;
        com.lanvirel.zhixin.zhixin.widget.dialog.SearchFragment.HistorySearchPresenter itemPresenter = this.itemPresenter;
        // The listener goes on the root, so the whole row is the tap target.
        if ((dirtyFlags & 0x4L) != 0) {
            BindingAdapters.setPerfClick(this.rootLayout, this.clickListener);
        }
        // 0x5 is 0x1 plus 0x4. For example, setItemPresenter alone leaves only 0x2, which matches
        // neither test, so nothing is redrawn.
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, data);
        }
    }
    @Override
    public final void _internalCallbackOnNoDoubleClick(int sourceId, android.view.View view) {
        // localize variables for thread safety
        // itemPresenter != null
        boolean itemPresenterJavaLangObjectNull = false;
        // data
        java.lang.String data = this.data;
        // itemPresenter
        com.lanvirel.zhixin.zhixin.widget.dialog.SearchFragment.HistorySearchPresenter itemPresenter = this.itemPresenter;



        // Without a presenter a tap is ignored. With one, onHistoryClick gets the string as it is
        // at tap time, or null if setData was never called.
        itemPresenterJavaLangObjectNull = (itemPresenter) != (null);
        if (itemPresenterJavaLangObjectNull) {



            itemPresenter.onHistoryClick(data);
        }
    }
    @NonNull
    public static LayoutShortVideoHistorySearchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutShortVideoHistorySearchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutShortVideoHistorySearchItemBinding)DataBindingUtil.<LayoutShortVideoHistorySearchItemBinding>inflate(inflater, com.lanvirel.zhixin.zhixin.R.layout.layout_short_video_history_search_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutShortVideoHistorySearchItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutShortVideoHistorySearchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then runs the same tag check as bind.
        return bind(inflater.inflate(com.lanvirel.zhixin.zhixin.R.layout.layout_short_video_history_search_item, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutShortVideoHistorySearchItemBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutShortVideoHistorySearchItemBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root view tagged for this layout; any other view causes a
        // RuntimeException naming the tag it found.
        if (!"layout/layout_short_video_history_search_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutShortVideoHistorySearchItemBinding(bindingComponent, view);
    }
}
