// Stand-in for the RongCloud IM SDK (imkit 2.x): the rows of one aggregated conversation type.
package io.rong.imkit.widget.adapter;

import android.content.Context;

public class SubConversationListAdapter extends ConversationListAdapter {

    public SubConversationListAdapter(Context context) {
        super(context);
    }
}
