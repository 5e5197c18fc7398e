/*
 * Shows a paged list of one user's dynamic works fetched with getDynamicUserList. The user is the
 * id passed in the start intent, or the stored current user when none is passed. The shared page
 * field drives paging: the first load and pull-to-refresh request page 1 and replace the list.
 * Load-more increments page and appends the results, and it rolls page back if the request fails.
 * Tapping an item opens its detail screen.
 */
package com.lanvirel.zhixin.zhixin.activity.dync;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.gyf.barlibrary.ImmersionBar;
import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.adpter.base.BaseBindingAdapter;
import com.lanvirel.zhixin.zhixin.adpter.base.BindingViewHolder;
import com.lanvirel.zhixin.zhixin.adpter.base.IBaseBindingPresenter;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.ResponseTransformer;
import com.lanvirel.zhixin.zhixin.api.bean.dynamic.DynamicUserListBean;
import com.lanvirel.zhixin.zhixin.databinding.ActivityUserDynamicWorkBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvDynamicUserWorkListBinding;
import com.lanvirel.zhixin.zhixin.utils.SpUtils;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;

import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.Subscription;

import java.util.List;
import rx.android.schedulers.AndroidSchedulers;

public class UserDynamicWorkActivity extends AppCompatActivity {

    private ActivityUserDynamicWorkBinding mBinding;
    private RxSubscriptionManager mApiManager;
    private DynamicWorkAdapter mAdapter;

    /**
     * Intent keys written by start and read back in initViews.
     */
    private static final String EXTRA_MID = "INTENT_DY_MID";
    private static final String EXTRA_TITLE = "INTENT_DY_TITLE";
    private int userId;
    /**
     * Current 1-based page, shared by the refresh and load-more listeners and by the error
     * rollback.
     */
    private int page = 1;
    private int pageSize = 20;


    /**
     * mid is the user whose works are listed; -1 falls back to the stored user id, and an empty
     * title falls back to a fixed title.
     */
    public static void start(Context context, int mid, String title) {
        Intent intent = new Intent(context, UserDynamicWorkActivity.class);
        intent.putExtra(EXTRA_MID, mid);
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this,R.layout.activity_user_dynamic_work);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true, 0.2f).init();

        initViews();
        initData();
        initListeners();

    }

    private void initViews() {
        Intent intent = getIntent();
        userId = intent.getIntExtra(EXTRA_MID, -1);
        String title = intent.getStringExtra(EXTRA_TITLE);
        //未传入用户id时显示自己的作品
        if (userId == -1) {
            userId = (int) SpUtils.get("SP_UID", -1);
        }
        mBinding.topLayout.setmLeftIcon(R.drawable.back_small, 85, 85);
        // An empty or missing title shows the fixed own-works title.
        if (TextUtils.isEmpty(title)) {
            mBinding.topLayout.setTitle("我的百态作品");
        } else {
            mBinding.topLayout.setTitle(title);
        }
        mBinding.topLayout.hideRightIcon();


        // The adapter starts with no data, and the first response fills it through setDatas.
        mAdapter = new DynamicWorkAdapter(null, R.layout.item_rv_dynamic_user_work_list);
        mAdapter.setItemPresenter(new ItemPresenter());
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recyclerView.setAdapter(mAdapter);

    }

    private void initData() {
        mApiManager = RxSubscriptionManager.getInstance();
        // initViews must run first, because it sets userId and the adapter this request uses.
        requestDynamicList(page, false);
    }

    /**
     * loadMore chooses between appending and replacing; p is kept so the error handler can compare
     * it with the current page.
     */
    private void requestDynamicList(int p, boolean loadMore) {
        Subscription subscription = mApiManager.getApi()
                .getDynamicUserList(userId, p, pageSize)
                .compose(new ResponseTransformer())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DynamicUserListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load-more gives its page back so the next attempt asks for it again.
                        if (loadMore && page == p) {
                            page = p - 1;
                        }
                        Toast.makeText(UserDynamicWorkActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DynamicUserListBean o) {
                        handleResult(o);
                    }

                    public void handleResult(DynamicUserListBean dynamicUserListBean) {
                        if (dynamicUserListBean != null) {
                            // Load-more appends and leaves the empty view as it is; only a
                            // first-page load decides whether it shows.
                            if (loadMore) {
                                mAdapter.addDatas(dynamicUserListBean.getData());
                            } else {
                                if (dynamicUserListBean.getData().size() == 0) {
                                    mBinding.emptyView.setVisibility(View.VISIBLE);
                                } else {
                                    mBinding.emptyView.setVisibility(View.GONE);
                                }
                                mAdapter.setDatas(dynamicUserListBean.getData());
                            }

                        }
                    }
                });
        // Stored under a fixed key so onDestroy can remove it.
        mApiManager.addSubscription("getDynamicUserList", subscription);
    }


    private void initListeners() {
        mBinding.topLayout.setOnTopLayoutClickListener(new TopLayout.onTopLayoutClickListener() {
            @Override
            public void onLeftIconClick() {
                finish();
            }

            @Override
            public void onRightIconClick(View v) {

            }

            @Override
            public void onRightTextClick() {

            }
        });


        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // page is reset before the request, so later load-mores count on from 1.
                page = 1;
                // The indicator closes after a fixed 1300 ms delay, whenever the request returns.
                refreshLayout.finishRefresh(1300);
                requestDynamicList(page, false);
            }
        });

        mBinding.refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // page is advanced before the request, and onError gives it back if that request
                // fails.
                page = page + 1;
                refreshLayout.finishLoadmore(1300);
                requestDynamicList(page, true);
            }
        });
    }

    public class ItemPresenter implements IBaseBindingPresenter {

        public void onItemClick(DynamicUserListBean.DataBean dataBean) {
            // Passes the item's id, title and video number to the detail screen.
            DynamicNativeDetailActivity.start(UserDynamicWorkActivity.this, dataBean.getId(), dataBean.getTitle(), dataBean.getVideo_no());
        }
    }

    public class DynamicWorkAdapter extends BaseBindingAdapter<DynamicUserListBean.DataBean, ItemRvDynamicUserWorkListBinding> {

        public DynamicWorkAdapter(List<DynamicUserListBean.DataBean> datas, int layoutId) {
            super(datas, layoutId);
        }

        @Override
        public void onCreateViewHolder(BindingViewHolder<ItemRvDynamicUserWorkListBinding> holder) {

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        if (mApiManager != null) {
            // Removes the list subscription registered under the same key in requestDynamicList.
            mApiManager.removeSubscription("getDynamicUserList");
        }
    }
}
