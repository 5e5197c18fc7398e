/*
 * Shows a scrollable grid of live rooms under a row of four fixed tabs and a paged grid of
 * sub-categories loaded from the server. Taps on tabs and sub-categories set the shared filter
 * fields (listType, subType, locationFilter, categoryFilter, page), and every list request reads
 * those fields, so refresh, load-more and resume repeat the current filter. No list request is
 * sent until the login callback sets loggedIn, and that callback then makes the first load. A
 * verify click in the layout queries the user's profile. Depending on agreement and audit state,
 * it then opens one of two prebuilt dialogs, the identity screen or the publish-settings sheet.
 */
package com.lanvirel.zhixin.zhixin.fragment.monkey.videoinnerfragment;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.bean.TCVideoListMgr;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.play.TCLivePlayerActivity;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.push.util.TCUserMgr;
import com.lanvirel.zhixin.zhixin.activity.shortvideo.ShortVideoAgreementActivity;
import com.lanvirel.zhixin.zhixin.activity.userinfo.identification.IdCardIdentificationActivity;
import com.lanvirel.zhixin.zhixin.adpter.LiveRoomListAdapter;
import com.lanvirel.zhixin.zhixin.adpter.RvClassifyAdapter;
import com.lanvirel.zhixin.zhixin.adpter.base.IBaseBindingPresenter;
import com.lanvirel.zhixin.zhixin.api.ApiErrorHandler;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.live.LiveRoomListBean;
import com.lanvirel.zhixin.zhixin.api.bean.monkey_video.ItemClassifyBean;
import com.lanvirel.zhixin.zhixin.api.bean.monkey_video.VideoTypeBean;
import com.lanvirel.zhixin.zhixin.api.bean.userinfo.UserInfoBean;
import com.lanvirel.zhixin.zhixin.databinding.FragmentVideoLiveBinding;
import com.lanvirel.zhixin.zhixin.fragment.LazyFragment;
import com.lanvirel.zhixin.zhixin.fragment.live.LivePublishFragment;
import com.lanvirel.zhixin.zhixin.utils.DensityUtil2;
import com.lanvirel.zhixin.zhixin.utils.LogUtils;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;
import com.lanvirel.zhixin.zhixin.utils.ToastUtils;
import com.lanvirel.zhixin.zhixin.widget.dialog.DialogInterface;
import com.lanvirel.zhixin.zhixin.widget.dialog.LoadingDialog;
import com.lanvirel.zhixin.zhixin.widget.dialog.NormalDialog;
import com.lanvirel.zhixin.zhixin.widget.layoutmanager.pagegridmanager.PagerGridLayoutManager;
import com.lanvirel.zhixin.zhixin.widget.layoutmanager.pagegridmanager.PagerGridSnapHelper;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as the PageListener for the sub-category grid's paged layout manager; both page callbacks
 * are empty, so a page change only moves the grid.
 */
public class VideoLiveFragment extends LazyFragment implements PagerGridLayoutManager.PageListener {
    private FragmentVideoLiveBinding binding;
    private RvClassifyAdapter classifyAdapter;
    /**
     * Backing list for the sub-category grid, rebuilt from the video-type response; the
     * sub-category click handler indexes into it by position.
     */
    private List<ItemClassifyBean> subClassifies = new ArrayList<>();
    private RvClassifyAdapter subClassifyAdapter;
    /**
     * The four fixed tabs; the tab click handler switches on positions 0 to 3, so the order built
     * in initClassifyData must be kept.
     */
    private List<ItemClassifyBean> classifies = new ArrayList<>();
    private LiveRoomListAdapter liveAdapter;
    /**
     * Set from the stored SP_UID value (default -1) in onUserInvisible; until then it is 0, and
     * every request passes whatever value it holds.
     */
    private int userId;
    /**
     * Tracks whether the floating clickableImage is shown, so the scroll listener starts a hide or
     * show animation once per change of direction rather than on every scroll event.
     */
    private boolean filterBarVisible = true;
    // 用户是否已登录
    private boolean loggedIn = false;
    /**
     * 1-based page of the live list; every filter change, refresh and resume reset it to 1, and
     * only load-more increments it.
     */
    private int page = 1;
    /**
     * Tab 0 sets "1"; tabs 1 and 2 and any sub-category tap set "0".
     */
    public String listType = "1";
    /**
     * Becomes "1" only after tab 2; tab 1 and sub-category taps set it back to "0", and tab 0
     * leaves it unchanged.
     */
    public String subType = "0";
    /**
     * Holds the stored city after tab 1; a sub-category tap clears it.
     */
    private String locationFilter = "";
    /**
     * Holds a sub-category's display name, not its id; any tab other than the fourth clears it.
     */
    private String categoryFilter = "";
    private Dialog loadingDialog;
    private RxSubscriptionManager requestManager;
    private LivePublishFragment publishDialog;
    private NormalDialog nameVerifyDialog;
    private NormalDialog identifyDialog;
    private String city;

