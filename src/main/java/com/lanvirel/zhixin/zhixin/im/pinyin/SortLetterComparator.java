/*
 * Applies the same letter ordering as FriendLetterComparator to SortContact items: "@" first, "#"
 * last, and others by String.compareTo. getInstance creates the instance on its first call without
 * locking, and the public field can also be read or replaced directly.
 */
package com.lanvirel.zhixin.zhixin.im.pinyin;

import java.util.Comparator;

public class SortLetterComparator implements Comparator {
    public static SortLetterComparator instance = null;

    @Override public int compare(Object o, Object t1) {
        return compareLetters((SortContact) o, (SortContact) t1);
    }

    public static SortLetterComparator getInstance() {
        if (instance == null) {
            instance = new SortLetterComparator();
        }
        return instance;
    }

    public int compareLetters(SortContact o1, SortContact o2) {
        int retVal = 0;
        // Equal letters tie at 0, so a stable sort such as Collections.sort keeps contacts with
        // the same letter in their prior order.
        if (o1.getLetters().equals(o2.getLetters())) {
            retVal = 0;
        } else if ((o1.getLetters().equals("@")) || (o2.getLetters().equals("#"))) {
            retVal = -1; // @索引永远排在最上面
        } else if ((o1.getLetters().equals("#")) || (o2.getLetters().equals("@"))) {
            retVal = 1; // #索引永远排在最下面
        } else {
            retVal = o1.getLetters().compareTo(o2.getLetters());
        }
        return retVal;
    }
}
