/*
 * Shows tourism routes in a two-column grid, one page at a time. Each time the screen resumes, and
 * on each pull-to-refresh, it loads page 1 and replaces the list. Load more raises currentPage and
 * appends the next page. currentPage is shared by these listeners and the error callback, which
 * steps it back after a failed load more. Tapping a route opens TourismDetailActivity with that
 * route's id.
 */
package com.lanvirel.zhixin.zhixin.fragment.dynamic;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.gyf.barlibrary.ImmersionBar;
import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.adpter.base.BaseBindingAdapter;
import com.lanvirel.zhixin.zhixin.adpter.base.BindingViewHolder;
import com.lanvirel.zhixin.zhixin.adpter.base.IBaseBindingPresenter;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.ResponseTransformer;
import com.lanvirel.zhixin.zhixin.api.bean.dynamic.tourism.TourismListBean;
import com.lanvirel.zhixin.zhixin.databinding.ActivityTourismListBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvTourismListLayoutBinding;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.Subscription;

import java.util.List;

public class TourismListActivity extends AppCompatActivity {


    private ActivityTourismListBinding binding;
    private RxSubscriptionManager requestManager;
    private TourismListAdapter tourismAdapter;
    /**
     * One-based page index; it is reset to 1 on resume and on refresh, and raised by one on load
     * more.
     */
    private int currentPage = 1;
    /**
     * The same page size is sent with every request.
     */
    private int pageSize = 20;

    public static void start(Context context) {
        Intent start = new Intent(context, TourismListActivity.class);
        context.startActivity(start);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_tourism_list);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true, 0.2f).init();
        initViews();
        // requestManager must be set here, because the first load happens in onResume, which the
        // lifecycle always runs after onCreate.
        initApi();
        setListeners();
    }

    private void initViews() {
        binding.topLayout.setmLeftIcon(R.drawable.back_small, 80, 80);
        binding.topLayout.setTitle("至同旅游");
        binding.topLayout.hideRightIcon();
        binding.rvTourism.setLayoutManager(new GridLayoutManager(this, 2));
        // The adapter starts without data; the first load in onResume fills it.
        tourismAdapter = new TourismListAdapter(null, R.layout.item_rv_tourism_list_layout);
        tourismAdapter.setItemPresenter(new TourismItemPresenter());
        binding.rvTourism.setAdapter(tourismAdapter);
    }

    private void initApi() {
        this.requestManager = RxSubscriptionManager.getInstance();
    }

    private void setListeners() {
        binding.topLayout.setOnTopLayoutClickListener(new TopLayout.onTopLayoutClickListener() {
            @Override
            public void onLeftIconClick() {
                finish();
            }

            @Override
            public void onRightIconClick(View image) {

            }

            @Override
            public void onRightTextClick() {

            }
        });

        // Pull to refresh: reload from the first page
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Closes the refresh header after 1300 ms, whether or not the request has finished
                // by then.
                refreshLayout.finishRefresh(1300);
                currentPage = 1;
                loadTourismList(currentPage, false);
            }
        });

        // Load more: append the next page
        binding.refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadmore(1300);
                // The page is raised before the request; for example, going from 2 to 3 asks for
                // page 3, and if that fails onError sets it back to 2.
                currentPage++;
                loadTourismList(currentPage, true);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen reloads only page 1 and replaces any pages added by load
        // more.
        currentPage = 1;
        loadTourismList(currentPage, false);
    }

    /**
     * page is final so the callback can compare it with currentPage later; loadMore decides
     * between appending and replacing.
     */
    private void loadTourismList(final int page, final boolean loadMore) {
        Subscription subscription = requestManager.getApiService()
                .getTourismList(page, pageSize)
                .compose(new ResponseTransformer())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    // The equality check stops a stale failure from undoing a refresh: if a
                    // refresh reset currentPage to 1 while page 3 was loading, then 1 != 3 and the
                    // value stays 1. A failed refresh or first load changes nothing.
                    @Override
                    public void onError(Throwable e) {
                        // Step back so the next load-more asks for the failed page again.
                        if (loadMore && currentPage == page) {
                            currentPage--;
                        }
                    }

                    @Override
                    public void onNext(Object t) {
                        // Each emitted value is cast to TourismListBean, so the API must emit that
                        // type.
                        handleList((TourismListBean) t);
                    }

                    public void handleList(TourismListBean tourismBean) {
                        if (tourismBean != null) {
                            // Load more appends the page's items, while refresh and resume replace
                            // the whole list.
                            if (loadMore) {
                                tourismAdapter.addDatas(tourismBean.getData());
                            } else {
                                tourismAdapter.setDatas(tourismBean.getData());
                            }
                        }
                    }
                });
        // Stored under the same key that onDestroy removes.
        requestManager.addSubscription("getTourismList", subscription);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against onDestroy running before initApi has assigned requestManager.
        if (requestManager != null) {
            requestManager.removeSubscription("getTourismList");
        }
        ImmersionBar.with(this).destroy();
    }

    class TourismListAdapter extends BaseBindingAdapter<TourismListBean.DataBean, ItemRvTourismListLayoutBinding> {

        public TourismListAdapter(List<TourismListBean.DataBean> datas, int layoutId) {
            super(datas, layoutId);
        }

        @Override
        public void onCreateViewHolder(BindingViewHolder<ItemRvTourismListLayoutBinding> holder) {

        }
    }


    public class TourismItemPresenter implements IBaseBindingPresenter {
        public void openDetail(TourismListBean.DataBean itemData) {
            // Called from the grid item layout; the item's id becomes the extra that
            // TourismDetailActivity reads.
            TourismDetailActivity.start(TourismListActivity.this, itemData.getId());
        }
    }
}
