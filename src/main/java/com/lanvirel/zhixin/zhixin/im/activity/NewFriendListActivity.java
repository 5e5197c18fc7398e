/*
 * Shows the signed-in user's friend-relation list and lets them accept pending requests. onCreate
 * builds the views, popup and adapter, then, if the network is up, shows a loading dialog and
 * fetches the list through RxSubscriptionManager on the io scheduler, with results handled on the
 * main thread. A tapped item reaches dispatchFriendAsk through ItemPresenter, which sends an agree
 * request for pending entries and broadcasts UPDATE_FRIENDS_ACTION when it succeeds. Long-pressing
 * an item records its position and opens a centered popup whose delete action removes that row.
 * Both requests are stored under string keys that onDestroy uses to cancel them.
 */
package com.lanvirel.zhixin.zhixin.im.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.adpter.base.IBaseBindingPresenter;
import com.lanvirel.zhixin.zhixin.api.ApiErrorHandler;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.im.FriendRelationListBean;
import com.lanvirel.zhixin.zhixin.api.bean.loginregister.CodeMsgSuccessBean;
import com.lanvirel.zhixin.zhixin.broadcast.BroadcastHelper;
import com.lanvirel.zhixin.zhixin.databinding.ActivityNewFriendListBinding;
import com.lanvirel.zhixin.zhixin.im.adapter.FriendRelationListAdapter;
import com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener;
import com.lanvirel.zhixin.zhixin.utils.NetworkUtils;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;
import com.lanvirel.zhixin.zhixin.utils.ToastUtils;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;
import com.lanvirel.zhixin.zhixin.widget.dialog.LoadingDialog;
import com.lanvirel.zhixin.zhixin.widget.popwindow.popup.EasyPopup;

