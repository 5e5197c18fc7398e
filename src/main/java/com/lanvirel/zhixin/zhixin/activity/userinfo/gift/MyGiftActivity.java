/*
 * Shows one user's received gifts and the amount they can be exchanged for, and lets the user
 * exchange all of them after confirming in a dialog. onCreate runs initViews, then initApi, then
 * initListeners. That order matters because initViews builds the loading dialog that loadGiftList
 * shows, and builds the confirm dialog the exchange button opens. Each list response stores its
 * msg in exchangeValue, which the exchange button checks before opening the dialog; a successful
 * exchange reloads the list. Both requests are registered with the shared subscription manager
 * under string keys, and onDestroy cancels them by those same keys.
 */
package com.lanvirel.zhixin.zhixin.activity.userinfo.gift;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.adpter.base.BaseBindingAdapter;
import com.lanvirel.zhixin.zhixin.adpter.base.BindingViewHolder;
import com.lanvirel.zhixin.zhixin.adpter.base.IBaseBindingPresenter;
import com.lanvirel.zhixin.zhixin.api.ApiErrorHandler;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.CodeMsgDataBean;
import com.lanvirel.zhixin.zhixin.api.bean.gift.MyGiftListBean;
import com.lanvirel.zhixin.zhixin.databinding.ActivityMyGiftBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvMyGiftListBinding;
import com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener;
import com.lanvirel.zhixin.zhixin.utils.DialogUtils;
import com.lanvirel.zhixin.zhixin.utils.ResourceUtils;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;
import com.lanvirel.zhixin.zhixin.utils.ToastUtils;
import com.lanvirel.zhixin.zhixin.utils.LogUtils;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;
import com.lanvirel.zhixin.zhixin.widget.dialog.DialogInterface;
import com.lanvirel.zhixin.zhixin.widget.dialog.LoadingDialog;
import com.lanvirel.zhixin.zhixin.widget.dialog.NormalDialog;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.Subscription;

import java.util.List;

/**
 * description: 我的礼物 Activity
 */
public class MyGiftActivity extends AppCompatActivity {

    /**
     * Intent extra key for the user id; start writes it and initViews reads it back.
     */
    private static final String EXTRA_GIFT_UID = "INTENT_GIFT_UID";
    private RxSubscriptionManager apiClient;
    private int userId;
    private int giftCount;
    /**
     * Raw exchangeable amount taken from the last list response's msg; it stays null until a load
     * succeeds, so the exchange button reports nothing to exchange before then.
     */
    private String exchangeValue;
    private ActivityMyGiftBinding binding;
    private MyGiftAdapter adapter;
    private Dialog waitDialog;
    private NormalDialog exchangeDialog;

    /**
     * Opens this screen for the given user id; passing -1 makes initViews fall back to the id
     * stored under "SP_UID".
     */
    public static void start(Context context, int userId) {
        Intent starter = new Intent(context, MyGiftActivity.class);
        starter.putExtra(EXTRA_GIFT_UID, userId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_gift);
        initViews();
        initApi();
        initListeners();
    }

    private void initViews() {
        // -1 doubles as "no extra given", so both a missing extra and an explicit -1 resolve to
        // the stored uid.
        userId = getIntent().getIntExtra(EXTRA_GIFT_UID, -1);
        if (userId == -1) {
            userId = (int) SpUtil.get("SP_UID", -1);
        }
        binding.topLayout.setTitle("我的礼物");
        binding.topLayout.setLeftIconWithSize(R.drawable.back_small, 80, 80);
        binding.topLayout.setRightText("兑换记录");
        binding.giftList.setLayoutManager(new LinearLayoutManager(this));
        binding.giftList.setHasFixedSize(true);
        binding.giftList.setNestedScrollingEnabled(false);
        // Starts with null data; rows only appear once loadGiftList hands the response list to
        // setDatas.
        adapter = new MyGiftAdapter(null, R.layout.item_rv_my_gift_list);
        adapter.setItemPresenter(new MyGiftPresenter());
        binding.giftList.setAdapter(adapter);
        // Must exist before initApi runs, because loadGiftList calls show on it immediately.
        waitDialog = LoadingDialog.create(this, getString(R.string.please_wait));
        // 兑换提示
        showExchangeConfirm();
    }

