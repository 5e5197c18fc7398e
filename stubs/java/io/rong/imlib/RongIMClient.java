// Stand-in for the RongCloud IM SDK (imlib 2.x). There is no IM server here: connect accepts any
// non-empty token, and messages, conversations, unread counts, the blacklist, discussions and the
// notification settings live in memory in this object, the first three for each user; a private
// message also goes to its receiver's conversations. Callbacks run on the main thread (at once when
// the caller is on it).
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.rong.imlib.cs.CustomServiceManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Discussion;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.PublicServiceProfile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class RongIMClient {

    // ---- callback and listener types ----

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public abstract static class CreateDiscussionCallback extends ResultCallback<String> {
    }

    public abstract static class GetBlacklistCallback extends ResultCallback<String[]> {
    }

    public abstract static class GetNotificationQuietHoursCallback {
        public abstract void onSuccess(String startTime, int spanMinutes);

        public abstract void onError(ErrorCode errorCode);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public interface TypingStatusListener {
        void onTypingStatusChanged(Conversation.ConversationType type, String targetId,
                                   java.util.Collection<TypingMessage.TypingStatus> typingStatusSet);
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            NETWORK_UNAVAILABLE(-1, "Network is unavailable."),
            CONNECTED(0, "Connect Success."),
            CONNECTING(1, "Connecting"),
            DISCONNECTED(2, "Disconnected"),
            KICKED_OFFLINE_BY_OTHER_CLIENT(3, "Login on the other device, and be kicked offline."),
            TOKEN_INCORRECT(4, "Token incorrect."),
            SERVER_INVALID(5, "Server invalid.");

            private final int code;
            private final String msg;

            ConnectionStatus(int code, String msg) {
                this.code = code;
                this.msg = msg;
            }

            public int getValue() {
                return code;
            }

            public String getMessage() {
                return msg;
            }
        }

        void onChanged(ConnectionStatus status);
    }

    public enum ErrorCode {
        IPC_DISCONNECT(-2, "IPC is not connected"),
        UNKNOWN(-1, "unknown"),
        REJECTED_BY_BLACKLIST(405, "rejected by blacklist"),
        NOT_IN_DISCUSSION(21406, "not in discussion"),
        NOT_IN_GROUP(22406, "not in group"),
        NOT_IN_CHATROOM(23406, "not in chatroom"),
        RC_NET_UNAVAILABLE(30002, "network is unavailable"),
        RC_CONN_USER_OR_PASSWD_ERROR(31004, "token is incorrect"),
        PARAMETER_ERROR(33003, "the parameter is error");

        private final int code;
        private final String msg;

        ErrorCode(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getValue() {
            return code;
        }

        public String getMessage() {
            return msg;
        }
    }

    public enum BlacklistStatus {
        IN_BLACK_LIST(0), NOT_IN_BLACK_LIST(1);

        private final int value;

        BlacklistStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    // ---- state ----

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static OnReceiveMessageListener receiveMessageListener;
    private static TypingStatusListener typingStatusListener;
    private static ConnectionStatusListener connectionStatusListener;

    /** One user's conversations, messages and blacklist. */
    private static final class Store {
        final Map<String, Conversation> conversations = new LinkedHashMap<>();
        final Map<String, List<Message>> messages = new HashMap<>();
        final Set<String> blacklist = new LinkedHashSet<>();
    }

    private final Map<String, Store> stores = new HashMap<>();
    // The connected user's store.
    private Map<String, Conversation> conversations = new LinkedHashMap<>();
    private Map<String, List<Message>> messages = new HashMap<>();
    private Set<String> blacklist = new LinkedHashSet<>();
    private final Map<String, Discussion> discussions = new LinkedHashMap<>();
    private final List<Runnable> changeObservers = new CopyOnWriteArrayList<>();
    private int nextMessageId = 1;
    private int nextDiscussionId = 1;
    private String currentUserId;
    private ConnectionStatusListener.ConnectionStatus connectionStatus = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private String quietHoursStart;
    private int quietHoursSpan = -1;
    private String openConversationKey;
    private CustomServiceManager.OnHumanEvaluateListener humanEvaluateListener;

    private RongIMClient() {
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return (type == null ? "" : type.getName()) + "\n" + targetId;
    }

    /** Runs on the main thread: at once when already on it, else posted. */
    static void post(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    // ---- connection ----

    private synchronized Store storeOf(String userId) {
        if (!stores.containsKey(userId)) stores.put(userId, new Store());
        return stores.get(userId);
    }

    /**
     * Accepts any non-empty token. The user id is the token's text before its first ':' (the
     * whole token when it has none); the user's own store becomes the current one.
     */
    public static RongIMClient connect(final String token, final ConnectCallback callback) {
        final RongIMClient client = INSTANCE;
        if (TextUtils.isEmpty(token)) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) callback.onError(ErrorCode.PARAMETER_ERROR);
                }
            });
            return client;
        }
        int colon = token.indexOf(':');
        final String userId = colon > 0 ? token.substring(0, colon) : token;
        synchronized (client) {
            Store store = client.storeOf(userId);
            client.conversations = store.conversations;
            client.messages = store.messages;
            client.blacklist = store.blacklist;
            client.currentUserId = userId;
        }
        client.setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onSuccess(userId);
            }
        });
        client.notifyChanged();
        return client;
    }

    private void setStatus(final ConnectionStatusListener.ConnectionStatus status) {
        connectionStatus = status;
        final ConnectionStatusListener l = connectionStatusListener;
        if (l != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    l.onChanged(status);
                }
            });
        }
    }

    public void disconnect() {
        setStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    public void logout() {
        setStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
        currentUserId = null;
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return connectionStatus;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveMessageListener = listener;
    }

    public static void setTypingStatusListener(TypingStatusListener listener) {
        typingStatusListener = listener;
    }

    public void setCustomServiceHumanEvaluateListener(CustomServiceManager.OnHumanEvaluateListener listener) {
        humanEvaluateListener = listener;
    }

    // ---- stand-in hooks used by the kit's views ----

    /** Called after every change of messages or conversations (stand-in only). */
    public void addChangeObserver(Runnable observer) {
        if (!changeObservers.contains(observer)) changeObservers.add(observer);
    }

    public void removeChangeObserver(Runnable observer) {
        changeObservers.remove(observer);
    }

    public void notifyChanged() {
        post(new Runnable() {
            @Override
            public void run() {
                for (Runnable r : changeObservers) r.run();
            }
        });
    }

    /**
     * The conversation on screen (stand-in only): incoming messages to it are not counted unread,
     * and opening it marks its messages read. A null type clears it.
     */
    public void setOpenConversation(Conversation.ConversationType type, String targetId) {
        synchronized (this) {
            openConversationKey = type == null ? null : key(type, targetId);
            Conversation c = type == null ? null : conversations.get(openConversationKey);
            if (c == null || c.getUnreadMessageCount() == 0) return;
            c.setUnreadMessageCount(0);
        }
        notifyChanged();
    }

    // ---- messages ----

    private static boolean persisted(MessageContent content) {
        MessageTag tag = content == null ? null : content.getClass().getAnnotation(MessageTag.class);
        return tag == null || (tag.flag() & MessageTag.ISPERSISTED) != 0;
    }

    private static boolean counted(MessageContent content) {
        MessageTag tag = content == null ? null : content.getClass().getAnnotation(MessageTag.class);
        return tag == null || (tag.flag() & MessageTag.ISCOUNTED) == MessageTag.ISCOUNTED;
    }

    private boolean store(Message m, boolean incoming) {
        return store(conversations, messages, m, incoming);
    }

    /** Stores the message and updates its conversation; returns whether it was counted unread. */
    private synchronized boolean store(Map<String, Conversation> conversations, Map<String, List<Message>> messages,
                                       Message m, boolean incoming) {
        long now = System.currentTimeMillis();
        m.setMessageId(nextMessageId++);
        if (m.getSentTime() == 0) m.setSentTime(now);
        m.setReceivedTime(now);
        if (!persisted(m.getContent())) return false;
        String k = key(m.getConversationType(), m.getTargetId());
        List<Message> list = messages.get(k);
        if (list == null) {
            list = new ArrayList<>();
            messages.put(k, list);
        }
        list.add(m);
        Conversation c = conversations.get(k);
        if (c == null) {
            c = Conversation.obtain(m.getConversationType(), m.getTargetId(), null);
            conversations.put(k, c);
        }
        c.setLatestMessage(m.getContent());
        c.setLatestMessageId(m.getMessageId());
        c.setSentTime(m.getSentTime());
        c.setReceivedTime(now);
        c.setSenderUserId(m.getSenderUserId());
        boolean unread = incoming && counted(m.getContent()) && !k.equals(openConversationKey);
        if (unread) c.setUnreadMessageCount(c.getUnreadMessageCount() + 1);
        return unread;
    }

    private synchronized boolean inDiscussion(Conversation.ConversationType type, String targetId) {
        if (type != Conversation.ConversationType.DISCUSSION) return true;
        Discussion d = discussions.get(targetId);
        return d != null && d.getMemberIdList().contains(currentUserId);
    }

    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                            String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        sendMessage(Message.obtain(targetId, type, content), pushContent, pushData, callback);
    }

    /**
     * Stores the message as sent by the current user and reports it through the callback. It
     * fails with NOT_IN_DISCUSSION for a discussion the user is not in, and PARAMETER_ERROR when
     * it lacks a type, target or content.
     */
    public void sendMessage(final Message message, String pushContent, String pushData,
                            final IRongCallback.ISendMessageCallback callback) {
        if (message == null || message.getConversationType() == null || TextUtils.isEmpty(message.getTargetId())
                || message.getContent() == null) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) callback.onError(message, ErrorCode.PARAMETER_ERROR);
                }
            });
            return;
        }
        message.setSenderUserId(currentUserId);
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSentStatus(Message.SentStatus.SENDING);
        store(message, false);
        if (message.getConversationType() == Conversation.ConversationType.PRIVATE && !message.getTargetId().equals(currentUserId)) {
            Message received = Message.obtain(currentUserId, Conversation.ConversationType.PRIVATE, message.getContent());
            received.setSenderUserId(currentUserId);
            received.setMessageDirection(Message.MessageDirection.RECEIVE);
            received.setSentStatus(Message.SentStatus.RECEIVED);
            received.setSentTime(message.getSentTime());
            Store to = storeOf(message.getTargetId());
            store(to.conversations, to.messages, received, true);
        }
        final boolean ok = inDiscussion(message.getConversationType(), message.getTargetId());
        message.setSentStatus(ok ? Message.SentStatus.SENT : Message.SentStatus.FAILED);
        post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) return;
                callback.onAttached(message);
                if (ok) {
                    callback.onSuccess(message);
                } else {
                    callback.onError(message, ErrorCode.NOT_IN_DISCUSSION);
                }
            }
        });
        notifyChanged();
    }

    /**
     * Stores a message in the given conversation. One from another user than the current one is
     * an incoming message: it counts as unread (unless its conversation is on screen) and goes to
     * the OnReceiveMessageListener.
     */
    public Message insertMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                                 MessageContent content, final ResultCallback<Message> callback) {
        final Message message = Message.obtain(targetId, type, content);
        if (type == null || TextUtils.isEmpty(targetId) || content == null) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) callback.onError(ErrorCode.PARAMETER_ERROR);
                }
            });
            return null;
        }
        final boolean incoming = senderUserId != null && !senderUserId.equals(currentUserId);
        message.setSenderUserId(senderUserId);
        message.setMessageDirection(incoming ? Message.MessageDirection.RECEIVE : Message.MessageDirection.SEND);
        message.setSentStatus(incoming ? Message.SentStatus.RECEIVED : Message.SentStatus.SENT);
        store(message, incoming);
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onSuccess(message);
                OnReceiveMessageListener l = receiveMessageListener;
                if (incoming && l != null) l.onReceived(message, 0);
            }
        });
        notifyChanged();
        return message;
    }

    /** The conversation's newest messages, oldest first. */
    public void getLatestMessages(Conversation.ConversationType type, String targetId, int count,
                                  final ResultCallback<List<Message>> callback) {
        final List<Message> result;
        synchronized (this) {
            List<Message> list = messages.get(key(type, targetId));
            result = list == null ? new ArrayList<Message>()
                    : new ArrayList<>(list.subList(Math.max(0, list.size() - count), list.size()));
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onSuccess(result);
            }
        });
    }

    public void clearMessages(Conversation.ConversationType type, String targetId, final ResultCallback<Boolean> callback) {
        synchronized (this) {
            String k = key(type, targetId);
            messages.remove(k);
            Conversation c = conversations.get(k);
            if (c != null) {
                c.setLatestMessage(null);
                c.setLatestMessageId(0);
                c.setUnreadMessageCount(0);
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onSuccess(true);
            }
        });
        notifyChanged();
    }

    /** Drops the conversation's messages sent up to the given time. */
    public void cleanRemoteHistoryMessages(Conversation.ConversationType type, String targetId, long recordTime,
                                           final OperationCallback callback) {
        synchronized (this) {
            List<Message> list = messages.get(key(type, targetId));
            if (list != null) {
                for (Iterator<Message> it = list.iterator(); it.hasNext(); ) {
                    if (it.next().getSentTime() <= recordTime) it.remove();
                }
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onSuccess();
            }
        });
        notifyChanged();
    }

    public void sendTypingStatus(Conversation.ConversationType type, String targetId, String typingContentType) {
        // Nobody else is on this client, so no one sees the typing status.
    }

    /** Hands a typing status to the registered listener (stand-in hook; no one types here). */
    public static void dispatchTypingStatus(Conversation.ConversationType type, String targetId,
                                            java.util.Collection<TypingMessage.TypingStatus> statuses) {
        TypingStatusListener l = typingStatusListener;
        if (l != null) l.onTypingStatusChanged(type, targetId, statuses);
    }

    // ---- conversations ----

    public void getConversation(Conversation.ConversationType type, String targetId,
                                final ResultCallback<Conversation> callback) {
        final Conversation c;
        synchronized (this) {
            Conversation stored = conversations.get(key(type, targetId));
            c = stored == null ? null : stored.copy();
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onSuccess(c);
            }
        });
    }

    /** The conversations of the given types (all when none given), pinned ones first, newest first. */
    public void getConversationList(final ResultCallback<List<Conversation>> callback,
                                    Conversation.ConversationType... types) {
        final List<Conversation> list = getConversationListNow(types);
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onSuccess(list);
            }
        });
    }

    public void getConversationList(ResultCallback<List<Conversation>> callback) {
        getConversationList(callback, new Conversation.ConversationType[0]);
    }

    /** Synchronous form of getConversationList (stand-in only; the kit's lists use it). */
    public synchronized List<Conversation> getConversationListNow(Conversation.ConversationType... types) {
        List<Conversation.ConversationType> wanted = types == null ? null : Arrays.asList(types);
        List<Conversation> list = new ArrayList<>();
        for (Conversation c : conversations.values()) {
            if (wanted == null || wanted.isEmpty() || wanted.contains(c.getConversationType())) list.add(c.copy());
        }
        Collections.sort(list, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                if (a.isTop() != b.isTop()) return a.isTop() ? -1 : 1;
                return Long.compare(b.getSentTime(), a.getSentTime());
            }
        });
        return list;
    }

    public void removeConversation(Conversation.ConversationType type, String targetId,
                                   final ResultCallback<Boolean> callback) {
        final boolean removed;
        synchronized (this) {
            removed = conversations.remove(key(type, targetId)) != null;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onSuccess(removed);
            }
        });
        notifyChanged();
    }

    private synchronized Conversation obtainConversation(Conversation.ConversationType type, String targetId) {
        String k = key(type, targetId);
        Conversation c = conversations.get(k);
        if (c == null) {
            c = Conversation.obtain(type, targetId, null);
            c.setSentTime(System.currentTimeMillis());
            conversations.put(k, c);
        }
        return c;
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop,
                                     final ResultCallback<Boolean> callback) {
        synchronized (this) {
            obtainConversation(type, targetId).setTop(isTop);
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onSuccess(true);
            }
        });
        notifyChanged();
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  final ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        final Conversation.ConversationNotificationStatus status;
        synchronized (this) {
            Conversation c = conversations.get(key(type, targetId));
            status = c == null ? Conversation.ConversationNotificationStatus.NOTIFY : c.getNotificationStatus();
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onSuccess(status);
            }
        });
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  final Conversation.ConversationNotificationStatus status,
                                                  final ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        synchronized (this) {
            obtainConversation(type, targetId).setNotificationStatus(status);
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onSuccess(status);
            }
        });
        notifyChanged();
    }

    /** Unread messages over the conversations of the given types (all when none given). */
    public synchronized int getUnreadCountNow(Conversation.ConversationType... types) {
        List<Conversation.ConversationType> wanted = types == null ? null : Arrays.asList(types);
        int n = 0;
        for (Conversation c : conversations.values()) {
            if (wanted == null || wanted.isEmpty() || wanted.contains(c.getConversationType())) {
                n += c.getUnreadMessageCount();
            }
        }
        return n;
    }

    private void answer(final ResultCallback<Integer> callback, final int n) {
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onSuccess(n);
            }
        });
    }

    public void getTotalUnreadCount(ResultCallback<Integer> callback) {
        answer(callback, getUnreadCountNow());
    }

    public void getUnreadCount(ResultCallback<Integer> callback, Conversation.ConversationType... types) {
        answer(callback, getUnreadCountNow(types));
    }

    public void getUnreadCount(Conversation.ConversationType type, String targetId, ResultCallback<Integer> callback) {
        int n;
        synchronized (this) {
            Conversation c = conversations.get(key(type, targetId));
            n = c == null ? 0 : c.getUnreadMessageCount();
        }
        answer(callback, n);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId,
                                          final ResultCallback<Boolean> callback) {
        synchronized (this) {
            Conversation c = conversations.get(key(type, targetId));
            if (c != null) c.setUnreadMessageCount(0);
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onSuccess(true);
            }
        });
        notifyChanged();
    }

    // ---- blacklist ----

    private void done(final OperationCallback callback, final ErrorCode error) {
        post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) return;
                if (error == null) {
                    callback.onSuccess();
                } else {
                    callback.onError(error);
                }
            }
        });
    }

    public void addToBlacklist(String userId, OperationCallback callback) {
        if (TextUtils.isEmpty(userId)) {
            done(callback, ErrorCode.PARAMETER_ERROR);
            return;
        }
        synchronized (this) {
            blacklist.add(userId);
        }
        done(callback, null);
    }

    public void removeFromBlacklist(String userId, OperationCallback callback) {
        synchronized (this) {
            blacklist.remove(userId);
        }
        done(callback, null);
    }

    /** The blocked user ids, or null when there are none (as the SDK answers). */
    public void getBlacklist(final GetBlacklistCallback callback) {
        final String[] ids;
        synchronized (this) {
            ids = blacklist.isEmpty() ? null : blacklist.toArray(new String[0]);
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onSuccess(ids);
            }
        });
    }

    public void getBlacklistStatus(String userId, final ResultCallback<BlacklistStatus> callback) {
        final BlacklistStatus status;
        synchronized (this) {
            status = blacklist.contains(userId) ? BlacklistStatus.IN_BLACK_LIST : BlacklistStatus.NOT_IN_BLACK_LIST;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onSuccess(status);
            }
        });
    }

    // ---- discussions ----

    /** Creates a discussion of the given users and the current user; answers its new id. */
    public void createDiscussion(String name, List<String> userIdList, final CreateDiscussionCallback callback) {
        if (userIdList == null || userIdList.isEmpty()) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) callback.onError(ErrorCode.PARAMETER_ERROR);
                }
            });
            return;
        }
        final String id;
        synchronized (this) {
            id = "discussion" + nextDiscussionId++;
            List<String> members = new ArrayList<>();
            if (currentUserId != null) members.add(currentUserId);
            for (String u : userIdList) {
                if (!members.contains(u)) members.add(u);
            }
            discussions.put(id, new Discussion(id, name, currentUserId, members));
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onSuccess(id);
            }
        });
    }

    /** Answers the discussion, or NOT_IN_DISCUSSION when it is unknown or the user left it. */
    public void getDiscussion(String discussionId, final ResultCallback<Discussion> callback) {
        final Discussion d;
        synchronized (this) {
            Discussion stored = discussions.get(discussionId);
            d = stored != null && stored.getMemberIdList().contains(currentUserId) ? stored : null;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) return;
                if (d != null) {
                    callback.onSuccess(d);
                } else {
                    callback.onError(ErrorCode.NOT_IN_DISCUSSION);
                }
            }
        });
    }

    public void addMemberToDiscussion(String discussionId, List<String> userIdList, OperationCallback callback) {
        ErrorCode error = null;
        synchronized (this) {
            Discussion d = discussions.get(discussionId);
            if (d == null || !d.getMemberIdList().contains(currentUserId)) {
                error = ErrorCode.NOT_IN_DISCUSSION;
            } else if (userIdList != null) {
                for (String u : userIdList) {
                    if (!d.getMemberIdList().contains(u)) d.getMemberIdList().add(u);
                }
            }
        }
        done(callback, error);
    }

    public void quitDiscussion(String discussionId, OperationCallback callback) {
        ErrorCode error = null;
        synchronized (this) {
            Discussion d = discussions.get(discussionId);
            if (d == null || !d.getMemberIdList().remove(currentUserId)) error = ErrorCode.NOT_IN_DISCUSSION;
        }
        done(callback, error);
    }

    // ---- public services ----

    /** There are no public service accounts here, so this always answers PARAMETER_ERROR. */
    public void getPublicServiceProfile(Conversation.PublicServiceType type, String publicServiceId,
                                        final ResultCallback<PublicServiceProfile> callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onError(ErrorCode.PARAMETER_ERROR);
            }
        });
    }

    // ---- notification quiet hours ----

    public void setNotificationQuietHours(String startTime, int spanMinutes, OperationCallback callback) {
        synchronized (this) {
            quietHoursStart = startTime;
            quietHoursSpan = spanMinutes;
        }
        done(callback, null);
    }

    public void removeNotificationQuietHours(OperationCallback callback) {
        synchronized (this) {
            quietHoursStart = null;
            quietHoursSpan = -1;
        }
        done(callback, null);
    }

    /** Answers the quiet hours set, or (null, 0) when none are set. */
    public void getNotificationQuietHours(final GetNotificationQuietHoursCallback callback) {
        final String start;
        final int span;
        synchronized (this) {
            start = quietHoursStart;
            span = quietHoursSpan < 0 ? 0 : quietHoursSpan;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onSuccess(start, span);
            }
        });
    }
}
