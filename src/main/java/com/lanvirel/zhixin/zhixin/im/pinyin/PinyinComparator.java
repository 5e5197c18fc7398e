/*
 * Sorts friend list entries first by the rank of their index letter, then by the letter itself,
 * then by the pinyin of the name that is shown. The ranks are "@" first, "#" last, and every other
 * letter in between.
 */
package com.lanvirel.zhixin.zhixin.im.pinyin;

import com.lanvirel.zhixin.zhixin.api.bean.im.FriendListBean;

import java.util.Comparator;

/**
 * Orders friends by their index letter: "@" first, "#" last, the rest alphabetically; friends
 * under one letter are ordered by the pinyin of their shown name.
 */
public class PinyinComparator implements Comparator<FriendListBean.DataBean> {

    /**
     * Created lazily on first use and shared afterwards.
     */
    private static PinyinComparator instance;

    public static synchronized PinyinComparator getInstance() {
        if (instance == null) {
            instance = new PinyinComparator();
        }
        return instance;
    }

    @Override
    public int compare(FriendListBean.DataBean o1, FriendListBean.DataBean o2) {
        int r1 = rank(o1.getLetters());
        int r2 = rank(o2.getLetters());
        if (r1 != r2) {
            return r1 < r2 ? -1 : 1;
        }
        // Only rank 1 has more than one possible letter, so only there do the letters need
        // comparing; for example, "B" comes before "D".
        if (r1 == 1) {
            int byLetter = o1.getLetters().compareTo(o2.getLetters());
            if (byLetter != 0) {
                return byLetter;
            }
        }
        // Entries under the same letter are compared by the pinyin of their name. nameOf never
        // returns null, so both strings are non-null, and case is ignored.
        String s1 = PinyinHelper.getInstance().getPinyin(nameOf(o1));
        String s2 = PinyinHelper.getInstance().getPinyin(nameOf(o2));
        return s1.compareToIgnoreCase(s2);
    }

    /** "@" ranks 0, "#" 2 and every other letter 1. */
    private static int rank(String letters) {
        if ("@".equals(letters)) {
            return 0;
        }
        return "#".equals(letters) ? 2 : 1;
    }

    private static String nameOf(FriendListBean.DataBean friend) {
        // A non-empty nickname is used first; if there is none, the username is used, and "" when
        // both are missing.
        if (friend.getNickname() != null && friend.getNickname().length() > 0) {
            return friend.getNickname();
        }
        return friend.getUsername() == null ? "" : friend.getUsername();
    }
}