    /**
     * 兑换
     */
    private void showExchangeConfirm() {
        // 兑换提示
        exchangeDialog = DialogUtils.showConfirmDialog(this, "兑换后礼物将会转换为雷元", "是否兑换全部礼物", new DialogInterface.OnLeftAndRightClickListener() {
            @Override
            public void clickLeftButton(Object o, View view) {
                // The left button only closes the dialog; no request is made.
                exchangeDialog.dismiss();
            }

            @Override
            public void clickRightButton(Object o, View view) {
                // The right button posts the exchange for userId and leaves the dialog open until
                // a response or error arrives; both paths dismiss it.
                Subscription subscribe = apiClient.getApi().exchangeGift(userId)
                        .lift(new ApiErrorHandler())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<CodeMsgDataBean>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                LogUtils.e("FiDo", e.getMessage());
                                ToastUtils.showShort(getString(R.string.service_erro_tip));
                                exchangeDialog.dismiss();
                            }

                            @Override
                            public void onNext(CodeMsgDataBean codeMsgDataBean) {
                                // Code 0 is treated as success, and the list is reloaded so the
                                // empty view and the exchangeable amount reflect the state after
                                // the exchange.
                                if (codeMsgDataBean.getCode() == 0) {
                                    ToastUtils.showShort(getString(R.string.exchange_success));
                                    loadGiftList();
                                } else {
                                    ToastUtils.showShort(getString(R.string.service_erro_tip));
                                }
                                exchangeDialog.dismiss();
                            }
                        });
                // The key must match the one cancelled in onDestroy.
                apiClient.add("exchangeGift", subscribe);
            }
        });
    }

    private void initApi() {
        apiClient = RxSubscriptionManager.getInstance();
        loadGiftList();
    }

    private void loadGiftList() {
        // Dismissed in onError and at the end of onNext, so the dialog closes whether the request
        // succeeds or fails.
        waitDialog.show();
        Subscription subscribe = apiClient.getApi().myGiftPost(userId)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MyGiftListBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("FiDo", e.getMessage());
                        ToastUtils.showShort(getString(R.string.service_erro_tip));
                        waitDialog.dismiss();
                    }

                    @Override
                    public void onNext(MyGiftListBean myGiftListBean) {
                        if (myGiftListBean != null) {
                            // An empty list shows the empty view; any rows hide it again, so a
                            // reload after an exchange can switch between the two.
                            if (myGiftListBean.getData().size() == 0) {
                                binding.emptyView.setVisibility(View.VISIBLE);
                            } else {
                                binding.emptyView.setVisibility(View.GONE);
                            }
                            // msg carries the exchangeable amount rather than a message text; it
                            // is kept raw for the button check and formatted only for display.
                            exchangeValue = myGiftListBean.getMsg();
                            String exchangeMoney = ResourceUtils.formatAmount(exchangeValue);
                            binding.exchangeMoneyText.setText("礼物可兑换" + exchangeMoney + "雷元");
                            adapter.setDatas(myGiftListBean.getData());
                        }
                        waitDialog.dismiss();
                    }
                });
        // Registered under "getUserPersonalGiftList", the key onDestroy cancels.
        apiClient.add("getUserPersonalGiftList", subscribe);
    }

    private void initListeners() {
        binding.topLayout.setOnTopLayoutClickListener(new TopLayout.onTopLayoutClickListener() {
            @Override
            public void onLeftIconClick() {
                finish();
            }

            @Override
            public void onRightIconClick(View rightView) {

            }

            @Override
            public void onRightTextClick() {
                // Opens the records screen for the same resolved userId, including the stored-uid
                // fallback.
                GiftRecordActivity.start(MyGiftActivity.this, userId);
            }
        });
        // 兑换
        binding.exchangeButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Exchange proceeds only when the value is non-empty and parses to a number above
                // zero: "0" or "0.00" shows the toast, "12.5" opens the dialog, and NaN also fails
                // the negated comparison.
                if (TextUtils.isEmpty(exchangeValue) || !(Float.parseFloat(exchangeValue) > 0)) {
                    ToastUtils.showShort("您暂时没有可兑换的礼物哦");
                    return;
                }
                showExchangeDialog();
            }
        });
    }

    /**
     * Reuses the single confirm dialog built in initViews rather than creating one per click.
     */
    private void showExchangeDialog() {
        exchangeDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // apiClient is set only in initApi, so this check skips cancelling if setup never reached
        // it; dismissing waitDialog keeps it from outliving the activity.
        if (apiClient != null) {
            apiClient.cancel("getUserPersonalGiftList");
            apiClient.cancel("exchangeGift");
            waitDialog.dismiss();
        }
    }

    /**
     * Adds no view holder setup of its own; rows are bound by the base adapter with the item
     * layout passed in.
     */
    class MyGiftAdapter extends BaseBindingAdapter<MyGiftListBean.DataBean, ItemRvMyGiftListBinding> {

        public MyGiftAdapter(List<MyGiftListBean.DataBean> datas, int layoutResId) {
            super(datas, layoutResId);
        }

        @Override
        public void onCreateViewHolder(BindingViewHolder<ItemRvMyGiftListBinding> bindingViewHolder) {

        }

    }

    /**
     * Set as the adapter's item presenter; onGiftClick shows the tapped gift's name as a toast.
     */
    public class MyGiftPresenter implements IBaseBindingPresenter {

        public void onGiftClick(MyGiftListBean.DataBean item) {
            ToastUtils.showShort(item.getGiftname());
        }

    }

}
