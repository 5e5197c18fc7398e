/*
 * Opens the share-to-friends picker for a news post, picks the one friend and confirms. It then
 * reads that friend's private conversation from the IM client to check the post arrived as a
 * RichContentMessage. The screen finishing and its toast mark the send as done, after which the
 * stored message is fetched through a callback and waited for.
 */
package com.lanvirel.zhixin.zhixin.im;

import android.app.Activity;
import android.widget.CheckBox;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.TestBackend;
import com.lanvirel.zhixin.zhixin.im.activity.ShareFriendsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.RichContentMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sharing a news post with a friend (the post's share menu, "friends"): the friend gets it as a
 * rich message in their private chat.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareToFriendsTest {

    @Test
    public void aPickedFriendGetsTheNewsAsAChatMessage() {
        final int me = TestUsers.register("Abe");
        final int friend = TestUsers.register("Bea");
        TestUsers.befriend(me, friend);
        TestUsers.logIn(me, "Abe");

        Activity news = Robolectric.buildActivity(Activity.class).setup().get();
        // The picker gets the title, news id 402 and an empty last argument. The id must reappear
        // in the shared card's URL as news_id=402.
        ShareFriendsActivity.start(news, me, "无障碍出行新规", 402, "");
        final ShareFriendsActivity share = Robolectric.buildActivity(ShareFriendsActivity.class,
                shadowOf(news).getNextStartedActivity()).setup().get();
        TestBackend.waitUntil("the friend to pick", new TestBackend.Condition() {
            public boolean holds() {
                // The check box appears once the friend list loads; Abe has one friend, so the
                // first box is Bea's.
                return TestUsers.first(share.getWindow().getDecorView(), CheckBox.class) != null;
            }
        });
        TestUsers.first(share.getWindow().getDecorView(), CheckBox.class).performClick();
        share.findViewById(R.id.text_right).performClick();
        TestBackend.waitUntil("the message sent", new TestBackend.Condition() {
            public boolean holds() {
                // The share screen finishes after sending, which marks the send as done.
                return share.isFinishing();
            }
        });
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        final Message[] sent = new Message[1];
        // Asks for the latest 10 messages of the private conversation keyed by Bea's id. onSuccess
        // keeps the last element of that list as the shared card.
        RongIMClient.getInstance().getLatestMessages(Conversation.ConversationType.PRIVATE, String.valueOf(friend), 10,
                new RongIMClient.ResultCallback<List<Message>>() {
                    public void onSuccess(List<Message> messages) {
                        sent[0] = messages.get(messages.size() - 1);
                    }

                    // An error leaves sent[0] null, so the wait below never sees a message.
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
        TestBackend.waitUntil("the stored message", new TestBackend.Condition() {
            public boolean holds() {
                return sent[0] != null;
            }
        });
        // The content must be a RichContentMessage carrying the post's title and a URL that names
        // the post's id.
        RichContentMessage card = (RichContentMessage) sent[0].getContent();
        assertEquals("无障碍出行新规", card.getTitle());
        assertTrue(card.getUrl().contains("news_id=402"));
    }
}
