/*
 * Gives typed access to the views of the user QR-code screen layout under a RelativeLayout root: a
 * TopLayout, a LinearLayout, a QR-code ImageView, a round icon, a user-name TextView and a scan
 * Button. The static inflate and bind methods funnel into the constructor. The constructor
 * resolves the six views by id once, records this binding on the root and requests a first rebind.
 * executeBindings writes to none of these views, so any QR image, icon or name must be set by
 * other code; mDirtyFlags only tracks whether the pending rebind has run.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityUserQrcodeBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 6 follow this order, and the constructor's casts depend on it; slot 0 is the
        // root.
        sViewsWithIds.put(R.id.toplayout, 1);
        sViewsWithIds.put(R.id.qrcode_linear, 2);
        sViewsWithIds.put(R.id.iv_qrcode, 3);
        sViewsWithIds.put(R.id.iv_icon, 4);
        sViewsWithIds.put(R.id.tv_userName, 5);
        sViewsWithIds.put(R.id.bt_scaner, 6);
    }
    @NonNull
    public final Button scanButton;
    @NonNull
    public final CircleImageView iconImage;
    @NonNull
    public final ImageView qrcodeImage;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final LinearLayout qrcodeLayout;
    @NonNull
    public final TopLayout topLayout;
    @NonNull
    public final TextView userNameView;

    public ActivityUserQrcodeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The length 7 is the root plus the six ids above; adding a view to the layout means
        // raising it and adding an entry.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.scanButton = (Button) bindings[6];
        this.iconImage = (CircleImageView) bindings[4];
        this.qrcodeImage = (ImageView) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Only the root's tag is cleared; bind has already matched it against this layout.
        this.rootLayout.setTag(null);
        this.qrcodeLayout = (LinearLayout) bindings[2];
        this.topLayout = (TopLayout) bindings[1];
        this.userNameView = (TextView) bindings[5];
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and requests a rebind, which
        // executeBindings completes by zeroing them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Always resets to exactly 0x1, discarding any other bits, since this layout has
                // only that flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first pass, and again after every invalidateAll.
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
        // An empty switch: every change returns false, so no field change requests a rebind.
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing under the lock pairs with the synchronized write in invalidateAll; no view is
        // updated afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
    //end

    @NonNull
    public static ActivityUserQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityUserQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into root, attaching only if attachToRoot is set, and returns
        // this binding.
        return (ActivityUserQrcodeBinding)DataBindingUtil.<ActivityUserQrcodeBinding>inflate(inflater, com.lanvirel.zhixin.zhixin.R.layout.activity_user_qrcode, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityUserQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityUserQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is passed, so container layout params are not applied before bind checks the
        // tag.
        return bind(inflater.inflate(com.lanvirel.zhixin.zhixin.R.layout.activity_user_qrcode, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityUserQrcodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityUserQrcodeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws with the tag found when the view was not inflated from this layout.
        if (!"layout/activity_user_qrcode_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUserQrcodeBinding(bindingComponent, view);
    }
}
