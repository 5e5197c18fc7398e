/*
 * Lists unread comment notifications for the current user, with pull-to-refresh, paging, a
 * clear-all action and tap-through. onResume loads page 1, and the refresh and load-more listeners
 * fetch further pages through the shared RxSubscriptionManager; every request subscribes on the io
 * scheduler and delivers on the main thread. Tapping a row first marks the message read on the
 * server, and only when that succeeds opens the video player or the comment detail screen. Each
 * request is registered under a fixed key that onDestroy removes, and the adapter colours each
 * row's name, verb and quoted title with three spans.
 */
package com.lanvirel.zhixin.zhixin.activity.userinfo;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.gyf.barlibrary.ImmersionBar;
import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.pinglun.PinlunDetailActivity;
import com.lanvirel.zhixin.zhixin.activity.shortvideo.ShortVideoPlayActivity;
import com.lanvirel.zhixin.zhixin.adpter.base.BaseBindingAdapter;
import com.lanvirel.zhixin.zhixin.adpter.base.BindingViewHolder;
import com.lanvirel.zhixin.zhixin.adpter.base.IBaseBindingPresenter;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.ResponseTransformer;
import com.lanvirel.zhixin.zhixin.api.bean.loginregister.CodeMsgSuccessBean;
import com.lanvirel.zhixin.zhixin.api.bean.shortvideo.UserShortVideoListBean;
import com.lanvirel.zhixin.zhixin.api.bean.userinfo.UnReadNewMsgListBean;
import com.lanvirel.zhixin.zhixin.databinding.ActivityNewMsgListBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemtRvNewMsgListLayoutBinding;
import com.lanvirel.zhixin.zhixin.utils.DialogUtils;
import com.lanvirel.zhixin.zhixin.utils.SpUtils;
import com.lanvirel.zhixin.zhixin.utils.ToastUtils;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;
import com.lanvirel.zhixin.zhixin.widget.dialog.DialogInterface;
import com.lanvirel.zhixin.zhixin.widget.dialog.NormalAlertDialog;

import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.Subscription;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;

/**
 * @desc 新消息
 */

public class NewMsgListActivity extends AppCompatActivity {

    private ActivityNewMsgListBinding binding;

    /**
     * Read from preferences in setupViews, with -1 passed as the default; used by the list
     * request, the clear request and the comment-detail screen.
     */
    private int userId;
    private RxSubscriptionManager apiManager;
    /**
     * Page to request next. onResume and pull-to-refresh reset it to 1, load-more bumps it, and a
     * failed load-more rolls it back.
     */
    private int pageNumber = 1;
    private int pageSize = 20;
    private NewMsgAdapter adapter;
    private NormalAlertDialog deleteDialog;
    private ForegroundColorSpan blackSpan;
    private ForegroundColorSpan yellowSpan;
    private ForegroundColorSpan blueSpan;
    /**
     * Its length sets where the black span ends and the blue span starts in each row, so changing
     * the text moves those spans with it.
     */
    private String commentText;

    public static void start(Context context) {
        context.startActivity(new Intent(context, NewMsgListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_msg_list);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true, 0.2f).init();
        setupViews();
        initApiManager();
        setupListeners();
    }

