/*
 * Finds the views of activity_short_video_agreement once and holds them in typed public fields.
 * The id-to-slot table drives mapBindings, which walks the inflated tree and returns a seven-slot
 * array that the constructor casts field by field. The inflate overloads route to
 * DataBindingUtil.inflate or to bind, and bind refuses any root without this layout's marker tag.
 * The layout has nothing to bind, so the dirty flag only tracks whether a pass is pending, and
 * executeBindings resets it without changing a view.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanvirel.zhixin.zhixin.R;

/**
 * Binds activity_short_video_agreement: the agreement page, its progress bar and the agree/disagree bar, found by id.
 */
public class ActivityShortVideoAgreementBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six ids fill slots 1 to 6 and the root fills slot 0, making the seven slots requested in
        // the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topLayout, 1);
        sViewsWithIds.put(R.id.progressBar, 2);
        sViewsWithIds.put(R.id.webView, 3);
        sViewsWithIds.put(R.id.bottomLayout, 4);
        sViewsWithIds.put(R.id.btnDisagree, 5);
        sViewsWithIds.put(R.id.btnAgree, 6);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout bottomLayout;
    @NonNull
    public final android.widget.Button btnAgree;
    @NonNull
    public final android.widget.Button btnDisagree;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final com.lanvirel.zhixin.zhixin.widget.TopLayout topLayout;
    @NonNull
    public final android.webkit.WebView webView;

    public ActivityShortVideoAgreementBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each field is cast from the slot its id was given above; for example, bindings[3] is the
        // view with id webView. A mismatch between the layout's view types and these fields shows
        // up as a ClassCastException here.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.bottomLayout = (android.widget.LinearLayout) bindings[4];
        this.btnAgree = (android.widget.Button) bindings[6];
        this.btnDisagree = (android.widget.Button) bindings[5];
        this.progressBar = (android.widget.ProgressBar) bindings[2];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Drops the marker tag that bind matched, now that mapping has placed the root at slot 0.
        this.rootLayout.setTag(null);
        this.topLayout = (com.lanvirel.zhixin.zhixin.widget.TopLayout) bindings[1];
        this.webView = (android.webkit.WebView) bindings[3];
        setRootTag(root);
        // Sets the single flag and calls requestRebind, so a pass is pending as soon as
        // construction ends.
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
            if (mDirtyFlags != 0) {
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


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change notification never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The copy and reset happen under the lock that invalidateAll takes, so a flag set while a
        // pass runs is kept for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }

    @NonNull
    public static ActivityShortVideoAgreementBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityShortVideoAgreementBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates under the given parent through DataBindingUtil, which matches the layout id to
        // this class and binds it with the component.
        return android.databinding.DataBindingUtil.<ActivityShortVideoAgreementBinding>inflate(inflater, R.layout.activity_short_video_agreement, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityShortVideoAgreementBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityShortVideoAgreementBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_short_video_agreement, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityShortVideoAgreementBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityShortVideoAgreementBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A tag that is missing or belongs to another layout fails here, before any view is cast.
        if (!"layout/activity_short_video_agreement_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityShortVideoAgreementBinding(bindingComponent, view);
    }

    /**
     * Begins with every bit set. The constructor narrows it to 0x1, and executeBindings returns it
     * to 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
