/*
 * Wraps the fragment_video_live layout in typed fields and binds one click handler: the image in
 * slot 1 gets a listener whose clicks go to the presenter's onVerifyClick. The presenter is held
 * as a variable set by setPresenter or setVariable and read only when a click arrives.
 * executeBindings attaches the listener only on the full pass set up by invalidateAll, so swapping
 * the presenter later takes effect without reattaching it. The static factories all end in the
 * constructor, which maps the view tree once.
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

public class FragmentVideoLiveBinding extends ViewDataBinding implements PerfectClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 2 to 7 come from ids; slot 1, the clickable image, is absent here and is found
        // through its binding tag instead, and slot 0 is the root.
        sViewsWithIds.put(R.id.refresh, 2);
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(R.id.rv_classify, 4);
        sViewsWithIds.put(R.id.rv_fenlei, 5);
        sViewsWithIds.put(R.id.tv_suggest, 6);
        sViewsWithIds.put(R.id.rv_content, 7);
    }
    // views
    @NonNull
    public final android.widget.ImageView clickableImage;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refresh;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvClassify;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvContent;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvFenlei;
    @NonNull
    public final android.support.v4.widget.NestedScrollView scrollView;
    @NonNull
    public final android.widget.TextView tvSuggest;
    // variables
    @Nullable
    private com.lanvirel.zhixin.zhixin.fragment.monkey.videoinnerfragment.VideoLiveFragment.VerifyPresenter mPresenter;
    // listeners
    @Nullable
    private final com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener mCallback1;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentVideoLiveBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 8 covers slots 0 through 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.refresh = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2];
        this.rvClassify = (android.support.v7.widget.RecyclerView) bindings[4];
        this.rvContent = (android.support.v7.widget.RecyclerView) bindings[7];
        this.rvFenlei = (android.support.v7.widget.RecyclerView) bindings[5];
        this.scrollView = (android.support.v4.widget.NestedScrollView) bindings[3];
        this.clickableImage = (android.widget.ImageView) bindings[1];
        // Its binding tag has served to place it in slot 1 and is cleared.
        this.clickableImage.setTag(null);
        this.tvSuggest = (android.widget.TextView) bindings[6];
        setRootTag(root);
        // listeners
        mCallback1 = new PerfectClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full pass; bit 0x1 is the presenter's.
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
        // Id 25 routes to setPresenter; any other id is refused with false.
        if (25 == variableId) {
            setPresenter((com.lanvirel.zhixin.zhixin.fragment.monkey.videoinnerfragment.VideoLiveFragment.VerifyPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.lanvirel.zhixin.zhixin.fragment.monkey.videoinnerfragment.VideoLiveFragment.VerifyPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Only bit 0x1 is set, which executeBindings never tests, so a new presenter does not
            // reattach the listener; the click handler reads mPresenter when it fires.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners under the same id 25 that setVariable accepts.
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.fragment.monkey.videoinnerfragment.VideoLiveFragment.VerifyPresenter getPresenter() {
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
            // Snapshot and clear under the lock so a change during this pass sets a fresh bit and
            // schedules another.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanvirel.zhixin.zhixin.fragment.monkey.videoinnerfragment.VideoLiveFragment.VerifyPresenter presenter = mPresenter;
        // Only a full pass reaches here: flags of 0x2 attach the listener, while flags of 0x1 from
        // setPresenter skip it.
        if ((dirtyFlags & 0x2L) != 0) {

            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setPerfClick(this.clickableImage, mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnNoDoubleClick(int sourceId , android.view.View callbackArg_0) {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        com.lanvirel.zhixin.zhixin.fragment.monkey.videoinnerfragment.VideoLiveFragment.VerifyPresenter presenter = mPresenter;



        // sourceId is not read, since one callback exists; a click before any presenter is set, or
        // after it is set to null, does nothing.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {




            presenter.onVerifyClick();
        }
    }


    @NonNull
    public static FragmentVideoLiveBinding inflate(@NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVideoLiveBinding inflate(@NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil builds the binding for this layout id's tagged root, so the cast holds.
        return ((FragmentVideoLiveBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.lanvirel.zhixin.zhixin.R.layout.fragment_video_live, root, attachToRoot, bindingComponent));
    }
    @NonNull
    public static FragmentVideoLiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVideoLiveBinding inflate(@NonNull LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and unattached, then sends the root through bind's tag check.
        return bind(inflater.inflate(com.lanvirel.zhixin.zhixin.R.layout.fragment_video_live, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentVideoLiveBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVideoLiveBinding bind(@NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view not rooted in this layout, or with no tag, throws a RuntimeException naming the
        // tag found.
        if (!"layout/fragment_video_live_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentVideoLiveBinding(bindingComponent, view);
    }
}
