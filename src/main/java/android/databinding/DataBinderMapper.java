/*
 * Turns three kinds of keys into runtime objects or names: a layout resource id into the binding
 * object attached to a given view, a view tag string into a layout resource id, and a small
 * integer into a property name. The tag lookup and the binder lookup fit together. getLayoutId
 * returns the same R.layout constants that getDataBinder switches on, so a caller holding only a
 * root view's tag can first resolve the id and then ask for the binding. When a key is unknown,
 * both lookups return a sentinel (0 or null) instead of throwing. The only shared state is the
 * static name table in InnerBrLookup, and no method here writes to it.
 */
package android.databinding;

import android.view.View;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.databinding.ActivityAboutUsBinding;
import com.lanvirel.zhixin.zhixin.databinding.ActivityAttentionBinding;
import com.lanvirel.zhixin.zhixin.databinding.ActivityBalanceBinding;
import com.lanvirel.zhixin.zhixin.databinding.ActivityBgmloadBinding;
import com.lanvirel.zhixin.zhixin.databinding.ActivityBindAccountBinding;
import com.lanvirel.zhixin.zhixin.databinding.ActivityBindAccountTwoBinding;
import com.lanvirel.zhixin.zhixin.databinding.ActivityBindPhoneBinding;
import com.lanvirel.zhixin.zhixin.databinding.ActivityBlackListBinding;
import com.lanvirel.zhixin.zhixin.databinding.ActivityChangePhoneNumBinding;
import com.lanvirel.zhixin.zhixin.databinding.ActivityCheckinBinding;
import com.lanvirel.zhixin.zhixin.databinding.ActivityChuangyeDynamicBinding;
import com.lanvirel.zhixin.zhixin.databinding.ActivityConversationBinding;
import com.lanvirel.zhixin.zhixin.databinding.ActivityCreateGroupBinding;
import com.lanvirel.zhixin.zhixin.databinding.ActivityDrawableBoardBinding;
import com.lanvirel.zhixin.zhixin.databinding.ActivityDynamicH5Binding;
import com.lanvirel.zhixin.zhixin.databinding.ActivityDynamicNativeDetailBinding;
import com.lanvirel.zhixin.zhixin.databinding.ActivityForgetPwdBinding;
import com.lanvirel.zhixin.zhixin.databinding.ActivityGiftExchangeDetailBinding;
import com.lanvirel.zhixin.zhixin.databinding.ActivityGiftRecordBinding;
import com.lanvirel.zhixin.zhixin.databinding.ActivityGroupDetailBinding;
import com.lanvirel.zhixin.zhixin.databinding.ActivityGroupListBinding;
import com.lanvirel.zhixin.zhixin.databinding.ActivityLanguageDetailBinding;
import com.lanvirel.zhixin.zhixin.databinding.ActivityLoginBinding;
import com.lanvirel.zhixin.zhixin.databinding.ActivityLoginandregisterBinding;
import com.lanvirel.zhixin.zhixin.databinding.ActivityMainBinding;
import com.lanvirel.zhixin.zhixin.databinding.ActivityMineSettingBinding;
import com.lanvirel.zhixin.zhixin.databinding.ActivityMoneyExchangeBinding;
import com.lanvirel.zhixin.zhixin.databinding.ActivityMoneyRecordBinding;
import com.lanvirel.zhixin.zhixin.databinding.ActivityMonkeyCollectionBinding;
import com.lanvirel.zhixin.zhixin.databinding.ActivityMyGiftBinding;
import com.lanvirel.zhixin.zhixin.databinding.ActivityNewFriendListBinding;
import com.lanvirel.zhixin.zhixin.databinding.ActivityNewMsgListBinding;
import com.lanvirel.zhixin.zhixin.databinding.ActivityNoPublishBinding;
import com.lanvirel.zhixin.zhixin.databinding.ActivityPersonalInformationBinding;
import com.lanvirel.zhixin.zhixin.databinding.ActivityPinglunBinding;
import com.lanvirel.zhixin.zhixin.databinding.ActivityPinlunDetailBinding;
import com.lanvirel.zhixin.zhixin.databinding.ActivityPrivateChatDetailBinding;
import com.lanvirel.zhixin.zhixin.databinding.ActivityRechargeBinding;
import com.lanvirel.zhixin.zhixin.databinding.ActivityRegistBinding;
import com.lanvirel.zhixin.zhixin.databinding.ActivityResetPwdBinding;
import com.lanvirel.zhixin.zhixin.databinding.ActivityRewardDetailBinding;
import com.lanvirel.zhixin.zhixin.databinding.ActivityRtspeechRecognizerBinding;
import com.lanvirel.zhixin.zhixin.databinding.ActivitySearchAddBlackListBinding;
import com.lanvirel.zhixin.zhixin.databinding.ActivitySearchDetailBinding;
import com.lanvirel.zhixin.zhixin.databinding.ActivitySearchFriendBinding;
import com.lanvirel.zhixin.zhixin.databinding.ActivitySelectFriendsBinding;
import com.lanvirel.zhixin.zhixin.databinding.ActivityShortVideoAgreementBinding;
import com.lanvirel.zhixin.zhixin.databinding.ActivityShortVideoAttentionBinding;
import com.lanvirel.zhixin.zhixin.databinding.ActivityShortVideoPlayBinding;
import com.lanvirel.zhixin.zhixin.databinding.ActivityShortVideoReportBinding;
import com.lanvirel.zhixin.zhixin.databinding.ActivitySpeechBuyTimeBinding;
import com.lanvirel.zhixin.zhixin.databinding.ActivitySubConversationListBinding;
import com.lanvirel.zhixin.zhixin.databinding.ActivitySystemNotesBinding;
import com.lanvirel.zhixin.zhixin.databinding.ActivityTourismDetailBinding;
import com.lanvirel.zhixin.zhixin.databinding.ActivityTourismListBinding;
import com.lanvirel.zhixin.zhixin.databinding.ActivityUpDynamicVideoBinding;
import com.lanvirel.zhixin.zhixin.databinding.ActivityUserDynamicWorkBinding;
import com.lanvirel.zhixin.zhixin.databinding.ActivityUserInfoBinding;
import com.lanvirel.zhixin.zhixin.databinding.ActivityUserLiveStatusBinding;
import com.lanvirel.zhixin.zhixin.databinding.ActivityUserQrcodeBinding;
import com.lanvirel.zhixin.zhixin.databinding.ActivityVideoExplainPlayBinding;
import com.lanvirel.zhixin.zhixin.databinding.ActivityVideoPlayerBinding;
import com.lanvirel.zhixin.zhixin.databinding.ActivityWhoLookBinding;
import com.lanvirel.zhixin.zhixin.databinding.ActivityWithDrawDetailBinding;
import com.lanvirel.zhixin.zhixin.databinding.ActivityWithdrawWayBinding;
import com.lanvirel.zhixin.zhixin.databinding.ActivityZhuanshuBinding;
import com.lanvirel.zhixin.zhixin.databinding.DialogFragmentAddbankcardBinding;
import com.lanvirel.zhixin.zhixin.databinding.DialogFragmentLivePublishBinding;
import com.lanvirel.zhixin.zhixin.databinding.DialogFragmentUserinfoLiveBinding;
import com.lanvirel.zhixin.zhixin.databinding.FragmentAttenAttentionBinding;
import com.lanvirel.zhixin.zhixin.databinding.FragmentAttenFansBinding;
import com.lanvirel.zhixin.zhixin.databinding.FragmentAttentionBinding;
import com.lanvirel.zhixin.zhixin.databinding.FragmentDynamicBinding;
import com.lanvirel.zhixin.zhixin.databinding.FragmentGifttRecordExchangeListBinding;
import com.lanvirel.zhixin.zhixin.databinding.FragmentGifttRecordGiftListBinding;
import com.lanvirel.zhixin.zhixin.databinding.FragmentHotBinding;
import com.lanvirel.zhixin.zhixin.databinding.FragmentLocalSerBgmBinding;
import com.lanvirel.zhixin.zhixin.databinding.FragmentMessageBinding;
import com.lanvirel.zhixin.zhixin.databinding.FragmentMineBinding;
import com.lanvirel.zhixin.zhixin.databinding.FragmentMonkeyBinding;
import com.lanvirel.zhixin.zhixin.databinding.FragmentMonkeyHotPointBinding;
import com.lanvirel.zhixin.zhixin.databinding.FragmentMonkeyVideoBinding;
import com.lanvirel.zhixin.zhixin.databinding.FragmentMyFriendsBinding;
import com.lanvirel.zhixin.zhixin.databinding.FragmentMyzhuanshuBinding;
import com.lanvirel.zhixin.zhixin.databinding.FragmentNewsBinding;
import com.lanvirel.zhixin.zhixin.databinding.FragmentOtherzhuanshuBinding;
import com.lanvirel.zhixin.zhixin.databinding.FragmentShortVideoBinding;
import com.lanvirel.zhixin.zhixin.databinding.FragmentShortVideoHotBinding;
import com.lanvirel.zhixin.zhixin.databinding.FragmentShortVideoNewestBinding;
import com.lanvirel.zhixin.zhixin.databinding.FragmentVideoExplainBinding;
import com.lanvirel.zhixin.zhixin.databinding.FragmentVideoLiveBinding;
import com.lanvirel.zhixin.zhixin.databinding.FragmentVideoPlayChatBinding;
import com.lanvirel.zhixin.zhixin.databinding.FragmentVideoPlayDashangBinding;
import com.lanvirel.zhixin.zhixin.databinding.FragmentVideoPlayRecommendBinding;
import com.lanvirel.zhixin.zhixin.databinding.FragmentZhuanshuMyattentionBinding;
import com.lanvirel.zhixin.zhixin.databinding.FragmentZhuanshuWorksBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemAdapterBgmTypeBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemAdapterChuangyeListLayoutBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemAdapterFriendListBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemAdapterGroupListBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemAdapterMoneyRecordLayoutBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemAdapterNewFriendsListBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemAdapterSearchFriendBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemAdapterSelectFriendLayoutBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvAdapterSearchAddBlackListBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvAlreadyBuyLayoutBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvAttenAttentionBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvAttenFansBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvAttentionWorksBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvBgmListAdapterBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvBlackListBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvBuySpeechTimeLayoutBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvDynamicCommentBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvDynamicUserWorkListBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvExchangeDetailListBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvExplainvideoCollectionBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvGiftRecordExchangeListBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvGiftRecordHistoryListBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvHotAttentionContentBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvHotHotListContentBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvHotNewsContent1Binding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvHotNewsContent2Binding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvHotNewsContentBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvHotNewsHeaderBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvLanguageWordListBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvLayoutSpeechRecognizeLayoutBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvLinkmicListLayoutBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvMyGiftListBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvOfficialHeaderBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvOtherZhuanshuWorksBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvPinlunBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvPkListLayoutBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvPlayerRankListLayoutBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvPrivateChatLayoutBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvRankListLayoutBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvReceivedPinglunBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvRewardListBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvRewardlistAdapterLayoutBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvSearchDetailBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvSystemNoteLayoutBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvTourismDetailVideoLayoutBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvTourismListLayoutBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvUserinfoBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvVideoExplainBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvVideoExplainChatBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvVideoExplainClassifyBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvVideoExplainRecommendBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvVideoLiveContentBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvVideoPlayDashangLayoutBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvVideoShortContentBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvZhuanshuLikeBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvZhuanshuWorksBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemSearchRvListRecommendBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemtRvMineAttentionBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemtRvNewMsgListLayoutBinding;
import com.lanvirel.zhixin.zhixin.databinding.LayoutShortVideoHistorySearchItemBinding;
import com.lanvirel.zhixin.zhixin.databinding.LayoutShortVideoHotSearchItemBinding;
import com.lanvirel.zhixin.zhixin.databinding.PopLiveLinkMicListLayoutBinding;
import com.lanvirel.zhixin.zhixin.databinding.VerticalVpLayoutBinding;

