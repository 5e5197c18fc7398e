/*
 * Shows a two-column staggered feed of short videos that is fetched page by page. Pull-to-refresh
 * reloads page 1, and load-more requests the next page, with results mirrored into both videoList
 * and the adapter. loadData fetches the first page, the maximum recording time and the category
 * list, and the categories feed a flip menu on the first item's title that reloads page 1 for the
 * chosen typeId. A broadcast receiver lets other screens request another page or scroll the feed,
 * so currentPage, typeId and videoList are shared by listeners, receiver and play intent. Every
 * request goes through apiClient, which only loadData assigns.
 */
package com.lanvirel.zhixin.zhixin.fragment.monkey.videoinnerfragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.shortvideo.choose.TCVideoChoose2Activity;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.shortvideo.choose.TCVideoChooseActivity;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.videorecord.TCVideoRecordActivity;
import com.lanvirel.zhixin.zhixin.activity.shortvideo.ShortVideoAgreementActivity;
import com.lanvirel.zhixin.zhixin.activity.shortvideo.ShortVideoPlayActivity;
import com.lanvirel.zhixin.zhixin.adpter.base.BaseBindingAdapter;
import com.lanvirel.zhixin.zhixin.adpter.base.BindingViewHolder;
import com.lanvirel.zhixin.zhixin.adpter.base.IBaseBindingPresenter;
import com.lanvirel.zhixin.zhixin.api.ApiErrorHandler;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.CodeMsgDataBean;
import com.lanvirel.zhixin.zhixin.api.bean.shortvideo.ShortVideoTypeBean;
import com.lanvirel.zhixin.zhixin.api.bean.shortvideo.UserShortVideoListBean;
import com.lanvirel.zhixin.zhixin.databinding.FragmentShortVideoBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvVideoShortContentBinding;
import com.lanvirel.zhixin.zhixin.fragment.LazyFragment;
import com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener;
import com.lanvirel.zhixin.zhixin.utils.DensityUtil2;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;
import com.lanvirel.zhixin.zhixin.utils.LogUtils;
import com.lanvirel.zhixin.zhixin.widget.dialog.DialogInterface;
import com.lanvirel.zhixin.zhixin.widget.dialog.LoadingDialog;
import com.lanvirel.zhixin.zhixin.widget.dialog.NormalDialog;
import com.lanvirel.zhixin.zhixin.widget.flipshare.FlipShareView;
import com.lanvirel.zhixin.zhixin.widget.flipshare.ShareItem;
import com.lanvirel.zhixin.zhixin.widget.popwindow.SelectPopupWindow;

import rx.Subscriber;
import rx.Subscription;

import java.util.ArrayList;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 短视频信息流Fragment
 */

public class ShortVideoFragment extends LazyFragment implements SelectPopupWindow.OnSelectedListener {

    /**
     * Set in createContentView; every view access in the fragment, including the request
     * callbacks, goes through it.
     */
    private FragmentShortVideoBinding binding;

    //视频信息流适配器
    private ShortVideoAdapter adapter;

    //流布局管理器
    private StaggeredGridLayoutManager layoutManager;

    //短视频最大时长
    private int maxVideoTime;
    //请求网络的api接口
    private RxSubscriptionManager apiClient;
    //流布局的视频数据存放集合
    private ArrayList<UserShortVideoListBean.DataBean> videoList = new ArrayList<>();
    //上次点击item的时间
    private long lastClickTime = 0;
    //网络加载视频的loading对话框
    private Dialog loadingDialog;
    //选择弹出窗体
    private SelectPopupWindow popupWindow;
    //接收短视频分页与滚动通知的广播
    private ShortVideoAddReceiver receiver = new ShortVideoAddReceiver();
    //声明广播的intent filter 用于注册广播的过滤器
    IntentFilter filter = new IntentFilter();
    //首次进入获取短视频界面当前加载的页数
    private int currentPage = 1;
    //从网络获取到的分页数据，数量为15个
    private int pageSize = 15;
    //短视频类型
    private int typeId = 685;

    /**
     * Records whether the record button is currently in its shown position, so the slide animation
     * starts only when the scroll direction changes that state.
     */
    private boolean bottomBarShown = true;

    /**
     * Cached copy of the stored IF_VERIFY_YOU_NAME flag; the record button re-reads it on every
     * tap, so this copy is only a snapshot.
     */
    private boolean verified;
    /**
     * Built once by showVerifyDialog during initViews and shown only from the record button while
     * the flag is false.
     */
    private NormalDialog verifyDialog;
    /**
     * Read from SP_UID in loadData with -1 as the default, then passed to the list and max-time
     * requests and to the agreement screen.
     */
    private int userId;

