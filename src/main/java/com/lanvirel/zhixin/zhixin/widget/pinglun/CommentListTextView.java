/*
 * Rebuilds the whole text as one SpannableStringBuilder each time the data or any style setting
 * changes, and attaches ClickableSpans whose callbacks carry the reply's index in the list and the
 * reply itself. Every setter except the listener setter stores its value and calls render, so
 * settings may be set in any order. The spans read the listener field only when tapped, so a
 * listener set after the data still receives clicks.
 */
package com.lanvirel.zhixin.zhixin.widget.pinglun;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import com.lanvirel.zhixin.zhixin.api.bean.monkey_hot.PinlunDetailBean;

import java.util.List;

/**
 * Replies under a comment, one per line: "name: text", or "name 回复 other: text" for a reply to
 * someone. At most the count set shows; a "more" line follows when there are more. Names, lines
 * and the more line are clickable.
 */
public class CommentListTextView extends AppCompatTextView {

    /**
     * The position passed to each callback is the index in the list given to setData, not the line
     * number of the shown text.
     */
    public interface onCommentListener {
        void onUserNameClick(int position, PinlunDetailBean.MsgBean.RlistBean.ListBeanX item);

        void onReplyNameClick(int position, PinlunDetailBean.MsgBean.RlistBean.ListBeanX item);

        void onCommentItemClick(int position, PinlunDetailBean.MsgBean.RlistBean.ListBeanX item);

        void onMoreClick();
    }

    /**
     * The default shows every reply.
     */
    private int maxCount = Integer.MAX_VALUE;
    /**
     * While this is empty, no more line appears even when replies are cut off.
     */
    private String moreText = "";
    private int nameColor = Color.BLUE;
    private int commentColor = Color.BLACK;
    private String talkText = " 回复 ";
    private int talkColor = Color.BLACK;
    private List<PinlunDetailBean.MsgBean.RlistBean.ListBeanX> data;
    private onCommentListener listener;

    public CommentListTextView(Context context) {
        this(context, null);
    }

    public CommentListTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without a LinkMovementMethod the ClickableSpans would not receive taps.
        setMovementMethod(LinkMovementMethod.getInstance());
        // Hides the background tint that a pressed span would otherwise show.
        setHighlightColor(Color.TRANSPARENT);
    }

    public void setMaxCount(int maxCount) {
        setCount(maxCount);
    }

    /** The number of replies shown before the more line. */
    public void setCount(int count) {
        this.maxCount = count;
        render();
    }

    public void setMoreText(String moreText) {
        this.moreText = moreText;
        render();
    }

    public void setNameColor(int nameColor) {
        this.nameColor = nameColor;
        render();
    }

    public void setCommentColor(int commentColor) {
        this.commentColor = commentColor;
        render();
    }

    public void setTalkText(String talkText) {
        this.talkText = talkText;
        render();
    }

    public void setTalkColor(int talkColor) {
        this.talkColor = talkColor;
        render();
    }

    public void setCommentList(List<PinlunDetailBean.MsgBean.RlistBean.ListBeanX> list) {
        setData(list);
    }

    public void setData(List<PinlunDetailBean.MsgBean.RlistBean.ListBeanX> list) {
        this.data = list;
        render();
    }

    public void setOnCommentListener(onCommentListener listener) {
        // No render is needed here, because the spans look up the listener when clicked.
        this.listener = listener;
    }

    private void render() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (data != null) {
            // A negative count acts as zero; with 5 replies and a count of 3, three lines show,
            // followed by the more line.
            int shown = Math.min(data.size(), Math.max(maxCount, 0));
            for (int i = 0; i < shown; i++) {
                // The newline goes before every line except the first, so the text never ends with
                // an empty line.
                if (i > 0) {
                    builder.append("\n");
                }
                appendItem(builder, i, data.get(i));
            }
            // The more line needs both hidden replies and a non-empty moreText.
            if (data.size() > shown && moreText != null && moreText.length() > 0) {
                // When no reply is shown, the more line is the first line and gets no leading
                // newline.
                if (shown > 0) {
                    builder.append("\n");
                }
                int start = builder.length();
                builder.append(moreText);
                // The more line uses the name color, not the comment color.
                builder.setSpan(new ColoredClick(nameColor) {
                    @Override
                    public void onClick(View widget) {
                        if (listener != null) {
                            listener.onMoreClick();
                        }
                    }
                }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Null data leaves the view with empty text.
        setText(builder);
    }

    private void appendItem(SpannableStringBuilder builder, final int position,
                            final PinlunDetailBean.MsgBean.RlistBean.ListBeanX item) {
        // Each line is name, then an optional talk text and reply name, then the colon and
        // contents, and each part gets its own span.
        int lineStart = builder.length();
        // A null name becomes empty, so that line begins directly with the colon.
        String userName = item.getUser_name() == null ? "" : item.getUser_name();
        builder.append(userName);
        builder.setSpan(new ColoredClick(nameColor) {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    listener.onUserNameClick(position, item);
                }
            }
        }, lineStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        String replyName = item.getReply_name();
        // The reply part is added only for a non-empty reply name.
        if (replyName != null && replyName.length() > 0) {
            int talkStart = builder.length();
            builder.append(talkText);
            // The talk text is only colored; a tap on it does nothing.
            builder.setSpan(new ForegroundColorSpan(talkColor), talkStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            int replyStart = builder.length();
            builder.append(replyName);
            builder.setSpan(new ColoredClick(nameColor) {
                @Override
                public void onClick(View widget) {
                    if (listener != null) {
                        listener.onReplyNameClick(position, item);
                    }
                }
            }, replyStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        int textStart = builder.length();
        // The full-width colon lies inside the comment span, so tapping it counts as a tap on the
        // comment.
        builder.append("：");
        builder.append(item.getContents() == null ? "" : item.getContents());
        builder.setSpan(new ColoredClick(commentColor) {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    listener.onCommentItemClick(position, item);
                }
            }
        }, textStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Draws its text in a fixed color with no underline, in place of the default link style;
     * subclasses supply only onClick.
     */
    private abstract static class ColoredClick extends ClickableSpan {
        private final int color;

        ColoredClick(int color) {
            this.color = color;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(color);
            ds.setUnderlineText(false);
        }
    }
}
