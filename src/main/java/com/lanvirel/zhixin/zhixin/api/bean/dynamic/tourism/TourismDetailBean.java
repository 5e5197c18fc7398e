/*
 * Holds one travel route's detail reply. DataBean gives the route title, a wechat contact string
 * and a footprint list, where each FootprintBean pairs a video address with its own title. Only
 * storage happens here, so empty or missing footprints reach callers as an empty or null list.
 */
package com.lanvirel.zhixin.zhixin.api.bean.dynamic.tourism;

import com.lanvirel.zhixin.zhixin.api.bean.ApiBean;

import java.util.List;

/**
 * One travel route with its footprint videos.
 */
public class TourismDetailBean extends ApiBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Footprints in reply order; the bean does not sort them or remove duplicates.
         */
        private List<FootprintBean> footprint;
        private String title;
        private String wechat;

        public List<FootprintBean> getFootprint() {
            return footprint;
        }

        public void setFootprint(List<FootprintBean> footprint) {
            this.footprint = footprint;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getWechat() {
            return wechat;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }

        public static class FootprintBean {

            /**
             * A full video address string, unlike the video_no identifier of the other post beans.
             */
            private String video_url;
            private String title;

            public String getVideo_url() {
                return video_url;
            }

            public void setVideo_url(String video_url) {
                this.video_url = video_url;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

        }

    }
}
