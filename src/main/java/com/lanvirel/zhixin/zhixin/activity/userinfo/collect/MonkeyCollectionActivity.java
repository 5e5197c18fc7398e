/*
 * Shows a user's collected videos in a two-column grid, loaded ten at a time from
 * listCollectedVideos, and lets each item be uncollected, collected again, liked or opened in
 * VideoExplainPlayActivity. onCreate must run loadUid, initViews, loadData and setListeners in
 * that order, because requests need uid, the adapter and dialog, and apiClient. Each collect or
 * like tap flips the item's is_collection or is_zan flag first and then calls insertType or
 * deleteType, and the callbacks set the flag back when the call fails. Every request is registered
 * in the shared RxSubscriptionManager under a name that onDestroy cancels, and any tap makes
 * onDestroy broadcast UPDATE_REFRESH_Explain.
 */
package com.lanvirel.zhixin.zhixin.activity.userinfo.collect;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.VideoExplainPlayActivity;
import com.lanvirel.zhixin.zhixin.adpter.base.BaseBindingAdapter;
import com.lanvirel.zhixin.zhixin.adpter.base.BindingViewHolder;
import com.lanvirel.zhixin.zhixin.adpter.base.IBaseBindingPresenter;
import com.lanvirel.zhixin.zhixin.api.ApiErrorHandler;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.CodeMsgDataBean;
import com.lanvirel.zhixin.zhixin.api.bean.monkey_video.VideoExplainBean;
import com.lanvirel.zhixin.zhixin.broadcast.BroadcastHelper;
import com.lanvirel.zhixin.zhixin.databinding.ActivityMonkeyCollectionBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvExplainvideoCollectionBinding;
import com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener;
import com.lanvirel.zhixin.zhixin.utils.LogUtils;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;
import com.lanvirel.zhixin.zhixin.utils.ToastUtils;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;
import com.lanvirel.zhixin.zhixin.widget.dialog.LoadingDialog;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.List;

public class MonkeyCollectionActivity extends AppCompatActivity {

    /**
     * Extra key for the user id; start writes it and loadUid reads it with -1 as the missing
     * value.
     */
    private final static String INTENT_EXTRA_UID = "INTENT_MONKEY_COLLECT_UID";

    private ActivityMonkeyCollectionBinding binding;
    private CollectionAdapter adapter;

    private Dialog loadingDialog;
    private RxSubscriptionManager apiClient;
    private int uid;
    /**
     * Page number of the latest list request, starting at 1; onRefresh resets it, and onLoadmore
     * advances it before sending.
     */
    private int page = 1;
    /**
     * Items asked for per request, sent as the first argument of listCollectedVideos.
     */
    private int pageSize = 10;
    // 最后点击收藏按钮的条目位置
    private int position;

    //标记 返回时是否刷新
    private boolean needRefresh = false;

