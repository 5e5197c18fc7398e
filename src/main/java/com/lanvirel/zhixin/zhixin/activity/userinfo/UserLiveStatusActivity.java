/*
 * Shows another user's profile and live-broadcast state, and lets the viewer follow or unfollow
 * that user or open the live player. The publisher id arrives through the intent built by start,
 * and the viewer's own id comes from preferences. Both ids feed two parallel requests, user info
 * and live status. Each request fills the data-bound views, and whichever finishes first dismisses
 * the shared loading dialog. ActionPresenter handles the clicks: it toggles the follow state from
 * the bean's isFollow value, or checks aliveStatus and the stream path before starting
 * TCLivePlayerActivity with the collected host details.
 */
package com.lanvirel.zhixin.zhixin.activity.userinfo;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.gyf.barlibrary.ImmersionBar;
import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.bean.TCVideoListMgr;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.play.TCLivePlayerActivity;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.ResponseTransformer;
import com.lanvirel.zhixin.zhixin.api.bean.CodeMsgDataBean;
import com.lanvirel.zhixin.zhixin.api.bean.live.LiveRoomListBean;
import com.lanvirel.zhixin.zhixin.api.bean.userinfo.UserInfoBean;
import com.lanvirel.zhixin.zhixin.api.bean.userinfo.UserLiveStatusBean;
import com.lanvirel.zhixin.zhixin.databinding.ActivityUserLiveStatusBinding;
import com.lanvirel.zhixin.zhixin.utils.SpUtils;
import com.lanvirel.zhixin.zhixin.utils.ToastUtils;
import com.lanvirel.zhixin.zhixin.widget.dialog.WeiboDialogUtils;

import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.Subscription;

import java.util.ArrayList;
import rx.android.schedulers.AndroidSchedulers;

public class UserLiveStatusActivity extends AppCompatActivity {

    private ActivityUserLiveStatusBinding binding;
    /**
     * loadData holds the publisher id from the intent and initTitleBar holds the viewer's id from
     * preferences, both -1 when missing. aliveStatus is copied from the user-info response and
     * stays 0 until that response arrives.
     */
    private int loadData, initTitleBar, aliveStatus;
    /**
     * Host name and image file name taken from the user-info response; onWatchClick swaps in the
     * viewer's own stored values when these are empty.
     */
    private String nickname = "", userImage;
    /**
     * Loading dialog created in initViews and shown in loadData; the request callbacks dismiss it.
     */
    private Dialog initViews;

    private RxSubscriptionManager apiService;


    /**
     * The only way the publisher id reaches this screen is the publisherID extra set here.
     */
    public static void start(Context context, int publisherId) {
        Intent intent = new Intent(context, UserLiveStatusActivity.class);
        intent.putExtra("publisherID", publisherId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_live_status);
        binding.setPresenter(new ActionPresenter());

        // readIntent must come first because both requests use the ids it reads. initViews must
        // come before loadData because loadData shows the dialog that initViews creates.
        readIntent();
        initViews();
        loadData();
    }

    private void readIntent() {
        loadData = getIntent().getIntExtra("publisherID", -1);
        // The preference value is cast through Integer to int; -1 is returned when no id is
        // stored.
        initTitleBar = (int) (Integer) SpUtils.get("SP_UID", -1);
    }

    private void initViews() {
        initTitleBar();
        initViews = WeiboDialogUtils.createLoadingDialog(this, getString(R.string.please_wait));
        // The live-list request is sent, but its listener ignores the result, so nothing on this
        // screen depends on it.
        fetchLiveList2();
    }

    private void fetchLiveList2() {
        // Passes the viewer's id, the constant 1, two "0" strings and two empty strings.
        TCVideoListMgr.getInstance().fetchLiveList(initTitleBar, 1, "0", "0", "", "", new TCVideoListMgr.Listener() {
            @Override
            public void onVideoList(int errorCode, ArrayList<LiveRoomListBean.DataBean.ListBean> videoList, boolean hasMore) {

            }
        });
    }

