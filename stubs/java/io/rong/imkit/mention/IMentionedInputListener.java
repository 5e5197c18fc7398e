// Stand-in for the RongCloud IM SDK (imkit 2.x): told when '@' is typed in a group or discussion.
package io.rong.imkit.mention;

import io.rong.imlib.model.Conversation;

public interface IMentionedInputListener {
    /** Returning true means the app shows its own member picker. */
    boolean onMentionedInput(Conversation.ConversationType conversationType, String targetId);
}
