/*
 * Binds the language detail layout to one OfficalVideoDeatilBean.DataBean. It loads the bean's
 * cover URL into coverImage and its image list into imageGrid through BindingAdapters, and exposes
 * the other views only as typed fields. The constructor maps the inflated tree into a 12-slot
 * array, then calls invalidateAll to schedule the first pass. setData and observed bean changes
 * set bits in mDirtyFlags and request a rebind. executeBindings later copies and clears those bits
 * under the object lock and updates only the views those bits select.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.common.activity.videopreview.TCVideoView;
import com.lanvirel.zhixin.zhixin.api.bean.monkey_video.OfficalVideoDeatilBean;
import com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;
import com.lanvirel.zhixin.zhixin.widget.imageview.MultiImageView2;

public class ActivityLanguageDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view ID that carries no binding expression to its slot in the array that
     * mapBindings returns. Slots 0 to 2 stay free for the root and the two bound views, giving 12
     * slots in all.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.topLayout, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.tv_title1, 5);
        sViewsWithIds.put(R.id.zhuanfa, 6);
        sViewsWithIds.put(R.id.video_view_container, 7);
        sViewsWithIds.put(R.id.video_view, 8);
        sViewsWithIds.put(R.id.iv_play, 9);
        sViewsWithIds.put(R.id.boottomLayout, 10);
        sViewsWithIds.put(R.id.rv, 11);
    }
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final ImageView ivPlay;
    @NonNull
    public final MultiImageView2 imageGrid;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TopLayout topLayout;
    @NonNull
    public final TextView tvTitle1;
    @NonNull
    public final TCVideoView videoView;
    @NonNull
    public final RelativeLayout videoViewContainer;
    @NonNull
    public final TextView zhuanfaView;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    private final NestedScrollView mboundView0;
    /**
     * Bit 1 marks a new or re-notified data reference, bit 2 a change of bean field 9, and bit 4 a
     * full invalidation. Starting at -1 keeps every bit set until the constructor's invalidateAll
     * replaces the value with 4.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private OfficalVideoDeatilBean.DataBean data;

    public ActivityLanguageDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument reserves one observed-field slot, which setData fills with the bean at
        // local ID 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.bottomLayout = (LinearLayout) bindings[10];
        this.ivPlay = (ImageView) bindings[9];
        this.coverImage = (ImageView) bindings[1];
        this.coverImage.setTag(null);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.imageGrid = (MultiImageView2) bindings[2];
        this.imageGrid.setTag(null);
        this.recyclerView = (RecyclerView) bindings[11];
        this.titleView = (TextView) bindings[4];
        this.topLayout = (TopLayout) bindings[3];
        this.tvTitle1 = (TextView) bindings[5];
        this.videoView = (TCVideoView) bindings[8];
        this.videoViewContainer = (RelativeLayout) bindings[7];
        this.zhuanfaView = (TextView) bindings[6];
        setRootTag(root);
        // Sets the invalidate bit, so the first pass loads both the cover and the image list even
        // if setData is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the data variable is accepted. Any other ID returns false and leaves state alone,
        // and a value of another type fails on the cast.
        if (com.lanvirel.zhixin.zhixin.BR.data == variableId) {
            setData((OfficalVideoDeatilBean.DataBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable OfficalVideoDeatilBean.DataBean data) {
        // Moves observation from the old bean to the new one before storing it, so later
        // field-change notifications reach onChangeData from the current bean.
        updateRegistration(0, data);
        this.data = data;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(com.lanvirel.zhixin.zhixin.BR.data);
        // With bit 1 set, the next pass refreshes both the cover and the image list.
        super.requestRebind();
    }

    @Nullable
    public OfficalVideoDeatilBean.DataBean getData() {
        return data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the bean registered in setData; the constructor reserved only this
            // one slot.
            case 0:
                return onChangeData((OfficalVideoDeatilBean.DataBean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeData(OfficalVideoDeatilBean.DataBean Data, int fieldId) {
        // Field ID 0 sets bit 1, which later reloads both views. ID 9 sets only bit 2, which
        // reloads just the cover. Any other field returns false and leaves the flags unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 9) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String dataCoverUrl = null;
        java.util.List<String> dataImgList = null;

        // Copies and clears the flags in one locked step, so a change that arrives while views are
        // being updated sets fresh bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OfficalVideoDeatilBean.DataBean data = this.data;

        // Mask 7 covers all three bits, so the cover URL is read for any pending change. With a
        // null bean both values stay null and the adapters receive null.
        if ((dirtyFlags & 7) != 0) {

            if ((dirtyFlags & 5) != 0) {
                if (data != null) {
                    dataImgList = data.getImglist();
                }
            }

            if (data != null) {
                dataCoverUrl = data.getCover_url();
            }
        }
        // batch finished
        if ((dirtyFlags & 7) != 0) {
            BindingAdapters.loadImage(this.coverImage, dataCoverUrl);
        }
        // Mask 5 leaves out bit 2. For dirty 2, 2 & 7 = 2 reloads the cover, but 2 & 5 = 0 leaves
        // the grid untouched. For dirty 1 or 4 both views reload.
        if ((dirtyFlags & 5) != 0) {
            BindingAdapters.loadImages(this.imageGrid, dataImgList);
        }
    }


    @NonNull
    public static ActivityLanguageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLanguageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When a parent is given, DataBindingUtil inflates the layout and returns its binding,
        // attaching the view only if attachToRoot is true.
        return DataBindingUtil.<ActivityLanguageDetailBinding>inflate(inflater, R.layout.activity_language_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLanguageDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLanguageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Without a parent, the layout is inflated detached and then checked by bind.
        return bind(inflater.inflate(R.layout.activity_language_detail, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityLanguageDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLanguageDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag must equal this layout's marker string. Any other tag, null included,
        // throws RuntimeException, so a view from another layout is never cast into these fields.
        if (!"layout/activity_language_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLanguageDetailBinding(bindingComponent, view);
    }
}
