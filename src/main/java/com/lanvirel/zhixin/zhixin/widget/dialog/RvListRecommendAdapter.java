/*
 * Binds recommended short-video beans into item views and reports a tap on an item to an optional
 * listener, passing the item's adapter position and the bean that the base adapter returns for the
 * tapped view. The click handler is attached once per holder when it is created, not on each bind,
 * so the position is read at tap time rather than captured.
 */
package com.lanvirel.zhixin.zhixin.widget.dialog;

import android.view.View;

import com.lanvirel.zhixin.zhixin.adpter.base.BaseBindingAdapter;
import com.lanvirel.zhixin.zhixin.adpter.base.BindingViewHolder;
import com.lanvirel.zhixin.zhixin.api.bean.shortvideo.UserShortVideoListBean;
import com.lanvirel.zhixin.zhixin.databinding.ItemSearchRvListRecommendBinding;
import com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener;

import java.util.List;

public class RvListRecommendAdapter extends BaseBindingAdapter<UserShortVideoListBean.DataBean, ItemSearchRvListRecommendBinding> {

    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener{
        void onItemClick(int position, UserShortVideoListBean.DataBean bean);
    }

    public void setItemClickListener(OnItemClickListener listener){
        this.itemClickListener = listener;
    }

    public RvListRecommendAdapter(List<UserShortVideoListBean.DataBean> datas, int layoutResId) {
        super(datas, layoutResId);
    }

    @Override
    public void onCreateViewHolder(BindingViewHolder<ItemSearchRvListRecommendBinding> holder) {
        // getAdapterPosition is read on every tap, so a recycled holder reports its current
        // position; RecyclerView returns NO_POSITION (-1) if the item has just been removed.
        holder.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if(itemClickListener != null){
                    // The bean comes from getItemTag on the tapped view, so it relies on the base
                    // adapter having tagged the item view when binding.
                    itemClickListener.onItemClick(holder.getAdapterPosition(), RvListRecommendAdapter.this.getItemTag(v));
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<ItemSearchRvListRecommendBinding> holder, int position) {
        // Adds nothing to the base binding; all per-item data is set by BaseBindingAdapter.
        super.onBindViewHolder(holder, position);
    }
}
