/*
 * Holds one video's details in a single DataBean under data. It covers the author (user id,
 * username, nickname, image), the work (id, number, address, play address, cover, text, music
 * name, add time) and its counters and flags. Several counters come in two forms: a string field
 * such as count_zan and an int twin such as count_zan_int. The two forms are stored independently,
 * and nothing here keeps them in step. The int flags is_notice, is_zan and audit_status are plain
 * numbers whose meanings this class does not define.
 */
package com.lanvirel.zhixin.zhixin.api.bean.shortvideo;

import com.lanvirel.zhixin.zhixin.api.bean.ApiBean;

/**
 * Reply with one short video, as a push opens it.
 */
public class ShortVideoDetailBean extends ApiBean {

    /**
     * A single object that is null until set.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * An int flag that reads 0 when unset; the code attaches no meaning to its values.
         */
        private int is_notice;
        private String add_time;
        private String content;
        /**
         * Unlike zan, collection, share and notice, count_award has no int twin.
         */
        private String count_award;
        private String count_collection;
        /**
         * count_eva is kept only as an int, with no string twin.
         */
        private int count_eva;
        private String count_notice;
        private String count_share;
        /**
         * The string form of this count. Use count_zan_int for arithmetic, or parse this value,
         * since Integer.parseInt throws NumberFormatException on a non-numeric string.
         */
        private String count_zan;
        /**
         * Camel case, unlike the snake-case fields around it; the getter and setter names follow
         * it, so a rename must change all three together.
         */
        private String coverURL;
        private int id;
        /**
         * An int flag stored as given that reads 0 when unset.
         */
        private int is_zan;
        private String nickname;
        private String user_img;
        /**
         * The author's numeric id, a separate field from id.
         */
        private int userid;
        private String username;
        private String works_address;
        private String works_no;
        /**
         * Kept as plain text; nothing here checks that it is a usable address.
         */
        private String works_url;
        /**
         * The int twin of count_zan; setting one does not update the other, so change both when a
         * count changes locally.
         */
        private int count_zan_int;
        /**
         * Like count_zan_int, this is held apart from its string form, count_collection.
         */
        private int count_collection_int;
        private int count_share_int;
        /**
         * Held apart from count_notice; reads 0 if never set.
         */
        private int count_notice_int;
        private String music_name;
        /**
         * Stored as an int, with no constants for its states in this class.
         */
        private int audit_status;

        public int getIs_notice() {
            return is_notice;
        }

        public void setIs_notice(int is_notice) {
            this.is_notice = is_notice;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCount_award() {
            return count_award;
        }

        public void setCount_award(String count_award) {
            this.count_award = count_award;
        }

        public String getCount_collection() {
            return count_collection;
        }

        public void setCount_collection(String count_collection) {
            this.count_collection = count_collection;
        }

        public int getCount_eva() {
            return count_eva;
        }

        public void setCount_eva(int count_eva) {
            this.count_eva = count_eva;
        }

        public String getCount_notice() {
            return count_notice;
        }

        public void setCount_notice(String count_notice) {
            this.count_notice = count_notice;
        }

        public String getCount_share() {
            return count_share;
        }

        public void setCount_share(String count_share) {
            this.count_share = count_share;
        }

        public String getCount_zan() {
            return count_zan;
        }

        public void setCount_zan(String count_zan) {
            this.count_zan = count_zan;
        }

        public String getCoverURL() {
            return coverURL;
        }

        public void setCoverURL(String coverURL) {
            this.coverURL = coverURL;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIs_zan() {
            return is_zan;
        }

        public void setIs_zan(int is_zan) {
            this.is_zan = is_zan;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getUser_img() {
            return user_img;
        }

        public void setUser_img(String user_img) {
            this.user_img = user_img;
        }

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getWorks_address() {
            return works_address;
        }

        public void setWorks_address(String works_address) {
            this.works_address = works_address;
        }

        public String getWorks_no() {
            return works_no;
        }

        public void setWorks_no(String works_no) {
            this.works_no = works_no;
        }

        public String getWorks_url() {
            return works_url;
        }

        public void setWorks_url(String works_url) {
            this.works_url = works_url;
        }

        public int getCount_zan_int() {
            return count_zan_int;
        }

        /**
         * Only assigns the field and notifies no listener, unlike the data-binding setters in
         * MineAttentionBean.
         */
        public void setCount_zan_int(int count_zan_int) {
            this.count_zan_int = count_zan_int;
        }

        public int getCount_collection_int() {
            return count_collection_int;
        }

        public void setCount_collection_int(int count_collection_int) {
            this.count_collection_int = count_collection_int;
        }

        public int getCount_share_int() {
            return count_share_int;
        }

        public void setCount_share_int(int count_share_int) {
            this.count_share_int = count_share_int;
        }

        public int getCount_notice_int() {
            return count_notice_int;
        }

        public void setCount_notice_int(int count_notice_int) {
            this.count_notice_int = count_notice_int;
        }

        public String getMusic_name() {
            return music_name;
        }

        public void setMusic_name(String music_name) {
            this.music_name = music_name;
        }

        public int getAudit_status() {
            return audit_status;
        }

        public void setAudit_status(int audit_status) {
            this.audit_status = audit_status;
        }

    }
}
