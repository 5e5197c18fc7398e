/*
 * Binds the views of the vertical_vp_layout layout to one short-video data bean and a presenter.
 * Setters and field notifications record what changed as bits in a dirty mask guarded by this
 * binding's lock, then ask for a rebind. executeBindings takes a snapshot of that mask and reads
 * only the getters, and updates only the views, whose masks intersect it. Nine click listeners,
 * each with a numeric id, report to one dispatcher that switches on the id and forwards the tap to
 * the presenter along with the current bean.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters;

/**
 * Implementing the listener interface lets every PerfectClickListener built in the constructor
 * call back into _internalCallbackOnNoDoubleClick with the id it was created with.
 */
public class VerticalVpLayoutBinding extends ViewDataBinding implements android.databinding.generated.callback.PerfectClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Cover has an id but no binding expression, so mapBindings finds it by id and puts it at
        // index 17, after the tagged views at indexes 0 to 16.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cover, 17);
    }
    // views
    @NonNull
    public final android.widget.ImageView cover;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView avatar;
    @NonNull
    public final android.widget.ImageView ivAction;
    @NonNull
    public final android.widget.ImageView ivAttention;
    @NonNull
    public final android.widget.ImageView ivComment;
    @NonNull
    public final android.widget.ImageView ivShare;
    @NonNull
    public final com.lanvirel.zhixin.zhixin.widget.imageview.likeview.LikeView likeView;
    // variables
    @Nullable
    private com.lanvirel.zhixin.zhixin.fragment.monkey.videoinnerfragment.ShortVideoFragment2.VideoActionPresenter mPresenter;
    /**
     * Observed through slot 0: setData registers the bean, so its property changes reach
     * onFieldChange.
     */
    @Nullable
    private com.lanvirel.zhixin.zhixin.api.bean.shortvideo.UserShortVideoListBean.DataBean mData;
    // listeners
    @Nullable
    private final com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener onVideoClick;
    /**
     * The id given in the constructor picks the switch case each listener ends in, not the field
     * name; for example onMoreClick has id 4 and reaches onProfileClick.
     */
    @Nullable
    private final com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener onMoreClick;
    @Nullable
    private final com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener onFollowClick;
    @Nullable
    private final com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener onLikeClick;
    @Nullable
    private final com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener onCommentClick;
    @Nullable
    private final com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener onTextClick;
    @Nullable
    private final com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener onAvatarClick;
    @Nullable
    private final com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener onShareClick;
    @Nullable
    private final com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener onGiftClick;

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is the full-refresh bit, and every mask tested in executeBindings includes
                // it, so all views are rebound and all listeners attached. The field's all-ones
                // start value has the same effect before the first pass.
                mDirtyFlags = 0x100L;
        }
        // requestRebind schedules executeBindings rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
    // True while any change is recorded but not yet bound; executeBindings resets the field to 0.
    if (mDirtyFlags != 0) {
        return true;
    }
}
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 25 is the presenter and id 8 is the data. Any other id returns false, so the caller
        // learns this layout has no such variable.
        if (25 == variableId) {
            setPresenter((com.lanvirel.zhixin.zhixin.fragment.monkey.videoinnerfragment.ShortVideoFragment2.VideoActionPresenter) variable);
        }
        else if (8 == variableId) {
            setData((com.lanvirel.zhixin.zhixin.api.bean.shortvideo.UserShortVideoListBean.DataBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.lanvirel.zhixin.zhixin.fragment.monkey.videoinnerfragment.ShortVideoFragment2.VideoActionPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x2 marks the presenter, but no mask in executeBindings tests it. The presenter
            // is read only when a click arrives, so a rebind caused only by this setter repaints
            // nothing.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.fragment.monkey.videoinnerfragment.ShortVideoFragment2.VideoActionPresenter getPresenter() {
        return mPresenter;
    }
    public void setData(@Nullable com.lanvirel.zhixin.zhixin.api.bean.shortvideo.UserShortVideoListBean.DataBean Data) {
        // updateRegistration(0, ...) moves the observer in slot 0 onto the new bean, so that
        // bean's later property changes call onFieldChange with localFieldId 0.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 means the whole bean was replaced. Every data mask contains it, so every
            // data-driven view refreshes.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.api.bean.shortvideo.UserShortVideoListBean.DataBean getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only slot, matching the count of 1 passed to the super constructor
                // in the binding's constructor.
                return onChangeData((com.lanvirel.zhixin.zhixin.api.bean.shortvideo.UserShortVideoListBean.DataBean) observable, fieldId);
        }
        return false;
    }
    /**
     * Maps the bean's property id to one dirty bit: 0 (the whole object) to 0x1, 15 to 0x4, 16 to
     * 0x8, 6 to 0x10, 4 to 0x20, 5 to 0x40 and 1 to 0x80. Returning true lets the base class
     * schedule a rebind; any other id is ignored and returns false.
     */
    private boolean onChangeData(com.lanvirel.zhixin.zhixin.api.bean.shortvideo.UserShortVideoListBean.DataBean Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                    // For example, a change on property 15 sets 0x4. Only the mask 0x105 then
                    // matches, so only ivMore's follow state is rebound from is_notice.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock. A setter that runs after this point sets
        // fresh bits and schedules another pass, so its change is still bound.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults remain when Data is null: numbers 0, strings null and flags false, and
        // these are what the views then receive.
        java.lang.String DataNicknameUsername = null;
        int countShare = 0;
        java.lang.String whosmusic = null;
        java.lang.String DataNickname = null;
        int countAward = 0;
        boolean DataMusicNameEmpty = false;
        boolean DataNicknameNull = false;
        int countEva = 0;
        java.lang.String countZan = null;
        java.lang.String DataUserImg = null;
        com.lanvirel.zhixin.zhixin.fragment.monkey.videoinnerfragment.ShortVideoFragment2.VideoActionPresenter Presenter = mPresenter;
        int DataIsNotice = 0;
        java.lang.String DataContent = null;
        java.lang.String DataMusicName = null;
        java.lang.String DataUsername = null;
        java.lang.String DataMusicNameWhosmusic = null;
        int isZan = 0;
        com.lanvirel.zhixin.zhixin.api.bean.shortvideo.UserShortVideoListBean.DataBean Data = mData;

        // 0x1fd covers 0x1, every bit from 0x4 through 0x80, and 0x100, but not the presenter bit
        // 0x2. The getters therefore run only when the bean or one of its fields changed, or when
        // a full refresh is pending.
        if ((dirtyFlags & 0x1fdL) != 0) {


            // Mask 0x101: no property id maps to content, user_img, music_name or nickname, so
            // these are reread only on a new bean or a full refresh.
            if ((dirtyFlags & 0x101L) != 0) {
                    if (Data != null) {
                        // read Data.content
                        DataContent = Data.getContent();
                        // read Data.user_img
                        DataUserImg = Data.getUser_img();
                        // read Data.music_name
                        DataMusicName = Data.getMusic_name();
                        // read Data.nickname
                        DataNickname = Data.getNickname();
                    }
                    // read Data.music_name.isEmpty()
                    if (DataMusicName != null) {
                        // A null music_name leaves the flag false, so the choice below takes the
                        // non-empty branch and tvMusic gets null.
                        DataMusicNameEmpty = DataMusicName.isEmpty();
                    }
                if((dirtyFlags & 0x101L) != 0) {
                    // 0x200 and 0x400 are set only on the local copy to choose a branch. 0x400
                    // (empty name) causes whosmusic to be built below; 0x200 needs no extra work
                    // because music_name itself is shown.
                    if(DataMusicNameEmpty) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // read Data.nickname == null
                    DataNicknameNull = DataNickname == null;
                if((dirtyFlags & 0x101L) != 0) {
                    // 0x1000 marks a null nickname, so username is read below. When nickname is
                    // non-null, username is never fetched.
                    if(DataNicknameNull) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            }
            // Each count has its own mask made of the bean bit, the full-refresh bit and its
            // property bit; for the share count, 0x141 = 0x100 | 0x40 | 0x1.
            if ((dirtyFlags & 0x141L) != 0) {
                    if (Data != null) {
                        // read Data.count_share_int
                        countShare = Data.getCount_share_int();
                    }
            }
            if ((dirtyFlags & 0x121L) != 0) {
                    if (Data != null) {
                        // read Data.count_eva
                        countEva = Data.getCount_eva();
                    }
            }
            if ((dirtyFlags & 0x111L) != 0) {
                    if (Data != null) {
                        // read Data.count_zan
                        countZan = Data.getCount_zan();
                    }
            }
            if ((dirtyFlags & 0x105L) != 0) {
                    if (Data != null) {
                        // read Data.is_notice
                        DataIsNotice = Data.getIs_notice();
                    }
            }
            if ((dirtyFlags & 0x181L) != 0) {
                    if (Data != null) {
                        // read Data.count_award
                        countAward = Data.getCount_award();
                    }
            }
            if ((dirtyFlags & 0x109L) != 0) {
                    if (Data != null) {
                        // read Data.is_zan
                        isZan = Data.getIs_zan();
                    }
            }
        }
        // batch finished

        if ((dirtyFlags & 0x400L) != 0) {
            // read (Data.nickname) + (tvMusic.getResources().getString(R.string.whosmusic))
            whosmusic = (DataNickname) + (tvMusic.getResources().getString(R.string.whosmusic));
        }

        // This runs only for a null nickname. Data can still be null here, which leaves username
        // null as well.
        if ((dirtyFlags & 0x1000L) != 0) {
                if (Data != null) {
                    // read Data.username
                    DataUsername = Data.getUsername();
                }
        }

        // For example, an empty music_name with nickname "Ann" shows "Ann" followed by the
        // whosmusic string, while "Song" is shown as is. A null nickname with username "u1" shows
        // u1.
        if ((dirtyFlags & 0x101L) != 0) {
            // read Data.music_name.isEmpty() ? whosmusic : Data.music_name
            DataMusicNameWhosmusic = DataMusicNameEmpty ? whosmusic : DataMusicName;
            // read Data.nickname ?? Data.username
            DataNicknameUsername = DataNicknameNull ? DataUsername : DataNickname;
        }

        // These views use the same 0x101 mask as the reads above, so they change only with the
        // bean or a full refresh. loadImage receives null when Data is null.
        if ((dirtyFlags & 0x101L) != 0) {
            BindingAdapters.loadImage(this.avatar, DataUserImg);
            this.tvNickname.setText(DataNicknameUsername);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, DataContent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMusic, DataMusicNameWhosmusic);
        }
        // Listeners are attached only on a full-refresh pass, which invalidateAll in the
        // constructor triggers. The handler each view reaches: avatar id 3 onFollowClick, ivAction
        // 8 onEditClick, ivAttention 2 onReportSelected, ivComment 6 onShareClick, ivShare 7
        // onPinglunClick, likeView 5 onRewardClick, ivMore 4 onProfileClick, tvCommentCount 9
        // onLikeClick, videoView 1 onPlayerTap.
        if ((dirtyFlags & 0x100L) != 0) {
            BindingAdapters.setNoDoubleClickListener(this.avatar, this.onAvatarClick);
            BindingAdapters.setNoDoubleClickListener(this.ivAction, this.onCommentClick);
            BindingAdapters.setNoDoubleClickListener(this.ivAttention, this.onFollowClick);
            BindingAdapters.setNoDoubleClickListener(this.ivComment, this.onShareClick);
            BindingAdapters.setNoDoubleClickListener(this.ivShare, this.onGiftClick);
            BindingAdapters.setNoDoubleClickListener(this.likeView, this.onLikeClick);
            BindingAdapters.setNoDoubleClickListener(this.ivMore, this.onMoreClick);
            BindingAdapters.setNoDoubleClickListener(this.tvCommentCount, this.onTextClick);
            BindingAdapters.setNoDoubleClickListener(this.videoView, this.onVideoClick);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            // is_zan drives likeView's state; mask 0x109 includes its property bit 0x8.
            BindingAdapters.setLikeState(this.likeView, isZan);
        }
        if ((dirtyFlags & 0x105L) != 0) {
            // is_notice drives ivMore; a bean with no value leaves the default 0.
            BindingAdapters.setFollowState(this.ivMore, DataIsNotice);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            // count_zan is already a String, so it is set directly, while the int counts below go
            // through setCount.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvZanCount, countZan);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            BindingAdapters.setCount(this.tvEvaCount, countEva);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            BindingAdapters.setCount(this.tvShareCount, countShare);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            BindingAdapters.setCount(this.tvAwardCount, countAward);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnNoDoubleClick(int sourceId, android.view.View callbackArg_0) {
        // Presenter
        com.lanvirel.zhixin.zhixin.fragment.monkey.videoinnerfragment.ShortVideoFragment2.VideoActionPresenter Presenter = mPresenter;
        // Data
        com.lanvirel.zhixin.zhixin.api.bean.shortvideo.UserShortVideoListBean.DataBean Data = mData;
        // Presenter != null
        boolean PresenterJavaLangObjectNull = false;
        // Presenter != null
        boolean PresenterJavaLangObjectNull1 = false;
        // Presenter != null
        boolean PresenterJavaLangObjectNull2 = false;
        // Presenter != null
        boolean PresenterJavaLangObjectNull3 = false;
        // Data != null
        boolean DataJavaLangObjectNull = false;
        // Presenter != null
        boolean PresenterJavaLangObjectNull5 = false;
        // Presenter != null
        boolean PresenterJavaLangObjectNull7 = false;
        // Presenter != null
        boolean PresenterJavaLangObjectNull8 = false;
        // Presenter != null
        boolean PresenterJavaLangObjectNull10 = false;
        // Presenter != null
        boolean PresenterJavaLangObjectNull11 = false;

        // Presenter and Data are read from the fields at click time, so a tap always uses the
        // latest values set. When there is no presenter, every case does nothing.
        switch(sourceId) {
            case 1: {
                // Presenter != null
                PresenterJavaLangObjectNull = (Presenter) != (null);
                if (PresenterJavaLangObjectNull) {
                    // Id 1 comes from videoView's listener.
                    Presenter.onPlayerTap();
                }
                break;
            }
            case 2: {
                // Presenter != null
                PresenterJavaLangObjectNull2 = (Presenter) != (null);
                // Data != null
                DataJavaLangObjectNull = (Data) != (null);
                // Case 2, reached from ivAttention, is the only case that calls a method on Data,
                // so it also requires Data to be non-null. The other cases pass Data on even when
                // it is null.
                if (PresenterJavaLangObjectNull2 && DataJavaLangObjectNull) {
                    Presenter.onReportSelected(Data.getId());
                }
                break;
            }
            case 3: {
                // Presenter != null
                PresenterJavaLangObjectNull7 = (Presenter) != (null);
                if (PresenterJavaLangObjectNull7) {
                    // Id 3 comes from the avatar's listener.
                    Presenter.onFollowClick(Data);
                }
                break;
            }
            case 4: {
                // Presenter != null
                PresenterJavaLangObjectNull3 = (Presenter) != (null);
                if (PresenterJavaLangObjectNull3) {
                    // Id 4 comes from ivMore's listener.
                    Presenter.onProfileClick(Data);
                }
                break;
            }
            case 5: {
                // Presenter != null
                PresenterJavaLangObjectNull5 = (Presenter) != (null);
                if (PresenterJavaLangObjectNull5) {
                    // Id 5 comes from likeView's listener.
                    Presenter.onRewardClick(Data);
                }
                break;
            }
            case 6: {
                // Presenter != null
                PresenterJavaLangObjectNull8 = (Presenter) != (null);
                if (PresenterJavaLangObjectNull8) {
                    Presenter.onShareClick(Data);
                }
                break;
            }
            case 7: {
                // Presenter != null
                PresenterJavaLangObjectNull10 = (Presenter) != (null);
                if (PresenterJavaLangObjectNull10) {
                    // Id 7 comes from ivShare's listener.
                    Presenter.onPinglunClick(Data);
                }
                break;
            }
            case 8: {
                // Presenter != null
                PresenterJavaLangObjectNull1 = (Presenter) != (null);
                if (PresenterJavaLangObjectNull1) {
                    Presenter.onEditClick(Data);
                }
                break;
            }
            case 9: {
                // Presenter != null
                PresenterJavaLangObjectNull11 = (Presenter) != (null);
                if (PresenterJavaLangObjectNull11) {
                    // Id 9 comes from tvCommentCount's listener.
                    Presenter.onLikeClick(Data);
                }
                break;
            }
        }
    }
    @NonNull
    private final RelativeLayout root;
    @NonNull
    private final TextView tvNickname;
    @NonNull
    private final TextView tvContent;
    @NonNull
    private final TextView tvMusic;
    @NonNull
    private final ImageView ivMore;
    @NonNull
    private final TextView tvZanCount;
    @NonNull
    public final TextView tvEvaCount;
    @NonNull
    public final TextView tvShareCount;
    @NonNull
    public final TextView tvAwardCount;
    @NonNull
    public final TextView tvCommentCount;
    /**
     * Kept only for the click wiring; no data value is bound to it.
     */
    @NonNull
    public final TXCloudVideoView videoView;
    public VerticalVpLayoutBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 1 is the number of observable slots; setData uses slot 0.
        super(bindingComponent, root, 1);
        // mapBindings walks the view tree once and fills 18 slots from the binding tags and from
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.cover = (android.widget.ImageView) bindings[17];
        this.avatar = (de.hdodenhof.circleimageview.CircleImageView) bindings[3];
        // Clears the binding tag that marked this view for lookup, once the view has been
        // captured.
        this.avatar.setTag(null);
        this.ivAction = (android.widget.ImageView) bindings[11];
        this.ivAction.setTag(null);
        this.ivAttention = (android.widget.ImageView) bindings[2];
        this.ivAttention.setTag(null);
        this.ivComment = (android.widget.ImageView) bindings[7];
        this.ivComment.setTag(null);
        this.ivShare = (android.widget.ImageView) bindings[9];
        this.ivShare.setTag(null);
        this.likeView = (com.lanvirel.zhixin.zhixin.widget.imageview.likeview.LikeView) bindings[5];
        this.likeView.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.tvNickname = (TextView) bindings[14];
        this.tvNickname.setTag(null);
        this.tvContent = (TextView) bindings[15];
        this.tvContent.setTag(null);
        this.tvMusic = (TextView) bindings[16];
        this.tvMusic.setTag(null);
        this.ivMore = (ImageView) bindings[4];
        this.ivMore.setTag(null);
        this.tvZanCount = (TextView) bindings[6];
        this.tvZanCount.setTag(null);
        this.tvEvaCount = (TextView) bindings[8];
        this.tvEvaCount.setTag(null);
        this.tvShareCount = (TextView) bindings[10];
        this.tvShareCount.setTag(null);
        this.tvAwardCount = (TextView) bindings[12];
        this.tvAwardCount.setTag(null);
        this.tvCommentCount = (TextView) bindings[13];
        this.tvCommentCount.setTag(null);
        this.videoView = (com.tencent.rtmp.ui.TXCloudVideoView) bindings[1];
        this.videoView.setTag(null);
        // Links the root view to this binding so that it can be looked up from the view later.
        setRootTag(root);
        // listeners
        this.onVideoClick = new android.databinding.generated.callback.PerfectClickListener(this, 1);
        this.onMoreClick = new android.databinding.generated.callback.PerfectClickListener(this, 4);
        this.onFollowClick = new android.databinding.generated.callback.PerfectClickListener(this, 2);
        this.onLikeClick = new android.databinding.generated.callback.PerfectClickListener(this, 5);
        this.onCommentClick = new android.databinding.generated.callback.PerfectClickListener(this, 8);
        this.onTextClick = new android.databinding.generated.callback.PerfectClickListener(this, 9);
        this.onAvatarClick = new android.databinding.generated.callback.PerfectClickListener(this, 3);
        this.onShareClick = new android.databinding.generated.callback.PerfectClickListener(this, 6);
        this.onGiftClick = new android.databinding.generated.callback.PerfectClickListener(this, 7);
        // Sets 0x100 and schedules the first pass, which binds every view and attaches all nine
        // listeners.
        invalidateAll();
    }
    @NonNull
    public static VerticalVpLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the globally set default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VerticalVpLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<VerticalVpLayoutBinding>inflate(inflater, com.lanvirel.zhixin.zhixin.R.layout.vertical_vp_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static VerticalVpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VerticalVpLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent, and then relies on bind to check the root tag.
        return bind(inflater.inflate(com.lanvirel.zhixin.zhixin.R.layout.vertical_vp_layout, null, false), bindingComponent);
    }
    @NonNull
    public static VerticalVpLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VerticalVpLayoutBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root of this layout carries this tag, so a view inflated from any other layout fails
        // here with a RuntimeException.
        if (!"layout/vertical_vp_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VerticalVpLayoutBinding(bindingComponent, view);
    }
}
