/*
 * Shows a paged list of startup news items and opens each one in a web detail screen. onCreate
 * binds the layout, sets up the title bar and a RecyclerView whose adapter starts empty, fetches
 * page 1, and then wires pull-to-refresh and load-more. Both gestures go through loadList. It
 * calls the newStart endpoint on an IO thread, delivers on the main thread, and then either
 * replaces the adapter's rows (refresh) or appends to them (load-more). The shared page counter is
 * advanced before a load-more request and rolled back if that request fails. The request's
 * subscription is registered under one key, and onDestroy cancels it by that key.
 */
package com.lanvirel.zhixin.zhixin.fragment.dynamic;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.adpter.base.BaseBindingAdapter;
import com.lanvirel.zhixin.zhixin.adpter.base.BindingViewHolder;
import com.lanvirel.zhixin.zhixin.adpter.base.IBaseBindingPresenter;
import com.lanvirel.zhixin.zhixin.api.ApiErrorHandler;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.dynamic.ChuangyeDynamicListBean;
import com.lanvirel.zhixin.zhixin.databinding.ActivityChuangyeDynamicBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemAdapterChuangyeListLayoutBinding;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.List;

/**
 * 创业动态列表页面
 */
public class ChuangyeDynamicActivity extends AppCompatActivity {
    private ActivityChuangyeDynamicBinding binding;
    private RxSubscriptionManager apiService;

    private ChuangyeAdapter adapter;
    /**
     * page is the last page requested, starting at 1; pageSize is fixed at 10 items per request.
     */
    private int page=1,pageSize=10;
    /**
     * Read from preferences in initViews, and -1 when no id is stored; it is appended to every
     * detail URL.
     */
    int userId;

    public static void start(Context context) {
        Intent starter = new Intent(context, ChuangyeDynamicActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_chuangye_dynamic);
        initViews();
        loadData();
        setListeners();
    }

    private void initViews() {
        userId = (int) SpUtil.get("SP_UID", -1);
        binding.topLayout.setLeftIconWithSize(R.drawable.back_small, 80, 80);
        binding.topLayout.setTitle("创业动态");
        binding.topLayout.hideRightIcon();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; the first loadList result fills it.
        adapter = new ChuangyeAdapter(null, R.layout.item_adapter__chuangye_list_layout);
        adapter.setItemPresenter(new ItemPresenter());
        binding.recyclerView.setAdapter(adapter);
    }

    private void loadData() {
        apiService = RxSubscriptionManager.getInstance();
        loadList(page, false);
    }

    /**
     * pageNo is captured separately from the page field so onError can tell whether page still
     * refers to this request.
     */
    private void loadList(int pageNo, boolean isLoadMore) {
        Subscription s = apiService.getApi().newStart(pageNo, pageSize)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Undoes the page++ from onLoadmore only when no newer request has moved
                        // page on. For example, page 3 fails while page is still 3, so page goes
                        // back to 2. A failed refresh leaves page at 1.
                        if (isLoadMore && page == pageNo) {
                            page--;
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((ChuangyeDynamicListBean) o);
                    }

                    public void handleResult(ChuangyeDynamicListBean bean) {
                        if (bean != null) {
                            // Load-more appends the new page after the current rows; a refresh or
                            // the first load replaces them.
                            if (isLoadMore) {
                                adapter.addDatas(bean.getData().getList());
                            } else {
                                adapter.setDatas(bean.getData().getList());
                            }
                        }
                    }
                });
        // Each call registers under this same key, which onDestroy uses to cancel.
        apiService.add("getChuangyeList", s);
    }

    private void setListeners() {
        binding.topLayout.setOnTopLayoutClickListener(new TopLayout.onTopLayoutClickListener() {
            @Override
            public void onLeftIconClick() {
                ChuangyeDynamicActivity.this.finish();
            }

            @Override
            public void onRightIconClick(View v) {
            }

            @Override
            public void onRightTextClick() {

            }
        });

        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The spinner closes after a fixed 1300 ms delay rather than when the request
                // returns. Resetting page to 1 means the next load-more asks for page 2.
                refreshlayout.finishRefresh(1300);
                page = 1;
                loadList(page, false);
            }
        });
        binding.refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // page is advanced before the request so the next load-more asks for the following
                // page; onError steps it back if this one fails.
                refreshlayout.finishLoadmore(1300);
                page++;
                loadList(page, true);
            }
        });
    }


    class ChuangyeAdapter extends BaseBindingAdapter<ChuangyeDynamicListBean.DataBean.ListBean, ItemAdapterChuangyeListLayoutBinding> {
        public ChuangyeAdapter(List<ChuangyeDynamicListBean.DataBean.ListBean> list, int layout_res_id) {
            super(list, layout_res_id);
        }

        @Override
        public void onCreateViewHolder(BindingViewHolder<ItemAdapterChuangyeListLayoutBinding> holder) {

        }
    }

    public class ItemPresenter implements IBaseBindingPresenter {
        public void onItemClick(ChuangyeDynamicListBean.DataBean.ListBean b) {
            // Opens the detail screen with a URL built from this item's id and the stored userId,
            // which is -1 if none was stored.
            DynamicH5Activity.start(ChuangyeDynamicActivity.this, "https://www.news-site.example/zxApi/pages/news?news_id=" + b.getId() + "&user_id=" + userId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.apiService != null) {
            // Cancels the list request registered in loadList when the screen is destroyed;
            // apiService is null only if loadData never ran.
            this.apiService.cancel("getChuangyeList");
        }

    }
}
