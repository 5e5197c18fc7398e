package com.lanvirel.zhixin.zhixin.im.pinyin;

/**
 * Spells a name in pinyin for sorting, e.g. "李四" gives "lisi" (see PinyinHelper).
 */
public class PinyinConverter {

    private static PinyinConverter instance;

    private PinyinConverter() {
    }

    public static synchronized PinyinConverter getInstance() {
        if (instance == null) {
            instance = new PinyinConverter();
        }
        return instance;
    }

    public String getSpelling(String text) {
        return PinyinHelper.getInstance().getPinyin(text);
    }
}