import rx.Subscription;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewFriendListActivity extends AppCompatActivity {
    /**
     * Broadcast action sent after a request is accepted; public so receivers outside this class
     * can match on it.
     */
    public static final String UPDATE_FRIENDS_ACTION = "BROAD_CAST_UPDATE_FRIENDS";
    private ActivityNewFriendListBinding binding;

    private Dialog loadingDialog;
    /**
     * Written by the long-click listener just before the popup opens and read by the popup's
     * delete click, so delete always acts on the most recent long press.
     */
    private int longPressPosition;
    private EasyPopup popup;
    private FriendRelationListAdapter adapter;

    /**
     * Assigned only in initApi, which runs only when the network check in onCreate passes;
     * otherwise it stays null.
     */
    private RxSubscriptionManager apiService;
    private int userId;

    public static void start(Context context) {
        context.startActivity(new Intent(context, NewFriendListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_friend_list);
        // Must run before loadingDialog.show() below, because the dialog is created here, and
        // before initListeners, which attaches to the adapter created here.
        initViews2();
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showShort(getString(R.string.check_network));
        } else {
            loadingDialog.show();
            initApi();
        }
        // Listeners, including the back icon, are attached whether or not the network check passed.
        initListeners();
    }


    private void initViews2() {
        // -1 marks "no stored id"; loadRelationList checks for it before sending any request.
        userId = (int) SpUtil.get("SP_UID", -1);
        binding.topLayout.setTitle("新的朋友");
        binding.topLayout.setLeftIconWithSize(R.drawable.back_small, 80, 80);
        binding.topLayout.setRightIconWithSize(R.drawable.de_address_new_friend, 100, 100);
        loadingDialog = LoadingDialog.create(this, "请稍后...");
        // Starts with no data; rows appear only once handleRelationList receives a non-empty list.
        adapter = new FriendRelationListAdapter(null, R.layout.item_adapter_new_friends_list);
        adapter.setItemPresenter(new ItemPresenter());
        binding.shipList.setLayoutManager(new LinearLayoutManager(this));
        binding.shipList.setAdapter(adapter);
        binding.shipList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The popup is built once here and reused for every long press.
        showDeletePopup();
    }


    private void showDeletePopup() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        // Width is the screen width in pixels minus 150, e.g. a 1080 px wide screen gives a 930 px
        // popup.
        popup = EasyPopup.create()
                .setContentView(this, R.layout.layout_new_friend_pop)
                .setAnimationStyle(R.style.PopWindowAnimStyle)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setDimValue(0.4f)
                .setWidth(screenWidth - 150)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, EasyPopup popup) {
                        LinearLayout llPopDelete = (LinearLayout) view.findViewById(R.id.ll_pop_delete);
                        llPopDelete.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View v) {
                                // Removes the row only from the adapter's list; no request is sent
                                // from here.
                                adapter.remove(longPressPosition);
                                // Qualified with the outer class because the callback's own popup
                                // parameter shadows the field.
                                NewFriendListActivity.this.popup.dismiss();
                            }
                        });
                    }
                })
                .setFocusable(true)
                .apply();
    }

    private void initApi() {
        apiService = RxSubscriptionManager.getInstance();
        loadRelationList();
    }

    private void initListeners() {
        binding.topLayout.setOnTopLayoutClickListener(new TopLayout.onTopLayoutClickListener() {
            @Override
            public void onLeftIconClick() {
                finish();
            }

            @Override
            public void onRightIconClick(View view) {
                // This screen is finished right after starting search, so it is not left in the
                // back stack.
                SearchFriendActivity.start(NewFriendListActivity.this);
                finish();
            }

            @Override
            public void onRightTextClick() {
            }
        });

        adapter.setItemLongClick(new FriendRelationListAdapter.ItemLongClick() {
            @Override
            public void onItemLongClick(View view, int position) {
                longPressPosition = position;
                showPopupAt(binding.rootLayout);
            }
        });
    }

    private void showPopupAt(View view) {
        popup.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    private void loadRelationList() {
        // Without a stored user id no request is made, and the dialog shown in onCreate is
        // dismissed here so it does not stay on screen.
        if (userId != -1) {
            Subscription subscription = apiService.getApi().getFriendList(userId)
                    .compose(new ApiErrorHandler<FriendRelationListBean>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<FriendRelationListBean>() {
                        @Override
                        public void onCompleted() {
                            loadingDialog.dismiss();
                        }

                        // The error path also dismisses the dialog; nothing else is done with the
                        // error here.
                        @Override
                        public void onError(Throwable e) {
                            loadingDialog.dismiss();
                        }

                        @Override
                        public void onNext(FriendRelationListBean bean) {
                            handleRelationList(bean);
                        }

                        private void handleRelationList(FriendRelationListBean bean) {
                            // An empty result leaves the adapter's current contents unchanged
                            // instead of clearing them.
                            if (bean.getData().size() > 0) {
                                adapter.setDatas(bean.getData());
                            }
                        }
                    });
            // The key must match the one cancelled in onDestroy.
            apiService.add("getRelationList", subscription);
        } else {
            loadingDialog.dismiss();
        }
    }

    private void dispatchFriendAsk(FriendRelationListBean.DataBean dataBean) {
        // Only flag 0 triggers a request; any other flag falls through with no action. Since a
        // successful agree sets the flag to 1, tapping the same item again does nothing.
        switch (dataBean.getFlag()) {
            case 0:
                agreeFriendAsk(dataBean);
                break;
        }
    }


    private void agreeFriendAsk(final FriendRelationListBean.DataBean item) {
        Subscription subscription = apiService.getApi().agreefFriend(userId, item.getUserid())
                .compose(new ApiErrorHandler<CodeMsgSuccessBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CodeMsgSuccessBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(CodeMsgSuccessBean bean) {
                        handleAgreeResult(bean);
                    }

                    private void handleAgreeResult(CodeMsgSuccessBean bean) {
                        // The flag and the broadcast change only on success, but the server's
                        // message is shown as a toast either way.
                        if (bean.isSuccess()) {
                            item.setFlag(1);
                            BroadcastHelper.getInstance(NewFriendListActivity.this).send(UPDATE_FRIENDS_ACTION);
                        }
                        ToastUtils.showShort(bean.getMsg());
                    }
                });

        // Registered under the exact spelling that onDestroy cancels.
        apiService.add("agressFriendAsk", subscription);
    }

    /**
     * Installed as the adapter's item presenter in initViews2; handleItem passes the tapped item
     * straight to dispatchFriendAsk.
     */
    public class ItemPresenter implements IBaseBindingPresenter {
        public void handleItem(FriendRelationListBean.DataBean dataBean) {
            dispatchFriendAsk(dataBean);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // apiService is null when the network was unavailable at creation, so there is nothing to
        // cancel in that case.
        if (apiService != null) {
            apiService.cancel("getRelationList");
            apiService.cancel("agressFriendAsk");
        }
    }
}
