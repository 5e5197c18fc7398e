/*
 * Full-screen, top-anchored search dialog for short videos that shows stored search history, a
 * hot-keyword grid and a recommended-video grid, and opens the search detail screen for a typed,
 * history or hot keyword. onCreateView builds the views and adapters first, then loads history
 * from SpUtil and starts two Rx requests whose results fill the hot and recommend adapters on the
 * main thread, and finally wires the long-press delete bubble and the recommendation taps. History
 * is one comma-joined string under historyKey, newest first, capped at six entries, and is written
 * through saveHistory. Both network subscriptions are registered by name with
 * RxSubscriptionManager and removed by the same names in onDestroyView.
 */
package com.lanvirel.zhixin.zhixin.widget.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.xujiaji.happybubble.Auto;
import com.xujiaji.happybubble.BubbleDialog;
import com.xujiaji.happybubble.BubbleLayout;
import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.shortvideo.SearchDetailActivity;
import com.lanvirel.zhixin.zhixin.activity.shortvideo.ShortVideoPlayActivity;
import com.lanvirel.zhixin.zhixin.adpter.RvShortVideoSearchHistoryAdapter;
import com.lanvirel.zhixin.zhixin.adpter.ShortVideoHotSearchAdapter;
import com.lanvirel.zhixin.zhixin.adpter.base.IBaseBindingPresenter;
import com.lanvirel.zhixin.zhixin.api.ApiErrorHandler;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.monkey_video.ShortVideoHotSearchListBean;
import com.lanvirel.zhixin.zhixin.api.bean.shortvideo.UserShortVideoListBean;
import com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener;
import com.lanvirel.zhixin.zhixin.utils.KeyboardUtil;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;
import com.lanvirel.zhixin.zhixin.utils.ToastUtils;

