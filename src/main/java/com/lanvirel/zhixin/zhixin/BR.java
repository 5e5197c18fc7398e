package com.lanvirel.zhixin.zhixin;

public class BR {
  public static final int _all = 0;
  public static final int count_award = 1;
  public static final int count_collection = 2;
  public static final int count_collection_int = 3;
  public static final int count_eva = 4;
  public static final int count_share_int = 5;
  public static final int count_zan = 6;
  public static final int count_zan_int = 7;
  public static final int data = 8;
  public static final int flag = 9;
  public static final int goodPic = 10;
  public static final int handler = 11;
  public static final int isFollow = 12;
  public static final int isZan = 13;
  public static final int is_collection = 14;
  public static final int is_notice = 15;
  public static final int is_zan = 16;
  public static final int itemEventHandler = 17;
  public static final int itemPresenter = 18;
  public static final int like_time = 19;
  public static final int list = 20;
  public static final int liveStatus = 21;
  public static final int localPath = 22;
  public static final int model = 23;
  public static final int msg = 24;
  public static final int presenter = 25;
  public static final int pusing = 26;
  public static final int rewardBean = 27;
  public static final int rlist = 28;
  public static final int status = 29;
  public static final int userInfo = 30;
  public static final int viewHolder = 31;
  public static final int withdrawDetail = 32;
  public static final int zan_num = 33;
}
