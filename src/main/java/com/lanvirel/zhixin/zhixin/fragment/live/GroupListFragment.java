/*
 * Fills a RecyclerView with one of two lists chosen by the "type" argument, under a text overlay
 * that shows loading, failure or empty messages. onCreateView reads the arguments, builds the
 * views in code and starts one request on an io thread, with the result delivered on the main
 * thread. onNext builds the list and a fresh adapter, while onError only changes the overlay. The
 * subscription is held so that onDestroyView can cancel it, which keeps late results away from
 * views that are gone. Each new view starts a fresh request, because nothing is kept between
 * views.
 */
package com.lanvirel.zhixin.zhixin.fragment.live;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.push.camera.TCLivePublisherActivity;
import com.lanvirel.zhixin.zhixin.adpter.base.BaseBindingAdapter;
import com.lanvirel.zhixin.zhixin.adpter.base.BindingViewHolder;
import com.lanvirel.zhixin.zhixin.adpter.base.IBaseBindingPresenter;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.live.LinkMicListBean;
import com.lanvirel.zhixin.zhixin.api.bean.live.LivePublisherAliveListBean;
import com.lanvirel.zhixin.zhixin.api.bean.live.LiveRoomListBean;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvLinkmicListLayoutBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvPkListLayoutBinding;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One page of the host's link-mic panel. TYPE_LINK_MIC lists the users who may link mic with the
 * host (getLinkMicList); a tap hands the row to the host screen's RvLinkMicListPresenter, which
 * invites that user. TYPE_PK lists the other hosts who are live now (the room list).
 * Argument "host_id": the host's user id.
 */
public class GroupListFragment extends Fragment {

    public static final int TYPE_LINK_MIC = 0;
    public static final int TYPE_PK = 1;
    /**
     * Both requests ask for page 1 with this size, and no later page is ever fetched.
     */
    private static final int PAGE_SIZE = 50;

    /**
     * The PK rows' presenter. A PK needs the two hosts' streams mixed, which the live stand-in
     * cannot do, so a row has no action yet.
     */
    public static class PkListItemPresenter implements IBaseBindingPresenter {
    }

    private int type;
    private int hostId;
    private TextView emptyText;
    private RecyclerView recyclerView;
    private Subscription subscription;

