/*
 * Orders ContactEntity objects by comparing one string per contact, ignoring case: the remark if
 * it is non-empty, else the nickname if it is non-empty, else the name. compare casts its raw
 * Objects and hands them to compareContacts, and getInstance hands out one shared instance.
 */
package com.lanvirel.zhixin.zhixin.im.pinyin;

import android.text.TextUtils;

import com.lanvirel.zhixin.zhixin.im.entity.ContactEntity;

import java.util.Comparator;

public class ContactNameComparator implements Comparator {

  private static ContactNameComparator instance = null;

  @Override public int compare(Object o, Object t1) {
    return compareContacts((ContactEntity) o, (ContactEntity) t1);
  }

  private ContactNameComparator() {

  }

  public static ContactNameComparator getInstance() {
    if (instance == null) {
      synchronized (FriendNameComparator.class) {
        if (instance == null) {
          instance = new ContactNameComparator();
        }
      }
    }
    return instance;
  }

  public int compareContacts(ContactEntity contact1, ContactEntity contact2) {
    // TextUtils.isEmpty treats null and "" alike, so a null remark falls through to the nickname;
    // both chosen strings must be non-null for compareToIgnoreCase.
    String name1 = !TextUtils.isEmpty(contact1.getRemark()) ? contact1.getRemark() : (!TextUtils.isEmpty(contact1.getNickname()) ? contact1.getNickname() : contact1.getName());
    String name2 = !TextUtils.isEmpty(contact2.getRemark()) ? contact2.getRemark() : (!TextUtils.isEmpty(contact2.getNickname()) ? contact2.getNickname() : contact2.getName());
    return name1.compareToIgnoreCase(name2);
  }
}
