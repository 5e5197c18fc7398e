/*
 * Lets the signed-in user search for another user by the text typed into the search box and add
 * that user to their black list after confirming. onCreate builds the result list and the
 * confirmation dialog first, then wires the search box. A search clears the list and shows the
 * single returned user as a one-row list. Tapping that row either reports that the user is already
 * listed or stores the user's id in pendingUserId and opens the dialog. Confirming sends the add
 * request and, on success, marks the tapped bean as listed.
 */
package com.lanvirel.zhixin.zhixin.activity.userinfo;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.adpter.base.BaseBindingAdapter;
import com.lanvirel.zhixin.zhixin.adpter.base.BindingViewHolder;
import com.lanvirel.zhixin.zhixin.adpter.base.IBaseBindingPresenter;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.ResponseTransformer;
import com.lanvirel.zhixin.zhixin.api.bean.CodeMsgDataBean;
import com.lanvirel.zhixin.zhixin.api.bean.blacklist.SearchBlackListBean;
import com.lanvirel.zhixin.zhixin.databinding.ActivitySearchAddBlackListBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvAdapterSearchAddBlackListBinding;
import com.lanvirel.zhixin.zhixin.utils.KeyboardUtils;
import com.lanvirel.zhixin.zhixin.utils.DialogUtils;
import com.lanvirel.zhixin.zhixin.utils.SpUtils;
import com.lanvirel.zhixin.zhixin.utils.ToastUtils;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;
import com.lanvirel.zhixin.zhixin.widget.dialog.DialogInterface;
import com.lanvirel.zhixin.zhixin.widget.dialog.NormalAlertDialog;

import rx.Subscriber;
import rx.Subscription;

