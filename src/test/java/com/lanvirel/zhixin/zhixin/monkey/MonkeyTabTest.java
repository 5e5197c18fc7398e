/*
 * Checks the system-note bell on the monkey tab of the main screen, and the notes screen that the
 * bell opens. Each test logs in a fresh TestUser, whose backend account starts with one unread
 * welcome note. Backend answers arrive asynchronously, so the tests wait on the screen with
 * TestBackend.waitUntil and Views. The backend's red-dot status, read through the app's own API,
 * confirms that taps and menu choices reached the backend.
 */
package com.lanvirel.zhixin.zhixin.monkey;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.TestBackend;
import com.lanvirel.zhixin.zhixin.activity.MainActivity;
import com.lanvirel.zhixin.zhixin.activity.shortvideo.ShortVideoPlayActivity;
import com.lanvirel.zhixin.zhixin.activity.userinfo.SystemNotesActivity;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.fragment.monkey.MonkeyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tab 0 of the main screen: the bell turns red while the user has an unread system note, and
 * opens the notes, where a note is read on tap and deleted from its long-press menu, and a note
 * about the user's video opens it in the player.
 */
@RunWith(RobolectricTestRunner.class)
public class MonkeyTabTest {

    @Test
    public void unreadNoteLightsTheBellWhichOpensTheNotes() {
        TestUser.login(); // a new user has the backend's welcome note, unread
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MonkeyFragment tab = null;
        // The tab is found among the fragments that MainActivity's setup attached, and the test
        // relies on one of them being the MonkeyFragment.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MonkeyFragment) tab = (MonkeyFragment) f;
        }
        ViewGroup top = (ViewGroup) tab.getView().findViewById(R.id.topLayout);
        // Child 2 of the tab's top bar is the bell, a TextView whose left compound drawable shows
        // its state.
        final TextView bell = (TextView) top.getChildAt(2);
        TestBackend.waitUntil("the red bell", new TestBackend.Condition() {
            public boolean holds() {
                // The resource id of the drawable is compared because the bell switches to
                // note_message_2 only after the unread status arrives.
                return shadowOf(bell.getCompoundDrawables()[0]).getCreatedFromResId() == R.drawable.note_message_2;
            }
        });

        bell.performClick();
        // The click switches the bell back to note_message_1 at once, before the notes screen is
        // even built.
        assertEquals(R.drawable.note_message_1, shadowOf(bell.getCompoundDrawables()[0]).getCreatedFromResId());
        Intent next = TestBackend.nextScreen(main);
        assertEquals(SystemNotesActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aNoteIsReadOnTapAndDeletedFromItsMenu() {
        final TestUser user = TestUser.login();
        SystemNotesActivity notes = Robolectric.buildActivity(SystemNotesActivity.class).setup().get();
        final android.view.View screen = notes.getWindow().getDecorView();
        android.view.View row = (android.view.View) Views.waitForText(screen, "欢迎加入，快去看看吧！").getParent();
        // Merely listing the notes leaves the welcome note unread, so the status code stays 0.
        assertEquals(0, unread(user));

        row.performClick();
        // Tapping the row marks the note read at the backend, which flips the status code to 1.
        TestBackend.waitUntil("the note marked read", new TestBackend.Condition() {
            public boolean holds() {
                return unread(user) == 1;
            }
        });

        row.performLongClick();
        // The long-press menu is a dialog, and choosing 删除 removes the row once the backend has
        // deleted the note.
        Views.clickInDialog("删除");
        TestBackend.waitUntil("the note deleted", new TestBackend.Condition() {
            public boolean holds() {
                return Views.withText(screen, "欢迎加入，快去看看吧！") == null;
            }
        });
        // The backend's own note list for the user is empty too, so the deletion happened at the
        // backend and not only on screen.
        assertEquals(0, RxSubscriptionManager.getInstance().getApi().findInFormList(user.id, 1, 10)
                .toBlocking().first().getData().size());
    }

    @Test
    public void thePassedReviewNoteOfAPublishedVideoOpensIt() {
        TestUser user = TestUser.login();
        HashMap<String, Object> video = new HashMap<>();
        video.put("user_id", user.id);
        video.put("content", "我发布的手语视频");
        video.put("works_url", "my.mp4");
        // Publishing the video through the API is expected to make the backend add a passed-review
        // note about it.
        RxSubscriptionManager.getInstance().getApi().addShortVideo(video).toBlocking().first();
        SystemNotesActivity notes = Robolectric.buildActivity(SystemNotesActivity.class).setup().get();
        ((android.view.View) Views.waitForText(notes.getWindow().getDecorView(), "你发布的视频已通过审核").getParent()).performClick();
        Intent play = TestBackend.nextScreen(notes);
        assertEquals(ShortVideoPlayActivity.class.getName(), play.getComponent().getClassName());
        ShortVideoPlayActivity player = Robolectric.buildActivity(ShortVideoPlayActivity.class, play).setup().get();
        Views.waitForText(player.getWindow().getDecorView(), "我发布的手语视频");
    }

    /** The backend's red-dot answer: code 0 while a note is unread, else 1. */
    private static int unread(TestUser user) {
        return RxSubscriptionManager.getInstance().getApi().getStatus(user.id).toBlocking().first().getCode();
    }
}
