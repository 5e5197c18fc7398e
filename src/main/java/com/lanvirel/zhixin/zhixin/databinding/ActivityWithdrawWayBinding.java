/*
 * Binds the activity_withdraw_way layout to a WithdrawWayPresenter and turns clicks on two rows
 * into a choice between its selectAlipay and selectWechat methods. The constructor maps the views,
 * creates two click listeners numbered 1 and 2 and calls invalidateAll. The first executeBindings
 * then attaches listener 1 to firstWayLayout and listener 2 to secondWayLayout.
 * _internalCallbackOnNoDoubleClick switches on the number and calls the presenter it finds at that
 * moment. The two choice images and the top layout are exposed as fields for the caller to update;
 * nothing here changes them.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.PerfectClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanvirel.zhixin.zhixin.R;

public class ActivityWithdrawWayBinding extends ViewDataBinding implements PerfectClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;

    static {
        // Slots 3 to 5 come from view ids. Slots 0 to 2 (the root and the two rows) are not in
        // this map and are read directly below.
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.topLayout, 3);
        viewIdMap.put(R.id.choose_zhifubao, 4);
        viewIdMap.put(R.id.choose_weixin, 5);
    }

    // views
    @NonNull
    public final android.widget.ImageView weixinChoiceImage;
    @NonNull
    public final android.widget.ImageView zhifubaoChoiceImage;
    @NonNull
    public final com.lanvirel.zhixin.zhixin.widget.TopLayout topLayout;
    // variables
    @Nullable
    private com.lanvirel.zhixin.zhixin.activity.userinfo.withdraw.WithdrawWayActivity.WithdrawWayPresenter mPresenter;
    // listeners
    @Nullable
    private final com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener mCallback79;
    /**
     * Both callbacks are final and made once in the constructor, so each full rebind reattaches
     * the same two instances.
     */
    @Nullable
    private final com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener mCallback80;

    /**
     * Bit 0x1 marks a presenter change and bit 0x2 marks a full invalidation. The all-ones start
     * value becomes 0x2 in the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout firstWayLayout;
    @NonNull
    private final android.widget.LinearLayout secondWayLayout;

    public ActivityWithdrawWayBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots, 0 to 5. R.id.choose_zhifubao maps to 4 and becomes zhifubaoChoiceImage, and
        // R.id.choose_weixin maps to 5 and becomes weixinChoiceImage.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap);
        this.weixinChoiceImage = (android.widget.ImageView) bindings[5];
        this.zhifubaoChoiceImage = (android.widget.ImageView) bindings[4];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstWayLayout = (android.widget.LinearLayout) bindings[1];
        // Rows in slots 1 and 2 have their tags cleared after mapping, as the root does. These are
        // the two views executeBindings gives listeners.
        this.firstWayLayout.setTag(null);
        this.secondWayLayout = (android.widget.LinearLayout) bindings[2];
        this.secondWayLayout.setTag(null);
        this.topLayout = (com.lanvirel.zhixin.zhixin.widget.TopLayout) bindings[3];
        setRootTag(root);
        // listeners
        mCallback79 = new PerfectClickListener(this, 1);
        mCallback80 = new PerfectClickListener(this, 2);
        // Comes after both callbacks are assigned, because the rebind it schedules attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns 0x2 instead of ORing, dropping a pending 0x1 bit. The full pass still
                // attaches both listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True until executeBindings has consumed every bit set by setPresenter or invalidateAll.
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
        // Variable id 25 is cast to WithdrawWayPresenter and passed on; a wrong type throws
        // ClassCastException. Any other id returns false.
        if (25 == variableId) {
            setPresenter((com.lanvirel.zhixin.zhixin.activity.userinfo.withdraw.WithdrawWayActivity.WithdrawWayPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the presenter before setting bit 0x1, so the scheduled pass and any later click see
     * the new value. Null is allowed; it turns clicks into no-ops.
     */
    public void setPresenter(@Nullable com.lanvirel.zhixin.zhixin.activity.userinfo.withdraw.WithdrawWayActivity.WithdrawWayPresenter presenter) {
        this.mPresenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.activity.userinfo.withdraw.WithdrawWayActivity.WithdrawWayPresenter getPresenter() {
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
            // Copies and clears the flags in one locked step, so a concurrent setPresenter keeps
            // its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanvirel.zhixin.zhixin.activity.userinfo.withdraw.WithdrawWayActivity.WithdrawWayPresenter presenter = mPresenter;
        // Only bit 0x2 attaches listeners. For example, after the constructor the flags are 0x2
        // and both rows get listeners; a later setPresenter gives 0x1, and that pass only clears
        // the flags.
        if ((dirtyFlags & 0x2L) != 0) {

            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setPerfClick(this.firstWayLayout, mCallback79);
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setPerfClick(this.secondWayLayout, mCallback80);
        }
    }

    @Override
    public final void _internalCallbackOnNoDoubleClick(int sourceId , android.view.View callbackArg_0) {
        // Read once into a local, so the null check and the call act on the same presenter.
        com.lanvirel.zhixin.zhixin.activity.userinfo.withdraw.WithdrawWayActivity.WithdrawWayPresenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // Number 1 belongs to firstWayLayout and calls selectAlipay; number 2 belongs to
        // secondWayLayout and calls selectWechat. Any other number, or a null presenter, does
        // nothing.
        switch(sourceId) {
            case 1: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {



                    presenter.selectAlipay();
                }
                break;
            }
            case 2: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {



                    presenter.selectWechat();
                }
                break;
            }
        }
    }
    @NonNull
    public static ActivityWithdrawWayBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWithdrawWayBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, so root and attachToRoot behave as in
        // LayoutInflater.inflate.
        return (ActivityWithdrawWayBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.lanvirel.zhixin.zhixin.R.layout.activity_withdraw_way, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityWithdrawWayBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWithdrawWayBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then runs bind, so the tag check still applies.
        return bind(inflater.inflate(com.lanvirel.zhixin.zhixin.R.layout.activity_withdraw_way, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityWithdrawWayBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWithdrawWayBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root tagged layout/activity_withdraw_way_0. A view from another layout,
        // or an untagged one, throws here.
        if (!"layout/activity_withdraw_way_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWithdrawWayBinding(bindingComponent, view);
    }
}
