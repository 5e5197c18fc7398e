/*
 * Holds a response made of a list of DataBeanX groups, each pairing one header DataBean, a list of
 * DataListBean rows and a next_id string. DataBean and DataListBean both implement
 * IMuiltTypeBindingBean and return different layout resources, so header and row objects can be
 * told apart by layout. DataBean also carries a list of BroadcastListBean. Only the two leaf
 * classes, DataListBean and BroadcastListBean, are Parcelable, and each writes and reads its
 * nineteen fields in one fixed order. Every other member is a plain getter or setter with no
 * checks.
 */
package com.lanvirel.zhixin.zhixin.api.bean.monkey_video;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.api.bean.ApiBean;
import com.lanvirel.zhixin.zhixin.api.bean.IMuiltTypeBindingBean;

import java.util.List;

/**
 * Top-level response object; anything it inherits from ApiBean is used as is, and this class only
 * adds the data list.
 */
public class VideoOfficialBean extends ApiBean {

    /**
     * Stays null until setData is called, so callers must check it before iterating; the setter
     * keeps the caller's list reference rather than copying it.
     */
    private List<DataBeanX> data;

    public List<DataBeanX> getData() {

        return data;

    }

    public void setData(List<DataBeanX> data) {

        this.data = data;

    }

    /**
     * One group of the response: a header object, the rows that belong to it, and the next_id
     * string. This class is not Parcelable, so a whole group cannot go into a Parcel; only its
     * leaf rows can.
     */
    public static class DataBeanX {

        /**
         * The single header for this group, which is bound with the official header layout; null
         * if never set.
         */
        private DataBean data;

        /**
         * The rows of this group, each bound with the explain item layout; null if never set, and
         * there is no check for an empty list.
         */
        private List<DataListBean> data_list;

        /**
         * Kept as an opaque string; nothing in this file reads or parses it.
         */
        private String next_id;

        public String getNext_id() {

            return next_id;

        }

        public void setNext_id(String next_id) {

            this.next_id = next_id;

        }

        public DataBean getData() {

            return data;

        }

        public void setData(DataBean data) {

            this.data = data;

        }

        public List<DataListBean> getData_list() {

            return data_list;

        }

        public void setData_list(List<DataListBean> data_list) {

            this.data_list = data_list;

        }

        /**
         * One row of a group. Its nineteen fields match BroadcastListBean's one for one and are
         * parcelled in the same order, but the two are separate types with no shared base.
         */
        public static class DataListBean implements Parcelable, IMuiltTypeBindingBean {

            /**
             * Answers the IMuiltTypeBindingBean contract with a fixed layout id, so every
             * DataListBean, whatever its field values, uses item_rv_video_explain.
             */
            @Override
            public int getLayourRes() {
                return R.layout.item_rv_video_explain;
            }

            /**
             * Nine of the fields are Strings, which stay null until set and may be written to a
             * Parcel as null. The other ten are ints, which default to 0, so an unset int and a
             * real 0 cannot be told apart.
             */
            private String video_time;

            private String count_zan;

            private String cover_url;

            private String video_no;

            private String count_collection;

            private String title;

            /**
             * Each count is held twice, as a String such as count_collection and as an int such as
             * count_collection_int. The setters update only their own field, so for example
             * setCount_collection("12") leaves count_collection_int at whatever it held before.
             */
            private int count_collection_int;

            private int is_collection;

            private int video_type;

            private int is_broadcast;

            private String video_url;

            private int video_type_sub;

            private int count_zan_int;

            private String count_eva;

            private int is_recommend;

            private int id;

            private int is_zan;

            private String add_time;

            private int count_eva_int;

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

            /**
             * Returns 0 because no file descriptors are written; writeToParcel only writes Strings
             * and ints.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes all nineteen fields in declaration order; the flags argument is ignored. The
             * protected constructor reads them back in exactly this order, so any added, removed
             * or moved field must change both methods together.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {

                // A null String is written as a null marker, and readString later gives null back,
                // so unset text fields survive the round trip.
                dest.writeString(this.video_time);
                dest.writeString(this.count_zan);
                dest.writeString(this.cover_url);
                dest.writeString(this.video_no);
                dest.writeString(this.count_collection);
                dest.writeString(this.title);
                // From here Strings and ints alternate. Each read must use the same type as the
                // write at the same position: if count_collection_int were written before title,
                // the reader would read title's bytes as an int and shift every later field.
                dest.writeInt(this.count_collection_int);
                dest.writeInt(this.is_collection);
                dest.writeInt(this.video_type);
                dest.writeInt(this.is_broadcast);
                dest.writeString(this.video_url);
                dest.writeInt(this.video_type_sub);
                dest.writeInt(this.count_zan_int);
                dest.writeString(this.count_eva);
                dest.writeInt(this.is_recommend);
                dest.writeInt(this.id);
                dest.writeInt(this.is_zan);
                dest.writeString(this.add_time);
                dest.writeInt(this.count_eva_int);

            }

            /**
             * Rebuilds a row from a Parcel written by writeToParcel, reading the same nineteen
             * values in the same order. It is reached through CREATOR rather than called directly.
             */
            protected DataListBean(Parcel in) {

                // The read order here mirrors the writes one to one; six Strings come first, then
                // the int and String mix.
                this.video_time = in.readString();
                this.count_zan = in.readString();
                this.cover_url = in.readString();
                this.video_no = in.readString();
                this.count_collection = in.readString();
                this.title = in.readString();
                this.count_collection_int = in.readInt();
                this.is_collection = in.readInt();
                this.video_type = in.readInt();
                this.is_broadcast = in.readInt();
                this.video_url = in.readString();
                this.video_type_sub = in.readInt();
                this.count_zan_int = in.readInt();
                this.count_eva = in.readString();
                this.is_recommend = in.readInt();
                this.id = in.readInt();
                this.is_zan = in.readInt();
                this.add_time = in.readString();
                this.count_eva_int = in.readInt();

            }

