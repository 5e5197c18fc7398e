// Stand-in for the RongCloud IM SDK (imkit 2.x): the conversations of one gathered type; its uri
// is rong://<package>/subconversationlist?type=<type>.
package io.rong.imkit.fragment;

import android.net.Uri;

import io.rong.imlib.model.Conversation;

import java.util.Collections;

public class SubConversationListFragment extends ConversationListFragment {

    @Override
    protected void initFragment(Uri uri) {
        String type = uri.getQueryParameter("type");
        for (Conversation.ConversationType t : Conversation.ConversationType.values()) {
            if (t.getName().equals(type)) {
                showTypes(Collections.singletonMap(t, Boolean.FALSE));
                return;
            }
        }
        showTypes(Collections.<Conversation.ConversationType, Boolean>emptyMap());
    }
}
