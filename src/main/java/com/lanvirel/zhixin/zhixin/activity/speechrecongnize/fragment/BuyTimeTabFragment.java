package com.lanvirel.zhixin.zhixin.activity.speechrecongnize.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.adpter.base.BaseBindingAdapter;
import com.lanvirel.zhixin.zhixin.adpter.base.BindingViewHolder;
import com.lanvirel.zhixin.zhixin.adpter.base.IBaseBindingPresenter;
import com.lanvirel.zhixin.zhixin.api.ApiErrorHandler;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.CodeMsgDataBean;
import com.lanvirel.zhixin.zhixin.api.bean.speech_recognizer.SpeechDicListBean;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvBuySpeechTimeLayoutBinding;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;
import com.lanvirel.zhixin.zhixin.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Tab "可购买时长": the speech minute packages for sale. A tap on a package asks for confirmation
 * and buys it from the user's balance.
 */
public class BuyTimeTabFragment extends Fragment {

    private final List<SpeechDicListBean.DataBean> packages = new ArrayList<>();
    private RecyclerView recyclerView;
    private TextView emptyText;
    private RxSubscriptionManager apiManager;
    private int uid;

    public static BuyTimeTabFragment newInstance() {
        return new BuyTimeTabFragment();
    }

    /**
     * Row presenter: buys the tapped package.
     */
    public class ItemPresenter implements IBaseBindingPresenter {
        public void onBuyClick(final SpeechDicListBean.DataBean data) {
            new AlertDialog.Builder(getContext())
                    .setMessage("确定花费" + data.getMoney() + "元购买" + data.getTime() + "分钟翻译时长？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("购买", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            buy(data);
                        }
                    })
                    .show();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        uid = (int) SpUtil.get("SP_UID", -1);
        apiManager = RxSubscriptionManager.getInstance();
        FrameLayout root = new FrameLayout(getContext());
        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        final ItemPresenter presenter = new ItemPresenter();
        recyclerView.setAdapter(new BaseBindingAdapter<SpeechDicListBean.DataBean, ItemRvBuySpeechTimeLayoutBinding>(
                packages, R.layout.item_rv_buy_speech_time_layout) {
            @Override
            public void onCreateViewHolder(BindingViewHolder<ItemRvBuySpeechTimeLayoutBinding> holder) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.onBuyClick(getItemTag(v));
                    }
                });
            }
        }.setItemPresenter(presenter));
        root.addView(recyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyText = new TextView(getContext());
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        emptyText.setPadding(pad, pad, pad, pad);
        emptyText.setText("加载中...");
        root.addView(emptyText);
        loadPackages();
        return root;
    }

    private void loadPackages() {
        Subscription subscription = apiManager.getApi().getSpeechDicList()
                .lift(new ApiErrorHandler<SpeechDicListBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SpeechDicListBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        emptyText.setText("加载失败，请稍后重试");
                        emptyText.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(SpeechDicListBean bean) {
                        packages.clear();
                        if (bean.getData() != null) {
                            packages.addAll(bean.getData());
                        }
                        recyclerView.getAdapter().notifyDataSetChanged();
                        emptyText.setText("暂无可购买的时长");
                        emptyText.setVisibility(packages.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
        apiManager.add("getSpeechDicList", subscription);
    }

    private void buy(SpeechDicListBean.DataBean data) {
        Subscription subscription = apiManager.getApi().buySpeechTime(uid, data.getTime())
                .lift(new ApiErrorHandler<CodeMsgDataBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CodeMsgDataBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("购买失败，请稍后重试");
                    }

                    @Override
                    public void onNext(CodeMsgDataBean bean) {
                        if (bean.getCode() == 1) {
                            ToastUtils.showShort("购买成功");
                        } else {
                            ToastUtils.showShort(TextUtils.isEmpty(bean.getMsg()) ? "购买失败" : bean.getMsg());
                        }
                    }
                });
        apiManager.add("buySpeechTime", subscription);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        apiManager.cancel("getSpeechDicList");
        apiManager.cancel("buySpeechTime");
    }
}
