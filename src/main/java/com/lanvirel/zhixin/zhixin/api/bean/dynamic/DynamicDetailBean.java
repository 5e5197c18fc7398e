/*
 * Holds one post's detail reply. DataBean carries the post text, cover, video number, author,
 * counters, a reward list, and three state fields (shoucang, is_zan, is_notice) whose setters fire
 * data-binding notifications. DataBean extends BaseObservable, so a layout bound to it can refresh
 * those three values in place after the setters run, while the outer reply bean stays a plain
 * holder. The other fields are set from the reply and notify nothing when they change.
 */
package com.lanvirel.zhixin.zhixin.api.bean.dynamic;

import android.databinding.BaseObservable;

import com.lanvirel.zhixin.zhixin.api.bean.ApiBean;

import java.util.List;

/**
 * One news or video post with its rewards.
 */
public class DynamicDetailBean extends ApiBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean extends BaseObservable {

        /**
         * Avatars of users who rewarded the post, one RewardListBean per entry. reward_count is a
         * separate int from the reply and is not derived from the size of this list.
         */
        private List<RewardListBean> reward_list;
        private int id;
        private int userid;
        private String title;
        private String news_desc;
        private String content;
        private String cover_url;
        /**
         * An identifier string kept as sent; the bean does not build a playable address from it.
         */
        private String video_no;
        private String author;
        private String user_img;
        private String pub_time;
        /**
         * Held as a String while is_zan and is_notice are ints, so code comparing it must match
         * the reply's text, not a number.
         */
        private String shoucang;
        /**
         * is_zan and is_notice are raw int codes. Their setters notify, but nothing here limits
         * them to particular values.
         */
        private int is_zan;
        private int is_notice;
        private int twodays_scan;
        private int review_count;
        private int reward_count;

        public List<RewardListBean> getReward_list() {
            return reward_list;
        }

        public void setReward_list(List<RewardListBean> reward_list) {
            this.reward_list = reward_list;
        }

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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getNews_desc() {
            return news_desc;
        }

        public void setNews_desc(String news_desc) {
            this.news_desc = news_desc;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCover_url() {
            return cover_url;
        }

        public void setCover_url(String cover_url) {
            this.cover_url = cover_url;
        }

        public String getVideo_no() {
            return video_no;
        }

        public void setVideo_no(String video_no) {
            this.video_no = video_no;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getUser_img() {
            return user_img;
        }

        public void setUser_img(String user_img) {
            this.user_img = user_img;
        }

        public String getPub_time() {
            return pub_time;
        }

        public void setPub_time(String pub_time) {
            this.pub_time = pub_time;
        }

        public String getShoucang() {
            return shoucang;
        }

        public void setShoucang(String shoucang) {
            // The field is written before the notification below, so the binding that re-reads the
            // getter sees the new value; swapping the two lines would make it show the old one.
            this.shoucang = shoucang;
            // The literal is the field id that ActivityDynamicNativeDetailBinding reads for shoucang.
            notifyPropertyChanged(35);
        }

        public int getIs_zan() {
            return is_zan;
        }

        public void setIs_zan(int is_zan) {
            this.is_zan = is_zan;
            // The literal is the field id that ActivityDynamicNativeDetailBinding reads for is_zan.
            notifyPropertyChanged(19);
        }

        public int getIs_notice() {
            return is_notice;
        }

        public void setIs_notice(int is_notice) {
            this.is_notice = is_notice;
            // The literal is the field id that ActivityDynamicNativeDetailBinding reads for is_notice.
            notifyPropertyChanged(18);
        }

        public int getTwodays_scan() {
            return twodays_scan;
        }

        /**
         * Unlike the three state setters, this setter and the two count setters below fire no
         * notification, so a change shows only when a binding next reads the bean.
         */
        public void setTwodays_scan(int twodays_scan) {
            this.twodays_scan = twodays_scan;
        }

        public int getReview_count() {
            return review_count;
        }

        public void setReview_count(int review_count) {
            this.review_count = review_count;
        }

        public int getReward_count() {
            return reward_count;
        }

        public void setReward_count(int reward_count) {
            this.reward_count = reward_count;
        }

        /**
         * One rewarding user, reduced to just their avatar address.
         */
        public static class RewardListBean {

            private String user_img;

            public String getUser_img() {
                return user_img;
            }

            public void setUser_img(String user_img) {
                this.user_img = user_img;
            }

        }

    }
}
