/*
 * Shows a detail screen for one video entry: it either fetches the entry (title, cover, video URL
 * and a list of sub-items) from the API or takes title, cover and URL straight from the launching
 * intent, then plays the video with a TXVodPlayer and lists the sub-items in a RecyclerView.
 * onCreate runs initViews before loadData because loadData reads the intent values and the loading
 * dialog that initViews sets up. Playback state is shared between the play button's visibility,
 * the cover's visibility and the paused flag, which together decide whether a tap starts, resumes
 * or pauses the video. Each successful response replaces languageId with the server's next id, so
 * the top-right text fetches the following entry. Tapping a sub-item reopens this activity in
 * intent-only mode, and the forward button builds a web link that is shared from a bottom sheet.
 */
package com.lanvirel.zhixin.zhixin.activity.offical;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.gyf.barlibrary.ImmersionBar;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.adpter.base.BaseBindingAdapter;
import com.lanvirel.zhixin.zhixin.adpter.base.BindingViewHolder;
import com.lanvirel.zhixin.zhixin.adpter.base.IBaseBindingPresenter;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.ResponseTransformer;
import com.lanvirel.zhixin.zhixin.api.bean.monkey_video.OfficalVideoDeatilBean;
import com.lanvirel.zhixin.zhixin.databinding.ActivityLanguageDetailBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvLanguageWordListBinding;
import com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener;
import com.lanvirel.zhixin.zhixin.utils.AppInfoUtils;
import com.lanvirel.zhixin.zhixin.utils.SpUtils;
import com.lanvirel.zhixin.zhixin.utils.ToastUtils;
import com.lanvirel.zhixin.zhixin.utils.image.ImageLoader2;
import com.lanvirel.zhixin.zhixin.utils.pay.WxUtils;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;
import com.lanvirel.zhixin.zhixin.widget.dialog.WeiboDialogUtils;
import com.lanvirel.zhixin.zhixin.widget.dialog.bottomdialog.BottomDialog;
import com.lanvirel.zhixin.zhixin.widget.dialog.bottomdialog.Item;
import com.lanvirel.zhixin.zhixin.widget.dialog.bottomdialog.OnItemClickListener;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.List;

