package com.lanvirel.zhixin.zhixin.activity.liveandvideo.bean;

import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.live.LiveRoomListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Fetches pages of live rooms from the app's server (getRoomList) and remembers the rooms it has
 * seen, so that a LiveRoom entering one of them finds its play url.
 */
public class TCVideoListMgr {

    private static final int PAGE_SIZE = 20;
    private static final TCVideoListMgr INSTANCE = new TCVideoListMgr();

    private final Map<String, LiveRoomListBean.DataBean.ListBean> rooms = new HashMap<>();

    public interface Listener {
        /**
         * retCode is the server's code (-1 when the request failed, with a null list); hasMore is
         * true when the page came back full.
         */
        void onVideoList(int retCode, ArrayList<LiveRoomListBean.DataBean.ListBean> videoList, boolean hasMore);
    }

    public static TCVideoListMgr getInstance() {
        return INSTANCE;
    }

    /**
     * One page of rooms, answered on the main thread. recommend "1" asks for recommended rooms,
     * follow "1" for rooms of followed hosts; address and roomType filter by city and category
     * ("" for any).
     */
    public void fetchLiveList(int userId, int page, String recommend, String follow, String address, String roomType, final Listener listener) {
        RxSubscriptionManager.getInstance().getApi()
                .getRoomList(userId, recommend, follow, address, roomType, page, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LiveRoomListBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.onVideoList(-1, null, false);
                        }
                    }

                    @Override
                    public void onNext(LiveRoomListBean bean) {
                        ArrayList<LiveRoomListBean.DataBean.ListBean> list = new ArrayList<>();
                        if (bean != null && bean.getData() != null && bean.getData().getList() != null) {
                            list.addAll(bean.getData().getList());
                        }
                        synchronized (rooms) {
                            for (LiveRoomListBean.DataBean.ListBean room : list) {
                                if (room.getRoomID() != null) {
                                    rooms.put(room.getRoomID(), room);
                                }
                            }
                        }
                        if (listener != null) {
                            listener.onVideoList(bean == null ? -1 : bean.getCode(), list, list.size() >= PAGE_SIZE);
                        }
                    }
                });
    }

    /** A room seen in a fetched page, or null. */
    public LiveRoomListBean.DataBean.ListBean getRoom(String roomID) {
        synchronized (rooms) {
            return rooms.get(roomID);
        }
    }
}
