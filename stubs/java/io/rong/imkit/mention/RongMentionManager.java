// Stand-in for the RongCloud IM SDK (imkit 2.x): @-mentions in the conversation input box.
package io.rong.imkit.mention;

import android.widget.EditText;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.lang.ref.WeakReference;

public class RongMentionManager {

    private static final RongMentionManager INSTANCE = new RongMentionManager();
    private IMentionedInputListener mentionedInputListener;
    private WeakReference<EditText> input = new WeakReference<>(null);

    private RongMentionManager() {
    }

    public static RongMentionManager getInstance() {
        return INSTANCE;
    }

    public void setMentionedInputListener(IMentionedInputListener listener) {
        mentionedInputListener = listener;
    }

    /**
     * Called by the conversation input box when '@' is typed in a group or discussion (stand-in
     * only); it remembers the box for mentionMember and asks the app's listener.
     */
    public boolean onAtTyped(EditText editText, Conversation.ConversationType type, String targetId) {
        input = new WeakReference<>(editText);
        IMentionedInputListener l = mentionedInputListener;
        return l != null && l.onMentionedInput(type, targetId);
    }

    /** Puts the user's name and a space after the '@' just typed in the input box. */
    public void mentionMember(UserInfo userInfo) {
        EditText editText = input.get();
        if (editText == null || userInfo == null) return;
        String name = userInfo.getName() != null ? userInfo.getName() : userInfo.getUserId();
        int at = Math.max(0, editText.getSelectionStart());
        editText.getText().insert(at, name + " ");
    }
}
