package com.lanvirel.zhixin.zhixin.api.bean.im;

import com.lanvirel.zhixin.zhixin.api.bean.ApiBean;

/**
 * Reply of group calls that answer with code and msg only.
 */
public class IMCodeBean extends ApiBean {

}
