// Part of the FlycoTabLayout stand-in (com.flyco.tablayout): the row of text tabs shared by
// SegmentTabLayout and SlidingTabLayout; the selected tab is bold with an underline.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

class TabStrip extends LinearLayout {
    interface Callback {
        void onTabClick(int position);
    }

    private final Paint indicator = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int current;

    TabStrip(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        density = context.getResources().getDisplayMetrics().density;
        indicator.setColor(0xFFFFB300);
    }

    void setTitles(CharSequence[] titles, boolean fill, final Callback callback) {
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            int pad = (int) (12 * density);
            tab.setPadding(pad, pad / 2, pad, pad / 2);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onTabClick(position);
                }
            });
            addView(tab, fill ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        select(Math.min(current, Math.max(0, titles.length - 1)));
    }

    void select(int position) {
        current = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == position);
            tab.setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
            tab.setTextColor(i == position ? Color.BLACK : Color.GRAY);
        }
        invalidate();
    }

    int getCurrent() {
        return current;
    }

    static void dispatch(OnTabSelectListener listener, int previous, int position) {
        if (listener == null) {
            return;
        }
        if (previous == position) {
            listener.onTabReselect(position);
        } else {
            listener.onTabSelect(position);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = getChildAt(current);
        if (tab != null) {
            float h = 2 * density;
            canvas.drawRect(tab.getLeft(), getHeight() - h, tab.getRight(), getHeight(), indicator);
        }
    }
}
