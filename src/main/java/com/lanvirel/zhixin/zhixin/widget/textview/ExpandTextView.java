/*
 * Shows a text clipped to MAX_LINES lines, with a second TextView below it that switches between
 * the clipped and the full text. applyState is the one place that turns the expand flag into a
 * line limit and decides whether the toggle shows. It decides by laying out the whole text at the
 * content view's current width. It runs at construction, twice from setContent (at once and again
 * after layout) and from setExpand. A toggle tap either reports to the listener, which must then
 * call setExpand, or flips the state itself when no listener is set.
 */
package com.lanvirel.zhixin.zhixin.widget.textview;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Text folded to a few lines, with a "全文" / "收起" toggle under it when it is longer. A tap on
 * the toggle reports the new state; the owner applies it with setExpand.
 */
public class ExpandTextView extends LinearLayout {

    public interface ExpandStatusListener {
        void onStatusChange(boolean isExpand);
    }

    /**
     * Line limit while folded, and also the threshold for the toggle: with 4, a text that lays out
     * to five lines gets the toggle and a four-line text does not.
     */
    private static final int MAX_LINES = 4;

    private final TextView contentText;
    private final TextView toggleText;
    /**
     * Starts false, so content is folded until setExpand(true) is called.
     */
    private boolean expand;
    private ExpandStatusListener expandStatusListener;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentText = new TextView(context);
        contentText.setTextColor(Color.parseColor("#242424"));
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contentText.setEllipsize(TextUtils.TruncateAt.END);
        addView(contentText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        toggleText = new TextView(context);
        toggleText.setTextColor(Color.parseColor("#3F51B5"));
        toggleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        toggleText.setVisibility(GONE);
        addView(toggleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        toggleText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (expandStatusListener != null) {
                    // With a listener set, nothing changes here; if the owner does not call
                    // setExpand, the tap has no visible effect.
                    expandStatusListener.onStatusChange(!expand);
                } else {
                    setExpand(!expand);
                }
            }
        });
        // Sets the folded limit and the 全文 label before any content exists; the toggle stays gone
        // because the width is still 0.
        applyState();
    }

    public void setContent(String content) {
        contentText.setText(content);
        // Posted so the check runs again once contentText has a measured width; the direct call
        // below covers a view that is already laid out.
        contentText.post(new Runnable() {
            @Override
            public void run() {
                applyState();
            }
        });
        applyState();
    }

    public CharSequence getContent() {
        return contentText.getText();
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
        applyState();
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpandStatusListener(ExpandStatusListener listener) {
        this.expandStatusListener = listener;
    }

    private void applyState() {
        contentText.setMaxLines(expand ? Integer.MAX_VALUE : MAX_LINES);
        // The full text is measured at the view's width; before layout the width is 0 and the
        // toggle stays hidden until the posted re-check.
        int width = contentText.getWidth() - contentText.getPaddingLeft() - contentText.getPaddingRight();
        // A fresh StaticLayout of the whole text is used rather than contentText's own layout,
        // which is capped by maxLines and ellipsized, so the count is the same whether folded or
        // expanded.
        boolean longText = width > 0 && new StaticLayout(contentText.getText(), contentText.getPaint(), width,
                Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false).getLineCount() > MAX_LINES;
        toggleText.setVisibility(longText ? VISIBLE : GONE);
        // The label names what the next tap does: 收起 folds an expanded text, 全文 expands a folded
        // one.
        toggleText.setText(expand ? "收起" : "全文");
    }
}
