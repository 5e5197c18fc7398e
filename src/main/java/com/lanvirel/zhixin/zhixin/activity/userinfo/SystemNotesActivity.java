/*
 * Shows the signed-in user's system notifications as a paged list of 15 items. It supports
 * pull-to-refresh, load-more, long-press delete and tap handling. onCreate builds the views and
 * dialog, then loadFirstPage assigns the shared RxSubscriptionManager and fetches page 1, then
 * listeners are attached; every later request relies on that manager being set. The pageNum field
 * tracks the last requested page across refresh and load-more. A long press stores the row
 * position and note id that the delete dialog later consumes. A tap marks an unread note as read,
 * and for type 2 copies its video data into videoList and hands it to the video player.
 */
package com.lanvirel.zhixin.zhixin.activity.userinfo;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.shortvideo.ShortVideoPlayActivity;
import com.lanvirel.zhixin.zhixin.adpter.base.BaseBindingAdapter;
import com.lanvirel.zhixin.zhixin.adpter.base.BindingViewHolder;
import com.lanvirel.zhixin.zhixin.adpter.base.IBaseBindingPresenter;
import com.lanvirel.zhixin.zhixin.api.ApiErrorHandler;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.CodeMsgDataBean;
import com.lanvirel.zhixin.zhixin.api.bean.SystemNoteBean;
import com.lanvirel.zhixin.zhixin.api.bean.shortvideo.UserShortVideoListBean;
import com.lanvirel.zhixin.zhixin.databinding.ActivitySystemNotesBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvSystemNoteLayoutBinding;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;
import com.lanvirel.zhixin.zhixin.utils.ToastUtils;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;
import com.lanvirel.zhixin.zhixin.widget.dialog.DialogInterface;
import com.lanvirel.zhixin.zhixin.widget.dialog.MDMidDialog;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SystemNotesActivity extends AppCompatActivity {

    private ActivitySystemNotesBinding binding;
    private RxSubscriptionManager apiManager;
    private NoteAdapter adapter;
    private int userId;
    /**
     * One-based. Refresh sets it back to 1, load-more raises it before the request, and a failed
     * load-more lowers it again.
     */
    private int pageNum = 1;
    private int pageSize = 15; // 每页加载15条
    private MDMidDialog listDialog;
    /**
     * Set together with selectedNoteId by a row's long press; deleteNote reads both once the
     * dialog's first item is chosen.
     */
    private int selectedPosition;
    private int selectedNoteId;

    /**
     * Each tap on a type-2 note with video data appends one entry. The list is passed to the
     * player as a Serializable extra.
     */
    private List<UserShortVideoListBean.DataBean> videoList = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, SystemNotesActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_system_notes);
        initView();
        loadFirstPage();
        initListeners();
    }

    private void initView() {
        // -1 when SP_UID is absent; it is sent as is to findInFormList.
        userId = (int) SpUtil.get("SP_UID", -1);
        binding.topLayout.setTitle("系统通知");
        binding.topLayout.setLeftIconWithSize(R.drawable.back_small, 80, 80);
        binding.topLayout.hideRightIcon();

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with null data; the first successful page fills it through setDatas.
        adapter = new NoteAdapter(null, R.layout.item_rv_system_note_layout);
        adapter.setItemPresenter(new ItemPresenter());
        binding.recyclerView.setAdapter(adapter);
        // The dialog is built once here and reused for every long press.
        initDialog();
    }

    private void initDialog() {
        List<String> items = new ArrayList<>();
        items.add("删除");
        items.add("取消");

        // Item order matters: index 0 is the delete entry and index 1 the cancel entry, matching
        // the switch in onItemClick.
        listDialog = new MDMidDialog.Builder(this)
                .setCancelable(true)
                .setTextColor(R.color.black_light)
                .setWidth(50)
                .setWidthRatio(0.8f)
                .setTextSize(15)
                .setCancelable(true)
                .setListener(new DialogInterface.OnItemClickListener<MDMidDialog>() {
                    @Override
                    public void onItemClick(MDMidDialog dialog, View v, int position) {
                        // Only position 0 triggers deletion. The cancel entry and any other
                        // position fall through to the shared dismiss below.
                        switch (position) {
                            case 0:
                                // 删除系统消息
                                deleteNote();
                                break;
                            default:
                                break;
                        }
                        dialog.dismiss();
                    }
                }).create().setItems(items);
    }

    private void deleteNote() {
        // Deletes the note whose id was captured at long-press time; the response passes through
        // ApiErrorHandler before scheduling.
        Subscription deleteSubscrip = apiManager.getApi()
                .delInform(selectedNoteId)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((CodeMsgDataBean) o);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    void handleResult(CodeMsgDataBean result) {
                        // Code 0 is success here, unlike the password screen. The row is removed
                        // at the position captured at long press, and the server message is
                        // toasted either way.
                        if (result.getCode() == 0) {
                            adapter.remove(selectedPosition);
                            ToastUtils.showShort(result.getMsg());
                        } else {
                            ToastUtils.showShort(result.getMsg());
                        }
                    }
                });
        apiManager.add("deleteSystemNote", deleteSubscrip);
    }

    private void loadFirstPage() {
        // The manager is assigned here rather than in initView, so this must run before any
        // delete, mark-read or paging request.
        apiManager = RxSubscriptionManager.getInstance();
        loadNotes(pageNum, false);
    }

    /**
     * The pageNum parameter shadows the field, which is why onError reaches the field through
     * SystemNotesActivity.this.
     */
    private void loadNotes(int pageNum, final boolean loadMore) {
        Subscription noteSubscript = apiManager.getApi()
                .findInFormList(userId, pageNum, pageSize)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((SystemNoteBean) o);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failed page was never added, so the next load-more asks for it again.
                        if (loadMore) {
                            SystemNotesActivity.this.pageNum--;
                        }
                    }

                    void handleResult(SystemNoteBean result) {
                        // A null result leaves the list and empty view as they were.
                        if (result != null) {
                            if (loadMore) {
                                // Load-more only appends; the empty view is not touched, so it
                                // keeps whatever state page 1 left.
                                adapter.addDatas(result.getData());
                            } else {
                                // For a first-page or refresh load, the empty view is shown when
                                // the page has zero items and hidden otherwise, and the list is
                                // replaced.
                                if (result.getData().size() == 0) {
                                    binding.emptyView.setVisibility(View.VISIBLE);
                                } else {
                                    binding.emptyView.setVisibility(View.GONE);
                                }
                                adapter.setDatas(result.getData());
                            }
                        }
                    }
                });
        apiManager.add("getSystemNotes", noteSubscript);
    }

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

        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The spinner is told to stop after 1300 ms, whether or not the request has
                // returned by then.
                refreshLayout.finishRefresh(1300);
                // Refresh discards the paging progress and reloads page 1, replacing the list
                // rather than appending.
                pageNum = 1;
                loadNotes(pageNum, false);
            }
        });

        binding.refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadmore(1300);
                // Raised before the request. For example, with pageNum 2 this asks for page 3; if
                // that fails, onError takes it back to 2 so the next load-more asks for page 3
                // again.
                pageNum++;
                loadNotes(pageNum, true);
            }
        });
    }

    private void playVideo(int position, String worksUrl) {
        Intent intent = new Intent(this, ShortVideoPlayActivity.class);
        // Position 0 as passed by the tap handler refers to the first entry of videoList.
        intent.putExtra("TCLIVE_INFO_POSITION", position);
        intent.putExtra("TCLIVE_INFO_PLAY_URL", worksUrl);
        intent.putExtra("TCLIVE_INFO_VIDEO_LIST", (Serializable)videoList);
        intent.putExtra("WORKS_SHORTVIDEO_IFSHOW_BOTTOM", false);
        startActivity(intent);
        // This screen finishes as soon as the player starts.
        finish();
    }

    /**
     * Called only for unread notes (status 1). On success it changes the DataBean held by the
     * adapter in place.
     */
    private void markNoteRead(final SystemNoteBean.DataBean note) {
        Subscription noteReadedSubscrip = apiManager.getApi()
                .updStatus(note.getId())
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((CodeMsgDataBean) o);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    void handleResult(CodeMsgDataBean result) {
                        if (result.getCode() == 0) {
                            // -1 is the value onBindViewHolder treats as read, so the status badge
                            // is hidden the next time this row is bound.
                            note.setStatus(-1);
                        }
                    }
                });
        apiManager.add("upSystemNoteStatus", noteReadedSubscrip);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The list and delete requests are cancelled by their keys. The mark-read request is left
        // to finish, since opening a video closes this screen right after the tap.
        if (apiManager != null) {
            apiManager.cancel("getSystemNotes");
            apiManager.cancel("deleteSystemNote");
        }
    }

    /**
     * Binds SystemNoteBean.DataBean rows and adds the long-press delete trigger and the
     * read/unread badge toggle.
     */
    class NoteAdapter extends BaseBindingAdapter<SystemNoteBean.DataBean, ItemRvSystemNoteLayoutBinding> {

        public NoteAdapter(List<SystemNoteBean.DataBean> data, int layoutId) {
            super(data, layoutId);
        }

        @Override
        public void onCreateViewHolder(final BindingViewHolder<ItemRvSystemNoteLayoutBinding> holder) {
            // The listener is attached once per holder. It reads the position and bound data when
            // the press happens, so it follows the row's current place after earlier removals.
            holder.getBinding().rootLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    selectedPosition = holder.getAdapterPosition();
                    selectedNoteId = holder.getBinding().getData().getId();
                    listDialog.show();
                    // Returning true consumes the long press, so it does not also count as a
                    // click.
                    return true;
                }
            });
        }

        @Override
        public void onBindViewHolder(BindingViewHolder<ItemRvSystemNoteLayoutBinding> holder, int position) {
            // The base class binds the row data first; getData below depends on that.
            super.onBindViewHolder(holder, position);
            SystemNoteBean.DataBean data = holder.getBinding().getData();
            if (data != null) {
                // Status -1 hides the badge, and any other value, including the unread value 1,
                // shows it.
                if (data.getStatus() == -1) {
                    holder.getBinding().statusText.setVisibility(View.GONE);
                } else {
                    holder.getBinding().statusText.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public class ItemPresenter implements IBaseBindingPresenter {
        public void handleItemClick(SystemNoteBean.DataBean data) {
            if (data.getStatus() == 1) { // 如果是未读消息，才标记为已读
                markNoteRead(data);
            }
            // Type 2 notes open a video. Their videoMap fields are copied one by one into a
            // UserShortVideoListBean.DataBean, because the player receives a list of that type.
            if (data.getType() == 2) {
                if (data.getVideoMap() != null) {
                    UserShortVideoListBean.DataBean video = new UserShortVideoListBean.DataBean();
                    video.setIs_notice(data.getVideoMap().getIs_notice());
                    video.setAdd_time(data.getVideoMap().getAdd_time());
                    video.setContent(data.getVideoMap().getContent());
                    video.setCount_award(data.getVideoMap().getCount_award());
                    video.setCount_collection(data.getVideoMap().getCount_collection());
                    video.setCount_eva(data.getVideoMap().getCount_eva());
                    video.setCount_notice(data.getVideoMap().getCount_notice());
                    video.setCount_share(data.getVideoMap().getCount_share());
                    video.setCount_zan(data.getVideoMap().getCount_zan());
                    video.setCoverURL(data.getVideoMap().getCoverURL());
                    video.setId(data.getVideoMap().getId());
                    video.setIs_zan(data.getVideoMap().getIs_zan());
                    video.setNickname(data.getVideoMap().getNickname());
                    video.setUser_img(data.getVideoMap().getUser_img());
                    video.setUserid(data.getVideoMap().getUserid());
                    video.setUsername(data.getVideoMap().getUsername());
                    video.setWorks_address(data.getVideoMap().getWorks_address());
                    video.setWorks_no(data.getVideoMap().getWorks_no());
                    video.setWorks_url(data.getVideoMap().getWorks_url());
                    video.setCount_zan_int(data.getVideoMap().getCount_zan_int());
                    video.setCount_collection_int(data.getVideoMap().getCount_collection_int());
                    video.setCount_share_int(data.getVideoMap().getCount_share_int());
                    video.setCount_notice_int(data.getVideoMap().getCount_notice_int());
                    // The music name is copied only when non-empty, so an empty name leaves the
                    // new bean's default in place.
                    if (!TextUtils.isEmpty(data.getVideoMap().getMusic_name())) {
                        video.setMusic_name(data.getVideoMap().getMusic_name());
                    }
                    video.setAudit_status(data.getVideoMap().getAudit_status());
                    videoList.add(video);
                    playVideo(0, data.getVideoMap().getWorks_url());
                } else {
                    // A type-2 note without videoMap shows a toast and opens nothing, but it has
                    // already been marked read above if it was unread.
                    ToastUtils.showShort("视频地址错误");
                }
            }
        }
    }
}
