/*
 * Each LiveRoom puts itself into the static ROOMS map under its room id on enterRoom and takes
 * itself out in leaveRoom; the map entry goes once a room has neither members nor pushers. Every
 * event for another member is delivered by posting a Runnable to the main thread and reading that
 * member's listener when it runs, and every result this class raises itself is posted the same
 * way. The shared lists are touched only under the ROOMS lock, and others() copies the members so
 * delivery runs outside it. A link-mic request lives on the requester as a pending callback plus a
 * delayed timeout Runnable, which the host's answer cancels; joining the pusher list is a separate
 * call that follows.
 */
package com.lanvirel.zhixin.zhixin.activity.liveandvideo.push.liveroom;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lanvirel.zhixin.zhixin.activity.liveandvideo.bean.TCVideoListMgr;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.push.util.TCUserMgr;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.roomutil.commondef.PusherInfo;
import com.lanvirel.zhixin.zhixin.api.bean.live.LiveRoomListBean;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.ugc.TXRecordCommon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A member's side of a live room: it plays the room's stream and its pushers' streams through the
 * SDK's player, carries the room's text and custom messages, and the link-mic requests.
 *
 * Rooms are kept in this process, keyed by room id: every LiveRoom that enters the same room
 * shares its member and pusher lists, and a message sent by one member reaches the listeners of
 * the others (not the sender's own, as in an IM group). The room's main stream url comes from the
 * room list that TCVideoListMgr fetched; a room not in it is entered without a main stream.
 * There is no camera or pusher here: a link-mic guest joins the pusher list with no stream of its
 * own, and recording needs a decoded stream, which the player does not give.
 * The host enters its own room with no view and joins its pushers; it answers the link-mic
 * requests (acceptJoinPusher, rejectJoinPusher) and may end a guest's link-mic (kickPusher).
 * Callbacks run on the main thread.
 */
public class LiveRoom {

    /**
     * Results are posted to the main thread: an empty room id gets onError, any other id
     * onSuccess, whether or not a main stream could be started.
     */
    public interface EnterRoomCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    public interface ExitRoomCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    public interface SendTextMessageCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    public interface SendCustomMessageCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    public interface RemoteViewPlayCallback {
        void onPlayBegin();

        void onPlayError();
    }

    /**
     * At most one of these ends a request: onAccept or onReject on the host's answer, onTimeOut
     * when the delay runs out, onError when the caller is in no room; a newer request or leaving
     * the room cancels it with no call.
     */
    public interface RequestJoinPusherCallback {
        void onAccept();

        void onReject(String reason);

        void onTimeOut();

        void onError(int errCode, String errInfo);
    }

    public interface JoinPusherCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    public interface QuitPusherCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    /** The members and pushers of one room. */
    private static class Room {
        /**
         * Kept so leaveRoom can remove the map entry knowing only the Room.
         */
        final String id;
        /**
         * Each member appears once, since enterRoom leaves any earlier room before adding itself.
         */
        final List<LiveRoom> members = new ArrayList<>();
        /**
         * Pushers in join order; removal compares by identity, so only the exact object a member
         * added is taken out.
         */
        final List<PusherInfo> pushers = new ArrayList<>();

        Room(String id) {
            this.id = id;
        }
    }

    /**
     * Shared by every LiveRoom in the process; its monitor also guards each Room's two lists and
     * each member's room field.
     */
    private static final Map<String, Room> ROOMS = new HashMap<>();
    /**
     * The one error code this class reports, also used by quitPusher when the caller is not
     * linked.
     */
    private static final int ERR_NOT_IN_ROOM = -1;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ILiveRoomListener listener;
    private Room room;
    private String selfName = "";
    private String selfAvatar = "";

    /**
     * Plays the room's mixed stream; stays null when the room had no such url or no view was
     * given.
     */
    private TXVodPlayer mainPlayer;
    /**
     * One player per pusher user id; a new view for a user already playing stops and replaces the
     * old player.
     */
    private final Map<String, TXVodPlayer> remotePlayers = new HashMap<>();
    /**
     * Non-null only between requestJoinPusher and the request's timeout, answer or cancellation.
     */
    private Runnable pendingJoinRequest;
    /**
     * Read by the host's answerJoinRequest on this member, so it is the link between a request and
     * its answer.
     */
    private RequestJoinPusherCallback pendingJoinCallback;
    /**
     * This member's own entry in room.pushers, kept to remove that exact object and for kickPusher
     * to match its user id.
     */
    private PusherInfo selfPusher;

    private TXCloudVideoView localPreview;
    private boolean frontCamera = true;
    private boolean inBackground;
    private Bitmap pauseImage;
    private final int[] beauty = new int[4];
    private TXRecordCommon.ITXVideoRecordListener recordListener;

    public LiveRoom(Context context) {
        // The application context is kept, so neither this object nor its players hold on to an
        // activity's context.
        this.context = context.getApplicationContext();
    }

    public void setLiveRoomListener(ILiveRoomListener listener) {
        this.listener = listener;
    }

    /** The name and avatar the room's messages carry for this member. */
    public void updateSelfUserInfo(String userName, String userAvatar) {
        // Null becomes empty, so messages and requests sent later, which capture these at send
        // time, never carry null for them.
        selfName = userName == null ? "" : userName;
        selfAvatar = userAvatar == null ? "" : userAvatar;
    }

    private String selfId() {
        // Read fresh on each call, so messages, requests and answer matching use whatever user
        // TCUserMgr holds at that moment.
        return TCUserMgr.getInstance().getUserId();
    }

    /**
     * Joins the room and plays its main stream into view. The pushers already linked in are
     * reported through onGetPusherList.
     */
    public void enterRoom(final String roomID, TXCloudVideoView view, final EnterRoomCallback callback) {
        // Even this error is posted, like every result here, so the callback never runs inside
        // enterRoom.
        if (TextUtils.isEmpty(roomID)) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onError(ERR_NOT_IN_ROOM, "房间号为空");
                    }
                }
            });
            return;
        }
        // Leaving first means a repeated enterRoom, even for the same id, stops the old players
        // and any pending request and withdraws this member from the old pusher list before
        // joining afresh.
        leaveRoom();
        final List<PusherInfo> pushers;
        synchronized (ROOMS) {
            Room r = ROOMS.get(roomID);
            if (r == null) {
                r = new Room(roomID);
                ROOMS.put(roomID, r);
            }
            r.members.add(this);
            room = r;
            // A copy made under the lock, so the list handed to onGetPusherList later does not
            // change as others join or quit; it cannot hold this member's own entry, since
            // leaveRoom just removed it.
            pushers = new ArrayList<>(r.pushers);
        }
        LiveRoomListBean.DataBean.ListBean info = TCVideoListMgr.getInstance().getRoom(roomID);
        // The main stream starts only when the room is in the fetched list, has a non-empty mixed
        // url and a view was given; otherwise the member still enters and gets onSuccess.
        if (info != null && !TextUtils.isEmpty(info.getMixedPlayURL()) && view != null) {
            mainPlayer = new TXVodPlayer(context);
            mainPlayer.setPlayerView(view);
            mainPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
            mainPlayer.setVodListener(new ITXVodPlayListener() {
                @Override
                public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
                    // Read on each event, so a listener set or replaced after entering still hears
                    // the stream's end and errors.
                    ILiveRoomListener l = listener;
                    if (l == null) {
                        return;
                    }
                    // End of playback is reported as the room closing; a negative event code goes
                    // to onError with the SDK's description, or empty text when no bundle comes.
                    if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
                        l.onRoomClosed(roomID);
                    } else if (event < 0) {
                        l.onError(event, param == null ? "" : param.getString(TXLiveConstants.EVT_DESCRIPTION));
                    }
                }

                @Override
                public void onNetStatus(TXVodPlayer player, Bundle status) {
                }
            });
            mainPlayer.startPlay(info.getMixedPlayURL());
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess();
                }
                ILiveRoomListener l = listener;
                // onSuccess runs first, and the pusher list is reported only when it has at least
                // one pusher, so an empty room gives no onGetPusherList.
                if (l != null && !pushers.isEmpty()) {
                    l.onGetPusherList(pushers);
                }
            }
        });
    }

    public void exitRoom(final ExitRoomCallback callback) {
        // Read before leaveRoom clears room: a first exitRoom reports onSuccess, a second one
        // onError.
        final boolean wasIn = room != null;
        leaveRoom();
        post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (wasIn) {
                    callback.onSuccess();
                } else {
                    callback.onError(ERR_NOT_IN_ROOM, "未进入房间");
                }
            }
        });
    }

    /** Stops every player, takes this member out of the pusher list and out of the room. */
    private void leaveRoom() {
        // The pending request is cancelled without a callback, so a requester who leaves gets
        // neither a timeout nor an answer.
        cancelJoinRequest();
        if (mainPlayer != null) {
            mainPlayer.stopPlay(true);
            mainPlayer = null;
        }
        for (TXVodPlayer p : remotePlayers.values()) {
            p.stopPlay(true);
        }
        remotePlayers.clear();
        // Done while room is still set, because removeSelfPusher needs it both to find the pusher
        // list and to reach the other members for onPusherQuit.
        if (selfPusher != null) {
            removeSelfPusher();
        }
        synchronized (ROOMS) {
            if (room != null) {
                room.members.remove(this);
                // The entry stays while any pusher is still listed, so a room is only forgotten
                // once both lists are empty.
                if (room.members.isEmpty() && room.pushers.isEmpty()) {
                    ROOMS.remove(room.id);
                }
                room = null;
            }
        }
    }

    public void sendRoomTextMsg(final String msg, final SendTextMessageCallback callback) {
        // The room id, name and avatar are captured now, so deliveries carry the values at send
        // time even if this member leaves or renames before they run.
        final String roomId = currentRoomId();
        if (roomId == null) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onError(ERR_NOT_IN_ROOM, "未进入房间");
                    }
                }
            });
            return;
        }
        final String id = selfId();
        final String name = selfName;
        final String avatar = selfAvatar;
        // Only the other members are told; with none in the room the send still reports onSuccess.
        for (final LiveRoom other : others()) {
            other.post(new Runnable() {
                @Override
                public void run() {
                    ILiveRoomListener l = other.listener;
                    if (l != null) {
                        l.onRecvRoomTextMsg(roomId, id, name, avatar, msg);
                    }
                }
            });
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    public void sendRoomCustomMsg(final String cmd, final String msg, final SendCustomMessageCallback callback) {
        // Same delivery as sendRoomTextMsg, with cmd and msg passed through unchanged to
        // onRecvRoomCustomMsg.
        final String roomId = currentRoomId();
        if (roomId == null) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onError(ERR_NOT_IN_ROOM, "未进入房间");
                    }
                }
            });
            return;
        }
        final String id = selfId();
        final String name = selfName;
        final String avatar = selfAvatar;
        for (final LiveRoom other : others()) {
            other.post(new Runnable() {
                @Override
                public void run() {
                    ILiveRoomListener l = other.listener;
                    if (l != null) {
                        l.onRecvRoomCustomMsg(roomId, id, name, avatar, cmd, msg);
                    }
                }
            });
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /** Plays a pusher's stream into view; a pusher with no stream url reports onPlayError. */
    public void addRemoteView(TXCloudVideoView view, PusherInfo info, final RemoteViewPlayCallback callback) {
        // A null info or user id returns with no callback at all.
        if (info == null || info.userID == null) {
            return;
        }
        TXVodPlayer old = remotePlayers.remove(info.userID);
        if (old != null) {
            old.stopPlay(true);
        }
        TXVodPlayer player = new TXVodPlayer(context);
        player.setPlayerView(view);
        player.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
        player.setVodListener(new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer p, int event, Bundle param) {
                if (callback == null) {
                    return;
                }
                if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
                    callback.onPlayBegin();
                } else if (event < 0) {
                    callback.onPlayError();
                }
            }

            @Override
            public void onNetStatus(TXVodPlayer p, Bundle status) {
            }
        });
        remotePlayers.put(info.userID, player);
        // The player is put in the map before starting; a non-zero start result takes it back out
        // and posts onPlayError, while player events come straight from the SDK's listener.
        if (player.startPlay(info.accelerateURL) != 0) {
            remotePlayers.remove(info.userID);
            post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onPlayError();
                    }
                }
            });
        }
    }

    public void deleteRemoteView(PusherInfo info) {
        if (info == null || info.userID == null) {
            return;
        }
        // Unknown users are ignored; the player is stopped only if one was started for that user
        // id.
        TXVodPlayer player = remotePlayers.remove(info.userID);
        if (player != null) {
            player.stopPlay(true);
        }
    }

    /**
     * Sends the link-mic request to the room's other members; if none accepts within timeoutSec
     * seconds the request times out.
     */
    public void requestJoinPusher(int timeoutSec, final RequestJoinPusherCallback callback) {
        if (currentRoomId() == null) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onError(ERR_NOT_IN_ROOM, "未进入房间");
                    }
                }
            });
            return;
        }
        // A new request replaces an older one without calling the older callback.
        cancelJoinRequest();
        final String id = selfId();
        final String name = selfName;
        final String avatar = selfAvatar;
        // Every other member receives the request, host or not; the first accept or reject from
        // any of them settles it.
        for (final LiveRoom other : others()) {
            other.post(new Runnable() {
                @Override
                public void run() {
                    ILiveRoomListener l = other.listener;
                    if (l != null) {
                        l.onRecvJoinPusherRequest(id, name, avatar);
                    }
                }
            });
        }
        pendingJoinCallback = callback;
        pendingJoinRequest = new Runnable() {
            @Override
            public void run() {
                // Cleared before onTimeOut, so an answer arriving afterwards finds no pending
                // callback and does nothing.
                pendingJoinRequest = null;
                pendingJoinCallback = null;
                if (callback != null) {
                    callback.onTimeOut();
                }
            }
        };
        // A negative timeout counts as zero and fires on a following main-loop pass; timeoutSec 10
        // waits 10 * 1000 = 10000 ms.
        mainHandler.postDelayed(pendingJoinRequest, Math.max(0, timeoutSec) * 1000L);
    }

    private void cancelJoinRequest() {
        if (pendingJoinRequest != null) {
            mainHandler.removeCallbacks(pendingJoinRequest);
            pendingJoinRequest = null;
        }
        pendingJoinCallback = null;
    }

    /** The host's answer to userID's link-mic request: that member's request gets onAccept. */
    public void acceptJoinPusher(String userID) {
        answerJoinRequest(userID, true, null);
    }

    /** The host's answer to userID's link-mic request: that member's request gets onReject. */
    public void rejectJoinPusher(String userID, String reason) {
        answerJoinRequest(userID, false, reason);
    }

    private void answerJoinRequest(String userID, final boolean accept, final String reason) {
        for (final LiveRoom other : others()) {
            // A member matches only when it has a request outstanding and its current user id
            // equals userID; a null, unknown or already settled id does nothing.
            if (other.pendingJoinCallback == null || userID == null || !userID.equals(other.selfId())) {
                continue;
            }
            // Taken before cancelJoinRequest clears it, so the answer still reaches the callback
            // that made the request, and the timeout can no longer fire.
            final RequestJoinPusherCallback callback = other.pendingJoinCallback;
            other.cancelJoinRequest();
            other.post(new Runnable() {
                @Override
                public void run() {
                    if (accept) {
                        callback.onAccept();
                    } else {
                        callback.onReject(reason);
                    }
                }
            });
            // Only the first matching member is answered, even if another member shares the same
            // user id.
            return;
        }
    }

    /** The host ends userID's link-mic: that member gets onKickOut. */
    public void kickPusher(String userID) {
        for (final LiveRoom other : others()) {
            // Matched against the user id stored in the pusher entry when it joined; only that
            // member is told, and the entry stays in the room until it calls quitPusher or leaves.
            if (other.selfPusher != null && userID != null && userID.equals(other.selfPusher.userID)) {
                other.post(new Runnable() {
                    @Override
                    public void run() {
                        ILiveRoomListener l = other.listener;
                        if (l != null) {
                            l.onKickOut();
                        }
                    }
                });
                return;
            }
        }
    }

    /** Joins the room's pushers; the other members get onPusherJoin. */
    public void joinPusher(final JoinPusherCallback callback) {
        if (currentRoomId() == null) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onError(ERR_NOT_IN_ROOM, "未进入房间");
                    }
                }
            });
            return;
        }
        // A repeated joinPusher while already listed adds nothing and notifies no one but still
        // reports onSuccess.
        if (selfPusher == null) {
            final PusherInfo info = new PusherInfo(selfId(), selfName, selfAvatar, "");
            selfPusher = info;
            synchronized (ROOMS) {
                room.pushers.add(info);
            }
            // Other members learn of the new pusher through onPusherJoin; this member itself gets
            // only the callback.
            for (final LiveRoom other : others()) {
                other.post(new Runnable() {
                    @Override
                    public void run() {
                        ILiveRoomListener l = other.listener;
                        if (l != null) {
                            l.onPusherJoin(info);
                        }
                    }
                });
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    public void quitPusher(final QuitPusherCallback callback) {
        // Read before removal, so not being linked reports onError with the same code as the
        // not-in-room case.
        final boolean wasPusher = selfPusher != null;
        if (wasPusher) {
            removeSelfPusher();
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (wasPusher) {
                    callback.onSuccess();
                } else {
                    callback.onError(ERR_NOT_IN_ROOM, "未在连麦中");
                }
            }
        });
    }

    private void removeSelfPusher() {
        final PusherInfo info = selfPusher;
        // Cleared before the list is touched, so kickPusher and a repeated quitPusher already see
        // this member as unlinked.
        selfPusher = null;
        synchronized (ROOMS) {
            if (room != null) {
                Iterator<PusherInfo> it = room.pushers.iterator();
                while (it.hasNext()) {
                    // Identity, not equality, decides which entry goes, so another member's entry
                    // with the same fields is left in place.
                    if (it.next() == info) {
                        it.remove();
                    }
                }
            }
        }
        // Notified after the entry has left the shared list, so a later enterRoom by anyone no
        // longer reports it.
        for (final LiveRoom other : others()) {
            other.post(new Runnable() {
                @Override
                public void run() {
                    ILiveRoomListener l = other.listener;
                    if (l != null) {
                        l.onPusherQuit(info);
                    }
                }
            });
        }
    }

    /** The camera preview goes to view; there is no camera here, so the view stays empty. */
    public void startLocalPreview(TXCloudVideoView view) {
        localPreview = view;
    }

    public void stopLocalPreview() {
        localPreview = null;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    /** The picture pushed while the app is in the background. */
    public void setPauseImage(Bitmap bitmap) {
        pauseImage = bitmap;
    }

    public void setBeautyFilter(int style, int beautyLevel, int whiteningLevel, int ruddyLevel) {
        beauty[0] = style;
        beauty[1] = beautyLevel;
        beauty[2] = whiteningLevel;
        beauty[3] = ruddyLevel;
    }

    public void switchToBackground() {
        inBackground = true;
    }

    public void switchToForeground() {
        inBackground = false;
    }

    public void setVideoRecordListener(TXRecordCommon.ITXVideoRecordListener listener) {
        recordListener = listener;
    }

    /**
     * Records the stream being played. The player decodes nothing, so there are no frames to
     * record: -1, as the SDK answers when nothing plays.
     */
    public int startRecord(int recordType) {
        return -1;
    }

    public int stopRecord() {
        return -1;
    }

    private String currentRoomId() {
        synchronized (ROOMS) {
            // Null means no room; every send, request and joinPusher checks this first and answers
            // with the not-in-room error.
            return room == null ? null : room.id;
        }
    }

    /** The room's other members. */
    private List<LiveRoom> others() {
        // A snapshot made under the lock, so deliveries run outside it and members entering or
        // leaving meanwhile do not disturb the loop.
        List<LiveRoom> list = new ArrayList<>();
        synchronized (ROOMS) {
            if (room != null) {
                for (LiveRoom member : room.members) {
                    if (member != this) {
                        list.add(member);
                    }
                }
            }
        }
        return list;
    }

    private void post(Runnable r) {
        // Queues r on the main thread even when already on it, so results reach callers only after
        // the calling method returns.
        mainHandler.post(r);
    }
}
