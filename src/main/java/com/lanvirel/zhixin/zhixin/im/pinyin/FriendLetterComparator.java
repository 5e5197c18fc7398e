/*
 * Sorts FriendListBean.DataBean items by their index-letter string. "@" is pinned above every
 * other value, "#" below every other value, and the rest are ordered by String.compareTo; compare
 * casts its arguments and delegates to compareLetters.
 */
package com.lanvirel.zhixin.zhixin.im.pinyin;

import com.lanvirel.zhixin.zhixin.api.bean.im.FriendListBean;

import java.util.Comparator;

public class FriendLetterComparator implements Comparator{

    public static FriendLetterComparator instance = null;

    @Override
    public int compare(Object o, Object t1) {
        return this.compareLetters((FriendListBean.DataBean) o, (FriendListBean.DataBean) t1);
    }

    public static FriendLetterComparator getInstance() {
        if (instance == null) {
            instance = new FriendLetterComparator();
        }
        return instance;
    }

    /**
     * Both letter strings must be non-null. Example: "@" vs "A" gives -1, "B" vs "#" gives -1, "#"
     * vs "@" gives 1, and "A" vs "C" gives 'A' minus 'C' = -2.
     */
    public int compareLetters(FriendListBean.DataBean o1, FriendListBean.DataBean o2) {
        int retVal = 0;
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
