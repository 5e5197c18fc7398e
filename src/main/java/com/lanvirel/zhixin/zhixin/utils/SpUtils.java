package com.lanvirel.zhixin.zhixin.utils;

/**
 * The same store as SpUtil, under the other name some screens use.
 */
public class SpUtils {

    public static void put(String key, Object value) {
        SpUtil.put(key, value);
    }

    public static Object get(String key, Object defaultValue) {
        return SpUtil.get(key, defaultValue);
    }
}
