/*
 * Binds a WeChat (type 0) or Alipay (type 1) account, or unbinds the saved one, in the mode chosen
 * by start's extras. In bind mode the entered account goes to the server as a JSON user-info
 * update, and on success the accounts it returns are saved locally. In unbind mode the input must
 * equal the saved account before a delete request is sent, and on success the saved value is
 * cleared. Both requests run on the io scheduler, deliver on the main thread, dismiss the loading
 * dialog and are registered under keys that onDestroy removes. The confirm button is enabled only
 * while the input is longer than two characters.
 */
package com.lanvirel.zhixin.zhixin.activity.userinfo.account;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.api.ApiErrorHandler;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.loginregister.CodeMsgSuccessBean;
import com.lanvirel.zhixin.zhixin.api.bean.userinfo.UserInfoBean;
import com.lanvirel.zhixin.zhixin.databinding.ActivityBindAccountTwoBinding;
import com.lanvirel.zhixin.zhixin.utils.ResourceUtils;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;
import com.lanvirel.zhixin.zhixin.utils.ToastUtils;
import com.lanvirel.zhixin.zhixin.utils.json.GsonUtils;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;
import com.lanvirel.zhixin.zhixin.widget.dialog.LoadingDialog;

import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.Subscription;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 类描述:
 * 变更绑定信息页面---绑定账户&解绑账户
 */

public class BindAccountTwoActivity extends AppCompatActivity {

    private static final String EXTRA_BINDACCOUNT_TYPE = "BUNDLE_BINDACCOUNT_TYPE";//绑定第三方账户类型
    private static final String EXTRA_BIND_UNBIND = "BUNDLE_BIND_UNBIND";//绑定、解绑绑定标志位

