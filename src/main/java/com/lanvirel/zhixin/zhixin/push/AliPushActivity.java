/*
 * Opens the screen a tapped push notice points to, then closes itself. The push SDK base class
 * calls onSysNoticeOpened with the notice's extras map. Its service_id picks one of four targets,
 * and its data_map JSON is parsed into a PushDataBean that holds that target's ids. A short video
 * is first fetched from the API with the uid read in onCreate, copied into the videoList field and
 * handed to the player; live rooms, news detail and chats are opened directly. finish is called at
 * the end of the notice handler, in onPause, and in onResume when no service id was stored, so the
 * activity ends once it hands off or has nothing to do.
 */
package com.lanvirel.zhixin.zhixin.push;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.MainActivity;
import com.lanvirel.zhixin.zhixin.activity.dync.DynamicNativeDetailActivity;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.play.TCLivePlayerActivity;
import com.lanvirel.zhixin.zhixin.activity.shortvideo.ShortVideoPlayActivity;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.push.PushDataBean;
import com.lanvirel.zhixin.zhixin.api.bean.shortvideo.ShortVideoDetailBean;
import com.lanvirel.zhixin.zhixin.api.bean.shortvideo.UserShortVideoListBean;
import com.lanvirel.zhixin.zhixin.utils.json.GsonUtils;
import com.lanvirel.zhixin.zhixin.utils.LogUtils;
import com.lanvirel.zhixin.zhixin.utils.SpUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import java.util.Map;

public class AliPushActivity extends AndroidPopupActivity {

