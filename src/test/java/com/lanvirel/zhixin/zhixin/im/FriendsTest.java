/*
 * Runs the friend flows end to end under Robolectric. Each test registers fresh users through
 * TestUsers, logs one in, builds the real screens and taps their views. It then checks both the UI
 * and what the backend returns. Screens are chained by building each activity from the intent its
 * predecessor started, so every step gets exactly the extras the app passed. The helpers at the
 * bottom call the zxApi endpoints directly to read backend state, and TestBackend.waitUntil covers
 * the delay between a tap and its asynchronous result.
 */
package com.lanvirel.zhixin.zhixin.im;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.StartScreen;
import com.lanvirel.zhixin.zhixin.TestBackend;
import com.lanvirel.zhixin.zhixin.activity.MainActivity;
import com.lanvirel.zhixin.zhixin.activity.userinfo.UserInfoActivity;
import com.lanvirel.zhixin.zhixin.databinding.ItemAdapterNewFriendsListBinding;
import com.lanvirel.zhixin.zhixin.fragment.message.FriendsFragment;
import com.lanvirel.zhixin.zhixin.fragment.message.MessageFragment;
import com.lanvirel.zhixin.zhixin.im.activity.NewFriendListActivity;
import com.lanvirel.zhixin.zhixin.im.activity.SearchFriendActivity;

