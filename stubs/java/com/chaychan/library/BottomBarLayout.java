// Stand-in for BottomBarLayout 1.x (com.chaychan.library.BottomBarLayout): a horizontal bar of
// BottomBarItem tabs; tapping a tab selects it and tells the OnItemSelectedListener.
package com.chaychan.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class BottomBarLayout extends LinearLayout {
    public interface OnItemSelectedListener {
        void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition);
    }

    private final List<BottomBarItem> items = new ArrayList<>();
    private OnItemSelectedListener listener;
    private int currentItem;

    public BottomBarLayout(Context context) {
        this(context, null);
    }

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        collectItems();
    }

    private void collectItems() {
        items.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof BottomBarItem) {
                final int position = items.size();
                final BottomBarItem item = (BottomBarItem) child;
                items.add(item);
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int previous = currentItem;
                        setCurrentItem(position);
                        if (listener != null) {
                            listener.onItemSelected(item, previous, position);
                        }
                    }
                });
            }
        }
        if (!items.isEmpty()) {
            currentItem = Math.min(currentItem, items.size() - 1);
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setStatus(i == currentItem);
            }
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof BottomBarItem) {
            collectItems();
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCurrentItem(int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        currentItem = position;
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setStatus(i == position);
        }
    }

    /** Shows the red dot on the tab at the position. */
    public void showNotify(int position) {
        if (position >= 0 && position < items.size()) {
            items.get(position).showNotify();
        }
    }

    public void hideNotify(int position) {
        if (position >= 0 && position < items.size()) {
            items.get(position).hideNotify();
        }
    }
}
