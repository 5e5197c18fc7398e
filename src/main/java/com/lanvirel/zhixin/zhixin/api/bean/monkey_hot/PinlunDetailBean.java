/*
 * Holds a post detail reply as an integer code plus one MsgBean under msg. The MsgBean carries the
 * post's author, text and images, a list of ListBean entries, and a list of RlistBean entries that
 * each carry their own nested ListBeanX list. MsgBean and RlistBean extend BaseObservable. In
 * MsgBean only setIsZan, setZan_num, setList and setRlist raise change notices, and in RlistBean
 * only setList does. Every other field, and any change made inside a list without calling its
 * setter, is stored but not shown until a rebind.
 */
package com.lanvirel.zhixin.zhixin.api.bean.monkey_hot;

import android.databinding.BaseObservable;
import com.lanvirel.zhixin.zhixin.BR;

import java.util.List;

/**
 * Reply of getPinlunDetail: the post in msg, so this does not extend ApiBean.
 */
public class PinlunDetailBean {

    private int code;
    /**
     * msg is a single object here, not a list as in GroupsBean, and it stays null until set.
     */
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

    public static class MsgBean extends BaseObservable {

        private int id;
        private int userid;
        private String username;
        private String nickname;
        private String user_img;
        private int isZan;
        /**
         * zan_num is kept apart from isZan: setIsZan does not touch it, so code that changes one
         * and wants both bound values to agree must call both setters.
         */
        private int zan_num;
        private int isFriend;
        private String content;
        private String pub_time;
        private List<String> imgs;
        private String position;
        /**
         * review_num has no notice, and nothing here keeps it equal to the size of rlist, so
         * adding replies leaves it unchanged.
         */
        private int review_num;
        /**
         * list and rlist are separate lists with different entry types. Each getter returns the
         * very list that was passed to its setter, so adding to it from outside changes this bean
         * without any notice.
         */
        private List<ListBean> list;
        private List<RlistBean> rlist;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getUser_img() {
            return user_img;
        }

        public void setUser_img(String user_img) {
            this.user_img = user_img;
        }

        public int getIsZan() {
            return isZan;
        }

        public void setIsZan(int isZan) {
            this.isZan = isZan;
            notifyPropertyChanged(BR.isZan);
        }

        public int getZan_num() {
            return zan_num;
        }

        public void setZan_num(int zan_num) {
            this.zan_num = zan_num;
            notifyPropertyChanged(BR.zan_num);
        }

        public int getIsFriend() {
            return isFriend;
        }

        public void setIsFriend(int isFriend) {
            // No notice is raised here, unlike setIsZan, so a bound isFriend value stays the same
            // until the view rebinds.
            this.isFriend = isFriend;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPub_time() {
            return pub_time;
        }

        public void setPub_time(String pub_time) {
            this.pub_time = pub_time;
        }

        public List<String> getImgs() {
            return imgs;
        }

        public void setImgs(List<String> imgs) {
            this.imgs = imgs;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public int getReview_num() {
            return review_num;
        }

        public void setReview_num(int review_num) {
            this.review_num = review_num;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
            // BR.list is a single generated id for every bindable property named list. This notice
            // and the one in RlistBean.setList therefore share an id but fire on different
            // objects.
            notifyPropertyChanged(BR.list);
        }

        public List<RlistBean> getRlist() {
            return rlist;
        }

        public void setRlist(List<RlistBean> rlist) {
            this.rlist = rlist;
            // Replacing rlist through this setter raises the notice, while calling add on the list
            // already held does not. To show a new reply, pass a list through setRlist again.
            notifyPropertyChanged(BR.rlist);
        }

        /**
         * A plain holder of id and nickname, separate from the ListBeanX entries nested inside
         * each reply.
         */
        public static class ListBean {

            private int id;
            private String nickname;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

        }

        /**
         * Each reply is observable on its own, so swapping its nested list through setList
         * notifies only bindings that observe this reply, not those on the post.
         */
        public static class RlistBean extends BaseObservable {

            private int id;
            private int user_id;
            private String user_name;
            private String reply_name;
            private String user_img;
            private String contents;
            private String review_time;
            /**
             * The nested entries are ListBeanX holders, which have no id, user_img or review_time,
             * unlike RlistBean itself.
             */
            private List<ListBeanX> list;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getReply_name() {
                return reply_name;
            }

            public void setReply_name(String reply_name) {
                this.reply_name = reply_name;
            }

            public String getUser_img() {
                return user_img;
            }

            public void setUser_img(String user_img) {
                this.user_img = user_img;
            }

            public String getContents() {
                return contents;
            }

            public void setContents(String contents) {
                this.contents = contents;
            }

            public String getReview_time() {
                return review_time;
            }

            public void setReview_time(String review_time) {
                this.review_time = review_time;
            }

            public List<ListBeanX> getList() {
                return list;
            }

            public void setList(List<ListBeanX> list) {
                this.list = list;
                // Fires under the same BR.list id as MsgBean.setList, but on this reply object, so
                // only bindings that observe this reply react.
                notifyPropertyChanged(BR.list);
            }

            /**
             * A plain holder with no notices, so editing an entry in place changes the data but
             * not a bound view until setList is called again on its RlistBean.
             */
            public static class ListBeanX {

                private int user_id;
                private String user_name;
                private String reply_name;
                private String contents;

                public int getUser_id() {
                    return user_id;
                }

                public void setUser_id(int user_id) {
                    this.user_id = user_id;
                }

                public String getUser_name() {
                    return user_name;
                }

                public void setUser_name(String user_name) {
                    this.user_name = user_name;
                }

                public String getReply_name() {
                    return reply_name;
                }

                public void setReply_name(String reply_name) {
                    this.reply_name = reply_name;
                }

                public String getContents() {
                    return contents;
                }

                public void setContents(String contents) {
                    this.contents = contents;
                }

            }

        }

    }
}
