/*
 * Holds one contact row for an indexed list: name, remark, nickname, department, avatar URL, user
 * id, and the index letters read by SortLetterComparator. The constructors fill different subsets
 * of fields and none of them sets letters. setLetters must therefore run before a list of these is
 * sorted with SortLetterComparator, which calls equals on getLetters().
 */
package com.lanvirel.zhixin.zhixin.im.pinyin;

public class SortContact {
    private String name;
    private String remark;
    private String nickname;
    private String department;
    /**
     * Compared as a whole string; "@" and "#" get fixed first and last places in
     * SortLetterComparator.
     */
    private String letters;
    private String avatarUrl;
    /**
     * Boxed, so it stays null when a constructor without a user id is used.
     */
    private Long userId;

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }

    public SortContact() {
    }

    public SortContact(String name) {
        this.name = name;
    }

    public SortContact(String name, String remark, String nickname, String department, String avatarUrl, Long userId) {
        this.name = name;
        this.remark = remark;
        this.nickname = nickname;
        this.department = department;
        this.avatarUrl = avatarUrl;
        this.userId = userId;
    }

    /**
     * Leaves department, avatarUrl, userId and letters null.
     */
    public SortContact(String name, String remark, String nickname) {
        this.name = name;
        this.remark = remark;
        this.nickname = nickname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
