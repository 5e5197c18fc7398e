/*
 * Exercises group chats through their screens: creating a group from the friend picker, opening it
 * from the group list, renaming, quitting, pinning, muting, dismissing, and adding or removing
 * members through the detail screen's member grid. Every test first sets up users and groups on
 * the backend through TestUsers and logs one in. It then moves from screen to screen by building
 * each activity from the intent its predecessor started. openDetail, tapRefused and pickInGrid
 * bundle step sequences that several tests share, while groupsOf and members read the server's
 * view so each UI action is checked against backend state. Waits go through TestBackend.waitUntil
 * because network replies and screen updates arrive asynchronously.
 */
package com.lanvirel.zhixin.zhixin.im;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.StartScreen;
import com.lanvirel.zhixin.zhixin.TestBackend;
import com.lanvirel.zhixin.zhixin.im.activity.ConversationActivity;
import com.lanvirel.zhixin.zhixin.im.activity.CreateGroupActivity;
import com.lanvirel.zhixin.zhixin.im.activity.GroupDetailActivity;
import com.lanvirel.zhixin.zhixin.im.activity.GroupListActivity;
import com.lanvirel.zhixin.zhixin.im.activity.SelectFriendsActivity;
import com.lanvirel.zhixin.zhixin.monkey.Views;
import com.suke.widget.SwitchButton;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Groups: create one from picked friends, find it in "my groups", rename it and leave it; its owner
 * adds and removes members; pin, mute and dismiss it. A refused quit or dismiss leaves the screen open.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupsTest {

    @Test
    public void creatingAGroupFromPickedFriendsOpensItsChat() {
        final int me = TestUsers.register("Ivy");
        int friend = TestUsers.register("Jon");
        // Ivy needs a friend before the picker has anyone to show.
        TestUsers.befriend(me, friend);
        TestUsers.logIn(me, "Ivy");

        // As the friends page's "create group" row starts it.
        Activity friends = Robolectric.buildActivity(Activity.class).setup().get();
        // The picker is started from a plain Activity and built from the captured intent, so it
        // gets exactly the extras that start puts there.
        SelectFriendsActivity.start(friends, me, true);
        final SelectFriendsActivity select = Robolectric.buildActivity(SelectFriendsActivity.class,
                shadowOf(friends).getNextStartedActivity()).setup().get();
        // Once Jon's name shows the list has loaded, so the first CheckBox below belongs to his
        // row, the only friend Ivy has.
        Views.waitForText(select.getWindow().getDecorView(), "Jon"); // the friend to pick, by name
        TestUsers.first(select.getWindow().getDecorView(), CheckBox.class).performClick();
        // text_right confirms the pick and must lead on to CreateGroupActivity, which is checked
        // next.
        select.findViewById(R.id.text_right).performClick();
        Intent toCreate = TestBackend.nextScreen(select);
        assertEquals(CreateGroupActivity.class.getName(), toCreate.getComponent().getClassName());

        final CreateGroupActivity create = Robolectric.buildActivity(CreateGroupActivity.class, toCreate).setup().get();
        ((EditText) create.findViewById(R.id.create_groupname)).setText("Hikers");
        create.findViewById(R.id.create_ok).performClick();
        // A one-element array lets the anonymous condition store the intent it finds, since a
        // captured local must be effectively final.
        final Intent[] toChat = new Intent[1];
        TestBackend.waitUntil("the group chat", new TestBackend.Condition() {
            public boolean holds() {
                toChat[0] = shadowOf(create).getNextStartedActivity();
                return toChat[0] != null;
            }
        });
        // Ivy belongs to this one group only, so index 0 is the group just created.
        JsonObject group = groupsOf(me).get(0).getAsJsonObject();
        assertEquals("Hikers", group.get("group_name").getAsString());
        // The chat intent carries the group in its data URI as the targetId query parameter, which
        // must equal the server's group_id.
        assertEquals(group.get("group_id").getAsString(), toChat[0].getData().getQueryParameter("targetId"));
        // Two members means the creator plus the one picked friend.
        assertEquals(2, members(group.get("group_id").getAsString()).size());
        final ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, toChat[0]).setup().get();
        TestBackend.waitUntil("the group's name as the title", new TestBackend.Condition() {
            public boolean holds() {
                return StartScreen.visibleTexts(chat.getWindow().getDecorView()).contains("Hikers");
            }
        });
    }

    @Test
    public void aMemberRenamesTheGroupFromItsChatAndLeavesIt() {
        int owner = TestUsers.register("Kim");
        final int me = TestUsers.register("Lee");
        // Kim owns the group and Lee is its other member. Lee logs in next, so every screen below
        // acts as a plain member.
        final String groupId = TestUsers.createGroup(owner, me, "Chess");
        TestUsers.logIn(me, "Lee");

        // My groups lists it; a tap opens its chat.
        Activity friends = Robolectric.buildActivity(Activity.class).setup().get();
        GroupListActivity.start(friends, me);
        final GroupListActivity list = Robolectric.buildActivity(GroupListActivity.class,
                shadowOf(friends).getNextStartedActivity()).setup().get();
        TestBackend.waitUntil("the group in my groups", new TestBackend.Condition() {
            public boolean holds() {
                return StartScreen.visibleTexts(list.getWindow().getDecorView()).contains("Chess");
            }
        });
        ListView rows = TestUsers.first(list.getWindow().getDecorView(), ListView.class);
        // The first row is Chess, Lee's only group.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Intent toChat = shadowOf(list).getNextStartedActivity();
        assertEquals(groupId, toChat.getData().getQueryParameter("targetId"));
        final ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, toChat).setup().get();
        // The chat counts as ready once any fragment is attached; only then is its top-right
        // button tapped.
        TestBackend.waitUntil("the chat", new TestBackend.Condition() {
            public boolean holds() {
                return chat.getSupportFragmentManager().getFragments().size() > 0;
            }
        });

        // On a group chat, iv_top_right opens GroupDetailActivity, as asserted next.
        chat.findViewById(R.id.iv_top_right).performClick();
        Intent toDetail = TestBackend.nextScreen(chat);
        assertEquals(GroupDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        final GroupDetailActivity detail = Robolectric.buildActivity(GroupDetailActivity.class, toDetail).setup().get();
        TestBackend.waitUntil("the group's details", new TestBackend.Condition() {
            public boolean holds() {
                return StartScreen.visibleTexts(detail.getWindow().getDecorView()).contains("Chess");
            }
        });

        // secondActionLayout opens the rename dialog, whose text field takes the new name and
        // whose right button confirms it.
        detail.findViewById(R.id.secondActionLayout).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.edit_dialog_exittext)).setText("Chess club");
        rename.findViewById(R.id.edit_dialog_rightbtn).performClick();
        // The name is checked on the backend rather than the screen, so a rename shown only
        // locally would not pass.
        TestBackend.waitUntil("the new name on the backend", new TestBackend.Condition() {
            public boolean holds() {
                return "Chess club".equals(groupsOf(me).get(0).getAsJsonObject().get("group_name").getAsString());
            }
        });

        // Quitting asks first, and the confirm dialog's right button goes ahead.
        detail.findViewById(R.id.groupQuitButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_normal_rightbtn).performClick();
        TestBackend.waitUntil("the member to have left", new TestBackend.Condition() {
            public boolean holds() {
                return detail.isFinishing();
            }
        });
        // 501 is the result code the detail screen finishes with after a member leaves; the
        // dismiss test expects the same code.
        assertEquals(501, shadowOf(detail).getResultCode());
        // After quitting, Lee has no groups left and is missing from the server's member list.
        assertTrue(groupsOf(me).size() == 0);
        assertFalse(members(groupId).contains(me));
    }

    @Test
    public void theOwnerPinsMutesAndDismissesTheGroup() {
        final int owner = TestUsers.register("Eli");
        int member = TestUsers.register("Flo");
        final String groupId = TestUsers.createGroup(owner, member, "Choir");
        TestUsers.logIn(owner, "Eli");
        Activity friends = Robolectric.buildActivity(Activity.class).setup().get();
        // RongIM starts the group chat from a plain Activity, and the captured intent is built
        // into ConversationActivity.
        io.rong.imkit.RongIM.getInstance().startGroupChat(friends, groupId, "Choir");
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class,
                shadowOf(friends).getNextStartedActivity()).setup().get();
        chat.findViewById(R.id.iv_top_right).performClick();
        final GroupDetailActivity detail = Robolectric.buildActivity(GroupDetailActivity.class,
                TestBackend.nextScreen(chat)).setup().get();
        TestBackend.waitUntil("the group's details", new TestBackend.Condition() {
            public boolean holds() {
                return StartScreen.visibleTexts(detail.getWindow().getDecorView()).contains("Choir");
            }
        });
        ((SwitchButton) detail.findViewById(R.id.groupTopSwitch)).setChecked(true);
        ((SwitchButton) detail.findViewById(R.id.groupNotificationSwitch)).setChecked(true);
        // Pin and mute are checked in the IM client's local conversation list: the first
        // conversation must be this group, marked top and set to do-not-disturb.
        TestBackend.waitUntil("the group's conversation pinned and muted", new TestBackend.Condition() {
            public boolean holds() {
                Conversation c = RongIMClient.getInstance().getConversationListNow().get(0);
                return c.getTargetId().equals(groupId) && c.isTop()
                        && c.getNotificationStatus() == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB;
            }
        });
        // Dismissing, like quitting, asks for confirmation before acting.
        detail.findViewById(R.id.groupDismissButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_normal_rightbtn).performClick();
        TestBackend.waitUntil("the group dismissed", new TestBackend.Condition() {
            public boolean holds() {
                return detail.isFinishing();
            }
        });
        assertEquals(501, shadowOf(detail).getResultCode());
        // Once the group is dismissed, the owner has no groups left on the server.
        assertEquals(0, groupsOf(owner).size());
    }

    @Test
    @Config(qualifiers = "h1600dp") // the whole member grid on screen
    public void theOwnerAddsAFriendToTheGroupAndRemovesThemAgain() {
        int owner = TestUsers.register("Ola");
        int member = TestUsers.register("Pia");
        int friend = TestUsers.register("Quin");
        TestUsers.befriend(owner, friend);
        final String groupId = TestUsers.createGroup(owner, member, "Runners");
        TestUsers.logIn(owner, "Ola");
        // openDetail opens the group straight from its id, skipping the chat.
        final GroupDetailActivity detail = openDetail(groupId, "Runners");

        // Grid cells run in this order: the members, then the add button, then the remove button.
        // With two members, the add button sits at position 2.
        pickInGrid(detail, 2, "Quin", false); // the add button, after the two members
        // This check runs straight away, relying on the membership change having reached the
        // server by the time the picker finished.
        assertTrue(members(groupId).contains(friend));
        // After the result is handed back, the screen must show both the count text with 3 and
        // Quin's name.
        TestBackend.waitUntil("three members shown", new TestBackend.Condition() {
            public boolean holds() {
                return StartScreen.visibleTexts(detail.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("群成员(3)", "Quin"));
            }
        });

        // Now three members and the add button come first, so the remove button sits at position
        // 4. A removal is confirmed in an extra dialog, hence ask is true.
        pickInGrid(detail, 4, "Quin", true); // the remove button, after the three members and the add button
        assertFalse(members(groupId).contains(friend));
        // The count text drops back to 2 and Quin's name disappears.
        TestBackend.waitUntil("two members shown", new TestBackend.Condition() {
            public boolean holds() {
                return StartScreen.visibleTexts(detail.getWindow().getDecorView()).contains("群成员(2)")
                        && !StartScreen.visibleTexts(detail.getWindow().getDecorView()).contains("Quin");
            }
        });
    }

    @Test
    public void aRefusedQuitOrDismissClosesTheLoadingDialog() {
        int owner = TestUsers.register("Rae");
        int member = TestUsers.register("Sol");
        // Rae owns the group; Sol is the member who will try to quit.
        String groupId = TestUsers.createGroup(owner, member, "Tide");
        TestUsers.logIn(member, "Sol");
        // Sol's screen is opened before switching users, so it is already loaded as his when Rae's
        // screen opens second.
        GroupDetailActivity asMember = openDetail(groupId, "Tide");
        TestUsers.logIn(owner, "Rae");
        GroupDetailActivity asOwner = openDetail(groupId, "Tide");
        // Dismissed on another device, so the server refuses both.
        TestUsers.call("zxApi/rong/group/dismiss", "id", groupId, "members", String.valueOf(owner));
        // Sol's quit is refused because the group is already gone on the server, and Rae's dismiss
        // below meets the same refusal.
        tapRefused(asMember, R.id.groupQuitButton);
        tapRefused(asOwner, R.id.groupDismissButton);
    }

    /**
     * Builds GroupDetailActivity straight from a group id in the TargetId extra, then waits until
     * the group's name is on screen, which shows its details have loaded.
     */
    private static GroupDetailActivity openDetail(String groupId, final String name) {
        final GroupDetailActivity detail = Robolectric.buildActivity(GroupDetailActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), GroupDetailActivity.class).putExtra("TargetId", groupId)).setup().get();
        TestBackend.waitUntil("the group's details", new TestBackend.Condition() {
            public boolean holds() {
                return StartScreen.visibleTexts(detail.getWindow().getDecorView()).contains(name);
            }
        });
        return detail;
    }

    /**
     * After the tap and its confirmation, a loading dialog must be open at first, then close once
     * the refusal arrives. The screen must stay open instead of finishing.
     */
    private static void tapRefused(GroupDetailActivity detail, int button) {
        detail.findViewById(button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_normal_rightbtn).performClick();
        // This dialog is captured right after the confirm tap, when the loading dialog is the
        // latest one shown.
        final Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        TestBackend.waitUntil("the loading dialog closed", new TestBackend.Condition() {
            public boolean holds() {
                return !loading.isShowing();
            }
        });
        assertFalse(detail.isFinishing());
    }

    /**
     * Taps the grid cell at position, picks the person named in the friend picker it opens, confirms
     * (a removal once more in a dialog) and hands the picker's result back.
     */
    private static void pickInGrid(final GroupDetailActivity detail, final int position, String name, boolean ask) {
        // The cell at position must exist as a child before it can be tapped. GridView creates
        // children only for laid-out cells, which is why the add-and-remove test asks for a tall
        // screen.
        TestBackend.waitUntil("the member grid", new TestBackend.Condition() {
            public boolean holds() {
                GridView grid = TestUsers.first(detail.getWindow().getDecorView(), GridView.class);
                return grid.getChildCount() > position;
            }
        });
        TestUsers.first(detail.getWindow().getDecorView(), GridView.class).getChildAt(position).findViewById(R.id.iv_avatar).performClick();
        // The picker is started for a result, so its intent is kept to pair the result with this
        // request at the end.
        ShadowActivity.IntentForResult toPick = shadowOf(detail).getNextStartedActivityForResult();
        final SelectFriendsActivity select = Robolectric.buildActivity(SelectFriendsActivity.class, toPick.intent).setup().get();
        final View[] row = new View[1];
        // The name is searched for as text anywhere in the picker; the row holding it is that text
        // view's parent.
        TestBackend.waitUntil(name + " to pick", new TestBackend.Condition() {
            public boolean holds() {
                row[0] = TestUsers.withText(select.getWindow().getDecorView(), name);
                return row[0] != null;
            }
        });
        // Once the name is found, the picker must not show the 暂无数据 text anywhere on its screen.
        assertFalse(StartScreen.visibleTexts(select.getWindow().getDecorView()).contains("暂无数据"));
        ((View) row[0].getParent()).findViewById(R.id.dis_select).performClick();
        // dis_select in the name's row has already marked that person, and text_right confirms the
        // picker's selection.
        select.findViewById(R.id.text_right).performClick();
        // Only removals raise the extra confirmation dialog, so callers set ask only for them.
        if (ask) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_normal_rightbtn).performClick();
        TestBackend.waitUntil("the picker done", new TestBackend.Condition() {
            public boolean holds() {
                return select.isFinishing();
            }
        });
        // Robolectric does not deliver the picker's result by itself. It is fed to the detail
        // screen by hand, using the request intent, the picker's result code and its result
        // intent.
        shadowOf(detail).receiveResult(toPick.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
    }

    /**
     * The group list comes back under msg rather than data, unlike the other endpoints used here.
     * Each element carries group_id and group_name.
     */
    static com.google.gson.JsonArray groupsOf(int uid) {
        return TestUsers.call("zxApi/rong/group/list", "user_id", String.valueOf(uid)).getAsJsonArray("msg");
    }

    /**
     * Collects the id of each member of the group, as the server lists them.
     */
    static java.util.List<Integer> members(String groupId) {
        java.util.List<Integer> ids = new java.util.ArrayList<>();
        for (JsonElement e : TestUsers.call("zxApi/rong/group/user", "id", groupId).getAsJsonArray("data")) {
            ids.add(e.getAsJsonObject().get("id").getAsInt());
        }
        return ids;
    }
}
