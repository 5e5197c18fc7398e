/*
 * Searches a user's short videos by keyword and shows the results in a two-column grid. start
 * passes the keyword and a uid. readArguments uses that uid, or a stored uid when the extra is
 * absent, and then requests the first page. Each non-empty result is appended to the adapter, and
 * an empty one shows a toast. A data-binding presenter closes the screen on back. A tap on a cover
 * toasts its cover URL. The request is held in the subscription manager under one key, and
 * onDestroy cancels it by that key.
 */
package com.lanvirel.zhixin.zhixin.activity.shortvideo;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;

import com.gyf.barlibrary.ImmersionBar;
import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.adpter.base.BaseBindingAdapter;
import com.lanvirel.zhixin.zhixin.adpter.base.BindingViewHolder;
import com.lanvirel.zhixin.zhixin.adpter.base.IBaseBindingPresenter;
import com.lanvirel.zhixin.zhixin.api.ApiErrorHandler;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.shortvideo.UserShortVideoListBean;
import com.lanvirel.zhixin.zhixin.databinding.ActivitySearchDetailBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvSearchDetailBinding;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;
import com.lanvirel.zhixin.zhixin.utils.ToastUtils;
import com.lanvirel.zhixin.zhixin.utils.LogUtils;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.List;

public class SearchDetailActivity extends AppCompatActivity {

    private ActivitySearchDetailBinding binding;
    private RxSubscriptionManager api;
    private SearchDetailAdapter adapter;
    private GridLayoutManager layoutManager;
    /**
     * page starts at 1 and pageSize at 10; both go unchanged into the request made from
     * readArguments.
     */
    private int page = 1;
    private int pageSize = 10;
    private int uid;
    private String keyword;

    public static void start(Context context, String keyword, int uid) {
        Intent intent = new Intent(context, SearchDetailActivity.class);
        intent.putExtra("INTENT_SEARCH_CONTENT_SEARCHDETAIL", keyword);
        intent.putExtra("INTENT_UID", uid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_detail);
        // The layout calls onBackClick through this bound presenter.
        binding.setPresenter(new BackPresenter());
        initViews();
        // readArguments runs after initViews because the response callback writes into the adapter
        // created there.
        readArguments();
    }

    private void initViews() {
        initStatusBar();
        // 2 is the span count, so results are laid out two per row.
        layoutManager = new GridLayoutManager(this, 2);
        binding.rvContent.setLayoutManager(layoutManager);
        adapter = new SearchDetailAdapter(null, R.layout.item_rv_search_detail);
        adapter.setItemPresenter(new CoverPresenter());
        binding.rvContent.setAdapter(adapter);
    }

    private void initStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    private void readArguments() {
        // -102 marks a missing extra. For example, start(ctx, "cat", 7) gives uid 7, while an
        // intent without INTENT_UID takes SP_UID from storage, or -1 if none is stored. A caller
        // that passes -102 itself also gets the stored value.
        int passUid = getIntent().getIntExtra("INTENT_UID", -102);
        if (passUid != -102) {
            uid = passUid;
        } else {
            uid = (int) SpUtil.get("SP_UID", -1);
        }
        keyword = getIntent().getStringExtra("INTENT_SEARCH_CONTENT_SEARCHDETAIL");
        api = RxSubscriptionManager.getInstance();
        loadPage(page);
    }

    /**
     * 请求列表数据，通过api
     *
     * @param page 请求时需要的page
     */
    private void loadPage(int page) {
        // The call sends uid, page, pageSize and keyword. Subscribing and unsubscribing happen on
        // io, and results are delivered on the main thread for the adapter.
        Subscription subscription = api.getApi().searchShortVideos(uid, page, pageSize, keyword)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, so the grid stays as it was.
                        LogUtils.log(e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        UserShortVideoListBean userShortVideoListBean = (UserShortVideoListBean) o;
                        showList(userShortVideoListBean);
                    }

                    public void showList(UserShortVideoListBean userShortVideoListBean) {
                        // addDatas appends, so a later load adds to the current items instead of
                        // replacing them; an empty page leaves the list untouched.
                        if (userShortVideoListBean.getData().size() > 0) {
                            adapter.addDatas(userShortVideoListBean.getData());
                        } else {
                            ToastUtils.showShort(getString(R.string.no_message_tip));
                        }
                    }
                });
        // This key must match the one onDestroy cancels.
        api.add("getShortVideoSearchDetailList", subscription);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (api != null) {
            api.cancel("getShortVideoSearchDetailList");
        }
        // Releases the ImmersionBar state set up in initStatusBar.
        ImmersionBar.with(this).destroy();
    }

    class SearchDetailAdapter extends BaseBindingAdapter<UserShortVideoListBean.DataBean, ItemRvSearchDetailBinding> {

        public SearchDetailAdapter(List<UserShortVideoListBean.DataBean> datas, int layoutResId) {
            super(datas, layoutResId);
        }

        @Override
        public void onCreateViewHolder(BindingViewHolder<ItemRvSearchDetailBinding> holder) {

        }
    }

    public class BackPresenter {
        public void onBackClick() {
            finish();
        }
    }

    public class CoverPresenter implements IBaseBindingPresenter {
        /**
         * The item layout calls this with its bound bean, and the cover URL is shown as a toast.
         */
        public void onCoverClick(UserShortVideoListBean.DataBean bean) {
            ToastUtils.showShort(bean.getCoverURL());
        }
    }
}
