/*
 * Binds the personal-information layout to two variables: a Presenter that receives row clicks and
 * a UserInfoBean.DataBean whose fields fill the avatar and text views. setPresenter and setData,
 * or setVariable with ids 25 and 8, store the value, set a dirty bit and request a rebind.
 * executeBindings then copies the data fields into locals and pushes them through
 * TextViewBindingAdapter and BindingAdapters; on a full invalidation it also attaches nine click
 * listeners. Each listener carries a fixed source id, which _internalCallbackOnClick turns into
 * one Presenter method, reading the presenter at click time.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.userinfo.PersonalInformationActivity;
import com.lanvirel.zhixin.zhixin.api.bean.userinfo.UserInfoBean;
import com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityPersonalInformationBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdsMap = new SparseIntArray();
    @Nullable
    private PersonalInformationActivity.Presenter presenter;
    @Nullable
    private UserInfoBean.DataBean data;
    /**
     * Bit 1 means the presenter changed, bit 2 means the data changed and bit 4 means a full
     * invalidation. -1 holds every bit until the constructor's invalidateAll replaces it with 4.
     */
    private long dirtyFlags = -1L;
    @NonNull
    public final RelativeLayout rowAvatar;
    @NonNull
    public final RelativeLayout rowNickname;
    @NonNull
    public final RelativeLayout rowQrCode;
    @NonNull
    public final RelativeLayout rowSex;
    @NonNull
    public final CircleImageView avatarImage;
    @NonNull
    public final ImageView phoneBackImage;
    @NonNull
    public final ImageView idCardBackImage;
    @NonNull
    public final TextView addressText;
    @NonNull
    public final TextView birthdayText;
    @NonNull
    public final TextView idCardText;
    @NonNull
    public final TextView nicknameText;
    @NonNull
    public final TextView phoneText;
    @NonNull
    public final TextView sexText;
    @NonNull
    public final TextView userTypeText;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RelativeLayout rowBirthday;
    @NonNull
    public final RelativeLayout rowAddress;
    @NonNull
    public final RelativeLayout rowTezheng;
    @NonNull
    public final RelativeLayout rowIdCard;
    @NonNull
    public final RelativeLayout rowPhone;
    @NonNull
    public final TopLayout topLayout;
    @NonNull
    public final TextView addressLabel;
    @NonNull
    public final TextView birthdayLabel;
    @NonNull
    public final TextView idCardLabel;
    @NonNull
    public final TextView idCardUnverifiedLabel;
    @NonNull
    public final TextView nicknameLabel;
    @NonNull
    public final TextView phoneUnboundLabel;
    @NonNull
    public final TextView phoneLabel;
    @NonNull
    public final TextView realNameLabel;
    @NonNull
    public final TextView sexLabel;
    @NonNull
    public final TextView tezhengLabel;
    /**
     * Nine listeners are created once in the constructor, each with a source id from 1 to 9, and
     * all of them call back into _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener clickListenerB;
    @Nullable
    private final View.OnClickListener clickListenerC;
    @Nullable
    private final View.OnClickListener clickListenerA;
    @Nullable
    private final View.OnClickListener clickListenerF;
    @Nullable
    private final View.OnClickListener clickListenerI;
    @Nullable
    private final View.OnClickListener clickListenerD;
    @Nullable
    private final View.OnClickListener clickListenerG;
    @Nullable
    private final View.OnClickListener clickListenerE;
    @Nullable
    private final View.OnClickListener clickListenerH;

    static {
        // Id-mapped views take slots 18 to 30; slots 0 to 17 hold the root and the views this
        // binding writes to or attaches listeners on.
        viewIdsMap.put(R.id.topLayout, 18);
        viewIdsMap.put(R.id.tv_nickName, 19);
        viewIdsMap.put(R.id.tv_sex, 20);
        viewIdsMap.put(R.id.tv_birthday, 21);
        viewIdsMap.put(R.id.tv_adress, 22);
        viewIdsMap.put(R.id.tv_tezheng, 23);
        viewIdsMap.put(R.id.tv_idCardNum, 24);
        viewIdsMap.put(R.id.tv_idcard_unverified, 25);
        viewIdsMap.put(R.id.iv_shenfen_back, 26);
        viewIdsMap.put(R.id.tv_phoneNum, 27);
        viewIdsMap.put(R.id.tv_phone_notbound, 28);
        viewIdsMap.put(R.id.iv_phone_back, 29);
        viewIdsMap.put(R.id.tv_realName, 30);
    }

    public ActivityPersonalInformationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Builds an array of 31 slots; for example, bindings[16] becomes phoneText, and the view
        // with id iv_phone_back lands in bindings[29] as phoneBackImage.
        Object[] bindings = mapBindings(bindingComponent, root, 31, includes, viewIdsMap);
        this.rowAvatar = (RelativeLayout) bindings[9];
        // Each view that the binding later sets values or listeners on has its tag cleared after
        // mapping; the id-mapped views are left as they are.
        this.rowAvatar.setTag(null);
        this.rowNickname = (RelativeLayout) bindings[7];
        this.rowNickname.setTag(null);
        this.rowQrCode = (RelativeLayout) bindings[1];
        this.rowQrCode.setTag(null);
        this.rowSex = (RelativeLayout) bindings[13];
        this.rowSex.setTag(null);
        this.avatarImage = (CircleImageView) bindings[2];
        this.avatarImage.setTag(null);
        this.phoneBackImage = (ImageView) bindings[29];
        this.idCardBackImage = (ImageView) bindings[26];
        this.addressText = (TextView) bindings[10];
        this.addressText.setTag(null);
        this.birthdayText = (TextView) bindings[8];
        this.birthdayText.setTag(null);
        this.idCardText = (TextView) bindings[14];
        this.idCardText.setTag(null);
        this.nicknameText = (TextView) bindings[4];
        this.nicknameText.setTag(null);
        this.phoneText = (TextView) bindings[16];
        this.phoneText.setTag(null);
        this.sexText = (TextView) bindings[6];
        this.sexText.setTag(null);
        this.userTypeText = (TextView) bindings[12];
        this.userTypeText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rowBirthday = (RelativeLayout) bindings[3];
        this.rowBirthday.setTag(null);
        this.rowAddress = (RelativeLayout) bindings[11];
        this.rowAddress.setTag(null);
        this.rowTezheng = (RelativeLayout) bindings[15];
        this.rowTezheng.setTag(null);
        this.rowIdCard = (RelativeLayout) bindings[17];
        this.rowIdCard.setTag(null);
        this.rowPhone = (RelativeLayout) bindings[5];
        this.rowPhone.setTag(null);
        this.topLayout = (TopLayout) bindings[18];
        this.addressLabel = (TextView) bindings[22];
        this.birthdayLabel = (TextView) bindings[21];
        this.idCardLabel = (TextView) bindings[24];
        this.idCardUnverifiedLabel = (TextView) bindings[25];
        this.nicknameLabel = (TextView) bindings[19];
        this.phoneUnboundLabel = (TextView) bindings[28];
        this.phoneLabel = (TextView) bindings[27];
        this.realNameLabel = (TextView) bindings[30];
        this.sexLabel = (TextView) bindings[20];
        this.tezhengLabel = (TextView) bindings[23];
        this.setRootTag(root);
        // The listeners must exist before invalidateAll, because the first pass attaches them. The
        // numeric id, not the field letter, picks the Presenter method: clickListenerA has id 1
        // and leads to onPickImageClick.
        this.clickListenerB = new OnClickListener(this, 2);
        this.clickListenerC = new OnClickListener(this, 3);
        this.clickListenerA = new OnClickListener(this, 1);
        this.clickListenerF = new OnClickListener(this, 6);
        this.clickListenerI = new OnClickListener(this, 9);
        this.clickListenerD = new OnClickListener(this, 4);
        this.clickListenerG = new OnClickListener(this, 7);
        this.clickListenerE = new OnClickListener(this, 5);
        this.clickListenerH = new OnClickListener(this, 8);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 alone makes the next pass attach the listeners and also rewrite the data
            // views, since 6 & 4 is non-zero.
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids other than 25 and 8 return false and leave everything unchanged; a value of the
        // wrong type fails at the cast.
        if(25 == variableId) {
            this.setPresenter((PersonalInformationActivity.Presenter)variable);
        } else if(8 == variableId) {
            this.setData((UserInfoBean.DataBean)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Sets bit 1, which neither mask in executeBindings tests (6 & 1 and 4 & 1 are both 0), so the
     * scheduled pass changes no view and the new presenter simply takes effect on the next click.
     */
    public void setPresenter(@Nullable PersonalInformationActivity.Presenter Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        // Notifies property observers with id 25, the same id that setVariable maps to the
        // presenter.
        this.notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Nullable
    public PersonalInformationActivity.Presenter getPresenter() {
        return this.presenter;
    }

    /**
     * Example: after the first pass the flags are 0, and setData makes them 2. The next pass sees
     * 6 & 2 = 2 and refreshes the avatar and text views, while 4 & 2 = 0 skips reattaching the
     * listeners.
     */
    public void setData(@Nullable UserInfoBean.DataBean Data) {
        this.data = Data;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Nullable
    public UserInfoBean.DataBean getData() {
        return this.data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The snapshot and reset happen together under the lock; a bit a setter sets after
            // this block stays for a later pass, which that setter's own requestRebind asks for.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        PersonalInformationActivity.Presenter presenter = this.presenter;
        // These defaults are kept when data is null or unchanged. They are still written to the
        // views whenever bit 2 or 4 is set, which clears the texts for null data.
        int mDataSex = 0;
        String mDataId_card = null;
        String mDataMobile = null;
        int mDataUser_type = 0;
        UserInfoBean.DataBean data = this.data;
        String mDataUser_img = null;
        String mDataBirthday = null;
        String mDataNickname = null;
        String mDataAddress = null;
        // Each getter runs once per pass, and only when the data bit or the full-invalidation bit
        // is set and data exists.
        if((6L & dirtyFlags) != 0L && data != null) {
            mDataSex = data.getSex();
            mDataId_card = data.getId_card();
            mDataMobile = data.getMobile();
            mDataUser_type = data.getUser_type();
            mDataUser_img = data.getUser_img();
            mDataBirthday = data.getBirthday();
            mDataNickname = data.getNickname();
            mDataAddress = data.getAddress();
        }

        // Listeners depend on no variable, so they are attached only on a full invalidation, and
        // the first pass always carries bit 4.
        if((4L & dirtyFlags) != 0L) {
            // This fixes which source id each row fires; the id-to-method mapping lives in
            // _internalCallbackOnClick, so moving a listener to another row changes which
            // Presenter method that row calls.
            this.rowAvatar.setOnClickListener(this.clickListenerE);
            this.rowNickname.setOnClickListener(this.clickListenerD);
            this.rowQrCode.setOnClickListener(this.clickListenerA);
            this.rowSex.setOnClickListener(this.clickListenerG);
            this.rowBirthday.setOnClickListener(this.clickListenerB);
            this.rowAddress.setOnClickListener(this.clickListenerF);
            this.rowTezheng.setOnClickListener(this.clickListenerH);
            this.rowIdCard.setOnClickListener(this.clickListenerI);
            this.rowPhone.setOnClickListener(this.clickListenerC);
        }

        if((dirtyFlags & 6L) != 0L) {
            // The avatar, sex and user-type views go through the app's BindingAdapters, which
            // receive the raw URL string and int codes exactly as the bean stores them.
            BindingAdapters.loadPicture(this.avatarImage, mDataUser_img);
            TextViewBindingAdapter.setText(this.addressText, mDataAddress);
            TextViewBindingAdapter.setText(this.birthdayText, mDataBirthday);
            TextViewBindingAdapter.setText(this.idCardText, mDataId_card);
            TextViewBindingAdapter.setText(this.nicknameText, mDataNickname);
            TextViewBindingAdapter.setText(this.phoneText, mDataMobile);
            BindingAdapters.setUserSexText(this.sexText, mDataSex);
            BindingAdapters.setUserTypeText(this.userTypeText, mDataUser_type);
        }

    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        PersonalInformationActivity.Presenter presenter;
        switch(sourceId) {
            // A click on rowQrCode, which holds clickListenerA, arrives here with id 1.
            case 1:
                presenter = this.presenter;
                if(presenter != null) {
                    presenter.onPickImageClick();
                }
                break;
            case 2:
                presenter = this.presenter;
                if(presenter != null) {
                    presenter.onEditNicknameClick();
                }
                break;
            case 3:
                presenter = this.presenter;
                if(presenter != null) {
                    presenter.onGenderClick();
                }
                break;
            case 4:
                presenter = this.presenter;
                if(presenter != null) {
                    presenter.onBirthdayClick();
                }
                break;
            case 5:
                presenter = this.presenter;
                if(presenter != null) {
                    presenter.onAddressClick();
                }
                break;
            case 6:
                presenter = this.presenter;
                if(presenter != null) {
                    presenter.onFeatureClick();
                }
                break;
            case 7:
                presenter = this.presenter;
                if(presenter != null) {
                    presenter.onIdCardClick();
                }
                break;
            case 8:
                presenter = this.presenter;
                if(presenter != null) {
                    presenter.onChangePhoneClick();
                }
                break;
            case 9:
                presenter = this.presenter;
                if(presenter != null) {
                    presenter.onResetPwdClick();
                }
        }

    }

    @NonNull
    public static ActivityPersonalInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil with this layout id; the cast assumes that layout produces
        // this binding class.
        return (ActivityPersonalInformationBinding) DataBindingUtil.inflate(inflater, R.layout.activity_personal_information, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPersonalInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPersonalInformationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPersonalInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attaching, then lets bind confirm the root tag before the
        // constructor maps the 31 slots.
        return bind(inflater.inflate(R.layout.activity_personal_information, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityPersonalInformationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPersonalInformationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker is accepted; any other tag, null included,
        // throws with the tag in the message.
        if(!"layout/activity_personal_information_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityPersonalInformationBinding(bindingComponent, view);
        }
    }
}