    private void loadData() {
        apiService = RxSubscriptionManager.getInstance();
        // Both requests start right after the dialog is shown and run at the same time, without
        // waiting for each other.
        initViews.show();
        loadUserInfo();
        loadLiveStatus();
    }

    private void initTitleBar() {
        ImmersionBar.with(this)
                .titleBar(binding.topBar)
                .statusBarDarkFont(true)
                .init();
    }

    private void loadUserInfo() {
        Subscription subscription = apiService.getApiService().lookUser(initTitleBar, loadData)
                .compose(new ResponseTransformer())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserInfoBean>() {
                    @Override
                    public void onNext(UserInfoBean data) {
                        handleUserInfo(data);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Dismissing on error keeps the dialog from staying open when this request
                        // fails; the isShowing check avoids a second dismiss if the other request
                        // already closed it.
                        if (initViews.isShowing()) {
                            initViews.dismiss();
                        }
                    }

                    public void handleUserInfo(UserInfoBean data) {
                        if (data != null) {
                            if (data.getData() != null) {
                                nickname = data.getData().getNickname();
                                userImage = data.getData().getUser_img();
                                // Kept in a field so onWatchClick can refuse playback when the
                                // host is not live.
                                aliveStatus = data.getData().getAlive_status();

                                binding.setUserInfo(data.getData());
                                // Only an alive_status of 1 counts as live; any other value shows
                                // the not-live texts.
                                if (data.getData().getAlive_status() == 1) {
                                    binding.tvLivingStatus.setText(getString(R.string.living_now));
                                    binding.hostIsLiving.setText(getString(R.string.host_is_living));

                                } else {
                                    binding.tvLivingStatus.setText(getString(R.string.living_not_now));
                                    binding.hostIsLiving.setText(getString(R.string.host_is_not_living));
                                }

                                // An isFollow value of 1 shows the followed label; anything else
                                // shows the follow label.
                                if (data.getData().getIsFollow() == 1) {
                                    binding.tvHostName.setText("已关注");
                                } else {
                                    binding.tvHostName.setText("关注");
                                }
                            }
                        }

                        // This runs even when data or its payload is null, so an empty response
                        // still closes the dialog.
                        if (initViews.isShowing()) {
                            initViews.dismiss();
                        }
                    }
                });

