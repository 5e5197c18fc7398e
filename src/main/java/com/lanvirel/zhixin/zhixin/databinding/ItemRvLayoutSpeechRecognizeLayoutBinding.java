/*
 * Binds a speech-recognition result row: a RelativeLayout root with a single title TextView whose
 * text is the bound String itself. Setting data or the SpeechResultPresenter marks a dirty bit and
 * requests a rebind. The next executeBindings clears the bits and copies the string into
 * titleText. On a full refresh it also attaches the no-double-click listener to the root. Tapping
 * the row calls the presenter's onResultClick with the current string. Instances come from the
 * static inflate and bind methods, which check the root's layout tag first.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.PerfectClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.speechrecongnize.RTSpeechRecognizerActivity.SpeechResultPresenter;
import com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener;
import com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters;

public class ItemRvLayoutSpeechRecognizeLayoutBinding extends ViewDataBinding implements PerfectClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView titleText;
    /**
     * Bit 0x1 tracks data, 0x2 tracks the presenter and 0x4 is the full-refresh bit. The -1 start
     * value is replaced by 4 in the constructor.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private final NoDoubleClickListener mCallback1;
    @Nullable
    private String mData;
    @Nullable
    private SpeechResultPresenter mItemPresenter;
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    static {
        sIncludes = null;
        // Every view that needs a field here is bound by an expression, so no extra id-to-slot map
        // is needed.
        sViewsWithIds = null;
    }

    public ItemRvLayoutSpeechRecognizeLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root at index 0 and the title at index 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PerfectClickListener(this, 1);
        // Runs last so that the listener created just above exists when the first pass attaches
        // it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs. 0x4 alone satisfies both the 0x4 and 0x5 checks, so
            // every bound view is refreshed.
            mDirtyFlags = 4;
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
        // 10: data, 22: itemPresenter
        if (com.lanvirel.zhixin.zhixin.BR.data == variableId) {
            // A value of any other type makes this cast throw ClassCastException instead of
            // returning false.
            setData((String) variable);
        } else if (com.lanvirel.zhixin.zhixin.BR.itemPresenter == variableId) {
            setItemPresenter((SpeechResultPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable String data) {
        this.mData = data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.lanvirel.zhixin.zhixin.BR.data);
        super.requestRebind();
    }

    @Nullable
    public String getData() {
        return mData;
    }

    public void setItemPresenter(@Nullable SpeechResultPresenter itemPresenter) {
        this.mItemPresenter = itemPresenter;
        synchronized (this) {
            // executeBindings never tests bit 0x2, so this only makes hasPendingBindings report
            // true. The click handler picks up the new presenter by reading the field directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.lanvirel.zhixin.zhixin.BR.itemPresenter);
        super.requestRebind();
    }

    @Nullable
    public SpeechResultPresenter getItemPresenter() {
        return mItemPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // A setter that fires after this block sets its bit again, which schedules another pass
        // instead of being cleared unseen.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String data = mData;
        SpeechResultPresenter itemPresenter = mItemPresenter;


        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            BindingAdapters.setNoDoubleClickListener(this.rootLayout, (this.mCallback1));
        }
        // Text is refreshed when data changed (0x1) or on a full refresh (0x4). With dirty = 2
        // (presenter only), 2 & 5 = 0 and the title keeps its old text. A null string sets null
        // text.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, data);
        }
    }

    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnNoDoubleClick(int callbackId, View v) {
        // localize variables for thread safety
        // itemPresenter
        SpeechResultPresenter itemPresenter = mItemPresenter;
        // itemPresenter != null
        boolean itemPresenterJavaLangObjectNull = false;
        // data
        String data = mData;


        itemPresenterJavaLangObjectNull = (itemPresenter) != (null);
        // The string is passed even if it is null; only a missing presenter suppresses the call.
        if (itemPresenterJavaLangObjectNull) {


            itemPresenter.onResultClick(data);
        }
    }

    @NonNull
    public static ItemRvLayoutSpeechRecognizeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRvLayoutSpeechRecognizeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemRvLayoutSpeechRecognizeLayoutBinding) DataBindingUtil.<ItemRvLayoutSpeechRecognizeLayoutBinding>inflate(inflater, R.layout.item_rv_layout_speech_recognize_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemRvLayoutSpeechRecognizeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRvLayoutSpeechRecognizeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_rv_layout_speech_recognize_layout, null, false), bindingComponent);
    }

    @NonNull
    public static ItemRvLayoutSpeechRecognizeLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRvLayoutSpeechRecognizeLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from this row layout, since its tag will not equal this
        // marker.
        if (!"layout/item_rv_layout_speech_recognize_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRvLayoutSpeechRecognizeLayoutBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): itemPresenter
        flag 2 (0x4L): null
    flag mapping end*/
}
