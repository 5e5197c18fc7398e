/*
 * Connects the report screen's inflated view tree to typed fields and holds a presenter variable.
 * The constructor walks the tree once and stores the root, the top bar, the text field and the
 * photo grid. It then sets the full-refresh bit so a rebind is scheduled. setPresenter stores the
 * presenter and raises bit 0x1 under the object lock. executeBindings takes and clears the bits
 * but writes to no view, so the presenter is only reachable through getPresenter. The bind methods
 * check the root's layout tag before constructing.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanvirel.zhixin.zhixin.BR;
import com.lanvirel.zhixin.zhixin.R;

/**
 * Binds activity_short_video_report: the report text and the photo grid, found by id. The presenter
 * variable binds no expression.
 */
public class ActivityShortVideoReportBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id names the slot mapBindings fills with that view. Slot 0 is the root, so these
        // ids take slots 1 to 3 and the array size is 4.
        sViewsWithIds.put(R.id.topLayout, 1);
        sViewsWithIds.put(R.id.et_content, 2);
        sViewsWithIds.put(R.id.snpl_photos, 3);
    }
    // views
    @NonNull
    public final android.widget.EditText etContent;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout snplPhotos;
    @NonNull
    public final com.lanvirel.zhixin.zhixin.widget.TopLayout topLayout;
    // variables
    @Nullable
    private com.lanvirel.zhixin.zhixin.activity.shortvideo.ShortVideoReportActivity.Presenter presenter;

    public ActivityShortVideoReportBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills four slots: the tagged root at 0 and the three views with the ids above at 1 to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.etContent = (android.widget.EditText) bindings[2];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag removes the layout marker that bind checks, so passing the same
        // view to bind again would throw. setRootTag then records this binding on the root.
        this.rootLayout.setTag(null);
        this.snplPhotos = (cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout) bindings[3];
        this.topLayout = (com.lanvirel.zhixin.zhixin.widget.TopLayout) bindings[1];
        setRootTag(root);
        // Replaces the all-ones starting bits with the full-refresh bit and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, so any bits already pending are replaced by 0x2 alone.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value held before the
            // constructor resets it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.presenter is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (BR.presenter == variableId) {
            setPresenter((com.lanvirel.zhixin.zhixin.activity.shortvideo.ShortVideoReportActivity.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.lanvirel.zhixin.zhixin.activity.shortvideo.ShortVideoReportActivity.Presenter presenter) {
        this.presenter = presenter;
        synchronized(this) {
            // Raised under the same lock executeBindings uses to read and clear the bits. A setter
            // that races a rebind is either seen by that pass or stays pending for the next one.
            mDirtyFlags |= 0x1L;
        }
        // Observers hear of the change first; requestRebind then schedules a pass rather than
        // running it at once.
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.activity.shortvideo.ShortVideoReportActivity.Presenter getPresenter() {
        return presenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the reset happen in one locked step, so bits raised after this line
            // belong to the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanvirel.zhixin.zhixin.activity.shortvideo.ShortVideoReportActivity.Presenter presenter = this.presenter;

    }

    @NonNull
    public static ActivityShortVideoReportBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityShortVideoReportBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityShortVideoReportBinding>inflate(inflater, R.layout.activity_short_video_report, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityShortVideoReportBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityShortVideoReportBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, so the root gets no layout params from a
        // container; bind then checks its tag.
        return bind(inflater.inflate(R.layout.activity_short_video_report, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityShortVideoReportBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityShortVideoReportBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any view whose tag is not this layout's root marker raises a RuntimeException, including
        // a view an earlier binding has already cleared.
        if (!"layout/activity_short_video_report_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityShortVideoReportBinding(bindingComponent, view);
    }

    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows the bits to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
