/*
 * Lists official sign-language videos grouped by category, with a row of category chips above
 * them. onCreateView builds the views in code and starts loadVideos. Each response replaces
 * groups, rebuilds the chips with showClassifies, and then lists every group with showGroups. The
 * chips and groups are matched by position: a chip's id is the index of its group in groups, and
 * "全部" carries ALL_CLASSIFY. A tap on a chip re-runs showGroups with that id, and a tap on a video
 * row goes through itemPresenter to LanguageDetailActivity.
 */
package com.lanvirel.zhixin.zhixin.fragment.monkey.videoinnerfragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanvirel.zhixin.zhixin.activity.offical.LanguageDetailActivity;
import com.lanvirel.zhixin.zhixin.adpter.base.IBaseBindingPresenter;
import com.lanvirel.zhixin.zhixin.api.ApiErrorHandler;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.monkey_video.ItemClassifyBean;
import com.lanvirel.zhixin.zhixin.api.bean.monkey_video.VideoOfficialBean;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Official sign-language videos, grouped by category. A row of category chips ("全部" first)
 * filters the groups; each group lists its recommended (broadcast) and ordinary videos, and a tap
 * on a video opens it in LanguageDetailActivity with the group's next_id.
 */
public class VideoInnerFragment extends Fragment {

    /** Chip id of "全部"; the other chips carry the index of their group. */
    private static final int ALL_CLASSIFY = -1;

    /**
     * The groups from the last successful response, in server order; a group's index here is the
     * id its chip carries.
     */
    private final List<VideoOfficialBean.DataBeanX> groups = new ArrayList<>();
    /**
     * Chip models in the same order as the TextViews in classifyRow: both are filled by the same
     * loop in showClassifies, and showGroups pairs them by index.
     */
    private final List<ItemClassifyBean> classifies = new ArrayList<>();
    private final VideoInnerItemPresenter itemPresenter = new VideoInnerItemPresenter();
    private final VideoClassifyItemPresenter classifyPresenter = new VideoClassifyItemPresenter();
    private LinearLayout classifyRow;
    private LinearLayout groupList;
    private TextView emptyText;
    /**
     * The pending list request, kept so onDestroyView can unsubscribe it.
     */
    private Subscription subscription;
    /**
     * The logged-in user id from SpUtil, or -1 when none is stored; it is sent with the list
     * request and passed on to the detail screen.
     */
    private int uid;

    /**
     * Video rows: opens the tapped video.
     */
    public class VideoInnerItemPresenter implements IBaseBindingPresenter {
        /**
         * nextId is the next_id of the group the tapped video belongs to, so every row of one
         * group passes the same value.
         */
        public void onVideoClick(int videoId, String nextId) {
            LanguageDetailActivity.start(getContext(), videoId, uid, nextId);
        }
    }

    /**
     * Category chips: shows only the tapped category's group, or every group for "全部".
     */
    public class VideoClassifyItemPresenter implements IBaseBindingPresenter {
        /**
         * The chips are matched by reference, so only the tapped bean ends up checked and all
         * others are cleared.
         */
        public void onClassifyClick(ItemClassifyBean classify) {
            for (ItemClassifyBean bean : classifies) {
                bean.isChecked.set(bean == classify);
            }
            // The id is -1 for "全部" or a group index; showGroups also recolours the chips from the
            // flags just set.
            showGroups(classify.id.get());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This is read before loadVideos runs, because the request is built from uid.
        uid = (int) SpUtil.get("SP_UID", -1);
        // Twelve density-independent pixels converted to pixels; for example, at density 2.0 this
        // is 24 px.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        HorizontalScrollView classifyScroll = new HorizontalScrollView(getContext());
        classifyRow = new LinearLayout(getContext());
        classifyRow.setOrientation(LinearLayout.HORIZONTAL);
        classifyScroll.addView(classifyRow);
        root.addView(classifyScroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        emptyText = new TextView(getContext());
        emptyText.setPadding(pad, pad, pad, pad);
        emptyText.setText("加载中...");
        root.addView(emptyText);
        ScrollView scrollView = new ScrollView(getContext());
        groupList = new LinearLayout(getContext());
        groupList.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(groupList);
        // A height of 0 with weight 1 makes the scroll view fill whatever height is left below the
        // chip row and the status text.
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        // A request starts each time the view is created; the view fields above must already
        // exist, because the callbacks write to them.
        loadVideos();
        return root;
    }

    private void loadVideos() {
        subscription = RxSubscriptionManager.getInstance().getApi().getOfficialVideoList(uid)
                .lift(new ApiErrorHandler<VideoOfficialBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<VideoOfficialBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the message changes on failure, so any chips and groups from an
                        // earlier load stay on screen.
                        showEmpty("加载失败，请稍后重试");
                    }

                    @Override
                    public void onNext(VideoOfficialBean bean) {
                        // The list is cleared first, so a response with null data leaves no
                        // groups: only the "全部" chip is built, and the page reads "暂无视频".
                        groups.clear();
                        if (bean.getData() != null) {
                            groups.addAll(bean.getData());
                        }
                        // Chips are rebuilt before showGroups runs, because showGroups colours
                        // them by index; "全部" starts out checked.
                        showClassifies();
                        showGroups(ALL_CLASSIFY);
                    }
                });
    }

