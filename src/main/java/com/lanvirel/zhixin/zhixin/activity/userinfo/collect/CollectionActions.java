package com.lanvirel.zhixin.zhixin.activity.userinfo.collect;

import com.lanvirel.zhixin.zhixin.adpter.base.IBaseBindingPresenter;
import com.lanvirel.zhixin.zhixin.api.bean.monkey_video.NewsColltListBean;

/**
 * Holds the presenter type that the news collection row (item_rv_news_collection_layout) binds.
 */
public final class CollectionActions {

    private CollectionActions() {
    }

    /** A tap on a collected news row. */
    public interface CollectionItemPresenter extends IBaseBindingPresenter {
        void onItemClick(NewsColltListBean.DataBean data);
    }
}
