/*
 * Connects the settings screen layout to its views and to a MineSettingPresenter, routing taps on
 * six rows to presenter methods. The constructor maps 19 slots, keeps the views, and creates six
 * listener objects that each carry a source id and call back into this class. executeBindings
 * attaches those listeners only on a full invalidate, while setPresenter just swaps the field.
 * Because each callback reads the presenter field at tap time, a presenter set later still
 * receives clicks, and taps made while it is null do nothing.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.databinding.generated.callback.PerfectClickListener;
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

import com.suke.widget.SwitchButton;
import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.userinfo.MineSettingActivity;
import com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener;
import com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;

/**
 * Implementing both Listener interfaces lets the listener objects forward taps to
 * _internalCallbackOnClick and _internalCallbackOnNoDoubleClick along with their source ids.
 */
public class ActivityMineSettingBinding extends ViewDataBinding implements OnClickListener.Listener, PerfectClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Two dirty bits are used: 1 for a new presenter and 2 for a full invalidate; -1 at start
     * marks everything pending.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final TextView cacheSizeText;
    @NonNull
    public final Button exitButton;
    @NonNull
    public final RelativeLayout clearCacheItem;
    @NonNull
    public final ImageView balanceIcon;
    @NonNull
    public final ImageView bankCardIcon;
    @NonNull
    public final ImageView blacklistIcon;
    @NonNull
    public final ImageView feedbackIcon;
    @NonNull
    public final ImageView memoryIcon;
    @NonNull
    public final ImageView messageNoteIcon;
    @NonNull
    public final ImageView qrCodeIcon;
    @NonNull
    public final ImageView cleanMemoryNextIcon;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final SwitchButton messageNoteSwitch;
    @NonNull
    public final TopLayout topLayout;
    /**
     * Rows 1 to 4 and 6 only need click listeners, so they stay private; row 5 is exposed as
     * clearCacheItem.
     */
    @NonNull
    private final RelativeLayout mboundView1;
    @NonNull
    private final RelativeLayout mboundView2;
    @NonNull
    private final RelativeLayout mboundView3;
    @NonNull
    private final RelativeLayout mboundView4;
    @NonNull
    private final RelativeLayout mboundView6;
    /**
     * Callback field numbers differ from their source ids: mCallback10 uses id 1, mCallback12 id
     * 2, mCallback8 id 3, mCallback14 id 4, mCallback18 id 5 and mCallback17 id 6.
     */
    @Nullable
    private final View.OnClickListener mCallback14;
    @Nullable
    private final View.OnClickListener mCallback12;
    @Nullable
    private final View.OnClickListener mCallback10;
    @Nullable
    private final NoDoubleClickListener mCallback17;
    @Nullable
    private final View.OnClickListener mCallback8;
    @Nullable
    private final View.OnClickListener mCallback18;
    /**
     * Read on every tap, so changing it takes effect without reattaching listeners.
     */
    @Nullable
    private MineSettingActivity.MineSettingPresenter presenter;

    public ActivityMineSettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 19 slots: 0 to 6 are the root and the clickable rows, which have no entry in the id
        // table, and 7 to 18 come from the id table.
        Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.cacheSizeText = (TextView)bindings[16];
        this.exitButton = (Button)bindings[18];
        this.clearCacheItem = (RelativeLayout)bindings[5];
        // Only the views in slots 0 to 6 have their tags cleared after mapping; views reached by
        // id are left as they are.
        this.clearCacheItem.setTag((Object)null);
        this.balanceIcon = (ImageView)bindings[11];
        this.bankCardIcon = (ImageView)bindings[12];
        this.blacklistIcon = (ImageView)bindings[13];
        this.feedbackIcon = (ImageView)bindings[17];
        this.memoryIcon = (ImageView)bindings[14];
        this.messageNoteIcon = (ImageView)bindings[9];
        this.qrCodeIcon = (ImageView)bindings[8];
        this.cleanMemoryNextIcon = (ImageView)bindings[15];
        this.mboundView0 = (LinearLayout)bindings[0];
        this.mboundView0.setTag((Object)null);
        this.mboundView1 = (RelativeLayout)bindings[1];
        this.mboundView1.setTag((Object)null);
        this.mboundView2 = (RelativeLayout)bindings[2];
        this.mboundView2.setTag((Object)null);
        this.mboundView3 = (RelativeLayout)bindings[3];
        this.mboundView3.setTag((Object)null);
        this.mboundView4 = (RelativeLayout)bindings[4];
        this.mboundView4.setTag((Object)null);
        this.mboundView6 = (RelativeLayout)bindings[6];
        this.mboundView6.setTag((Object)null);
        this.messageNoteSwitch = (SwitchButton)bindings[10];
        this.topLayout = (TopLayout)bindings[7];
        this.setRootTag(root);
        // The listeners are built after setRootTag and before invalidateAll, so they exist when
        // the first pass attaches them.
        this.mCallback14 = new OnClickListener(this, 4);
        this.mCallback12 = new OnClickListener(this, 2);
        this.mCallback10 = new OnClickListener(this, 1);
        this.mCallback17 = new PerfectClickListener(this, 6);
        this.mCallback8 = new OnClickListener(this, 3);
        this.mCallback18 = new OnClickListener(this, 5);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits with 2, the bit executeBindings tests before attaching
            // listeners.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Accepts only id 25, the id this class also passes to notifyPropertyChanged for the
     * presenter. Any other id returns false, and a value of the wrong type throws
     * ClassCastException on the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (25 == variableId) {
            this.setPresenter((MineSettingActivity.MineSettingPresenter)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setPresenter(@Nullable MineSettingActivity.MineSettingPresenter presenter) {
        this.presenter = presenter;
        synchronized(this) {
            // Sets bit 1 only, and executeBindings attaches listeners on bit 2, so a presenter
            // change leaves the listeners in place; they look the field up on each tap and still
            // reach the new presenter.
            this.mDirtyFlags |= 1L;
        }

        // Notifies observers of property 25, then requestRebind schedules a pass.
        this.notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Nullable
    public MineSettingActivity.MineSettingPresenter getPresenter() {
        return this.presenter;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Worked case: after construction the flags are 2, so the first pass sees 2 & 2 != 0 and
     * attaches all six listeners; after setPresenter the flags are 1, 1 & 2 == 0, and the
     * listeners stay as they were.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        MineSettingActivity.MineSettingPresenter presenter = this.presenter;
        if ((dirtyFlags & 2L) != 0L) {
            this.clearCacheItem.setOnClickListener(this.mCallback18);
            this.mboundView1.setOnClickListener(this.mCallback10);
            this.mboundView2.setOnClickListener(this.mCallback12);
            this.mboundView3.setOnClickListener(this.mCallback8);
            this.mboundView4.setOnClickListener(this.mCallback14);
            // Row 6 goes through BindingAdapters.setPerfClick with a NoDoubleClickListener instead
            // of a plain setOnClickListener.
            BindingAdapters.setPerfClick(this.mboundView6, this.mCallback17);
        }

    }

    /**
     * Dispatches by source id: 1 openQrCode, 2 openBalance, 3 openBindAccount, 4 openBlackList, 5
     * clearCache. Each case reads the presenter field fresh and skips the call if it is null; an
     * id outside 1 to 5 matches no case and does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId, View view) {
        boolean presenterNotNull;
        MineSettingActivity.MineSettingPresenter presenterPojo;
        switch(sourceId) {
            case 1:
                presenterPojo = this.presenter;
                presenterNotNull = presenterPojo != null;
                if (presenterNotNull) {
                    presenterPojo.openQrCode();
                }
                break;
            case 2:
                presenterPojo = this.presenter;
                presenterNotNull = presenterPojo != null;
                if (presenterNotNull) {
                    presenterPojo.openBalance();
                }
                break;
            case 3:
                presenterPojo = this.presenter;
                presenterNotNull = presenterPojo != null;
                if (presenterNotNull) {
                    presenterPojo.openBindAccount();
                }
                break;
            case 4:
                presenterPojo = this.presenter;
                presenterNotNull = presenterPojo != null;
                if (presenterNotNull) {
                    presenterPojo.openBlackList();
                }
                break;
            case 5:
                presenterPojo = this.presenter;
                presenterNotNull = presenterPojo != null;
                if (presenterNotNull) {
                    presenterPojo.clearCache();
                }
        }

    }

    /**
     * Only mCallback17 reaches this method, so sourceId is not checked; it calls
     * openShortVideoReport when a presenter is set.
     */
    public final void _internalCallbackOnNoDoubleClick(int sourceId, View view) {
        MineSettingActivity.MineSettingPresenter presenterPojo = this.presenter;
        boolean presenterNotNull = presenterPojo != null;
        if (presenterNotNull) {
            presenterPojo.openShortVideoReport();
        }

    }

    @NonNull
    public static ActivityMineSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMineSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityMineSettingBinding)DataBindingUtil.<ActivityMineSettingBinding>inflate(inflater, R.layout.activity_mine_setting, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMineSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMineSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then applies the same tag check as bind.
        return bind(inflater.inflate(R.layout.activity_mine_setting, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMineSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMineSettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag is not layout/activity_mine_setting_0, or is null, throws
        // RuntimeException instead of being bound.
        if (!"layout/activity_mine_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityMineSettingBinding(bindingComponent, view);
        }
    }

    static {
        // Slots 7 to 18 are assigned here, and the constructor's casts depend on this order; for
        // example, slot 16 must be the cache size TextView and slot 18 the exit Button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topLayout, 7);
        sViewsWithIds.put(R.id.icon_qrCode, 8);
        sViewsWithIds.put(R.id.icon_messageNote, 9);
        sViewsWithIds.put(R.id.switch_messageNote, 10);
        sViewsWithIds.put(R.id.icon_balance, 11);
        sViewsWithIds.put(R.id.icon_bankCard, 12);
        sViewsWithIds.put(R.id.icon_blacklist, 13);
        sViewsWithIds.put(R.id.icon_memory, 14);
        sViewsWithIds.put(R.id.iv_clean_memory_next, 15);
        sViewsWithIds.put(R.id.tv_cacheSize, 16);
        sViewsWithIds.put(R.id.icon_feedback, 17);
        sViewsWithIds.put(R.id.bt_exit, 18);
    }
}
