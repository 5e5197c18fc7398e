/*
 * Shows the user's contacts as an alphabetically grouped checkbox list and, when the confirm text
 * is tapped, acts on the checked people according to the intent extras: creating a group, adding
 * or removing group members, returning discussion members to the caller, or opening a private or
 * discussion chat. initData reads the extras and builds the adapter. Either the caller's list, the
 * group member list or the friend list is then copied into friendList. updateSortedList turns it
 * into letter-tagged, sorted copies in sortedList, filterExisting drops people already present,
 * and notifyAdapter hands sortedList to the adapter, which resets checkedMap. checkedMap is keyed
 * by row position in sortedList and is read by onClick to find the selection. Each network call is
 * registered under a tag in RxSubscriptionManager and cancelled by that tag in onDestroy.
 */
package com.lanvirel.zhixin.zhixin.im.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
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

import com.lanvirel.zhixin.zhixin.IApp;
import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.api.ApiErrorHandler;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.im.FriendListBean;
import com.lanvirel.zhixin.zhixin.api.bean.im.GroupMemberBean;
import com.lanvirel.zhixin.zhixin.api.bean.im.IMCodeBean;
import com.lanvirel.zhixin.zhixin.api.bean.loginregister.CodeMsgSuccessBean;
import com.lanvirel.zhixin.zhixin.databinding.ActivitySelectFriendsBinding;
import com.lanvirel.zhixin.zhixin.im.pinyin.FriendLetterComparator;
import com.lanvirel.zhixin.zhixin.im.pinyin.PinyinHelper;
import com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener;
import com.lanvirel.zhixin.zhixin.utils.DialogUtils;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;
import com.lanvirel.zhixin.zhixin.utils.ToastUtils;
import com.lanvirel.zhixin.zhixin.utils.json.GsonUtils;
import com.lanvirel.zhixin.zhixin.utils.LogUtils;
import com.lanvirel.zhixin.zhixin.widget.dialog.DialogInterface;
import com.lanvirel.zhixin.zhixin.widget.dialog.LoadingDialog;
import com.lanvirel.zhixin.zhixin.widget.dialog.NormalDialog;
import com.lanvirel.zhixin.zhixin.widget.imageview.im.SelectableRoundedImageView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.Subscription;

import io.rong.imageloader.core.ImageLoader;
import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own click listener, but onClick only acts on the confirm text in the title
 * bar.
 */
public class SelectFriendsActivity extends AppCompatActivity implements View.OnClickListener {

    private FriendAdapter adapter;
    /**
     * Row position to checked state for the rows the adapter shows; the adapter constructor
     * creates it and each updateData resets the current positions to false, so any reload clears
     * the selection.
     */
    public Map<Integer, Boolean> checkedMap;
    private RxSubscriptionManager apiService = RxSubscriptionManager.getInstance();
    /**
     * The list the adapter draws; after notifyAdapter it is the same list object as sortedList.
     */
    public List<FriendListBean.DataBean> displayedFriends;
    /**
     * Letter-tagged, sorted and filtered copies of friendList; its indexes are the keys of
     * checkedMap and the positions onClick reads.
     */
    private List<FriendListBean.DataBean> sortedList = new ArrayList<>();
    private PinyinHelper pinyinHelper;
    private FriendLetterComparator contactComparator;
    private ArrayList<String> discussionMemberIds;
    /**
     * discussion and privateChat are read by initTitle to pick the title and chatType, and by
     * onClick to add the selection to the discussion named by targetId.
     */
    private boolean discussion;
    private boolean addGroupMember;
    private boolean privateChat;
    private String targetId;
    private String groupId;
    /**
     * String ids of the checked rows, rebuilt on every confirm tap and sent as JSON to the group
     * join and quit calls.
     */
    private List<String> selectedIds;
    /**
     * Members of groupId when adding to a group; used to exclude them from the friend list, and
     * its being non-null routes the confirm tap to addGroupMembers.
     */
    private List<GroupMemberBean.DataBean> groupMembers;
    /**
     * Members of groupId when removing from a group; these become the rows, and its being non-null
     * routes the confirm tap to the removal dialog.
     */
    private List<GroupMemberBean.DataBean> groupMemberList;
    /**
     * Discussion lists passed in by the caller; a non-null value changes the title, the filtering
     * and where the selection is returned.
     */
    private ArrayList<FriendListBean.DataBean> addDiscussionMembers;
    private ArrayList<FriendListBean.DataBean> deleteDiscussionMembers;
    private boolean deleteGroupMember;
    private Dialog loadingDialog;
    private ActivitySelectFriendsBinding binding;
    private ImageView backButton;
    /**
     * True only in the plain contact mode when the debug preference is off; the adapter then keeps
     * at most one row checked.
     */
    private boolean singleChoice;
    /**
     * The checked row objects themselves, sent on to CreateGroupActivity or returned to the caller
     * after a group change.
     */
    private List<FriendListBean.DataBean> selectedMembers;

