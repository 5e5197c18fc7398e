/*
 * Binds one recommended short-video entry in the search list to a row showing avatar, cover and
 * username. setData registers the entry for observation, sets bit 0x1 and requests a rebind.
 * executeBindings then reloads all three views from the entry in one pass. The presenter is only
 * stored and returned: no view or listener here reads it.
 */
package com.lanvirel.zhixin.zhixin.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.api.bean.shortvideo.UserShortVideoListBean;
import com.lanvirel.zhixin.zhixin.widget.dialog.SearchFragment;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemSearchRvListRecommendBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are mapped by resource id; every child view is found by its binding tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final CircleImageView avatarImage;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.ImageView coverImage;
    @NonNull
    private final android.widget.TextView nicknameText;
    // variables
    @Nullable
    private UserShortVideoListBean.DataBean data;
    /**
     * Kept for callers only; setting it neither marks anything dirty nor requests a rebind.
     */
    @Nullable
    private SearchFragment.RecommendPresenter itemPresenter;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ItemSearchRvListRecommendBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The single observed-object slot is slot 0, which holds the entry.
        super(bindingComponent, root, 1);
        // Four slots: root at 0, cover at 1, avatar at 2 and nickname text at 3, all found by tag,
        // with those tags cleared below.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.avatarImage = (CircleImageView) bindings[2];
        this.avatarImage.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.coverImage = (android.widget.ImageView) bindings[1];
        this.coverImage.setTag(null);
        this.nicknameText = (android.widget.TextView) bindings[3];
        this.nicknameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in the 0x5 mask executeBindings tests, so a full refresh rewrites every
                // bound view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit remains, such as the constructor's 0x4 before its first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8 and 18 are the ids this binding accepts. Id 18 only stores the presenter, any other id
        // returns false, and a value of the wrong type throws from the cast.
        if (8 == variableId) {
            setData((UserShortVideoListBean.DataBean) variable);
        }
        else if (18 == variableId) {
            setItemPresenter((SearchFragment.RecommendPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable UserShortVideoListBean.DataBean data) {
        // Moves observation to the new entry so its later changes reach onFieldChange.
        updateRegistration(0, data);
        this.data = data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding under id 8, then queues the rebind.
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Nullable
    public UserShortVideoListBean.DataBean getData() {
        return data;
    }
    public void setItemPresenter(@Nullable SearchFragment.RecommendPresenter itemPresenter) {
        // Unlike setData, this raises no dirty bit and notifies no one, so the views are not
        // rebound.
        this.itemPresenter = itemPresenter;
    }
    @Nullable
    public SearchFragment.RecommendPresenter getItemPresenter() {
        return itemPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed object, the entry from setData.
                return onChangeData((UserShortVideoListBean.DataBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(UserShortVideoListBean.DataBean Data, int fieldId) {
        // Only id 0, a change of the whole entry, triggers a rebind; any other property change on
        // the entry returns false and leaves the views as they are.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and reset under the lock so bits set by a concurrent setter land in the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataUserImg = null;
        java.lang.String dataCoverURL = null;
        java.lang.String dataUsername = null;
        com.lanvirel.zhixin.zhixin.api.bean.shortvideo.UserShortVideoListBean.DataBean data = this.data;

        // 0x5 is 0x1 (entry set or changed) or 0x4 (full refresh). With a null entry all three
        // strings stay null and are still written.
        if ((dirtyFlags & 0x5L) != 0) {



                if (data != null) {
                    // read data.coverURL
                    dataCoverURL = data.getCoverURL();
                    // read data.user_img
                    dataUserImg = data.getUser_img();
                    // read data.username
                    dataUsername = data.getUsername();
                }
        }

        if ((dirtyFlags & 0x5L) != 0) {

                com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.loadPicture(this.avatarImage, dataUserImg);
                com.lanvirel.zhixin.zhixin.utils.binding.BindingAdapters.loadRoundedImage(this.coverImage, dataCoverURL);
                // The name text always shows the username; the entry's nickname is not read.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, dataUsername);
        }
    }
    @NonNull
    public static ItemSearchRvListRecommendBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSearchRvListRecommendBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemSearchRvListRecommendBinding>inflate(inflater, R.layout.item_search_rv_list_recommend, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemSearchRvListRecommendBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Uses the default binding component.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSearchRvListRecommendBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // No parent is given, so no parent layout params apply; bind verifies the tag before
        // building the binding.
        return bind(inflater.inflate(R.layout.item_search_rv_list_recommend, null, false), bindingComponent);
    }
    @NonNull
    public static ItemSearchRvListRecommendBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSearchRvListRecommendBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only views inflated from item_search_rv_list_recommend carry this tag; any other view
        // throws.
        if (!"layout/item_search_rv_list_recommend_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSearchRvListRecommendBinding(bindingComponent, view);
    }
}
