/*
 * Shows a news feed whose rows begin with banner entries followed by pages of news items, with
 * pull-to-refresh and load-more. loadData sets the user id and apiManager and then requests the
 * banner. Both the success and the error callback of that request start loading the first news
 * page, so the list is requested only after the banner call returns. bannerList and newsList feed
 * one HotNewsAdapter. A refresh rebuilds it as banners plus the new page, while load-more appends.
 * NewsPresenter opens a clicked item in DynamicH5Activity.
 */
package com.lanvirel.zhixin.zhixin.fragment.monkey.feed;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.adpter.HotNewsAdapter;
import com.lanvirel.zhixin.zhixin.api.ApiErrorHandler;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.IMuiltTypeBindingBean;
import com.lanvirel.zhixin.zhixin.api.bean.monkey_hot.HotNewsBannerBean;
import com.lanvirel.zhixin.zhixin.api.bean.monkey_hot.HotNewsListBean;
import com.lanvirel.zhixin.zhixin.databinding.FragmentNewsBinding;
import com.lanvirel.zhixin.zhixin.fragment.LazyFragment;
import com.lanvirel.zhixin.zhixin.fragment.dynamic.DynamicH5Activity;
import com.lanvirel.zhixin.zhixin.fragment.monkey.adapter.KeyboardUtils;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;
import com.lanvirel.zhixin.zhixin.utils.ToastUtils;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 猴子热点
 */

public class NewsFragment extends LazyFragment {

    private FragmentNewsBinding binding;
    private HotNewsAdapter adapter;
    /**
     * Set in loadData with -1 as the default, then sent in the detail page request.
     */
    private int userId;

    /**
     * Gains one entry per successful banner load and is never cleared in this class.
     */
    private List<IMuiltTypeBindingBean> bannerList = new ArrayList<>();
    /**
     * Reused buffer that holds only the most recently loaded page.
     */
    private List<IMuiltTypeBindingBean> newsList = new ArrayList<>();

    /**
     * Next news page to request. Refresh resets it to 1, load-more raises it, and a failed
     * load-more lowers it again.
     */
    private int page = 1;
    private int pageSize = 15;

    /**
     * Set only in loadData. onDestroyView checks it for null.
     */
    private RxSubscriptionManager apiManager;

    public NewsFragment() {
    }

    public static NewsFragment newInstance() {
        NewsFragment fragment = new NewsFragment();
        return fragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_news, container, false);

        initAdapter();

        initRefresh();

        return binding.getRoot();
    }

    @Override
    public void loadData() {
        // The id is read here, when data loads, rather than at view creation.
        userId = (int) SpUtil.get("SP_UID", -1);

        apiManager = RxSubscriptionManager.getInstance();

        //加载Banner
        loadBanner();
    }

    private void loadBanner() {
        // The banner request always asks for page 1 with a page size of 20, independent of the
        // page field.
        Map<String, Object> body = new HashMap<>();
        body.put("page", 1);
        body.put("pagesize", 20);
        Subscription subscription = apiManager.getApi().newHots(body)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HotNewsBannerBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort(e.getMessage());
                        //加载列表
                        loadNewsList(page, false);
                    }

                    @Override
                    public void onNext(HotNewsBannerBean hotNewsBannerBean) {
                        onBannerLoaded(hotNewsBannerBean);
                    }

                    public void onBannerLoaded(HotNewsBannerBean hotNewsBannerBean) {
                        if (hotNewsBannerBean.getData() != null) {
                            // The whole banner payload becomes a single entry, and the full
                            // bannerList is appended to the adapter.
                            bannerList.add(hotNewsBannerBean.getData());
                            adapter.addDatas(bannerList);
                        }

                        //加载列表
                        loadNewsList(page, false);
                    }
                });
        apiManager.add("getBannerData", subscription);
    }

    /**
     * 获取新闻列表
     */
    private void loadNewsList(int page, final boolean isLoadMore) {
        Map<String, Object> body = new HashMap<>();
        body.put("page", page);
        body.put("pagesize", pageSize);
        Subscription subscription = apiManager.getApi().newList(body)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HotNewsListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isLoadMore) {
                            // Restores the counter that onLoadmore raised. The field is named
                            // through NewsFragment.this because the parameter shadows it.
                            NewsFragment.this.page--;
                        }
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onNext(HotNewsListBean hotNewsListBean) {
                        onNewsListLoaded(hotNewsListBean);
                    }

                    public void onNewsListLoaded(HotNewsListBean hotNewsListBean) {
                        if (hotNewsListBean.getData() != null) {
                            if (isLoadMore) {
                                if (newsList != null) {
                                    // newsList is emptied first so it holds only this page, then
                                    // appended after the rows already shown. Example: banners plus
                                    // 15 items, then a page 2 of 15 gives banners plus 30.
                                    newsList.clear();
                                }
                                newsList.addAll(hotNewsListBean.getData());
                                adapter.addDatas(newsList);
                            } else {
                                if (newsList != null) {
                                    newsList.clear();
                                }
                                newsList.addAll(hotNewsListBean.getData());
                                // Resets the adapter to the banners alone and then adds the new
                                // first page, so earlier pages drop out.
                                adapter.setDatas(bannerList);
                                adapter.addDatas(newsList);
                            }
                        }
                    }
                });
        apiManager.add("getNewsListData", subscription);
    }

    private void initAdapter() {
        binding.contentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts empty and is filled by the banner and list callbacks.
        adapter = new HotNewsAdapter(null);
        adapter.setItemPresenter(new NewsPresenter());
        binding.contentRecyclerView.setAdapter(adapter);
    }

    private void initRefresh() {
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;

                loadNewsList(page, false);

                // The request is started before finishRefresh, and the 1300 ms delay ends the
                // animation whatever the request does.
                refreshLayout.finishRefresh(1300);
            }
        });
        binding.refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Raised before the request. A failed request lowers it again in onError.
                page++;

                loadNewsList(page, true);

                refreshLayout.finishLoadmore(1300);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Uses the same keys that loadBanner and loadNewsList registered.
        if (apiManager != null) {
            apiManager.cancel("getBannerData");
            apiManager.cancel("getNewsListData");
        }
    }

    /**
     * Click handlers for news rows. All four handlers open the same detail screen for the item.
     */
    public class NewsPresenter implements KeyboardUtils.ItemPresenter {

        public void onItemClick(HotNewsListBean.DataBean item) {
            onNewsClick(item);
        }

        public void onItemAction(HotNewsListBean.DataBean item) {
            onNewsClick(item);
        }

        public void onNewsClick(HotNewsListBean.DataBean item) {
            // Opens the news page with the item's id and the current user id as query parameters,
            // under the details title.
            DynamicH5Activity.startWithTitle(getContext(), "https://news.example/zxApi/pages/news?news_id=" + item.getId() + "&user_id=" + userId, getString(R.string.details));
        }

        public void onNewsDetailClick(HotNewsListBean.DataBean item) {
            DynamicH5Activity.startWithTitle(getContext(), "https://news.example/zxApi/pages/news?news_id=" + item.getId() + "&user_id=" + userId, getString(R.string.details));
        }
    }
}
