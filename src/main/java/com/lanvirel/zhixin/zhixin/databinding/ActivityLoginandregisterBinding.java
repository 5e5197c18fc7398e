/*
 * Gives the login-and-register screen typed access to its views. Each static inflate or bind
 * factory ends in the constructor, which has the base ViewDataBinding walk the inflated tree once
 * and return the views in an array of slots. The static id table decides which slot each view
 * lands in, and the constructor copies those slots into the public fields. No variables or
 * expressions are attached to this layout, so the dirty flag only tracks whether the first binding
 * pass has run.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanvirel.zhixin.zhixin.R;

public class ActivityLoginandregisterBinding extends ViewDataBinding {
    /**
     * Null because this layout pulls in no nested bound layouts, so mapBindings has no include
     * data to process.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view's resource id to its slot in the array built by mapBindings; slot 0 is the root,
     * and the static block fills slots 1 to 5.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set so hasPendingBindings is true even before invalidateAll runs; it
     * is read and written only under the lock on this.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final Button loginButton;
    @NonNull
    public final ImageView loginQqIcon;
    @NonNull
    public final ImageView loginWxIcon;
    @NonNull
    public final ImageView loginWeiboIcon;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final Button registerButton;

    public ActivityLoginandregisterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 6 is one more than the highest slot index (root at 0, table ids up to 5); a
        // smaller count would leave a slot outside the array.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.loginButton = (Button)bindings[1];
        this.loginQqIcon = (ImageView)bindings[4];
        this.loginWxIcon = (ImageView)bindings[3];
        this.loginWeiboIcon = (ImageView)bindings[5];
        this.mboundView0 = (RelativeLayout)bindings[0];
        // Clears the root's layout tag once mapping has used it, then setRootTag records this
        // binding on the root view.
        this.mboundView0.setTag((Object)null);
        this.registerButton = (Button)bindings[2];
        this.setRootTag(root);
        // Schedules the first binding pass through invalidateAll.
        this.invalidateAll();
    }

    /**
     * Sets the single dirty bit under the lock, then calls requestRebind outside it so the lock is
     * not held while a rebind is scheduled.
     */
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    /**
     * Reports true from construction until executeBindings has cleared the flag.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the base class that no observed field change needs a rebind.
        return false;
    }

    /**
     * Takes and clears the flags under the lock; with nothing to bind, a pass only ends the
     * pending state.
     */
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityLoginandregisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginandregisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns its binding, adding the view to root
        // only when attachToRoot is true.
        return (ActivityLoginandregisterBinding)DataBindingUtil.<ActivityLoginandregisterBinding>inflate(inflater, R.layout.activity_loginandregister, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLoginandregisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginandregisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a container, then runs
        // the same tag check as bind.
        return bind(inflater.inflate(R.layout.activity_loginandregister, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static ActivityLoginandregisterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginandregisterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not inflated from this layout, or one with a null tag, fails the string
        // comparison and throws RuntimeException.
        if (!"layout/activity_loginandregister_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityLoginandregisterBinding(bindingComponent, view);
        }
    }

    static {
        // Slot order must match the constructor's casts: login 1, register 2, loginWX 3, loginQQ
        // 4, loginWeibo 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.login, 1);
        sViewsWithIds.put(R.id.register, 2);
        sViewsWithIds.put(R.id.loginWX, 3);
        sViewsWithIds.put(R.id.loginQQ, 4);
        sViewsWithIds.put(R.id.loginWeibo, 5);
    }
}
