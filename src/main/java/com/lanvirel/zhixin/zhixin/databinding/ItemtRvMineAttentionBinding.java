/*
 * Binds one feed row to a MineAttentionBean list item: avatar, display name, visibility label,
 * position, publish time, content, image grid, review count, like icon and like count. Taps on the
 * comment area are forwarded to a ZanPresenter. Setters and observed property changes only raise
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits and
 * refreshes just the views whose mask matches. The item is registered as an observable in slot 0,
 * so its property changes arrive through onFieldChange; the presenter is read only when a click
 * arrives.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.PerfectClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.api.bean.userinfo.MineAttentionBean;
import com.lanvirel.zhixin.zhixin.fragment.MineFragment;
import com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener;
import com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters;
import com.lanvirel.zhixin.zhixin.widget.imageview.MultiImageView2;
import com.lanvirel.zhixin.zhixin.widget.pinglun.PinglunImgView;
import com.lanvirel.zhixin.zhixin.widget.pinglun.ThumbsImgView;
import com.lanvirel.zhixin.zhixin.widget.textview.ExpandTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Implements PerfectClickListener.Listener so that the single click listener built in the
 * constructor can call back into this binding.
 */
public class ItemtRvMineAttentionBinding extends ViewDataBinding implements PerfectClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the three view ids that carry no binding expression to slots 12–14 of the array filled
     * by mapBindings; the other slots are located through tags in the layout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-change bits: 0x1 item replaced or changed as a whole, 0x2 presenter set, 0x4 like
     * state changed, 0x8 like count changed, 0x10 full refresh. 0x20 and 0x40 are set only on the
     * local copy inside executeBindings. It starts at -1 (all bits) and is replaced by 0x10 in the
     * constructor.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final CircleImageView avatarImg;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ThumbsImgView thumbsImg;
    @NonNull
    private final TextView zanNumText;
    @NonNull
    public final ImageView threePoint;
    @NonNull
    private final TextView visibilityText;
    @NonNull
    private final TextView positionText;
    @NonNull
    private final TextView pubTimeText;
    @NonNull
    private final TextView reviewNumText;
    /**
     * The only view given clickListener, and only on a full-refresh pass.
     */
    @NonNull
    private final LinearLayout pinglunClickArea;
    @NonNull
    public final MultiImageView2 imagesView;
    @NonNull
    public final TextView usernameText;
    @NonNull
    public final LinearLayout pinglunLayout;
    @NonNull
    public final PinglunImgView pinglunImg;
    @NonNull
    public final ExpandTextView contentText;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_threePoint, 12);
        sViewsWithIds.put(R.id.ll_pinglun, 13);
        sViewsWithIds.put(R.id.pinglunIv, 14);
    }

    @Nullable
    private MineAttentionBean.DataBean.ListBean data;
    /**
     * Created once in the constructor and never replaced, so attaching it only on the 0x10
     * full-refresh pass is enough.
     */
    @Nullable
    private final NoDoubleClickListener clickListener;
    /**
     * Neither observed nor bound to a view: setting it marks 0x2, which no mask in executeBindings
     * tests, so it only affects later clicks.
     */
    @Nullable
    private MineFragment.ZanPresenter itemPresenter;

    public ItemtRvMineAttentionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot, which setData fills through updateRegistration(0,
        // ...).
        super(bindingComponent, root, 1);
        // Collects the 15 views of the layout into an array indexed 0–14. Slots 12–14 come from
        // sViewsWithIds, and the rest are found by their tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.avatarImg = (CircleImageView) bindings[1];
        // Views found by tag have that tag cleared after lookup. The three views found by id
        // (slots 12–14) are left as they are.
        this.avatarImg.setTag(null);
        this.threePoint = (ImageView) bindings[12];
        this.pinglunLayout = (LinearLayout) bindings[13];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.thumbsImg = (ThumbsImgView) bindings[10];
        this.thumbsImg.setTag(null);
        this.zanNumText = (TextView) bindings[11];
        this.zanNumText.setTag(null);
        this.visibilityText = (TextView) bindings[3];
        this.visibilityText.setTag(null);
        this.positionText = (TextView) bindings[6];
        this.positionText.setTag(null);
        this.pubTimeText = (TextView) bindings[7];
        this.pubTimeText.setTag(null);
        this.reviewNumText = (TextView) bindings[8];
        this.reviewNumText.setTag(null);
        this.pinglunClickArea = (LinearLayout) bindings[9];
        this.pinglunClickArea.setTag(null);
        this.imagesView = (MultiImageView2) bindings[5];
        this.imagesView.setTag(null);
        this.usernameText = (TextView) bindings[2];
        this.usernameText.setTag(null);
        this.pinglunImg = (PinglunImgView) bindings[14];
        this.contentText = (ExpandTextView) bindings[4];
        this.contentText.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        this.clickListener = new PerfectClickListener(this, 1);
        // Schedules the first full bind; until executeBindings runs, the views show whatever the
        // layout defines.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x10 alone falls inside every mask (0x1d, 0x11, 0x19,
            // 0x15), so this one bit refreshes every bound view and also attaches the click
            // listener.
            mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a value by numeric id: 8 goes to setData and 18 goes to setItemPresenter. Any
        // other id returns false and changes nothing, and a value of the wrong type fails at the
        // cast with ClassCastException.
        boolean variableSet = true;
        if (8 == variableId) {
            setData((MineAttentionBean.DataBean.ListBean) variable);
        }
        else if (18 == variableId) {
            setItemPresenter((MineFragment.ZanPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable MineAttentionBean.DataBean.ListBean Data) {
        // Moves the observable registration in slot 0 to the new item, so its later property
        // changes reach onFieldChange instead of those of the old item.
        updateRegistration(0, Data);
        this.data = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding itself that the data variable changed; this is separate
        // from the rebind request that follows.
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Nullable
    public MineAttentionBean.DataBean.ListBean getData() {
        return data;
    }
    public void setItemPresenter(@Nullable MineFragment.ZanPresenter ItemPresenter) {
        this.itemPresenter = ItemPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Nullable
    public MineFragment.ZanPresenter getItemPresenter() {
        return itemPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((MineAttentionBean.DataBean.ListBean) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a property id from the item into a dirty bit. 0 (all properties) marks 0x1 and redraws
     * everything the item feeds; 13 marks 0x4, which only redraws the like icon; 33 marks 0x8,
     * which only redraws the like count. Other ids return false.
     */
    private boolean onChangeData(MineAttentionBean.DataBean.ListBean Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the pending bits and clears them in one locked step, so a change that arrives
        // during this pass sets fresh bits and gets its own pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int dataZanNum = 0;
        int dataIsZan = 0;
        java.lang.String dataNickname = null;
        java.lang.String dataPosition = null;
        int dataVisibility = 0;
        int dataReviewNum = 0;
        java.lang.String dataUserImg = null;
        java.lang.String dataPubTime = null;
        List<String> dataImgs = null;
        java.lang.String dataUsername = null;
        java.lang.String displayName = null;
        java.lang.String dataContent = null;
        boolean dataNicknameIsNull = false;
        java.lang.String dataStringValueOfDataReviewNum = null;
        java.lang.String dataStringValueOfDataZanNum = null;
        // Reads both fields once, so the whole pass works on one item even if setData runs
        // meanwhile.
        com.lanvirel.zhixin.zhixin.api.bean.userinfo.MineAttentionBean.DataBean.ListBean data = this.data;
        com.lanvirel.zhixin.zhixin.fragment.MineFragment.ZanPresenter itemPresenter = this.itemPresenter;

        // 0x1d is 0x1, 0x4, 0x8 and 0x10 combined. A like-state change alone (0x4) enters here,
        // fails the 0x11 and 0x19 tests, and reaches only the 0x15 block, so only thumbsImg is
        // redrawn. A presenter change alone (0x2) matches no test in the whole method.
        if ((dirtyFlags & 0x1dL) != 0) {
            if ((dirtyFlags & 0x11L) != 0) {
                // With a null item every value keeps its default, null for strings and 0 for
                // numbers.
                if (data != null) {
                    dataPubTime = data.getPub_time();
                    dataContent = data.getContent();
                    dataImgs = data.getImgs();
                    dataPosition = data.getPosition();
                    dataVisibility = data.getVisibility();
                    dataReviewNum = data.getReview_num();
                    dataUserImg = data.getUser_img();
                    dataNickname = data.getNickname();
                }

                // Runs even without an item, so the review count shows "0" rather than blank.
                dataStringValueOfDataReviewNum = java.lang.String.valueOf(dataReviewNum);
                // A missing item also leaves the nickname null, which sends the name through the
                // username path below.
                dataNicknameIsNull = (dataNickname) == (null);
                // 0x40: the username is needed because there is no nickname
                if((dirtyFlags & 0x11L) != 0) {
                    if(dataNicknameIsNull) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            }

            // 0x19 is 0x1, 0x8 and 0x10: the like count is re-read for a new item, a change of
            // that one property, or a full refresh.
            if ((dirtyFlags & 0x19L) != 0) {
                if (data != null) {
                    // read data.zan_num
                    dataZanNum = data.getZan_num();
                }

                // read String.valueOf(data.zan_num)
                dataStringValueOfDataZanNum = java.lang.String.valueOf(dataZanNum);
            }

            // 0x15 is 0x1, 0x4 and 0x10, giving the same rule for the like state.
            if ((dirtyFlags & 0x15L) != 0) {
                if (data != null) {
                    // read data.isZan
                    dataIsZan = data.getIsZan();
                }
            }
        }

        // Reached only when the nickname was null. If the item itself is null, dataUsername stays
        // null and the name view receives null.
        if ((dirtyFlags & 0x40L) != 0) {
                if (data != null) {
                    // read data.username
                    dataUsername = data.getUsername();
                }
        }

        if ((dirtyFlags & 0x11L) != 0) {
            // show the nickname, or the username when there is no nickname
            displayName = dataNicknameIsNull ? dataUsername : dataNickname;
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // These views depend on the item as a whole, not on the two observed properties, so
            // only 0x1 or 0x10 redraws them.
            BindingAdapters.loadPicture(this.avatarImg, dataUserImg);
            BindingAdapters.setAttentionVisibilityText(this.visibilityText, dataVisibility);
            TextViewBindingAdapter.setText(this.positionText, dataPosition);
            TextViewBindingAdapter.setText(this.pubTimeText, dataPubTime);
            TextViewBindingAdapter.setText(this.reviewNumText, dataStringValueOfDataReviewNum);
            BindingAdapters.setMultiImageUrls(this.imagesView, dataImgs);
            TextViewBindingAdapter.setText(this.usernameText, displayName);
            BindingAdapters.setExpandText(this.contentText, dataContent);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            BindingAdapters.setZanState(this.thumbsImg, dataIsZan);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.zanNumText, dataStringValueOfDataZanNum);
        }
        // Only invalidateAll sets 0x10, so the listener is attached on the first pass and after
        // later full refreshes, not on every data change.
        if ((dirtyFlags & 0x10L) != 0) {
            BindingAdapters.setPerfClick(this.pinglunClickArea, this.clickListener);
        }
    }
    /**
     * Reached through the Listener interface this binding implements; sourceId is not checked,
     * since one listener is created here. A click does nothing until a presenter is set, and the
     * presenter gets null if no item was bound.
     */
    @Override
    public final void _internalCallbackOnNoDoubleClick(int sourceId, android.view.View view) {
        // localize variables for thread safety
        // itemPresenter
        com.lanvirel.zhixin.zhixin.fragment.MineFragment.ZanPresenter itemPresenter = this.itemPresenter;
        // data
        com.lanvirel.zhixin.zhixin.api.bean.userinfo.MineAttentionBean.DataBean.ListBean data = this.data;
        // itemPresenter != null
        boolean itemPresenterJavaLangObjectNull = false;



        itemPresenterJavaLangObjectNull = (itemPresenter) != (null);
        if (itemPresenterJavaLangObjectNull) {



            itemPresenter.toggleZan(data);
        }
    }
    @NonNull
    public static ItemtRvMineAttentionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemtRvMineAttentionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate inflates the layout and returns a binding for it, which is cast
        // to this class.
        return (ItemtRvMineAttentionBinding)DataBindingUtil.<ItemtRvMineAttentionBinding>inflate(inflater, com.lanvirel.zhixin.zhixin.R.layout.itemt_rv_mine_attention, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemtRvMineAttentionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemtRvMineAttentionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root gets no layout params from a container; the
        // result still goes through the tag check in bind.
        return bind(inflater.inflate(com.lanvirel.zhixin.zhixin.R.layout.itemt_rv_mine_attention, null, false), bindingComponent);
    }
    @NonNull
    public static ItemtRvMineAttentionBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemtRvMineAttentionBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view whose root tag does not name this layout, so binding any other layout's
        // view ends here with a RuntimeException that reports the tag found.
        if (!"layout/itemt_rv_mine_attention_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemtRvMineAttentionBinding(bindingComponent, view);
    }
}
