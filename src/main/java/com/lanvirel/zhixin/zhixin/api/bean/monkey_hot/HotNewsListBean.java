/*
 * Holds one page of news as a list directly under data, one level below ApiBean. Each DataBean
 * chooses its own row layout from its content through getLayourRes. That choice reads video_time
 * and imgs at call time, so setting either one later can change the layout returned on the next
 * call.
 */
package com.lanvirel.zhixin.zhixin.api.bean.monkey_hot;

import android.text.TextUtils;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.api.bean.ApiBean;
import com.lanvirel.zhixin.zhixin.api.bean.IMuiltTypeBindingBean;

import java.util.List;

/**
 * Reply of newList: one page of news.
 */
public class HotNewsListBean extends ApiBean {

    /**
     * data stays null until set, so callers must handle null as well as an empty page.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements IMuiltTypeBindingBean {

        /**
         * A video item (with a duration) shows as content1, an item with several images as
         * content2, any other as content.
         */
        @Override
        public int getLayourRes() {
            // This check runs first, so a video item wins even when it has many images: video_time
            // "03:20" with three imgs gives content1. TextUtils.isEmpty is true for both null and
            // "", so either value falls through to the image check.
            if (!TextUtils.isEmpty(video_time)) {
                return R.layout.item_rv_hot_news_content1;
            }
            // Null imgs is tested before size(). A single image gives size 1, which is not above
            // 1, so it falls to the default layout just as zero images do.
            if (imgs != null && imgs.size() > 1) {
                return R.layout.item_rv_hot_news_content2;
            }
            return R.layout.item_rv_hot_news_content;
        }

        private int id;
        private String pub_time;
        private String news_desc;
        private String title;
        private int view_count;
        private String img_path_s;
        /**
         * video_time is only tested for emptiness and its text is never parsed, so any non-empty
         * value, even "0", selects the video layout.
         */
        private String video_time;
        private String cover_url;
        private List<String> imgs;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPub_time() {
            return pub_time;
        }

        public void setPub_time(String pub_time) {
            this.pub_time = pub_time;
        }

        public String getNews_desc() {
            return news_desc;
        }

        public void setNews_desc(String news_desc) {
            this.news_desc = news_desc;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getView_count() {
            return view_count;
        }

        public void setView_count(int view_count) {
            this.view_count = view_count;
        }

        public String getImg_path_s() {
            return img_path_s;
        }

        public void setImg_path_s(String img_path_s) {
            this.img_path_s = img_path_s;
        }

        public String getVideo_time() {
            return video_time;
        }

        public void setVideo_time(String video_time) {
            this.video_time = video_time;
        }

        public String getCover_url() {
            return cover_url;
        }

        public void setCover_url(String cover_url) {
            this.cover_url = cover_url;
        }

        public List<String> getImgs() {
            return imgs;
        }

        public void setImgs(List<String> imgs) {
            this.imgs = imgs;
        }

    }
}
