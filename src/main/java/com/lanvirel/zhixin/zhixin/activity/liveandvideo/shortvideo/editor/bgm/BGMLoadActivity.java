/*
 * Lets the user browse background music by category, search it, preview tracks and toggle likes.
 * Loading starts in onCreate: the category list is fetched first, then its first entry is checked
 * and its songs are loaded. A category id of "0" sends the liked-songs request instead of the
 * per-category one. Each list request stores its result in mMusicListBeanData, fills each item's
 * local path from default shared preferences keyed by music name, and updates the adapter and
 * empty text. Playback runs through one shared MediaPlayer driven by the item presenter, and every
 * request is registered under a string tag that onDestroy cancels.
 */
package com.lanvirel.zhixin.zhixin.activity.liveandvideo.shortvideo.editor.bgm;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.lanvirel.zhixin.zhixin.IApp;
import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.shortvideo.editor.bgm.utils.TCBGMManager;
import com.lanvirel.zhixin.zhixin.adpter.base.IBaseBindingPresenter;
import com.lanvirel.zhixin.zhixin.adpter.bgm.RvBgmTypeAdapter;
import com.lanvirel.zhixin.zhixin.adpter.bgm.BgmMusicListAdapter;
import com.lanvirel.zhixin.zhixin.api.ApiErrorHandler;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.CodeMsgDataBean;
import com.lanvirel.zhixin.zhixin.api.bean.shortvideo.bgm.BgmMusicListBean;
import com.lanvirel.zhixin.zhixin.api.bean.shortvideo.bgm.BgmTypeListBean;
import com.lanvirel.zhixin.zhixin.databinding.ActivityBgmloadBinding;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;
import com.lanvirel.zhixin.zhixin.utils.ToastUtils;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;

//音乐加载页面
public class BGMLoadActivity extends AppCompatActivity {

