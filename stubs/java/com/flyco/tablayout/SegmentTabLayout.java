// Stand-in for FlycoTabLayout (com.flyco.tablayout.SegmentTabLayout): a row of equal text tabs
// set from an array of titles; tapping a tab selects it and tells the OnTabSelectListener.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class SegmentTabLayout extends FrameLayout {
    private final TabStrip strip;
    private OnTabSelectListener listener;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        strip = new TabStrip(context);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabData(String[] titles) {
        if (titles == null || titles.length == 0) {
            throw new IllegalStateException("Titles can not be NULL or EMPTY !");
        }
        strip.setTitles(titles, true, new TabStrip.Callback() {
            @Override
            public void onTabClick(int position) {
                int previous = strip.getCurrent();
                strip.select(position);
                TabStrip.dispatch(listener, previous, position);
            }
        });
    }

    public void setCurrentTab(int currentTab) {
        strip.select(currentTab);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }
}
