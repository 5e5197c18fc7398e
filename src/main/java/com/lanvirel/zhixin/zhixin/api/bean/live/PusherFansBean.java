/*
 * Extends ApiBean with one int fans field, which reads 0 both when the reply gives zero and when
 * it was never set.
 */
package com.lanvirel.zhixin.zhixin.api.bean.live;

import com.lanvirel.zhixin.zhixin.api.bean.ApiBean;

/**
 * Reply of fansnum.
 */
public class PusherFansBean extends ApiBean {

    private int fans;

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }
}
