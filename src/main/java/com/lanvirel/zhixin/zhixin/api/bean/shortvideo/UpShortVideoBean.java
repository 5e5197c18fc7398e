package com.lanvirel.zhixin.zhixin.api.bean.shortvideo;

import com.lanvirel.zhixin.zhixin.api.bean.ApiBean;

/**
 * Reply of addShortVideo.
 */
public class UpShortVideoBean extends ApiBean {

}
