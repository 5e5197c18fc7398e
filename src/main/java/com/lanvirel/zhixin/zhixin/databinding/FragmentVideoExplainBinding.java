/*
 * Wraps the fragment_video_explain layout in typed fields: a refresh container, two recycler
 * views, a search box, a location block with its text, a no-message tip, a retry text and the
 * private root. Every factory method ends in the constructor, which walks the view tree once and
 * casts each array slot into its field. No variable or expression is bound, so invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear one dirty bit.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvirel.zhixin.zhixin.R;

public class FragmentVideoExplainBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 1 to 8 are fixed here and read back by index in the constructor; slot 0 is the
        // root, so adding a view means a new slot and a larger array size.
        sViewsWithIds.put(R.id.refresh, 1);
        sViewsWithIds.put(R.id.rv_classify, 2);
        sViewsWithIds.put(R.id.location, 3);
        sViewsWithIds.put(R.id.tv_myLocation, 4);
        sViewsWithIds.put(R.id.search, 5);
        sViewsWithIds.put(R.id.tv_noMessageTip, 6);
        sViewsWithIds.put(R.id.tv_tryAgain, 7);
        sViewsWithIds.put(R.id.rv_content, 8);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout location;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refresh;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvClassify;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvContent;
    @NonNull
    public final android.widget.EditText search;
    @NonNull
    public final android.widget.TextView tvMyLocation;
    @NonNull
    public final android.widget.TextView tvNoMessageTip;
    @NonNull
    public final android.widget.TextView tvTryAgain;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentVideoExplainBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 9 covers slots 0 through 8.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.location = (android.widget.LinearLayout) bindings[3];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag has served to find it and is cleared; setRootTag below then puts this
        // binding on the root.
        this.mboundView0.setTag(null);
        this.refresh = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1];
        this.rvClassify = (android.support.v7.widget.RecyclerView) bindings[2];
        this.rvContent = (android.support.v7.widget.RecyclerView) bindings[8];
        this.search = (android.widget.EditText) bindings[5];
        this.tvMyLocation = (android.widget.TextView) bindings[4];
        this.tvNoMessageTip = (android.widget.TextView) bindings[6];
        this.tvTryAgain = (android.widget.TextView) bindings[7];
        setRootTag(root);
        // Schedules the first pass through requestRebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts with every bit set; this narrows it to bit 0x1, the only flag
                // this class uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction or invalidateAll until executeBindings zeroes the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Holds no variables: the value is ignored and true is returned for every id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and zero under the lock so a change during the pass would set a new bit; here
            // zeroing is the whole pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }


    @NonNull
    public static FragmentVideoExplainBinding inflate(@NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVideoExplainBinding inflate(@NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates by layout id and builds the binding for that layout's tagged
        // root, which is why this cast holds.
        return ((FragmentVideoExplainBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.lanvirel.zhixin.zhixin.R.layout.fragment_video_explain, root, attachToRoot, bindingComponent));
    }
    @NonNull
    public static FragmentVideoExplainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVideoExplainBinding inflate(@NonNull LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and unattached, then hands the root to bind, so it meets the
        // same tag check.
        return bind(inflater.inflate(com.lanvirel.zhixin.zhixin.R.layout.fragment_video_explain, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentVideoExplainBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVideoExplainBinding bind(@NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only this layout's root has this tag; any other view, or one with a null tag, makes this
        // throw a RuntimeException quoting the tag it found.
        if (!"layout/fragment_video_explain_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentVideoExplainBinding(bindingComponent, view);
    }
}