    private void showEmpty(String text) {
        emptyText.setText(text);
        // Passing null hides the status line, and any text shows it.
        emptyText.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    private static String groupName(VideoOfficialBean.DataBeanX group) {
        // A group with no data has no name, so it gets neither a chip nor a title.
        return group.getData() == null ? null : group.getData().getType_name();
    }

    private void showClassifies() {
        classifies.clear();
        classifyRow.removeAllViews();
        classifies.add(classify("全部", ALL_CLASSIFY, true));
        for (int i = 0; i < groups.size(); i++) {
            // Unnamed groups get no chip, but their index i is still used as the id. For example,
            // if group 1 has no name, the chips carry -1, 0 and 2, and group 1 can only be seen
            // under "全部".
            if (!TextUtils.isEmpty(groupName(groups.get(i)))) {
                classifies.add(classify(groupName(groups.get(i)), i, false));
            }
        }
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (final ItemClassifyBean classify : classifies) {
            TextView chip = new TextView(getContext());
            chip.setText(classify.name.get());
            chip.setPadding(pad, pad, pad, pad);
            chip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    classifyPresenter.onClassifyClick(classify);
                }
            });
            classifyRow.addView(chip);
        }
    }

    private static ItemClassifyBean classify(String name, int id, boolean checked) {
        ItemClassifyBean bean = new ItemClassifyBean();
        bean.name.set(name);
        bean.id.set(id);
        bean.isChecked.set(checked);
        return bean;
    }

    /** Shows the group at index classifyId, or every group for ALL_CLASSIFY. */
    private void showGroups(int classifyId) {
        // The loop is bounded by both sizes, so a mismatch between models and views cannot index
        // past either one.
        for (int i = 0; i < classifies.size() && i < classifyRow.getChildCount(); i++) {
            Boolean checked = classifies.get(i).isChecked.get();
            ((TextView) classifyRow.getChildAt(i)).setTextColor(checked != null && checked ? 0xFF3F8CFF : Color.BLACK);
        }
        groupList.removeAllViews();
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        int shown = 0;
        for (int i = 0; i < groups.size(); i++) {
            // For example, classifyId 2 skips every group except groups.get(2), and ALL_CLASSIFY
            // keeps them all.
            if (classifyId != ALL_CLASSIFY && classifyId != i) {
                continue;
            }
            VideoOfficialBean.DataBeanX group = groups.get(i);
            String nextId = group.getNext_id();
            if (!TextUtils.isEmpty(groupName(group))) {
                TextView title = new TextView(getContext());
                title.setText(groupName(group));
                title.setTypeface(Typeface.DEFAULT_BOLD);
                title.setTextColor(Color.BLACK);
                title.setPadding(pad, pad, pad, pad / 2);
                groupList.addView(title);
            }
            if (group.getData() != null && group.getData().getBroadcast_list() != null) {
                for (VideoOfficialBean.DataBeanX.DataBean.BroadcastListBean video : group.getData().getBroadcast_list()) {
                    // Recommended videos come first in each group and are marked with the "[推荐] "
                    // prefix.
                    addVideoRow("[推荐] " + video.getTitle(), video.getVideo_time(), video.getId(), nextId);
                    shown++;
                }
            }
            if (group.getData_list() != null) {
                for (VideoOfficialBean.DataBeanX.DataListBean video : group.getData_list()) {
                    addVideoRow(video.getTitle(), video.getVideo_time(), video.getId(), nextId);
                    shown++;
                }
            }
        }
        // Only video rows are counted, not titles. A filter that shows a titled group with no
        // videos therefore still shows "暂无视频".
        showEmpty(shown == 0 ? "暂无视频" : null);
    }

    private void addVideoRow(String title, String videoTime, final int videoId, final String nextId) {
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        TextView row = new TextView(getContext());
        // The time is added after two spaces when present; for example, title "问候" with time
        // "02:15" gives "问候  02:15".
        row.setText(TextUtils.isEmpty(videoTime) ? title : title + "  " + videoTime);
        row.setPadding(pad, pad / 2, pad, pad / 2);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemPresenter.onVideoClick(videoId, nextId);
            }
        });
        groupList.addView(row);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing stops a response that arrives late from writing to views that have already
        // been torn down.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
