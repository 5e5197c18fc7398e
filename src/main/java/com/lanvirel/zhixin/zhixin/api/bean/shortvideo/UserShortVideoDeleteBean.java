package com.lanvirel.zhixin.zhixin.api.bean.shortvideo;

import com.lanvirel.zhixin.zhixin.api.bean.ApiBean;

/**
 * Reply of deleteShortVideo.
 */
public class UserShortVideoDeleteBean extends ApiBean {

}
