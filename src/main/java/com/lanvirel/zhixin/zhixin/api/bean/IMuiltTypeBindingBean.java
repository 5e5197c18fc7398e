/*
 * Contract for beans that report a layout resource id through getLayourRes.
 */
package com.lanvirel.zhixin.zhixin.api.bean;

public interface IMuiltTypeBindingBean {
    public int getLayourRes();
}
