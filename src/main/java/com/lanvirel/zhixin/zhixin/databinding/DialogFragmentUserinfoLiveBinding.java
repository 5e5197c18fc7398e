/*
 * Connects the views of the user-info live dialog layout to three variables: a presenter, a
 * live-status bean and a user-info bean. Each setter sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes those bits, clears them, and writes into the views only the
 * groups whose bits are set. Three click listeners made in the constructor send clicks back
 * through _internalCallbackOnNoDoubleClick, which uses their source ids to pick a presenter
 * method. Instances come from inflate or bind, and bind first checks the root view's tag.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.PerfectClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.userinfo.UserLiveStatusFragment;
import com.lanvirel.zhixin.zhixin.api.bean.userinfo.UserInfoBean;
import com.lanvirel.zhixin.zhixin.api.bean.userinfo.UserLiveStatusBean;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements PerfectClickListener.Listener so that the three PerfectClickListener instances below
 * can call back into this binding with their source id.
 */
public class DialogFragmentUserinfoLiveBinding extends ViewDataBinding implements PerfectClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids to slots in the bindings array for views that are only looked up by id and
     * carry no bound value; the static block puts them in slots 18 to 21.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    public final android.widget.ImageView closeButton;
    @NonNull
    public final android.widget.RelativeLayout liveStatusLayout;
    @NonNull
    public final android.widget.LinearLayout topBar;
    @NonNull
    public final TextView viewerCountText;
    @NonNull
    public final TextView followButton;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView livingStatusText;
    @NonNull
    public final android.widget.TextView hostIsLivingText;
    @NonNull
    public final android.widget.ImageView avatarBackground;
    /**
     * The mboundView fields are views that receive bound values but have no public id field; the
     * number is their slot in the bindings array.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView14;
    @NonNull
    private final CircleImageView mboundView15;
    /**
     * The number passed to each PerfectClickListener constructor is its source id: mCallback40 is
     * 1 (close), mCallback41 is 2 (follow) and mCallback42 is 3 (live-status layout).
     */
    @Nullable
    private final com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener mCallback41;
    @Nullable
    private final com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener mCallback42;
    @Nullable
    private final com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener mCallback40;
    @NonNull
    private final TextView mboundView16;
    @NonNull
    private final TextView mboundView17;
    @NonNull
    public final android.widget.LinearLayout userType;
    @NonNull
    private final CircleImageView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final ImageView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final TextView mboundView9;
    // variables
    @Nullable
    private UserInfoBean.DataBean mUserInfo;
    @Nullable
    private UserLiveStatusBean mLiveStatus;
    @Nullable
    private UserLiveStatusFragment.LiveStatusPresenter mPresenter;
    /**
     * Bits: 0x1 presenter, 0x2 liveStatus, 0x4 userInfo, 0x8 full refresh. It starts at all ones
     * and the constructor's invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topBar, 18);
        sViewsWithIds.put(R.id.userType, 19);
        sViewsWithIds.put(R.id.tv_livingStatus, 20);
        sViewsWithIds.put(R.id.host_is_living, 21);
    }

    public DialogFragmentUserinfoLiveBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree and fills 22 slots: tagged views go to their tag's index and id-only
        // views go to the slots given in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.closeButton = (android.widget.ImageView) bindings[2];
        // Clears the tag that was used only to find the slot; the id-only views (topBar,
        // hostIsLivingText, livingStatusText, userType) are not touched.
        this.closeButton.setTag(null);
        this.liveStatusLayout = (android.widget.RelativeLayout) bindings[13];
        this.liveStatusLayout.setTag(null);
        this.hostIsLivingText = (android.widget.TextView) bindings[21];
        this.avatarBackground = (android.widget.ImageView) bindings[1];
        this.avatarBackground.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView14 = (android.widget.ImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (CircleImageView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView3 = (CircleImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.topBar = (android.widget.LinearLayout) bindings[18];
        this.viewerCountText = (TextView) bindings[11];
        this.viewerCountText.setTag(null);
        this.followButton = (TextView) bindings[12];
        this.followButton.setTag(null);
        this.nameText = (TextView) bindings[10];
        this.nameText.setTag(null);
        this.livingStatusText = (TextView) bindings[20];
        this.userType = (android.widget.LinearLayout) bindings[19];
        // Links this binding to the root view so the binding can be found again from the view.
        setRootTag(root);
        // listeners
        mCallback41 = new PerfectClickListener(this, 2);
        mCallback42 = new PerfectClickListener(this, 3);
        mCallback40 = new PerfectClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x8 is set, but the masks 0xa and 0xc both include 0x8, so a full refresh runs
            // every block of executeBindings. With no variables set, the views get the null and
            // zero defaults.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // There are no child bindings, so any set bit is the only sign of pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Maps variable ids 25, 21 and 30 to the typed setters and returns false for any other id.
        // An object of the wrong type makes the cast throw ClassCastException, but null is
        // accepted.
        boolean variableSet = true;
        // variable ids: 25 presenter, 21 liveStatus, 30 userInfo
        if (25 == variableId) {
            setPresenter((UserLiveStatusFragment.LiveStatusPresenter) variable);
        } else if (21 == variableId) {
            setLiveStatus((UserLiveStatusBean) variable);
        } else if (30 == variableId) {
            setUserInfo((UserInfoBean.DataBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable UserLiveStatusFragment.LiveStatusPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            // No block in executeBindings tests 0x1 alone. The click handlers read mPresenter at
            // click time, so a new presenter takes effect without any view update.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Nullable
    public UserLiveStatusFragment.LiveStatusPresenter getPresenter() {
        return mPresenter;
    }
    public void setLiveStatus(@Nullable UserLiveStatusBean LiveStatus) {
        this.mLiveStatus = LiveStatus;
        synchronized (this) {
            // 0x2 matches mask 0xa, so only the live-status views are refreshed on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Nullable
    public UserLiveStatusBean getLiveStatus() {
        return mLiveStatus;
    }
    public void setUserInfo(@Nullable UserInfoBean.DataBean UserInfo) {
        this.mUserInfo = UserInfo;
        synchronized (this) {
            // 0x4 matches mask 0xc, so only the user-info views are refreshed on the next pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Nullable
    public UserInfoBean.DataBean getUserInfo() {
        return mUserInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked. A change made inside a bean reaches the views only
        // when its setter is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a setter that runs during this pass
        // sets new bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copying the fields into locals gives the whole pass one consistent set of values even if
        // a setter runs at the same time.
        UserLiveStatusFragment.LiveStatusPresenter presenter = mPresenter;
        com.lanvirel.zhixin.zhixin.api.bean.userinfo.UserLiveStatusBean liveStatus = mLiveStatus;
        // These defaults are used when a bean is null: with no liveStatus, the count is 0 and the
        // text strings stay null.
        java.lang.String liveStatusOnline = null;
        int liveStatusCount = 0;
        java.lang.String liveStatusMark = null;
        java.lang.String nIdStringMFollCount = null;
        int nIdInt = 0;
        com.lanvirel.zhixin.zhixin.api.bean.userinfo.UserInfoBean.DataBean userInfo = mUserInfo;
        java.lang.String liveStatusPic = null;
        java.lang.String countInt = null;
        int userInfoUserType = 0;
        int userInfoSex = 0;
        java.lang.String userInfoUserImg = null;
        java.lang.String nIdString = null;
        java.lang.String onlineWatchNumberLiveStatusOnline = null;
        java.lang.String userInfoNickname = null;

        // Runs when liveStatus changed (0x2) or on a full refresh (0x8).
        if ((dirtyFlags & 0xaL) != 0) {



                if (liveStatus != null) {
                    // read liveStatus.mark
                    liveStatusMark = liveStatus.getMark();
                    // read liveStatus.count
                    liveStatusCount = liveStatus.getCount();
                    // read liveStatus.online
                    liveStatusOnline = liveStatus.getOnline();
                    // read liveStatus.pic
                    liveStatusPic = liveStatus.getPic();
                }


                // read String.valueOf(liveStatus.count)
                countInt = java.lang.String.valueOf(liveStatusCount);
                // read @{@string/online_watch_number+liveStatus.online}
                onlineWatchNumberLiveStatusOnline = this.mboundView16.getResources().getString(R.string.online_watch_number) + liveStatusOnline;
        }
        // Runs when userInfo changed (0x4) or on a full refresh (0x8).
        if ((dirtyFlags & 0xcL) != 0) {



                if (userInfo != null) {
                    // read userInfo.sex
                    userInfoSex = userInfo.getSex();
                    // read userInfo.follcount
                    nIdStringMFollCount = userInfo.getFollcount();
                    // read userInfo.user_type
                    userInfoUserType = userInfo.getUser_type();
                    // read userInfo.user_img
                    userInfoUserImg = userInfo.getUser_img();
                    // read userInfo.nickname
                    userInfoNickname = userInfo.getNickname();
                    // read userInfo.id
                    nIdInt = userInfo.getId();
                }


                // read @{@string/user_id+userInfo.id}
                nIdString = this.mboundView7.getResources().getString(R.string.user_id) + nIdInt;
        }
        // The callbacks are final and never change, so they are attached only on a full refresh.
        if ((dirtyFlags & 0x8L) != 0) {

            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setNoDoubleClickListener(this.closeButton, mCallback40);
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setNoDoubleClickListener(this.liveStatusLayout, mCallback42);
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setNoDoubleClickListener(this.followButton, mCallback41);
        }
        // The same image URL goes blurred into the background and into both circle images. The sex
        // value sets both the sex icon and the background of the user-type label.
        if ((dirtyFlags & 0xcL) != 0) {

            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.loadBlurPicture(this.avatarBackground, userInfoUserImg);
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.loadPicture(this.mboundView15, userInfoUserImg);
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.loadPicture(this.mboundView3, userInfoUserImg);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, userInfoNickname);
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setUserSexIcon(this.mboundView5, userInfoSex);
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setUserTypeText(this.mboundView6, userInfoUserType);
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setUserTypeBackground(this.mboundView6, userInfoSex);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, nIdString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, nIdStringMFollCount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, userInfoNickname);
        }
        // The count string is written to two views, viewerCountText and mboundView9.
        if ((dirtyFlags & 0xaL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, onlineWatchNumberLiveStatusOnline);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, liveStatusMark);
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.loadPictureAbsolute(this.mboundView14, liveStatusPic);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.viewerCountText, countInt);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, countInt);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnNoDoubleClick(int sourceId, android.view.View view) {
        final int callbackArg_0 = sourceId;
        // Dispatches on the source id given to each PerfectClickListener in the constructor. Ids
        // outside 1 to 3 do nothing.
        switch(callbackArg_0) {
            case 1: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                com.lanvirel.zhixin.zhixin.activity.userinfo.UserLiveStatusFragment.LiveStatusPresenter presenter = mPresenter;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onClose();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // userInfo
                com.lanvirel.zhixin.zhixin.api.bean.userinfo.UserInfoBean.DataBean userInfo = mUserInfo;
                // presenter
                com.lanvirel.zhixin.zhixin.activity.userinfo.UserLiveStatusFragment.LiveStatusPresenter presenter = mPresenter;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onFollowClick(userInfo);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // liveStatus
                com.lanvirel.zhixin.zhixin.api.bean.userinfo.UserLiveStatusBean liveStatus = mLiveStatus;
                // presenter
                com.lanvirel.zhixin.zhixin.activity.userinfo.UserLiveStatusFragment.LiveStatusPresenter presenter = mPresenter;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onWatchClick(liveStatus);
                }
                break;
            }
        }
    }

    @NonNull
    public static DialogFragmentUserinfoLiveBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogFragmentUserinfoLiveBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DialogFragmentUserinfoLiveBinding)DataBindingUtil.<DialogFragmentUserinfoLiveBinding>inflate(inflater, com.lanvirel.zhixin.zhixin.R.layout.dialog_fragment_userinfo_live, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogFragmentUserinfoLiveBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogFragmentUserinfoLiveBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the tag check applies here too.
        return bind(inflater.inflate(com.lanvirel.zhixin.zhixin.R.layout.dialog_fragment_userinfo_live, null, false), bindingComponent);
    }
    @NonNull
    public static DialogFragmentUserinfoLiveBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogFragmentUserinfoLiveBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root view carrying this layout's tag is accepted; any other view throws a
        // RuntimeException before the constructor runs.
        if (!"layout/dialog_fragment_userinfo_live_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogFragmentUserinfoLiveBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): liveStatus
        flag 2 (0x4L): userInfo
        flag 3 (0x8L): null
    flag mapping end*/
}
