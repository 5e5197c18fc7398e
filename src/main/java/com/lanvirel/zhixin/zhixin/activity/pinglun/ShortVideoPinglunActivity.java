/*
 * Shows a paged list of the short-video comments a user has received and opens the video player
 * from a tapped item. The user id comes from the intent extra, or from the stored login id when
 * the extra is missing. The first page loads under a loading dialog. Pull-to-refresh goes back to
 * page 1 and replaces the list, and load-more asks for the next page and appends it. Each
 * request's subscription is registered under one key with RxSubscriptionManager, and onDestroy
 * cancels it by that key.
 */
package com.lanvirel.zhixin.zhixin.activity.pinglun;

import android.app.Dialog;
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
import com.lanvirel.zhixin.zhixin.activity.shortvideo.ShortVideoPlayActivity;
import com.lanvirel.zhixin.zhixin.adpter.base.BaseBindingAdapter;
import com.lanvirel.zhixin.zhixin.adpter.base.BindingViewHolder;
import com.lanvirel.zhixin.zhixin.adpter.base.IBaseBindingPresenter;
import com.lanvirel.zhixin.zhixin.api.ApiErrorHandler;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.shortvideo.ShortVideoValuateListBean;
import com.lanvirel.zhixin.zhixin.api.bean.shortvideo.UserShortVideoListBean;
import com.lanvirel.zhixin.zhixin.databinding.ActivityPinglunBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvReceivedPinglunBinding;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;
import com.lanvirel.zhixin.zhixin.widget.dialog.LoadingDialog;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShortVideoPinglunActivity extends AppCompatActivity {

    public static final String EXTRA_USER_ID = "SV_PINGLUN_USERID";

    /**
     * A 1-based page counter. Refresh resets it, load-more increments it, and a failed load-more
     * decrements it. Each request asks for 15 items.
     */
    private int pageIndex = 1;
    private int pageSize = 15;
    private int userId;

    private RxSubscriptionManager api;
    private Dialog loadingDialog;

    private CommentAdapter adapter;

    /**
     * Holds only the most recently tapped item and is sent to the player as its whole video list.
     */
    private List<UserShortVideoListBean.DataBean> videoList = new ArrayList<>();

    private ActivityPinglunBinding binding;

    public static void start(Context context, int uid) {
        Intent intent = new Intent(context, ShortVideoPinglunActivity.class);
        intent.putExtra(EXTRA_USER_ID, uid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_pinglun);
        // initData runs first because it builds the loading dialog and the adapter that
        // loadComments and the response handler use.
        initData();

        loadComments();
        // Listeners are attached after loadComments, because the refresh and load-more handlers
        // call requestComments, which needs the api field that loadComments assigns.
        initListeners();
    }

    private void initData() {
        // -1 is the default when the extra is absent. The stored value under "SP_UID" is then
        // used, also with -1 as its default, and is cast to Integer.
        userId = getIntent().getIntExtra(EXTRA_USER_ID, -1);
        if (userId == -1) {
            // Fall back to the logged-in user's id
            userId = (Integer) SpUtil.get("SP_UID", -1);
        }

        binding.topLayout.setLeftIconWithSize(R.drawable.back_small, 80, 80);
        binding.topLayout.setTitle("收到的评论");
        binding.topLayout.hideRightIcon();
        loadingDialog = LoadingDialog.create(this, getString(R.string.please_wait));

        // The adapter starts with no data; the first successful page fills it through setDatas.
        adapter = new CommentAdapter(null, R.layout.item_rv_received_pinglun);
        adapter.setItemPresenter(new CommentItemPresenter());
        binding.rvPinglun.setLayoutManager(new LinearLayoutManager(this));
        binding.rvPinglun.setAdapter(adapter);
    }

    private void loadComments() {
        api = RxSubscriptionManager.getInstance();
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        requestComments(pageIndex, false);
    }

    /**
     * The parameter pageIndex shadows the field of the same name, which is why onError has to
     * qualify the field to roll it back.
     */
    private void requestComments(int pageIndex, final boolean isLoadMore) {
        Subscription sub = api
                .getApi()
                .getShortVideoEvaluations(userId, pageIndex, pageSize)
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
                        // Errors close the dialog, and a failed load-more rolls the page number
                        // back. The list keeps whatever it already showed.
                        if (loadingDialog.isShowing()) loadingDialog.dismiss();
                        // Example: a load-more that moved the counter to 3 and then failed sets it
                        // back to 2, so the next load-more asks for page 3 again.
                        if (isLoadMore) ShortVideoPinglunActivity.this.pageIndex--;
                    }

                    @Override
                    public void onNext(Object result) {
                        handleResult((ShortVideoValuateListBean) result);
                    }

                    private void handleResult(ShortVideoValuateListBean res) {
                        if (loadingDialog.isShowing()) loadingDialog.dismiss();

                        // A null response changes nothing. The existing items and the
                        // empty-text visibility stay as they were.
                        if (res != null) {
                            // Load-more appends and never touches the empty text. Only a refresh
                            // or the first load replaces the items and shows the empty text when
                            // the page has zero items.
                            if (isLoadMore) {
                                adapter.addDatas(res.getData());
                            } else {
                                if (res.getData().size() == 0) {
                                    binding.emptyTv.setVisibility(View.VISIBLE);
                                } else {
                                    binding.emptyTv.setVisibility(View.GONE);
                                }
                                adapter.setDatas(res.getData());
                            }
                        }

                    }
                });
        // The key passed here is the same one onDestroy uses to cancel this request.
        api.add("getShortVideoValuateList", sub);
    }

    private void initListeners() {
        binding.topLayout.setOnTopLayoutClickListener(new TopLayout.onTopLayoutClickListener() {
            @Override
            public void onLeftIconClick() {
                finish();
            }

            @Override
            public void onRightIconClick(View rightView) {

            }

            @Override
            public void onRightTextClick() {

            }
        });

        binding.refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The header closes after a fixed 1300 ms, whether or not the request has
                // finished.
                refreshLayout.finishRefresh(1300);
                // Back to page 1 so that the result replaces the list instead of being appended.
                pageIndex = 1;
                requestComments(pageIndex, false);
            }
        });
        binding.refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The footer also closes after a fixed 1300 ms, independent of the response.
                refreshLayout.finishLoadmore(1300);
                // The page number is incremented before the request. It is rolled back when
                // that page fails, but not when it comes back empty.
                pageIndex++;
                requestComments(pageIndex, true);
            }
        });
    }

    /**
     * Opens the player with the given position, the URL and the whole videoList; the last extra is
     * passed as false.
     */
    private void playVideo(int position, String url) {
        Intent intent = new Intent(ShortVideoPinglunActivity.this, ShortVideoPlayActivity.class);
        intent.putExtra("TCLIVE_INFO_POSITION", position);
        intent.putExtra("TCLIVE_INFO_PLAY_URL", url);
        intent.putExtra("TCLIVE_INFO_VIDEO_LIST", (Serializable) videoList);
        intent.putExtra("WORKS_SHORTVIDEO_IFSHOW_BOTTOM", false);
        startActivity(intent);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (api != null) {
            // Cancels the request registered under this key in requestComments.
            api.cancel("getShortVideoValuateList");
        }
    }

    /**
     * Adds no setup of its own when a view holder is created; the item layout is given to
     * BaseBindingAdapter through the constructor.
     */
    class CommentAdapter extends BaseBindingAdapter<ShortVideoValuateListBean.DataBean, ItemRvReceivedPinglunBinding> {

        public CommentAdapter(List<ShortVideoValuateListBean.DataBean> datas, int layoutResId) {
            super(datas, layoutResId);
        }

        @Override
        public void onCreateViewHolder(BindingViewHolder<ItemRvReceivedPinglunBinding> holder) {

        }
    }

    public class CommentItemPresenter implements IBaseBindingPresenter {
        /**
         * Copies the comment's video fields into the player's bean type one by one. Count_award
         * and count_eva are converted with Integer.valueOf, unlike the other fields. A null bean
         * does nothing.
         */
        public void onItemClick(ShortVideoValuateListBean.DataBean bean) {
            if (bean != null) {
                UserShortVideoListBean.DataBean data = new UserShortVideoListBean.DataBean();
                data.setIs_notice(bean.getIs_notice());
                data.setAdd_time(bean.getAdd_time());
                data.setContent(bean.getContent());
                data.setCount_award(Integer.valueOf(bean.getCount_award()));
                data.setCount_collection(bean.getCount_collection());
                data.setCount_eva(Integer.valueOf(bean.getCount_eva()));
                data.setCount_notice(bean.getCount_notice());
                data.setCount_share(bean.getCount_share());
                data.setCount_zan(bean.getCount_zan());
                data.setCoverURL(bean.getCoverURL());
                data.setId(bean.getId());
                data.setIs_zan(bean.getIs_zan());
                data.setNickname(bean.getNickname());
                data.setUser_img(bean.getUser_img());
                data.setUserid(bean.getUserid());
                data.setUsername(bean.getUsername());
                data.setWorks_address(bean.getWorks_address());
                data.setWorks_no(bean.getWorks_no());
                data.setWorks_url(bean.getWorks_url());
                data.setCount_zan_int(bean.getCount_zan_int());
                data.setCount_collection_int(bean.getCount_collection_int());
                data.setCount_share_int(bean.getCount_share_int());
                data.setCount_notice_int(bean.getCount_notice_int());
                data.setMusic_name(bean.getMusic_name());
                data.setAudit_status(bean.getAudit_status());

                // videoList is cleared and the copied bean added, and it is sent as the player's list.
                videoList.clear();
                videoList.add(data);

                // Position 0 points at the single entry just put into videoList.
                playVideo(0, bean.getWorks_url());
            }
        }


    }

}
