/*
 * Lets the user pick friends from a paged friend list and sends each selected friend a
 * rich-content message about a news item through RongIMClient. onCreate reads the intent extras,
 * binds the list adapter and requests the first page. Each page is appended to allFriends, rebuilt
 * into friendsWithLetters with an uppercase index letter taken from the pinyin spelling, sorted
 * with the pinyin comparator and handed to the adapter. The adapter and the activity share the
 * friendList field and the checkedStates map, which is keyed by list position and read by the
 * confirm button to collect uids. Group headers come from the SectionIndexer methods, which treat
 * the first character of each letter string as a section number.
 */
package com.lanvirel.zhixin.zhixin.im.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;

import com.gyf.barlibrary.ImmersionBar;
import com.lanvirel.zhixin.zhixin.IApp;
import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.ResponseTransformer;
import com.lanvirel.zhixin.zhixin.api.bean.im.FriendListBean;
import com.lanvirel.zhixin.zhixin.databinding.ActivitySelectFriendsBinding;
import com.lanvirel.zhixin.zhixin.im.pinyin.PinyinComparator;
import com.lanvirel.zhixin.zhixin.im.pinyin.PinyinConverter;
import com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener;
import com.lanvirel.zhixin.zhixin.utils.SpUtils;
import com.lanvirel.zhixin.zhixin.utils.ToastUtils;
import com.lanvirel.zhixin.zhixin.widget.dialog.WeiboDialogUtils;
import com.lanvirel.zhixin.zhixin.widget.imageview.im.SelectableRoundedImageView;

import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.Subscription;

import io.rong.imageloader.core.ImageLoader;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.RichContentMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Handles clicks on the confirm text in the title bar itself; list rows are driven by the inner
 * adapter.
 */
