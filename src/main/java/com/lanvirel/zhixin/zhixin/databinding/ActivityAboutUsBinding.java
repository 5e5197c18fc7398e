/*
 * Binds the about-us layout's views to fields and routes clicks on three of them to a presenter.
 * The constructor maps the inflated view tree into an array and keeps typed references to the
 * views. It then creates three click listeners with source ids 1 to 3 and calls invalidateAll, so
 * the first executeBindings attaches them. Clicks arrive in _internalCallbackOnNoDoubleClick,
 * which reads the presenter at click time, so setPresenter changes behaviour without touching any
 * view. The static inflate and bind factories create instances, and bind rejects a view whose tag
 * does not belong to this layout.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.generated.callback.PerfectClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.AboutUsActivity;
import com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;

public class ActivityAboutUsBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.PerfectClickListener.Listener {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps view ids to slots in the bindings array. These five take slots 4 to 8, and slots 0 to 3
     * hold views found through their binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
    static {
        viewsWithIds.put(R.id.topLayout, 4);
        viewsWithIds.put(R.id.app_icon, 5);
        viewsWithIds.put(R.id.app_version, 6);
        viewsWithIds.put(R.id.tv_versionName, 7);
        viewsWithIds.put(R.id.copyRight, 8);
    }
    // views
    @NonNull
    public final android.widget.ImageView appIcon;
    @NonNull
    public final android.widget.LinearLayout appVersion;
    @NonNull
    public final android.widget.TextView copyRight;
    @NonNull
    private final android.widget.RelativeLayout root;
    @NonNull
    private final android.widget.Button button;
    @NonNull
    private final android.widget.TextView textFirst;
    @NonNull
    private final android.widget.TextView textSecond;
    @NonNull
    public final TopLayout topLayout;
    @NonNull
    public final android.widget.TextView versionName;
    // variables
    @Nullable
    private AboutUsActivity.AboutUsPresenter presenter;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x2 before any
     * binding runs.
     */
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener clickListener1;
    @Nullable
    private final com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener clickListener2;
    @Nullable
    private final com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener clickListener3;

    public ActivityAboutUsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 9 is the slot count: slots 0 to 3 for tagged views and 4 to 8 from viewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, includedLayouts, viewsWithIds);
        this.appIcon = (android.widget.ImageView) bindings[5];
        this.appVersion = (android.widget.LinearLayout) bindings[6];
        this.copyRight = (android.widget.TextView) bindings[8];
        this.root = (android.widget.RelativeLayout) bindings[0];
        // Views captured through their binding tags have those tags cleared; views reached only by
        // id keep theirs.
        this.root.setTag(null);
        this.button = (android.widget.Button) bindings[1];
        this.button.setTag(null);
        this.textFirst = (android.widget.TextView) bindings[2];
        this.textFirst.setTag(null);
        this.textSecond = (android.widget.TextView) bindings[3];
        this.textSecond.setTag(null);
        this.topLayout = (TopLayout) bindings[4];
        this.versionName = (android.widget.TextView) bindings[7];
        // Stores this binding on the root so later lookups from the root view can find it.
        setRootTag(root);
        // listeners
        clickListener1 = new PerfectClickListener(this, 1);
        clickListener2 = new PerfectClickListener(this, 2);
        clickListener3 = new PerfectClickListener(this, 3);
        // Sets the dirty bits so that the first executeBindings installs the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the bit executeBindings tests before wiring listeners, so a full
                // invalidate rewires all three; it leaves out the presenter bit 0x1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true while any bit awaits executeBindings, including the 0x1 bit that
            // setPresenter sets even though no view reads it.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Id 31 is the only variable this binding accepts; any other id returns false so the
            // caller knows it was not taken.
            if (31 == variableId) {
                setPresenter((AboutUsActivity.AboutUsPresenter) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setPresenter(@Nullable AboutUsActivity.AboutUsPresenter presenter) {
        this.presenter = presenter;
        synchronized(this) {
            // Marks the presenter bit and asks for a rebind; executeBindings clears the bit
            // without updating a view, because the presenter is read only when a click arrives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Nullable
    public AboutUsActivity.AboutUsPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 observed fields to super, so there is never a field change to
        // report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change landing during this pass
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanvirel.zhixin.zhixin.activity.AboutUsActivity.AboutUsPresenter presenter = this.presenter;
        // Only a full invalidate (0x2) rewires the listeners; a presenter change alone (0x1)
        // passes through with nothing to do.
        if ((dirtyFlags & 0x2L) != 0) {
        BindingAdapters.setNoDoubleClickListener(this.button, this.clickListener1);
        BindingAdapters.setNoDoubleClickListener(this.textFirst, this.clickListener2);
        BindingAdapters.setNoDoubleClickListener(this.textSecond, this.clickListener3);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnNoDoubleClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        boolean presenterJavaLangObjectNull = false;
        // One read keeps the null check and the call on the same presenter even if setPresenter
        // runs meanwhile.
        com.lanvirel.zhixin.zhixin.activity.AboutUsActivity.AboutUsPresenter presenter = this.presenter;



        switch(sourceId) {
            // Source 1 is the button's listener and calls onCheckUpgrade; sources 2 and 3 belong
            // to the two text views. With no presenter set, a click does nothing.
            case 1: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                // presenter.onCheckUpgrade()
                if (presenterJavaLangObjectNull) {

                    presenter.onCheckUpgrade();
                }
                break;
            }
            case 2: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                // presenter.openUserAgreement()
                if (presenterJavaLangObjectNull) {

                    presenter.openUserAgreement();
                }
                break;
            }
            case 3: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                // presenter.openVideoAgreement()
                if (presenterJavaLangObjectNull) {

                    presenter.openVideoAgreement();
                }
                break;
            }
        }
    }
    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; the four-argument overload inflates through DataBindingUtil
        // with the given parent and attach choice.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityAboutUsBinding)DataBindingUtil.<ActivityAboutUsBinding>inflate(inflater, com.lanvirel.zhixin.zhixin.R.layout.activity_about_us, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so no parent layout params apply, then
        // wraps the view through bind.
        return bind(inflater.inflate(com.lanvirel.zhixin.zhixin.R.layout.activity_about_us, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityAboutUsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAboutUsBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag. A view from another layout, or one with
        // no tag, fails here with a RuntimeException naming the tag found.
        if (!"layout/activity_about_us_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAboutUsBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
