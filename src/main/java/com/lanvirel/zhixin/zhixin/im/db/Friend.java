package com.lanvirel.zhixin.zhixin.im.db;

/**
 * A friend as the IM lists keep it: the user's own name and the name shown for them (a remark,
 * when one is set).
 */
public class Friend {
    private String name;
    private String displayName;

    public Friend(String name, String displayName) {
        this.name = name;
        this.displayName = displayName;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }
}
