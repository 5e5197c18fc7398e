/*
 * Shows the list of rewards for one work and plays that work's video on demand. onCreate reads the
 * reward id, work id and video URL that start put in the intent, builds the list adapter and a
 * TXVodPlayer, then requests the reward list once. The response fills the layout binding and
 * either loads the adapter or shows the empty tip. The player is re-attached to the video view on
 * every onResume and stopped in onPause. A tap on the play icon starts workUrl, and the play-end
 * event brings the icon back. The request is stored in the subscription manager under one key, and
 * onDestroy cancels it by that key.
 */
package com.lanvirel.zhixin.zhixin.activity.shortvideo;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import com.gyf.barlibrary.ImmersionBar;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.adpter.base.BaseBindingAdapter;
import com.lanvirel.zhixin.zhixin.adpter.base.BindingViewHolder;
import com.lanvirel.zhixin.zhixin.adpter.base.IBaseBindingPresenter;
import com.lanvirel.zhixin.zhixin.api.ApiErrorHandler;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.reward.RewardListBean;
import com.lanvirel.zhixin.zhixin.databinding.ActivityRewardDetailBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvRewardListBinding;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.List;

public class RewardDetailActivity extends AppCompatActivity implements View.OnClickListener, ITXVodPlayListener {
    /**
     * These three extra keys tie start to initData, so writer and reader must use the same
     * strings.
     */
    private static final String EXTRA_REWARD_ID = "INTENT_REWARD_DETAIL_ID";
    private static final String EXTRA_WORK_ID = "INTENT_REWARD_DETAIL_WORKID";
    private static final String EXTRA_WORK_URL = "INTENT_REWARD_DETAIL_WORKURL";
    private ActivityRewardDetailBinding binding;
    private ImmersionBar immersionBar;
    private RxSubscriptionManager api;
    private int rewardId;
    private int workId;
    private String workUrl;
    private TXVodPlayer player;
    private TXVodPlayConfig playConfig = null;
    private RewardListAdapter adapter;

    /**
     * workUrl is passed on as given and later goes straight into startPlay.
     */
    public static void start(Context context, int rewardId, int workId, String workUrl) {
        Intent intent = new Intent(context, RewardDetailActivity.class);
        intent.putExtra(EXTRA_REWARD_ID, rewardId);
        intent.putExtra(EXTRA_WORK_ID, workId);
        intent.putExtra(EXTRA_WORK_URL, workUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so it relies on the player that initData created during
        // onCreate, which always runs first.
        setupPlayer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passing false keeps the last frame on screen; the play icon is shown again so a tap can
        // restart playback from workUrl.
        stopPlayer(false);
        binding.ivPlay.setVisibility(View.VISIBLE);
    }

    /**
     * 设置播放器
     */
    private void setupPlayer() {
        player.setPlayerView(binding.videoView);
        player.enableHardwareDecode(false);
        player.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
        player.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
        player.setConfig(playConfig);
        // Setting the listener to this activity routes play events to onPlayEvent.
        player.setVodListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_reward_detail);
        immersionBar = ImmersionBar.with(this);
        immersionBar.titleBarMarginTop(binding.topLayout).init();
        // initData must run before initApi: the request reads rewardId and workId, and its
        // callback writes into the adapter.
        initData();
        initApi();
        bindClickListeners();
    }

    private void initData() {
        // A missing id becomes -1 and is sent to the request unchanged.
        rewardId = getIntent().getIntExtra(EXTRA_REWARD_ID, -1);
        workId = getIntent().getIntExtra(EXTRA_WORK_ID, -1);
        workUrl = getIntent().getStringExtra(EXTRA_WORK_URL);
        binding.rvRewardList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data and is filled by setDatas when the response arrives.
        adapter = new RewardListAdapter(null, R.layout.item_rv_reward_list);
        adapter.setItemPresenter(new ItemPresenter());
        binding.rvRewardList.setAdapter(adapter);
        player = new TXVodPlayer(this);
        playConfig = new TXVodPlayConfig();
    }

    private void initApi() {
        api = RxSubscriptionManager.getInstance();
        requestRewardList();
    }

    /**
     * 请求打赏列表
     */
    private void requestRewardList() {
        // The request runs on the io scheduler and results arrive on the main thread, so the
        // callback can touch views directly.
        Subscription subscription = api.getApi().expenseList(rewardId, workId)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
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
                        RewardListBean rewardListBean = (RewardListBean) o;
                        showRewardList(rewardListBean);
                    }

                    public void showRewardList(RewardListBean rewardListBean) {
                        // If the bean or its data is null, the screen is left as it is.
                        if (rewardListBean != null && rewardListBean.getData() != null) {
                            binding.setRewardBean(rewardListBean.getData());
                            // With a non-empty expense list the tip is hidden and the adapter's
                            // data is replaced; with an empty list only the tip is shown.
                            if (rewardListBean.getData().getExpense_list().size() > 0) {
                                if (binding.tvNoRewardTip.getVisibility() == View.VISIBLE) {
                                    binding.tvNoRewardTip.setVisibility(View.GONE);
                                }
                                adapter.setDatas(rewardListBean.getData().getExpense_list());
                            } else {
                                binding.tvNoRewardTip.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
        // onDestroy cancels the request by this key, so the two strings must match.
        api.add("getRewardListBean", subscription);
    }

    private void bindClickListeners() {
        binding.back.setOnClickListener(this);
        binding.ivPlay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_play:
                // The visibility check means a second tap during playback does not restart it;
                // both overlay icons are hidden before play starts.
                if (binding.ivPlay.getVisibility() == View.VISIBLE) {
                    binding.ivPlay.setVisibility(View.GONE);
                    binding.ivTopLeft.setVisibility(View.GONE);
                    player.startPlay(workUrl);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        // At play end the last frame stays visible and the play icon returns, ready for the next
        // tap.
        if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
            stopPlayer(false);
            if (binding.ivPlay.getVisibility() == View.GONE) {
                binding.ivPlay.setVisibility(View.VISIBLE);
            }
        }
        if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
            Log.i("FiDo", "onPlayEvent: PLAY_EVT_PLAY_BEGIN");
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle status) {

    }

    /**
     * Nothing happens when no player exists.
     */
    protected void stopPlayer(boolean clearLastFrame) {
        if (null != player)
            player.stopPlay(clearLastFrame);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (api != null) {
            api.cancel("getRewardListBean");

        }
        // Clearing the listener stops player events from reaching this activity after it is
        // destroyed.
        if (null != player)
            player.setVodListener(null);
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }

    /**
     * This is an empty presenter handed to the adapter in initData.
     */
    public class ItemPresenter implements IBaseBindingPresenter {
    }

    class RewardListAdapter extends BaseBindingAdapter<RewardListBean.DataBean.ExpenseListBean, ItemRvRewardListBinding> {

        public RewardListAdapter(List<RewardListBean.DataBean.ExpenseListBean> datas, int layoutResId) {
            super(datas, layoutResId);
        }

        @Override
        public void onCreateViewHolder(BindingViewHolder<ItemRvRewardListBinding> holder) {

        }
    }
}
