/*
 * Lists the user's groups fetched from the server, with a live name filter. Tapping a group either
 * opens its group chat or, in share mode, sends a news item to it as a rich message. The user ID
 * comes from the EXTRA_UID extra, falling back to the SP_UID preference. The list is reloaded on
 * every onResume through RxSubscriptionManager under "getGroupList", which onDestroy cancels.
 * showGroups keeps the full list in groups, and filterGroups pushes subsets into GroupAdapter; the
 * click handler reads rows from the adapter, so positions match what is on screen.
 */
package com.lanvirel.zhixin.zhixin.im.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvirel.zhixin.zhixin.IApp;
import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.im.GroupsBean;
import com.lanvirel.zhixin.zhixin.databinding.ActivityGroupListBinding;
import com.lanvirel.zhixin.zhixin.im.avatar.ImAvatars;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;
import com.lanvirel.zhixin.zhixin.utils.ToastUtils;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;
import com.lanvirel.zhixin.zhixin.widget.imageview.im.SelectableRoundedImageView;

import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.Subscription;

import io.rong.imageloader.core.ImageLoader;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.RichContentMessage;

import java.util.ArrayList;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;

public class GroupListActivity extends AppCompatActivity {
    private static final String EXTRA_UID = "GROUP_LIST_UID";
    /**
     * The content, news ID and cover URL extras are read only when a tap sends a share.
     */
    private static final String EXTRA_CONTENT = "GROUP_LIST_CONTENT";
    private static final String EXTRA_NEWS_ID = "GROUP_LIST_NEWS_ID";
    private static final String EXTRA_COVER_URL = "GROUP_LIST_COVER_URL";
    private static final String EXTRA_SHARE = "GROUP_LIST_SHARE";
    private ActivityGroupListBinding binding;
    private int userId;
    private List<GroupsBean.MsgBean> groups;
    private GroupAdapter adapter;
    private RxSubscriptionManager apiManager;

    /**
     * Share is absent here, so it reads as false and tapping a group opens the chat.
     */
    public static void start(Context context, int uid) {
        Intent intent = new Intent(context, GroupListActivity.class);
        intent.putExtra(EXTRA_UID, uid);
        context.startActivity(intent);
    }

