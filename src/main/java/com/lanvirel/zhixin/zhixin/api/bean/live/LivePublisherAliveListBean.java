/*
 * Wraps a list of publishers under data.list. Each ListBean extends BaseObservable so that a bound
 * view can follow changes to pkResult, the only field whose setter raises a change notice. The
 * other setters only store their value, so changing userid, username, user_img or nickname after
 * binding does not update the view until the item is bound again.
 */
package com.lanvirel.zhixin.zhixin.api.bean.live;

import android.databinding.BaseObservable;
import com.lanvirel.zhixin.zhixin.BR;

import com.lanvirel.zhixin.zhixin.api.bean.ApiBean;

import java.util.List;

/**
 * Live publishers list.
 */
public class LivePublisherAliveListBean extends ApiBean {

    /**
     * data and data.list both start null, so callers must check each before reaching an entry.
     */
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

        public static class ListBean extends BaseObservable {

            private int userid;
            private String username;
            private String user_img;
            private String nickname;
            /**
             * pkResult reads 0 when it was never set, and this class gives no meaning to its
             * values.
             */
            private int pkResult;

            public int getUserid() {
                return userid;
            }

            public void setUserid(int userid) {
                this.userid = userid;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getUser_img() {
                return user_img;
            }

            public void setUser_img(String user_img) {
                this.user_img = user_img;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public int getPkResult() {
                return pkResult;
            }

            public void setPkResult(int pkResult) {
                // The field is written before the notice, so a listener that calls getPkResult()
                // during the callback sees the new value.
                this.pkResult = pkResult;
                // binding id of "pkResult" in ItemRvPkListLayoutBinding
                notifyPropertyChanged(30);
            }

        }

    }
}
