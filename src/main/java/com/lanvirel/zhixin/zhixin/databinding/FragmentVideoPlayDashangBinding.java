/*
 * Gives a fragment typed access to the reward panel in fragment_video_play_dashang: a list, an
 * amount field, a submit button and a custom on-screen keypad, all located by id. None of them
 * carries a binding expression, so input handling lives entirely in whatever code uses these
 * fields. The factories all pass through the constructor, which maps the tree once and raises the
 * invalidate bit. executeBindings only clears that bit, so the lock-guarded flag word tracks
 * nothing more than whether a pass is still pending.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanvirel.zhixin.zhixin.R;

/**
 * Binds fragment_video_play_dashang: the tipper list, the amount input, the tip button and the keypad, found by id.
 */
public class FragmentVideoPlayDashangBinding extends ViewDataBinding {

    /**
     * No included layouts in this tree.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Assigns slots 1 to 4 in the order list, amount field, button, keypad. Slot 0 is always
        // the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.input_rewardCount, 2);
        sViewsWithIds.put(R.id.bt_reward, 3);
        sViewsWithIds.put(R.id.virtualKeyboardView, 4);
    }
    // views
    @NonNull
    public final android.widget.Button btReward;
    @NonNull
    public final android.widget.EditText inputRewardCount;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final com.lanvirel.zhixin.zhixin.widget.keyboard.VirtualKeyboardView virtualKeyboardView;

    public FragmentVideoPlayDashangBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root plus the four id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btReward = (android.widget.Button) bindings[3];
        // The amount field is a plain EditText. Nothing here restricts or parses what is typed
        // into it.
        this.inputRewardCount = (android.widget.EditText) bindings[2];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[1];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared so that setRootTag can store this binding on it
        // instead.
        this.rootLayout.setTag(null);
        // The keypad is the app's own widget from its keyboard package. This binding only hands it
        // out and wires nothing to it.
        this.virtualKeyboardView = (com.lanvirel.zhixin.zhixin.widget.keyboard.VirtualKeyboardView) bindings[4];
        setRootTag(root);
        // Narrows the all-ones initial flags to 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Uses the same lock that executeBindings takes to read and clear the flags.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Nonzero flags mean a pass has been requested but has not yet run.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is reported as handled, because no variables exist to compare against.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clears the flags under the lock. No view depends on the copied value, so it is not used
        // afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }

    @NonNull
    public static FragmentVideoPlayDashangBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Supplies the default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVideoPlayDashangBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentVideoPlayDashangBinding>inflate(inflater, R.layout.fragment_video_play_dashang, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentVideoPlayDashangBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVideoPlayDashangBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and validates the root's tag in bind.
        return bind(inflater.inflate(R.layout.fragment_video_play_dashang, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentVideoPlayDashangBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVideoPlayDashangBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws if the view was not inflated as a fragment_video_play_dashang root; the message
        // shows the tag it found.
        if (!"layout/fragment_video_play_dashang_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentVideoPlayDashangBinding(bindingComponent, view);
    }

    /**
     * Bit 0 is invalidate-all. The word starts all ones and is set to 0x1 in the constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
