/*
 * Maps layout attribute values onto views for Android data binding. Image attributes go through
 * Glide: bare upload file names get the server's upload path prepended, full URLs are loaded as
 * given, and the result is rounded, circle-cropped or blurred. Status codes from the API beans
 * become text, colors, icons or visibility, and banner, multi-image, praise and comment widgets
 * get their lists and click handlers. Many later adapters are aliases that only call an earlier
 * one, so changing the target changes every alias. The attributes is_zan, isFollow and bannerData
 * each have two overloads, which data binding picks by view type and value type. The static fields
 * are set when the class loads, so IApp's instance and SpUtil must be ready before the first
 * binding touches this class.
 */
package com.lanvirel.zhixin.zhixin.utils.binding;

import android.app.Activity;
import android.content.SharedPreferences;
import android.databinding.BindingAdapter;
import android.graphics.Color;
import android.graphics.Rect;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lanvirel.zhixin.zhixin.IApp;
import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.ImagePagerActivity;
import com.lanvirel.zhixin.zhixin.api.bean.monkey_hot.HotNewsBannerBean;
import com.lanvirel.zhixin.zhixin.api.bean.monkey_hot.PhotoInfo;
import com.lanvirel.zhixin.zhixin.api.bean.monkey_hot.PinlunDetailBean;
import com.lanvirel.zhixin.zhixin.api.bean.monkey_video.VideoOfficialBean;
import com.lanvirel.zhixin.zhixin.api.bean.monkey_video.video_explain_play.VideoExplainChatBean;
import com.lanvirel.zhixin.zhixin.api.bean.shortvideo.bgm.BgmMusicListBean;
import com.lanvirel.zhixin.zhixin.fragment.dynamic.DynamicH5Activity;
import com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener;
import com.lanvirel.zhixin.zhixin.utils.ResourceUtils;
import com.lanvirel.zhixin.zhixin.utils.RoundedCenterCrop;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;
import com.lanvirel.zhixin.zhixin.utils.ToastUtils;
import com.lanvirel.zhixin.zhixin.widget.PraiseTextView;
import com.lanvirel.zhixin.zhixin.widget.imageview.MultiImageView;
import com.lanvirel.zhixin.zhixin.widget.imageview.MultiImageView2;
import com.lanvirel.zhixin.zhixin.widget.imageview.likeview.LikeView;
import com.lanvirel.zhixin.zhixin.widget.pinglun.CommentListTextView;
import com.lanvirel.zhixin.zhixin.widget.pinglun.PraiseListView;
import com.lanvirel.zhixin.zhixin.widget.pinglun.ThumbsImgView;
import com.lanvirel.zhixin.zhixin.widget.textview.ExpandTextView;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 *  描    述：databinding的绑定帮助类
 */

public class BindingAdapters {


    /**
     * Read once when the class loads, or -1 if SP_UID was not set yet. Banner links read SP_UID
     * again when clicked, so they carry the current user's id.
     */
    private static final int userId = (int) SpUtil.get("SP_UID", -1);
    /**
     * One generator shared by every chat row, so each binding of chat_nick_content draws a new
     * nickname color.
     */
    private static Random random = new Random();
    /**
     * Holds the list most recently built by setPraiseText, which replaces it with a new list on
     * each bind.
     */
    private static List<PraiseTextView.PraiseInfo> mPraiseInfo = new ArrayList<>();
    /**
     * Taken from IApp's instance when the class loads; setBgmLoadIcon looks up downloaded music
     * paths here, keyed by music name.
     */
    private static SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(IApp.getInstance());

    /**
     * 根据是否选中切换文字的颜色
     */
    @BindingAdapter("isChecked")
    public static void bindChecked(TextView view, boolean isCheck) {
        // Any checked view gets the theme yellow and an unchecked view gets black, so the color
        // never depends on what was set before.
        if (isCheck) {
            view.setTextColor(ResourceUtils.getColor(R.color.app_Theme_yellow));
        } else {
            view.setTextColor(ResourceUtils.getColor(R.color.text_color_black));
        }
    }

