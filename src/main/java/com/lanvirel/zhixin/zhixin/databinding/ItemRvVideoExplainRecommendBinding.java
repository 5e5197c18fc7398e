/*
 * Binds one recommended-video row: title, rounded cover image, like icon and count, collect icon
 * and count, all read from an observable DataBean, plus three click targets that forward to the
 * presenter. The bean sits in observable slot 0, and each property it notifies maps to its own
 * dirty bit, so a change in the like count refreshes only that TextView. Cover clicks go through a
 * plain OnClickListener (source 1) to playVideo, while the like and collect layouts use
 * PerfectClickListener (sources 2 and 3) to call toggleZan and toggleCollection. Callbacks read
 * the presenter and bean at click time, and with no presenter every click does nothing.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ItemRvVideoExplainRecommendBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener, android.databinding.generated.callback.PerfectClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViews;
    static {
        sViews = new android.util.SparseIntArray();
        // The comment layout has no expression bound to it, so it is found by its id and stored at
        // index 9 instead of through a binding tag.
        sViews.put(com.lanvirel.zhixin.zhixin.R.id.pinlun, 9);
    }
    // views
    @NonNull
    public final com.lanvirel.zhixin.zhixin.widget.pinglun.ThumbsImgView thumbsImage;
    @NonNull
    private final android.widget.LinearLayout containerLayout;
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final android.widget.ImageView coverImage;
    @NonNull
    private final android.widget.LinearLayout likeLayout;
    @NonNull
    private final android.widget.LinearLayout collectLayout;
    @NonNull
    private final android.widget.ImageView collectIcon;
    @NonNull
    private final android.widget.TextView collectCountText;
    /**
     * Found by id only, so its tag is not cleared in the constructor and no value is bound to it.
     */
    @NonNull
    public final android.widget.LinearLayout commentLayout;
    @NonNull
    public final android.widget.TextView zanCountText;
    /**
     * Source ids pick the handler: 2 (like) and 3 (collect) run in
     * _internalCallbackOnNoDoubleClick, 1 (cover) in _internalCallbackOnClick.
     */
    @Nullable
    private final com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener zanListener;
    @Nullable
    private final com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener collectListener;
    @Nullable
    private final android.view.View.OnClickListener coverListener;
    // variables
    @Nullable
    private com.lanvirel.zhixin.zhixin.api.bean.monkey_video.VideoExplainBean.DataBean data;
    @Nullable
    private com.lanvirel.zhixin.zhixin.fragment.monkey.videoplay.VideoExplainRecommendFragment.ItemPresenter itemPresenter;
    /**
     * Bits: 0x1 bean, 0x2 presenter, 0x4 isZan, 0x8 countZan, 0x10 isCollection, 0x20
     * countCollection, 0x40 full bind.
     */
    private long mDirtyFlags = -1L;

    public ItemRvVideoExplainRecommendBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, the bean, which setData registers.
        super(bindingComponent, root, 1);
        // Ten views: indices 0 to 8 are tagged in the layout and index 9 comes from sViews.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViews);
        this.thumbsImage = (com.lanvirel.zhixin.zhixin.widget.pinglun.ThumbsImgView) bindings[4];
        this.thumbsImage.setTag(null);
        this.containerLayout = (android.widget.LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.coverImage = (android.widget.ImageView) bindings[2];
        this.coverImage.setTag(null);
        this.likeLayout = (android.widget.LinearLayout) bindings[3];
        this.likeLayout.setTag(null);
        this.collectLayout = (android.widget.LinearLayout) bindings[6];
        this.collectLayout.setTag(null);
        this.collectIcon = (android.widget.ImageView) bindings[7];
        this.collectIcon.setTag(null);
        this.collectCountText = (android.widget.TextView) bindings[8];
        this.collectCountText.setTag(null);
        // No setTag(null) here, because this view was located by id rather than by tag.
        this.commentLayout = (android.widget.LinearLayout) bindings[9];
        this.zanCountText = (android.widget.TextView) bindings[5];
        this.zanCountText.setTag(null);
        setRootTag(root);
        // listeners
        this.zanListener = new android.databinding.generated.callback.PerfectClickListener(this, 2);
        this.collectListener = new android.databinding.generated.callback.PerfectClickListener(this, 3);
        this.coverListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the only bit that attaches listeners and is inside every mask, so a full
                // bind sets every view.
                mDirtyFlags = 0x40L;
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
        // 8: data, 18: itemPresenter
        if (8 == variableId) {
            setData((com.lanvirel.zhixin.zhixin.api.bean.monkey_video.VideoExplainBean.DataBean) variable);
        }
        else if (18 == variableId) {
            setItemPresenter((com.lanvirel.zhixin.zhixin.fragment.monkey.videoplay.VideoExplainRecommendFragment.ItemPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.lanvirel.zhixin.zhixin.api.bean.monkey_video.VideoExplainBean.DataBean data) {
        // Moves the property listener to the new bean; bit 0x1 is inside every view mask, so all
        // displayed fields are read again.
        updateRegistration(0, data);
        this.data = data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.api.bean.monkey_video.VideoExplainBean.DataBean getData() {
        return data;
    }
    /**
     * Bit 0x2 is inside no mask, because only the click callbacks read the presenter.
     */
    public void setItemPresenter(@Nullable com.lanvirel.zhixin.zhixin.fragment.monkey.videoplay.VideoExplainRecommendFragment.ItemPresenter itemPresenter) {
        this.itemPresenter = itemPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Nullable
    public com.lanvirel.zhixin.zhixin.fragment.monkey.videoplay.VideoExplainRecommendFragment.ItemPresenter getItemPresenter() {
        return itemPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; any other slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.lanvirel.zhixin.zhixin.api.bean.monkey_video.VideoExplainBean.DataBean) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each property id the bean notifies to one dirty bit; ids not listed return false and
     * trigger no rebind.
     */
    private boolean onChangeData(com.lanvirel.zhixin.zhixin.api.bean.monkey_video.VideoExplainBean.DataBean Data, int fieldId) {
        // 0: any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // data.isZan
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // data.countZan
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // data.isCollection
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // data.countCollection
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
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
        com.lanvirel.zhixin.zhixin.api.bean.monkey_video.VideoExplainBean.DataBean data = this.data;
        java.lang.String dataTitle = null;
        int isCollection = 0;
        com.lanvirel.zhixin.zhixin.fragment.monkey.videoplay.VideoExplainRecommendFragment.ItemPresenter itemPresenter = this.itemPresenter;
        int isZan = 0;
        java.lang.String dataCoverUrl = null;
        java.lang.String dataCountZan = null;
        java.lang.String dataCountCollection = null;

        // 0x7d is every bit except 0x2, which is the union of the masks below.
        if ((dirtyFlags & 0x7dL) != 0) {


            // 0x41 = bean 0x1 + full 0x40; title and cover have no bit of their own, so they
            // refresh only when the bean is set or notifies as a whole.
            if ((dirtyFlags & 0x41L) != 0) {


                if (data != null) {
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.coverUrl
                    dataCoverUrl = data.getCover_url();
                }
            }
            // 0x49 adds countZan 0x8: a count change alone gives 0x8 & 0x49 = 0x8, so only this
            // read and the zanCountText update run.
            if ((dirtyFlags & 0x49L) != 0) {


                if (data != null) {
                    // read data.countZan
                    dataCountZan = data.getCount_zan();
                }
            }
            // With a null bean isZan stays 0, and that 0 is what setZanState receives.
            if ((dirtyFlags & 0x45L) != 0) {


                if (data != null) {
                    // read data.isZan
                    isZan = data.getIs_zan();
                }
            }
            // 0x51 adds isCollection 0x10; with a null bean the icon is set from 0.
            if ((dirtyFlags & 0x51L) != 0) {


                if (data != null) {
                    // read data.isCollection
                    isCollection = data.getIs_collection();
                }
            }
            // 0x61 adds countCollection 0x20; with a null bean the count text is set to null.
            if ((dirtyFlags & 0x61L) != 0) {


                if (data != null) {
                    // read data.countCollection
                    dataCountCollection = data.getCount_collection();
                }
            }
        }

        // Each view update repeats its read mask, so a value is never applied without having been
        // read in this pass.
        if ((dirtyFlags & 0x45L) != 0) {
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setZanState(this.thumbsImage, isZan);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, dataTitle);
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.loadRoundedImage(this.coverImage, dataCoverUrl);
        }
        // The listeners never change, so they are attached only on a full bind.
        if ((dirtyFlags & 0x40L) != 0) {
            this.coverImage.setOnClickListener(this.coverListener);
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setPerfClick(this.likeLayout, this.zanListener);
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setPerfClick(this.collectLayout, this.collectListener);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setCollectionIcon(this.collectIcon, isCollection);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.collectCountText, dataCountCollection);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.zanCountText, dataCountZan);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnNoDoubleClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        switch(sourceId) {
            // Like layout: the presenter toggles the like state of the current bean.
            case 2: {
                // itemPresenter != null
                boolean itemPresenterJavaLangObjectNull = false;
                // itemPresenter
                com.lanvirel.zhixin.zhixin.fragment.monkey.videoplay.VideoExplainRecommendFragment.ItemPresenter itemPresenter = this.itemPresenter;
                // data
                com.lanvirel.zhixin.zhixin.api.bean.monkey_video.VideoExplainBean.DataBean data = this.data;



                // With a null presenter the click is ignored; data may be null and is passed on as
                // it is.
                itemPresenterJavaLangObjectNull = (itemPresenter) != (null);
                if (itemPresenterJavaLangObjectNull) {




                    itemPresenter.toggleZan(data);
                }
                break;
            }
            // Collect layout: same null rule, calling toggleCollection with the current bean.
            case 3: {
                // itemPresenter != null
                boolean itemPresenterJavaLangObjectNull = false;
                // itemPresenter
                com.lanvirel.zhixin.zhixin.fragment.monkey.videoplay.VideoExplainRecommendFragment.ItemPresenter itemPresenter = this.itemPresenter;
                // data
                com.lanvirel.zhixin.zhixin.api.bean.monkey_video.VideoExplainBean.DataBean data = this.data;



                itemPresenterJavaLangObjectNull = (itemPresenter) != (null);
                if (itemPresenterJavaLangObjectNull) {




                    itemPresenter.toggleCollection(data);
                }
                break;
            }
        }
    }
    /**
     * Cover image click, source id 1, the only plain OnClickListener in this row.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // itemPresenter != null
        boolean itemPresenterJavaLangObjectNull = false;
        // itemPresenter
        com.lanvirel.zhixin.zhixin.fragment.monkey.videoplay.VideoExplainRecommendFragment.ItemPresenter itemPresenter = this.itemPresenter;
        // data
        com.lanvirel.zhixin.zhixin.api.bean.monkey_video.VideoExplainBean.DataBean data = this.data;



        // With a null presenter the click is ignored; otherwise playVideo gets the current bean,
        // which may be null.
        itemPresenterJavaLangObjectNull = (itemPresenter) != (null);
        if (itemPresenterJavaLangObjectNull) {




            itemPresenter.playVideo(data);
        }
    }
    @NonNull
    public static ItemRvVideoExplainRecommendBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * With a parent, DataBindingUtil inflates the layout and creates the binding; attachToRoot
     * decides whether the row is added to that parent.
     */
    @NonNull
    public static ItemRvVideoExplainRecommendBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ItemRvVideoExplainRecommendBinding)android.databinding.DataBindingUtil.<ItemRvVideoExplainRecommendBinding>inflate(inflater, com.lanvirel.zhixin.zhixin.R.layout.item_rv_video_explain_recommend, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemRvVideoExplainRecommendBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and no attach, then goes through bind so the tag check still
     * applies.
     */
    @NonNull
    public static ItemRvVideoExplainRecommendBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.lanvirel.zhixin.zhixin.R.layout.item_rv_video_explain_recommend, null, false), bindingComponent);
    }
    @NonNull
    public static ItemRvVideoExplainRecommendBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRvVideoExplainRecommendBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag; a view inflated from any other layout throws
        // here.
        if (!"layout/item_rv_video_explain_recommend_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRvVideoExplainRecommendBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): itemPresenter
        flag 2 (0x4L): data.isZan
        flag 3 (0x8L): data.countZan
        flag 4 (0x10L): data.isCollection
        flag 5 (0x20L): data.countCollection
        flag 6 (0x40L): null
    flag mapping end*/
}