    /**
     * Uid read from SpUtils in onCreate, with -1 as the fallback for a missing key; passed as the
     * first argument of getShortVideoDetail.
     */
    private int userId;
    /**
     * Set by onSysNoticeOpened; onResume finishes the activity while it is still empty or null.
     */
    private String serviceId;
    /**
     * Rebuilt with the single fetched video inside the subscriber and read by playShortVideo, so
     * it must be filled before that call.
     */
    private List<UserShortVideoListBean.DataBean> videoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ali_push);

        LogUtils.debug("FiDo", "----------- AliPushActivity onCreate ------------");
        userId = (Integer) SpUtils.get("SP_UID", Integer.valueOf(-1));
    }

    @Override
    protected void  onStart() {
        super.onStart();
        setVisible(true);
        LogUtils.debug("FiDo", "----------- AliPushActivity onStart ------------");
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.debug("FiDo", "----------- AliPushActivity onResume ------------");
        // TextUtils.isEmpty also covers null, so a resume before any notice has set serviceId
        // closes the screen.
        if (TextUtils.isEmpty(serviceId)) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.debug("FiDo", "----------- AliPushActivity onPause ------------");
        // Any pause ends the activity, including the pause caused by starting the target screen,
        // so Back from that screen does not return here.
        finish();
    }

    /*
     * title 通知标题
     * content 通知内容
     * extraMap 通知参数
     */
    @Override
    protected void onSysNoticeOpened(String title, String content, Map<String, String> extraMap) {
        // The SDK delivers extras as a map here; service_id selects the target and data_map
        // carries JSON with the ids for it.
        serviceId = extraMap.get("service_id");
        String dataMap = extraMap.get("data_map");
        LogUtils.debug("FiDo", "OnMiPushSysNoticeOpened, title: " + title + ", content: " + content + ", extMap: " + extraMap + " serviceId = " + serviceId + " datamap = " + dataMap);
        // Only this branch is asynchronous: the detail request is subscribed, the method falls
        // through to finish before the result arrives, and the player is started from the callback
        // afterwards.
        if ("pub_short_video".equals(serviceId)) {
            final PushDataBean pushData = GsonUtils.fromJson(dataMap, PushDataBean.class);
            int video_id = pushData.getVideo_id();
            // The request and its unsubscription run on the io scheduler, and results are
            // delivered on the main thread, where the callbacks write videoList and start
            // activities.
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
                            // On failure the user is sent to MainActivity, so the tap still opens
                            // the app.
                            LogUtils.debug("FiDo", "pub_short_video detail failed: " + e);
                            startActivity(new Intent(AliPushActivity.this, MainActivity.class));
                        }

                        @Override
                        public void onNext(ShortVideoDetailBean shortVideoDetailBean) {
                            fillVideoListAndPlay(shortVideoDetailBean);
                        }

                        // Wraps the pushed video into a one-item list and opens the player on it
                        private void fillVideoListAndPlay(ShortVideoDetailBean shortVideoDetailBean) {
                            // A fresh list for each response, so it holds exactly the one video
                            // from this answer.
                            videoList = new ArrayList<>();
                            UserShortVideoListBean.DataBean item = new UserShortVideoListBean.DataBean();
                            item.setIs_notice(shortVideoDetailBean.getData().getIs_notice());
                            item.setAdd_time(shortVideoDetailBean.getData().getAdd_time());
                            item.setContent(shortVideoDetailBean.getData().getContent());
                            // count_award comes back as a String but the list item stores an int,
                            // so it is parsed here.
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
                            // The music name is copied only when non-empty; otherwise the item
                            // keeps its default value.
                            if (!TextUtils.isEmpty(shortVideoDetailBean.getData().getMusic_name())) {
                                item.setMusic_name(shortVideoDetailBean.getData().getMusic_name());
                            }
                            item.setAudit_status(shortVideoDetailBean.getData().getAudit_status());
                            videoList.add(item);
                            // Position 0 addresses the only item in videoList; the play URL is
                            // passed alongside it.
                            playShortVideo(0, shortVideoDetailBean.getData().getWorks_url());
                        }
                    });
        } else if ("begin_live".equals(serviceId)) {
            final PushDataBean pushData = GsonUtils.fromJson(dataMap, PushDataBean.class);
            // MainActivity reads no push extras, so the live room is opened here.
            openLivePlayer(pushData);
        }else if ("pub_news".equals(serviceId)){
            final PushDataBean pushData = GsonUtils.fromJson(dataMap, PushDataBean.class);
            int news_id = pushData.getNews_id();
            // The news screen gets the news id, an empty second argument and the video id as a
            // decimal string; for example, video id 17 becomes "17".
            DynamicNativeDetailActivity.start(this, news_id, "", String.valueOf(pushData.getVideo_id()));
        }else if ("imNotice".equals(serviceId)){
            final PushDataBean pushData = GsonUtils.fromJson(dataMap, PushDataBean.class);
            LogUtils.debug("FiDo"," imNotice groupid = "+pushData.getGroupid());
            // Only a null groupid selects a private chat with the sender; any non-null value, even
            // an empty string, opens the group chat.
            if (pushData.getGroupid()== null){
                String userId = pushData.getSenduserid();
                String userName = pushData.getSendusername();
                // MainActivity reads no push extras, so the chat is opened here, as
                // MyAliMessageReceiver does.
                RongIM.getInstance().startPrivateChat(this, userId, userName);//单聊
            }else {
                // The group chat is opened by group id, with the sender's name as its title.
                RongIM.getInstance().startGroupChat(this, pushData.getGroupid(), pushData.getSendusername());//群聊
            }

        }

        // Reached for every service id, unknown ones included, so the popup closes right after
        // dispatching.
        finish();
    }

    /**
     * Packs the player extras; videoList must already hold the item that position indexes. It is
     * cast because the field is typed as List, while the ArrayList stored in it is Serializable.
     */
    private void playShortVideo(int position, String work_url) {
        Intent intent1 = new Intent(AliPushActivity.this, ShortVideoPlayActivity.class);
        intent1.putExtra("TCLIVE_INFO_POSITION", position);
        intent1.putExtra("TCLIVE_INFO_PLAY_URL", work_url);
        intent1.putExtra("TCLIVE_INFO_VIDEO_LIST", (Serializable) videoList);
        intent1.putExtra("WORKS_SHORTVIDEO_IFSHOW_BOTTOM", false);
        startActivity(intent1);
    }

    /**
     * Builds the live-player extras from the push payload alone. Image file names get a fixed
     * upload prefix, the counters start at "0", and the file id and timestamp are empty. The group
     * id is "room_" plus the payload's user id, which also becomes pusher_id; for example, user id
     * 42 gives "room_42".
     */
    private void openLivePlayer(PushDataBean pushData){
        Intent intent = new Intent(AliPushActivity.this, TCLivePlayerActivity.class);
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
        startActivity(intent);
    }

}
