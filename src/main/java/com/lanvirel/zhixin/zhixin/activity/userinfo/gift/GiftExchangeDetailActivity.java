/*
 * Lists the entries of one gift exchange, ten a page, fetched with exchangeLog for the exchange id
 * in the launching intent, and shows the exchange time passed alongside it. onCreate runs initData
 * first because it creates the adapter and loading dialog that loadData and loadDetail use;
 * loadData then sets apiClient and fetches page 1, and setListeners wires refresh and load-more to
 * further loadDetail calls. The only request is registered as getGiftExchangeDetail, which
 * onDestroy cancels. Items have no click handling: the holder setup and the presenter method are
 * empty.
 */
package com.lanvirel.zhixin.zhixin.activity.userinfo.gift;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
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
import com.lanvirel.zhixin.zhixin.api.bean.gift.GiftExchangeDetailBean;
import com.lanvirel.zhixin.zhixin.databinding.ActivityGiftExchangeDetailBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvExchangeDetailListBinding;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;
import com.lanvirel.zhixin.zhixin.widget.dialog.LoadingDialog;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.List;

/**
 * 礼物兑换详情
 */
public class GiftExchangeDetailActivity extends AppCompatActivity {

    /**
     * Extra keys written by start and read by initData.
     */
    private final static String EXTRA_EXCHANGE_TIME = "INTENT_GIFT_DETAIL_EXAGTIME";
    private final static String EXTRA_EXCHANGE_ID = "INTENT_GIFT_DETAIL_EXAGID";

    private ActivityGiftExchangeDetailBinding binding;
    private ExchangeDetailAdapter adapter;
    private RxSubscriptionManager apiClient;
    private Dialog loadingDialog;
    /**
     * -1 when the intent has no id; no fallback is applied, so that value goes to exchangeLog as
     * is.
     */
    private int exchangeId;
    /**
     * Page of the latest request, starting at 1; refresh resets it and load-more advances it.
     */
    private int page = 1;
    private int pageSize = 10;

    public static void start(Context context, int itemGiftExchangeId, String itemGiftExchangeTime) {
        Intent starter = new Intent(context, GiftExchangeDetailActivity.class);
        starter.putExtra(EXTRA_EXCHANGE_ID, itemGiftExchangeId);
        starter.putExtra(EXTRA_EXCHANGE_TIME, itemGiftExchangeTime);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gift_exchange_detail);
        initData();
        loadData();
        setListeners();
    }

    private void initData() {
        exchangeId = getIntent().getIntExtra(EXTRA_EXCHANGE_ID, -1);
        String timeStr = getIntent().getStringExtra(EXTRA_EXCHANGE_TIME);
        // A missing or empty time leaves the view's text as the layout set it.
        if (!TextUtils.isEmpty(timeStr)) {
            binding.exchangeTime.setText(timeStr);
        }

        binding.topLayout.setLeftIconWithSize(R.drawable.back_small, 80, 80);
        binding.topLayout.setTitle("礼物兑换详情");
        binding.topLayout.hideRightIcon();

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ExchangeDetailAdapter(null, R.layout.item_rv_exchange_detail_list);
        adapter.setItemPresenter(new ExchangeDetailPresenter());
        binding.recyclerView.setAdapter(adapter);

        loadingDialog = LoadingDialog.create(this, getString(R.string.please_wait));

    }

    /**
     * The dialog stays until the first page's request completes or fails.
     */
    private void loadData() {
        loadingDialog.show();
        apiClient = RxSubscriptionManager.getInstance();
        loadDetail(page, false);
    }

    /**
     * With loadMore the items are appended; otherwise they replace the list. Null results are
     * ignored, and on an error the list stays unchanged and a failed load-more gives its page back.
     */
    private void loadDetail(int page, final boolean loadMore) {
        // Arguments go in the order id, page, size, unlike the size-first order of the collection
        // list call.
        Subscription detailSubscription = apiClient.getApi()
                .exchangeLog(exchangeId, page, pageSize)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GiftExchangeDetailBean>() {
                    @Override
                    public void onCompleted() {
                        // Dismissing on completion rather than in onNext also closes the dialog
                        // when the stream ends without emitting.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        if (loadMore) {
                            GiftExchangeDetailActivity.this.page--;
                        }
                    }

                    @Override
                    public void onNext(GiftExchangeDetailBean giftExchangeDetailBean) {
                        handleResult(giftExchangeDetailBean);
                    }

                    public void handleResult(GiftExchangeDetailBean giftExchangeDetailBean) {
                        if (giftExchangeDetailBean != null) {
                            if (loadMore) {
                                // A load-more that returns an empty page appends nothing and
                                // leaves page advanced.
                                adapter.addDatas(giftExchangeDetailBean.getData());
                            } else {
                                adapter.setDatas(giftExchangeDetailBean.getData());
                            }
                        }
                    }
                });
        // onDestroy cancels by this name.
        apiClient.add("getGiftExchangeDetail", detailSubscription);
    }

    private void setListeners() {
        binding.topLayout.setOnTopLayoutClickListener(new TopLayout.onTopLayoutClickListener() {
            @Override
            public void onLeftIconClick() {
                GiftExchangeDetailActivity.this.finish();
            }

            @Override
            public void onRightIconClick(View view) {
            }

            @Override
            public void onRightTextClick() {
            }
        });
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The header closes after 1300 ms regardless of how the request ends.
                refreshlayout.finishRefresh(1300);
                // Refresh restarts at page 1 and replaces the list; it does not show the loading
                // dialog.
                page = 1;
                loadDetail(page, false);
            }
        });
        binding.refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(1300);
                // The page advances before the request and steps back if the request fails.
                page++;
                loadDetail(page, true);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (apiClient != null) {
            apiClient.cancel("getGiftExchangeDetail");
        }
    }

    //=================================================================
    //                  内部 Adapter 和 Presenter
    //=================================================================

    class ExchangeDetailAdapter extends BaseBindingAdapter<GiftExchangeDetailBean.DataBean, ItemRvExchangeDetailListBinding> {

        public ExchangeDetailAdapter(List<GiftExchangeDetailBean.DataBean> datas, int layoutId) {
            super(datas, layoutId);
        }

        /**
         * Rows need no listeners, so nothing is set per holder.
         */
        @Override
        public void onCreateViewHolder(final BindingViewHolder<ItemRvExchangeDetailListBinding> holder) {

        }
    }

    public class ExchangeDetailPresenter implements IBaseBindingPresenter {

        public void onItemClick(GiftExchangeDetailBean.DataBean data) {
            // 兑换详情里没有详情
        }

    }
}
