/*
 * Receives push SDK callbacks and, when a notification is tapped, opens the matching screen inside
 * the running app. The arrival, message, in-app, removal and no-action callbacks only log.
 * onNotificationOpened refreshes the static uid, parses the extras JSON into an AliReceiverBean,
 * and branches on its service id into the same four targets as AliPushActivity: short video, live
 * room, news detail and chat. A receiver has no activity of its own, so every launch goes through
 * IApp's current activity. In the short-video path, the subscriber fills the videoList field
 * before playShortVideo reads it.
 */
package com.lanvirel.zhixin.zhixin.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.lanvirel.zhixin.zhixin.IApp;
import com.lanvirel.zhixin.zhixin.activity.dync.DynamicNativeDetailActivity;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.bean.TCVideoListMgr;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.play.TCLivePlayerActivity;
import com.lanvirel.zhixin.zhixin.activity.shortvideo.ShortVideoPlayActivity;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.live.LiveRoomListBean;
import com.lanvirel.zhixin.zhixin.api.bean.push.AliReceiverBean;
import com.lanvirel.zhixin.zhixin.api.bean.push.PushDataBean;
import com.lanvirel.zhixin.zhixin.api.bean.shortvideo.ShortVideoDetailBean;
import com.lanvirel.zhixin.zhixin.api.bean.shortvideo.UserShortVideoListBean;
import com.lanvirel.zhixin.zhixin.im.activity.ConversationActivity;
import com.lanvirel.zhixin.zhixin.utils.json.GsonUtils;
import com.lanvirel.zhixin.zhixin.utils.LogUtils;
import com.lanvirel.zhixin.zhixin.utils.SpUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;

