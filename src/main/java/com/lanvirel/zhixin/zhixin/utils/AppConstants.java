package com.lanvirel.zhixin.zhixin.utils;

/**
 * Fixed values shared by several screens.
 */
public class AppConstants {

    public static class IntentKeys {
        /** Tabs of the video channel: explainer videos, short videos, live. */
        public static final String[] CHANNEL_TABS = {"讲解", "短视频", "直播"};
        /** Tabs of the 看点 feed: news, followed users' posts, hot posts. */
        public static final String[] FEED_TABS = {"资讯", "关注", "热门"};
        /** Tabs of the message page: conversations, friends. */
        public static final String[] MESSAGE_TABS = {"消息", "好友"};
        /** Tabs of the background music picker: local music, server music. */
        public static final String[] LOCATION_TABS = {"本地音乐", "在线音乐"};
    }
}