    /**
     * The arguments travel in a Bundle, so they survive the system recreating the fragment;
     * onCreateView reads them back.
     */
    public static GroupListFragment newInstance(int type, int hostId) {
        GroupListFragment fragment = new GroupListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("host_id", hostId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Missing arguments fall back to the link-mic list and a host id of -1.
        type = getArguments() == null ? TYPE_LINK_MIC : getArguments().getInt("type");
        hostId = getArguments() == null ? -1 : getArguments().getInt("host_id");
        FrameLayout root = new FrameLayout(getContext());
        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        root.addView(recyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyText = new TextView(getContext());
        // Converts 16 density-independent pixels to raw pixels, for example 32 px at density 2.0.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        emptyText.setPadding(pad, pad, pad, pad);
        emptyText.setText("加载中...");
        // Added after the list so that it is drawn over it. It shows the loading text until a
        // result arrives.
        root.addView(emptyText);
        if (type == TYPE_PK) {
            loadPkList();
        } else {
            loadLinkMicList();
        }
        return root;
    }

    private void showEmpty(String text) {
        emptyText.setText(text);
        // Null hides the overlay, and any text shows it.
        emptyText.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    private void loadLinkMicList() {
        subscription = RxSubscriptionManager.getInstance().getApi().getLinkMicList(hostId, 1, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LinkMicListBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showEmpty("加载失败，请稍后重试");
                    }

                    @Override
                    public void onNext(LinkMicListBean bean) {
                        List<LinkMicListBean.DataBean.ListBean> list = new ArrayList<>();
                        // A missing level anywhere in the response gives an empty list instead of
                        // a crash, and the no-users message is shown.
                        if (bean != null && bean.getData() != null && bean.getData().getList() != null) {
                            list.addAll(bean.getData().getList());
                        }
                        showEmpty(list.isEmpty() ? "暂无可连麦的用户" : null);
                        // A new adapter is built for each result and replaces whatever rows were
                        // shown before.
                        LinkMicListAdapter adapter = new LinkMicListAdapter(list, R.layout.item_rv_linkmic_list_layout);
                        // Only a TCLivePublisherActivity host supplies the presenter. Under any
                        // other activity the rows still appear, but taps do nothing and the
                        // linking label stays hidden.
                        if (getActivity() instanceof TCLivePublisherActivity) {
                            adapter.setItemPresenter(((TCLivePublisherActivity) getActivity()).getLinkMicPresenter());
                        }
                        recyclerView.setAdapter(adapter);
                    }
                });
    }

    private void loadPkList() {
        subscription = RxSubscriptionManager.getInstance().getApi().getRoomList(hostId, "", "", "", "", 1, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LiveRoomListBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showEmpty("加载失败，请稍后重试");
                    }

                    @Override
                    public void onNext(LiveRoomListBean bean) {
                        List<LivePublisherAliveListBean.DataBean.ListBean> list = new ArrayList<>();
                        if (bean != null && bean.getData() != null && bean.getData().getList() != null) {
                            for (LiveRoomListBean.DataBean.ListBean room : bean.getData().getList()) {
                                // A room without a pusher has no host to show, so it is skipped.
                                if (room.getPushers() == null || room.getPushers().isEmpty()) {
                                    continue;
                                }
                                LiveRoomListBean.DataBean.ListBean.PushersBean pusher = room.getPushers().get(0);
                                // The host's own room is dropped by comparing ids as text: hostId
                                // 1024 matches userID "1024".
                                if (String.valueOf(hostId).equals(pusher.getUserID())) {
                                    continue;
                                }
                                LivePublisherAliveListBean.DataBean.ListBean item = new LivePublisherAliveListBean.DataBean.ListBean();
                                // A non-numeric userID leaves userid at its default, while the raw
                                // string still goes into username.
                                try {
                                    item.setUserid(Integer.parseInt(pusher.getUserID()));
                                } catch (NumberFormatException ignored) {
                                }
                                item.setUsername(pusher.getUserID());
                                item.setNickname(pusher.getUserName());
                                item.setUser_img(pusher.getUserAvatar());
                                list.add(item);
                            }
                        }
                        showEmpty(list.isEmpty() ? "暂无正在直播的主播" : null);
                        recyclerView.setAdapter(new PkListAdapter(list));
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a request that has not finished, so its callbacks no longer run against the
        // destroyed views. The field is then nulled so that a repeated call does nothing.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    private static class LinkMicListAdapter extends BaseBindingAdapter<LinkMicListBean.DataBean.ListBean, ItemRvLinkmicListLayoutBinding> {

        LinkMicListAdapter(List<LinkMicListBean.DataBean.ListBean> datas, int layoutId) {
            super(datas, layoutId);
        }

        @Override
        public void onCreateViewHolder(final BindingViewHolder<ItemRvLinkmicListLayoutBinding> holder) {
            // The listener is set once per holder and reads ItemPresenter and getItemTag's result
            // only at tap time, so a recycled holder needs no new listener.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ItemPresenter instanceof TCLivePublisherActivity.RvLinkMicListPresenter) {
                        ((TCLivePublisherActivity.RvLinkMicListPresenter) ItemPresenter).onItemClick(getItemTag(v));
                    }
                }
            });
        }

        @Override
        public void onBindViewHolder(BindingViewHolder<ItemRvLinkmicListLayoutBinding> holder, int position) {
            super.onBindViewHolder(holder, position);
            // Recomputed on every bind, and the label is hidden explicitly, because a recycled
            // holder may still show the label from its previous row.
            boolean linking = ItemPresenter instanceof TCLivePublisherActivity.RvLinkMicListPresenter
                    && ((TCLivePublisherActivity.RvLinkMicListPresenter) ItemPresenter).isLinking(getItemTag(holder.itemView));
            holder.getBinding().linkingView.setText("连麦中");
            holder.getBinding().linkingView.setVisibility(linking ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Extends RecyclerView.Adapter directly and binds each row itself, setting the row's data and
     * the shared presenter.
     */
    private static class PkListAdapter extends RecyclerView.Adapter<BindingViewHolder<ItemRvPkListLayoutBinding>> {

        private final List<LivePublisherAliveListBean.DataBean.ListBean> datas;
        /**
         * One presenter instance is shared by every row.
         */
        private final PkListItemPresenter presenter = new PkListItemPresenter();

        PkListAdapter(List<LivePublisherAliveListBean.DataBean.ListBean> datas) {
            this.datas = datas;
        }

        @Override
        public BindingViewHolder<ItemRvPkListLayoutBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BindingViewHolder<>(ItemRvPkListLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(BindingViewHolder<ItemRvPkListLayoutBinding> holder, int position) {
            holder.getBinding().setData(datas.get(position));
            holder.getBinding().setItemPresenter(presenter);
            // Applies the new row now instead of on the next frame, so a recycled holder never
            // shows the previous host while it is being laid out.
            holder.getBinding().executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }
    }
}