import rx.Subscriber;
import rx.Subscription;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchFragment extends DialogFragment implements View.OnClickListener {

    private View rootView;

    public static final String TAG = "SearchFragment";
    private RecyclerView recyclerHistory;   // 历史记录recyclerview
    private RecyclerView recyclerHot;    // 热门搜索recyclerview
    private RecyclerView recyclerSuggest;    // 推荐列表

    private RvShortVideoSearchHistoryAdapter historyAdapter;
    private ShortVideoHotSearchAdapter hotAdapter;
    private RvListRecommendAdapter recommendAdapter;

    private LinearLayout historyLayout;  // 历史条目
    private LinearLayout topBar;    // 上面的栏
    private LinearLayout suggestLayout;
    private LinearLayout emptyLayout;

    private ImageView backButton;
    private ImageView deleteHistoryView;
    private TextView confirmView;
    private EditText searchEdit;

    private OnDialogDismissListener dismissListener;

    /**
     * Stored value is a comma-terminated list, newest first; e.g. searching "a", then "b", then
     * "c" leaves "c,b,a,".
     */
    private String historyKey = "SEARCH_SHORT_VIDEO_HISTORY";

    public void setOnDismissListener(OnDialogDismissListener listener){
        this.dismissListener = listener;
    }

    /**
     * Built from the stored string in loadData and handed to historyAdapter; the bubble delete
     * reorders it in place while rewriting storage.
     */
    private List<String> historyList;

    /**
     * The arguments bundle is empty; all state is read from SpUtil and the network after the view
     * is created.
     */
    public static SearchFragment newInstance(){
        Bundle args = new Bundle();
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.MyFragmentDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, after the dialog and its window exist, so the size, gravity and
        // animation are set again each time the fragment is shown.
        setupWindow();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Protected so a subclass can return false and skip initImmersionBar.
     */
    protected boolean isImmersionEnabled() {
        return true;
    }

    /**
     * Uses topBar and getDialog(), so it must run after initViews and while the dialog exists,
     * which the call order in onCreateView ensures.
     */
    protected void initImmersionBar() {
        immersionBar = ImmersionBar.with(this, getDialog());
        immersionBar.titleBar(topBar)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.colorTranslucent)
                .keyboardEnable(true)
                .init();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_fragment_search, container, false);
        // Order matters: loadData and initBubble use the adapters and layouts that initViews
        // creates, and initImmersionBar needs topBar.
        initViews();
        loadData();
        initBubble();
        if(isImmersionEnabled()){
            initImmersionBar();
        }
        return rootView;
    }

    private void initViews() {
        topBar = (LinearLayout) rootView.findViewById(R.id.topBar);
        historyLayout = (LinearLayout) rootView.findViewById(R.id.history_layout);

        backButton = (ImageView) rootView.findViewById(R.id.back);
        confirmView = (TextView) rootView.findViewById(R.id.tv_confirm);
        searchEdit = (EditText) rootView.findViewById(R.id.et_input);

        recyclerHistory = (RecyclerView) rootView.findViewById(R.id.rv_history);
        recyclerHot = (RecyclerView) rootView.findViewById(R.id.rv_hot);
        recyclerSuggest = (RecyclerView) rootView.findViewById(R.id.rv_suggest);

        deleteHistoryView = (ImageView) rootView.findViewById(R.id.delete_history);

        backButton.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        deleteHistoryView.setOnClickListener(this);

        // History and hot keywords use three-column grids and recommendations use two; every
        // adapter starts with null data until loadData or a request result fills it.
        recyclerHistory.setLayoutManager(new GridLayoutManager(getContext(), 3));
        historyAdapter = new RvShortVideoSearchHistoryAdapter(null, R.layout.layout_short_video_history_search_item);
        historyAdapter.setItemPresenter(new HistorySearchPresenter());
        recyclerHistory.setAdapter(historyAdapter);

        recyclerHot.setLayoutManager(new GridLayoutManager(getContext(), 3));
        hotAdapter = new ShortVideoHotSearchAdapter(null, R.layout.layout_short_video_hot_search_item);
        hotAdapter.setItemPresenter(new HotSearchPresenter());
        recyclerHot.setAdapter(hotAdapter);

        recyclerSuggest.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recommendAdapter = new RvListRecommendAdapter(null, R.layout.item_search_rv_list_recommend);
        recommendAdapter.setItemPresenter(new RecommendPresenter());
        recyclerSuggest.setAdapter(recommendAdapter);

    }

    /**
     * Has no members; recommendation taps go through setItemClickListener in initBubble instead.
     */
    public class RecommendPresenter implements IBaseBindingPresenter{

    }

    public class HotSearchPresenter implements IBaseBindingPresenter{
        /**
         * Opens the detail screen with the hot keyword and the stored userId, then closes; unlike
         * a typed search, it does not add the keyword to history.
         */
        public void onHotSearchClick(ShortVideoHotSearchListBean.DataBean bean){
            SearchDetailActivity.start(getContext(), bean.getKeywords(), userId);

            dismiss();
        }
    }

    public class HistorySearchPresenter implements IBaseBindingPresenter{

        /**
         * Re-runs a history keyword without reordering or saving history.
         */
        public void onHistoryClick(String key){
            SearchDetailActivity.start(getContext(), key, userId);
            dismiss();
        }
    }

    private RxSubscriptionManager apiManager;
    private List<UserShortVideoListBean.DataBean> recommendList;

    private int userId;

    private void loadData() {

        // Read before the requests start because loadRecommend sends userId; -1 is passed as the
        // fallback value.
        userId = (int) SpUtil.get("SP_UID", -1);

        String str = (String) SpUtil.get(historyKey, "");

        // String.split drops trailing empty strings, so "c,b,a," gives [c, b, a], while an empty
        // stored string gives [""], which the next check clears.
        String[] split = str.split(",");
        historyList = new ArrayList<>(Arrays.asList(split));
        if(historyList.size() == 1 && historyList.get(0).equals("")){
            historyList.clear();
        }
        historyAdapter.setDatas(historyList);
        // The whole history section is hidden when nothing is stored.
        if(historyList.size() > 0){
            historyLayout.setVisibility(View.VISIBLE);
        }else{
            historyLayout.setVisibility(View.GONE);
        }

        apiManager = RxSubscriptionManager.getInstance();

        loadHotSearch();

        loadRecommend();
    }

    private void loadHotSearch(){
        // Passes 9 to getHotSearchList; the request runs on the IO scheduler and results arrive on
        // the main thread, so handleHotSearch can touch the adapter directly.
        Subscription subscribe = apiManager
                .getApi()
                .getHotSearchList(9)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ShortVideoHotSearchListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Errors are swallowed, so on failure the hot grid simply keeps what it
                    // already shows.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ShortVideoHotSearchListBean bean) {

                        handleHotSearch(bean);
                    }
                });

        // This key must match the one given to removeSubscription in onDestroyView.
        apiManager.addSubscription("getHotSearchList", subscribe);
    }

    private void handleHotSearch(ShortVideoHotSearchListBean bean){
        // Only a non-empty result replaces the data; an empty list leaves the grid unchanged.
        if(bean.getData().size() > 0){
            hotAdapter.setDatas(bean.getData());
        }
    }

    private void loadRecommend(){
        // Sends userId, 1 and 10; like the hot request, it is observed on the main thread and has
        // an empty error handler.
        Subscription subscribe = apiManager
                .getApi()
                .listRecommendShortVideos(userId, 1, 10)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserShortVideoListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(UserShortVideoListBean bean) {

                        handleRecommend(bean);
                    }
                });

        apiManager.addSubscription("getShortVideoRecommendList", subscribe);
    }

    private void handleRecommend(UserShortVideoListBean bean){
        // recommendList is assigned only on a non-empty response and stays null until then; the
        // click handler in initBubble reads it.
        if(bean.getData().size() > 0){
            recommendList = bean.getData();
            recommendAdapter.setDatas(recommendList);
        }
    }

    /**
     * Written by the long-press handler and read by the bubble tap, so a delete always targets the
     * entry last long-pressed.
     */
    private int selectedPosition;
    private BubbleDialog bubbleDialog;

    /**
     * Builds one black bubble without shadow, placed above or below the pressed view, whose
     * content view acts as the delete button for history entries, and also wires recommendation
     * taps to the player screen.
     */
    private void initBubble() {

        View inflate = View.inflate(getContext(), R.layout.dialog_bubble_delete, null);

        BubbleLayout bubbleLayout = new BubbleLayout(getContext());
        bubbleLayout.setBubbleColor(Color.BLACK);
        bubbleLayout.setShadowColor(Color.BLACK);
        bubbleLayout.setShadowRadius(0);

        bubbleDialog = new BubbleDialog(getContext())
                .addContentView(inflate)
                .calBar(true)
                .autoPosition(Auto.UP_AND_DOWN)
                .setBubbleLayout(bubbleLayout);

        historyAdapter.setOnItemLongCLickListener(new RvShortVideoSearchHistoryAdapter.OnItemLongCLickListener() {
            @Override
            public void onItemLongClick(int position, String keyword, View v) {

                selectedPosition = position;

                // Anchors the bubble to the long-pressed item before showing it.
                bubbleDialog.setClickedView(v);
                bubbleDialog.show();
            }
        });

        inflate.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                bubbleDialog.dismiss();

                // Removes the entry from the adapter and clears the stored key, then saves the
                // entries of historyList one by one to rebuild the string.
                historyAdapter.remove(selectedPosition);
                SpUtil.remove(historyKey);

                // 按原顺序重新写入剩余的历史记录
                Collections.reverse(historyList);
                // saveHistory prepends, so walking the reversed list restores the order. For
                // example, [c, b, a] reversed is [a, b, c], and saving those one by one gives
                // "c,b,a,". historyList is reversed back afterwards so it keeps the on-screen order.
                for (String keyword : historyList) {
                    saveHistory(keyword);
                }
                Collections.reverse(historyList);
            }
        });

        recommendAdapter.setItemClickListener(new RvListRecommendAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, UserShortVideoListBean.DataBean bean) {

                // The extras carry the tapped position, that item's works URL, a flag set to
                // false, and the list to play.
                Intent intent = new Intent(getContext(), ShortVideoPlayActivity.class);
                intent.putExtra("TCLIVE_INFO_POSITION", position);
                intent.putExtra("TCLIVE_INFO_PLAY_URL", bean.getWorks_url());
                Log.e("DebugTag", "startVideoPlayActivity mRecomList.size---->: " + recommendList.size() + "position--->:" + position);
                intent.putExtra("WORKS_SHORTVIDEO_IFSHOW_BOTTOM",false);

                // The list holds five consecutive copies of recommendList; e.g. 10 recommendations
                // give 50 entries, and position indexes into the first copy.
                List<UserShortVideoListBean.DataBean> arrayList = new ArrayList<>();

                arrayList.addAll(recommendList);
                arrayList.addAll(recommendList);
                arrayList.addAll(recommendList);
                arrayList.addAll(recommendList);
                arrayList.addAll(recommendList);

                intent.putExtra("TCLIVE_INFO_VIDEO_LIST", (Serializable)arrayList);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDismiss(android.content.DialogInterface dialog) {
        super.onDismiss(dialog);
        // Forwards the dismiss to the host activity when it implements the platform
        // OnDismissListener; this runs for every dismiss, unlike dismissListener.
        final FragmentActivity activity = getActivity();
        if (activity instanceof android.content.DialogInterface.OnDismissListener) {
            ((android.content.DialogInterface.OnDismissListener)activity).onDismiss(dialog);
        }
    }

    private void setupWindow() {
        Window window = getDialog().getWindow();
        // Multiplying by 1.0 keeps the full display width; together with MATCH_PARENT height and
        // top gravity, the dialog covers the screen.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 1.0);
        int height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setLayout(width, height);
        window.setGravity(Gravity.TOP);
        window.setWindowAnimations(R.style.DialogEmptyAnimation);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:{

                // Only the back button notifies dismissListener; the other closing paths do not.
                if(dismissListener != null){
                    dismissListener.onDismissed();
                }

                KeyboardUtil.hideKeyboard(searchEdit, getContext());
                dismiss();
                break;
            }
            case R.id.tv_confirm:{

                // Trimmed, so input made only of spaces counts as empty and shows the toast
                // without closing.
                String str = searchEdit.getText().toString().trim();

                if(TextUtils.isEmpty(str)){
                    ToastUtils.showShort("请输入内容后再搜索哦~");
                    return;
                }
                // Opens the detail screen, clears and hides the input, records the keyword, then
                // closes.
                SearchDetailActivity.start(getContext(), str, userId);
                searchEdit.setText("");

                KeyboardUtil.hideKeyboard(searchEdit, getContext());

                saveHistory(str);

                dismiss();
                break;
            }
            case R.id.delete_history:{

                // Clears the adapter and the stored string together, so the next open starts with
                // no history.
                historyAdapter.clearData();
                SpUtil.remove(historyKey);

                break;
            }
            default:
                break;
        }
    }

    /**
     * Moves str to the front of the stored history. E.g. with "a,b,c," stored, saving "b" gives
     * [b, a, c] and writes "b,a,c,"; saving a new "x" to six stored entries drops the oldest.
     * Empty input is ignored.
     */
    private void saveHistory(String str){

        if(!TextUtils.isEmpty(str)){

            String historyStr = (String) SpUtil.get(historyKey, "");
            String[] split = historyStr.split(",");
            ArrayList<String> list = new ArrayList<>(Arrays.asList(split));

            // With nothing stored, the list is [""], so a first save writes "abc,,", which reads
            // back as just [abc] because split drops trailing empties.
            if(list.size() > 0){
                for(int i=0;i<list.size();i++){
                    // Only the first match is removed, which is enough because entries written
                    // here are never duplicated.
                    if(str.equals(list.get(i))){
                        list.remove(i);
                        break;
                    }
                }
                list.add(0, str);

                // 最多保留6条历史记录
                if(list.size() > 6){
                    // At most one entry is added per call, so dropping one from the end keeps the
                    // six-entry cap.
                    list.remove(list.size() - 1);
                }

                StringBuilder sb = new StringBuilder();
                for(int i=0;i<list.size();i++){
                    sb.append(list.get(i) + ",");
                }
                SpUtil.put(historyKey, sb.toString());
                return;
            }

            // Reached only when split returns an empty array, e.g. when the stored string is just
            // ",".
            SpUtil.put(historyKey, str + ",");
        }
    }

    public interface OnDialogDismissListener{
        void onDismissed();
    }

    private ImmersionBar immersionBar;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The immersion bar exists only if initImmersionBar ran, hence the null check.
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unsubscribes both requests by the keys used when they were added, so late results do not
        // reach views that no longer exist.
        apiManager.removeSubscription("getHotSearchList");
        apiManager.removeSubscription("getShortVideoRecommendList");
    }
}
