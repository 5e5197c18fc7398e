/*
 * Connects activity_group_detail to a GroupPresenter: two action rows get click listeners, and a
 * tap calls the presenter if one has been set. The constructor maps thirteen views and builds two
 * OnClickListener wrappers with source ids 1 and 2. Both wrappers route back into
 * _internalCallbackOnClick, and the constructor then queues a rebind. mDirtyFlags tracks two bits:
 * presenter (0x1) and full refresh (0x2). Listeners are attached only on a full refresh, while the
 * presenter field is read at click time, so setPresenter may come before or after the first pass.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanvirel.zhixin.zhixin.BR;
import com.lanvirel.zhixin.zhixin.R;

/**
 * Binds activity_group_detail. A tap on the first action row asks the presenter to pick a group
 * image, a tap on the second (the group name row) to edit the name.
 */
public class ActivityGroupDetailBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids take slots 3 to 12 and slot 0 is the root. Slots 1 and 2 are the two action rows,
        // which get no entry here and whose tags the constructor clears after mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topLayout, 3);
        sViewsWithIds.put(R.id.groupMemberSizeText, 4);
        sViewsWithIds.put(R.id.gridView, 5);
        sViewsWithIds.put(R.id.groupName, 6);
        sViewsWithIds.put(R.id.ac_ll_group_announcement_divider, 7);
        sViewsWithIds.put(R.id.groupAnnouncement, 8);
        sViewsWithIds.put(R.id.groupTopSwitch, 9);
        sViewsWithIds.put(R.id.groupNotificationSwitch, 10);
        sViewsWithIds.put(R.id.groupQuitButton, 11);
        sViewsWithIds.put(R.id.groupDismissButton, 12);
    }
    // views
    @NonNull
    public final android.view.View acLlGroupAnnouncementDivider;
    @NonNull
    public final android.widget.LinearLayout firstActionLayout;
    @NonNull
    public final android.widget.GridView gridView;
    @NonNull
    public final android.widget.LinearLayout groupAnnouncement;
    @NonNull
    public final android.widget.Button groupDismissButton;
    @NonNull
    public final android.widget.TextView groupMemberSizeText;
    @NonNull
    public final android.widget.TextView groupName;
    @NonNull
    public final com.suke.widget.SwitchButton groupNotificationSwitch;
    @NonNull
    public final android.widget.Button groupQuitButton;
    @NonNull
    public final com.suke.widget.SwitchButton groupTopSwitch;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.LinearLayout secondActionLayout;
    @NonNull
    public final com.lanvirel.zhixin.zhixin.widget.TopLayout topLayout;
    // variables
    @Nullable
    private com.lanvirel.zhixin.zhixin.im.activity.GroupDetailActivity.GroupPresenter presenter;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ActivityGroupDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Thirteen slots: the root, the two action rows, then the ten id'd views. Each cast must
        // match the layout's view type.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.acLlGroupAnnouncementDivider = (android.view.View) bindings[7];
        this.firstActionLayout = (android.widget.LinearLayout) bindings[1];
        // The action rows, like the root, have their tags cleared once mapped; the id'd views keep
        // theirs.
        this.firstActionLayout.setTag(null);
        this.gridView = (android.widget.GridView) bindings[5];
        this.groupAnnouncement = (android.widget.LinearLayout) bindings[8];
        this.groupDismissButton = (android.widget.Button) bindings[12];
        this.groupMemberSizeText = (android.widget.TextView) bindings[4];
        this.groupName = (android.widget.TextView) bindings[6];
        this.groupNotificationSwitch = (com.suke.widget.SwitchButton) bindings[10];
        this.groupQuitButton = (android.widget.Button) bindings[11];
        this.groupTopSwitch = (com.suke.widget.SwitchButton) bindings[9];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondActionLayout = (android.widget.LinearLayout) bindings[2];
        this.secondActionLayout.setTag(null);
        this.topLayout = (com.lanvirel.zhixin.zhixin.widget.TopLayout) bindings[3];
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // The wrappers are built once and are final, so every rebind installs these same two
        // objects. Their ids 1 and 2 are what _internalCallbackOnClick switches on.
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Queues the first pass, which installs the two listeners created just above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit, and it alone makes executeBindings attach the
                // listeners.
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
        // Only BR.presenter is accepted; any other id returns false and stores nothing. The cast
        // throws ClassCastException if the object is not a GroupPresenter.
        if (BR.presenter == variableId) {
            setPresenter((com.lanvirel.zhixin.zhixin.im.activity.GroupDetailActivity.GroupPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.lanvirel.zhixin.zhixin.im.activity.GroupDetailActivity.GroupPresenter presenter) {
        this.presenter = presenter;
        // Sets bit 0x1, notifies observers of BR.presenter, then asks for a rebind. With flags at
        // 0x1, executeBindings finds 0x1 & 0x2 = 0 and leaves the listeners alone. None are
        // needed, because the click handlers read this.presenter afresh.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.im.activity.GroupDetailActivity.GroupPresenter getPresenter() {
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
            // The flags are read and zeroed in one locked step, so a setter that runs during the
            // pass leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanvirel.zhixin.zhixin.im.activity.GroupDetailActivity.GroupPresenter presenter = this.presenter;

        // After invalidateAll the flags are 0x2, and 0x2 & 0x2 != 0, so both rows get their
        // listeners. After only setPresenter they are 0x1, and this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            this.firstActionLayout.setOnClickListener(mCallback1);
            this.secondActionLayout.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 1 is the first action row and 2 the second, matching the ids given to the
        // wrappers. Any other id falls through with no effect.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // presenter
                com.lanvirel.zhixin.zhixin.im.activity.GroupDetailActivity.GroupPresenter presenter = this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;

                // The null test and the call below use the same local copy, so both see one object
                // even if setPresenter runs in between. While the presenter is null, a tap does
                // nothing.
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    // Asks the presenter to pick the group image. No arguments are passed, and the
                    // clicked view is ignored.
                    presenter.onPickImageClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // presenter
                com.lanvirel.zhixin.zhixin.im.activity.GroupDetailActivity.GroupPresenter presenter = this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;

                // Same rule as the first row: without a presenter, the tap is dropped.
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    // The second row asks the presenter to edit the group name.
                    presenter.onEditNameClick();
                }
                break;
            }
        }
    }

    @NonNull
    public static ActivityGroupDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGroupDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityGroupDetailBinding>inflate(inflater, R.layout.activity_group_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityGroupDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGroupDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Null parent and no attach; the result still goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_group_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityGroupDetailBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGroupDetailBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's marker, such as a root of activity_group_list,
        // makes bind throw instead of mapping mismatched views.
        if (!"layout/activity_group_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityGroupDetailBinding(bindingComponent, view);
    }

    /**
     * Bit 0x1 is presenter and 0x2 is full refresh. The all-ones start value is replaced by 0x2 in
     * the constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
