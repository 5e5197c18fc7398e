/*
 * Wraps banner news under data. DataBean both holds the list of ListBean slides and implements
 * IMuiltTypeBindingBean, so it reports its own layout through getLayourRes. Each slide is a plain
 * holder of an int id, slide_url and news_desc.
 */
package com.lanvirel.zhixin.zhixin.api.bean.monkey_hot;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.api.bean.ApiBean;
import com.lanvirel.zhixin.zhixin.api.bean.IMuiltTypeBindingBean;

import java.util.List;

/**
 * Reply of newHots: banner news.
 */
public class HotNewsBannerBean extends ApiBean {

    /**
     * data stays null until set, and so does its list, so callers must check both before reading
     * slides.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements IMuiltTypeBindingBean {

        @Override
        public int getLayourRes() {
            // Returns the same header layout for every DataBean, whether list is null, empty or
            // full, so an empty banner still takes that layout.
            return R.layout.item_rv_hot_news_header;
        }

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private int id;
            /**
             * slide_url is stored as given, with no check that it is non-empty.
             */
            private String slide_url;
            private String news_desc;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getSlide_url() {
                return slide_url;
            }

            public void setSlide_url(String slide_url) {
                this.slide_url = slide_url;
            }

            public String getNews_desc() {
                return news_desc;
            }

            public void setNews_desc(String news_desc) {
                this.news_desc = news_desc;
            }

        }

    }
}
