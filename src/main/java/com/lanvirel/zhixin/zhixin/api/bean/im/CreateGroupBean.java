package com.lanvirel.zhixin.zhixin.api.bean.im;

import com.lanvirel.zhixin.zhixin.api.bean.ApiBean;

/**
 * Reply of groupCreate: the new group's id.
 */
public class CreateGroupBean extends ApiBean {

    private String groupid;

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }
}
