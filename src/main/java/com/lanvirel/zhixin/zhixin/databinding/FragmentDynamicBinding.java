/*
 * Wraps the dynamic screen's view tree and routes taps on its three text tiles to whatever
 * presenter is currently set. The constructor maps the tree, clears the tiles' layout tags and
 * creates one click callback per tile, each carrying source id 1, 2 or 3. invalidateAll sets flag
 * 0x2, and the next executeBindings attaches those callbacks; setPresenter only stores the
 * presenter and sets flag 0x1, which attaches nothing. On a click the callback hands its source id
 * to _internalCallbackOnClick, which reads the presenter at that moment and calls the matching
 * open method.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanvirel.zhixin.zhixin.BR;
import com.lanvirel.zhixin.zhixin.R;

/**
 * Binds fragment_dynamic: three tiles, each handing its tap to the presenter.
 */
public class FragmentDynamicBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the top bar is found by id, in slot 4; the three tiles take slots 1 to 3 from their
        // layout tags, and slot 0 is the root.
        sViewsWithIds.put(R.id.topLayout, 4);
    }
    // views
    @NonNull
    private final android.widget.TextView convenienceServiceText;
    @NonNull
    private final android.widget.TextView employmentText;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView startupDynamicText;
    @NonNull
    public final com.lanvirel.zhixin.zhixin.widget.TopLayout topLayout;
    // variables
    @Nullable
    private com.lanvirel.zhixin.zhixin.fragment.DynamicFragment.DynamicPresenter presenter;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public FragmentDynamicBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 5 holds the root, the three tagged tiles and the top bar.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.convenienceServiceText = (android.widget.TextView) bindings[1];
        // Clears the tag mapBindings used to place this tile in slot 1; the same is done for the
        // other tiles and the root below.
        this.convenienceServiceText.setTag(null);
        this.employmentText = (android.widget.TextView) bindings[2];
        this.employmentText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.startupDynamicText = (android.widget.TextView) bindings[3];
        this.startupDynamicText.setTag(null);
        this.topLayout = (com.lanvirel.zhixin.zhixin.widget.TopLayout) bindings[4];
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 3);
        // Called last so the callbacks exist before executeBindings attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit 0x2, which is what makes executeBindings attach
                // the click listeners; a pending 0x1 is dropped since it triggers no work of its
                // own.
                mDirtyFlags = 0x2L;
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
        // Accepts only the presenter id and returns false for any other, so the caller knows the
        // variable was not used; a value of another type fails the cast with ClassCastException.
        if (BR.presenter == variableId) {
            setPresenter((com.lanvirel.zhixin.zhixin.fragment.DynamicFragment.DynamicPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the presenter first, then sets flag 0x1, notifies observers of this binding and
     * schedules a rebind. Example: with flags 0, this makes them 0x1; executeBindings then sees
     * 0x1 & 0x2 = 0 and leaves the listeners alone, since each click already reads this field. A
     * null presenter makes taps do nothing.
     */
    public void setPresenter(@Nullable com.lanvirel.zhixin.zhixin.fragment.DynamicFragment.DynamicPresenter presenter) {
        this.presenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.fragment.DynamicFragment.DynamicPresenter getPresenter() {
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
            mDirtyFlags = 0;
        }
        com.lanvirel.zhixin.zhixin.fragment.DynamicFragment.DynamicPresenter presenter = this.presenter;

        // Listeners are set only on a full invalidation, such as the first pass after
        // construction; they do not depend on the presenter, so changing it needs no rebinding.
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            this.convenienceServiceText.setOnClickListener(mCallback1);
            this.employmentText.setOnClickListener(mCallback2);
            this.startupDynamicText.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids come from the three callbacks made in the constructor; any other id matches
        // no case and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // presenter
                com.lanvirel.zhixin.zhixin.fragment.DynamicFragment.DynamicPresenter presenter = this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;

                // Checked on the local copy, so a presenter cleared by another thread between the
                // check and the call cannot cause a NullPointerException; with no presenter the
                // tap is dropped.
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.openConvenienceService();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // presenter
                com.lanvirel.zhixin.zhixin.fragment.DynamicFragment.DynamicPresenter presenter = this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.openEmploymentPage();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // presenter
                com.lanvirel.zhixin.zhixin.fragment.DynamicFragment.DynamicPresenter presenter = this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.openStartupDynamic();
                }
                break;
            }
        }
    }

    @NonNull
    public static FragmentDynamicBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDynamicBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Lets the library inflate and bind in one step, adding the view to root when attachToRoot
        // is true.
        return android.databinding.DataBindingUtil.<FragmentDynamicBinding>inflate(inflater, R.layout.fragment_dynamic, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentDynamicBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDynamicBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container supplies the root's layout params, then binds
        // through the tag check.
        return bind(inflater.inflate(R.layout.fragment_dynamic, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentDynamicBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDynamicBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout still carries this tag; a view from another
        // layout, or one this class already bound and untagged, throws here.
        if (!"layout/fragment_dynamic_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDynamicBinding(bindingComponent, view);
    }

    /**
     * All bits set until the constructor's invalidateAll narrows it to 0x2; bit 0x1 is the
     * presenter and 0x2 a full rebind, per the map below.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
