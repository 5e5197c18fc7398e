/*
 * Binds the dynamic-detail layout to a data bean and a click handler. setData registers the bean
 * as observed field 0. After that, a whole-bean change sets bit 0x1 and a change to one of three
 * properties sets 0x4, 0x8 or 0x10, so only the parts that depend on it are marked; setHandler
 * marks 0x2. executeBindings snapshots and clears the flags, reads from the bean only the values
 * whose bits are dirty, and writes them to views through binding adapters. Four click listeners
 * send source ids 1 to 4 to _internalCallbackOnNoDoubleClick, which passes the current bean to the
 * current handler.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.PerfectClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.dync.DynamicNativeDetailActivity;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.play.wkvideoplayer.view.SuperVideoPlayer;
import com.lanvirel.zhixin.zhixin.api.bean.dynamic.DynamicDetailBean;
import com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityDynamicNativeDetailBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.PerfectClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Slots 16 to 24 come from these ids; slots 0 to 15 are views found through their binding
     * tags.
     */
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
    static {
        viewsWithIds.put(R.id.topLayout, 16);
        viewsWithIds.put(R.id.rl_info, 17);
        viewsWithIds.put(R.id.layout_player, 18);
        viewsWithIds.put(R.id.mSuperVideoPlayer, 19);
        viewsWithIds.put(R.id.play_btn, 20);
        viewsWithIds.put(R.id.htmlContent, 21);
        viewsWithIds.put(R.id.ll_ds, 22);
        viewsWithIds.put(R.id.ll_likeCount, 23);
        viewsWithIds.put(R.id.mRv, 24);
    }
    // views
    @NonNull
    public final CircleImageView avatar;
    @NonNull
    public final TextView htmlContent;
    @NonNull
    public final FrameLayout layoutPlayer;
    @NonNull
    public final LinearLayout llDs;
    @NonNull
    public final LinearLayout llLikeCount;
    @NonNull
    public final RecyclerView mRv;
    @NonNull
    public final SuperVideoPlayer mSuperVideoPlayer;
    /**
     * The number in each mboundView name is that view's slot in the bindings array.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final ImageView mboundView10;
    @NonNull
    private final TextView mboundView11;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final TextView mboundView15;
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final LinearLayout mboundView8;
    @NonNull
    private final LinearLayout mboundView9;
    @NonNull
    public final ImageView playBtn;
    @NonNull
    public final ImageView roundImg;
    @NonNull
    public final RelativeLayout rlInfo;
    @NonNull
    public final RelativeLayout rlReward;
    @NonNull
    public final TextView textTitle;
    @NonNull
    public final TopLayout topLayout;
    @NonNull
    public final TextView tvNotice;
    @NonNull
    public final TextView tvReference;
    @NonNull
    public final TextView tvShare;
    // variables
    @Nullable
    private DynamicNativeDetailActivity.ClickHandler handler;
    @Nullable
    private DynamicDetailBean.DataBean data;
    /**
     * Bits follow the flag table at the end: 0x1 data, 0x2 handler, 0x4, 0x8 and 0x10 single bean
     * properties, and 0x20 a full invalidate.
     */
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener clickListener3;
    @Nullable
    private final com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener clickListener4;
    @Nullable
    private final com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener clickListener1;
    @Nullable
    private final com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener clickListener2;

    public ActivityDynamicNativeDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed local field: the bean that setData registers at index 0.
        super(bindingComponent, root, 1);
        // 25 slots: 0 to 15 for tagged views and 16 to 24 from viewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 25, includedLayouts, viewsWithIds);
        this.avatar = (CircleImageView) bindings[2];
        this.avatar.setTag(null);
        this.htmlContent = (TextView) bindings[21];
        this.layoutPlayer = (FrameLayout) bindings[18];
        this.llDs = (LinearLayout) bindings[22];
        this.llLikeCount = (LinearLayout) bindings[23];
        this.mRv = (RecyclerView) bindings[24];
        this.mSuperVideoPlayer = (SuperVideoPlayer) bindings[19];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView15 = (TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.playBtn = (ImageView) bindings[20];
        this.roundImg = (ImageView) bindings[7];
        this.roundImg.setTag(null);
        this.rlInfo = (RelativeLayout) bindings[17];
        this.rlReward = (RelativeLayout) bindings[14];
        this.rlReward.setTag(null);
        this.textTitle = (TextView) bindings[1];
        this.textTitle.setTag(null);
        this.topLayout = (TopLayout) bindings[16];
        this.tvNotice = (TextView) bindings[5];
        this.tvNotice.setTag(null);
        this.tvReference = (TextView) bindings[3];
        this.tvReference.setTag(null);
        this.tvShare = (TextView) bindings[13];
        this.tvShare.setTag(null);
        setRootTag(root);
        // listeners
        clickListener3 = new PerfectClickListener(this, 3);
        clickListener4 = new PerfectClickListener(this, 4);
        clickListener1 = new PerfectClickListener(this, 1);
        clickListener2 = new PerfectClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings includes 0x20, so a full invalidate rereads the
                // bean and rewires all four listeners.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // BR.handler selects the handler and BR.data the data; other ids return false.
            if (com.lanvirel.zhixin.zhixin.BR.handler == variableId) {
                setHandler((DynamicNativeDetailActivity.ClickHandler) variable);
            }
            else if (com.lanvirel.zhixin.zhixin.BR.data == variableId) {
                setData((DynamicDetailBean.DataBean) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setHandler(@Nullable DynamicNativeDetailActivity.ClickHandler handler) {
        this.handler = handler;
        synchronized(this) {
            // No block in executeBindings tests 0x2; the handler is read when a click arrives, so
            // this only schedules a pass that clears the bit.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.lanvirel.zhixin.zhixin.BR.handler);
        super.requestRebind();
    }
    @Nullable
    public DynamicNativeDetailActivity.ClickHandler getHandler() {
        return handler;
    }

    public void setData(@Nullable DynamicDetailBean.DataBean data) {
        // Moves observation to this bean, so property changes on a previously set bean stop
        // reaching onChangeData.
        updateRegistration(0, data);
        this.data = data;
        synchronized(this) {
            // Bit 0x1 is in every data mask (0x21, 0x31, 0x25, 0x29), so a new bean refreshes all
            // the views that depend on it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.lanvirel.zhixin.zhixin.BR.data);
        super.requestRebind();
    }
    @Nullable
    public DynamicDetailBean.DataBean getData() {
        return data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the bean registered in setData; no other field is observed.
        switch (localFieldId) {
            case 0 :
                return onChangeData((DynamicDetailBean.DataBean) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a property id from the bean to a dirty bit. Id 0 means the whole bean changed and sets
     * 0x1. Ids 18, 19 and 35 set 0x4, 0x8 and 0x10, which the flag table ties to is_notice, is_zan
     * and shoucang. Any other id returns false and requests no rebind.
     */
    private boolean onChangeData(DynamicDetailBean.DataBean Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the flags out under the lock means a change arriving mid-pass sets new bits
            // for the next pass instead of being cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults remain when the bean is null or its bits are clean: null strings and zero
        // counts.
        int dataIsNotice = 0;
        java.lang.String dataPub_time = null;
        int dataTwodays_scan = 0;
        java.lang.String dataTitle = null;
        java.lang.String dataAuthor = null;
        java.lang.String dataUser_img = null;
        java.lang.String dataCover_url = null;
        int dataReview_count = 0;
        int dataReward_count = 0;
        java.lang.String timeText = null;
        java.lang.String viewsText = null;
        java.lang.String commentText = null;
        java.lang.String rewardCountText = null;
        int dataIsZan = 0;
        java.lang.String dataShouc = null;
        com.lanvirel.zhixin.zhixin.activity.dync.DynamicNativeDetailActivity.ClickHandler handler = this.handler;
        com.lanvirel.zhixin.zhixin.api.bean.dynamic.DynamicDetailBean.DataBean data = this.data;

        // 0x3d covers the data, notice, zan, shoucang and full-invalidate bits. For example, if
        // only 0x8 is set, this block is entered but the inner 0x21 test fails, so nothing is read
        // here.
        if ((dirtyFlags & 0x3dL) != 0) {


            // Only a new bean or a full invalidate reads these eight properties; a single property
            // notification skips them.
            if ((dirtyFlags & 0x21L) != 0) {

                    if (data != null) {
                        // read data.pub_time
                        dataPub_time = data.getPub_time();
                        // read data.twodays_scan
                        dataTwodays_scan = data.getTwodays_scan();
                        // read data.title
                        dataTitle = data.getTitle();
                        // read data.author
                        dataAuthor = data.getAuthor();
                        // read data.user_img
                        dataUser_img = data.getUser_img();
                        // read data.cover_url
                        dataCover_url = data.getCover_url();
                        // read data.review_count
                        dataReview_count = data.getReview_count();
                        // read data.reward_count
                        dataReward_count = data.getReward_count();
                    }


                    // Each label is a string resource followed by the value, resolved through the
                    // view that shows it. With a null bean the reward count stays 0, so
                    // rewardCountText becomes "0".
                    timeText = mboundView6.getResources().getString(R.string.time) + dataPub_time;
                    viewsText = tvShare.getResources().getString(R.string.three_days_views) + dataTwodays_scan;
                    commentText = mboundView15.getResources().getString(R.string.check_pinglun1) + dataReview_count;
                    rewardCountText = java.lang.String.valueOf(dataReward_count);
                    // Suffix resources are appended after the number, so the views and comment
                    // labels read prefix, count, suffix.
                    viewsText = viewsText + tvShare.getResources().getString(R.string.three_days_once);
                    commentText = commentText + mboundView15.getResources().getString(R.string.check_pinglun2);
            }
        }

        // Shoucang is reread on a new bean, on a full invalidate, or on its own notification
        // (0x10).
        if ((dirtyFlags & 0x31L) != 0) {

                if (data != null) {
                    // read data.shoucang
                    dataShouc = data.getShoucang();
                }
        }
        if ((dirtyFlags & 0x25L) != 0) {

                if (data != null) {
                    // read data.is_notice
                    dataIsNotice = data.getIs_notice();
                }
        }
        // Example: an is_zan notification sets only 0x8. Since 0x29 & 0x8 is nonzero, this read
        // and the setZanState call below run, while both 0x21 blocks are skipped.
        if ((dirtyFlags & 0x29L) != 0) {

                if (data != null) {
                    // read data.is_zan
                    dataIsZan = data.getIs_zan();
                }
        }
        // The views fed by the eight bulk-read properties update together, under the same 0x21
        // test that read them.
        if ((dirtyFlags & 0x21L) != 0) {
            BindingAdapters.loadAvatar(this.avatar, dataUser_img);
            TextViewBindingAdapter.setText(this.mboundView12, rewardCountText);
            TextViewBindingAdapter.setText(this.mboundView15, commentText);
            TextViewBindingAdapter.setText(this.mboundView6, timeText);
            BindingAdapters.loadCover(this.roundImg, dataCover_url);
            TextViewBindingAdapter.setText(this.textTitle, dataTitle);
            TextViewBindingAdapter.setText(this.tvReference, dataAuthor);
            TextViewBindingAdapter.setText(this.tvShare, viewsText);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            BindingAdapters.setZanState(this.mboundView10, dataIsZan);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView11, dataShouc);
        }
        // Listeners are installed only on a full invalidate: mboundView4 gets source 1,
        // mboundView8 source 2, mboundView9 source 3 and rlReward source 4.
        if ((dirtyFlags & 0x20L) != 0) {
            BindingAdapters.setNoDoubleClickListener(this.mboundView4, clickListener1);
            BindingAdapters.setNoDoubleClickListener(this.mboundView8, clickListener2);
            BindingAdapters.setNoDoubleClickListener(this.mboundView9, clickListener3);
            BindingAdapters.setNoDoubleClickListener(this.rlReward, clickListener4);
        }
        // Runs under 0x25, the same mask as the is_notice read, so an is_notice change updates
        // tvNotice without touching other views.
        if ((dirtyFlags & 0x25L) != 0) {
            BindingAdapters.setNoticeState(this.tvNotice, dataIsNotice);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnNoDoubleClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        com.lanvirel.zhixin.zhixin.activity.dync.DynamicNativeDetailActivity.ClickHandler handler = this.handler;
        // data
        com.lanvirel.zhixin.zhixin.api.bean.dynamic.DynamicDetailBean.DataBean data = this.data;


        // handler != null
        handlerJavaLangObjectNull = (handler) != (null);

        // Every case requires a handler, so with none a click does nothing; a null bean is still
        // passed through as is.
        switch(sourceId) {
            // Source 1 (mboundView4) calls toggleAttention with the bean.
            case 1: {
                if (handlerJavaLangObjectNull) {



                    handler.toggleAttention(data);
                }
                break;
            }
            // Source 2 (mboundView8) calls onRewardClick with the bean.
            case 2: {
                if (handlerJavaLangObjectNull) {



                    handler.onRewardClick(data);
                }
                break;
            }
            // Source 3 (mboundView9) calls toggleZan with the bean.
            case 3: {
                if (handlerJavaLangObjectNull) {



                    handler.toggleZan(data);
                }
                break;
            }
            // Source 4 (rlReward) calls showCommentPopup, the only call that takes no bean.
            case 4: {
                if (handlerJavaLangObjectNull) {



                    handler.showCommentPopup();
                }
                break;
            }
        }
    }
    @NonNull
    public static ActivityDynamicNativeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDynamicNativeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with the caller's parent and attach choice; the shorter
        // overloads supply the default component.
        return (ActivityDynamicNativeDetailBinding)DataBindingUtil.<ActivityDynamicNativeDetailBinding>inflate(inflater, com.lanvirel.zhixin.zhixin.R.layout.activity_dynamic_native_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityDynamicNativeDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDynamicNativeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates unattached and hands the view to bind for the tag check.
        return bind(inflater.inflate(com.lanvirel.zhixin.zhixin.R.layout.activity_dynamic_native_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityDynamicNativeDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDynamicNativeDetailBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's, with a RuntimeException that shows the
        // tag found.
        if (!"layout/activity_dynamic_native_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDynamicNativeDetailBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): handler
        flag 2 (0x4L): data.is_notice
        flag 3 (0x8L): data.is_zan
        flag 4 (0x10L): data.shoucang
        flag 5 (0x20L): null
    flag mapping end*/
}
