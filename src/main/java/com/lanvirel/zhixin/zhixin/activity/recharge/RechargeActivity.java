/*
 * Shows recharge packages in a three-column grid, lets the user pick one and a payment method,
 * then starts an Alipay or WeChat order for the amount. On create it reads the cached uid,
 * nickname and balance from SpUtil and fetches the package list. Every request runs on an io
 * thread, delivers on the main thread and is stored in RxSubscriptionManager under a name that
 * onDestroy cancels. Tapping a package sets selectedMoney, the pay button opens PaymentDialog, and
 * the dialog's callbacks set payType and start the matching order. PayManager reports the Alipay
 * outcome to a registered listener; on success it refetches user info, which refreshes the
 * balance.
 */
package com.lanvirel.zhixin.zhixin.activity.recharge;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.EnvUtils;
import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.api.ApiErrorHandler;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.CodeMsgDataBean;
import com.lanvirel.zhixin.zhixin.api.bean.pay.WxPayModel;
import com.lanvirel.zhixin.zhixin.api.bean.rechareg.RechargeListBean;
import com.lanvirel.zhixin.zhixin.api.bean.userinfo.UserInfoBean;
import com.lanvirel.zhixin.zhixin.databinding.ActivityRechargeBinding;
import com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;
import com.lanvirel.zhixin.zhixin.utils.ToastUtils;
import com.lanvirel.zhixin.zhixin.utils.LogUtils;
import com.lanvirel.zhixin.zhixin.utils.pay.PayEntry;
import com.lanvirel.zhixin.zhixin.utils.pay.PayManager;
import com.lanvirel.zhixin.zhixin.utils.pay.WeChatUtil;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;
import com.lanvirel.zhixin.zhixin.widget.dialog.LoadingDialog;
import com.lanvirel.zhixin.zhixin.widget.dialog.PaymentDialog;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class RechargeActivity extends AppCompatActivity {
    private ActivityRechargeBinding binding;
    private PaymentDialog paymentDialog;
    /**
     * Whole-number amount of the chosen package, parsed from its money string. It stays 0 until a
     * package is tapped, and 0 makes the pay button show a toast instead of the dialog.
     */
    private int selectedMoney = 0;
    /**
     * Payment method reported by PaymentDialog: 0 balance, 1 Alipay, 2 WeChat. It starts at 0, so
     * confirming without picking a method takes the balance branch.
     */
    private int payType = 0;
    private RxSubscriptionManager api;
    /**
     * Read from SpUtil, with -1 when nothing is stored. It is sent with the user-info request and
     * with both order requests.
     */
    private int uid;
    private String nickname;
    /**
     * The list the adapter was filled with, so a grid position indexes both. It stays null until
     * the list request returns at least one item.
     */
    private List<RechargeListBean.DataBean> rechargeItems;
    private RechargeAdapter adapter;
    /**
     * One progress dialog shared by the list and user-info requests. Each request shows it only if
     * it is hidden, and dismisses it on both result and error.
     */
    private Dialog loadingDialog;
    private PayManager payManager = PayManager.getInstance();


    public static void launch(Context context) {
        Intent intent = new Intent(context, RechargeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //支付宝沙箱环境
        EnvUtils.setEnv(EnvUtils.EnvEnum.SANDBOX);
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_recharge);
        // Order matters here: initViews creates the adapter, paymentDialog and loadingDialog.
        // loadSavedUser's list fetch uses the loading dialog, and setupListeners attaches
        // listeners to the adapter and the dialog.
        initViews();
        loadSavedUser();
        setupListeners();
    }

    private void initViews() {
        binding.topLayout.setTitle(getString(R.string.thunder_monkey_money_recharge));
        binding.topLayout.setLeftIconWithSize(R.drawable.back_small, 80, 80);
        binding.topLayout.setRightIcon(0);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        binding.rechargeList.setLayoutManager(gridLayoutManager);
        adapter = new RechargeAdapter();
        binding.rechargeList.setAdapter(adapter);
        //支付方式选择对话框
        paymentDialog = new PaymentDialog(this);
        loadingDialog = LoadingDialog.create(this, getString(R.string.please_wait));
    }

    private void loadSavedUser() {
        // SpUtil.get returns Object. These casts throw if a stored value has a different type from
        // the default given here.
        uid = (int) SpUtil.get("SP_UID", -1);
        nickname = (String) SpUtil.get("SP_NICKNAME", "");
        if (!TextUtils.isEmpty(nickname)) {
            binding.nicknameText.setText(nickname);
        }
        // The cached balance is shown only when it is positive. A missing or zero value leaves the
        // layout's own text.
        int amount = (int) SpUtil.get("SP_MONKEY_MONEY", 0);
        if (amount > 0) {
            binding.moneyText.setText(amount + "");
        }
        // api is assigned before fetchRechargeList, which calls api.getApi() and api.add; swapping
        // these two lines would leave api null there.
        api = RxSubscriptionManager.getInstance();
        fetchRechargeList();
    }

    private void fetchUserInfo() {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // Refetches the user's balance, which is used after a successful Alipay payment. The value
        // written to SpUtil is what loadSavedUser shows the next time this screen opens.
        Subscription subscription = api.getApi().showUser(uid)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        // The raw Subscriber receives Object, so this cast relies on showUser
                        // emitting a UserInfoBean.
                        onUserInfoLoaded((UserInfoBean) o);
                    }

                    public void onUserInfoLoaded(UserInfoBean userInfoBean) {
                        if (userInfoBean != null && userInfoBean.getData() != null) {
                            int amount = userInfoBean.getData().getZx_money();
                            SpUtil.put("SP_MONKEY_MONEY", amount);
                            binding.moneyText.setText(amount + "");
                        }
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });
        // Stored under a name so that onDestroy can cancel it by the same name.
        api.add("getUserInfo", subscription);
    }

    private void fetchRechargeList() {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        Subscription subscription = api.getApi().getChargeList()
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        onRechargeListLoaded((RechargeListBean) o);
                    }

                    public void onRechargeListLoaded(RechargeListBean rechargeListBean) {
                        // Items are appended to the adapter, not replaced, and rechargeItems is
                        // only set when the list is non-empty.
                        if (rechargeListBean != null && rechargeListBean.getData().size() > 0) {
                            rechargeItems = rechargeListBean.getData();
                            adapter.addItems(rechargeItems);
                        }
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });
        // This name must match the one cancelled in onDestroy.
        api.add("getRechageList", subscription);
    }

    private void setupListeners() {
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

        //充值RecyclerView的Item点击事件
        adapter.setOnItemClickListener(new onRechargeItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Example: tapping the third cell, whose money is "30", passes pos 2. The adapter
                // redraws with only that cell selected, selectedMoney becomes 30, and the button
                // shows pay_now followed by 30 and the currency suffix.
                adapter.setSelectedPosition(pos);
                selectedMoney = Integer.valueOf(rechargeItems.get(pos).getMoney());
                binding.payButton.setText(getString(R.string.pay_now) + rechargeItems.get(pos).getMoney() + "元");
            }
        });

        //立即支付按钮点击
        binding.payButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Blocks payment until a package is chosen.
                if (selectedMoney > 0) {
                    showPaymentDialog();
                } else {
                    ToastUtils.showShort("请选择您要充值的数额");
                }

            }
        });

        //支付方式选择事件
        paymentDialog.setPaymentListener(new PaymentDialog.onPaymentDialogListener() {
            @Override
            public void onCancel() {
                paymentDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                if (payType == 0) {
                    //余额支付
                    ToastUtils.showShort("您选择了余额支付");
                } else if (payType == 1) {
                    //支付宝支付
                    startAliPay();

                } else if (payType == 2) {
                    //微信支付
                    startWxPay();

                }

            }

            @Override
            public void onBalanceSelected() {
                payType = 0;
            }

            @Override
            public void onAlipaySelected() {
                payType = 1;
            }

            @Override
            public void onWechatSelected() {
                payType = 2;
            }

        });

        // Only results with type 1 are acted on; results of any other type pass through with no
        // effect.
        payManager.registerListener(new PayEntry.OnPayListener() {
            /**
             * 监听支付宝和微信支付的结果 是否支付成功
             */
            @Override
            public void onPayResult(int type, int state, String message) {
                if (type == 1) {
                    // Only 9000 refetches the balance and closes the payment dialog. 4000, 6001,
                    // 8000 and any other state only show a toast and leave the dialog open.
                    if (state == 9000) {
                        //支付成功，重新获取用户信息
                        fetchUserInfo();
                        Toast.makeText(RechargeActivity.this, "支付宝支付成功", Toast.LENGTH_SHORT).show();
                        paymentDialog.dismiss();

                    } else if (state == 4000) {

                        Toast.makeText(RechargeActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    } else if (state == 6001) {

                        Toast.makeText(RechargeActivity.this, "取消支付", Toast.LENGTH_SHORT).show();
                    } else if (state == 8000) {
                        Toast.makeText(RechargeActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(RechargeActivity.this, "支付错误", Toast.LENGTH_SHORT).show();

                    }
                }
            }
        });


    }

    private void startWxPay() {
        // Sends the order request with the chosen amount and uid; the reply carries the fields for
        // the WeChat payment call.
        Subscription subscription = RxSubscriptionManager.getInstance().getApi().weixinOrder(selectedMoney, uid)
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
                        onWxPayLoaded((WxPayModel) o);
                    }

                    public void onWxPayLoaded(WxPayModel wxPayModel) {
                        // Builds the WeChat request from the server-supplied app id, partner id,
                        // prepay id, nonce, timestamp and signature, with the package value fixed
                        // to "Sign=WXPay". If data is null, nothing is launched and the user sees
                        // no message.
                        if (wxPayModel.getData() != null) {
                            WxPayModel.DataBean payModel = wxPayModel.getData();
                            new WeChatUtil.WxPayRequestBuilder()
                                    .setAppId(payModel.getAppId())
                                    .setPartnerId(payModel.getPartnerid())
                                    .setPrepayId(payModel.getPrepayid())
                                    .setPackage("Sign=WXPay")
                                    .setNonceStr(payModel.getNoncestr())
                                    .setTimeStamp(payModel.getTimestamp())
                                    .setSign(payModel.getSign())
                                    .build()
                                    .pay(RechargeActivity.this);
                        }
                    }
                });
        api.add("wxPay", subscription);
    }

    private void startAliPay() {
        // Requests an Alipay order string for the chosen amount and uid.
        Subscription subscription = api.getApi().alipayorder(selectedMoney, uid)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.log("Nemo", new Object[]{e.getMessage()});
                    }

                    @Override
                    public void onNext(Object o) {
                        onAliPayLoaded((CodeMsgDataBean) o);
                    }

                    // The order string from the response data is handed to PayManager, which is
                    // then given this activity and started. The outcome comes back through the
                    // listener registered in setupListeners, not through this subscriber.
                    public void onAliPayLoaded(CodeMsgDataBean codeMsgDataBean) {
                        //支付宝APP支付
                        payManager.setOrderInfo(codeMsgDataBean.getData().toString());
                        payManager.pay(RechargeActivity.this);
                        payManager.startPay();
                    }

                });
        api.add("aliPay", subscription);
    }

    private void showPaymentDialog() {
        paymentDialog.show();
    }

    /**
     * Keeps its own copy of the items plus selectedPosition, where -1 means none is selected.
     * Every selection change redraws all cells.
     */
    class RechargeAdapter extends RecyclerView.Adapter {
        private int selectedPosition = -1;

        private onRechargeItemClickListener itemClickListener;
        private List<RechargeListBean.DataBean> items = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);

        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((RechargeViewHolder) holder, position);

        }

        @Override
        public int getItemCount() {
            // Returns the item count, which is 0 for an empty list.
            return items.size() > 0 ? items.size() : 0;
        }

        /**
         * Appends to the items already shown rather than replacing them, then redraws the whole
         * grid.
         */
        public void addItems(List<RechargeListBean.DataBean> items) {
            this.items.addAll(items);
            this.notifyDataSetChanged();
        }

        public void setOnItemClickListener(onRechargeItemClickListener listener) {
            this.itemClickListener = listener;
        }

        /**
         * Redraws all cells so that the previously selected cell is cleared and the new one is
         * marked.
         */
        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
            this.notifyDataSetChanged();
        }

        public RechargeViewHolder createHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.item_rv_recharge_layout, parent, false);
            RechargeViewHolder holder = new RechargeViewHolder(view);
            return holder;
        }

        public void bindHolder(final RechargeViewHolder recylerviewholder, int pos) {
            // The amount text is the package's Android coin count plus a string suffix; the price
            // is the money string prefixed with ¥.
            recylerviewholder.amountView.setText(items.get(pos).getAndroid_zxb() + getString(R.string.thunder_monkey_money));
            recylerviewholder.priceView.setText("¥" + items.get(pos).getMoney());
            // The selected state drives the container's state-dependent drawable, so only the cell
            // at selectedPosition is highlighted.
            if (selectedPosition == pos) {
                recylerviewholder.itemContainer.setSelected(true);
            } else {
                recylerviewholder.itemContainer.setSelected(false);
            }
            // Clicks are wired only if a listener was set before binding; setupListeners sets it
            // before the list data can arrive. The click reads getAdapterPosition at tap time
            // rather than the captured pos, so it reports the holder's current position.
            if (itemClickListener != null) {
                recylerviewholder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onItemClick(recylerviewholder.itemView, recylerviewholder.getAdapterPosition());
                    }
                });
            }
        }

        /**
         * Caches the cell's views once per holder so that binding does not look them up again.
         */
        class RechargeViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout innerContainer;
            private RelativeLayout itemContainer;
            private TextView priceView;
            private TextView amountView;
            private TextView otherAmountView;

            public RechargeViewHolder(View view) {
                super(view);
                priceView = (TextView) view.findViewById(R.id.tv_price);
                amountView = (TextView) view.findViewById(R.id.tv_amount);
                otherAmountView = (TextView) view.findViewById(R.id.tv_other_amount);
                itemContainer = (RelativeLayout) view.findViewById(R.id.ll_rv_recharge);
                innerContainer = (LinearLayout) view.findViewById(R.id.ll_rv_recharge_container);
            }
        }
    }

    /**
     * Lets the adapter report a tapped cell's view and adapter position back to the activity.
     */
    public interface onRechargeItemClickListener {
        void onItemClick(View view, int pos);
    }

    /**
     * Cancels each request by the name it was added under in this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (paymentDialog != null) {
            paymentDialog = null;
        }
        if (api != null) {
            api.cancel("wxPay");
            api.cancel("aliPay");
            api.cancel("getRechageList");
            api.cancel("getUserInfo");
        }
    }


}
