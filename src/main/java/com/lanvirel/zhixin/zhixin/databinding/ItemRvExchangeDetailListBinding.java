/*
 * Binds a gift exchange row: the gift image, the gift name, and the count followed by a string
 * resource, with a guarded click on the whole row that hands the current bean to the presenter's
 * onItemClick. The bean is not observed: the super call passes 0 local fields, setData never
 * registers the bean, and onFieldChange returns false. Values changed inside the bean therefore
 * reach the views only when setData or invalidateAll is called again. Setters mark bits in
 * mDirtyFlags, and executeBindings reads and clears them under the same lock.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.PerfectClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.userinfo.gift.GiftExchangeDetailActivity;
import com.lanvirel.zhixin.zhixin.api.bean.gift.GiftExchangeDetailBean;
import com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener;

public class ItemRvExchangeDetailListBinding extends ViewDataBinding implements PerfectClickListener.Listener {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  public final ImageView giftImage;
  @NonNull
  public final TextView giftNameText;
  @NonNull
  private final TextView countText;
  @NonNull
  private final RelativeLayout rootLayout;
  @Nullable
  private final NoDoubleClickListener clickListener;
  // variables
  @Nullable
  private GiftExchangeDetailBean.DataBean data;
  @Nullable
  private GiftExchangeDetailActivity.ExchangeDetailPresenter itemPresenter;
  // dirty bits: 0x1 data, 0x2 itemPresenter, 0x4 full rebind
  private long mDirtyFlags = -1L;

  public ItemRvExchangeDetailListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Zero observable local fields, so no bean changes are listened for.
    super(bindingComponent, root, 0);
    // Four views by index: 0 is the root layout, 1 the gift image, 2 the name and 3 the count.
    final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    this.giftImage = (ImageView) bindings[1];
    this.giftImage.setTag(null);
    this.giftNameText = (TextView) bindings[2];
    this.giftNameText.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.countText = (TextView) bindings[3];
    this.countText.setTag(null);
    setRootTag(root);
    // listeners
    this.clickListener = new PerfectClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 alone passes both masks used in executeBindings (0x5 and 0x4), so a full rebind
        // refreshes the row and attaches the click listener.
        mDirtyFlags = 4;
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
      setData((GiftExchangeDetailBean.DataBean) variable);
    }
    // 18: itemPresenter
    else if (18 == variableId) {
      setItemPresenter((GiftExchangeDetailActivity.ExchangeDetailPresenter) variable);
    }
    else {
      // Ids other than 8 and 18 return false so the caller knows this layout lacks them.
      variableSet = false;
    }
      return variableSet;
  }

  public void setData(@Nullable GiftExchangeDetailBean.DataBean data) {
    // The bean is only stored, not observed, so editing its fields later does not mark anything
    // dirty.
    this.data = data;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }
  @Nullable
  public GiftExchangeDetailBean.DataBean getData() {
    return data;
  }
  public void setItemPresenter(@Nullable GiftExchangeDetailActivity.ExchangeDetailPresenter itemPresenter) {
    // Bit 0x2 is in no mask of executeBindings; the presenter is only read when the row is
    // clicked.
    this.itemPresenter = itemPresenter;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(18);
    super.requestRebind();
  }
  @Nullable
  public GiftExchangeDetailActivity.ExchangeDetailPresenter getItemPresenter() {
    return itemPresenter;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields, there is never a field change to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags under the lock lets setters called during binding queue a
      // fresh pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The count defaults to 0, so a null bean still shows "0" plus the suffix rather than an empty
    // text.
    int dataCount = 0;
    java.lang.String dataGiftname = null;
    java.lang.String dataGiftImg = null;
    com.lanvirel.zhixin.zhixin.api.bean.gift.GiftExchangeDetailBean.DataBean data = this.data;
    com.lanvirel.zhixin.zhixin.activity.userinfo.gift.GiftExchangeDetailActivity.ExchangeDetailPresenter itemPresenter = this.itemPresenter;
    java.lang.String countTextGe = null;

    // 0x5 is data or full rebind.
    if ((dirtyFlags & 0x5L) != 0) {



        if (data != null) {
          // read data.giftname
          dataGiftname = data.getGiftname();
          // read data.count
          dataCount = data.getCount();
          // read data.gift_img
          dataGiftImg = data.getGift_img();
        }
        // read (data.count) + (@string/ge)
        countTextGe = (dataCount) + (countText.getResources().getString(R.string.ge));
    }
    if ((dirtyFlags & 0x5L) != 0) {

      com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.loadPicture(this.giftImage, dataGiftImg);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.giftNameText, dataGiftname);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.countText, countTextGe);
    }
    if ((dirtyFlags & 0x4L) != 0) {

      // The listener is final and the whole row is the click target, so it is attached only on a
      // full rebind.
      com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setPerfClick(this.rootLayout, this.clickListener);
    }
  }
  @Override
  public final void _internalCallbackOnNoDoubleClick(int sourceId , android.view.View callbackArg_0) {

    // The fields are read when the click happens; a null presenter drops the click, and a null
    // bean is passed unchanged.
    com.lanvirel.zhixin.zhixin.activity.userinfo.gift.GiftExchangeDetailActivity.ExchangeDetailPresenter itemPresenter = this.itemPresenter;
    com.lanvirel.zhixin.zhixin.api.bean.gift.GiftExchangeDetailBean.DataBean data = this.data;

    if (itemPresenter != null) {
      itemPresenter.onItemClick(data);
    }
  }
  @NonNull
  public static ItemRvExchangeDetailListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemRvExchangeDetailListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil builds this binding from the layout id and may attach the view to root.
    return (ItemRvExchangeDetailListBinding)DataBindingUtil.<ItemRvExchangeDetailListBinding>inflate(inflater, com.lanvirel.zhixin.zhixin.R.layout.item_rv_exchange_detail_list, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ItemRvExchangeDetailListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemRvExchangeDetailListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, then bind verifies the root tag.
    return bind(inflater.inflate(com.lanvirel.zhixin.zhixin.R.layout.item_rv_exchange_detail_list, null, false), bindingComponent);
  }
  @NonNull
  public static ItemRvExchangeDetailListBinding bind(@NonNull android.view.View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemRvExchangeDetailListBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
    // A view that is not the root of item_rv_exchange_detail_list fails with a RuntimeException.
    if (!"layout/item_rv_exchange_detail_list_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemRvExchangeDetailListBinding(bindingComponent, view);
  }
}
