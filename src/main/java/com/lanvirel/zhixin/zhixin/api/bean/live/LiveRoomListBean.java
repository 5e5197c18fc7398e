/*
 * Wraps one page of rooms three levels below ApiBean: data, then data.list of room ListBean
 * entries. Each room keeps its id, info, type, play URL, back image, count and nickname as
 * Strings, plus a nested list of PushersBean entries for the users in it. All nested types are
 * plain holders without change notices, and every String or list is null where it was never set.
 */
package com.lanvirel.zhixin.zhixin.api.bean.live;

import com.lanvirel.zhixin.zhixin.api.bean.ApiBean;

import java.util.List;

/**
 * Reply of getRoomList: one page of live rooms.
 */
public class LiveRoomListBean extends ApiBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * roomID, roomType and live_count are all Strings. Code that needs live_count as a
             * number must parse it and handle null or non-numeric text.
             */
            private String roomID;
            private String roomInfo;
            private String roomType;
            /**
             * The URL is stored as given; nothing here checks that it is non-empty or well formed.
             */
            private String mixedPlayURL;
            private String back_img;
            private String live_count;
            private String nickname;
            /**
             * pushers can be null or empty, so code that reads the first pusher must check both
             * before calling get(0).
             */
            private List<PushersBean> pushers;

            public String getRoomID() {
                return roomID;
            }

            public void setRoomID(String roomID) {
                this.roomID = roomID;
            }

            public String getRoomInfo() {
                return roomInfo;
            }

            public void setRoomInfo(String roomInfo) {
                this.roomInfo = roomInfo;
            }

            public String getRoomType() {
                return roomType;
            }

            public void setRoomType(String roomType) {
                this.roomType = roomType;
            }

            public String getMixedPlayURL() {
                return mixedPlayURL;
            }

            public void setMixedPlayURL(String mixedPlayURL) {
                this.mixedPlayURL = mixedPlayURL;
            }

            public String getBack_img() {
                return back_img;
            }

            public void setBack_img(String back_img) {
                this.back_img = back_img;
            }

            public String getLive_count() {
                return live_count;
            }

            public void setLive_count(String live_count) {
                this.live_count = live_count;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public List<PushersBean> getPushers() {
                return pushers;
            }

            public void setPushers(List<PushersBean> pushers) {
                this.pushers = pushers;
            }

            /**
             * Pusher ids here are Strings (userID), unlike the int userid in the other live list
             * beans. Matching a pusher against those entries therefore needs a conversion such as
             * String.valueOf.
             */
            public static class PushersBean {

                private String userID;
                private String userName;
                private String userAvatar;

                public String getUserID() {
                    return userID;
                }

                public void setUserID(String userID) {
                    this.userID = userID;
                }

                public String getUserName() {
                    return userName;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }

                public String getUserAvatar() {
                    return userAvatar;
                }

                public void setUserAvatar(String userAvatar) {
                    this.userAvatar = userAvatar;
                }

            }

        }

    }
}
