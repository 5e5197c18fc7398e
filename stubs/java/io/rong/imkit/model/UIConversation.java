// Stand-in for the RongCloud IM SDK (imkit 2.x): one row of the conversation list.
package io.rong.imkit.model;

import io.rong.imkit.utils.MessageDigests;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

public class UIConversation {

    public enum UnreadRemindType {
        NO_REMIND, REMIND_ONLY, REMIND_WITH_COUNTING
    }

    private Conversation.ConversationType conversationType;
    private String conversationTargetId;
    private String conversationSenderId;
    private String uiConversationTitle;
    private MessageContent messageContent;
    private int unReadMessageCount;
    private boolean isTop;
    private long uiConversationTime;
    private boolean gathered;
    private Conversation.ConversationNotificationStatus notificationStatus;
    private UnreadRemindType unreadType = UnreadRemindType.REMIND_WITH_COUNTING;

    /** A row for the conversation; a gathered row stands for all conversations of its type. */
    public static UIConversation obtain(Conversation conversation, boolean gathered) {
        UIConversation ui = new UIConversation();
        ui.conversationType = conversation.getConversationType();
        ui.conversationTargetId = conversation.getTargetId();
        ui.conversationSenderId = conversation.getSenderUserId();
        ui.messageContent = conversation.getLatestMessage();
        ui.unReadMessageCount = conversation.getUnreadMessageCount();
        ui.isTop = conversation.isTop();
        ui.uiConversationTime = conversation.getSentTime();
        ui.notificationStatus = conversation.getNotificationStatus();
        ui.gathered = gathered;
        if (gathered) {
            ui.uiConversationTitle = MessageDigests.typeTitle(ui.conversationType);
        } else if (conversation.getConversationTitle() != null) {
            ui.uiConversationTitle = conversation.getConversationTitle();
        } else {
            ui.uiConversationTitle = MessageDigests.title(ui.conversationType, ui.conversationTargetId);
        }
        return ui;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getConversationTargetId() {
        return conversationTargetId;
    }

    public String getConversationSenderId() {
        return conversationSenderId;
    }

    public String getUIConversationTitle() {
        return uiConversationTitle;
    }

    public void setUIConversationTitle(String title) {
        uiConversationTitle = title;
    }

    public MessageContent getMessageContent() {
        return messageContent;
    }

    public int getUnReadMessageCount() {
        return unReadMessageCount;
    }

    public void setUnReadMessageCount(int count) {
        unReadMessageCount = count;
    }

    public boolean isTop() {
        return isTop;
    }

    public long getUIConversationTime() {
        return uiConversationTime;
    }

    public boolean getConversationGatherState() {
        return gathered;
    }

    public Conversation.ConversationNotificationStatus getNotificationStatus() {
        return notificationStatus;
    }

    public UnreadRemindType getUnReadType() {
        return unreadType;
    }

    public void setUnreadType(UnreadRemindType type) {
        unreadType = type;
    }
}
