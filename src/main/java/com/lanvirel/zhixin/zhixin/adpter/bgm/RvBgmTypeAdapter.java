/*
 * Lists background-music categories and reports a tapped row to an optional listener with its
 * adapter position and item. The adapter itself is attached as the click listener on each row when
 * the holder is created. onClick looks up the position in the RecyclerView recorded at attach time
 * and reads the item from the row's tag.
 */
package com.lanvirel.zhixin.zhixin.adpter.bgm;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvirel.zhixin.zhixin.adpter.base.BaseBindingAdapter;
import com.lanvirel.zhixin.zhixin.adpter.base.BindingViewHolder;
import com.lanvirel.zhixin.zhixin.api.bean.shortvideo.bgm.BgmTypeListBean;
import com.lanvirel.zhixin.zhixin.databinding.ItemAdapterBgmTypeBinding;

import java.util.List;

public class RvBgmTypeAdapter extends BaseBindingAdapter<BgmTypeListBean.DataBean, ItemAdapterBgmTypeBinding>
        implements View.OnClickListener {

    public interface OnItemClickListener {
        void onItemClick(int position, BgmTypeListBean.DataBean item);
    }

    private OnItemClickListener clickListener;

    public void setOnItemClickListener(OnItemClickListener l) {
        clickListener = l;

    }

    private RecyclerView recyclerView;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so that onClick can map a clicked view back to its position. onClick needs this to
        // have run first.
        this.recyclerView = recyclerView;
    }

    public RvBgmTypeAdapter(List<BgmTypeListBean.DataBean> datas, int layouId) {
        super(datas, layouId);
    }


    @Override
    public void onCreateViewHolder(BindingViewHolder<ItemAdapterBgmTypeBinding> holder) {
        holder.itemView.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            // This yields RecyclerView.NO_POSITION (-1) when the view has no current adapter
            // position, while the item is still read from the view's tag.
            int pos = recyclerView.getChildAdapterPosition(v);
            clickListener.onItemClick(pos, getItemTag(v));
        }
    }
}
