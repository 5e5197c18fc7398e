/*
 * Each test sets up follow relations through the API and drives the list screens of
 * ExclusiveActivity, BlackListActivity or SearchAddBlackListActivity. Each list row is found by
 * its shown name, "用户" plus the phone number from index 7 on. Every action is confirmed twice: by
 * the toast or label the screen shows and by reading the backend list through following() or
 * blacklist().
 */
package com.lanvirel.zhixin.zhixin.userinfo;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.TestBackend;
import com.lanvirel.zhixin.zhixin.activity.attention.ExclusiveActivity;
import com.lanvirel.zhixin.zhixin.activity.userinfo.BlackListActivity;
import com.lanvirel.zhixin.zhixin.activity.userinfo.SearchAddBlackListActivity;
import com.lanvirel.zhixin.zhixin.api.bean.shortvideo.attention_fans.UserAttentionFansBean;
import com.lanvirel.zhixin.zhixin.monkey.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 我的 → 专属/关注 (ExclusiveActivity with its 粉丝 and 关注 pages): unfollow a followed user, put a
 * fan on the blacklist; and the blacklist page (设置 → 黑名单) takes an entry off again.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowAndBlacklistTest {

    @Test
    public void unfollowRemovesTheUserFromTheFollowedList() {
        TestBackend.start();
        TestUsers me = TestUsers.loggedIn();
        TestUsers star = TestUsers.register();
        // The follow is made directly at the backend, and code 0 is required so a failed setup
        // shows here and not as a missing row.
        assertEquals(0, TestUsers.api().insertFollow(me.id, star.id, 3).toBlocking().first().getCode());

        // As MineFragment.openExclusive starts it: the 关注 page first.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExclusiveActivity.class)
                .putExtra("Zhuanshu_Attenention", 94);
        ExclusiveActivity screen = Robolectric.buildActivity(ExclusiveActivity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_atten_attention);
        // Waiting for the name ensures the list has loaded; for phone 13812345678 the expected row
        // text is 用户5678.
        TestUsers.waitForText(screen, "用户" + star.phone.substring(7));
        // Position 0 is the only row, since the user follows exactly one user.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cancel_attention).performClick();

        TestUsers.waitForToast("取消关注");
        // The row is removed after the request returns, so the adapter count is polled until it
        // reaches zero.
        TestBackend.waitUntil("the row gone", new TestBackend.Condition() {
            public boolean holds() {
                return list.getAdapter().getItemCount() == 0;
            }
        });
        assertTrue(following(me).isEmpty());
    }

    @Test
    public void fanIsBlacklistedAndTakenOffTheBlacklistAgain() {
        TestBackend.start();
        TestUsers me = TestUsers.loggedIn();
        TestUsers fan = TestUsers.register();
        // The relation is reversed here: the fan follows the logged-in user, so the fan shows on
        // the logged-in user's 粉丝 page.
        TestUsers.api().insertFollow(fan.id, me.id, 3).toBlocking().first();
        String fanName = "用户" + fan.phone.substring(7);

        // Started without the extra, the screen's fans list rv_atten_fans is the one searched for
        // the row.
        ExclusiveActivity exclusive = Robolectric.buildActivity(ExclusiveActivity.class).setup().get();
        RecyclerView fans = (RecyclerView) exclusive.findViewById(R.id.rv_atten_fans);
        TestUsers.waitForText(exclusive, fanName);
        fans.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.addBlackList).performClick();
        TestUsers.waitForToast("加入黑名单成功");
        assertEquals(1, blacklist(me).size());

        BlackListActivity screen = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_blacklist);
        TestUsers.waitForText(screen, fanName);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.removeBlackList).performClick();
        TestUsers.waitForToast("移除黑名单成功");
        // Checked right after the toast, so the row must already be gone once the removal is
        // reported.
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(blacklist(me).isEmpty());
    }

    @Test
    public void searchedUserIsBlacklisted() {
        TestBackend.start();
        TestUsers me = TestUsers.loggedIn();
        TestUsers other = TestUsers.register();
        SearchAddBlackListActivity screen = Robolectric.buildActivity(SearchAddBlackListActivity.class).setup().get();
        EditText search = (EditText) screen.findViewById(R.id.search_friend);
        search.setText(other.phone);
        // The search runs from the keyboard's search action, not from a button.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestUsers.waitForText(screen, "用户" + other.phone.substring(7));
        Views.withText(screen.getWindow().getDecorView(), "拉黑").performClick();
        // 拉黑 only asks for confirmation; the blacklisting happens after 确定 in the dialog.
        Views.clickInDialog("确定");
        // The row's label changing to 已拉黑 marks the request as done before the backend is queried.
        TestUsers.waitForText(screen, "已拉黑");
        assertEquals(1, blacklist(me).size());
    }

    private static List<UserAttentionFansBean.DataBean> following(TestUsers user) {
        // Only the first page of ten is read, which is enough since each test creates at most one
        // relation.
        return TestUsers.api().getFollowingList(user.id, 3, 1, 10).toBlocking().first().getData();
    }

    private static List<?> blacklist(TestUsers user) {
        // The first page of ten blacklist entries, as an untyped list since only its size is
        // checked.
        return TestUsers.api().listb(user.id, 1, 10).toBlocking().first().getData().getList();
    }
}
