/*
 * Fragment that lists explanation videos in a two-column grid under a four-column grid of video
 * categories, with pull-to-refresh, load-more, keyword search, search by a picked location, and
 * like and collect toggles on each video. It shows the categories first, then the first page of
 * the first category. The listMode field decides whether refresh and load-more reload the category
 * list or the search list, and each mode keeps its own page counter. The currentVideo field is set
 * before the player screen opens, so the player's result can update that row. createContentView
 * must run before loadData, because the dialog and adapters are built there, while loadData
 * assigns apiClient, which every request uses.
 */
package com.lanvirel.zhixin.zhixin.fragment.monkey.videoinnerfragment;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.VideoExplainPlayActivity;
import com.lanvirel.zhixin.zhixin.adpter.RvClassifyAdapter;
import com.lanvirel.zhixin.zhixin.adpter.base.BaseBindingAdapter;
import com.lanvirel.zhixin.zhixin.adpter.base.BindingViewHolder;
import com.lanvirel.zhixin.zhixin.adpter.base.IBaseBindingPresenter;
import com.lanvirel.zhixin.zhixin.api.ApiErrorHandler;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.CodeMsgDataBean;
import com.lanvirel.zhixin.zhixin.api.bean.monkey_video.ItemClassifyBean;
import com.lanvirel.zhixin.zhixin.api.bean.monkey_video.VideoExplainBean;
import com.lanvirel.zhixin.zhixin.api.bean.monkey_video.VideoTypeBean;
import com.lanvirel.zhixin.zhixin.broadcast.BroadcastHelper;
import com.lanvirel.zhixin.zhixin.databinding.FragmentVideoExplainBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvVideoExplainBinding;
import com.lanvirel.zhixin.zhixin.fragment.LazyFragment;
import com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener;
import com.lanvirel.zhixin.zhixin.map.LocationActivity;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;
import com.lanvirel.zhixin.zhixin.utils.ToastUtils;
import com.lanvirel.zhixin.zhixin.widget.dialog.LoadingDialog;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExplainFragment extends LazyFragment implements View.OnClickListener {

    /**
     * Because the field is static, every instance posts to the same handler, and onDestroyView's
     * removeCallbacksAndMessages(null) drops all runnables still pending on it.
     */
    private static Handler handler = new Handler();

    private FragmentVideoExplainBinding binding;
    private RvClassifyAdapter classifyAdapter;
    private VideoAdapter videoAdapter;
    private List<ItemClassifyBean> classifyList = new ArrayList<>();
    private AMapLocationClient locationClient;

    /**
     * Requested together under request code 112; the annotated success and fail methods below
     * match that same code.
     */
    String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };
    /**
     * Page counters start at 1; pageNo and pageSize are used in category mode, while searchPageNo
     * and searchPageSize are used in search mode.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private int searchPageNo = 1;
    private int searchPageSize = 10;

    /**
     * Id of the selected category, sent as video_type; set from the first category after loading
     * and from each category click.
     */
    private int classifyId;
    private RxSubscriptionManager apiClient;
    private Dialog loadingDialog;
    private int userId;
    /**
     * Position of the last clicked category; it starts at 0 to match the first category, which is
     * checked on load, and searchVideos unchecks it.
     */
    private int selectedIndex;
    private String searchKeyword;
    /**
     * A broadcast with this action clears the video list and reloads the current category page.
     */
    public static final String REFRESH_ACTION = "UPDATE_REFRESH_Explain";
    /**
     * Set just before the player is opened, so onActivityResult can copy the returned collection
     * state onto this row.
     */
    private VideoExplainBean.DataBean currentVideo;
    private int listMode = 0; //0代表首页模式  1代表搜索模式

    public static ExplainFragment newInstance() {
        return new ExplainFragment();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onUserInvisible() {

    }

    /**
     * Redraws every row, so changes written to currentVideo in onActivityResult show when the
     * fragment returns to the front.
     */
    @Override
    public void onResume() {
        super.onResume();
        videoAdapter.notifyDataSetChanged();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (FragmentVideoExplainBinding)
                DataBindingUtil.inflate(inflater, R.layout.fragment_video_explain, container, false);
        // Asked for before the views are built; the result comes back through
        // onRequestPermissionsResult, and a grant starts location.
        requestPermissions();
        initViews();
        setListeners();
        return binding.getRoot();
    }


    /**
     * Both adapters start with no data; the categories are filled by setDatas and the videos by
     * addDatas once responses arrive.
     */
    private void initViews() {
        binding.rvClassify.setLayoutManager(new GridLayoutManager(getContext(), 4));
        classifyAdapter = new RvClassifyAdapter(null, R.layout.item_rv_video_explain_classify);
        classifyAdapter.setItemPresenter(new ClassifyPresenter());
        binding.rvClassify.setAdapter(classifyAdapter);

        binding.rvContent.setHasFixedSize(true);
        binding.rvContent.setNestedScrollingEnabled(false);
        binding.rvContent.setLayoutManager(new GridLayoutManager(getContext(),2));
        videoAdapter = new VideoAdapter(null, R.layout.item_rv_video_explain);
        videoAdapter.setItemPresenter(new VideoPresenter());
        binding.rvContent.setAdapter(videoAdapter);

        // The dialog is created here and dismissed in the request callbacks; loadData shows it
        // again only when it isn't already up.
        loadingDialog = LoadingDialog.show(getContext(), "请稍后...");

    }

    private void requestPermissions() {
        // The code 112 ties this request to onLocationPermissionGranted and
        // onLocationPermissionDenied through their annotations.
        PermissionGen.with(this)
                .addRequestCode(112)
                .permissions(permissions)
                .request();
    }


    @Override
    public void loadData() {
        // A value of -1 means no id is stored; it is still sent as user_id or userId in every
        // request.
        userId = (int) SpUtil.get("SP_UID", -1);
        // Must be set before any request runs, since every request method goes through apiClient.
        apiClient = RxSubscriptionManager.getInstance();

        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        loadVideoTypes();
    }

    /**
     * Fetches the category list, adds one ItemClassifyBean per entry to classifyList, checks the
     * first one and loads page 1 of it.
     */
    private void loadVideoTypes() {
        Subscription subscription = apiClient.getApi()
                .getVideoTypes(74)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleVideoTypes((VideoTypeBean) o);
                    }
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        // The category grid stays empty on failure, so the next pull-to-refresh
                        // sees zero items and calls this method again.
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                    public void handleVideoTypes(VideoTypeBean bean) {
                        if (bean != null) {
                            for (VideoTypeBean.DataBean dataBean : bean.getData()) {
                                String dictname = dataBean.getDictname();
                                int id = dataBean.getId();

                                ItemClassifyBean itemBean = new ItemClassifyBean();
                                itemBean.name.set(dictname);
                                itemBean.id.set(id);
                                // Appends to classifyList without clearing it first.
                                classifyList.add(itemBean);
                            }
                            // Checks the first category and takes its id as classifyId, which
                            // keeps the default selectedIndex of 0 consistent.
                            classifyList.get(0).isChecked.set(true);
                            classifyAdapter.setDatas(classifyList);
                            pageNo = 1;
                            classifyId = classifyList.get(0).id.get();
                            loadVideoList(pageNo, classifyId);
                        }
                    }
                });
        // Stored under "getVideoType" so onDestroyView can cancel it by that key.
        apiClient.add("getVideoType", subscription);
    }

    /**
     * The pageNo parameter hides the field, so inside the subscriber pageNo means the requested
     * page; the field is changed only through ExplainFragment.this.
     */
    private void loadVideoList(int pageNo, int classifyId) {
        // Hides the no-results tip that search mode may have left showing.
        if (binding.tvNoMessageTip.getVisibility() == View.VISIBLE) {
            binding.tvNoMessageTip.setVisibility(View.GONE);
        }
        // Request body: the 1-based page, the page size, the category id as video_type, and the
        // stored user id.
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("page", pageNo);
        paramMap.put("pagesize", pageSize);
        paramMap.put("video_type", classifyId);
        paramMap.put("user_id", userId);

        Subscription subscription = apiClient.getApi()
                .findVideosByType(paramMap)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleVideoList((VideoExplainBean) o);
                    }
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        // A failed load-more gives its page back.
                        if (pageNo > 1) {
                            // The field is reduced only for pages after the first. For example, if
                            // the load-more for page 3 fails, the field goes from 3 back to 2, so
                            // the next load-more asks for page 3 again.
                            ExplainFragment.this.pageNo--;
                        }
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                    public void handleVideoList(VideoExplainBean bean) {
                        // A non-empty page is appended to what is already listed. An empty page 1
                        // shows the try-again button and a toast, while an empty later page only
                        // shows the end-of-list toast.
                        if (bean.getData() != null && bean.getData().size() > 0) {
                            if (binding.tvTryAgain.getVisibility() == View.VISIBLE) {
                                binding.tvTryAgain.setVisibility(View.GONE);
                            }
                            videoAdapter.addDatas(bean.getData());
                        } else {
                            if (pageNo > 1) {
                                ToastUtils.showShort(getString(R.string.is_bottom_not_pull));
                            } else {
                                binding.tvTryAgain.setVisibility(View.VISIBLE);
                                ToastUtils.showShort(getString(R.string.now_no_message_please_wait_tryagain));
                            }

                        }

                        // The loading dialog is dismissed after every response, whether or not it
                        // held data.
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });
        apiClient.add("getVideoExplainList", subscription);
    }


    private void setListeners() {
        // A category click puts the fragment back in category mode, checks only the clicked item
        // and reloads from page 1.
        classifyAdapter.setOnItemClickListener(new RvClassifyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, ItemClassifyBean itemBean) {
                listMode = 0;
                selectedIndex = pos;
                for (int i = 0; i < classifyList.size(); i++) {
                    if (i == pos) {
                        classifyList.get(i).isChecked.set(true);
                    } else {
                        classifyList.get(i).isChecked.set(false);
                    }
                }
                classifyAdapter.notifyDataSetChanged();

                // The location button is shown only for the category whose name equals 地理, and
                // hidden for every other category.
                if ("地理".equals(itemBean.name.get())) {
                    binding.location.setVisibility(View.VISIBLE);
                } else {
                   binding.location.setVisibility(View.GONE);
                }
                classifyId = itemBean.id.get();
                pageNo = 1;
                // The list is cleared before page 1 is requested, because the response is
                // appended.
                videoAdapter.clearData();
                loadVideoList(pageNo, classifyId);
            }
        });

        binding.refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // In category mode with no categories loaded (the first fetch failed), the
                // categories are fetched again; otherwise page 1 of the current category is
                // reloaded.
                if (listMode == 0) {
                    //首页加载时
                    if (classifyAdapter.getItemCount() == 0) {
                        loadVideoTypes();
                    } else {
                        pageNo = 1;
                        videoAdapter.clearData();
                        loadVideoList(pageNo, classifyId);
                        // Ends the refresh animation after 1300 ms, without waiting for the
                        // response.
                        refreshLayout.finishRefresh(1300);
                    }
                } else if (listMode == 1) {
                    //搜索加载时
                    searchPageNo = 1;
                    videoAdapter.clearData();
                    searchVideos(searchKeyword, searchPageNo, "");
                    refreshLayout.finishRefresh(1300);
                }
            }
        });

        binding.refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The counter of the active mode is raised before the request; the onError
                // handlers lower it again if the request fails.
                if (listMode == 0) {
                    //首页加载时
                    pageNo ++;
                    loadVideoList(pageNo, classifyId);
                    refreshLayout.finishLoadmore(1300);
                } else if (listMode == 1) {
                    //搜索加载时
                    searchPageNo++;
                    // Search load-more reads the search box as it is now, not the stored
                    // searchKeyword.
                    searchVideos(binding.search.getText().toString().trim(), searchPageNo, "");
                    refreshLayout.finishLoadmore(1300);
                }
            }
        });

        binding.location.setOnClickListener(this);

        binding.search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search action is handled and consumed by returning true; every other
                // action returns false and is left to the default handling.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        hideKeyboard(binding.search);
                        searchKeyword = binding.search.getText().toString().trim();
                        // An empty or blank keyword only shows a toast and leaves the list and the
                        // mode unchanged.
                        if (TextUtils.isEmpty(searchKeyword)) {
                            ToastUtils.showShort(getString(R.string.input_your_content_then_search));
                        } else {
                            searchPageNo = 1;
                            videoAdapter.clearData();
                            searchVideos(searchKeyword, searchPageNo, "");
                        }
                        return true;
                }
                return false;
            }
        });

        binding.tvTryAgain.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Requests page 1 of the current category; NoDoubleClickListener filters repeated
                // taps.
                loadVideoList(1, classifyId);
            }
        });

        registerReceiver();

    }

    /**
     * On any broadcast with a non-empty action, the list is cleared and only the page in pageNo is
     * reloaded. For example, after two load-mores only page 3 comes back.
     */
    private void registerReceiver() {
        BroadcastHelper.getInstance(getContext()).register(REFRESH_ACTION, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String intentAction = intent.getAction();
                if (!TextUtils.isEmpty(intentAction)) {
                    videoAdapter.clearData();
                    loadVideoList(pageNo, classifyId);
                }
            }
        });
    }


    /**
     * Unchecks the selected category and switches to search mode before the request, so the next
     * refresh or load-more also goes to search. A keyword search passes an empty addr, and a
     * location search passes an empty keyword.
     */
    private void searchVideos(String searchKeyword, int searchPageNo, String addr) {
        // The bounds check skips the uncheck when the categories haven't loaded yet.
        if (selectedIndex < classifyList.size()) {
            classifyList.get(selectedIndex).isChecked.set(false); //清除分类的已选状态!
        }
        listMode = 1;
        apiClient.getApi().searchVideos(searchPageNo, searchPageSize, searchKeyword, addr, userId)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleSearchResult((VideoExplainBean) o);
                    }
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        // The no-results tip appears only when nothing is already listed, so a
                        // failed later page keeps the earlier results visible and gives its page
                        // back.
                        if (searchPageNo > 1) {
                            // As in loadVideoList, the parameter hides the field, so a failure on
                            // a later page lowers the field by one and the first page is never
                            // lowered.
                            ExplainFragment.this.searchPageNo--;
                        }
                        if (videoAdapter.getItemCount() == 0) {
                            binding.tvNoMessageTip.setVisibility(View.VISIBLE);
                        }
                    }
                    public void handleSearchResult(VideoExplainBean bean) {
                        // Results are appended. The two hints are hidden here only when the
                        // try-again button was showing; the check below then sets the tip from the
                        // total item count.
                        if (bean.getData() != null && bean.getData().size() > 0) {
                            if (binding.tvTryAgain.getVisibility() == View.VISIBLE) {
                                binding.tvTryAgain.setVisibility(View.GONE);
                                binding.tvNoMessageTip.setVisibility(View.GONE);
                            }
                            videoAdapter.addDatas(bean.getData());
                        } else {
                            // Shown for any empty page, whether it is the first or a later one.
                            ToastUtils.showShort(getString(R.string.only_find_this_more));
                        }
                        // The final tip state depends on the total number of items listed, not on
                        // this page, so an empty later page keeps the earlier results and hides
                        // the tip.
                        if (videoAdapter.getItemCount() == 0) {
                            binding.tvNoMessageTip.setVisibility(View.VISIBLE);
                            binding.tvTryAgain.setVisibility(View.GONE);
                        } else {
                            binding.tvNoMessageTip.setVisibility(View.GONE);
                        }
                    }
                });

    }


    /**
     * Called through PermissionGen when the code 112 request is granted.
     */
    @PermissionSuccess(requestCode = 112)
    public void onLocationPermissionGranted() {
        startLocation();
    }

    /**
     * 开启定位，仅开启一次
     */
    private void startLocation() {
        // A new client is built on each call; with setOnceLocation(true) it delivers a single fix.
        locationClient = new AMapLocationClient(getContext());
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //只获取一次定位结果
        locationOption.setOnceLocation(true);
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (null != aMapLocation) {
                    int errorCode = aMapLocation.getErrorCode();
                    // An error code of 0 means a fix was obtained. The label shows
                    // extractCityName(city, street), and the raw city is saved under
                    // USER_LOCATION_CITY.
                    if (errorCode == 0) {
                        String city = aMapLocation.getCity();
                        String district = aMapLocation.getDistrict();
                        String street = aMapLocation.getStreet();
                        String finalAddress = LocationActivity.extractCityName(city, street);
                        binding.tvMyLocation.setText(finalAddress);

                        SpUtil.put("USER_LOCATION_CITY", city);
                    } else {
                        // Any nonzero error code shows the failure text in place of an address.
                        binding.tvMyLocation.setText("定位失败");
                    }
                }
            }
        });
        locationClient.startLocation();

    }

    @PermissionFail(requestCode = 112)
    public void onLocationPermissionDenied() {
    }

    @Override
    public void onClick(View view) {
        // Only the location view is handled; it opens LocationActivity with request code 2, whose
        // result is read in onActivityResult.
        switch (view.getId()) {
            case R.id.location:
                Intent intent = new Intent(getContext(), LocationActivity.class);
                startActivityForResult(intent, 2);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 with result 4 comes from the location picker. The label shows the
        // returned place even when it is empty, but a search runs only for a non-empty place, with
        // an empty keyword.
        if (requestCode == 2 && resultCode == 4) {
            String location = data.getStringExtra("EXPLAIN_LOCATION");
            binding.tvMyLocation.setText(location);
            if (!TextUtils.isEmpty(location)) {
                videoAdapter.clearData();
                searchVideos("", searchPageNo, location);
            }

            // Returns here so the location result is never checked against the player's request
            // code.
            return;
        }

        // Request code 15 with result 14 comes from the player; it copies the returned collection
        // flag and count onto currentVideo, and onResume's refresh redraws the row.
        if (requestCode == 15 && resultCode == 14) {
            int isCollection = data.getIntExtra("mIsCollection", -1);
            String isCollectionCount = data.getStringExtra("mIsCollectionCount");
            currentVideo.setIs_collection(isCollection);
            currentVideo.setCount_collection(isCollectionCount);
        }

    }

    /**
     * Click handlers for a video row; each one works on the row's own bean, which the adapter is
     * showing.
     */
    public class VideoPresenter implements IBaseBindingPresenter {

        public void onItemClick(VideoExplainBean.DataBean bean) {
            // Stored first, so a result for request code 15 updates this same bean.
            currentVideo = bean;
            String title = bean.getTitle();
            String video_no = bean.getVideo_no();
            int id = bean.getId();
            int video_type = bean.getVideo_type();
            int is_collection = bean.getIs_collection();

            // The player opens only when video_no is non-empty; otherwise a toast reports that the
            // video can't be played.
            if (!TextUtils.isEmpty(video_no)) {
                Intent intent = new Intent(getContext(), VideoExplainPlayActivity.class);
                intent.putExtra("INTENT_VIDEO_EXPLAIN_FILEID", video_no);
                intent.putExtra("INTENT_VIDEO_EXPLAIN_TITLE", title);
                intent.putExtra("INTENT_VIDEO_EXPLAIN_VIDEO_ID", id);
                intent.putExtra("INTENT_VIDEO_EXPLAIN_VIDEO_TYPE", video_type);
                intent.putExtra("INTENT_VIDEO_EXPLAIN_ISCOLLECTION", is_collection);
                intent.putExtra("TEST_PAR", currentVideo);
                startActivityForResult(intent, 15);
            } else {
                ToastUtils.showShort("视频地址错误，暂时无法播放");
            }
        }

        /**
         * Flips the like flag on the bean before the request is sent: 0 becomes 1 and sends an
         * insert, 1 becomes 0 and sends a delete. Any other value is left alone.
         */
        public void onZanClick(VideoExplainBean.DataBean bean) {
            int isZan = bean.getIs_zan();
            if (isZan == 0) {
                bean.setIs_zan(1);
                insertVideoAction(bean.getId(), bean.getCount_zan_int(), 1, bean);
            } else if (isZan == 1) {
                bean.setIs_zan(0);
                deleteVideoAction(bean.getId(), bean.getCount_zan_int(), 1, bean);
            }
        }

        public void onCommentClick(VideoExplainBean.DataBean bean) {
        }

        /**
         * Same toggle as onZanClick, but for the collect flag, using action id 2 and the
         * collection count.
         */
        public void onCollectClick(VideoExplainBean.DataBean bean) {
            int isCollection = bean.getIs_collection();
            if (isCollection == 0) {
                bean.setIs_collection(1);
                insertVideoAction(bean.getId(), bean.getCount_collection_int(), 2, bean);
            } else if (isCollection == 1) {
                bean.setIs_collection(0);
                deleteVideoAction(bean.getId(), bean.getCount_collection_int(), 2, bean);
            }
        }
    }

    /**
     * Sends the action with 0 as the second argument; actionId 1 is a like and 2 is a collect, as
     * the callers pass them.
     */
    private void insertVideoAction(int videoId, int videoType, int actionId, VideoExplainBean.DataBean bean) {
        Subscription subscription = apiClient.getApi()
                .insertType(userId, 0, videoId, actionId, videoType)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleInsertResult((CodeMsgDataBean) o);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort(e.getMessage());
                    }

                    public void handleInsertResult(CodeMsgDataBean bean1) {
                        // Only response code 0 counts as success; its data is a String that
                        // replaces the bean's count, and that is cast directly.
                        if (bean1.getCode() == 0) {
                            if (actionId == 1) {
                                bean.setCount_zan((String) bean1.getData());
                                ToastUtils.showShort(getString(R.string.app_dianzan_success));
                            } else {
                                bean.setCount_collection((String) bean1.getData());
                                ToastUtils.showShort(getString(R.string.collection_success));
                            }
                        }
                    }
                });
        apiClient.add("videoInsert", subscription);
    }

    /**
     * Reverses insertVideoAction with the same arguments. Here the collect branch needs actionId
     * to equal 2, so any other id changes nothing.
     */
    private void deleteVideoAction(int videoId, int videoType, int actionId, VideoExplainBean.DataBean bean) {
        Subscription subscription = apiClient.getApi()
                .deleteType(userId, 0, videoId, actionId, videoType)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleDeleteResult((CodeMsgDataBean) o);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort(e.getMessage());
                    }

                    public void handleDeleteResult(CodeMsgDataBean bean1) {
                        if (bean1.getCode() == 0) {
                            if (actionId == 1) {
                                bean.setCount_zan((String) bean1.getData());
                                ToastUtils.showShort(getString(R.string.app_dianzan_cancle));
                            } else if (actionId == 2) {
                                bean.setCount_collection((String) bean1.getData());
                                ToastUtils.showShort(getString(R.string.collection_cancle));
                            }
                        }
                    }
                });
        apiClient.add("videoDelete", subscription);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }


    private void showPermissionDialog() {
        new AlertDialog.Builder(getContext())
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("申请权限")
                .setMessage("在设置-应用-示例应用-权限 中开启相机、存储权限，才能正常使用拍照或图片选择功能")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                })
                .create()
                .show();
    }


    /**
     * 视频列表适配器
     */
    class VideoAdapter extends BaseBindingAdapter<VideoExplainBean.DataBean, ItemRvVideoExplainBinding> {
    public VideoAdapter(List<VideoExplainBean.DataBean> datas, int layoutId) {
        super(datas, layoutId);
    }
    /**
     * Attaches the comment-area listener once per holder. The bound bean is read at click time, so
     * a recycled holder acts on whichever item it is showing.
     */
    @Override
    public void onCreateViewHolder(BindingViewHolder<ItemRvVideoExplainBinding> holder) {
    holder.getBinding().llPinlun.setOnClickListener(new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            // Plays the comment animation and opens the player 300 ms later, so the animation can
            // be seen first.
            holder.getBinding().pinglunImg.playAnimation();
            currentVideo = holder.getBinding().getData();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Reads currentVideo when the runnable runs, so a click on another row within
                    // the 300 ms changes which video opens.
                    String title = currentVideo.getTitle();
                    String video_no = currentVideo.getVideo_no();
                    int id = currentVideo.getId();
                    int video_type = currentVideo.getVideo_type();
                    int is_collection = currentVideo.getIs_collection();

                    if (!TextUtils.isEmpty(video_no)) {
                        Intent intent = new Intent(getContext(), VideoExplainPlayActivity.class);
                        intent.putExtra("INTENT_VIDEO_EXPLAIN_FILEID", video_no);
                        intent.putExtra("INTENT_VIDEO_EXPLAIN_TITLE", title);
                        intent.putExtra("INTENT_VIDEO_EXPLAIN_VIDEO_ID", id);
                        intent.putExtra("INTENT_VIDEO_EXPLAIN_VIDEO_TYPE", video_type);
                        intent.putExtra("INTENT_VIDEO_EXPLAIN_ISCOLLECTION", is_collection);
                        intent.putExtra("TEST_PAR", currentVideo);
                        startActivityForResult(intent, 15);

                        // The animation is stopped only when the player is started; after the
                        // toast it is left as it is.
                        holder.getBinding().pinglunImg.setAnimationPlaying(false);
                    } else {
                        ToastUtils.showShort("视频地址错误，暂时无法播放");
                    }
                }
            }, 300);
        }
    });

}
}

    /**
     * Has no handlers; category clicks are handled by the adapter's OnItemClickListener set in
     * setListeners.
     */
    public static class ClassifyPresenter implements IBaseBindingPresenter {

    }


    @Override
    public void onDestroyView() {
        // Cancels the four keyed requests, clears pending posts on the shared handler and
        // unregisters the refresh receiver. Search requests are not stored under a key, so they
        // are not cancelled here.
        super.onDestroyView();
        if (apiClient != null) {
            apiClient.cancel("getVideoType");
            apiClient.cancel("getVideoExplainList");
            apiClient.cancel("videoDelete");
            apiClient.cancel("videoInsert");
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        // An IllegalArgumentException from unregistering is caught and printed, so it can't stop
        // the view from being destroyed.
        try {
            BroadcastHelper.getInstance(getActivity()).unregister(REFRESH_ACTION);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }


    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The hide request is sent only when the input method reports itself as active.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
    }
}
