/*
 * Holds one user record from an API response. The outer class extends ApiBean and adds a single
 * data field, and the nested DataBean carries the record's values as plain fields with one getter
 * and one setter each. No method computes, converts or checks anything: each accessor reads or
 * writes exactly one field, so whatever a caller or a mapper assigns comes back unchanged. Fields
 * that are never set keep Java defaults, which are zero for the int fields and null for the String
 * and Object fields, and readers must allow for both.
 */
package com.lanvirel.zhixin.zhixin.api.bean.shortvideo;

import com.lanvirel.zhixin.zhixin.api.bean.ApiBean;

public class ShortVideoUserInfoBean  extends ApiBean{

    /**
     * The single payload object. It is null until setData is called, so code reading getData()
     * must handle a missing record before touching any DataBean accessor.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so instances can be built without an outer ShortVideoUserInfoBean; a DataBean
     * holds no reference back to its wrapper and adds no behaviour beyond field access.
     */
    public static class DataBean {
        /**
         * int fields cannot tell a missing value from zero: an id, count or flag that was never
         * assigned reads back as 0, exactly like a real 0.
         */
        private int id;
        /**
         * Time values are kept as text exactly as assigned; nothing here parses or compares them,
         * so ordering records by create_time or update_time needs parsing outside this class.
         */
        private String create_time;
        private String update_time;
        private int delete_status;
        /**
         * pageNum and pageSize are stored like any other int in the record; nothing in this class
         * uses them to slice or page anything.
         */
        private int pageNum;
        private int pageSize;
        private String username;
        private String userpsd;
        private String email;
        private String realname;
        private String nickname;
        private String id_card;
        /**
         * address_code and address_code_name are separate fields with separate setters; changing
         * one leaves the other as it was, so nothing here keeps them consistent.
         */
        private int address_code;
        private String address_code_name;
        private String address;
        /**
         * Both amounts are int, so they hold whole numbers only, and arithmetic on them wraps
         * around past Integer.MAX_VALUE (2147483647) with no error.
         */
        private int zx_money;
        private int real_money;
        private int sex;
        private String birthday;
        private String mobile;
        private String phone;
        private int user_type;
        private String user_img;
        private int user_status;
        private int is_able;
        /**
         * collnum and follnum are ints, whereas collcount, follcount, zancount and fans below are
         * Strings; each has its own setter and no code converts between the numeric and text
         * forms.
         */
        private int collnum;
        private int follnum;
        private String collcount;
        private String follcount;
        private String zancount;
        private String fans;
        private String sign;
        /**
         * token and rong_token are kept as plain text; the setters accept any String, including
         * null or empty, and nothing here checks them.
         */
        private String token;
        /**
         * obverse_card, reverse_card and hand_card are plain Strings with no format checks; an
         * empty string and null are both stored as given.
         */
        private String obverse_card;
        private String reverse_card;
        private String hand_card;
        private String background;
        private String rong_token;
        private String ali_account;
        private String wx_account;
        /**
         * The three agree_ fields are independent Strings; setting one has no effect on the
         * others.
         */
        private String agree_main;
        private String agree_video;
        private String agree_live;
        /**
         * isFriend, isHost and isFollow are ints, while is_host further down is a separate Object
         * field; the two host fields share no storage, so setting one never changes the other.
         */
        private int isFriend;
        private int foll_type;
        private int alive_status;
        private int isHost;
        private int isFollow;
        private int audit_state;
        private String back_img;
        private int short_video_time;
        private int age;
        private String count_eva;
        /**
         * is_online, is_host and host_id are typed Object, so each holds whatever value was
         * assigned, be it a number, a string or null; callers must check the runtime type before
         * casting or a ClassCastException follows.
         */
        private Object is_online;
        private Object is_host;
        private Object host_id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public int getDelete_status() {
            return delete_status;
        }

