/*
 * Holds a list of video records from a response. The ApiBean subclass wraps a list of DataBean
 * entries, each recording one video's title, cover and video links, counts and flags. Getters and
 * setters only store and return values, with no checks, conversions or change notifications. Any
 * derived display text must therefore be worked out by the caller.
 */
package com.lanvirel.zhixin.zhixin.api.bean.monkey_video;

import com.lanvirel.zhixin.zhixin.api.bean.ApiBean;

import java.util.List;

/**
 * 官方推荐视频列表
 */
public class OfficalRecommndListBean extends ApiBean {
    /**
     * getData hands back this same list object, so a caller that changes the list changes the
     * bean's contents.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A plain class with neither Serializable nor observable support, unlike the DataBean in the
     * detail bean.
     */
    public static class DataBean {
        /**
         * Each count appears twice: as this string and as an int field such as count_zan_int. Each
         * setter changes only its own field, so code that reads both forms must keep them
         * consistent itself.
         */
        private String count_zan;
        private String cover_url;
        private String video_no;
        private String count_collection;
        private String title;
        private int count_collection_int;
        /**
         * The is_ flags are plain ints, and no value range is enforced here.
         */
        private int is_collection;
        private int video_type;
        private int is_broadcast;
        private String video_url;
        private int video_type_sub;
        private int count_zan_int;
        private int is_recommend;
        private int id;
        private int is_zan;
        /**
         * add_time and video_time are strings kept as received, and no parsing is done here.
         */
        private String add_time;
        private String video_time;
        private int count_eva_int;

        /**
         *  评论数
         */
        private String count_eva;

        public String getVideo_time() {
            return video_time;
        }

        public void setVideo_time(String video_time) {
            this.video_time = video_time;
        }

        public String getCount_zan() {
            return count_zan;
        }

        public void setCount_zan(String count_zan) {
            this.count_zan = count_zan;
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

        public String getCount_collection() {
            return count_collection;
        }

        public void setCount_collection(String count_collection) {
            this.count_collection = count_collection;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getCount_collection_int() {
            return count_collection_int;
        }

        public void setCount_collection_int(int count_collection_int) {
            this.count_collection_int = count_collection_int;
        }

        public int getIs_collection() {
            return is_collection;
        }

        public void setIs_collection(int is_collection) {
            this.is_collection = is_collection;
        }

        public int getVideo_type() {
            return video_type;
        }

        public void setVideo_type(int video_type) {
            this.video_type = video_type;
        }

        public int getIs_broadcast() {
            return is_broadcast;
        }

        public void setIs_broadcast(int is_broadcast) {
            this.is_broadcast = is_broadcast;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public int getVideo_type_sub() {
            return video_type_sub;
        }

        public void setVideo_type_sub(int video_type_sub) {
            this.video_type_sub = video_type_sub;
        }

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

        public int getIs_recommend() {
            return is_recommend;
        }

        public void setIs_recommend(int is_recommend) {
            this.is_recommend = is_recommend;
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

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public int getCount_eva_int() {
            return count_eva_int;
        }

        public void setCount_eva_int(int count_eva_int) {
            this.count_eva_int = count_eva_int;
        }
    }
}
