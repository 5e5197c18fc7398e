/*
 * Shows the signed-in user's friend list as a letter-indexed list, with a header of three shortcut
 * rows for new friends, creating a group and the user's groups. onCreateView builds the views and
 * receivers, shows the loading dialog, requests page 1 of friends when a user id is stored, and
 * then wires the side bar. Each server response goes through showFriends, which gives every friend
 * an index letter, sorts the list and hands it to the adapter. Two broadcasts refresh the data:
 * one shows the new-friend red dot and one reloads the list. onDestroy undoes both registrations
 * and the pending request.
 */
package com.lanvirel.zhixin.zhixin.fragment.message;

import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.userinfo.UserInfoActivity;
import com.lanvirel.zhixin.zhixin.api.ApiErrorHandler;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.im.FriendListBean;
import com.lanvirel.zhixin.zhixin.broadcast.BroadcastHelper;
import com.lanvirel.zhixin.zhixin.databinding.FragmentMyFriendsBinding;
import com.lanvirel.zhixin.zhixin.im.activity.GroupListActivity;
import com.lanvirel.zhixin.zhixin.im.activity.NewFriendListActivity;
import com.lanvirel.zhixin.zhixin.im.activity.SelectFriendsActivity;
import com.lanvirel.zhixin.zhixin.im.adapter.FriendListAdapter;
import com.lanvirel.zhixin.zhixin.im.pinyin.FriendLetterComparator;
import com.lanvirel.zhixin.zhixin.im.pinyin.PinyinHelper;
import com.lanvirel.zhixin.zhixin.im.pinyin.SideBar;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;
import com.lanvirel.zhixin.zhixin.widget.dialog.LoadingDialog;

import rx.Subscriber;
import rx.Subscription;

