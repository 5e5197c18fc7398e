/*
 * Binds the fragment_monkey_video layout by resolving its LinearLayout root, a SlidingTabLayout
 * and a NoScrollViewPager from one mapBindings pass, and exposes the tab layout and pager as
 * public fields. Instances come from the static inflate and bind methods, and bind checks the root
 * tag before calling the constructor. The layout has no variables, so the dirty flag only records
 * whether a binding pass is still pending, and executeBindings clears it.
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
import android.widget.LinearLayout;

import com.flyco.tablayout.SlidingTabLayout;
import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.widget.NoScrollViewPager;

public class FragmentMonkeyVideoBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views with no binding expression are found by id; the numbers are their slots in the
        // array mapBindings returns, after the root in slot 0.
        sViewsWithIds.put(R.id.tabLayout, 1);
        sViewsWithIds.put(R.id.viewPager, 2);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings pass clears it.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final SlidingTabLayout tabLayout;
    @NonNull
    public final NoScrollViewPager viewPager;

    public FragmentMonkeyVideoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root in 0, the tab layout in 1 and the pager in 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find the root, leaving the tag free for other use.
        this.rootLayout.setTag(null);
        this.tabLayout = (SlidingTabLayout) bindings[1];
        this.viewPager = (NoScrollViewPager) bindings[2];
        // Stores this binding on the root view so it can be fetched from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Any nonzero value marks the binding dirty, and executeBindings resets it to 0.
                mDirtyFlags = 0x1L;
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
        // Stores nothing and returns true for any id.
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
            // Reading and clearing under the same lock means a flag set by another thread after
            // this point survives for the next pass.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentMonkeyVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMonkeyVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates against the given parent so the root gets that parent's layout params;
        // attachToRoot decides whether it is also added to it.
        return DataBindingUtil.<FragmentMonkeyVideoBinding>inflate(inflater, R.layout.fragment_monkey_video, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMonkeyVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMonkeyVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no parent layout params, then binds it through
        // the tag check below.
        return bind(inflater.inflate(R.layout.fragment_monkey_video, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentMonkeyVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMonkeyVideoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout tag; a null or different tag throws, which stops
        // a view from another layout being bound here.
        if (!"layout/fragment_monkey_video_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMonkeyVideoBinding(bindingComponent, view);
    }
}
