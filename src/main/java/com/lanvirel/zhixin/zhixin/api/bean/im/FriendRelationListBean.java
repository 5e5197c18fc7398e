/*
 * Holds friend requests and relations as a flat data list, where each DataBean carries a flag, the
 * other user's id, a remark, an avatar and a username. DataBean is observable and flag is its only
 * bindable property, so a bound row redraws when setFlag changes it, while the other fields change
 * without notice.
 */
package com.lanvirel.zhixin.zhixin.api.bean.im;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import com.lanvirel.zhixin.zhixin.BR;

import com.lanvirel.zhixin.zhixin.api.bean.ApiBean;

import java.util.List;

/**
 * Reply of getFriendList(userid): friend requests and relations.
 */
public class FriendRelationListBean extends ApiBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean extends BaseObservable {

        /**
         * A raw int code; the bean attaches no meaning or range check to its values.
         */
        private int flag;
        private int userid;
        private String remark;
        private String user_img;
        private String username;

        @Bindable
        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
            notifyPropertyChanged(BR.flag);
        }

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getUser_img() {
            return user_img;
        }

        public void setUser_img(String user_img) {
            this.user_img = user_img;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

    }
}
