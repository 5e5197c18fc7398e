/*
 * Subclass of the Rong IM kit's sub-conversation list adapter, used by
 * SubConversationListActivity. It keeps the library's row creation and binding, except that
 * discussion conversations are switched to the REMIND_ONLY unread style before each bind.
 */
package com.lanvirel.zhixin.zhixin.im.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.SubConversationListAdapter;
import io.rong.imlib.model.Conversation;

public class SubConversationAdapter extends SubConversationListAdapter {
    public SubConversationAdapter(Context context) {
        super(context);
    }

    @Override
    protected View newView(Context context, final int position, ViewGroup group) {
        return super.newView(context, position, group);

    }

    @Override
    protected void bindView(final View convertView, int position, final UIConversation data) {
        // The unread type is changed on the UIConversation itself before super.bindView, so the
        // library draws the row with that style.
        if (data.getConversationType().equals(Conversation.ConversationType.DISCUSSION)) {
            data.setUnreadType(UIConversation.UnreadRemindType.REMIND_ONLY);
        }

        super.bindView(convertView, position, data);
    }
}
