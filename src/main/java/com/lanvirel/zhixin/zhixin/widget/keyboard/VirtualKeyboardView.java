/*
 * Builds, in code, a vertical layout with a 36dp bar labelled "收起" above a three-column GridView
 * of twelve keys. The key values live in one list of maps that the grid's adapter reads directly,
 * so the position of a grid item click indexes straight into getValueList. The getters hand out
 * the bar, the grid and that list for the owner to wire up.
 */
package com.lanvirel.zhixin.zhixin.widget.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Number keypad: a bar on top that the owner uses to close it, and a 3-column grid of 12 keys.
 * Each key's "name" in the value list is what it types: positions 0–8 are "1"–"9", 9 is ".",
 * 10 is "0" and 11 (delete) is "". The owner handles the grid's item clicks.
 */
public class VirtualKeyboardView extends LinearLayout {

    private final RelativeLayout layoutBack;
    private final GridView gridView;
    /**
     * Each map holds a single "name" entry. The list is filled once, in the constructor, and its
     * order is the order of the keys on screen.
     */
    private final ArrayList<Map<String, String>> valueList = new ArrayList<>();

    public VirtualKeyboardView(Context context) {
        this(context, null);
    }

    public VirtualKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#f2f2f2"));
        float density = getResources().getDisplayMetrics().density;

        // An entry's position in the list is i - 1, which is why each i up to 9 is stored as its
        // own digit.
        for (int i = 1; i <= 12; i++) {
            Map<String, String> key = new HashMap<>();
            if (i < 10) {
                key.put("name", String.valueOf(i));
            } else if (i == 10) {
                key.put("name", ".");
            } else if (i == 11) {
                key.put("name", "0");
            } else {
                key.put("name", "");
            }
            valueList.add(key);
        }

        layoutBack = new RelativeLayout(context);
        TextView close = new TextView(context);
        close.setText("收起");
        close.setTextColor(Color.DKGRAY);
        close.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        closeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        layoutBack.addView(close, closeParams);
        addView(layoutBack, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (36 * density)));

        gridView = new GridView(context);
        gridView.setNumColumns(3);
        // The grid's grey background shows through the 1 px spacing between the white keys and
        // forms the lines between them.
        gridView.setHorizontalSpacing(1);
        gridView.setVerticalSpacing(1);
        gridView.setBackgroundColor(Color.parseColor("#dddddd"));
        gridView.setAdapter(new KeyAdapter((int) (52 * density)));
        addView(gridView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public RelativeLayout getLayoutBack() {
        return layoutBack;
    }

    /**
     * Returns the same bar as getLayoutBack.
     */
    public RelativeLayout getMask() {
        return layoutBack;
    }

    public GridView getGridView() {
        return gridView;
    }

    public ArrayList<Map<String, String>> getValueList() {
        return valueList;
    }

    /**
     * Returns the same list object as getValueList.
     */
    public ArrayList<Map<String, String>> getKeypadItems() {
        return valueList;
    }

    private class KeyAdapter extends BaseAdapter {
        private final int keyHeight;

        KeyAdapter(int keyHeight) {
            this.keyHeight = keyHeight;
        }

        @Override
        public int getCount() {
            return valueList.size();
        }

        @Override
        public Object getItem(int position) {
            return valueList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view is reused when it is a TextView, and every property is set again, so
            // a reused key never keeps another position's text or colour.
            TextView key = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            key.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, keyHeight));
            key.setGravity(Gravity.CENTER);
            key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            key.setTextColor(Color.BLACK);
            // Position 11 is the delete key. It shows "删除" on the panel colour even though its
            // name value is empty.
            key.setBackgroundColor(position == 11 ? Color.parseColor("#f2f2f2") : Color.WHITE);
            key.setText(position == 11 ? "删除" : valueList.get(position).get("name"));
            return key;
        }
    }
}
