/*
 * Exposes the views of activity_search_friend as final fields: a TopLayout, a LinearLayout, an
 * EditText, two TextViews and a RecyclerView. No variables are bound. inflate and bind lead to the
 * constructor, which takes each view from the mapBindings result using the id-to-slot table. The
 * single dirty bit 0x1 is set by invalidateAll and cleared by executeBindings. Nothing is written
 * to the views, so their content is managed by whatever code holds the fields.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvirel.zhixin.zhixin.R;

public class ActivitySearchFriendBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots 1 to 6 hold the listed ids and slot 0 holds the root, hence the count of 7 in the
        // mapBindings call.
        viewsWithIds.put(R.id.topLayout, 1);
        viewsWithIds.put(R.id.topBar, 2);
        viewsWithIds.put(R.id.et_input, 3);
        viewsWithIds.put(R.id.tv_confirm, 4);
        viewsWithIds.put(R.id.rv_friend, 5);
        viewsWithIds.put(R.id.tv_empty, 6);
    }

    // views
    @NonNull
    public final android.widget.EditText etInput;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvFriend;
    @NonNull
    public final android.widget.LinearLayout topBar;
    @NonNull
    public final com.lanvirel.zhixin.zhixin.widget.TopLayout topLayout;
    @NonNull
    public final android.widget.TextView tvConfirm;
    @NonNull
    public final android.widget.TextView tvEmpty;

    /**
     * Stays nonzero from construction until the first executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivitySearchFriendBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds);
        // Fields are assigned in name order, not slot order; each cast must match the slot given
        // in the static block.
        this.etInput = (android.widget.EditText) bindings[3];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's plain tag is cleared once mapping has read it.
        this.rootLayout.setTag(null);
        this.rvFriend = (android.support.v7.widget.RecyclerView) bindings[5];
        this.topBar = (android.widget.LinearLayout) bindings[2];
        this.topLayout = (com.lanvirel.zhixin.zhixin.widget.TopLayout) bindings[1];
        this.tvConfirm = (android.widget.TextView) bindings[4];
        this.tvEmpty = (android.widget.TextView) bindings[6];
        // Links this binding to the root before the first rebind is requested.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it immediately, so
        // hasPendingBindings returns true until then.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Read and reset use the same lock as invalidateAll, so a flag set concurrently is not
            // lost but starts a fresh pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivitySearchFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySearchFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The parent, if given, supplies layout params for the root even when attachToRoot is
        // false.
        return android.databinding.DataBindingUtil.<ActivitySearchFriendBinding>inflate(inflater, R.layout.activity_search_friend, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySearchFriendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySearchFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent, then hands the view to bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_search_friend, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySearchFriendBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySearchFriendBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged as activity_search_friend is accepted. Views from other layouts, and
        // roots whose tag an earlier binding cleared, throw a RuntimeException.
        if (!"layout/activity_search_friend_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySearchFriendBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
