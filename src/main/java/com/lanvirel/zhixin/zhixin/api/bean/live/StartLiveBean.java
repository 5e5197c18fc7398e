/*
 * Wraps a server reply whose payload is a single record, not a list. The record holds a user id, a
 * channel id string and many loosely typed status, time and sort fields. Only userid and
 * channel_id have concrete types. Every other field is declared Object, so it holds whatever value
 * it is given, null included, and its getter returns that value untouched. Nothing here goes
 * beyond storing and returning fields.
 */
package com.lanvirel.zhixin.zhixin.api.bean.live;

import com.lanvirel.zhixin.zhixin.api.bean.ApiBean;

public class StartLiveBean extends ApiBean {

    /**
     * A single object; getData returns null until setData or a deserializer assigns it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Plain holder that implements no interface, so views bound to it receive no change events.
     */
    public static class DataBean {

        /**
         * Object-typed, like most fields below. A caller reading id, a time or a state must test
         * for null and check the runtime type before casting, since nothing here fixes it to a
         * number or a string.
         */
        private Object id;
        /**
         * userid is a primitive int, so when unset it reads as 0 rather than null, unlike the
         * Object fields.
         */
        private int userid;
        /**
         * channel_id is the only String field and stays null until set.
         */
        private String channel_id;
        private Object create_time;
        private Object check_time;
        private Object alive_status;
        private Object alive_time;
        private Object user_state;
        private Object stop_begin_time;
        private Object stop_end_time;
        private Object stop_reasion;
        private Object recomend_sort;
        private Object recomend_state;
        private Object recommend_time;
        /**
         * type is also Object, and no code here interprets its value.
         */
        private Object type;

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public String getChannel_id() {
            return channel_id;
        }

        public void setChannel_id(String channel_id) {
            this.channel_id = channel_id;
        }

        public Object getCreate_time() {
            return create_time;
        }

        public void setCreate_time(Object create_time) {
            this.create_time = create_time;
        }

        public Object getCheck_time() {
            return check_time;
        }

        public void setCheck_time(Object check_time) {
            this.check_time = check_time;
        }

        public Object getAlive_status() {
            return alive_status;
        }

        public void setAlive_status(Object alive_status) {
            this.alive_status = alive_status;
        }

        public Object getAlive_time() {
            return alive_time;
        }

        public void setAlive_time(Object alive_time) {
            this.alive_time = alive_time;
        }

        public Object getUser_state() {
            return user_state;
        }

        public void setUser_state(Object user_state) {
            this.user_state = user_state;
        }

        public Object getStop_begin_time() {
            return stop_begin_time;
        }

        public void setStop_begin_time(Object stop_begin_time) {
            this.stop_begin_time = stop_begin_time;
        }

        public Object getStop_end_time() {
            return stop_end_time;
        }

        public void setStop_end_time(Object stop_end_time) {
            this.stop_end_time = stop_end_time;
        }

        public Object getStop_reasion() {
            return stop_reasion;
        }

        public void setStop_reasion(Object stop_reasion) {
            this.stop_reasion = stop_reasion;
        }

        public Object getRecomend_sort() {
            return recomend_sort;
        }

        public void setRecomend_sort(Object recomend_sort) {
            this.recomend_sort = recomend_sort;
        }

        public Object getRecomend_state() {
            return recomend_state;
        }

        public void setRecomend_state(Object recomend_state) {
            this.recomend_state = recomend_state;
        }

        public Object getRecommend_time() {
            return recommend_time;
        }

        public void setRecommend_time(Object recommend_time) {
            this.recommend_time = recommend_time;
        }

        public Object getType() {
            return type;
        }

        public void setType(Object type) {
            this.type = type;
        }
    }
}