import io.rong.callkit.SingleCallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Friends: find a user by phone and ask to be friends; accept a request; the friend list; a video
 * call from a friend's profile.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

    @Test
    public void searchOpensTheProfileWhoseAddButtonSendsARequest() {
        final int me = TestUsers.register("Ann");
        final int other = TestUsers.register("Bob");
        // Bob's phone number is read from the data.mobile field of the showUser response, because
        // the search screen is driven by a number typed into et_input.
        String otherPhone = TestUsers.call("zxApi/user/showUser", "id", String.valueOf(other))
                .getAsJsonObject("data").get("mobile").getAsString();
        // Logging in only after both registrations makes Ann the current user for every screen
        // built below.
        TestUsers.logIn(me, "Ann");

        final SearchFriendActivity search = Robolectric.buildActivity(SearchFriendActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_input)).setText(otherPhone);
        final RecyclerView results = (RecyclerView) search.findViewById(R.id.rv_friend);
        // The result list fills asynchronously, so the first row appearing shows that the search
        // has answered.
        TestBackend.waitUntil("the search result", new TestBackend.Condition() {
            public boolean holds() {
                return results.getChildCount() > 0;
            }
        });
        assertTrue(StartScreen.visibleTexts(results).contains("Bob"));
        // The first row is the expected single match, which was just checked to show Bob.
        results.getChildAt(0).performClick();
        Intent toProfile = TestBackend.nextScreen(search);
        assertEquals(UserInfoActivity.class.getName(), toProfile.getComponent().getClassName());

        final UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class, toProfile).setup().get();
        profile.findViewById(R.id.addFriend).performClick();
        TestBackend.waitUntil("the request to reach Bob", new TestBackend.Condition() {
            public boolean holds() {
                // This wait reads Bob's incoming requests on the backend rather than any screen,
                // so it proves the tap reached the server.
                return requestsOf(other).size() > 0;
            }
        });
        // A request's userid field holds its sender, which must be Ann for this to be her request.
        assertEquals(me, requestsOf(other).get(0).getAsJsonObject().get("userid").getAsInt());
    }

    @Test
    public void acceptingARequestMakesBothFriendsAndListsTheFriend() {
        final int me = TestUsers.register("Cat");
        final int other = TestUsers.register("Dan");
        // Dan sends the request to Cat directly through the API, so Cat's request list has
        // something to accept when it opens.
        TestUsers.call("zxApi/user/sendf", "userid", String.valueOf(other), "friendid", String.valueOf(me), "remark", "hello");
        TestUsers.logIn(me, "Cat");

        NewFriendListActivity requests = Robolectric.buildActivity(NewFriendListActivity.class).setup().get();
        // The request screen's list is found by type, as the first RecyclerView under the window.
        final RecyclerView list = TestUsers.first(requests.getWindow().getDecorView(), RecyclerView.class);
        TestBackend.waitUntil("Dan's request", new TestBackend.Condition() {
            public boolean holds() {
                return list.getChildCount() > 0;
            }
        });
        assertTrue(StartScreen.visibleTexts(list).contains("Dan"));
        ((ItemAdapterNewFriendsListBinding) DataBindingUtil.getBinding(list.getChildAt(0))).statusText.performClick();
        // Tapping the row's status text accepts the request. The wait checks both directions,
        // because a one-sided friendship would list Dan for Cat but not Cat for Dan.
        TestBackend.waitUntil("the friendship", new TestBackend.Condition() {
            public boolean holds() {
                return friendIdsOf(me).contains(other) && friendIdsOf(other).contains(me);
            }
        });

        // The friends tab of the messages page lists the new friend.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.bbl)).getChildAt(1).performClick();
        // Tapping child 1 of the bbl bar must have created MessageFragment before friendsFragment
        // can find the friends page nested inside it.
        final View friendsView = friendsFragment(main).getView();
        TestBackend.waitUntil("Dan in the friend list", new TestBackend.Condition() {
            public boolean holds() {
                return StartScreen.visibleTexts(friendsView).contains("Dan");
            }
        });
    }

    @Test
    public void aFriendsProfileStartsAVideoCall() {
        int me = TestUsers.register("Cal");
        int friend = TestUsers.register("Dee");
        // befriend makes the two users friends up front, so the test starts from an existing
        // friendship instead of a request.
        TestUsers.befriend(me, friend);
        TestUsers.logIn(me, "Cal");
        // A plain Activity acts as the caller so UserInfoActivity.start has a context to start
        // from. Its started intent is then built into the profile.
        Activity friends = Robolectric.buildActivity(Activity.class).setup().get();
        UserInfoActivity.start(friends, me, friend, "Dee", true);
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class, TestBackend.nextScreen(friends)).setup().get();
        profile.findViewById(R.id.faceTime).performClick();
        // The call intent is taken from the application-wide record of started activities.
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(String.valueOf(friend), call.getStringExtra("targetId"));
        // Resolving through the package manager checks where the intent lands even when it names
        // no component class directly.
        assertEquals(SingleCallActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(call, 0).activityInfo.name);
    }

    /**
     * Walks the fragments in two levels: first it finds MessageFragment among the activity's
     * fragments, then a FriendsFragment among that fragment's children.
     */
    static FriendsFragment friendsFragment(MainActivity main) {
        TestBackend.waitUntil("the messages page", new TestBackend.Condition() {
            public boolean holds() {
                return true;
            }
        });
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageFragment) {
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    if (child instanceof FriendsFragment) {
                        return (FriendsFragment) child;
                    }
                }
            }
        }
        // Reaching this line fails the calling test, since no FriendsFragment is attached.
        throw new AssertionError("no friends page");
    }

    /**
     * Returns the data array of frlist for uid. Each element is one incoming request, with its
     * sender in the userid field.
     */
    static JsonArray requestsOf(int uid) {
        return TestUsers.call("zxApi/user/frlist", "userid", String.valueOf(uid)).getAsJsonArray("data");
    }

    /**
     * Collects the id of each friend that listf returns for uid. The pagesize of 100 asks for up
     * to 100 friends in one page, far more than these tests create.
     */
    static java.util.List<Integer> friendIdsOf(int uid) {
        java.util.List<Integer> ids = new java.util.ArrayList<>();
        for (JsonElement e : TestUsers.call("zxApi/user/listf", "userid", String.valueOf(uid), "pagesize", "100").getAsJsonArray("data")) {
            ids.add(e.getAsJsonObject().get("id").getAsInt());
        }
        return ids;
    }
}