    /**
     * Extra keys read back in initData; start() is the only place in this class that writes them.
     */
    public final static String UID_EXTRA = "SELECT_FRIENDS_UID";
    public final static String CREATE_GROUP_EXTRA = "SELECT_FRIENDS_ISCREATR_GROUP";
    /**
     * Owner of the friend and group queries; -1 means no uid was passed and none was stored.
     */
    private int userId;
    private boolean createGroup;
    // 待排序显示的好友数据
    private List<FriendListBean.DataBean> friendList = new ArrayList<>();

    /**
     * Sets only the uid and create-group extras, so a screen opened this way is either in
     * create-group mode or in the plain contact mode.
     */
    public static void start(Context context, int uid, boolean createGroup) {
        Intent intent = new Intent(context, SelectFriendsActivity.class);
        intent.putExtra(CREATE_GROUP_EXTRA, createGroup);
        intent.putExtra(UID_EXTRA, uid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // binding has to exist before initData, which writes the title, the confirm text and the
        // list adapter through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_friends);
        // 初始化view和相关数据
        initData();
        // 加载 删除好友/添加好友 的列表数据
        loadDeleteMembers();
        // Runs after initData because backButton is only looked up at the end of initData.
        setBackListener();
    }

    private void setBackListener() {
        // The no-double-click listener guards the back tap so a quick second tap does not reach
        // finish again.
        backButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                SelectFriendsActivity.this.finish();
            }
        });
    }

    private void initData() {
        Intent intent = getIntent();
        userId = intent.getIntExtra(UID_EXTRA, -1);
        // 未传入uid时读取本地保存的uid
        if (userId == -1) {
            // The value stored under "SP_UID" is cast to Integer, with -1 again as the fallback
            // when nothing is stored.
            userId = (Integer) SpUtil.get("SP_UID", -1);
        }
        // 从上一页面获取需要的数据
        groupId = getIntent().getStringExtra("GroupId");
        createGroup = intent.getBooleanExtra(CREATE_GROUP_EXTRA, false);
        addDiscussionMembers = (ArrayList<FriendListBean.DataBean>) getIntent().getSerializableExtra("AddDiscuMember");
        deleteDiscussionMembers = (ArrayList<FriendListBean.DataBean>) getIntent().getSerializableExtra("DeleteDiscuMember");
        addGroupMember = getIntent().getBooleanExtra("isAddGroupMember", false);
        deleteGroupMember = getIntent().getBooleanExtra("isDeleteGroupMember", false);
        // Both group modes fetch the members first. In add mode the friend list is requested only
        // after they arrive, so loadDeleteMembers skips its own request for these modes.
        if (addGroupMember || deleteGroupMember) {
            loadGroupMembers();
        }
        // 修改title
        initTitle();
        pinyinHelper = PinyinHelper.getInstance();
        contactComparator = FriendLetterComparator.getInstance();
        // 右侧按钮文字="确定"
        binding.textRight.setText("确定");
        binding.textRight.setOnClickListener(this);
        // 适配及填充数据
        adapter = new FriendAdapter(this, sortedList);
        // 设置adapter
        binding.friendListView.setAdapter(adapter);
        // loading框
        loadingDialog = LoadingDialog.create(this, getString(R.string.please_wait));
        // Looked up last in initData; setBackListener, called afterwards from onCreate, depends on
        // it.
        backButton = (ImageView) findViewById(R.id.select_friend_back);
    }

    private void loadGroupMembers() {
        // The response is routed by mode: add mode keeps the members for exclusion and then loads
        // friends, and delete mode shows the members themselves as rows.
        Subscription subscription = apiService.getApi().getGroupsMemberList(groupId, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.log("DebugTag", e.getMessage());
                        ToastUtils.showShort("加载群成员失败");
                    }

                    @Override
                    public void onNext(Object result) {
                        onGroupMembersLoaded((GroupMemberBean) result);
                    }

                    // groupMembers must be set before loadFriendList, because its response removes
                    // every friend whose id matches a member.
                    public void onGroupMembersLoaded(GroupMemberBean data) {
                        if (addGroupMember) {
                            groupMembers = data.getData();
                            loadFriendList();
                        } else {
                            groupMemberList = data.getData();
                            addGroupMembersToList();
                        }
                    }
                });
        // The tag "getGroupMembers" is the one onDestroy cancels.
        apiService.add("getGroupMembers", subscription);
    }

    /**
     * Turns group members into friend rows, preferring the nickname as the display name over the
     * username; an empty or null list leaves the screen unchanged.
     */
    private void addGroupMembersToList() {
        if (groupMemberList != null && groupMemberList.size() > 0) {

            for (GroupMemberBean.DataBean member : groupMemberList) {
                if (!TextUtils.isEmpty(member.getNickname())) {

                    friendList.add(new FriendListBean.DataBean(member.getId(), member.getUser_img(), member.getNickname()));
                } else {
                    friendList.add(new FriendListBean.DataBean(member.getId(), member.getUser_img(), member.getUsername()));
                }
            }
            // Sort before notifying so the adapter's letter headers see rows grouped by letter.
            updateSortedList();
            notifyAdapter();
        }
    }

    /**
     * The first matching flag wins. For example, with both isDeleteGroupMember and a create-group
     * extra set, the title is the remove-member text and createGroup does not affect the title.
     */
    private void initTitle() {
        // 设置中心标题文本，根据不同的情况
        if (privateChat) {//私聊
            // chatType "PRIVATE" or "DISCUSSION" is what filterExisting checks to remove the chat
            // partner or the current discussion members.
            chatType = "PRIVATE";
            targetId = getIntent().getStringExtra("DEMO_FRIEND_TARGETID");
            binding.textTitle.setText("选择讨论组成员");
        } else if (discussion) {//创建讨论组
            chatType = "DISCUSSION";
            targetId = getIntent().getStringExtra("DEMO_FRIEND_TARGETID");
            discussionMemberIds = getIntent().getStringArrayListExtra("DISCUSSIONMEMBER");
            binding.textTitle.setText("选择讨论组成员");
        } else if (deleteGroupMember) {//群组删除好友
            binding.textTitle.setText(getString(R.string.remove_group_member));
        } else if (addGroupMember) {//群组添加好友
            binding.textTitle.setText(getString(R.string.add_group_member));
        } else if (createGroup) {//创建群组
            binding.textTitle.setText(getString(R.string.select_group_member));
        } else if (addDiscussionMembers != null) {//讨论组
            binding.textTitle.setText("增加讨论组成员");
        } else if (deleteDiscussionMembers != null) {//讨论组
            binding.textTitle.setText("移除讨论组成员");
        } else {
            binding.textTitle.setText(getString(R.string.select_contact));
            // Single choice applies only here, in the plain contact mode, and only while the
            // "isDebug" flag in the "config" preferences is false.
            if (!getSharedPreferences("config", MODE_PRIVATE).getBoolean("isDebug", false)) {
                singleChoice = true;
            }
        }
    }

    /**
     * When the caller passed a non-empty removal list for a discussion, those people become the
     * rows. Otherwise, outside both group modes, the user's friends are fetched. A non-null but
     * empty removal list also leads to the friend fetch.
     */
    private void loadDeleteMembers() {
        // 读取上一页面传过来的数据
        if (deleteDiscussionMembers != null && deleteDiscussionMembers.size() > 0) {
            for (int i = 0; i < deleteDiscussionMembers.size(); i++) {
                if (!TextUtils.isEmpty(deleteDiscussionMembers.get(i).getNickname())) {
                    friendList.add(new FriendListBean.DataBean(deleteDiscussionMembers.get(i).getId(), deleteDiscussionMembers.get(i).getUser_img(), deleteDiscussionMembers.get(i).getNickname()));
                } else {
                    friendList.add(new FriendListBean.DataBean(deleteDiscussionMembers.get(i).getId(), deleteDiscussionMembers.get(i).getUser_img(), deleteDiscussionMembers.get(i).getUsername()));
                }
            }
            updateSortedList();
            // Filtering runs on sortedList, so it must follow updateSortedList, and notifyAdapter
            // must follow both.
            filterExisting();
            notifyAdapter();
        } else if (!deleteGroupMember && !addGroupMember) {
            Log.d("DebugTag", "____________________________________________");
            loadFriendList();//获取自己的好友列表
        }
    }

    /**
     * Every friend request asks for page 1 with 10 entries; nothing in this class changes these
     * values.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Fills friendList from the server, names each row by nickname or else username, drops current
     * group members in add mode, then sorts, filters and redraws.
     */
    private void loadFriendList() {
        Subscription subscription = apiService.getApi().getFriendList(userId, pageIndex, pageSize)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object result) {
                        onFriendsLoaded((FriendListBean) result);
                    }

                    public void onFriendsLoaded(FriendListBean data) {
                        // A null response or an empty page returns without touching friendList,
                        // sortedList or the empty view.
                        if (data != null && data.getData().size() > 0) {

                            for (FriendListBean.DataBean friend : data.getData()) {
                                if (!TextUtils.isEmpty(friend.getNickname())) {

                                    friendList.add(new FriendListBean.DataBean(friend.getId(), friend.getUser_img(), friend.getNickname()));
                                } else {
                                    friendList.add(new FriendListBean.DataBean(friend.getId(), friend.getUser_img(), friend.getUsername()));
                                }
                            }
                            if (addGroupMember) {
                                // Each friend whose id equals a group member's id is taken out
                                // before sorting, so people already in the group are not offered
                                // again.
                                for (GroupMemberBean.DataBean groupMember : groupMembers) {
                                    for (int i = 0; i < friendList.size(); i++) {
                                        if (groupMember.getId() == friendList.get(i).getId()) {
                                            friendList.remove(i);
                                        }
                                    }
                                }
                            }
                            updateSortedList();
                            filterExisting();//筛选已加入群组的成员
                            notifyAdapter();
                        }
                    }
                });
        // The tag "getFriendList" matches the one cancelled in onDestroy.
        apiService.add("getFriendList", subscription);
    }

    /**
     * Rebuilds sortedList from friendList. When friendList is empty the empty view is shown and
     * sortedList keeps its previous contents.
     */
    private void updateSortedList() {
        if (friendList != null && friendList.size() > 0) {
            sortedList = toLetterList(friendList);//将集合friendList中的数据保存到sortedList中
        } else {
            binding.emptyView.setVisibility(View.VISIBLE);
        }

        // toLetterList keeps friendList's order, so before the sort index i still refers to the
        // same person in both lists. That is why these field copies run ahead of Collections.sort.
        for (int i = 0; i < friendList.size(); i++) {
            sortedList.get(i).setUsername(friendList.get(i).getUsername());
            sortedList.get(i).setId(friendList.get(i).getId());
            sortedList.get(i).setUser_img(friendList.get(i).getUser_img());
            sortedList.get(i).setUsername(friendList.get(i).getUsername());
        }

        // getView and getPositionForSection treat a row as a section head only if it is the first
        // with its letter, so rows sharing a letter must be adjacent after this sort.
        Collections.sort(sortedList, contactComparator);//按照字母排序
    }

    private void notifyAdapter() {
        // updateData resets every current position in checkedMap to false, so each reload starts
        // with nothing checked.
        adapter.updateData(sortedList);
        adapter.notifyDataSetChanged();
    }

    /**
     * 转化成字母数组 （思路：取拼音首字母，通过正则判断是否为字母，不是则返回#）
     */
    private List<FriendListBean.DataBean> toLetterList(List<FriendListBean.DataBean> contactList) {

        List<FriendListBean.DataBean> letterList = new ArrayList<FriendListBean.DataBean>();

        for (int i = 0; i < contactList.size(); i++) {
            FriendListBean.DataBean contact = null;

            if (!TextUtils.isEmpty(contactList.get(i).getNickname())) {
                contact = new FriendListBean.DataBean(contactList.get(i).getId(), contactList.get(i).getUser_img(), contactList.get(i).getNickname());
            } else {
                contact = new FriendListBean.DataBean(contactList.get(i).getId(), contactList.get(i).getUser_img(), contactList.get(i).getUsername());
            }

            String pinyin = null;
            if (!TextUtils.isEmpty(contactList.get(i).getNickname())) {
                pinyin = pinyinHelper.getPinyin(contactList.get(i).getNickname());
            } else {
                if (!TextUtils.isEmpty(contactList.get(i).getUsername())) {
                    pinyin = pinyinHelper.getPinyin(contactList.get(i).getUsername());
                } else {
                    // Nickname and username are both empty here, so the cached RongIM user info
                    // for this id is the last source; when it is absent, pinyin stays null and the
                    // row goes under "#".
                    UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(String.valueOf(contactList.get(i).getId()));
                    if (userInfo != null) {
                        pinyin = pinyinHelper.getPinyin(userInfo.getName());
                    }
                }
            }
            String letter = "#";
            if (!TextUtils.isEmpty(pinyin)) {
                // Only the first character is kept and uppercased; the regex test below then maps
                // anything other than A to Z to "#".
                letter = pinyin.substring(0, 1).toUpperCase();
            }
            if (letter.matches("[A-Z]")) { // 正则表达式
                contact.setLetters(letter.toUpperCase());
            } else {
                contact.setLetters("#");
            }
            letterList.add(contact);
        }
        return letterList;
    }

    /**
     * 传进来的各自条件的列表，做统一筛选
     *
     */
    private void filterExisting() {

        if (addDiscussionMembers != null && addDiscussionMembers.size() > 0) {//讨论组增加群成员
            for (FriendListBean.DataBean member : addDiscussionMembers) {

                for (int i = 0; i < sortedList.size(); i++) {

                    if (sortedList.get(i).getId() == member.getId())
                        sortedList.remove(sortedList.get(i));
                }
            }
        } else if (groupMembers != null && groupMembers.size() > 0) {//群组增加群成员

            for (GroupMemberBean.DataBean member : groupMembers) {

                // This loop walks backwards, so removing a row does not shift the rows still to be
                // checked.
                for (int i = sortedList.size() - 1; i >= 0; i--) {

                    if (String.valueOf(sortedList.get(i).getId()).equals(String.valueOf(member.getId())))
                        sortedList.remove(sortedList.get(i));
                }
            }
        } else if (chatType.equals("DISCUSSION")) {//讨论组筛选
            // The discussion ids are only applied when the list holds more than one id; with one
            // id or none nothing is removed.
            if (discussionMemberIds != null && discussionMemberIds.size() > 1) {
                for (String memberId : discussionMemberIds) {

                    for (int i = 0; i < sortedList.size(); i++) {

                        if (String.valueOf(sortedList.get(i).getId()).contains(memberId))
                            sortedList.remove(sortedList.get(i));
                    }
                }

            }

        } else if (chatType.equals("PRIVATE")) {//单聊，自己从联系人列表中筛掉私聊对象
            for (int i = 0; i < sortedList.size(); i++) {

                if (String.valueOf(sortedList.get(i).getId()).contains(targetId))
                    sortedList.remove(sortedList.get(i));
            }
        }
    }

    /**
     * The default is the literal "null" rather than a null reference, so the equals calls in
     * filterExisting never throw a NullPointerException when no chat type was set.
     */
    private String chatType = "null";

    /**
     * Collects the checked rows, then picks one action by testing the mode fields in a fixed
     * order. The first matching branch runs, so a change in this order changes which action a
     * screen with several extras takes.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.text_right:
                // With no adapter map or no rows, the only response is the "no data" toast.
                if (checkedMap != null && sortedList != null && sortedList.size() > 0) {
                    selectedIds = new ArrayList<>();
                    List<String> selectedNames = new ArrayList<>();
                    selectedMembers = new ArrayList<>();
                    for (int position = 0; position < sortedList.size(); position++) {
                        // Unboxes the map value, so every index of sortedList needs an entry;
                        // notifyAdapter provides one for each current row.
                        if (checkedMap.get(position)) {
                            selectedIds.add(String.valueOf(sortedList.get(position).getId()));
                            selectedNames.add(sortedList.get(position).getUsername());
                            selectedMembers.add(sortedList.get(position));
                        }
                    }
                    // Both chat modes add the selected ids to the existing discussion named by
                    // targetId, and close the screen only when the call reports success.
                    if (discussion) {
                        if (RongIM.getInstance() != null) {
                            RongIM.getInstance().addMemberToDiscussion(targetId, selectedIds, new RongIMClient.OperationCallback() {
                                @Override
                                public void onSuccess() {
                                    ToastUtils.showShort("添加成功");
                                    SelectFriendsActivity.this.finish();
                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {

                                }
                            });
                        }
                    } else if (privateChat) {
                        if (RongIM.getInstance() != null) {
                            RongIM.getInstance().addMemberToDiscussion(targetId, selectedIds, new RongIMClient.OperationCallback() {
                                @Override
                                public void onSuccess() {
                                    ToastUtils.showShort(getString(R.string.add_successful));
                                    SelectFriendsActivity.this.finish();
                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {

                                }
                            });
                        }
                    } else if (groupMemberList != null && selectedIds != null && selectedIds.size() > 0) {

                        binding.textRight.setClickable(true);
                        DialogUtils.showConfirmDialog(this,getString(R.string.notifyTitle),
                                getString(R.string.remove_group_members), new DialogInterface.OnLeftAndRightClickListener() {

                                    @Override
                                    public void clickLeftButton(Object dialog, View view) {
                                        onLeftClick((NormalDialog) dialog, view);
                                    }

                                    @Override
                                    public void clickRightButton(Object dialog, View view) {
                                        onRightClick((NormalDialog) dialog, view);
                                    }

                                    public void onLeftClick(NormalDialog dialog, View view) {
                                        dialog.dismiss();
                                    }

                                    public void onRightClick(NormalDialog dialog, View view) {
                                        dialog.dismiss();
                                        removeGroupMembers();
                                    }
                                }).show();
                    } else if (deleteDiscussionMembers != null && selectedIds != null && selectedIds.size() > 0) {
                        Intent intent = new Intent();
                        intent.putExtra("deleteDiscuMember", (Serializable) selectedIds);
                        setResult(RESULT_OK, intent);
                        finish();
                    }//讨论组移除成员
                    else if (groupMembers != null && selectedIds != null && selectedIds.size() > 0) {
                        LogUtils.log("DebugTag", "添加群组成员");
                        addGroupMembers();
                    } else if (addDiscussionMembers != null && selectedIds != null && selectedIds.size() > 0) {
                        Intent intent = new Intent();
                        intent.putExtra("addDiscuMember", (Serializable) selectedIds);
                        setResult(RESULT_OK, intent);
                        finish();
                    }//讨论组增加群成员
                    else if (createGroup) {
                        if (selectedMembers.size() > 0) {
                            binding.textRight.setClickable(true);
                            Intent intent = new Intent(this, CreateGroupActivity.class);
                            intent.putExtra("GroupMember", (Serializable) selectedMembers);
                            startActivity(intent);
                            finish();
                        } else {
                            ToastUtils.showShort("请至少邀请一位好友创建群组");
                            binding.textRight.setClickable(true);
                        }
                    } else if (selectedIds != null && selectedIds.size() == 1) {
                        RongIM.getInstance().startPrivateChat(this, selectedIds.get(0), selectedIds.get(0));
                    } else if (selectedIds.size() > 1) {
                        String chatName;
                        if (selectedNames.size() < 2) {
                            chatName = selectedNames.get(0) + "和我的讨论组";
                        } else {
                            // Names are joined with commas, then the trailing comma is cut:
                            // ["A","B"] builds "A,B," and becomes "A,B", followed by the fixed
                            // suffix.
                            StringBuilder sb = new StringBuilder();
                            for (String selectedName : selectedNames) {
                                sb.append(selectedName).append(",");
                            }
                            String str = sb.toString();
                            str = str.substring(0, str.length() - 1);
                            chatName = str + "和我的讨论组";
                        }
                        RongIM.getInstance().createDiscussion(chatName,
                                selectedIds, new RongIMClient.CreateDiscussionCallback() {
                            @Override
                            public void onSuccess(final String s) {
                                onDiscussionCreated(s);
                            }

                            public void onDiscussionCreated(String data) {
                                LogUtils.e("DebugTag", "onSuccess" + data);
                                RongIM.getInstance().startDiscussionChat(SelectFriendsActivity.this, data, "");
                            }

                            @Override
                            public void onError(final RongIMClient.ErrorCode errorCode) {
                                LogUtils.e("DebugTag", errorCode.getValue());
                            }
                        });
                    } else {
                        // Reached with nothing checked in the plain contact mode; the toast asks
                        // for at least one friend.
                        binding.textRight.setClickable(true);

                        ToastUtils.showShort(getString(R.string.least_one_friend));
                    }
                } else {
                    Toast.makeText(this, "无数据", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the checked ids as a JSON array of strings, for example ["3","7"], to the quit call
     * for groupId. Code 200 returns the removed members with result code 102, 400 shows the
     * creator message, and any other code shows a failure toast. The loading dialog is dismissed
     * on every outcome, errors included.
     */
    private void removeGroupMembers() {
        loadingDialog.show();
        String userIdList = GsonUtils.toJson(selectedIds);

        LogUtils.log("DebugTag", "deleteGroupMember--->" + userIdList);
        Subscription subscription = apiService.getApi().groupQuit(groupId, userIdList)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        LogUtils.log("DebugTag", e.getMessage());
                    }

                    @Override
                    public void onNext(Object result) {
                        onDeleteResult((IMCodeBean) result);
                    }
                    public void onDeleteResult(IMCodeBean data) {
                        if (data.getCode() == 200) {
                            Intent intent = new Intent();
                            intent.putExtra("deleteMember", (Serializable) selectedMembers);
                            // 102 is a custom result code, different from the 101 used for
                            // additions, so the caller can tell which change returned.
                            setResult(102, intent);
                            loadingDialog.dismiss();
                            ToastUtils.showShort(getString(R.string.remove_success));
                            SelectFriendsActivity.this.finish();
                        } else if (data.getCode() == 400) {
                            loadingDialog.dismiss();
                            ToastUtils.showShort("创建者不能将自己移除");
                        } else {
                            loadingDialog.dismiss();
                            ToastUtils.showShort("移除失败");
                        }
                    }
                });
        apiService.add("quitGroup", subscription);
    }

    /**
     * Sends the checked ids as a JSON string array to the join call for groupId. A non-empty
     * message in the reply counts as success: the new members are returned with result code 101
     * and the screen closes. The loading dialog is dismissed after any reply or error.
     */
    private void addGroupMembers() {
        loadingDialog.show();
        String userIdList = GsonUtils.toJson(selectedIds);
        Subscription subscription = apiService.getApi().groupJoin(groupId, userIdList)
                .lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        LogUtils.log("DebugTag", e.getMessage());
                    }

                    @Override
                    public void onNext(Object result) {
                        onJoinResult((CodeMsgSuccessBean) result);
                    }

                    public void onJoinResult(CodeMsgSuccessBean data) {
                        // Success is decided by the message text, not by a code; an empty or null
                        // message leaves the screen open with the dialog dismissed.
                        if (!TextUtils.isEmpty(data.getMsg())) {
                            Intent intent = new Intent();
                            intent.putExtra("newAddMember", (Serializable) selectedMembers);
                            setResult(101, intent);

                            ToastUtils.showShort(data.getMsg());
                            SelectFriendsActivity.this.finish();
                        }
                        loadingDialog.dismiss();
                    }
                });
        apiService.add("joinGroup", subscription);
    }

    /**
     * Holds the row's views so a recycled row is not searched again with findViewById.
     */
    final class ViewHolder {
        TextView catalogView;
        TextView nameView;
        SelectableRoundedImageView avatarView;
        CheckBox checkBox;
    }

    /**
     * Serves sortedList rows and marks section heads. A section number is the char code of a row's
     * first letter, for example 'B' gives 66.
     */
    class FriendAdapter extends BaseAdapter implements SectionIndexer {
        private Context context;
        /**
         * Holds at most one checkbox, the one last checked in single-choice mode.
         */
        private ArrayList<CheckBox> checkBoxCheckBox = new ArrayList<>();

        /**
         * Writes the outer displayedFriends and creates checkedMap, so both exist only after this
         * adapter is built.
         */
        public FriendAdapter(Context context, List<FriendListBean.DataBean> displayData) {
            this.context = context;
            displayedFriends = displayData;
            checkedMap = new HashMap<>();
            initCheckedMap();
        }

        public void updateData(List<FriendListBean.DataBean> displayData) {
            displayedFriends = displayData;
            initCheckedMap();
        }

        /**
         * Sets positions 0 to size-1 to false; entries at or past the new size are left as they
         * were.
         */
        void initCheckedMap() {
            for (int i = 0; i < displayedFriends.size(); i++) {
                checkedMap.put(i, false);
            }
        }

        /**
         * Unlike updateData, this replaces the rows without resetting checkedMap.
         */
        public void setData(List<FriendListBean.DataBean> displayData) {
            displayedFriends = displayData;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return displayedFriends.size();
        }

        @Override
        public Object getItem(int position) {
            return displayedFriends.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row position is the id, matching the position keys of checkedMap.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;

            final FriendListBean.DataBean bean = displayedFriends.get(position);

            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_start_discussion, parent, false);
                viewHolder.nameView = (TextView) convertView.findViewById(R.id.dis_friendname);
                viewHolder.catalogView = (TextView) convertView.findViewById(R.id.dis_catalog);
                viewHolder.avatarView = (SelectableRoundedImageView) convertView.findViewById(R.id.dis_frienduri);
                viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.dis_select);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // A row shows its letter header only when it is the first row with that letter. With
            // letters A, A, B, row 1 has section 65, whose first row is 0, so its header is
            // hidden; row 2 is the first 'B', so its header shows.
            if (position == getPositionForSection(getSectionForPosition(position))) {
                viewHolder.catalogView.setVisibility(View.VISIBLE);
                viewHolder.catalogView.setText(bean.getLetters());
            } else {
                viewHolder.catalogView.setVisibility(View.GONE);
            }
            // In single-choice mode, checking a box clears every other selection in checkedMap
            // and redraws the list, so at most one row stays checked. The checked-change
            // listener then records each change in checkedMap.
            if (singleChoice) {
                viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        CheckBox checkBox = (CheckBox) v;
                        if (checkBox != null) {
                            if (checkBox.isChecked()) {
                                initCheckedMap();
                                checkedMap.put(position, true);
                                checkBoxCheckBox.clear();
                                checkBoxCheckBox.add(checkBox);
                                notifyDataSetChanged();
                            } else {
                                checkBoxCheckBox.clear();
                            }
                        }
                    }
                });
                viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        checkedMap.put(position, viewHolder.checkBox.isChecked());
                    }
                });
            } else {
                // Multi-choice records the box state for this position, then refreshes the count
                // on the confirm text.
                viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        checkedMap.put(position, viewHolder.checkBox.isChecked());
                        updateSelectionState(checkedMap);
                    }
                });
            }
            // Set after the listeners are attached; in single-choice mode the change listener then
            // writes the same value back, so redrawing a recycled row does not alter checkedMap.
            viewHolder.checkBox.setChecked(checkedMap.get(position));
            viewHolder.nameView.setText(displayedFriends.get(position).getUsername());
            String imgUrl = bean.getUser_img();
            // The avatar address is a fixed upload path with the row's user_img appended.
            ImageLoader.getInstance().displayImage("https://www.image-host.example/upload_img/" + imgUrl, viewHolder.avatarView, IApp.getOptions());
            return convertView;
        }

        /**
         * Counts the true entries in checkedMap and shows the count on the confirm text: with 3
         * checked it reads "确定(3)", and with none it goes back to "确定". selectedLayout is hidden
         * in both cases.
         */
        private void updateSelectionState(Map<Integer, Boolean> checkedMap) {
            if (!singleChoice && checkedMap != null) {
                int selectedNum = 0;
                for (int i = 0; i < checkedMap.size(); i++) {
                    if (checkedMap.get(i)) {
                        selectedNum++;
                    }
                }
                if (selectedNum == 0) {
                    binding.textRight.setText("确定");
                    binding.selectedLayout.setVisibility(View.GONE);
                } else {
                    binding.textRight.setText("确定(" + selectedNum + ")");
                    List<FriendListBean.DataBean> boxChecks = new ArrayList<FriendListBean.DataBean>();
                    for (int j = 0; j < sortedList.size(); j++) {
                        if (checkedMap.get(j)) {
                            boxChecks.add(sortedList.get(j));
                        }
                    }
                    binding.selectedLayout.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public Object[] getSections() {
            // Returns no section labels, so nothing is shown for sections; the section numbers are
            // only used by getView for headers.
            return new Object[0];
        }

        /**
         * Linear scan for the first row whose letter's char code equals section; returns -1 when
         * no row has that letter.
         */
        @Override
        public int getPositionForSection(int section) {
            for (int i = 0; i < getCount(); i++) {
                String sortStr = displayedFriends.get(i).getLetters();
                char firstChar = sortStr.toUpperCase().charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public int getSectionForPosition(int position) {
            // Uses the first char of the letter tag set by toLetterList, for example "#" gives 35.
            return displayedFriends.get(position).getLetters().charAt(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These four tags are the same tags the load, join and quit calls register under, so each
        // pending request is cancelled when the screen is destroyed.
        if (apiService != null) {
            apiService.cancel("getFriendList");
            apiService.cancel("getGroupMembers");
            apiService.cancel("joinGroup");
            apiService.cancel("quitGroup");
        }
    }

}
