/*
 * Holds typed references to the drawing-board layout's views, with no variables and no bound
 * values. The constructor maps the view tree and keeps the root, the drawable view, the image view
 * and the top bar, then runs invalidateAll. executeBindings only clears the dirty flags, since no
 * view depends on them. Callers create the binding with an inflate or bind factory and then use
 * the public view fields.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;
import com.lanvirel.zhixin.zhixin.widget.drawableview.DrawableView;

public class ActivityDrawableBoardBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Slots 1 to 3 come from these ids; slot 0 is the root, found through its binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
    static {
        viewsWithIds.put(R.id.topLayout, 1);
        viewsWithIds.put(R.id.paintView, 2);
        viewsWithIds.put(R.id.reversal, 3);
    }
    /**
     * -1 marks everything dirty until the constructor's invalidateAll sets the single bit 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final DrawableView paintView;
    @NonNull
    public final android.widget.ImageView reversal;
    @NonNull
    private final android.widget.RelativeLayout root;
    @NonNull
    public final TopLayout topLayout;

    public ActivityDrawableBoardBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root plus the three views listed in viewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds);
        this.root = (android.widget.RelativeLayout) bindings[0];
        // Only the root is reached through its tag, so only its tag is cleared.
        this.root.setTag(null);
        this.paintView = (DrawableView) bindings[2];
        this.reversal = (android.widget.ImageView) bindings[3];
        this.topLayout = (TopLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing anything, since this binding keeps no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never requires a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags is the whole pass: no view here depends on a variable, and
            // hasPendingBindings turns false afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityDrawableBoardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDrawableBoardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityDrawableBoardBinding)DataBindingUtil.<ActivityDrawableBoardBinding>inflate(inflater, com.lanvirel.zhixin.zhixin.R.layout.activity_drawable_board, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityDrawableBoardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDrawableBoardBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates unattached, then checks and wraps the view through bind.
        return bind(inflater.inflate(com.lanvirel.zhixin.zhixin.R.layout.activity_drawable_board, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityDrawableBoardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDrawableBoardBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws a RuntimeException when the view's tag is not this layout's, for instance a view
        // inflated from a different layout.
        if (!"layout/activity_drawable_board_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDrawableBoardBinding(bindingComponent, view);
    }
}
