/*
 * Wraps the fragment_short_video_newest layout in typed fields for its vertical pager, progress
 * bar, pause image and root layout. The static inflate and bind methods all end in the
 * constructor, which maps the view tree once into an indexed array and casts each slot into a
 * field. Nothing else is bound, so the dirty-flag cycle only sets one bit in invalidateAll and
 * clears it in executeBindings.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvirel.zhixin.zhixin.R;

public class FragmentShortVideoNewestBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each id maps to its slot in the array from mapBindings; slot 0 is kept for the root, so
        // these take 1 to 3.
        sViewsWithIds.put(R.id.vertical_vp, 1);
        sViewsWithIds.put(R.id.progress, 2);
        sViewsWithIds.put(R.id.iv_pause, 3);
    }
    // views
    @NonNull
    public final android.widget.ImageView ivPause;
    @NonNull
    public final android.widget.ProgressBar progress;
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final fr.castorflex.android.verticalviewpager.VerticalViewPager verticalVp;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentShortVideoNewestBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 4 is one past the highest slot, 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivPause = (android.widget.ImageView) bindings[3];
        this.progress = (android.widget.ProgressBar) bindings[2];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared once it has been found; setRootTag then stores this binding on
        // the root view.
        this.mboundView0.setTag(null);
        this.verticalVp = (fr.castorflex.android.verticalviewpager.VerticalViewPager) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is this layout's only flag; it replaces the all-ones start value.
                mDirtyFlags = 0x1L;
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
        // No variables are held, so the value is dropped and true comes back for any id.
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
            // Snapshot and clear under the lock; with nothing bound, clearing the flags is all
            // this pass does.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }


    @NonNull
    public static FragmentShortVideoNewestBinding inflate(@NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentShortVideoNewestBinding inflate(@NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return ((FragmentShortVideoNewestBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.lanvirel.zhixin.zhixin.R.layout.fragment_short_video_newest, root, attachToRoot, bindingComponent));
    }
    @NonNull
    public static FragmentShortVideoNewestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentShortVideoNewestBinding inflate(@NonNull LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then passes the root through the same tag check
        // as bind.
        return bind(inflater.inflate(com.lanvirel.zhixin.zhixin.R.layout.fragment_short_video_newest, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentShortVideoNewestBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentShortVideoNewestBinding bind(@NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag; any other view, including one with no
        // tag, throws a RuntimeException that names the tag it found.
        if (!"layout/fragment_short_video_newest_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentShortVideoNewestBinding(bindingComponent, view);
    }
}
