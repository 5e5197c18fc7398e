/*
 * Orders Friend records by display name, ignoring case, and uses the plain name when the display
 * name is null or empty. getInstance lazily creates one shared instance under a class lock,
 * checking the field both before and after taking the lock.
 */
package com.lanvirel.zhixin.zhixin.im.pinyin;

import android.text.TextUtils;

import com.lanvirel.zhixin.zhixin.im.db.Friend;

import java.util.Comparator;

public class FriendNameComparator implements Comparator {

  private static FriendNameComparator instance = null;

  @Override public int compare(Object o, Object t1) {
    return compareFriends((Friend) o, (Friend) t1);
  }

  private FriendNameComparator() {

  }

  public static FriendNameComparator getInstance() {
    if (instance == null) {
      synchronized (FriendNameComparator.class) {
        if (instance == null) {
          instance = new FriendNameComparator();
        }
      }
    }
    return instance;
  }

  /**
   * Both chosen strings must be non-null, since compareToIgnoreCase is called on them.
   */
  public int compareFriends(Friend friend1, Friend friend2) {
    String name1 = !TextUtils.isEmpty(friend1.getDisplayName()) ? friend1.getDisplayName() : friend1.getName();
    String name2 = !TextUtils.isEmpty(friend2.getDisplayName()) ? friend2.getDisplayName() : friend2.getName();
    return name1.compareToIgnoreCase(name2);
  }
}
