/*
 * Holds a group-info reply as an int code plus a MsgBean with a group id, name, image address and
 * an int user_id. Group ids are Strings while user_id is an int, so comparing a group id with a
 * user id needs a conversion first.
 */
package com.lanvirel.zhixin.zhixin.api.bean.im;

/**
 * Reply of getGroupsInfo. msg carries the group, so this does not extend ApiBean.
 */
public class GroupInfoBean {

    /**
     * The class declares its own code field, read with getCode. No success flag is parsed here, so
     * callers decide from code alone.
     */
    private int code;
    private MsgBean msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    public static class MsgBean {

        private String group_id;
        private String group_name;
        private String group_img;
        private int user_id;

        public String getGroup_id() {
            return group_id;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public String getGroup_name() {
            return group_name;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public String getGroup_img() {
            return group_img;
        }

        public void setGroup_img(String group_img) {
            this.group_img = group_img;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

    }
}
