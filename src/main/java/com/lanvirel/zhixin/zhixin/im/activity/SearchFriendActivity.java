/*
 * Screen that looks up users by the typed text and lists the matches; tapping a match opens the
 * user detail screen. A search starts in one of two ways. It runs on its own when the input
 * reaches exactly 11 characters and passes RegexUtils.isMobile, or it runs when the confirm button
 * is pressed with non-blank text. searchFriend clears the list, shows the loading dialog and calls
 * the API on the io scheduler, then delivers the result on the main thread, where either the empty
 * label or the adapter is updated. The subscription is registered in the shared
 * RxSubscriptionManager under the key "searchFriend" so onDestroy can cancel it.
 */
package com.lanvirel.zhixin.zhixin.im.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.userinfo.UserInfoActivity;
import com.lanvirel.zhixin.zhixin.adpter.base.BaseBindingAdapter;
import com.lanvirel.zhixin.zhixin.adpter.base.BindingViewHolder;
import com.lanvirel.zhixin.zhixin.adpter.base.IBaseBindingPresenter;
import com.lanvirel.zhixin.zhixin.api.ApiErrorHandler;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.im.SearchFriendBean;
import com.lanvirel.zhixin.zhixin.databinding.ActivitySearchFriendBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemAdapterSearchFriendBinding;
import com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener;
import com.lanvirel.zhixin.zhixin.utils.RegexUtils;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;
import com.lanvirel.zhixin.zhixin.utils.ToastUtils;
import com.lanvirel.zhixin.zhixin.utils.LogUtils;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;
import com.lanvirel.zhixin.zhixin.widget.dialog.LoadingDialog;

import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

import java.util.List;

/**
 * 搜索好友
 */


public class SearchFriendActivity extends AppCompatActivity {
    private ActivitySearchFriendBinding binding;
    /**
     * Current user's id, read from SpUtil in initViews with -1 when nothing is stored; it is sent
     * with every search and passed on to the detail screen.
     */
    private int userId;
    /**
     * Along with isFriend, filled by SearchFriendPresenter.openUserInfo just before each launch of
     * the detail screen, so they hold the values of the last tapped result.
     */
    private String nickname;
    private boolean isFriend;
    private Dialog loadingDialog;
    private SearchFriendAdapter adapter;
    /**
     * Process-wide subscription registry; searches from this screen are tracked under the key
     * "searchFriend".
     */
    private RxSubscriptionManager apiManager = RxSubscriptionManager.getInstance();

    /**
     * Launches the screen with a plain intent; this activity reads no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SearchFriendActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initViews and setListeners run, since both reach every
        // view through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_friend);
        initViews();
        setListeners();
    }

    private void initViews() {
        // The stored value is cast to int, so whatever was saved under SP_UID must be an Integer.
        userId = (int) SpUtil.get("SP_UID", -1);
        binding.topLayout.setLeftIconWithSize(R.drawable.back_small, 80, 80);
        binding.topLayout.setRightIcon(0);
        binding.topLayout.setTitle(getString(R.string.search_friend));

        loadingDialog = LoadingDialog.create(this, getString(R.string.please_wait));

        binding.rvFriend.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with a null list; rows only arrive later through setDatas from a
        // search result.
        adapter = new SearchFriendAdapter(null, R.layout.item_adapter_search_friend);
        // Rows use SearchFriendPresenter, whose openUserInfo opens the detail screen for a result.
        adapter.setItemPresenter(new SearchFriendPresenter());
        binding.rvFriend.setAdapter(adapter);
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

            }
        });
        binding.etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit but acts only when the raw length is exactly 11, e.g. on
                // typing the eleventh digit; a twelfth character or a deletion leaves it idle. The
                // length check uses the untrimmed text, while the mobile check and the search use
                // the trimmed copy.
                if (s.length() == 11) {
                    String str = s.toString().trim();
                    if (!RegexUtils.isMobile(str)) {
                        ToastUtils.showShort("");
                    } else {
                        // Only this automatic path hides the keyboard; the confirm button path
                        // leaves it open.
                        hideKeyboard();
                        searchFriend(str);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.tvConfirm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Manual search sends any non-blank trimmed text, without the mobile-number check
                // that the text watcher applies.
                String str = binding.etInput.getText().toString().trim();
                if (TextUtils.isEmpty(str)) {
                    ToastUtils.showShort(getString(R.string.please_input_first));
                } else {
                    searchFriend(str);
                }
            }
        });

    }

    /**
     * Each search shows the dialog and empties the list first, so an old result is not left on
     * screen while waiting. The dialog is dismissed in onError or in handleResult. Callbacks are
     * observed on the main thread because they touch views.
     */
    private void searchFriend(String str) {
        loadingDialog.show();
        adapter.clearData();
        Subscription subscription = apiManager.getApi().searchFriend(userId, str)
            .lift(new ApiErrorHandler())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<SearchFriendBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // On error the dialog is dismissed and the message is logged. The list stays
                    // cleared, and the empty label keeps whatever visibility it had.
                    loadingDialog.dismiss();
                    LogUtils.log("", e.getMessage());
                }