/**
 * Holds no instance fields, so its methods depend only on their arguments and on static data. One
 * instance can be shared by any number of callers, and the methods may be called in any order. The
 * class has no access modifier, so only code in the android.databinding package can construct it
 * or call its methods directly, even though getDataBinder is declared public.
 */
class DataBinderMapper {
  /**
   * A static final int set to a literal is a compile-time constant. Code in other classes that
   * reads it gets the value 17 copied in when that code is compiled, so changing it here does not
   * reach those readers until they are recompiled too.
   */
  final static int TARGET_MIN_SDK = 17;

  /**
   * Takes no arguments and sets nothing. The name table in InnerBrLookup is static and is built on
   * its first use, not here, so constructing an instance costs only the object itself.
   */
  public DataBinderMapper() {
  }

  /**
   * Resolves a binding by matching layoutId against R.layout constants and calling the matching
   * binding class's static bind, passing the same view and bindingComponent through untouched. For
   * example, a layoutId equal to R.layout.activity_main reaches ActivityMainBinding.bind(view,
   * bindingComponent), and that call's result is returned as the ViewDataBinding. The caller must
   * pass the id of the layout the view was inflated from, because this method does not inspect the
   * view to check. An id with no case, such as the 0 that getLayoutId returns for an unknown tag,
   * gives null.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Java accepts only constant expressions as case labels, so this switch compiles only while
    // the R.layout fields are static final constants. Two labels with the same value are a compile
    // error, so each layout id appears here at most once. If two names ever resolved to one value,
    // the build would fail rather than one case silently shadowing the other.
    switch(layoutId) {
                // Cases run in ascending order of the layout names by character code, which puts
                // '_' before lowercase letters. For an int switch this order has no effect on
                // which case matches. A new layout goes in as a pair of lines: the case label with
                // its R.layout name, and a return that calls the bind method of the class named
                // after it.
                case  R.layout.activity_about_us:
                    // Each case returns at once, so no break is needed and control never falls
                    // through into the next label. A case added without its return would fall into
                    // the following case and hand back that other layout's binding for this view.
                    return ActivityAboutUsBinding.bind(view, bindingComponent);
                case  R.layout.activity_attention:
                    return ActivityAttentionBinding.bind(view, bindingComponent);
                case  R.layout.activity_balance:
                    return ActivityBalanceBinding.bind(view, bindingComponent);
                // The binding class name follows from the layout name: capitalize the first letter
                // of each underscore-separated segment, join the segments and append Binding.
                // Letters inside a segment stay as they are, so activity_bgmload pairs with
                // ActivityBgmloadBinding and has no inner capital.
                case  R.layout.activity_bgmload:
                    return ActivityBgmloadBinding.bind(view, bindingComponent);
                case  R.layout.activity_bind_account:
                    return ActivityBindAccountBinding.bind(view, bindingComponent);
                case  R.layout.activity_bind_account_two:
                    return ActivityBindAccountTwoBinding.bind(view, bindingComponent);
                case  R.layout.activity_bind_phone:
                    return ActivityBindPhoneBinding.bind(view, bindingComponent);
                case  R.layout.activity_black_list:
                    return ActivityBlackListBinding.bind(view, bindingComponent);
                case  R.layout.activity_change_phone_num:
                    return ActivityChangePhoneNumBinding.bind(view, bindingComponent);
                case  R.layout.activity_checkin:
                    return ActivityCheckinBinding.bind(view, bindingComponent);
                case  R.layout.activity_chuangye_dynamic:
                    return ActivityChuangyeDynamicBinding.bind(view, bindingComponent);
                case  R.layout.activity_conversation:
                    return ActivityConversationBinding.bind(view, bindingComponent);
                case  R.layout.activity_create_group:
                    return ActivityCreateGroupBinding.bind(view, bindingComponent);
                case  R.layout.activity_drawable_board:
                    return ActivityDrawableBoardBinding.bind(view, bindingComponent);
                // Digits stay in place within a segment. The segment h5 becomes H5, so
                // activity_dynamic_h5 pairs with ActivityDynamicH5Binding and only the letter is
                // capitalized.
                case  R.layout.activity_dynamic_h5:
                    return ActivityDynamicH5Binding.bind(view, bindingComponent);
                case  R.layout.activity_dynamic_native_detail:
                    return ActivityDynamicNativeDetailBinding.bind(view, bindingComponent);
                case  R.layout.activity_forget_pwd:
                    return ActivityForgetPwdBinding.bind(view, bindingComponent);
                case  R.layout.activity_gift_exchange_detail:
                    return ActivityGiftExchangeDetailBinding.bind(view, bindingComponent);
                case  R.layout.activity_gift_record:
                    return ActivityGiftRecordBinding.bind(view, bindingComponent);
                case  R.layout.activity_group_detail:
                    return ActivityGroupDetailBinding.bind(view, bindingComponent);
                case  R.layout.activity_group_list:
                    return ActivityGroupListBinding.bind(view, bindingComponent);
                case  R.layout.activity_language_detail:
                    return ActivityLanguageDetailBinding.bind(view, bindingComponent);
                // activity_login and activity_loginandregister are separate layouts with separate
                // binding classes. The shorter name sorts first because it is a prefix of the
                // longer one. The switch matches the exact id, so neither case can catch the
                // other's layout.
                case  R.layout.activity_login:
                    return ActivityLoginBinding.bind(view, bindingComponent);
                case  R.layout.activity_loginandregister:
                    return ActivityLoginandregisterBinding.bind(view, bindingComponent);
                case  R.layout.activity_main:
                    return ActivityMainBinding.bind(view, bindingComponent);
                case  R.layout.activity_mine_setting:
                    return ActivityMineSettingBinding.bind(view, bindingComponent);
                case  R.layout.activity_money_exchange:
                    return ActivityMoneyExchangeBinding.bind(view, bindingComponent);
                case  R.layout.activity_money_record:
                    return ActivityMoneyRecordBinding.bind(view, bindingComponent);
                case  R.layout.activity_monkey_collection:
                    return ActivityMonkeyCollectionBinding.bind(view, bindingComponent);
                case  R.layout.activity_my_gift:
                    return ActivityMyGiftBinding.bind(view, bindingComponent);
                case  R.layout.activity_new_friend_list:
                    return ActivityNewFriendListBinding.bind(view, bindingComponent);
                case  R.layout.activity_new_msg_list:
                    return ActivityNewMsgListBinding.bind(view, bindingComponent);
                case  R.layout.activity_no_publish:
                    return ActivityNoPublishBinding.bind(view, bindingComponent);
                case  R.layout.activity_personal_information:
                    return ActivityPersonalInformationBinding.bind(view, bindingComponent);
                case  R.layout.activity_pinglun:
                    return ActivityPinglunBinding.bind(view, bindingComponent);
                case  R.layout.activity_pinlun_detail:
                    return ActivityPinlunDetailBinding.bind(view, bindingComponent);
                case  R.layout.activity_private_chat_detail:
                    return ActivityPrivateChatDetailBinding.bind(view, bindingComponent);
                case  R.layout.activity_recharge:
                    return ActivityRechargeBinding.bind(view, bindingComponent);
                case  R.layout.activity_regist:
                    return ActivityRegistBinding.bind(view, bindingComponent);
                case  R.layout.activity_reset_pwd:
                    return ActivityResetPwdBinding.bind(view, bindingComponent);
                case  R.layout.activity_reward_detail:
                    return ActivityRewardDetailBinding.bind(view, bindingComponent);
                case  R.layout.activity_rtspeech_recognizer:
                    return ActivityRtspeechRecognizerBinding.bind(view, bindingComponent);
                case  R.layout.activity_search_add_black_list:
                    return ActivitySearchAddBlackListBinding.bind(view, bindingComponent);
                case  R.layout.activity_search_detail:
                    return ActivitySearchDetailBinding.bind(view, bindingComponent);
                case  R.layout.activity_search_friend:
                    return ActivitySearchFriendBinding.bind(view, bindingComponent);
                case  R.layout.activity_select_friends:
                    return ActivitySelectFriendsBinding.bind(view, bindingComponent);
                case  R.layout.activity_short_video_agreement:
                    return ActivityShortVideoAgreementBinding.bind(view, bindingComponent);
                case  R.layout.activity_short_video_attention:
                    return ActivityShortVideoAttentionBinding.bind(view, bindingComponent);
                case  R.layout.activity_short_video_play:
                    return ActivityShortVideoPlayBinding.bind(view, bindingComponent);
                case  R.layout.activity_short_video_report:
                    return ActivityShortVideoReportBinding.bind(view, bindingComponent);
                case  R.layout.activity_speech_buy_time:
                    return ActivitySpeechBuyTimeBinding.bind(view, bindingComponent);
                case  R.layout.activity_sub_conversation_list:
                    return ActivitySubConversationListBinding.bind(view, bindingComponent);
                case  R.layout.activity_system_notes:
                    return ActivitySystemNotesBinding.bind(view, bindingComponent);
                case  R.layout.activity_tourism_detail:
                    return ActivityTourismDetailBinding.bind(view, bindingComponent);
                case  R.layout.activity_tourism_list:
                    return ActivityTourismListBinding.bind(view, bindingComponent);
                case  R.layout.activity_up_dynamic_video:
                    return ActivityUpDynamicVideoBinding.bind(view, bindingComponent);
                case  R.layout.activity_user_dynamic_work:
                    return ActivityUserDynamicWorkBinding.bind(view, bindingComponent);
                case  R.layout.activity_user_info:
                    return ActivityUserInfoBinding.bind(view, bindingComponent);
                case  R.layout.activity_user_live_status:
                    return ActivityUserLiveStatusBinding.bind(view, bindingComponent);
                case  R.layout.activity_user_qrcode:
                    return ActivityUserQrcodeBinding.bind(view, bindingComponent);
                case  R.layout.activity_video_explain_play:
                    return ActivityVideoExplainPlayBinding.bind(view, bindingComponent);
                case  R.layout.activity_video_player:
                    return ActivityVideoPlayerBinding.bind(view, bindingComponent);
                case  R.layout.activity_who_look:
                    return ActivityWhoLookBinding.bind(view, bindingComponent);
                // An underscore decides where a capital appears. activity_with_draw_detail gives
                // ActivityWithDrawDetailBinding, while the next case, activity_withdraw_way, gives
                // ActivityWithdrawWayBinding. "with_" also sorts before "withd" because '_' comes
                // before 'd'.
                case  R.layout.activity_with_draw_detail:
                    return ActivityWithDrawDetailBinding.bind(view, bindingComponent);
                case  R.layout.activity_withdraw_way:
                    return ActivityWithdrawWayBinding.bind(view, bindingComponent);
                case  R.layout.activity_zhuanshu:
                    return ActivityZhuanshuBinding.bind(view, bindingComponent);
                // The dialog_fragment_, fragment_, item_, itemt_, layout_, pop_ and vertical_
                // groups below are handled exactly like the activity_ group above. The prefix
                // changes only the derived class name, not how a binding is chosen.
                case  R.layout.dialog_fragment_addbankcard:
                    return DialogFragmentAddbankcardBinding.bind(view, bindingComponent);
                case  R.layout.dialog_fragment_live_publish:
                    return DialogFragmentLivePublishBinding.bind(view, bindingComponent);
                case  R.layout.dialog_fragment_userinfo_live:
                    return DialogFragmentUserinfoLiveBinding.bind(view, bindingComponent);
                // fragment_atten_attention and fragment_attention are distinct layouts that share
                // a stem. Their ids differ, and each case calls only its own binding class, so the
                // correct id is all that separates them.
                case  R.layout.fragment_atten_attention:
                    return FragmentAttenAttentionBinding.bind(view, bindingComponent);
                case  R.layout.fragment_atten_fans:
                    return FragmentAttenFansBinding.bind(view, bindingComponent);
                case  R.layout.fragment_attention:
                    return FragmentAttentionBinding.bind(view, bindingComponent);
                case  R.layout.fragment_dynamic:
                    return FragmentDynamicBinding.bind(view, bindingComponent);
                // The spelling giftt is carried through unchanged. The layout name, the class
                // FragmentGifttRecordExchangeListBinding and the tag in getLayoutId all use it, so
                // renaming the layout means updating the case label, the bind call and the tag
                // together.
                case  R.layout.fragment_giftt_record_exchange_list:
                    return FragmentGifttRecordExchangeListBinding.bind(view, bindingComponent);
                case  R.layout.fragment_giftt_record_gift_list:
                    return FragmentGifttRecordGiftListBinding.bind(view, bindingComponent);
                case  R.layout.fragment_hot:
                    return FragmentHotBinding.bind(view, bindingComponent);
                case  R.layout.fragment_local_ser_bgm:
                    return FragmentLocalSerBgmBinding.bind(view, bindingComponent);
                case  R.layout.fragment_message:
                    return FragmentMessageBinding.bind(view, bindingComponent);
                case  R.layout.fragment_mine:
                    return FragmentMineBinding.bind(view, bindingComponent);
                case  R.layout.fragment_monkey:
                    return FragmentMonkeyBinding.bind(view, bindingComponent);
                case  R.layout.fragment_monkey_hot_point:
                    return FragmentMonkeyHotPointBinding.bind(view, bindingComponent);
                case  R.layout.fragment_monkey_video:
                    return FragmentMonkeyVideoBinding.bind(view, bindingComponent);
                case  R.layout.fragment_my_friends:
                    return FragmentMyFriendsBinding.bind(view, bindingComponent);
                case  R.layout.fragment_myzhuanshu:
                    return FragmentMyzhuanshuBinding.bind(view, bindingComponent);
                case  R.layout.fragment_news:
                    return FragmentNewsBinding.bind(view, bindingComponent);
                case  R.layout.fragment_otherzhuanshu:
                    return FragmentOtherzhuanshuBinding.bind(view, bindingComponent);
                case  R.layout.fragment_short_video:
                    return FragmentShortVideoBinding.bind(view, bindingComponent);
                case  R.layout.fragment_short_video_hot:
                    return FragmentShortVideoHotBinding.bind(view, bindingComponent);
                case  R.layout.fragment_short_video_newest:
                    return FragmentShortVideoNewestBinding.bind(view, bindingComponent);
                case  R.layout.fragment_video_explain:
                    return FragmentVideoExplainBinding.bind(view, bindingComponent);
                case  R.layout.fragment_video_live:
                    return FragmentVideoLiveBinding.bind(view, bindingComponent);
                case  R.layout.fragment_video_play_chat:
                    return FragmentVideoPlayChatBinding.bind(view, bindingComponent);
                case  R.layout.fragment_video_play_dashang:
                    return FragmentVideoPlayDashangBinding.bind(view, bindingComponent);
                case  R.layout.fragment_video_play_recommend:
                    return FragmentVideoPlayRecommendBinding.bind(view, bindingComponent);
                case  R.layout.fragment_zhuanshu_myattention:
                    return FragmentZhuanshuMyattentionBinding.bind(view, bindingComponent);
                case  R.layout.fragment_zhuanshu_works:
                    return FragmentZhuanshuWorksBinding.bind(view, bindingComponent);
                // The double underscore in item_adapter__chuangye_list_layout yields an empty
                // segment, which adds nothing to the class name and gives
                // ItemAdapterChuangyeListLayoutBinding. Because '_' sorts before lowercase
                // letters, this case comes before item_adapter_bgm_type.
                case  R.layout.item_adapter__chuangye_list_layout:
                    return ItemAdapterChuangyeListLayoutBinding.bind(view, bindingComponent);
                case  R.layout.item_adapter_bgm_type:
                    return ItemAdapterBgmTypeBinding.bind(view, bindingComponent);
                case  R.layout.item_adapter_friend_list:
                    return ItemAdapterFriendListBinding.bind(view, bindingComponent);
                case  R.layout.item_adapter_group_list:
                    return ItemAdapterGroupListBinding.bind(view, bindingComponent);
                case  R.layout.item_adapter_money_record_layout:
                    return ItemAdapterMoneyRecordLayoutBinding.bind(view, bindingComponent);
                case  R.layout.item_adapter_new_friends_list:
                    return ItemAdapterNewFriendsListBinding.bind(view, bindingComponent);
                case  R.layout.item_adapter_search_friend:
                    return ItemAdapterSearchFriendBinding.bind(view, bindingComponent);
                case  R.layout.item_adapter_select_friend_layout:
                    return ItemAdapterSelectFriendLayoutBinding.bind(view, bindingComponent);
                case  R.layout.item_rv_adapter_search_add_black_list:
                    return ItemRvAdapterSearchAddBlackListBinding.bind(view, bindingComponent);
                case  R.layout.item_rv_already_buy_layout:
                    return ItemRvAlreadyBuyLayoutBinding.bind(view, bindingComponent);
                case  R.layout.item_rv_atten_attention:
                    return ItemRvAttenAttentionBinding.bind(view, bindingComponent);
                case  R.layout.item_rv_atten_fans:
                    return ItemRvAttenFansBinding.bind(view, bindingComponent);
                case  R.layout.item_rv_attention_works:
                    return ItemRvAttentionWorksBinding.bind(view, bindingComponent);
                // A layout name ending in a word such as adapter still gets Binding appended after
                // it, giving ItemRvBgmListAdapterBinding. The name's own words are never dropped
                // or merged into the suffix.
                case  R.layout.item_rv_bgm_list_adapter:
                    return ItemRvBgmListAdapterBinding.bind(view, bindingComponent);
                case  R.layout.item_rv_black_list:
                    return ItemRvBlackListBinding.bind(view, bindingComponent);
                case  R.layout.item_rv_buy_speech_time_layout:
                    return ItemRvBuySpeechTimeLayoutBinding.bind(view, bindingComponent);
                case  R.layout.item_rv_dynamic_comment:
                    return ItemRvDynamicCommentBinding.bind(view, bindingComponent);
                case  R.layout.item_rv_dynamic_user_work_list:
                    return ItemRvDynamicUserWorkListBinding.bind(view, bindingComponent);
                case  R.layout.item_rv_exchange_detail_list:
                    return ItemRvExchangeDetailListBinding.bind(view, bindingComponent);
                case  R.layout.item_rv_explainvideo_collection:
                    return ItemRvExplainvideoCollectionBinding.bind(view, bindingComponent);
                case  R.layout.item_rv_gift_record_exchange_list:
                    return ItemRvGiftRecordExchangeListBinding.bind(view, bindingComponent);
                case  R.layout.item_rv_gift_record_history_list:
                    return ItemRvGiftRecordHistoryListBinding.bind(view, bindingComponent);
                case  R.layout.item_rv_hot_attention_content:
                    return ItemRvHotAttentionContentBinding.bind(view, bindingComponent);
                case  R.layout.item_rv_hot_hot_list_content:
                    return ItemRvHotHotListContentBinding.bind(view, bindingComponent);
                // item_rv_hot_news_content, item_rv_hot_news_content1 and
                // item_rv_hot_news_content2 are three distinct layouts with three distinct binding
                // classes. The plain name sorts first as a prefix of the other two. The exact int
                // match keeps a view of one from being bound with another's class, provided the
                // caller passes the right id.
                case  R.layout.item_rv_hot_news_content:
                    return ItemRvHotNewsContentBinding.bind(view, bindingComponent);
                case  R.layout.item_rv_hot_news_content1:
                    return ItemRvHotNewsContent1Binding.bind(view, bindingComponent);
                case  R.layout.item_rv_hot_news_content2:
                    return ItemRvHotNewsContent2Binding.bind(view, bindingComponent);
                case  R.layout.item_rv_hot_news_header:
                    return ItemRvHotNewsHeaderBinding.bind(view, bindingComponent);
                case  R.layout.item_rv_language_word_list:
                    return ItemRvLanguageWordListBinding.bind(view, bindingComponent);
                // The word layout appears twice in this name, and both segments survive into
                // ItemRvLayoutSpeechRecognizeLayoutBinding. The derivation repeats a segment
                // exactly as many times as the name does.
                case  R.layout.item_rv_layout_speech_recognize_layout:
                    return ItemRvLayoutSpeechRecognizeLayoutBinding.bind(view, bindingComponent);
                case  R.layout.item_rv_linkmic_list_layout:
                    return ItemRvLinkmicListLayoutBinding.bind(view, bindingComponent);
                case  R.layout.item_rv_my_gift_list:
                    return ItemRvMyGiftListBinding.bind(view, bindingComponent);
                case  R.layout.item_rv_official_header:
                    return ItemRvOfficialHeaderBinding.bind(view, bindingComponent);
                case  R.layout.item_rv_other_zhuanshu_works:
                    return ItemRvOtherZhuanshuWorksBinding.bind(view, bindingComponent);
                case  R.layout.item_rv_pinlun:
                    return ItemRvPinlunBinding.bind(view, bindingComponent);
                case  R.layout.item_rv_pk_list_layout:
                    return ItemRvPkListLayoutBinding.bind(view, bindingComponent);
                case  R.layout.item_rv_player_rank_list_layout:
                    return ItemRvPlayerRankListLayoutBinding.bind(view, bindingComponent);
                case  R.layout.item_rv_private_chat_layout:
                    return ItemRvPrivateChatLayoutBinding.bind(view, bindingComponent);
                case  R.layout.item_rv_rank_list_layout:
                    return ItemRvRankListLayoutBinding.bind(view, bindingComponent);
                case  R.layout.item_rv_received_pinglun:
                    return ItemRvReceivedPinglunBinding.bind(view, bindingComponent);
                case  R.layout.item_rv_reward_list:
                    return ItemRvRewardListBinding.bind(view, bindingComponent);
                // item_rv_rewardlist_adapter_layout and item_rv_reward_list differ in where the
                // underscores fall, so one class contains Rewardlist and the other RewardList.
                // Code that refers to these classes must use the exact capitalization.
                case  R.layout.item_rv_rewardlist_adapter_layout:
                    return ItemRvRewardlistAdapterLayoutBinding.bind(view, bindingComponent);
                case  R.layout.item_rv_search_detail:
                    return ItemRvSearchDetailBinding.bind(view, bindingComponent);
                case  R.layout.item_rv_system_note_layout:
                    return ItemRvSystemNoteLayoutBinding.bind(view, bindingComponent);
                case  R.layout.item_rv_tourism_detail_video_layout:
                    return ItemRvTourismDetailVideoLayoutBinding.bind(view, bindingComponent);
                case  R.layout.item_rv_tourism_list_layout:
                    return ItemRvTourismListLayoutBinding.bind(view, bindingComponent);
                case  R.layout.item_rv_userinfo:
                    return ItemRvUserinfoBinding.bind(view, bindingComponent);
                case  R.layout.item_rv_video_explain:
                    return ItemRvVideoExplainBinding.bind(view, bindingComponent);
                case  R.layout.item_rv_video_explain_chat:
                    return ItemRvVideoExplainChatBinding.bind(view, bindingComponent);
                case  R.layout.item_rv_video_explain_classify:
                    return ItemRvVideoExplainClassifyBinding.bind(view, bindingComponent);
                case  R.layout.item_rv_video_explain_recommend:
                    return ItemRvVideoExplainRecommendBinding.bind(view, bindingComponent);
                case  R.layout.item_rv_video_live_content:
                    return ItemRvVideoLiveContentBinding.bind(view, bindingComponent);
                case  R.layout.item_rv_video_play_dashang_layout:
                    return ItemRvVideoPlayDashangLayoutBinding.bind(view, bindingComponent);
                case  R.layout.item_rv_video_short_content:
                    return ItemRvVideoShortContentBinding.bind(view, bindingComponent);
                case  R.layout.item_rv_zhuanshu_like:
                    return ItemRvZhuanshuLikeBinding.bind(view, bindingComponent);
                case  R.layout.item_rv_zhuanshu_works:
                    return ItemRvZhuanshuWorksBinding.bind(view, bindingComponent);
                case  R.layout.item_search_rv_list_recommend:
                    return ItemSearchRvListRecommendBinding.bind(view, bindingComponent);
                // The itemt_ prefix carries through to the ItemtRv class names. The two itemt_
                // layouts sort after item_search_rv_list_recommend because '_' comes before 't'.
                case  R.layout.itemt_rv_mine_attention:
                    return ItemtRvMineAttentionBinding.bind(view, bindingComponent);
                case  R.layout.itemt_rv_new_msg_list_layout:
                    return ItemtRvNewMsgListLayoutBinding.bind(view, bindingComponent);
                // These two layout names begin with layout_, so their tags in getLayoutId carry
                // the word twice: the directory prefix "layout/" comes ahead of a name that itself
                // starts with layout_, as in "layout/layout_short_video_hot_search_item_0".
                case  R.layout.layout_short_video_history_search_item:
                    return LayoutShortVideoHistorySearchItemBinding.bind(view, bindingComponent);
                case  R.layout.layout_short_video_hot_search_item:
                    return LayoutShortVideoHotSearchItemBinding.bind(view, bindingComponent);
                // Here link_mic is two segments and becomes LinkMic. The earlier
                // item_rv_linkmic_list_layout has linkmic as one segment and becomes Linkmic. Both
                // spellings map one-to-one between layout name and class name.
                case  R.layout.pop_live_link_mic_list_layout:
                    return PopLiveLinkMicListLayoutBinding.bind(view, bindingComponent);
                // vertical_vp_layout sorts last because its first letter, 'v', follows every other
                // leading letter used in these names. A layout whose name sorts after it goes
                // below this case, just above the closing brace.
                case  R.layout.vertical_vp_layout:
                    return VerticalVpLayoutBinding.bind(view, bindingComponent);
        }
        // Reached for any layoutId without a case, including 0 and ids of layouts that have no
        // binding class here. Nothing throws for an unknown id, so callers must test for null
        // before using the result.
        return null;
  }

  /**
   * Array overload, taking the layout's root as several views. Every call returns null whatever
   * layoutId is, even for ids the single-view overload handles. A caller using this form therefore
   * gets no binding for any layout named in this class.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        // Neither argument is read. bindingComponent and the array may be null or empty without
        // changing the result.
        return null;
  }

  /**
   * Maps a view tag string to its layout resource id by exact string match. The returned value is
   * one of the R.layout constants used as case labels in getDataBinder, or 0 when nothing matches.
   * Android never assigns 0 as a resource id, so 0 works as a not-found value, and passing it on
   * to getDataBinder yields null there.
   */
  int getLayoutId(String tag) {
        // Switching on a null String throws NullPointerException because the switch calls hashCode
        // on it. This check turns a view with no tag into the same 0 result as an unknown tag.
        if (tag == null) {
            // This is the same sentinel as the unmatched case at the end, so callers cannot tell a
            // missing tag from an unrecognized one.
            return 0;
        }
        // The tag must match exactly, including the "layout/" prefix and the "_0" suffix. For
        // example, "layout/activity_main_0" gives R.layout.activity_main, while "activity_main" or
        // "layout/activity_main" falls through and returns 0. A String switch compares by hashCode
        // and then equals, so the order of these cases has no effect on the result. This switch
        // has 169 cases, the same number as the switch in getDataBinder. A layout added to one
        // switch also needs an entry in the other, or its tag lookup returns 0 even though a
        // binder exists for it.
        switch(tag) {
            // Each label here pairs with the getDataBinder case of the same layout name; this one
            // pairs with R.layout.activity_sub_conversation_list. Duplicate String labels are a
            // compile error, so a tag can appear only once. Nothing, however, stops two different
            // tags from returning the same id.
            case "layout/activity_sub_conversation_list_0":
                return R.layout.activity_sub_conversation_list;
            case "layout/activity_forget_pwd_0":
                return R.layout.activity_forget_pwd;
            case "layout/activity_recharge_0":
                return R.layout.activity_recharge;
            // The fragment and item forms of the same stem have distinct tags:
            // "layout/fragment_atten_fans_0" here and "layout/item_rv_atten_fans_0" further down.
            // The full name inside the tag decides which id comes back.
            case "layout/fragment_atten_fans_0":
                return R.layout.fragment_atten_fans;
            case "layout/item_rv_linkmic_list_layout_0":
                return R.layout.item_rv_linkmic_list_layout;
            case "layout/item_rv_zhuanshu_works_0":
                return R.layout.item_rv_zhuanshu_works;
            case "layout/fragment_monkey_hot_point_0":
                return R.layout.fragment_monkey_hot_point;
            case "layout/item_rv_video_short_content_0":
                return R.layout.item_rv_video_short_content;
            case "layout/item_rv_hot_hot_list_content_0":
                return R.layout.item_rv_hot_hot_list_content;
            case "layout/activity_with_draw_detail_0":
                return R.layout.activity_with_draw_detail;
            case "layout/activity_reward_detail_0":
                return R.layout.activity_reward_detail;
            case "layout/fragment_local_ser_bgm_0":
                return R.layout.fragment_local_ser_bgm;
            case "layout/fragment_myzhuanshu_0":
                return R.layout.fragment_myzhuanshu;
            case "layout/item_rv_reward_list_0":
                return R.layout.item_rv_reward_list;
            case "layout/item_rv_hot_attention_content_0":
                return R.layout.item_rv_hot_attention_content;
            case "layout/activity_pinlun_detail_0":
                return R.layout.activity_pinlun_detail;
            case "layout/item_rv_other_zhuanshu_works_0":
                return R.layout.item_rv_other_zhuanshu_works;
            case "layout/fragment_monkey_video_0":
                return R.layout.fragment_monkey_video;
            case "layout/fragment_giftt_record_exchange_list_0":
                return R.layout.fragment_giftt_record_exchange_list;
            case "layout/item_rv_explainvideo_collection_0":
                return R.layout.item_rv_explainvideo_collection;
            case "layout/item_rv_zhuanshu_like_0":
                return R.layout.item_rv_zhuanshu_like;
            case "layout/item_adapter_bgm_type_0":
                return R.layout.item_adapter_bgm_type;
            case "layout/activity_regist_0":
                return R.layout.activity_regist;
            case "layout/fragment_giftt_record_gift_list_0":
                return R.layout.fragment_giftt_record_gift_list;
            case "layout/item_rv_attention_works_0":
                return R.layout.item_rv_attention_works;
            case "layout/item_rv_player_rank_list_layout_0":
                return R.layout.item_rv_player_rank_list_layout;
            case "layout/item_rv_exchange_detail_list_0":
                return R.layout.item_rv_exchange_detail_list;
            case "layout/item_rv_black_list_0":
                return R.layout.item_rv_black_list;
            case "layout/activity_loginandregister_0":
                return R.layout.activity_loginandregister;
            case "layout/activity_short_video_agreement_0":
                return R.layout.activity_short_video_agreement;
            case "layout/item_rv_gift_record_history_list_0":
                return R.layout.item_rv_gift_record_history_list;
            case "layout/fragment_video_play_dashang_0":
                return R.layout.fragment_video_play_dashang;
            case "layout/item_rv_search_detail_0":
                return R.layout.item_rv_search_detail;
            case "layout/item_adapter_search_friend_0":
                return R.layout.item_adapter_search_friend;
            case "layout/activity_group_list_0":
                return R.layout.activity_group_list;
            case "layout/fragment_otherzhuanshu_0":
                return R.layout.fragment_otherzhuanshu;
            case "layout/fragment_mine_0":
                return R.layout.fragment_mine;
            case "layout/fragment_news_0":
                return R.layout.fragment_news;
            case "layout/activity_bind_account_two_0":
                return R.layout.activity_bind_account_two;
            case "layout/item_rv_atten_fans_0":
                return R.layout.item_rv_atten_fans;
            case "layout/item_rv_video_explain_recommend_0":
                return R.layout.item_rv_video_explain_recommend;
            case "layout/item_rv_video_explain_chat_0":
                return R.layout.item_rv_video_explain_chat;
            case "layout/dialog_fragment_live_publish_0":
                return R.layout.dialog_fragment_live_publish;
            // activity_attention, fragment_attention and item_rv_atten_attention share a stem and
            // are told apart only by their full tags. A tag that carries just part of the layout
            // name matches none of them and gives 0.
            case "layout/activity_attention_0":
                return R.layout.activity_attention;
            case "layout/activity_short_video_report_0":
                return R.layout.activity_short_video_report;
            case "layout/activity_zhuanshu_0":
                return R.layout.activity_zhuanshu;
            case "layout/item_rv_hot_news_header_0":
                return R.layout.item_rv_hot_news_header;
            case "layout/fragment_video_explain_0":
                return R.layout.fragment_video_explain;
            case "layout/item_rv_video_explain_classify_0":
                return R.layout.item_rv_video_explain_classify;
            case "layout/activity_my_gift_0":
                return R.layout.activity_my_gift;
            case "layout/fragment_hot_0":
                return R.layout.fragment_hot;
            // "layout/item_rv_userinfo_0" and "layout/activity_user_info_0" differ in prefix and
            // also in whether userinfo is split. A tag has to reproduce the layout name exactly,
            // so mixing the two spellings gives 0.
            case "layout/item_rv_userinfo_0":
                return R.layout.item_rv_userinfo;
            case "layout/item_rv_video_explain_0":
                return R.layout.item_rv_video_explain;
            case "layout/fragment_attention_0":
                return R.layout.fragment_attention;
            case "layout/fragment_video_play_recommend_0":
                return R.layout.fragment_video_play_recommend;
            case "layout/dialog_fragment_userinfo_live_0":
                return R.layout.dialog_fragment_userinfo_live;
            case "layout/fragment_short_video_hot_0":
                return R.layout.fragment_short_video_hot;
            case "layout/activity_user_info_0":
                return R.layout.activity_user_info;
            case "layout/activity_reset_pwd_0":
                return R.layout.activity_reset_pwd;
            case "layout/activity_new_friend_list_0":
                return R.layout.activity_new_friend_list;
            case "layout/fragment_video_live_0":
                return R.layout.fragment_video_live;
            case "layout/fragment_zhuanshu_works_0":
                return R.layout.fragment_zhuanshu_works;
            case "layout/activity_login_0":
                return R.layout.activity_login;
            case "layout/fragment_short_video_0":
                return R.layout.fragment_short_video;
            case "layout/fragment_short_video_newest_0":
                return R.layout.fragment_short_video_newest;
            case "layout/activity_dynamic_h5_0":
                return R.layout.activity_dynamic_h5;
            case "layout/fragment_atten_attention_0":
                return R.layout.fragment_atten_attention;
            case "layout/activity_search_detail_0":
                return R.layout.activity_search_detail;
            case "layout/fragment_my_friends_0":
                return R.layout.fragment_my_friends;
            case "layout/activity_conversation_0":
                return R.layout.activity_conversation;
            case "layout/activity_group_detail_0":
                return R.layout.activity_group_detail;
            case "layout/item_rv_private_chat_layout_0":
                return R.layout.item_rv_private_chat_layout;
            case "layout/activity_private_chat_detail_0":
                return R.layout.activity_private_chat_detail;
            case "layout/item_rv_bgm_list_adapter_0":
                return R.layout.item_rv_bgm_list_adapter;
            case "layout/item_rv_received_pinglun_0":
                return R.layout.item_rv_received_pinglun;
            case "layout/fragment_zhuanshu_myattention_0":
                return R.layout.fragment_zhuanshu_myattention;
            case "layout/activity_system_notes_0":
                return R.layout.activity_system_notes;
            case "layout/item_rv_system_note_layout_0":
                return R.layout.item_rv_system_note_layout;
            case "layout/activity_main_0":
                return R.layout.activity_main;
            case "layout/fragment_dynamic_0":
                return R.layout.fragment_dynamic;
            case "layout/item_adapter_select_friend_layout_0":
                return R.layout.item_adapter_select_friend_layout;
            case "layout/item_adapter_friend_list_0":
                return R.layout.item_adapter_friend_list;
            case "layout/activity_who_look_0":
                return R.layout.activity_who_look;
            case "layout/activity_gift_record_0":
                return R.layout.activity_gift_record;
            case "layout/activity_chuangye_dynamic_0":
                return R.layout.activity_chuangye_dynamic;
            case "layout/item_rv_gift_record_exchange_list_0":
                return R.layout.item_rv_gift_record_exchange_list;
            case "layout/item_rv_pinlun_0":
                return R.layout.item_rv_pinlun;
            case "layout/activity_bgmload_0":
                return R.layout.activity_bgmload;
            case "layout/item_adapter_group_list_0":
                return R.layout.item_adapter_group_list;
            case "layout/activity_bind_phone_0":
                return R.layout.activity_bind_phone;
            case "layout/item_rv_rank_list_layout_0":
                return R.layout.item_rv_rank_list_layout;
            case "layout/activity_select_friends_0":
                return R.layout.activity_select_friends;
            case "layout/activity_short_video_attention_0":
                return R.layout.activity_short_video_attention;
            case "layout/item_adapter_new_friends_list_0":
                return R.layout.item_adapter_new_friends_list;
            case "layout/item_rv_video_play_dashang_layout_0":
                return R.layout.item_rv_video_play_dashang_layout;
            case "layout/item_rv_my_gift_list_0":
                return R.layout.item_rv_my_gift_list;
            case "layout/fragment_video_play_chat_0":
                return R.layout.fragment_video_play_chat;
            case "layout/activity_create_group_0":
                return R.layout.activity_create_group;
            case "layout/activity_pinglun_0":
                return R.layout.activity_pinglun;
            case "layout/item_rv_hot_news_content_0":
                return R.layout.item_rv_hot_news_content;
            case "layout/activity_user_qrcode_0":
                return R.layout.activity_user_qrcode;
            case "layout/item_rv_atten_attention_0":
                return R.layout.item_rv_atten_attention;
            case "layout/activity_change_phone_num_0":
                return R.layout.activity_change_phone_num;
            case "layout/activity_withdraw_way_0":
                return R.layout.activity_withdraw_way;
            case "layout/item_adapter_money_record_layout_0":
                return R.layout.item_adapter_money_record_layout;
            case "layout/activity_monkey_collection_0":
                return R.layout.activity_monkey_collection;
            case "layout/activity_black_list_0":
                return R.layout.activity_black_list;
            case "layout/dialog_fragment_addbankcard_0":
                return R.layout.dialog_fragment_addbankcard;
            case "layout/activity_personal_information_0":
                return R.layout.activity_personal_information;
            case "layout/fragment_monkey_0":
                return R.layout.fragment_monkey;
            case "layout/activity_money_record_0":
                return R.layout.activity_money_record;
            case "layout/fragment_message_0":
                return R.layout.fragment_message;
            // The "_0" suffix is appended even when the name already ends in a word like layout,
            // so the tag ends in "_layout_0". Stripping either part makes the lookup return 0.
            case "layout/vertical_vp_layout_0":
                return R.layout.vertical_vp_layout;
            case "layout/item_rv_video_live_content_0":
                return R.layout.item_rv_video_live_content;
            case "layout/activity_video_explain_play_0":
                return R.layout.activity_video_explain_play;
            case "layout/activity_bind_account_0":
                return R.layout.activity_bind_account;
            case "layout/activity_checkin_0":
                return R.layout.activity_checkin;
            case "layout/activity_gift_exchange_detail_0":
                return R.layout.activity_gift_exchange_detail;
            case "layout/item_rv_dynamic_comment_0":
                return R.layout.item_rv_dynamic_comment;
            case "layout/activity_balance_0":
                return R.layout.activity_balance;
            case "layout/layout_short_video_hot_search_item_0":
                return R.layout.layout_short_video_hot_search_item;
            // Tags for the itemt_ layouts keep that prefix as it stands.
            // "layout/item_rv_mine_attention_0", without the t, matches no label and gives 0.
            case "layout/itemt_rv_mine_attention_0":
                return R.layout.itemt_rv_mine_attention;
            case "layout/activity_search_friend_0":
                return R.layout.activity_search_friend;
            case "layout/layout_short_video_history_search_item_0":
                return R.layout.layout_short_video_history_search_item;
            case "layout/activity_short_video_play_0":
                return R.layout.activity_short_video_play;
            case "layout/activity_mine_setting_0":
                return R.layout.activity_mine_setting;
            case "layout/item_search_rv_list_recommend_0":
                return R.layout.item_search_rv_list_recommend;
            // The tag keeps both underscores of item_adapter__chuangye_list_layout.
            // "layout/item_adapter_chuangye_list_layout_0", written with one underscore, matches
            // nothing and returns 0.
            case "layout/item_adapter__chuangye_list_layout_0":
                return R.layout.item_adapter__chuangye_list_layout;
            case "layout/activity_about_us_0":
                return R.layout.activity_about_us;
            case "layout/activity_drawable_board_0":
                return R.layout.activity_drawable_board;
            case "layout/activity_dynamic_native_detail_0":
                return R.layout.activity_dynamic_native_detail;
            case "layout/activity_language_detail_0":
                return R.layout.activity_language_detail;
            case "layout/activity_money_exchange_0":
                return R.layout.activity_money_exchange;
            case "layout/activity_new_msg_list_0":
                return R.layout.activity_new_msg_list;
            case "layout/activity_no_publish_0":
                return R.layout.activity_no_publish;
            case "layout/activity_rtspeech_recognizer_0":
                return R.layout.activity_rtspeech_recognizer;
            case "layout/activity_search_add_black_list_0":
                return R.layout.activity_search_add_black_list;
            case "layout/activity_speech_buy_time_0":
                return R.layout.activity_speech_buy_time;
            case "layout/activity_tourism_detail_0":
                return R.layout.activity_tourism_detail;
            case "layout/activity_tourism_list_0":
                return R.layout.activity_tourism_list;
            case "layout/activity_up_dynamic_video_0":
                return R.layout.activity_up_dynamic_video;
            case "layout/activity_user_dynamic_work_0":
                return R.layout.activity_user_dynamic_work;
            case "layout/activity_user_live_status_0":
                return R.layout.activity_user_live_status;
            case "layout/activity_video_player_0":
                return R.layout.activity_video_player;
            case "layout/item_rv_adapter_search_add_black_list_0":
                return R.layout.item_rv_adapter_search_add_black_list;
            case "layout/item_rv_already_buy_layout_0":
                return R.layout.item_rv_already_buy_layout;
            case "layout/item_rv_buy_speech_time_layout_0":
                return R.layout.item_rv_buy_speech_time_layout;
            case "layout/item_rv_dynamic_user_work_list_0":
                return R.layout.item_rv_dynamic_user_work_list;
            // In "item_rv_hot_news_content1_0" the digit and the suffix sit side by side. This tag
            // and "layout/item_rv_hot_news_content_0" are different strings, so each maps to its
            // own layout id.
            case "layout/item_rv_hot_news_content1_0":
                return R.layout.item_rv_hot_news_content1;
            case "layout/item_rv_hot_news_content2_0":
                return R.layout.item_rv_hot_news_content2;
            case "layout/item_rv_language_word_list_0":
                return R.layout.item_rv_language_word_list;
            case "layout/item_rv_layout_speech_recognize_layout_0":
                return R.layout.item_rv_layout_speech_recognize_layout;
            case "layout/item_rv_official_header_0":
                return R.layout.item_rv_official_header;
            case "layout/item_rv_pk_list_layout_0":
                return R.layout.item_rv_pk_list_layout;
            case "layout/item_rv_rewardlist_adapter_layout_0":
                return R.layout.item_rv_rewardlist_adapter_layout;
            case "layout/item_rv_tourism_detail_video_layout_0":
                return R.layout.item_rv_tourism_detail_video_layout;
            case "layout/item_rv_tourism_list_layout_0":
                return R.layout.item_rv_tourism_list_layout;
            case "layout/itemt_rv_new_msg_list_layout_0":
                return R.layout.itemt_rv_new_msg_list_layout;
            case "layout/pop_live_link_mic_list_layout_0":
                return R.layout.pop_live_link_mic_list_layout;
        }
        // Reached for any non-null tag without a label. String switch matching is case-sensitive,
        // so a tag that differs from a label only in letter case, such as
        // "LAYOUT/activity_main_0", also lands here.
        return 0;
  }

