/*
 * Wraps the views of the activity_video_explain_play layout as typed fields, so callers do not
 * need to look views up by id. A caller gets an instance from an inflate method, or from bind on a
 * view that is already inflated. Either way, the constructor maps the view tree once into an
 * array, casts each slot into its field and marks the binding dirty. The layout binds no
 * variables, so a rebind pass only clears the pending flag.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanvirel.zhixin.zhixin.R;

public class ActivityVideoExplainPlayBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps each view id to a slot in the array that mapBindings returns. Slot 0 is not listed here
     * and is read as the root, so R.id.vp, listed as 9, ends up in viewPager.
     */
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;

    static {
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.layout_top, 1);
        viewIdMap.put(R.id.iv_back, 2);
        viewIdMap.put(R.id.topTitle, 3);
        viewIdMap.put(R.id.btnScan, 4);
        viewIdMap.put(R.id.layout_player, 5);
        viewIdMap.put(R.id.play_btn, 6);
        viewIdMap.put(R.id.mSuperVideoPlayer, 7);
        viewIdMap.put(R.id.tabLayout, 8);
        viewIdMap.put(R.id.vp, 9);
    }

    // views
    @NonNull
    public final android.widget.Button scanButton;
    @NonNull
    public final android.widget.ImageView backImage;
    @NonNull
    public final android.widget.FrameLayout playerContainer;
    @NonNull
    public final android.widget.RelativeLayout topLayout;
    @NonNull
    public final com.lanvirel.zhixin.zhixin.activity.liveandvideo.play.wkvideoplayer.view.SuperVideoPlayer superVideoPlayer;
    @NonNull
    public final android.widget.ImageView playButton;
    @NonNull
    public final com.flyco.tablayout.SlidingTabLayout tabLayout;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.support.v4.view.ViewPager viewPager;

    /**
     * Pending-rebind bits. The all-ones start value is replaced by 0x1 when the constructor calls
     * invalidateAll, and executeBindings sets it back to zero.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ActivityVideoExplainPlayBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Ten slots, 0 to 9. Each cast below must match the view type at that id in the layout, or
        // it throws ClassCastException.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap);
        this.scanButton = (android.widget.Button) bindings[4];
        this.backImage = (android.widget.ImageView) bindings[2];
        this.playerContainer = (android.widget.FrameLayout) bindings[5];
        this.topLayout = (android.widget.RelativeLayout) bindings[1];
        this.superVideoPlayer = (com.lanvirel.zhixin.zhixin.activity.liveandvideo.play.wkvideoplayer.view.SuperVideoPlayer) bindings[7];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag that bind matched, once the root has been mapped.
        this.rootLayout.setTag(null);
        this.playButton = (android.widget.ImageView) bindings[6];
        this.tabLayout = (com.flyco.tablayout.SlidingTabLayout) bindings[8];
        this.titleText = (android.widget.TextView) bindings[3];
        this.viewPager = (android.support.v4.view.ViewPager) bindings[9];
        // Stores this binding on the root view, so the binding can be reached from the view later.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Writes the flag under the lock before requestRebind, so the pass it schedules sees the bit
     * set.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from invalidateAll until executeBindings has run and reset the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * The base was built with zero observed fields, so no field change here ever asks for a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes the flags and zeroes them in one locked step. There are no bound expressions, so the
     * only effect is that hasPendingBindings reports false afterwards.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityVideoExplainPlayBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVideoExplainPlayBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityVideoExplainPlayBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.lanvirel.zhixin.zhixin.R.layout.activity_video_explain_play, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityVideoExplainPlayBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and no attach, then goes through bind, so the tag check below still
     * applies.
     */
    @NonNull
    public static ActivityVideoExplainPlayBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.lanvirel.zhixin.zhixin.R.layout.activity_video_explain_play, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityVideoExplainPlayBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVideoExplainPlayBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root tagged layout/activity_video_explain_play_0. A view inflated from
        // another layout, or one with no tag, throws here before any field is cast.
        if (!"layout/activity_video_explain_play_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVideoExplainPlayBinding(bindingComponent, view);
    }
}
