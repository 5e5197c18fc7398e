/*
 * Wraps the fragment_video_play_chat layout, shows a collection icon from a data bean and routes
 * two clicks to a presenter. setData registers the bean as observable field 0, so its own property
 * changes come back through onFieldChange and onChangeData as dirty bits. executeBindings turns
 * those bits into a fresh collection icon, and on a full pass attaches click listeners to the icon
 * and to the text in slot 2. Clicks arrive in _internalCallbackOnNoDoubleClick with a source id
 * that picks toggleCollection or sendComment on the presenter current at that moment.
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

public class FragmentVideoPlayChatBinding extends ViewDataBinding implements PerfectClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 3 to 5 come from ids; the icon in slot 1 and the text in slot 2 are found through
        // binding tags, and slot 0 is the root.
        sViewsWithIds.put(R.id.refresh, 3);
        sViewsWithIds.put(R.id.mRv, 4);
        sViewsWithIds.put(R.id.input_content, 5);
    }
    // views
    @NonNull
    public final android.widget.EditText inputContent;
    @NonNull
    public final android.widget.ImageView ivCollection;
    @NonNull
    public final android.support.v7.widget.RecyclerView mRv;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refresh;
    // variables
    @Nullable
    private com.lanvirel.zhixin.zhixin.fragment.monkey.videoplay.VideoExplainChatFragment.VideoExplainActionPresenter mPresenter;
    @Nullable
    private com.lanvirel.zhixin.zhixin.api.bean.monkey_video.VideoExplainBean.DataBean mData;
    // listeners
    @Nullable
    private final com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener mCallback1;
    @Nullable
    private final com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener mCallback2;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentVideoPlayChatBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot, local field 0, which setData fills.
        super(bindingComponent, root, 1);
        // Size 6 covers slots 0 through 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.inputContent = (android.widget.EditText) bindings[5];
        this.ivCollection = (android.widget.ImageView) bindings[1];
        this.ivCollection.setTag(null);
        this.mRv = (android.support.v7.widget.RecyclerView) bindings[4];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.refresh = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3];
        setRootTag(root);
        // listeners
        mCallback1 = new PerfectClickListener(this, 1);
        // Source ids 1 and 2 come back to the click handler; 1 is bound to the icon and 2 to the
        // text in executeBindings.
        mCallback2 = new PerfectClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit map: 0x1 data bean replaced or changed as a whole, 0x2 presenter, 0x4 bean
                // field 14, 0x8 full pass.
                mDirtyFlags = 0x8L;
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
        // Id 25 goes to the presenter and id 8 to the data; any other id returns false.
        if (25 == variableId) {
            setPresenter((com.lanvirel.zhixin.zhixin.fragment.monkey.videoplay.VideoExplainChatFragment.VideoExplainActionPresenter) variable);
        }
        else if (8 == variableId) {
            setData((com.lanvirel.zhixin.zhixin.api.bean.monkey_video.VideoExplainBean.DataBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.lanvirel.zhixin.zhixin.fragment.monkey.videoplay.VideoExplainChatFragment.VideoExplainActionPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x2 is in neither mask that executeBindings tests, so a new presenter changes no
            // view; the click handlers read mPresenter when they run.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.fragment.monkey.videoplay.VideoExplainChatFragment.VideoExplainActionPresenter getPresenter() {
        return mPresenter;
    }
    public void setData(@Nullable com.lanvirel.zhixin.zhixin.api.bean.monkey_video.VideoExplainBean.DataBean Data) {
        // Moves the field-0 registration to the new bean, so changes from the old one stop
        // arriving; a null bean leaves nothing registered.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.api.bean.monkey_video.VideoExplainBean.DataBean getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the data bean registered in setData; no other field is
                // registered.
                return onChangeData((com.lanvirel.zhixin.zhixin.api.bean.monkey_video.VideoExplainBean.DataBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.lanvirel.zhixin.zhixin.api.bean.monkey_video.VideoExplainBean.DataBean Data, int fieldId) {
        // A change to every property, signalled by _all, marks the whole bean dirty with 0x1.
        if (fieldId == com.lanvirel.zhixin.zhixin.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanvirel.zhixin.zhixin.fragment.monkey.videoplay.VideoExplainChatFragment.VideoExplainActionPresenter presenter = mPresenter;
        int dataIsCollection = 0;
        com.lanvirel.zhixin.zhixin.api.bean.monkey_video.VideoExplainBean.DataBean data = mData;

        // Mask 0xd is 0x1 | 0x4 | 0x8. Example: setData sets 0x1, 0x1 & 0xd is 1, so the icon is
        // refreshed, while 0x1 & 0x8 is 0, so listeners are not reattached.
        if ((dirtyFlags & 0xdL) != 0) {



                // With a null bean, dataIsCollection stays 0 and the icon is set for 0.
                if (data != null) {
                    // read data.is_collection
                    dataIsCollection = data.getIs_collection();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setCollectionIcon(this.ivCollection, dataIsCollection);
        }
        // Only the full pass from invalidateAll, bit 0x8, attaches both listeners.
        if ((dirtyFlags & 0x8L) != 0) {

            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setPerfClick(this.ivCollection, mCallback1);
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setPerfClick(this.mboundView2, mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnNoDoubleClick(int sourceId , android.view.View callbackArg_0) {
        // Source 2 is the text's listener and source 1 the icon's, as paired in executeBindings.
        switch(sourceId) {
            case 2: {
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                com.lanvirel.zhixin.zhixin.fragment.monkey.videoplay.VideoExplainChatFragment.VideoExplainActionPresenter presenter = mPresenter;



                presenterJavaLangObjectNull = (presenter) != (null);
                // No presenter set, or set to null, means the click is dropped.
                if (presenterJavaLangObjectNull) {




                    presenter.sendComment();
                }
                break;
            }
            case 1: {
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                com.lanvirel.zhixin.zhixin.fragment.monkey.videoplay.VideoExplainChatFragment.VideoExplainActionPresenter presenter = mPresenter;



                presenterJavaLangObjectNull = (presenter) != (null);
                // Same rule: a null presenter drops the icon click, so the collection state is not
                // toggled.
                if (presenterJavaLangObjectNull) {




                    presenter.toggleCollection();
                }
                break;
            }
        }
    }


    @NonNull
    public static FragmentVideoPlayChatBinding inflate(@NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVideoPlayChatBinding inflate(@NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil builds the binding for this layout id's tagged root, so the cast holds.
        return ((FragmentVideoPlayChatBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.lanvirel.zhixin.zhixin.R.layout.fragment_video_play_chat, root, attachToRoot, bindingComponent));
    }
    @NonNull
    public static FragmentVideoPlayChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVideoPlayChatBinding inflate(@NonNull LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and unattached, then sends the root through bind's tag check.
        return bind(inflater.inflate(com.lanvirel.zhixin.zhixin.R.layout.fragment_video_play_chat, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentVideoPlayChatBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVideoPlayChatBinding bind(@NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any view not rooted in this layout, or with no tag, throws a RuntimeException naming the
        // tag found.
        if (!"layout/fragment_video_play_chat_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentVideoPlayChatBinding(bindingComponent, view);
    }
}
