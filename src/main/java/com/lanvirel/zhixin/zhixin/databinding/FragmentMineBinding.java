/*
 * Binds the fragment_mine profile layout: it keeps typed view fields, takes two layout variables
 * (a MineFragment.ClickHandler and a UserInfoBean.DataBean) and writes them into the views.
 * Setting either variable ORs its bit into mDirtyFlags and requests a rebind. executeBindings then
 * snapshots and clears the flags and reads the data once. It writes texts and icons when bit 1 or
 * bit 2 is set, and attaches click listeners only when bit 2, the invalidateAll bit, is set. Each
 * listener carries a numeric source id and calls back into _internalCallbackOnClick or
 * _internalCallbackOnNoDoubleClick, which read the current handler and skip the call when it is
 * null.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvirel.zhixin.zhixin.R;

public class FragmentMineBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener, android.databinding.generated.callback.PerfectClickListener.Listener  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression go here and take slots 18 to 23. They follow
     * slots 0 to 17, which hold the root and the views that carry expressions, so mapBindings is
     * asked for 24 slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appBarlayout, 18);
        sViewsWithIds.put(R.id.my_attention, 19);
        sViewsWithIds.put(R.id.userType, 20);
        sViewsWithIds.put(R.id.user_life, 21);
        sViewsWithIds.put(R.id.toolbar, 22);
        sViewsWithIds.put(R.id.rv_attention, 23);
    }
    // views
    @NonNull
    public final android.support.design.widget.AppBarLayout appBarLayout;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView avatarImage;
    @NonNull
    public final ImageView backImage;
    @NonNull
    private final android.widget.Button followButton;
    @NonNull
    private final android.widget.Button fansButton;
    @NonNull
    private final android.widget.Button postsButton;
    @NonNull
    private final android.widget.Button collectButton;
    @NonNull
    private final android.widget.LinearLayout followLayout;
    @NonNull
    private final android.widget.TextView followCountText;
    @NonNull
    private final android.widget.LinearLayout fansLayout;
    @NonNull
    private final android.widget.TextView fansCountText;
    @NonNull
    private final ImageView sexIcon;
    @NonNull
    private final TextView userTypeText;
    @NonNull
    public final TextView myAttentionText;
    @NonNull
    public final TextView editProfileText;
    @NonNull
    public final ImageView settingsIcon;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final android.support.v7.widget.RecyclerView attentionList;
    @NonNull
    public final ImageView messageIcon;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @NonNull
    public final TextView userIdText;
    @NonNull
    public final android.widget.LinearLayout userLifeLayout;
    @NonNull
    public final TextView nicknameText;
    @NonNull
    public final android.widget.LinearLayout userTypeLayout;
    // variables
    @Nullable
    private com.lanvirel.zhixin.zhixin.fragment.MineFragment.ClickHandler handler;
    /**
     * Null is allowed: executeBindings then falls back to 0 for every number and to null for the
     * nickname and the follow count.
     */
    @Nullable
    private com.lanvirel.zhixin.zhixin.api.bean.userinfo.UserInfoBean.DataBean data;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener vipClickListener;
    /**
     * Each listener field is built once in the constructor with a fixed source id, and that id,
     * not the field name, decides which handler method a click reaches; messageClickListener, for
     * example, has id 11, which calls openMineSetting.
     */
    @Nullable
    private final android.view.View.OnClickListener messageClickListener;
    @Nullable
    private final android.view.View.OnClickListener editClickListener;
    @Nullable
    private final android.view.View.OnClickListener followClickListener;
    @Nullable
    private final android.view.View.OnClickListener fansClickListener;
    /**
     * This field and the other two NoDoubleClickListener fields are built as PerfectClickListener
     * with ids 4, 1 and 3, and their clicks are handled in _internalCallbackOnNoDoubleClick.
     */
    @Nullable
    private final com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener avatarClickListener;
    @Nullable
    private final android.view.View.OnClickListener postsClickListener;
    @Nullable
    private final android.view.View.OnClickListener backClickListener;
    @Nullable
    private final android.view.View.OnClickListener settingsClickListener;
    @Nullable
    private final com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener backgroundClickListener;
    @Nullable
    private final com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener userTypeClickListener;

    public FragmentMineBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 24 slots: 0 to 17 come from the layout's bound views, 0 being the root, and 18 to 23
        // come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        // Views looked up through sViewsWithIds (appBarLayout, myAttentionText, attentionList,
        // toolbar, userLifeLayout, userTypeLayout) keep their tags; every view that carries a
        // binding expression has its tag cleared after lookup.
        this.appBarLayout = (android.support.design.widget.AppBarLayout) bindings[18];
        this.avatarImage = (de.hdodenhof.circleimageview.CircleImageView) bindings[2];
        this.avatarImage.setTag(null);
        this.backImage = (ImageView) bindings[1];
        this.backImage.setTag(null);
        this.followButton = (android.widget.Button) bindings[11];
        this.followButton.setTag(null);
        this.fansButton = (android.widget.Button) bindings[12];
        this.fansButton.setTag(null);
        this.postsButton = (android.widget.Button) bindings[13];
        this.postsButton.setTag(null);
        this.collectButton = (android.widget.Button) bindings[14];
        this.collectButton.setTag(null);
        this.followLayout = (android.widget.LinearLayout) bindings[3];
        this.followLayout.setTag(null);
        this.followCountText = (android.widget.TextView) bindings[4];
        this.followCountText.setTag(null);
        this.fansLayout = (android.widget.LinearLayout) bindings[5];
        this.fansLayout.setTag(null);
        this.fansCountText = (android.widget.TextView) bindings[6];
        this.fansCountText.setTag(null);
        this.sexIcon = (ImageView) bindings[8];
        this.sexIcon.setTag(null);
        this.userTypeText = (TextView) bindings[9];
        this.userTypeText.setTag(null);
        this.myAttentionText = (TextView) bindings[19];
        this.editProfileText = (TextView) bindings[15];
        this.editProfileText.setTag(null);
        this.settingsIcon = (ImageView) bindings[16];
        this.settingsIcon.setTag(null);
        // refreshLayout is in slot 0, so it is the root view of the layout.
        this.refreshLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0];
        this.refreshLayout.setTag(null);
        this.attentionList = (android.support.v7.widget.RecyclerView) bindings[23];
        this.messageIcon = (ImageView) bindings[17];
        this.messageIcon.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[22];
        this.userIdText = (TextView) bindings[10];
        this.userIdText.setTag(null);
        this.userLifeLayout = (android.widget.LinearLayout) bindings[21];
        this.nicknameText = (TextView) bindings[7];
        this.nicknameText.setTag(null);
        this.userTypeLayout = (android.widget.LinearLayout) bindings[20];
        setRootTag(root);
        // listeners
        vipClickListener = new android.databinding.generated.callback.OnClickListener(this, 8);
        messageClickListener = new android.databinding.generated.callback.OnClickListener(this, 11);
        editClickListener = new android.databinding.generated.callback.OnClickListener(this, 9);
        followClickListener = new android.databinding.generated.callback.OnClickListener(this, 6);
        fansClickListener = new android.databinding.generated.callback.OnClickListener(this, 7);
        avatarClickListener = new android.databinding.generated.callback.PerfectClickListener(this, 4);
        postsClickListener = new android.databinding.generated.callback.OnClickListener(this, 5);
        backClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        settingsClickListener = new android.databinding.generated.callback.OnClickListener(this, 10);
        backgroundClickListener = new android.databinding.generated.callback.PerfectClickListener(this, 1);
        userTypeClickListener = new android.databinding.generated.callback.PerfectClickListener(this, 3);
        // invalidateAll sets only bit 2, but executeBindings tests the text block with 0x6, so the
        // first pass both wires the listeners and fills the text fields.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 instead of OR-ing drops any handler or data bit, which is harmless
                // because bit 2 alone enters every block in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a setter or invalidateAll has run since the last
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    // variable ids: 11 is handler, 8 is data
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 11 selects the handler and 8 the data; any other id changes nothing and returns false. A
        // value of the wrong type fails the cast with a ClassCastException.
        if (11 == variableId) {
            setHandler((com.lanvirel.zhixin.zhixin.fragment.MineFragment.ClickHandler) variable);
        }
        else if (8 == variableId) {
            setData((com.lanvirel.zhixin.zhixin.api.bean.userinfo.UserInfoBean.DataBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable com.lanvirel.zhixin.zhixin.fragment.MineFragment.ClickHandler Handler) {
        this.handler = Handler;
        synchronized(this) {
            // Bit 0 marks the handler dirty, yet no block in executeBindings tests bit 0 on its
            // own. The click callbacks read this.handler at click time, so a new handler takes
            // effect without rewiring any listener.
            mDirtyFlags |= 0x1L;
        }
        // Lets observers registered for variable id 11 know that the handler changed.
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.fragment.MineFragment.ClickHandler getHandler() {
        return handler;
    }
    public void setData(@Nullable com.lanvirel.zhixin.zhixin.api.bean.userinfo.UserInfoBean.DataBean Data) {
        this.data = Data;
        synchronized(this) {
            // Bit 1 (0x2) falls inside the 0x6 mask, so a new data value refreshes every text and
            // icon on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.api.bean.userinfo.UserInfoBean.DataBean getData() {
        return data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the flags and zeroing them under the lock means a setter that runs during
            // this pass leaves its bit set for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int dataSexInt3 = 0;
        int dataIdInt5 = 0;
        int dataCollnumInt7 = 0;
        // Both variables are read once into locals, so the whole pass works from the same pair of
        // values.
        com.lanvirel.zhixin.zhixin.fragment.MineFragment.ClickHandler handler = this.handler;
        int dataUserTypeInt9 = 0;
        com.lanvirel.zhixin.zhixin.api.bean.userinfo.UserInfoBean.DataBean data = this.data;
        java.lang.String dataNickname10 = null;
        java.lang.String dataFollcount11 = null;
        java.lang.String userIdString;
        java.lang.String collnumString;

        // 0x6 matches bit 1 (data) or bit 2 (full invalidate). A change of handler alone (0x1)
        // skips this block and the text block below.
        if ((dirtyFlags & 0x6L) != 0) {


                // With null data the locals keep their defaults, so userIdText shows the user_id
                // string followed by "0" and fansCountText shows "0".
                if (data != null) {
                    // read data.sex
                    dataSexInt3 = data.getSex();
                    // read data.id
                    dataIdInt5 = data.getId();
                    // read data.collnum
                    dataCollnumInt7 = data.getCollnum();
                    // read data.user_type
                    dataUserTypeInt9 = data.getUser_type();
                    // read data.nickname
                    dataNickname10 = data.getNickname();
                    // read data.follcount
                    dataFollcount11 = data.getFollcount();
                }
                // read userIdText.getResources().getString(R.string.user_id) + data.id
                userIdString = userIdText.getResources().getString(R.string.user_id) + dataIdInt5;
                // read String.valueOf(data.collnum)
                collnumString = java.lang.String.valueOf(dataCollnumInt7);
        } else {
            // These nulls are never written to views, because the text block below uses the same
            // 0x6 test.
            collnumString = null;
            userIdString = null;
        }
        // Listeners are attached only on a full invalidate. They look up the handler when clicked,
        // so changing the handler never requires attaching them again.
        if ((dirtyFlags & 0x4L) != 0) {

            // Views are paired with listeners by source id, not by field name: avatarImage reaches
            // case 2 (openPersonalInformation), followButton case 5, fansButton case 6,
            // postsButton case 7, collectButton case 8, editProfileText case 9, settingsIcon case
            // 10 and messageIcon case 11.
            this.avatarImage.setOnClickListener(this.backClickListener);
            // setPerfClick attaches the PerfectClickListener-based listeners: backImage reaches
            // case 1 (showSetBackgroundDialog), followLayout case 3 (openExclusive) and fansLayout
            // case 4 (openMonkeyCollection).
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setPerfClick(this.backImage, this.backgroundClickListener);
            this.followButton.setOnClickListener(this.postsClickListener);
            this.fansButton.setOnClickListener(this.followClickListener);
            this.postsButton.setOnClickListener(this.fansClickListener);
            this.collectButton.setOnClickListener(this.vipClickListener);
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setPerfClick(this.followLayout, this.userTypeClickListener);
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setPerfClick(this.fansLayout, this.avatarClickListener);
            this.editProfileText.setOnClickListener(this.editClickListener);
            this.settingsIcon.setOnClickListener(this.settingsClickListener);
            this.messageIcon.setOnClickListener(this.messageClickListener);
        }
        // fansCountText receives collnumString, built by String.valueOf(collnum), so a collnum of
        // 12 shows "12"; followCountText takes follcount, which is already a String.
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.followCountText, dataFollcount11);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.fansCountText, collnumString);
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setUserSexIcon(this.sexIcon, dataSexInt3);
            // The int codes read from data are turned into text, icon or background by the
            // adapters in BindingAdapters.
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setUserTypeText(this.userTypeText, dataUserTypeInt9);
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setUserTypeBackground(this.userTypeText, dataSexInt3);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.userIdText, userIdString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, dataNickname10);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Dispatches by the source id given to each OnClickListener in the constructor; an id with
        // no case does nothing.
        switch(sourceId) {
            // Source id 2 comes from backClickListener, which executeBindings attaches to
            // avatarImage.
            case 2: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.lanvirel.zhixin.zhixin.fragment.MineFragment.ClickHandler handler = this.handler;



                // A null handler means the click is silently ignored; every case below follows the
                // same pattern.
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {




                    handler.openPersonalInformation();
                }
                break;
            }
            // Source id 5 (postsClickListener, on followButton) asks the handler to refresh the
            // user info.
            case 5: {
                // localize variables for thread safety
                // handler
                com.lanvirel.zhixin.zhixin.fragment.MineFragment.ClickHandler handler = this.handler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {




                    handler.refreshUserInfo();
                }
                break;
            }
            // Source id 6 comes from followClickListener, attached to fansButton.
            case 6: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.lanvirel.zhixin.zhixin.fragment.MineFragment.ClickHandler handler = this.handler;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {




                    handler.openZhuanshu();
                }
                break;
            }
            // Source id 7 comes from fansClickListener, attached to postsButton.
            case 7: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.lanvirel.zhixin.zhixin.fragment.MineFragment.ClickHandler handler = this.handler;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {




                    handler.openJobIntention();
                }
                break;
            }
            // Source id 8 comes from vipClickListener, attached to collectButton.
            case 8: {
                // localize variables for thread safety
                // handler
                com.lanvirel.zhixin.zhixin.fragment.MineFragment.ClickHandler handler = this.handler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {




                    handler.openMyGift();
                }
                break;
            }
            // Source id 9 comes from editClickListener, attached to editProfileText.
            case 9: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.lanvirel.zhixin.zhixin.fragment.MineFragment.ClickHandler handler = this.handler;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {




                    handler.openPublishAttention();
                }
                break;
            }
            // Source id 10 comes from settingsClickListener, attached to settingsIcon.
            case 10: {
                // localize variables for thread safety
                // handler
                com.lanvirel.zhixin.zhixin.fragment.MineFragment.ClickHandler handler = this.handler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {




                    handler.openCheckin();
                }
                break;
            }
            // Source id 11 comes from messageClickListener, attached to messageIcon.
            case 11: {
                // localize variables for thread safety
                // handler
                com.lanvirel.zhixin.zhixin.fragment.MineFragment.ClickHandler handler = this.handler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {




                    handler.openMineSetting();
                }
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackOnNoDoubleClick(int sourceId, android.view.View callbackArg_0) {
        // Handles the three PerfectClickListener ids (1, 3 and 4); as with plain clicks, a null
        // handler drops the event.
        switch(sourceId) {
            // Source id 1 comes from backgroundClickListener, set on backImage through
            // setPerfClick.
            case 1: {
                // localize variables for thread safety
                // handler
                com.lanvirel.zhixin.zhixin.fragment.MineFragment.ClickHandler handler = this.handler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {




                    handler.showSetBackgroundDialog();
                }
                break;
            }
            // Source id 3 comes from userTypeClickListener, set on followLayout.
            case 3: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.lanvirel.zhixin.zhixin.fragment.MineFragment.ClickHandler handler = this.handler;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {




                    handler.openExclusive();
                }
                break;
            }
            // Source id 4 comes from avatarClickListener, set on fansLayout.
            case 4: {
                // localize variables for thread safety
                // handler
                com.lanvirel.zhixin.zhixin.fragment.MineFragment.ClickHandler handler = this.handler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {




                    handler.openMonkeyCollection();
                }
                break;
            }
        }
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // These overloads fill in the default DataBindingComponent and pass the call on to the
        // full form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return (FragmentMineBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_mine, root, attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated with no parent and not attached, and then checked and wrapped by
        // bind().
        return bind(inflater.inflate(R.layout.fragment_mine, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentMineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMineBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from fragment_mine still carries this tag; any other view throws.
        if (!"layout/fragment_mine_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMineBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): data
        flag 2 (0x4L): null
    flag mapping end*/
}