public class ShareFriendsActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Intent extra keys written by start and read in initView; the uid and news id are read back
     * as ints.
     */
    public static final String EXTRA_FRIENDS_UID = "SELECT_FRIENDS_UID";
    public static final String EXTRA_CONTENT = "SELECT_CONTENT";
    public static final String EXTRA_NEWS_ID = "SELECT_NEWS_ID";
    public static final String EXTRA_COVER_URL = "SELECT_COVER_URL";
    private PinyinConverter pinyinConverter;
    private PinyinComparator pinyinComparator;
    private List<FriendListBean.DataBean> allFriends = new ArrayList<>();//获取到的原始用户列表
    /**
     * Reassigned by the adapter's constructor and setFriends, so it always holds the list the
     * adapter is currently reading.
     */
    public List<FriendListBean.DataBean> friendList;//具备索引数据的用户列表
    private List<FriendListBean.DataBean> friendsWithLetters = new ArrayList<>();//更新后的具备索引字母的用户列表
    private FriendListAdapter adapter;
    private Dialog loadingDialog;
    private RxSubscriptionManager requestManager = RxSubscriptionManager.getInstance();
    private int userId;
    /**
     * Incremented after each full page so the recursive request asks for the next one; pageSize is
     * both the request size and the "full page" threshold.
     */
    private int page = 1;
    private int pageSize = 20;

    /**
     * Keys are positions in the sorted list, not friend ids; initCheckStates resets every position
     * to false whenever the adapter gets a new list.
     */
    public Map<Integer, Boolean> checkedStates = new HashMap<>();
    private ActivitySelectFriendsBinding binding;
    private List<String> selectedUids;
    private String content;
    private int newsId;
    private String coverUrl;
    private ImageView backButton;
    /**
     * Defaults to false; when true the adapter keeps at most one checkbox checked instead of
     * counting selections.
     */
    private boolean singleSelect;

    /**
     * The uid is the user whose friend list is requested; content, newsId and coverUrl are used
     * only to build the shared message.
     */
    public static void start(Context context, int uid, String content, int newsId, String coverUrl) {
        Intent intent = new Intent(context, ShareFriendsActivity.class);
        intent.putExtra(EXTRA_FRIENDS_UID, uid);
        intent.putExtra(EXTRA_CONTENT, content);
        intent.putExtra(EXTRA_NEWS_ID, newsId);
        intent.putExtra(EXTRA_COVER_URL, coverUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_friends);
        //初始化并配置沉浸式状态栏
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.2f)
                .init();
        // initView must run first: it sets userId, creates the adapter that the fetch results are
        // pushed into, and looks up backButton, which bindBackButton needs.
        initView();
        loadFriends();
        bindBackButton();
    }


    private void bindBackButton() {
        backButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(final View view) {
                // Closes the screen without sending anything.
                finish();
            }
        });
    }

    private void initView() {
        Intent intent = this.getIntent();
        // A missing uid extra yields -1, which switches to the uid stored under "SP_UID", itself
        // -1 if nothing is stored.
        userId = intent.getIntExtra(EXTRA_FRIENDS_UID, -1);
        if (userId == -1) {
            userId = (Integer) SpUtils.get("SP_UID", Integer.valueOf(-1));
        }
        content = intent.getStringExtra(EXTRA_CONTENT);
        coverUrl = intent.getStringExtra(EXTRA_COVER_URL);
        // Defaults to 0 when the extra is absent.
        newsId = intent.getIntExtra(EXTRA_NEWS_ID, 0);
        initTitle();
        pinyinConverter = PinyinConverter.getInstance();
        pinyinComparator = PinyinComparator.getInstance();
        //标题右侧的确定按钮
        binding.textRight.setText("确定");
        binding.textRight.setOnClickListener(this);
        // Starts with the still-empty friendsWithLetters, so the list shows no rows until the
        // first page arrives.
        adapter = new FriendListAdapter(this, friendsWithLetters);
        binding.friendListView.setAdapter(adapter);
        loadingDialog = WeiboDialogUtils.createLoadingDialog(this, getString(R.string.please_wait));

        // Looked up last in initView; bindBackButton depends on this being non-null.
        backButton = (ImageView) findViewById(R.id.select_friend_back);
    }

    private void initTitle() {
        binding.textTitle.setText("选择好友");
    }

    private void loadFriends() {
        fetchFriendList();
    }

    private void fetchFriendList() {
        // The request runs on the io scheduler and delivers on the main thread, so the callbacks
        // can touch views directly.
        Subscription subscription =
                requestManager.getService()
                        .getFriendList(userId, page, pageSize)
                        .compose(new ResponseTransformer())
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<FriendListBean>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The empty view appears only if no page has loaded yet; rows from
                                // earlier pages stay visible after a later page fails.
                                if (allFriends.isEmpty()) {
                                    binding.emptyView.setVisibility(View.VISIBLE);
                                }
                                ToastUtils.show("获取好友列表失败");
                            }

                            @Override
                            public void onNext(FriendListBean response) {
                                handleFriendList(response);
                            }

                            public void handleFriendList(FriendListBean bean) {
                                // A null bean or an empty page ends paging without touching the
                                // list.
                                if (bean != null && bean.getData().size() > 0) {
                                    // Friends are appended to allFriends and never cleared, and
                                    // the next page is requested while a full page comes back.
                                    for (FriendListBean.DataBean dataBean : bean.getData()) {
                                        //优先显示用户的昵称
                                        if (!TextUtils.isEmpty(dataBean.getNickname())) {
                                            // The third constructor argument receives the nickname
                                            // when there is one, otherwise the username.
                                            allFriends.add(new FriendListBean.DataBean(dataBean.getId(), dataBean.getUser_img(), dataBean.getNickname()));
                                        } else {
                                            allFriends.add(new FriendListBean.DataBean(dataBean.getId(), dataBean.getUser_img(), dataBean.getUsername()));
                                        }
                                    }
                                    sortFriends();
                                    refreshAdapter();
                                    // Example: with 45 friends, pages 1 and 2 each return 20 and
                                    // trigger another request, page 3 returns 5 and stops; the
                                    // whole accumulated list is re-sorted after every page.
                                    if (bean.getData().size() >= pageSize) {
                                        page++;
                                        fetchFriendList();
                                    }
                                }
                            }
                        });
        // Every recursive call registers its subscription under the same key, which onDestroy
        // removes.
        requestManager.addSubscription("getFriendList", subscription);
    }

    private void sortFriends() {
        if (allFriends != null && allFriends.size() > 0) {
            // Replaces friendsWithLetters with new objects, so the adapter must be given the new
            // list in refreshAdapter.
            friendsWithLetters = buildLetterList(allFriends);
        } else {
            binding.emptyView.setVisibility(View.VISIBLE);
        }
        // Copies fields by index before sorting, while entry i of friendsWithLetters still
        // corresponds to entry i of allFriends; sorting first would break that pairing.
        for (int i = 0; i < allFriends.size(); i++) {
            friendsWithLetters.get(i).setNickname(allFriends.get(i).getNickname());//设置用户名字
            friendsWithLetters.get(i).setId(allFriends.get(i).getId());
            friendsWithLetters.get(i).setUser_img(allFriends.get(i).getUser_img());
            friendsWithLetters.get(i).setUsername(allFriends.get(i).getUsername());
        }
        // After this sort the order no longer matches allFriends; later code indexes only
        // friendsWithLetters.
        Collections.sort(friendsWithLetters, pinyinComparator);
    }


    private void refreshAdapter() {
        // setFriends also resets checkedStates, so every page load clears the checkboxes.
        adapter.setFriends(friendsWithLetters);
        adapter.notifyDataSetChanged();
    }


    /**
     * 构建带索引字母的好友列表
     *
     * @param friendList 好友列表
     * @return 带索引字母的好友列表
     */
    private List<FriendListBean.DataBean> buildLetterList(List<FriendListBean.DataBean> friendList) {
        // For each friend the letter comes from the pinyin spelling of the nickname, else the
        // username, else the name RongUserInfoManager has cached for that id; e.g. spelling
        // "zhangsan" gives "Z", while a spelling starting with "1", an empty spelling or no cached
        // info all give "#".
        List<FriendListBean.DataBean> letterList = new ArrayList<>();
        for (int i = 0; i < friendList.size(); i++) {
            FriendListBean.DataBean user = null;
            if (!TextUtils.isEmpty(friendList.get(i).getNickname())) {
                user = new FriendListBean.DataBean(friendList.get(i).getId(), friendList.get(i).getUser_img(), friendList.get(i).getNickname());
            } else {
                user = new FriendListBean.DataBean(friendList.get(i).getId(), friendList.get(i).getUser_img(), friendList.get(i).getUsername());
            }
            String sortString = null;
            if (!TextUtils.isEmpty(friendList.get(i).getNickname())) {
                sortString = pinyinConverter.getSpelling(friendList.get(i).getNickname());
            } else if (!TextUtils.isEmpty(friendList.get(i).getUsername())) {
                sortString = pinyinConverter.getSpelling(friendList.get(i).getUsername());
            } else {
                UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(String.valueOf(friendList.get(i).getId()));
                if (userInfo != null) {
                    sortString = pinyinConverter.getSpelling(userInfo.getName());
                }
            }
            String firstLetter = null;
            if (!TextUtils.isEmpty(sortString)) {
                // Only the first character is upper-cased, so "zhang" becomes "Z".
                firstLetter = sortString.substring(0, 1).toUpperCase();
            } else {
                firstLetter = "#";
            }
            // Anything other than a single ASCII capital letter falls into the "#" group.
            if (firstLetter.matches("[A-Z]")) {
                user.setLetters(firstLetter);
            } else {
                user.setLetters("#");
            }
            letterList.add(user);
        }
        return letterList;
    }


    @Override
    public void onClick(View v) {
        // Only the title-bar confirm view is registered with this listener.
        switch (v.getId()) {
            case R.id.text_right:
                // Walks friendsWithLetters in display order; position i lines up with
                // checkedStates key i because both come from the same list.
                if (checkedStates != null && friendsWithLetters != null && friendsWithLetters.size() > 0) {
                    selectedUids = new ArrayList<>();
                    List<String> names = new ArrayList<>();
                    for (int i = 0; i < friendsWithLetters.size(); i++) {
                        if (checkedStates.get(i)) {
                            selectedUids.add(String.valueOf(friendsWithLetters.get(i).getId()));
                            names.add(friendsWithLetters.get(i).getUsername());
                        }
                    }
                    if (selectedUids.isEmpty()) {
                        Toast.makeText(ShareFriendsActivity.this, "请选择好友", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    //检测集合长度
                    if (selectedUids.size() > 20) {
                        ToastUtils.show("最多只能选择20位好友哦~");
                        return;
                    }
                    // Each uid gets its own independent send; there is no batching.
                    for (String selectUid : selectedUids) {
                        sendToFriend(selectUid);
                    }
                } else {
                    Toast.makeText(ShareFriendsActivity.this, "请选择好友", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * 向好友发送文章消息
     *
     * @param uid 接收消息的好友id
     */
    private void sendToFriend(final String uid) {
        // The news content is used as both title and body of the card, coverUrl as its image, and
        // the newsId is placed in the link.
        RichContentMessage richContentMessage = new RichContentMessage(content, content, coverUrl, "http://www.app.example/zxApi/pages/news?news_id=" + newsId + "&user_id=");
        // Sends as a private conversation with the friend's uid as target, with empty push content
        // and push data.
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, uid, richContentMessage, "", "", new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                // Only the callback for the last uid in selectedUids shows the success toast and
                // finishes; successes for other uids do nothing visible.
                if (uid.equals(selectedUids.get(selectedUids.size() - 1))) {
                    ToastUtils.show(getString(R.string.send_success));
                    finish();
                }
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                // Each failed send shows its own toast and leaves the screen open.
                ToastUtils.show("发送失败");
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (requestManager != null) {
            // Drops the friend-list request registered under the shared key so its callbacks are
            // no longer tied to this screen.
            requestManager.removeSubscription("getFriendList");
        }
        ImmersionBar.with(this).destroy();
    }

    /**
     * 好友列表适配器
     */
    class FriendListAdapter extends BaseAdapter implements SectionIndexer {
        private Context context;
        /**
         * Used only in single-select mode to remember which checkbox is currently checked so it
         * can be cleared.
         */
        private ArrayList<CheckBox> checkedBoxes = new ArrayList<>();

        public FriendListAdapter(Context context, List<FriendListBean.DataBean> friendList) {
            this.context = context;
            // Writes the outer field rather than an adapter field, so activity and adapter share
            // one list reference.
            ShareFriendsActivity.this.friendList = friendList;
            initCheckStates();
        }

        public void setFriends(List<FriendListBean.DataBean> friendList) {
            ShareFriendsActivity.this.friendList = friendList;
            initCheckStates();
        }

        void initCheckStates() {
            // Sets keys 0 to size-1 to false, so every row position has an entry before getView
            // reads it.
            for (int i = 0; i < ShareFriendsActivity.this.friendList.size(); i++) {
                checkedStates.put(i, false);
            }
        }

        /**
         * Unlike setFriends, this keeps the existing check states.
         */
        public void refreshFriends(List<FriendListBean.DataBean> friendList) {
            ShareFriendsActivity.this.friendList = friendList;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return ShareFriendsActivity.this.friendList.size();
        }

        @Override
        public Object getItem(int position) {
            return ShareFriendsActivity.this.friendList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are positions, matching the position keys in checkedStates.
            return position;
        }

        @Override
        public View getView(final int pos, View convertView, ViewGroup parent) {
            final FriendViewHolder holder;
            final FriendListBean.DataBean friend = friendList.get(pos);
            // Inflates a row only when no recycled view is available; recycled rows reuse the
            // holder stored in the tag.
            if (convertView == null) {
                holder = new FriendViewHolder();

                convertView = LayoutInflater.from(context).inflate(R.layout.item_start_discussion, parent, false);
                holder.nameView = (TextView) convertView.findViewById(R.id.dis_friendname);
                holder.letterView = (TextView) convertView.findViewById(R.id.dis_catalog);
                holder.avatarView = (SelectableRoundedImageView) convertView.findViewById(R.id.dis_frienduri);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.dis_select);

                convertView.setTag(holder);
            } else {
                holder = (FriendViewHolder) convertView.getTag();
            }

            // Shows the letter header only on the first row of its group; e.g. with rows 0–2 under
            // "A" and row 3 under "B", row 3 maps to section 66, whose first position is 3, so its
            // header shows, while row 1 maps to 65, whose first position is 0, so its header is
            // hidden.
            int section = getSectionForPosition(pos);
            if (pos == getPositionForSection(section)) {
                holder.letterView.setVisibility(View.VISIBLE);
                holder.letterView.setText(friend.getLetters());
            } else {
                holder.letterView.setVisibility(View.GONE);
            }
            // In single-select mode a click that checks a box unchecks every remembered box first;
            // those unchecks go through the change listener, which writes each new state into
            // checkedStates.
            if (singleSelect) {
                holder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CheckBox cb = (CheckBox) v;
                        if (cb != null) {
                            if (cb.isChecked()) {
                                for (CheckBox ckBox : checkedBoxes) {
                                    ckBox.setChecked(false);
                                }
                                checkedBoxes.clear();
                                checkedBoxes.add(cb);
                            } else {
                                checkedBoxes.clear();
                            }
                        }
                    }
                });
                holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // pos is captured per bind, so the listener writes the state of the row
                        // this view currently shows.
                        checkedStates.put(pos, holder.checkBox.isChecked());
                    }
                });
            } else {

                // Records the new state on each click and then recounts the selection for the
                // title.
                holder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkedStates.put(pos, holder.checkBox.isChecked());
                        updateCheckedCount(checkedStates);
                    }
                });
            }
            holder.nameView.setText(friendList.get(pos).getUsername());
            // Restores this position's stored state; in single-select mode this fires the change
            // listener just attached, which writes back the same value.
            holder.checkBox.setChecked(checkedStates.get(pos));
            String img = friend.getUser_img();
            // The avatar is loaded from the stored relative image name appended to a fixed upload
            // base, using the display options from IApp.
            ImageLoader.getInstance().displayImage("https://www.app.example/upload_img/" + img, holder.avatarView, IApp.getOptions());
            return convertView;
        }

        /**
         * 实时更新已选人数.
         */
        private void updateCheckedCount(Map<Integer, Boolean> map) {
            // Counting only applies in multi-select mode.
            if (!singleSelect) {
                int count = 0;
                if (map != null) {
                    // Iterates keys 0 to size-1, matching the positions filled by initCheckStates.
                    for (int i = 0; i < map.size(); i++) {
                        if (map.get(i)) {
                            count++;
                        }
                    }
                    if (count == 0) {
                        binding.textRight.setText("确定");
                        binding.selectedFriendsLayout.setVisibility(View.GONE);
                    } else {
                        // E.g. three checked friends turn the title text into "确定(3)".
                        binding.textRight.setText("确定" + "(" + count + ")");
                        List<FriendListBean.DataBean> selectedFriends = new ArrayList<>();
                        for (int i = 0; i < friendsWithLetters.size(); i++) {
                            if (map.get(i)) {
                                selectedFriends.add(friendsWithLetters.get(i));
                            }
                        }
                        binding.selectedFriendsLayout.setVisibility(View.GONE);
                    }
                }
            }
        }

        @Override
        public Object[] getSections() {
            // Returns no section labels; only the position/section lookups below are used by
            // getView.
            return new Object[0];
        }

        @Override
        public int getPositionForSection(int sectionIndex) {
            // Linear scan returning the first position whose letter starts with the character
            // whose code equals sectionIndex, or -1 if none does.
            for (int i = 0; i < getCount(); i++) {
                char initial = ShareFriendsActivity.this.friendList.get(i).getLetters().toUpperCase().charAt(0);
                if (initial == sectionIndex) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public int getSectionForPosition(int position) {
            // Returns the letter's character code as the section number, e.g. "A" gives 65 and "#"
            // gives 35.
            char initial = ShareFriendsActivity.this.friendList.get(position).getLetters().charAt(0);
            return initial;
        }
    }

    /**
     * Caches the four child views of a row so recycled rows skip repeated findViewById calls.
     */
    final class FriendViewHolder {
        TextView letterView;
        TextView nameView;
        SelectableRoundedImageView avatarView;
        CheckBox checkBox;
    }
}
