/*
 * Binds the activity_who_look layout to a WhoLookPresenter and turns the three clickable rows into
 * calls on it. The constructor maps the views, creates one click listener for each row, numbered 1
 * to 3, and calls invalidateAll. The first executeBindings then attaches those listeners to the
 * rows through BindingAdapters.setPerfClick. _internalCallbackOnNoDoubleClick, the Listener method
 * this binding supplies to them, switches on that number and calls selectPublic, selectPrivate or
 * selectFriends. It reads the presenter at that moment, so the presenter can be set or replaced at
 * any time without reattaching anything.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.PerfectClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanvirel.zhixin.zhixin.R;

public class ActivityWhoLookBinding extends ViewDataBinding implements PerfectClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Slots 4 to 13 come from view ids. Slots 0 to 3 are not in this map; they are read below as
     * the root and the three clickable rows.
     */
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;

    static {
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.topLayout, 4);
        viewIdMap.put(R.id.tv_open, 5);
        viewIdMap.put(R.id.tv_allLook, 6);
        viewIdMap.put(R.id.ivPublic, 7);
        viewIdMap.put(R.id.tv_private, 8);
        viewIdMap.put(R.id.tv_onlySelf, 9);
        viewIdMap.put(R.id.ivPrivate, 10);
        viewIdMap.put(R.id.tv_partSee, 11);
        viewIdMap.put(R.id.tv_part, 12);
        viewIdMap.put(R.id.ivpartSee, 13);
    }

    // views
    @NonNull
    public final android.widget.ImageView privateImage;
    @NonNull
    public final android.widget.ImageView publicImage;
    @NonNull
    public final android.widget.ImageView partSeeImage;
    @NonNull
    public final com.lanvirel.zhixin.zhixin.widget.TopLayout topLayout;
    @NonNull
    public final android.widget.TextView allLookText;
    @NonNull
    public final android.widget.TextView onlySelfText;
    @NonNull
    public final android.widget.TextView openText;
    @NonNull
    public final android.widget.TextView partText;
    @NonNull
    public final android.widget.TextView partSeeText;
    @NonNull
    public final android.widget.TextView privateText;
    // variables
    @Nullable
    private com.lanvirel.zhixin.zhixin.activity.publish.WhoLookActivity.WhoLookPresenter mPresenter;
    // listeners
    @Nullable
    private final com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener mCallback80;
    /**
     * Each callback is a final field made once in the constructor, so every full rebind attaches
     * the same instances again.
     */
    @Nullable
    private final com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener mCallback81;
    @Nullable
    private final com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener mCallback82;

    /**
     * Bit 0x1 marks a presenter change and bit 0x2 marks a full invalidation. The all-ones start
     * value becomes 0x2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.RelativeLayout allLookLayout;
    @NonNull
    private final android.widget.RelativeLayout onlySelfLayout;
    @NonNull
    private final android.widget.RelativeLayout partSeeLayout;

    public ActivityWhoLookBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fourteen slots, 0 to 13. For example, R.id.ivPrivate maps to 10, so bindings[10] is cast
        // to the ImageView privateImage.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 14, includedLayouts, viewIdMap);
        this.privateImage = (android.widget.ImageView) bindings[10];
        this.publicImage = (android.widget.ImageView) bindings[7];
        this.partSeeImage = (android.widget.ImageView) bindings[13];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Slots 0 to 3 have their tags cleared after mapping. They are the root and the allLook,
        // onlySelf and partSee rows that executeBindings gives listeners.
        this.rootLayout.setTag(null);
        this.allLookLayout = (android.widget.RelativeLayout) bindings[1];
        this.allLookLayout.setTag(null);
        this.onlySelfLayout = (android.widget.RelativeLayout) bindings[2];
        this.onlySelfLayout.setTag(null);
        this.partSeeLayout = (android.widget.RelativeLayout) bindings[3];
        this.partSeeLayout.setTag(null);
        this.topLayout = (com.lanvirel.zhixin.zhixin.widget.TopLayout) bindings[4];
        this.allLookText = (android.widget.TextView) bindings[6];
        this.onlySelfText = (android.widget.TextView) bindings[9];
        this.openText = (android.widget.TextView) bindings[5];
        this.partText = (android.widget.TextView) bindings[12];
        this.partSeeText = (android.widget.TextView) bindings[11];
        this.privateText = (android.widget.TextView) bindings[8];
        setRootTag(root);
        // listeners
        mCallback80 = new PerfectClickListener(this, 1);
        mCallback81 = new PerfectClickListener(this, 2);
        mCallback82 = new PerfectClickListener(this, 3);
        // Comes after the three callbacks are assigned, because the rebind it schedules attaches
        // them to the rows.
        invalidateAll();
    }

    /**
     * Assigns instead of ORing, so a pending 0x1 bit is dropped. This loses nothing: the 0x2 pass
     * attaches the listeners, and the presenter is read only at click time.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while either bit is set, from a setPresenter or invalidateAll call until the next
     * executeBindings.
     */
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
        // Variable id 25 goes to setPresenter through a cast, so an object of another type throws
        // ClassCastException. Any other id returns false, telling the caller the value was not
        // taken.
        if (25 == variableId) {
            setPresenter((com.lanvirel.zhixin.zhixin.activity.publish.WhoLookActivity.WhoLookPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the presenter first, then sets bit 0x1 under the lock, notifies observers of id 25
     * and schedules a rebind. Null is accepted; it just makes later clicks do nothing.
     */
    public void setPresenter(@Nullable com.lanvirel.zhixin.zhixin.activity.publish.WhoLookActivity.WhoLookPresenter presenter) {
        this.mPresenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.activity.publish.WhoLookActivity.WhoLookPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and zeroes the flags in one locked step. A setPresenter that runs after this
            // keeps its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanvirel.zhixin.zhixin.activity.publish.WhoLookActivity.WhoLookPresenter presenter = mPresenter;
        // Only bit 0x2 attaches listeners. A pass caused only by setPresenter (flags 0x1) clears
        // the flags and changes no view, since the callbacks already look up mPresenter when
        // invoked.
        if ((dirtyFlags & 0x2L) != 0) {

            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setPerfClick(this.allLookLayout, mCallback80);
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setPerfClick(this.onlySelfLayout, mCallback81);
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setPerfClick(this.partSeeLayout, mCallback82);
        }
    }

    /**
     * Copies mPresenter into a local once, so the null check and the call below act on the same
     * object even if setPresenter runs meanwhile.
     */
    @Override
    public final void _internalCallbackOnNoDoubleClick(int sourceId , android.view.View callbackArg_0) {
        com.lanvirel.zhixin.zhixin.activity.publish.WhoLookActivity.WhoLookPresenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // The number is the one each callback got in the constructor. 1 belongs to the allLook row
        // and calls selectPublic, 2 to the onlySelf row and calls selectPrivate, and 3 to the
        // partSee row and calls selectFriends. Any other number, or a null presenter, does
        // nothing.
        switch(sourceId) {
            case 1: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {



                    presenter.selectPublic();
                }
                break;
            }
            case 2: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {



                    presenter.selectPrivate();
                }
                break;
            }
            case 3: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {



                    presenter.selectFriends();
                }
                break;
            }
        }
    }
    @NonNull
    public static ActivityWhoLookBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWhoLookBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with the layout id, so root and attachToRoot behave as
        // in LayoutInflater.inflate.
        return (ActivityWhoLookBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.lanvirel.zhixin.zhixin.R.layout.activity_who_look, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityWhoLookBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWhoLookBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then runs bind, so the tag check still guards the
        // result.
        return bind(inflater.inflate(com.lanvirel.zhixin.zhixin.R.layout.activity_who_look, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityWhoLookBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWhoLookBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root tagged layout/activity_who_look_0. Any other tag, including none,
        // throws before the constructor casts a slot.
        if (!"layout/activity_who_look_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWhoLookBinding(bindingComponent, view);
    }
}
