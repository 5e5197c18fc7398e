/*
 * Models a server reply that carries a list of notice entries. Each entry holds ids, a sender name
 * and image, message text, timestamps, flag ints and an optional nested video record. Every
 * accessor stores or returns its field unchanged, with no checks or conversion. Only the entry's
 * status is observable: setStatus stores the value and then fires a property-change event so bound
 * views re-read getStatus. The nested video record extends nothing observable, so edits to it do
 * not reach a bound view on their own.
 */
package com.lanvirel.zhixin.zhixin.api.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.util.List;

/**
 * Adds a single list payload to whatever ApiBean already carries.
 */
public class SystemNoteBean extends ApiBean {

    /**
     * Stays null until setData or a deserializer fills it. getData hands back this same list
     * reference, so a caller that adds or removes entries changes this bean's list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Extends BaseObservable so that one property, status, can push changes to data-bound views.
     * Every other setter here only assigns, so changing content or any other field after binding
     * leaves a bound view unrefreshed.
     */
    public static class DataBean extends BaseObservable {

        private int id;
        private int sys_user_id;
        private int video_id;
        private String sys_name;
        private String sys_imgurl;
        private int user_id;
        private String content;
        private String add_time;

        @Bindable
        public int getStatus() {
            return status;
        }

        /**
         * Assigns before notifying, so a listener that calls getStatus during the callback already
         * sees the new value. The event fires even when the same value is set again, for example 1
         * and then 1.
         */
        public void setStatus(int status) {
            this.status = status;
            // generated binding id of "status"
            notifyPropertyChanged(29);
        }

        /**
         * Backing field for the observable status. It is declared after its accessors, which Java
         * allows because field position in a class body does not matter to methods.
         */
        private int status;
        private int del_status;
        private int type;
        /**
         * Typed Object, so it keeps whatever value is assigned, null included. Readers must check
         * its runtime type before using it.
         */
        private Object del_time;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getSys_user_id() {
            return sys_user_id;
        }

        public void setSys_user_id(int sys_user_id) {
            this.sys_user_id = sys_user_id;
        }

        public int getVideo_id() {
            return video_id;
        }

        public void setVideo_id(int video_id) {
            this.video_id = video_id;
        }

        public String getSys_name() {
            return sys_name;
        }

        public void setSys_name(String sys_name) {
            this.sys_name = sys_name;
        }

        public String getSys_imgurl() {
            return sys_imgurl;
        }

        public void setSys_imgurl(String sys_imgurl) {
            this.sys_imgurl = sys_imgurl;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }



        public int getDel_status() {
            return del_status;
        }

        public void setDel_status(int del_status) {
            this.del_status = del_status;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public Object getDel_time() {
            return del_time;
        }

        public void setDel_time(Object del_time) {
            this.del_time = del_time;
        }

        public VideoMapBean getVideoMap() {
            return videoMap;
        }

        public void setVideoMap(VideoMapBean videoMap) {
            this.videoMap = videoMap;
        }

        /**
         * Optional nested video record with no default, so getVideoMap returns null until it is
         * set.
         */
        private VideoMapBean videoMap;

        /**
         * A static nested class, so it has no link to an enclosing DataBean instance. Its id,
         * content and add_time are its own fields, separate from the same-named fields of
         * DataBean.
         */
        public static class VideoMapBean {

            private int id;
            private String username;
            private String nickname;
            private String coverURL;
            private String works_address;
            private String works_no;
            private String music_name;
            private int is_notice;
            private int is_zan;
            /**
             * These counts are kept as strings, and the *_int fields further down hold separate
             * integer counts. No setter copies one into the other, so updating count_zan leaves
             * count_zan_int as it was.
             */
            private String count_collection;
            private String count_share;
            private String count_zan;
            private String add_time;
            private String user_img;
            private int userid;
            /**
             * msg_userid is a String while userid is an int; nothing here compares or converts
             * between the two.
             */
            private String msg_userid;
            private int audit_status;
            private String count_notice;
            private int count_eva;
            private int count_award;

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

            private String works_url;

            public int getCount_zan_int() {
                return count_zan_int;
            }

            public void setCount_zan_int(int count_zan_int) {
                this.count_zan_int = count_zan_int;
            }

            /**
             * Integer companion to the string count_zan, written only through setCount_zan_int.
             */
            private int count_zan_int;

            public int getCount_award() {
                return count_award;
            }

            public void setCount_award(int count_award) {
                this.count_award = count_award;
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

            public int getCount_collection_int() {
                return count_collection_int;
            }

            public void setCount_collection_int(int count_collection_int) {
                this.count_collection_int = count_collection_int;
            }

            /**
             * Integer companions to count_notice, count_share and count_collection, each written
             * only by its own setter.
             */
            private int count_notice_int;
            private int count_share_int;
            private int count_collection_int;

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

            private String content;

            public String getCoverURL() {
                return coverURL;
            }

            public void setCoverURL(String coverURL) {
                this.coverURL = coverURL;
            }

            public String getMsg_userid() {
                return msg_userid;
            }

            public void setMsg_userid(String msg_userid) {
                this.msg_userid = msg_userid;
            }





            public int getCount_eva() {
                return count_eva;
            }

            public void setCount_eva(int count_eva) {
                this.count_eva = count_eva;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }


            /**
             * This id belongs to the video record. DataBean also carries video_id, and no code
             * here checks that the two match.
             */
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
}
