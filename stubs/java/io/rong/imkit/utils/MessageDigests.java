// Stand-in for the RongCloud IM SDK (imkit 2.x): the one-line text the kit's lists show for a
// message content and the display names of users, groups and conversation types.
package io.rong.imkit.utils;

import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ContactNotificationMessage;
import io.rong.message.GroupNotificationMessage;
import io.rong.message.ImageMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

public final class MessageDigests {

    private MessageDigests() {
    }

    public static String digest(MessageContent content) {
        if (content == null) return "";
        if (content instanceof TextMessage) return String.valueOf(((TextMessage) content).getContent());
        if (content instanceof ImageMessage) return "[图片]";
        if (content instanceof VoiceMessage) return "[语音]";
        if (content instanceof RichContentMessage) return "[图文] " + ((RichContentMessage) content).getTitle();
        if (content instanceof ContactNotificationMessage) {
            String m = ((ContactNotificationMessage) content).getMessage();
            return m != null ? m : "";
        }
        if (content instanceof GroupNotificationMessage) {
            String m = ((GroupNotificationMessage) content).getMessage();
            return m != null ? m : "";
        }
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        return "[" + (tag != null ? tag.value() : content.getClass().getSimpleName()) + "]";
    }

    public static String userName(String userId) {
        UserInfo info = RongUserInfoManager.getInstance().getUserInfo(userId);
        return info != null && info.getName() != null ? info.getName() : userId;
    }

    /** The name of a conversation: the user's or group's cached name, else its id. */
    public static String title(Conversation.ConversationType type, String targetId) {
        if (type == Conversation.ConversationType.PRIVATE) return userName(targetId);
        if (type == Conversation.ConversationType.GROUP) {
            Group g = RongUserInfoManager.getInstance().getGroupInfo(targetId);
            if (g != null && g.getName() != null) return g.getName();
        }
        if (type == Conversation.ConversationType.SYSTEM) return "系统消息";
        return targetId;
    }

    /** The title of an aggregated row for a whole conversation type. */
    public static String typeTitle(Conversation.ConversationType type) {
        switch (type) {
            case PRIVATE:
                return "私人会话";
            case GROUP:
                return "群组会话";
            case DISCUSSION:
                return "讨论组";
            case SYSTEM:
                return "系统消息";
            case CUSTOMER_SERVICE:
                return "客服";
            default:
                return "公众号";
        }
    }
}
