package com.lanvirel.zhixin.zhixin.adpter;

import android.databinding.ViewDataBinding;

import com.lanvirel.zhixin.zhixin.adpter.base.BaseMultiTypeBindingAdapter;
import com.lanvirel.zhixin.zhixin.adpter.base.BindingViewHolder;
import com.lanvirel.zhixin.zhixin.api.bean.IMuiltTypeBindingBean;

import java.util.List;

/**
 * News feed: the banner header and the news rows, each item inflating the layout it names.
 */
public class HotNewsAdapter extends BaseMultiTypeBindingAdapter<IMuiltTypeBindingBean, ViewDataBinding> {

    public HotNewsAdapter(List<IMuiltTypeBindingBean> items) {
        super(items);
    }

    @Override
    public void onViewHolderCreated(BindingViewHolder<ViewDataBinding> holder) {
        // Clicks are bound in the layouts through the item presenter.
    }
}
