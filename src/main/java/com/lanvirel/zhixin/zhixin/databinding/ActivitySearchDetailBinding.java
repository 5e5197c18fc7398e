/*
 * Binds the activity_search_detail layout to an optional BackPresenter and routes taps on ivBack
 * to it. The constructor maps the root, ivBack and rvContent, and creates one PerfectClickListener
 * with source id 1 that calls back into this binding. executeBindings attaches that listener to
 * ivBack only on a full invalidation. The listener reads mPresenter at each click, so replacing
 * the presenter needs no reattachment. setPresenter and setVariable store the presenter and raise
 * flag 0x1.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.PerfectClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvirel.zhixin.zhixin.R;

public class ActivitySearchDetailBinding extends ViewDataBinding implements PerfectClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();

    static {
        // Only rvContent is listed by id. Slot 1 holds ivBack, which mapBindings finds by its tag,
        // so the mapping array has 3 slots.
        viewsWithIds.put(R.id.rv_content, 2);
    }

    // views
    @NonNull
    public final android.support.v7.widget.RecyclerView rvContent;
    // variables
    @Nullable
    private com.lanvirel.zhixin.zhixin.activity.shortvideo.SearchDetailActivity.BackPresenter mPresenter;
    // listeners
    @Nullable
    private final com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener mCallback2;

    /**
     * 0x1 marks a presenter change and 0x2 a full invalidation.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    private final android.widget.ImageView ivBack;

    public ActivitySearchDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ivBack = (android.widget.ImageView) bindings[1];
        // The tags on ivBack and the root are cleared after mapping.
        this.ivBack.setTag(null);
        this.rvContent = (android.support.v7.widget.RecyclerView) bindings[2];
        setRootTag(root);
        // listeners
        mCallback2 = new PerfectClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        // Variable id 25 selects the presenter; any other id is rejected with false.
        if (25 == variableId) {
            setPresenter((com.lanvirel.zhixin.zhixin.activity.shortvideo.SearchDetailActivity.BackPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable com.lanvirel.zhixin.zhixin.activity.shortvideo.SearchDetailActivity.BackPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            // Setting the presenter raises only 0x1, which executeBindings does not test. The
            // rebind it triggers therefore changes no view, and the click handler sees the new
            // presenter through the field.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.activity.shortvideo.SearchDetailActivity.BackPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only the full-invalidation bit reattaches the click listener, so later passes leave
        // ivBack untouched.
        if ((dirtyFlags & 0x2L) != 0) {

            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setPerfClick(this.ivBack, mCallback2);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnNoDoubleClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is not checked because this binding creates a single listener. Reading the
        // field once into a local keeps the null check and the call on the same object, even if
        // setPresenter runs in between.
        com.lanvirel.zhixin.zhixin.activity.shortvideo.SearchDetailActivity.BackPresenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        presenterJavaLangObjectNull = (presenter) != (null);
        // A tap while no presenter is set does nothing.
        if (presenterJavaLangObjectNull) {



            presenter.onBackClick();
        }
    }

    @NonNull
    public static ActivitySearchDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySearchDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil picks this class from the layout id and can attach the view to the given
        // parent.
        return android.databinding.DataBindingUtil.<ActivitySearchDetailBinding>inflate(inflater, R.layout.activity_search_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySearchDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySearchDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_search_detail, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySearchDetailBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySearchDetailBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws unless the view carries the activity_search_detail tag. The constructor clears
        // that tag, so a second bind on the same view fails.
        if (!"layout/activity_search_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySearchDetailBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
