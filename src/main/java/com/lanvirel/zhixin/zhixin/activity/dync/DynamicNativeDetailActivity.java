/*
 * Shows one news item in detail: an optional on-demand video player, an HTML body, a zan toggle
 * (sent as a collect request), a follow toggle, a horizontal reward list, a comment popup and a
 * share sheet. onCreate builds the views, then initData reads the news and user ids and fires the
 * detail request, then initListeners binds the click handler. Responses arrive on the main thread
 * and fill shared fields (newsTitle, newsDesc, coverUrl, fileId, shareWeb) that the share sheet
 * and player read later. Each request is stored in RxSubscriptionManager under a fixed key and
 * cancelled by that same key in onDestroy.
 */
package com.lanvirel.zhixin.zhixin.activity.dync;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.gyf.barlibrary.ImmersionBar;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.rtmp.TXPlayerAuthBuilder;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.play.wkvideoplayer.util.DensityUtil;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.play.wkvideoplayer.view.MediaController;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.play.wkvideoplayer.view.SuperVideoPlayer;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.play.wkvideoplayer.view.VodRspData;
import com.lanvirel.zhixin.zhixin.adpter.base.BaseBindingAdapter;
import com.lanvirel.zhixin.zhixin.adpter.base.BindingViewHolder;
import com.lanvirel.zhixin.zhixin.adpter.base.IBaseBindingPresenter;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.ResponseTransformer;
import com.lanvirel.zhixin.zhixin.api.bean.CodeMsgDataBean;
import com.lanvirel.zhixin.zhixin.api.bean.dynamic.DynamicDetailBean;
import com.lanvirel.zhixin.zhixin.databinding.ActivityDynamicNativeDetailBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvRewardlistAdapterLayoutBinding;
import com.lanvirel.zhixin.zhixin.im.activity.GroupListActivity;
import com.lanvirel.zhixin.zhixin.im.activity.ShareFriendsActivity;
import com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener;
import com.lanvirel.zhixin.zhixin.utils.AppInfoUtils;
import com.lanvirel.zhixin.zhixin.utils.KeyboardUtils;
import com.lanvirel.zhixin.zhixin.utils.NumberUtils;
import com.lanvirel.zhixin.zhixin.utils.SpUtils;
import com.lanvirel.zhixin.zhixin.utils.ToastUtils;
import com.lanvirel.zhixin.zhixin.utils.pay.WxUtils;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;
import com.lanvirel.zhixin.zhixin.widget.dialog.DialogInterface;
import com.lanvirel.zhixin.zhixin.widget.dialog.MDEditDialog;
import com.lanvirel.zhixin.zhixin.widget.dialog.bottomdialog.BottomDialog;
import com.lanvirel.zhixin.zhixin.widget.dialog.bottomdialog.Item;
import com.lanvirel.zhixin.zhixin.widget.dialog.bottomdialog.OnItemClickListener;
import com.lanvirel.zhixin.zhixin.widget.popwindow.popup.EasyPopup;
import com.zzhoujay.richtext.RichText;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.Subscription;

import java.util.List;

/**
 * Expects EXTRA_NEWS_ID in the launching intent; title, file id and cover are optional, and the
 * server's detail response replaces the file id and title once it arrives.
 */
@SuppressWarnings("deprecation")
public class DynamicNativeDetailActivity extends AppCompatActivity {

    /**
     * Intent extra keys shared by the two start helpers and by initViews2/initData, so a key must
     * change in both places together.
     */
    private static final String EXTRA_NEWS_ID = "INTENT_DYNAMIC_NEWS_ID";
    private static final String EXTRA_TITLE = "INTENT_DYNAMIC_TITLE";
    private static final String EXTRA_FILE_ID = "INTENT_DYNAMIC_FILE_ID";
    private static final String EXTRA_IMG_COVER = "INTENT_DYNAMIC_IMG_COVER";
    private ActivityDynamicNativeDetailBinding binding;
    private RewardListAdapter rewardAdapter;
    /**
     * Logged-in user id read in initData, -1 when SpUtils has none; sent with every request and in
     * the comment page query.
     */
    private int userId;
    /**
     * -2 is the "extra missing" sentinel from getIntExtra; the detail is only requested when
     * newsId differs from it.
     */
    private int newsId;
    /**
     * Starts as the intent's file id and is overwritten by the server's video_no after the first
     * full load; playVideo always uses the current value.
     */
    private String fileId;
    /**
     * Only filled by startWithCover; used as the cover when the detail response has an empty
     * cover_url.
     */
    private String imgCover;
    private RxSubscriptionManager apiClient;
    private String coverUrl;
    private String newsTitle;
    private String newsDesc;
    /**
     * Built once in initData and reused for every reward, so its text is cleared after each sent
     * amount.
     */
    private MDEditDialog rewardDialog;


