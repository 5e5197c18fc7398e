/*
 * Binds comment reply items to the dynamic-comment row layout through the shared binding adapter.
 * It adds no holder setup, and its bind override only delegates, so each row gets just the item
 * and presenter variables that the base class sets.
 */
package com.lanvirel.zhixin.zhixin.adpter.b;

import com.lanvirel.zhixin.zhixin.adpter.base.BaseBindingAdapter;
import com.lanvirel.zhixin.zhixin.adpter.base.BindingViewHolder;
import com.lanvirel.zhixin.zhixin.api.bean.monkey_hot.PinlunDetailBean;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvDynamicCommentBinding;

import java.util.List;

public class CommentListAdapter extends BaseBindingAdapter<PinlunDetailBean.MsgBean.RlistBean, ItemRvDynamicCommentBinding> {

    public CommentListAdapter(List<PinlunDetailBean.MsgBean.RlistBean> datas, int layouId) {
        super(datas, layouId);
    }

    /**
     * No listeners or extra views are set up when a holder is created.
     */
    @Override
    public void onCreateViewHolder(BindingViewHolder<ItemRvDynamicCommentBinding> holder) {

    }


    @Override
    public void onBindViewHolder(BindingViewHolder<ItemRvDynamicCommentBinding> holder, int position) {
        super.onBindViewHolder(holder, position);
    }
}