    /**
     * Takes no arguments, so every instance starts from the field defaults: page 1 and type 685.
     */
    public static ShortVideoFragment newInstance() {
        return new ShortVideoFragment();
    }


    /**
     * Left empty; the first requests are made in loadData instead.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void onUserInvisible() {

    }

    /**
     * initViews must run before setListeners, because the listeners attach to the adapter, layout
     * manager and popup that initViews creates.
     */
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_short_video, container, false);
        initViews();
        setListeners();
        return binding.getRoot();
    }

    private void initViews() {
        binding.recyclerView.setHasFixedSize(true);
        // Two vertical columns; GAP_HANDLING_NONE turns off automatic gap repair, which is why the
        // scroll listener calls invalidateSpanAssignments itself.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        binding.recyclerView.setLayoutManager(layoutManager);

        // Starts without data; loadVideos later fills it through setDatas or addDatas. Stable ids
        // come from getItemId, which returns the position.
        adapter = new ShortVideoAdapter(null, R.layout.item_rv_video_short_content);
        adapter.setHasStableIds(true);
        adapter.setItemPresenter(new ShortVideoItemPresenter());
        binding.recyclerView.setAdapter(adapter);
        // Shown by loadData and dismissed by the first finished list request, or by a failed type
        // request.
        loadingDialog = LoadingDialog.create(getContext(), getString(R.string.please_wait));

        // The receiver is registered on the fragment's context here and unregistered in
        // onDestroyView, so each view creation must be matched by a view destruction.
        filter.addAction("com.zq.zhixin.shortvideoaddreceiver");
        //注册广播中的过滤器
        getContext().registerReceiver(receiver, filter);

        // The popup reports its four choices back to onSelected.
        popupWindow = new SelectPopupWindow(getContext());
        popupWindow.setOnSelectedListener(this);

        // Only builds the dialog; it is shown later, from the record button.
        showVerifyDialog();
    }


    /**
     * Has no members; an instance is only handed to the adapter through setItemPresenter.
     */
    public class ShortVideoItemPresenter implements IBaseBindingPresenter {
    }

    /**
     * typeIds and shareItems are parallel lists: entry i of the flip menu selects typeIds.get(i).
     * typesLoaded gates whether the menu may open at all.
     */
    private List<Integer> typeIds = new ArrayList<>();
    private List<ShareItem> shareItems = new ArrayList<>();
    private boolean typesLoaded = false;

    /**
     * Loads the category list once and turns it into the flip-menu labels and their matching type
     * ids.
     */
    private void requestTypes() {

        // Runs the request on the IO scheduler, delivers on the main thread, and is registered
        // under "getShortVideoType" so onDestroyView can cancel it.
        Subscription subscriptionType = apiClient.getApi()
                .getShortVideoTypes(104)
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
                        // A failure only closes the loading dialog; typesLoaded stays false, so
                        // tapping the title does nothing.
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                    @Override
                    public void onNext(Object o) {
                        ShortVideoTypeBean typeBean = (ShortVideoTypeBean) o;
                        onTypesLoaded(typeBean);
                    }

                    public void onTypesLoaded(ShortVideoTypeBean typeBean) {
                        // typesLoaded becomes true on any response, while the lists are filled
                        // only when the data list has entries.
                        typesLoaded = true;
                        if (typeBean != null && typeBean.getData().size() > 0) {
                            // Entry 0 pairs id 685, the same id the feed starts with and the empty
                            // view resets to, with the "全部" label. Server types follow in order,
                            // so with three server types the menu has four items and position 2
                            // selects the second server id.
                            typeIds.add(685);
                            //默认增加全部
                            shareItems.add(new ShareItem("全部", Color.BLACK, Color.WHITE));
                            for (ShortVideoTypeBean.DataBean data : typeBean.getData()) {
                                typeIds.add(data.getId());
                                shareItems.add(new ShareItem(data.getDictname(), Color.BLACK, Color.WHITE));
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
        // Registered under a fixed key, so the subscription can be cancelled by name.
        apiClient.add("getShortVideoType", subscriptionType);

    }

    /**
     * Builds the verification prompt: the left button only closes it, and the right button closes
     * it and opens the agreement screen.
     */
    private void showVerifyDialog() {
        verifyDialog = new NormalDialog.Builder(getContext())
                .setTitleVisible(true)
                .setTitle("短视频开拍认证")
                .setTitleColor(R.color.black)
                .setTitleSize(17)
                .setMessage(getContext().getResources().getString(R.string.start_record_verify_name))
                .setMessageColor(R.color.verfy_content_text_color)
                .setMessageSize(14)
                .setLeftText("取消")
                .setLeftColor(R.color.verfy_content_text_color)
                .setRightText("确定")
                .setRightColor(R.color.white)
                .setButtonSize(17)
                .setLeftListener(new DialogInterface.OnLeftAndRightClickListener() {
                    @Override
                    public void clickLeftButton(Object dialog, View view) {
                        onLeftClick((NormalDialog) dialog, view);
                    }

                    @Override
                    public void clickRightButton(Object dialog, View view) {
                        onRightClick((NormalDialog) dialog, view);
                    }

                    public void onLeftClick(NormalDialog dialog, View view) {
                        dialog.dismiss();
                    }

                    public void onRightClick(NormalDialog dialog, View view) {
                        dialog.dismiss();
                        // Passes the agreement page address, the userId read in loadData, and the
                        // literal 1.
                        ShortVideoAgreementActivity.start(getContext(), "http://www.shortvideo.example/api/pages/video_xieyi", userId, 1);
                    }
                })
                .setCanceledOnTouchOutside(false)
                .create();
    }

    private void setListeners() {
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Ends the refresh animation after a fixed 1300 ms, whatever the request outcome.
                refreshLayout.finishRefresh(1300);
                // A refresh restarts at page 1 and replaces the list (isLoadMore is false).
                currentPage = 1;
                loadVideos(currentPage, typeId, false);
            }
        });
        binding.refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadmore(1300);
                // The page is advanced before the request; the onError handler in loadVideos steps
                // it back if the load fails.
                currentPage +=1;
                loadVideos(currentPage, typeId, true);
            }
        });
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Needed because automatic gap handling was turned off in initViews; without it,
                // items can stay in stale columns after scrolling.
                layoutManager.invalidateSpanAssignments();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Reacts only while the list can scroll both ways, so bounces at the top or bottom
                // edge do not toggle the button.
                if (recyclerView.canScrollVertically(-1) && recyclerView.canScrollVertically(1)) {
                    // Scrolling up (dy < 0) brings the button back; scrolling down hides it.
                    if (dy < 0) {
                        if (!bottomBarShown) {
                            bottomBarShown = true;
                            binding.recordButton.animate().translationY(0).alpha(1).setDuration(450);
                        }
                    } else if (dy > 0) {
                        if (bottomBarShown) {
                            bottomBarShown = false;
                            // Slides the button down by its own height plus 15dp, as converted by
                            // DensityUtil2, and fades it to half opacity.
                            binding.recordButton.animate().translationY(binding.recordButton.getHeight() + DensityUtil2.dp2px(getContext(), 15)).alpha(0.5f).setDuration(450);
                        }
                    }
                }
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, UserShortVideoListBean.DataBean itemBean) {
                try {
                    // Opens the player only when lastClickTime is 0 or more than 1000 ms old; the
                    // NoDoubleClickListener on the item view also filters repeated taps.
                    if (0 == lastClickTime || System.currentTimeMillis() - lastClickTime > 1000) {
                        // A missing item is logged and ignored instead of starting the player with
                        // no URL.
                        if (null == itemBean) {
                            Log.e("VideoLog", "live list item is null at position:" + position);
                            return;
                        }

                        startPlayActivity(position, currentPage, itemBean);
                    }
                } catch (Exception e) {
                    // Any exception while launching the player is printed and swallowed, so one
                    // bad item does not crash the feed.
                    e.printStackTrace();
                }
            }
        });

        binding.recordButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Re-read on every tap, so verification completed on another screen takes effect
                // without recreating the fragment.
                verified = (boolean) SpUtil.get("IF_VERIFY_YOU_NAME", false);
                if (!verified) {
                    verifyDialog.show();
                } else {
                    popupWindow.show(getActivity());
                }
            }
        });
        binding.emptyView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Tapping the empty view resets both the page and the type to the "全部" defaults,
                // then reloads.
                currentPage = 1;
                typeId = 685;
                loadVideos(currentPage, typeId, false);
            }
        });
    }


    /**
     * The currentPage parameter shadows the field; callers pass the field's value. The play screen
     * gets the position, URL, page, typeId and the whole videoList, so positions it reports back
     * index the same list the adapter shows.
     */
    private void startPlayActivity(int currentPosition, int currentPage, UserShortVideoListBean.DataBean channel) {
        Intent intent = new Intent(getContext(), ShortVideoPlayActivity.class);

        //当前的加载页数也传递到播放界面
        intent.putExtra("TCLIVE_INFO_POSITION", currentPosition);
        intent.putExtra("TCLIVE_INFO_PLAY_URL", channel.getWorks_url());
        intent.putExtra("TCLIVE_INFO_PLAY_CURRENT_PAGE",currentPage);
        intent.putExtra("TCLIVE_INFO_PLAY_TYPE_ID",typeId);
        Log.e("VideoLog", "startVideoPlayActivity testBean.size---->: "
                + videoList.size() +
                "position--->:" + currentPosition +
                " currentPage = " + currentPage
                + " mTypeId = " + typeId +"workId = " + channel.getId());
        intent.putExtra("TCLIVE_INFO_VIDEO_LIST", videoList);
        startActivity(intent);
    }


    /**
     * apiClient is assigned first because every request below uses it, and userId is read before
     * the requests because each one sends it.
     */
    @Override
    public void loadData() {
        apiClient = RxSubscriptionManager.getInstance();
        verified = (boolean) SpUtil.get("IF_VERIFY_YOU_NAME", false);
        userId = (int) SpUtil.get("SP_UID", -1);

        // Shown once for the initial load; the three requests below run at the same time and may
        // answer in any order.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        //获取全部的短视频
        loadVideos(currentPage, typeId, false);


        requestMaxTime();
        //获取短视频类型
        requestTypes();

    }

    /**
     * On response code 0, stores the server's maximum duration in seconds (onSelected multiplies
     * it by 1000 for the recorder) and saves it under SP_SHORT_VIDEO_MAXTIME for later fallback.
     * Errors are ignored.
     */
    private void requestMaxTime() {
        Subscription subscriptionMax = apiClient.getApi()
                .getShortVideoMaxTime(userId)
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

                    }

                    @Override
                    public void onNext(Object o) {
                        CodeMsgDataBean dataBean = (CodeMsgDataBean) o;
                        handleMaxTime(dataBean);
                    }

                    public void handleMaxTime(CodeMsgDataBean dataBean) {
                        if (dataBean.getCode() == 0) {
                            // getData must hold an Integer, or this cast throws.
                            maxVideoTime = (int) dataBean.getData();
                            SpUtil.put("SP_SHORT_VIDEO_MAXTIME", maxVideoTime);
                        }
                    }
                });
        apiClient.add("getShortVideoMaxtime", subscriptionMax);
    }

    /**
     * 加载流布局视频信息流列表
     *
     * @param currentPage
     */
    private void loadVideos(int currentPage, int typeId, boolean isLoadMore) {
        // On success it either appends a page or replaces the feed, keeping videoList in step with
        // the adapter. Either way it closes the loading dialog. Every call reuses the key
        // "getShortVideoHomeData".
        Subscription subscription = apiClient
                .getApi()
                .listRandomShortVideos(userId, typeId, currentPage, pageSize)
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
                        // Steps the page back only for a failed load-more when no later change has
                        // moved it. Example: load-more for page 3 fails while the field is still
                        // 3, so it becomes 2 and the next load-more asks for page 3 again.
                        if (isLoadMore && ShortVideoFragment.this.currentPage == currentPage) {
                            ShortVideoFragment.this.currentPage = currentPage - 1;
                        }
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        UserShortVideoListBean videoListBeanList = (UserShortVideoListBean) o;
                        handleVideos(videoListBeanList);
                    }

                    public void handleVideos(UserShortVideoListBean videoListBeanList) {
                        // A null response leaves the list untouched but still falls through to
                        // close the dialog.
                        if (null != videoListBeanList) {
                            List<UserShortVideoListBean.DataBean> dataBeanList = videoListBeanList.getData();
                            // Load-more grows videoList and the adapter together and leaves the
                            // empty view as it was.
                            if (isLoadMore) {
                                videoList.addAll(dataBeanList);
                                adapter.addDatas(dataBeanList);
                            } else {
                                // The empty view appears only when a replacing load returns no
                                // items.
                                if (dataBeanList.size() == 0) {
                                    binding.emptyView.setVisibility(View.VISIBLE);
                                } else {
                                    binding.emptyView.setVisibility(View.GONE);
                                }
                                if (videoList.size() > 0 && videoList != null) {
                                    // The list is cleared and refilled, not reassigned, so
                                    // videoList keeps mirroring the adapter's indices, which the
                                    // play screen relies on.
                                    videoList.clear();
                                }
                                videoList.addAll(dataBeanList);
                                adapter.setDatas(dataBeanList);

                            }
                        }

                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });
        apiClient.add("getShortVideoHomeData", subscription);
    }
    //声明视频分页时广播实现类
    class ShortVideoAddReceiver extends BroadcastReceiver {

        /**
         * Reads two extras, both defaulting to -1. A page without a position sets currentPage and
         * appends that page. A position scrolls the feed. When both are present, only the scroll
         * happens.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            //需要加载的视频页数
            int vidoePage = intent.getIntExtra("vidoePage",
                    -1);
            //需要滚动到的条目位置
            int currentPosition = intent.getIntExtra("currentPosition",
                    -1);
            if (vidoePage != -1 && currentPosition == -1) {
                currentPage = vidoePage;
                loadVideos(vidoePage, typeId, true);

                LogUtils.e("VideoLog", "MyShortVideoAddBroadcastReceiver vidoePage--->" + vidoePage);
            }
            //滚动到指定的条目位置
            if (currentPosition != -1) {
                Log.e("VideoLog", "MyShortVideoAddBroadcastReceiver: currentPosition-->" + currentPosition);
                // Scrolls the feed to the reported position, so the feed lines up with the item
                // the other screen reports.
                scrollToPositionStaggered(layoutManager, binding.recyclerView, currentPosition);
                LogUtils.d(
                        "getRecommendListData",
                        new Object[]{"getItemCount--->" + adapter.getItemCount()}
                );
            }
        }

    }

    private void onPageChanged(int oldPosition, int newPosition) {
    }

    /**
     * Positions 0 to 3 mean record, choose for editing, choose for upload, and cancel. If the
     * max-time request has not set maxVideoTime, each choice falls back to the stored value, or to
     * 15 when nothing is stored.
     */
    @Override
    public void onSelected(View view, int position) {
        switch (position) {
            case 0:
                popupWindow.dismiss();
                if (maxVideoTime == 0) {
                    maxVideoTime = (int) SpUtil.get("SP_SHORT_VIDEO_MAXTIME", 15);
                }
                // The recorder takes milliseconds, so a 15-second limit is passed as 15000.
                startActivity(new Intent(getContext(), TCVideoRecordActivity.class).putExtra("record_config_max_duration", maxVideoTime * 1000));
                break;
            case 1:
                popupWindow.dismiss();
                LogUtils.d("VideoLog", new Object[]{"编辑最大时长 = " + maxVideoTime});
                if (maxVideoTime == 0) {
                    maxVideoTime = (int) SpUtil.get("SP_SHORT_VIDEO_MAXTIME", 15);
                }
                Intent intent = new Intent(getContext(), TCVideoChoose2Activity.class);
                // The editor receives the limit in seconds, unconverted.
                intent.putExtra("EDITOR_MAX_TIME", maxVideoTime);
                intent.putExtra("CHOOSE_TYPE", 0);
                startActivity(intent);
                break;
            case 2:
                popupWindow.dismiss();
                if (maxVideoTime == 0) {
                    maxVideoTime = (int) SpUtil.get("SP_SHORT_VIDEO_MAXTIME", 15);
                }
                // The upload picker receives the type 2 and the limit in seconds.
                startActivity(new Intent(getContext(), TCVideoChooseActivity.class).putExtra("CHOOSE_TYPE", 2).putExtra("UP_MAX_TIME", maxVideoTime));
                break;
            case 3:
                popupWindow.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 将StaggeredGridLayoutManager的列表滚动到指定位置
     *
     * @param layoutManager
     * @param recyclerView
     * @param position
     */
    public static void scrollToPositionStaggered(StaggeredGridLayoutManager layoutManager, RecyclerView recyclerView, int position) {
        // Each array has room for the two spans; only the span-0 entries are compared below.
        int[] firstItemPosition = layoutManager.findFirstVisibleItemPositions(new int[2]);
        int[] lastItemPosition = layoutManager.findLastVisibleItemPositions(new int[2]);

        // A target at or before the first visible item is brought in with scrollToPosition. A
        // visible target is scrolled up by its top offset so it sits at the top edge. A target
        // whose view is missing falls back to scrollToPosition.
        if (position <= firstItemPosition[0]) {
            // 第一个可见
            recyclerView.scrollToPosition(position);
        } else if (position <= lastItemPosition[0]) {
            // 中间
            View target = layoutManager.findViewByPosition(position);
            if (target != null) {
                recyclerView.scrollBy(0, target.getTop());
            } else {
                recyclerView.scrollToPosition(position);
            }
        } else {
            // 后面, 尚未显示

            recyclerView.scrollToPosition(position);
        }
    }

    /**
     * Same three cases for a single-span grid. A visible target is found by its child index: with
     * first visible 4 and target 6, child 2's top is the scroll distance.
     */
    public static void scrollToPositionGrid(GridLayoutManager layoutManager, RecyclerView recyclerView, int position) {
        int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastItemPosition = layoutManager.findLastVisibleItemPosition();
        if (position <= firstItemPosition) {
            // 第一个可见
            recyclerView.scrollToPosition(position);
        } else if (position <= lastItemPosition) {
            // 中间
            int top = recyclerView.getChildAt(position - firstItemPosition).getTop();
            recyclerView.scrollBy(0, top);
        } else {
            // 后面, 尚未显示
            recyclerView.scrollToPosition(position);
        }
    }

    /**
     * Unregisters the receiver registered in initViews and cancels the list and type requests, so
     * their callbacks cannot touch views after destruction. It also closes the loading dialog if
     * it is open.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (receiver != null) {
            getContext().unregisterReceiver(receiver);
        }
        if (apiClient != null) {
            apiClient.cancel("getShortVideoHomeData");
            apiClient.cancel("getShortVideoType");
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Binds video items and routes item taps and title taps; the title, shown only on the first
     * item, opens the category flip menu.
     */
    @SuppressWarnings("unchecked")
    class ShortVideoAdapter extends BaseBindingAdapter<UserShortVideoListBean.DataBean, ItemRvVideoShortContentBinding> {

        /**
         * Set by setListeners; a null value makes item taps do nothing.
         */
        private OnItemClickListener itemClickListener;

        public void setOnItemClickListener(OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        public ShortVideoAdapter(List<UserShortVideoListBean.DataBean> datas, @LayoutRes int layoutResId) {
            super(datas, layoutResId);
        }

        /**
         * item的id与position一一对应
         * @param position
         * @return
         */
        @Override
        public long getItemId(int position) {
            // An item's id is its index in the current data.
            return position;
        }

        @Override
        public void onCreateViewHolder(final BindingViewHolder<ItemRvVideoShortContentBinding> holder) {
            // Attached once per holder; the position is read at tap time with getAdapterPosition,
            // and the item comes from getItemTag on the tapped view.
            holder.itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    if (itemClickListener != null) {
                        int position = holder.getAdapterPosition();
                        itemClickListener.onItemClick(position, (UserShortVideoListBean.DataBean) getItemTag(view));
                    }
                }
            });
            holder.getBinding().titleText.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    // Opens only after requestTypes has answered; a menu position indexes typeIds,
                    // whose order matches shareItems.
                    if (typesLoaded) {
                        new FlipShareView.Builder(getActivity(), holder.getBinding().titleText)
                                .addItems(shareItems)
                                .setDuration(100)
                                .create()
                                .setOnFlipClickListener(new FlipShareView.OnFlipClickListener() {
                                    @Override
                                    public void onItemClick(int position) {
                                        // Choosing a category restarts at page 1 for that type and
                                        // replaces the feed.
                                        if (typeIds.size() > 0) {
                                            currentPage = 1;
                                            typeId = typeIds.get(position);
                                            loadVideos(currentPage, typeId, false);
                                        }
                                    }
                                    @Override
                                    public void onDismiss() {

                                    }
                                });

                    }
                }
            });

        }

        @Override
        public void onBindViewHolder(@NonNull BindingViewHolder<ItemRvVideoShortContentBinding> holder, int position) {
            super.onBindViewHolder(holder, position);
            // The title, which acts as the category selector, is visible only on the first item;
            // every other row hides it.
            if (position == 0) {
                holder.getBinding().titleText.setVisibility(View.VISIBLE);
            } else {
                holder.getBinding().titleText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Item 点击接口
     */
    public interface OnItemClickListener {

        /**
         * Receives the adapter position at tap time together with that position's item, which may
         * be null.
         */
        void onItemClick(int position, UserShortVideoListBean.DataBean itemData);

    }
}
