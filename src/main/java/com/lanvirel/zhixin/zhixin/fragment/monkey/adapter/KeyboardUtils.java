package com.lanvirel.zhixin.zhixin.fragment.monkey.adapter;

import com.lanvirel.zhixin.zhixin.adpter.base.IBaseBindingPresenter;
import com.lanvirel.zhixin.zhixin.api.bean.monkey_hot.HotNewsListBean;

/**
 * Holds the presenter type that the news row layouts (item_rv_hot_news_content1/2) bind.
 */
public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    /** What a news row calls: a tap on the row, and the row's action control. */
    public interface ItemPresenter extends IBaseBindingPresenter {
        void onItemClick(HotNewsListBean.DataBean item);

        void onItemAction(HotNewsListBean.DataBean item);
    }
}
