package com.lanvirel.zhixin.zhixin.api;

import com.lanvirel.zhixin.zhixin.api.bean.CodeBean;
import com.lanvirel.zhixin.zhixin.api.bean.CodeMsgDataBean;
import com.lanvirel.zhixin.zhixin.api.bean.LoginResultBean;
import com.lanvirel.zhixin.zhixin.api.bean.SystemNoteBean;
import com.lanvirel.zhixin.zhixin.api.bean.VersionUpBean;
import com.lanvirel.zhixin.zhixin.api.bean.blacklist.MonkeyBlackListBean;
import com.lanvirel.zhixin.zhixin.api.bean.checkin.CheckinBean;
import com.lanvirel.zhixin.zhixin.api.bean.dynamic.ChuangyeDynamicListBean;
import com.lanvirel.zhixin.zhixin.api.bean.gift.GiftExchangeDetailBean;
import com.lanvirel.zhixin.zhixin.api.bean.gift.GiftExchangeList;
import com.lanvirel.zhixin.zhixin.api.bean.gift.GiftHistoryRecordList;
import com.lanvirel.zhixin.zhixin.api.bean.gift.MyGiftListBean;
import com.lanvirel.zhixin.zhixin.api.bean.im.CreateGroupBean;
import com.lanvirel.zhixin.zhixin.api.bean.im.FriendListBean;
import com.lanvirel.zhixin.zhixin.api.bean.im.FriendRelationListBean;
import com.lanvirel.zhixin.zhixin.api.bean.im.GroupInfoBean;
import com.lanvirel.zhixin.zhixin.api.bean.im.GroupMemberBean;
import com.lanvirel.zhixin.zhixin.api.bean.im.GroupsBean;
import com.lanvirel.zhixin.zhixin.api.bean.im.IMCodeBean;
import com.lanvirel.zhixin.zhixin.api.bean.im.RegisterResultBean;
import com.lanvirel.zhixin.zhixin.api.bean.im.SearchFriendBean;
import com.lanvirel.zhixin.zhixin.api.bean.live.GiftListBean;
import com.lanvirel.zhixin.zhixin.api.bean.live.LinkMicListBean;
import com.lanvirel.zhixin.zhixin.api.bean.live.LiveEndBean;
import com.lanvirel.zhixin.zhixin.api.bean.live.LiveEndCountBean;
import com.lanvirel.zhixin.zhixin.api.bean.live.LiveRankListBean;
import com.lanvirel.zhixin.zhixin.api.bean.live.LiveRoomListBean;
import com.lanvirel.zhixin.zhixin.api.bean.live.PusherFansBean;
import com.lanvirel.zhixin.zhixin.api.bean.live.StartLiveBean;
import com.lanvirel.zhixin.zhixin.api.bean.loginregister.CodeMsgSuccessBean;
import com.lanvirel.zhixin.zhixin.api.bean.monkey_hot.HotHotBean;
import com.lanvirel.zhixin.zhixin.api.bean.monkey_hot.HotNewsBannerBean;
import com.lanvirel.zhixin.zhixin.api.bean.monkey_hot.HotNewsListBean;
import com.lanvirel.zhixin.zhixin.api.bean.monkey_hot.PinlunDetailBean;
import com.lanvirel.zhixin.zhixin.api.bean.monkey_video.ShortVideoHotSearchListBean;
import com.lanvirel.zhixin.zhixin.api.bean.monkey_video.VideoExplainBean;
import com.lanvirel.zhixin.zhixin.api.bean.monkey_video.VideoTypeBean;
import com.lanvirel.zhixin.zhixin.api.bean.monkey_video.video_explain_play.VideoExplainChatBean;
import com.lanvirel.zhixin.zhixin.api.bean.pay.WxPayModel;
import com.lanvirel.zhixin.zhixin.api.bean.rechareg.RechargeListBean;
import com.lanvirel.zhixin.zhixin.api.bean.reward.RewardListBean;
import com.lanvirel.zhixin.zhixin.api.bean.shortvideo.ShortVideoPinglinListBean;
import com.lanvirel.zhixin.zhixin.api.bean.shortvideo.ShortVideoTypeBean;
import com.lanvirel.zhixin.zhixin.api.bean.shortvideo.ShortVideoUserInfoBean;
import com.lanvirel.zhixin.zhixin.api.bean.shortvideo.ShortVideoValuateListBean;
import com.lanvirel.zhixin.zhixin.api.bean.shortvideo.UpShortVideoBean;
import com.lanvirel.zhixin.zhixin.api.bean.shortvideo.UserShortVideoDeleteBean;
import com.lanvirel.zhixin.zhixin.api.bean.shortvideo.UserShortVideoListBean;
import com.lanvirel.zhixin.zhixin.api.bean.shortvideo.attention_fans.UserAttentionFansBean;
import com.lanvirel.zhixin.zhixin.api.bean.shortvideo.bgm.BgmMusicListBean;
import com.lanvirel.zhixin.zhixin.api.bean.shortvideo.bgm.BgmTypeListBean;
import com.lanvirel.zhixin.zhixin.api.bean.userinfo.MineAttentionBean;
import com.lanvirel.zhixin.zhixin.api.bean.userinfo.UpUserHeadViewBean;
import com.lanvirel.zhixin.zhixin.api.bean.userinfo.UserInfoBean;
import com.lanvirel.zhixin.zhixin.api.bean.userinfo.UserLiveStatusBean;
import com.lanvirel.zhixin.zhixin.api.bean.userinfo.UserMoneyRecordBean;
import com.lanvirel.zhixin.zhixin.api.bean.userinfo.UserRegistByThirdAccountResultBean;
import com.lanvirel.zhixin.zhixin.api.bean.withdraw.WithdrawDetailBean;
import com.lanvirel.zhixin.zhixin.api.bean.blacklist.SearchBlackListBean;
import com.lanvirel.zhixin.zhixin.api.bean.dynamic.DynamicDetailBean;
import com.lanvirel.zhixin.zhixin.api.bean.dynamic.DynamicUserListBean;
import com.lanvirel.zhixin.zhixin.api.bean.dynamic.tourism.TourismDetailBean;
import com.lanvirel.zhixin.zhixin.api.bean.dynamic.tourism.TourismListBean;
import com.lanvirel.zhixin.zhixin.api.bean.monkey_video.OfficalVideoDeatilBean;
import com.lanvirel.zhixin.zhixin.api.bean.monkey_video.VideoOfficialBean;
import com.lanvirel.zhixin.zhixin.api.bean.rechareg.MonkeyMoneyToMonkeyBiBean;
import com.lanvirel.zhixin.zhixin.api.bean.shortvideo.ShortVideoDetailBean;
import com.lanvirel.zhixin.zhixin.api.bean.speech_recognizer.SpeechAbleTimeBean;
import com.lanvirel.zhixin.zhixin.api.bean.speech_recognizer.SpeechRecognizerTokenBean;
import com.lanvirel.zhixin.zhixin.api.bean.speech_recognizer.SpeechDicListBean;
import com.lanvirel.zhixin.zhixin.api.bean.speech_recognizer.SpeechPayLogBean;
import com.lanvirel.zhixin.zhixin.api.bean.speech_recognizer.UpUserSpeechLogBean;
import com.lanvirel.zhixin.zhixin.api.bean.userinfo.UnReadNewMsgListBean;