    //////////分享部分////////
    private BottomDialog shareDialog;
    /**
     * Stays null until the first full detail load; the top-right icon only opens the share sheet
     * when it is set, and each platform branch checks it again.
     */
    private UMWeb shareWeb;
    private IWXAPI wxApi;
    ///////////////////////////////


    public static void start(Context context, int newsId , String title, String fileId) {
        // Leaves EXTRA_IMG_COVER unset, so the opened screen has no cover fallback if the server
        // sends no cover_url.
        Intent intent = new Intent(context, DynamicNativeDetailActivity.class);
        intent.putExtra(EXTRA_NEWS_ID, newsId);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_FILE_ID, fileId);
        context.startActivity(intent);
    }

    /**
     * Same as start but also passes a cover URL used as the fallback for sharing.
     */
    public static void startWithCover(Context context, int newsId , String title, String fileId,String imgCover) {
        Intent intent = new Intent(context, DynamicNativeDetailActivity.class);
        intent.putExtra(EXTRA_NEWS_ID, newsId);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_FILE_ID, fileId);
        intent.putExtra(EXTRA_IMG_COVER,imgCover);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The generated binding gives typed access to every view used below and takes the data and
        // handler variables set later.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dynamic_native_detail);
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .init();

        //防止截屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The order matters: initData creates apiClient and rewardDialog, which the handler bound
        // in initListeners uses when the layout's buttons are tapped.
        initViews2();
        initData();
        initListeners();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); //应用运行时，保持屏幕高亮，不锁屏
    }




    /**
     * Configures the title bar, the empty reward list and the player; the player gets the intent's
     * title so it has a label before the detail request returns.
     */
    private void initViews2() {
        binding.topLayout.setTitle(getString(R.string.details));
        binding.topLayout.setmLeftIcon(R.drawable.back_small,87,87);
        binding.topLayout.setRightIcon(R.mipmap.zhuanfa,87,87);
        // Rewards scroll sideways in a single row.
        binding.mRv.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        // Keeps the horizontal list out of the parent's nested scrolling so vertical drags stay
        // with the page.
        binding.mRv.setNestedScrollingEnabled(false);
        // No data yet; loadDetail fills the adapter through setDatas.
        rewardAdapter = new RewardListAdapter(null,R.layout.item_rv_rewardlist_adapter_layout);
        rewardAdapter.setItemPresenter(new ItemPresenter());
        binding.mRv.setAdapter(rewardAdapter);

        newsTitle = getIntent().getStringExtra(EXTRA_TITLE);

        // Routes close, fullscreen switch, finish and back events from the player to
        // videoCallback.
        binding.mSuperVideoPlayer.setVideoPlayCallback(videoCallback);
        binding.mSuperVideoPlayer.updateUI(newsTitle);
        binding.mSuperVideoPlayer.hideDanmuView();
        binding.mSuperVideoPlayer.hideSnapShort();

    }


    /**
     * Builds the numeric amount dialog; the left button hides the keyboard and closes it, the
     * right button validates and sends the reward.
     */
    private void initRewardDialog() {
        rewardDialog = new MDEditDialog.Builder(this)
                .setCancelable(true)
                .setTitle(getString(R.string.please_input_reward_monkey_money))
                .setTitleSize(19)
                .setTitleColor(R.color.black_light)
                .setTextSize(18)
                .setMaxLength(15)
                .setHint(getResources().getString(R.string.please_input_integer))
                .setMaxLines(1)
                .setTextColor(R.color.black)
                .setButtonSize(14)
                .setLeftColor(R.color.colorGray)
                .setLeftText(getString(R.string.cancle))
                .setRightColor(R.color.app_Theme_yellow)
                .setRightText(getString(R.string.confirm))
                .setLineColor(R.color.app_Theme_yellow)
                .setInputType(InputType.TYPE_CLASS_NUMBER)
                .setListener(new DialogInterface.OnLeftAndRightClickListener<MDEditDialog>() {
                    @Override
                    public void clickLeftButton(MDEditDialog dialog, View view) {
                        onCancelInput(dialog,view);
                    }

                    @Override
                    public void clickRightButton(MDEditDialog dialog, View view) {
                        onConfirmInput(dialog,view);

                    }

                    private void onCancelInput(MDEditDialog dialog, View view) {
                        KeyboardUtils.hideSoftInput(rewardDialog.getEditText(),DynamicNativeDetailActivity.this);
                        dialog.dismiss();
                    }

                    private void onConfirmInput(MDEditDialog dialog, View view) {
                        String editTextContent = dialog.getEditTextContent();
                        // The emptiness check must come first, since substring(0,1) throws on an
                        // empty string. A leading zero is rejected, so both "0" and "007" show the
                        // prompt instead of sending.
                        if(TextUtils.isEmpty(editTextContent) || "0".equals(editTextContent.substring(0,1))) {
                            ToastUtils.show(getString(R.string.please_input_your_reward_money));
                        } else {
                            // Input that fails NumberUtils.isNumber skips the reward but still
                            // falls through to hide the keyboard and close the dialog.
                            if(NumberUtils.isNumber(editTextContent)) {
                                Integer money = Integer.valueOf(editTextContent);
                                // The limit is exclusive: 9999 is sent, 10000 shows the
                                // maximum-reward message.
                                if(money >= 10000) {
                                    // keep the dialog open so the amount can be corrected
                                    ToastUtils.show(getString(R.string.max_reward_is_10000));
                                    return;
                                } else {
                                    reward(money);
                                    // Clears the field so the reused dialog opens empty next time.
                                    rewardDialog.getEditText().setText("");
                                }

                            }
                            KeyboardUtils.hideSoftInput(rewardDialog.getEditText(),DynamicNativeDetailActivity.this);
                            dialog.dismiss();
                        }
                    }
                }).setHeightRatio(0.3f)
                .setWidthRatio(0.8f)
                .create();
    }

    /**
     * Posts the amount for this news item and user. The server's message is shown whatever the
     * code; only code 0 triggers a reload with isReLoadReward true, which refreshes the reward
     * list alone.
     */
    private void reward(Integer money) {
        Subscription subscription = apiClient.getApiService().rewardDynamicNews(newsId, money, userId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CodeMsgDataBean>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CodeMsgDataBean codeMsgDataBean) {
                        handleResponse(codeMsgDataBean);
                    }

                    private void handleResponse(CodeMsgDataBean codeMsgDataBean) {
                        ToastUtils.show(codeMsgDataBean.getMsg());
                        if(codeMsgDataBean.getCode() == 0){
                            loadDetail(newsId,true);
                        }
                    }
                });
        // The key is cancelled in onDestroy and must match the string used there.
        apiClient.addSubscription("rewardDynamicNews",subscription);
    }

    /**
     * Reads ids, starts the detail request, then builds the reward dialog.
     */
    private void initData() {
        apiClient = RxSubscriptionManager.getInstance();
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // The cast requires SpUtils to hold an Integer for this key; the default -1 is boxed the
        // same way.
        userId = (int) SpUtils.get("SP_UID", -1);
        newsId = getIntent().getIntExtra(EXTRA_NEWS_ID, -2);
        // With no news id the screen stays empty apart from the error toast.
        if(newsId != -2) {
            loadDetail(newsId,false);
        } else {
            ToastUtils.show(getString(R.string.app_this_news_error_try_again));
        }
        // This runs after loadDetail is called but before its result: the response is delivered on
        // the main thread only after onCreate returns, so it later overwrites fileId with
        // video_no.
        fileId = getIntent().getStringExtra(EXTRA_FILE_ID);
        imgCover = getIntent().getStringExtra(EXTRA_IMG_COVER);

        // Created after the request starts but still before any response or click can reach it.
        initRewardDialog();
    }

    /**
     * Fetches the news detail. With isReLoadReward true, only the reward list is replaced. With
     * false, every field, the player, the HTML body, the bound data and the share content are set
     * up.
     */
    private void loadDetail(int newsId, boolean isReLoadReward) {
        Subscription subscription = apiClient.getApiService().getDynamicNewsDetail(newsId, userId)
                .compose(new ResponseTransformer<DynamicDetailBean>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DynamicDetailBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(DynamicDetailBean dynamicDetailBean) {
                        handleDetail(dynamicDetailBean);
                    }

                    private void handleDetail(DynamicDetailBean dynamicDetailBean) {
                        // ResponseTransformer decides what reaches onNext; a null bean here is
                        // skipped with no change to the screen.
                        if (dynamicDetailBean != null) {

                            // Used after a successful reward so the player, body and share sheet
                            // are not rebuilt.
                            if(isReLoadReward) {
                                rewardAdapter.setDatas(dynamicDetailBean.getData().getReward_list());
                                return;
                            } else {
                                // These fields are kept for sharing and for the player title.
                                coverUrl = dynamicDetailBean.getData().getCover_url();
                                newsTitle = dynamicDetailBean.getData().getTitle();
                                newsDesc = dynamicDetailBean.getData().getNews_desc();
                                fileId = dynamicDetailBean.getData().getVideo_no();
                                // The player area is shown only when the server gives a video_no;
                                // an empty value hides it.
                                if(!TextUtils.isEmpty(fileId)) {
                                    binding.layoutPlayer.setVisibility(View.VISIBLE);
                                } else {
                                    binding.layoutPlayer.setVisibility(View.GONE);
                                }


                                String htmlContent = dynamicDetailBean.getData().getContent();
                                if(!TextUtils.isEmpty(htmlContent)){
                                    // Bound to this activity so RichText.clear in onDestroy
                                    // releases what it loaded for this screen.
                                    RichText
                                            .fromHtml(htmlContent)
                                            .bind(DynamicNativeDetailActivity.this)
                                            .into(binding.htmlContent);
                                }
                                // Sets the layout's data variable; the layout's bound expressions
                                // and the handler calls read from this DataBean.
                                binding.setData(dynamicDetailBean.getData());

                                // The same list is used on the first load and on reward reloads.
                                rewardAdapter.setDatas(dynamicDetailBean.getData().getReward_list());

                                //准备分享
                                showShareDialog();
                                // Example: cover_url "" and imgCover "a.jpg" gives coverUrl
                                // "a.jpg"; with start() instead, coverUrl stays empty.
                                if(coverUrl == null || TextUtils.isEmpty(coverUrl)) {
                                    coverUrl = imgCover;
                                }
                                // Starts playback right away with the server's file id, replacing
                                // the cover and play button.
                                playVideo(fileId);
                                binding.mSuperVideoPlayer.updateUI(newsTitle);
                                // The share card is built last. Until this point shareWeb is null,
                                // so the share sheet built just above cannot be opened before the
                                // card exists.
                                UMImage image = new UMImage(DynamicNativeDetailActivity.this, coverUrl);
                                shareWeb = new UMWeb("http://www.news.example/zxApi/pages/news_forward?news_id="+newsId,
                                        newsTitle, newsDesc, image);
                            }

                        }
                    }
                });
        // This key, spelled as here, is also the one cancelled in onDestroy.
        apiClient.addSubscription("getDynamicNewsDeatil",subscription);
    }

    /**
     * Binds ClickHandler for the layout's click expressions and wires the title bar and play
     * button.
     */
    private void initListeners() {
        binding.setHandler(new ClickHandler());
        binding.topLayout.setOnTopLayoutClickListener(new TopLayout.onTopLayoutClickListener() {
            @Override
            public void onLeftIconClick() {
                handleBack();
            }

            @Override
            public void onRightIconClick(View view) {
                // Tapping share before the first full load does nothing.
                if(shareWeb != null) {
                    shareDialog.show();
                }
            }

            @Override
            public void onRightTextClick() {

            }
        });

        // NoDoubleClickListener filters rapid repeat taps so one press starts one load.
        binding.playBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Reuses fileId, which after the first full load holds the server's video_no.
                playVideo(fileId);
            }
        });

    }



    /**
     * Passed to the reward adapter as its item presenter; it declares no members.
     */
    public class ItemPresenter implements IBaseBindingPresenter {


    }


    /**
     * Methods called from the layout via the handler variable; each one receives the bound
     * DataBean where it needs item state.
     */
    public class ClickHandler {
        /**
         * is_zan 0 becomes 1 and sends collect, 1 becomes 0 and sends cancelCollect, and any other
         * value does nothing. The flag is changed before the request is sent, and the response
         * handlers only update shoucang.
         */
        public void toggleZan(DynamicDetailBean.DataBean dataBean) {
            int is_zan = dataBean.getIs_zan();
            if(is_zan == 0) {
                dataBean.setIs_zan(1);
                collect(dataBean.getId(),dataBean.getUserid(),dataBean);
            } else if(is_zan == 1) {
                dataBean.setIs_zan(0);
                cancelCollect(dataBean.getId(),dataBean.getUserid(),dataBean);
            }
        }

        /**
         * Opens the dialog built in initData; the amount is checked and sent in onConfirmInput.
         */
        public void onRewardClick(DynamicDetailBean.DataBean data) {
            rewardDialog.show();
        }

        /**
         * Builds a new full-width popup on each tap, dims the page and lets the keyboard resize
         * the popup so the web page's input stays visible.
         */
        public void showCommentPopup() {
            int screenWidth = AppInfoUtils.getScreenWidth(DynamicNativeDetailActivity.this);
            EasyPopup pinglunPop = EasyPopup.create()
                    .setContentView(DynamicNativeDetailActivity.this, R.layout.pop_native_dynamic_pinglun_layout)
                    .setFocusAndOutsideEnable(true)
                    .setBackgroundDimEnable(true)
                    .setDimValue(0.4f)
                    .setAnimationStyle(R.style.mypopwindow_anim_style)
                    .setWidth(screenWidth)
                    .setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED)
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    .setOnViewListener(new EasyPopup.OnViewListener() {
                        @Override
                        public void initViews(View view, EasyPopup easyPopup) {
                            WebView mWebview = (WebView) view.findViewById(R.id.mNativepinglunWebview);

                            // 是否可返回
                            mWebview.canGoBack();

                            // 设置网页视图能够执行Javascript代码
                            mWebview.getSettings().setJavaScriptEnabled(true);

                            // 加载指定网址的页面内容
                            String url = "http://www.news.example/zxApi/pages/pinglun?news_id="+newsId+"&user_id="+userId;
                            // The page is identified by the current newsId and userId query
                            // parameters, and JavaScript is enabled before loading it.
                            mWebview.loadUrl(url);
                        }
                    })
                    .setFocusAndOutsideEnable(true)
                    .apply();
            // Anchored at the bottom of rlReward's window, so it slides up from the screen bottom.
            pinglunPop.showAtLocation(binding.rlReward,Gravity.BOTTOM,0,0);
        }

        /**
         * is_notice 0 follows the author and any other value unfollows.
         */
        public void toggleAttention(DynamicDetailBean.DataBean dataBean) {
            int is_notice = dataBean.getIs_notice();
            if(is_notice == 0) {
                addAttention(dataBean);
            } else {
                cancelAttention(dataBean);
            }
        }
    }

    /**
     * Unfollows the item's author; is_notice is set to 0 only when the server returns code 0,
     * otherwise the server message is shown.
     */
    private void cancelAttention(DynamicDetailBean.DataBean dataBean) {
        Subscription subscription = apiClient.getApiService().deleteFollow(userId, dataBean.getUserid(), 1)
                .compose(new ResponseTransformer<CodeMsgDataBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CodeMsgDataBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CodeMsgDataBean codeMsgDataBean) {
                        handleResponse(codeMsgDataBean);
                    }

                    private void handleResponse(final CodeMsgDataBean codeMsgDataBean) {
                        if(codeMsgDataBean.getCode() == 0) {
                            dataBean.setIs_notice(0);
                            ToastUtils.show(getString(R.string.cancle_attention));
                        } else {
                            ToastUtils.show(codeMsgDataBean.getMsg());
                        }
                    }
                });
        apiClient.addSubscription("deleteAttention",subscription);
    }

    /**
     * Follows the item's author; is_notice becomes 1 only on code 0, so a failed call leaves the
     * follow button unchanged.
     */
    private void addAttention(DynamicDetailBean.DataBean dataBean) {
        Subscription subscription = apiClient.getApiService().insertFollow(userId, dataBean.getUserid(), 1)
                .compose(new ResponseTransformer<CodeMsgDataBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CodeMsgDataBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CodeMsgDataBean codeMsgDataBean) {
                        handleResponse(codeMsgDataBean);
                    }

                    private void handleResponse(CodeMsgDataBean codeMsgDataBean) {
                        if(codeMsgDataBean.getCode() == 0) {
                            ToastUtils.show(getString(R.string.attention_success));
                            dataBean.setIs_notice(1);
                        } else {
                            ToastUtils.show(codeMsgDataBean.getMsg());
                        }
                    }
                });
        apiClient.addSubscription("addAttention",subscription);
    }


    /**
     * Sends the collect request for the item and its author. On code 0, the returned data is cast
     * to String and stored as shoucang, so a non-String data value would throw ClassCastException.
     */
    private void collect(int id, int userid,final DynamicDetailBean.DataBean dataBean) {
        Subscription subscription = apiClient.getApiService().insertType(userId, 5, id, userid, 2, 0)
                .compose(new ResponseTransformer<CodeMsgDataBean>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CodeMsgDataBean>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any transport or transformer failure shows the generic service error.
                        ToastUtils.show(getString(R.string.service_erro_tip));
                    }

                    @Override
                    public void onNext(CodeMsgDataBean codeMsgDataBean) {
                        handleResponse(codeMsgDataBean);
                    }

                    private void handleResponse(CodeMsgDataBean codeMsgDataBean) {
                        if(codeMsgDataBean.getCode() == 0) {
                            dataBean.setShoucang((String) codeMsgDataBean.getData());
                            ToastUtils.show(getString(R.string.collection_success));
                        }
                    }
                });
        apiClient.addSubscription("videoInsert",subscription);
    }

    /**
     * Mirror of collect using deleteType with the same arguments; on code 0 it stores the returned
     * shoucang string.
     */
    private void cancelCollect(int id, int userid,final DynamicDetailBean.DataBean dataBean) {

        Subscription subscription = apiClient.getApiService().deleteType(userId, 5, id, userid, 2, 0)
                .compose(new ResponseTransformer<CodeMsgDataBean>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CodeMsgDataBean>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show(getString(R.string.service_erro_tip));
                    }

                    @Override
                    public void onNext(CodeMsgDataBean codeMsgDataBean) {
                        handleResponse(codeMsgDataBean);
                    }

                    private void handleResponse(CodeMsgDataBean codeMsgDataBean) {
                        if(codeMsgDataBean.getCode() == 0) {
                            dataBean.setShoucang((String) codeMsgDataBean.getData());
                            ToastUtils.show(getString(R.string.collection_cancle));
                        }
                    }
                });
        apiClient.addSubscription("videoDelete",subscription);
    }

    /**
     * Hides the cover and play button, shows the player and starts loading. The player is given
     * the VOD app id and the file id to resolve and play.
     */
    private void playVideo(String videoId) {
        binding.roundImg.setVisibility(View.GONE);
        binding.playBtn.setVisibility(View.GONE);
        binding.mSuperVideoPlayer.setVisibility(View.VISIBLE);

        // The controller stays visible instead of auto-hiding.
        binding.mSuperVideoPlayer.setAutoHideController(false);
        binding.mSuperVideoPlayer.loadVideo();

        TXPlayerAuthBuilder authBuilder = new TXPlayerAuthBuilder();
        // Integer.parseInt needs the string resource to hold a plain decimal number, otherwise it
        // throws NumberFormatException here.
        authBuilder.setAppId(Integer.parseInt(getString(R.string.tencent_vod_app_id)));
        authBuilder.setFileId(videoId);
        binding.mSuperVideoPlayer.playFileID(authBuilder);
    }