    private ActivityBindAccountTwoBinding binding;
    /**
     * Any value other than 0 gets the Alipay title and prompt, but the account checks and request
     * fields handle only 0 and 1.
     */
    private int bindType;//0:微信,1:支付宝
    /**
     * The third argument is read back into isBind: true opens bind mode and false opens unbind
     * mode.
     */
    public static void start(Context context, int weChatType, boolean unBind) {
        Intent starter = new Intent(context, BindAccountTwoActivity.class);
        starter.putExtra(EXTRA_BINDACCOUNT_TYPE, weChatType);
        starter.putExtra(EXTRA_BIND_UNBIND, unBind);
        context.startActivity(starter);
    }
    /**
     * Defaults to true, that is bind mode, when the extra is missing.
     */
    private boolean isBind;
    /**
     * Set to -1 when no uid is saved; the value is sent to the server unchanged.
     */
    private int userId;
    private RxSubscriptionManager apiService;//网络请求管理
    private Dialog loadingDialog;//加载对话框
    private String wechatAccount;
    /**
     * requestUnbind overwrites this for types 0 and 1; the initial value is kept for any other
     * type.
     */
    private String bindPlatform = "ali";
    private String aliAccount;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_bind_account_two);
        binding.setPresenter(new BindAccountTwoPresenter());
        // initData must run before initViews, which reads bindType and isBind to pick the titles
        // and prompt.
        initData();
        initViews();
        initListeners();
    }

    //数据接收
    private void initData() {
        Intent curIntent = getIntent();
        bindType = curIntent.getIntExtra(EXTRA_BINDACCOUNT_TYPE, 0);
        isBind = curIntent.getBooleanExtra(EXTRA_BIND_UNBIND, true);
        //获取登录者ID
        userId = (int) SpUtil.get("SP_UID", -1);
        //网络请求管理
        apiService = RxSubscriptionManager.getInstance();
    }

    //三、全局变量初始化
    private void initViews() {
        binding.topLayout.setLeftIconWithSize(R.drawable.back_small, 80, 80);
        binding.topLayout.hideRightIcon();
        //添加按插关闭，等待状态
        binding.labelText.setEnabled(false);

        if (bindType == 0) {
            binding.topLayout.setTitle("绑定微信");
            binding.tvType.setText(ResourceUtils.getString(R.string.wechat_account));
        } else {
            binding.topLayout.setTitle("绑定支付宝");
            binding.tvType.setText(ResourceUtils.getString(R.string.ali_account));
        }
        //解除绑定时的界面
        if (!isBind) {
            binding.topLayout.setTitle("解除绑定");
            binding.labelText.setText("解除绑定");
            if (bindType == 0) {
                binding.tvType.setText("请输入原微信号：");
            } else if (bindType == 1) {
                binding.tvType.setText("请输入原支付宝账号：");
            }
        }

        // Saved accounts are read once here and later compared with the input in onConfirmClick.
        wechatAccount = (String) SpUtil.get("SP_WX_ACCOUNT", "");
        aliAccount = (String) SpUtil.get("SP_ALI_ACCOUNT", "");
        // Created once, shown before each request and dismissed in both onNext and onError.
        loadingDialog = LoadingDialog.create(this, ResourceUtils.getString(R.string.please_wait));
    }


    //四、事件监听设置
    private void initListeners() {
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

        //判断是否出现确认按钮
        binding.accountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This checks the untrimmed text: "abc" enables the button and "ab" disables it.
                // Three spaces also enable it, but onConfirmClick trims them away and shows the
                // empty-input toast.
                if (binding.accountInput.getText().toString().length() > 2) {
                    //添加按钮等待点击
                    binding.labelText.setEnabled(true);
                } else {
                    //添加按钮等待关闭
                    binding.labelText.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public class BindAccountTwoPresenter {
        /**
         * 确认按钮
         */
        public void onConfirmClick() {
            //一、解绑账号
            if (!isBind) {
                // Trimmed, so "  abc " is compared as "abc".
                String inputAccount = binding.accountInput.getText().toString().trim();
                if (TextUtils.isEmpty(inputAccount)) {
                    ToastUtils.showShort("请输入您的账号");
                } else {
                    //判断输入账号与本地保存账号一致性
                    if (bindType == 0) {
                        if (!wechatAccount.equals(inputAccount)) {
                            ToastUtils.showShort("您输入的微信号与之前不符，请重新输入");
                            return;
                        }
                    } else if (bindType == 1) {
                        if (!aliAccount.equals(inputAccount)) {
                            ToastUtils.showShort("您输入的支付宝账号与之前不符，请重新输入");
                            return;
                        }
                    }

                    //一致，则请求解绑
                    loadingDialog.show();
                    requestUnbind();
                }
                //二、绑定账号
            } else {
                // Bind mode needs no comparison with saved data; any nonempty trimmed input is
                // sent.
                String bindAccount = binding.accountInput.getText().toString().trim();
                if (!TextUtils.isEmpty(bindAccount)) {
                    loadingDialog.show();
                    updateUserInfo(bindAccount);
                } else {
                    ToastUtils.showShort("请输入您的账号");
                }
            }
        }
    }

    /**
     * 请求接口--解绑账户
     */
    private void requestUnbind() {
        // Maps type to the platform string the delete call takes: 0 gives "wx" and 1 gives "ali".
        if (bindType == 0) {
            bindPlatform = "wx";
        } else if (bindType == 1) {
            bindPlatform = "ali";
        }
        // Errors pass through ApiErrorHandler; the call runs on the io scheduler and results
        // arrive on the main thread, where views and dialogs can be touched.
        Subscription subscribe = apiService.getApi().deletePay(userId, bindPlatform)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CodeMsgSuccessBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();

                    }

                    @Override
                    public void onNext(CodeMsgSuccessBean bean) {
                        loadingDialog.dismiss();
                        // Code 1 means success; the server message is shown either way, but only
                        // success clears the saved account and closes the screen.
                        if (bean.getCode() == 1) {
                            ToastUtils.showShort(bean.getMsg());
                            //设置绑定账号为空
                            if (bindType == 0) {//微信
                                // Clearing the saved value makes BindAccountActivity's onResume
                                // show this account as unbound when the user returns.
                                SpUtil.put("SP_WX_ACCOUNT", "");
                            } else if (bindType == 1) {//支付宝
                                SpUtil.put("SP_ALI_ACCOUNT", "");
                            }
                            finish();
                        } else {
                            ToastUtils.showShort(bean.getMsg());
                        }
                    }
                });
        // The key "unbindAccount" must match the one onDestroy removes.
        apiService.addSubscription("unbindAccount", subscribe);
    }

    /**
     * 更新用户信息
     */
    private void updateUserInfo(String account) {
        // The request carries only the user id and the one account field for the chosen type.
        UserInfoBean.DataBean bean = new UserInfoBean.DataBean();
        bean.setId(userId);
        if (bindType == 0) {
            bean.setWx_account(account);
        } else if (bindType == 1) {
            bean.setAli_account(account);
        }
        String gsonString = GsonUtils.toJson(bean);

        // The bean is sent as a JSON body with a UTF-8 content type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonString);
        Subscription subscribe = apiService.getApi().uploadUserMsg(requestBody)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserInfoBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onNext(UserInfoBean bean) {
                        loadingDialog.dismiss();
                        // Each returned account is saved only when nonempty, so an empty value in
                        // the reply never clears an account already saved.
                        if (bean.isSuccess()) {
                            //存储修改的个人信息
                            if (!TextUtils.isEmpty(bean.getData().getWx_account())) {
                                SpUtil.put("SP_WX_ACCOUNT", bean.getData().getWx_account());
                            }
                            if (!TextUtils.isEmpty(bean.getData().getAli_account())) {
                                SpUtil.put("SP_ALI_ACCOUNT", bean.getData().getAli_account());
                            }

                            ToastUtils.showShort(bean.getMsg());
                            finish();
                        } else {
                            ToastUtils.showShort(bean.getMsg());
                        }
                    }
                });
        // The key "upUserInfo" must match the one onDestroy removes.
        apiService.addSubscription("upUserInfo", subscribe);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the subscriptions under both keys when the screen is destroyed, even if neither
        // request was made.
        if (apiService != null) {//注意判空
            apiService.removeSubscription("upUserInfo");
            apiService.removeSubscription("unbindAccount");
        }
    }

}
