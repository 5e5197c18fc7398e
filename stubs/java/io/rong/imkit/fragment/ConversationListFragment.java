// Stand-in for the RongCloud IM SDK (imkit 2.x): the conversation list. Its uri
// rong://<package>/conversationlist?<type>=true|false names the types shown; "true" gathers a
// type into one row that opens that type's sub-list. Rows are refreshed on every change.
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ConversationListFragment extends UriFragment {

    private ConversationListAdapter mAdapter;
    private ListView mList;
    private TextView mEmpty;
    /** The types shown, each with whether it is gathered into one row; null shows all. */
    private Map<Conversation.ConversationType, Boolean> mTypes;
    private final Runnable refresher = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    public void setAdapter(ConversationListAdapter adapter) {
        mAdapter = adapter;
        if (mList != null) mList.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        mList = new ListView(context);
        mList.setId(idOf(context, "rc_list"));
        if (mAdapter == null) mAdapter = new ConversationListAdapter(context);
        mList.setAdapter(mAdapter);
        root.addView(mList);
        mEmpty = new TextView(context);
        mEmpty.setText("暂无会话");
        mEmpty.setGravity(Gravity.CENTER);
        root.addView(mEmpty, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onRowClick(view, mAdapter.getItem(position));
            }
        });
        mList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                RongIM.ConversationListBehaviorListener l = RongContext.getConversationListBehaviorListener();
                return l != null && l.onConversationLongClick(view.getContext(), view, mAdapter.getItem(position));
            }
        });
        return root;
    }

    @Override
    protected void initFragment(Uri uri) {
        Map<Conversation.ConversationType, Boolean> types = new LinkedHashMap<>();
        for (Conversation.ConversationType t : Conversation.ConversationType.values()) {
            String v = uri.getQueryParameter(t.getName());
            if (v != null) types.put(t, "true".equals(v));
        }
        showTypes(types.isEmpty() ? null : types);
    }

    void showTypes(Map<Conversation.ConversationType, Boolean> types) {
        mTypes = types;
        refresh();
    }

    private void onRowClick(View view, UIConversation ui) {
        Context context = view.getContext();
        RongIM.ConversationListBehaviorListener l = RongContext.getConversationListBehaviorListener();
        if (l != null && l.onConversationClick(context, view, ui)) return;
        if (ui.getConversationGatherState()) {
            RongIM.getInstance().startSubConversationList(context, ui.getConversationType());
        } else {
            RongIM.getInstance().startConversation(context, ui.getConversationType(), ui.getConversationTargetId(),
                    ui.getUIConversationTitle());
        }
    }

    private void refresh() {
        if (mAdapter == null) return;
        List<Conversation> all = RongIMClient.getInstance().getConversationListNow();
        List<UIConversation> rows = new ArrayList<>();
        Map<Conversation.ConversationType, UIConversation> gathered = new LinkedHashMap<>();
        for (Conversation c : all) {
            Boolean gather = mTypes == null ? Boolean.FALSE : mTypes.get(c.getConversationType());
            if (gather == null) continue;
            if (!gather) {
                rows.add(UIConversation.obtain(c, false));
                continue;
            }
            UIConversation row = gathered.get(c.getConversationType());
            if (row == null) {
                // the list is newest first, so the first one gives the row its last message
                row = UIConversation.obtain(c, true);
                gathered.put(c.getConversationType(), row);
                rows.add(row);
            } else {
                row.setUnReadMessageCount(row.getUnReadMessageCount() + c.getUnreadMessageCount());
            }
        }
        Collections.sort(rows, new Comparator<UIConversation>() {
            @Override
            public int compare(UIConversation a, UIConversation b) {
                if (a.isTop() != b.isTop()) return a.isTop() ? -1 : 1;
                return Long.compare(b.getUIConversationTime(), a.getUIConversationTime());
            }
        });
        mAdapter.setItems(rows);
        if (mEmpty != null) mEmpty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIMClient.getInstance().addChangeObserver(refresher);
        refresh();
    }

    @Override
    public void onDestroy() {
        RongIMClient.getInstance().removeChangeObserver(refresher);
        super.onDestroy();
    }
}
