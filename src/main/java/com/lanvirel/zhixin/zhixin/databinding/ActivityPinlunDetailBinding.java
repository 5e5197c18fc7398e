/*
 * Binds the comment-detail screen. A single comment object supplies its author avatar and name,
 * text, images, position, time, reply count, like state, like count and liker list to the views,
 * and three clicks go to a presenter. The setters store the data or presenter, raise dirty bits
 * and request a rebind. Property notifications from the observed data raise narrower bits.
 * executeBindings then takes and clears the bits and refreshes only the views whose guard masks
 * match. Click handlers read the presenter at click time, so it can be set after the views are
 * bound.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.PerfectClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;
import com.lanvirel.zhixin.zhixin.widget.imageview.MultiImageView2;
import com.lanvirel.zhixin.zhixin.widget.pinglun.PinglunImgView;
import com.lanvirel.zhixin.zhixin.widget.pinglun.PraiseListView;
import com.lanvirel.zhixin.zhixin.widget.pinglun.ThumbsImgView;
import com.lanvirel.zhixin.zhixin.widget.textview.ExpandTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityPinlunDetailBinding extends ViewDataBinding implements PerfectClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Slots 13 to 21 hold views that are only referenced by id and get no bound values; slots
        // 1 to 12 hold the views that bindings write to.
        viewIdMap.put(R.id.topLayout, 13);
        viewIdMap.put(R.id.refresh, 14);
        viewIdMap.put(R.id.nestedScroll, 15);
        viewIdMap.put(R.id.pinglunIv, 16);
        viewIdMap.put(R.id.bodyLayout, 17);
        viewIdMap.put(R.id.rv_comment, 18);
        viewIdMap.put(R.id.editTextBodyLl, 19);
        viewIdMap.put(R.id.sendIv, 20);
        viewIdMap.put(R.id.circleEt, 21);
    }
    @NonNull
    public final CircleImageView avatarIv;
    @NonNull
    public final RelativeLayout bodyLayout;
    @NonNull
    public final ExpandTextView contentTv;
    @NonNull
    public final EditText circleEt;
    @NonNull
    public final ImageView sendIv;
    @NonNull
    public final ThumbsImgView thumbsImgView;
    @NonNull
    public final MultiImageView2 imagesView;
    @NonNull
    public final RelativeLayout editTextBodyLl;
    @NonNull
    public final LinearLayout zanLayout;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final NestedScrollView nestedScroll;
    @NonNull
    public final PinglunImgView pinglunIv;
    @NonNull
    private final TextView nicknameTv;
    @NonNull
    public final LinearLayout replyLayout;
    @NonNull
    public final PraiseListView praiseListView;
    @NonNull
    public final RecyclerView rvComment;
    @NonNull
    public final SmartRefreshLayout refresh;
    @NonNull
    public final TopLayout topLayout;
    @NonNull
    private final TextView zanNumTv;
    @NonNull
    public final TextView replyNumTv;
    /**
     * Read only when a click arrives, never in executeBindings, so replacing it refreshes no view.
     */
    @Nullable
    private com.lanvirel.zhixin.zhixin.activity.pinglun.PinlunDetailActivity.DetailPresenter presenter;
    /**
     * Observed through local field 0 once setData registers it, so its property notifications
     * reach onFieldChange.
     */
    @Nullable
    private com.lanvirel.zhixin.zhixin.api.bean.monkey_hot.PinlunDetailBean.MsgBean data;
    @NonNull
    private final TextView pubTimeTv;
    @NonNull
    private final TextView positionTv;
    @Nullable
    private final com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener sendClickListener;
    @Nullable
    private final com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener itemClickListener;
    @Nullable
    private final com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener zanClickListener;

    /**
     * Bits as used below: 0x1 data replaced, 0x2 presenter replaced, 0x4, 0x8 and 0x10 a single
     * data property changed, 0x20 full invalidation, 0x40 and 0x80 the nickname-or-username choice
     * made inside executeBindings.
     */
    private long dirtyFlags = -1L;
    public ActivityPinlunDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 1 is the number of observable locals; only data, at index 0, is ever registered.
        super(bindingComponent, root, 1);
        // 22 slots: the root at 0, the bound views at 1 to 12, and the id-mapped views at 13 to
        // 21.
        final Object[] bindings = mapBindings(bindingComponent, root, 22, includedLayouts, viewIdMap);
        this.avatarIv = (de.hdodenhof.circleimageview.CircleImageView) bindings[1];
        // Clears the marker tag that let mapBindings find this bound view; the views found by id
        // are left as they are.
        this.avatarIv.setTag(null);
        this.bodyLayout = (RelativeLayout) bindings[17];
        this.contentTv = (com.lanvirel.zhixin.zhixin.widget.textview.ExpandTextView) bindings[3];
        this.contentTv.setTag(null);
        this.circleEt = (EditText) bindings[21];
        this.editTextBodyLl = (RelativeLayout) bindings[19];
        this.imagesView = (MultiImageView2) bindings[4];
        this.imagesView.setTag(null);
        this.nestedScroll = (NestedScrollView) bindings[15];
        this.nicknameTv = (TextView) bindings[2];
        this.nicknameTv.setTag(null);
        this.pinglunIv = (PinglunImgView) bindings[16];
        this.positionTv = (TextView) bindings[5];
        this.positionTv.setTag(null);
        this.praiseListView = (PraiseListView) bindings[12];
        this.praiseListView.setTag(null);
        this.pubTimeTv = (TextView) bindings[6];
        this.pubTimeTv.setTag(null);
        this.refresh = (SmartRefreshLayout) bindings[14];
        this.replyLayout = (LinearLayout) bindings[7];
        this.replyLayout.setTag(null);
        this.replyNumTv = (TextView) bindings[8];
        this.replyNumTv.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rvComment = (RecyclerView) bindings[18];
        this.sendIv = (ImageView) bindings[20];
        this.thumbsImgView = (ThumbsImgView) bindings[10];
        this.thumbsImgView.setTag(null);
        this.topLayout = (com.lanvirel.zhixin.zhixin.widget.TopLayout) bindings[13];
        this.zanLayout = (LinearLayout) bindings[9];
        this.zanLayout.setTag(null);
        this.zanNumTv = (TextView) bindings[11];
        this.zanNumTv.setTag(null);
        setRootTag(root);
        // The second argument is the source id that _internalCallbackOnNoDoubleClick switches on:
        // 1 for the avatar, 2 for the reply row and 3 for the like row, as executeBindings
        // attaches them.
        sendClickListener = new PerfectClickListener(this, 2);
        itemClickListener = new PerfectClickListener(this, 1);
        zanClickListener = new PerfectClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone drives every view block, because each guard mask (0x21, 0x25, 0x29,
                // 0x31 and the click block's 0x20) contains it.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than these two leaves variableSet false, telling the caller nothing was
        // stored.
        if (25 == variableId) {
            setPresenter((com.lanvirel.zhixin.zhixin.activity.pinglun.PinlunDetailActivity.DetailPresenter) variable);
        }
        else if (8 == variableId) {
            setData((com.lanvirel.zhixin.zhixin.api.bean.monkey_hot.PinlunDetailBean.MsgBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.lanvirel.zhixin.zhixin.activity.pinglun.PinlunDetailActivity.DetailPresenter presenter) {
        this.presenter = presenter;
        synchronized(this) {
            // 0x2 appears in no guard in executeBindings, so this rebind redraws nothing; the new
            // presenter takes effect on the next click.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.activity.pinglun.PinlunDetailActivity.DetailPresenter getPresenter() {
        return presenter;
    }
    public void setData(@Nullable com.lanvirel.zhixin.zhixin.api.bean.monkey_hot.PinlunDetailBean.MsgBean data) {
        // Moves the change listener from the previous object to the new one, so onFieldChange only
        // hears the current data; null just unregisters.
        updateRegistration(0, data);
        this.data = data;
        synchronized(this) {
            // 0x1 is part of every data guard, so replacing the object refreshes all data-driven
            // views but leaves the click wiring alone.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.api.bean.monkey_hot.PinlunDetailBean.MsgBean getData() {
        return data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.lanvirel.zhixin.zhixin.api.bean.monkey_hot.PinlunDetailBean.MsgBean) object, fieldId);
        }
        return false;
    }
    // marks the bindings that depend on the changed property of the data object as dirty
    private boolean onChangeData(com.lanvirel.zhixin.zhixin.api.bean.monkey_hot.PinlunDetailBean.MsgBean Data, int fieldId) {
        // fieldId 0 means the whole object changed and maps to the same bit as setData; 13, 33 and
        // 20 raise 0x4, 0x8 and 0x10, each tested only by the isZan, zan_num and list blocks, so a
        // notification with id 33 refreshes just the like count. Any other id returns false, and
        // no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 33) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a change arriving during binding
            // sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String dataNickname = null;
        java.lang.String dataContent = null;
        int dataIsZan = 0;
        boolean dataNicknameEqualsNull = false;
        java.lang.String pubTime = null;
        java.lang.String position = null;
        java.lang.String dataNickname1 = null;
        int dataReviewNum = 0;
        com.lanvirel.zhixin.zhixin.activity.pinglun.PinlunDetailActivity.DetailPresenter presenter = this.presenter;
        java.lang.String dataUsername = null;
        java.util.List<java.lang.String> dataImgs = null;
        java.util.List<com.lanvirel.zhixin.zhixin.api.bean.monkey_hot.PinlunDetailBean.MsgBean.ListBean> dataList = null;
        com.lanvirel.zhixin.zhixin.api.bean.monkey_hot.PinlunDetailBean.MsgBean data = this.data;
        java.lang.String dataUserImg = null;
        int dataZanNum = 0;

        // 0x3d is every bit except 0x2, so a presenter-only change skips all data reads.
        if ((dirtyFlags & 0x3dL) != 0) {


            if ((dirtyFlags & 0x21L) != 0) {

                    // data may be null; each read then keeps its default (null text, 0 counts),
                    // and the adapters receive those defaults.
                    if (data != null) {
                        // read data.nickname
                        dataNickname = data.getNickname();
                        // read data.content
                        dataContent = data.getContent();
                    }


                    // read data.nickname == null
                    dataNicknameEqualsNull = (dataNickname) == (null);
                // Records which name will be shown: 0x80 asks for the username read below, and
                // 0x40 marks the nickname path.
                if((dirtyFlags & 0x21L) != 0) {
                    if(dataNicknameEqualsNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read data.pub_time
                    pubTime = ((data != null) ? data.getPub_time() : null);
                    // read data.imgs
                    dataImgs = ((data != null) ? data.getImgs() : null);
                    // read data.position
                    position = ((data != null) ? data.getPosition() : null);
                    // read data.review_num
                    dataReviewNum = ((data != null) ? data.getReview_num() : 0);
                    // read data.user_img
                    dataUserImg = ((data != null) ? data.getUser_img() : null);
            }

            if ((dirtyFlags & 0x31L) != 0) {

                    if (data != null) {
                        // read data.list
                        dataList = data.getList();
                    }


            }
            if ((dirtyFlags & 0x29L) != 0) {

                    if (data != null) {
                        // read data.zan_num
                        dataZanNum = data.getZan_num();
                    }


            }
            if ((dirtyFlags & 0x25L) != 0) {

                    if (data != null) {
                        // read data.isZan
                        dataIsZan = data.getIsZan();
                    }


            }
        // Example: data with a null nickname and a set username raises 0x80 above, so the username
        // is read here and becomes the shown name; when data itself is null, both names stay null.
        if ((dirtyFlags & 0x80L) != 0) {

                if (data != null) {
                    // read data.username
                    dataUsername = data.getUsername();
                }


        }
        // Computed only under 0x21 because the nickname and its null test are only read under that
        // mask; otherwise the value stays null and is not used.
        if ((dirtyFlags & 0x21L) != 0) {


                // read data.nickname == null ? data.username : data.nickname
                dataNickname1 = (dataNicknameEqualsNull) ? (dataUsername) : (dataNickname);
        }
        }
        // Listeners attach only on full invalidation; they call back into this binding, not into
        // the data, so replacing data needs no reattachment.
        if ((dirtyFlags & 0x20L) != 0) {

            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setPerfClick(this.avatarIv, this.itemClickListener);
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setPerfClick(this.zanLayout, this.zanClickListener);
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setPerfClick(this.replyLayout, this.sendClickListener);
        }
        // Avatar, name, position, time, images, reply count and content share the 0x21 mask, so a
        // notification for one of their properties alone does not redraw them; only replacing
        // data, a fieldId 0 notification or full invalidation does.
        if ((dirtyFlags & 0x21L) != 0) {

            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.loadPicture(this.avatarIv, dataUserImg);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameTv, dataNickname1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.positionTv, position);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.pubTimeTv, pubTime);
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setMultiImageUrls(this.imagesView, dataImgs);
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setFormattedInteger(this.replyNumTv, dataReviewNum);
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setExpandText(this.contentTv, dataContent);
        }
        // The like state and like count have separate masks, so a like toggle notified as fields
        // 13 and 33 redraws only the thumb and the counter.
        if ((dirtyFlags & 0x25L) != 0) {

            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setZanState(this.thumbsImgView, dataIsZan);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setFormattedInteger(this.zanNumTv, dataZanNum);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setPraiseList(this.praiseListView, dataList);
        }
    }
    @Override
    public final void _internalCallbackOnNoDoubleClick(int sourceId , android.view.View view) {
        // Only records whether a presenter is set; a click that comes before setPresenter is
        // dropped.
        boolean callbackArg;
        switch(sourceId) {
            case 1:
            {

                com.lanvirel.zhixin.zhixin.activity.pinglun.PinlunDetailActivity.DetailPresenter presenter = this.presenter;
                com.lanvirel.zhixin.zhixin.api.bean.monkey_hot.PinlunDetailBean.MsgBean data = this.data;

                callbackArg = (presenter != null);
                if (callbackArg) {


                    // Passes the data current at click time, which may be null if setData was
                    // never called.
                    presenter.onAvatarClick(data);
                }
                break;
            }
            case 2:
            {

                com.lanvirel.zhixin.zhixin.activity.pinglun.PinlunDetailActivity.DetailPresenter presenter = this.presenter;

                callbackArg = (presenter != null);
                if (callbackArg) {


                    // The reply click carries no data argument, unlike the avatar and like clicks.
                    presenter.onReplyClick();
                }
                break;
            }
            case 3:
            {

                com.lanvirel.zhixin.zhixin.activity.pinglun.PinlunDetailActivity.DetailPresenter presenter = this.presenter;
                com.lanvirel.zhixin.zhixin.api.bean.monkey_hot.PinlunDetailBean.MsgBean data = this.data;

                callbackArg = (presenter != null);
                if (callbackArg) {


                    presenter.onZanClick(data);
                }
                break;
            }
        }
    }
    @NonNull
    public static ActivityPinlunDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPinlunDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityPinlunDetailBinding)DataBindingUtil.<ActivityPinlunDetailBinding>inflate(inflater, R.layout.activity_pinlun_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPinlunDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPinlunDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.activity_pinlun_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityPinlunDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPinlunDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout tag; any other tag, including null, raises a
        // RuntimeException.
        if (!"layout/activity_pinlun_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPinlunDetailBinding(bindingComponent, view);
    }
}
