package com.lanvirel.zhixin.zhixin.api.bean;

/**
 * Reply with only code, msg and success.
 */
public class CodeBean extends ApiBean {

}
