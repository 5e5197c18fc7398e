package com.lanvirel.zhixin.zhixin.api.bean.loginregister;

import com.lanvirel.zhixin.zhixin.api.bean.ApiBean;

/**
 * Reply with only code, msg and success.
 */
public class CodeMsgSuccessBean extends ApiBean {

}
