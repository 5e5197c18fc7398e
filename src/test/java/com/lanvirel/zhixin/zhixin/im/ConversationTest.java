package com.lanvirel.zhixin.zhixin.im;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.StartScreen;
import com.lanvirel.zhixin.zhixin.TestBackend;
import com.lanvirel.zhixin.zhixin.activity.MainActivity;
import com.lanvirel.zhixin.zhixin.activity.userinfo.UserInfoActivity;
import com.lanvirel.zhixin.zhixin.fragment.message.MessageFragment;
import com.lanvirel.zhixin.zhixin.im.activity.ConversationActivity;
import com.lanvirel.zhixin.zhixin.im.activity.PrivateChatDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import io.rong.imkit.RongExtension;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A private chat with a friend: opened from the friend's profile by the rong:// intent, a text
 * sent, the conversation listed (the friend's list too, unread); its settings pin and mute it.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationTest {

    @Test
    public void sendingATextShowsItAndListsTheConversation() {
        // The ids are final because the anonymous conditions below read them.
        final int me = TestUsers.register("Eve");
        final int friend = TestUsers.register("Fay");
        TestUsers.befriend(me, friend);
        TestUsers.logIn(me, "Eve");

        final ConversationActivity chat = openChat(me, friend, "Fay");
        // The wait below reads texts under rong_content only, not the whole window.
        final View content = chat.findViewById(R.id.rong_content);
        // The chat's title must show the friend's name passed to openChat.
        assertTrue(StartScreen.visibleTexts(chat.getWindow().getDecorView()).contains("Fay"));
        send(chat, "see you at noon");
        TestBackend.waitUntil("the sent text in the chat", new TestBackend.Condition() {
            public boolean holds() {
                return StartScreen.visibleTexts(content).contains("see you at noon");
            }
        });
        // The client's conversation list is read synchronously; its first entry must target the
        // friend, whose id is held as a string.
        List<Conversation> conversations = RongIMClient.getInstance().getConversationListNow();
        assertEquals(String.valueOf(friend), conversations.get(0).getTargetId());

        // The messages tab lists the conversation with its last message.
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.bbl)).getChildAt(1).performClick();
        // The messages list must show the conversation's last message text.
        TestBackend.waitUntil("the conversation in the list", new TestBackend.Condition() {
            public boolean holds() {
                return StartScreen.visibleTexts(main.getWindow().getDecorView()).contains("see you at noon");
            }
        });

        // The friend, logged in later, has it in the list, unread.
        TestUsers.logIn(friend, "Fay");
        // A new main screen is built after logging in as the friend, so the messages tab loads
        // that user's conversations.
        final MainActivity hers = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) hers.findViewById(R.id.bbl)).getChildAt(1).performClick();
        TestBackend.waitUntil("the text unread in the friend's list", new TestBackend.Condition() {
            public boolean holds() {
                // The text "1" must be visible next to the message; containsAll ignores the order
                // of the two texts.
                return StartScreen.visibleTexts(hers.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("see you at noon", "1"));
            }
        });
    }

    @Test
    public void chatSettingsPinAndMuteTheConversation() {
        final int me = TestUsers.register("Gus");
        final int friend = TestUsers.register("Hal");
        TestUsers.befriend(me, friend);
        TestUsers.logIn(me, "Gus");
        ConversationActivity chat = openChat(me, friend, "Hal");
        send(chat, "hello");

        // The top-right icon must start PrivateChatDetailActivity, whose intent is replayed to
        // build the settings screen.
        chat.findViewById(R.id.iv_top_right).performClick();
        Intent toDetail = TestBackend.nextScreen(chat);
        assertEquals(PrivateChatDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        final PrivateChatDetailActivity detail = Robolectric.buildActivity(PrivateChatDetailActivity.class, toDetail).setup().get();
        TestBackend.waitUntil("the friend's profile", new TestBackend.Condition() {
            public boolean holds() {
                return StartScreen.visibleTexts(detail.getWindow().getDecorView()).contains("Hal");
            }
        });
        // a friend can be deleted, not added
        java.util.List<String> texts = StartScreen.visibleTexts(detail.getWindow().getDecorView());
        // Since the two are friends, 删除好友 must show and 添加好友 must not; the visible texts are the
        // failure message.
        assertTrue(texts.toString(), texts.contains("删除好友") && !texts.contains("添加好友"));
        ((CompoundButton) detail.findViewById(R.id.sw_freind_top)).setChecked(true);
        ((CompoundButton) detail.findViewById(R.id.sw_friend_notfaction)).setChecked(true);
        // The target is compared as a string, the form the client's conversations hold it in.
        final String target = String.valueOf(friend);
        TestBackend.waitUntil("the conversation pinned and muted", new TestBackend.Condition() {
            public boolean holds() {
                // The first conversation is checked; it must be the friend's, pinned with isTop
                // and set to DO_NOT_DISTURB, both from the two switches above.
                Conversation c = RongIMClient.getInstance().getConversationListNow().get(0);
                return c.getTargetId().equals(target) && c.isTop()
                        && c.getNotificationStatus() == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB;
            }
        });
    }

    /** Opens the chat from the friend's profile ("发消息"), through the intent RongIM starts. */
    static ConversationActivity openChat(int me, int friend, String name) {
        // As the friend list opens it.
        android.app.Activity list = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // The profile is opened as the friend list would open it, through UserInfoActivity.start
        // with both ids, the name and true, and the started intent is replayed.
        UserInfoActivity.start(list, me, friend, name, true);
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        profile.findViewById(R.id.sendMessage).performClick();
        Intent toChat = shadowOf(profile).getNextStartedActivity();
        // The sendMessage button starts an intent with a rong URI instead of an explicit class;
        // resolving it through the package manager checks that the manifest maps it to
        // ConversationActivity.
        assertEquals("rong", toChat.getData().getScheme());
        assertEquals(ConversationActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(toChat, 0).activityInfo.name);
        final ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, toChat).setup().get();
        // The chat counts as ready once a RongExtension is in its view tree; until then
        // TestUsers.first gives null.
        TestBackend.waitUntil("the chat", new TestBackend.Condition() {
            public boolean holds() {
                return TestUsers.first(chat.getWindow().getDecorView(), RongExtension.class) != null;
            }
        });
        return chat;
    }

    /**
     * Types into the first RongExtension's input and clicks the first Button labelled 发送, then
     * returns; when no such button exists, an AssertionError fails the test.
     */
    static void send(ConversationActivity chat, String text) {
        RongExtension input = TestUsers.first(chat.getWindow().getDecorView(), RongExtension.class);
        input.getInputEditText().setText(text);
        for (View v : buttons(input)) {
            if ("发送".equals(((Button) v).getText().toString())) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no send button");
    }

    /**
     * Collects every Button under root in preorder, root included, so the caller checks labels in
     * the order the buttons sit in the tree.
     */
    private static List<View> buttons(View root) {
        List<View> out = new java.util.ArrayList<>();
        if (root instanceof Button) out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(buttons(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }
}
