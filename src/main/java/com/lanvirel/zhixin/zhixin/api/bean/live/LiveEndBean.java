package com.lanvirel.zhixin.zhixin.api.bean.live;

import com.lanvirel.zhixin.zhixin.api.bean.ApiBean;

/**
 * Reply of outLive.
 */
public class LiveEndBean extends ApiBean {

}
