/*
 * Shows the details of one tourism route, chosen by an id that start() puts in the launching
 * intent. onCreate builds the binding and then runs three steps in order: initViews reads the id
 * and builds the horizontal footprint list, initApi fetches the detail once, and setListeners
 * wires the back icon and the long-press copy. The fetched data goes into the layout binding, and
 * its footprint entries go into the adapter. A tapped footprint opens the video player through the
 * presenter.
 */
package com.lanvirel.zhixin.zhixin.fragment.dynamic;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.gyf.barlibrary.ImmersionBar;
import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.VideoPlayerActivity;
import com.lanvirel.zhixin.zhixin.adpter.base.BaseBindingAdapter;
import com.lanvirel.zhixin.zhixin.adpter.base.BindingViewHolder;
import com.lanvirel.zhixin.zhixin.adpter.base.IBaseBindingPresenter;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.ResponseTransformer;
import com.lanvirel.zhixin.zhixin.api.bean.dynamic.tourism.TourismDetailBean;
import com.lanvirel.zhixin.zhixin.databinding.ActivityTourismDetailBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvTourismDetailVideoLayoutBinding;
import com.lanvirel.zhixin.zhixin.utils.ToastUtils;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.Subscription;

import java.util.List;

public class TourismDetailActivity extends AppCompatActivity {

    /**
     * Extra key written by start() and read back in initViews(), so both sides must keep using
     * this constant.
     */
    private static final String TOUR_DETAIL_ID_KEY = "TOUR_DETAIL_ID";
    private ActivityTourismDetailBinding binding;
    private RxSubscriptionManager requestManager;
    private FootprintAdapter footprintAdapter;
    private ClipboardManager clipboardManager;
    private int tourismId;

    public static void start(Context context, int id) {
        Intent start = new Intent(context, TourismDetailActivity.class);
        start.putExtra(TOUR_DETAIL_ID_KEY, id);
        context.startActivity(start);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DataBindingUtil inflates the layout, makes it the content view and returns the binding
        // that every later step uses.
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_tourism_detail);
        binding.setHandler(new ClickHandler());
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true, 0.2f).init();
        // Order matters: loadDetail inside initApi reads tourismId and footprintAdapter, which
        // initViews assigns; if these two steps were swapped, the request would use id 0 and the
        // adapter would still be null.
        initViews();
        initApi();
        setListeners();
    }

    private void initViews() {
        // A missing extra falls back to 0, and that 0 is still sent to the API as the route id.
        this.tourismId = getIntent().getIntExtra(TOUR_DETAIL_ID_KEY, 0);
        binding.topLayout.setmLeftIcon(R.drawable.back_small, 80, 80);
        binding.topLayout.setTitle("线路详情");
        binding.topLayout.hideRightIcon();
        // Footprints scroll sideways in a single row; nested scrolling is off, so this list does
        // not take part in nested scrolls with its parent.
        binding.rvFootprint.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvFootprint.setHasFixedSize(true);
        binding.rvFootprint.setNestedScrollingEnabled(false);
        // The adapter starts without data and gets its rows from setDatas once the detail arrives;
        // the presenter lets each row call playFootprintVideo.
        this.footprintAdapter = new FootprintAdapter(null, R.layout.item_rv_tourism_detail_video_layout);
        footprintAdapter.setItemPresenter(new FootprintPresenter());
        binding.rvFootprint.setAdapter(footprintAdapter);
        this.clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
    }

    private void initApi() {
        this.requestManager = RxSubscriptionManager.getInstance();
        loadDetail();
    }

    private void loadDetail() {
        // The request runs on the io scheduler and delivers on the main thread, so the binding and
        // the adapter are only touched on the UI thread.
        Subscription subscription = requestManager.getApiService()
                .getTourismDetail(tourismId)
                .compose(new ResponseTransformer())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure in the pipeline only shows a toast; the page keeps whatever
                        // it showed before, and nothing retries.
                        ToastUtils.showToast("加载失败，请稍后重试");
                    }

                    @Override
                    public void onNext(Object t) {
                        // Each emitted value is cast to TourismDetailBean, so the API must emit
                        // that type.
                        handleDetail((TourismDetailBean) t);
                    }

                    public void handleDetail(TourismDetailBean tourismDetailBean) {
                        if (tourismDetailBean != null) {
                            // The layout gets the whole data object, while the adapter gets only
                            // its footprint list.
                            binding.setData(tourismDetailBean.getData());
                            footprintAdapter.setDatas(tourismDetailBean.getData().getFootprint());
                        }
                    }
                });
        // Stored under the same key that onDestroy removes.
        requestManager.addSubscription("getTourismDetail", subscription);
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

        // Long press copies the shown WeChat ID to the clipboard
        binding.tvWechat.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Copies whatever text the view shows at that moment; returning true consumes the
                // long press.
                ClipData clip = ClipData.newPlainText("Label", binding.tvWechat.getText().toString());
                clipboardManager.setPrimaryClip(clip);
                ToastUtils.showToast("微信号已复制");
                return true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against onDestroy running before initApi has assigned requestManager.
        if (requestManager != null) {
            requestManager.removeSubscription("getTourismDetail");
        }
        ImmersionBar.with(this).destroy();
    }

    class FootprintAdapter extends BaseBindingAdapter<TourismDetailBean.DataBean.FootprintBean, ItemRvTourismDetailVideoLayoutBinding> {

        public FootprintAdapter(List<TourismDetailBean.DataBean.FootprintBean> datas, int layoutId) {
            super(datas, layoutId);
        }

        @Override
        public void onCreateViewHolder(BindingViewHolder<ItemRvTourismDetailVideoLayoutBinding> holder) {

        }
    }


    public class FootprintPresenter implements IBaseBindingPresenter {
        /**
         * Called from the row layout through the presenter, with the row's video URL and title.
         */
        public void playFootprintVideo(TourismDetailBean.DataBean.FootprintBean item) {
            VideoPlayerActivity.start(TourismDetailActivity.this, item.getVideo_url(), item.getTitle(), true);
        }
    }

    public class ClickHandler {

    }
}
