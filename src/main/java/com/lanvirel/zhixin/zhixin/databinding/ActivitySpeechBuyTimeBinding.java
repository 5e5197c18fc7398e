/*
 * Gives typed access to the views of the activity_speech_buy_time layout: a TopLayout, a
 * SlidingTabLayout and a NoScrollViewPager under a LinearLayout root. No data is bound to them.
 * The constructor resolves the views into fixed slots and marks the binding dirty. executeBindings
 * only clears that mark, since there are no variables or observed fields. The static inflate and
 * bind methods create instances after checking the root's layout tag.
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
import com.lanvirel.zhixin.zhixin.widget.TopLayout;

public class ActivitySpeechBuyTimeBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =  null;
    /**
     * Maps layout ids to slots 1 to 3. Slot 0 is the root, which is found by tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds =  new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.topLayout, 1);
        sViewsWithIds.put(R.id.tabLayout, 2);
        sViewsWithIds.put(R.id.vp_zhuanshu, 3);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final SlidingTabLayout tabLayout;
    @NonNull
    public final TopLayout topLayout;
    @NonNull
    public final NoScrollViewPager vpZhuanshu;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The 4 passed to mapBindings is the slot count, covering slots 0 to 3. Each cast must match
     * the view type at that slot in the layout.
     */
    public ActivitySpeechBuyTimeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tabLayout = (SlidingTabLayout) bindings[2];
        this.topLayout = (TopLayout) bindings[1];
        this.vpZhuanshu = (NoScrollViewPager) bindings[3];
        setRootTag(root);
        // Leaves bit 0x1 set, so the binding counts as pending until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag defined here.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction onward, because the field starts with all bits set, until
        // executeBindings zeroes it.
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
        switch (variableId) {
        }
        return variableSet;
    }

    /**
     * There are no observable fields, so this always reports that no rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Nothing is bound here. The method only copies and clears the flags under the lock.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    @NonNull
    public static ActivitySpeechBuyTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySpeechBuyTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflation goes through DataBindingUtil with the given parent and attach choice, and the
        // result is cast to this binding type.
        return (ActivitySpeechBuyTimeBinding)DataBindingUtil.<ActivitySpeechBuyTimeBinding>inflate(inflater, com.lanvirel.zhixin.zhixin.R.layout.activity_speech_buy_time, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySpeechBuyTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySpeechBuyTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, so the tag check
        // applies to this path too.
        return bind(inflater.inflate(com.lanvirel.zhixin.zhixin.R.layout.activity_speech_buy_time, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySpeechBuyTimeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySpeechBuyTimeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag is null or names another layout throws a RuntimeException that quotes
        // the tag, instead of casting mismatched views.
        if (!"layout/activity_speech_buy_time_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySpeechBuyTimeBinding(bindingComponent, view);
    }
}