            /**
             * The Parcelable contract needs this static CREATOR field; Android looks it up by name
             * when it rebuilds a DataListBean from a Parcel, so it must stay public, static and
             * final with this exact name.
             */
            public static final Creator<DataListBean> CREATOR = new Creator<DataListBean>() {

                @Override
                public DataListBean createFromParcel(Parcel source) {
                    // Hands the Parcel straight to the protected constructor, which consumes
                    // nineteen values from the current read position.
                    return new DataListBean(source);
                }

                @Override
                public DataListBean[] newArray(int size) {
                    // Returns an array of the requested size with every slot null; the caller
                    // fills it. A size of 0 gives an empty array.
                    return new DataListBean[size];
                }

            };

        }

        /**
         * The header of a group. It implements IMuiltTypeBindingBean but not Parcelable, so unlike
         * the row and broadcast beans it cannot be passed in a Parcel.
         */
        public static class DataBean implements IMuiltTypeBindingBean {

            /**
             * Always returns item_rv_official_header, which is how a header is told apart from
             * DataListBean rows that share the same interface.
             */
            @Override
            public int getLayourRes() {
                return R.layout.item_rv_official_header;
            }

            /**
             * Nested list of broadcast entries under this header; null until set, and the setter
             * keeps the caller's list reference as is.
             */
            private List<BroadcastListBean> broadcast_list;

            /**
             * Plain label text for the header; nothing in this file reads it.
             */
            private String type_name;

            public List<BroadcastListBean> getBroadcast_list() {

                return broadcast_list;

            }

            public void setBroadcast_list(List<BroadcastListBean> broadcast_list) {

                this.broadcast_list = broadcast_list;

            }

            public String getType_name() {

                return type_name;

            }

            public void setType_name(String type_name) {

                this.type_name = type_name;

            }

            /**
             * Entry inside a header's broadcast_list. Its fields and parcel order are identical to
             * DataListBean's, but it does not implement IMuiltTypeBindingBean and has no layout of
             * its own.
             */
            public static class BroadcastListBean implements Parcelable {

                /**
                 * The same nineteen fields as DataListBean: nine Strings that start null and ten
                 * ints that start at 0. As in that class, each String count and its int twin are
                 * set separately and never kept in step.
                 */
                private String video_time;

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

                private String count_eva;

                private int is_recommend;

                private int id;

                private int is_zan;

                private String add_time;

                private int count_eva_int;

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

                /**
                 * Returns 0 since only Strings and ints are written, with no file descriptors.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes the fields in the same order as DataListBean.writeToParcel. The matching
                 * constructor below depends on this exact sequence, so the two must be edited
                 * together.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {

                    dest.writeString(this.video_time);
                    dest.writeString(this.count_zan);
                    dest.writeString(this.cover_url);
                    dest.writeString(this.video_no);
                    dest.writeString(this.count_collection);
                    dest.writeString(this.title);
                    dest.writeInt(this.count_collection_int);
                    dest.writeInt(this.is_collection);
                    dest.writeInt(this.video_type);
                    dest.writeInt(this.is_broadcast);
                    dest.writeString(this.video_url);
                    dest.writeInt(this.video_type_sub);
                    dest.writeInt(this.count_zan_int);
                    dest.writeString(this.count_eva);
                    dest.writeInt(this.is_recommend);
                    dest.writeInt(this.id);
                    dest.writeInt(this.is_zan);
                    dest.writeString(this.add_time);
                    dest.writeInt(this.count_eva_int);

                }

                /**
                 * Reads the nineteen values back in write order. A Parcel built by one leaf class
                 * has the same layout as one built by the other, but CREATOR always returns this
                 * class.
                 */
                protected BroadcastListBean(Parcel in) {

                    this.video_time = in.readString();
                    this.count_zan = in.readString();
                    this.cover_url = in.readString();
                    this.video_no = in.readString();
                    this.count_collection = in.readString();
                    this.title = in.readString();
                    this.count_collection_int = in.readInt();
                    this.is_collection = in.readInt();
                    this.video_type = in.readInt();
                    this.is_broadcast = in.readInt();
                    this.video_url = in.readString();
                    this.video_type_sub = in.readInt();
                    this.count_zan_int = in.readInt();
                    this.count_eva = in.readString();
                    this.is_recommend = in.readInt();
                    this.id = in.readInt();
                    this.is_zan = in.readInt();
                    this.add_time = in.readString();
                    this.count_eva_int = in.readInt();

                }

                /**
                 * The CREATOR that Android looks up by name to rebuild BroadcastListBean objects,
                 * for example when a list of them is read back from a Parcel. newArray returns an
                 * array of nulls of the given size.
                 */
                public static final Creator<BroadcastListBean> CREATOR = new Creator<BroadcastListBean>() {

                    @Override
                    public BroadcastListBean createFromParcel(Parcel source) {
                        return new BroadcastListBean(source);
                    }

                    @Override
                    public BroadcastListBean[] newArray(int size) {
                        return new BroadcastListBean[size];
                    }

                };

            }

        }

    }
}
