/*
 * Lets a TextView highlight the ClickableSpan under a press and call its onClick on release, while
 * still passing every event to Touch for scrolling. A down event turns the touch point into a text
 * offset and remembers the spans there and the scroll position. It then marks the first span with
 * a selection and a BackgroundColorSpan. The up event reads that remembered state, so each
 * instance tracks one gesture at a time, and it removes the highlight and the selection. Every
 * other event except a move also removes the highlight.
 */
package com.lanvirel.zhixin.zhixin.text;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.method.Touch;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.lanvirel.zhixin.zhixin.IApp;
import com.lanvirel.zhixin.zhixin.R;

/**
 * 点击背景和属性高亮设置
 */
public class ClickSpanMovementMethod extends BaseMovementMethod {

    public final String className = ClickSpanMovementMethod.class.getSimpleName();

    private BackgroundColorSpan highlightSpan;
    private ClickableSpan[] clickableSpans;
    private int downScrollX;
    private int downScrollY;

    private static final int transparentColorRes = R.color.transparent;
    private static final int clickableColorRes = R.color.default_clickable_color;

    private int backgroundColor;
    private int highlightColor;

    public ClickSpanMovementMethod() {
        // Both colours come from the application's resources, so IApp.getInstance() must return a
        // live application before this constructor runs.
        backgroundColor = IApp.getInstance().getResources().getColor(transparentColorRes);
        highlightColor = IApp.getInstance().getResources().getColor(clickableColorRes);
    }

    public ClickSpanMovementMethod(int highlightColor) {
        this.highlightColor = highlightColor;
        backgroundColor = IApp.getInstance().getResources().getColor(transparentColorRes);
    }

    /**
     * No resources are read with this constructor.
     */
    public ClickSpanMovementMethod(int highlightColor, int backgroundColor) {
        this.backgroundColor = backgroundColor;
        this.highlightColor = highlightColor;
    }

    /**
     * False after a down on a clickable span and true after a down elsewhere; only onTouchEvent
     * changes it.
     */
    public boolean isClickEnabled() {
        return clickEnabled;
    }

    private void setClickEnabled(boolean clickEnabled) {
        this.clickEnabled = clickEnabled;
    }

    private boolean clickEnabled = true;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_DOWN) { // 按下操作
            downScrollX = widget.getScrollX();
            downScrollY = widget.getScrollY();
            int x = (int) event.getX();
            int y = (int) event.getY();

            // 去除位置
            x = x - widget.getTotalPaddingLeft();
            // Worked example: a touch at x 50 in a view with total left padding 10, scrolled right
            // by 5, maps to x 45 in layout coordinates.
            y = y - widget.getTotalPaddingTop();

            // 加上位置
            x = x + widget.getScrollX();
            y = y + widget.getScrollY();

            Layout layout = widget.getLayout();
            // Finds the line under y, then the character offset nearest x on that line.
            int line = layout.getLineForVertical(y); // 行
            int off = layout.getOffsetForHorizontal(line, x);  // 偏移

            // When several spans cover the offset, only the first one returned is highlighted and
            // clicked.
            clickableSpans = buffer.getSpans(off, off, ClickableSpan.class);
            if (clickableSpans.length > 0) {
                setClickEnabled(false);
                // 设置选择器
                Selection.setSelection(buffer,
                        buffer.getSpanStart(clickableSpans[0]),
                        buffer.getSpanEnd(clickableSpans[0]));
                // 背景色
                highlightSpan = new BackgroundColorSpan(highlightColor);
                // EXCLUSIVE_EXCLUSIVE keeps the highlight from growing when text is inserted at
                // its edges. The span is kept in highlightSpan so it can be removed later.
                buffer.setSpan(highlightSpan,
                        buffer.getSpanStart(clickableSpans[0]),
                        buffer.getSpanEnd(clickableSpans[0]),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                setClickEnabled(true);
                // Uses the constructor's backgroundColor, whereas the release path resets the
                // background to the transparent resource.
                widget.setBackgroundColor(this.backgroundColor);
            }
        } else if (action == MotionEvent.ACTION_UP) {
            // Uses the spans found at the last press, so a release after pressing plain text
            // clicks nothing. The click fires only if the text did not scroll and the finger is
            // lifted over the same span.
            if (clickableSpans.length > 0) {
                if (widget.getScrollX() == downScrollX && widget.getScrollY() == downScrollY
                        && isSpanAt(widget, buffer, event, clickableSpans[0])) {
                    clickableSpans[0].onClick(widget);
                }
                if (highlightSpan != null) {
                    buffer.removeSpan(highlightSpan);
                }
            }
            // The selection is cleared on every release, whether or not a span was pressed.
            Selection.removeSelection(buffer);
            widget.setBackgroundResource(R.color.transparent);
        } else if (action != MotionEvent.ACTION_MOVE) {
            // Covers cancel among other actions: the highlight is removed and the selection is
            // left as is.
            if (highlightSpan != null) {
                buffer.removeSpan(highlightSpan);
            }
            widget.setBackgroundResource(R.color.transparent);
        }
        // Whatever Touch returns becomes the result, so a click does not by itself mark the event
        // as handled.
        return Touch.onTouchEvent(widget, buffer, event);
    }

    /**
     * Repeats the down-event mapping at the release point and reports whether span is among the
     * spans found there.
     */
    private boolean isSpanAt(TextView widget, Spannable buffer, MotionEvent event, ClickableSpan span) {
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        int off = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
        for (ClickableSpan s : buffer.getSpans(off, off, ClickableSpan.class)) {
            // Compared by identity, so only the exact span object from the press counts.
            if (s == span) {
                return true;
            }
        }
        return false;
    }
}
