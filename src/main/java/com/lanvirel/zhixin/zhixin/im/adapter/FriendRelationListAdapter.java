/*
 * RecyclerView adapter for incoming friend-request rows, built on BaseBindingAdapter. Each row
 * shows the request remark, or a default hint when there is none. Long presses are reported to an
 * optional ItemLongClick callback together with the row's adapter position. The RecyclerView
 * captured in onAttachedToRecyclerView is what turns the pressed view back into a position.
 */
package com.lanvirel.zhixin.zhixin.im.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.lanvirel.zhixin.zhixin.adpter.base.BaseBindingAdapter;
import com.lanvirel.zhixin.zhixin.adpter.base.BindingViewHolder;
import com.lanvirel.zhixin.zhixin.api.bean.im.FriendRelationListBean;
import com.lanvirel.zhixin.zhixin.databinding.ItemAdapterNewFriendsListBinding;

import java.util.List;

public class FriendRelationListAdapter
    extends BaseBindingAdapter<FriendRelationListBean.DataBean, ItemAdapterNewFriendsListBinding>
    implements View.OnLongClickListener {
    private ItemLongClick itemLongClick;
    /**
     * Set on attach; onLongClick depends on it whenever a callback is registered.
     */
    private RecyclerView recyclerView;


    public void setItemLongClick(ItemLongClick itemLongClick) {
        this.itemLongClick = itemLongClick;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    public FriendRelationListAdapter(List<FriendRelationListBean.DataBean> mDatas, int mLayoutId) {
        super(mDatas, mLayoutId);
    }

    @Override
    public void onCreateViewHolder(
        BindingViewHolder<ItemAdapterNewFriendsListBinding> holder) {
        // The adapter itself is the one listener for all rows. The position is looked up at press
        // time, so it stays correct after items move.
        holder.itemView.setOnLongClickListener(this);
    }

    @Override
    public void onBindViewHolder(
        BindingViewHolder<ItemAdapterNewFriendsListBinding> holder, int position) {
        // super binds the item first, and the remark is then read back from that binding.
        super.onBindViewHolder(holder, position);
        String remark = holder.getBinding().getData().getRemark();
        // A null or empty remark falls back to the default request text.
        if (TextUtils.isEmpty(remark)) {
            holder.getBinding().hintText.setText("对方请求添加你为好友");
        } else {
            holder.getBinding().hintText.setText(remark);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (itemLongClick != null) {
            // For a view that is being removed, this can be RecyclerView.NO_POSITION (-1), and
            // that value is passed on as is.
            int pos = recyclerView.getChildAdapterPosition(v);
            itemLongClick.onItemLongClick(v, pos);
        }
        // Returns true even when no callback is set, so every long press is consumed.
        return true;
    }

    public interface ItemLongClick {

        void onItemLongClick(View view, int pos);

    }
}
