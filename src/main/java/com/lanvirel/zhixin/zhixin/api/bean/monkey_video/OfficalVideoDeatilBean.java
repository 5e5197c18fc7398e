/*
 * Holds one video's detail from a response. The ApiBean subclass wraps a DataBean that extends the
 * data-binding BaseObservable, so a layout can bind to it. Six getters are marked @Bindable, and
 * their setters each call notifyPropertyChanged with a literal id, so bound views refresh when
 * those values change. All other setters only store the value. The record also carries a list of
 * related sub-entries and a list of image strings.
 */
package com.lanvirel.zhixin.zhixin.api.bean.monkey_video;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.lanvirel.zhixin.zhixin.api.bean.ApiBean;

import java.util.List;

/**
 * 某个视频详情bean
 */

public class OfficalVideoDeatilBean extends ApiBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean extends BaseObservable{
        /**
         * next is an int stored as received, and nothing here reads or checks it.
         */
        private int next;
        /**
         * Typed Object, unlike the String video_time in the list and banner beans, so a caller
         * must check the actual type before using it.
         */
        private Object video_time;
        private String count_eva;
        private String count_zan;
        private String cover_url;
        private String video_no;
        private String count_collection;
        private String title;
        private int count_collection_int;
        private int is_collection;
        private int video_type;
        private int is_broadcast;
        private String video_url;
        private int video_type_sub;
        private int count_zan_int;
        private int is_recommend;
        private int id;
        private int is_zan;
        private String add_time;
        private int count_eva_int;
        /**
         * Holds SubListBean entries, each with only a cover, video link, number, id and title, and
         * no counts or flags.
         */
        private List<SubListBean> sub_list;
        private List<String> imglist;

        public int getNext() {
            return next;
        }

        public void setNext(int next) {
            this.next = next;
        }

        public Object getVideo_time() {
            return video_time;
        }

        public void setVideo_time(Object video_time) {
            this.video_time = video_time;
        }

        @Bindable
        public String getCount_zan() {
            return count_zan;
        }

        public void setCount_zan(String count_zan) {
            this.count_zan = count_zan;
            // Notifies observers with the literal id given, and bound views listening on that id
            // read their values again.
            notifyPropertyChanged(7);
        }

        @Bindable
        public String getCover_url() {
            return cover_url;
        }

        public void setCover_url(String cover_url) {
            this.cover_url = cover_url;
            notifyPropertyChanged(9);
        }

        public String getVideo_no() {
            return video_no;
        }

        public void setVideo_no(String video_no) {
            this.video_no = video_no;
        }

        @Bindable
        public String getCount_collection() {
            return count_collection;
        }

        public void setCount_collection(String count_collection) {
            this.count_collection = count_collection;
            notifyPropertyChanged(3);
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

        /**
         * Changing the int form leaves count_collection untouched and sends no notification, so a
         * view bound to the string count does not change.
         */
        public void setCount_collection_int(int count_collection_int) {
            this.count_collection_int = count_collection_int;
        }

        @Bindable
        public int getIs_collection() {
            return is_collection;
        }

        public void setIs_collection(int is_collection) {
            this.is_collection = is_collection;
            // is_collection and is_zan are ints that notify on change, so toggling them through
            // these setters updates bound views at once.
            notifyPropertyChanged(17);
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
            // Plain setters such as this one notify nobody, so a bound view is not told of the
            // change.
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


        @Bindable
        public String getCount_eva() {
            return count_eva;
        }

        public void setCount_eva(String count_eva) {
            this.count_eva = count_eva;
            notifyPropertyChanged(5);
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

        @Bindable
        public int getIs_zan() {
            return is_zan;
        }

        public void setIs_zan(int is_zan) {
            this.is_zan = is_zan;
            // The field is assigned before the notify call, so an observer that reacts by calling
            // getIs_zan sees the new value.
            notifyPropertyChanged(19);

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

        /**
         * Returns the stored list itself rather than a copy.
         */
        public List<String> getImglist() {
            return imglist;
        }

        public void setImglist(List<String> imglist) {
            this.imglist = imglist;
        }

        public List<SubListBean> getSub_list() {
            return sub_list;
        }

        public void setSub_list(List<SubListBean> sub_list) {
            this.sub_list = sub_list;
        }

        /**
         * A plain nested record with no observable support, so its setters never notify.
         */
        public static class SubListBean {
            private String cover_url;
            private String video_url;
            private String video_no;
            private int id;
            private String title;

            public String getCover_url() {
                return cover_url;
            }

            public void setCover_url(String cover_url) {
                this.cover_url = cover_url;
            }

            public String getVideo_url() {
                return video_url;
            }

            public void setVideo_url(String video_url) {
                this.video_url = video_url;
            }

            public String getVideo_no() {
                return video_no;
            }

            public void setVideo_no(String video_no) {
                this.video_no = video_no;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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
