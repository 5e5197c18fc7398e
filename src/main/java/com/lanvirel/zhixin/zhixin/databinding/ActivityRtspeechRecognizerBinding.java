/*
 * Gives typed access to the views of the activity_rtspeech_recognizer layout and connects eight of
 * them to click callbacks on a RTSpeechRecognizerActivity.ViewActions handler. The constructor
 * pulls the views from the inflated tree into fixed slots, creates one numbered listener for each
 * clickable view, and marks the binding dirty. executeBindings then attaches those listeners
 * whenever the full-refresh bit is set. Each click reaches _internalCallbackOnNoDoubleClick, where
 * the listener's number selects the handler method to call. The handler is read at click time, so
 * a handler set later takes effect without rebinding. The static inflate and bind methods are the
 * entry points, and both refuse a root view whose tag does not name this layout.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.PerfectClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.speechrecongnize.RTSpeechRecognizerActivity;
import com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener;
import com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters;

public class ActivityRtspeechRecognizerBinding extends ViewDataBinding implements PerfectClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =  null;
    /**
     * Maps the layout ids of views that are found by id to their slots (9 to 19) in the array from
     * mapBindings. Slot 0 is the root and slots 1 to 8 are the views found by tag, which receive
     * click listeners.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds =  new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.topLayout_container, 9);
        sViewsWithIds.put(R.id.tv_top_title, 10);
        sViewsWithIds.put(R.id.mRv, 11);
        sViewsWithIds.put(R.id.inputLayout, 12);
        sViewsWithIds.put(R.id.input_content, 13);
        sViewsWithIds.put(R.id.bottomLayout, 14);
        sViewsWithIds.put(R.id.iv_bg, 15);
        sViewsWithIds.put(R.id.iv_sppechChoice, 16);
        sViewsWithIds.put(R.id.speechIcon, 17);
        sViewsWithIds.put(R.id.tv_boottom_voice, 18);
        sViewsWithIds.put(R.id.iv_sppechKeyboard, 19);
    }
    // views
    @NonNull
    public final RelativeLayout bottomLayout;
    @NonNull
    public final EditText inputContent;
    @NonNull
    public final LinearLayout inputLayout;
    @NonNull
    public final ImageView ivBackground;
    @NonNull
    public final ImageView ivChoice;
    @NonNull
    public final ImageView ivKeyboard;
    @NonNull
    public final ImageView ivIconLeft;
    @NonNull
    public final ImageView ivIconRight;
    @NonNull
    public final ImageView ivIconMiddle;
    @NonNull
    public final LinearLayout layoutLeft;
    @NonNull
    public final LinearLayout layoutRight;
    @NonNull
    public final LinearLayout layoutBottomButton;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView tvLabel;
    @NonNull
    private final RelativeLayout layoutTop;
    @NonNull
    public final ImageView ivSpeechIcon;
    @NonNull
    public final RelativeLayout topLayoutContainer;
    @NonNull
    public final TextView tvBottomVoice;
    @NonNull
    public final TextView tvTopTitle;
    // variables
    @Nullable
    private RTSpeechRecognizerActivity.ViewActions handler;
    // listeners
    @Nullable
    private final NoDoubleClickListener listenerTopLayout;
    @Nullable
    private final NoDoubleClickListener listenerIconMiddle;
    @Nullable
    private final NoDoubleClickListener listenerBottomButton;
    @Nullable
    private final NoDoubleClickListener listenerIconRight;
    @Nullable
    private final NoDoubleClickListener listenerLayoutLeft;
    @Nullable
    private final NoDoubleClickListener listenerLabel;
    @Nullable
    private final NoDoubleClickListener listenerIconLeft;
    @Nullable
    private final NoDoubleClickListener listenerLayoutRight;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Casts each slot returned by mapBindings to its view type. The slot numbers must agree with
     * sViewsWithIds and with the tags in the layout, or a cast fails or the wrong view is stored.
     * Views found by tag (slots 0 to 8) have that tag cleared with setTag(null). Views found by id
     * keep their tags.
     */
    public ActivityRtspeechRecognizerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 20 is the slot count, one more than the highest index used below, 19.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.bottomLayout = (RelativeLayout) bindings[14];
        this.inputContent = (EditText) bindings[13];
        this.inputLayout = (LinearLayout) bindings[12];
        this.ivBackground = (ImageView) bindings[15];
        this.ivChoice = (ImageView) bindings[16];
        this.ivKeyboard = (ImageView) bindings[19];
        this.ivIconLeft = (ImageView) bindings[1];
        this.ivIconLeft.setTag(null);
        this.ivIconRight = (ImageView) bindings[3];
        this.ivIconRight.setTag(null);
        this.ivIconMiddle = (ImageView) bindings[2];
        this.ivIconMiddle.setTag(null);
        this.layoutLeft = (LinearLayout) bindings[7];
        this.layoutLeft.setTag(null);
        this.layoutRight = (LinearLayout) bindings[5];
        this.layoutRight.setTag(null);
        this.layoutBottomButton = (LinearLayout) bindings[6];
        this.layoutBottomButton.setTag(null);
        this.recyclerView = (RecyclerView) bindings[11];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvLabel = (TextView) bindings[4];
        this.tvLabel.setTag(null);
        this.layoutTop = (RelativeLayout) bindings[8];
        this.layoutTop.setTag(null);
        this.ivSpeechIcon = (ImageView) bindings[17];
        this.topLayoutContainer = (RelativeLayout) bindings[9];
        this.tvBottomVoice = (TextView) bindings[18];
        this.tvTopTitle = (TextView) bindings[10];
        // Attaches this binding to the root view as a tag.
        setRootTag(root);
        // listeners
        this.listenerTopLayout = new PerfectClickListener(this, 8);
        this.listenerIconMiddle = new PerfectClickListener(this, 2);
        this.listenerBottomButton = new PerfectClickListener(this, 6);
        this.listenerIconRight = new PerfectClickListener(this, 3);
        this.listenerLayoutLeft = new PerfectClickListener(this, 7);
        this.listenerLabel = new PerfectClickListener(this, 4);
        this.listenerIconLeft = new PerfectClickListener(this, 1);
        this.listenerLayoutRight = new PerfectClickListener(this, 5);
        // Sets the full-refresh bit, so the first executeBindings attaches all eight listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x2 is the only bit executeBindings checks,
                // and bit 0x1 only records a handler change, so overwriting it loses nothing.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction onward, because the field starts with all 64 bits set,
        // until executeBindings sets it to zero.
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
        // 14: id of the "handler" variable
        if (14 == variableId) {
            setHandler((RTSpeechRecognizerActivity.ViewActions) variable);
        }
        else {
            // Any id other than 14 is refused, and the caller gets false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable RTSpeechRecognizerActivity.ViewActions handler) {
        this.handler = handler;
        synchronized(this) {
            // Only bit 0x1 is set here, and executeBindings does nothing for it. This is enough
            // because clicks read this.handler at the moment they fire.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id that setVariable accepts, so observers of that property learn that the
        // handler changed.
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Nullable
    public RTSpeechRecognizerActivity.ViewActions getHandler() {
        return handler;
    }

    /**
     * There are no observable fields, so a field change never requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared together under the lock. A flag set by another thread
        // after this point survives for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RTSpeechRecognizerActivity.ViewActions handler = this.handler;
        // Only invalidateAll sets bit 0x2, so listeners are attached on each full refresh but not
        // on a handler change.
        if ((dirtyFlags & 0x2L) != 0) {
            BindingAdapters.bindNoDoubleClick(this.ivIconLeft, this.listenerIconLeft);
            BindingAdapters.bindNoDoubleClick(this.ivIconRight, this.listenerIconRight);
            BindingAdapters.bindNoDoubleClick(this.ivIconMiddle, this.listenerIconMiddle);
            BindingAdapters.bindNoDoubleClick(this.layoutLeft, this.listenerLayoutLeft);
            BindingAdapters.bindNoDoubleClick(this.layoutRight, this.listenerLayoutRight);
            BindingAdapters.bindNoDoubleClick(this.layoutBottomButton, this.listenerBottomButton);
            BindingAdapters.bindNoDoubleClick(this.tvLabel, this.listenerLabel);
            BindingAdapters.bindNoDoubleClick(this.layoutTop, this.listenerTopLayout);
        }
    }

    /**
     * Dispatches a click by the listener's number: 1 left icon, 2 middle icon, 3 right icon, 4
     * label, 5 right layout, 6 bottom button, 7 left layout, 8 top layout. Each case reads the
     * handler afresh. A null handler makes the click do nothing, and an unknown number falls to
     * default and does nothing.
     */
    @Override
    public final void _internalCallbackOnNoDoubleClick(int id, View view) {
        switch (id) {
            case 1: {
                RTSpeechRecognizerActivity.ViewActions handler = this.handler;
                if (handler != null) {
                    handler.callbackIconLeft();
                }
                break;
            }
            case 2: {
                RTSpeechRecognizerActivity.ViewActions handler_2 = this.handler;
                if (handler_2 != null) {
                    handler_2.callbackIconMiddle();
                }
                break;
            }
            case 3: {
                RTSpeechRecognizerActivity.ViewActions handler_3 = this.handler;
                if (handler_3 != null) {
                    handler_3.callbackIconRight();
                }
                break;
            }
            case 4: {
                RTSpeechRecognizerActivity.ViewActions handler_4 = this.handler;
                if (handler_4 != null) {
                    handler_4.callbackTvLabel();
                }
                break;
            }
            case 5: {
                RTSpeechRecognizerActivity.ViewActions handler_5 = this.handler;
                if (handler_5 != null) {
                    handler_5.callbackLayoutRight();
                }
                break;
            }
            case 6: {
                RTSpeechRecognizerActivity.ViewActions handler_6 = this.handler;
                if (handler_6 != null) {
                    handler_6.callbackBottomButton();
                }
                break;
            }
            case 7: {
                RTSpeechRecognizerActivity.ViewActions handler_7 = this.handler;
                if (handler_7 != null) {
                    handler_7.callbackLayoutLeft();
                }
                break;
            }
            case 8: {
                RTSpeechRecognizerActivity.ViewActions handler_8 = this.handler;
                if (handler_8 != null) {
                    handler_8.callbackTopLayout();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Uses the default component from DataBindingUtil.
     */
    @NonNull
    public static ActivityRtspeechRecognizerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflation goes through DataBindingUtil with the given parent and attach choice, and the
     * result is cast to this binding type.
     */
    @NonNull
    public static ActivityRtspeechRecognizerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityRtspeechRecognizerBinding)DataBindingUtil.<ActivityRtspeechRecognizerBinding>inflate(inflater, com.lanvirel.zhixin.zhixin.R.layout.activity_rtspeech_recognizer, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRtspeechRecognizerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, then goes through bind, so the tag check
     * applies to this path too.
     */
    @NonNull
    public static ActivityRtspeechRecognizerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.lanvirel.zhixin.zhixin.R.layout.activity_rtspeech_recognizer, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityRtspeechRecognizerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRtspeechRecognizerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must equal this exact layout string. A null or different tag throws a
        // RuntimeException that quotes the tag, so views from another layout are never cast into
        // these slots.
        if (!"layout/activity_rtspeech_recognizer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRtspeechRecognizerBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
