package com.lanvirel.zhixin.zhixin.im;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Groups: create one from picked friends, find it in "my groups", rename it and leave it; pin, mute
 * and dismiss it.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupsTest {

    @Test
    public void creatingAGroupFromPickedFriendsOpensItsChat() {
        final int me = TestUsers.register("Ivy");
        int friend = TestUsers.register("Jon");
        TestUsers.befriend(me, friend);
        TestUsers.logIn(me, "Ivy");

        // As the friends page's "create group" row starts it.
        Activity friends = Robolectric.buildActivity(Activity.class).setup().get();
        SelectFriendsActivity.start(friends, me, true);
        final SelectFriendsActivity select = Robolectric.buildActivity(SelectFriendsActivity.class,
                shadowOf(friends).getNextStartedActivity()).setup().get();
        Views.waitForText(select.getWindow().getDecorView(), "Jon"); // the friend to pick, by name
        TestUsers.first(select.getWindow().getDecorView(), CheckBox.class).performClick();
        select.findViewById(R.id.text_right).performClick();
        Intent toCreate = TestBackend.nextScreen(select);
        assertEquals(CreateGroupActivity.class.getName(), toCreate.getComponent().getClassName());

        final CreateGroupActivity create = Robolectric.buildActivity(CreateGroupActivity.class, toCreate).setup().get();
        ((EditText) create.findViewById(R.id.create_groupname)).setText("Hikers");
        create.findViewById(R.id.create_ok).performClick();
        final Intent[] toChat = new Intent[1];
        TestBackend.waitUntil("the group chat", new TestBackend.Condition() {
            public boolean holds() {
                toChat[0] = shadowOf(create).getNextStartedActivity();
                return toChat[0] != null;
            }
        });
        JsonObject group = groupsOf(me).get(0).getAsJsonObject();
        assertEquals("Hikers", group.get("group_name").getAsString());
        assertEquals(group.get("group_id").getAsString(), toChat[0].getData().getQueryParameter("targetId"));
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
        final String groupId = TestUsers.call("zxApi/rong/group/create", "userid", String.valueOf(owner),
                "name", "Chess", "members", "[\"" + owner + "\",\"" + me + "\"]", "img", "").get("groupid").getAsString();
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
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Intent toChat = shadowOf(list).getNextStartedActivity();
        assertEquals(groupId, toChat.getData().getQueryParameter("targetId"));
        final ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, toChat).setup().get();
        TestBackend.waitUntil("the chat", new TestBackend.Condition() {
            public boolean holds() {
                return chat.getSupportFragmentManager().getFragments().size() > 0;
            }
        });

        chat.findViewById(R.id.iv_top_right).performClick();
        Intent toDetail = TestBackend.nextScreen(chat);
        assertEquals(GroupDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        final GroupDetailActivity detail = Robolectric.buildActivity(GroupDetailActivity.class, toDetail).setup().get();
        TestBackend.waitUntil("the group's details", new TestBackend.Condition() {
            public boolean holds() {
                return StartScreen.visibleTexts(detail.getWindow().getDecorView()).contains("Chess");
            }
        });

        detail.findViewById(R.id.secondActionLayout).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.edit_dialog_exittext)).setText("Chess club");
        rename.findViewById(R.id.edit_dialog_rightbtn).performClick();
        TestBackend.waitUntil("the new name on the backend", new TestBackend.Condition() {
            public boolean holds() {
                return "Chess club".equals(groupsOf(me).get(0).getAsJsonObject().get("group_name").getAsString());
            }
        });

        detail.findViewById(R.id.groupQuitButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_normal_rightbtn).performClick();
        TestBackend.waitUntil("the member to have left", new TestBackend.Condition() {
            public boolean holds() {
                return detail.isFinishing();
            }
        });
        assertEquals(501, shadowOf(detail).getResultCode());
        assertTrue(groupsOf(me).size() == 0);
        assertFalse(members(groupId).contains(me));
    }

    @Test
    public void theOwnerPinsMutesAndDismissesTheGroup() {
        final int owner = TestUsers.register("Eli");
        int member = TestUsers.register("Flo");
        final String groupId = TestUsers.call("zxApi/rong/group/create", "userid", String.valueOf(owner),
                "name", "Choir", "members", "[\"" + owner + "\",\"" + member + "\"]", "img", "").get("groupid").getAsString();
        TestUsers.logIn(owner, "Eli");
        Activity friends = Robolectric.buildActivity(Activity.class).setup().get();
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
        TestBackend.waitUntil("the group's conversation pinned and muted", new TestBackend.Condition() {
            public boolean holds() {
                Conversation c = RongIMClient.getInstance().getConversationListNow().get(0);
                return c.getTargetId().equals(groupId) && c.isTop()
                        && c.getNotificationStatus() == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB;
            }
        });
        detail.findViewById(R.id.groupDismissButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_normal_rightbtn).performClick();
        TestBackend.waitUntil("the group dismissed", new TestBackend.Condition() {
            public boolean holds() {
                return detail.isFinishing();
            }
        });
        assertEquals(501, shadowOf(detail).getResultCode());
        assertEquals(0, groupsOf(owner).size());
    }

    static com.google.gson.JsonArray groupsOf(int uid) {
        return TestUsers.call("zxApi/rong/group/list", "user_id", String.valueOf(uid)).getAsJsonArray("msg");
    }

    static java.util.List<Integer> members(String groupId) {
        java.util.List<Integer> ids = new java.util.ArrayList<>();
        for (JsonElement e : TestUsers.call("zxApi/rong/group/user", "id", groupId).getAsJsonArray("data")) {
            ids.add(e.getAsJsonObject().get("id").getAsInt());
        }
        return ids;
    }
}