    /**
     * Opens the screen for the given user id; passing -1 makes loadUid use the stored id instead.
     */
    public static void start(Context context, int uid) {
        Intent starter = new Intent(context, MonkeyCollectionActivity.class);
        starter.putExtra(INTENT_EXTRA_UID, uid);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_monkey_collection);
        loadUid();
        initViews();
        loadData();
        setListeners();
    }

    private void loadUid() {
        // A missing extra and an explicit -1 both give -1 here, and either way the id saved under
        // SP_UID is used, which is again -1 if none is stored.
        uid = getIntent().getIntExtra(INTENT_EXTRA_UID, -1);
        if (uid == -1) {
            uid = (int) SpUtil.get("SP_UID", -1);
        }
    }

    private void initViews() {
        binding.topLayout.setLeftIconWithSize(R.drawable.back_small, 80, 80);
        binding.topLayout.setRightIcon(0);
        binding.topLayout.setTitle(getString(R.string.collection));

        // The adapter starts with no data; the first setDatas in handleCollectionList fills it.
        adapter = new CollectionAdapter(null, R.layout.item_rv_explainvideo_collection);
        adapter.setItemPresenter(new VideoItemPresenter());
        binding.monkeyList.setLayoutManager(new GridLayoutManager(this, 2));
        binding.monkeyList.setAdapter(adapter);

        // Created once and shared by every list request, so it must exist before loadData runs.
        loadingDialog = LoadingDialog.create(this, getString(R.string.please_wait));
    }

    private void loadData() {
        // apiClient is first set here, and onCreate calls this before setListeners, so refresh and
        // load-more always find it set.
        apiClient = RxSubscriptionManager.getInstance();
        loadCollectionList(page, false);
    }

    /**
     * Requests one page for uid and, on the main thread, appends it when loadMore is true or
     * replaces the list otherwise. For example, after two load-mores pages 1 to 3 hold up to 30
     * items and page is 3; if a third load-more, for page 4, fails, page drops back to 3 and the
     * next load-more asks for page 4 again.
     */
    private void loadCollectionList(int page, final boolean loadMore) {
        // The dialog is shown for every list request, refresh and load-more included, and is
        // dismissed either in onError or at the end of handleCollectionList.
        loadingDialog.show();
        Subscription loadListSubscription = apiClient.getApi()
                .listCollectedVideos(pageSize, page, uid)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<VideoExplainBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (loadMore) {
                            MonkeyCollectionActivity.this.page--;
                        }
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onNext(VideoExplainBean videoExplainBean) {
                        handleCollectionList(videoExplainBean);
                    }

                    public void handleCollectionList(VideoExplainBean videoExplainBean) {
                        // A null result only toasts that there is no more data. A non-null first
                        // page or refresh also toggles the empty text by whether its list has
                        // items, while a load-more result is appended without that check.
                        if (videoExplainBean != null) {
                            if (loadMore) {
                                adapter.addDatas(videoExplainBean.getData());
                            } else {
                                if (videoExplainBean.getData().size() == 0) {
                                    binding.emptyText.setVisibility(View.VISIBLE);
                                } else {
                                    binding.emptyText.setVisibility(View.GONE);
                                }
                                adapter.setDatas(videoExplainBean.getData());
                            }
                        } else {
                            ToastUtils.showShort(getString(R.string.no_more_data));
                        }
                        loadingDialog.dismiss();
                    }
                });
        // Registered under a fixed name so onDestroy can cancel it.
        apiClient.add("getCollectionList", loadListSubscription);
    }

    private void setListeners() {
        binding.topLayout.setOnTopLayoutClickListener(new TopLayout.onTopLayoutClickListener() {
            @Override
            public void onLeftIconClick() {
                MonkeyCollectionActivity.this.finish();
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
                // The header closes after 1300 ms whatever the request does, independently of the
                // loading dialog.
                refreshlayout.finishRefresh(1300);
                // Refresh always restarts from the first page and replaces the list.
                page = 1;
                loadCollectionList(page, false);
            }
        });
        binding.refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(1300);
                // The page is stepped back if this request fails.
                page++;
                loadCollectionList(page, true);
            }
        });
    }

    /**
     * 收藏和赞的添加接口
     *
     * @param videoId      视频ID
     * @param countCollect 视频当前的点赞数或收藏数
     * @param type         类型（1：点赞 2：收藏）
     */
    private void addVideoAction(int videoId, final int countCollect, final int type, final VideoExplainBean.DataBean dataBean) {

        // Subscribes on the io scheduler and observes on the main thread, so the callbacks below
        // can change dataBean and show toasts directly.
        Subscription addVideoSubscription = apiClient.getApi()
                .insertType(uid, 0, videoId, type, countCollect)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CodeMsgDataBean>() {
                    @Override
                    public void onCompleted() {
                        //　NO-OP.
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort(e.getMessage());
                        // Any type other than 1 is treated as a collect action here.
                        if (type == 1) {
                            dataBean.setIs_zan(0);
                        } else {
                            dataBean.setIs_collection(0);
                        }
                    }

                    @Override
                    public void onNext(CodeMsgDataBean codeMsgBean) {
                        handleCodeResult(codeMsgBean);
                    }

                    // Only code 0 updates the count. On any other code, or on an error, the
                    // is_collection or is_zan flag the caller flipped is set back.
                    public void handleCodeResult(CodeMsgDataBean codeMsgBean) {
                        if (codeMsgBean.getCode() == 0) {
                            if (type == 1) {
                                // The cast needs data to hold the updated count as a String; any
                                // other type makes the cast throw.
                                dataBean.setCount_zan((String) codeMsgBean.getData());
                                ToastUtils.showShort(getString(R.string.app_dianzan_success));
                            } else {
                                dataBean.setCount_collection((String) codeMsgBean.getData());
                                ToastUtils.showShort(getString(R.string.collection_success));
                            }
                        } else if (type == 1) {
                            dataBean.setIs_zan(0);
                        } else {
                            dataBean.setIs_collection(0);
                        }
                    }
                });
        // Named videoInsert so onDestroy cancels it.
        apiClient.add("videoInsert", addVideoSubscription);
    }

    /**
     * 收藏和赞的删除接口
     *
     * @param videoId      视频ID
     * @param countCollect 视频当前的点赞数或收藏数
     * @param type         类型（1：点赞 2：收藏）
     */
    private void removeVideoAction(int videoId, final int countCollect, final int type, final VideoExplainBean.DataBean dataBean) {

        // The field is overwritten by every later collect click, so a reply that arrives after
        // another click still removes the row of its own click.
        final int removePosition = position;
        Subscription removeVideoSubscription = apiClient.getApi()
                .deleteType(uid, 0, videoId, type, countCollect)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CodeMsgDataBean>() {
                    @Override
                    public void onCompleted() {
                        //　NO-OP.
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike addVideoAction, a failed removal restores the flag to 1, the
                        // state before the caller cleared it.
                        ToastUtils.showShort(e.getMessage());
                        if (type == 1) {
                            dataBean.setIs_zan(1);
                        } else {
                            dataBean.setIs_collection(1);
                        }
                    }

                    @Override
                    public void onNext(CodeMsgDataBean codeMsgBean) {
                        handleCodeResult(codeMsgBean);
                    }

                    public void handleCodeResult(CodeMsgDataBean codeMsgBean) {
                        if (codeMsgBean.getCode() == 0) {
                            if (type == 1) {
                                dataBean.setCount_zan((String) codeMsgBean.getData());
                                ToastUtils.showShort(getString(R.string.app_dianzan_cancle));
                            } else if (type == 2) {
                                dataBean.setCount_collection((String) codeMsgBean.getData());
                                ToastUtils.showShort(getString(R.string.collection_cancle));

                                // position is captured when the request is sent, so it is the
                                // row of the collect click that started this request.
                                adapter.remove(removePosition);
                            }
                        } else if (type == 1) {
                            // A non-zero code restores the flag as onError does, but shows no
                            // toast.
                            dataBean.setIs_zan(1);
                        } else {
                            dataBean.setIs_collection(1);
                        }
                    }
                });
        apiClient.add("videoDelete", removeVideoSubscription);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each name passed to add in this class, getCollectionList, videoInsert and videoDelete,
        // is cancelled here.
        if (apiClient != null) {
            apiClient.cancel("getCollectionList");
            apiClient.cancel("videoDelete");
            apiClient.cancel("videoInsert");
        }
        // 发送广播
        if (needRefresh) {
            BroadcastHelper.getInstance(this).send("UPDATE_REFRESH_Explain");
            LogUtils.w("FiDo", "      CollectionActivity  sendBroadcast  ");
        }
    }

    //=================================================================
    //                  内部 Adapter 和 Presenter
    //=================================================================

    class CollectionAdapter extends BaseBindingAdapter<VideoExplainBean.DataBean, ItemRvExplainvideoCollectionBinding> {

        public CollectionAdapter(List<VideoExplainBean.DataBean> datas, int layoutId) {
            super(datas, layoutId);
        }

        @Override
        public void onCreateViewHolder(final BindingViewHolder<ItemRvExplainvideoCollectionBinding> holder) {
            // The listener is attached once per view holder and reads the bound item on each
            // click, so it follows whatever item the holder shows after rebinding.
            holder.getBinding().collectionLayout.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    VideoExplainBean.DataBean dataBean = holder.getBinding().getData();

                    // Stored for removeVideoAction, which copies it when the request is sent.
                    position = holder.getAdapterPosition();

                    int isCollection = dataBean.getIs_collection();

                    // 点击收藏按钮：判断收藏状态，然后进行相关操作
                    if (isCollection == 0) {
                        // The flag flips before the request and the callbacks set it back on
                        // failure; the count sent is the one from before this tap.
                        dataBean.setIs_collection(1);
                        addVideoAction(dataBean.getId(), dataBean.getCount_collection_int(), 2, dataBean);
                    } else if (isCollection == 1) {
                        dataBean.setIs_collection(0);
                        removeVideoAction(dataBean.getId(), dataBean.getCount_collection_int(), 2, dataBean);
                    }

                    // A flag value other than 0 or 1 sends nothing, but needRefresh is still set.
                    needRefresh = true;
                }
            });

        }
    }

    /**
     * Handed to the adapter as its item presenter; each method takes the item it acts on as an
     * argument.
     */
    public class VideoItemPresenter implements IBaseBindingPresenter {
        /**
         * Opens the player only when video_no is non-empty, passing the item itself along with its
         * fields; otherwise it shows an address error toast and nothing starts.
         */
        public void playVideo(VideoExplainBean.DataBean dataBean) {

            String title = dataBean.getTitle();
            String videoAddress = dataBean.getVideo_no();
            int videoId = dataBean.getId();
            int type = dataBean.getVideo_type();
            int isCollection = dataBean.getIs_collection();
            LogUtils.w("FiDo", isCollection);

            if (!TextUtils.isEmpty(videoAddress)) {
                VideoExplainPlayActivity.start(MonkeyCollectionActivity.this, title, videoAddress, videoId, type, isCollection, dataBean);
            } else {
                ToastUtils.showShort("视频地址错误，暂时无法播放");
            }
        }

        // 点赞
        public void toggleZan(VideoExplainBean.DataBean dataBean) {

            // Same flip-then-request pattern as the collect click, with type 1 and the like count;
            // an unlike never removes the row.
            int isZan = dataBean.getIs_zan();
            // 点赞
            if (isZan == 0) {
                dataBean.setIs_zan(1);
                addVideoAction(dataBean.getId(), dataBean.getCount_zan_int(), 1, dataBean);
            } else if (isZan == 1) {
                dataBean.setIs_zan(0);
                // 取消点赞
                removeVideoAction(dataBean.getId(), dataBean.getCount_zan_int(), 1, dataBean);
            }

            needRefresh = true;
        }

        /**
         * Takes the same steps as playVideo.
         */
        public void playVideoFromClick(VideoExplainBean.DataBean dataBean) {

            String title = dataBean.getTitle();
            String videoAddress = dataBean.getVideo_no();
            int videoId = dataBean.getId();
            int type = dataBean.getVideo_type();
            int isCollection = dataBean.getIs_collection();
            LogUtils.w("FiDo", isCollection);

            if (!TextUtils.isEmpty(videoAddress)) {
                VideoExplainPlayActivity.start(MonkeyCollectionActivity.this, title, videoAddress, videoId, type, isCollection, dataBean);
            } else {
                ToastUtils.showShort("视频地址错误，暂时无法播放");
            }

        }
    }

}
