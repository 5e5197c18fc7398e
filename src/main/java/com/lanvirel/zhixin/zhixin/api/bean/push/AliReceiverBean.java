package com.lanvirel.zhixin.zhixin.api.bean.push;

/**
 * A push message: its service id and its data as JSON.
 */
public class AliReceiverBean {

    private String service_id;
    private String data_map;

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public String getData_map() {
        return data_map;
    }

    public void setData_map(String data_map) {
        this.data_map = data_map;
    }
}
