/*
 * Models a server reply that lists video entries. Each entry is a data-binding observable: its
 * count and flag setters fire property-change events after storing, so bound views refresh without
 * rebinding, while the other fields are plain. Entries are also Parcelable. writeToParcel and the
 * Parcel constructor move the same eighteen fields in one shared order, and CREATOR lets Android
 * rebuild entries, singly or as arrays, from a Parcel.
 */
package com.lanvirel.zhixin.zhixin.api.bean.monkey_video;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.os.Parcel;
import android.os.Parcelable;

import com.lanvirel.zhixin.zhixin.api.bean.ApiBean;

import java.util.List;

public class VideoExplainBean extends ApiBean {

    /**
     * List of entries; null until set, and getData returns the same reference.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * BaseObservable listeners are not written to the parcel, so an entry rebuilt from a Parcel
     * starts with no bound listeners.
     */
    public static class DataBean extends BaseObservable implements Parcelable {

        private String count_zan;
        private String cover_url;
        private String video_no;
        private String count_collection;
        private String title;
        private int count_collection_int;
        private int is_collection;
        private int video_type;
        private String video_type_name;
        private String video_url;
        private int is_charge;
        /**
         * Object-typed price travels through writeValue and readValue. These handle only types
         * Parcel supports, such as null, boxed primitives, String, lists, maps and Parcelables,
         * and any other type makes writeToParcel throw at runtime.
         */
        private Object price;
        private String charge_time;
        private int count_zan_int;
        private int is_recommend;
        private int id;
        private int is_zan;
        private String add_time;

        @Bindable
        public String getCount_zan() {
            return count_zan;
        }

        /**
         * Stores, then notifies. count_zan_int is a separate field with its own setter, so keeping
         * the text and numeric counts in step needs both setCount_zan and setCount_zan_int.
         */
        public void setCount_zan(String count_zan) {
            this.count_zan = count_zan;
            notifyPropertyChanged(6);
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

        @Bindable
        public String getCount_collection() {
            return count_collection;
        }

        public void setCount_collection(String count_collection) {
            this.count_collection = count_collection;
            notifyPropertyChanged(2);
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Observable int companion of count_collection, updated only through its own setter.
         */
        @Bindable
        public int getCount_collection_int() {
            return count_collection_int;
        }

        public void setCount_collection_int(int count_collection_int) {
            this.count_collection_int = count_collection_int;
            notifyPropertyChanged(3);
        }

        @Bindable
        public int getIs_collection() {
            return is_collection;
        }

        /**
         * Stores the flag and then notifies, so a view bound to is_collection refreshes at once.
         * Any int is accepted.
         */
        public void setIs_collection(int is_collection) {
            this.is_collection = is_collection;
            notifyPropertyChanged(14);
        }

        public int getVideo_type() {
            return video_type;
        }

        public void setVideo_type(int video_type) {
            this.video_type = video_type;
        }

        public String getVideo_type_name() {
            return video_type_name;
        }

        public void setVideo_type_name(String video_type_name) {
            this.video_type_name = video_type_name;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public int getIs_charge() {
            return is_charge;
        }

        public void setIs_charge(int is_charge) {
            this.is_charge = is_charge;
        }

        public Object getPrice() {
            return price;
        }

        public void setPrice(Object price) {
            this.price = price;
        }



        @Bindable
        public int getCount_zan_int() {
            return count_zan_int;
        }

        public void setCount_zan_int(int count_zan_int) {
            this.count_zan_int = count_zan_int;
            notifyPropertyChanged(7);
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

        /**
         * Like the other observable setters, this one notifies after storing, and re-setting the
         * same value still fires an event.
         */
        public void setIs_zan(int is_zan) {
            this.is_zan = is_zan;
            notifyPropertyChanged(16);
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getCharge_time() {
            return charge_time;
        }

        public void setCharge_time(String charge_time) {
            this.charge_time = charge_time;
        }



        @Override
        public int describeContents() {
            // Returns 0, flagging no special contents.
            return 0;
        }

        /**
         * Writes 18 fields in a fixed order that the Parcel constructor reads back one for one.
         * Inserting, removing or reordering a write without the matching read shifts every later
         * value. charge_time comes after add_time here, not in declaration order.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(count_zan);
            parcel.writeString(cover_url);
            parcel.writeString(video_no);
            parcel.writeString(count_collection);
            parcel.writeString(title);
            parcel.writeInt(count_collection_int);
            parcel.writeInt(is_collection);
            parcel.writeInt(video_type);
            parcel.writeString(video_type_name);
            parcel.writeString(video_url);
            parcel.writeInt(is_charge);
            parcel.writeValue(price);
            parcel.writeInt(count_zan_int);
            parcel.writeInt(is_recommend);
            parcel.writeInt(id);
            parcel.writeInt(is_zan);
            parcel.writeString(add_time);
            parcel.writeString(charge_time);
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them, and is protected so that
         * CREATOR builds the instances. readString gives back null where null was written, so null
         * strings survive the round trip.
         */
        protected DataBean(Parcel parcel){
            count_zan = parcel.readString();
            cover_url = parcel.readString();
            video_no = parcel.readString();
            count_collection = parcel.readString();
            title = parcel.readString();
            count_collection_int = parcel.readInt();
            is_collection = parcel.readInt();
            video_type = parcel.readInt();
            video_type_name = parcel.readString();
            video_url = parcel.readString();
            is_charge = parcel.readInt();
            // Passes this class's loader so that readValue can resolve a Parcelable class stored
            // as price.
            price = parcel.readValue(DataBean.class.getClassLoader());
            count_zan_int = parcel.readInt();
            is_recommend = parcel.readInt();
            id = parcel.readInt();
            is_zan = parcel.readInt();
            add_time = parcel.readString();
            charge_time = parcel.readString();
        }


        /**
         * Android looks up this public static field named CREATOR to unparcel entries; without it,
         * reading a DataBean from a Bundle or Intent fails.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel parcel) {
                return new DataBean(parcel);
            }

            @Override
            public DataBean[] newArray(int i) {
                // Returns an array of i null slots for the framework to fill.
                return new DataBean[i];
            }
        };
    }
}
