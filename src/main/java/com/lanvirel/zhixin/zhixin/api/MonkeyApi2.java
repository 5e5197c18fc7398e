package com.lanvirel.zhixin.zhixin.api;

import com.lanvirel.zhixin.zhixin.api.bean.LoginResultBean;
import com.lanvirel.zhixin.zhixin.api.bean.im.GroupInfoBean;
import com.lanvirel.zhixin.zhixin.api.bean.loginregister.CodeMsgSuccessBean;
import com.lanvirel.zhixin.zhixin.api.bean.userinfo.UserInfoBean;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit所有类型的网络接口
 */
public interface MonkeyApi2 {

    /**
     * 根据id获取用户资料
     *
     * @param id 用户id
     */
    @GET("zxApi/user/showUser")
    Observable<UserInfoBean> getUserInfo(@Query("id") int id);

    /**
     * 获取群组信息
     */
    @GET("zxApi/rong/group/get")
    Observable<GroupInfoBean> getGroupInfo(@Query("id") String id);

    /**
     * 检查用户是否已被创建
     */
    @GET("zxApi/user/exists")
    Observable<CodeMsgSuccessBean> checkUserExists(@Query("opid") String opid,
                                                   @Query("type") String type);

    /**
     * 登录验证
     *
     * @param username 用户名
     * @param password 密码
     */
    @FormUrlEncoded
    @POST("zxApi/user/rlogin")
    Observable<LoginResultBean> loginWithPassword(@Field("username") String username, @Field("password") String password, @Field("deviceid") String deviceid);

    /**
     * 第三方登录验证
     *
     * @param type 第三方类型
     */
    @FormUrlEncoded
    @POST("zxApi/user/tlogin")
    Observable<UserInfoBean> loginWithToken(@Field("opid") String opid, @Field("type") String type, @Field("token") String token);

    /**
     * 获取上传视频信令
     */
    @GET("zxApi/shortVedio/getSignature")
    Call<ResponseBody> getVideoSignature();
}
