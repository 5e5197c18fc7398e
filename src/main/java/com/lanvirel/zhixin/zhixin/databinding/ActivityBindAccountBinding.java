/*
 * Ties the bind-account screen's layout to typed view fields and routes taps on its two rows to a
 * presenter. The static table maps layout ids to slots in the array that mapBindings fills, and
 * the constructor casts each slot into a field, creates two click listeners numbered 1 and 2, then
 * marks everything dirty. Setting the presenter or invalidating sets bits in dirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits and attaches the listeners
 * only when bit 0x2 is set. A tap reaches _internalCallbackOnClick, which reads the presenter at
 * that moment and calls onWechatClick or onAliClick.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.userinfo.account.BindAccountActivity;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;

public class ActivityBindAccountBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only views found by id are listed, at slots 3 to 11; slots 0 to 2 hold the root and the
        // two rows, whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topLayout, 3);
        sViewsWithIds.put(R.id.tv_wechat, 4);
        sViewsWithIds.put(R.id.wechatAccout, 5);
        sViewsWithIds.put(R.id.tv_wx_bound, 6);
        sViewsWithIds.put(R.id.iv_phone_back, 7);
        sViewsWithIds.put(R.id.tv_ali, 8);
        sViewsWithIds.put(R.id.aliAccout, 9);
        sViewsWithIds.put(R.id.tv_ali_bound, 10);
        sViewsWithIds.put(R.id.iv_ali_back, 11);
    }

    // views
    @NonNull
    public final TextView aliAccout;
    @NonNull
    public final RelativeLayout bindItemTwo;
    @NonNull
    public final RelativeLayout bindItemOne;
    @NonNull
    public final ImageView aliBackIcon;
    @NonNull
    public final ImageView phoneBackIcon;
    @NonNull
    public final TopLayout topLayout;
    @NonNull
    private final LinearLayout rootLayout;
    // variables
    @Nullable
    private BindAccountActivity.BindAccountPresenter presenter;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener firstClickListener;
    @Nullable
    private final android.view.View.OnClickListener secondClickListener;
    @NonNull
    public final TextView tvAli;
    @NonNull
    public final TextView aliBoundText;

    @NonNull
    public final TextView wechatText;

    @NonNull
    public final TextView wxBoundText;
    @NonNull
    public final TextView wechatAccountText;
    /**
     * Bit 0x1 marks a changed presenter and bit 0x2 marks a full pass; the constructor resets it
     * through invalidateAll.
     */
    private long dirtyFlags = -1;

    public ActivityBindAccountBinding(@NonNull DataBindingComponent it, @NonNull View root) {
        super(it, root, 0);
        // 12 is the slot count, one more than 11, the highest index in the table, so every entry
        // there has a place in the array.
        final Object[] bindings = ViewDataBinding.mapBindings(it, root, 12, sIncludes, sViewsWithIds);
        this.aliAccout = (TextView) bindings[9];

        this.bindItemTwo = (RelativeLayout) bindings[2];
        // The row was located through its layout tag; once the view is held in a field, the tag is
        // cleared.
        this.bindItemTwo.setTag(null);

        this.bindItemOne = (RelativeLayout) bindings[1];
        this.bindItemOne.setTag(null);

        this.aliBackIcon = (ImageView) bindings[11];
        this.phoneBackIcon = (ImageView) bindings[7];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.topLayout = (TopLayout) bindings[3];
        this.tvAli = (TextView) bindings[8];
        this.aliBoundText = (TextView) bindings[10];
        this.wechatText = (TextView) bindings[4];
        this.wxBoundText = (TextView) bindings[6];
        this.wechatAccountText = (TextView) bindings[5];
        // Stores this binding on the root view so DataBindingUtil can find it from that view
        // later.
        setRootTag(root);
        // listeners
        this.firstClickListener = new OnClickListener(this, 1);
        this.secondClickListener = new OnClickListener(this, 2);
        // Must follow the listener setup: the first executeBindings sees bit 0x2 and attaches both
        // listeners, which are non-null by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // Overwrites rather than ORs, so any pending presenter bit is replaced by 0x2,
                    // the bit executeBindings treats as a full pass.
                    dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit, 0x1 or 0x2, counts as pending; only executeBindings resets the
            // flags to zero.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 25 is the id this binding accepts for the presenter; any other id changes nothing and
        // returns false, telling the caller the variable was not set.
        if (25 == variableId) {
            // The cast throws ClassCastException if the object is of some other type.
            setPresenter((BindAccountActivity.BindAccountPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable BindAccountActivity.BindAccountPresenter presenter) {
        this.presenter = presenter;
        synchronized(this) {
            // The bit is set under the lock so it cannot be lost against executeBindings'
            // read-and-clear. executeBindings acts only on 0x2, so a new presenter changes no
            // views; the click callbacks read the field when a tap happens.
            dirtyFlags |= 0x1L;
        }
        // Tells property-change callbacks registered on this binding that variable 25 changed.
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Nullable
    public BindAccountActivity.BindAccountPresenter getPresenter() {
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
            // Copying and zeroing inside one lock means bits set while the pass runs survive for
            // the next pass. Example: invalidateAll then setPresenter before the pass gives 0x2 |
            // 0x1 = 0x3, and 0x3 & 0x2 is nonzero, so the listeners are attached.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BindAccountActivity.BindAccountPresenter presenter = this.presenter;

        // Listeners are set only on a full pass; a presenter-only change (0x1) skips this block.
        if ((dirtyFlags & 0x2L) != 0) {
            this.bindItemTwo.setOnClickListener(this.secondClickListener);
            this.bindItemOne.setOnClickListener(this.firstClickListener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Case 1 comes from bindItemOne's listener and case 2 from bindItemTwo's; any other number
        // does nothing.
        switch(sourceId) {
            case 1: {
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                BindAccountActivity.BindAccountPresenter presenter = this.presenter;



                // With no presenter set, the tap is ignored rather than failing.
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {



                    presenter.onWechatClick();
                }
                break;
            }
            case 2: {
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                BindAccountActivity.BindAccountPresenter presenter = this.presenter;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {



                    presenter.onAliClick();
                }
                break;
            }
            default:
                break;
        }
    }
    @NonNull
    public static ActivityBindAccountBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which the constructor then passes to mapBindings.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBindAccountBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (ActivityBindAccountBinding)DataBindingUtil.<ActivityBindAccountBinding>inflate(inflater, R.layout.activity_bind_account, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityBindAccountBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBindAccountBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates without a parent and then goes through bind, so the tag check below still
        // applies.
        return bind(inflater.inflate(R.layout.activity_bind_account, null, false), component);
    }
    @NonNull
    public static ActivityBindAccountBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBindAccountBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent component) {
        // The root must carry this layout's tag; a view from another layout, or one with no tag,
        // ends in a RuntimeException that shows the tag it found.
        if (!"layout/activity_bind_account_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBindAccountBinding(component, view);
    }
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
