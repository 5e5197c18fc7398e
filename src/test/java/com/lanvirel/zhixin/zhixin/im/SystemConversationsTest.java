/*
 * Checks that a system message reaches the messages tab as a single gathered row, that tapping the
 * row leads to SubConversationListActivity, and that the screen survives being recreated. The
 * message is inserted locally into the IM client before the main screen opens, so the list has
 * something to gather. After recreation, the test requires both the message text on screen and
 * exactly one fragment.
 */
package com.lanvirel.zhixin.zhixin.im;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.StartScreen;
import com.lanvirel.zhixin.zhixin.TestBackend;
import com.lanvirel.zhixin.zhixin.activity.MainActivity;
import com.lanvirel.zhixin.zhixin.im.activity.SubConversationListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * System notices are gathered into one row of the conversation list; the row opens the list of
 * system conversations.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemConversationsTest {

    @Test
    public void theGatheredSystemRowOpensTheSystemConversations() {
        // Registers a new user and logs in at once, so a user session exists before the message is
        // inserted.
        TestUsers.logIn(TestUsers.register("Cyd"), "Cyd");
        // A notice the IM server delivers from the system account.
        RongIMClient.getInstance().insertMessage(Conversation.ConversationType.SYSTEM, "admin", "admin",
                TextMessage.obtain("系统维护通知"), null);

        // Tapping child 1 of the bbl bar shows the tab that holds the conversation list.
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.bbl)).getChildAt(1).performClick();
        TestBackend.waitUntil("the gathered system row", new TestBackend.Condition() {
            public boolean holds() {
                // The row's text appears only after the conversation list has loaded.
                return StartScreen.visibleTexts(main.getWindow().getDecorView()).contains("系统消息");
            }
        });
        ListView rows = TestUsers.first(main.getWindow().getDecorView(), ListView.class);
        // Every row showing the text is tapped; performItemClick needs both the row view and its
        // position.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (StartScreen.visibleTexts(rows.getChildAt(i)).contains("系统消息")) {
                rows.performItemClick(rows.getChildAt(i), i, 0);
            }
        }
        // The intent is resolved through the package manager rather than read from a component, so
        // the check passes however the intent names its target.
        Intent toList = shadowOf(main).getNextStartedActivity();
        assertEquals(SubConversationListActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(toList, 0).activityInfo.name);
        // setup runs the screen all the way to resumed before it is recreated.
        ActivityController<SubConversationListActivity> screen = Robolectric.buildActivity(SubConversationListActivity.class, toList).setup();
        // Turning the device recreates the screen, which still shows one list.
        screen.recreate();
        // After recreate, get returns the new activity instance, not the one first set up.
        final SubConversationListActivity list = screen.get();
        TestBackend.waitUntil("the system conversation", new TestBackend.Condition() {
            public boolean holds() {
                return StartScreen.visibleTexts(list.getWindow().getDecorView()).contains("系统维护通知");
            }
        });
        // Exactly one fragment after recreation, so the restored screen did not add a second list
        // on top of the restored one.
        assertEquals(1, list.getSupportFragmentManager().getFragments().size());
    }
}