import io.rong.imkit.RongIM;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyAliMessageReceiver extends MessageReceiver {
    // 消息接收部分的LOG_TAG
    public static final String LOG_TAG = "FiDo";
    /**
     * Static and shared by all instances. It is read again from storage each time a
     * notification is opened, so a uid saved after class load is seen.
     */
    private static int userId = (Integer) SpUtils.get("SP_UID", Integer.valueOf(-1));
    /**
     * Instance field rebuilt in the subscriber with the single fetched video; playShortVideo puts
     * it into the player intent.
     */
    private List<UserShortVideoListBean.DataBean> videoList;

    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        // Arrival only logs; navigation waits for the tap in onNotificationOpened.
        LogUtils.debug(LOG_TAG, "Receive notification, title: " + title + ", summary: " + summary + ", extraMap: " + extraMap);
    }

    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        // Payload-only messages are logged and not acted on.
        LogUtils.debug(LOG_TAG, "onMessage, messageId: " + cPushMessage.getMessageId() + ", title: " + cPushMessage.getTitle() + ", content:" + cPushMessage.getContent());
    }

    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        LogUtils.debug(LOG_TAG, "onNotificationOpened, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);
        userId = (Integer) SpUtils.get("SP_UID", Integer.valueOf(-1));
        // Unlike in AliPushActivity, the extras arrive as one JSON string, so they are parsed into
        // an AliReceiverBean first. The data_map inside it is JSON again and is parsed in each
        // branch.
        final AliReceiverBean aliBean = GsonUtils.fromJson(extraMap, AliReceiverBean.class);
        String serviceId = aliBean.getService_id();
        String dataMap = aliBean.getData_map();
        LogUtils.debug(LOG_TAG, "OnMiPushSysNoticeOpened, title: " + title + ", content: " + summary + ", extMap: " + extraMap + " serviceId = " + serviceId + " datamap = " + dataMap);
        if ("pub_short_video".equals(serviceId)) {
            final PushDataBean pushData = GsonUtils.fromJson(dataMap, PushDataBean.class);
            int video_id = pushData.getVideo_id();
            // Uses the uid refreshed just above; results arrive on the main thread, where the
            // subscriber starts the player.
            RxSubscriptionManager.getInstance().getApiService().getShortVideoDetail(userId, video_id)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ShortVideoDetailBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Failure is only logged; unlike AliPushActivity, no fallback screen
                            // is opened.
                            LogUtils.debug(LOG_TAG, "getShortVideoDetail failed: " + e);
                        }

                        @Override
                        public void onNext(ShortVideoDetailBean shortVideoDetailBean) {
                            fillVideoListAndPlay(shortVideoDetailBean);
                        }

                        // Wraps the pushed video into a one-item list and opens the player on it
                        private void fillVideoListAndPlay(ShortVideoDetailBean shortVideoDetailBean) {
                            // A new list for each response, so the player gets exactly this one
                            // video.
                            videoList = new ArrayList<>();
                            UserShortVideoListBean.DataBean item = new UserShortVideoListBean.DataBean();
                            item.setIs_notice(shortVideoDetailBean.getData().getIs_notice());
                            item.setAdd_time(shortVideoDetailBean.getData().getAdd_time());
                            item.setContent(shortVideoDetailBean.getData().getContent());
                            // count_award is a String in the detail response but an int on the
                            // list item, hence the parse.
                            item.setCount_award(Integer.parseInt(shortVideoDetailBean.getData().getCount_award()));
                            item.setCount_collection(shortVideoDetailBean.getData().getCount_collection());
                            item.setCount_eva(shortVideoDetailBean.getData().getCount_eva());
                            item.setCount_notice(shortVideoDetailBean.getData().getCount_notice());
                            item.setCount_share(shortVideoDetailBean.getData().getCount_share());
                            item.setCount_zan(shortVideoDetailBean.getData().getCount_zan());
                            item.setCoverURL(shortVideoDetailBean.getData().getCoverURL());
                            item.setId(shortVideoDetailBean.getData().getId());
                            item.setIs_zan(shortVideoDetailBean.getData().getIs_zan());
                            item.setNickname(shortVideoDetailBean.getData().getNickname());
                            item.setUser_img(shortVideoDetailBean.getData().getUser_img());
                            item.setUserid(shortVideoDetailBean.getData().getUserid());
                            item.setUsername(shortVideoDetailBean.getData().getUsername());
                            item.setWorks_address(shortVideoDetailBean.getData().getWorks_address());
                            item.setWorks_no(shortVideoDetailBean.getData().getWorks_no());
                            item.setWorks_url(shortVideoDetailBean.getData().getWorks_url());
                            item.setCount_zan_int(shortVideoDetailBean.getData().getCount_zan_int());
                            item.setCount_collection_int(shortVideoDetailBean.getData().getCount_collection_int());
                            item.setCount_share_int(shortVideoDetailBean.getData().getCount_share_int());
                            item.setCount_notice_int(shortVideoDetailBean.getData().getCount_notice_int());
                            // The music name is copied only when non-empty.
                            if (!TextUtils.isEmpty(shortVideoDetailBean.getData().getMusic_name())) {
                                item.setMusic_name(shortVideoDetailBean.getData().getMusic_name());
                            }
                            item.setAudit_status(shortVideoDetailBean.getData().getAudit_status());
                            videoList.add(item);
                            // Position 0 is the only entry of videoList.
                            playShortVideo(0, shortVideoDetailBean.getData().getWorks_url());
                        }
                    });
        } else if ("begin_live".equals(serviceId)) {
            final PushDataBean pushData = GsonUtils.fromJson(dataMap, PushDataBean.class);
            // Page 1 of the live list is requested with the uid and fixed filter arguments. Its
            // list and hasMore are not used; the callback only serves as the point from which the
            // player is opened.
            TCVideoListMgr.getInstance().fetchLiveList(userId, 1, "0", "0", "", "", new TCVideoListMgr.Listener() {
                @Override
                public void onVideoList(int retCode, ArrayList<LiveRoomListBean.DataBean.ListBean> list, boolean hasMore) {
                    if (pushData != null) {
                        // A Handler built without a Looper argument binds to the Looper of the
                        // thread running onVideoList, so the player opens on that thread 600 ms
                        // after the list answer.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                openLivePlayer(pushData);
                            }
                        }, 600);
                    } else {
                        // Without a parsed payload nothing opens, and retCode is logged.
                        LogUtils.debug(LOG_TAG, "不是推送消息！！！！ retCode = " + retCode);
                    }
                }
            });
        }  else if ("pub_news".equals(serviceId)) {
            final PushDataBean pushData = GsonUtils.fromJson(dataMap, PushDataBean.class);
            int news_id = pushData.getNews_id();
            int video_id = pushData.getVideo_id();
            // The current foreground activity serves as the context because the receiver has none;
            // the video id is passed as a decimal string.
            DynamicNativeDetailActivity.start(IApp.getInstance().getCurrentActivity(), news_id, "", String.valueOf(video_id));
        }else if ("imNotice".equals(serviceId)){
            final PushDataBean pushData = GsonUtils.fromJson(dataMap, PushDataBean.class);
            final Activity mCurrentActivity = IApp.getInstance().getCurrentActivity();
            // An open conversation screen is closed first, so the chat from the notice is not
            // stacked on top of it.
            if(mCurrentActivity instanceof ConversationActivity) {
                mCurrentActivity.finish();
            }
            // isEmpty sends both a null and an empty groupid to private chat, a wider test than
            // the null check in AliPushActivity.
            if (TextUtils.isEmpty(pushData.getGroupid())){
                // This local String shadows the static int userId and holds the sender's id.
                String userId = pushData.getSenduserid();
                String userName = pushData.getSendusername();
                RongIM.getInstance().startPrivateChat(mCurrentActivity, userId, userName);
            }else {
                // The group chat is opened by group id, with the sender's name as its title.
                RongIM.getInstance().startGroupChat(mCurrentActivity,pushData.getGroupid(), pushData.getSendusername());
            }

        }
    }

    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        LogUtils.debug(LOG_TAG, "onNotificationClickedWithNoAction, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);
    }

    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        // Logs the open type, activity and URL the SDK reports; none of them is acted on.
        LogUtils.debug(LOG_TAG, "onNotificationReceivedInApp, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap + ", openType:" + openType + ", openActivity:" + openActivity + ", openUrl:" + openUrl);
    }

    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
        LogUtils.debug(LOG_TAG, "onNotificationRemoved");
    }

    private void playShortVideo(int position, String work_url) {
        // The intent is built on the application context but started from the current activity, so
        // no new-task flag is needed.
        Intent intent1 = new Intent(IApp.getInstance(), ShortVideoPlayActivity.class);
        intent1.putExtra("TCLIVE_INFO_POSITION", position);
        intent1.putExtra("TCLIVE_INFO_PLAY_URL", work_url);
        intent1.putExtra("TCLIVE_INFO_VIDEO_LIST", (Serializable) videoList);
        intent1.putExtra("WORKS_SHORTVIDEO_IFSHOW_BOTTOM", false);
        IApp.getInstance().getCurrentActivity().startActivity(intent1);
    }

    /**
     * Same extras as AliPushActivity.openLivePlayer: image names get the fixed upload prefix, the
     * counters start at "0", and the group id is "room_" plus the payload's user id.
     */
    private void openLivePlayer(PushDataBean pushData){
        Intent intent = new Intent(IApp.getInstance(), TCLivePlayerActivity.class);
        intent.putExtra("play_url", pushData.getPlay_url());
        intent.putExtra("pusher_id", String.valueOf(pushData.getUser_id()));
        intent.putExtra("pusher_name", pushData.getNick_name());
        intent.putExtra("pusher_avatar", "https://www.media-host.example/upload_img/" + pushData.getUser_img());
        intent.putExtra("heart_count", "0");
        intent.putExtra("member_count", "0");
        intent.putExtra("group_id", "room_" + pushData.getUser_id());
        intent.putExtra("play_type", true);
        intent.putExtra("file_id", "");
        intent.putExtra("cover_pic", "https://www.media-host.example/upload_img/" + pushData.getBack_img());
        intent.putExtra("timestamp", "");
        intent.putExtra("room_title", pushData.getLive_name());
        // The launch needs a current activity from IApp at the moment the delayed post runs.
        IApp.getInstance().getCurrentActivity().startActivity(intent);
    }

}
