/*
 * Rebuilds its text each time a list is set, joining the nicknames with full-width commas and
 * wrapping each one in a ClickableSpan that reports its index. LinkMovementMethod, set in the
 * constructor, makes the spans respond to taps, and the transparent highlight hides the press
 * tint.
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
import android.util.AttributeSet;
import android.view.View;

import com.lanvirel.zhixin.zhixin.api.bean.monkey_hot.PinlunDetailBean;

import java.util.List;

/**
 * The names of the users who liked a post, separated by commas; a tap on a name hands its index
 * to the OnItemClickListener.
 */
public class PraiseListView extends AppCompatTextView {

    public interface OnItemClickListener {
        void onClick(int position);
    }

    private static final int NAME_COLOR = Color.parseColor("#3F51B5");

    private List<PinlunDetailBean.MsgBean.ListBean> list;
    private OnItemClickListener onItemClickListener;

    public PraiseListView(Context context) {
        this(context, null);
    }

    public PraiseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    public void setList(List<PinlunDetailBean.MsgBean.ListBean> list) {
        // Same as setPraiseList.
        setPraiseList(list);
    }

    public void setPraiseList(List<PinlunDetailBean.MsgBean.ListBean> list) {
        this.list = list;
        render();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        // The spans read this field when tapped, so setting it after the list still works without
        // a new render.
        this.onItemClickListener = listener;
    }

    private void render() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (i > 0) {
                    // The comma goes before every name except the first.
                    builder.append("，");
                }
                // Copied into a final local so the anonymous span keeps the index of its own name.
                final int position = i;
                int start = builder.length();
                String name = list.get(i).getNickname();
                // A null nickname becomes an empty, untappable span, but its index is still
                // counted; entries A, null, C give "A，，C", and C still reports 2.
                builder.append(name == null ? "" : name);
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onClick(position);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(NAME_COLOR);
                        ds.setUnderlineText(false);
                    }
                }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // A null list leaves the view with empty text.
        setText(builder);
    }
}
