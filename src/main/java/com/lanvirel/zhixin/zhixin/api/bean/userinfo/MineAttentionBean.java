/*
 * Holds a page of posts. Its data is one DataBean whose list holds ListBean rows, each with author
 * ids and names, an image, counts, visibility, a time, text, a position and image addresses.
 * ListBean extends Android data binding's BaseObservable, but only isZan and zan_num are @Bindable
 * and call notifyPropertyChanged with their BR ids. A bound layout therefore refreshes on changes
 * to those two fields alone. The other setters assign silently, so views bound to those fields
 * keep old values until rebound.
 */
package com.lanvirel.zhixin.zhixin.api.bean.userinfo;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import com.lanvirel.zhixin.zhixin.BR;

import com.lanvirel.zhixin.zhixin.api.bean.ApiBean;

import java.util.List;

/**
 * Reply of getMyDynamic/lookDy: one page of a user's posts.
 */
public class MineAttentionBean extends ApiBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set, so check it before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Extends BaseObservable so that bound views can register for change events; without it,
         * the notify calls below would have no base method.
         */
        public static class ListBean extends BaseObservable {

            private int id;
            private int userid;
            private String username;
            private String nickname;
            private String user_img;
            /**
             * Assigning this field directly skips the notify call, so change it only through
             * setIsZan.
             */
            private int isZan;
            private int zan_num;
            private int review_num;
            /**
             * A raw int that reads 0 when unset; no constants map its values here.
             */
            private int visibility;
            private String pub_time;
            private String content;
            private String position;
            /**
             * Image addresses; null when absent, so check before iterating.
             */
            private List<String> imgs;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

            @Bindable
            public int getIsZan() {
                return isZan;
            }

            public void setIsZan(int isZan) {
                this.isZan = isZan;
                // Runs after the assignment, so a listener that calls getIsZan sees the new value.
                notifyPropertyChanged(BR.isZan);
            }

            /**
             * Bindable like isZan, so BR.zan_num is available to the setter below.
             */
            @Bindable
            public int getZan_num() {
                return zan_num;
            }

            public void setZan_num(int zan_num) {
                this.zan_num = zan_num;
                // A separate event from isZan, so updating both fires two notifications, each
                // refreshing only its own bound views.
                notifyPropertyChanged(BR.zan_num);
            }

            public int getReview_num() {
                return review_num;
            }

            public void setReview_num(int review_num) {
                // No notification is sent here, so a view bound to the review count stays stale
                // after this call.
                this.review_num = review_num;
            }

            public int getVisibility() {
                return visibility;
            }

            public void setVisibility(int visibility) {
                this.visibility = visibility;
            }

            public String getPub_time() {
                return pub_time;
            }

            public void setPub_time(String pub_time) {
                this.pub_time = pub_time;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public List<String> getImgs() {
                return imgs;
            }

            public void setImgs(List<String> imgs) {
                this.imgs = imgs;
            }

        }

    }
}
