/*
 * Lets the user tip a video with an amount typed on an in-page numeric keypad and shows the reward
 * list returned for that video. onCreateView reads the video id, builds the list and keypad, loads
 * data and wires the reward button, in that order: initData reads key values from the keypad view
 * set up in initViews and sets apiClient before the first request. The system soft keyboard is
 * suppressed for the amount field, so the keypad, shown and hidden with slide animations, is the
 * only way to type. A successful tip reloads the list, and both requests are tagged and cancelled
 * in onDestroyView.
 */
package com.lanvirel.zhixin.zhixin.fragment.monkey.videoplay;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.adpter.base.BaseBindingAdapter;
import com.lanvirel.zhixin.zhixin.adpter.base.BindingViewHolder;
import com.lanvirel.zhixin.zhixin.adpter.base.IBaseBindingPresenter;
import com.lanvirel.zhixin.zhixin.api.ApiErrorHandler;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.CodeMsgDataBean;
import com.lanvirel.zhixin.zhixin.api.bean.reward.RewardListBean;
import com.lanvirel.zhixin.zhixin.databinding.FragmentVideoPlayDashangBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvVideoPlayDashangLayoutBinding;
import com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener;
import com.lanvirel.zhixin.zhixin.utils.RegexUtils;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;
import com.lanvirel.zhixin.zhixin.utils.ToastUtils;
import com.lanvirel.zhixin.zhixin.widget.dialog.LoadingDialog;
import com.lanvirel.zhixin.zhixin.widget.layoutmanager.pagegridmanager.PagerGridLayoutManager;
import com.lanvirel.zhixin.zhixin.widget.layoutmanager.pagegridmanager.PagerGridSnapHelper;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.Subscription;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 打赏
 */
public class VideoRewardFragment extends Fragment {

    // 虚拟键盘
    private GridView keyboardGrid;
    /**
     * Filled in initData from the keypad view and indexed by grid position; each entry's "name"
     * value is the text that key appends.
     */
    private ArrayList<Map<String, String>> keyboardList;
    private Animation inAnimation;
    private Animation outAnimation;
    private FragmentVideoPlayDashangBinding binding;
    private RewardAdapter rewardAdapter;
    /**
     * params
     */
    private int userId;
    private int videoId;    // 视频id

    private RxSubscriptionManager apiClient;
    /**
     * Created once in initViews and shown only while a reward request is pending.
     */
    private Dialog loadingDialog;

    /**
     * Packs the video id under the key initArguments reads back.
     */
    public static VideoRewardFragment newInstance(int videoId) {
        VideoRewardFragment fragment = new VideoRewardFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("INTENT_VIDEO_PLAY_VIDEO_ID", videoId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_video_play_dashang, container, false);
        initArguments();
        initViews();
        initData();
        initListeners();
        return binding.getRoot();
    }

    private void initArguments() {
        // Falls back to -1 when no user id is stored; that value is sent as is with the reward.
        userId = (int) SpUtil.get("SP_UID", -1);
        videoId = getArguments().getInt("INTENT_VIDEO_PLAY_VIDEO_ID");

    }

