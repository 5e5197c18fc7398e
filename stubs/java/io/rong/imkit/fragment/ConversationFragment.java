// Stand-in for the RongCloud IM SDK (imkit 2.x): one conversation: its messages (a ListView
// rc_list inside rc_layout_msg_list) above the input bar (RongExtension rc_extension). Its uri is
// rong://<package>/conversation/<type>?targetId=<id>.
package io.rong.imkit.fragment;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import io.rong.imkit.IExtensionClickListener;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.utils.MessageDigests;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ConversationFragment extends UriFragment implements IExtensionClickListener {

    private Conversation.ConversationType mConversationType;
    private String mTargetId;
    private RongExtension mRongExtension;
    private ListView mList;
    private final MessageAdapter mAdapter = new MessageAdapter();
    private final Runnable refresher = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout msgLayout = new FrameLayout(context);
        msgLayout.setId(idOf(context, "rc_layout_msg_list"));
        mList = new ListView(context);
        mList.setId(idOf(context, "rc_list"));
        mList.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        mList.setAdapter(mAdapter);
        msgLayout.addView(mList);
        root.addView(msgLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        mRongExtension = new RongExtension(context);
        mRongExtension.setId(idOf(context, "rc_extension"));
        mRongExtension.setFragment(this);
        mRongExtension.setExtensionClickListener(this);
        root.addView(mRongExtension, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    /** Reads the type (last path segment) and target id (targetId query parameter) of the uri. */
    @Override
    protected void initFragment(Uri uri) {
        String segment = uri.getLastPathSegment();
        try {
            mConversationType = segment == null ? null : Conversation.ConversationType.valueOf(segment.toUpperCase(Locale.US));
        } catch (IllegalArgumentException e) {
            mConversationType = null;
        }
        mTargetId = uri.getQueryParameter("targetId");
        if (mRongExtension != null) mRongExtension.setConversation(mConversationType, mTargetId);
        if (isResumed() && mConversationType != null) {
            RongIMClient.getInstance().setOpenConversation(mConversationType, mTargetId);
        }
        refresh();
    }

    public Conversation.ConversationType getConversationType() {
        return mConversationType;
    }

    public String getTargetId() {
        return mTargetId;
    }

    private void refresh() {
        if (mConversationType == null || mTargetId == null) return;
        // This stub asks for Integer.MAX_VALUE latest messages, so the whole stored history loads
        // at once, unlike the kit, which loads history a page at a time as the list is scrolled
        // up.
        RongIMClient.getInstance().getLatestMessages(mConversationType, mTargetId, Integer.MAX_VALUE,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        mAdapter.set(messages);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIMClient.getInstance().addChangeObserver(refresher);
        if (mConversationType != null) RongIMClient.getInstance().setOpenConversation(mConversationType, mTargetId);
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        RongIMClient.getInstance().setOpenConversation(null, null);
    }

    @Override
    public void onDestroy() {
        RongIMClient.getInstance().removeChangeObserver(refresher);
        super.onDestroy();
    }

    @Override
    public void onSendToggleClick(View v, String text) {
        RongIM.getInstance().sendMessage(Message.obtain(mTargetId, mConversationType, TextMessage.obtain(text)),
                null, null, (IRongCallback.ISendMessageCallback) null);
    }

    @Override
    public void onPluginToggleClick(View v, ViewGroup extensionBoard) {
    }

    @Override
    public void onEmoticonToggleClick(View v, ViewGroup extensionBoard) {
    }

    public void onReadReceiptStateClick(Message message) {
    }

    public void onWarningDialog(String msg) {
        if (getActivity() != null) Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public void onShowAnnounceView(String announceMsg, String announceUrl) {
    }

    public void onShowStarAndTabletDialog(String dialogId) {
    }

    public boolean showMoreClickItem() {
        return false;
    }

    private class MessageAdapter extends BaseAdapter {
        private final List<Message> items = new ArrayList<>();

        void set(List<Message> list) {
            items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Message getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return items.get(position).getMessageId();
        }

        /**
         * Every message shows here as a gray sender name over a one-line text digest, built anew
         * for each row, unlike the kit, which draws each content type through its registered
         * message template with portraits and bubbles.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final Context context = parent.getContext();
            final Message message = getItem(position);
            boolean mine = message.getMessageDirection() == Message.MessageDirection.SEND;
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setGravity(mine ? Gravity.END : Gravity.START);
            row.setPadding(24, 12, 24, 12);
            TextView name = new TextView(context);
            name.setTextColor(Color.GRAY);
            name.setText(MessageDigests.userName(message.getSenderUserId()));
            TextView content = new TextView(context);
            content.setTextColor(Color.BLACK);
            content.setText(MessageDigests.digest(message.getContent())
                    + (message.getSentStatus() == Message.SentStatus.FAILED ? " (发送失败)" : ""));
            row.addView(name);
            row.addView(content);
            // This stub shows no portrait, so a click on the sender name is what fires
            // onUserPortraitClick, whereas the kit fires it from the sender's portrait image.
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RongIM.ConversationClickListener l = RongContext.getConversationClickListener();
                    if (l == null) return;
                    String id = message.getSenderUserId();
                    UserInfo info = RongUserInfoManager.getInstance().getUserInfo(id);
                    l.onUserPortraitClick(context, mConversationType, info != null ? info : new UserInfo(id, id, null), mTargetId);
                }
            });
            content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RongIM.ConversationClickListener l = RongContext.getConversationClickListener();
                    if (l != null) l.onMessageClick(context, v, message);
                }
            });
            content.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    RongIM.ConversationClickListener l = RongContext.getConversationClickListener();
                    return l != null && l.onMessageLongClick(context, v, message);
                }
            });
            return row;
        }
    }
}
