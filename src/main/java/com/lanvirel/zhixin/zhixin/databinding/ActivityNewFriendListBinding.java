/*
 * Keeps references to the four views of the activity_new_friend_list layout: the RelativeLayout
 * root, a header, a text view and a list. It does this after confirming the root view's layout
 * tag. The binding declares no variables, so executeBindings writes nothing and only clears the
 * dirty flag that invalidateAll set. This lets hasPendingBindings turn false once the scheduled
 * pass has run. All the inflate and bind factories end up checking the same root tag.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;

public class ActivityNewFriendListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Child views use slots 1 to 3 in the bindings array; slot 0 is the root layout.
     */
    private static final SparseIntArray viewIdsMap = new SparseIntArray();
    /**
     * Starts at -1, becomes 1 in the constructor's invalidateAll, and is reset to 0 by
     * executeBindings.
     */
    private long dirtyFlags = -1L;
    @NonNull
    public final TextView isDataView;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final RecyclerView shipList;
    @NonNull
    public final TopLayout topLayout;

    static {
        viewIdsMap.put(R.id.topLayout, 1);
        viewIdsMap.put(R.id.isData, 2);
        viewIdsMap.put(R.id.shiplistview, 3);
    }

    public ActivityNewFriendListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Builds an array of 4 slots; for example, the view with id shiplistview is found at
        // bindings[3] and becomes shipList.
        Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewIdsMap);
        this.isDataView = (TextView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's layout tag once bind has matched it; the root is public here, so
        // callers can reach the container directly.
        this.rootLayout.setTag(null);
        this.shipList = (RecyclerView) bindings[3];
        this.topLayout = (TopLayout) bindings[1];
        this.setRootTag(root);
        // Binding to the root comes first, then the initial pass is requested so
        // hasPendingBindings starts true.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        // Asks the library to run executeBindings, and hasPendingBindings stays true until that
        // pass clears the flag.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id while ignoring the value, so a setVariable call on this
        // binding never reports failure.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is applied; the flags are read and reset only so that the binding stops
            // reporting pending work.
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityNewFriendListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil with this layout id, and the cast relies on that layout
        // producing this binding class.
        return (ActivityNewFriendListBinding) DataBindingUtil.inflate(inflater, R.layout.activity_new_friend_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityNewFriendListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNewFriendListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNewFriendListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then passes the view to bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_new_friend_list, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityNewFriendListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNewFriendListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A missing or different tag throws a RuntimeException that names the tag found, so views
        // from another layout are refused.
        if(!"layout/activity_new_friend_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityNewFriendListBinding(bindingComponent, view);
        }
    }
}