  /**
   * Returns the property name at position localId in sKeys, or null when localId is outside the
   * table. With the 34 entries shown, 0 gives "_all", 8 gives "data" and 33 gives "zan_num". The
   * mapping is purely positional, so the meaning of an id depends on the array's order.
   */
  String convertBrIdToString(int localId) {
    // Both bounds are needed. A negative id, or one equal to or above the length (34 here), would
    // otherwise throw ArrayIndexOutOfBoundsException. This first read of sKeys is also what
    // triggers initialization of InnerBrLookup.
    if (localId >= 0 && localId < InnerBrLookup.sKeys.length) {
        // The element returned is a String, which is immutable. A caller can keep or compare it
        // but cannot change the table's contents through it.
        return InnerBrLookup.sKeys[localId];
    }
    // Ids such as -1 or 34 land here. Callers get null rather than an exception and must check for
    // it before using the name.
    return null;
  }

    /**
     * The table lives in a nested static class, so under Java's class-initialization rules the
     * array is built only when convertBrIdToString first reads sKeys. Loading or constructing
     * DataBinderMapper does not build it. The JVM runs a class's initializer once and makes other
     * threads wait until it finishes, so concurrent first calls all see the filled array.
     */
    private static class InnerBrLookup {
        /**
         * Entries are sorted by character code. That is why "_all" comes first, and why "isFollow"
         * and "isZan" precede "is_collection": 'F' and 'Z' sort before '_', which sorts before
         * lowercase letters. Inserting a name in the middle shifts the index of every later entry
         * by one. Any code holding numeric ids for those later names would then resolve them to
         * different strings.
         */
        static String[] sKeys = new String[]{
            "_all"
            ,"count_award"
            ,"count_collection"
            ,"count_collection_int"
            ,"count_eva"
            ,"count_share_int"
            ,"count_zan"
            ,"count_zan_int"
            ,"data"
            ,"flag"
            ,"goodPic"
            ,"handler"
            ,"isFollow"
            ,"isZan"
            ,"is_collection"
            ,"is_notice"
            ,"is_zan"
            ,"itemEventHandler"
            ,"itemPresenter"
            ,"like_time"
            ,"list"
            ,"liveStatus"
            ,"localPath"
            ,"model"
            ,"msg"
            ,"presenter"
            ,"pusing"
            ,"rewardBean"
            ,"rlist"
            ,"status"
            ,"userInfo"
            ,"viewHolder"
            ,"withdrawDetail"
            ,"zan_num"};
    }
}
