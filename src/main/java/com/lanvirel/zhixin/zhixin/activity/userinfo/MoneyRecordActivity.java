/*
 * Lists the user's account records. initViews reads the user id from SpUtil and sets up the top
 * bar, an empty RecyclerView adapter and a loading dialog. initData then fetches the records once
 * and hands them to the adapter. The request is registered with the shared RxSubscriptionManager
 * under a fixed key, so onDestroy can cancel it by that same key.
 */
package com.lanvirel.zhixin.zhixin.activity.userinfo;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.adpter.base.BaseBindingAdapter;
import com.lanvirel.zhixin.zhixin.adpter.base.BindingViewHolder;
import com.lanvirel.zhixin.zhixin.adpter.base.IBaseBindingPresenter;
import com.lanvirel.zhixin.zhixin.api.ApiErrorHandler;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.userinfo.UserMoneyRecordBean;
import com.lanvirel.zhixin.zhixin.databinding.ActivityMoneyRecordBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemAdapterMoneyRecordLayoutBinding;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;
import com.lanvirel.zhixin.zhixin.widget.dialog.LoadingDialog;

import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.Subscription;

import java.util.List;
import rx.android.schedulers.AndroidSchedulers;

public class MoneyRecordActivity extends AppCompatActivity {
    private ActivityMoneyRecordBinding binding;
    private int uid;
    private Dialog loadingDialog;
    private RxSubscriptionManager httpManager;

    private MoneyRecordAdapter adapter;

    public static void start(Context context) {
        Intent i = new Intent(context, MoneyRecordActivity.class);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_money_record);

        // initViews must come first because requestRecords uses the uid, adapter and loading
        // dialog that it creates.
        initViews();
        initData();
        initTopLayout();
    }

    private void initViews() {
        uid = (int) SpUtil.get("SP_UID", -1);
        binding.topLayout.setLeftIconWithSize(R.drawable.back_small,80,80);
        binding.topLayout.setTitle(getString(R.string.monkey_record));
        binding.topLayout.hideRightIcon();
        binding.recordList.setLayoutManager(new LinearLayoutManager(MoneyRecordActivity.this));
        // Starts with no data; rows appear only once handleResult calls setDatas.
        adapter = new MoneyRecordAdapter(null,R.layout.item_adapter_money_record_layout);
        adapter.setItemPresenter(new MoneyRecordItemPresenter());
        binding.recordList.setAdapter(adapter);
        loadingDialog = LoadingDialog.create(this,getString(R.string.please_wait));
    }

    private void initData() {
        httpManager = RxSubscriptionManager.getInstance();
        requestRecords();
    }

    private void requestRecords() {
        loadingDialog.show();
        // Network work runs on the io scheduler and results are observed on the main thread, so
        // the callbacks below may touch views and the dialog directly.
        Subscription s = httpManager
                .getApi()
                .accountDetail(uid,"")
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
                        // On failure only the dialog is dismissed; the list and the empty text are
                        // left as they were.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onNext(Object result) {
                        // The subscriber is raw, so each item arrives as an Object and is cast to
                        // UserMoneyRecordBean.
                        handleResult((UserMoneyRecordBean) result);
                    }

                    private void handleResult(UserMoneyRecordBean data){
                        // A null response leaves the list untouched but still dismisses the dialog
                        // below; an empty record list shows the empty text, and any non-empty one
                        // hides it.
                        if (data != null) {
                            if (data.getData().size() == 0) {
                                binding.emptyText.setVisibility(View.VISIBLE);
                            } else {
                                binding.emptyText.setVisibility(View.GONE);
                            }

                            adapter.setDatas(data.getData());
                        }

                        loadingDialog.dismiss();
                    }
                });

        // This key must match the one cancelled in onDestroy.
        httpManager.add("getUserMoneyRecordDetail",s);
    }

    /**
     * Adapter typed to UserMoneyRecordBean.DataBean rows and their item binding; it is constructed
     * with a null list and filled through setDatas.
     */
    class MoneyRecordAdapter extends BaseBindingAdapter<UserMoneyRecordBean.DataBean,ItemAdapterMoneyRecordLayoutBinding>{

        public MoneyRecordAdapter(List<UserMoneyRecordBean.DataBean> datas, int layoutId) {
            super(datas, layoutId);
        }

        @Override
        public void onCreateViewHolder(BindingViewHolder<ItemAdapterMoneyRecordLayoutBinding> holder) {

        }
    }

    /**
     * Attached to the adapter with setItemPresenter in initViews.
     */
    public class MoneyRecordItemPresenter implements IBaseBindingPresenter {
        public void bindItem(UserMoneyRecordBean.DataBean data) {

        }
    }

    private void initTopLayout() {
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
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // httpManager is null only if initData never ran; otherwise the request tagged in
        // requestRecords is cancelled here.
        if (httpManager != null) {
            httpManager.cancel("getUserMoneyRecordDetail");
        }
    }
}
