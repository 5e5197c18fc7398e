/*
 * Shows category items in a RecyclerView through the data-binding row layout given by id, and
 * reports taps to one optional listener. The click handler is set in onCreateViewHolder and reads
 * the row's position when the tap happens, so a holder reused for other data reports its current
 * position.
 */
package com.lanvirel.zhixin.zhixin.adpter;

import android.view.View;

import com.lanvirel.zhixin.zhixin.adpter.base.BaseBindingAdapter;
import com.lanvirel.zhixin.zhixin.adpter.base.BindingViewHolder;
import com.lanvirel.zhixin.zhixin.api.bean.monkey_video.ItemClassifyBean;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvVideoExplainClassifyBinding;

import java.util.List;

/**
 * Category chips. A tap on a chip hands its position and item to the OnItemClickListener.
 */
public class RvClassifyAdapter extends BaseBindingAdapter<ItemClassifyBean, ItemRvVideoExplainClassifyBinding> {

    public interface OnItemClickListener {
        void onItemClick(int position, ItemClassifyBean classifyBean);
    }

    /**
     * Null until setOnItemClickListener is called; taps are ignored while it is null.
     */
    private OnItemClickListener onItemClickListener;

    public RvClassifyAdapter(List<ItemClassifyBean> datas, int layoutId) {
        super(datas, layoutId);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onCreateViewHolder(final BindingViewHolder<ItemRvVideoExplainClassifyBinding> holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read on each tap rather than captured when the holder is made, because one
                // holder serves many positions over time. It is negative while the row is being
                // removed or the data is not yet laid out, and such taps are dropped.
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position >= 0) {
                    // The item passed along comes from getItemTag on the row view, not from a
                    // lookup by position.
                    onItemClickListener.onItemClick(position, getItemTag(holder.itemView));
                }
            }
        });
    }
}
