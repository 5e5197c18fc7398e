/*
 * Binds one hot-search row: the keywords of a ShortVideoHotSearchListBean.DataBean entry are shown
 * in keywordsText, and a tap on the row hands the whole entry to a HotSearchPresenter. Setters
 * raise bits in mDirtyFlags and request a rebind. executeBindings clears those bits, refreshes the
 * text and, only on a full refresh, attaches the click listener. The entry is not observed, so
 * edits to its fields appear only after setData is called again.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvirel.zhixin.zhixin.api.bean.monkey_video.ShortVideoHotSearchListBean;
import com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener;
import com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters;
import com.lanvirel.zhixin.zhixin.widget.dialog.SearchFragment;

public class LayoutShortVideoHotSearchItemBinding extends ViewDataBinding implements PerfectClickListener.Listener {

    /**
     * No included layouts and no views looked up by id, so both views are found through their
     * tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-change bits: 0x1 entry set, 0x2 presenter set, 0x4 full refresh. It starts at -1 and
     * becomes 0x4 in the constructor.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Private, so callers can change this text only through setData.
     */
    @NonNull
    private final TextView keywordsText;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @Nullable
    private ShortVideoHotSearchListBean.DataBean data;
    @Nullable
    private SearchFragment.HotSearchPresenter itemPresenter;
    /**
     * Built once in the constructor and never replaced, so attaching it on full refreshes alone
     * keeps it in place.
     */
    @Nullable
    private final NoDoubleClickListener clickListener;

    public LayoutShortVideoHotSearchItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots: the entry is never registered, which matches onFieldChange
        // returning false.
        super(bindingComponent, root, 0);
        // Collects the 2 views of the layout, the root in slot 0 and the text in slot 1, and
        // clears their lookup tags below.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.keywordsText = (TextView) bindings[1];
        this.keywordsText.setTag(null);
        // Stores this binding on the root view so the binding can be retrieved from it later.
        setRootTag(root);
        // listeners
        this.clickListener = new PerfectClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls inside the text mask 0x5 too, so a full refresh updates the text as well
            // as the listener.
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
        // Id 8 maps to the entry and id 18 to the presenter; other ids return false, and a wrong
        // type fails at the cast.
        boolean variableSet = true;
        if (8 == variableId) {
            setData((ShortVideoHotSearchListBean.DataBean) variable);
        }
        else if (18 == variableId) {
            setItemPresenter((SearchFragment.HotSearchPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable ShortVideoHotSearchListBean.DataBean Data) {
        // Stores the entry without observing it, so changing its keywords later needs another
        // setData call to show.
        this.data = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Nullable
    public ShortVideoHotSearchListBean.DataBean getData() {
        return data;
    }
    public void setItemPresenter(@Nullable SearchFragment.HotSearchPresenter ItemPresenter) {
        // Marks 0x2, which matches no mask in executeBindings, so a new presenter redraws nothing
        // and only affects later taps.
        this.itemPresenter = ItemPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Nullable
    public SearchFragment.HotSearchPresenter getItemPresenter() {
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
            // Takes and clears the bits in one locked step, so a setter that runs meanwhile gets a
            // pass of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataKeywords = null;
        // Copies both fields into locals so the pass works on one entry throughout.
        com.lanvirel.zhixin.zhixin.api.bean.monkey_video.ShortVideoHotSearchListBean.DataBean data = this.data;
        com.lanvirel.zhixin.zhixin.widget.dialog.SearchFragment.HotSearchPresenter itemPresenter = this.itemPresenter;

        // Keywords are read for a new entry (0x1) or a full refresh (0x4). With a null entry
        // dataKeywords stays null, and the text view receives null.
        if ((dirtyFlags & 0x5L) != 0) {



                if (data != null) {
                    // read data.keywords
                    dataKeywords = data.getKeywords();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener sits on the root layout, making the whole row the tap target.
            BindingAdapters.setPerfClick(this.rootLayout, this.clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // For example, after setData alone the bits are 0x1: this test passes and the listener
            // test fails, so only the text changes.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.keywordsText, dataKeywords);
        }
    }
    @Override
    public final void _internalCallbackOnNoDoubleClick(int sourceId, android.view.View view) {
        // localize variables for thread safety
        // itemPresenter
        com.lanvirel.zhixin.zhixin.widget.dialog.SearchFragment.HotSearchPresenter itemPresenter = this.itemPresenter;
        // data
        com.lanvirel.zhixin.zhixin.api.bean.monkey_video.ShortVideoHotSearchListBean.DataBean data = this.data;
        // itemPresenter != null
        boolean itemPresenterJavaLangObjectNull = false;



        // Without a presenter a tap is ignored. Otherwise the whole entry is passed, or null if
        // none was bound.
        itemPresenterJavaLangObjectNull = (itemPresenter) != (null);
        if (itemPresenterJavaLangObjectNull) {



            itemPresenter.onHotSearchClick(data);
        }
    }
    @NonNull
    public static LayoutShortVideoHotSearchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutShortVideoHotSearchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutShortVideoHotSearchItemBinding)DataBindingUtil.<LayoutShortVideoHotSearchItemBinding>inflate(inflater, com.lanvirel.zhixin.zhixin.R.layout.layout_short_video_hot_search_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutShortVideoHotSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutShortVideoHotSearchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through the tag check in bind.
        return bind(inflater.inflate(com.lanvirel.zhixin.zhixin.R.layout.layout_short_video_hot_search_item, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutShortVideoHotSearchItemBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutShortVideoHotSearchItemBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root view tagged for this layout; anything else raises a RuntimeException
        // that shows the tag found.
        if (!"layout/layout_short_video_hot_search_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutShortVideoHotSearchItemBinding(bindingComponent, view);
    }
}
