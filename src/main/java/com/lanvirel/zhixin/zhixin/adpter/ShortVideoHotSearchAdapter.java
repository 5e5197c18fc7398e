/*
 * Lists hot search entries in a RecyclerView using the row layout passed by id. It adds no
 * listeners of its own.
 */
package com.lanvirel.zhixin.zhixin.adpter;

import com.lanvirel.zhixin.zhixin.adpter.base.BaseBindingAdapter;
import com.lanvirel.zhixin.zhixin.adpter.base.BindingViewHolder;
import com.lanvirel.zhixin.zhixin.api.bean.monkey_video.ShortVideoHotSearchListBean;
import com.lanvirel.zhixin.zhixin.databinding.LayoutShortVideoHotSearchItemBinding;

import java.util.List;

/**
 * Hot search keywords. A tap reaches the item presenter through the row's binding.
 */
public class ShortVideoHotSearchAdapter extends BaseBindingAdapter<ShortVideoHotSearchListBean.DataBean, LayoutShortVideoHotSearchItemBinding> {

    public ShortVideoHotSearchAdapter(List<ShortVideoHotSearchListBean.DataBean> datas, int layoutId) {
        super(datas, layoutId);
    }

    /**
     * Attaches nothing, so each holder keeps only the handlers its layout binding sets.
     */
    @Override
    public void onCreateViewHolder(BindingViewHolder<LayoutShortVideoHotSearchItemBinding> holder) {
    }
}