import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FriendsFragment extends Fragment implements View.OnClickListener {

    private FragmentMyFriendsBinding binding;
    private RxSubscriptionManager api;
    /**
     * User id read from SpUtil under "SP_UID"; it is -1 when none is stored, and then no friend
     * request is made at startup.
     */
    private int uid;
    /**
     * Only page 1 is ever requested: initApi passes this value and the update broadcast passes 1
     * directly.
     */
    private int page = 1;
    private int pageSize = 10;
    private FriendListAdapter friendAdapter;
    private Dialog loadingDialog;
    private PinyinHelper pinyinHelper;
    private FriendLetterComparator pinyinComparator;
    /**
     * Friends currently bound to the adapter; showFriends replaces this reference with each
     * response's list, which may be null.
     */
    private List<FriendListBean.DataBean> friends;
    /**
     * Created empty and read only by the item click handler when the list has no header views.
     */
    private List<FriendListBean.DataBean> displayFriends;
    private View headerView;
    /**
     * Red-dot badge in the header's new-friend row, shown by the "update_red_dot" broadcast and
     * hidden when that row is clicked.
     */
    private TextView unreadView;


    @Override
    public void onResume() {
        super.onResume();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = (FragmentMyFriendsBinding) DataBindingUtil.inflate(inflater,
                R.layout.fragment_my_friends, container, false);

        binding.setPresenter(new FriendsFragment.FriendsPresenter());

        initViews();
        // The dialog is dismissed in both the success and the error path of loadFriends.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        initApi();

        initRefreshAndSideBar();


        return binding.getRoot();
    }

    public class FriendsPresenter {


    }

    private void initViews() {
        // The key and default must match the ones MessageFragment uses, because both fragments
        // compare against -1.
        uid = (int) SpUtil.get("SP_UID", -1);
        initLoadingDialog();
        registerReceivers();
        friends = new ArrayList<>();
        // A first adapter is set here so the header view has a list to attach to; showFriends may
        // later replace it.
        friendAdapter = new FriendListAdapter(getActivity(), friends);
        binding.listView.setAdapter(friendAdapter);
        displayFriends = new ArrayList<>();
        pinyinHelper = PinyinHelper.getInstance();
        pinyinComparator = FriendLetterComparator.getInstance();
        binding.sideBar.setTextView(binding.groupDialogText);

        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_message_friend_header, null);
        RelativeLayout rlNewFriend = (RelativeLayout) headerView.findViewById(R.id.rl_newFriend);
        RelativeLayout rlCreateGroup = (RelativeLayout) headerView.findViewById(R.id.rl_create_group);
        RelativeLayout rlMineGroup = (RelativeLayout) headerView.findViewById(R.id.rl_mine_group);
        unreadView = (TextView) headerView.findViewById(R.id.tv_unread);
        // After this the ListView reports one header view, and every item position is offset by 1;
        // the click handlers and the side bar depend on that.
        binding.listView.addHeaderView(headerView);

        rlNewFriend.setOnClickListener(this);
        rlCreateGroup.setOnClickListener(this);
        rlMineGroup.setOnClickListener(this);

    }

    private void initLoadingDialog() {
        loadingDialog = LoadingDialog.create(getContext(), getString(R.string.please_wait));
    }

    /**
     * Both receivers are registered through BroadcastHelper under an action key, and onDestroy
     * removes them with the same two keys.
     */
    private void registerReceivers() {
        //更新好友请求的小红点
        BroadcastHelper.getInstance(getActivity()).register("update_red_dot", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A receiver only reacts to an intent that carries an action.
                if (TextUtils.isEmpty(intent.getAction()))
                    return;
                //show the new friends red dot
                unreadView.setVisibility(View.VISIBLE);
            }
        });
        //更新好友列表
        BroadcastHelper.getInstance(getActivity()).register("BROAD_CAST_UPDATE_FRIENDS", new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (TextUtils.isEmpty(intent.getAction()))
                    return;
                // Reloads from the first page, so the result replaces the list instead of adding
                // to it.
                loadFriends(1);
            }
        });
    }

    private void initApi() {
        api = RxSubscriptionManager.getInstance();
        // Without a stored user id no request is sent, so the list stays empty.
        if (uid != -1) {
            loadFriends(page);
        }
    }

    /**
     * Requests one page of pageSize friends for uid, delivers the result on the main thread and
     * registers the subscription as "getFriendList" so onDestroy can cancel it.
     */
    private void loadFriends(final int page2) {
        Subscription subscription =
                api.getApi().getFriendList(uid, page2, pageSize)
                        .lift(new ApiErrorHandler())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<FriendListBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                if (loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                                // On failure the list is replaced with null, so the "no friends"
                                // text is shown.
                                showFriends(null);
                            }

                            @Override
                            public void onNext(FriendListBean friendListBean) {
                                handleFriendList(friendListBean);
                            }

                            private void handleFriendList(FriendListBean friendListBean) {
                                if (loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                                // A null response leaves the current list on screen.
                                if (friendListBean != null) {
                                    showFriends(friendListBean.getData());
                                }

                            }
                        });
        api.addSubscription("getFriendList", subscription);
    }


    /**
     * Binds a new friend list. If the previous list held entries, the existing adapter gets the
     * new data; otherwise a new adapter and new click listeners are installed. Example: on the
     * first load friends is still empty, so the else branch runs; on a later reload of 5 friends
     * over 3, flag is true and only setData is called.
     */
    private void showFriends(List<FriendListBean.DataBean> data) {
        boolean flag = false;
        // Clearing here empties the old list object before the field points to the new data.
        if (this.friends != null && this.friends.size() > 0) {
            this.friends.clear();
            flag = true;
        }
        // From here on friends may be null, for example after onError passes null.
        this.friends = data;
        if (this.friends != null && this.friends.size() > 0) {
            assignLetters();
            binding.showNoFriendText.setVisibility(View.GONE);
        } else {
            binding.showNoFriendText.setVisibility(View.VISIBLE);
        }
        // Letters must be assigned before sorting, because the comparator orders the friends by
        // those letters.
        if (this.friends != null && this.friends.size() > 0) {
            Collections.sort(this.friends, pinyinComparator);
        }
        if (flag) {
            binding.sideBar.setVisibility(View.VISIBLE);
            friendAdapter.setData(this.friends);
        } else {
            binding.sideBar.setVisibility(View.VISIBLE);
            // Replaces the adapter created in initViews; the header added there stays at position
            // 0.
            friendAdapter = new FriendListAdapter(getActivity(), this.friends);
            binding.listView.setAdapter(friendAdapter);
            binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //open friend profile
                    int headerViewsCount = binding.listView.getHeaderViewsCount();
                    // With the header present, list position 1 is the first friend, so position -
                    // 1 gives the index into friends.
                    if (headerViewsCount > 0) {
                        openFriendProfile(friends.get(position - 1));
                    } else {
                        openFriendProfile(displayFriends.get(position));
                    }
                }
            });
            binding.listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

                @Override
                public boolean onItemLongClick(AdapterView<?> arg0, View view, int position, long arg3) {
                    // The same header offset is applied here without the header check, so a long
                    // press opens the same profile as a tap.
                    FriendListBean.DataBean friend = friends.get(position - 1);
                    openFriendProfile(friend);
                    return true;
                }
            });
        }
    }

    private void openFriendProfile(FriendListBean.DataBean dataBean) {
        UserInfoActivity.start(getContext(), uid,
                dataBean.getId(), dataBean.getUsername(), true);
    }


    /**
     * Sets each friend's index letter from the first character of the pinyin of the nickname, then
     * the username, then the name cached for that id in RongUserInfoManager, in that order.
     * Example: pinyin "li" gives "L", while pinyin "3abc" or no name at all gives "#".
     */
    private void assignLetters() {
        for (FriendListBean.DataBean friend : friends) {
            String pinyin = null;
            if (!TextUtils.isEmpty(friend.getNickname())) {
                //assign nickname letter
                pinyin = pinyinHelper.getPinyin(friend.getNickname());
            } else if (!TextUtils.isEmpty(friend.getUsername())) {
                //assign username letter
                pinyin = pinyinHelper.getPinyin(friend.getUsername());
            } else {
                //assign letter from the cached Rong user name
                UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(String.valueOf(friend.getId()));
                if (userInfo != null) {
                    pinyin = pinyinHelper.getPinyin(userInfo.getName());
                }
            }
            String letters = null;
            if (!TextUtils.isEmpty(pinyin)) {
                // Only the first character is kept and upper-cased, so lower-case pinyin still
                // passes the A-Z test below.
                letters = pinyin.substring(0, 1).toUpperCase();
            } else {
                letters = "#";
            }
            if (letters.matches("[A-Z]")) {
                //正则表达式，判断首字母是否是英文字母
                friend.setLetters(letters);
            } else {
                friend.setLetters("#");
            }
        }
    }

    private void initRefreshAndSideBar() {
        binding.refreshLayout.setEnableRefresh(false);//是否启用下拉刷新功能
        // Pull-to-refresh is off, and load-more only closes its footer after 1500 ms; no further
        // page is fetched.
        binding.refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // finish loading more
                refreshlayout.finishLoadmore(1500);
            }
        });
        binding.sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // The adapter returns -1 when no friend has that letter, and then the list does
                // not move.
                int position = friendAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    // Adds the header count to the adapter position. Example: the first "M" friend
                    // at adapter position 3, with one header, selects list row 4.
                    binding.listView.setSelection(position + binding.listView.getHeaderViewsCount());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Handles the three header rows registered in initViews.
        switch (v.getId()) {
            case R.id.rl_newFriend:
                //hide red point
                unreadView.setVisibility(View.GONE);
                //new friends list
                NewFriendListActivity.start(getContext());

                break;
            case R.id.rl_create_group:
                SelectFriendsActivity.start(getContext(), uid, true);

                break;
            case R.id.rl_mine_group:
                GroupListActivity.start(getContext(), uid);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering a receiver that was never registered can throw IllegalArgumentException,
        // which is caught so the other cleanup still runs.
        try {
            //消除广播
            BroadcastHelper.getInstance(getActivity()).unregister("update_red_dot");
            BroadcastHelper.getInstance(getActivity()).unregister("BROAD_CAST_UPDATE_FRIENDS");
        } catch (IllegalArgumentException iae) {
            iae.printStackTrace();
        }
        // api is null if the view was never created, because initApi assigns it.
        if (api != null) {
            api.removeSubscription("getFriendList");
        }

    }
}
