/*
 * Extends ApiBean with a single token field, which stays null until setToken is called.
 */
package com.lanvirel.zhixin.zhixin.api.bean.im;

import com.lanvirel.zhixin.zhixin.api.bean.ApiBean;

/**
 * Reply of rongRegisterUserInfo: the IM token.
 */
public class RegisterResultBean extends ApiBean {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