    private void initAnimations() {
        inAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.push_bottom_in);
        outAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.push_bottom_out);
    }

    private void initViews() {
        initAnimations();
        PagerGridLayoutManager layoutManager = new PagerGridLayoutManager(2, 8, 1);
        binding.recyclerView.setLayoutManager(layoutManager);
        PagerGridSnapHelper snapHelper = new PagerGridSnapHelper();
        snapHelper.attachToRecyclerView(binding.recyclerView);
        rewardAdapter = new RewardAdapter(null, R.layout.item_rv_video_play_dashang_layout);
        rewardAdapter.setItemPresenter(new RewardItemPresenter());
        binding.recyclerView.setAdapter(rewardAdapter);
        // 禁止弹出系统软键盘
        if (android.os.Build.VERSION.SDK_INT <= 10) {
            binding.inputRewardCount.setInputType(InputType.TYPE_NULL);
        } else {
            // This hides the soft keyboard for the whole activity window, not just this field.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Class<EditText> cls = EditText.class;
                Method setShowSoftInputOnFocus;
                // Looked up and called by reflection; if the lookup or the call throws, the
                // exception is only printed and the field keeps its normal focus behaviour.
                setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(binding.inputRewardCount, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        binding.virtualKeyboardView.getLayoutBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The out animation starts, but the view is set to GONE at once.
                binding.virtualKeyboardView.startAnimation(outAnimation);
                binding.virtualKeyboardView.setVisibility(View.GONE);
            }
        });

        keyboardGrid = binding.virtualKeyboardView.getGridView();
        keyboardGrid.setOnItemClickListener(keyClickListener);
        binding.inputRewardCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the amount field opens the keypad instead of the system keyboard.
                binding.virtualKeyboardView.setFocusable(true);
                binding.virtualKeyboardView.setFocusableInTouchMode(true);
                binding.virtualKeyboardView.startAnimation(inAnimation);
                binding.virtualKeyboardView.setVisibility(View.VISIBLE);
            }
        });

        loadingDialog = LoadingDialog.create(getContext(), getString(R.string.please_wait));
    }

    private void initData() {
        keyboardList = binding.virtualKeyboardView.getValueList();

        apiClient = RxSubscriptionManager.getInstance();
        loadRewardList();
    }

    // 键盘点击事件
    private AdapterView.OnItemClickListener keyClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, long rowid) {
            // Positions 0 to 8 and 10 simply append their key's text. After every edit the cursor
            // is moved to the end so that later keys keep appending.
            if (position < 11 && position != 9) {
                String value = binding.inputRewardCount.getText().toString().trim() + keyboardList.get(position).get("name");
                binding.inputRewardCount.setText(value);
                Editable editable = binding.inputRewardCount.getText();
                binding.inputRewardCount.setSelection(editable.length());
            } else {
                if ((position == 9)) {
                    String value = binding.inputRewardCount.getText().toString().trim();
                    // Position 9's text is appended only while the value contains no '.'.
                    if (!value.contains(".")) {
                        value = value + keyboardList.get(position).get("name");
                        binding.inputRewardCount.setText(value);
                        Editable editable = binding.inputRewardCount.getText();
                        binding.inputRewardCount.setSelection(editable.length());
                    }

                }

                // Position 11 deletes the last character, so "12.5" becomes "12."; on an empty
                // value it does nothing. Positions above 11 are ignored.
                if (position == 11) {
                    String value = binding.inputRewardCount.getText().toString().trim();
                    int length = value.length();
                    if (length > 0) {
                        value = value.substring(0, length - 1);
                        binding.inputRewardCount.setText(value);
                        Editable editable = binding.inputRewardCount.getText();
                        binding.inputRewardCount.setSelection(editable.length());
                    }

                }
            }


        }
    };


    private void loadRewardList() {
        // Requests the reward list for this video; the constant 1 is also passed to addExpense.
        Subscription subscription = apiClient.getApi().expenseList(1, videoId)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RewardListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Failures are ignored and the current list stays on screen.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(RewardListBean response) {
                        handleRewardList(response);
                    }
                });
        apiClient.addSubscription("getRewardListBean", subscription);
    }

    /**
     * A null response or null data leaves the list untouched; otherwise the list is replaced, not
     * appended.
     */
    private void handleRewardList(RewardListBean response) {
        if (response != null) {
            if (response.getData() != null) {
                rewardAdapter.setDatas(response.getData().getExpense_list());
            }
        }
    }

    private void initListeners() {
        binding.btReward.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                String value = binding.inputRewardCount.getText().toString().trim();
                // Example: an empty or non-numeric value shows the input prompt, "0.5" shows the
                // minimum-amount prompt, and "1.5" is sent as the trimmed string.
                if (!TextUtils.isEmpty(value) && RegexUtils.isNumber(value)) {
                    if (Double.valueOf(value) < 1) {
                        ToastUtils.showShort(getString(R.string.reward_money_not_less_than_setting));
                    } else {
                        sendReward(value);
                    }
                } else {
                    ToastUtils.showShort(getString(R.string.please_input_your_reward_money));
                }
            }
        });
    }

    private void sendReward(String value) {
        // Shown only if not already showing, so repeated sends do not stack dialogs.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        Subscription subscription = apiClient.getApi().addExpense(userId, 1, value, videoId)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CodeMsgDataBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error only closes the dialog; no toast is shown here.
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(CodeMsgDataBean response) {
                        handleResult(response);
                    }

                    private void handleResult(CodeMsgDataBean result) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // Every code except -1 counts as success, including codes other than 0.
                        if (result.getCode() != -1) {
                            ToastUtils.showShort(getString(R.string.reward_success));
                            // Reloads the list so it reflects the new reward.
                            loadRewardList();
                        } else {
                            ToastUtils.showShort(result.getMsg());
                        }
                    }
                });
        apiClient.addSubscription("rewardAuthor", subscription);
    }


    /**
     * ************************************
     * adapter/presenter/listeners/functional tool method
     * *************************************
     */

    class RewardAdapter extends BaseBindingAdapter<RewardListBean.DataBean.ExpenseListBean, ItemRvVideoPlayDashangLayoutBinding> {
        /**
         * Adds no per-item setup; binding is left to BaseBindingAdapter.
         */
        public RewardAdapter(List<RewardListBean.DataBean.ExpenseListBean> data, int layoutResId) {
            super(data, layoutResId);
        }

        @Override
        public void onCreateViewHolder(BindingViewHolder<ItemRvVideoPlayDashangLayoutBinding> holder) {

        }
    }


    public class RewardItemPresenter implements IBaseBindingPresenter {

    }


    /**
     * Both the reward request and the list request (tag "getRewardListBean") are cancelled.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (apiClient != null) {
            apiClient.cancelSubscription("rewardAuthor");
            apiClient.cancelSubscription("getRewardListBean");
        }
        // Closes a still-open dialog so it does not outlive the fragment's view.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
