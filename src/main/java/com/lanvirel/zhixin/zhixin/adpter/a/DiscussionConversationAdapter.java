/*
 * Extends the IM kit's conversation list adapter so that discussion conversations are bound with
 * the remind-only unread style, and leaves view creation and all other rows to the base adapter.
 */
package com.lanvirel.zhixin.zhixin.adpter.a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.model.Conversation;

public class DiscussionConversationAdapter extends ConversationListAdapter {

    public DiscussionConversationAdapter(Context context) {
        super(context);
    }

    @Override
    protected View newView(Context context, int position, ViewGroup group) {

        return super.newView(context, position, group);
    }

    @Override
    protected void bindView(View v, int position, UIConversation data) {


        if (data != null) {
            // The unread type is changed on the item before super.bindView, so the base binding
            // reads the new value. A null item goes straight to the base call.
            if (data.getConversationType().equals(Conversation.ConversationType.DISCUSSION)) {
                //数据设置
                data.setUnreadType(UIConversation.UnreadRemindType.REMIND_ONLY);
            }
        }

        super.bindView(v, position, data);

    }
}
