/*
 * Binds a collected explanation-video row: the title, the rounded cover, the like state and count,
 * and the collection icon and count. The bean is observed as local field 0 with one dirty bit per
 * property, so a change to is_zan, count_zan, is_collection or count_collection reruns only the
 * view update that shows it. Three click paths exist: a plain cover click calls playVideo, and
 * guarded clicks on the like and share layouts call toggleZan and playVideoFromClick. Each
 * callback reads the current bean and presenter when the click happens. collectionLayout is found
 * by id but receives no values or listeners.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.databinding.generated.callback.PerfectClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.userinfo.collect.MonkeyCollectionActivity;
import com.lanvirel.zhixin.zhixin.api.bean.monkey_video.VideoExplainBean;
import com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener;
import com.lanvirel.zhixin.zhixin.widget.pinglun.ThumbsImgView;

public class ItemRvExplainvideoCollectionBinding extends ViewDataBinding implements OnClickListener.Listener, PerfectClickListener.Listener {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Holds views without binding expressions that are found by resource id rather than by tag.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The view with id collection goes to slot 9; the constructor leaves its tag untouched because
    // no tag was used to find it.
    sViewsWithIds.put(R.id.collection, 9);
  }
  // views
  @NonNull
  public final LinearLayout collectionLayout;
  @NonNull
  public final ThumbsImgView thumbsView;
  @NonNull
  private final LinearLayout contentLayout;
  @NonNull
  private final TextView titleText;
  @NonNull
  private final ImageView coverImage;
  @NonNull
  private final LinearLayout likeLayout;
  @NonNull
  private final ImageView collectIcon;
  @NonNull
  private final TextView collectCountText;
  @NonNull
  public final LinearLayout shareLayout;
  @NonNull
  public final TextView likeCountText;
  @Nullable
  private final NoDoubleClickListener likeClickListener;
  @Nullable
  private final NoDoubleClickListener shareClickListener;
  @Nullable
  private final View.OnClickListener coverClickListener;
  // variables
  @Nullable
  private VideoExplainBean.DataBean data;
  @Nullable
  private MonkeyCollectionActivity.VideoItemPresenter itemPresenter;
  // dirty bits: 0x1 data, 0x2 itemPresenter, 0x4 is_zan, 0x8 count_zan,
  // 0x10 is_collection, 0x20 count_collection, 0x40 full rebind
  private long mDirtyFlags = -1L;

  public ItemRvExplainvideoCollectionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // One observable local field, the data bean, registered under id 0 in setData.
    super(bindingComponent, root, 1);
    // Ten slots: 0 to 8 are tagged views and 9 is the id-only collection layout.
    final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
    this.collectionLayout = (LinearLayout) bindings[9];
    this.thumbsView = (ThumbsImgView) bindings[4];
    this.thumbsView.setTag(null);
    this.contentLayout = (LinearLayout) bindings[0];
    this.contentLayout.setTag(null);
    this.titleText = (TextView) bindings[1];
    this.titleText.setTag(null);
    this.coverImage = (ImageView) bindings[2];
    this.coverImage.setTag(null);
    this.likeLayout = (LinearLayout) bindings[3];
    this.likeLayout.setTag(null);
    this.collectIcon = (ImageView) bindings[6];
    this.collectIcon.setTag(null);
    this.collectCountText = (TextView) bindings[7];
    this.collectCountText.setTag(null);
    this.shareLayout = (LinearLayout) bindings[8];
    this.shareLayout.setTag(null);
    this.likeCountText = (TextView) bindings[5];
    this.likeCountText.setTag(null);
    setRootTag(root);
    // listeners
    this.likeClickListener = new PerfectClickListener(this, 2);
    this.shareClickListener = new PerfectClickListener(this, 3);
    this.coverClickListener = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x40 falls inside every mask in executeBindings (0x7d, 0x41, 0x45, 0x49, 0x51, 0x61), so
        // a full rebind refreshes every view and attaches all three listeners.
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
    // 8: data
    if (8 == variableId) {
      setData((VideoExplainBean.DataBean) variable);
    }
    // 18: itemPresenter
    else if (18 == variableId) {
      setItemPresenter((MonkeyCollectionActivity.VideoItemPresenter) variable);
    }
    else {
      // Ids other than 8 and 18 report false so the caller knows this layout lacks them.
      variableSet = false;
    }
      return variableSet;
  }

  public void setData(@Nullable VideoExplainBean.DataBean data) {
    // Moves the property observer to the new bean; afterwards its property changes arrive in
    // onFieldChange as field ids.
    updateRegistration(0, data);
    this.data = data;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }
  @Nullable
  public VideoExplainBean.DataBean getData() {
    return data;
  }
  public void setItemPresenter(@Nullable MonkeyCollectionActivity.VideoItemPresenter itemPresenter) {
    // No view shows the presenter, so bit 0x2 is outside every mask; the callbacks read the field
    // at click time.
    this.itemPresenter = itemPresenter;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(18);
    super.requestRebind();
  }
  @Nullable
  public MonkeyCollectionActivity.VideoItemPresenter getItemPresenter() {
    return itemPresenter;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only the data bean is observed, under local id 0.
    switch (localFieldId) {
      case 0 :
        return onChangeData((VideoExplainBean.DataBean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeData(VideoExplainBean.DataBean Data, int fieldId) {
    // 0: all properties
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      // Id 0 means every property may have changed, so bit 0x1 triggers all bean-driven updates.
      return true;
    }
    // 16: is_zan
    else if (fieldId == 16) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      // Each property gets its own bit; for example, is_zan (id 16) sets 0x4, which only the 0x45
      // and 0x7d masks include.
      return true;
    }
    // 6: count_zan
    else if (fieldId == 6) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    // 14: is_collection
    else if (fieldId == 14) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    // 2: count_collection
    else if (fieldId == 2) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    // Unlisted property ids are ignored and request no rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags under the lock means changes made during this pass set bits
      // for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String dataTitle = null;
    int dataIs_zan = 0;
    java.lang.String dataCount_zan = null;
    int dataIs_collection = 0;
    java.lang.String dataCover_url = null;
    com.lanvirel.zhixin.zhixin.api.bean.monkey_video.VideoExplainBean.DataBean data = this.data;
    java.lang.String dataCount_collection = null;
    com.lanvirel.zhixin.zhixin.activity.userinfo.collect.MonkeyCollectionActivity.VideoItemPresenter itemPresenter = this.itemPresenter;

    // 0x7d is every bit except 0x2, the presenter, which no view reads.
    if ((dirtyFlags & 0x7dL) != 0) {



        // 0x41 is data or full rebind; the title and cover have no property bit of their own, so
        // they refresh only when the whole bean changes.
        if ((dirtyFlags & 0x41L) != 0 && data != null) {
          // read data.title
          dataTitle = data.getTitle();
          // read data.cover_url
          dataCover_url = data.getCover_url();
        }
        // 0x49 adds count_zan; for example, flags 0x8 read only this value, and only likeCountText
        // is updated below.
        if ((dirtyFlags & 0x49L) != 0 && data != null) {
          // read data.count_zan
          dataCount_zan = data.getCount_zan();
        }
        // With a null bean the int stays 0, so setZanState receives 0; is_collection behaves the
        // same way.
        if ((dirtyFlags & 0x45L) != 0 && data != null) {
          // read data.is_zan
          dataIs_zan = data.getIs_zan();
        }
        if ((dirtyFlags & 0x51L) != 0 && data != null) {
          // read data.is_collection
          dataIs_collection = data.getIs_collection();
        }
        if ((dirtyFlags & 0x61L) != 0 && data != null) {
          // read data.count_collection
          dataCount_collection = data.getCount_collection();
        }
    }
    if ((dirtyFlags & 0x45L) != 0) {

      com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setZanState(this.thumbsView, dataIs_zan);
    }
    if ((dirtyFlags & 0x41L) != 0) {

      android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, dataTitle);
      com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.loadRoundedImage(this.coverImage, dataCover_url);
    }
    // The three listener objects are final, so they are attached only on a full rebind.
    if ((dirtyFlags & 0x40L) != 0) {

      // The cover uses a plain click listener, while the like and share layouts go through
      // setPerfClick with the guarded listeners.
      this.coverImage.setOnClickListener(coverClickListener);
      com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setPerfClick(this.likeLayout, this.likeClickListener);
      com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setPerfClick(this.shareLayout, this.shareClickListener);
    }
    if ((dirtyFlags & 0x51L) != 0) {

      com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setCollectionIcon(this.collectIcon, dataIs_collection);
    }
    if ((dirtyFlags & 0x61L) != 0) {

      android.databinding.adapters.TextViewBindingAdapter.setText(this.collectCountText, dataCount_collection);
    }
    if ((dirtyFlags & 0x49L) != 0) {

      android.databinding.adapters.TextViewBindingAdapter.setText(this.likeCountText, dataCount_zan);
    }
  }
  @Override
  public final void _internalCallbackOnNoDoubleClick(int sourceId , android.view.View callbackArg_0) {
    // Source ids other than 2 and 3 fall through and do nothing.
    switch(sourceId) {
      case 2: {
        com.lanvirel.zhixin.zhixin.activity.userinfo.collect.MonkeyCollectionActivity.VideoItemPresenter itemPresenter = this.itemPresenter;
        com.lanvirel.zhixin.zhixin.api.bean.monkey_video.VideoExplainBean.DataBean data = this.data;

        if (itemPresenter != null) {
          // A null presenter drops the click, and a null bean is passed unchanged; case 3 does the
          // same with playVideoFromClick.
          itemPresenter.toggleZan(data);
        }

        break;
      }
      case 3: {
        com.lanvirel.zhixin.zhixin.activity.userinfo.collect.MonkeyCollectionActivity.VideoItemPresenter itemPresenter = this.itemPresenter;
        com.lanvirel.zhixin.zhixin.api.bean.monkey_video.VideoExplainBean.DataBean data = this.data;

        if (itemPresenter != null) {
          itemPresenter.playVideoFromClick(data);
        }

        break;
      }
    }
  }
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

    // Only the cover uses this path, so sourceId is not checked; the fields are read at click
    // time.
    com.lanvirel.zhixin.zhixin.activity.userinfo.collect.MonkeyCollectionActivity.VideoItemPresenter itemPresenter = this.itemPresenter;
    com.lanvirel.zhixin.zhixin.api.bean.monkey_video.VideoExplainBean.DataBean data = this.data;

    if (itemPresenter != null) {
      itemPresenter.playVideo(data);
    }
  }
  @NonNull
  public static ItemRvExplainvideoCollectionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemRvExplainvideoCollectionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil builds this binding from the layout id and may attach the view to root.
    return (ItemRvExplainvideoCollectionBinding)DataBindingUtil.<ItemRvExplainvideoCollectionBinding>inflate(inflater, com.lanvirel.zhixin.zhixin.R.layout.item_rv_explainvideo_collection, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ItemRvExplainvideoCollectionBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemRvExplainvideoCollectionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, then bind verifies the root tag.
    return bind(inflater.inflate(com.lanvirel.zhixin.zhixin.R.layout.item_rv_explainvideo_collection, null, false), bindingComponent);
  }
  @NonNull
  public static ItemRvExplainvideoCollectionBinding bind(@NonNull android.view.View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemRvExplainvideoCollectionBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
    // A view that is not the root of item_rv_explainvideo_collection fails with a
    // RuntimeException.
    if (!"layout/item_rv_explainvideo_collection_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemRvExplainvideoCollectionBinding(bindingComponent, view);
  }
}
