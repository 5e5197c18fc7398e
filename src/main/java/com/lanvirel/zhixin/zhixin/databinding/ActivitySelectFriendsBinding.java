/*
 * Locates the views of activity_select_friends once and exposes them as typed fields, so callers
 * avoid repeated lookups. The constructor lets mapBindings fill a nine-slot array from the
 * id-to-slot table and casts each field out of it. Construction only happens through the inflate
 * and bind paths, and bind first checks that the root carries this layout's marker tag. The layout
 * binds no variables, so invalidateAll, hasPendingBindings and executeBindings only set, test and
 * clear a single pending flag.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanvirel.zhixin.zhixin.R;

/**
 * Binds activity_select_friends, shared by the friend picker and the share screen: title bar, the
 * selected-friends strips, the friend list and the empty label, found by id.
 */
public class ActivitySelectFriendsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight ids take slots 1 to 8 and the root takes slot 0, which is why mapBindings is told
        // to expect 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleLayout, 1);
        sViewsWithIds.put(R.id.select_friend_back, 2);
        sViewsWithIds.put(R.id.text_title, 3);
        sViewsWithIds.put(R.id.text_right, 4);
        sViewsWithIds.put(R.id.selectedLayout, 5);
        sViewsWithIds.put(R.id.selectedFriendsLayout, 6);
        sViewsWithIds.put(R.id.friendListView, 7);
        sViewsWithIds.put(R.id.emptyView, 8);
    }
    // views
    @NonNull
    public final android.widget.TextView emptyView;
    @NonNull
    public final android.widget.ListView friendListView;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.LinearLayout selectedFriendsLayout;
    @NonNull
    public final android.widget.LinearLayout selectedLayout;
    @NonNull
    public final android.widget.ImageView selectFriendBack;
    @NonNull
    public final android.widget.TextView textRight;
    @NonNull
    public final android.widget.TextView textTitle;
    @NonNull
    public final android.widget.LinearLayout titleLayout;

    public ActivitySelectFriendsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings searches the tree under root once, and bindings[7] becomes the view with id
        // friendListView. If the layout lacks one of these ids, its slot stays empty and the field
        // is null despite the annotation.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.emptyView = (android.widget.TextView) bindings[8];
        this.friendListView = (android.widget.ListView) bindings[7];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's tag held the layout marker that bind checked; it is cleared once mapping has
        // used it.
        this.rootLayout.setTag(null);
        this.selectedFriendsLayout = (android.widget.LinearLayout) bindings[6];
        this.selectedLayout = (android.widget.LinearLayout) bindings[5];
        this.selectFriendBack = (android.widget.ImageView) bindings[2];
        this.textRight = (android.widget.TextView) bindings[4];
        this.textTitle = (android.widget.TextView) bindings[3];
        this.titleLayout = (android.widget.LinearLayout) bindings[1];
        setRootTag(root);
        // invalidateAll runs last, so the first pass is scheduled only after every field has been
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough, because 0x1 is the only flag this layout
                // uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that invalidateAll and executeBindings use. There are no
            // included bindings, so the answer depends on this flag alone.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and keeps nothing, since the layout declares no variables.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }

    @NonNull
    public static ActivitySelectFriendsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySelectFriendsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivitySelectFriendsBinding>inflate(inflater, R.layout.activity_select_friends, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySelectFriendsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySelectFriendsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, the root is left unattached and its layout_
        // parameters are not resolved against a parent, so the caller must add it to a container.
        return bind(inflater.inflate(R.layout.activity_select_friends, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySelectFriendsBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySelectFriendsBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any tag other than this layout's marker, including no tag, ends in a RuntimeException
        // that names the tag it found.
        if (!"layout/activity_select_friends_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySelectFriendsBinding(bindingComponent, view);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