        apiService.addSubscription("getTargetUserInfo", subscription);
    }

    private void loadLiveStatus() {
        Subscription subscription = apiService.getApiService().getUserLiveStatus(initTitleBar, loadData)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserLiveStatusBean>() {
                    @Override
                    public void onNext(UserLiveStatusBean data) {
                        handleLiveStatus(data);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (initViews.isShowing()) {
                            initViews.dismiss();
                        }
                    }

                    public void handleLiveStatus(UserLiveStatusBean data) {
                        if (data != null) {
                            binding.setLiveStatus(data);
                            // The live name replaces the text in tvUserId only when it is
                            // non-empty; otherwise the value set through data binding stays.
                            if (!TextUtils.isEmpty(data.getLive_name())) {
                                binding.tvUserId.setText(data.getLive_name());
                            }
                        }

                        if (initViews.isShowing()) {
                            initViews.dismiss();
                        }
                    }
                });

        apiService.addSubscription("getUserLiveStatus", subscription);
    }

    private void unfollow(UserInfoBean.DataBean dataBean) {
        // Sends the viewer's id, the host's id and the same constant 2 that follow uses.
        Subscription subscription = apiService.getApiService().deleteFollow(initTitleBar, dataBean.getId(), 2)
                .compose(new ResponseTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CodeMsgDataBean>() {
                    @Override
                    public void onNext(CodeMsgDataBean data) {
                        handleUnfollowResult(data);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show("取消关注失败");
                    }

                    public void handleUnfollowResult(CodeMsgDataBean data) {
                        // For the follow endpoints a code of 0 means success. Setting isFollow to
                        // 0 on the bound bean makes the next onFollowClick take the follow branch.
                        if (data.getCode() == 0) {
                            ToastUtils.show("取消关注");
                            dataBean.setIsFollow(0);
                            binding.tvHostName.setText("关注");
                        } else {
                            ToastUtils.show(data.getMsg());
                        }
                    }
                });

        apiService.addSubscription("deleteAttention", subscription);
    }

    private void follow(UserInfoBean.DataBean dataBean) {
        Subscription subscription = apiService.getApiService().insertFollow(initTitleBar, dataBean.getId(), 2)
                .compose(new ResponseTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CodeMsgDataBean>() {
                    @Override
                    public void onNext(CodeMsgDataBean data) {
                        handleFollowResult(data);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show("关注失败");
                    }

                    public void handleFollowResult(CodeMsgDataBean data) {
                        // Setting isFollow to 1 makes the next click on the same bean unfollow.
                        if (data.getCode() == 0) {
                            dataBean.setIsFollow(1);
                            ToastUtils.show("关注成功啦");
                            binding.tvHostName.setText("已关注");
                        } else {
                            ToastUtils.show(data.getMsg());
                        }
                    }
                });

        apiService.addSubscription("addAttention", subscription);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // All four request keys registered by this screen are removed here.
        if (apiService != null) {
            apiService.removeSubscription("getTargetUserInfo");
            apiService.removeSubscription("getUserLiveStatus");
            apiService.removeSubscription("addAttention");
            apiService.removeSubscription("deleteAttention");
        }
        ImmersionBar.with(this).destroy();
    }

    public class ActionPresenter {
        public void onBackClick() {
            finish();
        }

        /**
         * Only 0 and 1 lead to a request; any other isFollow value does nothing.
         */
        public void onFollowClick(UserInfoBean.DataBean bean) {
            int followStatus = bean.getIsFollow();
            if (followStatus == 0) {
                follow(bean);
            } else if (followStatus == 1) {
                unfollow(bean);
            }
        }

        public void onWatchClick(UserLiveStatusBean bean) {
            // Playback is refused when the user-info response reported the host as not live, or
            // when the live-status bean has no stream path.
            if (aliveStatus == 0 || TextUtils.isEmpty(bean.getPath())) {
                ToastUtils.show(getString(R.string.host_is_not_living));
            } else {
                // Fall back to the locally stored profile values when the host's are missing
                if (TextUtils.isEmpty(nickname)) {
                    nickname = (String) SpUtils.get("SP_NICKNAME", "");
                }
                // The file name, either the host's or the viewer's stored head image, is appended
                // to the same upload-image base address that the cover picture uses.
                if (TextUtils.isEmpty(userImage)) {
                    String headView = (String) SpUtils.get("SP_HEAD_VIEW", "");
                    userImage = "https://www.media-host.example/upload_img/" + headView;
                } else {
                    userImage = "https://www.media-host.example/upload_img/" + userImage;
                }

                Intent intent = new Intent(UserLiveStatusActivity.this, TCLivePlayerActivity.class);
                intent.putExtra("play_url", bean.getPath());
                // For publisher id 57 this sends pusher_id "57", and group_id below becomes
                // "room_57".
                intent.putExtra("pusher_id", String.valueOf(loadData));
                intent.putExtra("pusher_name", nickname);
                intent.putExtra("pusher_avatar", userImage);
                intent.putExtra("heart_count", "0");
                intent.putExtra("member_count", "0");
                intent.putExtra("group_id", "room_" + loadData);
                intent.putExtra("play_type", true);
                intent.putExtra("file_id", "");
                intent.putExtra("cover_pic", "https://www.media-host.example/upload_img/" + bean.getPic());
                intent.putExtra("timestamp", "");
                intent.putExtra("room_title", bean.getLive_name());

                startActivity(intent);

                // This screen closes once the player starts, so going back from the player skips
                // it.
                finish();
            }
        }
    }
}