    private ActivityBgmloadBinding binding;
    /**
     * Songs currently shown. Each list or search response replaces this, and the player's error
     * listener and the item presenter read it to reset every item's flag.
     */
    private List<BgmMusicListBean.DataBean> mMusicListBeanData;
    /**
     * Page sent with list and search calls. It is set back to 1 only when the categories load;
     * everywhere else it is reused as is.
     */
    private int page = 1;
    private int pagesize = 20;
    /**
     * Id of the checked category. The value "0" selects the liked list rather than a per-category
     * list.
     */
    private String typeid;
    private BgmMusicListAdapter mBgmListAdapter;
    /**
     * Default preferences that map a song's music name to its stored local path. They are read
     * when items arrive.
     */
    private SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(IApp.getInstance());
    /**
     * Created with the activity and reused for every preview. It is released in onDestroy.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();
    private RxSubscriptionManager apiManager;
    private Dialog loadingDialog;
    private List<BgmTypeListBean.DataBean> typeList;
    private RvBgmTypeAdapter mTypeAdapter;
    /**
     * User id read from SpUtil in initView and sent with every list, search and like request.
     */
    private int uId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initView reads its views, and initData relies on the
        // adapters that initView creates.
        binding = DataBindingUtil.setContentView(this,R.layout.activity_bgmload);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        // Defaults to -1 when no uid is stored, and the stored value is cast straight to int.
        uId = (int) SpUtil.get("SP_UID", -1);
        initBGMPlayer();
        binding.topLayout.setLeftIconWithSize(R.drawable.back_small,80,80);
        binding.topLayout.setTitle("选择音乐");
        binding.topLayout.setRightText("下一步");
        loadingDialog = IApp.getInstance().createLoadingDialog(this,"加载中...");
        // Categories scroll horizontally, while the song list below uses the default vertical
        // layout.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,OrientationHelper.HORIZONTAL,false);
        binding.classifyList.setLayoutManager(layoutManager);
        // Both adapters start with no data; the network callbacks fill them later through
        // setDatas.
        mTypeAdapter = new RvBgmTypeAdapter(null,R.layout.item_adapter_bgm_type);
        binding.classifyList.setAdapter(mTypeAdapter);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        binding.bgmList.setLayoutManager(layoutManager1);
        mBgmListAdapter = new BgmMusicListAdapter(null,R.layout.item_rv_bgm_list_adapter);
        binding.bgmList.setAdapter(mBgmListAdapter);
        // The presenter gives item layouts their like and play handlers, which share this
        // activity's player and song list.
        mBgmListAdapter.setItemPresenter(new BGMListItemPresenter());
    }

    /**
     * Registers the player callbacks once. Playback begins in onPrepared after prepareAsync, not
     * at the place where the source is set.
     */
    private void initBGMPlayer(){
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        // On a player error every item gets setPusing(true), so no row keeps the false value that
        // onPlayClick gives the active item. Returning true marks the error as handled.
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (mMusicListBeanData != null){
                    for (BgmMusicListBean.DataBean dataBean : mMusicListBeanData){
                        dataBean.setPusing(true);
                    }
                }
                ToastUtils.showShort("播放失败");
                return true;
            }
        });
    }

    private void initData() {
        apiManager = RxSubscriptionManager.getInstance();
        getBGMTypeList();
    }

    /**
     * Fetches categories on an IO thread and handles the result on the main thread. A null or
     * empty category list leaves the song list unloaded.
     */
    private void getBGMTypeList(){
        Subscription subscription = apiManager.getApi().getMusicTypes()
                .lift(new ApiErrorHandler<BgmTypeListBean>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BgmTypeListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onNext(BgmTypeListBean o) {
                        typeList = o.getData();
                        if (typeList != null && typeList.size() > 0){
                            // The first category is checked and loaded by default, with the page
                            // reset to 1.
                            typeList.get(0).setCheck(true);
                            mTypeAdapter.setDatas(typeList);
                            typeid = typeList.get(0).getId();
                            page = 1;
                            // Id "0" means liked songs. For example, a first category with id "0"
                            // leads to getLikeBGMList(1).
                            if ("0".equals(typeid)){
                                getLikeBGMList(page);
                            }else{
                                getBGMList(typeid,page);
                            }
                        }
                    }
                });
        // This tag must match the one cancelled in onDestroy, or the request outlives the
        // activity.
        apiManager.add("getBgmTypeList",subscription);
    }

    //获取BGM列表
    private void getBGMList(String type,int mPage) {
        // The dialog is shown before the request and dismissed in onNext or onError; onCompleted
        // does nothing.
        loadingDialog.show();
        Subscription subscription = apiManager.getApi().getMusicListByType(uId,type,mPage,pagesize)
                .lift(new ApiErrorHandler<BgmMusicListBean>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BgmMusicListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onNext(BgmMusicListBean o) {
                        mMusicListBeanData = o.getData();
                        // A null list counts as size 0, so the empty text shows.
                        setEmptyViewVisiable(mMusicListBeanData == null ? 0 : mMusicListBeanData.size());
                        // When the response is null or empty the adapter is not updated and keeps
                        // whatever it showed before.
                        if (mMusicListBeanData != null && mMusicListBeanData.size() > 0){
                            for (BgmMusicListBean.DataBean dataBean : mMusicListBeanData){
                                // Items with no stored path get an empty string, not null.
                                dataBean.setLocalPath(mPrefs.getString(dataBean.getMusicname(),""));
                            }
                            mBgmListAdapter.setDatas(mMusicListBeanData);
                        }
                        loadingDialog.dismiss();
                    }
                });
        apiManager.add("getBgmMuicList",subscription);
    }

    //获取BGM收藏的列表
    private void getLikeBGMList(int mPage) {
        // Follows the same flow as getBGMList but requests the user's liked songs instead of one
        // category.
        loadingDialog.show();
        Subscription subscription = apiManager.getApi().getLikedMusicList(uId,mPage,pagesize)
                .lift(new ApiErrorHandler<BgmMusicListBean>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BgmMusicListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onNext(BgmMusicListBean o) {
                        mMusicListBeanData = o.getData();
                        setEmptyViewVisiable(mMusicListBeanData == null ? 0 : mMusicListBeanData.size());
                        if (mMusicListBeanData != null && mMusicListBeanData.size() > 0){
                            for (BgmMusicListBean.DataBean dataBean : mMusicListBeanData){
                                dataBean.setLocalPath(mPrefs.getString(dataBean.getMusicname(),""));
                            }
                            mBgmListAdapter.setDatas(mMusicListBeanData);
                        }
                        loadingDialog.dismiss();
                    }
                });
        apiManager.add("getLikeBgmList",subscription);
    }

    private void initEvent() {
        // Left icon closes the screen; the right text only shows a toast.
        binding.topLayout.setOnTopLayoutClickListener(new TopLayout.onTopLayoutClickListener() {
            @Override
            public void onLeftIconClick() {
                finish();
            }
            @Override
            public void onRightIconClick(View v) {
            }
            @Override
            public void onRightTextClick() {
                ToastUtils.showShort("下....下一步？");
            }
        });
        mTypeAdapter.setOnItemClickListener(new RvBgmTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, BgmTypeListBean.DataBean item) {
                // Stops any preview so audio from the previous category does not keep playing.
                if (mediaPlayer.isPlaying()){
                    mediaPlayer.stop();
                }
                // Exactly one category stays checked, the clicked position.
                for(int i = 0;i<typeList.size();i++){
                    if (i == position){
                        typeList.get(i).setCheck(true);
                    }else{
                        typeList.get(i).setCheck(false);
                    }
                }
                mTypeAdapter.notifyDataSetChanged();
                typeid = item.getId();
                if (mBgmListAdapter != null){
                    mBgmListAdapter = null;
                }
                // A fresh adapter and presenter replace the old ones before loading, so the new
                // category starts from an empty list.
                mBgmListAdapter = new BgmMusicListAdapter(null,R.layout.item_rv_bgm_list_adapter);
                mBgmListAdapter.setItemPresenter(new BGMListItemPresenter());
                binding.bgmList.setAdapter(mBgmListAdapter);
                // Loads using the current page field, which is not reset here.
                if ("0".equals(typeid)){
                    getLikeBGMList(page);
                }else{
                    getBGMList(typeid,page);
                }
            }
        });

        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String trim = binding.searchInput.getText().toString().trim();
                // Any text hides the list container until a search is submitted. Clearing the box
                // restores the category row and the container and reloads page 1 of the current
                // category.
                if (!TextUtils.isEmpty(trim)){
                    binding.container.setVisibility(View.GONE);

                }else{
                    if (binding.typeList.getVisibility() == View.GONE){
                        binding.typeList.setVisibility(View.VISIBLE);
                    }
                    binding.container.setVisibility(View.VISIBLE);
                    if ("0".equals(typeid)){
                        getLikeBGMList(1);
                    }else{
                        getBGMList(typeid,1);
                    }
                }
            }
        });

        binding.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed; other actions return false so default
                // handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    HideKeyboard(binding.searchInput);
                    String search = binding.searchInput.getText().toString().trim();
                    if (!TextUtils.isEmpty(search)){
                        // On submit the container is shown and the category row hidden, so results
                        // appear without the categories.
                        if (binding.container.getVisibility() == View.GONE){
                            binding.container.setVisibility(View.VISIBLE);
                            binding.typeList.setVisibility(View.GONE);
                        }
                        getSearchListBGM(search);
                    }else{
                        ToastUtils.showShort("请输入歌名或作者");
                    }
                    return true;
                }
                return false;
            }
        });
    }

    //搜索音乐
    private void getSearchListBGM(String text) {
        // Searches with the current page and pagesize. Unlike the category loaders, it passes the
        // list to the adapter even when it is null or empty.
        loadingDialog.show();
        Subscription subscription = apiManager.getApi().searchMusic(text,page,pagesize,uId)
                .lift(new ApiErrorHandler<BgmMusicListBean>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BgmMusicListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onNext(BgmMusicListBean o) {
                        mMusicListBeanData = o.getData();
                        setEmptyViewVisiable(mMusicListBeanData == null ? 0 : mMusicListBeanData.size());
                        if (mMusicListBeanData != null && mMusicListBeanData.size() > 0){
                            for (BgmMusicListBean.DataBean dataBean : mMusicListBeanData){
                                dataBean.setLocalPath(mPrefs.getString(dataBean.getMusicname(),""));
                            }
                        }
                        mBgmListAdapter.setDatas(mMusicListBeanData);
                        loadingDialog.dismiss();
                    }
                });
        apiManager.add("getBGMSearchList",subscription);
    }

    private void setEmptyViewVisiable(int flag) {
        // Any positive count hides the empty text, and zero shows it.
        if (flag > 0){
            binding.emptyText.setVisibility(View.GONE);
        }else{
            binding.emptyText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Item handlers bound into each song row; they read and change the activity's song list and
     * player.
     */
    public class BGMListItemPresenter implements IBaseBindingPresenter {
        public void onLikeClick(BgmMusicListBean.DataBean data){
            // A like_time of "0" means not liked, so the item is marked liked locally and the add
            // request is sent. Any other value is reset to "0" and the remove request is sent. The
            // local value is set before the server replies.
            if ("0".equals(data.getLike_time())){
                data.setLike_time("4-1");
                addLikeBgm(data.getId());
            }else{
                data.setLike_time("0");
                delLikeBgm(data.getId());
            }
        }
        public void onPlayClick(BgmMusicListBean.DataBean data){
            // When isPusing is true this item is not the active one: every item is set back to
            // true, this one to false, and the player loads its URL. Otherwise the item is set to
            // true and playback is paused if running.
            if (data.isPusing()){
                for (BgmMusicListBean.DataBean dataBean : mMusicListBeanData){
                    dataBean.setPusing(true);
                }
                data.setPusing(false);
                // reset returns the player to its idle state, which setDataSource requires after
                // an earlier source.
                mediaPlayer.reset();
                try {
                    mediaPlayer.setDataSource(data.getMusic_url());
                    // prepareAsync returns at once, and the prepared listener starts playback
                    // when the source is ready; on an IOException nothing plays.
                    mediaPlayer.prepareAsync();
                } catch (IOException e) {
                    e.printStackTrace();
                    // On failure the flag goes back to true, so the row no longer counts as the
                    // active item.
                    data.setPusing(true);
                    ToastUtils.showShort("播放失败");
                }

            }else{
                data.setPusing(true);
                if (mediaPlayer.isPlaying()){
                    mediaPlayer.pause();
                }
            }
        }
    }

    public class BGMTypeItemPresenter implements IBaseBindingPresenter{

    }
    //收藏
    private void addLikeBgm(int id) {
        // Sends the like request. A success toast shows only for code 0, and any error shows a
        // retry toast.
        Subscription subscription = apiManager.getApi().addMusicLike(uId,id)
                .lift(new ApiErrorHandler<CodeMsgDataBean>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CodeMsgDataBean>() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("未添加成功,请稍后重试");
                    }
                    @Override
                    public void onNext(CodeMsgDataBean o) {
                        if (o.getCode() == 0){
                            ToastUtils.showShort("添加收藏");
                        }
                    }
                });
        apiManager.add("addLikeBgm",subscription);
    }
    //取消收藏
    private void delLikeBgm(int id) {

        // Sends the remove-like request, with the same handling as addLikeBgm.
        Subscription subscription = apiManager.getApi().removeMusicLike(uId,id)
                .lift(new ApiErrorHandler<CodeMsgDataBean>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CodeMsgDataBean>() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("取消失败,请稍后重试");
                    }
                    @Override
                    public void onNext(CodeMsgDataBean o) {
                        if (o.getCode() == 0){
                            ToastUtils.showShort("取消收藏");
                        }
                    }
                });
        apiManager.add("delLikeBgm",subscription);
    }

    @Override
    protected void onDestroy() {
        // Cancels every request tag this activity registers, dismisses the dialog if it is
        // showing, releases the player and clears the TCBGMManager load listener.
        super.onDestroy();
        if (apiManager != null){
            apiManager.cancel("getBgmTypeList");
            apiManager.cancel("getBgmMuicList");
            apiManager.cancel("getLikeBgmList");
            apiManager.cancel("addLikeBgm");
            apiManager.cancel("delLikeBgm");
            apiManager.cancel("getBGMSearchList");
        }
        if (loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        if (mediaPlayer != null){
            mediaPlayer.release();
        }
        TCBGMManager.getInstance().setOnLoadBgmListener(null);
    }

    public static void HideKeyboard(View v)
    {
        // Hides the soft keyboard for the window of v when the input method is active.
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive())
        {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }
}
