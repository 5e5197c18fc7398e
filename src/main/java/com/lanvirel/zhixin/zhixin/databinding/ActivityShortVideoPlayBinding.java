/*
 * Locates the views of activity_short_video_play once and keeps them in typed public fields. The
 * static table gives each id a slot, and mapBindings walks the inflated tree to fill a nine-slot
 * array that the constructor casts from. The inflate overloads reach DataBindingUtil.inflate or
 * bind, and bind accepts only a root tagged with this layout's marker. The layout binds no
 * variables, so invalidateAll, hasPendingBindings and executeBindings only set, test and clear one
 * pending flag.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanvirel.zhixin.zhixin.R;

/**
 * Binds activity_short_video_play: the title bar with its four actions, the player pager and the
 * bottom bar with the camera button, found by id.
 */
public class ActivityShortVideoPlayBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight ids occupy slots 1 to 8 and the root takes slot 0, so mapBindings is asked for 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.tv_attention, 3);
        sViewsWithIds.put(R.id.tv_exclusive, 4);
        sViewsWithIds.put(R.id.iv_search, 5);
        sViewsWithIds.put(R.id.viewPager, 6);
        sViewsWithIds.put(R.id.bottomLayout, 7);
        sViewsWithIds.put(R.id.iv_camera, 8);
    }
    // views
    @NonNull
    public final android.widget.ImageView back;
    @NonNull
    public final android.widget.LinearLayout bottomLayout;
    @NonNull
    public final android.widget.ImageView ivCamera;
    @NonNull
    public final android.widget.ImageView ivSearch;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.LinearLayout titleBar;
    @NonNull
    public final android.widget.TextView tvAttention;
    @NonNull
    public final android.widget.TextView tvExclusive;
    @NonNull
    public final android.support.v4.view.ViewPager viewPager;

    public ActivityShortVideoPlayBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each view with a listed id lands in its slot wherever it sits under root, so bindings[8]
        // is the iv_camera view inside bottomLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.back = (android.widget.ImageView) bindings[2];
        this.bottomLayout = (android.widget.LinearLayout) bindings[7];
        this.ivCamera = (android.widget.ImageView) bindings[8];
        this.ivSearch = (android.widget.ImageView) bindings[5];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The marker tag bind matched on the root is cleared now that mapping has placed the root
        // at slot 0.
        this.rootLayout.setTag(null);
        this.titleBar = (android.widget.LinearLayout) bindings[1];
        this.tvAttention = (android.widget.TextView) bindings[3];
        this.tvExclusive = (android.widget.TextView) bindings[4];
        this.viewPager = (android.support.v4.view.ViewPager) bindings[6];
        setRootTag(root);
        // Runs after every field is assigned, so the scheduled pass never sees an unset field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the only flag the layout uses; no other bits are ever defined.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, which covers both the all-ones starting value and 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id and stores nothing, since the layout has no variables.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can schedule a pass.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and zeroed atomically with respect to invalidateAll, so a request
        // made during a pass is not dropped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }

    @NonNull
    public static ActivityShortVideoPlayBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityShortVideoPlayBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates under the given parent, honouring attachToRoot, and returns
        // this class for the layout id.
        return android.databinding.DataBindingUtil.<ActivityShortVideoPlayBinding>inflate(inflater, R.layout.activity_short_video_play, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityShortVideoPlayBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityShortVideoPlayBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_short_video_play, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityShortVideoPlayBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityShortVideoPlayBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root without this exact marker, such as a view from another layout or an untagged
        // view, raises a RuntimeException that shows the tag found.
        if (!"layout/activity_short_video_play_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityShortVideoPlayBinding(bindingComponent, view);
    }

    /**
     * All bits set until the constructor's invalidateAll reduces the value to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