    private void setupViews() {
        userId = (Integer) SpUtils.get("SP_UID", -1);
        binding.topLayout.setmLeftIcon(R.drawable.back_small, 78, 78);
        binding.topLayout.setTitle(getString(R.string.new_msg));
        binding.topLayout.setRightText(getString(R.string.cleear));

        blackSpan = new ForegroundColorSpan(getResources().getColor(R.color.black));
        yellowSpan = new ForegroundColorSpan(getResources().getColor(R.color.app_Theme_yellow));
        blueSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_blue));
        commentText = " 评论了 ";
        //设置RecyclerView管理器
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; the first load in onResume fills it.
        adapter = new NewMsgAdapter(null, R.layout.itemt_rv_new_msg_list_layout);
        // Row clicks reach MessageClickPresenter through the item presenter set here.
        adapter.setItemPresenter(new MessageClickPresenter());
        binding.recyclerView.setAdapter(adapter);

        setupDeleteDialog();
    }

    /**
     * Built once and reused. The left button only closes it; the right button closes it and sends
     * the clear request.
     */
    private void setupDeleteDialog() {
        deleteDialog = DialogUtils.createNormalAlertDialog(this, getString(R.string.tips), getString(R.string.if_delete_this_list), new DialogInterface.OnLeftAndRightClickListener() {
            @Override
            public void clickLeftButton(Object o, View view) {
                handleLeftClick((NormalAlertDialog) o, view);
            }

            @Override
            public void clickRightButton(Object o, View view) {
                handleRightClick((NormalAlertDialog) o, view);
            }

            public void handleLeftClick(NormalAlertDialog o, View view) {
                o.dismiss();
            }

            public void handleRightClick(NormalAlertDialog o, View view) {
                o.dismiss();
                clearAllMessages();
            }
        });
    }

    private void initApiManager() {
        apiManager = RxSubscriptionManager.getInstance();
    }

    private void setupListeners() {
        binding.topLayout.setOnTopLayoutClickListener(new TopLayout.onTopLayoutClickListener() {
            @Override
            public void onLeftIconClick() {
                finish();
            }

            @Override
            public void onRightIconClick(View v) {

            }

            @Override
            public void onRightTextClick() {
                deleteDialog.show();
            }
        });
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The spinner closes after a fixed 1300 ms, not when the request returns. Page 1
                // is then loaded with refresh false, so the result replaces the list.
                refreshLayout.finishRefresh(1300);
                pageNumber = 1;
                loadMessages(pageNumber, false);
            }
        });
        binding.refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadmore(1300);
                // Incremented before the request is sent. If the page fails, loadMessages rolls it
                // back, so with pageNumber at 2 a failed page 3 sets it back to 2 and the next
                // load-more asks for page 3 again.
                pageNumber++;
                loadMessages(pageNumber, true);
            }
        });
    }

    private void clearAllMessages() {
        Subscription apiSb = apiManager.getApiService().clearNewMsg(userId)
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
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((CodeMsgSuccessBean) o);
                    }

                    private void handleResult(CodeMsgSuccessBean codeMsgSuccessBean) {
                        // Only code 1 empties the local list; the server's message is shown
                        // whether or not the clear succeeded, and a request error does nothing.
                        if (codeMsgSuccessBean.getCode() == 1) {
                            adapter.clearData();
                        }
                        ToastUtils.show(codeMsgSuccessBean.getMsg());
                    }
                });
        apiManager.addSubscription("clearNewMsg", apiSb);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first load happens here, not in onCreate, and each return to this screen reloads
        // from page 1 with refresh false, replacing the list.
        pageNumber = 1;
        loadMessages(pageNumber, false);
    }

    /**
     * The refresh flag means append. True adds the page after the current rows (load-more); false
     * replaces the rows and sets the empty view (first load, resume and pull-to-refresh).
     */
    private void loadMessages(int pageNum, boolean refresh) {
        Subscription apiSb = apiManager.getApiService()
                .getUnreadNewMsgList(userId, pageNum, pageSize)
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
                        // Only an append rolls back, and only when no later load has changed
                        // pageNumber since this request was sent. A failed replace leaves the list
                        // as it was.
                        if (refresh && pageNumber == pageNum) {
                            pageNumber = pageNum - 1;
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((UnReadNewMsgListBean) o);
                    }

                    private void handleResult(UnReadNewMsgListBean unReadNewMsgListBean) {
                        // A null result is dropped, and appended pages never show or hide the
                        // empty view.
                        if (unReadNewMsgListBean != null) {
                            if (refresh) {
                                adapter.addDatas(unReadNewMsgListBean.getData());
                            } else {
                                // An empty first page clears the old rows as well as showing the
                                // empty view, so rows from an earlier load do not remain.
                                if (unReadNewMsgListBean.getData().size() > 0) {
                                    binding.emptyView.setVisibility(View.GONE);
                                    adapter.setDatas(unReadNewMsgListBean.getData());
                                } else {
                                    adapter.clearData();
                                    binding.emptyView.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                });
        apiManager.addSubscription("getUnreadNewMsgList", apiSb);
    }

    /**
     * The user id here is the message's own user_id passed by the presenter, not the field of the
     * same name. The server gets replayId, postId and that id in that order. The target screen
     * opens only on code 1; any other code shows the server's message, and a request error does
     * nothing.
     */
    private void markAsRead(int userId, String postId, int replayId, UnReadNewMsgListBean.DataBean message) {

        Subscription apiSb = apiManager.getApiService()
                .readNewMsg(replayId, postId, userId)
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

                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((CodeMsgSuccessBean) o);
                    }

                    private void handleResult(CodeMsgSuccessBean codeMsgSuccessBean) {
                        if (codeMsgSuccessBean.getCode() == 1) {
                            openMessageTarget(message);
                        } else {
                            ToastUtils.show(codeMsgSuccessBean.getMsg());
                        }
                    }
                });
        apiManager.addSubscription("readNewMsg", apiSb);
    }

    private void openMessageTarget(UnReadNewMsgListBean.DataBean message) {
        // Type 1 is a video message. Its video_map fields are copied one by one into a short-video
        // list bean so the player can receive a one-item list at position 0. count_award arrives
        // as a string and goes through Integer.parseInt, and music_name is copied only when it is
        // non-empty.
        if (message.getType() == 1) { // 视频
            UserShortVideoListBean.DataBean videoBean = new UserShortVideoListBean.DataBean();
            videoBean.setIs_notice(message.getVideo_map().getIs_notice());
            videoBean.setAdd_time(message.getVideo_map().getAdd_time());
            videoBean.setContent(message.getVideo_map().getContent());
            videoBean.setCount_award(Integer.parseInt(message.getVideo_map().getCount_award()));
            videoBean.setCount_collection(message.getVideo_map().getCount_collection());
            videoBean.setCount_eva(message.getVideo_map().getCount_eva());
            videoBean.setCount_notice(message.getVideo_map().getCount_notice());
            videoBean.setCount_share(message.getVideo_map().getCount_share());
            videoBean.setCount_zan(message.getVideo_map().getCount_zan());
            videoBean.setCoverURL(message.getVideo_map().getCoverURL());
            videoBean.setId(message.getVideo_map().getId());
            videoBean.setIs_zan(message.getVideo_map().getIs_zan());
            videoBean.setNickname(message.getVideo_map().getNickname());
            videoBean.setUser_img(message.getVideo_map().getUser_img());
            videoBean.setUserid(message.getVideo_map().getUserid());
            videoBean.setUsername(message.getVideo_map().getUsername());
            videoBean.setWorks_address(message.getVideo_map().getWorks_address());
            videoBean.setWorks_no(message.getVideo_map().getWorks_no());
            videoBean.setWorks_url(message.getVideo_map().getWorks_url());
            videoBean.setCount_zan_int(message.getVideo_map().getCount_zan_int());
            videoBean.setCount_collection_int(message.getVideo_map().getCount_collection_int());
            videoBean.setCount_share_int(message.getVideo_map().getCount_share_int());
            videoBean.setCount_notice_int(message.getVideo_map().getCount_notice_int());
            if (!TextUtils.isEmpty(message.getVideo_map().getMusic_name())) {
                videoBean.setMusic_name(message.getVideo_map().getMusic_name());
            }
            videoBean.setAudit_status(message.getVideo_map().getAudit_status());
            List<UserShortVideoListBean.DataBean> videoList = new ArrayList<>();
            videoList.add(videoBean);
            // Without a works URL there is nothing to play, so a toast is shown instead of opening
            // the player.
            if (!TextUtils.isEmpty(videoBean.getWorks_url())) {
                startVideoPlay(this, 0, videoBean.getWorks_url(), videoList);
            } else {
                ToastUtils.show(getString(R.string.video_path_no_found_try_other));
            }
        } else if (message.getType() == 2) { // 评论
            // Type 2 opens the comment detail for the post, with post_id parsed to an int; any
            // other type does nothing.
            PinlunDetailActivity.start(this, userId, Integer.parseInt(message.getPost_id()));
        }
    }

    private void startVideoPlay(Context context, int videoPos, String videoPlayURL, List<UserShortVideoListBean.DataBean> videoList) {
        Intent intent = new Intent(context, ShortVideoPlayActivity.class);
        intent.putExtra("TCLIVE_INFO_POSITION", videoPos);
        intent.putExtra("TCLIVE_INFO_PLAY_URL", videoPlayURL);
        // Passing the list as a Serializable extra requires every bean in it to be serializable as
        // well.
        intent.putExtra("TCLIVE_INFO_VIDEO_LIST", (Serializable) videoList);
        intent.putExtra("WORKS_SHORTVIDEO_IFSHOW_BOTTOM", false);
        context.startActivity(intent);
    }

    /**
     * Each row's tap only starts the mark-read request; navigation follows from that request's
     * result.
     */
    public class MessageClickPresenter implements IBaseBindingPresenter {
        public void onMessageClick(UnReadNewMsgListBean.DataBean message) {
            markAsRead(message.getUser_id(), message.getPost_id(), message.getReplay_id(), message);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the three requests by the keys they were registered under, and dismisses the
        // dialog so it is not showing once the activity is gone.
        if (apiManager != null) {
            apiManager.removeSubscription("clearNewMsg");
            apiManager.removeSubscription("getUnreadNewMsgList");
            apiManager.removeSubscription("readNewMsg");
        }
        if (deleteDialog != null) {
            deleteDialog.dismiss();
            deleteDialog = null;
        }
        ImmersionBar.with(this).destroy();
    }

    /**
     * Row adapter. It reads the activity's spans and commentText, so it is an inner class rather
     * than a static one.
     */
    class NewMsgAdapter extends BaseBindingAdapter<UnReadNewMsgListBean.DataBean, ItemtRvNewMsgListLayoutBinding> {

        public NewMsgAdapter(List<UnReadNewMsgListBean.DataBean> datas, int layoutResId) {
            super(datas, layoutResId);
        }

        @Override
        public void onCreateViewHolder(BindingViewHolder<ItemtRvNewMsgListLayoutBinding> holder) {
        }

        @Override
        public void onBindViewHolder(BindingViewHolder<ItemtRvNewMsgListLayoutBinding> holder, int position) {
            super.onBindViewHolder(holder, position);
            // The bean is taken from the row's binding after the base class call, not from the
            // adapter's list.
            UnReadNewMsgListBean.DataBean bean = holder.getBinding().getData();
            String name = bean.getUser_name();
            String title = "\"" + bean.getTitle() + "\"";
            holder.getBinding().contentText.setText(name + commentText + title);

            SpannableStringBuilder builder = new SpannableStringBuilder(holder.getBinding().contentText.getText().toString());
            //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
            builder.setSpan(yellowSpan, 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Offsets follow name + commentText + title. For name "Ann" (3 characters) and a title
            // of Hi in quotes (4 characters), yellow covers 0–3, black covers 3–8 over the
            // 5-character " 评论了 ", and blue covers 8–12.
            builder.setSpan(blackSpan, name.length(), name.length() + commentText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(blueSpan, name.length() + commentText.length(), name.length() + commentText.length() + title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Long text is cut to two lines ending in an ellipsis, and the styled builder then
            // replaces the plain text set above.
            holder.getBinding().contentText.setMaxLines(2);
            holder.getBinding().contentText.setEllipsize(TextUtils.TruncateAt.END);
            holder.getBinding().contentText.setText(builder);
        }
    }
}
