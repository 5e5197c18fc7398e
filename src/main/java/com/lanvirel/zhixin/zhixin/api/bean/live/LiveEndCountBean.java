/*
 * Extends ApiBean with a single String data field, null until set, so any numeric use needs
 * parsing by the caller.
 */
package com.lanvirel.zhixin.zhixin.api.bean.live;

import com.lanvirel.zhixin.zhixin.api.bean.ApiBean;

/**
 * Reply of fcount.
 */
public class LiveEndCountBean extends ApiBean {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