////////////////////////////////////播放器回调事件/////////////////////////////////////////
    private SuperVideoPlayer.VideoPlayCallbackImpl videoCallback = new SuperVideoPlayer.VideoPlayCallbackImpl() {
        // Restores the play button, hides and releases the player and leaves landscape. A later
        // play tap goes back through playVideo, which loads the player again.
        @Override
        public void onCloseVideo() {
            binding.playBtn.setVisibility(View.VISIBLE);
            binding.mSuperVideoPlayer.setVisibility(View.GONE);
            binding.mSuperVideoPlayer.onDestroy();
            exitFullscreen();
        }

        // Toggles between landscape EXPAND and portrait SHRINK. The requested orientation then
        // drives onConfigurationChanged to resize the layout.
        @Override
        public void onSwitchPageType() {

            if (getRequestedOrientation()== ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                binding.mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                binding.mSuperVideoPlayer.setPageType(MediaController.PageType.EXPAND);
            }
        }

        @Override
        public void onLoadVideoInfo(VodRspData vodRspData) {

        }

        // Only the play button is shown again; the player stays visible.
        @Override
        public void onPlayFinish() {
            binding.playBtn.setVisibility(View.VISIBLE);
        }

        @Override
        public void onBack() {
            handleBack();
        }
    };

    /**
     * Back in landscape first returns to portrait with the shrunk controller, and only a back
     * press in portrait finishes the activity.
     */
    private void handleBack() {
        if (this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            binding.mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
        } else {
            finish();
        }
    }

    /**
     * Like handleBack but never finishes; in portrait it does nothing.
     */
    private void exitFullscreen() {
        if (this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            binding.mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
        }
    }


    //创建分享对话框
    private void showShareDialog() {
        // Rebuilt on every full detail load. Each entry reads newsTitle, newsDesc, coverUrl and
        // shareWeb when tapped, not when built.
        shareDialog = new BottomDialog(this);
        shareDialog.title(getString(R.string.zhuanfa))//设置标题
                .inflateMenu(R.menu.menu_share, new OnItemClickListener() {
                    @Override
                    public void click(Item item) {
                        switch (item.getId()) {
                            case R.id.wechat:
                                // If the app is missing, the early return skips the dismiss below,
                                // so the sheet stays open with the toast.
                                if(!WxUtils.isWxAppAvailable(DynamicNativeDetailActivity.this,wxApi)) {
                                    ToastUtils.show(getString(R.string.please_check_wx_is_available));
                                    return;
                                }
                                if(shareWeb!=null){
                                    new ShareAction(DynamicNativeDetailActivity.this)
                                            .setPlatform(SHARE_MEDIA.WEIXIN)
                                            .withText(newsTitle)
                                            .withMedia(shareWeb)
                                            .setCallback(shareListener)
                                            .share();
                                }
                                break;
                            case R.id.moments:
                                if(!WxUtils.isWxAppAvailable(DynamicNativeDetailActivity.this,wxApi)) {
                                    ToastUtils.show(getString(R.string.please_check_wx_is_available));
                                    return;
                                }
                                if(shareWeb!=null){
                                    new ShareAction(DynamicNativeDetailActivity.this)
                                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                            .withText(newsTitle)
                                            .setCallback(shareListener)
                                            .withMedia(shareWeb)
                                            .share();
                                }
                                break;
                            case R.id.qq:
                                // QQ uses its own availability check through AppInfoUtils instead
                                // of wxApi.
                                if(!AppInfoUtils.isQqAvailable(DynamicNativeDetailActivity.this)) {
                                    ToastUtils.show(getString(R.string.please_check_qq_is_available));
                                    return;
                                }
                                if(shareWeb!=null){
                                    new ShareAction(DynamicNativeDetailActivity.this)
                                            .setPlatform(SHARE_MEDIA.QQ)
                                            .setCallback(shareListener)
                                            .withText(newsTitle)
                                            .withMedia(shareWeb)
                                            .share();
                                }
                                break;
                            case R.id.group:
                                // Group sharing passes the description, while friend sharing below
                                // passes the title; both pass the id and cover.
                                GroupListActivity.start(DynamicNativeDetailActivity.this, userId, newsDesc,newsId,coverUrl,true);
                                break;
                            case R.id.friends:
                                ShareFriendsActivity.start(DynamicNativeDetailActivity.this,userId,newsTitle,newsId,coverUrl);
                                break;
                        }
                        // Reached after every item that does not return early, including group and
                        // friends.
                        shareDialog.dissmiss();
                    }
                });
    }


    @Override
    protected void onResume() {
        // Forwards lifecycle to the player so playback follows the activity.
        super.onResume();
        if (binding.mSuperVideoPlayer != null) {
            binding.mSuperVideoPlayer.onResume();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (binding.mSuperVideoPlayer != null) binding.mSuperVideoPlayer.onPause();

    }

    /**
     * Releases the player, RichText's bound content and the immersion bar, then cancels every
     * request by its key. Any key added elsewhere must also be cancelled here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(videoCallback != null) {
            videoCallback = null;
        }
        if (binding.mSuperVideoPlayer != null) {
            binding.mSuperVideoPlayer.onDestroy();
        }
        // Pairs with bind(this) in loadDetail.
        RichText.clear((Object) this);
        ImmersionBar.with(this).destroy();
        if(apiClient != null) {
            apiClient.cancelSubscription("rewardDynamicNews");
            apiClient.cancelSubscription("getDynamicNewsDeatil");
            apiClient.cancelSubscription("deleteAttention");
            apiClient.cancelSubscription("addAttention");
            apiClient.cancelSubscription("videoInsert");
            apiClient.cancelSubscription("videoDelete");
        }
    }


    /**
     * Landscape makes the window fullscreen, sizes the player to the whole screen and hides every
     * other section. Portrait clears fullscreen and restores the 213dp player and the sections.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (binding.mSuperVideoPlayer != null) {

            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

                // The decor view is invalidated so the fullscreen change is redrawn at once.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().getDecorView().invalidate();

                float width = DensityUtil.getWidthInPx(this);

                float height = DensityUtil.getHeightInPx(this);
                // Layout params are changed in place; the player picks them up on the next layout
                // pass.
                binding.mSuperVideoPlayer.getLayoutParams().height = (int) height;
                binding.mSuperVideoPlayer.getLayoutParams().width = (int) width;

                binding.topLayout.setVisibility(View.GONE);
                binding.textTitle.setVisibility(View.GONE);
                binding.rlInfo.setVisibility(View.GONE);
                binding.htmlContent.setVisibility(View.GONE);
                binding.llDs.setVisibility(View.GONE);
                binding.llLikeCount.setVisibility(View.GONE);
                binding.mRv.setVisibility(View.GONE);
                binding.tvShare.setVisibility(View.GONE);
                binding.rlReward.setVisibility(View.GONE);

            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // Clears only the fullscreen bit, leaving the other window flags, including
                // FLAG_SECURE, as they are.
                lp.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().setAttributes(lp);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

                float width = DensityUtil.getWidthInPx(this);
                // 213dp in pixels, for example about 639 px at density 3.0.
                float height = DensityUtil.dip2px(this,213);
                binding.mSuperVideoPlayer.getLayoutParams().height = (int) height;
                binding.mSuperVideoPlayer.getLayoutParams().width = (int) width;

                binding.topLayout.setVisibility(View.VISIBLE);
                binding.textTitle.setVisibility(View.VISIBLE);
                binding.rlInfo.setVisibility(View.VISIBLE);
                binding.htmlContent.setVisibility(View.VISIBLE);
                binding.llDs.setVisibility(View.VISIBLE);
                binding.llLikeCount.setVisibility(View.VISIBLE);
                binding.mRv.setVisibility(View.VISIBLE);
                binding.tvShare.setVisibility(View.VISIBLE);
                binding.rlReward.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * On ACTION_DOWN, hides the keyboard when the focused EditText exists and the touch falls
     * outside it, then uses normal dispatch. Other actions go to the window's view tree first and
     * fall back to onTouchEvent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (shouldHideKeyboard(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            // The keyboard check does not consume the touch, so the view under the finger still
            // receives it.
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Compares the touch with the focused EditText's box in window coordinates and returns true
     * only when the touch is outside. Any other focused view or no focus gives false.
     */
    public boolean shouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // Bounds are strict. For an EditText at left 100, top 400, 300 wide and 80 high,
            // (250,450) is inside and gives false, while (50,450) and the edge point (100,450)
            // give true.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Routed through handleBack so back in fullscreen returns to portrait instead of closing.
     */
    @Override
    public void onBackPressed() {
        handleBack();
    }


    /**
     * Binds each reward entry through the item layout; no extra view setup is done per holder.
     */
    class RewardListAdapter extends BaseBindingAdapter<DynamicDetailBean.DataBean.RewardListBean, ItemRvRewardlistAdapterLayoutBinding> {
        public RewardListAdapter(List<DynamicDetailBean.DataBean.RewardListBean> datas, int layoutId) {
            super(datas, layoutId);
        }

        @Override
        public void onCreateViewHolder(BindingViewHolder<ItemRvRewardlistAdapterLayoutBinding> holder) {

        }
    }


    /////////分享相关//////////////////////////////////////////////////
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
            // Shown for WEIXIN, WEIXIN_CIRCLE and QQ shares started from the sheet, which all
            // register this listener.
            Toast.makeText(DynamicNativeDetailActivity.this,getString(R.string.forward_success),Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(DynamicNativeDetailActivity.this,getString(R.string.forward_fail),Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(DynamicNativeDetailActivity.this,getString(R.string.cancle_forward),Toast.LENGTH_LONG).show();
        }
    };


}
