/*
 * Gives typed access to the views of the activity_regist layout through Android data binding, with
 * no bound variables and no expressions. A static inflate or bind call leads to the constructor.
 * The constructor takes each view from the array that mapBindings fills, using the id-to-slot
 * table in the static block. The dirty-flag methods keep the ViewDataBinding rebind cycle working,
 * but executeBindings only clears the flags. After construction, the views change only through
 * code that uses the public fields.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.utils.bankcardutil.ContentWithSpaceEditText;
import com.lanvirel.zhixin.zhixin.widget.DeleteEditText;

public class ActivityRegistBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();

    static {
        // Each layout id maps to a slot in the array that mapBindings returns. Slot 0 is reserved
        // for the root, so indexes start at 1, and the size passed to mapBindings (10) is the
        // highest index plus one.
        viewsWithIds.put(R.id.topLayout, 1);
        viewsWithIds.put(R.id.phoneNum, 2);
        viewsWithIds.put(R.id.verifyode, 3);
        viewsWithIds.put(R.id.bt_getcode, 4);
        viewsWithIds.put(R.id.passWord, 5);
        viewsWithIds.put(R.id.linear_tag, 6);
        viewsWithIds.put(R.id.tv_tag, 7);
        viewsWithIds.put(R.id.register, 8);
        viewsWithIds.put(R.id.app_agreement, 9);
    }

    // views
    @NonNull
    public final android.widget.TextView appAgreement;
    @NonNull
    public final android.widget.TextView btGetcode;
    @NonNull
    public final android.widget.LinearLayout linearTag;
    @NonNull
    public final DeleteEditText passWord;
    @NonNull
    public final ContentWithSpaceEditText phoneNum;
    @NonNull
    public final android.widget.TextView register;
    @NonNull
    public final com.lanvirel.zhixin.zhixin.widget.TopLayout topLayout;
    @NonNull
    public final android.widget.TextView tvTag;
    @NonNull
    public final DeleteEditText verifyCode;

    /**
     * All bits start set, so the binding counts as pending from the moment it exists. The
     * constructor's call to invalidateAll then narrows the flags to the single 0x1 bit.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityRegistBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Views are cast by slot number. If a view in the layout changes type, the matching cast
        // below fails with ClassCastException during construction.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewsWithIds);
        this.appAgreement = (android.widget.TextView) bindings[9];
        this.btGetcode = (android.widget.TextView) bindings[4];
        this.linearTag = (android.widget.LinearLayout) bindings[6];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's plain tag removes the layout marker that bind checked, so the root
        // no longer carries it.
        this.rootLayout.setTag(null);
        this.passWord = (DeleteEditText) bindings[5];
        this.phoneNum = (ContentWithSpaceEditText) bindings[2];
        this.register = (android.widget.TextView) bindings[8];
        this.topLayout = (com.lanvirel.zhixin.zhixin.widget.TopLayout) bindings[1];
        this.tvTag = (android.widget.TextView) bindings[7];
        this.verifyCode = (DeleteEditText) bindings[3];
        // Links this binding to the root view so the data binding library can find this instance
        // from that view later.
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind. With no expressions, that rebind only
        // resets the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is guarded by this monitor, the same one executeBindings uses when it reads
        // and resets the flags.
        synchronized (this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
        synchronized (this) {
            // Copying and zeroing happen in one locked step. An invalidation that arrives
            // afterwards sets the flags again and requests another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityRegistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRegistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityRegistBinding>inflate(inflater, R.layout.activity_regist, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityRegistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRegistBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so root layout attributes that need a container are not
        // applied. The new view is then handed to bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_regist, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityRegistBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRegistBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for activity_regist passes. Because the constructor clears that tag,
        // calling this bind a second time on the same view also throws, with the null tag in the
        // message.
        if (!"layout/activity_regist_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRegistBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