public class LanguageDetailActivity extends AppCompatActivity
        implements ITXVodPlayListener {

    /**
     * Intent keys: ID, UID and NEXT_ID are written by start(), while TITLE, COVER and VIDEOURL are
     * written by startWithVideo(); loadData picks its mode from which group is present.
     */
    private static final String EXTRA_LANGUAGE_ID = "INTENT_LANGUAGE_ID";
    private static final String EXTRA_LANGUAGE_UID = "INTENT_LANGUAGE_UID";
    private static final String EXTRA_LANGUAGE_TITLE = "INTENT_LANGUAGE_TITLE";
    private static final String EXTRA_LANGUAGE_COVER = "INTENT_LANGUAGE_COVER";
    private static final String EXTRA_LANGUAGE_VIDEOURL = "INTENT_LANGUAGE_VIDEOURL";
    private static final String EXTRA_LANGUAGE_NEXT_ID = "INTENT_LANGUAGE_NEXT_ID";
    private  ActivityLanguageDetailBinding binding;
    private  RxSubscriptionManager apiManager;
    private WordListAdapter adapter;
    private TXVodPlayer player;
    /**
     * A default config created in initViews and handed to the player unchanged on every
     * setupPlayer call.
     */
    private TXVodPlayConfig playConfig = null;
    /**
     * True only after a tap on the video paused a playing video; the play button then calls
     * resume() instead of startPlay(). Play end, onPause and the next action reset it to false so
     * the following tap starts from the beginning.
     */
    private boolean paused = false;
    /**
     * URL the play button starts; it comes from the detail response, or from intentVideoUrl in
     * intent-only mode.
     */
    private String videoUrl;
    private String title,coverUrl,intentVideoUrl,nextId;
    /**
     * Id sent with the next detail request: it starts as the intent value (0 when absent) and is
     * then overwritten by each response's getNext().
     */
    private int languageId;
    /**
     * Id of the entry currently shown; it only goes into the share link and stays 0 until a
     * response arrives.
     */
    private int videoId;
    private Dialog loadingDialog;
    private int uid;
    private IWXAPI wxApi;
    private UMWeb shareWeb;
    private BottomDialog shareDialog;


    /**
     * Reports the share outcome with a long toast for success, failure and cancel; the start
     * callback does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(LanguageDetailActivity.this,getString(R.string.forward_success), Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(LanguageDetailActivity.this,getString(R.string.forward_fail), Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(LanguageDetailActivity.this,getString(R.string.cancle_forward), Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Launches the screen in request mode; nextId is passed through unchanged to every detail
     * request this instance makes.
     */
    public static void start(Context context,int id,int uid,String nextId){
        Intent starter = new Intent(context, LanguageDetailActivity.class);
        starter.putExtra(EXTRA_LANGUAGE_ID,id);
        starter.putExtra(EXTRA_LANGUAGE_UID,uid);
        starter.putExtra(EXTRA_LANGUAGE_NEXT_ID,nextId);
        context.startActivity(starter);
    }

    /**
     * Launches a second copy of this screen in intent-only mode; it sets no id extra, so the new
     * instance reads languageId as 0, which together with a non-empty title skips the network
     * request.
     */
    private void startWithVideo(Context context, String title, String coverUrl, String url){
        Intent starter = new Intent(context, LanguageDetailActivity.class);
        starter.putExtra(EXTRA_LANGUAGE_TITLE,title);
        starter.putExtra(EXTRA_LANGUAGE_COVER,coverUrl);
        starter.putExtra(EXTRA_LANGUAGE_VIDEOURL,url);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_language_detail);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true,0.2f)
                .init();
        // This API handle is used only to check whether the WeChat app is available before a
        // WeChat or Moments share.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        initViews();
        loadData();
        setListeners();
        // FLAG_SECURE stops the window content from being captured in screenshots or shown on
        // non-secure displays, and KEEP_SCREEN_ON keeps the display awake while the screen is
        // open.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void initViews(){
        binding.topLayout.setmLeftIcon(R.drawable.back_small,80,80);
        binding.topLayout.setTitle(getString(R.string.language_dic));
        binding.topLayout.setRightText(getString(R.string.next_one));
        loadingDialog = WeiboDialogUtils.createLoadingDialog(this, getString(R.string.please_wait));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; rows appear once a response calls setDatas with the
        // sub-list.
        adapter = new WordListAdapter(null,R.layout.item_rv_language_word_list);
        adapter.setItemPresenter(new SubItemPresenter());
        binding.recyclerView.setAdapter(adapter);
        // Missing id reads as 0, missing uid as -1.
        languageId = getIntent().getIntExtra(EXTRA_LANGUAGE_ID,0);
        uid = getIntent().getIntExtra(EXTRA_LANGUAGE_UID,-1);
        // A uid of -1 or 0 falls back to the value stored under "SP_UID", itself -1 if never
        // saved; for example start(ctx, 5, 0, "7") sends the stored uid.
        if(uid==-1||uid==0){
            uid  = (Integer) SpUtils.get("SP_UID", Integer.valueOf(-1));
        }
        title = getIntent().getStringExtra(EXTRA_LANGUAGE_TITLE);
        coverUrl = getIntent().getStringExtra(EXTRA_LANGUAGE_COVER);
        intentVideoUrl = getIntent().getStringExtra(EXTRA_LANGUAGE_VIDEOURL);
        nextId = getIntent().getStringExtra(EXTRA_LANGUAGE_NEXT_ID);
        // The player is created here but configured only in setupPlayer, which runs from onResume
        // after onCreate finishes.
        player = new TXVodPlayer(this);
        playConfig = new TXVodPlayConfig();
    }

    private void loadData(){
        apiManager = RxSubscriptionManager.getInstance();
        // Mode choice: id 0 with a title shows the intent's data and never requests; any other id,
        // or id 0 without a title, requests from the server (with id 0 in the latter case).
        if(languageId==0&& !TextUtils.isEmpty(title)){
            binding.bottomLayout.setVisibility(View.GONE);
            binding.titleView.setText(getString(R.string.shouyu_explain_word)+title);
            ImageLoader2.load(coverUrl,binding.coverImage);
            videoUrl = intentVideoUrl;
        }else {
            requestDetail();
        }

    }

    private void requestDetail(){
        // The check avoids showing the dialog twice when the next action fires while a request is
        // still running.
        if(!loadingDialog.isShowing()){
            loadingDialog.show();
        }
      // The call and the transform run on an IO thread and the callbacks on the main thread, so
      // onDetailLoaded can update views directly.
      Subscription subscription =  apiManager.getApiService().getOfficalVideoDetail(languageId,uid,nextId)
                .compose(new ResponseTransformer()).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only the dialog closes; the previous entry's data and
                        // languageId stay, so the next action retries the same id.
                        if(loadingDialog.isShowing()){
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        onDetailLoaded((OfficalVideoDeatilBean) o);
                    }

                    private void onDetailLoaded(OfficalVideoDeatilBean object) {
                        // Title and cover are kept in fields because the share button reads them
                        // later.
                        if(object!=null){
                            title = object.getData().getTitle();
                            coverUrl = object.getData().getCover_url();
                            binding.titleView.setText(getString(R.string.shouyu_explain_word)+title);
                            binding.setData(object.getData());
                            videoUrl = object.getData().getVideo_url();
                            adapter.setDatas(object.getData().getSub_list());
                            // Moving to the server's next id is what makes the next action
                            // advance; for example showing entry 5 with next 6 leaves languageId
                            // at 6 for the following request.
                            languageId = object.getData().getNext();
                            videoId = object.getData().getId();
                        }
                        // The dialog closes whether or not a response object arrived.
                        if(loadingDialog.isShowing()){
                            loadingDialog.dismiss();
                        }
                    }
                });
        // Registered under this key so onDestroy can cancel it; the two strings must match.
        apiManager.addSubscription("getOfficaVideoDetail",subscription);
    }

    private void setListeners() {
        binding.topLayout.setOnTopLayoutClickListener(new TopLayout.onTopLayoutClickListener() {
            @Override
            public void onLeftIconClick() {
                finish();
            }

            @Override
            public void onRightIconClick(View view) {

            }

            @Override
            public void onRightTextClick() {
                // Before loading the next entry the video is paused, cover and play button are
                // shown again, and paused is cleared so the next tap calls startPlay with the new
                // URL instead of resuming the old stream.
                if(player.isPlaying()){
                    player.pause();
                }
                binding.ivPlay.setVisibility(View.VISIBLE);
                binding.coverImage.setVisibility(View.VISIBLE);
                paused = false;
                requestDetail();
            }
        });
        binding.ivPlay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Only acts while the play button is showing; it hides the button and the cover,
                // then resumes after a user pause or otherwise starts from videoUrl.
                if(binding.ivPlay.getVisibility()==View.VISIBLE){
                    binding.ivPlay.setVisibility(View.GONE);
                    binding.coverImage.setVisibility(View.INVISIBLE);
                    // With no URL yet (request still pending or failed) the button and cover still
                    // hide, but nothing plays.
                    if(!TextUtils.isEmpty(videoUrl)){
                        if(paused){
                            player.resume();
                        }else {
                            player.startPlay(videoUrl);
                        }

                    }
                }
            }
        });
        binding.videoView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Pausing leaves the cover hidden so the paused frame stays visible, and sets
                // paused so the play button resumes rather than restarts.
                if (player.isPlaying()) {
                    player.pause();
                    binding.ivPlay.setVisibility(View.VISIBLE);
                    paused = true;
                }
            }
        });
        binding.zhuanfaView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Sharing needs both cover and title, which exist only after a response or in
                // intent-only mode.
                if(TextUtils.isEmpty(coverUrl)||TextUtils.isEmpty(title)){
                    return;
                }
                UMImage thumb = new UMImage(LanguageDetailActivity.this, coverUrl);
                // The link carries videoId; the title serves as both the share title and its
                // description.
                shareWeb = new UMWeb("http://www.video-share.example/api/pages/shouhun_forward?video_id="+videoId,
                        title, title, thumb);
                // A fresh dialog is built on every tap, so the menu handler always sees the
                // shareWeb just created.
                showShareDialog();
                shareDialog.show();
            }
        });
    }

    /**
     * Builds the share sheet from the menu resource; each item checks that its client app is
     * available, shares shareWeb to the matching platform with shareListener reporting the result,
     * and then closes the sheet.
     */
    private void showShareDialog(){
        shareDialog = new BottomDialog(this);
        shareDialog.title(getString(R.string.zhuanfa))
                .inflateMenu(R.menu.menu_share_qq_wx, new OnItemClickListener() {
                    @Override
                    public void click(Item item) {
                        switch (item.getId()) {
                            case R.id.moments:
                                if (!WxUtils.isWxAppAvailable(LanguageDetailActivity.this, wxApi)) {
                                    ToastUtils.show(getString(R.string.please_check_wx_is_available));
                                    // Returning here skips the dismiss below, so the sheet stays
                                    // open after the toast.
                                    return;
                                }
                                if (shareWeb != null) {
                                    new ShareAction(LanguageDetailActivity.this)
                                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                            .withText("hello")
                                            .setCallback(shareListener)
                                            .withMedia(shareWeb)
                                            .share();
                                }
                                break;
                            case R.id.qq:
                                if (!AppInfoUtils.isQQClientAvailable(LanguageDetailActivity.this)) {
                                    ToastUtils.show(getString(R.string.please_check_qq_is_available));
                                    return;
                                }
                                if (shareWeb != null) {
                                    new ShareAction(LanguageDetailActivity.this)
                                            .setPlatform(SHARE_MEDIA.QQ)
                                            .withText("hello")
                                            .setCallback(shareListener)
                                            .withMedia(shareWeb)
                                            .share();
                                }

                                break;
                            case R.id.wechat:
                                if (!WxUtils.isWxAppAvailable(LanguageDetailActivity.this, wxApi)) {
                                    ToastUtils.show(getString(R.string.please_check_wx_is_available));
                                    return;
                                }
                                if (shareWeb != null) {
                                    new ShareAction(LanguageDetailActivity.this)
                                            .setPlatform(SHARE_MEDIA.WEIXIN)
                                            .withText("hello")
                                            .withMedia(shareWeb)
                                            .setCallback(shareListener)
                                            .share();
                                }
                                break;
                            default:
                                break;
                        }
                        // Reached for every handled item and for unknown ids, closing the sheet
                        // after a share was started.
                        shareDialog.dissmiss();
                    }
                });
    }

    /**
     * Runs on every onResume: it shows the cover and play button again, so after returning to the
     * screen the video starts only on a tap. It uses software decoding, no rotation, and a render
     * mode that adjusts to the video resolution.
     */
    private void setupPlayer(){
        binding.coverImage.setVisibility(View.VISIBLE);
        if(binding.ivPlay.getVisibility()==View.GONE){
            binding.ivPlay.setVisibility(View.VISIBLE);
        }
        player.setPlayerView(binding.videoView);
        player.enableHardwareDecode(false);
        player.setRenderRotation(0);
        player.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
        player.setConfig(playConfig);
        player.setVodListener(this);
    }

    @Override
    public void onPlayEvent(TXVodPlayer txVodPlayer, int i, Bundle bundle) {
        // At the end of playback the player stops, the play button comes back and paused is
        // cleared, so the next tap replays from the start.
        if (i == TXLiveConstants.PLAY_EVT_PLAY_END) {
            stopPlayback(false);
            if(binding.ivPlay.getVisibility()==View.GONE){
                binding.ivPlay.setVisibility(View.VISIBLE);
            }
            paused = false;
        } else if (i == TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED) {
            // Once the stream is prepared, playback resumes, but only for events from this
            // activity's own player.
            if(player == txVodPlayer){
                txVodPlayer.resume();
            }
            if (bundle.getInt("EVT_PARAM1") < bundle.getInt("EVT_PARAM2")) {
            }
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

    }


    @Override
    protected void onResume() {
        // setupPlayer must run before player.resume() so the view, config and listener are
        // attached first.
        super.onResume();
        setupPlayer();
        if (binding.videoView != null) {
            binding.videoView.onResume();
        }
        if (player != null) {
            player.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is stopped, not paused, when the activity leaves the foreground, so the next
        // play tap restarts the video.
        stopPlayback(false);
        paused = false;
    }

    /**
     * Null check is needed because onDestroy clears the player reference.
     */
    protected void stopPlayback(boolean b) {
        if (player != null) {
            player.stopPlay(b);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            // The listener is removed before the final stop, and the reference is then dropped,
            // which is why stopPlayback checks for null.
            player.setVodListener(null);
            player.stopPlay(true);
            player = null;
        }
        if (binding.videoView != null) {
            binding.videoView.removeVideoView();
            binding.videoView.onDestroy();
        }
        ImmersionBar.with(this).destroy();
        // Cancels any detail request still running under the key used in requestDetail, so its
        // callbacks do not touch views after teardown.
        if(apiManager!=null){
            apiManager.cancelSubscription("getOfficaVideoDetail");
        }
        if(loadingDialog!=null){
            WeiboDialogUtils.closeDialog(loadingDialog);
        }
    }


    /**
     * Binds each sub-list entry through the base adapter and then numbers the rows from 1, so
     * position 0 shows "1.".
     */
    public static class WordListAdapter extends BaseBindingAdapter<OfficalVideoDeatilBean.DataBean.SubListBean,ItemRvLanguageWordListBinding>{

        public WordListAdapter(List<OfficalVideoDeatilBean.DataBean.SubListBean> list, int layoutId) {
            super(list, layoutId);
        }

        @Override
        public void onCreateViewHolder(BindingViewHolder<ItemRvLanguageWordListBinding> holder) {

        }

        @Override
        public void onBindViewHolder(BindingViewHolder<ItemRvLanguageWordListBinding> holder, int position) {
            super.onBindViewHolder(holder, position);
            holder.getBinding().numberText.setText((position+1)+".");
        }
    }
    /**
     * Set as the adapter's item presenter; playSubItem opens the tapped entry's title, cover and
     * video URL in a new instance of this screen in intent-only mode.
     */
    public class SubItemPresenter implements IBaseBindingPresenter {
        public void playSubItem(OfficalVideoDeatilBean.DataBean.SubListBean item){
            startWithVideo(LanguageDetailActivity.this,item.getTitle(),item.getCover_url(),item.getVideo_url());
        }
    }
}
