/*
 * Binds the dialog_fragment_live_publish layout and routes three clicks to a LivePublishPresenter.
 * The constructor maps fifteen view slots, clears the tags on the four views found by layout tag,
 * and creates three PerfectClickListener objects, numbered 1 to 3, that call back into this
 * binding. When executeBindings sees the 0x2 bit, which invalidateAll sets,
 * BindingAdapters.setPerfClick attaches these listeners to the image view, the clickable layout
 * and the button. A click reaches _internalCallbackOnNoDoubleClick, which reads the current
 * presenter and calls its close, permission or start-live method. setPresenter marks the binding
 * dirty with 0x1, but the click wiring depends only on 0x2.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.PerfectClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanvirel.zhixin.zhixin.fragment.live.LivePublishFragment;

public class DialogFragmentLivePublishBinding extends ViewDataBinding implements PerfectClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 4 to 14 go to views found by ID. Slots 0 to 3 hold the root, the image view, the
     * clickable layout and the button, which mapBindings finds through their layout tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.lanvirel.zhixin.zhixin.R.id.iv_background, 4);
        sViewsWithIds.put(com.lanvirel.zhixin.zhixin.R.id.topBar, 5);
        sViewsWithIds.put(com.lanvirel.zhixin.zhixin.R.id.roomNameSetting, 6);
        sViewsWithIds.put(com.lanvirel.zhixin.zhixin.R.id.liveCover, 7);
        sViewsWithIds.put(com.lanvirel.zhixin.zhixin.R.id.livename, 8);
        sViewsWithIds.put(com.lanvirel.zhixin.zhixin.R.id.roomName, 9);
        sViewsWithIds.put(com.lanvirel.zhixin.zhixin.R.id.saysomething, 10);
        sViewsWithIds.put(com.lanvirel.zhixin.zhixin.R.id.et_title, 11);
        sViewsWithIds.put(com.lanvirel.zhixin.zhixin.R.id.tagSetting, 12);
        sViewsWithIds.put(com.lanvirel.zhixin.zhixin.R.id.tv_tag, 13);
        sViewsWithIds.put(com.lanvirel.zhixin.zhixin.R.id.flowlayout, 14);
    }
    // views
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final android.widget.Button button;
    @NonNull
    public final android.widget.EditText etTitle;
    @NonNull
    public final com.zhy.view.flowlayout.TagFlowLayout flowLayout;
    @NonNull
    public final android.widget.ImageView ivBackground;
    @NonNull
    public final android.widget.ImageView liveCover;
    @NonNull
    public final android.widget.LinearLayout liveNameLayout;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.RelativeLayout clickableLayout;
    @NonNull
    public final android.widget.EditText roomName;
    @NonNull
    public final android.widget.LinearLayout roomNameSetting;
    @NonNull
    public final android.widget.LinearLayout saySomething;
    @NonNull
    public final android.widget.LinearLayout tagSetting;
    @NonNull
    public final android.widget.LinearLayout topBar;
    @NonNull
    public final android.widget.TextView tvTag;
    // variables
    @Nullable
    private LivePublishFragment.LivePublishPresenter presenter;
    // listeners
    @Nullable
    private final com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener secondClickListener;
    @Nullable
    private final com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener thirdClickListener;
    @Nullable
    private final com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener firstClickListener;

    private long mDirtyFlags = -1L;
    public DialogFragmentLivePublishBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 15 is one more than the highest slot, 14, so every mapped view fits in the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.imageView = (android.widget.ImageView) bindings[1];
        // The tags on slots 0 to 3 only marked these views for mapBindings, so they are cleared
        // once mapping is done.
        this.imageView.setTag(null);
        this.button = (android.widget.Button) bindings[3];
        this.button.setTag(null);
        this.etTitle = (android.widget.EditText) bindings[11];
        this.flowLayout = (com.zhy.view.flowlayout.TagFlowLayout) bindings[14];
        this.ivBackground = (android.widget.ImageView) bindings[4];
        this.liveCover = (android.widget.ImageView) bindings[7];
        this.liveNameLayout = (android.widget.LinearLayout) bindings[8];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.clickableLayout = (android.widget.RelativeLayout) bindings[2];
        this.clickableLayout.setTag(null);
        this.roomName = (android.widget.EditText) bindings[9];
        this.roomNameSetting = (android.widget.LinearLayout) bindings[6];
        this.saySomething = (android.widget.LinearLayout) bindings[10];
        this.tagSetting = (android.widget.LinearLayout) bindings[12];
        this.topBar = (android.widget.LinearLayout) bindings[5];
        this.tvTag = (android.widget.TextView) bindings[13];
        setRootTag(root);
        // listeners
        this.secondClickListener = new PerfectClickListener(this, 2);
        this.thirdClickListener = new PerfectClickListener(this, 3);
        this.firstClickListener = new PerfectClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the bit executeBindings tests before attaching the click listeners.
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
        // 25 is the binding id of the presenter variable
        if (25 == variableId) {
            setPresenter((LivePublishFragment.LivePublishPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable LivePublishFragment.LivePublishPresenter presenter) {
        // Clicks see the new presenter at once, because the callback reads this field when the
        // click happens.
        this.presenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // This notifies observers registered for id 25, the same id that setVariable matches.
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Nullable
    public LivePublishFragment.LivePublishPresenter getPresenter() {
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
        LivePublishFragment.LivePublishPresenter presenter = this.presenter;
        // Example: after only setPresenter, dirtyFlags is 0x1, and 0x1 & 0x2 is 0, so this block
        // is skipped. After invalidateAll, dirtyFlags is 0x2 and all three listeners are attached.
        if ((dirtyFlags & 0x2L) != 0) {
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setPerfClick(this.imageView, firstClickListener);
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setPerfClick(this.button, thirdClickListener);
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setPerfClick(this.clickableLayout, secondClickListener);
        }
    }
    // sourceId is the id each PerfectClickListener was created with in the constructor
    @Override
    public final void _internalCallbackOnNoDoubleClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads the presenter field again, so a click that comes before any presenter is
        // set, or after it is set to null, does nothing.
        switch(sourceId) {
            case 1: {
                LivePublishFragment.LivePublishPresenter presenter = this.presenter;
                if (presenter != null) {
                    presenter.onCloseClick();
                }
                break;
            }
            case 2: {
                LivePublishFragment.LivePublishPresenter presenter = this.presenter;
                if (presenter != null) {
                    presenter.onRequestPermissionClick();
                }
                break;
            }
            case 3: {
                LivePublishFragment.LivePublishPresenter presenter = this.presenter;
                if (presenter != null) {
                    presenter.onStartLiveClick();
                }
                break;
            }
            default:
                break;
        }
    }
    public static DialogFragmentLivePublishBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogFragmentLivePublishBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<DialogFragmentLivePublishBinding>inflate(inflater, com.lanvirel.zhixin.zhixin.R.layout.dialog_fragment_live_publish, root, attachToRoot, bindingComponent);
    }
    public static DialogFragmentLivePublishBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogFragmentLivePublishBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.lanvirel.zhixin.zhixin.R.layout.dialog_fragment_live_publish, null, false), bindingComponent);
    }
    public static DialogFragmentLivePublishBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogFragmentLivePublishBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The constructor clears this marker on the root, so binding the same view a second time
        // throws.
        if (!"layout/dialog_fragment_live_publish_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogFragmentLivePublishBinding(bindingComponent, view);
    }
}