        public void setDelete_status(int delete_status) {
            this.delete_status = delete_status;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getUserpsd() {
            return userpsd;
        }

        public void setUserpsd(String userpsd) {
            this.userpsd = userpsd;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getId_card() {
            return id_card;
        }

        public void setId_card(String id_card) {
            this.id_card = id_card;
        }

        public int getAddress_code() {
            return address_code;
        }

        public void setAddress_code(int address_code) {
            this.address_code = address_code;
        }

        public String getAddress_code_name() {
            return address_code_name;
        }

        public void setAddress_code_name(String address_code_name) {
            this.address_code_name = address_code_name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getZx_money() {
            return zx_money;
        }

        public void setZx_money(int zx_money) {
            this.zx_money = zx_money;
        }

        public int getReal_money() {
            return real_money;
        }

        public void setReal_money(int real_money) {
            this.real_money = real_money;
        }

        /**
         * Any int is accepted; the setter does not restrict sex to a fixed set of values.
         */
        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        /**
         * mobile and phone are separate Strings; setting one never fills in the other.
         */
        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getUser_type() {
            return user_type;
        }

        public void setUser_type(int user_type) {
            this.user_type = user_type;
        }

        public String getUser_img() {
            return user_img;
        }

        public void setUser_img(String user_img) {
            this.user_img = user_img;
        }

        public int getUser_status() {
            return user_status;
        }

        public void setUser_status(int user_status) {
            this.user_status = user_status;
        }

        public int getIs_able() {
            return is_able;
        }

        public void setIs_able(int is_able) {
            this.is_able = is_able;
        }

        public int getCollnum() {
            return collnum;
        }

        public void setCollnum(int collnum) {
            this.collnum = collnum;
        }

        public int getFollnum() {
            return follnum;
        }

        public void setFollnum(int follnum) {
            this.follnum = follnum;
        }

        public String getCollcount() {
            return collcount;
        }

        public void setCollcount(String collcount) {
            this.collcount = collcount;
        }

        public String getFollcount() {
            return follcount;
        }

        public void setFollcount(String follcount) {
            this.follcount = follcount;
        }

        public String getZancount() {
            return zancount;
        }

        public void setZancount(String zancount) {
            this.zancount = zancount;
        }

        public String getFans() {
            return fans;
        }

        public void setFans(String fans) {
            this.fans = fans;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getObverse_card() {
            return obverse_card;
        }

        public void setObverse_card(String obverse_card) {
            this.obverse_card = obverse_card;
        }

        public String getReverse_card() {
            return reverse_card;
        }

        public void setReverse_card(String reverse_card) {
            this.reverse_card = reverse_card;
        }

        public String getHand_card() {
            return hand_card;
        }

        public void setHand_card(String hand_card) {
            this.hand_card = hand_card;
        }

        public String getBackground() {
            return background;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public String getRong_token() {
            return rong_token;
        }

        public void setRong_token(String rong_token) {
            this.rong_token = rong_token;
        }

        public String getAli_account() {
            return ali_account;
        }

        public void setAli_account(String ali_account) {
            this.ali_account = ali_account;
        }

        public String getWx_account() {
            return wx_account;
        }

        public void setWx_account(String wx_account) {
            this.wx_account = wx_account;
        }

        public String getAgree_main() {
            return agree_main;
        }

        public void setAgree_main(String agree_main) {
            this.agree_main = agree_main;
        }

        public String getAgree_video() {
            return agree_video;
        }

        public void setAgree_video(String agree_video) {
            this.agree_video = agree_video;
        }

        public String getAgree_live() {
            return agree_live;
        }

        public void setAgree_live(String agree_live) {
            this.agree_live = agree_live;
        }

        public int getIsFriend() {
            return isFriend;
        }

        public void setIsFriend(int isFriend) {
            this.isFriend = isFriend;
        }

        public int getFoll_type() {
            return foll_type;
        }

        public void setFoll_type(int foll_type) {
            this.foll_type = foll_type;
        }

        public int getAlive_status() {
            return alive_status;
        }

        public void setAlive_status(int alive_status) {
            this.alive_status = alive_status;
        }

        public int getIsHost() {
            return isHost;
        }

        public void setIsHost(int isHost) {
            this.isHost = isHost;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public int getAudit_state() {
            return audit_state;
        }

        public void setAudit_state(int audit_state) {
            this.audit_state = audit_state;
        }

        public String getBack_img() {
            return back_img;
        }

        public void setBack_img(String back_img) {
            this.back_img = back_img;
        }

        /**
         * Stored as a bare int; this class attaches no unit to short_video_time.
         */
        public int getShort_video_time() {
            return short_video_time;
        }

        public void setShort_video_time(int short_video_time) {
            this.short_video_time = short_video_time;
        }

        /**
         * age is stored independently of birthday; nothing recomputes one from the other, so the
         * two can disagree if only one is updated.
         */
        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getCount_eva() {
            return count_eva;
        }

        public void setCount_eva(String count_eva) {
            this.count_eva = count_eva;
        }

        public Object getIs_online() {
            return is_online;
        }

        public void setIs_online(Object is_online) {
            this.is_online = is_online;
        }

        public Object getIs_host() {
            return is_host;
        }

        public void setIs_host(Object is_host) {
            this.is_host = is_host;
        }

        /**
         * Returns the stored value with no conversion; a numeric host_id may come back as
         * whichever boxed type was assigned, so compare it with a type check and equals rather
         * than ==.
         */
        public Object getHost_id() {
            return host_id;
        }

        public void setHost_id(Object host_id) {
            this.host_id = host_id;
        }
    }
}
