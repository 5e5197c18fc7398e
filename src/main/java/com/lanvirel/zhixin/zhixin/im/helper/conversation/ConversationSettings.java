/*
 * Sets pinning and do-not-disturb for one conversation through RongIM. Each call returns at once:
 * the kit reports the result later on a callback. Success is silent, and an error shows the toast
 * "设置失败" using the context passed in.
 */
package com.lanvirel.zhixin.zhixin.im.helper.conversation;

import android.content.Context;
import android.widget.Toast;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * Per-conversation settings switched from the chat detail screens: pinning and do-not-disturb.
 * A failure is told to the user with a toast.
 */
public class ConversationSettings {

    /**
     * Only the static methods are used, so there are no instances.
     */
    private ConversationSettings() {
    }

    public static void setConversationTop(final Context context, Conversation.ConversationType type, String targetId, boolean top) {
        // Nothing happens and no toast appears when the kit has no instance or there is no target
        // id.
        if (RongIM.getInstance() == null || targetId == null) {
            return;
        }
        RongIM.getInstance().setConversationToTop(type, targetId, top, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // context is final so this callback can use it after the method has returned.
                Toast.makeText(context, "设置失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * quiet true turns notifications off (do not disturb), false turns them back on.
     */
    public static void setNotificationStatus(final Context context, Conversation.ConversationType type, String targetId, boolean quiet) {
        if (RongIM.getInstance() == null || targetId == null) {
            return;
        }
        // true maps to DO_NOT_DISTURB and false to NOTIFY.
        Conversation.ConversationNotificationStatus status = quiet
                ? Conversation.ConversationNotificationStatus.DO_NOT_DISTURB
                : Conversation.ConversationNotificationStatus.NOTIFY;
        RongIM.getInstance().setConversationNotificationStatus(type, targetId, status,
                new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                    @Override
                    public void onSuccess(Conversation.ConversationNotificationStatus result) {
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        Toast.makeText(context, "设置失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
