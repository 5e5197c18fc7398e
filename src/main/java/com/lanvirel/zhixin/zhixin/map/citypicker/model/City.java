package com.lanvirel.zhixin.zhixin.map.citypicker.model;

/**
 * A city of the picker: its Chinese name and its code, the pinyin the list is sorted and indexed
 * by (e.g. "北京" / "beijing").
 */
public class City {
    private String name;
    private String code;

    public City(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