    /**
     * With share true, tapping a group sends it the news item as a rich message instead of opening
     * the chat.
     */
    public static void start(Context context, int uid, String content, int newsId, String coverUrl, boolean share) {
        Intent intent = new Intent(context, GroupListActivity.class);
        intent.putExtra(EXTRA_UID, uid);
        intent.putExtra(EXTRA_CONTENT, content);
        intent.putExtra(EXTRA_NEWS_ID, newsId);
        intent.putExtra(EXTRA_COVER_URL, coverUrl);
        intent.putExtra(EXTRA_SHARE, share);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_group_list);
        initData();
        initApi();
        initListeners();
    }

    private void initData() {
        // -1 marks a missing extra; the preference fallback may itself yield -1.
        userId = getIntent().getIntExtra(EXTRA_UID, -1);
        if (userId == -1) {
            userId =(int)SpUtil.get("SP_UID",-1);
        }
        binding.topLayout.setLeftIconWithSize(R.drawable.back_small, 80, 80);
        binding.topLayout.setRightIcon(0);
        binding.topLayout.setTitle("群组");
    }

    private void initApi() {
        apiManager = RxSubscriptionManager.getInstance();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the list each time the user comes back, for example from a
        // chat.
        loadGroups();
    }

    private void loadGroups() {
        Subscription subscription = apiManager.getApi().getGroupsList(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GroupsBean>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show("获取群组失败");
                    }

                    @Override
                    public void onNext(GroupsBean groupsBean) {
                        showGroups(groupsBean);
                    }
                });
        apiManager.add("getGroupList", subscription);
    }

    private void showGroups(GroupsBean bean) {
        groups = bean.getMsg();
        // A null or empty list only shows the empty-state text. Otherwise the footer shows the
        // count through ac_group_list_group_number.
        if (groups != null && groups.size() > 0) {
            adapter = new GroupAdapter(GroupListActivity.this, groups);
            binding.groupListView.setAdapter(adapter);
            binding.showNoGroupText.setVisibility(View.GONE);
            binding.footGroupSizeText.setVisibility(View.VISIBLE);
            binding.footGroupSizeText.setText(getString(R.string.ac_group_list_group_number, groups.size()));
            binding.groupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Reading from the adapter rather than groups keeps the position correct after
                    // filtering.
                    GroupsBean.MsgBean msgBean = (GroupsBean.MsgBean) adapter.getItem(position);
                    if (getIntent().getBooleanExtra(EXTRA_SHARE, false)) {
                        shareToGroup(msgBean.getGroup_id());
                        return;
                    }
                    RongIM.getInstance().startGroupChat(GroupListActivity.this, msgBean.getGroup_id(), msgBean.getGroup_name());
                }
            });
            binding.groupSearchEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Refilters on every keystroke.
                    filterGroups(s.toString());

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        } else {
            binding.showNoGroupText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An empty key restores the full list itself. Any other key keeps names that contain it,
     * case-sensitively; for example "ab" matches "Tab" but not "AB". The footer count follows the
     * filtered size.
     */
    private void filterGroups(String key) {
        List<GroupsBean.MsgBean> filterGroups = new ArrayList<>();
        if (TextUtils.isEmpty(key)) {
            filterGroups = groups;
        } else {
            for (GroupsBean.MsgBean group : groups) {
                String groupName = group.getGroup_name();
                if (groupName.contains(key)) {
                    filterGroups.add(group);
                }
            }
        }
        adapter.updateGroups(filterGroups);
        binding.footGroupSizeText.setText(getString(R.string.ac_group_list_group_number, filterGroups.size()));
    }

    /**
     * 向群组发送文章消息
     */
    private void shareToGroup(String groupId) {
        String content = getIntent().getStringExtra(EXTRA_CONTENT);
        // The content extra fills both title and body. The link carries the news ID (-1 if the
        // extra is missing) and an empty user_id value.
        RichContentMessage richContentMessage = new RichContentMessage(content, content, getIntent().getStringExtra(EXTRA_COVER_URL), "http://www.app.example/zxApi/pages/news?news_id=" + getIntent().getIntExtra(EXTRA_NEWS_ID, -1) + "&user_id=");
        // Push content and push data are empty strings. Success closes the screen; failure only
        // toasts, so the user can try another group.
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.GROUP, groupId, richContentMessage, "", "", new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                ToastUtils.show(getString(R.string.send_success));
                finish();
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                ToastUtils.show("发送失败");
            }
        });
    }

    private void initListeners() {
        binding.topLayout.setOnTopLayoutClickListener(new TopLayout.onTopLayoutClickListener() {
            @Override
            public void onLeftIconClick() {
                // Hides the keyboard after finish so no soft input stays up over the previous
                // screen.
                finish();
                hideKeyboard();
            }

            @Override
            public void onRightIconClick(View icon) {

            }

            @Override
            public void onRightTextClick() {

            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (apiManager != null) {
            apiManager.cancel("getGroupList");
        }
    }

    /**
     * Shows whichever list it was last given, full or filtered; updateGroups swaps the reference
     * and redraws.
     */
    class GroupAdapter extends BaseAdapter {

        private Context context;
        private List<GroupsBean.MsgBean> groups;

        public GroupAdapter(Context context, List<GroupsBean.MsgBean> groups) {
            this.context = context;
            this.groups = groups;
        }

        public void updateGroups(List<GroupsBean.MsgBean> groups) {
            this.groups = groups;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return groups != null ? groups.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Out-of-range positions give null rather than throwing.
            return groups != null && position < groups.size() ? groups.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GroupsBean.MsgBean group = groups.get(position);
            ViewHolder holder;
            // Inflates a row only when none is recycled, caching its three views in a ViewHolder
            // stored as the view's tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_adapter_group_list, parent, false);
                holder.nameView = (TextView) convertView.findViewById(R.id.groupname);
                holder.avatarView = (SelectableRoundedImageView) convertView.findViewById(R.id.groupuri);
                holder.idView = (TextView) convertView.findViewById(R.id.group_id);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.nameView.setText(group.getGroup_name());
            // The avatar URL is built by ImAvatars from the group name and the group's user_id.
            String url = ImAvatars.getAvatarUrl(group.getGroup_name(), String.valueOf(group.getUser_id()));
            ImageLoader.getInstance().displayImage(url, holder.avatarView, IApp.getOptions());

            // Reads the isDebug flag from the "config" preferences on every row; when it is true,
            // the group ID is shown.
            boolean isDebug = context.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("isDebug", false);
            if (isDebug) {
                holder.idView.setVisibility(View.VISIBLE);
                holder.idView.setText(group.getGroup_id());
            }
            return convertView;
        }

        class ViewHolder {
            TextView nameView;
            SelectableRoundedImageView avatarView;
            TextView idView;
        }
    }

    protected void hideKeyboard() {
        // Only a focused view has a window token to close the soft keyboard from, so nothing is
        // done without one.
        View view = GroupListActivity.this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }
}
