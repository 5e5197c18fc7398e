/*
 * Lists search-history keywords, one string per row, and reports long presses to one optional
 * listener with the position, keyword and pressed view. The handler is set when a view holder is
 * created and reads the position when the press happens.
 */
package com.lanvirel.zhixin.zhixin.adpter;

import android.view.View;

import com.lanvirel.zhixin.zhixin.adpter.base.BaseBindingAdapter;
import com.lanvirel.zhixin.zhixin.adpter.base.BindingViewHolder;
import com.lanvirel.zhixin.zhixin.databinding.LayoutShortVideoHistorySearchItemBinding;

import java.util.List;

/**
 * Search history keywords. A tap goes to the item presenter through the binding; a long press
 * hands the position, keyword and row to the OnItemLongCLickListener.
 */
public class RvShortVideoSearchHistoryAdapter extends BaseBindingAdapter<String, LayoutShortVideoHistorySearchItemBinding> {

    public interface OnItemLongCLickListener {
        void onItemLongClick(int position, String keyword, View v);
    }

    /**
     * Null until set; while it is null, long presses are not consumed.
     */
    private OnItemLongCLickListener onItemLongCLickListener;

    public RvShortVideoSearchHistoryAdapter(List<String> datas, int layoutId) {
        super(datas, layoutId);
    }

    public void setOnItemLongCLickListener(OnItemLongCLickListener listener) {
        this.onItemLongCLickListener = listener;
    }

    @Override
    public void onCreateViewHolder(final BindingViewHolder<LayoutShortVideoHistorySearchItemBinding> holder) {
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition();
                // Returning false leaves the long press unconsumed, so the view's default handling
                // still runs. This happens with no listener, or with a negative position while the
                // row is being removed or laid out.
                if (onItemLongCLickListener == null || position < 0) {
                    return false;
                }
                onItemLongCLickListener.onItemLongClick(position, getItemTag(holder.itemView), v);
                // True marks the press as handled, so the row's ordinary click does not also fire
                // when the finger lifts.
                return true;
            }
        });
    }
}
