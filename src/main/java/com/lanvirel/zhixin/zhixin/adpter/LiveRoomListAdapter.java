package com.lanvirel.zhixin.zhixin.adpter;

import com.lanvirel.zhixin.zhixin.adpter.base.BaseBindingAdapter;
import com.lanvirel.zhixin.zhixin.adpter.base.BindingViewHolder;
import com.lanvirel.zhixin.zhixin.api.bean.live.LiveRoomListBean;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvVideoLiveContentBinding;

import java.util.List;

/**
 * Live room grid. A tap on a room reaches the item presenter through the row's binding.
 */
public class LiveRoomListAdapter extends BaseBindingAdapter<LiveRoomListBean.DataBean.ListBean, ItemRvVideoLiveContentBinding> {

    public LiveRoomListAdapter(List<LiveRoomListBean.DataBean.ListBean> datas, int layoutId) {
        super(datas, layoutId);
    }

    @Override
    public void onCreateViewHolder(BindingViewHolder<ItemRvVideoLiveContentBinding> holder) {
    }
}