import java.util.ArrayList;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchAddBlackListActivity extends AppCompatActivity {
    private ActivitySearchAddBlackListBinding binding;
    private SearchResultAdapter adapter;
    private RxSubscriptionManager apiService;
    private NormalAlertDialog dialog;
    /**
     * Current user's id read from preferences under SP_UID, or -1 when none is stored; it is the
     * first argument of both the search and the add request.
     */
    private int uid;
    /**
     * Id of the row the user picked; -1 means nothing is picked. The presenter sets it before
     * opening the dialog and the confirm handler reads it.
     */
    private int pendingUserId = -1;

    /**
     * Bean of the row last tapped, kept so that a successful add can flag that same object as
     * already listed.
     */
    private SearchBlackListBean searchResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_add_black_list);

        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.2f)
                .init();

        // initViews must run before initListeners, because the adapter and dialog it creates are
        // used by searches and by row taps.
        initViews();
        initListeners();
    }

    private void initListeners() {
        // The stored value comes back as an Object and is cast to int; the default -1 is used when
        // no id has been saved.
        uid = (int) SpUtils.get("SP_UID", -1);
        apiService = RxSubscriptionManager.getInstance();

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

            }
        });

        // Searches run only from the keyboard's search action, not on each keystroke.
        binding.searchFriend.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // The keyboard is hidden first, so it is out of the way whether the result is a
                // list or a toast.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(binding.searchFriend);
                    String keyword = binding.searchFriend.getText().toString().trim();
                    // Whitespace is trimmed before this check, so "  1234 " searches for "1234"
                    // and input of only spaces shows the please-input toast.
                    if (!TextUtils.isEmpty(keyword)) {
                        searchUser(keyword);
                    } else {
                        ToastUtils.show(getString(R.string.please_input_user_id));
                    }
                    // Returning true consumes the search action in both branches; any other action
                    // returns false and keeps the default editor handling.
                    return true;
                }
                return false;
            }
        });
    }

    private void searchUser(String keyword) {
        // Old rows are cleared before the request, so a failed or empty search leaves the list
        // blank.
        adapter.clearData();
        Subscription subscription = apiService.getApiService().searchBlackList(uid, keyword)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SearchBlackListBean>() {
                    @Override
                    public void onNext(SearchBlackListBean data) {
                        handleSearchResult(data);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            ToastUtils.show(e.getMessage());
                        }
                    }

                    public void handleSearchResult(SearchBlackListBean data) {
                        // A code of -1 counts as no match, and the server message is toasted
                        // instead. Any other code shows the returned bean as a one-element list,
                        // because the endpoint returns a single user.
                        if (data != null && data.getCode() != -1) {
                            List<SearchBlackListBean> datas = new ArrayList<>();
                            datas.add(data);
                            adapter.setDatas(datas);
                        } else if (data != null) {
                            ToastUtils.show(data.getMsg());
                        }
                    }
                });

        // The subscription is registered under this key, which onDestroy removes.
        apiService.addSubscription("getSearchBlackListResult", subscription);
    }

    private void initViews() {
        binding.topLayout.setTitle(getString(R.string.add_black_list));
        binding.topLayout.setmLeftIcon(R.drawable.back_small, 80, 80);
        binding.topLayout.hideRightIcon();

        // Starts with no data; rows appear only after setDatas in handleSearchResult.
        adapter = new SearchResultAdapter(null, R.layout.item_rv_adapter_search_add_black_list);
        adapter.setItemPresenter(new BlackListItemPresenter());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);

        // Despite its name, this call only builds the dialog and keeps it in the dialog field;
        // BlackListItemPresenter shows it later.
        showAddConfirmDialog();
    }

    // Builds the confirmation dialog; it is shown when a search result is tapped.
    private void showAddConfirmDialog() {
        // The left button cancels and the right button confirms. Each handler casts the Object it
        // receives back to NormalAlertDialog.
        dialog = DialogUtils.createAlertDialog(this, getString(R.string.tips), getString(R.string.is_add_this_user_black_list), new DialogInterface.OnLeftAndRightClickListener() {

            @Override
            public void clickLeftButton(Object dialog, View view) {
                onCancel((NormalAlertDialog) dialog, view);
            }

            @Override
            public void clickRightButton(Object dialog, View view) {
                onConfirm((NormalAlertDialog) dialog, view);
            }

            public void onCancel(NormalAlertDialog dialog, View view) {
                dialog.dismiss();
            }

            public void onConfirm(NormalAlertDialog dialog, View view) {
                // The -1 guard skips the request when no row has set pendingUserId.
                if (pendingUserId != -1) {
                    addBlackList(pendingUserId);
                }

                // The dialog is dismissed whether or not a request was sent.
                dialog.dismiss();
            }
        });
    }

    private void addBlackList(int userId) {
        Subscription subscription = apiService.getApiService().addBlackList(uid, userId)
                .compose(new ResponseTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CodeMsgDataBean>() {
                    @Override
                    public void onNext(CodeMsgDataBean data) {
                        handleAddResult(data);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    public void handleAddResult(CodeMsgDataBean data) {
                        // For this endpoint a code of 1 means success. Setting isblack to 1 on the
                        // kept bean means a second tap on the same row shows the already-listed
                        // toast rather than the dialog again.
                        if (data.getCode() == 1) {
                            ToastUtils.show(getString(R.string.add_black_list_success));
                            if (searchResult != null) {
                                searchResult.setIsblack(1);
                            }
                        } else {
                            ToastUtils.show(data.getMsg());
                        }
                    }
                });

        apiService.addSubscription("addBlackList", subscription);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        ImmersionBar.with(this).destroy();

        // Only the search subscription is removed here; the add request was registered under the
        // key addBlackList.
        if (apiService != null) apiService.removeSubscription("getSearchBlackListResult");
    }

    /**
     * onCreateViewHolder is left empty, so rows get no setup beyond what BaseBindingAdapter does
     * with the layout id and item presenter.
     */
    class SearchResultAdapter extends BaseBindingAdapter<SearchBlackListBean, ItemRvAdapterSearchAddBlackListBinding> {

        public SearchResultAdapter(List<SearchBlackListBean> datas, int layoutId) {
            super(datas, layoutId);
        }

        @Override
        public void onCreateViewHolder(BindingViewHolder<ItemRvAdapterSearchAddBlackListBinding> holder) {

        }
    }

    /**
     * Set on the adapter through setItemPresenter in initViews; onItemClick receives the tapped
     * row's bean.
     */
    public class BlackListItemPresenter implements IBaseBindingPresenter {
        public void onItemClick(SearchBlackListBean bean) {
            searchResult = bean;
            // An isblack value of 1 means the user is already listed, so no request is offered;
            // any other value opens the confirmation.
            if (bean.getIsblack() == 1) {
                ToastUtils.show(getString(R.string.this_user_was_in_black_list));
            } else {
                pendingUserId = bean.getId();
                dialog.show();
            }
        }
    }

}
