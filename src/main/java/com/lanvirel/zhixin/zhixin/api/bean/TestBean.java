/*
 * Declares an empty class with no fields or methods.
 */
package com.lanvirel.zhixin.zhixin.api.bean;

public class TestBean {
}