    /**
     * 加载圆角图片
     */
    @BindingAdapter("imgUrl")
    public static void loadImage(ImageView imageView, String url) {
        try {
            // The file name is appended to the upload path unchanged, so an empty name requests
            // the folder path itself. There is no error placeholder here, so a failed load leaves
            // the view without the rounded image.
            Glide.with(imageView.getContext())
                    .load(new URL("https://www.media-host.example/upload_img/" + url))
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .centerCrop()
                            .dontAnimate()
                            .transform(new RoundedCenterCrop(5)))
                    .into(imageView);
        } catch (MalformedURLException e) {
            // A malformed URL is only logged, and the view keeps whatever it showed before.
            e.printStackTrace();
        }
    }

    /**
     * Same rounded crop as imgUrl, but the string is used as a complete URL with no upload path in
     * front.
     */
    @BindingAdapter("ConerImgUrlNoBasePath")
    public static void loadRoundedImage(ImageView imageView, String urlpath) {
        try {
            Glide.with(imageView.getContext())
                    .load(new URL(urlpath))
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .centerCrop()
                            .dontAnimate()
                            .transform(new RoundedCenterCrop(5)))
                    .into(imageView);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 加載图片
     */
    @BindingAdapter("picUrl")
    public static void loadPicture(ImageView imageView, String url) {
        // Unlike imgUrl there is no rounding, and the default avatar drawable stands in when the
        // load fails.
        try {
            Glide.with(imageView.getContext())
                    .load(new URL("https://www.media-host.example/upload_img/" + url))
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .centerCrop()
                            .dontAnimate()
                            .error(R.drawable.personal_icon_defult))
                    .into(imageView);

        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载网络图片
     */
    @BindingAdapter("picUrlNoBasePath")
    public static void loadPictureAbsolute(ImageView imageView, String urlpath) {
        // An empty or null path skips the load entirely, so a recycled view keeps its previous
        // image.
        if (!TextUtils.isEmpty(urlpath)) {
            try {
                Glide.with(imageView.getContext())
                        .load(new URL(urlpath))
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .centerCrop()
                                .dontAnimate()
                                .error(R.drawable.personal_icon_defult))
                        .into(imageView);

            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 加载头像: an upload file name, cropped to a circle; the default avatar when empty.
     */
    @BindingAdapter("avatarUrl")
    public static void loadAvatar(ImageView imageView, String url) {
        // Clears a recycled avatar view to the default picture instead of leaving the last user's
        // face.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.personal_icon_defult);
            return;
        }
        Glide.with(imageView.getContext())
                .load(url.startsWith("http") ? url : "https://www.media-host.example/upload_img/" + url)
                .apply(new RequestOptions()
                        .circleCrop()
                        .dontAnimate()
                        .error(R.drawable.personal_icon_defult))
                .into(imageView);
    }

    /**
     * PK结果图标: shown for a result (1 胜, 2 负, 3 平), hidden for none (0).
     */
    @BindingAdapter("pkResultIcon")
    public static void setPkResultIcon(ImageView imageView, int pkResult) {
        // Anything outside 1 to 3 hides the icon, including negative numbers and values above 3.
        imageView.setVisibility(pkResult >= 1 && pkResult <= 3 ? View.VISIBLE : View.GONE);
    }

    /**
     * PK结果文字: 1 胜, 2 负, 3 平; empty for none (0).
     */
    @BindingAdapter("pkResultText")
    public static void setPkResultText(TextView textView, int pkResult) {
        switch (pkResult) {
            case 1:
                textView.setText("胜");
                break;
            case 2:
                textView.setText("负");
                break;
            case 3:
                textView.setText("平");
                break;
            default:
                textView.setText("");
                break;
        }
    }

    /**
     * 高斯模糊图片加载
     */
    @BindingAdapter("blurPic")
    public static void loadBlurPicture(ImageView imageView, String url) {
        if (!TextUtils.isEmpty(url)) {
            try {
                // BlurTransformation takes a blur radius of 15 and samples the image down by 4
                // before blurring, after the center crop.
                Glide.with(imageView.getContext())
                        .load(new URL("https://www.media-host.example/upload_img/" + url))
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .centerCrop()
                                .transform(new BlurTransformation(15, 4))
                                .dontAnimate())
                        .into(imageView);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置热点轮播图的加载
     */
    @BindingAdapter("bannerData")
    public static void setBannerData(BGABanner banner, final HotNewsBannerBean.DataBean data) {

        // Null data or an empty list leaves the banner showing whatever it had. The two lists
        // below are filled in the same order, so a banner position indexes both of them and
        // data.getList().
        if (data != null && data.getList().size() > 0) {
            final List<String> imgList = new ArrayList<>();
            List<String> descList = new ArrayList<>();

            for (HotNewsBannerBean.DataBean.ListBean hot_Bean : data.getList()) {
                String slideUrl = hot_Bean.getSlide_url();
                String newsDesc = hot_Bean.getNews_desc();
                imgList.add(slideUrl);
                descList.add(newsDesc);
            }

            // Each item loads the slide_url string as an upload file name. The rc_image_error
            // drawable appears if the load fails.
            banner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
                @Override
                public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                    try {
                        Glide.with(banner.getContext())
                                .load(new URL("https://www.media-host.example/upload_img/" + model))
                                .apply(new RequestOptions()
                                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                        .error(R.drawable.rc_image_error)
                                        .centerCrop()
                                        .dontAnimate())
                                .into(itemView);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                }
            });

            // Images and descriptions are paired by index, so each description is shown with the
            // slide at the same position.
            banner.setData(imgList, descList);

            banner.setDelegate(new BGABanner.Delegate<ImageView, String>() {
                @Override
                public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {

                    // The clicked position maps straight back to the bean list, because imgList
                    // was built from it in the same order.
                    int newsId = data.getList().get(position).getId();
                    int currentUserId = (int) SpUtil.get("SP_UID", -1);
                    // Example: news id 12 for a visitor whose SP_UID is unset gives
                    // news_id=12&user_id=-1 in the page address.
                    String newsUrl = "https://www.media-host.example/zxApi/pages/news?news_id=" + newsId + "&user_id=" + currentUserId;
                    DynamicH5Activity.start(banner.getContext(), newsUrl);
                }
            });
        }
    }

    /**
     * 设置多图加载
     */
    @BindingAdapter("muiltImageUrl")
    public static void setMultiImages(final MultiImageView multiImageView, final List<PhotoInfo> photos) {
        // A null or empty list hides the whole grid instead of leaving an earlier row's photos
        // visible.
        if (photos != null && photos.size() > 0) {
            multiImageView.setVisibility(View.VISIBLE);
            multiImageView.setList(photos);
            multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The pager receives the tapped cell's measured size along with the URL list
                    // and image views, with a matching index, so it can start from the tapped
                    // picture.
                    ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                    List<String> imageurls = new ArrayList<>();
                    for (PhotoInfo photoInfo : photos) {
                        imageurls.add(photoInfo.url);
                    }
                    PhotoInfo photoInfo = PhotoInfo.create(imageurls, multiImageView.getImageViews(), position);
                    // This cast requires the view to live in an Activity context; any other
                    // Context type would throw ClassCastException.
                    ImagePagerActivity.startWithPhotoInfo(((Activity) multiImageView.getContext()), photoInfo, imageSize);
                }
            });
        } else {
            multiImageView.setVisibility(View.GONE);
        }
    }

    @BindingAdapter("muiltImageUrl2")
    public static void setMultiImageUrls(final MultiImageView2 view, final List<String> photos) {
        // Each entry is a bare upload file name. For example, "a.jpg" is shown and opened as the
        // upload path plus "a.jpg".
        if (photos != null && photos.size() > 0) {
            view.setVisibility(View.VISIBLE);
            List<String> urls = new ArrayList<>();
            for (String s : photos) {
                urls.add("https://www.media-host.example/upload_img/" + s);
            }
            view.setList(urls);
            view.setOnItemClickListener(new MultiImageView2.OnItemClickListener() {
                @Override
                public void onItemClick(View view1, int i) {
                    ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view1.getMeasuredWidth(), view1.getMeasuredHeight());
                    List<String> imageurls = new ArrayList<>();
                    for (String photoInfo : photos) {
                        // The prefixed list is rebuilt on every click from the captured names, so
                        // it always matches what setList was given.
                        imageurls.add("https://www.media-host.example/upload_img/" + photoInfo);
                    }
                    PhotoInfo photoInfo = PhotoInfo.create(imageurls, view.getImageViews(), i);
                    // As in muiltImageUrl, the view's context must be an Activity for this cast to
                    // succeed.
                    ImagePagerActivity.startWithPhotoInfo(((Activity) view.getContext()), photoInfo, imageSize);
                }
            });
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 展开收起文字
     */
    @BindingAdapter("expandText")
    public static void setExpandText(final ExpandTextView tv_expand, String data) {
        // The content is set first, and the listener then passes each status the view reports back
        // into the view through setExpand.
        tv_expand.setContent(data);
        tv_expand.setExpandStatusListener(new ExpandTextView.ExpandStatusListener() {
            @Override
            public void onStatusChange(boolean b) {
                tv_expand.setExpand(b);
            }
        });
    }


    /**
     * 点赞的状态
     */
    @BindingAdapter("is_zan")
    public static void setZanState(ThumbsImgView thumbsImgView, int is_zan) {
        // Only 0 means not praised; any other value, such as 2, shows the thumb as up.
        if (is_zan == 0) {
            thumbsImgView.setThumbsUp(false);
        } else {
            thumbsImgView.setThumbsUp(true);
        }
    }

    /**
     * 用户是否收藏
     */
    @BindingAdapter("is_collection")
    public static void setCollectionIcon(ImageView imageView, int is_collection) {
        // Zero shows the empty favorite icon, and any other value shows the saved icon.
        if (is_collection == 0) {
            imageView.setImageResource(R.mipmap.video_weishoucang);
        } else {
            imageView.setImageResource(R.mipmap.video_yishoucang);
        }
    }


    /**
     * 设置用户聊天信息，昵称使用随机颜色
     */
    @BindingAdapter("chat_nick_content")
    public static void setChatNickContent(TextView tv_chat_content, VideoExplainChatBean.DataBean data) {
        // The full-width colon is part of the nickname string, so the spans below also cover it.
        // For example, "Ann" becomes "Ann：" with a length of 4, and the spans run from 0 to 4.
        String nickname = data.getNickname() + "：";
        String nickContent = nickname + data.getContent();
        SpannableString spanString = new SpannableString(nickContent);

        // nextInt(150) returns 0 to 149, so each channel falls between 50 and 199. The nickname
        // color therefore avoids near-black and near-white.
        int rand_r = random.nextInt(150) + 50;
        int rand_g = random.nextInt(150) + 50;
        int rand_b = random.nextInt(150) + 50;

        // The nickname size is converted from 15 dp into pixels for this view's display density.
        // The message text after it keeps the TextView's own size and color.
        AbsoluteSizeSpan nickSize = new AbsoluteSizeSpan(ResourceUtils.dp2px(tv_chat_content.getContext(), 15.0F));
        spanString.setSpan(nickSize, 0, nickname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan nickColor = new ForegroundColorSpan(Color.rgb(rand_r, rand_g, rand_b));
        spanString.setSpan(nickColor, 0, nickname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_chat_content.setText(spanString);
    }

    /**
     * 设置喜欢按钮的颜色
     */
    @BindingAdapter("likeview_defult_color")
    public static void setLikeViewColor(LikeView likeView, int defult_color) {
        // Only exactly 1 shows the liked state; 0, 2 or any other value shows unliked. This is
        // stricter than is_zan's nonzero rule.
        if (defult_color == 1) {
            likeView.showLiked();
        } else {
            likeView.showUnliked();
        }
    }


    /**
     * 点赞的人名字的显示
     */
    @BindingAdapter("praiseTextView")
    public static void setPraiseText(PraiseTextView praiseTextView, final List<PinlunDetailBean.MsgBean.ListBean> rlist) {

        // A null or empty list hides the view; otherwise the names are styled in indigo and joined
        // with the Chinese enumeration comma.
        if (rlist != null && rlist.size() > 0) {
            praiseTextView.setNameTextColor(Color.parseColor("#3F51B5"));
            praiseTextView.setSeparator("、");
            praiseTextView.setIconBounds(new Rect(0, 0, 45, 45));
            praiseTextView.setVisibility(View.VISIBLE);

            // A fresh list for each bind means one row's names never carry into the next. Only the
            // id and nickname of each bean are copied.
            mPraiseInfo = new ArrayList<>();
            for (int i = 0; i < rlist.size(); i++) {
                PraiseTextView.PraiseInfo praiseInfo = new PraiseTextView.PraiseInfo()
                        .setId(rlist.get(i).getId())
                        .setNickname(rlist.get(i).getNickname());
                mPraiseInfo.add(praiseInfo);
            }

            praiseTextView.setPraiseInfos(mPraiseInfo);

            // Tapping a name shows a toast with the user id and praise info, and tapping elsewhere
            // in the view shows a separate toast.
            praiseTextView.setOnPraiseClickListener(new PraiseTextView.onPraiseClickListener() {
                @Override
                public void onClick(int userid, PraiseTextView.PraiseInfo mPraiseInfo) {
                    ToastUtils.showShort("position = [" + userid + "], mPraiseInfo = [" + mPraiseInfo + "]");
                }

                @Override
                public void onOtherClick() {
                    ToastUtils.showShort("onOtherClick");
                }
            });
        } else {
            praiseTextView.setVisibility(View.GONE);
        }

    }

    /**
     * 点赞显示的列表
     */
    @BindingAdapter("praiseListView")
    public static void setPraiseList(PraiseListView praiseListView, final List<PinlunDetailBean.MsgBean.ListBean> list) {
        // The click index refers to the same list given to setList, which the listener captures.
        if (list != null && list.size() > 0) {
            praiseListView.setVisibility(View.VISIBLE);
            praiseListView.setList(list);
            praiseListView.setOnItemClickListener(new PraiseListView.OnItemClickListener() {
                @Override
                public void onClick(int position) {
                    ToastUtils.showShort(list.get(position).getNickname());
                }
            });
        } else {
            praiseListView.setVisibility(View.GONE);
        }
    }


    /**
     * 设置评论列表
     */
    @BindingAdapter("comment_list")
    public static void setCommentList(CommentListTextView comment, List<PinlunDetailBean.MsgBean.RlistBean.ListBeanX> list) {
        // The styling is applied before the empty check, so a hidden view is still configured when
        // a later bind supplies comments. The view is set to show at most 6 entries, with the
        // "查看全部评论" text set as the more-link.
        comment.setMaxCount(6);
        comment.setMoreText("查看全部评论");
        comment.setNameColor(Color.parseColor("#fe671e"));
        comment.setCommentColor(Color.parseColor("#242424"));
        comment.setTalkText(" 回复 ");
        comment.setTalkColor(Color.parseColor("#242424"));
        if (list != null && list.size() > 0) {
            comment.setVisibility(View.VISIBLE);
            comment.setCommentList(list);
        } else {
            comment.setVisibility(View.GONE);
        }
    }

    /**
     * 转化的数字格式
     */
    @BindingAdapter("format_interger")
    public static void setFormattedInteger(TextView tv_int, int data) {
        // The int is turned into its decimal string before ResourceUtils.formatNumber shapes it
        // for display.
        String formatInt = ResourceUtils.formatNumber(String.valueOf(data));
        tv_int.setText(formatInt);
    }

    /**
     * 是否喜欢音乐
     */
    @BindingAdapter("bgm_isLike")
    public static void setBgmLikeIcon(ImageView imageView, String isLike) {
        // Only the exact string "0" counts as not liked. Null, "1" or any other text shows the
        // liked icon, and putting the literal first means a null value never throws.
        if ("0".equals(isLike)) {
            imageView.setImageResource(R.mipmap.xuanzheyinyue_xihuan_weishoucang);
        } else {
            imageView.setImageResource(R.mipmap.xuanzheyinyue_xihaun);
        }
    }

    /**
     * 播放音乐切换图标
     */
    @BindingAdapter("bgm_isPusing")
    public static void setBgmPlayIcon(ImageView imageView, boolean isPusing) {
        // A true value shows the play-state icon, and false shows the paused icon.
        if (isPusing) {
            imageView.setImageResource(R.mipmap.xuanzheyinyue_bofang);
        } else {
            imageView.setImageResource(R.mipmap.xuanzheyinyue_zanting);
        }
    }

    /**
     * 判断该音频是否下载过了，如果已经下载过则显示已下载，否则显示未下载
     */
    @BindingAdapter("bgm_isLoad")
    public static void setBgmLoadIcon(ImageView imageView, BgmMusicListBean.DataBean data) {

        String audioName = data.getMusicname();
        String audioLocalPath = data.getLocalPath();
        // A name with no stored path gives an empty string here, never null.
        String localPath = sharedPreferences.getString(audioName, "");
        // The empty check is needed because an item with an empty local path would otherwise equal
        // the empty default and show as downloaded.
        if (localPath.equals(audioLocalPath) && !TextUtils.isEmpty(audioLocalPath)) {
            imageView.setImageResource(R.mipmap.xuanzheyinyue_yixuanzhe);
        } else {
            imageView.setImageResource(R.mipmap.xuanzheyinyue_xuanzhe);
        }
    }

    /**
     * 是否显示关注按钮
     */
    @BindingAdapter("is_attention")
    public static void setAttentionVisibility(ImageView imageView, int is_attention) {
        // Only 1 hides the follow button; any other value shows it.
        if (is_attention == 1) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 设置关注按钮的显示
     */
    @BindingAdapter("isFollow")
    public static void setFollowState(TextView textView, int isFollow) {
        // Only 1 counts as followed. Any other value shows the yellow follow style, and the text,
        // color and background are all reset on every bind.
        if (isFollow == 1) {
            textView.setText("已关注");
            textView.setTextColor(ResourceUtils.getColor(R.color.colorGray4));
            textView.setBackground(ResourceUtils.getDrawable(R.drawable.rect_round_gray));

        } else {
            textView.setText("关注");
            textView.setTextColor(ResourceUtils.getColor(R.color.app_Theme_yellow));
            textView.setBackground(ResourceUtils.getDrawable(R.drawable.rect_round_yellow));
        }
    }

    /**
     * 设置用户性别
     */
    @BindingAdapter("user_sex")
    public static void setUserSexText(TextView tv_sex, int sex) {
        // Values other than 1 and 2, such as 0 for unset, clear the text.
        if (sex == 1) {
            tv_sex.setText("男");
        } else if (sex == 2) {
            tv_sex.setText("女");
        } else {
            tv_sex.setText("");
        }
    }

    /**
     * 设置用户性别图标
     */
    @BindingAdapter("user_sex_icon")
    public static void setUserSexIcon(ImageView iv_sex, int sex) {
        // Any value other than 2, including unknown ones, gets the mine_nan icon.
        switch (sex) {
            case 1:
                iv_sex.setBackgroundResource(R.mipmap.mine_nan);
                break;
            case 2:
                iv_sex.setBackgroundResource(R.mipmap.mine_nv);
                break;
            default:
                iv_sex.setBackgroundResource(R.mipmap.mine_nan);
                break;
        }
    }

    /**
     * 设置用户类型字体背景色
     */
    @BindingAdapter("user_type_bg_color")
    public static void setUserTypeBackground(TextView tv_type, int type) {
        // Only 2 gets the red label, and every other value gets the blue one.
        switch (type) {
            case 1:
                tv_type.setBackground(ResourceUtils.getDrawable(R.drawable.rect_round3_blue_hover));
                break;
            case 2:
                tv_type.setBackground(ResourceUtils.getDrawable(R.drawable.rect_round3_lable_red));
                break;
            default:
                tv_type.setBackground(ResourceUtils.getDrawable(R.drawable.rect_round3_blue_hover));
                break;
        }
    }

    /**
     * 设置用户类型
     */
    @BindingAdapter("user_type")
    public static void setUserTypeText(TextView tv_type, int type) {
        // Values other than 1 and 2 get the same string as 3.
        switch (type) {
            case 1:
                tv_type.setText(tv_type.getContext().getString(R.string.tingzhangzhe));

                break;
            case 2:
                tv_type.setText(tv_type.getContext().getString(R.string.shouyushi));
                break;
            case 3:
                tv_type.setText(tv_type.getContext().getString(R.string.jiantingzhe));
                break;
            default:
                tv_type.setText(tv_type.getContext().getString(R.string.jiantingzhe));
                break;
        }
    }

    /**
     * 设置防止暴力点击
     */
    @BindingAdapter("perfClick")
    public static void setPerfClick(View view, NoDoubleClickListener listener) {
        // NoDoubleClickListener is used directly as the view's click listener, and passing null
        // removes the click handler.
        view.setOnClickListener(listener);
    }

    /**
     * 设置用户关注的可见性
     */
    @BindingAdapter("user_attention_visibility")
    public static void setAttentionVisibilityText(TextView tv_atten_visibility, int visibility) {
        // Only 0 and 1 get their own labels; 2, 3 and every other value show 公开.
        switch (visibility) {
            case 0:
                tv_atten_visibility.setText("（私密）");
                break;
            case 1:
                tv_atten_visibility.setText("（好友可见）");
                break;
            case 3:
                tv_atten_visibility.setText("（公开）");
                break;
            default:
                tv_atten_visibility.setText("（公开）");
                break;
        }
    }

    /**
     * 设置收益支出符号
     */
    @BindingAdapter("money_plus_or_dele")
    public static void setMoneySign(TextView sign, int type) {
        // Only 1 gets a plus sign, and every other value, not just -1, gets a minus.
        if (type == 1) {
            sign.setText("+");
        } else if (type == -1) {
            sign.setText("-");
        } else {
            sign.setText("-");
        }
    }

    /**
     * 设置直播标识
     */
    @BindingAdapter("user_is_living")
    public static void setLivingStatus(TextView tv_mine_living, int is_living) {
        // Only 1 shows the living-now text, and any other value shows the not-living text.
        if (is_living == 1) {
            tv_mine_living.setText(ResourceUtils.getString(R.string.living_now));
        } else {
            tv_mine_living.setText(ResourceUtils.getString(R.string.living_not_now));
        }
    }


    /**
     * Each of the three known codes sets both text and background.
     */
    @BindingAdapter("frienlist_status")
    public static void setFriendStatus(TextView textView, int data) {
        // Codes other than 0, 1 and 2 have no case, so the text and background from an earlier
        // bind stay as they were.
        switch (data) {
            case 0:
                textView.setText("接  收");
                textView.setBackgroundDrawable(textView.getContext().getResources().getDrawable(R.drawable.de_add_friend_selector));
                break;
            case 1:
                textView.setText("已添加");
                textView.setBackgroundDrawable(null);
                break;
            case 2:
                textView.setText("已拒绝");
                textView.setBackgroundDrawable(null);
                break;
        }
    }

    @BindingAdapter("isShow_reddot")
    public static void setRedDotVisibility(TextView tv_dot, int isShow_reddot) {
        // Only exactly 1 shows the dot, and any other value hides it.
        if (isShow_reddot==1){
            tv_dot.setVisibility(View.VISIBLE);
        }else {
            tv_dot.setVisibility(View.GONE);
        }

    }

    /**
     * 点赞的状态（普通图片）: any nonzero value shows the view selected, with the filled star.
     */
    @BindingAdapter("is_zan")
    public static void setZanState(ImageView imageView, int is_zan) {
        // The selected flag lets state-list backgrounds follow the praise state as well as the
        // star image.
        imageView.setSelected(is_zan != 0);
        imageView.setImageResource(is_zan != 0 ? android.R.drawable.star_big_on : android.R.drawable.star_big_off);
    }

    /**
     * 设置关注按钮的显示（图片按钮）: only 1 counts as followed, with the same backgrounds as the
     * TextView form; the image is the system add icon while not followed, as the short-video page's
     * other follow button (ic_menu_add) shows it.
     */
    @BindingAdapter("isFollow")
    public static void setFollowState(ImageView imageView, int isFollow) {
        if (isFollow == 1) {
            imageView.setImageResource(android.R.drawable.checkbox_on_background);
            imageView.setBackground(ResourceUtils.getDrawable(R.drawable.rect_round_gray));
            // The content description carries the same follow text the TextView form shows, since
            // this form has no visible text.
            imageView.setContentDescription("已关注");
        } else {
            imageView.setImageResource(android.R.drawable.ic_menu_add);
            imageView.setBackground(ResourceUtils.getDrawable(R.drawable.rect_round_yellow));
            imageView.setContentDescription("关注");
        }
    }

    /**
     * 设置官方视频轮播图: the covers and titles of the header's broadcast list.
     */
    @BindingAdapter("bannerData")
    public static void setBannerData(BGABanner banner, VideoOfficialBean.DataBeanX.DataBean data) {
        // Null data or an empty list keeps whatever the banner showed before, as the hot news form
        // does.
        if (data != null && data.getBroadcast_list() != null && data.getBroadcast_list().size() > 0) {
            // Covers and titles are built in the same order, so each title is paired with the
            // cover at the same index.
            List<String> imgList = new ArrayList<>();
            List<String> descList = new ArrayList<>();
            for (VideoOfficialBean.DataBeanX.DataBean.BroadcastListBean video : data.getBroadcast_list()) {
                imgList.add(video.getCover_url());
                descList.add(video.getTitle());
            }
            banner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
                @Override
                public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                    // Covers go through loadPicture, so cover_url is read as an upload file name,
                    // prefixed with the upload path, and falls back to the default avatar drawable
                    // on error.
                    loadPicture(itemView, model);
                }
            });
            banner.setData(imgList, descList);
        }
    }

    /**
     * 设置喜欢按钮的状态
     */
    @BindingAdapter("like_state")
    public static void setLikeState(LikeView likeView, int isZan) {
        // The like_state attribute follows likeview_defult_color's rule, so only 1 shows as liked.
        setLikeViewColor(likeView, isZan);
    }

    /**
     * 设置防止暴力点击
     */
    @BindingAdapter("noDoubleClick")
    public static void setNoDoubleClickListener(View view, NoDoubleClickListener listener) {
        // The noDoubleClick, bindNoDoubleClick, onNoDoubleClick and clickListener attributes are
        // all routed through setPerfClick.
        setPerfClick(view, listener);
    }

    @BindingAdapter("bindNoDoubleClick")
    public static void bindNoDoubleClick(View view, NoDoubleClickListener listener) {
        setPerfClick(view, listener);
    }

    @BindingAdapter("onNoDoubleClick")
    public static void setOnNoDoubleClickListener(View view, NoDoubleClickListener listener) {
        setPerfClick(view, listener);
    }

    @BindingAdapter("clickListener")
    public static void setClickListener(View view, NoDoubleClickListener listener) {
        setPerfClick(view, listener);
    }

    /**
     * 设置多图加载（上传的图片名）
     */
    @BindingAdapter("imageList")
    public static void loadImages(MultiImageView2 view, List<String> photos) {
        // Photo names get the same upload-path prefix and visibility handling as muiltImageUrl2.
        setMultiImageUrls(view, photos);
    }

    /**
     * 加载圆角图片（上传的图片名）
     */
    @BindingAdapter("image")
    public static void setImage(ImageView imageView, String url) {
        // The string is an upload file name loaded with the rounded crop and no error placeholder.
        loadImage(imageView, url);
    }

    /**
     * 加載图片（上传的图片名）
     */
    @BindingAdapter("imageUrl")
    public static void setImageUrl(ImageView imageView, String url) {
        // The string is an upload file name loaded without rounding, with the default avatar as
        // the error image.
        loadPicture(imageView, url);
    }

    /**
     * 加载头像
     */
    @BindingAdapter("avatar")
    public static void setAvatarUrl(ImageView imageView, String url) {
        // An empty value falls back to the default avatar, and names not starting with http get
        // the upload path.
        loadAvatar(imageView, url);
    }

    /**
     * 加载高斯模糊的背景图
     */
    @BindingAdapter("backgroundUrl")
    public static void setBackgroundUrl(ImageView imageView, String url) {
        // An empty name skips the load, so the previous background stays in place.
        loadBlurPicture(imageView, url);
    }

    /**
     * 加载高斯模糊的头部背景图
     */
    @BindingAdapter("headBackgroundUrl")
    public static void setHeadBackgroundUrl(ImageView imageView, String url) {
        // Same blur as blurPic and backgroundUrl, so changing loadBlurPicture changes all three
        // attributes.
        loadBlurPicture(imageView, url);
    }

    /**
     * 加载圆角封面（完整地址）
     */
    @BindingAdapter("coverUrl")
    public static void loadCover(ImageView imageView, String urlpath) {
        // The cover is treated as a complete URL and rounded like ConerImgUrlNoBasePath.
        loadRoundedImage(imageView, urlpath);
    }

    /**
     * 设置拉黑按钮的显示
     */
    @BindingAdapter("black_status")
    public static void setBlackStatus(TextView textView, int isblack) {
        // Only 1 counts as blacklisted; any other value shows the yellow add style.
        if (isblack == 1) {
            // The gray text and background match the followed state of isFollow.
            textView.setText("已拉黑");
            textView.setTextColor(ResourceUtils.getColor(R.color.colorGray4));
            textView.setBackground(ResourceUtils.getDrawable(R.drawable.rect_round_gray));
        } else {
            textView.setText("拉黑");
            textView.setTextColor(ResourceUtils.getColor(R.color.app_Theme_yellow));
            textView.setBackground(ResourceUtils.getDrawable(R.drawable.rect_round_yellow));
        }
    }

    /**
     * 转化的数字格式（计数）
     */
    @BindingAdapter("count")
    public static void setCount(TextView textView, int count) {
        // The count goes through the same number formatting as format_interger.
        setFormattedInteger(textView, count);
    }

    /**
     * 设置关注按钮的显示（is_notice）
     */
    @BindingAdapter("is_notice")
    public static void setNoticeState(TextView textView, int isNotice) {
        // The is_notice value uses isFollow's rule for TextViews, so only 1 shows as followed.
        setFollowState(textView, isNotice);
    }

    /**
     * 设置用户性别图标
     */
    @BindingAdapter("sex_icon")
    public static void setSexIcon(ImageView imageView, int sex) {
        // As with user_sex_icon, only 2 gets the mine_nv icon.
        setUserSexIcon(imageView, sex);
    }

    /**
     * 按性别设置用户类型的字体颜色: a light pink for 2 (女), white otherwise, so the text reads on
     * both the blue and the red type backgrounds.
     */
    @BindingAdapter("user_type_text_color")
    public static void setUserTypeTextColor(TextView tv_type, int sex) {
        if (sex == 2) {
            tv_type.setTextColor(Color.parseColor("#FFE0E6"));
        } else {
            tv_type.setTextColor(Color.WHITE);
        }
    }

    /**
     * 按性别设置用户类型的样式
     */
    @BindingAdapter("sex_style")
    public static void setSexStyle(TextView tv_type, int sex) {
        // The sex_style attribute currently sets only the text color, using the rule in
        // user_type_text_color.
        setUserTypeTextColor(tv_type, sex);
    }

    /**
     * 根据是否选中切换文字的颜色
     */
    @BindingAdapter("textChecked")
    public static void setTextChecked(TextView view, boolean isCheck) {
        // The textChecked attribute uses isChecked's colors, theme yellow when checked and black
        // otherwise.
        bindChecked(view, isCheck);
    }
}
