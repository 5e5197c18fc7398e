package com.lanvirel.zhixin.zhixin.api.bean;

import android.databinding.BaseObservable;

/**
 * Fields every server reply carries: code (ApiErrorHandler treats 20 as "log in again"),
 * msg (text shown to the user) and success. Observable, as some replies notify bound views.
 */
public class ApiBean extends BaseObservable {

    private int code;
    private String msg;
    private boolean success;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
