/*
 * Binds the check-in screen layout, which has a relative root holding six mapped views: a top bar,
 * a calendar container, a year-month label, a SignCalendar, a time label and a check-in button.
 * Views are located once through a static id-to-slot table and kept in final fields. Nothing is
 * bound from data, so the dirty-flag methods only track whether the initial rebind has run. Static
 * inflate and bind methods produce instances, and bind rejects views not inflated from this
 * layout.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;
import com.lanvirel.zhixin.zhixin.widget.calendar.SignCalendar;

public class ActivityCheckinBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Slot indexes follow the layout's id order. calendar_view takes 2 while calendar takes 4, so
     * slot numbers do not follow the field declaration order.
     */
    @Nullable
    private static final SparseIntArray viewIndexes = new SparseIntArray();
    @NonNull
    public final Button checkinButton;
    @NonNull
    public final SignCalendar calendar;
    @NonNull
    public final LinearLayout calendarView;
    /**
     * -1 means every flag is set, so hasPendingBindings is true from construction until
     * executeBindings runs.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TopLayout topLayout;
    @NonNull
    public final TextView yearMonthText;
    @NonNull
    public final TextView timeText;

    static {
        viewIndexes.put(R.id.topLayout, 1);
        viewIndexes.put(R.id.calendar_view, 2);
        viewIndexes.put(R.id.tv_sign_year_month, 3);
        viewIndexes.put(R.id.calendar, 4);
        viewIndexes.put(R.id.tv_time, 5);
        viewIndexes.put(R.id.bt_checkin, 6);
    }

    public ActivityCheckinBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Array length 7 covers the root slot plus the six mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includedLayouts, viewIndexes);
        // Each cast assumes the layout's view type at that slot; for instance, slot 4 must be a
        // SignCalendar or the cast throws ClassCastException.
        this.checkinButton = (Button) bindings[6];
        this.calendar = (SignCalendar) bindings[4];
        this.calendarView = (LinearLayout) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's layout tag is cleared after mapBindings has read it.
        this.rootLayout.setTag(null);
        this.topLayout = (TopLayout) bindings[1];
        this.yearMonthText = (TextView) bindings[3];
        this.timeText = (TextView) bindings[5];
        setRootTag(root);
        // Marks the binding dirty so a first pass of executeBindings is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it here.
        requestRebind();
    }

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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout declares no variables, so any id returns true without changing state.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so returning false never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Swaps the flags out under the lock. With nothing to bind, the reset to 0 is the whole
        // effect, and after it hasPendingBindings returns false.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityCheckinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCheckinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Delegates inflation to DataBindingUtil, which may attach the tree to root when
        // attachToRoot is true.
        return (ActivityCheckinBinding)DataBindingUtil.<ActivityCheckinBinding>inflate(inflater, R.layout.activity_checkin, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCheckinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCheckinBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached (null parent, attachToRoot false) and goes through the tag check in
        // bind.
        return bind(inflater.inflate(R.layout.activity_checkin, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityCheckinBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCheckinBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must equal this layout's root tag exactly; a view inflated from another layout
        // throws a RuntimeException that names its tag.
        if (!"layout/activity_checkin_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCheckinBinding(bindingComponent, view);
    }
}
