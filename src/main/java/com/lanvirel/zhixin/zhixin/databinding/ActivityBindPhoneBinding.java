/*
 * Ties the bind-phone layout's views to typed fields such as the phone number, verify code and
 * button views, with no variables or listeners of its own. mapBindings fills eight slots from the
 * id table and the root tag, and the constructor casts each slot into a field. The dirty-flag
 * cycle still runs: invalidateAll sets 0x1 and requests a rebind, and executeBindings only takes
 * and clears the bits. Callers work with the exposed fields directly.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.utils.bankcardutil.ContentWithSpaceEditText;
import com.lanvirel.zhixin.zhixin.widget.DeleteEditText;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;

public class ActivityBindPhoneBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 7 are views found by id; slot 0 is the root, whose tag the constructor
        // clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topLayout, 1);
        sViewsWithIds.put(R.id.phoneNum, 2);
        sViewsWithIds.put(R.id.verifycode, 3);
        sViewsWithIds.put(R.id.getcode, 4);
        sViewsWithIds.put(R.id.linear_tag, 5);
        sViewsWithIds.put(R.id.tv_tag, 6);
        sViewsWithIds.put(R.id.confirm, 7);
    }

    // views
    @NonNull
    public final TextView confirmButton;
    @NonNull
    public final TextView getCodeButton;
    @NonNull
    public final LinearLayout linearTag;
    @NonNull
    public final ContentWithSpaceEditText phoneNum;
    @NonNull
    public final TopLayout topLayout;
    @NonNull
    public final TextView tvTag;
    @NonNull
    public final DeleteEditText verifyCode;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Only bit 0x1 is used, marking a full pass.
     */
    private long dirtyFlags = -1;

    public ActivityBindPhoneBinding(@NonNull DataBindingComponent it, @NonNull View root) {
        super(it, root, 0);
        // 8 is one more than 7, the highest slot in the table.
        final Object[] bindings = ViewDataBinding.mapBindings(it, root, 8, sIncludes, sViewsWithIds);
        this.confirmButton = (TextView) bindings[7];
        this.getCodeButton = (TextView) bindings[4];
        this.linearTag = (LinearLayout) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.phoneNum = (ContentWithSpaceEditText) bindings[2];
        this.topLayout = (TopLayout) bindings[1];
        this.tvTag = (TextView) bindings[6];
        this.verifyCode = (DeleteEditText) bindings[3];
        // Stores this binding on the root so DataBindingUtil can find it from the view.
        setRootTag(root);
        // Sets 0x1 so hasPendingBindings reports true until the first pass clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending; executeBindings sets it back to zero.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored, yet true is returned for every variableId and value.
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
            // With no views bound to data, the pass only reads and zeroes the flags inside the
            // lock.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityBindPhoneBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBindPhoneBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (ActivityBindPhoneBinding)DataBindingUtil.<ActivityBindPhoneBinding>inflate(inflater, R.layout.activity_bind_phone, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityBindPhoneBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBindPhoneBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent and then checks the root tag in bind.
        return bind(inflater.inflate(R.layout.activity_bind_phone, null, false), component);
    }
    @NonNull
    public static ActivityBindPhoneBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBindPhoneBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent component) {
        // A root lacking this layout's tag causes a RuntimeException showing the tag it found.
        if (!"layout/activity_bind_phone_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBindPhoneBinding(component, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
