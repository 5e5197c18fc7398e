/*
 * Binds the fragment_my_friends layout: a SmartRefreshLayout root holding a ListView, a SideBar, a
 * dialog TextView and an empty-state TextView, all exposed as public fields. A presenter passed
 * through setVariable or setPresenter is only stored so callers can read it back, and
 * executeBindings reads no variables. It only clears the dirty flag that marks a pending pass.
 * Instances come from the static inflate and bind methods, and bind checks the root tag first.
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
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.fragment.message.FriendsFragment;
import com.lanvirel.zhixin.zhixin.im.pinyin.SideBar;

public class FragmentMyFriendsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots by id: listview to 1, group_dialog to 2 (groupDialogText), sidrbar to 3 (sideBar)
        // and show_no_friend to 4 (showNoFriendText); slot 0 is the root.
        sViewsWithIds.put(R.id.listview, 1);
        sViewsWithIds.put(R.id.group_dialog, 2);
        sViewsWithIds.put(R.id.sidrbar, 3);
        sViewsWithIds.put(R.id.show_no_friend, 4);
    }
    /**
     * All bits set at construction, so a pass is pending from the start.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final TextView groupDialogText;
    @NonNull
    public final ListView listView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @Nullable
    private FriendsFragment.FriendsPresenter presenter;
    @NonNull
    public final TextView showNoFriendText;
    @NonNull
    public final SideBar sideBar;

    public FragmentMyFriendsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots; the fields below are assigned from them by index, not in field order.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.groupDialogText = (TextView) bindings[2];
        this.listView = (ListView) bindings[1];
        this.refreshLayout = (SmartRefreshLayout) bindings[0];
        // The root was found by its binding tag, which is cleared here so the tag is free for
        // other use; the id-located children carry no such tag.
        this.refreshLayout.setTag(null);
        this.showNoFriendText = (TextView) bindings[4];
        this.sideBar = (SideBar) bindings[3];
        // Stores this binding on the root view so it can be fetched from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Sets bit 0x2; any nonzero value makes hasPendingBindings return true until
                // executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 25 is the "presenter" variable id
            if (25 == variableId) {
                setPresenter((FriendsFragment.FriendsPresenter) variable);
            }
            else {
                // Any other id returns false and leaves the presenter untouched.
                variableSet = false;
            }
            return variableSet;
    }

    public void setPresenter(@Nullable FriendsFragment.FriendsPresenter presenter) {
        // Only stores the reference: no dirty bit is set and no rebind is requested, and
        // executeBindings does not read it.
        this.presenter = presenter;
    }
    @Nullable
    public FriendsFragment.FriendsPresenter getPresenter() {
        return presenter;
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
            // Snapshots and clears the flags under the lock, which is all this pass has to do.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentMyFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMyFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates against the given parent so the root takes its layout params; attachToRoot
        // decides whether it is also added.
        return DataBindingUtil.<FragmentMyFriendsBinding>inflate(inflater, R.layout.fragment_my_friends, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMyFriendsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMyFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then binds the result through the tag check below.
        return bind(inflater.inflate(R.layout.fragment_my_friends, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentMyFriendsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMyFriendsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without exactly this tag, null included, throws before any binding is built.
        if (!"layout/fragment_my_friends_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMyFriendsBinding(bindingComponent, view);
    }
}
