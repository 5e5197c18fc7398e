/*
 * Binds the no-publish layout to a NoPublishDetailBean.DataBean and a
 * NoPublishActivity.AgreementPresenter. The bean's avatar URL, nickname, stop reason and stop end
 * time fill four views, and the last two get string-resource prefixes. A PerfectClickListener on
 * the slot-5 view forwards clicks to the presenter. setData and setPresenter set separate dirty
 * bits and request a rebind, and executeBindings copies and clears the bits and writes only what
 * they select. The listener is attached on the first pass, and the presenter is read at click
 * time, so replacing it needs no rebind.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.userinfo.NoPublishActivity;
import com.lanvirel.zhixin.zhixin.api.bean.live.NoPublishDetailBean;
import com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener;
import com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityNoPublishBinding extends ViewDataBinding implements android.databinding.generated.callback.PerfectClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the top bar has an ID but no expression, so it takes slot 6. Slot 0 is the root, and
     * slots 1 to 5 are the views written in executeBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.topLayout, 6);
    }
    @NonNull
    public final CircleImageView avatarImage;
    @NonNull
    public final TextView reasonView;
    @NonNull
    public final TextView timeView;
    @NonNull
    public final TopLayout topLayout;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView5;
    /**
     * Built once in the constructor with source ID 1. It calls back into this object's
     * _internalCallbackOnNoDoubleClick, so it holds no presenter of its own.
     */
    @Nullable
    private final NoDoubleClickListener mboundView5Androidli;
    /**
     * Bit 1 marks the presenter, bit 2 the data, and bit 4 a full invalidation. The value -1 holds
     * every bit until invalidateAll sets 4.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private NoPublishActivity.AgreementPresenter presenter;
    @Nullable
    private NoPublishDetailBean.DataBean data;

    public ActivityNoPublishBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed fields: the bean is kept as a plain reference, so changes inside it reach
        // the views only when setData is called again.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.avatarImage = (CircleImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.reasonView = (TextView) bindings[3];
        this.reasonView.setTag(null);
        this.timeView = (TextView) bindings[4];
        this.timeView.setTag(null);
        this.topLayout = (TopLayout) bindings[6];
        setRootTag(root);
        // listeners
        mboundView5Androidli = new android.databinding.generated.callback.PerfectClickListener(this, 1);
        // Runs after the listener is built, so the first pass, selected by bit 4, has a listener
        // to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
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
        // Presenter and data are the only accepted variables. Any other ID returns false, and a
        // value of the wrong type fails its cast.
        if (com.lanvirel.zhixin.zhixin.BR.presenter == variableId) {
            setPresenter((NoPublishActivity.AgreementPresenter) variable);
        } else if (com.lanvirel.zhixin.zhixin.BR.data == variableId) {
            setData((NoPublishDetailBean.DataBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable NoPublishActivity.AgreementPresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // Sets bit 1, but no view reads the presenter during binding, so for dirty 1 both 1 &
            // 6 and 1 & 4 are 0 and the pass writes nothing. Clicks pick up the new presenter
            // directly.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(com.lanvirel.zhixin.zhixin.BR.presenter);
        super.requestRebind();
    }

    @Nullable
    public NoPublishActivity.AgreementPresenter getPresenter() {
        return presenter;
    }

    public void setData(@Nullable NoPublishDetailBean.DataBean data) {
        this.data = data;
        synchronized (this) {
            // Bit 2 selects the mask-6 branch, which refreshes avatar, nickname, reason and time
            // but not the click listener.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(com.lanvirel.zhixin.zhixin.BR.data);
        super.requestRebind();
    }

    @Nullable
    public NoPublishDetailBean.DataBean getData() {
        return data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so every change report returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String dataStopEndTime = null;
        java.lang.String stringReasonViewResourcesGetString = null;
        java.lang.String dataStopReason = null;
        java.lang.String stringTimeViewResourcesGetString = null;
        java.lang.String dataUserImg = null;
        java.lang.String dataNickname = null;

        synchronized (this) {
            // Flags are taken and reset under the lock, so bits set during this pass start another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NoPublishActivity.AgreementPresenter presenter = this.presenter;
        NoPublishDetailBean.DataBean data = this.data;

        // Mask 6 is bits 2 and 4, meaning a data change or a full invalidation.
        if ((dirtyFlags & 6) != 0) {
            if ((dirtyFlags & 6) != 0) {
                // With a null bean all four values stay null, so the avatar adapter and the
                // nickname view receive null.
                if (data != null) {
                    // read data.stop_end_time
                    dataStopEndTime = data.getStop_end_time();
                    // read data.stop_reason
                    dataStopReason = data.getStop_reason();
                    // read data.user_img
                    dataUserImg = data.getUser_img();
                    // read data.nickname
                    dataNickname = data.getNickname();
                }
            }

            // Both label strings are re-read on each such pass, through each view's own Resources.
            if ((dirtyFlags & 6) != 0) {
                // read @string/no_publish_reason
                stringReasonViewResourcesGetString = reasonView.getResources().getString(R.string.no_publish_reason);
                // read @string/no_publish_time
                stringTimeViewResourcesGetString = timeView.getResources().getString(R.string.no_publish_time);
            }
        }

        if ((dirtyFlags & 6) != 0) {
            // Each label is the resource text followed directly by the bean value, with no
            // separator added here.
            stringReasonViewResourcesGetString = stringReasonViewResourcesGetString + dataStopReason;
            stringTimeViewResourcesGetString = stringTimeViewResourcesGetString + dataStopEndTime;
        }
        // batch finished
        if ((dirtyFlags & 6) != 0) {
            BindingAdapters.loadAvatar(this.avatarImage, dataUserImg);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataNickname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.reasonView, stringReasonViewResourcesGetString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, stringTimeViewResourcesGetString);
        }
        // Within this class only invalidateAll sets bit 4. So the listener is attached on the
        // first pass and after any later invalidateAll, but not on data or presenter changes.
        if ((dirtyFlags & 4) != 0) {
            BindingAdapters.setNoDoubleClickListener(this.mboundView5, this.mboundView5Androidli);
        }
    }

    /**
     * sourceId is not checked because only the one listener, with ID 1, routes here. The presenter
     * is read once into a local, and the null check and call both use that copy. With no presenter
     * set, the click does nothing.
     */
    @Override
    public final void _internalCallbackOnNoDoubleClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        com.lanvirel.zhixin.zhixin.activity.userinfo.NoPublishActivity.AgreementPresenter presenter = this.presenter;



        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {

            presenter.openAgreement();
        }
    }

    @NonNull
    public static ActivityNoPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNoPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil inflates activity_no_publish and builds the binding.
        return DataBindingUtil.<ActivityNoPublishBinding>inflate(inflater, R.layout.activity_no_publish, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityNoPublishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNoPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, then validates the root through bind.
        return bind(inflater.inflate(R.layout.activity_no_publish, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityNoPublishBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNoPublishBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A mismatched or missing root tag throws RuntimeException before any slot is cast.
        if (!"layout/activity_no_publish_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityNoPublishBinding(bindingComponent, view);
    }
}
