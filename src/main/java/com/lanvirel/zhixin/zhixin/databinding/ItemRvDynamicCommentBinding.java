/*
 * Binds one comment row to a comment bean and a presenter. The constructor maps six views; setters
 * mark dirty bits and request a rebind; executeBindings later reads the bean and pushes the text,
 * avatar and nested reply list into the views. The bean is observed as local field 0, so a change
 * to its whole state or its list property sets bits through onFieldChange without another setData
 * call. A guarded avatar click hands the current bean to the presenter's onUserClick. Every read
 * and write of mDirtyFlags is synchronized on the binding.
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
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvirel.zhixin.zhixin.activity.pinglun.PinlunDetailActivity;
import com.lanvirel.zhixin.zhixin.api.bean.monkey_hot.PinlunDetailBean;
import com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener;
import com.lanvirel.zhixin.zhixin.widget.pinglun.CommentListTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemRvDynamicCommentBinding extends ViewDataBinding implements PerfectClickListener.Listener {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Null, so no view here is looked up by id; mapBindings finds each bound view by its tag.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  public final TextView contentText;
  @NonNull
  public final CommentListTextView commentList;
  @NonNull
  public final CircleImageView avatarImage;
  @NonNull
  private final RelativeLayout rootLayout;
  @NonNull
  public final TextView userNameText;
  @NonNull
  public final TextView reviewTimeText;
  @Nullable
  private final NoDoubleClickListener avatarClickListener;
  // variables
  @Nullable
  private PinlunDetailBean.MsgBean.RlistBean data;
  @Nullable
  private PinlunDetailActivity.CommentUserPresenter itemPresenter;
  // dirty bits: 0x1 data, 0x2 itemPresenter, 0x4 data.list, 0x8 full rebind
  private long mDirtyFlags = -1L;

  public ItemRvDynamicCommentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The third argument is the number of observable local fields, and it matches the single id 0
    // used by updateRegistration.
    super(bindingComponent, root, 1);
    // The array holds six views by index: 0 is the root, 1 the avatar, 2 the name, 3 the time, 4
    // the content and 5 the reply list.
    final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
    this.contentText = (TextView) bindings[4];
    // The tag was only needed for mapBindings to find the view, so clearing it frees the tag for
    // other use.
    this.contentText.setTag(null);
    this.commentList = (CommentListTextView) bindings[5];
    this.commentList.setTag(null);
    this.avatarImage = (CircleImageView) bindings[1];
    this.avatarImage.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.userNameText = (TextView) bindings[2];
    this.userNameText.setTag(null);
    this.reviewTimeText = (TextView) bindings[3];
    this.reviewTimeText.setTag(null);
    // Ties the root view to this binding so it can later be found from the view.
    setRootTag(root);
    // listeners
    this.avatarClickListener = new PerfectClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs 0x8; because 0x8 passes every mask in executeBindings (0x9, 0xd,
        // 0x8), the next pass updates all views and attaches the click listener.
        mDirtyFlags = 8;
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
      setData((PinlunDetailBean.MsgBean.RlistBean) variable);
    }
    // 18: itemPresenter
    else if (18 == variableId) {
      setItemPresenter((PinlunDetailActivity.CommentUserPresenter) variable);
    }
    else {
      // An unknown id returns false so the caller can tell that this layout has no such variable.
      variableSet = false;
    }
      return variableSet;
  }

  public void setData(@Nullable PinlunDetailBean.MsgBean.RlistBean data) {
    // Moves the observer from the old bean to the new one under local id 0; later property changes
    // on the bean arrive in onFieldChange.
    updateRegistration(0, data);
    this.data = data;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }
  @Nullable
  public PinlunDetailBean.MsgBean.RlistBean getData() {
    return data;
  }
  public void setItemPresenter(@Nullable PinlunDetailActivity.CommentUserPresenter itemPresenter) {
    // No view shows the presenter, so bit 0x2 falls in none of executeBindings' masks; the click
    // callback reads this field when a click happens.
    this.itemPresenter = itemPresenter;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(18);
    super.requestRebind();
  }
  @Nullable
  public PinlunDetailActivity.CommentUserPresenter getItemPresenter() {
    return itemPresenter;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the data bean, is ever registered, so other ids report no change.
    switch (localFieldId) {
      case 0 :
        return onChangeData((PinlunDetailBean.MsgBean.RlistBean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeData(PinlunDetailBean.MsgBean.RlistBean Data, int fieldId) {
    // 0: all properties
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      // Returning true tells the caller that a rebind is needed.
      return true;
    }
    // 20: list
    else if (fieldId == 20) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    // Property ids other than 0 and 20 leave the views as they are.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags under the lock means that changes made during this pass set
      // fresh bits for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String dataContents = null;
    java.lang.String dataUserName = null;
    java.util.List<PinlunDetailBean.MsgBean.RlistBean.ListBeanX> dataList = null;
    java.lang.String dataUserImg = null;
    java.lang.String dataReviewTime = null;
    com.lanvirel.zhixin.zhixin.api.bean.monkey_hot.PinlunDetailBean.MsgBean.RlistBean data = this.data;
    com.lanvirel.zhixin.zhixin.activity.pinglun.PinlunDetailActivity.CommentUserPresenter itemPresenter = this.itemPresenter;

    // 0xd covers data, data.list and full rebind, which are the only bits that need bean values.
    if ((dirtyFlags & 0xdL) != 0) {



        // A list-only change sets 0x4; since 0x4 & 0x9 is 0, the four text fields are not re-read.
        // For example, flags 0x4 refresh only the reply list.
        if ((dirtyFlags & 0x9L) != 0 && data != null) {
          // read data.review_time
          dataReviewTime = data.getReview_time();
          // read data.contents
          dataContents = data.getContents();
          // read data.user_img
          dataUserImg = data.getUser_img();
          // read data.user_name
          dataUserName = data.getUser_name();
        }


        if (data != null) {
          // read data.list
          dataList = data.getList();
        }
    }
    // With a null bean the values stay null, so the texts are set to null and loadPicture receives
    // null.
    if ((dirtyFlags & 0x9L) != 0) {

      TextViewBindingAdapter.setText(this.contentText, dataContents);
      com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.loadPicture(this.avatarImage, dataUserImg);
      TextViewBindingAdapter.setText(this.userNameText, dataUserName);
      TextViewBindingAdapter.setText(this.reviewTimeText, dataReviewTime);
    }
    if ((dirtyFlags & 0xdL) != 0) {

      com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setCommentList(this.commentList, dataList);
    }
    if ((dirtyFlags & 0x8L) != 0) {

      // The listener object is final, so it is attached only on a full rebind: after construction
      // or after invalidateAll.
      com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.setPerfClick(this.avatarImage, this.avatarClickListener);
    }
  }
  @Override
  public final void _internalCallbackOnNoDoubleClick(int sourceId , android.view.View callbackArg_0) {

    // Both fields are read at click time, so the latest bean goes to the presenter; a null
    // presenter drops the click, and a null bean is passed as-is.
    com.lanvirel.zhixin.zhixin.activity.pinglun.PinlunDetailActivity.CommentUserPresenter itemPresenter = this.itemPresenter;
    com.lanvirel.zhixin.zhixin.api.bean.monkey_hot.PinlunDetailBean.MsgBean.RlistBean data = this.data;

    if (itemPresenter != null) {
      itemPresenter.onUserClick(data);
    }
  }
  @NonNull
  public static ItemRvDynamicCommentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemRvDynamicCommentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // Inflating through DataBindingUtil creates the binding from the layout id and can attach the
    // view to root.
    return (ItemRvDynamicCommentBinding)DataBindingUtil.<ItemRvDynamicCommentBinding>inflate(inflater, com.lanvirel.zhixin.zhixin.R.layout.item_rv_dynamic_comment, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ItemRvDynamicCommentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemRvDynamicCommentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, then relies on bind's tag check.
    return bind(inflater.inflate(com.lanvirel.zhixin.zhixin.R.layout.item_rv_dynamic_comment, null, false), bindingComponent);
  }
  @NonNull
  public static ItemRvDynamicCommentBinding bind(@NonNull android.view.View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemRvDynamicCommentBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
    // Only the root of item_rv_dynamic_comment carries this tag, so any other view fails here with
    // a RuntimeException.
    if (!"layout/item_rv_dynamic_comment_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemRvDynamicCommentBinding(bindingComponent, view);
  }
}
