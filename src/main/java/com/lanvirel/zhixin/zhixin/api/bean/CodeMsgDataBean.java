package com.lanvirel.zhixin.zhixin.api.bean;

/**
 * Reply with code, msg and one data value whose type each endpoint sets (often a String, e.g.
 * a new count; raw callers cast it).
 */
public class CodeMsgDataBean<T> extends ApiBean {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
