/*
 * Holds a list of one user's works from an API response. Each DataBean extends BaseObservable so
 * Android data binding can observe it, and implements Serializable so it can be written with Java
 * serialization. Getters marked @Bindable expose observable properties; their setters call
 * notifyPropertyChanged with a fixed integer property id, so that listeners registered for that id
 * re-evaluate the bound expressions. The other setters only assign and send no notice. Unset int
 * fields read as 0 and unset Strings as null.
 */
package com.lanvirel.zhixin.zhixin.api.bean.shortvideo;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.lanvirel.zhixin.zhixin.api.bean.ApiBean;

import java.io.Serializable;
import java.util.List;

public class UserShortVideoListBean extends ApiBean {

    /**
     * null until setData is called; the setter keeps the given list reference rather than a copy.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean extends BaseObservable implements Serializable {

        /**
         * Fixed, so deserialization checks this value instead of one computed from the class
         * shape; keep it across compatible field changes and change it when older serialized forms
         * must be rejected.
         */
        private static final long serialVersionUID = -7060210544500464481L;
        private int id;
        private String works_no;
        private String works_address;
        private String content;
        private String music_name;
        private String works_url;
        private String add_time;
        private int userid;
        private String user_img;
        private String msg_userid;
        private String username;
        private String nickname;
        private int is_notice;
        /**
         * count_eva here is an int, unlike the String count_eva in ShortVideoValuateListBean, and
         * count_award below is an int as well; values cannot move between the two beans without
         * conversion.
         */
        private int count_eva;
        /**
         * The String counts and their _int twins are set separately and never synchronized:
         * changing one leaves the other, and its bound views, untouched.
         */
        private String count_collection;
        private String count_share;
        private String count_zan;
        private String count_notice;
        private int is_zan;
        private int count_award;
        private String coverURL;
        private int audit_status;
        private int count_zan_int;
        private int count_share_int;
        private int count_notice_int;
        private int count_collection_int;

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

        public String getMsg_userid() {
            return msg_userid;
        }

        public void setMsg_userid(String msg_userid) {
            this.msg_userid = msg_userid;
        }

        @Bindable
        public int getCount_zan_int() {
            return count_zan_int;
        }

        public void setCount_zan_int(int count_zan_int) {
            this.count_zan_int = count_zan_int;
            // Passes the fixed property id 7; listeners registered through BaseObservable receive
            // this id and refresh only the expressions tied to it. Only count_zan_int changes, so
            // a view bound to count_zan gets no update from this call.
            notifyPropertyChanged(7);
        }

        public int getCount_notice_int() {
            return count_notice_int;
        }

        /**
         * No notifyPropertyChanged call, so observers receive no notice of this change.
         */
        public void setCount_notice_int(int count_notice_int) {
            this.count_notice_int = count_notice_int;
        }

        @Bindable
        public int getCount_share_int() {
            return count_share_int;
        }

        public void setCount_share_int(int count_share_int) {
            this.count_share_int = count_share_int;
            // Notifies with id 5 after assigning, so a bound view reading getCount_share_int sees
            // the new value; count_share, the String form, is left unchanged.
            notifyPropertyChanged(5);
        }

        public int getCount_collection_int() {
            return count_collection_int;
        }

        public void setCount_collection_int(int count_collection_int) {
            // Assigns only, with no notification, unlike the bindable setters.
            this.count_collection_int = count_collection_int;
        }

        @Bindable
        public int getCount_eva() {
            return count_eva;
        }

        public void setCount_eva(int count_eva) {
            this.count_eva = count_eva;
            // Notifies with id 4 once the new count is stored, so observers always read the
            // updated value.
            notifyPropertyChanged(4);
        }

        @Bindable
        public int getCount_award() {
            return count_award;
        }

        public void setCount_award(int count_award) {
            this.count_award = count_award;
            // Notifies with id 1; negative and zero values are passed through just the same.
            notifyPropertyChanged(1);
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        @Bindable
        public int getIs_notice() {
            return is_notice;
        }

        public void setIs_notice(int is_notice) {
            this.is_notice = is_notice;
            // Notifies with id 15; any int is stored, not just 0 or 1.
            notifyPropertyChanged(15);
        }

        @Bindable
        public String getCount_zan() {
            return count_zan;
        }

        public void setCount_zan(String count_zan) {
            this.count_zan = count_zan;
            // Updates only the String count: count_zan_int keeps its value, and listeners for its
            // id, 7, are not notified.
            notifyPropertyChanged(6);
        }

        public String getWorks_url() {
            return works_url;
        }

        public void setWorks_url(String works_url) {
            this.works_url = works_url;
        }

        public String getCount_collection() {
            return count_collection;
        }

        public void setCount_collection(String count_collection) {
            this.count_collection = count_collection;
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

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public String getUser_img() {
            return user_img;
        }

        public void setUser_img(String user_img) {
            this.user_img = user_img;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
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

        public String getCount_notice() {
            return count_notice;
        }

        public void setCount_notice(String count_notice) {
            this.count_notice = count_notice;
        }

        @Bindable
        public int getIs_zan() {
            return is_zan;
        }

        public void setIs_zan(int is_zan) {
            this.is_zan = is_zan;
            // Setting the same value again still notifies with id 16, because nothing compares it
            // with the old value before calling notifyPropertyChanged.
            notifyPropertyChanged(16);
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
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