    public static VideoLiveFragment newInstance() {
        return new VideoLiveFragment();
    }

    @Override
    protected void onUserInvisible() {
        // Reads the stored user id, defaulting to -1, and starts the login lookup; list loading
        // stays blocked until that lookup succeeds.
        userId = (int) SpUtil.get("SP_UID", -1);
        loadLoginInfo();
    }

    @Override
    protected void initData() {

    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container,
                                  Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_video_live, container, false);
        // This presenter is what the layout's verify click reaches, and its click starts
        // requestUserInfo.
        binding.setPresenter(new VerifyPresenter());
        // Order matters: initViews creates the adapters and the loading dialog that
        // showLoadingAndSetup and setListeners use, so calling those first would hit null fields.
        initViews();
        showLoadingAndSetup();
        setListeners();
        return binding.getRoot();
    }

    private void initViews() {
        requestManager = RxSubscriptionManager.getInstance();
        /*
         * classify
         */
        binding.rvClassify.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // The tabs sit in a four-column grid, so the four fixed entries fill exactly one row;
        // their item presenter comes from ExplainFragment.
        classifyAdapter = new RvClassifyAdapter(null, R.layout.item_rv_video_explain_classify);
        classifyAdapter.setItemPresenter(new ExplainFragment.ClassifyPresenter());
        binding.rvClassify.setAdapter(classifyAdapter);
        // The fourth tab toggles this grid's visibility, and any other tab hides it.
        PagerGridLayoutManager pagerGridLayoutManager = new PagerGridLayoutManager(2,3, 1);
        pagerGridLayoutManager.setPageListener(this);
        binding.rvFenlei.setLayoutManager(pagerGridLayoutManager);
        PagerGridSnapHelper pagerGridSnapHelper = new PagerGridSnapHelper();
        pagerGridSnapHelper.attachToRecyclerView(binding.rvFenlei);
        subClassifyAdapter = new RvClassifyAdapter(null,R.layout.item_rv_video_explain_classify);
        binding.rvFenlei.setAdapter(subClassifyAdapter);

        /*
          live list
         */
        binding.rvContent.setHasFixedSize(true);
        // Nested scrolling is off so the enclosing NestedScrollView scrolls the list together with
        // the tab rows; those scroll events are what drive the listener in setListeners.
        binding.rvContent.setNestedScrollingEnabled(false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),2);
        binding.rvContent.setLayoutManager(gridLayoutManager);
        liveAdapter = new LiveRoomListAdapter(null, R.layout.item_rv_video_live_content);
        liveAdapter.setItemPresenter(new LivePresenter());
        binding.rvContent.setAdapter(liveAdapter);

        // The publish sheet and both verification dialogs are built once here and shown later only
        // by requestUserInfo.
        publishDialog = LivePublishFragment.newInstance();
        loadingDialog = LoadingDialog.createLoadingDialog(getContext(),getString(R.string.please_wait));

        // 创建名字验证弹窗
        showNameVerifyDialog();
        showIdentifyDialog();
        // The city is read once when the views are built; tab 1 uses this value, so a later change
        // in storage is not seen until the view is recreated.
        city = (String) SpUtil.get("USER_LOCATION_CITY", "");
    }

    /**
     * Builds, but does not show, the agreement dialog kept in nameVerifyDialog; requestUserInfo
     * shows it when the user has not agreed to the live agreement.
     */
    private void showNameVerifyDialog() {
        nameVerifyDialog = new NormalDialog.Builder(getContext())
                .setTitleVisible(true)
                .setTitle("直播协议实名认证")
                .setTitleColor(R.color.black)
                .setTitleSize(17)
                .setMessage(getContext().getResources().getString(R.string.start_live_verify_name))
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
                        dismissDialog((NormalDialog) dialog, view);
                    }
                    @Override
                    public void clickRightButton(Object dialog, View view) {
                        openAgreementPage((NormalDialog) dialog, view);
                    }
                    public void dismissDialog(NormalDialog dialog, View v) {
                        dialog.dismiss();
                    }

                    // Dismisses first, then opens the agreement page for userId; the field is read
                    // at click time, not when the dialog was built.
                    public void openAgreementPage(NormalDialog dialog, View v) {
                        dialog.dismiss();
                        ShortVideoAgreementActivity.start(getContext(),
                                "http://www.live-app.example/zxApi/pages/live_xieyi", userId, 2);
                    }
                }).setCanceledOnTouchOutside(false)
                .create();

    }

    /**
     * Builds, but does not show, the dialog kept in identifyDialog; requestUserInfo shows it for
     * audit state 0, and its right button opens IdCardIdentificationActivity.
     */
    private void showIdentifyDialog() {
        identifyDialog = new NormalDialog.Builder(getContext())
                .setTitleVisible(true)
                .setTitle("直播身份认证")
                .setTitleColor(R.color.black)
                .setTitleSize(17)
                .setMessage("您还未完成实名认证，是否立即前往")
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
                        dismissDialog((NormalDialog) dialog, view);
                    }
                    @Override
                    public void clickRightButton(Object dialog, View view) {
                        openIdentifyPage((NormalDialog) dialog, view);
                    }
                    public void dismissDialog(NormalDialog dialog, View v) {
                        dialog.dismiss();
                    }
                    public void openIdentifyPage(NormalDialog dialog, View v) {
                        dialog.dismiss();
                        Intent intent = new Intent(getContext(), IdCardIdentificationActivity.class);
                        startActivity(intent);
                    }
                }).setCanceledOnTouchOutside(false)
                .create();

    }

    /**
     * The loading dialog shown here is dismissed only by the video-type request, on success or
     * error, so that request must always start from initClassifyData.
     */
    private void showLoadingAndSetup() {
        loadingDialog.show();
        initClassifyData();
    }

    private void setListeners() {
        classifyAdapter.setOnItemClickListener(new RvClassifyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ItemClassifyBean classifyBean) {

                // Single selection: the tapped tab is checked and every other tab cleared; the
                // notifyDataSetChanged at the end redraws all of them.
                for (int i=0; i<classifies.size(); i++) {
                    if (i == position) {
                        classifies.get(i).isChecked.set(true);
                    } else {
                        classifies.get(i).isChecked.set(false);
                    }
                }

                // The fourth tab, named as set in initClassifyData, only toggles the sub-category
                // grid and sends no request, so the filters and list stay as they were. Example:
                // tapping it twice shows the grid, then hides it.
                if (position == 3 && "发现".equals(classifyBean.name.get())) {
                    if (binding.rvFenlei.getVisibility() == View.GONE) {
                        binding.rvFenlei.setVisibility(View.VISIBLE);
                    } else {
                        binding.rvFenlei.setVisibility(View.GONE);
                    }
                } else {
                    // Any other tab hides the grid and sets only the fields named for its
                    // position; fields it does not name keep their earlier values.
                    if (binding.rvFenlei.getVisibility() == View.VISIBLE) {
                        binding.rvFenlei.setVisibility(View.GONE);
                    }

                    if (position == 0) {
                        listType = "1";
                    } else if (position == 1) {
                        listType = "0";
                        subType = "0";
                        locationFilter = city;
                    } else if (position == 2) {
                        listType = "0";
                        subType = "1";
                    }
                    // Clearing categoryFilter and resetting page makes this a fresh first-page
                    // request, so isLoadMore is false.
                    categoryFilter = "";
                    page = 1;
                    loadLiveList(userId, page, listType, subType, locationFilter, categoryFilter, false);
                }
                classifyAdapter.notifyDataSetChanged();
            }
        });

        subClassifyAdapter.setOnItemClickListener(new RvClassifyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ItemClassifyBean classifyBean) {
                // Same single-select marking as the tabs, applied over subClassifies.
                for (int i = 0; i< subClassifies.size(); i++) {
                    if (i ==position) {
                        subClassifies.get(i).isChecked.set(true);
                    } else {
                        subClassifies.get(i).isChecked.set(false);
                    }
                }
                subClassifyAdapter.notifyDataSetChanged();
                // 加载直播列表数据
                categoryFilter = classifyBean.name.get();
                listType = "0";
                subType = "0";
                page = 1;
                locationFilter = "";
                loadLiveList(userId, page, listType, subType, locationFilter, categoryFilter, false);
            }
        });

        binding.refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The spinner ends after 1300 ms whether or not the request has returned; the
                // request runs independently of it.
                binding.refresh.finishRefresh(1300);
                page = 1;
                loadLiveList(userId, page, listType, subType, locationFilter, categoryFilter, false);
            }
        });
        binding.refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                binding.refresh.finishLoadmore(1300);
                // The page advances before the request, so the first load-more after a reset asks
                // for page 2; isLoadMore true keeps the earlier rows.
                page += 1;
                loadLiveList(userId, page, listType, subType, locationFilter, categoryFilter, true);
            }
        });
        binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX,
                                       int scrollY, int oldScrollX, int oldScrollY) {
                // A positive scrollY delta means scrolling down. The image slides down by its own
                // height plus 15dp and fades to half opacity over 450 ms. Example: a 120 px image
                // at density 3 moves 120 + 45 = 165 px.
                if ((scrollY - oldScrollY) > 0 && filterBarVisible) {
                    filterBarVisible = false;
                    binding.clickableImage.animate()
                            .translationY(binding.clickableImage.getHeight()
                                    + DensityUtil2.dip2px(getContext(), 15.0f))
                            .alpha(0.5f)
                            .setDuration(450);
                } else if ((scrollY - oldScrollY) < 0 && !filterBarVisible)  {
                    // Scrolling up returns the image to its rest position at full opacity; a zero
                    // delta changes nothing.
                    filterBarVisible = true;
                    binding.clickableImage.animate()
                            .translationY(0)
                            .alpha(1)
                            .setDuration(450);
                }
            }
        });
    }

    /**
     * Set as the layout's presenter in createContentView; its click is the only path into
     * requestUserInfo in this class.
     */
    public class VerifyPresenter {
        public void onVerifyClick() {
            requestUserInfo();
        }
    }

    /**
     * PageListener requires both page callbacks, but they do nothing here.
     */
    @Override
    public void onPageSelected(int pageIndex) {

    }

    @Override
    public void onPageUnselected(int pageIndex) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from page 1 with the current filters as a fresh request, not as
        // a load-more.
        page = 1;
        loadLiveList(userId, page, listType, subType, locationFilter, categoryFilter, false);
    }

    @Override
    public void loadData() {

    }

    /**
     * Builds the four fixed tabs with ids 1 to 4, then starts the sub-category request and shows
     * the live list view.
     */
    private void initClassifyData() {
        ItemClassifyBean classifyBean1 = new ItemClassifyBean();
        classifyBean1.name.set("推荐");
        classifyBean1.id.set(1);

        ItemClassifyBean classifyBean2 = new ItemClassifyBean();
        classifyBean2.name.set("附近");
        classifyBean2.id.set(2);

        ItemClassifyBean classifyBean3 = new ItemClassifyBean();
        classifyBean3.name.set("关注");
        classifyBean3.id.set(3);

        ItemClassifyBean classifyBean4 = new ItemClassifyBean();
        classifyBean4.name.set("发现");
        classifyBean4.id.set(4);

        classifies.clear();
        classifies.add(classifyBean1);
        classifies.add(classifyBean2);
        classifies.add(classifyBean3);
        classifies.add(classifyBean4);
        // The first tab starts checked, matching the default listType "1".
        classifies.get(0).isChecked.set(true);
        classifyAdapter.setDatas(classifies);

        // This request is what eventually dismisses the loading dialog shown in
        // showLoadingAndSetup.
        loadVideoTypes();
        binding.rvContent.setVisibility(View.VISIBLE);
    }

    /**
     * 加载直播视频列表
     */
    private void loadLiveList(int userId, int page, String listType, String subType, String address, String categoryId, boolean isLoadMore) {
        // Nothing is fetched until loadLoginInfo has succeeded, because loggedIn is set only by
        // that callback. Any call made before then, including from onResume or a tab click, is
        // dropped; the login callback then loads the list once.
        if (loggedIn) {
            TCVideoListMgr.getInstance().fetchLiveList(
                    userId, page, listType, subType, address, categoryId, new TCVideoListMgr.Listener() {
                        @Override
                        public void onVideoList(int retCode, ArrayList<LiveRoomListBean.DataBean.ListBean> videoList, boolean hasMore) {
                            // A null list ends the callback without touching the adapter or the
                            // suggestion label.
                            if (videoList == null) return;
                            // The label follows only this response; an empty load-more page hides
                            // it even though earlier rows remain.
                            if (videoList.size() > 0) {
                                binding.tvSuggest.setVisibility(View.VISIBLE);
                            } else {
                                binding.tvSuggest.setVisibility(View.GONE);
                            }
                            // For a fresh load, the setDatas that follows leaves the adapter
                            // holding just this response; for load-more only this append applies.
                            liveAdapter.addDatas(videoList);
                            if (!isLoadMore) {
                                liveAdapter.setDatas(videoList);
                            }
                        }
                    });
        }
    }

    /*
     * 查询直播分类列表
     */
    private void loadVideoTypes() {
        // Work runs on the io scheduler and results arrive on the main thread, so the handlers
        // below can touch views; ApiErrorHandler is applied to the stream first.
        Subscription subscription = requestManager.getApi().getVideoTypes(96)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<VideoTypeBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the grid keeps its previous entries and only the loading
                        // dialog is closed, so the screen is not left blocked.
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(VideoTypeBean videoTypeBean) {
                        handleVideoTypes(videoTypeBean);
                    }

                    public void handleVideoTypes(VideoTypeBean videoTypes) {
                        if (videoTypes != null) {
                            // Each returned type becomes one sub-category entry, keeping its
                            // dictname and id. Entries replace the contents of subClassifies.
                            subClassifies.clear();
                            for(VideoTypeBean.DataBean video : videoTypes.getData()) {
                                String name = video.getDictname();
                                int categoryId = video.getId();
                                ItemClassifyBean classifyBean = new ItemClassifyBean();
                                classifyBean.name.set(name);
                                classifyBean.id.set(categoryId);
                                subClassifies.add(classifyBean);
                            }
                            subClassifyAdapter.setDatas(subClassifies);
                        }

                        // The dialog is dismissed even when the response is null, so the screen is
                        // unblocked either way.
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });
        // Registered under "getVideoType" so onDestroy can cancel it by that key.
        requestManager.add("getVideoType", subscription);
    }

    /**
     * Item presenter for the live grid; startLivePlayer receives the bound room and opens the
     * player activity with its details as extras.
     */
    public class LivePresenter implements IBaseBindingPresenter {
        public void startLivePlayer(LiveRoomListBean.DataBean.ListBean liveRoomList) {
            Intent intent = new Intent(getContext(), TCLivePlayerActivity.class);
            intent.putExtra("play_url", liveRoomList.getMixedPlayURL());
            // Pusher id, name and avatar all come from the first pusher entry, so the room needs
            // at least one pusher.
            intent.putExtra("pusher_id", (liveRoomList.getPushers().get(0).getUserID() != null)
                                        ? liveRoomList.getPushers().get(0).getUserID() : "" );
            // A null or empty user name falls back to the user id for the displayed name.
            intent.putExtra("pusher_name", (TextUtils.isEmpty(liveRoomList.getPushers().get(0).getUserName()))
                                               ? liveRoomList.getPushers().get(0).getUserID() : liveRoomList.getPushers().get(0).getUserName());
            // Avatar and cover are stored as relative names and joined to a fixed upload base
            // path.
            intent.putExtra("pusher_avatar", "https://www.live-app.example/upload_img/" + liveRoomList.getPushers().get(0).getUserAvatar());
            // Heart and member counts, file id and timestamp are fixed values here, not read from
            // the room.
            intent.putExtra("heart_count", "0");
            intent.putExtra("member_count", "0");
            // The room id is passed as group_id.
            intent.putExtra("group_id", liveRoomList.getRoomID());
            intent.putExtra("play_type", true);
            intent.putExtra("file_id", "");
            intent.putExtra("cover_pic", "https://www.live-app.example/upload_img/" + liveRoomList.getBack_img());
            intent.putExtra("timestamp", "");
            intent.putExtra("room_title", liveRoomList.getRoomInfo());

            startActivity(intent);
        }
    }

    private void loadLoginInfo() {
        // Looks up login info for the current userId as a string; with the default stored value
        // this is "-1".
        TCUserMgr.getInstance().getLoginInfo(String.valueOf(userId), new TCUserMgr.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                loggedIn = true;
                // The loads made before the login answered were dropped, so the list loads now.
                loadLiveList(userId, page, listType, subType, locationFilter, categoryFilter, false);

            }

            @Override
            public void onFailure(int errCode, final String errInfo) {
                // On failure loggedIn stays false, so every later list request is dropped until a
                // lookup succeeds.
                LogUtils.log("VideoLive", "登录失败啦--->"+errInfo);
            }
        });

    }

    /*
     * 查询用户信息，根据直播协议和实名认证状态处理:
     * 未同意直播协议: 弹出协议对话框
     * audit_state  2: 审核中  -1: 审核不通过  1: 已认证，显示开播设置  0: 未认证，弹出认证对话框
     */
     private void requestUserInfo() {
        // The profile query runs on io and is handled on the main thread; any error is shown as a
        // toast of the exception message.
        Subscription subscription = requestManager.getApi().showUser(userId)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserInfoBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onNext(UserInfoBean userInfo) {
                        handleUserInfo(userInfo);
                    }

                    public void handleUserInfo(UserInfoBean userInfo) {
                        if (userInfo != null && userInfo.getData() != null) {
                            // The cover image is saved before any state check, so it is stored
                            // even when no dialog or page follows.
                            SpUtil.put("SP_LIVE_COVER", userInfo.getData().getBack_img());
                            int audit_state = userInfo.getData().getAudit_state();
                            // The agreement check comes first: a value of "0" shows the agreement
                            // dialog, and the audit state is not consulted.
                            if ("0".equals(userInfo.getData().getAgree_live())) {
                                nameVerifyDialog.show();

                            } else {
                                // An audit_state other than 2, -1, 1 or 0 leads to no action.
                                if (audit_state == 2) {
                                    ToastUtils.showShort("正在审核您的实名信息，请稍后");
                                } else if (audit_state == -1) {
                                    ToastUtils.showShort("认证信息审核不通过,请重新提交");
                                    Intent intent = new Intent(getContext(), IdCardIdentificationActivity.class);
                                    startActivity(intent);
                                } else if (audit_state == 1) {
                                    // 显示开播设置
                                    if (loggedIn) {
                                        // The publish sheet opens only while loggedIn is true;
                                        // otherwise a verified user's tap shows nothing.
                                        publishDialog.show(getActivity().getSupportFragmentManager(), "PublishSettingFragment");
                                    }
                                } else if (audit_state == 0) {
                                    identifyDialog.show();
                                }
                            }
                        }
                    }
                });
        // Registered under "getUserInfo" so onDestroy can cancel it by that key.
        requestManager.add("getUserInfo", subscription);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels subscriptions by the keys they were registered under, so pending responses are
        // no longer delivered to this fragment.
        if (requestManager != null) {
            requestManager.cancel("getUserInfo");
            requestManager.cancel("getVideoType");
            requestManager.cancel("getLiveRoomList");
        }
    }
}
