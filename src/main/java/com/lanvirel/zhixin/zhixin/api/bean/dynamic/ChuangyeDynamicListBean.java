/*
 * Holds one page of news items in a parsed reply, nested as data.list, where each ListBean row has
 * an id, a publish time, an image path, a title and a view count. The classes only store values,
 * so paging, sorting and date handling are up to whoever reads them.
 */
package com.lanvirel.zhixin.zhixin.api.bean.dynamic;

import com.lanvirel.zhixin.zhixin.api.bean.ApiBean;

import java.util.List;

/**
 * Reply of newStart: one page of startup news.
 */
public class ChuangyeDynamicListBean extends ApiBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * Row id as an int, 0 if the parser left it unset.
             */
            private int id;
            /**
             * Publish time kept as the reply's text, not as a parsed date.
             */
            private String pub_time;
            private String img_path;
            private String title;
            /**
             * A plain int snapshot taken from the reply; nothing here increments it.
             */
            private int view_count;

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

            public String getImg_path() {
                return img_path;
            }

            public void setImg_path(String img_path) {
                this.img_path = img_path;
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

        }

    }
}
