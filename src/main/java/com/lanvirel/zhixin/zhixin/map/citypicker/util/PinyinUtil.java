package com.lanvirel.zhixin.zhixin.map.citypicker.util;

import com.lanvirel.zhixin.zhixin.im.pinyin.PinyinHelper;

/**
 * Index letters for city names and codes.
 */
public class PinyinUtil {

    private PinyinUtil() {
    }

    /**
     * The first letter of the pinyin of text, e.g. "beijing" and "北京" both give "b"; "#" for
     * empty text.
     */
    public static String firstLetter(String text) {
        String pinyin = PinyinHelper.getInstance().getPinyin(text);
        if (pinyin == null || pinyin.length() == 0) {
            return "#";
        }
        return pinyin.substring(0, 1);
    }
}