                @Override
                public void onNext(SearchFriendBean searchFriendBean) {
                    handleResult(searchFriendBean);
                }

                private void handleResult(SearchFriendBean searchFriendBean) {
                    loadingDialog.dismiss();
                    // A null bean or an empty data list shows the empty label. A non-null bean is
                    // expected to return a non-null list from getData().
                    if (searchFriendBean == null || searchFriendBean.getData().size() <= 0) {
                        binding.tvEmpty.setVisibility(View.VISIBLE);
                        return;
                    }
                    binding.tvEmpty.setVisibility(View.GONE);
                    adapter.setDatas(searchFriendBean.getData());
                }
            });
        // The fixed key lets onDestroy cancel the request by name.
        apiManager.add("searchFriend", subscription);


    }

    /**
     * Asks the input method to hide only when it is active and some view holds focus with a window
     * token; with no focused view, the call has no effect.
     */
    private void hideKeyboard() {
        InputMethodManager imm =
            (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null &&
            getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * Row adapter for search results. It adds no per-holder setup and leaves binding to
     * BaseBindingAdapter.
     */
    class SearchFriendAdapter
        extends BaseBindingAdapter<SearchFriendBean.DataBean, ItemAdapterSearchFriendBinding> {


        public SearchFriendAdapter(List<SearchFriendBean.DataBean> mDatas, int mLayoutId) {
            super(mDatas, mLayoutId);
        }

        @Override
        public void onCreateViewHolder(BindingViewHolder<ItemAdapterSearchFriendBinding> holder) {

        }
    }

    public class SearchFriendPresenter implements IBaseBindingPresenter {
        /**
         * Uses the nickname as the display name when it is non-empty, else the username. It maps
         * isFriend == 1 to true and any other value to false. Both values go into the activity
         * fields and are then passed, with the two user ids, to UserInfoActivity.start.
         */
        public void openUserInfo(SearchFriendBean.DataBean bean) {
            int targetUserId = bean.getId();
            String remarkName = bean.getNickname();
            if (!TextUtils.isEmpty(remarkName)) {
                nickname = remarkName;
            } else {
                nickname = bean.getUsername();
            }
            if (bean.getIsFriend() == 1) {
                isFriend = true;
            } else {
                isFriend = false;
            }
            //跳转到用户详情界面，查看详情
            UserInfoActivity.start(SearchFriendActivity.this,
                userId,
                targetUserId,
                nickname,
                isFriend);

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any search still pending, so its callbacks don't reach views of a destroyed
        // activity.
        if (apiManager != null) {
            apiManager.cancel("searchFriend");
        }
        hideKeyboard();
    }
}