import rx.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface MonkeyApi {

    /**
     * 获取短视频
     * @param userId    当前登陆用户的id
     * @param page  页码
     * @param pagesize  每页个数
     * @return   短视频列表
     */
    @FormUrlEncoded
    @POST("zxApi/shortVedio/list")
    Observable<UserShortVideoListBean> listShortVideoPage(@Field("user_id") int userId,
                                                 @Field("page")int page, @Field("pagesize")int pagesize);

    /**
     * 搜索短视频
     * @param userId    当前登陆用户的id
     * @param page  页码
     * @param pagesize  每页个数
     * @param search  搜索内容
     * @return   短视频列表
     */
    @FormUrlEncoded
    @POST("zxApi/shortVedio/list")
    Observable<UserShortVideoListBean> searchShortVideos(@Field("user_id") int userId,
                                                 @Field("page")int page, @Field("pagesize")int pagesize,
                                                 @Field("search")String search);


    /**
     * 关注的人的视频
     * @param user_id   用户id
     * @param page      第几页
     * @param page_size 每页几条数据
     * @return          关注的人的视频列表
     */
    @FormUrlEncoded
    @POST("zxApi/shortVedio/listByNotice")
    Observable<UserShortVideoListBean> listNoticeShortVideos(@Field("user_id")int user_id,
                                                    @Field("page")int page, @Field("pagesize")int page_size);

    /**
     * 获取某个用户发布的短视频
     * @param userId    当前登陆用户的id
     * @param page  页码
     * @param pagesize  每页个数
     * @param postUserId  要查看用户的id
     * @return   短视频列表
     */
    @FormUrlEncoded
    @POST("zxApi/shortVedio/listByUserid")
    Observable<UserShortVideoListBean> listShortVideosByUser(@Field("user_id") int userId,
                                                 @Field("page")int page, @Field("pagesize")int pagesize, @Field("post_user_id")int postUserId);

    /**
     * 用户上传短视频
     * @param map 视频参数
     * @return
     */
    @FormUrlEncoded
    @POST("zxApi/shortVedio/add")
    Observable<UpShortVideoBean> addShortVideo(@FieldMap HashMap<String, Object> map);

    /**
     * 删除短视频
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("zxApi/shortVedio/delShortVideo")
    Observable<UserShortVideoDeleteBean> deleteShortVideo(@Field("id") int id);

    /**
     * 短视频获取标签列表
     */
    @GET("zxApi/shortVedio/getMusicDicType")
    Observable<BgmTypeListBean> getMusicTypes();

    /**
     * 根据标签查询音乐
     * @param userId  用户id
     * @param typeId 标签id
     * @param page  第几页
     * @param pageSize  每页几个数据
     * @return   音乐列表
     */
    @FormUrlEncoded
    @POST("zxApi/shortVedio/getMusicListByType")
    Observable<BgmMusicListBean> getMusicListByType(@Field("user_id") int userId, @Field("type_id") String typeId,
                                             @Field("page") int page, @Field("pagesize")int pageSize);

    /**
     * 关键字搜索音乐
     * @param keywords 关键字
     * @param page  第几页
     * @param pageSize  每页几个数据
     * @param userId    用户id
     * @return   音乐列表
     */
    @FormUrlEncoded
    @POST("zxApi/shortVedio/getMusicListBySearch")
    Observable<BgmMusicListBean> searchMusic(@Field("keywords")String keywords, @Field("page")int page,
                                      @Field("pagesize")int pageSize, @Field("user_id")int userId);

    /**
     * 获取我收藏的音乐
     * @param userId  用户id
     * @param page  第几页
     * @param pageSize  每页几个数据
     * @return   音乐列表
     */
    @FormUrlEncoded
    @POST("zxApi/shortVedio/getMusicListByLike")
    Observable<BgmMusicListBean> getLikedMusicList(@Field("user_id")int userId, @Field("page")int page, @Field("pagesize")int pageSize);

    /**
     * 收藏音乐
     * @param userId  用户id
     * @param musicId  音乐id
     * @return   收藏结果
     */
    @FormUrlEncoded
    @POST("zxApi/shortVedio/addMusicLike")
    Observable<CodeMsgDataBean> addMusicLike(@Field("user_id")int userId, @Field("music_id")int musicId);

    /**
     * 取消收藏
     * @param userId  用户id
     * @param musicId  音乐id
     * @return   取消收藏结果
     */
    @FormUrlEncoded
    @POST("zxApi/shortVedio/removeMusicLike")
    Observable<CodeMsgDataBean> removeMusicLike(@Field("user_id")int userId, @Field("music_id")int musicId);

    /**
     * 评论短视频
     * @param user_id
     * @param video_id
     * @param content
     * @param first_reply_id
     * @param reply_id
     * @return
     */
    @FormUrlEncoded
    @POST("zxApi/shortVedio/addShortVedioEvaluate")
    Observable<CodeMsgDataBean> addShortVideoEvaluate(@Field("userid")int user_id,
                                              @Field("video_id")int video_id, @Field("content")String content,
                                              @Field("first_reply_id")String first_reply_id, @Field("reply_id")String reply_id);

    /**
     * 获取短视频评论
     * @param video_id
     * @param page
     * @param pagesize
     * @return
     */
    @FormUrlEncoded
    @POST("zxApi/shortVedio/getShortVedioEvaluateList")
    Observable<ShortVideoPinglinListBean> getShortVideoComments(@Field("video_id")int video_id, @Field("page")int page,
                                                        @Field("pagesize")int pagesize);

    /**
     * 获取短视频热搜列表
     * @param pagesize
     * @return
     */
    @FormUrlEncoded
    @POST("zxApi/shortVedio/hotSearchList")
    Observable<ShortVideoHotSearchListBean> getHotSearchList(@Field("pageSize")int pagesize);

    /**
     * 获取点赞的短视频
     * @param userId
     * @param page
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("zxApi/shortVedio/listForLike")
    Observable<UserShortVideoListBean> listLikedShortVideos(@Field("user_id")int userId, @Field("page")int page, @Field("pagesize")int pageSize);

    /**
     * 获取推荐短视频
     * @param userId
     * @param page
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("zxApi/shortVedio/listRecommend")
    Observable<UserShortVideoListBean> listRecommendShortVideos(@Field("user_id")int userId, @Field("page")int page, @Field("pagesize")int pageSize);


    /**
     * 根据类型和分页获取
     * @param user_id
     * @param vtype
     * @param page
     * @param pagesize
     * @return
     */
    @FormUrlEncoded
    @POST("zxApi/shortVedio/listByRand")
    Observable<UserShortVideoListBean> listRandomShortVideos(@Field("user_id")int user_id, @Field("type")int vtype, @Field("page")int page, @Field("pagesize")int pagesize);

    /**
     * 个人信息
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("zxApi/shortVedio/getShortVedioUserinfo")
    Observable<ShortVideoUserInfoBean> getShortVideoUserInfo(@Field("user_id")int userId);

    /**
     * 获取短视频评价信息
     * @param userId
     * @param page
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("zxApi/shortVedio/getShortVideoValuate")
    Observable<ShortVideoValuateListBean> getShortVideoEvaluations(@Field("userid")int userId, @Field("page")int page, @Field("pagesize")int pageSize);

    /*
     * 关注人部分
     */

    /**
     * 获取关注列表
     * @param userId
     * @param type
     * @param page
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("zxApi/follow/folllist")
    Observable<UserAttentionFansBean> getFollowingList(@Field("post_id")int userId, @Field("type")int type, @Field("page")int page, @Field("pagesize")int pageSize);

    /**
     * 获取粉丝列表
     * @param userId
     * @param type
     * @param page
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("zxApi/follow/postlist")
    Observable<UserAttentionFansBean> getFansList(@Field("post_id")int userId, @Field("type")int type, @Field("page")int page, @Field("pagesize")int pageSize);

    /**
     * 获取短视频的最大时长
     * @param user_id
     * @return
     */
    @FormUrlEncoded
    @POST("zxApi/shortVedio/getShortVideoMaxTime")
    Observable<CodeMsgDataBean<Integer>> getShortVideoMaxTime(@Field("userid")int user_id);

    /**
     * 根据类型和分页获取视频
     * @param map 查询参数
     * @return
     */
    @FormUrlEncoded
    @POST("zxApi/video/findListByType")
    Observable<VideoExplainBean> findVideosByType(@FieldMap HashMap<String, Object> map);

    /**
     * 搜索视频
     * @param page
     * @param pagesize
     * @param keyword
     * @param menuid  当前分类id
     * @param userId  用户id
     * @return
     */
    @FormUrlEncoded
    @POST("zxApi/video/findSearchList")
    Observable<VideoExplainBean> searchVideos(@Field("page")int page, @Field("pagesize")int pagesize,
                                      @Field("title")String keyword, @Field("area")String menuid, @Field("user_id")int userId);

    /**
     * 根据视频id获取评论
     * @param videoId
     * @param page
     * @param pagesize
     * @return
     */
    @FormUrlEncoded
    @POST("zxApi/video/getevaluateByVideoId")
    Observable<VideoExplainChatBean> getVideoComments(@Field("video_id")int videoId, @Field("page")int page, @Field("pagesize")int pagesize);

    /**
     * 获取视频分类
     * @return
     */
    @FormUrlEncoded
    @POST("zxApi/common/getDicType")
    Observable<VideoTypeBean> getVideoTypes(@Field("typeid")int typeid);

    /**
     * 获取短视频分类
     * @return
     */
    @FormUrlEncoded
    @POST("zxApi/common/getDicType")
    Observable<ShortVideoTypeBean> getShortVideoTypes(@Field("typeid")int typeid);

    /**
     * 添加评论
     * @param videoId
     * @param userId
     * @param content
     * @return
     */
    @FormUrlEncoded
    @POST("zxApi/video/addVideoEvaluate")
    Observable<CodeMsgDataBean> addVideoEvaluate(@Field("video_id")int videoId, @Field("userid")int userId, @Field("content")String content);

    /**
     * 推荐的视频
     * @param videoType
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("zxApi/video/findRecommendList")
    Observable<VideoExplainBean> getRecommendedVideos(@Field("video_type")int videoType, @Field("user_id")int userId);

    /**
     * 收藏列表
     * @param pageSize
     * @param page
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("zxApi/video/listForColl")
    Observable<VideoExplainBean> listCollectedVideos(@Field("pagesize")int pageSize, @Field("page")int page, @Field("user_id")int userId);


    /*
     *     版本更新部分
     */

    /**
     * 检测版本
     * @param versionId  当前版本
     * @param versionType  版本
     * @return
     */
    @FormUrlEncoded
    @POST("zxApi/common/getVersion")
    Observable<VersionUpBean> checkVersion(@Field("version_id")int versionId, @Field("type")int versionType);

    /*
     *     建议与反馈部分
     */

    /**
     * 发送建议
     */
    @FormUrlEncoded
    @POST("zxApi/user/saveff")
    Observable<CodeMsgSuccessBean> saveFeedback(@Field("workid")int workId, @Field("userid")int userId,
                                    @Field("content")String content, @Field("feedback_module")String feedbackModule,
                                    @Field("type")int type, @Field("imgs")String imgs);
    /*
     *     系统通知部分
     */

    /**
     * @param user_id 用户id
     * @param page 页码
     * @param pagesize 每页个数
     * 系统消息
     */
    @FormUrlEncoded
    @POST("zxApi/common/findInFormList")
    Observable<SystemNoteBean> findInFormList(@Field("user_id") int user_id, @Field("page") int page,
                                      @Field("pagesize") int pagesize);

    /**
     * 系统消息查收
     * @param id
     */
    @FormUrlEncoded
    @POST("zxApi/common/updStatus")
    Observable<CodeMsgDataBean> updStatus(@Field("id") int id);

    /**
     * 系统消息删除
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("zxApi/common/delInform")
    Observable<CodeMsgDataBean> delInform(@Field("id") int id);

    /**
     * 系统通知是否有新消息
     * @param user_id
     * @return
     */
    @FormUrlEncoded
    @POST("zxApi/common/getStatus")
    Observable<CodeMsgDataBean> getStatus(@Field("user_id") int user_id);


    /*
     *      黑名单部分
     */


    /**
     * @param id 用户id
     * @param bid 黑名单人id
     * 移除你的黑名单
     */
    @FormUrlEncoded
    @POST("zxApi/user/delb")
    Observable<CodeMsgDataBean> deleteBlackList(@Field("userid") int id, @Field("blackid") int bid);


    /**
     * @param user_id 用户id
     * @param blackId 黑名单人id
     * 添加到黑名单
     */
    @FormUrlEncoded
    @POST("zxApi/user/addb")
    Observable<CodeMsgDataBean> addBlackList(@Field("userid") int user_id, @Field("blackid") int blackId);

    /**
     * 签到
     * @param user_id
     * @return
     */
    @FormUrlEncoded
    @POST("zxApi/sign/save")
    Observable<CodeMsgDataBean> saveSign(@Field("user_id") int user_id);


    /**
     * 获取签到规则
     * @return
     */
    @GET("zxApi/sign/signRule")
    Observable<CodeMsgDataBean> signRule();

    /**
     * 签到列表
     * @param ym
     * @param userId
     * @return
     */
    @GET("zxApi/sign/month")
    Observable<CheckinBean> monthlySign(@Query("ym") String ym, @Query("user_id") int userId);

    /*
     * 直播视频列表
     */

    /**
     * 获取直播列表
     * @param user_id 用户id
     * @param recommend 推荐
     * @param follow 关注
     * @return 直播列表
     */
    @FormUrlEncoded
    @POST("zxApi/alive/getRoomList")
    Observable<LiveRoomListBean> getRoomList(@Field("userid") int user_id, @Field("recommend") String recommend,
                                     @Field("follow") String follow, @Field("roomAddress") String roomAddress,
                                     @Field("roomType") String roomType, @Field("page") int page,
                                     @Field("pagesize") int pagesize);

    /**
     * 直播贡献榜
     * @param user_id 用户id
     * @param max_stime 时间戳
     * @param page
     * @param pagesize
     * @return
     */
    @FormUrlEncoded
    @POST("zxApi/gift/givelist")
    Observable<LiveRankListBean> getGiveList(@Field("userid") int user_id, @Field("etime") String max_stime,
                                     @Field("page") int page, @Field("pagesize") int pagesize);

    /**
     * 获取直播时获取粉丝数量
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("zxApi/alive/fansnum")
    Observable<PusherFansBean> fansnum(@Field("userid")int userId);

    /**
     * 获取直播时的统计数量
     * @param user_id
     * @param btime
     * @param max_stime
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("zxApi/follow/fcount")
    Observable<LiveEndCountBean> fcount(@Field("userid")String user_id, @Field("btime")String btime, @Field("etime")String max_stime,
                                @Field("type")int type);

    /**
     * 开启直播
     * @param user_id
     * @param mark
     * @param live_name
     * @param live_state
     * @param back_img
     * @param live_address
     * @return
     */
    @FormUrlEncoded
    @POST("zxApi/alive/saveLiveHost")
    Observable<StartLiveBean> saveLiveHost(@Field("userid")int user_id, @Field("mark")String mark,
                              @Field("live_name")String live_name, @Field("live_state")String live_state,
                              @Field("back_img")String back_img, @Field("live_address")String live_address);

    /**
     * 上麦人员列表
     * @param user_id  用户id
     * @param page
     * @param pagesize
     * @return
     */
    @FormUrlEncoded
    @POST("zxApi/alive/getHostList")
    Observable<LinkMicListBean> getLinkMicList(@Field("userid") int user_id, @Field("page") int page,
                                       @Field("pagesize") int pagesize);

    /**
     * 直播间赠送礼物列表
     * @param pageNo
     * @param pageSize
     * @return
     */
    @GET("zxApi/gift/glist")
    Observable<GiftListBean> getGiftList(@Query("page") int pageNo, @Query("pagesize") int pageSize);

    /**
     * 关闭直播
     * @param userid
     * @return
     */
    @FormUrlEncoded
    @POST("zxApi/alive/outLive")
    Observable<LiveEndBean> outLive(@Field("userid") int userid);

    /**
     * 保存直播间消息
     * @param nick_name
     * @param content
     * @param host_id
     * @return
     */
    @FormUrlEncoded
    @POST("zxApi/alive/saveMsg")
    Observable<CodeMsgDataBean> sendMsg(@Field("nick_name")String nick_name, @Field("content")String content, @Field("host_id")String host_id);


    /**
     * 获取钱包信息和余额
     * @param user_id
     * @return
     */
    @FormUrlEncoded
    @POST("zxApi/pay/getUserTixianDetail")
    Observable<WithdrawDetailBean> getUserTixianDetail(@Field("user_id")int user_id);


    /**
     * 提现
     * @param userId
     * @param tixianPrice
     */
    @FormUrlEncoded
    @POST("zxApi/pay/alipayTixian")
    Observable<CodeMsgDataBean> alipayTixian(@Field("amount") String tixianPrice, @Field("user_id") int userId);

    /**
     * 发送图片动态
     * @param map
     */
    @FormUrlEncoded
    @POST("zxApi/dy/sendContent")
    Observable<CodeMsgSuccessBean> sendDy(@FieldMap HashMap<String, Object> map);

    /**
     * 礼物兑换
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("zxApi/gift/exchange")
    Observable<CodeMsgDataBean> exchangeGift(@Field("userid") int userId);


    /**
     * 直播间赠送礼物
     * @param user_id
     * @param pusherId
     * @param giftid
     * @param giftnum
     * @return
     */
    @FormUrlEncoded
    @POST("zxApi/gift/give")
    Observable<CodeMsgSuccessBean> giveGift(@Field("userid") String user_id, @Field("receiverid") String pusherId, @Field("giftid") String giftid, @Field("giftcount") int giftnum);


    /**
     * GET with two query keys, id and userid. Both are int, so both are always present in the URL,
     * zero included.
     */
    @GET("zxApi/user/liveplay")
    Observable<UserLiveStatusBean> getUserLiveStatus(@Query("id") int id, @Query("userid") int userId);

    /*
     * 动态
     */


    /**
     * 我的动态列表
     * @param userId
     * @param page
     * @param pageSize
     * @return
     */
    @GET("zxApi/dy/mylist")
    Observable<MineAttentionBean> getMyDynamic(@Query("userid") int userId, @Query("page") int page, @Query("pagesize") int pageSize);

    /**
     * 动态列表
     * @param userId  用户id
     * @param idNo  被查看者id
     * @param page
     * @param pageSize
     * @return
     */
    @GET("zxApi/dy/lookDy")
    Observable<MineAttentionBean> lookDy(@Query("userid") int userId, @Query("id") int idNo, @Query("page") int page, @Query("pagesize") int pageSize);

    /**
     * 动态列表
     * @param userId  用户id
     * @param page
     * @param pageSize
     * @return
     */
    @GET("zxApi/dy/dlist")
    Observable<HotHotBean> getDynamicList(@Query("userid") int userId, @Query("page") int page, @Query("pagesize") int pageSize);

    /**
     * 查看评论详情
     * @param userId
     * @param idNo
     * @return
     */
    @GET("zxApi/dy/showDy")
    Observable<PinlunDetailBean> getPinlunDetail(@Query("userid") int userId, @Query("id") int idNo);

    /**
     * 热门动态列表
     * @param userId
     * @param page
     * @param pageSize
     * @return
     */
    @GET("zxApi/dy/hlist")
    Observable<HotHotBean> getHotList(@Query("userid") int userId, @Query("page") int page, @Query("pagesize") int pageSize);

    /**
     * 删除动态
     * @param userId
     * @param idNo
     * @return
     */
    @FormUrlEncoded
    @POST("zxApi/dy/delDy")
    Observable<CodeMsgDataBean> deleteDy(@Field("userid") int userId, @Field("id") int idNo);

    /**
     * 添加评论
     * @param review_id
     * @param userid
     * @param username
     * @param content
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("zxApi/review/review")
    Observable<CodeMsgSuccessBean> canInformation(@Field("review_id") int review_id,
                                       @Field("userid") int userid,
                                       @Field("username") String username,
                                       @Field("contents") String content,
                                       @Field("type") int type);

    /**
     * 回复评论
     * @param review_id
     * @param userid
     * @param username
     * @param contents
     * @param type
     * @param first_reply_id
     * @param reply_id
     * @return
     */
    @FormUrlEncoded
    @POST("zxApi/review/reply")
    Observable<CodeMsgSuccessBean> reviewReply(@Field("review_id") int review_id,
                                       @Field("userid") int userid,
                                       @Field("username") String username,
                                       @Field("contents") String contents,
                                       @Field("type") int type,
                                       @Field("first_reply_id") int first_reply_id,
                                       @Field("reply_id") int reply_id);
    /**
     * 删除评论
     * @param review_id
     * @param userid
     * @param type
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("zxApi/review/del")
    Observable<CodeMsgSuccessBean> deleteReview(@Field("review_id") int review_id,
                                       @Field("userid") int userid,
                                       @Field("id") int id,
                                       @Field("type") int type);

    //好友部分

    /**
     * 获取好友详细信息
     * @param userId
     * @param idNo
     * @return
     */
    @FormUrlEncoded
    @POST("zxApi/user/lookuser")
    Observable<UserInfoBean> lookUser(@Field("userid") int userId, @Field("friendid") int idNo);

    /**
     * 添加好友
     * @param userId
     * @param idNo
     * @param etext
     * @return
     */
    @FormUrlEncoded
    @POST("zxApi/user/sendf")
    Observable<CodeMsgDataBean> addFriend(@Field("userid") int userId, @Field("friendid") int idNo, @Field("remark") String etext);

    /**
     * 删除好友
     * @param userId
     * @param idNo
     * @return
     */
    @FormUrlEncoded
    @POST("zxApi/user/delf")
    Observable<CodeMsgSuccessBean> deleteFriend(@Field("userid") int userId, @Field("friendid") String idNo);

    /**
     * 朋友列表
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("zxApi/user/frlist")
    Observable<FriendRelationListBean> getFriendList(@Field("userid") int userId);

    /**
     * 搜索好友
     * @param userId
     * @param searchId
     * @return
     */
    @FormUrlEncoded
    @POST("zxApi/user/queryfriend")
    Observable<SearchFriendBean> searchFriend(@Field("userid") int userId, @Field("username") String searchId);

    /**
     * 同意好友请求
     * @param userId
     * @param friendId
     * @return
     */
    @FormUrlEncoded
    @POST("zxApi/user/agreef")
    Observable<CodeMsgSuccessBean> agreefFriend(@Field("userid") int userId, @Field("friendid") int friendId);

    /**
     * 修改好友名称
     * @param userId
     * @param idNo
     * @param friendName
     * @return
     */
    @FormUrlEncoded
    @POST("zxApi/user/upfname")
    Observable<CodeMsgSuccessBean> updateFName(@Field("userid") int userId, @Field("friendid") int idNo, @Field("friendname") String friendName);

    /**
     * 背景设置
     * @param userId
     * @param background
     * @return
     */
    @FormUrlEncoded
    @POST("zxApi/user/upbackground")
    Observable<CodeMsgSuccessBean> upBackground(@Field("userid") int userId, @Field("background") String background);

    /**
     * 删除支付账号
     * @param userId
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("zxApi/user/delpay")
    Observable<CodeMsgSuccessBean> deletePay(@Field("userid") int userId, @Field("type") String type);


    //用户信息部分

    /**
     * 注册
     * @param map 注册参数
     * @return
     */
    @FormUrlEncoded
    @POST("zxApi/user/regist")
    Observable<CodeMsgSuccessBean> regist(@FieldMap HashMap<String, Object> map);

    /**
     * 修改密码
     * @param user_id
     * @param oldPass
     * @param newPass
     * @return
     */
    @FormUrlEncoded
    @POST("zxApi/user/uppass")
    Observable<CodeMsgSuccessBean> uppass(@Field("userid") int user_id, @Field("oldpass") String oldPass, @Field("password") String newPass);

    /**
     * 修改绑定手机号
     * @param user_id
     * @param oldPhone
     * @param phone
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("zxApi/user/rephone")
    Observable<CodeMsgSuccessBean> upuser(@Field("userid") int user_id, @Field("oldPhone") String oldPhone, @Field("phone") String phone, @Field("code") String code);

    /**
     * 上传照片
     * @param files
     * @return
     */
    @Multipart
    @POST("upload_img/imageUpload")
    Observable<UpUserHeadViewBean> upload(@Part List<MultipartBody.Part> files);

    @Multipart
    @POST("upload_img/imageUpload")
    Observable<UpUserHeadViewBean> upload(@Part MultipartBody.Part file);

    /**
     * Same path, part type and reply type as upload(MultipartBody.Part); only the method name
     * differs, so either one sends a single file the same way. Renaming this one to upload would
     * not compile, because the two signatures would then clash.
     */
    @Multipart
    @POST("upload_img/imageUpload")
    Observable<UpUserHeadViewBean> uploadFile(@Part MultipartBody.Part file);

    /**
     * 三方登陆
     * @param openid
     * @param type
     * @param token
     * @param deviceid
     * @return
     */
    @FormUrlEncoded
    @POST("zxApi/user/tlogin")
    Observable<UserInfoBean> tlogin(@Field("opid") String openid, @Field("type") String type, @Field("token") String token, @Field("deviceid") String deviceid);

    /**
     * 账户密码登陆
     * @param user_name
     * @param user_pass
     * @param device_id
     * @return
     */
    @FormUrlEncoded
    @POST("zxApi/user/rlogin")
    Observable<LoginResultBean> rlogin(@Field("username") String user_name,
                               @Field("password") String user_pass, @Field("deviceid") String device_id);

    /**
     * 三方注册
     * @param openid
     * @param type
     * @param token
     * @param userId 手机号
     * @param sms_code 验证码
     * @param refferee 头像
     * @param e 昵称
     * @param deviceid
     * @param type2 用户类型
     * @return
     */
    @FormUrlEncoded
    @POST("zxApi/user/ftlogin")
    Observable<UserRegistByThirdAccountResultBean> ftlogin(@Field("opid") String openid,
                                                   @Field("type") String type,
                                                   @Field("token") String token,
                                                   @Field("phone") String userId,
                                                   @Field("code") String sms_code,
                                                   @Field("user_img") String refferee,
                                                   @Field("nickname") String e,
                                                   @Field("deviceid") String deviceid,
                                                   @Field("user_type") int type2);

    /**
     * 验证码发送
     * @param sms_code 手机号
     * @return
     */
    @FormUrlEncoded
    @POST("zxApi/user/sms")
    Observable<CodeMsgDataBean> sms(@Field("phone") String sms_code);

    /**
     * 验证三方账号是否存在
     * @param username
     * @param type
     * @return
     */
    @GET("zxApi/user/exists")
    Observable<CodeMsgSuccessBean> exists(@Query("opid") String username, @Query("type") String type);

    /**
     * 获取用户信息
     * @param userId
     * @return
     */
    @GET("zxApi/user/showUser")
    Observable<UserInfoBean> showUser(@Query("id") int userId);


    /**
     * 实名认证
     * @param user_id
     * @param user_type 真实姓名
     * @param card_num 身份证号
     * @param card_imgs1 身份证正面
     * @param card_imgs2 身份证反面
     * @param otherId 手持身份证
     * @return
     */
    @FormUrlEncoded
    @POST("zxApi/user/verify")
    Observable<CodeMsgSuccessBean> userVeri(@Field("userid") int user_id, @Field("realname") String user_type, @Field("id_card") String card_num, @Field("obverse_card") String card_imgs1, @Field("reverse_card") String card_imgs2, @Field("hand_card") String otherId);


    /**
     * 修改用户信息
     * @param body
     * @return
     */
    @POST("zxApi/user/upUser")
    Observable<UserInfoBean> uploadUserMsg(@Body RequestBody body);

    /**
     * @param phone  用户电话
     * @param code  验证码
     * @param type  新密码
     * 通过验证码重置密码
     */
    @FormUrlEncoded
    @POST("zxApi/user/queryPass")
    Observable<CodeMsgSuccessBean> queryPass(@Field("phone") String phone, @Field("code") String code, @Field("password") String type);

    /*
     *   IM 部分
     */

    /**
     * 创建群组
     * @param groupName 创建者用户id
     * @param groupId 群组名称
     * @param ids 群成员
     * @param img 群头像
     * @return
     */
    @FormUrlEncoded
    @POST("zxApi/rong/group/create")
    Observable<CreateGroupBean> groupCreate(@Field("userid") int groupName, @Field("name") String groupId, @Field("members") String ids ,@Field("img") String img);

    /**
     * 加入群组
     * @param urlStr 群组 Id
     * @param member 要加入的成员
     * @return
     */
    @FormUrlEncoded
    @POST("zxApi/rong/group/join")
    Observable<CodeMsgSuccessBean> groupJoin(@Field("id") String urlStr, @Field("members") String member);

    /**
     * 退出群组
     * @param urlStr 群组 Id
     * @param member 要退出群组的用户 ID
     * @return
     */
    @FormUrlEncoded
    @POST("zxApi/rong/group/quit")
    Observable<IMCodeBean> groupQuit(@Field("id") String urlStr, @Field("members") String member);

    /**
     * 解散群组
     * @param urlStr 群组 Id
     * @param member 成员
     * @return
     */
    @FormUrlEncoded
    @POST("zxApi/rong/group/dismiss")
    Observable<CodeMsgSuccessBean> groupDismiss(@Field("id") String urlStr, @Field("members") String member);

    /**
     * 修改群组信息
     * @param urlStr 群组 Id
     * @param name 群组名称
     * @param img 群头像
     * @return
     */
    @FormUrlEncoded
    @POST("zxApi/rong/group/update")
    Observable<CodeMsgSuccessBean> groupUpdate(@Field("id") String urlStr, @Field("name") String name, @Field("img") String img);

    /**
     * 群组列表
     * @param userId
     * @return
     */
    @GET("zxApi/rong/group/list")
    Observable<GroupsBean> getGroupsList(@Query("user_id") int userId);

    /**
     * 群成员列表
     * @param groupName 群组 Id
     * @param groupId 用户id
     * @return
     */
    @GET("zxApi/rong/group/user")
    Observable<GroupMemberBean> getGroupsMemberList(@Query("id") String groupName, @Query("userid") int groupId);

    /**
     * 群组信息
     * @param groupName 群组 Id
     * @return
     */
    @GET("zxApi/rong/group/get")
    Observable<GroupInfoBean> getGroupsInfo(@Query("id") String groupName);

    /**
     * 好友列表
     * @param friendList 用户id
     */
    @GET("zxApi/user/listf")
    Observable<FriendListBean> getFriendList(@Query("userid") int friendList, @Query("page") int page, @Query("pagesize") int pagesize);

    /**
     * Paged blacklist for userid. The write side, addBlackList and deleteBlackList, posts the form
     * keys userid and blackid. This read uses GET with the query keys userid, page and pagesize,
     * so the values appear in the URL rather than in a body.
     */
    @GET("zxApi/user/listb")
    Observable<MonkeyBlackListBean> listb(@Query("userid") int user_id, @Query("page") int page, @Query("pagesize") int pageSize);


    /**
     * Registers the user with the rong service through this backend. The keys here are camelCase
     * (userId, portraitUri), unlike the userid used by most other endpoints, and the server reads
     * only these exact strings. A null name or portrait is dropped from the form rather than sent
     * empty, so such a request carries fewer keys than it declares.
     */
    @FormUrlEncoded
    @POST("zxApi/rong/user/register")
    Observable<RegisterResultBean> rongRegisterUserInfo(@Field("userId") int userId, @Field("name") String nikeName, @Field("portraitUri") String s);
    /**
     * 账号充值
     * @param order_amount
     * @param user_id
     * @return
     */
    @FormUrlEncoded
    @POST("zxApi/pay/alipayorder")
    Observable<CodeMsgDataBean> alipayorder(@Field("order_amount") int order_amount, @Field("user_id") int user_id);

    /**
     * Sends the same order_amount and user_id keys as alipayorder, but the reply is decoded into
     * WxPayModel instead of CodeMsgDataBean. order_amount is an int, so a fractional amount can't
     * be sent here, while alipayTixian passes its amount as a String.
     */
    @FormUrlEncoded
    @POST("zxApi/pay/weixinorder")
    Observable<WxPayModel> weixinOrder(@Field("order_amount")int order_amount, @Field("user_id") int user_id);

    /**
     * Uses the same form keys as rongRegisterUserInfo, but the reply is decoded into CodeBean, not
     * RegisterResultBean. Passing null for user_nick or user_img leaves that key out of the form.
     */
    @FormUrlEncoded
    @POST("zxApi/rong/user/update")
    Observable<CodeBean> rongUpdateUserInfo(@Field("userId") int userId, @Field("name") String user_nick, @Field("portraitUri") String user_img);


    /**
     * This is the only method here that returns a plain Retrofit Call with the raw ResponseBody,
     * so no converter touches the reply and the caller has to read the bytes itself. The body must
     * be closed after reading, or the connection behind it is not released. A Call runs once: a
     * second execute or enqueue throws, so use clone() to retry. It takes no parameters, so
     * nothing from the caller is sent with the request.
     */
    @GET("zxApi/shortVedio/getSignature")
    Call<ResponseBody> getSignature();


    /*********************充值列表*********************/

    @POST("zxApi/gift/chargeList")
    Observable<RechargeListBean> getChargeList();



    /*********************查看礼物记录*********************/
    @FormUrlEncoded
    @POST("zxApi/gift/receiveLog")
    Observable<GiftHistoryRecordList> getReceiveLog( @Field("userid")int userId, @Field("page")int page, @Field("pagesize")int pagesize);


    /*********************查看用户收益*********************/
    @FormUrlEncoded
    @POST("zxApi/gift/accountDetail")
    Observable<UserMoneyRecordBean> accountDetail(@Field("userid") int userid, @Field("days") String days);


    /*********************查看兑换礼物记录*********************/
    @FormUrlEncoded
    @POST("zxApi/gift/giftAccountDetail")
    Observable<GiftExchangeList> accountDetailGift(@Field("userid")int userId, @Field("days")String sinceTime);

    /*********************查看兑换礼物记录详情*********************/
    @FormUrlEncoded
    @POST("zxApi/gift/exchangeLog")
    Observable<GiftExchangeDetailBean> exchangeLog(@Field("exag_id")int userId, @Field("page")int page, @Field("pagesize")int pagesize);



    /*********************查看打赏记录*********************/
    @FormUrlEncoded
    @POST("zxApi/gift/expenseList")
    Observable<RewardListBean> expenseList(@Field("userid")int userId, @Field("workid")int workId);

    /**
     * @param userId
     * 我的礼物
     */
    @FormUrlEncoded
    @POST("zxApi/gift/plist")
    Observable<MyGiftListBean> myGiftPost(@Field("userid") int userId);


    /**
     * @param userId
     * @param receiverId
     * @param giftCount
     * @param workId
     * 打赏
     */
    @FormUrlEncoded
    @POST("zxApi/gift/addExpense")
    Observable<CodeMsgDataBean> addExpense(@Field("userid") int userId, @Field("receiverid") int receiverId,
                                   @Field("giftcount") String giftCount, @Field("workid") int workId);

    /**
     * @param map
     * 热门资讯
     */
    @GET("zxApi/new/hots")
    Observable<HotNewsBannerBean> newHots(@QueryMap Map<String, Object> map);

    /**
     * @param map
     * 资讯列表
     */
    @GET("zxApi/new/list")
    Observable<HotNewsListBean> newList(@QueryMap Map<String, Object> map);

    /**
     * @param page
     * @param pageSize
     * 创业动态列表
     */
    @GET("zxApi/new/start")
    Observable<ChuangyeDynamicListBean> newStart(@Query("page") int page, @Query("pagesize") int pageSize);

    /**
     * 删除互动记录
     */
    @FormUrlEncoded
    @POST("zxApi/post/delete")
    Observable<CodeMsgDataBean> deleteType(@Field("user_id") int userId, @Field("type") int type,
                                   @Field("post_id") int postId, @Field("post_type") int postType, @Field("point") int point);

    /**
     * 添加互动记录
     */
    @FormUrlEncoded
    @POST("zxApi/post/insert")
    Observable<CodeMsgDataBean> insertType(@Field("user_id") int userId, @Field("type") int type,
                                   @Field("post_id") int postId, @Field("post_type") int postType, @Field("point") int point);

    /**
     * 取消关注
     */
    @FormUrlEncoded
    @POST("zxApi/follow/delete")
    Observable<CodeMsgDataBean> deleteFollow(@Field("post_id") int post_id, @Field("user_id") int userId, @Field("type") int type);

    /**
     * 关注
     */
    @FormUrlEncoded
    @POST("zxApi/follow/insert")
    Observable<CodeMsgDataBean> insertFollow(@Field("post_id") int post_id, @Field("user_id") int userId, @Field("type") int type);


    /**
     * @param openid 用户id
     * @param btime 类型
     * 保存用户协议记录
     */
    @FormUrlEncoded
    @POST("zxApi/user/addUserAgreement")
    Observable<CodeMsgDataBean> addUserAgreement(@Field("userid") int openid, @Field("type") int btime);

    /**
     * 添加互动记录, with the id of the post's author
     */
    @FormUrlEncoded
    @POST("zxApi/post/insert")
    Observable<CodeMsgDataBean> insertType(@Field("user_id") int userId, @Field("type") int type, @Field("post_id") int postId,
                                   @Field("post_user_id") int postUserId, @Field("post_type") int postType, @Field("point") int point);

    /**
     * 删除互动记录, with the id of the post's author
     */
    @FormUrlEncoded
    @POST("zxApi/post/delete")
    Observable<CodeMsgDataBean> deleteType(@Field("user_id") int userId, @Field("type") int type, @Field("post_id") int postId,
                                   @Field("post_user_id") int postUserId, @Field("post_type") int postType, @Field("point") int point);

    /**
     * 搜索用户(加入黑名单)
     */
    @FormUrlEncoded
    @POST("zxApi/user/queryb")
    Observable<SearchBlackListBean> searchBlackList(@Field("userid") int userId, @Field("username") String keyword);

    /**
     * 未读的新消息(评论、点赞)
     */
    @FormUrlEncoded
    @POST("zxApi/review/newMsgList")
    Observable<UnReadNewMsgListBean> getUnreadNewMsgList(@Field("userid") int userId, @Field("page") int page, @Field("pagesize") int pageSize);

    /**
     * 新消息标记为已读
     */
    @FormUrlEncoded
    @POST("zxApi/review/readNewMsg")
    Observable<CodeMsgSuccessBean> readNewMsg(@Field("replay_id") int replayId, @Field("post_id") String postId, @Field("userid") int userId);

    /**
     * 清空新消息
     */
    @FormUrlEncoded
    @POST("zxApi/review/clearNewMsg")
    Observable<CodeMsgSuccessBean> clearNewMsg(@Field("userid") int userId);

    /**
     * 资讯详情
     */
    @GET("zxApi/new/detail")
    Observable<DynamicDetailBean> getDynamicNewsDetail(@Query("id") int newsId, @Query("userid") int userId);

    /**
     * 打赏资讯
     */
    @FormUrlEncoded
    @POST("zxApi/new/reward")
    Observable<CodeMsgDataBean> rewardDynamicNews(@Field("id") int newsId, @Field("money") int money, @Field("userid") int userId);

    /**
     * 用户发布的资讯视频
     */
    @GET("zxApi/new/userList")
    Observable<DynamicUserListBean> getDynamicUserList(@Query("userid") int userId, @Query("page") int page, @Query("pagesize") int pageSize);

    /**
     * 发布资讯视频
     */
    @FormUrlEncoded
    @POST("zxApi/new/addVideo")
    Observable<CodeMsgDataBean> upDynamicVideo(@Field("title") String title, @Field("video_no") String videoId, @Field("userid") int userId,
                                        @Field("video_url") String videoUrl, @Field("cover_url") String coverUrl,
                                        @Field("video_time") long videoDuration, @Field("news_desc") String describe);

    /**
     * 官方视频详情
     */
    @FormUrlEncoded
    @POST("zxApi/video/getOfficialDetail")
    Observable<OfficalVideoDeatilBean> getOfficalVideoDetail(@Field("id") int id, @Field("user_id") int userId, @Field("next_id") String nextId);

    /**
     * 官方视频列表：按分类分组，每组带轮播和分类名
     */
    @FormUrlEncoded
    @POST("zxApi/video/getOfficialList")
    Observable<VideoOfficialBean> getOfficialVideoList(@Field("user_id") int userId);

    /**
     * 短视频详情
     */
    @FormUrlEncoded
    @POST("zxApi/shortVedio/getShortVideoDetail")
    Observable<ShortVideoDetailBean> getShortVideoDetail(@Field("user_id") int userId, @Field("id") int videoId);

    /**
     * 至同旅游列表
     */
    @GET("zxApi/tourism/list")
    Observable<TourismListBean> getTourismList(@Query("page") int page, @Query("pagesize") int pageSize);

    /**
     * 至同旅游详情
     */
    @GET("zxApi/tourism/detail")
    Observable<TourismDetailBean> getTourismDetail(@Query("id") int id);

    /**
     * 猴币兑换
     */
    @FormUrlEncoded
    @POST("zxApi/pay/exchangeMoney")
    Observable<MonkeyMoneyToMonkeyBiBean> changeMonkeyMoneyToBi(@Field("money") String money, @Field("user_id") int userId);

    /**
     * 语音识别令牌
     */
    @GET("zxApi/speech/getToken")
    Observable<SpeechRecognizerTokenBean> getSpeechToken();

    /**
     * 语音识别剩余时长
     */
    @FormUrlEncoded
    @POST("zxApi/speech/getAbleTime")
    Observable<SpeechAbleTimeBean> getSpeechAbleTime(@Field("user_id") int userId);

    /**
     * 上传语音识别记录
     */
    @FormUrlEncoded
    @POST("zxApi/speech/addLog")
    Observable<UpUserSpeechLogBean> upUserSpeechLog(@Field("user_id") int userId, @Field("need_sec") int needSec, @Field("content") String text);

    /**
     * 可购买的语音翻译时长套餐
     */
    @GET("zxApi/speech/dicList")
    Observable<SpeechDicListBean> getSpeechDicList();

    /**
     * 购买语音翻译时长（从余额扣款）
     * @param time 套餐分钟数
     */
    @FormUrlEncoded
    @POST("zxApi/speech/buyTime")
    Observable<CodeMsgDataBean> buySpeechTime(@Field("user_id") int userId, @Field("time") int time);

    /**
     * 已购买的语音翻译时长
     */
    @FormUrlEncoded
    @POST("zxApi/speech/payLog")
    Observable<SpeechPayLogBean> getSpeechPayLog(@Field("user_id") int userId, @Field("page") int page, @Field("pagesize") int pageSize);

}
