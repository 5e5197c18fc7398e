package com.lanvirel.zhixin.zhixin.map.citypicker.model;

/**
 * A row of the picker list: a letter header or a city name, with the row's view type in count.
 */
public class CityTag {
    private String name;
    private int count;

    public CityTag(String name, int count) {
        this.name = name;
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }
}
