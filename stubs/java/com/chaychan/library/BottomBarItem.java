// Stand-in for BottomBarLayout 1.x (com.chaychan.library.BottomBarItem): one tab of the bottom
// bar, an icon over a text with a red notify dot. The layout attributes iconNormal, iconSelected,
// itemText, textColorNormal, textColorSelected and itemTextSize are read by name.
package com.chaychan.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BottomBarItem extends LinearLayout {
    private final ImageView icon;
    private final TextView text;
    private final View notify;
    private int iconNormal;
    private int iconSelected;
    private int textColorNormal = 0xFF999999;
    private int textColorSelected = 0xFF46C01B;

    public BottomBarItem(Context context) {
        this(context, null);
    }

    public BottomBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        float density = context.getResources().getDisplayMetrics().density;
        String label = null;
        float textSize = 12;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("iconNormal".equals(name)) {
                    iconNormal = attrs.getAttributeResourceValue(i, 0);
                } else if ("iconSelected".equals(name)) {
                    iconSelected = attrs.getAttributeResourceValue(i, 0);
                } else if ("itemText".equals(name)) {
                    int res = attrs.getAttributeResourceValue(i, 0);
                    label = res != 0 ? context.getString(res) : attrs.getAttributeValue(i);
                } else if ("textColorNormal".equals(name)) {
                    textColorNormal = color(context, attrs, i, textColorNormal);
                } else if ("textColorSelected".equals(name)) {
                    textColorSelected = color(context, attrs, i, textColorSelected);
                } else if ("itemTextSize".equals(name)) {
                    String value = attrs.getAttributeValue(i);
                    try {
                        textSize = Float.parseFloat(value.replaceAll("[^0-9.]", ""));
                    } catch (RuntimeException ignored) {
                        // Keeps the default size.
                    }
                }
            }
        }
        FrameLayout iconBox = new FrameLayout(context);
        icon = new ImageView(context);
        iconBox.addView(icon, new FrameLayout.LayoutParams((int) (24 * density), (int) (24 * density), Gravity.CENTER));
        notify = new View(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        notify.setBackground(dot);
        notify.setVisibility(GONE);
        iconBox.addView(notify, new FrameLayout.LayoutParams((int) (8 * density), (int) (8 * density), Gravity.TOP | Gravity.END));
        addView(iconBox, new LayoutParams((int) (32 * density), (int) (28 * density)));
        text = new TextView(context);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        text.setText(label);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setStatus(false);
    }

    private static int color(Context context, AttributeSet attrs, int i, int fallback) {
        int res = attrs.getAttributeResourceValue(i, 0);
        if (res != 0) {
            return context.getResources().getColor(res);
        }
        try {
            return Color.parseColor(attrs.getAttributeValue(i));
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** Shows the selected or the normal icon and text colour. */
    public void setStatus(boolean selected) {
        setSelected(selected);
        int res = selected && iconSelected != 0 ? iconSelected : iconNormal;
        if (res != 0) {
            icon.setImageResource(res);
        }
        text.setTextColor(selected ? textColorSelected : textColorNormal);
    }

    public void showNotify() {
        notify.setVisibility(VISIBLE);
    }

    public void hideNotify() {
        notify.setVisibility(GONE);
    }
}
