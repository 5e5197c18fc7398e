/*
 * Holds a list of work records from an API response. The outer class extends ApiBean and carries
 * data as a List of DataBean, and each DataBean is a flat set of fields with one getter and one
 * setter apiece. Accessors only read or write their own field, so values come back exactly as
 * assigned; unset int fields read as 0 and unset String or Object fields as null.
 */
package com.lanvirel.zhixin.zhixin.api.bean.shortvideo;

import com.lanvirel.zhixin.zhixin.api.bean.ApiBean;

import java.util.List;

public class ShortVideoValuateListBean extends ApiBean {

    /**
     * null until setData runs, so iterate only after a null check. The setter stores the list
     * reference itself, so later changes made through that list are seen through getData().
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        private String works_no;
        private String works_address;
        private String content;
        private String music_name;
        /**
         * type_id is typed Object while type is a String; the two are independent, and type_id
         * must be type-checked before any cast.
         */
        private Object type_id;
        private String type;
        private String works_url;
        private String add_time;
        /**
         * add_timestamp is an int, so it holds values up to 2147483647; add_time holds text, and
         * neither is derived from the other.
         */
        private int add_timestamp;
        /**
         * userid is an int while msg_userid is a String; they are separate fields, and comparing
         * them needs an explicit conversion.
         */
        private int userid;
        private String user_img;
        private String msg_userid;
        private String username;
        private String nickname;
        private int is_notice;
        /**
         * Most counts appear twice, as a String here and as an int below, for example count_zan
         * and count_zan_int. The setters write only their own field, so a caller that changes one
         * must also set the other to keep them matching. count_eva and count_award have no int
         * twin.
         */
        private String count_eva;
        private String count_collection;
        private String count_share;
        private String count_zan;
        private String count_notice;
        /**
         * is_zan and is_notice accept any int; no setter restricts them to 0 or 1.
         */
        private int is_zan;
        private String count_award;
        private String coverURL;
        private int audit_status;
        private int count_zan_int;
        private int count_share_int;
        private int count_notice_int;
        private int count_collection_int;
        /**
         * valuate_count and valuate_now are plain ints with no relation enforced; nothing checks
         * that valuate_now stays within valuate_count.
         */
        private int valuate_count;
        private int valuate_now;

        public int getAudit_status() {
            return audit_status;
        }

        public void setAudit_status(int audit_status) {
            this.audit_status = audit_status;
        }

        public String getMusic_name() {
            return music_name;
        }

        public void setMusic_name(String music_name) {
            this.music_name = music_name;
        }

        public int getValuate_now() {
            return valuate_now;
        }

        public void setValuate_now(int valuate_now) {
            this.valuate_now = valuate_now;
        }

        public String getCount_collection() {
            return count_collection;
        }

        public void setCount_collection(String count_collection) {
            this.count_collection = count_collection;
        }

        public int getCount_notice_int() {
            return count_notice_int;
        }

        public void setCount_notice_int(int count_notice_int) {
            this.count_notice_int = count_notice_int;
        }

        public int getCount_share_int() {
            return count_share_int;
        }

        public void setCount_share_int(int count_share_int) {
            this.count_share_int = count_share_int;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getCount_collection_int() {
            return count_collection_int;
        }

        public void setCount_collection_int(int count_collection_int) {
            this.count_collection_int = count_collection_int;
        }

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getAdd_timestamp() {
            return add_timestamp;
        }

        public void setAdd_timestamp(int add_timestamp) {
            this.add_timestamp = add_timestamp;
        }

        public String getMsg_userid() {
            return msg_userid;
        }

        public void setMsg_userid(String msg_userid) {
            this.msg_userid = msg_userid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCount_notice() {
            return count_notice;
        }

        public void setCount_notice(String count_notice) {
            this.count_notice = count_notice;
        }

        /**
         * Returns the String exactly as assigned, or null if only count_zan_int was ever set.
         */
        public String getCount_zan() {
            return count_zan;
        }

        public void setCount_zan(String count_zan) {
            this.count_zan = count_zan;
        }

        public String getWorks_url() {
            return works_url;
        }

        public void setWorks_url(String works_url) {
            this.works_url = works_url;
        }

        public String getCount_award() {
            return count_award;
        }

        public void setCount_award(String count_award) {
            this.count_award = count_award;
        }

        public Object getType_id() {
            return type_id;
        }

        public void setType_id(Object type_id) {
            this.type_id = type_id;
        }

        public String getWorks_address() {
            return works_address;
        }

        public void setWorks_address(String works_address) {
            this.works_address = works_address;
        }

        public String getCount_share() {
            return count_share;
        }

        public void setCount_share(String count_share) {
            this.count_share = count_share;
        }

        public String getUser_img() {
            return user_img;
        }

        public void setUser_img(String user_img) {
            this.user_img = user_img;
        }

        public String getCoverURL() {
            return coverURL;
        }

        public void setCoverURL(String coverURL) {
            this.coverURL = coverURL;
        }

        /**
         * Reads count_zan_int alone and never consults count_zan: if only the String was set, say
         * to "12", this still returns 0.
         */
        public int getCount_zan_int() {
            return count_zan_int;
        }

        public void setCount_zan_int(int count_zan_int) {
            this.count_zan_int = count_zan_int;
        }

        public String getCount_eva() {
            return count_eva;
        }

        public void setCount_eva(String count_eva) {
            this.count_eva = count_eva;
        }

        public int getIs_zan() {
            return is_zan;
        }

        public void setIs_zan(int is_zan) {
            this.is_zan = is_zan;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public int getIs_notice() {
            return is_notice;
        }

        public void setIs_notice(int is_notice) {
            this.is_notice = is_notice;
        }

        public int getValuate_count() {
            return valuate_count;
        }

        public void setValuate_count(int valuate_count) {
            this.valuate_count = valuate_count;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getWorks_no() {
            return works_no;
        }

        public void setWorks_no(String works_no) {
            this.works_no = works_no;
        }
    }
}
