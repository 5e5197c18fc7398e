/*
 * Carries the list that the API returns for this screen, with each entry an observable object so
 * that views can be bound to some of its properties. Setting the outer list calls
 * notifyPropertyChanged with a fixed numeric id. So does setting an entry's local path, its
 * isPusing flag or its like time. Each id must match the one the bound layouts listen for. The
 * other entry fields are plain values, and changing them after binding does not refresh any view.
 */
package com.lanvirel.zhixin.zhixin.api.bean.shortvideo.bgm;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.lanvirel.zhixin.zhixin.api.bean.ApiBean;

import java.util.List;

public class BgmMusicListBean extends ApiBean {

    private List<DataBean> data;

    @Bindable
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
        // Replacing the list sends one notification for the whole list. Adding to or removing from
        // the same list object sends none.
        notifyPropertyChanged(8);
    }

    public static class DataBean extends BaseObservable
    {

        private String musicname;
        /**
         * Starts true, so every new entry reports isPusing as true until setPusing(false) is
         * called.
         */
        private boolean isPusing=true;
        private String localPath;

        @Bindable
        public String getLocalPath() {
            return localPath;
        }

        public void setLocalPath(String localPath) {
            this.localPath = localPath;
            notifyPropertyChanged(22);
        }

        @Bindable
        public boolean isPusing() {
            return isPusing;
        }

        public void setPusing(boolean pusing) {
            isPusing = pusing;
            notifyPropertyChanged(26);
        }

        /**
         * No setter from here down notifies, so changes to these fields reach bound views only
         * when the entry is bound again.
         */
        private String music_url;
        private String singer;
        private int music_time;
        private int music_type;
        private String like_time;
        private int id;
        private String music_cover;

        public String getMusic_url() {
            return music_url;
        }

        public void setMusic_url(String music_url) {
            this.music_url = music_url;
        }

        public String getSinger() {
            return singer;
        }

        public void setSinger(String singer) {
            this.singer = singer;
        }

        public int getMusic_time() {
            return music_time;
        }

        public void setMusic_time(int music_time) {
            this.music_time = music_time;
        }

        public int getMusic_type() {
            return music_type;
        }

        public void setMusic_type(int music_type) {
            this.music_type = music_type;
        }

        @Bindable
        public String getLike_time() {
            return like_time;
        }

        public void setLike_time(String like_time) {
            this.like_time = like_time;
            notifyPropertyChanged(19);
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMusic_cover() {
            return music_cover;
        }

        public void setMusic_cover(String music_cover) {
            this.music_cover = music_cover;
        }

        public String getMusicname() {
            return musicname;
        }

        public void setMusicname(String musicname) {
            this.musicname = musicname;
        }
    }
}
